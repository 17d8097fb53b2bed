/*
 * Connects a MagicIndicator to a ViewPager, with one scaling title per entry in tabTitles and a
 * rounded line that follows paging. The adapter supplies the tab count, the line indicator and
 * each title view. Tapping a title sets the pager's current item, and ViewPagerHelper.bind feeds
 * the pager's scroll and selection events back into the indicator. The adapter keeps using the
 * given list, so its size should match the pager's page count.
 */
package com.app.duolabox.util;

import android.content.Context;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.app.duolabox.R;
import com.app.duolabox.widget.ScaleTransitionPagerTitleView;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * Tab指示器
 */
public class TabIndicatorHelper {

    public static void setupIndicator(Context context, MagicIndicator indicator, ViewPager viewPager, List<String> tabTitles) {

        CommonNavigator commonNavigator = new CommonNavigator(context);
        // A pivot of 0.5 keeps the selected title toward the horizontal centre when the navigator
        // scrolls.
        commonNavigator.setScrollPivotX(0.5f);
        commonNavigator.setAdjustMode(true);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // A null list gives zero tabs, so no title views are requested.
                return tabTitles == null ? 0 : tabTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // Accelerating the start edge and decelerating the end edge makes the line stretch
                // ahead and then catch up while moving between tabs.
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 3));
                linePagerIndicator.setYOffset(UIUtil.dip2px(context, 1));
                linePagerIndicator.setMode(1);
                // A radius far above the 3dp line height rounds both ends fully.
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 100));
                linePagerIndicator.setColors(ContextCompat.getColor(context, R.color.indicator_color));
                return linePagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(tabTitles.get(index));
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.gryNo2_color));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.gryNo1_color));
                // Each lambda captures its own index, so each title selects its own page.
                simplePagerTitleView.setOnClickListener(view -> viewPager.setCurrentItem(index));
                return simplePagerTitleView;
            }
        });

        indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(indicator, viewPager);
    }


}
