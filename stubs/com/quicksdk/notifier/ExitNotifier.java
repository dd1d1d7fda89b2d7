package com.quicksdk.notifier;

/** Stand-in for the QuickSDK's answer to exit. */
public interface ExitNotifier {

    void onSuccess();

    void onFailed(String code, String msg);
}
