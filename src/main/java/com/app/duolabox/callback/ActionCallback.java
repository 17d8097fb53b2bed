/*
 * Callback contract reporting an action's outcome: success, cancellation, or an error with its
 * cause.
 */
package com.app.duolabox.callback;

public interface ActionCallback {
    void onSuccess();
    void onCancel();
    void onError(Throwable error);
}
