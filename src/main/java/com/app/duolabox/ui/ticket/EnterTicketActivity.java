/*
 * Hosts two ticket list pages in a ViewPager under a tab indicator. Each page is a
 * UserEnterTicketFragment that loads its own list, so the activity has no presenter and only wires
 * the pages, their titles and the indicator together in initData.
 */
package com.app.duolabox.ui.ticket;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.app.duolabox.R;
import com.app.duolabox.base.core.BaseActivity;
import com.app.duolabox.base.core.BasePresenter;
import com.app.duolabox.ui.ticket.fragment.UserEnterTicketFragment;
import com.app.duolabox.ui.transaction.adapter.CustomPageAdapter;
import com.app.duolabox.util.TabIndicatorHelper;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class EnterTicketActivity extends BaseActivity {
    @BindView(R.id.m_indicator)
    MagicIndicator mIndicator;
    @BindView(R.id.m_view_page)
    ViewPager mViewPage;

    private void initTicketPages() {
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        titles.add("可使用");
        titles.add("已使用");
        // Titles and fragments pair up by index, and the string passed to each fragment becomes
        // the type field of that page's list request.
        fragments.add(UserEnterTicketFragment.newInstance("0"));
        fragments.add(UserEnterTicketFragment.newInstance("1"));
        // 设置页面
        CustomPageAdapter pageAdapter = new CustomPageAdapter(getSupportFragmentManager(), fragments, titles);
        mViewPage.setAdapter(pageAdapter);
        // With two pages the limit is 1, so both fragments stay alive and switching tabs does not
        // rebuild the other list.
        mViewPage.setOffscreenPageLimit(fragments.size() - 1);
        TabIndicatorHelper.setupIndicator(context, mIndicator, mViewPage, titles);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initTicketPages();

    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter here, because loading happens in each fragment's own presenter.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.enter_ticket_activity;
    }
}
