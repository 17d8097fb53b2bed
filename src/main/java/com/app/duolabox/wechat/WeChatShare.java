/*
 * Sends login and image-share requests to WeChat through the API object owned by WeChatManager.
 * login registers the callback and a random state with the manager before sending, so the
 * manager's response handler can check the reply. shareImage builds an image message with a small
 * thumbnail and sends it to the chosen scene.
 */
package com.app.duolabox.wechat;

import android.graphics.Bitmap;

import com.app.duolabox.util.BitmapUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.math.BigInteger;
import java.security.SecureRandom;

public class WeChatShare {

    private static WeChatShare instance;

    private static final SecureRandom RANDOM = new SecureRandom();

    private IWXAPI api;

    private WeChatShare() {
        // Reuses the manager's API, so the registration done in getApi also covers requests sent
        // from here.
        api = WeChatManager.getInstance().getApi();
    }

    public static WeChatShare getInstance() {
        if (instance == null) {
            synchronized (WeChatShare.class) {
                if (instance == null) {
                    instance = new WeChatShare();
                }
            }
        }
        return instance;
    }

    public void login(AuthCallback authCallback) {
        WeChatManager.getInstance().setAuthCallback(authCallback);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";//微信授权，通常应用选择的是snsapi_userinfo，为授权后返回的可用信息的权限
        // 130 random bits written in base 32, at most 26 characters, drawn fresh for each login.
        String state = new BigInteger(130, RANDOM).toString(32);
        WeChatManager.getInstance().setAuthState(state);
        req.state = state;//自己记录用于校验的内容
        api.sendReq(req);
    }

    public void shareImage(Bitmap image, int wxScene) {
        WXImageObject imageObject = new WXImageObject(image);//传入一个bitmap对象即可获得对象
        WXMediaMessage mediaMessage = new WXMediaMessage();
        mediaMessage.mediaObject = imageObject;
        // The thumbnail is always 150 by 150 pixels, so non-square images are stretched to fit.
        Bitmap thumb = Bitmap.createScaledBitmap(image, 150, 150, true);
        // The caller's bitmap is recycled here, so the caller must not use it after this call.
        image.recycle();
        mediaMessage.thumbData = BitmapUtils.bitmapToPngBytes(thumb, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "img" + System.currentTimeMillis();//transaction字段用于唯一标识一个请求（必填）
        req.message = mediaMessage;
        req.scene = wxScene;

        api.sendReq(req);
    }

}
