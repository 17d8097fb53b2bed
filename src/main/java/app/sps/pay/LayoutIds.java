/*
 * Exposes one layout resource id from the app's R class under this package.
 */
package app.sps.pay;

public final class LayoutIds {
    public static final int tip_pop = com.app.duolabox.R.layout.tip_pop;
}
