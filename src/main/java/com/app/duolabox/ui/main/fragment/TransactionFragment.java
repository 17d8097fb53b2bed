/*
 * Shows a screen with a title bar and a tab indicator over a two-page ViewPager, where each page
 * is its own child fragment. All setup happens in initWidgets(), and initData() does nothing.
 */
package com.app.duolabox.ui.main.fragment;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.app.duolabox.R;
import com.app.duolabox.base.core.BaseFragment;
import com.app.duolabox.base.core.BasePresenter;
import com.app.duolabox.ui.main.presenter.TransactionPresenter;
import com.app.duolabox.ui.transaction.adapter.CustomPageAdapter;
import com.app.duolabox.ui.transaction.fragment.TransactionDlFragment;
import com.app.duolabox.ui.transaction.fragment.TransactionEnterTicketFragment;
import com.app.duolabox.util.TabIndicatorHelper;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TransactionFragment extends BaseFragment<BasePresenter> {

    @BindView(R.id.layout_title)
    TextView mLayoutTitle;

    @BindView(R.id.indicator)
    MagicIndicator mIndicator;
    @BindView(R.id.view_page)
    ViewPager mViewPage;

    @Override
    public BasePresenter createPresenter() {
        return new TransactionPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_transaction;
    }

    @Override
    public void initWidgets() {
        initTitleBar(mLayoutTitle);
        initTabs();
    }

    /**
     * Titles and fragments sit in parallel lists that the adapter and the indicator pair by index,
     * so a new tab needs an entry in both at the same position.
     */
    private void initTabs() {
        List<String> sTabValues = new ArrayList<>();
        List<Fragment> mFragments = new ArrayList<>();
        sTabValues.add("哆啦宝");
        sTabValues.add("入场券");

        mFragments.add(new TransactionDlFragment());
        mFragments.add(new TransactionEnterTicketFragment());

        // The child fragment manager makes this fragment, not the activity, own the pages.
        CustomPageAdapter pageAdapter = new CustomPageAdapter(getChildFragmentManager(), mFragments, sTabValues);

        mViewPage.setAdapter(pageAdapter);
        // With two pages this is 1, so both pages stay alive and keep their state across tab
        // switches.
        mViewPage.setOffscreenPageLimit(mFragments.size() - 1);
        TabIndicatorHelper.setupIndicator(context, mIndicator, mViewPage, sTabValues);
    }

    @Override
    public void initData() {

    }
}
