// Stand-in for App Inventor's HandlesEventDispatching (not served): what EventDispatcher hands
// events to, a screen compiled from blocks.
package com.google.appinventor.components.runtime;

public interface HandlesEventDispatching {
    /** Runs the handler registered under componentName for the event; true if it ran. */
    boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args);

    /** Runs the handler of the event for any component of component's type. */
    void dispatchGenericEvent(Component component, String eventName, boolean notAlreadyHandled, Object[] args);
}
