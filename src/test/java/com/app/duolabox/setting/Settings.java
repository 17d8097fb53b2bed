package com.app.duolabox.setting;

import android.app.Dialog;

import com.app.duolabox.AppScreens;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What the settings tests share: finding a dialog or toast by its text. */
final class Settings {

    private Settings() {
    }

    /** Waits for a showing dialog that has the text among its visible texts. */
    static Dialog dialogWith(String text) {
        // A one-slot array lets the lambda hand back the dialog it matched. The first dialog that
        // is still showing and has the text wins.
        Dialog[] found = new Dialog[1];
        AppScreens.waitFor(() -> {
            // getShownDialogs also lists dialogs that were shown and have since been dismissed, so
            // each one's isShowing is checked.
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && AppScreens.visibleTexts(d.getWindow().getDecorView()).contains(text)) {
                    found[0] = d;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /**
     * Waits for a toast with the text. ToastUtils reuses one toast for short toasts, and screens left open by
     * earlier tests may toast into it: good for a message shown right away, not for one after a reply.
     */
    static void waitForToast(String text) {
        AppScreens.waitFor(() -> ShadowToast.showedToast(text));
    }
}
