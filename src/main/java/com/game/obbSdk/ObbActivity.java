/*
 * Activity subclass whose static getMountPath returns a constant empty string.
 */
package com.game.obbSdk;

import android.app.Activity;

public class ObbActivity extends Activity {

    public static String getMountPath() {
        return "";
    }
}
