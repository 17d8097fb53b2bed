/*
 * Opens the 哆啦券 and 哆啦宝 bill screens from the 我的 tab and checks what each lists. It covers rows
 * filtered by income tab and by chosen date, a second page after load-more, and an empty bill
 * whose pull-to-refresh ends on the reply.
 */
package com.app.duolabox.transaction;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.duolabox.AppScreens;
import com.app.duolabox.R;
import com.app.duolabox.ScreenTest;
import com.app.duolabox.ui.account.BillActivity;
import com.app.duolabox.ui.main.MainActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;

/** The 哆啦券 and 哆啦宝 bills (明细) opened from 我的: the ledger by day and income type, 20 a page. */
@Config(qualifiers = "w360dp-h720dp")
public class BillTest extends ScreenTest {

    /** Opens a bill from the 我的 tab through its entry (100 哆啦券 / 101 哆啦宝). */
    private static Activity openBill(MainActivity main, int entry) {
        AppScreens.click(main.findViewById(R.id.nav_item_me));
        AppScreens.click(main.findViewById(entry));
        // The bill is the activity main starts after the entry click, and the instanceof check
        // confirms that the entry led to BillActivity.
        Activity bill = AppScreens.follow(main);
        assertTrue(bill instanceof BillActivity);
        return bill;
    }

    @Test
    public void bondBillByIncomeTypeAndDay() {
        Activity bill = openBill(AppScreens.logInWithMain("13800000000"), R.id.ll_duo_la_coupon);
        RecyclerView list = bill.findViewById(R.id.rv_integral);
        // The demo user has two rows: the -39.0 box purchase and the +339.0 invite reward. The
        // shown balance of 300.0 equals 339.0 − 39.0.
        Trade.waitForRows(list, 2);
        TextView count = bill.findViewById(R.id.tv_count);
        AppScreens.waitForText(count, "300.0");
        assertTrue(AppScreens.visibleTexts(list).containsAll(List.of("购买盲盒：潮玩盲盒", "-39.0", "邀请奖励", "+339.0")));

        // The 收入 tab keeps only the income row, so the row count drops from 2 to 1.
        Trade.tap(bill.findViewById(R.id.ll_tab), "收入");
        Trade.waitForRows(list, 1);
        assertTrue(AppScreens.visibleTexts(list).containsAll(List.of("邀请奖励", "+339.0")));

        AppScreens.click(bill.findViewById(R.id.tv_date));
        // The year before holds no entries, so the screen must fall back to its empty text.
        Trade.pickYearBefore(AppScreens.shownDialog());
        AppScreens.waitFor(() -> AppScreens.visibleTexts(bill.getWindow().getDecorView()).contains("暂无数据"));
    }

    @Test
    public void treasureBillPages() {
        MainActivity main = AppScreens.logInWithMain("13800000000");
        // Twenty-one ticket buys of item 1, each -10.0, add 21 rows to the two seeded ones. At 20
        // a page, the first load shows 20 rows and load-more brings the total to 23.
        Trade.pay(true, 1, 21);
        Activity bill = openBill(main, R.id.ll_duo_la_bao);
        RecyclerView list = bill.findViewById(R.id.rv_integral);
        Trade.waitForRows(list, 20);
        assertTrue(AppScreens.visibleTexts(list).containsAll(List.of("购买青铜入场券", "-10.0")));
        ((SmartRefreshLayout) bill.findViewById(R.id.mRefreshLayout)).autoLoadMore();
        Trade.waitForRows(list, 23);
    }

    @Test
    public void refreshOfAnEmptyBillEndsItsSpinner() {
        Activity bill = openBill(AppScreens.logInWithMain("13800000001"), R.id.ll_duo_la_coupon);
        AppScreens.waitFor(() -> AppScreens.visibleTexts(bill.getWindow().getDecorView()).contains("暂无数据"));
        // The check is true only if the spinner closed before the layout's own 5 s fallback, so
        // the empty reply itself must finish the refresh.
        assertTrue(Trade.refreshEndsOnReply(bill.findViewById(R.id.mRefreshLayout)));
    }
}
