// Stand-in for App Inventor's Component (not served): what raises events to the screen.
package com.google.appinventor.components.runtime;

public interface Component {
}
