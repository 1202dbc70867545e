package com.midero.goodtv.ui.home.member;

import android.app.Application;

import androidx.lifecycle.l_2;
import androidx.lifecycle.r_2;

import app.goodtv.tv.R;

import app.api.ContentList;
import app.api.ItemList;
import app.api.NamedPayload;
import app.common.NetworkUtil;
import app.data.UserSession;

import com.midero.goodtv.ui.base.BaseFragmentViewModel;

import network.ApiClient;

import z3.ViewCallbacks;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONObject;

/**
 * State for the member tab. f rebuilds the menu and resets every value each time it runs.
 */
public class MemberViewModel extends BaseFragmentViewModel
{
    public r_2<String> toastMessage = new r_2<>();
    public r_2<NamedPayload> profile = new r_2<>();
    public r_2<String> versionInfo = new r_2<>();
    public r_2<ArrayList<MenuItem>> menuItems = new r_2<>();
    public r_2<ContentList> recentChannels = new r_2<>();
    public r_2<ItemList> recentEpisodes = new r_2<>();

    public MemberViewModel(Application application)
    {
        super(application);
    }

    @Override
    public void d(l_2 source)
    {
        super.d(source);
    }

    @Override
    public void f(l_2 source)
    {
        super.f(source);

        // Logged-in users get three extra menu rows ahead of the rest, plus two recent-list
        // requests. The about and privacy rows are always present and always last.
        boolean isLoggedin = UserSession.getInstance().isLoggedIn();
        ArrayList<MenuItem> items = new ArrayList<>();
        if(isLoggedin)
        {
            items.add(new MenuItem(application.getString(R.string.member_menu_fav_list), 1, 2131231548));
            items.add(new MenuItem(application.getString(R.string.member_menu_customize_list), 2, 2131231334));
            items.add(new MenuItem(application.getString(R.string.member_menu_scan), 3, 2131231549));
            cancel(ApiClient.postJson(application, "Member/recentChannels", new JSONObject(), true, null), new com.facebook.login.l_2(this, 21));
            cancel(ApiClient.postJson(application, "Member/recentEpisodes", new JSONObject(), true, null), new ViewCallbacks(this, 20));
        }
        items.add(new MenuItem(application.getString(R.string.member_menu_about_us), 4, 2131231547));
        // Types run 1 to 5, so a logged-out list holds only types 4 and 5. Those two rows share
        // the same icon.
        items.add(new MenuItem(application.getString(R.string.register_step1_privacy_agreement), 5, 2131231547));

        // Formatted with the default locale. The resource must take one argument, the version
        // name. For example, "Version %s" with "1.2.3" gives "Version 1.2.3".
        String versionInfo = String.format(Locale.getDefault(), application.getString(R.string.member_version_info_global), NetworkUtil.getVersionName(application));

        // Every value is set on each call. The toast is cleared, the profile is taken from the
        // session, and both recent lists are cleared.
        toastMessage.k(null);
        profile.k(UserSession.getInstance().memberProfile);
        this.versionInfo.k(versionInfo);
        menuItems.k(items);
        recentChannels.k(null);
        recentEpisodes.k(null);
    }

    /**
     * A menu row with its title, a type from 1 to 5, and an icon resource. An icon of -1 makes the
     * adapter skip setting an image.
     */
    public static final class MenuItem
    {
        public String title;
        public int type;
        public int icon;

        public MenuItem(String title, int type, int icon)
        {
            this.title = title;
            this.type = type;
            this.icon = icon;
        }
    }
}
