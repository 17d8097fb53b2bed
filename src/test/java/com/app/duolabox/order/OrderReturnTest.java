/*
 * Tests the after-sale record list and each record's detail screen. The applied helper builds a
 * received order, files an after-sale application for it through the API and returns its record
 * number. The server's auditPostsale then refuses or approves that record before the list is
 * opened again, so the new status is loaded. The tall screen qualifier lets more rows and detail
 * fields be laid out at once for visibleTexts to read.
 */
package com.app.duolabox.order;

import static com.app.duolabox.AppScreens.api;
import static com.app.duolabox.AppScreens.click;
import static com.app.duolabox.AppScreens.follow;
import static com.app.duolabox.AppScreens.json;
import static com.app.duolabox.AppScreens.openFrom;
import static com.app.duolabox.AppScreens.screen;
import static com.app.duolabox.AppScreens.text;
import static com.app.duolabox.AppScreens.visibleTexts;
import static com.app.duolabox.AppScreens.waitFor;
import static com.app.duolabox.order.OrderFixture.confirmDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.app.duolabox.AppScreens;
import com.app.duolabox.R;
import com.app.duolabox.ScreenTest;
import com.app.duolabox.navigation.ActivityNavigator;
import com.app.duolabox.ui.order.OrderReturnDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;

/** The after-sale records (Mine → 退换/售后) and a record's detail; a refused or refunded record can be deleted. */
@Config(qualifiers = "w360dp-h1000dp")
public class OrderReturnTest extends ScreenTest {

    @Before
    public void login() {
        // Logging in first makes queryPostsale and the record list show this user's records.
        AppScreens.logIn("13800000000", "123456");
    }

    /** An after-sale application for a received T-shirt 红 / M; its record number. */
    private static String applied() {
        // completedOrder pays, ships and receives an order; its number is the sourceOrderNo the
        // application refers to.
        api().applyPostsale(json("sourceOrderNo", OrderFixture.completedOrder(server), "refundType", "退货退款",
                "refundReason", "尺码不合适", "contactName", "张小宝", "contactPhone", "13800000000")).blockingFirst();
        // Takes the first record the query returns as the one just filed.
        return api().queryPostsale().blockingFirst().getData().get(0).getOrderNo();
    }

    @Test
    public void pendingRecordShowsWholeSkuAndItsDetailThenOnceRefusedIsDeleted() {
        String refundNo = applied();
        Activity list = openFrom(ActivityNavigator::openReturnList);
        View screen = screen(list);
        // text waits for the row's sku line, so the later visibleTexts call reads a loaded list.
        text(screen, "颜色:红 尺码:M");
        List<String> texts = visibleTexts(screen);
        assertTrue(texts.toString(), texts.containsAll(List.of("退货退款", "潮流印花T恤", "审核中", "查看详情")));
        // While a record is 审核中, its row has no delete button.
        assertFalse(texts.contains("删除记录"));

        click(text(screen, "查看详情"));
        Activity detail = follow(list);
        assertTrue(detail instanceof OrderReturnDetailActivity);
        text(screen(detail), "审核中");
        texts = visibleTexts(screen(detail));
        assertTrue(texts.toString(), texts.containsAll(List.of("1天", "颜色:红 尺码:M", "申请件数：x1",
                "申请退货类型", "尺码不合适", "退款编号", refundNo)));

        // Refuses the record with a reason; the list is opened anew so it fetches the refused
        // status.
        server.auditPostsale(refundNo, false, "商品已影响二次销售");
        Activity again = openFrom(ActivityNavigator::openReturnList);
        text(screen(again), "审核拒绝");
        click(text(screen(again), "删除记录"));
        // Reads the confirmation text before confirmConfirm is tapped, while the dialog is still
        // in front.
        assertEquals("确定删除该条记录", ((android.widget.TextView) AppScreens.shownDialog().findViewById(R.id.tv_content)).getText().toString());
        confirmDialog();
        // Polls because the row leaves only after the list reloads following the delete.
        waitFor(() -> !visibleTexts(screen(again)).contains("审核拒绝"));
        assertTrue(api().queryPostsale().blockingFirst().getData().stream().noneMatch(r -> r.getOrderNo().equals(refundNo)));
    }

    @Test
    public void refundedRecordShowsTheAmountReturned() {
        String refundNo = applied();
        // Approving refunds the order's 80 哆啦宝, the amount the list row and the detail screen
        // show.
        server.auditPostsale(refundNo, true, "同意退货");
        Activity list = openFrom(ActivityNavigator::openReturnList);
        text(screen(list), "已退款：80哆啦宝");
        click(text(screen(list), "查看详情"));
        View detail = screen(follow(list));
        text(detail, "退款成功");
        // The refund block, with its amount, reason and time, is shown for a refunded record.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.mLlReturnMoney).getVisibility());
        assertTrue(visibleTexts(detail).containsAll(List.of("80哆啦宝", "退款原因", "同意退货", "退款时间")));
    }
}
