package backend;

import static backend.StandInServer.D;
import static backend.StandInServer.I;
import static backend.StandInServer.S;
import static backend.StandInServer.arr;
import static backend.StandInServer.blank;
import static backend.StandInServer.fail;
import static backend.StandInServer.fmt;
import static backend.StandInServer.now;
import static backend.StandInServer.obj;
import static backend.StandInServer.page;
import static backend.StandInServer.pick;
import static backend.StandInServer.r2;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.DoubleSummaryStatistics;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Stand-in for the app's backend, which can't be had: the shop — categories, banners, goods lists (sort + paging),
 * goods detail with specs / SKUs / stock, favourites, goods orders (buy, query, detail, cancel / confirm receipt /
 * delete), logistics, after-sale, and blind boxes (buy, usable boxes, opening, prizes: sell, pick up, receive).
 */
final class Shop {

    private Shop() {
    }

    static void routes(StandInServer s) {
        // ---- categories and banners
        s.openRoute("POST goods/catagoryOneList", r -> arr(s.t("categoryOne").stream().sorted(Comparator.comparingInt(c -> I(c, "orderNum")))
                .map(c -> category(c, "name", "fashionName", "fashionCoverUrl"))));
        s.openRoute("POST goods/catagoryOneDetail/{}", r -> {
            int id = r.argInt(0);
            JsonObject c = s.need("categoryOne", id, 0, "分类不存在");
            return obj("coverUrl", S(c, "coverUrl"),
                    "duolaGoodsList", arr(goods(s, g -> I(g, "categoryOneId") == id && I(g, "duolaAble") == 1).map(g -> goods(s, g, r.user))),
                    "fashionGoodsList", arr(goods(s, g -> I(g, "categoryOneId") == id && I(g, "fashionAble") == 1).map(g -> goods(s, g, r.user))),
                    "goodsCategoryOneImageList", banners(s, id),
                    "goodsCategoryTwoList", arr(s.rows("categoryTwo", t -> I(t, "categoryOneId") == id)
                            .map(t -> category(t, "name", "coverUrl", "goodsCategoryOneId"))));
        });
        s.openRoute("POST goods/specialBannerList", r -> banners(s, 0));

        // ---- goods lists (orderType 1 default, 2 price, 3 views, 4 sales; orderRule 1 up, 2 down)
        s.openRoute("POST goods/catagoryTwoGoodsList", r -> goodsPage(s, r, g -> I(g, "categoryTwoId") == r.i("catagoryTwoId")));
        s.openRoute("POST goods/fashionList", r -> goodsPage(s, r, g -> I(g, "categoryOneId") == r.i("catagoryOneId") && I(g, "fashionAble") == 1));
        s.openRoute("POST goods/specialList", r -> goodsPage(s, r, g -> r.i("specialType") > 0 ? I(g, "goodsType") == r.i("specialType")
                : I(g, "goodsType") == 3 || I(g, "goodsType") == 4));
        s.openRoute("POST goods/searchList", r -> {
            String word = String.valueOf(r.has("searchWord") ? r.s("searchWord") : "").toLowerCase();
            return goodsPage(s, r, g -> (r.i("goodsType") == 0 || I(g, "goodsType") == r.i("goodsType"))
                    && (S(g, "name") + S(g, "keywords") + S(g, "profile")).toLowerCase().contains(word));
        });
        // new-people goods (goodsType 5, one per person) for the welfare screen
        s.openRoute("POST goods/newPeopleGoodsList", r -> page(r, goods(s, g -> I(g, "goodsType") == 5).map(g -> {
            DoubleSummaryStatistics p = specs(g).stream().mapToDouble(x -> D(x, "price")).summaryStatistics();
            return (JsonElement) obj("id", I(g, "id"), "name", S(g, "name"), "coverUrl", S(g, "coverUrl"), "price", fmt(p.getMin()),
                    "duolaBond", 0, "exclusive", 1, "goodsLabelNum2", I(g, "goodsLabel") == 2 ? 1 : 0, "goodsMinPrice", p.getMin(),
                    "goodsMaxPrice", p.getMax(), "ticketLevel", 0, "labelText", "新人专享", "goodsNum", stock(g));
        }).collect(Collectors.toList())));
        // the new-user zone (guests see it too, status 0): status 1 once the user has a new-people order; list = the exclusive (new-user) blind boxes
        s.openRoute("GET blindbox/exclusive_home", r -> obj("status", boughtNewPeople(s, r.uid()) ? 1 : 0, "list", arr(s.rows("blindboxes", b -> I(b, "exclusive") == 1).map(b -> {
            List<JsonObject> prizes = s.rows("goods", g -> I(g, "goodsType") == 1 && I(g, "blindboxId") == I(b, "id")).collect(Collectors.toList());
            DoubleSummaryStatistics p = prizes.stream().mapToDouble(g -> D(cheapest(g), "price")).summaryStatistics();
            return obj("id", I(b, "id"), "name", S(b, "name"), "coverUrl", S(b, "coverUrl"), "price", fmt(D(b, "price")), "duolaBond", I(b, "duolaBond"),
                    "exclusive", 1, "goodsLabelNum2", prizes.stream().filter(g -> I(g, "goodsLabel") == 2).count(), "goodsMinPrice", prizes.isEmpty() ? 0 : p.getMin(),
                    "goodsMaxPrice", prizes.isEmpty() ? 0 : p.getMax(), "ticketLevel", I(b, "ticketLevel"), "labelText", S(b, "labelText"), "goodsNum", prizes.size());
        }))));

        // ---- goods detail, specs, favourites
        s.openRoute("POST goods/detail/{}", r -> {
            JsonObject g = s.need("goods", r.argInt(0), 0, "商品不存在或已下架");
            g.addProperty("viewCount", I(g, "viewCount") + 1);
            JsonObject o = goods(s, g, r.user);
            List<String> covers = new ArrayList<>(List.of(S(g, "coverUrl")));
            g.getAsJsonArray("images").forEach(e -> covers.add(e.getAsString()));
            o.add("coverImageList", images(covers));
            List<String> details = new ArrayList<>();
            g.getAsJsonArray("details").forEach(e -> details.add(e.getAsString()));
            o.add("detailImageList", images(details));
            o.addProperty("favoriteAble", r.user != null && favorite(s, r.uid(), I(g, "id")) != null);
            return o;
        });
        // keyed by goods id; skuId = the attribute's id, so the client's "sorted by skuId" key matches its lookup
        s.openRoute("POST goods/specDetail/{}", r -> {
            JsonObject g = s.need("goods", r.argInt(0), 0, "商品不存在或已下架");
            JsonArray attrs = g.getAsJsonArray("attributes");
            JsonObject o = obj("attributeList", arr(Stream.iterate(0, i -> i + 1).limit(attrs.size()).map(i -> {
                JsonObject a = attrs.get(i).getAsJsonObject();
                List<String> values = new ArrayList<>();
                a.getAsJsonArray("values").forEach(v -> values.add(v.getAsString()));
                return obj("id", I(a, "id"), "name", S(a, "name"), "attributeCollect", String.join(",", values), "orderNum", String.valueOf(i + 1));
            })), "goodsSpecList", arr(specs(g).stream().map(x -> spec(g, x))));
            JsonObject cheapest = cheapest(g);
            for (String k : new String[]{"price", "duolaTreasure", "youpinBond", "contributeValue"}) o.addProperty(k, D(cheapest, k));
            o.addProperty("storeCount", stock(g));
            return o;
        });
        s.route("POST goods/favoriteList", r -> arr(s.rows("favorites", f -> I(f, "userId") == r.uid())
                .sorted(Comparator.comparing((JsonObject f) -> S(f, "createTime")).reversed())
                .map(f -> s.get("goods", I(f, "goodsId"))).filter(g -> g != null).map(g -> goods(s, g, r.user))));
        s.route("POST goods/favoriteOperate", r -> {
            JsonObject g = s.need("goods", r.i("goodsId"), 0, "商品不存在或已下架"), f = favorite(s, r.uid(), I(g, "id"));
            if (r.i("operateType") == 1 && f == null) s.add("favorites", obj("userId", r.uid(), "goodsId", I(g, "id")));
            else if (r.i("operateType") == 2 && f != null) s.t("favorites").remove(f);
            else if (r.i("operateType") != 1 && r.i("operateType") != 2) throw fail("操作类型错误");
            return null;
        });

        // ---- goods orders: status 0 待付款, 1 待收货, 2 已完成, 3 已关闭; payType 1 cash, 4 哆啦宝
        s.route("POST goods/buy", r -> {
            JsonObject g = s.need("goods", r.i("goodsId"), 0, "商品不存在或已下架");
            JsonObject x = specs(g).stream().filter(sp -> I(sp, "id") == r.i("goodsSpecId")).findFirst().orElseThrow(() -> fail("请选择商品规格"));
            int q = r.i("quantity"), payType = r.i("payType"), type = I(g, "goodsType");
            if (q < 1) throw fail("购买数量有误");
            if (payType != 1 && payType != 4) throw fail("不支持的支付方式");
            if (payType == 4 && (type > 2 || D(x, "duolaTreasure") <= 0)) throw fail("该商品不支持哆啦宝购买");
            JsonObject a = s.need("addresses", r.i("addressId"), r.uid(), "请选择收货地址");
            if (I(x, "stock") < q) throw fail("库存不足");
            if (type == 5 && q > 1) throw fail("每个人只能购买一个哦");
            if (type == 5 && boughtNewPeople(s, r.uid())) throw fail("每个人只能购买一次哦");
            if (type == 3 && D(r.user, "duolaCoupon") < D(x, "youpinBond") * q) throw fail("您的优品券不足！");
            if (type == 4 && D(r.user, "contributeValue") < D(x, "contributeValue") * q) throw fail("您的贡献值不足！");
            x.addProperty("stock", I(x, "stock") - q);
            JsonObject o = s.add("orders", obj("userId", r.uid(), "goodsId", I(g, "id"), "specId", I(x, "id"), "quantity", q,
                    "payType", payType, "status", 0, "addressId", I(a, "id"), "memo", r.s("memo"), "expressNo", null));
            fill(s, o);
            return Wallet.buyInfo(s, o);
        });
        s.route("GET goods/order_pay_info", r -> {
            JsonObject o = order(s, r.uid(), r.s("orderNo"));
            if (I(o, "status") != 0) throw fail("订单已支付或已关闭");
            return Wallet.buyInfo(s, o);
        });
        s.route("POST goods/queryOrder", r -> arr(s.rows("orders", o -> I(o, "userId") == r.uid() && I(o, "deleted") == 0
                        && (!r.has("orderStatus") || I(o, "status") == r.i("orderStatus")))
                .sorted(Comparator.comparingInt((JsonObject o) -> I(o, "id")).reversed()).map(o -> orderBean(s, o))));
        s.route("POST goods/orderDetail/{}", r -> orderBean(s, order(s, r.uid(), r.arg(0))));
        s.route("POST goods/modifyOrderStatus", r -> {
            JsonObject o = s.need("orders", r.i("goodsOrderId"), r.uid(), "订单不存在");
            if (I(o, "deleted") == 1) throw fail("订单不存在");
            int status = I(o, "status"), to = r.i("orderStatus");
            if (to == 3) {            // cancel
                if (status != 0) throw fail("该订单无法取消");
                JsonObject x = specOf(s, o);
                x.addProperty("stock", I(x, "stock") + I(o, "quantity"));
            } else if (to == 2) {     // confirm receipt
                if (status != 1 || blank(S(o, "expressNo"))) throw fail("订单尚未发货，无法确认收货");
                JsonObject prize = s.get("prizes", I(o, "prizeId"));
                if (prize != null) prize.addProperty("status", 2);
            } else if (to == 4) {     // delete
                if (status != 2 && status != 3) throw fail("该订单无法删除");
                o.addProperty("deleted", 1);
                return null;
            } else {
                throw fail("不支持的操作");
            }
            o.addProperty("status", to);
            o.addProperty("updateTime", now());
            return null;
        });
        s.route("GET goods/shipping/{}", r -> {
            JsonObject o = s.rows("orders", x -> I(x, "userId") == r.uid() && S(x, "expressNo").equals(r.arg(0))).findFirst()
                    .orElseThrow(() -> fail("暂无物流信息"));
            String no = S(o, "expressNo"), com = no.startsWith("SF") ? "顺丰速运" : no.startsWith("YT") ? "圆通速递" : "中通快递";
            JsonArray steps = new JsonArray();
            if (I(o, "status") == 2) steps.add(step(S(o, "updateTime"), "快件已签收，感谢使用" + com, "签收", "3"));
            steps.add(step(S(o, "shipTime"), "快件已从【杭州转运中心】发出，正在派送途中", "在途", "0"));
            steps.add(step(S(o, "shipTime"), "商家已发货，" + com + "已揽收，运单号 " + no, "揽收", "1"));
            return obj("com", no.substring(0, Math.min(2, no.length())).toLowerCase(), "com_name", com,
                    "status_code", I(o, "status") == 2 ? 3 : 0, "status_desc", I(o, "status") == 2 ? "已签收" : "运输中", "data", steps);
        });

        // ---- after-sale
        s.route("POST goods/postsaleType", r -> arr(s.t("postsaleTypes").stream().map(t -> pick(t, "key", "refundName", "refundReasonList"))));
        s.route("POST goods/applyPostsale", r -> {
            JsonObject o = order(s, r.uid(), r.s("sourceOrderNo"));
            if (I(o, "status") != 1 && I(o, "status") != 2) throw fail("该订单暂不支持售后");
            if (s.rows("refunds", x -> I(x, "orderId") == I(o, "id")).findFirst().isPresent()) throw fail("该订单已申请售后");
            if (!r.has("refundType")) throw fail("请选择售后类型");
            if (!r.has("refundReason")) throw fail("请选择售后原因");
            String type = s.rows("postsaleTypes", t -> S(t, "key").equals(r.s("refundType"))).map(t -> S(t, "refundName")).findFirst()
                    .orElse(r.s("refundType"));
            s.add("refunds", obj("userId", r.uid(), "orderId", I(o, "id"), "refundNo", s.newNo("R"), "refundType", type,
                    "refundReason", r.s("refundReason"), "refundDesc", r.s("refundDesc"), "voucher", r.s("voucher"),
                    "contactName", r.s("contactName"), "contactPhone", r.s("contactPhone")));
            return null;
        });
        s.route("POST goods/postsaleQuery", r -> arr(s.rows("refunds", x -> I(x, "userId") == r.uid())
                .sorted(Comparator.comparingInt((JsonObject x) -> I(x, "id")).reversed()).map(x -> {
                    JsonObject o = s.get("orders", I(x, "orderId")), g = s.get("goods", I(o, "goodsId"));
                    return obj("orderNo", S(x, "refundNo"), "goodsName", S(g, "name"), "goodsCoverUrl", S(g, "coverUrl"),
                            "skuCollectDTOList", spec(g, specOf(s, o)).get("skuList"), "quality", I(o, "quantity"), "price", D(o, "price"),
                            "duolaTreasure", D(o, "duolaTreasure"), "youpinBond", D(o, "youpinBond"), "contributeValue", D(o, "contributeValue"),
                            "refundType", S(x, "refundType"), "refundReason", S(x, "refundReason"), "refundDesc", S(x, "refundDesc"),
                            "voucher", S(x, "voucher"), "auditStatus", I(x, "auditStatus"), "auditStatusText", AUDIT_TEXTS[I(x, "auditStatus")],
                            "auditMessage", S(x, "auditMessage"), "auditTime", S(x, "auditTime"), "createTime", S(x, "createTime"));
                })));
        s.route("POST goods/postsaleDelete/{}", r -> {
            JsonObject x = s.rows("refunds", f -> I(f, "userId") == r.uid() && (S(f, "refundNo").equals(r.arg(0))
                    || S(s.get("orders", I(f, "orderId")), "orderNo").equals(r.arg(0)))).findFirst().orElseThrow(() -> fail("售后记录不存在"));
            s.t("refunds").remove(x);
            return null;
        });

        // ---- blind boxes: buy (payType "1" cash, "3" 哆啦券) → paid → usable boxes → opened (h5 openBlind) → prizes
        s.route("POST blindbox/buy", r -> {
            JsonObject box = s.need("blindboxes", r.i("blindboxId"), 0, "盲盒不存在");
            int q = r.i("quantity"), payType = r.i("payType");
            if (q < 1) throw fail("购买数量有误");
            if (payType != 1 && payType != 3) throw fail("不支持的支付方式");
            if (I(box, "ticketLevel") > 0 && Wallet.freeTicket(s, r.uid(), I(box, "ticketLevel")) == null) throw fail("请先购买入场券");
            // the totals the page computed (unit price × quantity) must be the box's current ones
            if (r.has("totalPrice") && Math.abs(r.d("totalPrice") - D(box, "price") * q) > 0.001
                    || r.has("totalDuolaBond") && Math.abs(r.d("totalDuolaBond") - D(box, "duolaBond") * q) > 0.001) throw fail("盲盒价格已变动，请刷新后重试");
            JsonObject o = s.add("boxOrders", obj("userId", r.uid(), "blindboxId", I(box, "id"), "quantity", q, "payType", payType,
                    "status", 0, "orderNo", s.newNo("B"), "amount", r2((payType == 1 ? D(box, "price") : D(box, "duolaBond")) * q)));
            return Wallet.buyInfo(s, o);
        });
        s.route("POST blindbox/usableList", r -> arr(s.rows("usable", u -> I(u, "userId") == r.uid() && I(u, "count") > 0).map(u -> {
            JsonObject box = s.get("blindboxes", I(u, "blindboxId"));
            return obj("blindboxCoverUrl", S(box, "coverUrl"), "blindboxId", S(box, "id"), "blindboxName", S(box, "name"), "blindboxNum", I(u, "count"));
        })));
        // the user's prizes (kept as status 0 held, 1 picked up, 2 received, 3 sold); the app's tabs ask goodsStatus
        // "1" still held (also when absent), "2" picked up, "3" sold; goodsLabel filters
        s.route("POST blindbox/awardGoodsList", r -> arr(s.rows("prizes", p -> I(p, "userId") == r.uid()
                        && (r.i("goodsStatus") == 2 ? I(p, "status") == 1 || I(p, "status") == 2
                        : I(p, "status") == (r.i("goodsStatus") == 3 ? 3 : 0))
                        && (!r.has("goodsLabel") || I(s.get("goods", I(p, "goodsId")), "goodsLabel") == r.i("goodsLabel")))
                .sorted(Comparator.comparingInt((JsonObject p) -> I(p, "id")).reversed()).map(p -> {
                    JsonObject g = s.get("goods", I(p, "goodsId"));
                    return obj("name", S(g, "name"), "price", D(cheapest(g), "price"), "sellPrice", I(g, "sellPrice"), "coverUrl", S(g, "coverUrl"),
                            "goodsId", I(g, "id"), "goodsLabel", I(g, "goodsLabel"), "userBlindboxId", I(p, "id"));
                })));
        s.route("POST blindbox/awardGoodsSell", r -> {
            JsonArray ids = r.p.has("userBlindboxIdList") && r.p.get("userBlindboxIdList").isJsonArray()
                    ? r.p.getAsJsonArray("userBlindboxIdList") : new JsonArray();
            if (ids.size() == 0) throw fail("请选择要卖出的奖品");
            List<JsonObject> prizes = new ArrayList<>();
            for (JsonElement id : ids) {
                JsonObject p = s.get("prizes", id.getAsInt());
                if (p == null || I(p, "userId") != r.uid() || I(p, "status") != 0 || prizes.contains(p)) throw fail("奖品状态已变更，请刷新后重试");
                prizes.add(p);
            }
            double total = r2(prizes.stream().mapToDouble(p -> I(s.get("goods", I(p, "goodsId")), "sellPrice")).sum());
            if (r.has("totalSellPrice") && !r.s("totalSellPrice").matches("\\d+(\\.\\d+)?")) throw fail("参数格式错误：totalSellPrice");
            if (r.has("totalSellPrice") && Math.abs(r.d("totalSellPrice") - total) > 0.001) throw fail("卖出金额有误，请刷新后重试");
            Wallet.checkPayPassword(r.user, r.s("payPassword"));
            Wallet.credit(s, r.user, "duolaTreasure", total, "卖出奖品", 3);
            prizes.forEach(p -> {
                p.addProperty("status", 3);
                p.addProperty("updateTime", now());
            });
            return null;
        });
        // pick-up: a goods order already "paid" (status 1), shipped later (see the ship hook)
        s.route("POST blindbox/awardGoodsPick", r -> {
            JsonObject p = s.need("prizes", r.i("userBlindboxId"), r.uid(), "奖品不存在");
            if (I(p, "status") != 0) throw fail("该奖品已提取或已卖出");
            JsonObject g = s.get("goods", I(p, "goodsId"));
            JsonObject x = specs(g).stream().filter(sp -> I(sp, "id") == r.i("goodsSpecId")).findFirst().orElseThrow(() -> fail("请选择商品规格"));
            if (I(x, "stock") < 1) throw fail("此商品已被抢购完，下次早点来哦～");
            JsonObject a = s.need("addresses", r.i("addressId"), r.uid(), "请选择收货地址");
            x.addProperty("stock", I(x, "stock") - 1);
            JsonObject o = s.add("orders", obj("userId", r.uid(), "goodsId", I(g, "id"), "specId", I(x, "id"), "quantity", 1, "payType", 0,
                    "status", 1, "addressId", I(a, "id"), "memo", r.s("memo"), "prizeId", I(p, "id"), "expressNo", null,
                    "payTime", now(), "payMessage", "盲盒商品提取"));
            fill(s, o);
            p.addProperty("status", 1);
            p.addProperty("orderId", I(o, "id"));
            p.addProperty("updateTime", now());
            return null;
        });
        s.route("POST blindbox/userBlindboxDetail/{}", r -> {
            JsonObject p = s.need("prizes", r.argInt(0), r.uid(), "奖品不存在"), g = s.get("goods", I(p, "goodsId"));
            JsonObject o = s.get("orders", I(p, "orderId"));
            JsonObject bean = o != null ? orderBean(s, o) : obj("goodsId", I(g, "id"), "quantity", 1, "goodsInfo", goods(s, g, r.user),
                    "createTime", S(p, "createTime"), "updateTime", S(p, "createTime"));
            bean.add("blindboxOrderNo", bean.remove("goodsOrderNo"));
            bean.add("dealTime", bean.remove("payTime"));
            bean.addProperty("orderStatus", I(p, "status"));
            return bean;
        });
        s.route("POST blindbox/receiveSuccess/{}", r -> {
            JsonObject p = s.need("prizes", r.argInt(0), r.uid(), "奖品不存在"), o = s.get("orders", I(p, "orderId"));
            if (I(p, "status") != 1 || o == null || blank(S(o, "expressNo"))) throw fail("奖品尚未发货，无法确认收货");
            p.addProperty("status", 2);
            o.addProperty("status", 2);
            o.addProperty("updateTime", now());
            return null;
        });
    }

    // ------------------------------------------------------------------ used by the server, Wallet and Pages

    /** Fills the seeded orders (amounts, numbers, times, address copy). */
    static void prepare(StandInServer s) {
        for (JsonObject o : s.t("orders")) {
            fill(s, o);
            if (I(o, "status") > 0 && !o.has("payTime")) o.addProperty("payTime", S(o, "createTime"));
            if (I(o, "status") > 0 && !o.has("payMessage")) o.addProperty("payMessage", I(o, "payType") == 4 ? "哆啦宝支付" : "支付宝支付");
            if (!blank(S(o, "expressNo")) && !o.has("shipTime")) o.addProperty("shipTime", S(o, "createTime"));
        }
    }

    static String ship(StandInServer s, String orderNo) {
        JsonObject o = s.rows("orders", x -> S(x, "orderNo").equals(orderNo) && I(x, "status") == 1).findFirst().orElse(null);
        if (o == null) return null;
        if (blank(S(o, "expressNo"))) o.addProperty("expressNo", "SF" + (1_000_000_000L + I(o, "id") * 7919L));
        o.addProperty("shipTime", now());
        return S(o, "expressNo");
    }

    /** Marks a goods order paid: status 1, pay time and channel, sales up, the 优品券 / 贡献值 part charged. */
    static void paid(StandInServer s, JsonObject o, String payMessage) {
        JsonObject g = s.get("goods", I(o, "goodsId")), u = s.get("users", I(o, "userId"));
        if (D(o, "youpinBond") > 0) Wallet.charge(s, u, "duolaCoupon", D(o, "youpinBond"), "兑换商品：" + S(g, "name"), 1);
        if (D(o, "contributeValue") > 0) Wallet.charge(s, u, "contributeValue", D(o, "contributeValue"), "兑换商品：" + S(g, "name"), 1);
        o.addProperty("status", 1);
        o.addProperty("payTime", now());
        o.addProperty("updateTime", now());
        o.addProperty("payMessage", payMessage);
        g.addProperty("salesCount", I(g, "salesCount") + I(o, "quantity"));
    }

    /** Marks a blind-box order paid: the boxes become usable, a needed ticket is used up. */
    static void boxPaid(StandInServer s, JsonObject o) {
        JsonObject box = s.get("blindboxes", I(o, "blindboxId"));
        JsonObject ticket = I(box, "ticketLevel") > 0 ? Wallet.freeTicket(s, I(o, "userId"), I(box, "ticketLevel")) : null;
        if (ticket != null) {
            ticket.addProperty("used", 1);
            ticket.addProperty("usedTime", now());
        }
        JsonObject u = s.rows("usable", x -> I(x, "userId") == I(o, "userId") && I(x, "blindboxId") == I(o, "blindboxId")).findFirst()
                .orElseGet(() -> s.add("usable", obj("userId", I(o, "userId"), "blindboxId", I(o, "blindboxId"), "count", 0)));
        u.addProperty("count", I(u, "count") + I(o, "quantity"));
        o.addProperty("status", 1);
        o.addProperty("payTime", now());
    }

    /** Opens one of the user's usable boxes: draws a prize by the prizes' awardRate. Returns the prize goods. */
    static JsonObject openBox(StandInServer s, int uid, int blindboxId) {
        JsonObject u = s.rows("usable", x -> I(x, "userId") == uid && I(x, "blindboxId") == blindboxId && I(x, "count") > 0).findFirst()
                .orElseThrow(() -> fail("没有可开启的盲盒"));
        List<JsonObject> prizes = s.rows("goods", g -> I(g, "goodsType") == 1 && I(g, "blindboxId") == blindboxId).collect(Collectors.toList());
        double roll = Math.random() * prizes.stream().mapToInt(g -> Math.max(1, I(g, "awardRate"))).sum();
        JsonObject won = prizes.get(prizes.size() - 1);
        for (JsonObject g : prizes) {
            if ((roll -= Math.max(1, I(g, "awardRate"))) < 0) {
                won = g;
                break;
            }
        }
        u.addProperty("count", I(u, "count") - 1);
        s.add("prizes", obj("userId", uid, "goodsId", I(won, "id"), "blindboxId", blindboxId, "status", 0));
        return won;
    }

    /** Audits a pending after-sale application: 1 approved (a 哆啦宝 amount goes back to the balance), 2 refused. */
    static boolean audit(StandInServer s, String refundNo, boolean approve, String message) {
        JsonObject x = s.rows("refunds", f -> S(f, "refundNo").equals(refundNo) && I(f, "auditStatus") == 0).findFirst().orElse(null);
        if (x == null) return false;
        x.addProperty("auditStatus", approve ? 1 : 2);
        x.addProperty("auditMessage", message);
        x.addProperty("auditTime", now());
        JsonObject o = s.get("orders", I(x, "orderId"));
        if (approve && D(o, "duolaTreasure") > 0) Wallet.credit(s, s.get("users", I(o, "userId")), "duolaTreasure", D(o, "duolaTreasure"), "售后退款", 6);
        return true;
    }

    private static final String[] AUDIT_TEXTS = {"审核中", "退款成功", "审核拒绝"};

    static JsonObject order(StandInServer s, int uid, String orderNo) {
        return s.rows("orders", o -> I(o, "userId") == uid && I(o, "deleted") == 0 && S(o, "orderNo").equals(orderNo)).findFirst()
                .orElseThrow(() -> fail("订单不存在"));
    }

    static JsonObject specOf(StandInServer s, JsonObject o) {
        return specs(s.get("goods", I(o, "goodsId"))).stream().filter(x -> I(x, "id") == I(o, "specId")).findFirst().orElse(null);
    }

    // ------------------------------------------------------------------ beans

    /** A GoodsBean; prices are those of the cheapest spec, label 3 (sold out) when no stock is left. */
    static JsonObject goods(StandInServer s, JsonObject g, JsonObject user) {
        JsonObject c = cheapest(g);
        int stock = stock(g);
        return obj("id", I(g, "id"), "createTime", S(g, "createTime"), "updateTime", S(g, "createTime"), "version", 1,
                "goodsType", I(g, "goodsType"), "goodsLabel", stock == 0 ? 3 : I(g, "goodsLabel"), "awardRate", I(g, "awardRate"),
                "blindboxId", I(g, "blindboxId"), "categoryOneId", I(g, "categoryOneId"), "categoryTwoId", I(g, "categoryTwoId"),
                "fashionAble", I(g, "fashionAble"), "duolaAble", I(g, "duolaAble"), "price", D(c, "price"), "duolaTreasure", D(c, "duolaTreasure"),
                "sellPrice", I(g, "sellPrice"), "name", S(g, "name"), "coverUrl", S(g, "coverUrl"), "profile", S(g, "profile"),
                "storeCount", stock, "salesCount", I(g, "salesCount"), "viewCount", I(g, "viewCount"), "commentCount", 0,
                "keywords", S(g, "keywords"), "status", 1, "contributeValue", D(c, "contributeValue"), "youpinBond", D(c, "youpinBond"),
                "buyStatus", I(g, "goodsType") == 5 && user != null && boughtNewPeople(s, I(user, "id")) ? 1 : 0);
    }

    /** A GoodsSpecListBean with its skuList (skuId = attribute id). */
    static JsonObject spec(JsonObject g, JsonObject x) {
        JsonArray attrs = g.getAsJsonArray("attributes"), values = x.getAsJsonArray("v"), skus = new JsonArray();
        for (int i = 0; i < attrs.size(); i++) {
            JsonObject a = attrs.get(i).getAsJsonObject();
            skus.add(obj("skuId", I(a, "id"), "skuName", S(a, "name"), "skuValue", values.get(i).getAsString()));
        }
        return obj("goodsSpecId", I(x, "id"), "goodsId", I(g, "id"), "price", D(x, "price"), "duolaTreasure", D(x, "duolaTreasure"),
                "sellPrice", I(g, "sellPrice"), "storeCount", I(x, "stock"), "skuList", skus,
                "youpinBond", D(x, "youpinBond"), "contributeValue", D(x, "contributeValue"));
    }

    /** An OrderBean. */
    static JsonObject orderBean(StandInServer s, JsonObject o) {
        JsonObject g = s.get("goods", I(o, "goodsId")), u = s.get("users", I(o, "userId"));
        return obj("goodsOrderId", I(o, "id"), "userId", I(o, "userId"), "goodsId", I(o, "goodsId"), "goodsSpecId", I(o, "specId"),
                "price", D(o, "price"), "duolaTreasure", D(o, "duolaTreasure"), "quantity", I(o, "quantity"), "goodsOrderNo", S(o, "orderNo"),
                "payType", I(o, "payType"), "addressId", I(o, "addressId"), "expressNo", o.get("expressNo"), "orderStatus", I(o, "status"),
                "payTime", S(o, "payTime"), "payMessage", S(o, "payMessage"), "goodsInfo", goods(s, g, u), "goodsSpecDTO", spec(g, specOf(s, o)),
                "createTime", S(o, "createTime"), "address", o.get("address"), "updateTime", S(o, "updateTime"),
                "contributeValue", D(o, "contributeValue"), "youpinBond", D(o, "youpinBond"));
    }

    // ------------------------------------------------------------------ helpers

    /** Order number, amounts (cash or 哆啦宝, plus the 优品券 / 贡献值 part) and a copy of the address. */
    private static void fill(StandInServer s, JsonObject o) {
        JsonObject g = s.get("goods", I(o, "goodsId")), x = specOf(s, o);
        int q = I(o, "quantity"), type = I(g, "goodsType"), payType = I(o, "payType");
        if (!o.has("orderNo")) o.addProperty("orderNo", s.newNo("G"));
        o.addProperty("price", payType == 1 ? r2(D(x, "price") * q) : 0);
        o.addProperty("duolaTreasure", payType == 4 ? r2(D(x, "duolaTreasure") * q) : 0);
        o.addProperty("youpinBond", type == 3 && payType == 1 ? r2(D(x, "youpinBond") * q) : 0);
        o.addProperty("contributeValue", type == 4 && payType == 1 ? r2(D(x, "contributeValue") * q) : 0);
        if (!o.has("updateTime")) o.addProperty("updateTime", S(o, "createTime"));
        o.add("address", Accounts.address(s, s.get("addresses", I(o, "addressId"))));
    }

    private static Stream<JsonObject> goods(StandInServer s, Predicate<JsonObject> filter) {
        return s.rows("goods", filter);
    }

    private static JsonObject goodsPage(StandInServer s, StandInServer.Req r, Predicate<JsonObject> filter) {
        Comparator<JsonObject> by;
        switch (r.i("orderType")) {
            case 2: by = Comparator.comparingDouble(g -> D(cheapest(g), "price")); break;
            case 3: by = Comparator.comparingInt(g -> I(g, "viewCount")); break;
            case 4: by = Comparator.comparingInt(g -> I(g, "salesCount")); break;
            default: by = Comparator.comparingInt(g -> I(g, "id"));
        }
        return page(r, goods(s, filter).sorted(r.i("orderRule") == 2 ? by.reversed() : by)
                .map(g -> (JsonElement) goods(s, g, r.user)).collect(Collectors.toList()));
    }

    static List<JsonObject> specs(JsonObject g) {
        List<JsonObject> list = new ArrayList<>();
        g.getAsJsonArray("specs").forEach(e -> list.add(e.getAsJsonObject()));
        return list;
    }

    private static JsonObject cheapest(JsonObject g) {
        return specs(g).stream().min(Comparator.comparingDouble(x -> D(x, "price"))).orElse(new JsonObject());
    }

    private static int stock(JsonObject g) {
        return specs(g).stream().mapToInt(x -> I(x, "stock")).sum();
    }

    private static boolean boughtNewPeople(StandInServer s, int uid) {
        return s.rows("orders", o -> I(o, "userId") == uid && I(o, "status") != 3 && I(s.get("goods", I(o, "goodsId")), "goodsType") == 5)
                .findFirst().isPresent();
    }

    private static JsonObject favorite(StandInServer s, int uid, int goodsId) {
        return s.rows("favorites", f -> I(f, "userId") == uid && I(f, "goodsId") == goodsId).findFirst().orElse(null);
    }

    private static JsonObject category(JsonObject c, String... keys) {
        JsonObject o = pick(c, keys);
        o.addProperty("id", I(c, "id"));
        if (c.has("categoryOneId")) o.addProperty("goodsCategoryOneId", I(c, "categoryOneId"));
        o.addProperty("orderNum", I(c, "orderNum"));
        o.addProperty("enabled", 1);
        o.addProperty("createTime", S(c, "createTime"));
        o.addProperty("updateTime", S(c, "createTime"));
        o.addProperty("version", 1);
        return o;
    }

    /** GoodsBannerBeans of a first category (0 = the special / exchange-zone banners). */
    private static JsonArray banners(StandInServer s, int categoryOneId) {
        return arr(s.rows("banners", b -> I(b, "categoryOneId") == categoryOneId).sorted(Comparator.comparingInt(b -> I(b, "orderNum")))
                .map(b -> obj("id", I(b, "id"), "goodsCategoryOneId", categoryOneId, "imageUrl", S(b, "imageUrl"), "linkUrl", S(b, "linkUrl"),
                        "width", 750, "height", 300, "orderNum", I(b, "orderNum"), "createTime", S(b, "createTime"),
                        "updateTime", S(b, "createTime"), "version", 1)));
    }

    private static JsonArray images(List<String> urls) {
        return arr(Stream.iterate(0, i -> i + 1).limit(urls.size()).map(i -> obj("id", i + 1, "goodsCategoryOneId", 0,
                "imageUrl", urls.get(i), "linkUrl", "", "width", 750, "height", 750, "orderNum", i + 1, "createTime", "", "updateTime", "", "version", 1)));
    }

    private static JsonObject step(String time, String context, String status, String code) {
        return obj("time", time, "ftime", time, "context", context, "areaCode", "", "areaName", "", "status", status,
                "location", "", "areaCenter", "", "areaPinYin", "", "statusCode", code);
    }
}
