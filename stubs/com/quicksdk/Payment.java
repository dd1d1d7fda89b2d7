package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.notifier.PayNotifier;

import java.util.UUID;

/**
 * Stand-in for the QuickSDK's billing: a payment answers unpaid unless a test's own call
 * setPaid(true) set it paid.
 */
public class Payment {

    private static final Payment INSTANCE = new Payment();

    private static boolean sPaid;

    public static Payment getInstance() {
        return INSTANCE;
    }

    public static void setPaid(boolean paid) {
        sPaid = paid;
    }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
        QuickSDK.log("pay", activity, orderInfo, roleInfo);
        PayNotifier notifier = QuickSDK.getInstance().getPayNotifier();
        if (sPaid) {
            notifier.onSuccess(UUID.randomUUID().toString(), orderInfo.getCpOrderID(), orderInfo.getExtrasParams());
        } else {
            notifier.onFailed(orderInfo.getCpOrderID(), "-1", "unpaid");
        }
    }
}
