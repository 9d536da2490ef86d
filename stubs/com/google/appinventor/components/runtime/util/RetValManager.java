// Stand-in for App Inventor's RetValManager (not served): the companion's channel back to the
// blocks editor, a host that cannot run here. Errors are logged under the tag "RetValManager".
package com.google.appinventor.components.runtime.util;

import android.util.Log;

public class RetValManager {
    public static void sendError(String error) {
        Log.e("RetValManager", error);
    }
}
