/*
 * Bridges a Cocos2d-x Lua game to the QuickSDK account, payment and exit services. onCreate must
 * run first: it calls Sdk.onCreate, installs the callbacks in registerNotifiers, and then calls
 * init. The public calls login, logout, pay, setPlayerInfo and exit are posted to the UI thread
 * and return at once, and their outcomes come back through the notifiers. The notifiers pass login
 * and logout to the Lua globals g_onUserLogin and g_onUserLogout on the GL thread. After each
 * login or account switch, a real-name check may log the user out again, and the lifecycle methods
 * forward activity callbacks to the SDK.
 */
package com.game.userSdk;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.quicksdk.BaseCallBack;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class UserSdk {

    /**
     * Fixed identifiers that only getInfo reads, reported as channelId, payChannelId and
     * appChannel.
     */
    public static final int CHANNEL_ID = 4;

    public static final int PAY_CHANNEL_ID = 8;

    public static final String APP_CHANNEL = "quickmyjq";

    /**
     * Installs one callback object per SDK event on the QuickSDK singleton through chained
     * setters. onCreate calls it after Sdk.onCreate and before init. Init and payment results are
     * only logged, while the login, switch, logout and exit callbacks change game state.
     */
    private static void registerNotifiers() {
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() { // 初始化回调
            @Override
            public void onSuccess() {
                Log.i("UserSdk", "InitNotifier.onSuccess");
            }

            @Override
            public void onFailed(String code, String msg) {
                Log.i("UserSdk", "InitNotifier.onFailed:" + code);
            }

        }).setLoginNotifier(new LoginNotifier() { // 登录回调
            @Override
            public void onSuccess(UserInfo userInfo) {
                // A null UserInfo is ignored, so Lua gets no login and no real-name check runs.
                if (userInfo != null) {
                    String msg = "LoginNotifier.onSuccess:UserID=" + userInfo.getUID() + ",UserName="
                            + userInfo.getUserName();
                    Log.i("UserSdk", msg);
                    // Lua is told of the login before the real-name check starts, so a failed
                    // check later sends g_onUserLogout after g_onUserLogin.
                    sendLoginInfo(userInfo);
                    checkRealNameRegister();
                }
            }

            @Override
            public void onFailed(String code, String msg) {
                Log.i("UserSdk", "LoginNotifier.onFailed:" + code);
            }

            @Override
            public void onCancel() {
                Log.i("UserSdk", "LoginNotifier.onCancel");
            }

        }).setLogoutNotifier(new LogoutNotifier() { // 注销回调
            @Override
            public void onSuccess() {
                Log.i("UserSdk", "LogoutNotifier.setLogoutNotifier");
                // Passing null makes g_onUserLogout receive an empty string.
                notifyLuaUserLogout(null);
            }

            @Override
            public void onFailed(String code, String msg) {
                Log.i("UserSdk", "注销失败:" + code);
            }
        }).setSwitchAccountNotifier(new SwitchAccountNotifier() { // 切换账号回调

            @Override
            public void onSuccess(UserInfo userInfo) {
                // Lua is logged out before the new user is sent, so g_onUserLogout always comes
                // before g_onUserLogin for a switch. The real-name check then runs as for a login.
                notifyLuaUserLogout(null);
                // With a null UserInfo, Lua has already been logged out but receives no new login.
                if (userInfo != null) {
                    String msg = "SwitchAccountNotifier.onSuccess:UserID=" + userInfo.getUID()
                            + ",UserName=" + userInfo.getUserName();
                    Log.i("UserSdk", msg);
                    sendLoginInfo(userInfo);
                    checkRealNameRegister();
                }
            }

            @Override
            public void onFailed(String code, String msg) {
                Log.i("UserSdk", "SwitchAccountNotifier.onFailed:" + code);
            }

            @Override
            public void onCancel() {
                Log.i("UserSdk", "SwitchAccountNotifier.onCancel");
            }
        }).setPayNotifier(new PayNotifier() {
            // Nothing is forwarded to Lua from these payment callbacks; they only write to the
            // log.
            @Override
            public void onSuccess(String sdkOrderId, String cpOrderId, String extra) {
                String info = "PayNotifier.onSuccess，sdkOrderID:" + sdkOrderId + ",cpOrderID:" + cpOrderId;
                Log.i("UserSdk", info);
            }

            @Override
            public void onFailed(String cpOrderId, String code, String msg) {
                String info = "PayNotifier.onFailed:pay failed,cpOrderID:" + cpOrderId + ",message:" + code;
                Log.i("UserSdk", info);
            }

            @Override
            public void onCancel(String cpOrderId) {
                Log.i("UserSdk", "PayNotifier.onCancel，cpOrderID:" + cpOrderId);
            }
        }).setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {
                Log.i("UserSdk", "ExitNotifier.onSuccess");
                // The activity is finished first and then the process is killed, so no code after
                // this line runs and the app ends instead of staying in the background.
                Cocos2dxHelper.getActivity().finish();
                android.os.Process.killProcess(android.os.Process.myPid());
            }

            @Override
            public void onFailed(String code, String msg) {
                Log.i("UserSdk", "ExitNotifier.onFailed:" + code);
            }
        });
    }

    /**
     * Wraps the SDK credentials in a nested object of the shape
     * {"token":{"token":…,"uid":…,"channel_code":…}}, where channel_code is the SDK channel type.
     */
    private static void sendLoginInfo(UserInfo userInfo) {
        try {
            JSONObject result = new JSONObject();
            JSONObject token = new JSONObject();
            token.put("token", userInfo.getToken());
            token.put("uid", userInfo.getUID());
            token.put("channel_code", Extend.getInstance().getChannelType());
            result.put("token", token);
            notifyLuaUserLogin(result);
        } catch (JSONException e) {
            // A JSONException here means Lua never hears of the login, and only a stack trace is
            // left.
            e.printStackTrace();
        }
    }

    /**
     * The Lua call is queued onto the GL thread, not made on the thread that delivered the SDK
     * callback; a null object becomes an empty string argument.
     */
    private static void notifyLuaUserLogin(final JSONObject jsonObject) {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("g_onUserLogin",
                    jsonObject != null ? jsonObject.toString() : "");
            }
        });
    }

    /**
     * Posted to the UI thread because it shows Toasts and starts an SDK function with the
     * activity. When the condition below does not hold, nothing happens and the login stands.
     */
    private static void checkRealNameRegister() {
        Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 渠道类型 23 且支持扩展功能 105（实名认证）时才进行检查
                if (23 == Extend.getInstance().getChannelType()
                    && Extend.getInstance().isFunctionSupported(105)) {
                    Extend.getInstance()
                        .callFunctionWithParamsCallBack(Cocos2dxHelper.getActivity(),
                            105,
                            new BaseCallBack() {
                                @Override
                                public void onSuccess(Object... args) {
                                    Log.i("UserSdk", "REAL_NAME_REGISTER onSuccess");
                                    // With no result arguments the check ends without logging out.
                                    if (args == null || args.length <= 0)
                                        return;
                                    // Only the first argument is read, and it is treated as a
                                    // JSONObject.
                                    JSONObject jsonObject = (JSONObject) args[0];
                                    Log.i("UserSdk", "==========" + jsonObject.toString());
                                    try {
                                        // Every key must be present. A missing one throws a
                                        // JSONException, which is caught below and leaves the user
                                        // logged in.
                                        String uid = jsonObject.getString("uid");
                                        int age = jsonObject.getInt("age");
                                        boolean realName = jsonObject.getBoolean("realName");
                                        boolean resumeGame = jsonObject.getBoolean("resumeGame");

                                        String other = jsonObject.getString("other");

                                        // The minor check comes first. With realName true and age
                                        // 16, the user is logged out. Age 0 fails age > 0 and
                                        // falls through to the resumeGame test. Age 18 passes
                                        // because 18 > 18 is false.
                                        if (realName && age > 0 && 18 > age) {
                                            Toast.makeText(Cocos2dxHelper.getActivity(), "未成年不可以继续游戏", Toast.LENGTH_SHORT).show();
                                            // The Toast shows on the UI thread while the logout is
                                            // queued to the GL thread.
                                            notifyLuaUserLogout(null);
                                            return;
                                        } else if (!resumeGame) {
                                            Toast.makeText(Cocos2dxHelper.getActivity(), "未实名不可以继续游戏", Toast.LENGTH_SHORT).show();
                                            notifyLuaUserLogout(null);
                                            return;
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onFailed(Object... args) {
                                    Log.i("UserSdk", "REAL_NAME_REGISTER onFailed");
                                }
                            });
                }
            }
        });
    }

    /**
     * Mirror of notifyLuaUserLogin for g_onUserLogout. Every caller in this class passes null, so
     * Lua always receives an empty string here.
     */
    private static void notifyLuaUserLogout(final JSONObject jsonObject) {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("g_onUserLogout",
                    jsonObject != null ? jsonObject.toString() : "");
            }
        });
    }

    /**
     * info is only logged. The SDK exit call runs on the UI thread, and its result arrives in the
     * ExitNotifier.
     */
    public static void exit(String info) {
        Log.d("UserSdk", "exit: " + info);
        Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Sdk.getInstance().exit(Cocos2dxHelper.getActivity());
            }
        });
    }

    /**
     * Runs synchronously on the caller's thread, e.g.
     * {"channelId":4,"payChannelId":8,"appChannel":"quickmyjq","customExit":true} when
     * isSDKShowExitDialog is true. An empty string means the JSON could not be built.
     */
    public static String getInfo() {
        try {
            JSONObject result = new JSONObject();
            result.put("channelId", CHANNEL_ID);
            result.put("payChannelId", PAY_CHANNEL_ID);
            result.put("appChannel", APP_CHANNEL);
            result.put("customExit", Sdk.getInstance().isSDKShowExitDialog());
            return result.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * info is only logged; success, failure or cancel arrive in LoginNotifier.
     */
    public static void login(String info) {
        Log.d("UserSdk", "login: " + info);
        Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                User.getInstance().login(Cocos2dxHelper.getActivity());
            }
        });
    }

    /**
     * The result arrives in LogoutNotifier, whose success path notifies Lua.
     */
    public static void logout(String info) {
        Log.d("UserSdk", "logout: " + info);
        Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                User.getInstance().logout(Cocos2dxHelper.getActivity());
            }
        });
    }

    /**
     * This hook and the ones below forward to the SDK method of the same name with the current
     * Cocos2dx activity; onNewIntent passes only the intent.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Sdk.getInstance().onActivityResult(Cocos2dxHelper.getActivity(), requestCode, resultCode, intent);
    }

    public static void onStart() {
        Sdk.getInstance().onStart(Cocos2dxHelper.getActivity());
    }

    public static void onStop() {
        Sdk.getInstance().onStop(Cocos2dxHelper.getActivity());
    }

    public static void onResume() {
        Sdk.getInstance().onResume(Cocos2dxHelper.getActivity());
    }

    public static void onPause() {
        Sdk.getInstance().onPause(Cocos2dxHelper.getActivity());
    }

    public static void onDestroy() {
        Sdk.getInstance().onDestroy(Cocos2dxHelper.getActivity());
    }

    public static void onNewIntent(Intent intent) {
        Sdk.getInstance().onNewIntent(intent);
    }

    public static void onRestart() {
        Sdk.getInstance().onRestart(Cocos2dxHelper.getActivity());
    }

    /**
     * Empty, like onConfigurationChanged, onRequestPermissionsResult and onBackPressed below.
     */
    public static void attachBaseContext(Context base) {
    }

    /**
     * info must be a JSON object with serverId, serverName, playerName, account, playerLevel,
     * vipLevel, createTime, orderId, name, price and sdkGoodsId. A missing or mistyped key throws
     * before Payment.pay, so no payment starts and only a stack trace is printed.
     */
    public static void pay(final String info) {
        Log.d("UserSdk", "pay: " + info);
        Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject(info);
                    GameRoleInfo gInfo = new GameRoleInfo();
                    // Numeric fields are read as ints and passed on as strings, so serverId 3
                    // becomes "3".
                    gInfo.setServerID(String.valueOf(json.getInt("serverId")));
                    gInfo.setServerName(json.getString("serverName"));
                    gInfo.setGameRoleName(json.getString("playerName"));
                    gInfo.setGameRoleID(json.getString("account"));
                    gInfo.setGameUserLevel(String.valueOf(json.getInt("playerLevel")));
                    gInfo.setVipLevel(String.valueOf(json.getInt("vipLevel")));
                    gInfo.setGameBalance("1"); // 角色当前余额
                    gInfo.setPartyName("");
                    gInfo.setRoleCreateTime(String.valueOf(json.getInt("createTime"))); // 创建角色的时间

                    OrderInfo oInfo = new OrderInfo();
                    oInfo.setCpOrderID(json.getString("orderId"));
                    oInfo.setGoodsName(json.getString("name"));
                    // The goods name doubles as its description.
                    oInfo.setGoodsDesc(json.getString("name"));
                    oInfo.setCount(1); // 购买数量,固定为1
                    // Count is fixed at 1, so amount and price are both set from price; price 6.0
                    // gives amount 6.0.
                    oInfo.setAmount(json.getDouble("price"));
                    oInfo.setPrice(json.getDouble("price"));
                    oInfo.setGoodsID(json.getString("sdkGoodsId"));
                    oInfo.setExtrasParams("");
                    // The outcome is delivered to PayNotifier.
                    Payment.getInstance().pay(Cocos2dxHelper.getActivity(), oInfo, gInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds the same role fields as pay from the same keys, adds fixed party, power and
     * profession values, and reports them through User.setGameRoleInfo.
     */
    public static void setPlayerInfo(final String info) {
        Log.d("UserSdk", "setPlayerInfo: " + info);
        Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject(info);
                    GameRoleInfo gInfo = new GameRoleInfo();
                    gInfo.setServerID(String.valueOf(json.getInt("serverId")));
                    gInfo.setServerName(json.getString("serverName"));
                    gInfo.setGameRoleName(json.getString("playerName"));
                    gInfo.setGameRoleID(json.getString("account"));
                    gInfo.setGameUserLevel(String.valueOf(json.getInt("playerLevel"))); // 角色等级
                    gInfo.setVipLevel(String.valueOf(json.getInt("vipLevel"))); // vip等级
                    gInfo.setGameBalance("1"); // 角色当前余额
                    gInfo.setPartyName(""); // 工会名称
                    gInfo.setRoleCreateTime(String.valueOf(json.getInt("createTime"))); // 创建角色的时间

                    gInfo.setPartyId("1"); // 工会id
                    gInfo.setGameRoleGender(""); // 角色性别
                    gInfo.setGameRolePower("1"); // 角色战力
                    gInfo.setPartyRoleId(""); // 工会角色id
                    gInfo.setPartyRoleName(""); // 工会角色名称
                    gInfo.setProfessionId("1"); // 职业id
                    gInfo.setProfession(""); // 职业名称
                    gInfo.setFriendlist("无"); // 好友关系列表
                    // isCreateRole is read last, so it must be present too. Any missing key skips
                    // the whole report.
                    User.getInstance().setGameRoleInfo(Cocos2dxHelper.getActivity(), gInfo, json.getBoolean("isCreateRole"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void onConfigurationChanged(Configuration newConfig) {
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public static void onBackPressed() {
    }

    /**
     * Order matters here. Landscape is set and Sdk.onCreate runs before any callback is
     * registered, and registerNotifiers runs before init, so InitNotifier is already in place when
     * init is called.
     */
    public static void onCreate(Bundle savedInstanceState) {
        QuickSDK.getInstance().setIsLandScape(true);
        Sdk.getInstance().onCreate(Cocos2dxHelper.getActivity());
        registerNotifiers();
        Sdk.getInstance().init(Cocos2dxHelper.getActivity(), "YOUR_PRODUCT_CODE", "YOUR_PRODUCT_KEY");
    }
}
