package backend;

import static backend.StandInServer.D;
import static backend.StandInServer.I;
import static backend.StandInServer.S;
import static backend.StandInServer.arr;
import static backend.StandInServer.blank;
import static backend.StandInServer.fail;
import static backend.StandInServer.mask;
import static backend.StandInServer.now;
import static backend.StandInServer.obj;
import static backend.StandInServer.page;
import static backend.StandInServer.pick;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Stand-in for the app's backend, which can't be had: accounts and the rest of the user side — app version and
 * download, upload token, SMS codes, register / logins / WeChat binding / tokens, passwords, user detail and
 * profile, cancellation, invites and fans, feedback, real name, addresses, regions and notices.
 */
final class Accounts {

    private Accounts() {
    }

    static void routes(StandInServer s) {
        s.openRoute("GET app/1/version", r -> obj(
                "version", arr(s.t("versions").stream().sorted(Comparator.comparingInt(v -> -I(v, "build"))).limit(1)
                        .map(v -> pick(v, "id", "code", "message", "publishDate", "build", "forceUpdate", "fileSize"))),
                "product", s.config.get("product")));
        s.openRoute("GET app/1/downloadUrl", r -> "{server}download/duolabox-"
                + s.t("versions").stream().max(Comparator.comparingInt(v -> I(v, "build"))).map(v -> S(v, "code")).orElse("") + ".apk");
        // uploads go straight to the storage cloud (backend.Storage) with this token; stored URL = domain + key
        s.openRoute("GET oss/token", r -> obj("token", Storage.uploadToken(3600), "domain", Storage.shared().address() + "/", "expires", 3600));

        // ---- SMS codes (scene 1 register, 2 / 3 password screens, 4 code login and phone binding; nothing is really sent: see lastSmsCode)
        s.openRoute("POST sms/send_code", r -> {
            String m = mobile(r, "mobile");
            int scene = r.i("scene");
            boolean known = s.userByMobile(m) != null;
            if (scene == 1 && known) throw fail("该手机号已注册");
            if ((scene == 2 || scene == 3) && !known) throw fail("该手机号未注册");
            s.sendSms(m, scene);
            return null;
        });
        // only checks: the code is used up by the step that follows (register, reset, ...)
        s.openRoute("POST sms/verify", r -> {
            s.useSms(mobile(r, "mobile"), r.s("code"), false, r.i("scene"));
            return null;
        });
        s.openRoute("GET user/checkMobile/{}", r -> s.userByMobile(r.arg(0)) != null ? 1 : 0);
        s.openRoute("POST user/register", r -> {
            String m = mobile(r, "mobile");
            if (s.userByMobile(m) != null) throw fail("该手机号已注册");
            String password = password(r);
            JsonObject inviter = null;
            if (r.has("inviteCode") && (inviter = byInviteCode(s, r.s("inviteCode"))) == null) throw fail("邀请码不存在");
            s.useSms(m, r.s("smsCode"), true, 1);
            newUser(s, m, password, inviter);
            return null;
        });

        // ---- logins and tokens
        s.openRoute("POST oauth/login", r -> {
            JsonObject u = s.userByMobile(r.s("username"));
            String type = String.valueOf(r.s("type"));
            if (type.equals("sms")) {
                if (u == null) throw fail("该手机号未注册");
                s.useSms(S(u, "mobile"), r.s("password"), true, 4);
            } else if (u == null || blank(S(u, "password")) || !S(u, "password").equals(r.s("password"))) {
                throw fail("账号或密码错误");
            }
            return login(s, u);
        });
        s.openRoute("POST oauth/2/login", r -> {
            JsonObject u = byWechat(s, r.s("code"));
            if (u == null) throw fail(1001, "该微信尚未绑定手机号，请先绑定");
            return login(s, u);
        });
        s.openRoute("POST oauth/2/bind_login", r -> {
            String m = mobile(r, "mobile"), wx = r.s("code");
            if (wx == null) throw fail("微信授权失败，请重试");
            String sms = r.s("smsCode");
            s.useSms(m, sms, false, 4);
            JsonObject u = s.userByMobile(m), other = byWechat(s, wx);
            if (other != null && other != u) throw fail("该微信已绑定其他账号");
            if (u != null && !blank(S(u, "wechat")) && !S(u, "wechat").equals(wx)) throw fail("该手机号已绑定其他微信");
            s.useSms(m, sms, true, 4);
            if (u == null) u = newUser(s, m, r.has("password") ? r.s("password") : "", null);
            u.addProperty("wechat", wx);
            return login(s, u);
        });
        s.route("POST oauth/2/bind", r -> {
            String wx = r.s("code");
            if (wx == null) throw fail("微信授权失败，请重试");
            JsonObject other = byWechat(s, wx);
            if (other != null && other != r.user) throw fail("该微信已绑定其他账号");
            r.user.addProperty("wechat", wx);
            return null;
        });
        s.openRoute("POST oauth/refresh_token", r -> s.refresh(r.s("refresh_token")));

        // ---- passwords
        s.openRoute("POST user/reset_password", r -> {
            JsonObject u = s.userByMobile(mobile(r, "mobile"));
            if (u == null) throw fail("该手机号未注册");
            String password = password(r);
            s.useSms(S(u, "mobile"), r.s("smsCode"), true, 2);
            u.addProperty("password", password);
            return null;
        });
        s.route("POST user/modify_pay_password", r -> {
            String password = r.s("password");
            if (password == null || !password.matches("\\d{6}")) throw fail("支付密码须为6位数字");
            s.useSms(S(r.user, "mobile"), r.s("smsCode"), true, 3);
            r.user.addProperty("payPassword", password);
            return null;
        });

        // ---- the user
        s.route("GET user/detail", r -> obj("userInfo", userInfo(s, r.user)));
        s.route("POST user/update", r -> {
            if (r.has("avatar_url")) r.user.addProperty("avatar", r.s("avatar_url"));
            if (r.p.has("nick_name")) {
                if (!r.has("nick_name")) throw fail("昵称不能为空");
                r.user.addProperty("nickName", r.s("nick_name"));
            }
            return null;
        });
        s.route("POST user/cancellation", r -> {
            JsonObject u = r.user;
            if (!fans(s, u).isEmpty()) throw fail(960, "您还有粉丝，暂时无法注销账号");
            boolean assets = D(u, "duolaTreasure") > 0 || D(u, "duolaBond") > 0 || D(u, "duolaCoupon") > 0
                    || D(u, "contributeValue") > 0 || heldPrizes(s, u) > 0;
            if (assets && r.i("force") != 1) throw fail(961, "您的账号中还有哆啦宝、哆啦券等资产，是否要进行注销？");
            s.t("users").remove(u);
            s.t("addresses").removeIf(a -> I(a, "userId") == r.uid());
            s.dropTokens(r.uid());
            return null;
        });

        // ---- invites and fans
        s.route("GET user/inviteConfig", r -> {
            JsonObject inv = s.config.getAsJsonObject("invite");
            return obj("avatar_url", S(r.user, "avatar"), "background_urls", inv.get("backgroundUrls"), "desc", S(inv, "desc"),
                    "icon", S(inv, "icon"), "invite_code", I(r.user, "inviteCode"),
                    "invite_url", "{server}h5/home?inviteCode=" + I(r.user, "inviteCode"), "mobile", mask(S(r.user, "mobile")),
                    "nickname", S(r.user, "nickName"), "title", S(inv, "title"));
        });
        s.route("GET user/spreader/info/{}", r -> {
            JsonObject sp = byInviteCode(s, r.arg(0));
            if (sp == null) throw fail("邀请码不存在");
            return spreader(sp);
        });
        s.route("POST user/spreader/modify", r -> {
            if (I(r.user, "spreaderId") != 0) throw fail("您已绑定邀请人");
            JsonObject sp = byInviteCode(s, r.s("code"));
            if (sp == null) throw fail("邀请码不存在");
            for (JsonObject up = sp; up != null; up = s.get("users", I(up, "spreaderId"))) {
                if (up == r.user) throw fail(sp == r.user ? "不能绑定自己的邀请码" : "不能绑定自己的粉丝");
            }
            r.user.addProperty("spreaderId", I(sp, "id"));
            return null;
        });
        s.route("GET user/fans/home", r -> {
            List<JsonObject> fans = fans(s, r.user);
            JsonObject sp = s.get("users", I(r.user, "spreaderId"));
            return obj("hasSpreader", sp == null ? 0 : 1,
                    "list", List.of(obj("count", fans.size(), "title", "全部粉丝", "type", "1"),
                            obj("count", fans.stream().filter(f -> points(s, f) > 0).count(), "title", "有效粉丝", "type", "2")),
                    "spreader", sp == null ? null : spreader(sp));
        });
        // type "1" all direct fans, "2" those who opened a box; points = boxes the fan opened
        s.route("GET user/fans/list", r -> page(r, fans(s, r.user).stream()
                .filter(f -> !"2".equals(r.s("type")) || points(s, f) > 0)
                .map(f -> (JsonElement) obj("avatar", S(f, "avatar"), "nickName", S(f, "nickName"), "mobile", mask(S(f, "mobile")),
                        "points", points(s, f)))
                .collect(Collectors.toList())));

        // ---- feedback
        s.route("GET user/advise/config", r -> arr(s.t("feedbackConfigs").stream().map(c -> obj("id", S(c, "id"), "name", S(c, "name")))));
        s.route("POST user/advise/add", r -> {
            if (s.get("feedbackConfigs", r.i("configId")) == null) throw fail("请选择反馈类型");
            if (!r.has("message")) throw fail("请填写反馈内容");
            s.add("advises", obj("userId", r.uid(), "configId", r.i("configId"), "phone", r.s("phone"), "message", r.s("message"),
                    "images", r.p.get("images")));
            return null;
        });

        // ---- real name
        s.route("GET certify/home", r -> {
            JsonObject u = r.user;
            boolean done = I(u, "certifyStatus") == 1;
            String name = S(u, "realName"), id = S(u, "idCardNo");
            return obj("name", done ? "*" + name.substring(Math.min(1, name.length())) : "", "authBindName", done ? name : "",
                    "authBindUser", I(u, "id"), "certifyType", 1, "certifyStatus", done ? 1 : 0,
                    "certifyStatusDesc", done ? "已认证" : "未认证",
                    "identityCardNo", done ? id.substring(0, 3) + "***********" + id.substring(14) : "", "idCardFront", "", "idCardBack", "",
                    "createTime", S(u, "certifyTime"), "status", done ? 1 : 0, "statusDesc", done ? "已完成实名认证" : "请完成实名认证",
                    "buttonText", done ? "已认证" : "立即认证", "showButton", !done);
        });
        s.route("POST certify/commit", r -> {
            if (I(r.user, "certifyStatus") == 1) throw fail("您已完成实名认证");
            if (!r.has("name")) throw fail("请输入真实姓名");
            String id = String.valueOf(r.s("identityCardNo"));
            if (!id.matches("\\d{17}[\\dXx]")) throw fail("身份证号码格式不正确");
            r.user.addProperty("realName", r.s("name"));
            r.user.addProperty("idCardNo", id.toUpperCase());
            r.user.addProperty("certifyStatus", 1);
            r.user.addProperty("certifyTime", now());
            return null;
        });

        // ---- addresses (exactly one default while any exist) and regions
        s.route("GET user/address/list", r -> obj("list", arr(addresses(s, r.uid()).stream().map(a -> address(s, a)))));
        s.route("GET user/address/default", r -> {
            JsonObject a = addresses(s, r.uid()).stream().filter(x -> I(x, "defaultAddress") == 1).findFirst().orElse(null);
            return obj("hasAddress", a == null ? 0 : 1, "address", a == null ? null : address(s, a));
        });
        s.route("POST user/address/create", r -> {
            saveAddress(s, r, null);
            return null;
        });
        s.route("POST user/address/update", r -> {
            saveAddress(s, r, s.need("addresses", r.i("id"), r.uid(), "地址不存在"));
            return null;
        });
        s.route("POST user/address/delete/{}", r -> {
            s.t("addresses").remove(s.need("addresses", r.argInt(0), r.uid(), "地址不存在"));
            oneDefault(s, r.uid(), null);
            return null;
        });
        s.openRoute("GET region/list", r -> arr(s.rows("regions", x -> I(x, "parentId") == r.i("parentId")).map(x -> pick(x, "id", "name"))));

        // ---- notices (read ones leave the popup list)
        s.route("GET message/notice/popup_window", r -> arr(notices(s).filter(n -> I(n, "popup") == 1 && !read(r.user, n)).map(Accounts::notice)));
        s.route("GET message/notice/list", r -> page(r, notices(s).map(Accounts::notice).collect(Collectors.toList())));
        s.route("POST message/notice/read/{}", r -> {
            JsonObject n = s.get("notices", r.argInt(0));
            if (n == null) throw fail("消息不存在");
            if (!read(r.user, n)) {
                if (!r.user.has("readNotices")) r.user.add("readNotices", new JsonArray());
                r.user.getAsJsonArray("readNotices").add(I(n, "id"));
            }
            return null;
        });
    }

    // ------------------------------------------------------------------ helpers

    static JsonObject userInfo(StandInServer s, JsonObject u) {
        JsonObject sp = s.get("users", I(u, "spreaderId"));
        return obj("id", I(u, "id"), "nickName", S(u, "nickName"), "avatar", S(u, "avatar"), "mobile", S(u, "mobile"),
                "signature", S(u, "signature"), "spreaderId", I(u, "spreaderId"), "spreadCode", I(sp, "inviteCode"), "accountType", 0,
                "certifyStatus", I(u, "certifyStatus"), "wechatStatus", blank(S(u, "wechat")) ? 0 : 1, "lastLoginTime", S(u, "lastLoginTime"),
                "inviteCode", S(u, "inviteCode"), "duolaBond", D(u, "duolaBond"), "duolaBondLabel", "哆啦券",
                "duolaTreasure", D(u, "duolaTreasure"), "duolaTreasureLabel", "哆啦宝", "directlyFansCount", fans(s, u).size(),
                "blindboxGoodsCount", heldPrizes(s, u), "hasPayPassword", blank(S(u, "payPassword")) ? 0 : 1,
                "duolaCoupon", D(u, "duolaCoupon"), "duolaCouponLabel", "优品券",
                "contributeValue", D(u, "contributeValue"), "contributeValueLabel", "贡献值");
    }

    private static String mobile(StandInServer.Req r, String key) {
        String m = r.s(key);
        if (m == null || !m.matches("1\\d{10}")) throw fail("请输入正确的手机号");
        return m;
    }

    private static String password(StandInServer.Req r) {
        String p = r.s("password");
        if (p == null || p.length() < 6 || p.length() > 20) throw fail("密码长度为6-20位");
        return p;
    }

    private static JsonObject newUser(StandInServer s, String mobile, String password, JsonObject inviter) {
        int code = s.t("users").stream().mapToInt(u -> I(u, "inviteCode")).max().orElse(100000) + 1;
        return s.add("users", obj("mobile", mobile, "password", password, "payPassword", "", "nickName", "哆啦" + mobile.substring(7),
                "avatar", "{server}img/avatar.png", "signature", "", "inviteCode", code, "spreaderId", inviter == null ? 0 : I(inviter, "id"),
                "duolaTreasure", 0, "duolaBond", 0, "duolaCoupon", 0, "contributeValue", 0, "certifyStatus", 0, "wechat", ""));
    }

    private static JsonObject login(StandInServer s, JsonObject u) {
        u.addProperty("lastLoginTime", now());
        return s.issueTokens(u);
    }

    private static JsonObject byWechat(StandInServer s, String code) {
        return blank(code) ? null : s.rows("users", u -> S(u, "wechat").equals(code)).findFirst().orElse(null);
    }

    private static JsonObject byInviteCode(StandInServer s, String code) {
        return blank(code) ? null : s.rows("users", u -> S(u, "inviteCode").equals(code.trim())).findFirst().orElse(null);
    }

    private static JsonObject spreader(JsonObject u) {
        return obj("avatar", S(u, "avatar"), "inviteCode", I(u, "inviteCode"), "mobile", mask(S(u, "mobile")), "nickName", S(u, "nickName"));
    }

    static List<JsonObject> fans(StandInServer s, JsonObject u) {
        return s.rows("users", f -> I(f, "spreaderId") == I(u, "id")).collect(Collectors.toList());
    }

    private static long points(StandInServer s, JsonObject fan) {
        return s.rows("prizes", p -> I(p, "userId") == I(fan, "id")).count();
    }

    static long heldPrizes(StandInServer s, JsonObject u) {
        return s.rows("prizes", p -> I(p, "userId") == I(u, "id") && I(p, "status") == 0).count();
    }

    static List<JsonObject> addresses(StandInServer s, int uid) {
        return s.rows("addresses", a -> I(a, "userId") == uid)
                .sorted(Comparator.comparingInt(a -> -I(a, "defaultAddress"))).collect(Collectors.toList());
    }

    /** An AddressBean, with the region names. */
    static JsonObject address(StandInServer s, JsonObject a) {
        JsonObject o = pick(a, "id", "name", "mobile", "provinceId", "cityId", "countyId", "townId", "details", "defaultAddress");
        StringBuilder full = new StringBuilder();
        for (String level : new String[]{"province", "city", "county", "town"}) {
            String name = S(s.get("regions", I(a, level + "Id")), "name");
            o.addProperty(level + "Name", name);
            full.append(name);
        }
        o.addProperty("fullCityName", full.toString());
        return o;
    }

    /** Creates ({@code a} null) or updates an address from the request. */
    private static void saveAddress(StandInServer s, StandInServer.Req r, JsonObject a) {
        if (!r.has("name")) throw fail("请填写收货人姓名");
        mobile(r, "mobile");
        if (s.get("regions", r.i("provinceId")) == null || s.get("regions", r.i("cityId")) == null
                || s.get("regions", r.i("countyId")) == null) throw fail("请选择所在地区");
        if (!r.has("details")) throw fail("请填写详细地址");
        if (a == null) a = s.add("addresses", obj("userId", r.uid()));
        for (String k : new String[]{"name", "mobile", "details"}) a.addProperty(k, r.s(k));
        for (String k : new String[]{"provinceId", "cityId", "countyId", "townId", "defaultAddress"}) a.addProperty(k, r.i(k));
        oneDefault(s, r.uid(), I(a, "defaultAddress") == 1 ? a : null);
    }

    /** Makes {@code chosen} the one default, or keeps one default (the first address) when none is chosen. */
    private static void oneDefault(StandInServer s, int uid, JsonObject chosen) {
        List<JsonObject> all = s.rows("addresses", a -> I(a, "userId") == uid).collect(Collectors.toList());
        JsonObject keep = chosen != null ? chosen : all.stream().filter(a -> I(a, "defaultAddress") == 1).findFirst()
                .orElse(all.isEmpty() ? null : all.get(0));
        for (JsonObject a : all) a.addProperty("defaultAddress", a == keep ? 1 : 0);
    }

    private static java.util.stream.Stream<JsonObject> notices(StandInServer s) {
        return s.t("notices").stream().sorted(Comparator.comparing((JsonObject n) -> S(n, "createTime")).reversed());
    }

    private static JsonObject notice(JsonObject n) {
        return obj("id", S(n, "id"), "title", S(n, "title"), "content", S(n, "content"), "createTime", S(n, "createTime"));
    }

    private static boolean read(JsonObject u, JsonObject n) {
        return u.has("readNotices") && u.getAsJsonArray("readNotices").contains(n.get("id"));
    }
}
