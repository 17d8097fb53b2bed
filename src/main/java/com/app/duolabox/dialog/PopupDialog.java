package com.app.duolabox.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A PopupWindow set up through PopupBuilder, shown in the window of an anchor view.
 */
public class PopupDialog {

    private final PopupWindow popupWindow;

    private PopupDialog(PopupBuilder builder) {
        popupWindow = new PopupWindow(builder.context);
        // The builder's content view is used as is. It must be set before build().
        popupWindow.setContentView(builder.contentView);
        popupWindow.setWidth(builder.width);
        popupWindow.setHeight(builder.height);
        // A focusable popup also takes key events, so the back key closes it.
        popupWindow.setFocusable(builder.focusable);
        // Replaces the theme's popup frame: the content view draws the visible background. A
        // background is still needed for the back key to reach the window on older versions.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(builder.outsideTouchable);
        if (!builder.outsideTouchable) {
            // A focusable popup closes itself on a touch outside its window even when it is not
            // outside-touchable; swallowing those touches keeps it open.
            popupWindow.setTouchInterceptor((v, event) -> isOutside(v, event));
        }
    }

    /**
     * Treats a touch as outside in two cases: ACTION_OUTSIDE, or a down event beyond the decor
     * view's bounds.
     */
    private static boolean isOutside(View decorView, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            return true;
        }
        // Bounds are half-open. With width 300, x = -1 and x = 300 are outside, and x = 299 is
        // inside.
        return event.getAction() == MotionEvent.ACTION_DOWN
                && (event.getX() < 0 || event.getX() >= decorView.getWidth()
                || event.getY() < 0 || event.getY() >= decorView.getHeight());
    }

    /**
     * Shows the popup in the anchor's window, placed by gravity (for example Gravity.BOTTOM docks
     * it to the bottom of the screen) and then moved by the offsets. Does nothing while showing.
     */
    public void showAt(View anchor, int xOff, int yOff, int gravity) {
        // A second call while showing is ignored, so gravity or offsets passed then have no
        // effect.
        if (popupWindow.isShowing()) {
            return;
        }
        popupWindow.showAtLocation(anchor, gravity, xOff, yOff);
    }

    public void dismiss() {
        // Calling this when the popup is not showing does nothing.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public static class PopupBuilder {
        private final Context context;
        private View    contentView;
        /**
         * Without setSize, the popup sizes itself to its content.
         */
        private int     width  = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int     height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean outsideTouchable;
        /**
         * Both flags default to false. The popup is then not focusable, and the interceptor
         * swallows outside touches.
         */
        private boolean focusable;

        public PopupBuilder(Context context) {
            this.context = context;
        }

        /**
         * 宽高，可用 MATCH_PARENT / WRAP_CONTENT 或像素值
         */
        public PopupBuilder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public PopupBuilder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        /**
         * 点击外部是否关闭
         */
        public PopupBuilder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public PopupBuilder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public PopupDialog build() {
            return new PopupDialog(this);
        }
    }
}
