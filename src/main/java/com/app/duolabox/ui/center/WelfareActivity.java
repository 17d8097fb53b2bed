/*
 * Shows the welfare boxes in a two-column grid fed by ExclusiveHomePresenter. initData starts two
 * separate requests, one for the list and one for a status value. showStatus stores that value in
 * type, and each item tap passes the box id and this type to the goods detail screen. The two
 * requests are not ordered, so a tap before the status arrives uses the starting value 0. The back
 * button goes through the same login check as other @LoginRequired clicks.
 */
package com.app.duolabox.ui.center;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.duolabox.R;
import com.app.duolabox.aop.login.CheckLoginAspect;
import com.app.duolabox.aop.login.LoginRequired;
import com.app.duolabox.base.core.BaseActivity;
import com.app.duolabox.bean.ExclusiveHomeListBean;
import com.app.duolabox.navigation.ActivityNavigator;
import com.app.duolabox.util.CollectionUtils;
import com.app.duolabox.ui.center.presenter.ExclusiveHomePresenter;
import com.app.duolabox.ui.center.adapter.NewUserBoxAdapter;
import com.app.duolabox.ui.center.view.ExclusiveHomeView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class WelfareActivity extends BaseActivity<ExclusiveHomePresenter> implements ExclusiveHomeView {
    // Join points of the hand-woven @LoginRequired advice (CheckLoginAspect)
    private static final JoinPoint.StaticPart loginStaticPart = new Factory("WelfareActivity.java", WelfareActivity.class).makeSJP("method-execution",
            "1", "onClick", "com.app.duolabox.ui.center.WelfareActivity", "android.view.View", "view", "", "void", 80);

    @BindView(R.id.rv_integral)
    RecyclerView mRvIntegral;

    private NewUserBoxAdapter mAdapter;

    /**
     * Holds the last value from showStatus and starts at 0. It is read only when an item is
     * tapped, not when the list is drawn.
     */
    private int type = 0;

    @Override
    public void initData(Bundle savedInstanceState) {
        mAdapter = new NewUserBoxAdapter();
        mRvIntegral.setAdapter(mAdapter);
        mRvIntegral.setLayoutManager(new GridLayoutManager(context, 2));

        presenter.loadList(true, true);
        presenter.loadStatus();

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                ActivityNavigator.openGoodsDetailWithStatus(context, mAdapter.getData().get(position).getId(), type);
            }
        });
    }

    @Override
    public ExclusiveHomePresenter createPresenter() {
        return new ExclusiveHomePresenter();
    }

    @SuppressLint("NonConstantResourceId")
    @LoginRequired
    @OnClick({R.id.back})
    public void onClick(View view) {
        // The method returns early when checkLogin gives false. Otherwise back is the only handled
        // id, and it closes the screen.
        if (!CheckLoginAspect.aspectOf().checkLogin(Factory.makeJP(loginStaticPart, this, this, view))) return;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_welfare;
    }

    @Override
    public void showList(boolean isRefresh, boolean hasMore, List<ExclusiveHomeListBean> page) {
        if (isRefresh) {
            // A null or empty first page is skipped, so the adapter keeps the items it already
            // has.
            if (!CollectionUtils.isEmpty(page)) {
                mAdapter.setNewInstance(page);
            }
        } else {
            mAdapter.addData(page);
        }
    }

    @Override
    public void showStatus(int type) {
        this.type = type;
    }
}
