/*
 * Shows the new-user blind boxes in a vertical list, fed by CenterPresenter through the
 * ExclusiveHomeView callbacks. initData wires the adapter and layout manager, starts the first
 * load, then attaches the item click listener. showList either replaces the data or appends a
 * page, and switches the status view between empty and content. Tapping an item opens a web detail
 * page keyed by the box id. The back and action buttons pass a login check before they are
 * handled.
 */
package com.app.duolabox.ui.center;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.duolabox.R;
import com.app.duolabox.aop.login.CheckLoginAspect;
import com.app.duolabox.aop.login.LoginRequired;
import com.app.duolabox.base.core.BaseActivity;
import com.app.duolabox.navigation.ActivityNavigator;
import com.app.duolabox.bean.ExclusiveHomeListBean;
import com.app.duolabox.url.AppUrls;
import com.app.duolabox.ui.center.presenter.CenterPresenter;
import com.app.duolabox.ui.center.adapter.NewUserBoxAdapter;
import com.app.duolabox.ui.center.view.ExclusiveHomeView;
import com.app.duolabox.util.EmptyViewFactory;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.classic.common.MultipleStatusView;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 新人专区
 */

public class NewUserCenterActivity extends BaseActivity<CenterPresenter> implements ExclusiveHomeView {
    // Join points of the hand-woven @LoginRequired advice (CheckLoginAspect)
    private static final JoinPoint.StaticPart loginStaticPart = new Factory("NewUserCenterActivity.java", NewUserCenterActivity.class).makeSJP("method-execution",
            "1", "onClick", "com.app.duolabox.ui.center.NewUserCenterActivity", "android.view.View", "view", "", "void", 80);

    /**
     * Both view fields are filled by NewUserCenterActivity_ViewBinding from the ids in these
     * annotations and are set back to null on unbind.
     */
    @BindView(R.id.rv_integral)
    RecyclerView mRvIntegral;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView mMultipleStatusView;

    private NewUserBoxAdapter mAdapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        mAdapter = new NewUserBoxAdapter();
        mRvIntegral.setAdapter(mAdapter);
        mRvIntegral.setLayoutManager(new LinearLayoutManager(context));

        // Loads the new-user boxes with the loading dialog shown.
        presenter.refresh(true, true);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The item is looked up by position in the adapter's current data. A box with id
                // 12 opens webBaseUrl() + "blindDetail?blindboxId=12", with the box name as the
                // second argument.
                ActivityNavigator.openWeb(context, AppUrls.webBaseUrl() + "blindDetail?blindboxId=" + mAdapter.getData().get(position).getId(), mAdapter.getData().get(position).getName());
            }
        });
    }

    @Override
    public CenterPresenter createPresenter() {
        return new CenterPresenter();
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.action, R.id.back})
    @LoginRequired
    public void onClick(View view) {
        // The click is handled only when checkLogin returns true. On false the method returns
        // before the switch, so neither back nor action runs.
        if (!CheckLoginAspect.aspectOf().checkLogin(Factory.makeJP(loginStaticPart, this, this, view))) return;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.action:
                ActivityNavigator.openBoxGoods(context);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exclusive_home;
    }

    @Override
    public void showList(boolean isRefresh, boolean hasMore, List<ExclusiveHomeListBean> list) {
        // An empty first page swaps in the empty view.
        if (isRefresh) {
            // A null list and a list of size zero both count as empty.
            if (list == null || list.size() == 0) {
                mMultipleStatusView.showEmpty(EmptyViewFactory.createEmptyView(context), new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            } else {
                // showContent runs before the data is set, so a screen that was showing the empty
                // view switches back as soon as a non-empty first page arrives.
                mMultipleStatusView.showContent();
                mAdapter.setNewInstance(list);
            }
        } else {
            // Later pages are appended without touching the status view, so an empty later page
            // leaves the current content on screen.
            mAdapter.addData(list);
        }
    }

    @Override
    public void showStatus(int status) {
        // The status is only needed by the goods detail of the welfare page.
    }

}
