/*
 * RecyclerView that swaps visibility with a separate empty view. It registers one observer on
 * whichever adapter is set. When that adapter reports a full data change, the observer shows the
 * empty view and hides the list if there are no items, or the reverse otherwise.
 */
package com.app.duolabox.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewEmptySupport extends RecyclerView {


    private View emptyView;

    public RecyclerViewEmptySupport(@NonNull Context context) {
        super(context);
    }

    public RecyclerViewEmptySupport(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewEmptySupport(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only onChanged is overridden, so toggling follows notifyDataSetChanged; range notifications
     * such as item inserts don't trigger it. Nothing happens until both an adapter and an empty
     * view are set.
     */
    private AdapterDataObserver adapterDataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            Adapter adapter = getAdapter();
            if (adapter != null && emptyView != null) {
                if (adapter.getItemCount() == 0) {
                    emptyView.setVisibility(VISIBLE);
                    setVisibility(GONE);
                } else {
                    emptyView.setVisibility(GONE);
                    setVisibility(VISIBLE);
                }
            }
        }
    };

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // Unregistering from the previous adapter first means its later changes no longer toggle
        // these views.
        Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(adapterDataObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(adapterDataObserver);
        }
    }

    /**
     * Only stores the view; visibilities are updated at the next onChanged call.
     */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }
}
