/*
 * Runs the more_apps screen under Robolectric and checks how it starts and loads its page, routes
 * events to named and generic handlers, reports handler errors, re-applies itself in live mode and
 * answers calls made from Scheme. Most tests launch a fresh screen with launch(), bind components
 * and handler procedures under symbols with addToFormEnvironment, register (screen, component
 * name, event) triples with EventDispatcher, then raise events with EventDispatcher.dispatchEvent.
 * Handlers built by handler() record their argument arrays, so a test can compare exactly what
 * each handler received.
 */
package io.zaldatec.praveenjain1919.Status_Saver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.WebViewer;
import com.google.appinventor.components.runtime.errors.PermissionException;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.youngandroid.runtime;
import gnu.lists.LList;
import gnu.mapping.Procedure;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.WrongType;
import java.util.ArrayList;
import java.util.List;
import kawa.lib.misc;
import kawa.standard.Scheme;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {
    /**
     * The URL the screen's WebViewer is expected to load, read back from the shadow WebView's last
     * loaded URL.
     */
    private static final String PAGE = "https://play.google.com/store/apps/developer?id=Example+Developer&hl=en_IN";

    private static more_apps launch() {
        // setup() drives the activity through creation, so Form.onCreate has run $define() and
        // raised Initialize before the screen is returned.
        return Robolectric.buildActivity(more_apps.class).setup().get();
    }

    private static SimpleSymbol sym(String name) {
        // string$To$Symbol interns the name, so this yields the very symbol the screen uses as a
        // key in its form environment.
        return misc.string$To$Symbol(name);
    }

    /** The WebView at that place in the screen's component layout. */
    private static WebView webView(more_apps screen, int index) {
        ViewGroup content = screen.findViewById(android.R.id.content);
        // Child 0 of the content view is the LinearLayout the Form set in onCreate; index counts
        // WebViews in the order WebViewer constructors added them.
        return (WebView) ((ViewGroup) content.getChildAt(0)).getChildAt(index);
    }

    /** A handler that records each call's arguments, then does what `then` says. */
    private static Procedure handler(List<Object[]> calls, RuntimeException then) {
        // Throwing `then` makes the handler fail with a chosen exception; with null it returns
        // null.
        return new Procedure() {
            @Override
            public Object applyN(Object[] args) {
                calls.add(args);
                if (then != null) {
                    throw then;
                }
                return null;
            }
        };
    }

    private static AlertDialog latestAlert() {
        // RuntimeErrorAlert.alert shows an AlertDialog and the shadow keeps the last one shown, so
        // each check reads the alert raised by the step just before it.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void opensTheScreenAndLoadsTheDeveloperPage() {
        more_apps screen = launch();

        assertEquals(PAGE, shadowOf(webView(screen, 0)).getLastLoadedUrl());
        assertEquals("more_apps", screen.getTitle().toString());
        assertFalse(screen.getActionBar().isShowing());
        // ARGB values that $define() is expected to apply through the Form property setters.
        assertEquals(0xFF8BC34A, screen.AccentColor());
        assertEquals(0xFF009688, screen.PrimaryColor());
        assertEquals(0xFF00796B, screen.PrimaryColorDark());
        assertEquals("YOUR_APP_ID", screen.AppId());
        assertEquals("Status_Saver", screen.AppName());
        assertEquals("none", screen.ReceiveSharedText());
        assertFalse(screen.SplashEnabled());
        assertEquals("bg.png", screen.SplashIcon());
        // The field and the environment binding must be the same object, since handlers find
        // components by symbol.
        assertSame(screen.Web_Viewer1, screen.lookupInFormEnvironment(sym("Web_Viewer1")));
        assertSame(screen, more_apps.more_apps);
        assertTrue(screen.global$Mnvar$Mnenvironment.isBound(sym("*the-null-value*")));
    }

    @Test
    public void delegatesRegisteredEventsToTheirHandlers() {
        more_apps screen = launch();
        // Loading another page first proves that dispatching Initialize again reloads PAGE rather
        // than leaving the URL from launch.
        webView(screen, 0).loadUrl("about:blank");
        assertTrue(EventDispatcher.dispatchEvent(screen, "Initialize"));
        assertEquals(PAGE, shadowOf(webView(screen, 0)).getLastLoadedUrl());

        Component button = new Component() {
        };
        List<Object[]> clicks = new ArrayList<>();
        screen.addToFormEnvironment(sym("Button1"), button);
        // A handler's symbol is the full event name, component name, "$", event name, as
        // makeFullEventName builds it.
        screen.addToFormEnvironment(sym("Button1$Click"), handler(clicks, null));
        EventDispatcher.registerEventForDelegation(screen, "Button1", "Click");
        // The varargs pass through as the args array, so the handler receives exactly ("x", 2).
        assertTrue(EventDispatcher.dispatchEvent(button, "Click", "x", 2));
        assertArrayEquals(new Object[]{"x", 2}, clicks.get(0));

        // Another object under the name is ignored, and the name stays registered.
        assertFalse(EventDispatcher.dispatchEvent(new Component() {
        }, "Click"));
        assertEquals(1, clicks.size());
        assertTrue(EventDispatcher.dispatchEvent(button, "Click"));

        // A name bound to nothing is unregistered: binding it later reaches no handler.
        List<Object[]> ghostClicks = new ArrayList<>();
        EventDispatcher.registerEventForDelegation(screen, "Ghost", "Click");
        // This dispatch walks every Click registration, including Ghost while nothing is bound to
        // it; the screen is expected to drop that registration then, so the later bindings are
        // never reached.
        EventDispatcher.dispatchEvent(button, "Click");
        screen.addToFormEnvironment(sym("Ghost"), button);
        screen.addToFormEnvironment(sym("Ghost$Click"), handler(ghostClicks, null));
        EventDispatcher.dispatchEvent(button, "Click");
        assertTrue(ghostClicks.isEmpty());

        // A PermissionException from a component's handler raises the screen's PermissionDenied.
        List<Object[]> denials = new ArrayList<>();
        screen.addToFormEnvironment(sym("Button1$LongClick"), handler(new ArrayList<>(), new PermissionException("CAMERA")));
        screen.addToFormEnvironment(sym("more_apps$PermissionDenied"), handler(denials, null));
        EventDispatcher.registerEventForDelegation(screen, "Button1", "LongClick");
        EventDispatcher.registerEventForDelegation(screen, "more_apps", "PermissionDenied");
        // False because the only registered handler for LongClick did not complete.
        assertFalse(EventDispatcher.dispatchEvent(button, "LongClick"));
        // Form.PermissionDenied forwards (component, function name, permission name) as the
        // event's args, which is why the handler sees the button, the event name and the
        // permission carried by the exception.
        assertArrayEquals(new Object[]{button, "LongClick", "CAMERA"}, denials.get(0));

        // From the screen's own PermissionNeeded handler it is reported instead.
        screen.addToFormEnvironment(sym("more_apps$PermissionNeeded"), handler(new ArrayList<>(), new PermissionException("CAMERA")));
        EventDispatcher.registerEventForDelegation(screen, "more_apps", "PermissionNeeded");
        EventDispatcher.dispatchEvent(screen, "PermissionNeeded");
        // Still one: a failure inside the screen's own PermissionNeeded handler must not raise
        // PermissionDenied again.
        assertEquals(1, denials.size());
        // The message is the one PermissionException's constructor builds: "Permission " +
        // "CAMERA" + " is needed".
        assertEquals("Permission CAMERA is needed", shadowOf(latestAlert()).getMessage().toString());
    }

    @Test
    public void dispatchesAnyComponentEventsToGenericHandlers() {
        more_apps screen = launch();
        List<Object[]> generic = new ArrayList<>();
        screen.addToFormEnvironment(sym("any$WebViewer$PageLoaded"), handler(generic, null));

        // No registration exists for this event yet, so dispatchEvent's handled stays false and
        // the generic handler gets notAlreadyHandled as TRUE.
        EventDispatcher.dispatchEvent(screen.Web_Viewer1, "PageLoaded", PAGE);
        assertArrayEquals(new Object[]{screen.Web_Viewer1, Boolean.TRUE, PAGE}, generic.get(0));

        screen.addToFormEnvironment(sym("Web_Viewer1$PageLoaded"), handler(new ArrayList<>(), null));
        EventDispatcher.registerEventForDelegation(screen, "Web_Viewer1", "PageLoaded");
        EventDispatcher.dispatchEvent(screen.Web_Viewer1, "PageLoaded", PAGE);
        // Once a registered handler runs, handled is true and the generic handler's flag turns
        // FALSE.
        assertArrayEquals(new Object[]{screen.Web_Viewer1, Boolean.FALSE, PAGE}, generic.get(1));
    }

    @Test
    public void reportsHandlerErrors() {
        more_apps screen = launch();
        Component button = new Component() {
        };
        screen.addToFormEnvironment(sym("Button1"), button);
        screen.addToFormEnvironment(sym("Button1$Click"), handler(new ArrayList<>(), new YailRuntimeError("bad list", "List Error")));
        screen.addToFormEnvironment(sym("Button1$LongClick"), handler(new ArrayList<>(), new IllegalStateException("boom")));
        EventDispatcher.registerEventForDelegation(screen, "Button1", "Click");
        EventDispatcher.registerEventForDelegation(screen, "Button1", "LongClick");

        assertFalse(EventDispatcher.dispatchEvent(button, "Click"));
        // A YailRuntimeError's error type becomes the alert title and its message the alert text.
        assertEquals("List Error", shadowOf(latestAlert()).getTitle().toString());
        assertEquals("bad list", shadowOf(latestAlert()).getMessage().toString());

        assertFalse(EventDispatcher.dispatchEvent(button, "LongClick"));
        // Any other exception is shown under the title "Runtime Error".
        assertEquals("Runtime Error", shadowOf(latestAlert()).getTitle().toString());
        assertEquals("boom", shadowOf(latestAlert()).getMessage().toString());
        assertEquals("End Application", latestAlert().getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
        latestAlert().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        // The dialog delivers the button click through the main looper; idling it runs the
        // listener that calls finish().
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());

        screen.sendError("no such file");
        screen.sendError(null);
        // sendError hands the text to RetValManager, which logs it under this tag; a null error is
        // logged as a null message.
        List<ShadowLog.LogItem> sent = ShadowLog.getLogsForTag("RetValManager");
        assertEquals("no such file", sent.get(0).msg);
        assertNull(sent.get(1).msg);
    }

    @Test
    public void liveModeAppliesTheScreenToTheRunningForm() {
        more_apps running = launch();
        // Setting another title first lets the later check prove that the live run set the title
        // again.
        running.Title("before");
        // With this registration removed, the later true result of dispatching Initialize can only
        // come from a registration made by the live run.
        EventDispatcher.unregisterEventForDelegation(running, "more_apps", "Initialize");
        WebViewer oldViewer = running.Web_Viewer1;
        runtime.$Stthis$Mnform$St = running;
        // With *this-form* pointing at the running screen and the repl flag true, the new instance
        // is expected to apply its definitions to that screen; the finally resets the flag so
        // later launches run normally.
        runtime.$Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.TRUE;
        more_apps sent;
        try {
            sent = new more_apps();
            sent.run();
        } finally {
            runtime.$Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;
        }

        assertEquals("more_apps", running.getTitle().toString());
        assertSame(sent.more_apps$Initialize, running.lookupInFormEnvironment(sym("more_apps$Initialize")));
        // The live run builds a new WebViewer in the running screen's layout, so its WebView sits
        // at index 1 behind the old one, and both the field and the binding move to it.
        assertNotSame(oldViewer, running.Web_Viewer1);
        assertSame(running.Web_Viewer1, running.lookupInFormEnvironment(sym("Web_Viewer1")));
        assertEquals(PAGE, shadowOf(webView(running, 1)).getLastLoadedUrl());
        webView(running, 1).loadUrl("about:blank");
        assertTrue(EventDispatcher.dispatchEvent(running, "Initialize"));
        assertEquals(PAGE, shadowOf(webView(running, 1)).getLastLoadedUrl());
    }

    @Test
    public void schemeCallersReachTheFormThroughItsProcedures() throws Throwable {
        more_apps screen = launch();
        SimpleSymbol unbound = sym("Unbound");

        // Scheme.apply takes the procedure and a list of its arguments, here a single symbol.
        assertSame(screen.Web_Viewer1, Scheme.apply.apply2(screen.lookup$Mnin$Mnform$Mnenvironment, LList.list1(sym("Web_Viewer1"))));
        // The second argument is what lookup returns when the symbol is unbound.
        assertEquals("default", Scheme.apply.apply2(screen.lookup$Mnin$Mnform$Mnenvironment, LList.list2(unbound, "default")));
        Scheme.apply.apply2(screen.add$Mnto$Mnform$Mnenvironment, LList.list2(unbound, 7));
        assertSame(Boolean.TRUE, Scheme.applyToArgs.apply2(screen.is$Mnbound$Mnin$Mnform$Mnenvironment, unbound));
        assertSame(Boolean.TRUE, screen.dispatchEvent.apply4(screen, "more_apps", "Initialize", new Object[0]));
        screen.dispatchGenericEvent.apply4(screen, "Initialize", Boolean.TRUE, new Object[0]);
        Scheme.applyToArgs.apply2(screen.process$Mnexception, new IllegalStateException("from scheme"));
        assertEquals("from scheme", shadowOf(latestAlert()).getMessage().toString());

        // A string where a symbol is expected is refused as the wrong type, and WrongType's number
        // names argument 1.
        WrongType wrongType = assertThrows(WrongType.class, () -> Scheme.applyToArgs.apply2(screen.lookup$Mnin$Mnform$Mnenvironment, "Web_Viewer1"));
        assertEquals(1, wrongType.number);
        // is-bound-in-form-environment takes one argument; a second one is refused with
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> Scheme.applyToArgs.apply3(screen.is$Mnbound$Mnin$Mnform$Mnenvironment, unbound, unbound));
    }

    @Test
    public void symbolAppendJoinsSymbolNames() {
        // The names "ab" and "cd" are joined to "abcd", and interning makes the result the same
        // symbol object.
        assertSame(misc.string$To$Symbol("abcd"), more_apps.symbolAppend(new Object[]{sym("ab"), sym("cd")}));
        // An element that is a string rather than a symbol fails its cast.
        assertThrows(ClassCastException.class, () -> more_apps.symbolAppend(new Object[]{"ab"}));
    }
}
