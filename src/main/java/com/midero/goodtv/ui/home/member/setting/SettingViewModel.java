package com.midero.goodtv.ui.home.member.setting;

import android.app.Application;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.lifecycle.l_2;
import androidx.lifecycle.r_2;

import api.ApiClient;

import app.goodtv.tv.R;

import com.midero.goodtv.ui.base.BaseFragmentViewModel;

import java.util.ArrayList;

import app.api.ImageEntry;
import app.api.SelectableOption;
import app.api.UserProfile;

import org.json.JSONObject;

import com.midero.goodtv.ui.base.ResultCallback;

import app.dispatch2.ResponseCallback;

import settings.PlayerSettingCallback;

import app.data.PreferenceStore;

public class SettingViewModel extends BaseFragmentViewModel {
    public r_2<String> inputError;
    public r_2<String> phoneError;
    public r_2<String> emailError;
    public r_2<String> nicknameError;
    public r_2<UserProfile> memberInfo;
    public r_2<Boolean> isEditing;
    public r_2<Boolean> hasChanges;
    public r_2<ImageEntry> headshot;

    public SettingViewModel(Application application) {
        super(application);
        inputError = new r_2<>();
        phoneError = new r_2<>();
        emailError = new r_2<>();
        nicknameError = new r_2<>();
        memberInfo = new r_2<>();
        isEditing = new r_2<>();
        hasChanges = new r_2<>();
        headshot = new r_2<>();
        inputError.k(null);
        phoneError.k(null);
        emailError.k(null);
        nicknameError.k(null);
        memberInfo.k(null);
        isEditing.k(false);
        hasChanges.k(false);
        headshot.k(null);
        // Fetches the profile as soon as the view model exists; the observers see null until it
        // arrives.
        loadMemberInfo(null);
    }

    @Override
    public final void d(l_2 owner) {
        super.d(owner);
    }

    @Override
    public final void f(l_2 owner) {
        super.f(owner);
        // The flag is cleared before reloading, so other screens that mark the profile stale
        // trigger exactly one refetch when this lifecycle callback runs.
        if (PreferenceStore.getInstance().memberInfoDirty) {
            PreferenceStore.getInstance().memberInfoDirty = false;
            loadMemberInfo(null);
        }
    }

    public final void loadMemberInfo(String password) {
        JSONObject payload = new JSONObject();
        executeRequest(ApiClient.query(appContext, "Member/basicInfo", payload, true, null), new ResultCallback(this, password, 10));
    }

    /**
     * Sets each field error first so the form shows every problem at once; the request is sent
     * only when both name and email pass.
     */
    public final void updateMemberInfo(String name, String email) {
        boolean nameValid;
        if (TextUtils.isEmpty(name)) {
            nicknameError.k(appContext.getString(R.string.setting_nickname_required));
            nameValid = false;
        } else {
            nicknameError.k(null);
            nameValid = true;
        }

        boolean emailValid;
        if (TextUtils.isEmpty(email)) {
            emailError.k(appContext.getString(R.string.setting_email_required));
            emailValid = false;
        } else if (isValidEmail(email)) {
            emailError.k(null);
            emailValid = true;
        } else {
            emailError.k(appContext.getString(R.string.login_invalid_email));
            emailValid = false;
        }

        if (nameValid && emailValid) {
            inputError.k(null);
        } else {
            inputError.k(appContext.getString(R.string.login_invalid_input));
        }

        if (nameValid && emailValid) {
            // Needs the loaded profile; saving before the profile arrives would dereference null.
            UserProfile profile = memberInfo.d();
            ImageEntry image = headshot.d();
            Application app = appContext;
            String headshotRoute = profile.getHeadshotRoute();
            JSONObject payload = new JSONObject();
            try {
                payload.put("Name", name);
                payload.put("Email", email);
                // An empty route is sent as JSON null instead of an empty string.
                payload.put("HeadshotRoute", TextUtils.isEmpty(headshotRoute) ? JSONObject.NULL : headshotRoute);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Uploads the new headshot file, if one was picked, together with the basic info
            executeRequest(ApiClient.upload(app, "Member/basicInfo", payload, image != null ? image.path : null, "Headshot"),
                    new ResponseCallback(this, 20));
        }
    }

    public final void updateHeadshot(String path, Bitmap bitmap) {
        // Headshot processing runs off the main thread.
        new Thread(new androidx.emoji2.text.e(this, path, bitmap, 3)).start();
    }

    public final ArrayList<SelectableOption> getNavigateIntervalOptions() {
        ArrayList<SelectableOption> options = new ArrayList<>();
        options.add(new SelectableOption("10", appContext.getString(R.string.setting_nav_interval_10), false));
        options.add(new SelectableOption("15", appContext.getString(R.string.setting_nav_interval_15), false));
        options.add(new SelectableOption("20", appContext.getString(R.string.setting_nav_interval_20), false));
        // Marks the option whose value equals the stored interval; the values are 10, 15 and 20.
        int second = memberInfo.d().getSecond();
        for (SelectableOption option : options) {
            option.setSelected(option.getValue() == second);
        }
        return options;
    }

    /**
     * The callback receives skip and second, which it needs to act on the chosen values once the
     * request completes.
     */
    public final void savePlayerSetting(final boolean skip, final int second) {
        Application app = appContext;
        JSONObject payload = new JSONObject();
        try {
            payload.put("skip", skip);
            payload.put("second", second);
        } catch (Exception e) {
            e.printStackTrace();
        }
        executeRequest(ApiClient.update(app, "Member/playerSetting", payload, true, null), new PlayerSettingCallback(this, skip, second));
    }
}
