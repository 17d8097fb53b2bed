/*
 * Signs each outgoing request by adding a Timestamp header and a Sign header. The signature covers
 * the timestamp, the stored access token and the request's parameters. intercept collects the
 * parameters from the query string for GET or from a top-level JSON body for POST. buildSign joins
 * them into one string, which DesUtils and DensityUtils then turn into the header value.
 */
package com.app.duolabox.interceptor;

import com.app.duolabox.util.DensityUtils;
import com.app.duolabox.util.DesUtils;
import com.app.duolabox.util.PrefUtils;
import com.app.duolabox.util.StringUtils;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import org.json.JSONObject;

/**
 * 为请求添加时间戳和签名头
 */
public class HeaderInterceptor implements Interceptor {

    private String appSecret  = "YOUR_APP_SECRET";

    /**
     * A null body or a write failure gives an empty string, which the POST branch then fails to
     * parse as JSON, leaving no parameters.
     */
    private static String bodyToString(final RequestBody request) {
        try {
            final Buffer buffer = new Buffer();
            if (request != null)
                request.writeTo(buffer);
            else
                return "";
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "";
        }
    }



    private String buildSign(long timestamp,String accessToken, Map<String, String> params) {
        StringBuilder baseString = new StringBuilder();
        baseString.append(timestamp);
        baseString.append(accessToken);

        // 所有请求参数按照字母先后顺序排序
        Object[] key_arr = params.keySet().toArray();
        // Keys sort in natural, case-sensitive order. For example, timestamp 1000, token abc and
        // params {b=2, a=1} give the base string 1000abca1b2.
        Arrays.sort(key_arr);
        for (Object key : key_arr) {
            baseString.append(key).append(params.get(key));
        }

        try {
            return DensityUtils.formatSign(DesUtils.encryptDes(baseString.toString(), appSecret));
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        Request.Builder builder = request.newBuilder();
        HttpUrl.Builder httpUrlBuilder = request.url().newBuilder();

        // Adds a random 0 to 998 ms to the current time; the same value is both sent and signed.
        long timestamp = System.currentTimeMillis() + new Random().nextInt(999);
        String accessToken = PrefUtils.getAccessToken();
        // Removes every "Bearer " occurrence, so a stored "Bearer xyz" is signed as "xyz".
        accessToken = accessToken.replace("Bearer ","");
        // 添加新的header
        builder.addHeader("Timestamp", String.valueOf(timestamp));

        Map<String, String> params = new HashMap<String,String>();
        if ("GET".equals(request.method())) {
            // GET请求
            HttpUrl httpUrl = httpUrlBuilder.build();
            Set<String> key_arr = httpUrl.queryParameterNames();
            for (String param : key_arr) {
                String value = httpUrl.queryParameter(param);
                // Parameters with empty values are left out of the signature.
                if (!StringUtils.isEmptyString(value)){
                    params.put(param, value);
                }
            }
        } else if ("POST".equals(request.method())) {
            // POST请求
            String body = bodyToString(request.body());
            try {
                // A body that is not a JSON object throws and is ignored, leaving params empty.
                // Other methods, such as PUT, are signed with no parameters.
                JSONObject jsonObject = new JSONObject(body);
                if (jsonObject.length() > 0) {
                    Iterator<String> it = jsonObject.keys();
                    while (it.hasNext()) {
                        String key_arr = it.next();
                        // getString returns non-string values as text, so numbers and nested
                        // objects are signed in that form.
                        String value = jsonObject.getString(key_arr);
                        if (!StringUtils.isEmptyString(value)){
                            params.put(key_arr, value);
                        }
                    }
                }
            }catch (Exception e) {
            }

        }
        String sign = buildSign(timestamp, accessToken, params);
        builder.addHeader("Sign", sign);


        return chain.proceed(builder.build());
    }
}
