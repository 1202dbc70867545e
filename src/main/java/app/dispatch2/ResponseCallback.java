package app.dispatch2;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import analytics.Tracker;

import api.ApiRequests;

import app.goodtv.tv.R;

import com.midero.goodtv.ui.base.ResultCallback;

import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.LineApiError;
import com.linecorp.linesdk.LineCredential;
import com.midero.goodtv.ui.base.BaseActivity;
import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.base.BaseFragmentViewModel;
import com.midero.goodtv.ui.base.Toolbar;
import com.midero.goodtv.ui.common.tagview.CustomTagDropdownContentView;
import com.midero.goodtv.ui.common.tagview.CustomTagView;
import com.midero.goodtv.ui.forgetpwd.step2.ForgetPwdStep2ViewModel;
import com.midero.goodtv.ui.forgetpwd.step3.ForgetPwdStep3ViewModel;
import com.midero.goodtv.ui.home.channel.ChannelTVLiveFragment;
import com.midero.goodtv.ui.home.home.HomeViewModel;
import com.midero.goodtv.ui.home.member.MemberFragment;
import com.midero.goodtv.ui.home.member.myplaylist.MyPlaylistContentFragment;
import com.midero.goodtv.ui.home.member.myplaylist.MyPlaylistContentViewModel;
import com.midero.goodtv.ui.home.member.problemlist.ProblemListViewModel;
import com.midero.goodtv.ui.home.member.problemlist.newproblem.NewProblemFragment;
import com.midero.goodtv.ui.home.member.scan.ScanFragment;
import com.midero.goodtv.ui.home.member.scan.ScanViewModel;
import com.midero.goodtv.ui.home.member.setting.SettingViewModel;
import com.midero.goodtv.ui.home.member.setting.setphone.SetPhoneStep2ViewModel;
import com.midero.goodtv.ui.home.program.ProgramAllFragment;
import com.midero.goodtv.ui.home.program.ProgramFragment;
import com.midero.goodtv.ui.login.LoginViewModel;
import com.midero.goodtv.ui.register.step2.RegisterStep2Fragment;
import com.midero.goodtv.ui.register.step2.RegisterStep2ViewModel;
import com.midero.goodtv.ui.search.advancedfilter.AdvancedFilterFragment;
import com.midero.goodtv.ui.search.advancedfilter.AdvancedFilterViewModel;

import data.Account;
import data.ApiResult;
import data.LoginInfo;
import data.Member;
import data.Playlist;
import data.ProblemList;
import data.SearchFilter;
import data.TagItem;

import e4.i1_2;

import filter.FilterDropdown;

import homepage.HomeTagSelectedListener;

import com.midero.goodtv.ui.common.tagview.TagAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;

import manager.AccountManager;
import manager.SessionManager;

import org.json.JSONArray;
import org.json.JSONObject;

import utils.AlertUtils;
import utils.AppUtils;
import utils.ColorUtils;

/**
 * Shared callback for several screens; {@code type} selects which behaviour runs for {@code target}.
 */
public final class ResponseCallback implements f3.l_2.a_2, androidx.activity.result.a_2, a4.q_2.a_2, e4.m0_2.e, v5.n.a_2, h8.a_2,
        jc.b_2.a_2, CustomTagView.OnTagClickListener, BaseFragmentViewModel.ApiCallback, SwipeRefreshLayout.h_2, md.n.a_2,
        NestedScrollView.b_2, jd.b_2.a_2, pf.a_2.a_3, h8.e, jf.a_2.a_3, FilterDropdown.OnItemSelectedListener {

    /**
     * Each method casts target to the class its type expects. A callback built with a mismatched
     * target fails with ClassCastException when invoked.
     */
    public final int type; public final Object target;

    /**
     * Fades in the toolbar and status bar as the member page scrolls. They reach full colour once
     * the header, less the status bar and padding, has scrolled past.
     */
    @Override
    public final void a(NestedScrollView view, int scrollY) {
        MemberFragment fragment = (MemberFragment) target;
        int statusBarHeight = fragment.getStatusBarHeight();
        int offset = fragment.getResources().getDimensionPixelSize(R.dimen.padding_3dp) + statusBarHeight;
        int range = fragment.binding.header.getHeight() - offset;
        int toolbarBgColor = fragment.getResources().getColor(R.color.blue_theme_toolbar_bg_color);
        int statusBarBgColor = fragment.getResources().getColor(R.color.blue_theme_statusbar_bg_color);
        // Example: with a range of 200 px, scrollY 50 gives 0.25, and scrollY 400 is clamped to 1.
        float ratio = Math.min(1.0F, (float) scrollY / range);
        int toolbarColor = ColorUtils.applyAlpha(ratio, toolbarBgColor);
        int statusBarColor = ColorUtils.applyAlpha(ratio, statusBarBgColor);
        Toolbar toolbar = fragment.toolbar;
        if (toolbar != null) {
            toolbar.setToolbarBgColor(toolbarColor);
        }
        fragment.setStatusBarColor(statusBarColor);
        // The theme changes only at exactly fully faded in (2) or fully out (0). In between it
        // keeps whatever it had.
        double progress = ratio;
        int theme;
        Toolbar themedToolbar;
        if (progress == 1.0) {
            theme = 2;
            themedToolbar = fragment.toolbar;
            if (themedToolbar == null) {
                return;
            }
        } else {
            if (progress != 0.0) {
                return;
            }
            theme = 0;
            themedToolbar = fragment.toolbar;
            if (themedToolbar == null) {
                return;
            }
        }
        themedToolbar.setTheme(theme);
    }

    @Override
    public final void c() {
        // Pull-to-refresh hides the spinner at once and reloads without it. Types 11 and 22 pick
        // their fragments; any other type is treated as ProgramFragment.
        switch (type) {
            case 11:
                {
                    ChannelTVLiveFragment fragment = (ChannelTVLiveFragment) target;
                    ((SwipeRefreshLayout) fragment.binding.refreshLayout).setRefreshing(false);
                    fragment.viewModel.reload();
                    return;
                }
            case 22:
                {
                    ProgramAllFragment fragment = (ProgramAllFragment) target;
                    ((SwipeRefreshLayout) fragment.binding.refreshLayout).setRefreshing(false);
                    fragment.viewModel.reload();
                    return;
                }
            default:
                {
                    ProgramFragment fragment = (ProgramFragment) target;
                    ((SwipeRefreshLayout) fragment.binding.refreshLayout).setRefreshing(false);
                    fragment.viewModel.reload();
                    return;
                }
        }
    }

    @Override
    public final void d(Object listener) {
        e4.i0_2.b_2 owner = (e4.i0_2.b_2) target;
        ((i1_2.c_2) listener).S(owner.this$0.L);
    }

    @Override
    public final void onResult(ApiResult result) {
        // Where a case reads the data, a success with null data publishes nothing, so no message
        // or state change follows.
        switch (type) {
            case 9:
                {
                    ForgetPwdStep2ViewModel model = (ForgetPwdStep2ViewModel) target;
                    if (result.isSuccess()) {
                        JSONObject object = result.getData();
                        if (object != null) {
                            // account must hold a value with a member here, otherwise this throws.
                            Account account = model.account.d();
                            Member member = account.getMember();
                            // A missing or JSON-null expiredTimeSpan becomes 0.
                            int expiredTimeSpan = object.isNull("expiredTimeSpan") ? 0 : object.optInt("expiredTimeSpan");
                            Objects.requireNonNull(member);
                            Integer value = expiredTimeSpan;
                            // A failed put is only printed; the account is still republished and
                            // the countdown still starts.
                            try {
                                member.json.put("expiredTimeSpan", value);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            model.account.l(account);
                            model.message.k(model.context.getString(R.string.forget_pwd_step2_resend_done));
                            model.startCountdown();
                        }
                    } else {
                        model.message.l(result.message);
                    }
                    return;
                }
            case 10:
                {
                    ForgetPwdStep3ViewModel model = (ForgetPwdStep3ViewModel) target;
                    if (result.isSuccess()) {
                        model.successMessage.l(model.context.getString(R.string.forget_pwd_step3_apply_done));
                    } else {
                        model.errorMessage.l(result.message);
                    }
                    return;
                }
            case 16:
                {
                    ProblemListViewModel model = (ProblemListViewModel) target;
                    if (result.isSuccess()) {
                        JSONObject object = result.getData();
                        if (object != null) {
                            model.problems.l(new ProblemList(object));
                        }
                    } else {
                        model.problems.l(null);
                        model.errorMessage.l(result.message);
                    }
                    return;
                }
            case 19:
                {
                    ScanViewModel model = (ScanViewModel) target;
                    androidx.lifecycle.r_2 liveData;
                    Boolean value;
                    if (result.isSuccess()) {
                        liveData = model.scanSucceeded;
                        value = Boolean.TRUE;
                    } else {
                        // Failure ends scanning and shows the message. Success sets scanSucceeded
                        // and leaves scanning as it was.
                        model.errorMessage.l(result.message);
                        liveData = model.scanning;
                        value = Boolean.FALSE;
                    }
                    liveData.l(value);
                    return;
                }
            case 20:
                {
                    SettingViewModel model = (SettingViewModel) target;
                    if (result.isSuccess()) {
                        model.showResult(model.context.getString(R.string.setting_save_member_data_succeeded));
                    } else {
                        model.errorMessage.l(result.message);
                    }
                    return;
                }
            case 21:
                {
                    SetPhoneStep2ViewModel model = (SetPhoneStep2ViewModel) target;
                    if (result.isSuccess()) {
                        // The bound flag is set before successMessage, so observers of that
                        // message already see it.
                        AccountManager.getInstance().phoneBound = true;
                        model.successMessage.l(model.context.getString(R.string.set_phone_bind_phone_done));
                    } else {
                        model.errorText.l(result.message);
                    }
                    return;
                }
            case 24:
                {
                    LoginViewModel model = (LoginViewModel) target;
                    androidx.lifecycle.r_2 liveData;
                    Object value;
                    if (result.isSuccess()) {
                        JSONObject object = result.getData();
                        if (object == null) {
                            return;
                        }
                        // Login info is stored before loginSucceeded is set, so its observers can
                        // read the session.
                        SessionManager.getInstance().setLoginInfo(new LoginInfo(object));
                        liveData = model.loginSucceeded;
                        value = Boolean.TRUE;
                    } else {
                        liveData = model.errorMessage;
                        value = result.message;
                    }
                    liveData.l(value);
                    return;
                }
            case 26:
                {
                    RegisterStep2ViewModel model = (RegisterStep2ViewModel) target;
                    androidx.lifecycle.r_2 liveData;
                    Object value;
                    if (result.isSuccess()) {
                        // The route depends on whether the current member is already activated;
                        // account must hold a member here.
                        liveData = model.account.d().getMember().isActivated() ? model.activated : model.needsActivation;
                        value = Boolean.TRUE;
                    } else {
                        liveData = model.registerError;
                        value = result.message;
                    }
                    liveData.l(value);
                    return;
                }
            default:
                {
                    // Any type not listed above is handled as the advanced filter. On failure
                    // filterResult is cleared before the error is set.
                    AdvancedFilterViewModel model = (AdvancedFilterViewModel) target;
                    Object value;
                    androidx.lifecycle.r_2 liveData;
                    if (result.isSuccess()) {
                        JSONObject object = result.getData();
                        if (object == null) {
                            return;
                        }
                        value = SearchFilter.fromJson(object);
                        liveData = model.filterResult;
                    } else {
                        model.filterResult.l(null);
                        liveData = model.errorMessage;
                        value = result.message;
                    }
                    liveData.l(value);
                    return;
                }
        }
    }

    @Override
    public final void onTagClick(int index, String text, boolean checked) {
        switch (type) {
            case 8:
                {
                    CustomTagDropdownContentView.TagClickHandler handler = (CustomTagDropdownContentView.TagClickHandler) target;
                    // Checking a tag in single-select mode selects only that tag and notifies the
                    // listener directly. Unchecking, or multi-select, toggles just that tag
                    // through updateSelection.
                    if (checked && handler.this$0.singleSelect) {
                        for (int i = 0; i < handler.this$0.tags.size(); i++) {
                            handler.this$0.tags.get(i).setSelected(i == index);
                        }
                        CustomTagDropdownContentView view = handler.this$0;
                        CustomTagDropdownContentView.OnSelectionChangedListener listener = view.listener;
                        if (listener != null) {
                            listener.onSelectionChanged(view.tags);
                        }
                    } else {
                        handler.this$0.tags.get(index).setSelected(checked);
                        handler.this$0.updateSelection();
                    }
                    return;
                }
            default:
                {
                    // Here index is compared with tag ids, not list positions.
                    TagAdapter.OnTagSelectedListener tagListener = ((TagAdapter.TagClickHandler) target).this$0.listener;
                    if (tagListener != null) {
                        HomeTagSelectedListener homeListener = (HomeTagSelectedListener) tagListener;
                        HomeViewModel viewModel = homeListener.fragment.viewModel;
                        ArrayList<TagItem> list = viewModel.tags.d();
                        // An empty or missing list skips the update, but the name lookup below
                        // still runs.
                        if (list != null && list.size() > 0) {
                            for (int i = 0; i < list.size(); i++) {
                                TagItem tag = list.get(i);
                                tag.setSelected(tag.getId() == index);
                            }
                            viewModel.updateTags(list);
                            viewModel.tags.k(list);
                        }
                        // The list is read again after the update. The event is logged only when a
                        // tag with that id has a non-empty name.
                        ArrayList<TagItem> currentTags = homeListener.fragment.viewModel.tags.d();
                        String pageName = null;
                        String tagName;
                        findName: {
                            if (currentTags != null && currentTags.size() > 0) {
                                for (int i = 0; i < currentTags.size(); i++) {
                                    TagItem tag = currentTags.get(i);
                                    if (tag.getId() == index) {
                                        tagName = tag.getName();
                                        break findName;
                                    }
                                }
                            }
                            tagName = null;
                        }
                        if (!TextUtils.isEmpty(tagName)) {
                            BaseActivity activity = (BaseActivity) homeListener.fragment.j();
                            if (activity != null) {
                                BaseFragment fragment = activity.getCurrentFragment();
                                if (fragment != null) {
                                    // pageName stays null when there is no activity or no current
                                    // fragment.
                                    pageName = fragment.getPageName();
                                }
                            }
                            Tracker.logEvent("\u4e3b\u984c", Tracker.buildParams(pageName, tagName, homeListener.categoryName, "", false));
                        }
                    }
                    return;
                }
        }
    }

    /**
     * Sends a custom-playlist request holding the current playlist's id under the given name. A
     * playlist must be set; ResultCallback type 5 handles the reply.
     */
    @Override
    public final void i(String name) {
        MyPlaylistContentViewModel viewModel = ((MyPlaylistContentFragment) target).viewModel;
        Playlist playlist = viewModel.playlist.d();
        JSONArray array = new JSONArray();
        array.put(playlist.getId());
        viewModel.sendRequest(ApiRequests.create(viewModel.context, "Member/customPlaylist", ApiRequests.buildPlaylistParams(name, array, null), true, null), new ResultCallback(viewModel, playlist, name, 5));
    }

    @Override
    public final void j(DialogInterface dialog, Object value) {
        // Type 17 closes the dialog and leaves the page. Every other type opens this app's details
        // page in system settings.
        switch (type) {
            case 17:
                {
                    BaseFragment fragment = (NewProblemFragment) target;
                    dialog.dismiss();
                    fragment.goBack();
                    return;
                }
            default:
                {
                    Fragment fragment = (ScanFragment) target;
                    dialog.dismiss();
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    // The package URI tells the settings screen which app to show.
                    intent.setData(Uri.fromParts("package", AppUtils.getPackageName(fragment.j()), null));
                    fragment.startActivity(intent);
                    return;
                }
        }
    }

    @Override
    public final void onItemSelected(int position, FilterDropdown.Item item) {
        AdvancedFilterViewModel viewModel = ((AdvancedFilterFragment) target).viewModel;
        // The item's id is turned into a string to serve as the tag id.
        TagItem tag = new TagItem(android.support.v4.media.d_2.j("").append(item.id).toString(), item.name, item.value);
        viewModel.selectedTag.k(tag);
    }

    /**
     * Verifies the access token against the LINE oauth2/v2.1/verify endpoint. On success it stores
     * the token before returning the credential.
     */
    @Override
    public final hc.b_2 l(lc.d_2 accessToken) {
        jc.b_2 client = (jc.b_2) target;
        mc.d_2 oauthApi = client.b;
        Uri uri = rc.b_2.c(oauthApi.a, "oauth2/v2.1", "verify");
        Map<String, String> params = rc.b_2.b("access_token", accessToken.a);
        hc.b_2 response = oauthApi.b.a(uri, Collections.emptyMap(), params, mc.d_2.f);
        hc.b_2 result;
        // A failed verification is returned with its own error, and nothing is stored.
        if (!response.d()) {
            result = hc.b_2.a(response.a, response.c);
        } else {
            lc.b_2 verifyResult = (lc.b_2) response.c();
            // The same timestamp goes into the stored token and the returned one, so both agree.
            long currentTimeMillis = System.currentTimeMillis();
            try {
                client.d.d(new lc.d_2(accessToken.a, verifyResult.b, currentTimeMillis, accessToken.d));
            } catch (Exception e) {
                // A storage failure comes back as INTERNAL_ERROR with the exception's message
                // rather than being thrown.
                return hc.b_2.a(hc.c_2.INTERNAL_ERROR,
                        new LineApiError(android.support.v4.media.d_2.j("save access token fail:")
                        .append(e.getMessage()).toString()));
            }
            result = hc.b_2.b(new LineCredential(new LineAccessToken(accessToken.a, verifyResult.b, currentTimeMillis), verifyResult.c));
        }
        return result;
    }

    @Override
    public final Object m(h8.i_2 task) {
        switch (type) {
            // Returns whether the report was enqueued. A file that cannot be deleted is only
            // logged, and the result stays true.
            case 5:
                {
                    boolean enqueued;
                    if (task.p()) {
                        fa.w_2 report = (fa.w_2) task.l();
                        cg.n logger = cg.n.V;
                        logger.d(android.support.v4.media.d_2.j("Crashlytics report successfully enqueued to DataTransport: ")
                                .append(report.c()).toString());
                        File file = report.b();
                        if (file.delete()) {
                            logger.d(android.support.v4.media.d_2.j("Deleted report file: ").append(file.getPath())
                                    .toString());
                        } else {
                            logger.m(android.support.v4.media.d_2.j("Crashlytics could not delete report file: ")
                                    .append(file.getPath()).toString(), null);
                        }
                        enqueued = true;
                    } else {
                        Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport",
                                task.k());
                        enqueued = false;
                    }
                    return enqueued;
                }
            default:
                {
                    // Forwards the task's outcome; a failed task must carry an exception.
                    h8.j_2 source = (h8.j_2) target;
                    if (task.p()) {
                        source.d(task.l());
                    } else {
                        Exception exception = task.k();
                        Objects.requireNonNull(exception);
                        source.c(exception);
                    }
                    return null;
                }
        }
    }

    @Override
    public final void n(boolean enabled) {
        // Here target holds the message. Every exception is dropped, so this never throws to the
        // caller.
        String message = (String) target;
        if (enabled) {
            try {
                l3.a_2 report = new l3.a_2(message);
                if (report.b != null && report.c != null) {
                    x2.b_2.v(report.a, report.toString());
                }
            } catch (Exception e) {}
        }
    }

    public ResponseCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Each row must have an int id in column 0 and a string in column 1. Every row is passed on
     * with MESSAGE_TOO_OLD, and the result is always null.
     */
    @Override
    public final Object apply(Object o) {
        a4.q_2 store = (a4.q_2) target;
        Cursor cursor = (Cursor) o;
        while (cursor.moveToNext()) {
            int id = cursor.getInt(0);
            String string = cursor.getString(1);
            store.d(id, w3.c_2.a_2.MESSAGE_TOO_OLD, string);
        }
        return null;
    }

    @Override
    public final void b(Object o) {
        bg.l_2 callback = (bg.l_2) target;
        ActivityResult result = (ActivityResult) o;
        callback.d(result);
    }

    /**
     * The two recognised exception types get a fixed message; any other shows its own localized
     * message.
     */
    @Override
    public final void q(Exception exception) {
        Fragment fragment = (RegisterStep2Fragment) target;
        androidx.fragment.app.p_2 activity;
        int messageId;
        if (exception instanceof y9.d_2) {
            activity = fragment.j();
            messageId = R.string.alert_dialog_firebase_err_verification_failed;
        } else {
            if (!(exception instanceof y9.e)) {
                AlertUtils.showMessage(fragment.j(), exception.getLocalizedMessage());
                return;
            }
            activity = fragment.j();
            messageId = R.string.alert_dialog_firebase_err_session_expired;
        }
        AlertUtils.showMessage(activity, fragment.z(messageId));
    }
}
