/*
 * Builds one App Inventor screen holding a WebViewer, which its Initialize handler sends to a
 * fixed web page. Startup goes through $define. It first calls run, which resets the form state
 * and either applies properties and components at once when the runtime's REPL flag is set, or
 * queues them in lists. $define then registers queued events, builds components by reflection,
 * evaluates globals, forces deferred property setters, runs component init thunks and calls
 * Initialize on each component. Later, dispatchEvent and dispatchGenericEvent find handlers by
 * symbol in the form environment and report handler failures through alerts or PermissionDenied.
 */
package io.zaldatec.praveenjain1919.Status_Saver;

import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HandlesEventDispatching;
import com.google.appinventor.components.runtime.WebViewer;
import com.google.appinventor.components.runtime.errors.PermissionException;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.appinventor.components.runtime.util.RetValManager;
import com.google.appinventor.components.runtime.util.RuntimeErrorAlert;
import com.google.youngandroid.runtime;

import gnu.expr.Language;
import gnu.expr.ModuleBody;
import gnu.expr.ModuleInfo;
import gnu.expr.ModuleMethod;
import gnu.kawa.functions.Format;
import gnu.kawa.functions.GetNamedPart;
import gnu.kawa.functions.IsEqual;
import gnu.kawa.reflect.Invoke;
import gnu.kawa.reflect.SlotGet;
import gnu.kawa.reflect.SlotSet;
import gnu.lists.Consumer;
import gnu.lists.FString;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.lists.PairWithPosition;
import gnu.lists.VoidConsumer;
import gnu.mapping.CallContext;
import gnu.mapping.Environment;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.math.IntNum;

import kawa.lang.Promise;
import kawa.lib.lists;
import kawa.lib.misc;
import kawa.lib.strings;
import kawa.standard.Scheme;

public class more_apps extends Form implements Runnable {
    /**
     * Scheme symbols and constants built once in the static initializer. readResolve replaces each
     * new symbol with the interned one, so they match by identity any symbol the runtime makes
     * from the same name.
     */
    static final SimpleSymbol lookupHandlerSymbol;
    static final SimpleSymbol dispatchGenericEventSymbol;
    static final SimpleSymbol dispatchEventSymbol;
    static final SimpleSymbol sendErrorSymbol;
    static final SimpleSymbol addToFormDoAfterCreationSymbol;
    static final SimpleSymbol addToGlobalVarsSymbol;
    static final SimpleSymbol addToComponentsSymbol;
    static final SimpleSymbol addToEventsSymbol;
    static final SimpleSymbol addToGlobalVarEnvironmentSymbol;
    static final SimpleSymbol isBoundInFormEnvironmentSymbol;
    static final SimpleSymbol lookupInFormEnvironmentSymbol;
    static final SimpleSymbol addToFormEnvironmentSymbol;
    static final SimpleSymbol androidLogFormSymbol;
    static final SimpleSymbol getSimpleNameSymbol;
    /**
     * Class name used as the component type on the queued path; $define passes it to Invoke.make,
     * which constructs the WebViewer with its container object as the argument.
     */
    static final FString webViewerType;
    static final SimpleSymbol homeUrlSymbol;
    static final FString replWebViewerType;
    static final SimpleSymbol initializeEventSymbol;
    static final SimpleSymbol initializeHandlerSymbol;
    static final SimpleSymbol textType;
    /**
     * Argument type list for GoToUrl, holding just the text type; the Initialize handler passes it
     * to callComponentMethod.
     */
    static final PairWithPosition goToUrlArgTypes;
    static final SimpleSymbol goToUrlSymbol;
    static final SimpleSymbol webViewer1Symbol;
    static final SimpleSymbol titleVisibleSymbol;
    static final SimpleSymbol titleSymbol;
    static final SimpleSymbol splashIconSymbol;
    static final SimpleSymbol booleanType;
    static final SimpleSymbol splashEnabledSymbol;
    static final SimpleSymbol receiveSharedTextSymbol;
    static final IntNum primaryColorDarkValue;
    static final SimpleSymbol primaryColorDarkSymbol;
    static final IntNum primaryColorValue;
    static final SimpleSymbol primaryColorSymbol;
    static final SimpleSymbol appNameSymbol;
    static final SimpleSymbol appIdSymbol;
    static final SimpleSymbol numberType;
    static final IntNum accentColorValue;
    static final SimpleSymbol accentColorSymbol;
    static final SimpleSymbol theNullValueSymbol;
    static final SimpleSymbol getMessageSymbol;
    static final SimpleSymbol formNameSymbol;
    /**
     * Static handle on the live form. run clears it, and $define sets it to this once run returns,
     * even if run threw.
     */
    public static more_apps more_apps;

    /**
     * Thunk for the *the-null-value* global; when $define applies it, nullValue runs and returns
     * null.
     */
    static ModuleMethod nullThunk = null;

    /**
     * Promise body queued by run outside the REPL; forcing it in $define applies the same
     * properties as run's REPL branch.
     */
    static ModuleMethod setPropertiesThunk = null;

    /**
     * Init thunk handed to addComponentWithinRepl for the web viewer in the REPL.
     */
    static ModuleMethod replHomeUrlThunk = null;

    /**
     * Init thunk stored in the queued web viewer descriptor and applied by $define after the
     * deferred property setters.
     */
    static ModuleMethod homeUrlThunk = null;
    public Boolean $Stdebug$Mnform$St;
    /**
     * Holds the form, its components and event handlers by symbol; component container lookups,
     * handler lookups and dispatchEvent's identity check all read it.
     */
    public Environment form$Mnenvironment;
    /**
     * Separate environment for global variable values, named after the form plus a -global-vars
     * suffix.
     */
    public Environment global$Mnvar$Mnenvironment;
    /**
     * These lists are built by consing, so they hold entries newest first. $define reverses the
     * component, global and after-creation lists to restore registration order, but it walks the
     * event list as it stands.
     */
    public LList events$Mnto$Mnregister;
    public LList components$Mnto$Mncreate;
    public LList global$Mnvars$Mnto$Mncreate;
    public LList form$Mndo$Mnafter$Mncreation;
    public Symbol form$Mnname$Mnsymbol;
    /**
     * Null after run; $define fills it through SlotSet using the component name symbol, so the
     * field name must equal the Web_Viewer1 symbol.
     */
    public WebViewer Web_Viewer1;
    /**
     * Procedure objects for the form's helpers. Each pairs the shared frame with a selector that
     * more_apps$frame switches on, so the numbers given in the constructor and the frame's cases
     * must agree.
     */
    public final ModuleMethod get$Mnsimple$Mnname;
    public final ModuleMethod android$Mnlog$Mnform;
    public final ModuleMethod add$Mnto$Mnform$Mnenvironment;
    public final ModuleMethod lookup$Mnin$Mnform$Mnenvironment;
    public final ModuleMethod is$Mnbound$Mnin$Mnform$Mnenvironment;
    public final ModuleMethod add$Mnto$Mnglobal$Mnvar$Mnenvironment;
    public final ModuleMethod add$Mnto$Mnevents;
    public final ModuleMethod add$Mnto$Mncomponents;
    public final ModuleMethod add$Mnto$Mnglobal$Mnvars;
    public final ModuleMethod add$Mnto$Mnform$Mndo$Mnafter$Mncreation;
    public final ModuleMethod send$Mnerror;
    public final ModuleMethod process$Mnexception;
    public final ModuleMethod dispatchEvent;
    public final ModuleMethod dispatchGenericEvent;
    public final ModuleMethod lookup$Mnhandler;
    public final ModuleMethod $define;
    public final ModuleMethod more_apps$Initialize;

    static {
        // Any failure while building these constants is rethrown unchecked out of class
        // initialization; for an exception the JVM then raises ExceptionInInitializerError.
        try {
            lookupHandlerSymbol = (SimpleSymbol) new SimpleSymbol("lookup-handler").readResolve();
            dispatchGenericEventSymbol = (SimpleSymbol) new SimpleSymbol("dispatchGenericEvent").readResolve();
            dispatchEventSymbol = (SimpleSymbol) new SimpleSymbol("dispatchEvent").readResolve();
            sendErrorSymbol = (SimpleSymbol) new SimpleSymbol("send-error").readResolve();
            addToFormDoAfterCreationSymbol = (SimpleSymbol) new SimpleSymbol("add-to-form-do-after-creation").readResolve();
            addToGlobalVarsSymbol = (SimpleSymbol) new SimpleSymbol("add-to-global-vars").readResolve();
            addToComponentsSymbol = (SimpleSymbol) new SimpleSymbol("add-to-components").readResolve();
            addToEventsSymbol = (SimpleSymbol) new SimpleSymbol("add-to-events").readResolve();
            addToGlobalVarEnvironmentSymbol = (SimpleSymbol) new SimpleSymbol("add-to-global-var-environment").readResolve();
            isBoundInFormEnvironmentSymbol = (SimpleSymbol) new SimpleSymbol("is-bound-in-form-environment").readResolve();
            lookupInFormEnvironmentSymbol = (SimpleSymbol) new SimpleSymbol("lookup-in-form-environment").readResolve();
            addToFormEnvironmentSymbol = (SimpleSymbol) new SimpleSymbol("add-to-form-environment").readResolve();
            androidLogFormSymbol = (SimpleSymbol) new SimpleSymbol("android-log-form").readResolve();
            getSimpleNameSymbol = (SimpleSymbol) new SimpleSymbol("get-simple-name").readResolve();
            webViewerType = new FString("com.google.appinventor.components.runtime.WebViewer");
            homeUrlSymbol = (SimpleSymbol) new SimpleSymbol("HomeUrl").readResolve();
            replWebViewerType = new FString("com.google.appinventor.components.runtime.WebViewer");
            initializeEventSymbol = (SimpleSymbol) new SimpleSymbol("Initialize").readResolve();
            initializeHandlerSymbol = (SimpleSymbol) new SimpleSymbol("more_apps$Initialize").readResolve();
            textType = (SimpleSymbol) new SimpleSymbol("text").readResolve();
            goToUrlArgTypes = PairWithPosition.make(textType, LList.Empty, "/tmp/1618549720877_0.7040183791719402-0/youngandroidproject/../src/io/zaldatec/exampleuser/Status_Saver/more_apps.yail", 94362);
            goToUrlSymbol = (SimpleSymbol) new SimpleSymbol("GoToUrl").readResolve();
            webViewer1Symbol = (SimpleSymbol) new SimpleSymbol("Web_Viewer1").readResolve();
            titleVisibleSymbol = (SimpleSymbol) new SimpleSymbol("TitleVisible").readResolve();
            titleSymbol = (SimpleSymbol) new SimpleSymbol("Title").readResolve();
            splashIconSymbol = (SimpleSymbol) new SimpleSymbol("SplashIcon").readResolve();
            booleanType = (SimpleSymbol) new SimpleSymbol("boolean").readResolve();
            splashEnabledSymbol = (SimpleSymbol) new SimpleSymbol("SplashEnabled").readResolve();
            receiveSharedTextSymbol = (SimpleSymbol) new SimpleSymbol("ReceiveSharedText").readResolve();
            // Colors are unsigned 32-bit ARGB values, stored as two words.
            primaryColorDarkValue = IntNum.make(new int[]{-16746133, 0});
            primaryColorDarkSymbol = (SimpleSymbol) new SimpleSymbol("PrimaryColorDark").readResolve();
            primaryColorValue = IntNum.make(new int[]{-16738680, 0});
            primaryColorSymbol = (SimpleSymbol) new SimpleSymbol("PrimaryColor").readResolve();
            appNameSymbol = (SimpleSymbol) new SimpleSymbol("AppName").readResolve();
            appIdSymbol = (SimpleSymbol) new SimpleSymbol("AppId").readResolve();
            numberType = (SimpleSymbol) new SimpleSymbol("number").readResolve();
            accentColorValue = IntNum.make(new int[]{-7617718, 0});
            accentColorSymbol = (SimpleSymbol) new SimpleSymbol("AccentColor").readResolve();
            theNullValueSymbol = (SimpleSymbol) new SimpleSymbol("*the-null-value*").readResolve();
            getMessageSymbol = (SimpleSymbol) new SimpleSymbol("getMessage").readResolve();
            formNameSymbol = (SimpleSymbol) new SimpleSymbol("more_apps").readResolve();
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Resets the form's state and then registers the properties, the Initialize handler, its event
     * and the web viewer. For each, it chooses between an immediate REPL call and a queued entry
     * that $define handles later. Results from the REPL branches go to the context's consumer,
     * which run() replaces with a VoidConsumer, so they are discarded there.
     */
    public final void run(CallContext $ctx) throws Throwable {
        Consumer $result = $ctx.consumer;
        // Runs the youngandroid runtime module so its functions and flags, such as the REPL flag
        // read below, are set up before use.
        runtime.$instance.run();
        this.$Stdebug$Mnform$St = Boolean.FALSE;
        this.form$Mnenvironment = Environment.make(misc.symbol$To$String(formNameSymbol));
        this.global$Mnvar$Mnenvironment = Environment.make(strings.stringAppend(new Object[]{misc.symbol$To$String(formNameSymbol), "-global-vars"}).toString());
        more_apps = null;
        this.form$Mnname$Mnsymbol = formNameSymbol;
        this.events$Mnto$Mnregister = LList.Empty;
        this.components$Mnto$Mncreate = LList.Empty;
        this.global$Mnvars$Mnto$Mncreate = LList.Empty;
        this.form$Mndo$Mnafter$Mncreation = LList.Empty;
        runtime.$instance.run();
        // In the REPL the properties are set at once; otherwise they are set after the form is created.
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            runtime.setAndCoerceProperty$Ex(formNameSymbol, accentColorSymbol, accentColorValue, numberType);
            runtime.setAndCoerceProperty$Ex(formNameSymbol, appIdSymbol, "YOUR_APP_ID", textType);
            runtime.setAndCoerceProperty$Ex(formNameSymbol, appNameSymbol, "Status_Saver", textType);
            runtime.setAndCoerceProperty$Ex(formNameSymbol, primaryColorSymbol, primaryColorValue, numberType);
            runtime.setAndCoerceProperty$Ex(formNameSymbol, primaryColorDarkSymbol, primaryColorDarkValue, numberType);
            runtime.setAndCoerceProperty$Ex(formNameSymbol, receiveSharedTextSymbol, "none", textType);
            runtime.setAndCoerceProperty$Ex(formNameSymbol, splashEnabledSymbol, Boolean.FALSE, booleanType);
            runtime.setAndCoerceProperty$Ex(formNameSymbol, splashIconSymbol, "bg.png", textType);
            runtime.setAndCoerceProperty$Ex(formNameSymbol, titleSymbol, "more_apps", textType);
            Values.writeValues(runtime.setAndCoerceProperty$Ex(formNameSymbol, titleVisibleSymbol, Boolean.FALSE, booleanType), $result);
        } else {
            // The promise postpones setFormProperties until $define forces it, which happens after
            // the components have been built.
            addToFormDoAfterCreation(new Promise(setPropertiesThunk));
        }
        // Binds the handler in the form environment, where lookupHandler searches when an event is
        // dispatched.
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            runtime.addToCurrentFormEnvironment(initializeHandlerSymbol, this.more_apps$Initialize);
        } else {
            addToFormEnvironment(initializeHandlerSymbol, this.more_apps$Initialize);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            // In the REPL the event is registered at once against the runtime's current form;
            // otherwise the pair is queued and $define registers it with this form.
            EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "more_apps", "Initialize");
        } else {
            addToEvents(formNameSymbol, initializeEventSymbol);
        }
        this.Web_Viewer1 = null;
        // In the REPL the runtime adds the component directly; otherwise a descriptor is queued
        // and $define builds the viewer and assigns the field.
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(formNameSymbol, replWebViewerType, webViewer1Symbol, replHomeUrlThunk), $result);
        } else {
            addToComponents(formNameSymbol, webViewerType, webViewer1Symbol, homeUrlThunk);
        }
        runtime.initRuntime();
    }

    /**
     * Body of setPropertiesThunk. It sets the same ten properties in the same order as the REPL
     * branch of run, so the two lists must be kept in step. The last setter's result becomes the
     * thunk's value.
     */
    static Object setFormProperties() {
        runtime.setAndCoerceProperty$Ex(formNameSymbol, accentColorSymbol, accentColorValue, numberType);
        runtime.setAndCoerceProperty$Ex(formNameSymbol, appIdSymbol, "YOUR_APP_ID", textType);
        runtime.setAndCoerceProperty$Ex(formNameSymbol, appNameSymbol, "Status_Saver", textType);
        runtime.setAndCoerceProperty$Ex(formNameSymbol, primaryColorSymbol, primaryColorValue, numberType);
        runtime.setAndCoerceProperty$Ex(formNameSymbol, primaryColorDarkSymbol, primaryColorDarkValue, numberType);
        runtime.setAndCoerceProperty$Ex(formNameSymbol, receiveSharedTextSymbol, "none", textType);
        runtime.setAndCoerceProperty$Ex(formNameSymbol, splashEnabledSymbol, Boolean.FALSE, booleanType);
        runtime.setAndCoerceProperty$Ex(formNameSymbol, splashIconSymbol, "bg.png", textType);
        runtime.setAndCoerceProperty$Ex(formNameSymbol, titleSymbol, "more_apps", textType);
        return runtime.setAndCoerceProperty$Ex(formNameSymbol, titleVisibleSymbol, Boolean.FALSE, booleanType);
    }

    /**
     * Initialize handler. It calls setThisForm first, then asks the runtime to call GoToUrl on the
     * component named Web_Viewer1, passing one string typed by goToUrlArgTypes.
     */
    public Object more_apps$Initialize() {
        runtime.setThisForm();
        return runtime.callComponentMethod(webViewer1Symbol, goToUrlSymbol, LList.list1("https://play.google.com/store/apps/developer?id=Example+Developer&hl=en_IN"), goToUrlArgTypes);
    }

    /**
     * Init thunk body for the REPL path; it sets the same HomeUrl as setHomeUrl.
     */
    static Object setReplHomeUrl() {
        return runtime.setAndCoerceProperty$Ex(webViewer1Symbol, homeUrlSymbol, "https://play.google.com/store/apps/developer?id=Example+Developer&hl=en_IN", textType);
    }

    /**
     * Init thunk body for the queued path, applied by $define after the after-creation thunks.
     */
    static Object setHomeUrl() {
        return runtime.setAndCoerceProperty$Ex(webViewer1Symbol, homeUrlSymbol, "https://play.google.com/store/apps/developer?id=Example+Developer&hl=en_IN", textType);
    }

    /**
     * dispatchGenericEvent builds handler names from this result; for example, a WebViewer firing
     * event X is looked up as any$WebViewer$X. A null object throws NullPointerException.
     */
    public String getSimpleName(Object object) {
        return object.getClass().getSimpleName();
    }

    public void androidLogForm(Object message) {
    }

    /**
     * Logs the binding, then puts it into the form environment, replacing any earlier value for
     * the symbol. The environment is created in run, so the call needs run to have happened first.
     */
    public void addToFormEnvironment(Symbol symbol, Object value) {
        androidLogForm(Format.formatToString(0, new Object[]{"Adding ~A to env ~A with value ~A", symbol, this.form$Mnenvironment, value}));
        this.form$Mnenvironment.put(symbol, value);
    }

    /**
     * Unlike isBoundInFormEnvironment, this method tolerates a null environment and returns
     * defaultValue when the environment is missing or the symbol is unbound. A symbol bound to
     * false also returns false, so the one-argument form cannot tell it from a missing binding.
     */
    public Object lookupInFormEnvironment(Symbol symbol, Object defaultValue) {
        boolean bound = this.form$Mnenvironment != null && this.form$Mnenvironment.isBound(symbol);
        return bound ? this.form$Mnenvironment.get(symbol) : defaultValue;
    }

    public Object lookupInFormEnvironment(Symbol symbol) {
        return lookupInFormEnvironment(symbol, Boolean.FALSE);
    }

    /**
     * Dereferences the environment without a check, so it throws NullPointerException if called
     * before run creates it.
     */
    public boolean isBoundInFormEnvironment(Symbol symbol) {
        return this.form$Mnenvironment.isBound(symbol);
    }

    public void addToGlobalVarEnvironment(Symbol symbol, Object value) {
        androidLogForm(Format.formatToString(0, new Object[]{"Adding ~A to env ~A with value ~A", symbol, this.global$Mnvar$Mnenvironment, value}));
        this.global$Mnvar$Mnenvironment.put(symbol, value);
    }

    /**
     * Pushes a (component . event) pair onto the front of the list; $define later reads it back
     * with car and cdr.
     */
    public void addToEvents(Object componentName, Object eventName) {
        this.events$Mnto$Mnregister = lists.cons(lists.cons(componentName, eventName), this.events$Mnto$Mnregister);
    }

    /**
     * The descriptor layout (container type name init-thunk) is what $define reads with car, cadr,
     * caddr and cadddr. For example, run queues (more_apps, the WebViewer class name, Web_Viewer1,
     * homeUrlThunk).
     */
    public void addToComponents(Object containerName, Object componentType, Object componentName, Object initThunk) {
        this.components$Mnto$Mncreate = lists.cons(LList.list4(containerName, componentType, componentName, initThunk), this.components$Mnto$Mncreate);
    }

    /**
     * Each entry is (variable value-thunk); $define applies the thunk and stores the result in the
     * global variable environment.
     */
    public void addToGlobalVars(Object var, Object valThunk) {
        this.global$Mnvars$Mnto$Mncreate = lists.cons(LList.list2(var, valThunk), this.global$Mnvars$Mnto$Mncreate);
    }

    /**
     * $define forces the queued items through misc.force, oldest first.
     */
    public void addToFormDoAfterCreation(Object thunk) {
        this.form$Mndo$Mnafter$Mncreation = lists.cons(thunk, this.form$Mndo$Mnafter$Mncreation);
    }

    /**
     * Passes the error's string form, or null when error is null, to RetValManager.
     */
    public void sendError(Object error) {
        RetValManager.sendError((error == null ? null : error.toString()));
    }

    /**
     * Calls the exception's getMessage through Scheme named-part lookup and shows an alert with
     * that message. The alert title is the YailRuntimeError's error type, or Runtime Error for any
     * other throwable, and its button reads End Application. Anything thrown while doing this is
     * rethrown unchecked.
     */
    public void processException(Object ex) {
        try {
            Object message = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(ex, getMessageSymbol));
            RuntimeErrorAlert.alert(this, (message == null ? null : message.toString()), ((ex instanceof YailRuntimeError) ? ((YailRuntimeError) ex).getErrorType() : "Runtime Error"), "End Application");
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Returns true only when a handler ran without throwing. The registered name must be bound in
     * the form environment to the very component that fired. An unbound name also unregisters the
     * event, while a name bound to another object is just ignored. A permission failure goes to
     * PermissionDenied, except when the form's own PermissionNeeded event fails, which goes to
     * processException.
     */
    @Override
    public boolean dispatchEvent(Component component, String registeredComponentName, String eventName, Object[] args) {
        boolean handled;
        SimpleSymbol registeredComponentSymbol = misc.string$To$Symbol(registeredComponentName);
        if (!isBoundInFormEnvironment(registeredComponentSymbol)) {
            EventDispatcher.unregisterEventForDelegation(this, registeredComponentName, eventName);
            handled = false;
        } else if (lookupInFormEnvironment(registeredComponentSymbol) != component) {
            handled = false;
        } else {
            Object handler = lookupHandler(registeredComponentName, eventName);
            try {
                // The args array is turned into a Scheme list, so the handler receives the values
                // as separate parameters.
                Scheme.apply.apply2(handler, LList.makeList(args, 0));
                handled = true;
            } catch (PermissionException e) {
                e.printStackTrace();
                if (this != component) {
                    PermissionDenied(component, eventName, e.getPermissionNeeded());
                } else if (IsEqual.apply(eventName, "PermissionNeeded")) {
                    processException(e);
                } else {
                    PermissionDenied(component, eventName, e.getPermissionNeeded());
                }
                handled = false;
            } catch (Throwable exception) {
                androidLogForm(exception.getMessage());
                exception.printStackTrace();
                processException(exception);
                handled = false;
            }
        }
        return handled;
    }

    /**
     * Looks up a catch-all handler named any$<simple class name>$<event>. When one is bound, it is
     * called with the component, the notAlreadyHandled flag as a Boolean and then the event
     * arguments. An unbound name yields false from the lookup, and nothing runs. Errors are
     * handled as in dispatchEvent, but no result is returned.
     */
    @Override
    public void dispatchGenericEvent(Component component, String eventName, boolean notAlreadyHandled, Object[] args) {
        Symbol handlerSymbol = misc.string$To$Symbol(strings.stringAppend(new Object[]{"any$", getSimpleName(component), "$", eventName}));
        Object handler = lookupInFormEnvironment(handlerSymbol);
        if (handler != Boolean.FALSE) {
            try {
                Scheme.apply.apply2(handler, lists.cons(component, lists.cons(notAlreadyHandled ? Boolean.TRUE : Boolean.FALSE, LList.makeList(args, 0))));
            } catch (PermissionException e) {
                e.printStackTrace();
                if (this != component) {
                    PermissionDenied(component, eventName, e.getPermissionNeeded());
                } else if (IsEqual.apply(eventName, "PermissionNeeded")) {
                    processException(e);
                } else {
                    PermissionDenied(component, eventName, e.getPermissionNeeded());
                }
            } catch (Throwable exception) {
                androidLogForm(exception.getMessage());
                exception.printStackTrace();
                processException(exception);
            }
        }
    }

    /**
     * Turns both names into strings, with null left as null, and builds the full event name
     * through EventDispatcher. It returns that symbol's binding in the form environment, or false
     * when there is none.
     */
    public Object lookupHandler(Object componentName, Object eventName) {
        return lookupInFormEnvironment(misc.string$To$Symbol(EventDispatcher.makeFullEventName((componentName == null ? null : componentName.toString()), (eventName == null ? null : eventName.toString()))));
    }

    /**
     * Runs form startup in a fixed order. run queues the entries, the form binds itself, and
     * events are registered. Components are built before globals are evaluated, and deferred
     * property setters run after the components exist. Init thunks follow, and Initialize on each
     * component comes last. A failure inside run is reported and startup continues; a
     * YailRuntimeError in the later steps is reported and skips the remaining steps.
     */
    @Override
    public void $define() {
        try {
            Language.setDefaults(Scheme.getInstance());
            try {
                run();
            } catch (Exception e) {
                androidLogForm(e.getMessage());
                processException(e);
            }
            more_apps = this;
            // The form must be bound under its own name before components are built, because each
            // descriptor's container symbol, such as more_apps, is looked up in the form
            // environment.
            addToFormEnvironment(formNameSymbol, this);
            Object events = this.events$Mnto$Mnregister;
            while (events != LList.Empty) {
                Pair eventPair = (Pair) events;
                Object eventInfo = eventPair.getCar();
                events = eventPair.getCdr();
                Object componentName = lists.car.apply1(eventInfo);
                Object eventName = lists.cdr.apply1(eventInfo);
                EventDispatcher.registerEventForDelegation(this, (componentName == null ? null : componentName.toString()), (eventName == null ? null : eventName.toString()));
            }
            try {
                LList components = lists.reverse(this.components$Mnto$Mncreate);
                // Pushed after any globals that run queued, so once the list is reversed
                // *the-null-value* is evaluated last among them.
                addToGlobalVars(theNullValueSymbol, nullThunk);
                Object componentDescriptors = components;
                while (componentDescriptors != LList.Empty) {
                    Pair componentPair = (Pair) componentDescriptors;
                    Object componentInfo = componentPair.getCar();
                    componentDescriptors = componentPair.getCdr();
                    Object componentName = lists.caddr.apply1(componentInfo);
                    Object componentType = lists.cadr.apply1(componentInfo);
                    // Each component is built by calling its class constructor with the container
                    // object. It is stored in the Java field of the same name and bound in the
                    // form environment, so dispatchEvent's identity check finds the same object.
                    Object componentContainer = lookupInFormEnvironment((Symbol) lists.car.apply1(componentInfo));
                    Object componentObject = Invoke.make.apply2(componentType, componentContainer);
                    SlotSet.set$Mnfield$Ex.apply3(this, componentName, componentObject);
                    addToFormEnvironment((Symbol) componentName, componentObject);
                }
                Object globalVars = lists.reverse(this.global$Mnvars$Mnto$Mncreate);
                while (globalVars != LList.Empty) {
                    Pair varPair = (Pair) globalVars;
                    Object varVal = varPair.getCar();
                    globalVars = varPair.getCdr();
                    Object var = lists.car.apply1(varVal);
                    Object valThunk = lists.cadr.apply1(varVal);
                    addToGlobalVarEnvironment((Symbol) var, Scheme.applyToArgs.apply1(valThunk));
                }
                Object afterCreation = lists.reverse(this.form$Mndo$Mnafter$Mncreation);
                while (afterCreation != LList.Empty) {
                    Pair thunkPair = (Pair) afterCreation;
                    Object thunk = thunkPair.getCar();
                    afterCreation = thunkPair.getCdr();
                    misc.force(thunk);
                }
                // An init thunk runs only after every component and deferred property setter is in
                // place; an entry holding false instead of a thunk is skipped.
                Object initDescriptors = components;
                while (initDescriptors != LList.Empty) {
                    Pair componentPair = (Pair) initDescriptors;
                    Object componentInfo = componentPair.getCar();
                    initDescriptors = componentPair.getCdr();
                    Object initThunk = lists.cadddr.apply1(componentInfo);
                    if (initThunk != Boolean.FALSE) {
                        Scheme.applyToArgs.apply1(initThunk);
                    }
                }
                // Initialize is called last, in creation order, on the objects read back from
                // their fields.
                Object initializeDescriptors = components;
                while (initializeDescriptors != LList.Empty) {
                    Pair componentPair = (Pair) initializeDescriptors;
                    Object componentInfo = componentPair.getCar();
                    initializeDescriptors = componentPair.getCdr();
                    Object componentName = lists.caddr.apply1(componentInfo);
                    callInitialize(SlotGet.field.apply2(this, componentName));
                }
            } catch (YailRuntimeError exception) {
                processException(exception);
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Joins the names of the given symbols into one symbol, keeping argument order. Each name is
     * pushed onto a list, reverseInPlace restores the order, and string-append is applied to the
     * result. For symbols a and bc it returns abc; a non-Symbol argument fails the cast.
     */
    public static SimpleSymbol symbolAppend(Object[] args) {
        try {
            LList list = LList.Empty;
            Object rest = LList.makeList(args, 0);
            while (rest != LList.Empty) {
                Pair pair = (Pair) rest;
                Object car = pair.getCar();
                rest = pair.getCdr();
                list = Pair.make(misc.symbol$To$String((Symbol) car), list);
            }
            return misc.string$To$Symbol((CharSequence) Scheme.apply.apply2(strings.string$Mnappend, LList.reverseInPlace(list)));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Body of nullThunk; the null it returns becomes the value of *the-null-value*.
     */
    static Object nullValue() {
        return null;
    }

    /**
     * Registers the module and creates one frame that all the form's ModuleMethods share; owner is
     * set before any of them is built. Each construction overwrites the four static thunk fields,
     * so they point at the newest instance's frame.
     */
    public more_apps() {
        ModuleInfo.register(this);
        final more_apps$frame more_apps_frame = new more_apps$frame();
        more_apps_frame.owner = this;
        this.get$Mnsimple$Mnname = new ModuleMethod(more_apps_frame, 1, getSimpleNameSymbol, 4097);
        this.android$Mnlog$Mnform = new ModuleMethod(more_apps_frame, 2, androidLogFormSymbol, 4097);
        this.add$Mnto$Mnform$Mnenvironment = new ModuleMethod(more_apps_frame, 3, addToFormEnvironmentSymbol, 8194);
        this.lookup$Mnin$Mnform$Mnenvironment = new ModuleMethod(more_apps_frame, 4, lookupInFormEnvironmentSymbol, 8193);
        this.is$Mnbound$Mnin$Mnform$Mnenvironment = new ModuleMethod(more_apps_frame, 6, isBoundInFormEnvironmentSymbol, 4097);
        this.add$Mnto$Mnglobal$Mnvar$Mnenvironment = new ModuleMethod(more_apps_frame, 7, addToGlobalVarEnvironmentSymbol, 8194);
        this.add$Mnto$Mnevents = new ModuleMethod(more_apps_frame, 8, addToEventsSymbol, 8194);
        this.add$Mnto$Mncomponents = new ModuleMethod(more_apps_frame, 9, addToComponentsSymbol, 16388);
        this.add$Mnto$Mnglobal$Mnvars = new ModuleMethod(more_apps_frame, 10, addToGlobalVarsSymbol, 8194);
        this.add$Mnto$Mnform$Mndo$Mnafter$Mncreation = new ModuleMethod(more_apps_frame, 11, addToFormDoAfterCreationSymbol, 4097);
        this.send$Mnerror = new ModuleMethod(more_apps_frame, 12, sendErrorSymbol, 4097);
        this.process$Mnexception = new ModuleMethod(more_apps_frame, 13, "process-exception", 4097);
        this.dispatchEvent = new ModuleMethod(more_apps_frame, 14, dispatchEventSymbol, 16388);
        this.dispatchGenericEvent = new ModuleMethod(more_apps_frame, 15, dispatchGenericEventSymbol, 16388);
        this.lookup$Mnhandler = new ModuleMethod(more_apps_frame, 16, lookupHandlerSymbol, 8194);
        nullThunk = new ModuleMethod(more_apps_frame, 17, null, 0);
        nullThunk.setProperty("source-location", "/tmp/runtime3904219380204001430.scm:615");
        this.$define = new ModuleMethod(more_apps_frame, 18, "$define", 0);
        setPropertiesThunk = new ModuleMethod(more_apps_frame, 19, null, 0);
        this.more_apps$Initialize = new ModuleMethod(more_apps_frame, 20, initializeHandlerSymbol, 0);
        replHomeUrlThunk = new ModuleMethod(more_apps_frame, 21, null, 0);
        homeUrlThunk = new ModuleMethod(more_apps_frame, 22, null, 0);
    }

    /**
     * Runnable entry point. It runs the form body with output sent to a VoidConsumer, so results
     * written in the REPL branches are dropped. It then passes the saved consumer and any
     * throwable to ModuleBody.runCleanup.
     */
    @Override
    public void run() {
        CallContext callContext = CallContext.getInstance();
        Consumer consumer = callContext.consumer;
        callContext.consumer = VoidConsumer.instance;
        Throwable error;
        try {
            run(callContext);
            error = null;
        } catch (Throwable thrown) {
            error = thrown;
        }
        ModuleBody.runCleanup(callContext, error, consumer);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable keeps its own type; the declared return type
        // only allows throw rethrow(...) at call sites.
        throw (T) thrown;
    }
}
