// Stand-in for AgentWeb's PreAgentWeb (com.just.agentweb, not served): only the members this app calls.
package com.just.agentweb;

/** A created AgentWeb that has not loaded a page yet. */
public class PreAgentWeb {
    private final AgentWeb mAgentWeb;

    PreAgentWeb(AgentWeb agentWeb) {
        mAgentWeb = agentWeb;
    }

    /** Loads the URL (nothing is loaded for a null or empty one) and returns the AgentWeb. */
    public AgentWeb go(String url) {
        if (url != null && !url.isEmpty()) {
            mAgentWeb.getWebCreator().getWebView().loadUrl(url);
        }
        return mAgentWeb;
    }
}
