package com.quicksdk;

/** Stand-in for the QuickSDK's callback of an extension function. */
public interface BaseCallBack {

    void onSuccess(Object... args);

    void onFailed(Object... args);
}
