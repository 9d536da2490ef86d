// Stand-in for the YAIL runtime module com.google.youngandroid.runtime (not served): the current
// form, live (companion) mode, and the property setters and method calls of the blocks, which
// name components by symbol in the current form's environment and coerce values to their types.
package com.google.youngandroid;

import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import gnu.kawa.reflect.Invoke;
import gnu.kawa.reflect.SlotSet;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.mapping.Symbol;
import java.util.ArrayList;
import kawa.standard.Scheme;

public class runtime {
    public static final runtime $instance = new runtime();
    /** *this-is-the-repl*: true only when the companion has set it. */
    public static Object $Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;
    /** *this-form*: the current form. */
    public static Object $Stthis$Mnform$St;

    /** Runs the module body; its definitions are the statics of this class, so nothing is left to run. */
    public void run() {
    }

    public static void setThisForm() {
        $Stthis$Mnform$St = Form.getActiveForm();
    }

    public static void initRuntime() {
        setThisForm();
    }

    public static Object setAndCoerceProperty$Ex(Object component, Object property, Object value, Object type) {
        return callComponentMethod(component, property, LList.list1(value), LList.list1(type));
    }

    /** Calls the named component's public method with the arguments coerced to their types. */
    public static Object callComponentMethod(Object componentName, Object methodName, Object args, Object types) {
        Object component = currentForm().lookupInFormEnvironment((Symbol) componentName);
        if (component == null || component == Boolean.FALSE) {
            throw new YailRuntimeError("No component is named " + componentName, "Invalid Component");
        }
        ArrayList<Object> coerced = new ArrayList<>();
        for (Object arg = args, type = types; arg != LList.Empty; arg = ((Pair) arg).getCdr(), type = ((Pair) type).getCdr()) {
            coerced.add(coerce(((Pair) arg).getCar(), ((Pair) type).getCar().toString()));
        }
        try {
            return Invoke.invokeMethod(component, methodName.toString(), coerced.toArray());
        } catch (NoSuchMethodException e) {
            throw new YailRuntimeError(componentName + " has no " + methodName, "Invalid Method");
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static Object coerce(Object value, String type) {
        try {
            switch (type) {
                case "number":
                    return value instanceof Number ? value : Double.valueOf(value.toString().trim());
                case "text":
                    return value.toString();
                case "boolean":
                    return (Boolean) value;
                default:
                    return value;
            }
        } catch (RuntimeException e) {
            throw new YailRuntimeError("Cannot coerce " + value + " to " + type, "Coercion Failure");
        }
    }

    public static void addToCurrentFormEnvironment(Symbol name, Object value) {
        currentForm().addToFormEnvironment(name, value);
    }

    /**
     * Live mode: makes the component in the container named in the current form, binds it there
     * and in the form's field of that name, then runs its init thunk.
     */
    public static Object addComponentWithinRepl(Object containerName, Object typeName, Object componentName, Object initThunk) throws Throwable {
        Form form = currentForm();
        Object component = Invoke.make.apply2(typeName, form.lookupInFormEnvironment((Symbol) containerName));
        form.addToFormEnvironment((Symbol) componentName, component);
        SlotSet.set$Mnfield$Ex.apply3(form, componentName, component);
        if (initThunk != Boolean.FALSE) {
            Scheme.applyToArgs.apply1(initThunk);
        }
        return component;
    }

    private static Form currentForm() {
        return (Form) $Stthis$Mnform$St;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
