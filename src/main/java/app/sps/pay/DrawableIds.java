/*
 * Exposes one drawable resource id from the app's R class under this package.
 */
package app.sps.pay;

public final class DrawableIds {
    public static final int round_rectangle_bottom_white_selector = com.app.duolabox.R.drawable.round_rectangle_bottom_white_selector;
}
