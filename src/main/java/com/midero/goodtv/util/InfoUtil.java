/*
 * Stateless static helpers: string tests that sort URLs by scheme or host, device, display and
 * network queries through Context and the platform, package and version lookups, the
 * isValidTaiwanId format and checksum test, and dotted version comparison. Several helpers build
 * the app's own URL prefixes from R.string.app_scheme, so they need a Context.
 */
package com.midero.goodtv.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.midero.goodtv.AppDefine;
import com.midero.goodtv.R;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Locale;

public class InfoUtil
{
    public static boolean isMailtoUrl(String strUrl)
    {
        return strUrl.startsWith("mailto:");
    }

    public static boolean isGooglePlayUrl(String strUrl)
    {
        if(strUrl.indexOf("market://") >= 0)               return true;
        if(strUrl.indexOf("http://play.google.com") >= 0)  return true;
        if(strUrl.indexOf("https://play.google.com") >= 0) return true;
        return false;
    }

    public static boolean isTelUrl(String strUrl)
    {
        return strUrl.startsWith("tel:");
    }

    public static boolean isLineUrl(String strUrl)
    {
        // A substring test, so the host text appearing anywhere, such as inside a query value,
        // returns true.
        return strUrl.contains("line.naver.jp");
    }

    public static boolean isIntentUrl(String strUrl) {
        return strUrl.startsWith("intent://");
    }

    public static boolean containsAppDomain(String strUrl)
    {
        return strUrl.contains(AppDefine.WEB_DOMAIN);
    }

    public static boolean isNetworkConnected(Context context)
    {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which gives false.
        NetworkInfo netInfo = connMgr.getActiveNetworkInfo();
        return (netInfo != null && netInfo.isConnected());
    }

    public static boolean isNightMode(Context context)
    {
        // Masking keeps only the night bits, so UI_MODE_NIGHT_NO and UI_MODE_NIGHT_UNDEFINED both
        // fall to false.
        int nightModeFlags = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        switch(nightModeFlags)
        {
            case Configuration.UI_MODE_NIGHT_YES:
                return true;
            default:
                return false;
        }
    }

    public static boolean isLowDensityScreen(Context context)
    {
        DisplayMetrics metrics = new DisplayMetrics();
        // context must be an Activity; any other Context throws ClassCastException here, uncaught.
        // A density of 320 dpi or less counts as low, so a 320 dpi screen returns true and a 480
        // dpi screen false.
        Activity act = (Activity) context;
        act.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.densityDpi <= 320;
    }

    public static boolean isTablet()
    {
        return false;
    }

    public static boolean startsWithAppScheme(Context context, String strUrl)
    {
        // The scheme text alone is tested, without "://", so any string beginning with that text
        // matches.
        return strUrl.startsWith(context.getString(R.string.app_scheme));
    }

    public static boolean isOuterWebUrl(Context context, String strUrl)
    {
        return strUrl.startsWith(context.getString(R.string.app_scheme) + "://outerWeb/");
    }

    public static boolean isInnerWebUrl(Context context, String strUrl)
    {
        return strUrl.startsWith(context.getString(R.string.app_scheme) + "://innerWeb/");
    }

    public static boolean isPackageInstalled(Context context, String packagename)
    {
        PackageManager pm = context.getPackageManager();
        boolean installed = false;
        try
        {
            // Only whether the lookup succeeds matters; NameNotFoundException means the package is
            // not installed.
            PackageInfo pi = pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            installed = true;
        }
        catch(PackageManager.NameNotFoundException e)
        {
            installed = false;
        }
        return installed;
    }

    public static boolean isLargeScreen(Context context)
    {
        int screenSize = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        // Size buckets are ordered values, so LARGE and XLARGE return true while SMALL, NORMAL and
        // UNDEFINED return false.
        return screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isValidUrl(String strUrl)
    {
        try
        {
            // Only java.net.URL syntax and a known protocol are checked, with no network access;
            // "example.com" without a scheme fails.
            new URL(strUrl);
            return true;
        }
        catch(Exception e)
        {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean isValidTaiwanId(String strID)
    {
        //第一碼英文即對應到轉換後第一碼會有值的數字
        final char UPCASE_ENG[] = {
                'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L',
                'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X',
                'Y', 'Z'
        };

        //英文字母轉換後的加權值
        final int TABLE_CHAR2NUM[] = {
                1, 10, 19, 28, 37, 46, 55, 64, 39, 73, 82, 2, 11,
                20, 48, 29, 38, 47, 56, 65, 74, 83, 21, 3, 12, 30, };

        // Upper-casing lets a lowercase first letter pass the pattern below.
        strID = strID.toUpperCase(Locale.getDefault());

        char identifyNumbers[] = strID.toCharArray();

        final int VALIDATE_LEN = 10;
        // The pattern requires exactly ten characters: one letter, a 1 or 2, then eight digits.
        // Anything else returns false before any table lookup, so binarySearch always finds the
        // letter in the sorted UPCASE_ENG.
        if(strID.matches("[A-Z]{1}[1-2]{1}[0-9]{8}"))
        {
            // The letter's index in UPCASE_ENG selects its weight in TABLE_CHAR2NUM, so both
            // arrays must keep 26 entries in the same order.
            int sum = TABLE_CHAR2NUM[Arrays.binarySearch(UPCASE_ENG, identifyNumbers[0])];
            //第二碼至第九碼依序乘以權重 8 至 1 後加總
            for(int x = 1, m = VALIDATE_LEN - 2; x < VALIDATE_LEN - 1; x++, m--)
            {
                sum += Character.digit(identifyNumbers[x], 10) * m;
            }
            //檢查碼計算公式： (10- (sum % 10)) % 10
            int checksum = (10 - (sum % 10)) % 10;
            // The tenth character must equal the check digit. A sum of 123 gives (10 - 3) % 10 =
            // 7, and a sum of 120 gives (10 - 0) % 10 = 0, so the outer % 10 keeps the result
            // within 0..9.
            if(checksum == Character.digit(identifyNumbers[9], 10))
            {
                //成功 ID格式無誤
                return true;
            }
        }
        return false;
    }

    public static String getVersionName(Context context)
    {
        String strVer = "";
        try
        {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Returns "" when the lookup fails.
            strVer = info.versionName;
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return strVer;
    }

    public static int getVersionCode(Context context)
    {
        // -1 marks a failed lookup.
        int nCode = -1;
        try
        {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            nCode = info.versionCode;
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return nCode;
    }

    public static String getAndroidVersion()
    {
        // A release of "13" gives "android13", with no separator.
        return String.format(Locale.getDefault(), "android%s", Build.VERSION.RELEASE);
    }

    /**
     * Returns -1, 0 or 1. Segments are compared as text until the first mismatch, then that pair
     * as integers: "1.2.10" against "1.2.9" stops at index 2 and gives 1. When one list runs out
     * first, the longer one wins, so "1.2" against "1.2.0" gives -1. A non-numeric mismatching
     * segment throws NumberFormatException to the caller.
     */
    public static Integer compareVersionStrings(String strVerTarget, String strVerDest)
    {
        String[] arrTarget = strVerTarget.split("\\.");
        String[] arrDest   = strVerDest.split("\\.");
        int i = 0;
        while(i < arrTarget.length && i < arrDest.length && arrTarget[i].equals(arrDest[i]))
        {
            i++;
        }
        if(i < arrTarget.length && i < arrDest.length) return Integer.signum(Integer.valueOf(arrTarget[i]).compareTo(Integer.valueOf(arrDest[i])));
        else                                           return Integer.signum(arrTarget.length - arrDest.length);
    }

    public static String getDeviceModel()
    {
        String manufacturer = Build.MANUFACTURER;
        String model        = Build.MODEL;
        // The test is case-sensitive and avoids repeating the maker: manufacturer "abc" with model
        // "abc X1" gives "ABC X1", and with model "X1" also gives "ABC X1".
        if(model.startsWith(manufacturer))
        {
            return model.toUpperCase(Locale.getDefault());
        }
        else
        {
            return String.format(Locale.getDefault(), "%s %s", manufacturer, model).toUpperCase(Locale.getDefault());
        }
    }

    public static String getPackageName2(Context context)
    {
        return context.getApplicationContext().getPackageName();
    }

    public static String getStripHttpPrefix(Context context, String strUrl)
    {
        // replace removes every occurrence of the prefix, not only a leading one, and returns the
        // text unchanged when it is absent.
        return strUrl.replace(context.getString(R.string.app_scheme) + "://outerWeb/", "");
    }

    public static String getStripInnerHttpPrefix(Context context, String strUrl)
    {
        return strUrl.replace(context.getString(R.string.app_scheme) + "://innerWeb/", "");
    }

    public static Intent parseIntentUri(String strUri)
    {
        Intent intent = null;
        try
        {
            // On any parse error the method returns null, so callers must check for null.
            intent = Intent.parseUri(strUri, Intent.URI_INTENT_SCHEME);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return intent;
    }

    public static String getLocalIpAddress()
    {
        try
        {
            // Returns the first non-loopback IPv4 address in interface enumeration order,
            // whichever interface that is; "" when none exists or enumeration throws
            // SocketException.
            for(Enumeration<NetworkInterface> theNetworkInterfaces = NetworkInterface.getNetworkInterfaces(); theNetworkInterfaces.hasMoreElements();)
            {
                NetworkInterface theNetWorkInterface = theNetworkInterfaces.nextElement();
                for(Enumeration<InetAddress> theInetAddresses = theNetWorkInterface.getInetAddresses(); theInetAddresses.hasMoreElements();)
                {
                    InetAddress theInetAddress = theInetAddresses.nextElement();
                    if(!theInetAddress.isLoopbackAddress() && theInetAddress instanceof Inet4Address)
                    {
                        return theInetAddress.getHostAddress();
                    }
                }
            }
        }
        catch(SocketException e)
        {
            e.printStackTrace();
        }
        return "";
    }

    public static int getStatusBarHeight(Context context)
    {
        int statusBarHeight = 0;
        // getIdentifier returns 0 when the platform has no such dimen, leaving the height at 0.
        int resourceId      = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if(resourceId > 0)
        {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    public static String getAndroidId(Context context)
    {
        @SuppressLint("HardwareIds")
        String strId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return strId;
    }
}
