/*
 * Static access to the app's private SharedPreferences file "dlcx", opened when the class loads
 * through App.getContext(), so App must be ready before first use. Named getters and setters wrap
 * generic put and get helpers for tokens, mobile, uuid and flags, and clearSession also deletes
 * the stored UserInfo rows. putString writes with commit, which blocks until stored, while the
 * int, long and boolean writers use apply, which returns before the disk write.
 */
package com.app.duolabox.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.duolabox.app.App;
import com.app.duolabox.storage.database.AppDataBase;

public class PrefUtils<T> {
    private static SharedPreferences prefs = App.getContext().getSharedPreferences("dlcx", Context.MODE_PRIVATE);
    public static void setMobile(String mobile){putString("mobile", mobile);}
    public static void setQNToken(String token){putString("QNToken", token);}
    /**
     * The key "QNtoken_expires" differs in case from "QNToken"; getQNTokenExpires must use the
     * same spelling.
     */
    public static void setQNTokenExpires(long expires){putLong("QNtoken_expires", expires);}
    public static void setRefreshToken(String refreshToken){putString("refresh_token", refreshToken);}
    public static void putString(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key,value);
        editor.commit();
    }
    public static void allowPrivacy() {putBoolean("allow_privacy", true);}
    public static String getAccessToken() {return prefs.getString("access_token", "");}
    public static boolean getBoolean(String key,boolean defVal){return prefs.getBoolean(key,defVal);}
    public static String getUuid(){return getString("uuid");}
    public static String getDemon() {return prefs.getString("demon",null);}
    public static int getHideModule() {return getInt("hide_module",0);}
    public static int getInt(String key,int defVal){return prefs.getInt(key,defVal);}
    public static long getLong(String key,long defVal){return prefs.getLong(key,defVal);}
    public static String getMobile(){return prefs.getString("mobile",null);}
    public static String getQNToken(){return prefs.getString("QNToken",null);}
    /**
     * Returns 0 when no expiry has been stored.
     */
    public static long getQNTokenExpires(){return getLong("QNtoken_expires", 0L);}
    public static String getRefreshToken(){return getString("refresh_token");}
    public static String getString(String key){return prefs.getString(key,null);}
    public static void setHideInviteCode(boolean hide) {putBoolean("hide_invite_code",hide);}
    public static boolean isPrivacyAllowed() {return getBoolean("allow_privacy", false);}
    /**
     * Tests only the lowest bit: a stored 3 gives true, 2 gives false.
     */
    public static boolean isModuleHidden() {return (PrefUtils.getHideModule()&1)==1;}
    public static boolean isHideInviteCode(){return getBoolean("hide_invite_code",false);}
    public static boolean hasAccessToken() {return getAccessToken().length()>0;}
    /**
     * Writes empty strings rather than removing keys, so getRefreshToken returns "" afterwards,
     * not null; the DAO delete runs on the calling thread.
     */
    public static void clearSession() {
        setAccessToken("");
        setRefreshToken("");
        AppDataBase.getInstance().userInfoDao().deleteUserInfo();
    }
    public static void putInt(String key, int value){prefs.edit().putInt(key, value).apply();}
    public static void putLong(String key, long value){prefs.edit().putLong(key, value).apply();}
    public static void putBoolean(String key, boolean value){prefs.edit().putBoolean(key, value).apply();}
    /**
     * A null token is stored as "", so getAccessToken and hasAccessToken get a string after this
     * setter.
     */
    public static void setAccessToken(String accessToken){putString("access_token", accessToken==null||accessToken==""?"":accessToken);}
    public static void setUuid(String uuid){putString("uuid", uuid);}
    public static void setDemon(String demon) {putString("demon", demon);}
    public static void setHideModule(int hide) {putInt("hide_module", hide);}
}
