/*
 * Wraps android.util.Log, writing under AppDefine.LOG_TAG only while AppDefine.DEBUG is true.
 */
package com.midero.goodtv.util;

import android.util.Log;

import com.midero.goodtv.AppDefine;

public class LogUtil
{
    public static void logInfo(String message)
    {
        if(AppDefine.DEBUG) Log.i(AppDefine.LOG_TAG, message);
    }

    public static void logVerbose(String message)
    {
        if(AppDefine.DEBUG) Log.v(AppDefine.LOG_TAG, message);
    }
}
