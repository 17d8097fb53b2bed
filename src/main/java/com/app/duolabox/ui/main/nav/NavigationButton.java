/*
 * One bottom-tab button: a FrameLayout holding an inflated icon and title, plus the tab's fragment
 * class, its tag and the fragment created for it. configure sets the icon, the title, the colours
 * and the class. NavFragment later stores the created fragment through setFragment. setSelected
 * passes the selected state down to the icon and the title, so their selectors follow it.
 */
package com.app.duolabox.ui.main.nav;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.app.duolabox.R;

/**
 * 底部导航按钮封装
 */

public class NavigationButton extends FrameLayout {
    //要显示的Fragment
    private Fragment fragment = null;
    //点击Tab对应的class
    private Class<?> fragmentClass;
    private ImageView icon;
    private TextView label;
    /**
     * Set from the fragment class name in configure and returned by the getTag override.
     * NavFragment uses it as the fragment transaction tag.
     */
    private String tag;

    public NavigationButton(@NonNull Context context) {
        super(context);
        initView();
    }

    public NavigationButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public NavigationButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {

        // Passing true for attachToRoot adds the inflated children straight into this FrameLayout.
        // That is why findViewById below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_common_nav_button, this, true);
        icon = findViewById(R.id.nav_iv_icon);
        label = findViewById(R.id.nav_tv_title);
        TextView redPoint = findViewById(R.id.nav_tv_dot);
    }

    /**
     * A ColorStateList uses the first row that matches. Pressed uses the checked colour, selected
     * uses the checked colour, and not-selected uses the unchecked one. Example: a tab that is
     * pressed but not selected matches row 0 and shows the checked colour.
     */
    private void applyColors(int colorChecked,int colorUnChecked) {
        int[][] state = new int[3][];
        state[0] = new int[]{android.R.attr.state_pressed};
        state[1] = new int[]{android.R.attr.state_selected};
        state[2] = new int[]{-android.R.attr.state_selected};

        int[] colors = new int[]{colorChecked, colorChecked,colorUnChecked};
        //返回状态管理器
        ColorStateList colorList = new ColorStateList(state, colors);
        label.setTextColor(colorList);
    }

    public void configure(@DrawableRes int resIcon, @StringRes int resTitle, Class<?> fragment) {
        //填充Label和图片
        icon.setImageResource(resIcon);
        // Selected or pressed text is opaque black. Otherwise it is black with alpha 0x66, about
        // 40% opacity.
        applyColors(Color.parseColor("#000000"), 0x66000000);
        label.setText(resTitle);
        fragmentClass = fragment;
        // The class must not be null, because getName would throw a NullPointerException.
        tag = fragment.getName();
    }

    public Class<?> getClx() {
        return fragmentClass;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Passes the state to the icon and the label, so their own state-based drawables and text
     * colours change with it.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        icon.setSelected(selected);
        label.setSelected(selected);
    }

    /**
     * Replaces View.getTag and returns the class-name string instead of any object set with
     * setTag.
     */
    @Override
    public String getTag() {
        return tag;
    }
}
