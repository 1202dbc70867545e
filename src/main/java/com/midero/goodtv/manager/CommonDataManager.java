/*
 * The app's preference store, one per process (the code also names it PreferenceStore): the
 * string cache of the data managers under their SP_KEY_* keys, the permissions the user refused
 * for good, and the in-memory hand-overs between screens (a pending app link, tab, category...).
 * BaseActivity sets preferences on the first screen of a new process and starts loadData on a
 * thread; the other managers wait for isReady before they read their cache.
 */
package com.midero.goodtv.manager;

import android.content.SharedPreferences;

import com.midero.goodtv.dataobj.URLSchemeInfo;
import com.midero.goodtv.util.LogUtil;

public class CommonDataManager {

    private static final String SP_KEY_PERMISSION_DENIED = "SP_KEY_PERMISSION_DENIED_";

    public static CommonDataManager instance = null;

    public SharedPreferences preferences = null;

    /** Set by loadData once the preference file has been read. */
    public boolean loaded = false;

    /** An app link that arrived before a screen could open it; the first resumed fragment runs it. */
    public URLSchemeInfo pendingDeepLink = null;
    /** Tab for the home screen to select; -1 means none. */
    public int pendingTab = -1;
    /** Product id of the last product link; -1 means none. */
    public int pendingProductId = -1;
    /** Category name for the program tab to scroll to. */
    public String pendingCategory = "";
    /** Keyword for the search screen, set by the tag links. */
    public String searchKeyword = "";
    /** Home section to scroll to; -1 means none. */
    public int scrollTargetType = -1;
    /** Home page index to restore; -1 means none. */
    public int currentIndex = -1;
    public boolean needsReload = false;
    public boolean needsRefresh = false;
    public boolean memberInfoDirty = false;

    public static synchronized CommonDataManager getInstance() {
        if (instance == null)
            instance = new CommonDataManager();

        return instance;
    }

    public static boolean hasInstance() {
        return instance != null;
    }

    public static boolean isInitialized() {
        return instance != null;
    }

    /** Runs on a worker thread: getAll blocks until the preference file is read. */
    public void loadData() {
        if (preferences != null)
            LogUtil.logVerbose("CommonDataManager loaded " + preferences.getAll().size() + " keys");

        loaded = true;
    }

    /**
     * isReady and isLoaded are the same flag: the managers ask one or the other before reading
     * their cache, and all of them must see the store ready at the same moment.
     */
    public boolean isReady() {
        return loaded;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** The stored string, or "" when the key is absent. */
    public String getData(String key) {
        if (preferences == null)
            return "";

        return preferences.getString(key, "");
    }

    public void setData(String key, String value) {
        if (preferences == null)
            return;

        preferences.edit().putString(key, value).apply();
    }

    public boolean isPermissionDenied(String permission) {
        return "Y".equals(getData(SP_KEY_PERMISSION_DENIED + permission));
    }

    /** Records a permission the user refused with "don't ask again". */
    public void setPermissionDenied(String permission) {
        setData(SP_KEY_PERMISSION_DENIED + permission, "Y");
    }
}
