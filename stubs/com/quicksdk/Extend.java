package com.quicksdk;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the QuickSDK's channel extensions: the channel type and the supported functions
 * with their results are what a test's own calls set.
 */
public class Extend {

    private static final Extend INSTANCE = new Extend();

    private static int sChannelType;

    private static final Map<Integer, Object[]> sFunctionResults = new HashMap<>();

    public static Extend getInstance() {
        return INSTANCE;
    }

    public static void setChannelType(int channelType) {
        sChannelType = channelType;
    }

    /** Makes the function supported, answering args; null args make it unsupported again. */
    public static void setFunctionResult(int functionId, Object... args) {
        if (args == null) {
            sFunctionResults.remove(functionId);
        } else {
            sFunctionResults.put(functionId, args);
        }
    }

    public int getChannelType() {
        QuickSDK.log("getChannelType");
        return sChannelType;
    }

    public boolean isFunctionSupported(int functionId) {
        QuickSDK.log("isFunctionSupported", functionId);
        return sFunctionResults.containsKey(functionId);
    }

    public void callFunctionWithParamsCallBack(Activity activity, int functionId, BaseCallBack callBack) {
        QuickSDK.log("callFunctionWithParamsCallBack", activity, functionId);
        Object[] args = sFunctionResults.get(functionId);
        if (args == null) {
            callBack.onFailed();
        } else {
            callBack.onSuccess(args);
        }
    }
}
