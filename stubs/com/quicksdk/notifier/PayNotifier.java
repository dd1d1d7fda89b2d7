package com.quicksdk.notifier;

/** Stand-in for the QuickSDK's answer to a payment. */
public interface PayNotifier {

    void onSuccess(String sdkOrderId, String cpOrderId, String extra);

    void onFailed(String cpOrderId, String code, String msg);

    void onCancel(String cpOrderId);
}
