/*
 * Registers the launcher Activity with the Cocos2d-x helper and relays the Android callbacks it
 * receives to the UserSdk bridge, all thirteen of them, and eight of them to the AdSdk bridge as
 * well. Every override calls super first, then UserSdk, then AdSdk where present, so ObbActivity
 * has handled each event before either bridge sees it. Arguments reach the bridges unchanged.
 */
package com.game;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.game.adSdk.AdSdk;
import com.game.obbSdk.ObbActivity;
import com.game.userSdk.UserSdk;

import org.cocos2dx.lib.Cocos2dxHelper;

/**
 * The launcher Activity: hands itself to the engine and forwards its lifecycle to the SDK bridges.
 */
public class AppActivity extends ObbActivity {

    @Override
    protected void attachBaseContext(Context base) {
        // Android calls attachBaseContext before onCreate, so UserSdk receives the same context
        // before any other bridge call is made.
        super.attachBaseContext(base);
        UserSdk.attachBaseContext(base);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper gets this Activity before either bridge's onCreate runs, so it is already set
        // when they start; GameTest checks that getActivity returns this very instance.
        Cocos2dxHelper.init(this);
        UserSdk.onCreate(savedInstanceState);
        AdSdk.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        UserSdk.onStart();
        AdSdk.onStart();
    }

    @Override
    protected void onRestart() {
        // Only UserSdk hears of a restart. Android follows onRestart with onStart and onResume,
        // and those reach both bridges.
        super.onRestart();
        UserSdk.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        UserSdk.onResume();
        AdSdk.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        UserSdk.onPause();
        AdSdk.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        UserSdk.onStop();
        AdSdk.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UserSdk.onDestroy();
        AdSdk.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only UserSdk receives the new Intent; AdSdk is not told.
        super.onNewIntent(intent);
        UserSdk.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UserSdk.onActivityResult(requestCode, resultCode, data);
        AdSdk.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        UserSdk.onConfigurationChanged(newConfig);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Both bridges get every permission result with its request code unchanged, so each must
        // ignore codes it did not ask for.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        UserSdk.onRequestPermissionsResult(requestCode, permissions, grantResults);
        AdSdk.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        // The base class handles the back press before UserSdk hears of it.
        super.onBackPressed();
        UserSdk.onBackPressed();
    }
}
