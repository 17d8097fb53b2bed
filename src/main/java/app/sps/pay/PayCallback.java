/*
 * Receives a transaction number and a result code when a payment attempt ends or fails.
 */
package app.sps.pay;

/**
 * 代表SpsPayLauncher对象通知外部调用方状态变更的回调函数
 */
public interface PayCallback {
    void onResult(String transactionNo, String result);
}
