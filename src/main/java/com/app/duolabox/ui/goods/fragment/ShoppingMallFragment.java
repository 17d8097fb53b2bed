/*
 * Shows the shop page: a search bar, an optional classification button, and a tab strip with one
 * pager page per top-level category. initData asks the presenter for categories, and
 * showCategories turns its answer into tabs and child fragments while keeping the list for the
 * classification button. The classification click passes a single-click check built from a join
 * point and the cached SingleClick annotation before navigating. The search bar click goes through
 * ShoppingMallSearchClickListener. The selected tab title is drawn larger than the others.
 */
package com.app.duolabox.ui.goods.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.duolabox.R;
import com.app.duolabox.aop.singleclick.ClickUtils;
import com.app.duolabox.aop.singleclick.SingleClick;
import com.app.duolabox.aop.singleclick.SingleClickAspect;
import com.app.duolabox.base.core.BaseFragment;
import com.app.duolabox.base.core.BaseFragmentPagerAdapter;
import com.app.duolabox.bean.CategoryFirstBean;
import com.app.duolabox.navigation.ActivityNavigator;
import com.app.duolabox.ui.goods.presenter.CategoryListPresenter;
import com.app.duolabox.ui.goods.view.CategoryListView;
import com.app.duolabox.util.DensityUtils;
import com.app.duolabox.util.PrefUtils;
import com.app.duolabox.widget.SearchLayout;
import com.flyco.tablayout.SlidingTabLayout;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 商城
 */
public class ShoppingMallFragment extends BaseFragment<CategoryListPresenter> implements CategoryListView {

    /**
     * Set by the static block below; it describes the onClick call that each join point is built
     * for.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private static Annotation ajc$anno$0;

    /**
     * Receives one fragment per tab from addChildFragments; nothing in this class clears it.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private BaseFragmentPagerAdapter pagerAdapter;

    @BindView(R.id.slBox)
    SearchLayout mSlBox;
    @BindView(R.id.stlTabLayout)
    SlidingTabLayout mStlTabLayout;
    @BindView(R.id.llTop)
    LinearLayout mLlTop;
    @BindView(R.id.vpGoods)
    ViewPager mVpGoods;
    @BindView(R.id.tvClassification)
    TextView mTvClassification;
    /**
     * Null until showCategories receives a non-null list; the classification click passes it on as
     * it is.
     */
    private List<CategoryFirstBean> categories;

    static {
        ajc$preClinit();
    }

    /**
     * Fragment i is built from categories.get(i), so tabs must match categories in size and order,
     * which holds because showCategories builds tabs from that same list.
     */
    private void addChildFragments(List<String> tabs) {
        for (int i = 0; i < tabs.size(); i++) {
            fragments.add(ShoppingMallChildFragment.newInstance(categories.get(i)));
        }
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("ShoppingMallFragment.java", ShoppingMallFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.app.duolabox.ui.goods.fragment.ShoppingMallFragment", "android.view.View", "view", "", "void"), 117);
    }

    private static final void onClickInternal(ShoppingMallFragment fragment, View view, JoinPoint joinPoint) {
        // Only tvClassification is handled; any other id does nothing.
        switch (view.getId()) {
            case R.id.tvClassification:
                ActivityNavigator.openGoodsClassification(fragment.context, fragment.categories);
                break;
        }
    }

    // Single-click advice: runs the click only for ignored views or when the click interval has passed
    private static final void onClickInternal$advice(ShoppingMallFragment fragment, View view, JoinPoint joinPoint,
            SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint, SingleClick annotation) {
        View clickedView = null;
        for (int i = 0; i < proceedingJoinPoint.getArgs().length; i++) {
            Object obj = proceedingJoinPoint.getArgs()[i];
            if (obj instanceof View) {
                clickedView = (View) obj;
            }
        }
        // Without a view argument there is nothing to check, so the click is dropped.
        if (clickedView == null) {
            return;
        }
        if (annotation.ignoreView().length > 0) {
            int[] ignoreIds = annotation.ignoreView();
            for (int ignoreId : ignoreIds) {
                if (clickedView.getId() == ignoreId) {
                    onClickInternal(fragment, view, proceedingJoinPoint);
                    return;
                }
            }
        }
        // For views not in ignoreView, ClickUtils alone decides from the view and clickIntervals
        // whether this click gets through.
        if (ClickUtils.passesClickInterval(clickedView, annotation.clickIntervals())) {
            onClickInternal(fragment, view, proceedingJoinPoint);
        }
    }

    @Override
    public void showCategories(List<CategoryFirstBean> categories) {
        // A null list is ignored and leaves earlier tabs in place; an empty list builds no tabs.
        if (null != categories) {
            this.categories = categories;
            List<String> tabs = new ArrayList<>();
            for(CategoryFirstBean item : categories){
                tabs.add(item.getName());
            }
            if (tabs.size() > 0) {
                addChildFragments(tabs);

                // The pager adapter and the tab layout get the same title array, so tab i labels
                // page i.
                pagerAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), fragments, tabs.toArray(new String[tabs.size()]));
                mVpGoods.setAdapter(pagerAdapter);
                // With the limit equal to the tab count, every page stays alive once created; with
                // 4 categories all 4 child fragments are kept.
                mVpGoods.setOffscreenPageLimit(tabs.size());
                mStlTabLayout.setViewPager(mVpGoods, tabs.toArray(new String[tabs.size()]));
                // Page 0 is shown first without onPageSelected firing, so its title gets the
                // selected style here; onPageSelected later changes only the size, so the bold
                // text on tab 0 stays.
                mStlTabLayout.getTitleView(0).setTextSize(20);
                mStlTabLayout.getTitleView(0).getPaint().setFakeBoldText(true);
            }
        }
    }

    @Override
    public void initData() {
        presenter.loadCategoryList();
    }

    @Override
    public void initWidgets() {
        // When the module is hidden the classification button is removed and the search box margin
        // grows from 8 dp to 16 dp.
        if (PrefUtils.isModuleHidden()){
            mTvClassification.setVisibility(View.GONE);
            mSlBox.setEditTextSearchMargin(DensityUtils.dpToPx(16));
        }else {
            mSlBox.setEditTextSearchMargin(DensityUtils.dpToPx(8));
            mTvClassification.setVisibility(View.VISIBLE);
        }
        mSlBox.setOnContentClickListener(new ShoppingMallSearchClickListener(this));
        adjustTopPadding(mLlTop);
        mVpGoods.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The selected title gets size 20 and every other title 16, the same 20 that
                // showCategories gives the first tab.
                for (int i = 0; i < mStlTabLayout.getTabCount(); i++) {
                    if (i == position) {
                        mStlTabLayout.getTitleView(i).setTextSize(20);
                    } else {
                        mStlTabLayout.getTitleView(i).setTextSize(16);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public CategoryListPresenter createPresenter() {
        return new CategoryListPresenter();
    }

    @SingleClick
    @OnClick({R.id.tvClassification})
    public void onClick(View view) {
        try {
            JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            ProceedingJoinPoint linkClosureAndJoinPoint = (ProceedingJoinPoint) makeJP;
            // The SingleClick annotation is read by reflection on the first click and taken from
            // the static field afterwards.
            Annotation preInitAnnotation = ajc$anno$0;
            if (preInitAnnotation == null) {
                preInitAnnotation = ShoppingMallFragment.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                ajc$anno$0 = preInitAnnotation;
            }
            onClickInternal$advice(this, view, makeJP, aspect, linkClosureAndJoinPoint, (SingleClick) preInitAnnotation);
        } catch (Throwable thrown) {
            // rethrow$ throws any Throwable unchanged, checked ones included, because its cast to
            // T is unchecked.
            throw rethrow$(thrown);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_shopping_mall;
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
