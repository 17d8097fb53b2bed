/*
 * Observer for API replies wrapped in BaseResult. It shows loading when subscribed, passes the
 * data of a code 0 reply to onSuccess, and sends nonzero codes and stream errors to handleError,
 * which hides loading and reports to the view. The view may be any object; only a BaseView
 * receives these calls.
 */
package com.app.duolabox.base.core;

import com.app.duolabox.bean.BaseResult;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;

import io.reactivex.rxjava3.observers.DisposableObserver;
import okhttp3.ResponseBody;
import retrofit2.HttpException;

/**
 * code为0时回调onSuccess，其余交给handleError
 */
public abstract class BaseObserver<T> extends DisposableObserver<BaseResult<T>> {

    private final Object view;
    private final boolean showLoading;

    public BaseObserver(Object view) {
        this(view, true);
    }

    public BaseObserver(Object view, boolean showLoading) {
        this.view = view;
        this.showLoading = showLoading;
    }

    public abstract void onSuccess(T data);

    @Override
    protected void onStart() {
        if (showLoading && view instanceof BaseView) {
            ((BaseView) view).showLoading();
        }
    }

    @Override
    public void onNext(BaseResult<T> result) {
        if (result.getCode() == 0) {
            onSuccess(result.getData());
        } else {
            handleError(result.getCode(), result.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        // Maps each failure to a code: the HTTP status for HttpException, -1 for IO failures, -2
        // for JSON parse errors, -3 for anything else. For example, a 401 whose body is
        // {"msg":"expired"} is reported as code 401 with text expired.
        if (e instanceof HttpException) {
            handleError(((HttpException) e).code(), serverMessage((HttpException) e));
        } else if (e instanceof IOException) {
            handleError(-1, "网络连接异常");
        } else if (e instanceof JsonParseException) {
            handleError(-2, "数据解析错误");
        } else {
            handleError(-3, e.getMessage());
        }
    }

    /** The msg that the server put in the error's body, else the exception's own text. */
    private static String serverMessage(HttpException e) {
        try {
            ResponseBody body = e.response() == null ? null : e.response().errorBody();
            // A body that is not BaseResult JSON, or has no msg, falls back to the exception's own
            // text.
            BaseResult<?> result = body == null ? null : new Gson().fromJson(body.string(), BaseResult.class);
            if (result != null && result.getMsg() != null) {
                return result.getMsg();
            }
        } catch (IOException | JsonParseException ignored) {
        }
        return e.getMessage();
    }

    @Override
    public void onComplete() {
        // On a reply with a nonzero code, handleError has already hidden loading, and this hides
        // it again.
        hideLoading();
    }

    /**
     * Subclasses that override this should call super, which hides loading and hands the error to
     * onRequestError.
     */
    public void handleError(int code, String msg) {
        hideLoading();
        if (view instanceof BaseView) {
            ((BaseView) view).onRequestError(code, msg);
        }
    }

    private void hideLoading() {
        if (showLoading && view instanceof BaseView) {
            ((BaseView) view).hideLoading();
        }
    }
}
