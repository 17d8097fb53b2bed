/*
 * Feeds a BaseObserver from canned observables and records every view callback and onSuccess into
 * one list, in order. Each test then compares that order. This shows when loading is hidden
 * relative to success or error, and how each kind of failure becomes a code and message.
 */
package com.app.duolabox.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.app.duolabox.base.core.BaseObserver;
import com.app.duolabox.base.core.BaseView;
import com.app.duolabox.bean.BaseResult;
import com.app.duolabox.bean.QNTokenBean;
import com.app.duolabox.database.entity.UserInfo;
import com.google.gson.Gson;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * BaseObserver routes code 0 to onSuccess and everything else, including transport errors, to the view.
 */
public class BaseObserverTest {

    /**
     * JUnit builds a new instance for each test, so each test starts with an empty list.
     */
    private final List<String> seen = new ArrayList<>();

    /**
     * Only loading, hiding and errors are recorded; the toast, event and token callbacks are
     * ignored.
     */
    private final BaseView view = new BaseView() {
        public void showLoading() { seen.add("loading"); }
        public void hideLoading() { seen.add("hidden"); }
        public void showToast(String msg) { }
        public void onRequestError(int code, String msg) { seen.add("error " + code + " " + msg); }
        public void onEventReceived(UserInfo userInfo) { }
        public void onTokenLoaded(QNTokenBean token) { }
    };

    private void run(Observable<BaseResult<String>> source) {
        source.subscribeWith(new BaseObserver<String>(view) {
            @Override
            public void onSuccess(String data) {
                seen.add("success " + data);
            }
        });
    }

    private static Observable<BaseResult<String>> reply(String json) {
        // Parsed with the raw BaseResult class, so data is untyped; a JSON string still comes back
        // as a String.
        return Observable.just(new Gson().<BaseResult<String>>fromJson(json, BaseResult.class));
    }

    @Test
    public void codeZeroIsSuccess() {
        run(reply("{\"code\":0,\"msg\":\"ok\",\"data\":\"hi\"}"));
        // onSuccess runs before hideLoading.
        assertEquals("[loading, success hi, hidden]", seen.toString());
    }

    @Test
    public void otherCodeGoesToTheViewWithServerMessage() {
        run(reply("{\"code\":1001,\"msg\":\"未绑定\"}"));
        // Only the first three entries are fixed; the next assertion just rules out any success
        // call.
        assertEquals("[loading, hidden, error 1001 未绑定]", seen.subList(0, 3).toString());
        assertFalse(seen.toString().contains("success"));
    }

    @Test
    public void transportErrorsAreMapped() {
        run(Observable.error(new HttpException(Response.error(500,
                ResponseBody.create(MediaType.parse("text/plain"), "x")))));
        // An HttpException keeps the HTTP status as the code, with Retrofit's message for a
        // Response.error reply.
        assertEquals("[loading, hidden, error 500 HTTP 500 Response.error()]", seen.toString());
        seen.clear();
        run(Observable.error(new IOException("reset")));
        // An IOException becomes code -1 with a fixed message instead of the exception's own text.
        assertEquals("[loading, hidden, error -1 网络连接异常]", seen.toString());
    }
}
