/*
 * Before each test, boots the app from its manifest launcher Intent under Robolectric, then calls
 * UserSdk, AdSdk and ObbActivity as Lua would and reads two logs. The Cocos2dxLuaJavaBridge tag
 * records each call into Lua, and the QuickSDK tag records each SDK call as name(args). Stub
 * state, meaning the account, paid flag, channel type and function 105's result, is set in start
 * before the Activity is built. The helpers read both logs, with sdkCalls skipping the eleven
 * calls made during start.
 */
package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;

import com.game.adSdk.AdSdk;
import com.game.obbSdk.ObbActivity;
import com.game.userSdk.UserSdk;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.User;
import com.quicksdk.entity.UserInfo;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app from its manifest as Android does, then drives it as the game's Lua does, and
 * reads what Lua was given and what reached the SDK stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

    /**
     * %d takes the channel type given to Extend; for example, 7 yields "channel_code":7.
     */
    private static final String LOGIN = "g_onUserLogin({\"token\":{\"token\":\"t1\",\"uid\":\"u1\",\"channel_code\":%d}})";

    /**
     * ROLE has no closing brace, so each use appends either more keys and "}" or just "}".
     */
    private static final String ROLE = "{\"serverId\":12,\"serverName\":\"s1\",\"playerName\":\"p1\",\"account\":\"a1\","
            + "\"playerLevel\":3,\"vipLevel\":2,\"createTime\":100";

    /**
     * PAY leaves out sdkGoodsId, so PAY + "}" is the incomplete order that
     * missingKeyReachesNoSdkCall sends.
     */
    private static final String PAY = ROLE + ",\"orderId\":\"o1\",\"name\":\"gem\",\"price\":6.5";

    /** How many SDK calls the start makes, up to onResume. */
    private static final int CALLS_AT_START = 11;

    /**
     * Rebuilt by start for every test; tests take the Activity from it and drive its lifecycle.
     */
    private ActivityController<? extends Activity> controller;

    private final UserInfo account = new UserInfo();

    @Before
    public void start() throws ClassNotFoundException {
        // User.login answers this account, so a login yields uid u1 and token t1, matching LOGIN.
        account.setUID("u1");
        account.setToken("t1");
        User.setAccount(account);
        // Unpaid, so pay ends in PayNotifier.onFailed.
        Payment.setPaid(false);
        Extend.setChannelType(0);
        // Casting null to Object[] passes it as the varargs array itself rather than as one null
        // element, so setFunctionResult removes 105 and the function counts as unsupported.
        Extend.setFunctionResult(105, (Object[]) null);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.game");
        // setup drives create, start, postCreate and resume, which is where the eleven start calls
        // come from.
        controller = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup();
    }

    private static List<String> log(String tag) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.add(item.msg);
        }
        return lines;
    }

    /** What Lua was given, once the GL thread's tasks have run. */
    private static List<String> lua() {
        // Idling the main looper runs the tasks that Cocos2dxHelper.runOnGLThread posted there;
        // calls still queued would otherwise be missing from the list.
        shadowOf(Looper.getMainLooper()).idle();
        return log("Cocos2dxLuaJavaBridge");
    }

    /** The names of the calls that reached the SDK, from the given one on. */
    private static List<String> sdkCalls(int from) {
        List<String> calls = new ArrayList<>();
        for (String line : log("QuickSDK")) {
            // Cuts each line at its first '(', so "setIsLandScape(true)" becomes "setIsLandScape".
            calls.add(line.substring(0, line.indexOf('(')));
        }
        // With from equal to the number of calls, for example 11 after start alone, this gives an
        // empty list; a larger from throws IndexOutOfBoundsException.
        return calls.subList(from, calls.size());
    }

    /**
     * Gives the first matching line only, or null when none matches; the "(" keeps one name from
     * matching a longer name that begins with it.
     */
    private static String sdkCall(String name) {
        for (String line : log("QuickSDK")) {
            if (line.startsWith(name + "(")) {
                return line;
            }
        }
        return null;
    }

    @Test
    public void startSetsUpSdkInOrder() {
        assertSame(controller.get(), Cocos2dxHelper.getActivity());
        // The whole start sequence must match exactly and in order, with setIsLandScape before
        // onCreate and init after all six notifiers.
        assertEquals(List.of("setIsLandScape", "onCreate", "setInitNotifier", "setLoginNotifier", "setLogoutNotifier",
                "setSwitchAccountNotifier", "setPayNotifier", "setExitNotifier", "init", "onStart", "onResume"), sdkCalls(0));
        assertEquals("setIsLandScape(true)", sdkCall("setIsLandScape"));
        assertTrue(log("UserSdk").contains("InitNotifier.onSuccess"));
    }

    @Test
    public void getInfoGivesChannels() {
        assertEquals("{\"channelId\":4,\"payChannelId\":8,\"appChannel\":\"quickmyjq\",\"customExit\":false}",
                UserSdk.getInfo());
    }

    @Test
    public void loginSendsTokenToLua() {
        // Channel type 7 shows up as channel_code 7 in the Lua call.
        Extend.setChannelType(7);
        UserSdk.login("");
        assertEquals(List.of(String.format(LOGIN, 7)), lua());
    }

    @Test
    public void loginWithNullUserTellsLuaNothing() {
        // Calls the registered notifier directly, as the SDK would, with a null account.
        QuickSDK.getInstance().getLoginNotifier().onSuccess(null);
        assertTrue(lua().isEmpty());
    }

    private static List<String> loginWithRealName(String result) throws Exception {
        // Channel 23 plus a supported function 105 whose answer is the given JSON is the one case
        // that runs the real-name check.
        Extend.setChannelType(23);
        Extend.setFunctionResult(105, new JSONObject(result));
        UserSdk.login("");
        return lua();
    }

    @Test
    public void realNameLogsOutVerifiedMinor() throws Exception {
        // Age 17 with a verified name: login reaches Lua, then a logout follows, along with the
        // minor's toast.
        assertEquals(List.of(String.format(LOGIN, 23), "g_onUserLogout()"),
                loginWithRealName("{uid:u1,age:17,realName:true,resumeGame:true,other:''}"));
        assertEquals("未成年不可以继续游戏", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void realNameLogsOutWhenGameMayNotResume() throws Exception {
        // An unverified name with resumeGame false also logs out, with a different toast.
        assertEquals(List.of(String.format(LOGIN, 23), "g_onUserLogout()"),
                loginWithRealName("{uid:u1,age:0,realName:false,resumeGame:false,other:''}"));
        assertEquals("未实名不可以继续游戏", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void realNameKeepsAdultOrIncompleteAnswerLoggedIn() throws Exception {
        assertEquals(List.of(String.format(LOGIN, 23)),
                loginWithRealName("{uid:u1,age:18,realName:true,resumeGame:true,other:''}"));
        // Clears the first login's lines so the second call's list holds only its own.
        ShadowLog.clear();
        // An answer without resumeGame and other keeps the login and shows no toast.
        assertEquals(List.of(String.format(LOGIN, 23)), loginWithRealName("{uid:u1,age:17,realName:true}"));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void realNameSkippedOffChannel23OrWhenUnsupported() {
        // Channel 22 with function 105 supported, then channel 23 with it unsupported: both logins
        // pass straight to Lua and the function is never called.
        Extend.setFunctionResult(105, new JSONObject());
        Extend.setChannelType(22);
        UserSdk.login("");
        Extend.setChannelType(23);
        Extend.setFunctionResult(105, (Object[]) null);
        UserSdk.login("");
        assertEquals(List.of(String.format(LOGIN, 22), String.format(LOGIN, 23)), lua());
        assertNull(sdkCall("callFunctionWithParamsCallBack"));
    }

    @Test
    public void logoutTellsLua() {
        UserSdk.logout("");
        // Index 0 from CALLS_AT_START is the first SDK call after start.
        assertEquals("logout", sdkCalls(CALLS_AT_START).get(0));
        assertEquals(List.of("g_onUserLogout()"), lua());
    }

    @Test
    public void accountSwitchLogsOutBeforeLoginAndChecksRealName() throws Exception {
        QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(account);
        // A switch tells Lua of a logout before the new login; channel 0 gives channel_code 0.
        assertEquals(List.of("g_onUserLogout()", String.format(LOGIN, 0)), lua());
        ShadowLog.clear();
        Extend.setChannelType(23);
        Extend.setFunctionResult(105, new JSONObject("{uid:u1,age:17,realName:true,resumeGame:true,other:''}"));
        QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(account);
        // On channel 23 the minor's answer adds a second logout after the login.
        assertEquals(List.of("g_onUserLogout()", String.format(LOGIN, 23), "g_onUserLogout()"), lua());
    }

    @Test
    public void payHandsOrderAndRoleToSdk() {
        UserSdk.pay(PAY + ",\"sdkGoodsId\":\"g1\"}");
        // Worked through: name "gem" fills both goodsName and goodsDesc, price 6.5 fills amount
        // and price, count and gameBalance are 1, partyName and extrasParams are empty, and
        // account a1 becomes gameRoleID.
        assertEquals("pay(" + controller.get() + ", {cpOrderID=o1, goodsName=gem, goodsDesc=gem, count=1, amount=6.5, "
                + "price=6.5, goodsID=g1, extrasParams=}, {serverID=12, serverName=s1, gameRoleName=p1, gameRoleID=a1, "
                + "gameUserLevel=3, vipLevel=2, gameBalance=1, partyName=, roleCreateTime=100})", sdkCall("pay"));
        // Unpaid, the stub reports order o1 as failed with code -1.
        assertTrue(log("UserSdk").contains("PayNotifier.onFailed:pay failed,cpOrderID:o1,message:-1"));
    }

    @Test
    public void setPlayerInfoHandsRoleToSdk() {
        UserSdk.setPlayerInfo(ROLE + ",\"isCreateRole\":true}");
        String call = sdkCall("setGameRoleInfo");
        // Checked with contains because further role keys follow partyId.
        assertTrue(call, call.contains("{serverID=12, serverName=s1, gameRoleName=p1, gameRoleID=a1, gameUserLevel=3, "
                + "vipLevel=2, gameBalance=1, partyName=, roleCreateTime=100, partyId=1,"));
        assertTrue(call, call.endsWith(", true)"));
    }

    @Test
    public void missingKeyReachesNoSdkCall() {
        // Without sdkGoodsId or isCreateRole, neither pay nor setGameRoleInfo reaches the SDK.
        UserSdk.pay(PAY + "}");
        UserSdk.setPlayerInfo(ROLE + "}");
        assertEquals(List.of(), sdkCalls(CALLS_AT_START));
    }

    @Test
    public void exitFinishesAndKillsProcess() {
        UserSdk.exit("");
        assertTrue(controller.get().isFinishing());
        // Exit must both finish the Activity and kill this process.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void lifecycleReachesSdk() {
        ((AppActivity) controller.get()).onActivityResult(1, 2, null);
        // restart drives onRestart and then onStart, which is why both appear before onResume.
        controller.newIntent(new Intent()).pause().stop().restart().resume().pause().stop().destroy();
        assertEquals(List.of("onActivityResult", "onNewIntent", "onPause", "onStop", "onRestart", "onStart",
                "onResume", "onPause", "onStop", "onDestroy"), sdkCalls(CALLS_AT_START));
    }

    @Test
    public void adSdkIsNeverReady() {
        assertFalse(AdSdk.isReady());
        // With no ad ready, showAd must simply return without throwing.
        AdSdk.showAd();
    }

    @Test
    public void obbMountPathIsEmpty() {
        assertEquals("", ObbActivity.getMountPath());
    }
}
