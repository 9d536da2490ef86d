/*
 * Routes calls made through the form's ModuleMethod objects to the owning more_apps instance,
 * picking the target by the method's selector number. Each arity has a matchN method and an applyN
 * method. The matchN method checks argument types and stores the arguments, the procedure and the
 * arity in the CallContext. The applyN method casts the arguments and calls the owner method.
 * Selectors an arity does not handle fall through to ModuleBody's default. The more_apps
 * constructor sets owner right after creating the frame, and void owner methods return
 * Values.empty so every handled call yields a value.
 */
package io.zaldatec.praveenjain1919.Status_Saver;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

// Dispatches the form's module methods by selector; a negative match result
// from -786431 to -786428 marks argument 1 to 4 as having the wrong type.
public class more_apps$frame extends ModuleBody {
    /**
     * Form that the instance-method cases delegate to; it stays null until the more_apps
     * constructor assigns it, so those cases would throw a NullPointerException if reached
     * earlier.
     */
    more_apps owner;

    /**
     * Zero-argument selectors. 17 gives the null value for the global registered in $define. 19
     * sets the form properties when its promise is forced. 21 and 22 set the web viewer's HomeUrl
     * as component init thunks. 18 runs the whole form setup through $define, and 20 is the
     * Initialize event handler.
     */
    @Override
    public Object apply0(ModuleMethod moduleMethod) throws Throwable {
        switch (moduleMethod.selector) {
            case 17:
                return more_apps.nullValue();
            case 18:
                // $define has no result, so Values.empty is returned as the void value.
                this.owner.$define();
                return Values.empty;
            case 19:
                return more_apps.setFormProperties();
            case 20:
                return this.owner.more_apps$Initialize();
            case 21:
                return more_apps.setReplHomeUrl();
            case 22:
                return more_apps.setHomeUrl();
            default:
                return super.apply0(moduleMethod);
        }
    }

    /**
     * Every selector handled here takes no arguments, so matching cannot fail on types. It records
     * the method in proc and sets pc to 0, the argument count, as every matchN in this class does.
     */
    @Override
    public int match0(ModuleMethod moduleMethod, CallContext callContext) {
        switch (moduleMethod.selector) {
            case 17:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 18:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 19:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 20:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 21:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 22:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            default:
                return super.match0(moduleMethod, callContext);
        }
    }

    /**
     * Single-argument selectors. Selector 4 here is the one-argument form of
     * lookup-in-form-environment, which yields false for an unbound symbol; apply2 handles the
     * two-argument form under the same selector.
     */
    @Override
    public Object apply1(ModuleMethod moduleMethod, Object value1) {
        // apply1 declares no checked exceptions, so anything thrown below, including WrongType, is
        // passed on unchanged through rethrow.
        try {
            switch (moduleMethod.selector) {
                case 1:
                    return this.owner.getSimpleName(value1);
                case 2:
                    this.owner.androidLogForm(value1);
                    return Values.empty;
                case 4: {
                    Symbol symbol;
                    // A ClassCastException becomes a WrongType carrying the Scheme procedure name
                    // and argument index 1, so the error names the procedure the caller used.
                    try {
                        symbol = (Symbol) value1;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "lookup-in-form-environment", 1, value1);
                    }
                    return this.owner.lookupInFormEnvironment(symbol);
                }
                case 6: {
                    Symbol symbol;
                    try {
                        symbol = (Symbol) value1;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "is-bound-in-form-environment", 1, value1);
                    }
                    // The Java boolean is boxed to the shared Boolean constants, so callers can
                    // test the result against Boolean.FALSE by identity, as the form code does.
                    return this.owner.isBoundInFormEnvironment(symbol) ? Boolean.TRUE : Boolean.FALSE;
                }
                case 11:
                    this.owner.addToFormDoAfterCreation(value1);
                    return Values.empty;
                case 12:
                    this.owner.sendError(value1);
                    return Values.empty;
                case 13:
                    this.owner.processException(value1);
                    return Values.empty;
                default:
                    return super.apply1(moduleMethod, value1);
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Only selectors 4 and 6 check their argument, and they require a Symbol; the others accept
     * any object. A non-Symbol returns -786431 before any context field is written, and a success
     * fills value1, proc and pc and returns 0.
     */
    @Override
    public int match1(ModuleMethod moduleMethod, Object value1, CallContext callContext) {
        switch (moduleMethod.selector) {
            case 1:
                callContext.value1 = value1;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
            case 2:
                callContext.value1 = value1;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
            case 4:
                if (value1 instanceof Symbol) {
                    callContext.value1 = value1;
                    callContext.proc = moduleMethod;
                    callContext.pc = 1;
                    return 0;
                }
                return -786431;
            case 6:
                if (value1 instanceof Symbol) {
                    callContext.value1 = value1;
                    callContext.proc = moduleMethod;
                    callContext.pc = 1;
                    return 0;
                }
                return -786431;
            case 11:
                callContext.value1 = value1;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
            case 12:
                callContext.value1 = value1;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
            case 13:
                callContext.value1 = value1;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
            default:
                return super.match1(moduleMethod, value1, callContext);
        }
    }

    /**
     * Two-argument selectors. Only 3, 4 and 7 cast their first argument to Symbol; the other three
     * pass both objects on unchecked.
     */
    @Override
    public Object apply2(ModuleMethod moduleMethod, Object value1, Object value2) {
        try {
            switch (moduleMethod.selector) {
                case 3: {
                    Symbol symbol;
                    try {
                        symbol = (Symbol) value1;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "add-to-form-environment", 1, value1);
                    }
                    this.owner.addToFormEnvironment(symbol, value2);
                    return Values.empty;
                }
                case 4: {
                    Symbol symbol;
                    try {
                        symbol = (Symbol) value1;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "lookup-in-form-environment", 1, value1);
                    }
                    // Two-argument lookup: value2 is returned when the symbol has no binding in
                    // the form environment.
                    return this.owner.lookupInFormEnvironment(symbol, value2);
                }
                case 7: {
                    Symbol symbol;
                    try {
                        symbol = (Symbol) value1;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "add-to-global-var-environment", 1, value1);
                    }
                    this.owner.addToGlobalVarEnvironment(symbol, value2);
                    return Values.empty;
                }
                case 8:
                    this.owner.addToEvents(value1, value2);
                    return Values.empty;
                case 10:
                    this.owner.addToGlobalVars(value1, value2);
                    return Values.empty;
                case 16:
                    return this.owner.lookupHandler(value1, value2);
                default:
                    return super.apply2(moduleMethod, value1, value2);
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Mirrors apply2: selectors 3, 4 and 7 reject a non-Symbol first argument with -786431 before
     * storing anything, while 8, 10 and 16 accept any pair. A successful match sets pc to 2.
     */
    @Override
    public int match2(ModuleMethod moduleMethod, Object value1, Object value2, CallContext callContext) {
        switch (moduleMethod.selector) {
            case 3:
                if (value1 instanceof Symbol) {
                    callContext.value1 = value1;
                    callContext.value2 = value2;
                    callContext.proc = moduleMethod;
                    callContext.pc = 2;
                    return 0;
                }
                return -786431;
            case 4:
                if (value1 instanceof Symbol) {
                    callContext.value1 = value1;
                    callContext.value2 = value2;
                    callContext.proc = moduleMethod;
                    callContext.pc = 2;
                    return 0;
                }
                return -786431;
            case 7:
                if (value1 instanceof Symbol) {
                    callContext.value1 = value1;
                    callContext.value2 = value2;
                    callContext.proc = moduleMethod;
                    callContext.pc = 2;
                    return 0;
                }
                return -786431;
            case 8:
                callContext.value1 = value1;
                callContext.value2 = value2;
                callContext.proc = moduleMethod;
                callContext.pc = 2;
                return 0;
            case 10:
                callContext.value1 = value1;
                callContext.value2 = value2;
                callContext.proc = moduleMethod;
                callContext.pc = 2;
                return 0;
            case 16:
                callContext.value1 = value1;
                callContext.value2 = value2;
                callContext.proc = moduleMethod;
                callContext.pc = 2;
                return 0;
            default:
                return super.match2(moduleMethod, value1, value2, callContext);
        }
    }

    /**
     * Four-argument selectors. 9 records a component descriptor unchecked, while 14 and 15 cast
     * each argument before passing the event to the form's dispatch methods.
     */
    @Override
    public Object apply4(ModuleMethod moduleMethod, Object value1, Object value2, Object value3, Object value4) {
        try {
            switch (moduleMethod.selector) {
                case 9:
                    this.owner.addToComponents(value1, value2, value3, value4);
                    return Values.empty;
                // The casts run in argument order, so only the first wrong argument is reported,
                // with its index.
                case 14: {
                    Component component;
                    try {
                        component = (Component) value1;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "dispatchEvent", 1, value1);
                    }
                    String registeredComponentName;
                    try {
                        registeredComponentName = (String) value2;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "dispatchEvent", 2, value2);
                    }
                    String eventName;
                    try {
                        eventName = (String) value3;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "dispatchEvent", 3, value3);
                    }
                    Object[] args;
                    try {
                        args = (Object[]) value4;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "dispatchEvent", 4, value4);
                    }
                    return this.owner.dispatchEvent(component, registeredComponentName, eventName, args) ? Boolean.TRUE : Boolean.FALSE;
                }
                case 15: {
                    Component component;
                    try {
                        component = (Component) value1;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "dispatchGenericEvent", 1, value1);
                    }
                    String eventName;
                    try {
                        eventName = (String) value2;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "dispatchGenericEvent", 2, value2);
                    }
                    // The third argument is not cast. Only the exact Boolean.FALSE object counts
                    // as false, so any other value makes notAlreadyHandled true, including null or
                    // a separately allocated false Boolean.
                    boolean notAlreadyHandled = value3 != Boolean.FALSE;
                    Object[] args;
                    try {
                        args = (Object[]) value4;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "dispatchGenericEvent", 4, value4);
                    }
                    this.owner.dispatchGenericEvent(component, eventName, notAlreadyHandled, args);
                    return Values.empty;
                }
                default:
                    return super.apply4(moduleMethod, value1, value2, value3, value4);
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Checks run left to right and stop at the first bad argument. For example, selector 14 with a
     * Component, a String and then an Integer returns -786429, and by then value1 and value2 are
     * already written to the context. Selector 15 leaves position 3 unchecked, in line with the
     * Boolean test in apply4. Selector 9 accepts anything.
     */
    @Override
    public int match4(ModuleMethod moduleMethod, Object value1, Object value2, Object value3, Object value4, CallContext callContext) {
        switch (moduleMethod.selector) {
            case 9:
                callContext.value1 = value1;
                callContext.value2 = value2;
                callContext.value3 = value3;
                callContext.value4 = value4;
                callContext.proc = moduleMethod;
                callContext.pc = 4;
                return 0;
            case 14:
                if (value1 instanceof Component) {
                    callContext.value1 = value1;
                    if (value2 instanceof String) {
                        callContext.value2 = value2;
                        if (value3 instanceof String) {
                            callContext.value3 = value3;
                            if (value4 instanceof Object[]) {
                                callContext.value4 = value4;
                                callContext.proc = moduleMethod;
                                callContext.pc = 4;
                                return 0;
                            }
                            return -786428;
                        }
                        return -786429;
                    }
                    return -786430;
                }
                return -786431;
            case 15:
                if (value1 instanceof Component) {
                    callContext.value1 = value1;
                    if (value2 instanceof String) {
                        callContext.value2 = value2;
                        callContext.value3 = value3;
                        if (value4 instanceof Object[]) {
                            callContext.value4 = value4;
                            callContext.proc = moduleMethod;
                            callContext.pc = 4;
                            return 0;
                        }
                        return -786428;
                    }
                    return -786430;
                }
                return -786431;
            default:
                return super.match4(moduleMethod, value1, value2, value3, value4, callContext);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates with its own type. The
        // RuntimeException return type only lets callers write throw rethrow(...) to satisfy the
        // compiler.
        throw (T) thrown;
    }
}
