package com.app.duolabox.widget.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the tag views of a TagFlowLayout. Holds the items; setData or notifyDataChanged makes
 * the attached layout rebuild all its tags.
 *
 * @param <T> item type
 */
public abstract class TagAdapter<T> {

    private List<T> data = new ArrayList<>();
    private OnDataChangedListener onDataChangedListener;

    /**
     * 创建第position个标签，返回的View由TagFlowLayout添加
     */
    public abstract View getView(FlowLayout parent, int position, T t);

    public int getCount() {
        // setData(null) is allowed and shows no tags.
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        // There is no bounds check; positions must lie in 0 to getCount() - 1.
        return data.get(position);
    }

    /**
     * 替换数据并刷新布局
     */
    public void setData(List<T> data) {
        // The list is kept, not copied, so later changes to it show only after notifyDataChanged.
        this.data = data;
        notifyDataChanged();
    }

    /**
     * 通知TagFlowLayout重新创建标签
     */
    public void notifyDataChanged() {
        // Before any layout is attached this does nothing; setAdapter reads the data when it
        // attaches anyway.
        if (onDataChangedListener != null) {
            onDataChangedListener.onChanged();
        }
    }

    /**
     * Set by TagFlowLayout.setAdapter; an adapter serves one layout at a time.
     */
    void setOnDataChangedListener(OnDataChangedListener listener) {
        onDataChangedListener = listener;
    }

    interface OnDataChangedListener {
        void onChanged();
    }
}
