/*
 * Shows one attribute group's members as tappable labels in a RecyclerView. Each row's look comes
 * from its entity's status. Taps are reported only as positions through OnItemClickListener2, so
 * the listener's owner decides what a tap means, updates statuses and refreshes the adapter. The
 * selected member is only stored and read back through setSelected and getSelected; binding never
 * reads it.
 */
package com.app.duolabox.dialog.sku.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.duolabox.R;
import com.app.duolabox.bean.sku.ProductModel;

import java.util.List;

public class SkuAdapter extends RecyclerView.Adapter<SkuAdapter.SkuViewHolder> {

    private List<ProductModel.AttributesEntity.AttributeMembersEntity> items;
    private ProductModel.AttributesEntity.AttributeMembersEntity selected;
    /**
     * Read at click time, so a listener set after binding still receives taps; while it is null,
     * taps are ignored.
     */
    OnItemClickListener2 listener;

    public SkuAdapter(List<ProductModel.AttributesEntity.AttributeMembersEntity> items) {
        this.items = items;
    }

    public List<ProductModel.AttributesEntity.AttributeMembersEntity> getItems() {
        return items;
    }

    public ProductModel.AttributesEntity.AttributeMembersEntity getSelected() {
        return selected;
    }

    @Override
    public void onBindViewHolder(SkuViewHolder holder, int position) {
        // Both calls run on every bind because a recycled holder still carries the previous row's
        // text, state and click handler.
        holder.bind(items.get(position));
        holder.bindClickListener(position);
    }

    @Override
    public SkuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_sku, parent, false);
        return new SkuViewHolder(view);
    }

    public void setSelected(ProductModel.AttributesEntity.AttributeMembersEntity selected) {
        this.selected = selected;
    }

    public void setListener(OnItemClickListener2 listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of failing.
        return items == null ? 0 : items.size();
    }

    class SkuViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        public SkuViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.sku_item_title);
        }

        public void bindClickListener(int position) {
            // The handler sits on the TextView rather than the whole row, and it reports the
            // position captured when the row was bound.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onItemClick(position);
                }
            });
        }

        public void bind(ProductModel.AttributesEntity.AttributeMembersEntity entity) {
            textView.setText(entity.getValue());
            Log.d("TAG","entity.getStatus="+entity.getStatus());
            // Status 0 shows the item as unselected, status 1 as selected and status 2 as
            // disabled.
            switch (entity.getStatus()) {
                case 0:
                    textView.setEnabled(true);
                    textView.setSelected(false);
                    break;
                case 1:
                    textView.setEnabled(true);
                    textView.setSelected(true);
                    break;
                case 2:
                    // A disabled TextView does not turn taps into clicks, so disabled members do
                    // not reach the listener.
                    textView.setEnabled(false);
                    textView.setSelected(false);
                    break;
            }
        }
    }

    public interface OnItemClickListener2 {
        void onItemClick(int position);
    }
}
