package com.quicksdk;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the QuickSDK's lifecycle entry: init and exit always succeed, no exit dialog is
 * shown, and the lifecycle calls are only logged.
 */
public class Sdk {

    private static final Sdk INSTANCE = new Sdk();

    public static Sdk getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, String productCode, String productKey) {
        QuickSDK.log("init", activity, productCode, productKey);
        QuickSDK.getInstance().getInitNotifier().onSuccess();
    }

    public void exit(Activity activity) {
        QuickSDK.log("exit", activity);
        QuickSDK.getInstance().getExitNotifier().onSuccess();
    }

    public boolean isSDKShowExitDialog() {
        QuickSDK.log("isSDKShowExitDialog");
        return false;
    }

    public void onCreate(Activity activity) {
        QuickSDK.log("onCreate", activity);
    }

    public void onStart(Activity activity) {
        QuickSDK.log("onStart", activity);
    }

    public void onRestart(Activity activity) {
        QuickSDK.log("onRestart", activity);
    }

    public void onResume(Activity activity) {
        QuickSDK.log("onResume", activity);
    }

    public void onPause(Activity activity) {
        QuickSDK.log("onPause", activity);
    }

    public void onStop(Activity activity) {
        QuickSDK.log("onStop", activity);
    }

    public void onDestroy(Activity activity) {
        QuickSDK.log("onDestroy", activity);
    }

    public void onNewIntent(Intent intent) {
        QuickSDK.log("onNewIntent", intent);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        QuickSDK.log("onActivityResult", activity, requestCode, resultCode, data);
    }
}
