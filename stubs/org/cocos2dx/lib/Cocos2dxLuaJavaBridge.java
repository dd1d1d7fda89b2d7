package org.cocos2dx.lib;

import android.util.Log;

/**
 * Stand-in for the Cocos2d-x engine's bridge into Lua. The game's Lua scripts are not part of
 * this project, so a call only logs "name(value)" under the tag Cocos2dxLuaJavaBridge.
 */
public class Cocos2dxLuaJavaBridge {

    public static void callLuaGlobalFunctionWithString(String name, String value) {
        Log.i("Cocos2dxLuaJavaBridge", name + "(" + value + ")");
    }
}
