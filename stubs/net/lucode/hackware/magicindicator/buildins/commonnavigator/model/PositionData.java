// Stand-in for MagicIndicator's PositionData (not served): only the members the navigator and indicator need.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

/** Where one tab title sits in the navigator (pixels): its whole box and its text. */
public class PositionData {
    public int mLeft;
    public int mTop;
    public int mRight;
    public int mBottom;
    public int mContentLeft;
    public int mContentRight;

    public int horizontalCenter() {
        return mLeft + (mRight - mLeft) / 2;
    }
}
