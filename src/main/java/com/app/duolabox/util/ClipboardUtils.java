/*
 * Copies a string to the system clipboard as plain text under the fixed label "Label", replacing
 * the previous primary clip.
 */
package com.app.duolabox.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardUtils {
    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData textCd = ClipData.newPlainText("Label",text);
        clipboard.setPrimaryClip(textCd);
    }
}
