package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

/**
 * Stand-in for the QuickSDK's sign-in: login answers the account that a test's own call set with
 * setAccount, or fails when none is set; logout always succeeds.
 */
public class User {

    private static final User INSTANCE = new User();

    private static UserInfo sAccount;

    public static User getInstance() {
        return INSTANCE;
    }

    public static void setAccount(UserInfo account) {
        sAccount = account;
    }

    public void login(Activity activity) {
        QuickSDK.log("login", activity);
        if (sAccount == null) {
            QuickSDK.getInstance().getLoginNotifier().onFailed("-1", "no account");
        } else {
            QuickSDK.getInstance().getLoginNotifier().onSuccess(sAccount);
        }
    }

    public void logout(Activity activity) {
        QuickSDK.log("logout", activity);
        QuickSDK.getInstance().getLogoutNotifier().onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreateRole) {
        QuickSDK.log("setGameRoleInfo", activity, roleInfo, isCreateRole);
    }
}
