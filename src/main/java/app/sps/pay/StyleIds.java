/*
 * Exposes one style resource id from the app's R class under this package.
 */
package app.sps.pay;

public final class StyleIds {
    public static final int popWindow_animation = com.app.duolabox.R.style.popWindow_animation;
}
