/*
 * Holds the state of an attribute picker: the expanded SKU map, one SkuAdapter per attribute
 * group, and the members chosen so far. Callers fill adapters and selectedAttributes through the
 * getters. getSelectedSku turns the selection into a ";"-joined key in the format
 * SkuCombination.generateSkuMap produces, then looks it up in skuMap.
 */
package com.app.duolabox.dialog.sku;

import com.app.duolabox.bean.sku.BaseSkuModel;
import com.app.duolabox.bean.sku.ProductModel;
import com.app.duolabox.dialog.sku.adapter.SkuAdapter;
import com.app.duolabox.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SkuSelector {

    Map<String,BaseSkuModel> skuMap;//所有的SKU
    List<SkuAdapter> adapters = new ArrayList<>();
    List<ProductModel.AttributesEntity.AttributeMembersEntity> selectedAttributes = new ArrayList<>();//选中的属性


    public boolean isComplete() {
        // Compares only sizes, so it relies on there being one adapter per group and at most one
        // selected member per group.
        return selectedAttributes.size() == adapters.size();
    }

    public List<SkuAdapter> getAdapters() {
        return adapters;
    }

    public Map<String,BaseSkuModel> getSkuMap() {
        return skuMap;
    }

    public BaseSkuModel getSelectedSku() {
        if (selectedAttributes == null || selectedAttributes.size() == 0) return null;
        //先排序
        for (int i = 0; i < selectedAttributes.size()-1; i++) {
            // Bubble sort by groupId ascending, done in place, so the key does not depend on tap
            // order. For example, size L (group 2) then red (group 1) becomes "red;L". The new
            // order is also visible through getSelectedAttributes.
            for (int j = 0; j < selectedAttributes.size()-1-i; j++) {
                if (selectedAttributes.get(j).getGroupId() > selectedAttributes.get(j+1).getGroupId()) {
                    ProductModel.AttributesEntity.AttributeMembersEntity attributeMembersEntity = selectedAttributes.get(j);
                    selectedAttributes.set(j, selectedAttributes.get(j+1));
                    selectedAttributes.set(j+1, attributeMembersEntity);

                }
            }
        }
        //根据KEY 获取BaseSkuModel
        StringBuffer stringBuffer = new StringBuffer();
        for (ProductModel.AttributesEntity.AttributeMembersEntity selectedAttribute : selectedAttributes) {
            stringBuffer.append(selectedAttribute.getValue()+";");
        }
        //删除最后一个";"
        String key = stringBuffer.substring(0, stringBuffer.length() - 1);
        // With a map from generateSkuMap, a partial selection also finds an entry; a key absent
        // from skuMap returns null.
        return skuMap.get(key);
    }

    public List<ProductModel.AttributesEntity.AttributeMembersEntity> getSelectedAttributes() {
        return selectedAttributes;
    }

    public String getSkuDescription() {
        String description = "";
        for (ProductModel.AttributesEntity.AttributeMembersEntity entity : selectedAttributes) {
            description += (entity.getName() + ":" + entity.getValue() + ";");
        }

        if (!StringUtils.isEmptyString(description)) {
            // Drops the trailing ";", giving for example "Color:red;Size:L"; an empty selection
            // returns "".
            description = description.substring(0, description.length() - 1);
        }

        return description;
    }


    public void setSkuMap(Map<String, BaseSkuModel> skuMap) {
        this.skuMap = skuMap;
    }

}
