/*
 * Declares one callback, onNavChanged, with no arguments or result.
 */
package com.app.duolabox.ui.main.nav;

public interface Refreshable {
    void onNavChanged();
}
