// Stand-in for App Inventor's EventDispatcher (not served): registrations of (dispatcher,
// component name, event) and the delivery of a component's events to them.
package com.google.appinventor.components.runtime;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

public class EventDispatcher {
    private static final LinkedHashSet<List<Object>> registrations = new LinkedHashSet<>();

    public static void registerEventForDelegation(HandlesEventDispatching dispatcher, String componentName, String eventName) {
        registrations.add(Arrays.asList(dispatcher, componentName, eventName));
    }

    public static void unregisterEventForDelegation(HandlesEventDispatching dispatcher, String componentName, String eventName) {
        registrations.remove(Arrays.asList(dispatcher, componentName, eventName));
    }

    /** The name of the handler of an event: component name, "$", event name. */
    public static String makeFullEventName(String componentName, String eventName) {
        return componentName + "$" + eventName;
    }

    /**
     * Hands the event to each dispatcher that registered it, then to the active form's generic
     * handlers, telling them whether none of the others took it. True if one took it.
     */
    public static boolean dispatchEvent(Component component, String eventName, Object... args) {
        boolean handled = false;
        for (List<Object> registration : new ArrayList<>(registrations)) {
            if (registration.get(2).equals(eventName)) {
                handled |= ((HandlesEventDispatching) registration.get(0)).dispatchEvent(component, (String) registration.get(1), eventName, args);
            }
        }
        Form form = Form.getActiveForm();
        if (form != null) {
            form.dispatchGenericEvent(component, eventName, !handled, args);
        }
        return handled;
    }
}
