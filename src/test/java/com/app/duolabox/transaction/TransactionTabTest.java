/*
 * Covers the 交易 tab inside main and the stand-alone ticket screen, each listing three offers with
 * the user's balance. A chosen offer opens the cashier with an order carrying its business type,
 * id and amount. A balance that is too small shows a toast and starts nothing. The ticket screen
 * rebuilt after recreation holds exactly one ticket fragment.
 */
package com.app.duolabox.transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.duolabox.AppScreens;
import com.app.duolabox.R;
import com.app.duolabox.ScreenTest;
import com.app.duolabox.bean.BuyInfoBean;
import com.app.duolabox.ui.main.MainActivity;
import com.app.duolabox.ui.main.fragment.TransactionFragment;
import com.app.duolabox.ui.pay.CashierActivity;
import com.app.duolabox.ui.transaction.TransactionActivity;
import com.app.duolabox.ui.transaction.fragment.TransactionDlFragment;
import com.app.duolabox.ui.transaction.fragment.TransactionEnterTicketFragment;

import org.junit.Test;

import java.util.List;

/** The 交易 tab: 哆啦宝 exchange (哆啦券) and enter tickets (哆啦宝), and the stand-alone ticket screen. */
public class TransactionTabTest extends ScreenTest {

    /** Opens the 交易 tab of main; returns its 哆啦宝 page once the exchange items and the user's 哆啦券 show. */
    private static View transactionTab(MainActivity main, String balance) {
        AppScreens.click(main.findViewById(R.id.nav_item_transaction));
        // The tab fragment is found by type in main's manager, then the 哆啦宝 page in the tab's
        // child manager. get() throws if either is missing.
        Fragment tab = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TransactionFragment).findFirst().get();
        View page = tab.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TransactionDlFragment).findFirst().get().getView();
        // The helper returns only once three exchange items are loaded and the balance reads the
        // given value, so callers always act on a filled page.
        Trade.waitForRows(page.findViewById(R.id.rv_dl), 3);
        TextView count = page.findViewById(R.id.tv_count);
        AppScreens.waitForText(count, balance);
        return page;
    }

    @Test
    public void exchangeOpensTheCashierForTheChosenItem() {
        MainActivity main = AppScreens.logInWithMain("13800000000");
        View page = transactionTab(main, "300");
        assertTrue(AppScreens.visibleTexts(page).containsAll(List.of("10哆啦宝", "需12哆啦券", "50哆啦宝", "需58哆啦券")));

        // Picking 50哆啦宝, the second item at 58 哆啦券, makes the order checked below: business type
        // 101, business id 2, amount 58.
        Trade.tap(page, "50哆啦宝");
        AppScreens.click(page.findViewById(R.id.tv_dl_exchange));
        Activity cashier = AppScreens.follow(main);
        BuyInfoBean order = cashier.getIntent().getParcelableExtra("order");
        assertTrue(cashier instanceof CashierActivity);
        assertEquals(101, order.getBusinessType());
        assertEquals(2, order.getBusinessId());
        assertEquals(58, order.getAmount(), 0);

        // the indicator's second title turns the pager to the ticket page
        Trade.tap(main.findViewById(R.id.indicator), "入场券");
        assertEquals(1, ((ViewPager) main.findViewById(R.id.view_page)).getCurrentItem());
    }

    @Test
    public void ticketScreenOpensTheCashierForTheTicket() {
        AppScreens.logInWithMain("13800000000"); // main caches the user's balances
        Activity screen = AppScreens.open(TransactionActivity.class, null).get();
        RecyclerView tickets = screen.findViewById(R.id.rv_ticket);
        Trade.waitForRows(tickets, 3);
        TextView count = screen.findViewById(R.id.tv_count);
        // The 500 here is the user's 哆啦宝, which pays for tickets, unlike the 300 哆啦券 on the
        // exchange page.
        AppScreens.waitForText(count, "500");
        assertTrue(AppScreens.visibleTexts(tickets).containsAll(List.of("青铜入场券", "今日价格10哆啦宝", "黄金入场券", "今日价格50哆啦宝")));

        // 黄金入场券 is the third ticket, so the order carries business id 3 and type 100.
        Trade.tap(tickets, "黄金入场券");
        AppScreens.click(screen.findViewById(R.id.tv_dl_exchange));
        BuyInfoBean order = AppScreens.follow(screen).getIntent().getParcelableExtra("order");
        assertEquals(100, order.getBusinessType());
        assertEquals(3, order.getBusinessId());
    }

    @Test
    public void tooLittleBalanceShowsItsToastAndOpensNothing() {
        MainActivity main = AppScreens.logInWithMain("13800000001");
        // The second test user holds 0 哆啦券, so the exchange ends in the balance toast.
        AppScreens.click(transactionTab(main, "0").findViewById(R.id.tv_dl_exchange));
        assertEquals("您的哆啦券余额不足", AppScreens.toast());

        Activity screen = AppScreens.open(TransactionActivity.class, null).get();
        Trade.waitForRows(screen.findViewById(R.id.rv_ticket), 3);
        AppScreens.click(screen.findViewById(R.id.tv_dl_exchange));
        assertEquals("您的哆啦宝余额不足", AppScreens.toast());
        // Half a second of looper time lets any late start appear before the checks that nothing
        // was started.
        Trade.idle(500);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void theTicketScreenRecreatedAfterRotationHoldsOneTicketPage() {
        AppScreens.logInWithMain("13800000000");
        // recreate() rebuilds the activity as a rotation would. The count must stay at 1, so the
        // restored ticket fragment must not be joined by a newly created one.
        FragmentActivity screen = AppScreens.open(TransactionActivity.class, null).recreate().get();
        assertEquals(1, screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TransactionEnterTicketFragment).count());
    }
}
