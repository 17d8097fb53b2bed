/*
 * Checks two paged ticket lists for the demo user. The first is the purchase records reached from
 * the ticket screen and filtered by level tab. The second is 我的门票 from the 我的 tab, split into
 * usable and used pages. A static flag makes the 21 extra purchases happen only once, because both
 * tests need the same 22 tickets.
 */
package com.app.duolabox.transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.duolabox.AppScreens;
import com.app.duolabox.R;
import com.app.duolabox.ScreenTest;
import com.app.duolabox.ui.main.MainActivity;
import com.app.duolabox.ui.ticket.EnterTicketActivity;
import com.app.duolabox.ui.transaction.DlBondRecordActivity;
import com.app.duolabox.ui.transaction.TransactionActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.util.List;

/** Ticket purchase records (购买记录) by level, and my tickets (我的门票) by type; both 20 a page. */
public class TicketRecordTest extends ScreenTest {

    /**
     * The flag is static so it survives between this class's test methods. The second test then
     * relies on the tickets bought in the first still being held.
     */
    private static boolean bought;

    /** The demo user holds 22 青铜 (level 1) tickets bought today: one from the seed and 21 bought here. */
    private static MainActivity userWith22Tickets() {
        MainActivity main = AppScreens.logInWithMain("13800000000");
        if (!bought) {
            // Twenty-one buys of 青铜 (item 1) plus the seeded one give 22 rows: a full page of 20,
            // then 2 more after load-more.
            Trade.pay(true, 1, 21);
            bought = true;
        }
        return main;
    }

    private static boolean shows(Activity screen, String text) {
        return AppScreens.visibleTexts(screen.getWindow().getDecorView()).contains(text);
    }

    @Test
    public void purchaseRecordsByLevelTabAndPage() {
        userWith22Tickets();
        Activity ticketScreen = AppScreens.open(TransactionActivity.class, null).get();
        AppScreens.click(ticketScreen.findViewById(R.id.tv_exchange_record));
        Activity records = AppScreens.follow(ticketScreen);
        assertTrue(records instanceof DlBondRecordActivity);
        RecyclerView list = records.findViewById(R.id.m_rv_integral);
        Trade.waitForRows(list, 20);
        assertTrue(AppScreens.visibleTexts(list).containsAll(List.of("青铜入场券", "-10哆啦宝")));
        ((SmartRefreshLayout) records.findViewById(R.id.m_refresh_layout)).autoLoadMore();
        Trade.waitForRows(list, 22);

        // Nothing of 中级券 was bought, so that tab shows its empty text. Going back to 初级券 must
        // reload the first page of 20.
        Trade.tap(records.findViewById(R.id.ll_tab), "中级券");
        AppScreens.waitFor(() -> shows(records, "暂无数据"));
        Trade.tap(records.findViewById(R.id.ll_tab), "初级券");
        Trade.waitForRows(list, 20);
        assertFalse(shows(records, "暂无数据"));
    }

    @Test
    public void myTicketsByTypeTabAndPage() {
        MainActivity main = userWith22Tickets();
        AppScreens.click(main.findViewById(R.id.nav_item_me));
        AppScreens.click(main.findViewById(R.id.ll_enter_ticket));
        Activity tickets = AppScreens.follow(main);
        assertTrue(tickets instanceof EnterTicketActivity);
        RecyclerView usable = tickets.findViewById(R.id.m_rv_integral);
        Trade.waitForRows(usable, 20);
        assertTrue(AppScreens.visibleTexts(usable).contains("青铜入场券"));
        ((SmartRefreshLayout) tickets.findViewById(R.id.m_refresh_layout)).autoLoadMore();
        Trade.waitForRows(usable, 22);

        // 已使用 is the pager's second page, index 1. Its view is taken from the second fragment in
        // the manager's list, which assumes the fragments were added in page order.
        Trade.tap(tickets.findViewById(R.id.m_indicator), "已使用");
        assertEquals(1, ((ViewPager) tickets.findViewById(R.id.m_view_page)).getCurrentItem());
        View used = ((FragmentActivity) tickets).getSupportFragmentManager().getFragments().get(1).getView();
        // The used page may not have its message view yet, or may not show it yet, so the wait
        // checks both null and visibility.
        AppScreens.waitFor(() -> used.findViewById(R.id.tv_message) != null && used.findViewById(R.id.tv_message).isShown());
        assertEquals("暂无数据", ((TextView) used.findViewById(R.id.tv_message)).getText().toString());
        // An empty used list must still end its own refresh on the reply, before the 5 s fallback.
        assertTrue(Trade.refreshEndsOnReply(used.findViewById(R.id.m_refresh_layout)));
    }
}
