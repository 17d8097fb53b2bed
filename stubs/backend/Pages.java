package backend;

import static backend.StandInServer.D;
import static backend.StandInServer.I;
import static backend.StandInServer.S;
import static backend.StandInServer.fmt;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.util.stream.Collectors;

/**
 * Stand-in for the app's backend, which can't be had: the plain web pages the app opens under /h5/ — home (the blind
 * boxes), a box's detail (buy through the app's JS bridge {@code android.payCash}), opening a usable box (token from
 * {@code android.getToken}), and the two agreements.
 */
final class Pages {

    private Pages() {
    }

    /** The page at {@code path} (below /h5/), or null when there is none. */
    static String page(StandInServer s, HttpExchange ex, String path) {
        JsonObject q = new JsonObject();
        StandInServer.form(ex.getRequestURI().getRawQuery(), q);
        JsonObject box = s.get("blindboxes", I(q, "blindboxId"));
        switch (path) {
            case "home":
                return html("哆啦宝盒", "<p>开盲盒，赢好物。</p><ul>" + s.t("blindboxes").stream().map(b -> "<li>" + S(b, "name") + "（¥" + fmt(D(b, "price"))
                        + " 或 " + fmt(D(b, "duolaBond")) + "哆啦券） <a href=\"blindDetail?blindboxId=" + I(b, "id") + "\">查看详情</a></li>")
                        .collect(Collectors.joining()) + "</ul>");
            case "blindDetail":
                if (box == null) return null;
                String buy = "{\"type\":\"%s\",\"price\":" + fmt(D(box, "price")) + ",\"duolaBond\":" + fmt(D(box, "duolaBond"))
                        + ",\"num\":1,\"blindboxId\":" + I(box, "id") + "}";
                return html(S(box, "name"), "<p>奖品：" + prizes(s, box) + "</p>"
                        + "<button data-d=\"" + String.format(buy, "cash").replace("\"", "&quot;") + "\" onclick=\"pay(this)\">现金购买 ¥" + fmt(D(box, "price")) + "</button> "
                        + "<button data-d=\"" + String.format(buy, "duola").replace("\"", "&quot;") + "\" onclick=\"pay(this)\">哆啦券购买 " + fmt(D(box, "duolaBond")) + "哆啦券</button>"
                        + "<script>function pay(b){if(window.android)android.payCash(b.dataset.d);else alert('请在App内购买');}</script>");
            case "openBlind":
                if (box == null) return null;
                if (ex.getRequestMethod().equals("POST")) {
                    JsonObject user = s.userOf(ex.getRequestHeaders().getFirst("Authorization"));
                    if (user == null) return "请先登录";
                    try {
                        return "恭喜获得：" + S(Shop.openBox(s, I(user, "id"), I(box, "id")), "name");
                    } catch (StandInServer.Fail f) {
                        return f.getMessage();
                    }
                }
                return html(S(box, "name"), "<p>可能开出：" + prizes(s, box) + "</p><button onclick='android.getToken()'>开盒</button><p id='r'></p>"
                        + "<script>function toWebToken(t){fetch('openBlind?blindboxId=" + I(box, "id") + "',{method:'POST',headers:{Authorization:t}})"
                        + ".then(function(x){return x.text()}).then(function(x){document.getElementById('r').textContent=x})}</script>");
            case "agreement/service":
                return html("用户服务协议", "<p>使用本应用即表示您同意遵守平台的各项服务规则。</p>");
            case "agreement/privacy":
                return html("隐私政策", "<p>我们仅在提供服务所必需的范围内收集和使用您的个人信息。</p>");
            default:
                return null;
        }
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>" + title
                + "</title></head><body><h2>" + title + "</h2>" + body + "</body></html>";
    }

    private static String prizes(StandInServer s, JsonObject box) {
        return s.rows("goods", g -> I(g, "goodsType") == 1 && I(g, "blindboxId") == I(box, "id")).map(g -> S(g, "name"))
                .collect(Collectors.joining("、"));
    }
}
