/*
 * Shows a full-screen tip PopupWindow on an Activity's window and dismisses it again. One static
 * popupWindow holds the current tip, so showTip first dismisses any tip still showing before it
 * builds a new one. dismissPopup closes whatever that field refers to. The category chooses the
 * layout: 1 hides the cancel button and divider and binds only commit, while 2 keeps both buttons
 * and sets outside touches on. The caller's ButtonInitializer supplies the click behaviour.
 */
package app.sps.pay.popup;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.sps.pay.DrawableIds;
import app.sps.pay.LayoutIds;
import app.sps.pay.StyleIds;
import app.sps.pay.ViewIds;
import app.sps.pay.util.StringUtils;

public class TipPopup {
    private static final String TAG = "a";
    /**
     * Called by showTip to attach click handling; cancelButton is null for category 1.
     */
    public interface ButtonInitializer {
        void bindButtons(TextView cancelButton, TextView commitButton);
    }
    public static PopupWindow popupWindow;

    public static void dismissPopup(Context context) {
        // The context must be an Activity, and finishing activities are skipped so no popup is
        // touched after teardown.
        if (context == null || ((Activity) context).isFinishing()) {
            return;
        }

        try {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        } catch (Exception e) {
            Log.e(TAG,"关闭mypopWindown异常：" + e.getMessage());
        }
    }

    public static void showTip(Context context, String title, String message,
                               int popupCategory, ButtonInitializer extraInitializer) {
        try {
            if (context == null || ((Activity) context).isFinishing()) {
                return;
            }
            dismissPopup(context);
            LayoutInflater Inflater = LayoutInflater.from(context);
            View popup = Inflater.inflate(LayoutIds.tip_pop, null);
            TextView titleView = popup.findViewById(ViewIds.title);
            // A blank title leaves the layout's own title text unchanged.
            if (!StringUtils.isBlank(title)) {
                titleView.setText(title);
            }

            ((TextView) popup.findViewById(ViewIds.content)).setText(message);

            android.widget.TextView commitBt = popup.findViewById(ViewIds.commitBt);
            android.widget.TextView cancelBt = popup.findViewById(ViewIds.cancelBt);
            View line3 = popup.findViewById(ViewIds.line3);
            // With cancel hidden, commit gets a rounded-bottom background so it stands alone.
            if (popupCategory == 1) {
                commitBt.setBackgroundResource(DrawableIds.round_rectangle_bottom_white_selector);
                cancelBt.setVisibility(View.GONE);
                line3.setVisibility(View.GONE);
            }

            popupWindow = new PopupWindow(popup,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            popupWindow.setFocusable(true);// 获取焦点
            popupWindow.setAnimationStyle(StyleIds.popWindow_animation);// 设置动画

            // Any category other than 1 or 2 calls no ButtonInitializer, so its buttons get no
            // click handlers.
            if (popupCategory == 1) {
                popupWindow.setOutsideTouchable(false);
                extraInitializer.bindButtons(null, commitBt);
            }
            else if (popupCategory == 2){
                popupWindow.setOutsideTouchable(true);
                extraInitializer.bindButtons(cancelBt, commitBt);
            }
            popupWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.CENTER_HORIZONTAL,0, 0);
        }
        catch (Exception e) {
            Log.e(TAG,"exception:" + e.getMessage());
            e.printStackTrace();
        }
    }

}
