/*
 * Handles a tap on one member of a single attribute group and then recomputes the state of every
 * group. It toggles the tapped member and rebuilds the shared SkuSelector's selected list from
 * each adapter's selection. Then, for each member of each group, it builds the key the selection
 * would have if that member were chosen and looks it up in the SKU map, marking the member 0
 * (selectable), 1 (selected) or 2 (unavailable). Once all adapters are refreshed it calls the
 * listener so the dialog can update prices.
 */
package com.app.duolabox.dialog.sku;

import android.util.Log;

import com.app.duolabox.bean.sku.BaseSkuModel;
import com.app.duolabox.bean.sku.ProductModel;
import com.app.duolabox.dialog.sku.adapter.SkuAdapter;

import java.util.ArrayList;
import java.util.List;

public class SkuSelectionHandler implements SkuAdapter.OnItemClickListener2 {

    /**
     * Shared with the dialog and with the handlers of the other groups. adapter is the one group
     * this handler serves.
     */
    private SkuSelector skuManager;
    private SkuAdapter adapter;

    private OnSelectionChangedListener listener;

    public interface OnSelectionChangedListener {
        void onSelectionChanged();
    }

    public SkuSelectionHandler(SkuSelector skuManager, SkuAdapter adapter, OnSelectionChangedListener listener) {
        this.skuManager = skuManager;
        this.adapter = adapter;
        this.listener = listener;
    }

    /**
     * position indexes into this handler's adapter items.
     */
    @Override
    public void onItemClick(int position) {
        Log.d("TAG", "position==============" + position);
        List<ProductModel.AttributesEntity.AttributeMembersEntity> cache = new ArrayList<>();

        // Tapping the selected member clears the group's selection. Tapping any other member makes
        // it the only selected member of the group.
        for (ProductModel.AttributesEntity.AttributeMembersEntity item : adapter.getItems()) {
            if (item.equals(adapter.getItems().get(position))) {
                if (item.getStatus() == 1) {
                    item.setStatus(0);
                    adapter.setSelected(null);
                } else {
                    item.setStatus(1);
                    adapter.setSelected(item);
                }
            } else {
                item.setStatus(0);
            }
        }

        // Rebuilt in adapter order, with at most one member per group.
        skuManager.getSelectedAttributes().clear();
        for (int i = 0; i < skuManager.getAdapters().size(); i++) {
            if (skuManager.getAdapters().get(i).getSelected() != null) {
                skuManager.getSelectedAttributes().add(skuManager.getAdapters().get(i).getSelected());
            }
        }

        // Decides each member's status as if the user chose it, with every other group's current
        // selection kept.
        for (int j = 0; j < skuManager.getAdapters().size(); j++) {
            for (ProductModel.AttributesEntity.AttributeMembersEntity item : skuManager.getAdapters().get(j).getItems()) {
                if (item.equals(skuManager.getAdapters().get(j).getSelected())) {
                    item.setStatus(1);
                } else {
                    item.setStatus(0);
                }
                cache.clear();
                cache.add(item);

                Log.d("TAG", "selected=" + skuManager.getSelectedAttributes().toString());
                // The candidate goes in first. The bubble sort swaps only on a strictly greater
                // group id, so it is stable and the candidate stays first within its own group.
                cache.addAll(skuManager.getSelectedAttributes());

                //冒泡排序
                for (int i = 0; i < cache.size() - 1; i++) {
                    for (int k = 0; k < cache.size() - 1 - i; k++) {
                        if (cache.get(k).getGroupId() > cache.get(k + 1).getGroupId()) {
                            ProductModel.AttributesEntity.AttributeMembersEntity temp = cache.get(k);
                            cache.set(k, cache.get(k + 1));
                            cache.set(k + 1, temp);
                        }
                    }
                }

                // 去掉同组的重复项
                for (int i = 0; i < cache.size() - 1; i++) {
                    for (int k = 0; k < cache.size() - 1 - i; k++) {
                        // Removing adjacent members of the same group keeps the candidate and
                        // drops the selection it would replace. For example, with selections Red
                        // (group 1) and L (group 2) and candidate Blue (group 1), the list is
                        // [Blue, Red, L], Red is removed, and the key becomes Blue;L.
                        if (cache.get(k).getGroupId() == cache.get(k + 1).getGroupId()) {
                            cache.remove(k + 1);
                        }
                    }
                }

                Log.d("TAG", "cache==" + cache.toString());

                StringBuffer key = new StringBuffer();
                for (ProductModel.AttributesEntity.AttributeMembersEntity value : cache) {
                    key.append(value.getValue()).append(";");
                }
                // Drops the trailing ";". The list always holds at least the candidate.
                String skuKey = key.substring(0, key.length() - 1);
                Log.e("TAG", "skuKey = " + skuKey);

                // A combination that does not exist or has no stock left is disabled.
                BaseSkuModel sku = skuManager.getSkuMap().get(skuKey);
                // This check runs after the selection marking. A selected member whose combination
                // is missing or out of stock therefore ends with status 2, while its adapter still
                // reports it as selected.
                if (sku != null && sku.getStock() > 0) {
                    item.setStatus(item.getStatus() == 1 ? 1 : 0);
                } else {
                    item.setStatus(2);
                }
            }

            // Redraws the group only after all of its members' statuses are final.
            skuManager.getAdapters().get(j).notifyDataSetChanged();
        }

        // In the dialog this is refreshPrice, so it runs only after every group has been redrawn.
        if (listener != null) {
            listener.onSelectionChanged();
        }
    }
}
