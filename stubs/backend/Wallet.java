package backend;

import static backend.StandInServer.D;
import static backend.StandInServer.I;
import static backend.StandInServer.S;
import static backend.StandInServer.arr;
import static backend.StandInServer.blank;
import static backend.StandInServer.fail;
import static backend.StandInServer.fmt;
import static backend.StandInServer.millis;
import static backend.StandInServer.now;
import static backend.StandInServer.obj;
import static backend.StandInServer.onDate;
import static backend.StandInServer.page;
import static backend.StandInServer.r2;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Stand-in for the app's backend, which can't be had: money — balances (哆啦券 duolaBond, 哆啦宝 duolaTreasure, 优品券
 * duolaCoupon, 贡献值 contributeValue) and their ledger, the cashier's pay info (BuyInfoBean), balance payments with the
 * pay password, cash pay requests (recharge/create: created only, paid by the markPaid hook), 哆啦券 → 哆啦宝 exchange,
 * and entrance tickets.
 */
final class Wallet {

    /** balance field → {ledger accountType, name}; the bill screen asks for 100 (哆啦券) and 101 (哆啦宝). */
    private static final Map<String, Object[]> ACCOUNTS = Map.of("duolaBond", new Object[]{100, "哆啦券"},
            "duolaTreasure", new Object[]{101, "哆啦宝"}, "duolaCoupon", new Object[]{102, "优品券"}, "contributeValue", new Object[]{103, "贡献值"});
    private static final Map<String, String> CASH = Map.of("ALIPAY_APP", "支付宝支付", "WECHAT_APP", "微信支付", "SANDPAY", "杉德支付");

    private Wallet() {
    }

    static void routes(StandInServer s) {
        // ---- ledger: accountType 100 / 101 ..., incomeType 0 spent / 1 earned, by day
        s.route("GET log/profit/list", r -> page(r, s.rows("ledger", l -> I(l, "userId") == r.uid()
                        && (r.i("accountType") == 0 || I(l, "accountType") == r.i("accountType"))
                        && (!r.has("incomeType") || l.get("profit").getAsBoolean() == (r.i("incomeType") == 1)) && onDate(r, S(l, "createTime")))
                .sorted(Comparator.comparingInt((JsonObject l) -> I(l, "id")).reversed())
                .map(l -> (JsonElement) obj("id", I(l, "id"), "accountType", I(l, "accountType"), "amount", D(l, "amount"),
                        "createTime", S(l, "createTime"), "note", S(l, "note"), "profit", l.get("profit").getAsBoolean(), "profitType", I(l, "profitType")))
                .collect(Collectors.toList())));

        // ---- balance payments (pay password, then balance)
        s.route("POST goods/payByDuolaTreasure", r -> {
            JsonObject o = Shop.order(s, r.uid(), r.s("orderNo"));
            if (I(o, "status") != 0) throw fail("订单已支付或已关闭");
            if (I(o, "payType") != 4) throw fail("该订单请使用现金支付");
            checkPayPassword(r.user, r.s("payPassword"));
            charge(s, r.user, "duolaTreasure", D(o, "duolaTreasure"), "购买商品：" + S(s.get("goods", I(o, "goodsId")), "name"), 1);
            Shop.paid(s, o, "哆啦宝支付");
            return null;
        });
        s.route("POST blindbox/payByDuolaBond", r -> {
            String no = r.s("orderNo");
            JsonObject o = s.rows("boxOrders", x -> I(x, "userId") == r.uid() && S(x, "orderNo").equals(no)).findFirst()
                    .orElseThrow(() -> fail("订单不存在"));
            if (I(o, "status") != 0) throw fail("订单已支付或已关闭");
            if (I(o, "payType") != 3) throw fail("该订单请使用现金支付");
            checkPayPassword(r.user, r.s("payPassword"));
            charge(s, r.user, "duolaBond", D(o, "amount"), "购买盲盒：" + S(s.get("blindboxes", I(o, "blindboxId")), "name"), 2);
            Shop.boxPaid(s, o);
            return null;
        });

        // ---- cash: a pay request only; the order stays unpaid until the channel reports back (markPaid)
        s.route("POST recharge/create", r -> {
            String method = r.s("payMethod");
            if (!CASH.containsKey(String.valueOf(method))) throw fail("不支持的支付方式");
            int type = r.i("businessType");
            JsonObject o = type == 1 ? s.get("orders", r.i("businessId")) : type == 2 ? s.get("boxOrders", r.i("businessId")) : null;
            if (type == 100 || type == 101) throw fail("该业务仅支持余额支付");
            if (o == null || I(o, "userId") != r.uid()) throw fail("订单不存在");
            if (I(o, "status") != 0) throw fail("订单已支付或已关闭");
            if (I(o, "payType") != 1) throw fail("该订单请使用余额支付");
            if (D(o, "youpinBond") > D(r.user, "duolaCoupon")) throw fail("您的优品券不足！");
            if (D(o, "contributeValue") > D(r.user, "contributeValue")) throw fail("您的贡献值不足！");
            double amount = type == 1 ? D(o, "price") : D(o, "amount");
            String no = s.newNo("P");
            s.add("payments", obj("userId", r.uid(), "payTradeNo", no, "businessType", type, "businessId", I(o, "id"), "amount", amount,
                    "payMethod", method, "productCode", r.s("productCode"), "status", 0));
            String nonce = Long.toHexString(Double.doubleToLongBits(Math.random()));
            // The payment parameters here carry a fixed "STANDIN" signature and placeholder
            // merchant ids. The real backend must return parameters that are signed for the chosen
            // channel, because the Alipay and WeChat Pay app SDKs only start a payment from a
            // valid signed request. With this stub the pay request is only recorded; the order
            // stays unpaid until complete() is called for its payTradeNo.
            Object params = method.equals("WECHAT_APP")
                    ? obj("appid", "wxstandin", "partnerid", "standin", "prepayid", "wx" + no, "package", "Sign=WXPay", "noncestr", nonce,
                            "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "STANDIN")
                    : method.equals("SANDPAY")
                    ? s.gson.toJson(obj("version", "10", "mer_no", "standin", "mer_order_no", no, "order_amt", fmt(amount),
                            "product_code", r.s("productCode"), "goods_name", "哆啦宝盒订单", "create_time", now()))
                    : "app_id=standin&method=alipay.trade.app.pay&out_trade_no=" + no + "&total_amount=" + fmt(amount) + "&sign=STANDIN";
            return obj("channelId", method, "channelType", method, "payDetail", CASH.get(method), "payParams", params, "payTradeNo", no);
        });

        // ---- 哆啦券 → 哆啦宝 exchange (businessType 101)
        s.route("GET transform/duola/config", r -> arr(s.t("duolaConfigs").stream().map(c -> obj("id", S(c, "id"), "name", S(c, "name"), "price", I(c, "price")))));
        s.route("GET transform/duola/pay_info/{}", r -> {
            JsonObject c = s.need("duolaConfigs", r.argInt(0), 0, "兑换项不存在");
            return info(s, r.user, 101, I(c, "id"), "", "兑换" + S(c, "name"), I(c, "price"), false, "duolaBond", 0, "", now());
        });
        s.route("POST transform/duola/buy", r -> {
            JsonObject c = s.need("duolaConfigs", r.i("id"), 0, "兑换项不存在");
            checkPayPassword(r.user, r.s("payPassword"));
            charge(s, r.user, "duolaBond", I(c, "price"), "兑换" + S(c, "name"), 5);
            credit(s, r.user, "duolaTreasure", D(c, "treasure"), "兑换" + S(c, "name"), 5);
            s.add("exchanges", obj("userId", r.uid(), "configId", I(c, "id"), "name", S(c, "name"), "price", I(c, "price")));
            return null;
        });
        s.route("GET transform/duola/record", r -> page(r, s.rows("exchanges", x -> I(x, "userId") == r.uid() && onDate(r, S(x, "createTime")))
                .sorted(Comparator.comparingInt((JsonObject x) -> I(x, "id")).reversed())
                .map(x -> (JsonElement) obj("name", S(x, "name"), "createTime", S(x, "createTime"), "price", I(x, "price")))
                .collect(Collectors.toList())));

        // ---- entrance tickets (businessType 100), bought with 哆啦宝; a box with a ticketLevel uses one up
        s.route("GET ticket/list", r -> arr(s.t("tickets").stream().map(t -> obj("id", S(t, "id"), "icon", S(t, "icon"), "name", S(t, "name"), "price", I(t, "price")))));
        s.route("GET ticket/pay_info/{}", r -> {
            JsonObject t = s.need("tickets", r.argInt(0), 0, "门票不存在");
            return info(s, r.user, 100, I(t, "id"), "", "购买" + S(t, "name"), I(t, "price"), false, "duolaTreasure", 0, "", now());
        });
        s.route("POST ticket/buy", r -> {
            JsonObject t = s.need("tickets", r.i("id"), 0, "门票不存在");
            checkPayPassword(r.user, r.s("payPassword"));
            charge(s, r.user, "duolaTreasure", I(t, "price"), "购买" + S(t, "name"), 4);
            s.add("userTickets", obj("userId", r.uid(), "ticketId", I(t, "id"), "used", 0));
            return null;
        });
        // type "0" usable, "1" used
        s.route("GET ticket/user_list", r -> page(r, myTickets(s, r.uid()).filter(x -> !r.has("type") || I(x, "used") == r.i("type")).map(x -> {
            JsonObject t = s.get("tickets", I(x, "ticketId"));
            return (JsonElement) obj("icon", S(t, "icon"), "name", S(t, "name"),
                    "dateTimeDesc", I(x, "used") == 1 ? "使用时间：" + S(x, "usedTime") : "购买时间：" + S(x, "createTime"));
        }).collect(Collectors.toList())));
        s.route("GET ticket/record", r -> page(r, myTickets(s, r.uid()).filter(x -> onDate(r, S(x, "createTime"))
                && (!r.has("level") || I(s.get("tickets", I(x, "ticketId")), "level") == r.i("level"))).map(x -> {
            JsonObject t = s.get("tickets", I(x, "ticketId"));
            return (JsonElement) obj("icon", S(t, "icon"), "name", S(t, "name"), "dateTime", S(x, "createTime"), "price", I(t, "price"));
        }).collect(Collectors.toList())));
    }

    // ------------------------------------------------------------------ shared

    /** The cashier's BuyInfoBean of a goods order (businessType 1) or a blind-box order (2). */
    static JsonObject buyInfo(StandInServer s, JsonObject o) {
        JsonObject u = s.get("users", I(o, "userId"));
        boolean cash = I(o, "payType") == 1;
        if (o.has("goodsId")) {
            String name = S(s.get("goods", I(o, "goodsId")), "name");
            double sub = D(o, "youpinBond") + D(o, "contributeValue");
            return info(s, u, 1, I(o, "id"), S(o, "orderNo"), "购买" + name, cash ? D(o, "price") : D(o, "duolaTreasure"), cash, "duolaTreasure",
                    sub, D(o, "youpinBond") > 0 ? "优品券" : "贡献值", S(o, "createTime"));
        }
        return info(s, u, 2, I(o, "id"), S(o, "orderNo"), "购买" + S(s.get("blindboxes", I(o, "blindboxId")), "name") + "×" + I(o, "quantity"),
                D(o, "amount"), cash, "duolaBond", 0, "", S(o, "createTime"));
    }

    /** A BuyInfoBean: cash → Alipay (selected) / WeChat / Sandpay; else the one balance method of {@code field}. */
    static JsonObject info(StandInServer s, JsonObject u, int type, int id, String no, String title, double amount, boolean cash, String field,
                           double sub, String subUnit, String createTime) {
        List<JsonObject> methods = new ArrayList<>();
        if (cash) {
            for (String m : new String[]{"ALIPAY_APP", "WECHAT_APP", "SANDPAY"}) {
                methods.add(obj("title", CASH.get(m), "icon", "{server}img/pay_" + m.toLowerCase() + ".png", "desc", "",
                        "type", m, "selected", methods.isEmpty(), "productCode", m.equals("SANDPAY") ? "02010005" : "",
                        "buttonText", "确认支付 ¥" + fmt(amount)));
            }
        } else {
            String name = (String) ACCOUNTS.get(field)[1];
            methods.add(obj("title", name + "支付", "icon", "{server}img/pay_" + field + ".png", "desc", "可用" + fmt(D(u, field)) + name,
                    "type", field.equals("duolaBond") ? "DUOLA_BOND" : "DUOLA_TREASURE", "selected", true, "productCode", "", "buttonText", "确认支付"));
        }
        long left = Math.max(0, 1800 - (System.currentTimeMillis() - millis(createTime)) / 1000);
        return obj("businessId", id, "businessType", type, "businessTradeNo", no, "title", title, "amount", r2(amount),
                "amountText", cash ? fmt(amount) : fmt(amount) + ACCOUNTS.get(field)[1], "amountSymbol", cash ? "¥" : "",
                "subAmount", r2(sub), "subAmountText", sub > 0 ? fmt(sub) + subUnit : "",
                "expiredSeconds", left, "expiredDesc", "请在30分钟内完成支付", "methods", methods);
    }

    /** Completes a cash pay request: its goods or blind-box order becomes paid. False if nothing was left to pay. */
    static boolean complete(StandInServer s, String payTradeNo) {
        JsonObject p = s.rows("payments", x -> S(x, "payTradeNo").equals(payTradeNo) && I(x, "status") == 0).findFirst().orElse(null);
        JsonObject o = p == null ? null : s.get(I(p, "businessType") == 1 ? "orders" : "boxOrders", I(p, "businessId"));
        if (o == null || I(o, "status") != 0) return false;
        try {
            if (I(p, "businessType") == 1) Shop.paid(s, o, CASH.get(S(p, "payMethod")));
            else Shop.boxPaid(s, o);
        } catch (StandInServer.Fail f) {
            return false;
        }
        p.addProperty("status", 1);
        return true;
    }

    static void checkPayPassword(JsonObject u, String password) {
        if (blank(S(u, "payPassword"))) throw fail("请先设置支付密码");
        if (!S(u, "payPassword").equals(password)) throw fail("支付密码错误");
    }

    /** Takes {@code amount} off a balance (too low → "…余额不足") and writes the ledger. */
    static void charge(StandInServer s, JsonObject u, String field, double amount, String note, int profitType) {
        if (D(u, field) + 1e-9 < amount) throw fail(ACCOUNTS.get(field)[1] + "余额不足");
        u.addProperty(field, r2(D(u, field) - amount));
        ledger(s, u, field, amount, false, note, profitType);
    }

    static void credit(StandInServer s, JsonObject u, String field, double amount, String note, int profitType) {
        u.addProperty(field, r2(D(u, field) + amount));
        ledger(s, u, field, amount, true, note, profitType);
    }

    /** An unused ticket of the level, or null. */
    static JsonObject freeTicket(StandInServer s, int uid, int level) {
        return s.rows("userTickets", x -> I(x, "userId") == uid && I(x, "used") == 0 && I(s.get("tickets", I(x, "ticketId")), "level") == level)
                .findFirst().orElse(null);
    }

    private static void ledger(StandInServer s, JsonObject u, String field, double amount, boolean profit, String note, int profitType) {
        s.add("ledger", obj("userId", I(u, "id"), "accountType", ACCOUNTS.get(field)[0], "amount", r2(amount), "profit", profit,
                "note", note, "profitType", profitType));
    }

    private static Stream<JsonObject> myTickets(StandInServer s, int uid) {
        return s.rows("userTickets", x -> I(x, "userId") == uid).sorted(Comparator.comparingInt((JsonObject x) -> I(x, "id")).reversed());
    }
}
