package com.app.duolabox.url;

/**
 * 服务器地址。地址是一项设置：系统属性 duolabox.server（以"/"结尾），未设置时为本机8080端口。
 */
public class AppUrls {

    private static String server() {
        return System.getProperty("duolabox.server", "http://localhost:8080/");
    }

    /**
     * 接口地址
     */
    public static String apiBaseUrl() {
        return server() + "api/";
    }

    /**
     * H5页面地址
     */
    public static String webBaseUrl() {
        return server() + "h5/";
    }

    /**
     * 七牛存储的区域查询（UC）服务器：系统属性 duolabox.upload，未设置时为七牛的 https://uc.qbox.me；
     * 以 https 开头时上传也走 https
     */
    public static String uploadZoneServer() {
        return System.getProperty("duolabox.upload", "https://uc.qbox.me");
    }

    /**
     * 用户协议
     */
    public static String serviceUrl() {
        return webBaseUrl() + "agreement/service";
    }

    /**
     * 隐私政策
     */
    public static String privacyUrl() {
        return webBaseUrl() + "agreement/privacy";
    }
}
