/*
 * A SmartRefreshLayout that installs its own refresh and load-more listener in each constructor
 * and forwards every event to an optional caller listener. After forwarding, it schedules the
 * refresh or load-more to finish 5000 ms later. The indicator therefore stops even if the caller
 * never finishes it.
 */
package com.app.duolabox.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public class AutoSmartRefreshLayout extends SmartRefreshLayout {

    private AutoRefreshLoadMoreListener listener;

    public AutoSmartRefreshLayout(Context context) {
        super(context);
        initListener();
    }

    public AutoSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListener();
    }

    private void initListener() {
        // Calling setOnRefreshLoadMoreListener again would replace this wrapper and drop the
        // forwarding and the timed finish; callers use setOnAutoRefreshLoadMoreListener instead.
        this.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (listener != null) {
                    listener.onRefresh(refreshLayout);
                }
                //防止长时间不刷新，自动结束刷新
                refreshLayout.finishRefresh(5000);//5秒后结束刷新
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (listener != null) {
                    listener.onLoadMore(refreshLayout);
                }
                //防止长时间不刷新，自动结束刷新
                refreshLayout.finishLoadMore(5000);//5秒后结束刷新
            }
        });
    }

    /**
     * May be null or set later; events that arrive while it is null only get the timed finish.
     */
    public void setOnAutoRefreshLoadMoreListener(AutoRefreshLoadMoreListener listener) {
        this.listener = listener;
    }

    public interface AutoRefreshLoadMoreListener {
        void onRefresh(RefreshLayout refreshLayout);

        void onLoadMore(RefreshLayout refreshLayout);
    }
}
