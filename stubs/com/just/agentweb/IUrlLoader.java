// Stand-in for AgentWeb's IUrlLoader (com.just.agentweb, not served): only the members this app calls.
package com.just.agentweb;

/** Loads pages into an AgentWeb's WebView. */
public interface IUrlLoader {
    void reload();
}
