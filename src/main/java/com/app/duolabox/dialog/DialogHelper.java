/*
 * Static builders for the app's AlertDialogs, styled with NormalDialog. createConfirmDialog
 * returns a configured builder without showing it, so the caller can adjust it and then call
 * show() or create().
 */
package com.app.duolabox.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.app.duolabox.R;

public class DialogHelper {


    public static AlertDialog.Builder createConfirmDialog(Context context,
                                                          String title,
                                                          String content,
                                                          String positiveText,
                                                          String negativeText,
                                                          boolean cancelable,
                                                          DialogInterface.OnClickListener positiveClick,
                                                          DialogInterface.OnClickListener negativeClick) {
        // A null click listener still gives a button that dismisses the dialog, as AlertDialog
        // buttons do.
        AlertDialog.Builder builder = createBuilder(context)
                .setCancelable(cancelable)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(positiveText, positiveClick)
                .setNegativeButton(negativeText, negativeClick);

        return builder;

    }

    public static AlertDialog.Builder createBuilder(Context context) {
        return new AlertDialog.Builder(context, R.style.NormalDialog);
    }

}
