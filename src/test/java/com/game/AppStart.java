package com.game;

import android.app.Activity;
import android.content.Intent;

import com.game.userSdk.UserSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The start command (mvn -B -q test -Dtest=AppStart): Robolectric, the app's host here, launches
 * the app's launcher Activity as Android does, with the Android log on the console.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws ClassNotFoundException {
        ShadowLog.stream = System.out;
        // Takes the launcher from the manifest; a null here means none is declared for com.game.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.game");
        Class<? extends Activity> activity = Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class);
        Robolectric.buildActivity(activity, launch).setup();
        System.out.println("getInfo: " + UserSdk.getInfo());
    }
}
