/*
 * Tests the goods list of category 12, type 2. Class setup appends 24 goods to the server's goods
 * table, so with the one already there the category holds 25, more than one page of 20. open
 * navigates from the main screen and waits for the first page. adapter and names read the rows
 * from the adapter, not from what is laid out. The tests cover paging and refresh, price and sales
 * sorting in both directions, and opening a goods by tap.
 */
package com.app.duolabox.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.duolabox.AppScreens;
import com.app.duolabox.R;
import com.app.duolabox.ScreenTest;
import com.app.duolabox.bean.GoodsBean;
import com.app.duolabox.navigation.ActivityNavigator;
import com.app.duolabox.ui.goods.GoodsDetailActivity;
import com.app.duolabox.ui.goods.GoodsListActivity;
import com.app.duolabox.ui.goods.adapter.GoodsAdapter;
import com.app.duolabox.ui.main.MainActivity;
import com.app.duolabox.widget.AutoSmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.stream.Collectors;

/** A category's goods list: 2-column grid, sort bar, refresh, load-more of the next page, a tap opens the goods. */
@Config(qualifiers = "w360dp-h1600dp")
public class GoodsListTest extends ScreenTest {

    /** 收纳 (category 12) gets 24 more goods, so it has two pages of 20: 25 in all. */
    @BeforeClass
    public static void moreStorageGoods() {
        // Goods i gets id 100+i, the name 收纳盒 with i in two digits, sales (i % 5) × 10, spec id
        // 10000+i, and price and balance price 10+i. For example, i = 24 gives id 124, 收纳盒24,
        // price 34 and sales 40. Single quotes parse because Gson's parseString reads leniently,
        // and the rows stay for every test in the class.
        for (int i = 1; i <= 24; i++) {
            Shop.table(server, "goods").add(JsonParser.parseString(String.format(
                    "{'id':%d,'goodsType':2,'categoryOneId':1,'categoryTwoId':12,'duolaAble':0,'name':'收纳盒%02d','sellPrice':1,"
                            + "'salesCount':%d,'viewCount':1,'coverUrl':'','images':[],'details':[],'attributes':[{'id':1,'name':'规格','values':['标准']}],"
                            + "'specs':[{'id':%d,'v':['标准'],'price':%d,'duolaTreasure':%d,'stock':5}]}",
                    100 + i, i, (i % 5) * 10, 10000 + i, 10 + i, 10 + i)).getAsJsonObject());
        }
    }

    private static GoodsListActivity open() {
        MainActivity main = Shop.main();
        ActivityNavigator.openGoodsList(main, 2, 12);
        GoodsListActivity list = Shop.follow(main, GoodsListActivity.class);
        // The list is empty until the first reply, so open returns only once rows exist.
        AppScreens.waitFor(() -> adapter(list).getData().size() > 0);
        return list;
    }

    private static GoodsAdapter adapter(GoodsListActivity list) {
        return (GoodsAdapter) ((RecyclerView) list.findViewById(R.id.rv_goods)).getAdapter();
    }

    private static List<String> names(GoodsListActivity list) {
        return adapter(list).getData().stream().map(GoodsBean::getName).collect(Collectors.toList());
    }

    @Test
    public void loadMoreAppendsTheNextPageAndRefreshStartsOver() {
        GoodsListActivity list = open();
        // The first page holds exactly 20.
        assertEquals(20, names(list).size());
        // 收纳盒24 shows 34 for both prices, from 10 + 24.
        assertTrue(AppScreens.visibleTexts(list.findViewById(R.id.rv_goods)).containsAll(List.of("收纳盒24", "34哆啦宝", "¥34")));

        AutoSmartRefreshLayout refresh = list.findViewById(R.id.refresh_layout);
        refresh.autoLoadMore();
        AppScreens.waitFor(() -> names(list).size() > 20);
        // 25 distinct names mean the second page added 5 new goods with no repeats.
        assertEquals(25, names(list).stream().distinct().count());
        // The goods already in the category comes last, at index 24.
        assertEquals("手办防尘展示盒", names(list).get(24));
        AppScreens.waitFor(() -> refresh.getState() == RefreshState.None);
        // autoLoadMore returns false when it does not start, which here is because no further page
        // exists.
        assertFalse("the last page turns load-more off", refresh.autoLoadMore());

        refresh.autoRefresh();
        // Refresh drops back to the first 20 instead of keeping the loaded pages.
        AppScreens.waitFor(() -> names(list).size() == 20 && !refresh.isRefreshing());
        assertEquals("收纳盒24", names(list).get(0));
    }

    @Test
    public void sortBarOrdersByPriceAndSalesUpAndDown() {
        GoodsListActivity list = open();
        View price = list.findViewById(R.id.price_frame), sales = list.findViewById(R.id.sales_frame);

        AppScreens.click(price);
        // Ascending price puts 收纳盒01 at 11 first, then 02 at 12.
        AppScreens.waitFor(() -> names(list).get(0).equals("收纳盒01"));
        assertEquals("收纳盒02", names(list).get(1));
        AppScreens.click(price);
        // Descending price puts the goods already in the category above 收纳盒24, so its price is
        // above 34.
        AppScreens.waitFor(() -> names(list).get(0).equals("手办防尘展示盒"));
        assertEquals("收纳盒24", names(list).get(1));

        AppScreens.click(sales);
        // 收纳盒05 has (5 % 5) × 10 = 0 sales, the lowest, and it leads the other zero-sales goods
        // 10, 15 and 20.
        AppScreens.waitFor(() -> names(list).get(0).equals("收纳盒05"));
        AppScreens.click(sales);
        // The added goods reach at most 40 sales, and the goods already in the category sorts
        // above them.
        AppScreens.waitFor(() -> names(list).get(0).equals("手办防尘展示盒"));
    }

    @Test
    public void aTapOpensTheGoods() {
        GoodsListActivity list = open();
        AppScreens.click(AppScreens.row(list.findViewById(R.id.rv_goods), "收纳盒24"));
        GoodsDetailActivity detail = Shop.follow(list, GoodsDetailActivity.class);
        // 收纳盒24 has id 100 + 24 = 124 from the setup.
        assertEquals(124, detail.getIntent().getIntExtra("goodsId", 0));
    }
}
