package com.app.duolabox.order;

import static com.app.duolabox.AppScreens.api;
import static com.app.duolabox.AppScreens.json;

import com.app.duolabox.AppScreens;
import com.app.duolabox.R;

/** What the order screens' tests share: orders in each state, confirming the dialog in front. */
final class OrderFixture {

    private OrderFixture() {
    }

    /** A new unpaid order (goods/buy) of the T-shirt 红 / M, to be paid with 哆啦宝; its order number. */
    static String unpaidOrder() {
        // Pays with 哆啦宝 (payType 4) for 80. The pay info, refund and after-sale record checks all
        // expect this 80.
        return api().buyGoods(json("goodsId", 5, "goodsSpecId", 501, "quantity", 1, "totalDuolaTreasure", 80, "addressId", 1,
                "payType", 4)).blockingFirst().getData().getBusinessTradeNo();
    }

    /** Pays an order with the balance and the pay password, as the cashier's PayPresenter does. */
    static void pay(String orderNo) {
        // Any code but 0 counts as refused, so a setup that cannot pay fails here and not in a
        // later screen check.
        if (api().payByDuolaTreasure(json("orderNo", orderNo, "payPassword", "123456")).blockingFirst().getCode() != 0) {
            throw new AssertionError("not paid");
        }
    }

    /** An order paid, shipped (server.ship) and received: ready for after-sale; its order number. */
    static String completedOrder(backend.StandInServer server) {
        // The steps must run in this order: an order is paid before it is shipped, and shipped
        // before it can be received.
        String orderNo = unpaidOrder();
        pay(orderNo);
        server.ship(orderNo);
        // modifyOrderStatus takes the goods order id, not the order number, so the id is read from
        // the detail.
        int goodsOrderId = api().getOrderDetail(orderNo).blockingFirst().getData().getGoodsOrderId();
        if (api().modifyOrderStatus(json("goodsOrderId", goodsOrderId, "orderStatus", 2)).blockingFirst().getCode() != 0) {
            throw new AssertionError("not received");
        }
        return orderNo;
    }

    /** Confirms the DoubleButtonDialog in front. */
    static void confirmDialog() {
        // The dialog shows a moment after the tap, so it is looked up again once it is there.
        AppScreens.waitFor(() -> AppScreens.shownDialog() != null);
        AppScreens.click(AppScreens.shownDialog().findViewById(R.id.sb_confirm));
    }
}
