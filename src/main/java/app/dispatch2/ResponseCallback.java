/*
 * One object serves as many kinds of listener: the constructor stores a target and an int type,
 * and each callback casts target to the class it expects. onRefresh, onResult, onTagClick and
 * onButtonClick switch on type to pick that class and its behaviour, while the other callbacks
 * each assume one fixed target class. A caller must pair each type with a target of the matching
 * class, or the cast throws ClassCastException. Results are handed on mostly by posting to
 * LiveData fields of the target view model.
 */
package app.dispatch2;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.midero.goodtv.util.FAUtil;

import com.midero.goodtv.util.UrlUtil;

import app.common.DialogClickListener;

import app.goodtv.tv.R;

import com.midero.goodtv.ui.base.ResultCallback;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.auth.FirebaseAuthException;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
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

import com.midero.goodtv.dataobj.ForgetPwdInfo;
import com.midero.goodtv.dataobj.LoginRespInfo;
import com.midero.goodtv.dataobj.ResponseData;
import com.midero.goodtv.dataobj.OTPRespInfo;
import app.api.ProgramInfo;
import app.api.MessageList;


import com.midero.goodtv.ui.common.dialog.SortDialog;



import java.util.ArrayList;
import java.util.Objects;

import com.midero.goodtv.manager.CommonDataManager;
import com.midero.goodtv.manager.LoginManager;

import org.json.JSONArray;
import org.json.JSONObject;

import androidx.core.graphics.ColorUtils;

import com.midero.goodtv.util.AlertDialogUtil;

/**
 * Shared callback for several screens; {@code type} selects which behaviour runs for {@code target}.
 */
public final class ResponseCallback implements OnFailureListener, DialogClickListener.ClickCallback,
        CustomTagView.OnTagClickListener, BaseFragmentViewModel.ResultCallback, SwipeRefreshLayout.OnRefreshListener,
        NestedScrollView.OnScrollChangeListener, SortDialog.SortSelectionListener,
        com.midero.goodtv.ui.search.subview.SearchMoreItemView.SearchMoreItemListener, com.midero.goodtv.ui.common.addplaylist.AddPlaylistDialog.AddPlaylistListener {

    /**
     * Set once by the constructor; type is read only by the four switching callbacks, and target
     * is cast anew on each call.
     */
    public final int type; public final Object target;

    @Override
    public final void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Fades the MemberFragment's toolbar and status bar in as the page scrolls over its top
        // header, then switches the toolbar theme at the two ends.
        MemberFragment fragment = (MemberFragment) target;
        int statusBarHeight = com.midero.goodtv.util.InfoUtil.getStatusBarHeight(fragment.requireContext());
        int offset = fragment.getResources().getDimensionPixelSize(R.dimen.padding_3dp) + statusBarHeight;
        // Scroll distance over which the fade runs: the header height less the 3dp padding and the
        // status bar height.
        int range = fragment.binding.rlTopHeader.getHeight() - offset;
        int toolbarBgColor = fragment.getResources().getColor(R.color.blue_theme_toolbar_bg_color);
        int statusBarBgColor = fragment.getResources().getColor(R.color.blue_theme_statusbar_bg_color);
        // Capped at 1 once the header has scrolled past; with range 400 and scrollY 100 the ratio
        // is 0.25, giving alpha round(63.75) = 64.
        float ratio = Math.min(1.0F, (float) scrollY / range);
        int toolbarColor = ColorUtils.setAlphaComponent(toolbarBgColor, Math.round(ratio * 255));
        int statusBarColor = ColorUtils.setAlphaComponent(statusBarBgColor, Math.round(ratio * 255));
        Toolbar toolbar = fragment.toolbar;
        // The toolbar may be absent; the status bar color is set either way.
        if (toolbar != null) {
            toolbar.setToolbarBgColor(toolbarColor);
        }
        fragment.setStatusBarColor(statusBarColor);
        double progress = ratio;
        int theme;
        Toolbar themedToolbar;
        // The theme changes only at the ends, 2 when fully opaque and 0 at the very top; for a
        // ratio such as 0.5 the method returns and leaves the theme as it was.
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
    public final void onRefresh() {
        // Type 11 targets ChannelTVLiveFragment, 22 ProgramAllFragment, and any other type
        // ProgramFragment; each hides the spinner at once and then reloads through its view model,
        // so the indicator does not wait for the data.
        switch (type) {
            case 11:
                {
                    ChannelTVLiveFragment fragment = (ChannelTVLiveFragment) target;
                    ((SwipeRefreshLayout) fragment.binding.swipeRefreshLayout).setRefreshing(false);
                    fragment.viewModel.reload();
                    return;
                }
            case 22:
                {
                    ProgramAllFragment fragment = (ProgramAllFragment) target;
                    ((SwipeRefreshLayout) fragment.binding.swipeRefreshLayout).setRefreshing(false);
                    fragment.viewModel.reload();
                    return;
                }
            default:
                {
                    ProgramFragment fragment = (ProgramFragment) target;
                    ((SwipeRefreshLayout) fragment.binding.swipeRefreshLayout).setRefreshing(false);
                    fragment.viewModel.reload();
                    return;
                }
        }
    }

    @Override
    public final void onResult(ResponseData result) {
        // Each case casts target to its own view model; on failure every case hands
        // result.getApiMsg() to one of that model's LiveData fields, while the success paths
        // differ per screen.
        switch (type) {
            case 9:
                {
                    ForgetPwdStep2ViewModel model = (ForgetPwdStep2ViewModel) target;
                    if (result.isSuccess()) {
                        JSONObject object = result.getRespBody();
                        // A success without a body changes nothing: no message, no expiry update
                        // and no countdown.
                        if (object != null) {
                            // applyInfo must hold an account with its OTP info here, otherwise this throws.
                            ForgetPwdInfo account = model.applyInfoLiveData.getValue();
                            OTPRespInfo member = account.getOTPRespInfo();
                            // A missing or null expiredTimeSpan counts as 0;
                            // {"expiredTimeSpan":120} gives 120.
                            int expiredTimeSpan = object.isNull("expiredTimeSpan") ? 0 : object.optInt("expiredTimeSpan");
                            Objects.requireNonNull(member);
                            Integer value = expiredTimeSpan;
                            // An exception from setExpiredTime is only printed, so the account is
                            // still posted and the countdown still starts.
                            try {
                                member.setExpiredTime(value);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Posts the same account object again so observers of
                            // applyInfoLiveData see the new expiry.
                            model.applyInfoLiveData.postValue(account);
                            // Unlike the postValue calls around it, setValue must run on the main
                            // thread, so this case expects the result to arrive there.
                            model.messageLiveData.setValue(model.getApplication().getString(R.string.forget_pwd_step2_resend_done));
                            model.startCountdown();
                        }
                    } else {
                        model.messageLiveData.postValue(result.getApiMsg());
                    }
                    return;
                }
            case 10:
                {
                    ForgetPwdStep3ViewModel model = (ForgetPwdStep3ViewModel) target;
                    if (result.isSuccess()) {
                        // The success text is put in extraError and the API error in inputError.
                        model.extraError.postValue(model.getApplication().getString(R.string.forget_pwd_step3_apply_done));
                    } else {
                        model.inputError.postValue(result.getApiMsg());
                    }
                    return;
                }
            case 16:
                {
                    ProblemListViewModel model = (ProblemListViewModel) target;
                    if (result.isSuccess()) {
                        JSONObject object = result.getRespBody();
                        // A success without a body leaves problemList untouched.
                        if (object != null) {
                            model.problemList.postValue(new MessageList(object));
                        }
                    } else {
                        // On failure the list is cleared with null before the error message is
                        // posted.
                        model.problemList.postValue(null);
                        model.errorMessage.postValue(result.getApiMsg());
                    }
                    return;
                }
            case 19:
                {
                    ScanViewModel model = (ScanViewModel) target;
                    androidx.lifecycle.MutableLiveData liveData;
                    Boolean value;
                    // Success marks the camera ready; failure posts the API message to scanResult
                    // and then hides progress.
                    if (result.isSuccess()) {
                        liveData = model.cameraReady;
                        value = Boolean.TRUE;
                    } else {
                        model.scanResult.postValue(result.getApiMsg());
                        liveData = model.progressVisible;
                        value = Boolean.FALSE;
                    }
                    liveData.postValue(value);
                    return;
                }
            case 20:
                {
                    SettingViewModel model = (SettingViewModel) target;
                    // Both outcomes land in inputError: the saved-data text on success, the API
                    // message otherwise.
                    if (result.isSuccess()) {
                        model.inputError.postValue(model.getApplication().getString(R.string.setting_save_member_data_succeeded));
                    } else {
                        model.inputError.postValue(result.getApiMsg());
                    }
                    return;
                }
            case 21:
                {
                    SetPhoneStep2ViewModel model = (SetPhoneStep2ViewModel) target;
                    if (result.isSuccess()) {
                        // Sets the shared memberInfoDirty flag on CommonDataManager before the
                        // done text is posted.
                        CommonDataManager.getInstance().memberInfoDirty = true;
                        model.statusText.postValue(model.getApplication().getString(R.string.set_phone_bind_phone_done));
                    } else {
                        model.codeHint.postValue(result.getApiMsg());
                    }
                    return;
                }
            case 24:
                {
                    LoginViewModel model = (LoginViewModel) target;
                    androidx.lifecycle.MutableLiveData liveData;
                    Object value;
                    if (result.isSuccess()) {
                        JSONObject object = result.getRespBody();
                        // A success without a body returns without posting, so neither
                        // passwordValid nor accountError changes.
                        if (object == null) {
                            return;
                        }
                        // The login reply is stored in LoginManager before passwordValid is posted
                        // true.
                        LoginManager.getInstance().setLoginRespInfo(new LoginRespInfo(object));
                        liveData = model.passwordValid;
                        value = Boolean.TRUE;
                    } else {
                        liveData = model.accountError;
                        value = result.getApiMsg();
                    }
                    liveData.postValue(value);
                    return;
                }
            case 26:
                {
                    RegisterStep2ViewModel model = (RegisterStep2ViewModel) target;
                    androidx.lifecycle.MutableLiveData liveData;
                    Object value;
                    if (result.isSuccess()) {
                        // An old member gets the upgrade dialog first, a new one goes to step 3; regInfo
                        // must hold the member info here.
                        liveData = !model.regInfo.getValue().getMemberRespInfo().isOldMember() ? model.loading : model.resendEnabled;
                        value = Boolean.TRUE;
                    } else {
                        liveData = model.message;
                        value = result.getApiMsg();
                    }
                    liveData.postValue(value);
                    return;
                }
            default:
                {
                    // Any type not listed above is handled as the advanced filter. On failure
                    // programInfo is cleared before the error is set.
                    AdvancedFilterViewModel model = (AdvancedFilterViewModel) target;
                    Object value;
                    androidx.lifecycle.MutableLiveData liveData;
                    if (result.isSuccess()) {
                        JSONObject object = result.getRespBody();
                        // A success without a body returns without posting, leaving programInfo as
                        // it was.
                        if (object == null) {
                            return;
                        }
                        value = app.api.EpisodeArray.fromEpisodes(object);
                        liveData = model.programInfo;
                    } else {
                        model.programInfo.postValue(null);
                        liveData = model.errorMessage;
                        value = result.getApiMsg();
                    }
                    liveData.postValue(value);
                    return;
                }
        }
    }

    @Override
    public final void onTagClick(int index, String text, boolean checked) {
        // Only type 8 acts; its target is a TagAdapter whose owner view holds the items, the
        // hideConfirm setting and the callback.
        switch (type) {
            case 8:
                {
                    CustomTagDropdownContentView view = ((CustomTagDropdownContentView.TagAdapter) target).owner;
                    // With hideConfirm set, checking a tag selects it alone and confirms at once:
                    // for 3 items and index 1, the selection becomes false, true, false. Any
                    // uncheck, or any tap while hideConfirm is false, toggles just that item and
                    // calls updateConfirmButton instead.
                    if (checked && view.hideConfirm) {
                        for (int i = 0; i < view.items.size(); i++) {
                            view.items.get(i).setSelected(i == index);
                        }
                        CustomTagDropdownContentView.SelectionCallback listener = view.callback;
                        // The callback may be unset; the selection is still applied.
                        if (listener != null) {
                            listener.onConfirm(view.items);
                        }
                    } else {
                        view.items.get(index).setSelected(checked);
                        view.updateConfirmButton();
                    }
                    return;
                }
            default:
                {
                    // No screen builds this case: the home tag tap goes to ThemeItemListener.onTagSelected.
                    return;
                }
        }
    }

    /**
     * Sends a Member/customPlaylist request built from the typed name and a one-element JSON array
     * with the current playlist id; the reply goes to a ResultCallback of type 5 that also gets
     * the view model, playlist and name.
     */
    public final void onSubmit(String name) {
        MyPlaylistContentViewModel viewModel = ((MyPlaylistContentFragment) target).viewModel;
        // playlistInfoData must hold a playlist here, or getId throws NullPointerException.
        ProgramInfo playlist = viewModel.playlistInfoData.getValue();
        JSONArray array = new JSONArray();
        array.put(playlist.getId());
        viewModel.request(UrlUtil.createRequestType1(viewModel.getApplication(), "Member/customPlaylist", UrlUtil.buildPlaylistParams(viewModel.getApplication(), name, array, null), true), new ResultCallback(viewModel, playlist, name, 5));
    }

    @Override
    public final void onButtonClick(DialogInterface dialog, Object value) {
        switch (type) {
            case 17:
                {
                    // Type 17: the dialog is dismissed before the NewProblemFragment finishes its
                    // activity.
                    BaseFragment fragment = (NewProblemFragment) target;
                    dialog.dismiss();
                    fragment.finishActivity();
                    return;
                }
            default:
                {
                    // ScanFragment built this case; ScanActivity now hosts ScanNewFragment, so nothing builds it.
                    return;
                }
        }
    }

    @Override
    public final void onItemSelected(int position, SortDialog.SortOption item) {
        // position is ignored; the option takes the item's id, title and checked flag, so id 7
        // becomes "7".
        AdvancedFilterViewModel viewModel = ((AdvancedFilterFragment) target).viewModel;
        // Case 28: the language picked in the advanced filter's language dialog; the item's id is
        // turned into a string to serve as the option id.
        app.api.SelectableOption tag = new app.api.SelectableOption("" + item.id, item.title, item.checked);
        // setValue requires this callback to run on the main thread.
        viewModel.languageFilter.setValue(tag);
    }

    /**
     * Takes target first, then type, and stores both as given.
     */
    public ResponseCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onFailure(Exception exception) {
        // Shows a message dialog for a failed Firebase step on RegisterStep2Fragment: bad
        // credentials and other Firebase auth errors get fixed texts, and any other exception
        // shows its localized message.
        Fragment fragment = (RegisterStep2Fragment) target;
        androidx.fragment.app.FragmentActivity activity;
        int messageId;
        // Tested first because FirebaseAuthInvalidCredentialsException is a subclass of
        // FirebaseAuthException and would otherwise get the session-expired text.
        if (exception instanceof FirebaseAuthInvalidCredentialsException) {
            activity = fragment.requireActivity();
            messageId = R.string.alert_dialog_firebase_err_verification_failed;
        } else {
            if (!(exception instanceof FirebaseAuthException)) {
                AlertDialogUtil.showMessageDialog(fragment.requireActivity(), exception.getLocalizedMessage());
                return;
            }
            activity = fragment.requireActivity();
            messageId = R.string.alert_dialog_firebase_err_session_expired;
        }
        AlertDialogUtil.showMessageDialog(activity, fragment.getString(messageId));
    }

    /**
     * Case 27: a "search by" row of the search screen opens the screen of its type.
     */
    @Override
    public final void onMoreClick(int position, com.midero.goodtv.ui.search.SearchViewModel.SearchMoreData data) {
        com.midero.goodtv.ui.search.SearchFragment fragment = (com.midero.goodtv.ui.search.SearchFragment) target;
        // Type 1 switches the host BaseActivity to home tab 3, types 2 to 4 push the topic,
        // scripture and speaker search screens, 5 pushes AdvancedFilterFragment with null, and any
        // other type does nothing.
        switch (((com.midero.goodtv.ui.search.SearchViewModel.MoreItem) data).type) {
            case 1:
                ((BaseActivity) fragment.requireActivity()).openHomeTab(3, false, true);
                break;
            case 2:
                fragment.addFragmentToContainer(new com.midero.goodtv.ui.search.topic.TopicSearchFragment());
                break;
            case 3:
                fragment.addFragmentToContainer(new com.midero.goodtv.ui.search.scripture.ScriptureSearchFragment());
                break;
            case 4:
                fragment.addFragmentToContainer(new com.midero.goodtv.ui.search.speaker.SpeakerSearchFragment());
                break;
            case 5:
                fragment.addFragmentToContainer(AdvancedFilterFragment.newInstance4(null));
                break;
        }
    }
}
