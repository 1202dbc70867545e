/*
 * Holds the member screen's state as LiveData and rebuilds it on every resume. onResume checks the
 * login state and builds the menu list: three extra entries when logged in, and two entries in
 * every case. It also formats the version text and sets or clears every field. When logged in, it
 * also sends requests for recent channels and recent episodes, with callbacks built from this
 * model. It works through onResume(LifecycleOwner), so it must be registered as a lifecycle
 * observer for any of this to run.
 */
package com.midero.goodtv.ui.home.member;

import android.app.Application;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import app.goodtv.tv.R;

import app.api.ContentList;
import app.api.ItemList;
import com.midero.goodtv.util.InfoUtil;
import com.midero.goodtv.manager.LoginManager;
import com.midero.goodtv.dataobj.LoginRespInfo;

import com.midero.goodtv.ui.base.BaseFragmentViewModel;

import com.midero.goodtv.util.UrlUtil;

import z3.ViewCallbacks;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONObject;

public class MemberViewModel extends BaseFragmentViewModel
{
    /**
     * Reset to null on each resume.
     */
    public MutableLiveData<String> toastMessage = new MutableLiveData<>();
    /**
     * Holds the login response while logged in and null otherwise.
     */
    public MutableLiveData<LoginRespInfo> profile = new MutableLiveData<>();
    public MutableLiveData<String> versionInfo = new MutableLiveData<>();
    public MutableLiveData<ArrayList<MenuData>> menuItems = new MutableLiveData<>();
    /**
     * Cleared to null on each resume, after the recent-channels request has been sent.
     */
    public MutableLiveData<ItemList> recentChannels = new MutableLiveData<>();
    public MutableLiveData<ContentList> recentEpisodes = new MutableLiveData<>();

    public MemberViewModel(Application application)
    {
        super(application);
    }

    @Override
    public void onPause(LifecycleOwner source)
    {
        super.onPause(source);
    }

    @Override
    public void onResume(LifecycleOwner source)
    {
        super.onResume(source);

        boolean isLoggedin = LoginManager.getInstance().isLoggedIn();
        // A new list is built on each resume. Logged in, the type order is 1, 2, 3, 4, 5; logged
        // out, it is only 4, 5.
        ArrayList<MenuData> items = new ArrayList<>();
        if(isLoggedin)
        {
            items.add(new MenuData(getApplication().getString(R.string.member_menu_fav_list), 1, 2131231548));
            items.add(new MenuData(getApplication().getString(R.string.member_menu_customize_list), 2, 2131231334));
            items.add(new MenuData(getApplication().getString(R.string.member_menu_scan), 3, 2131231549));
            // Both requests go out only when logged in; their results come back through the two
            // callbacks, each built with this model and a number.
            request(UrlUtil.createRequestType1(getApplication(), "Member/recentChannels", new JSONObject(), true), new com.facebook.login.l_2(this, 21));
            request(UrlUtil.createRequestType1(getApplication(), "Member/recentEpisodes", new JSONObject(), true), new ViewCallbacks(this, 20));
        }
        items.add(new MenuData(getApplication().getString(R.string.member_menu_about_us), 4, 2131231547));
        items.add(new MenuData(getApplication().getString(R.string.register_step1_privacy_agreement), 5, 2131231547));

        // Formatted with the default locale; e.g. a format "v%s" with version name "1.2.3" gives
        // "v1.2.3".
        String versionInfo = String.format(Locale.getDefault(), getApplication().getString(R.string.member_version_info_global), InfoUtil.getVersionName(getApplication()));

        // Clearing the toast first means a message left from an earlier visit is not replayed to
        // observers that attach again.
        toastMessage.setValue(null);
        profile.setValue(isLoggedin ? LoginManager.getInstance().getLoginRespInfo() : null);
        this.versionInfo.setValue(versionInfo);
        menuItems.setValue(items);
        recentChannels.setValue(null);
        recentEpisodes.setValue(null);
    }

    /**
     * One member menu entry: label is shown text, type identifies the entry, and iconResId is the
     * icon resource id.
     */
    public static final class MenuData
    {
        public String label;
        public int type;
        public int iconResId;

        public MenuData(String label, int type, int iconResId)
        {
            this.label = label;
            this.type = type;
            this.iconResId = iconResId;
        }
    }
}
