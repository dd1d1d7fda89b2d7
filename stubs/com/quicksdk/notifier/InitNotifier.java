package com.quicksdk.notifier;

/** Stand-in for the QuickSDK's answer to init. */
public interface InitNotifier {

    void onSuccess();

    void onFailed(String code, String msg);
}
