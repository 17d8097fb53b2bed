package com.app.duolabox.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.a.f_2;
import com.scwang.smart.refresh.layout.c.h;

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
        this.D(new h() {
            @Override
            public void a(@NonNull f_2 refreshLayout) {
                if (listener != null) {
                    listener.onRefresh(refreshLayout);
                }
                //防止长时间不刷新，自动结束刷新
                refreshLayout.a(5000);//5秒后结束刷新
            }

            @Override
            public void b(@NonNull f_2 refreshLayout) {
                if (listener != null) {
                    listener.onLoadMore(refreshLayout);
                }
                //防止长时间不刷新，自动结束刷新
                refreshLayout.b(5000);//5秒后结束刷新
            }
        });
    }

    public void setOnAutoRefreshLoadMoreListener(AutoRefreshLoadMoreListener listener) {
        this.listener = listener;
    }

    public interface AutoRefreshLoadMoreListener {
        void onRefresh(f_2 refreshLayout);

        void onLoadMore(f_2 refreshLayout);
    }
}
