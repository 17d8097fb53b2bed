package com.app.duolabox.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 标签流式布局
 * <p>
 * A FlowLayout whose children come from a TagAdapter; tapping a tag reports its position to the
 * OnTagClickListener.
 */
public class TagFlowLayout extends FlowLayout {

    private TagAdapter<?> adapter;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows the adapter's current items and follows its later changes.
     */
    public void setAdapter(TagAdapter<?> tagAdapter) {
        if (adapter != null) {
            // Detached, so the old adapter's later changes no longer rebuild this layout.
            adapter.setOnDataChangedListener(null);
        }
        adapter = tagAdapter;
        if (adapter != null) {
            adapter.setOnDataChangedListener(this::refreshTags);
        }
        // Runs even for a null adapter, which just clears the tags.
        refreshTags();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    /**
     * Rebuilds every tag from the adapter.
     */
    private void refreshTags() {
        // Every refresh discards all tag views and asks the adapter for new ones; nothing is
        // reused.
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = createTagView(adapter, i);
            final int position = i;
            tagView.setOnClickListener(v -> {
                if (onTagClickListener != null) {
                    // The result says whether the click was handled; nothing else acts on a tag
                    // click, so it is not used further.
                    onTagClickListener.onTagClick(v, position, this);
                }
            });
            addView(tagView);
        }
    }

    /**
     * The type parameter ties the item to its adapter, which a TagAdapter<?> alone cannot do.
     */
    private <T> View createTagView(TagAdapter<T> tagAdapter, int position) {
        return tagAdapter.getView(this, position, tagAdapter.getItem(position));
    }

    /**
     * 标签点击回调
     */
    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}
