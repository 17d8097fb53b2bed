/*
 * Lists the user's usable boxes with pull-to-refresh and shows an empty view when the list comes
 * back empty. The presenter loads the list on every resume and on each refresh, then answers
 * through showUsableBoxes, which ends the refresh and fills the adapter. Tapping an item's
 * open-box view opens a web page for that box's id. When the screen is destroyed, it asks the home
 * screen to refresh.
 */
package com.app.duolabox.ui.goods;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.duolabox.R;
import com.app.duolabox.base.core.BaseActivity;
import com.app.duolabox.bean.UserUsableBoxListBean;
import com.app.duolabox.url.AppUrls;
import com.app.duolabox.event.AppEvents;
import com.app.duolabox.navigation.ActivityNavigator;
import com.app.duolabox.util.CollectionUtils;
import com.app.duolabox.util.EmptyViewFactory;
import com.app.duolabox.ui.goods.adapter.UsableBoxAdapter;
import com.app.duolabox.ui.goods.presenter.UsableBoxPresenter;
import com.app.duolabox.ui.goods.view.UsableBoxView;
import com.app.duolabox.widget.AutoSmartRefreshLayout;
import com.classic.common.MultipleStatusView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

public class UsableBoxActivity extends BaseActivity<UsableBoxPresenter> implements UsableBoxView {
    @BindView(R.id.rv_usable_box)
    RecyclerView mRvUsableBox;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.refresh_layout)
    AutoSmartRefreshLayout mRefreshLayout;

    private UsableBoxAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_usable_box;
    }

    private void setupViews() {
        mRvUsableBox.setLayoutManager(new LinearLayoutManager(context));
        adapter = new UsableBoxAdapter();
        mRvUsableBox.setAdapter(adapter);
        // Child clicks reach the listener only for ids registered here, so tv_open_box must be
        // added before the check below can fire.
        adapter.addChildClickViewIds(R.id.tv_open_box);
        adapter.setOnItemChildClickListener((baseAdapter, view, position) -> {
            if (view.getId() == R.id.tv_open_box) {
                // position indexes the adapter's current data, so the id is that of the tapped
                // row. For id "42", the page opened is webBaseUrl followed by
                // "openBlind?blindboxId=42".
                String id = adapter.getData().get(position).getBlindboxId();
                ActivityNavigator.openWeb(context, AppUrls.webBaseUrl() + "openBlind?blindboxId=" + id, "盲盒");
            }
        });
        // Load-more is disabled, so onLoadMore stays empty and each load replaces the whole list.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnAutoRefreshLoadMoreListener(new AutoSmartRefreshLayout.AutoRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.loadUsableBoxes();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });
    }

    @Override
    public void showUsableBoxes(List<UserUsableBoxListBean> boxList) {
        // Refresh is finished before the branch so the indicator stops whether or not boxes
        // arrived.
        mRefreshLayout.finishRefresh();
        if (CollectionUtils.isEmpty(boxList)) {
            // -1 is MATCH_PARENT, so the empty view fills the status view both ways. The adapter
            // is not touched here and keeps its previous data behind the empty view.
            mMultipleStatusView.showEmpty(EmptyViewFactory.createEmptyView(context), new ViewGroup.LayoutParams(-1, -1));
        } else {
            mMultipleStatusView.showContent();
            adapter.setList(boxList);
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setupViews();
    }

    @Override
    public UsableBoxPresenter createPresenter() {
        return new UsableBoxPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, on every destroy of this screen, whether or not any box was
        // opened.
        AppEvents.refreshHome();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in initData reloads the list each time the screen returns to
        // the foreground, such as after the web page opened for a box.
        presenter.loadUsableBoxes();
    }
}
