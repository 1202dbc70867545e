/*
 * Checks in three steps whether speech recognition can run: the Google Play Services package is
 * installed, GoogleApiAvailability reports SUCCESS, and SpeechRecognizer finds a recognition
 * service. Each failed step logs a warning and returns false at once, so later checks are skipped.
 */
package com.midero.goodtv.ui.home.home.ai_helper.microphone;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.speech.SpeechRecognizer;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

/**
 * Utility class for checking SpeechRecognizer availability.
 */
public class SpeechRecognizerUtils {

    public static final String TAG = "SpeechRecognizerUtils";
    public static final String GMS_PACKAGE = "com.google.android.gms";

    /**
     * Checks if speech recognition is available on the device.
     *
     * @param context Context
     * @return true if speech recognition is supported, false otherwise
     */
    public static boolean isSpeechAvailable(Context context) {
        // Check if Google Play Services is installed
        if (!isPackageInstalled(context, GMS_PACKAGE)) {
            Log.w(TAG, "Google Play Services package not installed");
            return false;
        }

        // Check if Google Play Services is available
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        // Any code other than SUCCESS counts as unavailable, including states where the package is
        // present but needs an update or is disabled.
        int result = googleApiAvailability.isGooglePlayServicesAvailable(context);
        if (result != ConnectionResult.SUCCESS) {
            Log.w(TAG, "Google Play Services unavailable, result code: " + result);
            return false;
        }

        // Check SpeechRecognizer availability
        if (!SpeechRecognizer.isRecognitionAvailable(context)) {
            Log.w(TAG, "SpeechRecognizer not available");
            return false;
        }

        return true;
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for an absent package, which maps to
            // false. Flags 0 request no extra package details.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            return packageInfo != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
