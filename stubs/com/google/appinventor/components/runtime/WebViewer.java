// Stand-in for App Inventor's WebViewer (not served): an Android WebView in its screen's layout.
package com.google.appinventor.components.runtime;

import android.webkit.WebView;
import android.widget.LinearLayout;

public class WebViewer implements Component {
    private final WebView webView;

    public WebViewer(Form container) {
        webView = new WebView(container);
        container.layout.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    /** Sets the home page and goes there. */
    public void HomeUrl(String url) {
        webView.loadUrl(url);
    }

    public void GoToUrl(String url) {
        webView.loadUrl(url);
    }
}
