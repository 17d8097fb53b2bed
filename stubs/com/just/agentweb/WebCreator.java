// Stand-in for AgentWeb's WebCreator (com.just.agentweb, not served): only the members this app calls.
package com.just.agentweb;

import android.webkit.WebView;

/** Gives access to the WebView an AgentWeb created. */
public interface WebCreator {
    WebView getWebView();
}
