// Stand-in for the 7moor kefu SDK's KfStartHelper (com.m7.imkfsdk, not served): only the members this app calls.
// The 7moor customer-service chat cannot be had here, so starting a chat only says so.
package com.m7.imkfsdk;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONObject;

/** Starts the 7moor customer-service chat for an activity. */
public class KfStartHelper {
    private static final String TAG = "KfStartHelper";

    private final Activity mActivity;

    public KfStartHelper(Activity activity) {
        mActivity = activity;
    }

    /** Extra visitor information sent with the next chat; here it is only logged. */
    public void setUserInfo(String userName, JSONObject customField, boolean updateCustomField, JSONObject userInfo) {
        Log.i(TAG, "setUserInfo " + userName + " " + customField + " " + updateCustomField + " " + userInfo);
    }

    /** Would open the chat; the stand-in logs the call and shows that the service is not available. */
    public void initSdkChat(String accessId, String userName, String userId) {
        Log.i(TAG, "initSdkChat accessId=" + accessId + " userName=" + userName + " userId=" + userId);
        Toast.makeText(mActivity, "在线客服在此版本中不可用", Toast.LENGTH_SHORT).show();
    }
}
