/*
 * Message centre screen that shows a list with pull-to-refresh and load-more. Both gestures and
 * the first load go through requestMessages to the presenter, which hands results back through
 * showMessages. A refresh replaces the list, or shows an empty placeholder when nothing comes
 * back. A load-more adds to the end of the list. Tapping an item asks the presenter to mark it
 * read and opens the detail screen for that message.
 */
package com.app.duolabox.ui.message;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.duolabox.R;
import com.app.duolabox.base.core.BaseActivity;
import com.app.duolabox.bean.MessageBean;
import com.app.duolabox.navigation.ActivityNavigator;
import com.app.duolabox.ui.message.view.MessageView;
import com.app.duolabox.util.EmptyViewFactory;
import com.app.duolabox.ui.message.adapter.MessageAdapter;
import com.app.duolabox.ui.message.presenter.MessagePresenter;
import com.classic.common.MultipleStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * @desc 消息中心
 */
public class MessageActivity extends BaseActivity<MessagePresenter> implements MessageView {

    @BindView(R.id.rvMessages)
    RecyclerView rvMessages;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mMultipleStatusView)
    MultipleStatusView mMultipleStatusView;

    /**
     * Created in initData before the first request, so showMessages can always reach it.
     */
    private MessageAdapter adapter;

    /**
     * 请求消息列表
     *
     * @param isRefresh 是否刷新
     */
    private void requestMessages(boolean isRefresh) {
        // True means a refresh and false means load more. The flag goes to the presenter
        // unchanged.
        presenter.loadMessages(isRefresh);
    }

    /**
     * View 层显示消息列表
     */
    @Override
    public void showMessages(List<MessageBean> messageList,boolean isRefresh, boolean enableLoadMore) {
        if (isRefresh) {
            // A null or empty result on refresh shows a full-screen placeholder with a fixed text
            // and image in place of the list. It still finishes the refresh so the spinner stops.
            if (messageList == null||messageList.size()==0)  {
                mMultipleStatusView.showEmpty(EmptyViewFactory.createPlaceholderView(context, "\u6682\u65e0\u6d88\u606f", R.mipmap.du_pic_negative), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                refreshLayout.finishRefresh();
            } else {
                mMultipleStatusView.showContent();
                adapter.setNewInstance(messageList);
                refreshLayout.finishRefresh();
            }
        } else {
            // Load-more adds the page to the end of the list and stops only the load-more
            // indicator.
            adapter.addData(messageList);
            refreshLayout.finishLoadMore();
        }
        // Runs after either branch. When it is false, pull-up loading is turned off until a later
        // call turns it on again.
        refreshLayout.setEnableLoadMore(enableLoadMore);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        adapter = new MessageAdapter();
        //初始化RecyclerView
        rvMessages.setLayoutManager(new LinearLayoutManager(context));
        rvMessages.setAdapter(adapter);
        //设置条目点击事件
        adapter.setOnItemClickListener((adapter, view, position) -> {
            //跳转到消息详情，并标记为已读
            MessageBean message = MessageActivity.this.adapter.getItem(position);
            // The read request goes out before the detail screen opens. It uses only the message
            // id.
            presenter.readNotice(message.getId());
            ActivityNavigator.openMessageDetail(context, message);
        });

        // One listener sends a pull-down to a refresh and a pull-up to a load-more request.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestMessages(true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestMessages(false);
            }
        });
        //请求消息列表
        requestMessages(true);
    }

    @Override
    public MessagePresenter createPresenter() {
        return new MessagePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }
}
