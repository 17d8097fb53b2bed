/*
 * Shows a single loading indicator across the app, kept in a static field. A show request is
 * ignored while the indicator is still visible, so showing nests rather than stacks, and
 * dismissLoading always clears the field so the next show builds a fresh dialog. The three show
 * methods are layered defaults that all end in showLoadingWithListener.
 */
package com.app.duolabox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.app.duolabox.R;
import com.app.duolabox.util.DensityUtils;

public class LoadingDialog {
    private static Dialog loadingDialog;


    public static void dismissLoading() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Cleared in finally, so a dismiss that throws, for example because the window is
            // gone, does not block later loading dialogs.
            loadingDialog = null;
        }
    }


    public static boolean isLoadingShowing() {
        return loadingDialog != null && loadingDialog.isShowing();
    }

    public static void showLoading(Context context, String message) {

        // Defaults to cancelable with no cancel listener.
        showLoadingCancelable(context, message, true);
    }

    public static void showLoadingCancelable(Context context, String message, boolean cancelable) {
        showLoadingWithListener(context, message, cancelable, null);
    }

    public static void showLoadingWithListener(Context context, String message, boolean cancelable,
                                               DialogInterface.OnCancelListener onCancelListener) {
        // An indicator that is already visible keeps its old message; the new message is not
        // applied.
        if (isLoadingShowing()) {
            return;
        }
        loadingDialog = new Dialog(context, R.style.TranslucentFull);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        loadingDialog.setContentView(view);
        // Touching outside never cancels it, but the back key does when cancelable is true.
        loadingDialog.setCanceledOnTouchOutside(false);

        loadingDialog.setCancelable(cancelable);
        loadingDialog.setOnCancelListener(onCancelListener);
        TextView textView = loadingDialog.findViewById(R.id.text_message);
        // A null or empty message keeps whatever text the layout provides.
        if (!TextUtils.isEmpty(message)) {
            textView.setText(message);
        }

        WindowManager.LayoutParams layoutParams = loadingDialog.getWindow().getAttributes();
        // The window is a fixed 80dp square, converted to pixels for the given context.
        layoutParams.width = DensityUtils.dpToPx(context, 80.0f);
        layoutParams.height = DensityUtils.dpToPx(context, 80.0f);
        loadingDialog.getWindow().setAttributes(layoutParams);
        loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        loadingDialog.show();

    }

}
