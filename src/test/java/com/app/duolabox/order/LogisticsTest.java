/*
 * Creates an order and pays it, has the server ship it, and opens the logistics timeline from the
 * order detail's logistics row. It checks the carrier, the status, and two steps listed newest
 * first. The newest step has a selected icon and a text colour of its own, and the oldest step's
 * connecting line is hidden. Tapping copy puts the express number on the clipboard. in() finds a
 * view inside a row and casts it to the type the caller needs.
 */
package com.app.duolabox.order;

import static com.app.duolabox.AppScreens.click;
import static com.app.duolabox.AppScreens.follow;
import static com.app.duolabox.AppScreens.openFrom;
import static com.app.duolabox.AppScreens.screen;
import static com.app.duolabox.AppScreens.text;
import static com.app.duolabox.AppScreens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.duolabox.AppScreens;
import com.app.duolabox.R;
import com.app.duolabox.ScreenTest;
import com.app.duolabox.navigation.ActivityNavigator;

import org.junit.Before;
import org.junit.Test;

/** The logistics timeline (order detail → logistics row): the server's steps, newest first and drawn apart; copying the number. */
public class LogisticsTest extends ScreenTest {

    @Before
    public void login() {
        // Each test needs a session, since the orders are created and paid as this user.
        AppScreens.logIn("13800000000", "123456");
    }

    @Test
    public void timelineOfAShippedOrderNewestFirstAndTheNumberCopies() {
        String orderNo = OrderFixture.unpaidOrder();
        OrderFixture.pay(orderNo);
        // ship returns the express number the server assigned, which appears in the oldest step
        // and is the value copied to the clipboard.
        String expressNo = server.ship(orderNo);
        Activity detail = openFrom(host -> ActivityNavigator.openOrderDetail(host, orderNo));
        // The carrier name must already be on the detail before the logistics row is tapped.
        text(screen(detail), "顺丰速运");
        click(detail.findViewById(R.id.llLogistics));
        Activity logistics = follow(detail);
        View screen = screen(logistics);

        text(screen, "承运快递：顺丰速运");
        text(screen, "运输中");
        RecyclerView steps = logistics.findViewById(R.id.rv_logistics);
        // Shipping gives exactly two steps here, so the first child is the newest and the second
        // the oldest.
        assertEquals(2, steps.getChildCount());
        View newest = steps.getChildAt(0), oldest = steps.getChildAt(1);
        assertEquals("快件已从【杭州转运中心】发出，正在派送途中", this.<TextView>in(newest, R.id.tv_context).getText().toString());
        assertEquals("商家已发货，顺丰速运已揽收，运单号 " + expressNo, this.<TextView>in(oldest, R.id.tv_context).getText().toString());
        assertTrue(in(newest, R.id.iv_icon).isSelected());
        assertFalse(in(oldest, R.id.iv_icon).isSelected());
        assertNotEquals(this.<TextView>in(newest, R.id.tv_context).getCurrentTextColor(), this.<TextView>in(oldest, R.id.tv_context).getCurrentTextColor());
        // The oldest step is the last row, and its connecting line is hidden.
        assertEquals(View.GONE, in(oldest, R.id.v_line).getVisibility());

        click(logistics.findViewById(R.id.tv_copy));
        ClipboardManager clipboard = (ClipboardManager) logistics.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(expressNo, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("运单编号已复制", toast());
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T in(View row, int id) {
        return (T) row.findViewById(id);
    }
}
