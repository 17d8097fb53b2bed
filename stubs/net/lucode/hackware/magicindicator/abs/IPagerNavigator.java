// Stand-in for MagicIndicator's IPagerNavigator (not served): only the members this app's indicator needs.
package net.lucode.hackware.magicindicator.abs;

/** What a MagicIndicator shows: it gets attached to the indicator and receives the pager events. */
public interface IPagerNavigator {
    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
