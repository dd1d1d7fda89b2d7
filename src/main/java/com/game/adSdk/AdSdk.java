/*
 * Static ad hooks with the same lifecycle entry points as UserSdk. isReady always reports false,
 * showAd posts a Runnable with an empty body to the activity's UI thread, and every lifecycle
 * method has an empty body.
 */
package com.game.adSdk;

import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxHelper;

public class AdSdk {

    public static boolean isReady() {
        return false;
    }

    public static void showAd() {
        Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public static void onStart() {
    }

    public static void onStop() {
    }

    public static void onResume() {
    }

    public static void onPause() {
    }

    public static void onDestroy() {
    }

    public static void onCreate(Bundle savedInstanceState) {
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
