/*
 * Expands a map of full SKU keys, which are attribute values joined by ";", into a lookup map that
 * also holds every partial selection. generateSkuMap splits each key and asks buildCombinations
 * for every proper subset of its attributes. It then folds each subset into the result through
 * mergeSku, which sums stock across the SKUs sharing that subset. buildCombinations chooses
 * subsets with 0/1 masks from combinationMasks, one mask list per subset size.
 */
package com.app.duolabox.dialog.sku;

import android.text.TextUtils;
import android.util.Log;

import com.app.duolabox.bean.sku.BaseSkuModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SkuCombination {

    /**
     * 将所有sku进行组合,使用";"分割，如：红色;大，红色大则存在
     *
     * @param skuMap sku集合
     */
    public static Map<String, BaseSkuModel> generateSkuMap(Map<String, BaseSkuModel> skuMap) {
        // Results go into a fresh map; each partial key starts as a new BaseSkuModel copy made in
        // mergeSku.
        HashMap<String, BaseSkuModel> stringBaseSkuModelHashMap = new HashMap<>();
        for (String key : skuMap.keySet()) {
            BaseSkuModel value = skuMap.get(key);
            String[] skuAttrs = key.split(";");

            // For "red;L;cotton" this yields six subsets: red, L, cotton, red;L, red;cotton and
            // L;cotton. Each keeps the original attribute order. The full key is added after this
            // loop and maps to the input model itself, not to a copy.
            ArrayList<ArrayList<String>> combinationList = buildCombinations(skuAttrs);
            for (int i = 0; i < combinationList.size(); i++) {
                mergeSku(stringBaseSkuModelHashMap, combinationList.get(i), value);
            }
            //同样需要最初始的自己
            stringBaseSkuModelHashMap.put(TextUtils.join(";", skuAttrs), value);
        }

        Log.d("TAG",stringBaseSkuModelHashMap.toString());
        return stringBaseSkuModelHashMap;
    }


    /**
     * 合并sku，如红色;大存在则合并；不存在则添加，同时后面的sku覆盖前面的sku
     */
    private static void mergeSku(HashMap<String, BaseSkuModel> stringBaseSkuModelHashMap, ArrayList<String> skuAttrs, BaseSkuModel value) {
        // Example: red;L with stock 3 and red;M with stock 2 both reach key red. That entry ends
        // with stock 5 and the price of whichever SKU skuMap's iteration visited last.
        String keyName = TextUtils.join(";", skuAttrs);
        if (stringBaseSkuModelHashMap.keySet().contains(keyName)) {
            stringBaseSkuModelHashMap.get(keyName).setStock(stringBaseSkuModelHashMap.get(keyName).getStock() + value.getStock());
            stringBaseSkuModelHashMap.get(keyName).setPrice(value.getPrice());
        } else {
            stringBaseSkuModelHashMap.put(keyName, new BaseSkuModel(value.getPrice(), value.getDuoLaTreasure(), value.getYoupinBond(), value.getContributeValue(), value.getStock(),value.getGoodsId(),value.getGoodsSpecsId()));
        }
    }


    /**
     * 组合构建算法
     *
     * @param skuAttrs sku属性列表
     */
    private static ArrayList<ArrayList<String>> buildCombinations(String[] skuAttrs) {
        if (skuAttrs == null || skuAttrs.length <= 0) {
            //空判断
            return null;
        }

        int num = skuAttrs.length;
        ArrayList<ArrayList<String>> stringCombinations = new ArrayList<>();
        //最后的一个组合不要，不管是几位组合，最后一个组合都是本身，所以不要
        for (int j = 1; j < num; j++) {
            ArrayList<Integer[]> masksList = combinationMasks(num, j);
            for (int i = 0; i < masksList.size(); i++) {
                Integer[] masks = masksList.get(i);
                ArrayList<String> skuCombination = new ArrayList<>();
                // Mask slot k selects skuAttrs[k], so a subset keeps the attribute order of its
                // full key and joins into matching keys.
                for (int k = 0; k < masks.length; k++) {
                    if (masks[k] == 1) {
                        skuCombination.add(skuAttrs[k]);
                    }
                }
                stringCombinations.add(skuCombination);
            }
        }
        return stringCombinations;
    }


    /**
     * 获取组合的mask矩阵
     *
     * @param num 总共的属性个数
     * @param k   每种组合的属性个数
     */
    private static ArrayList<Integer[]> combinationMasks(int num, int k) {
        // Enumerates every arrangement of k ones in num slots. It starts with the ones packed left
        // and steps until they are packed right; a k of 0 gives an empty list.
        ArrayList<Integer[]> masks = new ArrayList<>();
        if (k <= 0) {
            return masks;
        }

        //初始mask 如3,2 -> 110
        Integer[] data = new Integer[num];
        for (int i = 0; i < num; i++) {
            data[i] = i < k ? 1 : 0;
        }
        masks.add(data.clone());
        // The loop ends after adding the mask whose last k digits are all ones. Trace for num 3, k
        // 2: 110, then 101, whose last two digits 01 still hold a zero, then 011, which stops it
        // with three masks.
        boolean isExit = false;
        //通过定位置换，即找到 10 替换为 01
        while (!isExit) {
            // Counts the ones before the first "10" pair, so they can be regrouped at the far left
            // after the move.
            int onesBefore = 0;
            for (int skuGroupPosition = 0; skuGroupPosition < num - 1; skuGroupPosition++) {
                if (data[skuGroupPosition] == 1 && data[skuGroupPosition + 1] == 0) {
                    //前面的1全部移到最左边
                    for (int i = 0; i < skuGroupPosition; i++) {
                        data[i] = i < onesBefore ? 1 : 0;
                    }
                    //完成替换过程
                    //当前的1向右移动一位
                    data[skuGroupPosition] = 0;
                    data[skuGroupPosition + 1] = 1;
                    Integer[] add = data.clone();
                    masks.add(add);
                    // 全部在一起就是最后一个了
                    isExit = !TextUtils.join("", add).substring(num - k).contains("0");
                    break;
                }
                if (data[skuGroupPosition] == 1) {
                    onesBefore++;
                }
            }
        }
        return masks;
    }
}
