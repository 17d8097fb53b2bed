/*
 * Bottom-sheet dialog that hosts the pay password input view. The constructor builds the dialog
 * and shows it immediately, so creating an instance is the same as opening it. Callers then wire
 * up input through getPayPassView() and close the dialog with dismiss().
 */
package com.app.duolabox.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;

import com.app.duolabox.R;
import com.app.duolabox.widget.payPassword.PayPassView;

public class PayPasswordDialog {
    private AlertDialog dialog;
    private Context context;
    private int dialogTheme ;
    private View contentView;
    private Window window;
    public PayPasswordDialog(Context context){
        this.context = context;
        dialogTheme = R.style.PayPassWordDialog;
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_pay_password, null);
        dialog =  new AlertDialog.Builder(this.context, dialogTheme).create();
        dialog.setCancelable(true);
        // The window is configured only after show(). The AlertDialog builds its own layout when
        // it is first shown, and setting the window content afterwards replaces that layout with
        // the password view.
        dialog.show();
        dialog.getWindow().setDimAmount(0.4f);
        window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(false);
        window.setWindowAnimations(R.style.AnimBottom);
        window.setGravity(Gravity.BOTTOM);
    }

    public void dismiss(){
        // Nulls the references only when the dialog was showing, so repeated calls do nothing.
        if(dialog!=null && dialog.isShowing()){
            dialog.dismiss();
            dialog = null;
            window = null;
        }
    }

    /**
     * Looks the view up in the inflated content, which is kept after dismiss.
     */
    public PayPassView getPayPassView(){
        return contentView.findViewById(R.id.pay_pass);
    }


}
