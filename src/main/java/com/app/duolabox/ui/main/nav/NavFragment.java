/*
 * Bottom navigation bar with five tabs that swaps content fragments inside a container owned by
 * the host. The host calls setup with a context, a FragmentManager, a container id and an optional
 * reselect listener. setup first removes every other fragment from that manager, then selects the
 * home tab. Each button creates its fragment the first time it is selected and keeps it, so later
 * switches only hide the old fragment and show the new one, and each tab keeps its state. Taps and
 * selectTabByIndex both go through selectButton, which reports a second tap on the current tab to
 * the listener instead of switching.
 */
package com.app.duolabox.ui.main.nav;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.duolabox.R;
import com.app.duolabox.base.core.BaseFragment;
import com.app.duolabox.base.core.BasePresenter;
import com.app.duolabox.event.AppEvents;
import com.app.duolabox.ui.goods.fragment.NewExchangeZoneFragment;
import com.app.duolabox.ui.goods.fragment.ShoppingMallFragment;
import com.app.duolabox.ui.main.fragment.HomeFragment;
import com.app.duolabox.ui.main.fragment.MineFragment;
import com.app.duolabox.ui.main.fragment.TransactionFragment;

import java.util.List;

/**
 * 自定义导航Fragment
 */

public class NavFragment extends BaseFragment {
    @BindView(R.id.nav_item_home)
    NavigationButton mNavItemHome;
    @BindView(R.id.nav_item_shopping_mall)
    NavigationButton mNavItemShoppingMall;
    @BindView(R.id.nav_item_transaction)
    NavigationButton mNavItemTransaction;
    @BindView(R.id.nav_item_me)
    NavigationButton mNavItemMe;

    @BindView(R.id.nav_item_exchange_zone)
    NavigationButton mNavItemExchangeZone;
    /**
     * Set only in setup. switchFragment uses it to create tab fragments, so no tab can be selected
     * before setup runs.
     */
    private Context mContext;
    //fragment管理者
    private FragmentManager mFragmentManager;
    //fragment 容器，即放置fragment的父容器
    private int mContainerId;
    //当前导航
    private NavigationButton mCurrentButton;
    private TabReselectListener mListener;

    /**
     * 移除非自己维护的Fragment
     */
    private void removeStaleFragments() {

        // Clears every fragment the manager already holds, except this one. Each button's fragment
        // starts as null, so any fragment left in the manager would stay attached next to the ones
        // switchFragment adds.
        FragmentTransaction transaction = mFragmentManager.beginTransaction();

        List<Fragment> fragments = mFragmentManager.getFragments();
        if (transaction == null || fragments == null || fragments.size() == 0) {
            return;
        }
        boolean dirty = false;
        for (Fragment fragment : fragments) {
            // Skips this fragment in case the navigation bar is held by the same manager, and
            // skips null entries in the list.
            if (fragment == this || fragment == null) {
                continue;
            }
            transaction.remove(fragment);
            dirty = true;
        }
        // commitNow applies the removal at once, so it is finished before selectButton in setup
        // starts its own transaction for the home tab.
        if (dirty) {
            //移除非自己维护的Fragment
            transaction.commitNow();
        }
    }

    /**
     * 点击事件
     * 选择导航指定Fragment
     */
    private void selectButton(@NonNull NavigationButton navigationButton) {
        //判断当前是否已经选择了
        NavigationButton oldButton = null;
        // Example: Home is current and Home is tapped, so the listener is told and nothing
        // switches. If Mine is tapped instead, Home is deselected, Mine is selected, the fragments
        // are switched and mCurrentButton becomes Mine. On the first selection oldButton stays
        // null, so only an add happens.
        if (mCurrentButton != null) {
            //拿到旧的NavigationButton
            oldButton = mCurrentButton;
            if (oldButton == navigationButton) {
                //如果点击的是同一个Tab，通知外部
                notifyTabReselected(oldButton);
                return;
            }
            //切换为Un选中转台
            oldButton.setSelected(false);
        }
        //把当前Nav设置为选中状态
        navigationButton.setSelected(true);
        //交易显示
        switchFragment(oldButton, navigationButton);
        //赋值并记录
        mCurrentButton = navigationButton;
    }

    /**
     * 抽取具体交易Fragment的工作
     *
     * @param oldButton 切换前显示的Fragment
     * @param newButton 切换需要显示的Fragment
     */
    private void switchFragment(NavigationButton oldButton, NavigationButton newButton) {
        // Hides the old fragment and shows or adds the new one in a single transaction, so the two
        // never appear together or both vanish.
        FragmentTransaction ft = mFragmentManager.beginTransaction();

        if (oldButton != null && oldButton.getFragment() != null) {
            //把显示的隐藏
            ft.hide(oldButton.getFragment());
        }
        if (newButton != null) {
            //之前是否被add到Fragment到FragmentManager中了
            if (newButton.getFragment() == null) {
                //反射出Fragment实例 ....newInstance
                Fragment fragment = Fragment.instantiate(mContext, newButton.getClx().getName(), null);
                // The tag is the fragment's class name, taken from NavigationButton.getTag.
                ft.add(mContainerId, fragment, newButton.getTag());
                newButton.setFragment(fragment);
            } else {
                //之前使用隐藏模式，那么就设置为显示
                ft.show(newButton.getFragment());
            }
        }
        ft.commit();
    }

    /**
     * 二次点击底部按钮所做的工作
     */
    private void notifyTabReselected(@NonNull NavigationButton button) {
        // The listener is optional. When it is null, a second tap on the current tab does nothing.
        if (mListener != null) {
            mListener.onTabReselected(button);
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_nav_layout;
    }

    /**
     * Ties each button to its icon, title and fragment class. This must happen before setup,
     * because switchFragment reads getClx and getTag from the button.
     */
    @Override
    public void initWidgets() {
        //这里使用自定义转台
        mNavItemHome.configure(R.drawable.selector_tab_home, R.string.tab_home, HomeFragment.class);
        mNavItemShoppingMall.configure(R.drawable.selector_tab_shopping_mall, R.string.tab_shopping_mall, ShoppingMallFragment.class);
        mNavItemExchangeZone.configure(R.drawable.selector_tab_exchange_zone, R.string.tab_exchange_zone, NewExchangeZoneFragment.class);
        mNavItemTransaction.configure(R.drawable.selector_tab_transaction, R.string.tab_transaction, TransactionFragment.class);
        mNavItemMe.configure(R.drawable.selector_tab_me, R.string.tab_me, MineFragment.class);
    }

    @Override
    public void initData() {

    }

    /**
     * Index 0 to 4 selects Home, Shopping mall, Exchange zone, Transaction and Me, in that order.
     * Any other value does nothing. Index 0 always fires refreshHome, even when Home is already
     * current and selectButton only reports a reselection.
     */
    public void selectTabByIndex(int index) {
        switch (index) {
            case 0:
                selectButton(mNavItemHome);
                //刷新
                AppEvents.refreshHome();
                break;
            case 1:
                selectButton(mNavItemShoppingMall);
                break;
            case 2:
                selectButton(mNavItemExchangeZone);
                break;
            case 3:
                selectButton(mNavItemTransaction);
                break;
            case 4:
                selectButton(mNavItemMe);
                break;
        }
    }

    /**
     * Must run after the views are bound and initWidgets has run, because it selects mNavItemHome
     * right away.
     */
    public void setup(@NonNull final Context context, @NonNull final FragmentManager fragmentManager, final int containerId, TabReselectListener listener) {
        this.mContext = context;
        this.mFragmentManager = fragmentManager;
        this.mContainerId = containerId;
        this.mListener = listener;
        //移除多余的Fragment
        removeStaleFragments();
        //点击默认
        selectButton(mNavItemHome);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings, which sets the five button fields back to null.
        unbinder.unbind();
    }

    /**
     * All five tab ids come here. The instanceof check guards the cast before the button goes to
     * selectButton.
     */
    @OnClick({R.id.nav_item_home, R.id.nav_item_shopping_mall, R.id.nav_item_transaction, R.id.nav_item_me, R.id.nav_item_exchange_zone})
    public void onViewClicked(View view) {
        if (view instanceof NavigationButton) {
            NavigationButton navigationButton = (NavigationButton) view;
            selectButton(navigationButton);
        }
    }

    /**
     * 再按一次
     */
    public interface TabReselectListener {
        /**
         * Called with the button that was tapped again while it was already the current tab.
         */
        void onTabReselected(NavigationButton button);
    }
}
