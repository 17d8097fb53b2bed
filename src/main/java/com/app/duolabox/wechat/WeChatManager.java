/*
 * Process-wide holder for the WeChat SDK API object and for the callbacks waiting on WeChat
 * results. getApi creates and registers the API on first use. The event handler sorts each
 * response it is given by type, sending mini program and pay results to payCallback, and auth
 * results to authCallback after checking them against the stored state. Callbacks stay until they
 * are replaced or cleared, so a response reaches whichever callback is registered when it arrives.
 */
package com.app.duolabox.wechat;

import android.app.Activity;
import android.util.Log;

import com.app.duolabox.app.App;
import com.app.duolabox.callback.ActionCallback;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;

public class WeChatManager {

    private static WeChatManager instance;

    private IWXAPI api;

    /**
     * Incoming requests are ignored and only responses are handled; response types not listed in
     * the switch are logged and dropped.
     */
    private IWXAPIEventHandler eventHandler = new IWXAPIEventHandler() {
        @Override
        public void onReq(BaseReq baseReq) {

        }

        @Override
        public void onResp(BaseResp resp) {
            Log.d("TAG", "BaseResp=" + resp.toString());

            switch (resp.getType()) {
                case 19: // launch mini program
                    WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) resp;
                    String extraData = launchMiniProgramResp.extMsg;
                    // Success requires extMsg to equal "0000" exactly; any other value, including
                    // null, is reported as an error, and onCancel is never called for this type.
                    if ("0000".equals(extraData)) {
                        if (payCallback != null) {
                            payCallback.onSuccess();
                        }
                    } else {
                        if (payCallback != null) {
                            payCallback.onError(new Throwable(launchMiniProgramResp.errCode + ":" + launchMiniProgramResp.errStr));
                        }
                    }

                    break;
                case 1: // auth
                    handleAuthResp((SendAuth.Resp) resp);
                    break;
                case 5: // pay
                    handlePayResp((PayResp) resp);
                    break;
            }
        }
    };

    private WeChatManager() {

    }

    /**
     * The lock is taken only while instance is null, and the second check inside it stops two
     * threads that both saw null from creating two managers.
     */
    public static WeChatManager getInstance() {
        if (instance == null) {
            synchronized (WeChatManager.class) {
                if (instance == null) {
                    instance = new WeChatManager();
                }
            }
        }
        return instance;
    }

    public IWXAPI getApi() {
        // The API is created and registered on the first call only; later calls return the same
        // object.
        if (api == null) {
            api = WXAPIFactory.createWXAPI(App.getContext(), "YOUR_WECHAT_APP_ID", true);
            // WeChat only answers apps registered with their app id.
            api.registerApp("YOUR_WECHAT_APP_ID");
        }
        return api;
    }

    public IWXAPIEventHandler getEventHandler() {
        return eventHandler;
    }

    private AuthCallback authCallback;

    private ActionCallback payCallback;

    private WeakReference<Activity> activity;

    private String authState;

    /**
     * Package-private; WeChatShare.login sets it before the auth request is sent.
     */
    void setAuthState(String state) {
        this.authState = state;
    }

    protected void handleAuthResp(SendAuth.Resp resp) {
        // The state is read and cleared before the switch, so each saved state answers at most one
        // response; a second ERR_OK response then finds null and is treated as a mismatch.
        String expectedState = authState;
        authState = null;
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK: {//0
                // For example, if login saved "abc" and the response carries any other state or
                // none, onError receives "0:state mismatch" and the code is not passed on.
                if (expectedState == null || !expectedState.equals(resp.state)) {
                    if (authCallback != null) {
                        authCallback.onError(new Throwable(resp.errCode + ":state mismatch"));
                    }
                    break;
                }
                if (authCallback != null) {
                    authCallback.onSuccess(resp.code);
                }
                break;
            }
            case BaseResp.ErrCode.ERR_USER_CANCEL: {//-2
                if (authCallback != null) {
                    authCallback.onCancel();
                }
                break;
            }
            // Any other code reaches onError as "errCode:errStr".
            default:
                //未知错误
                if (authCallback != null) {
                    authCallback.onError(new Throwable(resp.errCode + ":" + resp.errStr));
                }
                break;
        }
    }

    protected void handlePayResp(PayResp resp) {
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK: {//0
                if (payCallback != null) {
                    payCallback.onSuccess();
                }
                break;
            }
            case BaseResp.ErrCode.ERR_USER_CANCEL: {//-2
                if (payCallback != null) {
                    payCallback.onCancel();
                }
                break;
            }
            // ERR_COMM and any other error code are reported to the callback as errors.
            case BaseResp.ErrCode.ERR_COMM://-1
            default: {
                if (payCallback != null) {
                    payCallback.onError(new Throwable(resp.errCode + ":" + resp.errStr));
                }
                break;
            }
        }
    }

    public void clearPayCallback() {
        // Drops the pay callback held by the singleton, so later responses no longer reach it.
        this.payCallback = null;
    }

    /**
     * Replaces any earlier auth callback, so only one login result receiver exists at a time.
     */
    public void setAuthCallback(AuthCallback authCallback) {
        this.authCallback = authCallback;
    }

    public void setPayCallback(ActionCallback payCallback) {
        this.payCallback = payCallback;
    }

    /**
     * Remembers the activity that starts a payment (weakly, so the singleton does not keep it
     * alive); an activity that implements ActionCallback also becomes the pay callback, so the
     * mini program result (type 19) reaches it.
     */
    public void bindActivity(Activity activity) {
        this.activity = new WeakReference<>(activity);
        if (activity instanceof ActionCallback) {
            setPayCallback((ActionCallback) activity);
        }
    }

}
