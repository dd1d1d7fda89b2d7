package com.quicksdk.notifier;

/** Stand-in for the QuickSDK's answer to logout. */
public interface LogoutNotifier {

    void onSuccess();

    void onFailed(String code, String msg);
}
