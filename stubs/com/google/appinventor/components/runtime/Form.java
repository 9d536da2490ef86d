// Stand-in for App Inventor's Form (not served): the Activity of a screen compiled from blocks.
// onCreate gives the screen a layout for its components, makes it the active form, runs the
// screen's $define(), then raises its Initialize event. The property setters keep their values;
// Title sets the activity's title and TitleVisible shows or hides its title bar.
package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import gnu.mapping.Symbol;
import java.lang.reflect.Method;

public abstract class Form extends Activity implements Component, HandlesEventDispatching {
    private static Form activeForm;

    /** Where the screen's components put their views. */
    LinearLayout layout;
    private int accentColor;
    private String appId;
    private String appName;
    private int primaryColor;
    private int primaryColorDark;
    private String receiveSharedText;
    private boolean splashEnabled;
    private String splashIcon;

    public static Form getActiveForm() {
        return activeForm;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        setContentView(layout);
        activeForm = this;
        $define();
        EventDispatcher.dispatchEvent(this, "Initialize");
    }

    /** Creates the screen's components and applies its properties. */
    public abstract void $define();

    public abstract Object lookupInFormEnvironment(Symbol symbol);

    public abstract void addToFormEnvironment(Symbol symbol, Object value);

    public void AccentColor(int argb) {
        accentColor = argb;
    }

    public int AccentColor() {
        return accentColor;
    }

    public void AppId(String id) {
        appId = id;
    }

    public String AppId() {
        return appId;
    }

    public void AppName(String name) {
        appName = name;
    }

    public String AppName() {
        return appName;
    }

    public void PrimaryColor(int argb) {
        primaryColor = argb;
    }

    public int PrimaryColor() {
        return primaryColor;
    }

    public void PrimaryColorDark(int argb) {
        primaryColorDark = argb;
    }

    public int PrimaryColorDark() {
        return primaryColorDark;
    }

    public void ReceiveSharedText(String mode) {
        receiveSharedText = mode;
    }

    public String ReceiveSharedText() {
        return receiveSharedText;
    }

    public void SplashEnabled(boolean enabled) {
        splashEnabled = enabled;
    }

    public boolean SplashEnabled() {
        return splashEnabled;
    }

    public void SplashIcon(String path) {
        splashIcon = path;
    }

    public String SplashIcon() {
        return splashIcon;
    }

    public void Title(String title) {
        setTitle(title);
    }

    public void TitleVisible(boolean visible) {
        if (visible) {
            getActionBar().show();
        } else {
            getActionBar().hide();
        }
    }

    /** Raises the screen's PermissionDenied event. */
    public void PermissionDenied(Component component, String functionName, String permissionName) {
        EventDispatcher.dispatchEvent(this, "PermissionDenied", component, functionName, permissionName);
    }

    /** Calls the component's public Initialize(), where it has one. */
    public void callInitialize(Object component) throws Throwable {
        Method initialize;
        try {
            initialize = component.getClass().getMethod("Initialize");
        } catch (NoSuchMethodException e) {
            return;
        }
        initialize.invoke(component);
    }
}
