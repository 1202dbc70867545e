/*
 * Holds the settings screen state as LiveData and sends member changes to the server. The
 * constructor gives every field a starting value and requests the basic profile at once; onResume
 * requests it again only when CommonDataManager marks it dirty. updateMemberInfo checks the
 * nickname and email, publishes an error for each field plus an overall one, and sends a request
 * only when both pass and a profile has loaded. Headshot updates run on a new thread, and player
 * settings send the skip flag together with the navigation interval in seconds.
 */
package com.midero.goodtv.ui.home.member.setting;

import android.app.Application;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.midero.goodtv.util.UrlUtil;

import app.goodtv.tv.R;

import com.midero.goodtv.ui.base.BaseFragmentViewModel;

import java.util.ArrayList;

import app.api.ImageEntry;
import com.midero.goodtv.dataobj.IDName;
import app.api.UserProfile;

import org.json.JSONObject;


import app.dispatch2.ResponseCallback;

import setting.SettingSaveCallback;

import com.midero.goodtv.manager.CommonDataManager;

public class SettingViewModel extends BaseFragmentViewModel {
    public MutableLiveData<String> inputError;
    public MutableLiveData<String> phoneError;
    public MutableLiveData<String> emailError;
    public MutableLiveData<String> nicknameError;
    /**
     * Null until the first successful load. The save, the skip toggle and the interval options all
     * read it.
     */
    public MutableLiveData<UserProfile> memberInfo;
    public MutableLiveData<Boolean> isEditing;
    /**
     * Set by the fragment's text watcher and read with unboxing when the user leaves, so it must
     * never be null.
     */
    public MutableLiveData<Boolean> hasChanges;
    public MutableLiveData<ImageEntry> headshot;

    public SettingViewModel(Application application) {
        super(application);
        inputError = new MutableLiveData<>();
        phoneError = new MutableLiveData<>();
        emailError = new MutableLiveData<>();
        nicknameError = new MutableLiveData<>();
        memberInfo = new MutableLiveData<>();
        isEditing = new MutableLiveData<>();
        hasChanges = new MutableLiveData<>();
        headshot = new MutableLiveData<>();
        inputError.setValue(null);
        phoneError.setValue(null);
        emailError.setValue(null);
        nicknameError.setValue(null);
        memberInfo.setValue(null);
        // Flags start false so that readers which unbox them do not fail before any edit.
        isEditing.setValue(false);
        hasChanges.setValue(false);
        headshot.setValue(null);
        // Starts loading before any observer exists; LiveData hands the latest value to observers
        // when they attach.
        loadMemberInfo(null);
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
        super.onPause(owner);
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        super.onResume(owner);
        if (CommonDataManager.getInstance().memberInfoDirty) {
            // Clears the flag before reloading so a second resume without new changes does not
            // load again.
            CommonDataManager.getInstance().memberInfoDirty = false;
            loadMemberInfo(null);
        }
    }

    public final void loadMemberInfo(String password) {
        JSONObject payload = new JSONObject();
        request(UrlUtil.createRequestType0Full(getApplication(), "Member/basicInfo", payload, true, null), response -> {
            // The profile, or the server's message; password is not used.
            if (response.isSuccess()) {
                // A success with no body leaves the current profile in place.
                if (response.getRespBody() != null) {
                    // postValue is used because the callback may run off the main thread.
                    memberInfo.postValue(new UserProfile(response.getRespBody()));
                }
            } else {
                inputError.postValue(response.getApiMsg());
            }
        });
    }

    /**
     * Uses setValue, so it must be called on the main thread, as the fragment's save button does.
     * Both fields are always checked, so both messages update in one call.
     */
    public final void updateMemberInfo(String name, String email) {
        boolean nameValid;
        if (TextUtils.isEmpty(name)) {
            nicknameError.setValue(getApplication().getString(R.string.setting_nickname_required));
            nameValid = false;
        } else {
            nicknameError.setValue(null);
            nameValid = true;
        }

        boolean emailValid;
        // For example, an empty name with a malformed email sets the required message on the
        // nickname, the invalid message on the email and the overall invalid message, and no
        // request is sent.
        if (TextUtils.isEmpty(email)) {
            emailError.setValue(getApplication().getString(R.string.setting_email_required));
            emailValid = false;
        } else if (isValidEmail(email)) {
            emailError.setValue(null);
            emailValid = true;
        } else {
            emailError.setValue(getApplication().getString(R.string.login_invalid_email));
            emailValid = false;
        }

        if (nameValid && emailValid) {
            inputError.setValue(null);
        } else {
            inputError.setValue(getApplication().getString(R.string.login_invalid_input));
        }

        if (nameValid && emailValid && memberInfo.getValue() != null) {
            // Needs the loaded profile; nothing is saved before the profile arrives.
            UserProfile profile = memberInfo.getValue();
            ImageEntry image = headshot.getValue();
            Application app = getApplication();
            String headshotRoute = profile.getHeadshot();
            JSONObject payload = new JSONObject();
            try {
                payload.put("Name", name);
                payload.put("Email", email);
                // An empty or missing stored route is sent as JSON null instead of an empty
                // string.
                payload.put("HeadshotRoute", TextUtils.isEmpty(headshotRoute) ? JSONObject.NULL : headshotRoute);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Uploads the new headshot file, if one was picked, together with the basic info
            request(UrlUtil.createRequestType6(app, "Member/basicInfo", payload, true, image != null ? image.title : null, "Headshot"),
                    new ResponseCallback(this, 20));
        }
    }

    public final void updateHeadshot(String path, Bitmap bitmap) {
        // Every call starts its own thread, so quick repeated picks run uploads in parallel.
        new Thread(new util.AvatarUploadTask(this, path, bitmap, 3)).start();
    }

    public final ArrayList<IDName> getNavigateIntervalOptions() {
        ArrayList<IDName> options = new ArrayList<>();
        options.add(new IDName("10", getApplication().getString(R.string.setting_nav_interval_10), false));
        options.add(new IDName("15", getApplication().getString(R.string.setting_nav_interval_15), false));
        options.add(new IDName("20", getApplication().getString(R.string.setting_nav_interval_20), false));
        UserProfile profile = memberInfo.getValue();
        // With no profile the value is 0, which matches no option, so nothing is flagged as
        // selected.
        int second = profile != null ? profile.getSecond() : 0;
        for (IDName option : options) {
            // For example, a profile interval of 15 flags only the second option, which the
            // fragment then uses as the picker's start position.
            option.setSelected(option.getIDAsInt() == second);
        }
        return options;
    }

    /**
     * Both values are always sent together, so the caller passes the current interval when it
     * flips only the skip flag.
     */
    public final void savePlayerSetting(final boolean skip, final int second) {
        Application app = getApplication();
        JSONObject payload = new JSONObject();
        try {
            payload.put("skip", skip);
            payload.put("second", second);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The callback receives the values that were sent, so it can apply them once the save
        // succeeds.
        request(UrlUtil.createRequestType5Full(app, "Member/playerSetting", payload, true, null), new SettingSaveCallback(this, skip, second));
    }
}
