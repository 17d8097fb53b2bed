/*
 * Shows a two-pane category browser. The left list holds first-level categories from the
 * "categories" intent extra, and the right three-column grid holds the selected category's
 * second-level entries. Selecting a left item scrolls that item toward the middle and asks the
 * presenter for the category detail. The presenter answers through showCategoryDetail, which
 * rebuilds the grid's optional cover header, its items and its spacing decoration. Tapping a grid
 * cell opens the goods list for that entry's id, and tapping the search box opens search.
 */
package com.app.duolabox.ui.goods;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.app.duolabox.R;
import com.app.duolabox.base.core.BaseActivity;
import com.app.duolabox.bean.CategoryFirstBean;
import com.app.duolabox.bean.CategoryFirstDetail;
import com.app.duolabox.navigation.ActivityNavigator;
import com.app.duolabox.ui.goods.adapter.ClassificationLeftAdapter;
import com.app.duolabox.ui.goods.adapter.ClassificationRightAdapter;
import com.app.duolabox.ui.goods.presenter.CategoryDetailPresenter;
import com.app.duolabox.ui.goods.view.CategoryDetailView;
import com.app.duolabox.util.DensityUtils;
import com.app.duolabox.util.StringUtils;
import com.app.duolabox.util.image.ImageLoader;
import com.app.duolabox.widget.ItemDecoration.GridItemDecoration;
import com.app.duolabox.widget.SearchLayout;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类
 */

public class GoodsClassificationActivity extends BaseActivity<CategoryDetailPresenter> implements CategoryDetailView {


    @BindView(R.id.sl_box)
    SearchLayout mSlBox;
    @BindView(R.id.rv_left)
    RecyclerView mRvLeft;
    @BindView(R.id.rv_right)
    RecyclerView mRvRight;

    private ClassificationLeftAdapter leftAdapter;
    private ClassificationRightAdapter rightAdapter;

    private View headerView;
    private ImageView headerImage;
    /**
     * Null when the intent carries no "categories" extra; setupLeftCategories then leaves the left
     * list empty.
     */
    private List<CategoryFirstBean> categories;

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_classification;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        adjustViewPadding(mSlBox);
        // Both views are bound before initData runs. The adapters are created before
        // setupLeftCategories so that both exist when item 0 is selected.
        categories = getIntent().getParcelableArrayListExtra("categories");
        setupSearch();
        setupLeftAdapter();
        setupRightAdapter();
        setupLeftCategories();
    }

    private void setupSearch() {
        mSlBox.setOnContentClickListener(new DebouncedClickListener(this));
    }

    private void setupLeftAdapter() {
        leftAdapter = new ClassificationLeftAdapter();
        mRvLeft.setLayoutManager(new LinearLayoutManager(this));
        mRvLeft.setAdapter(leftAdapter);
        leftAdapter.setSelectListener(new ClassificationLeftAdapter.OnCategorySelectedListener() {
            @Override
            public void onCategorySelected(int position, CategoryFirstBean categoryFirstBean) {
                // The detail request uses the id of the adapter's item at that position, not the
                // bean passed to the callback.
                centerLeftItem(position);
                presenter.loadCategoryDetail(leftAdapter.getItem(position).getId());
            }
        });
    }

    private void setupRightAdapter() {
        rightAdapter = new ClassificationRightAdapter();
        // Stable ids, zero animation durations and no change animations let a full setNewInstance
        // swap redraw the grid in place, without cells fading or sliding.
        rightAdapter.setHasStableIds(true);
        mRvRight.getItemAnimator().setAddDuration(0);
        mRvRight.getItemAnimator().setChangeDuration(0);
        mRvRight.getItemAnimator().setMoveDuration(0);
        mRvRight.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) mRvRight.getItemAnimator()).setSupportsChangeAnimations(false);
        mRvRight.setLayoutManager(new GridLayoutManager(context, 3));
        mRvRight.setAdapter(rightAdapter);
        rightAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Opens the goods list with mode 2 and the id of the tapped second-level item.
                ActivityNavigator.openGoodsList(context, 2, rightAdapter.getItem(position).getId());
            }
        });
    }


    private void setupLeftCategories() {
        if (categories != null) {
            leftAdapter.setNewInstance(categories);
            // Only reached when the extra was present, so an empty-screen launch never selects
            // anything.
            leftAdapter.selectItem(0);
        }
    }

    /**
     * Scrolls the left list so the selected row's top lands at mid-height. Example: position 7
     * with first visible 4 gives child index 3; a top of 600 in a list 1000 high gives 600 - 500 =
     * 100, a scroll of 100 down. A row that is not attached gives getChildAt an out-of-range
     * index, which returns null, so nothing scrolls.
     */
    private void centerLeftItem(int position) {
        int firstItemVisible = ((LinearLayoutManager) mRvLeft.getLayoutManager()).findFirstVisibleItemPosition();
        int skipItems = position - firstItemVisible;
        View itemView = mRvLeft.getChildAt(skipItems);
        if (itemView != null) {
            int scrollDistance = itemView.getTop() - mRvLeft.getHeight() / 2;
            mRvLeft.smoothScrollBy(0, scrollDistance);
        }
    }


    @Override
    public void showCategoryDetail(CategoryFirstDetail categoryFirstDetail) {
        // A null detail clears the header here and the grid further down.
        if (categoryFirstDetail != null && StringUtils.allStringsNotEmpty(categoryFirstDetail.getCoverUrl())) {
            // The header is inflated once and reused for every later category. It is inflated with
            // no parent because the adapter attaches it.
            if (headerView == null) {
                headerView = LayoutInflater.from(context).inflate(R.layout.layout_classification_header, null);
                headerImage = headerView.findViewById(R.id.iv_image);
            }
            // Adding the header only when none exists keeps it from stacking when several
            // categories with covers are shown in a row.
            if (!rightAdapter.hasHeaderLayout()) {
                rightAdapter.addHeaderView(headerView);
            }
            ImageLoader.loadImageWithRadius(Glide.with(context), headerImage, categoryFirstDetail.getCoverUrl(), 8);
        } else {
            // A null detail or an empty cover URL drops the header, so a cover-less category shows
            // only the grid.
            if (rightAdapter.hasHeaderLayout()) {
                rightAdapter.removeAllHeaderView();
            }
        }
        // A null detail or a null list resets the grid to empty instead of leaving the previous
        // category's items.
        if (categoryFirstDetail != null && categoryFirstDetail.getGoodsCategoryTwoList() != null) {
            rightAdapter.setNewInstance(categoryFirstDetail.getGoodsCategoryTwoList());
        } else {
            rightAdapter.setNewInstance(new ArrayList<>());
        }
        // Only one decoration is kept. The old one is removed first, because the header count it
        // was built with may have changed between 0 and 1.
        if (mRvRight.getItemDecorationCount() != 0) {
            mRvRight.removeItemDecorationAt(0);
        }
        Log.d("TAG", "headLayout=" + rightAdapter.getHeaderLayoutCount());
        // The decoration gets 16dp of spacing and the current header count, so the spacing is laid
        // out with the header's position in mind.
        mRvRight.addItemDecoration(new GridItemDecoration(DensityUtils.dp2px(context, 16.0F), true, rightAdapter.getHeaderLayoutCount()));

        // Each new category starts from the top of the grid.
        mRvRight.smoothScrollToPosition(0);
    }


    @Override
    public CategoryDetailPresenter createPresenter() {
        return new CategoryDetailPresenter();
    }

}
