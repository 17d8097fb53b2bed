/*
 * One vlayout section that shows count copies of a fixed layout under one layout helper and one
 * view type. Nothing is bound to the rows, so the inflated layout shows its static content.
 */
package com.app.duolabox.base.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * vlayout的一段：固定布局、条数和类型
 */
public class BaseDelegateAdapter extends DelegateAdapter.Adapter<BaseViewHolder> {

    private final Context context;
    private final LayoutHelper layoutHelper;
    private final int layoutId;
    private final int count;
    private final int viewType;

    /**
     * A count of 0 gives an empty section.
     */
    public BaseDelegateAdapter(Context context, LayoutHelper layoutHelper, @LayoutRes int layoutId, int count, int viewType) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.layoutId = layoutId;
        this.count = count;
        this.viewType = viewType;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Ignores the viewType argument and always inflates layoutId; attachToRoot is false so the
        // RecyclerView attaches the row itself.
        return new BaseViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    /**
     * Left empty because the rows carry no data; subclasses may override it to fill views.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same type, whatever its index.
        return viewType;
    }
}
