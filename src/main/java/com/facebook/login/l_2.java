/*
 * One of the app's own merged callbacks (R8 placed it in this package; it is not Facebook SDK
 * code). Built with (target, case); each case is one call site. Cases of other areas go in the
 * marked slots.
 */
package com.facebook.login;

import com.midero.goodtv.dataobj.IDName;
import com.midero.goodtv.dataobj.OTPRespInfo;
import com.midero.goodtv.dataobj.ForgetPwdInfo;
import com.midero.goodtv.dataobj.ResponseData;
import com.midero.goodtv.dataobj.HotSearchRespInfo;
import com.midero.goodtv.ui.base.BaseFragmentViewModel;
import com.midero.goodtv.ui.common.CustomPicker;
import com.midero.goodtv.ui.forgetpwd.step2.ForgetPwdStep2ViewModel;
import com.midero.goodtv.ui.home.home.subview.HomeHotSearchItemView;
import com.midero.goodtv.ui.home.home.subview.HomeHotSearchListView;
import com.midero.goodtv.ui.home.program.ProgramCategoryFragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.midero.goodtv.ui.home.member.setting.SettingFragment;
import com.midero.goodtv.ui.home.member.setting.changepwd.ChangePwdViewModel;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.api.Comment;
import app.api.EpisodeListResponse;
import app.api.ItemList;
import app.common.DialogClickListener;
import com.midero.goodtv.ui.common.addplaylist.AddPlaylistDialog;
import com.midero.goodtv.ui.home.member.MemberViewModel;
import com.midero.goodtv.ui.home.member.myplaylist.MyPlaylistContentViewModel;
import com.midero.goodtv.ui.home.member.myplaylist.MyPlaylistFragment;
import com.midero.goodtv.ui.home.member.problemlist.problemcontent.ProblemContentViewModel;
import com.midero.goodtv.ui.home.member.scan.ScanNewFragment;
import com.midero.goodtv.util.UrlUtil;

import z3.ViewCallbacks;

import org.json.JSONObject;

public final class l_2 implements BaseFragmentViewModel.ResultCallback, CustomPicker.CustomPickerListener,
        HomeHotSearchItemView.HomeHotSearchItemListener, SwipeRefreshLayout.OnRefreshListener,
        AddPlaylistDialog.AddPlaylistListener, DialogClickListener.ClickCallback {
    public final Object target;
    public final int kind;

    public l_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onResult(ResponseData response) {
        switch (kind) {
            // case 11: home
            case 14: {
                // Register/verifyOTP of forgot-password step 2 (email): the reply's access token
                // replaces the OTP token, then step 3.
                ForgetPwdStep2ViewModel model = (ForgetPwdStep2ViewModel) target;
                if (response.isSuccess()) {
                    JSONObject object = response.getRespBody();
                    ForgetPwdInfo applyInfo = model.applyInfoLiveData.getValue();
                    if (object != null && applyInfo != null) {
                        applyInfo.setOTPRespInfo(new OTPRespInfo(object));
                        model.applyInfoLiveData.postValue(applyInfo);
                    }
                    model.loadingLiveData.postValue(true);
                } else {
                    model.messageLiveData.postValue(response.getApiMsg());
                }
                return;
            }
            case 21: {
                // Member/recentChannels of the member tab: the channel row.
                MemberViewModel model = (MemberViewModel) target;
                if (response.isSuccess()) {
                    JSONObject object = response.getRespBody();
                    if (object != null) {
                        model.recentChannels.postValue(new ItemList(object.optJSONArray("recentChannels")));
                    }
                } else {
                    model.errorMessage.postValue(response.getApiMsg());
                }
                return;
            }
            case 22: {
                // Member/customPlaylist of one playlist: a pristine copy for "original order",
                // and a separate copy to show and sort.
                MyPlaylistContentViewModel model = (MyPlaylistContentViewModel) target;
                if (response.isSuccess()) {
                    JSONObject object = response.getRespBody();
                    if (object != null) {
                        model.playlistItems = new EpisodeListResponse(object.toString());
                        model.playlistItemsData.postValue(new EpisodeListResponse(object.toString()));
                    }
                } else {
                    model.errorMessage.postValue(response.getApiMsg());
                }
                return;
            }
            case 24: {
                // Member/memberMessage: the thread with its replies.
                ProblemContentViewModel model = (ProblemContentViewModel) target;
                if (response.isSuccess()) {
                    JSONObject object = response.getRespBody();
                    if (object != null) {
                        model.messageDetailData.postValue(new Comment(object));
                    }
                } else {
                    model.errorMessage.postValue(response.getApiMsg());
                }
                return;
            }
            case 27: {
                // Identity/changePwd: the server's message either way.
                ChangePwdViewModel model = (ChangePwdViewModel) target;
                model.dialogMessage.postValue(response.getApiMsg());
                return;
            }
        }
    }

    @Override
    public final void onSubmit(String text) {
        switch (kind) {
            case 23: {
                // The name of a new custom playlist: create it, then reload the grid (ViewCallbacks 22).
                MyPlaylistFragment fragment = (MyPlaylistFragment) target;
                fragment.viewModel.request(UrlUtil.createRequestType1(fragment.viewModel.getApplication(), UrlUtil.memberCustomPlaylistPrimary,
                        UrlUtil.buildPlaylistParams(fragment.viewModel.getApplication(), text, null, null), true), new ViewCallbacks(fragment.viewModel, 22));
                return;
            }
        }
    }

    @Override
    public final void onButtonClick(DialogInterface dialog, Object tag) {
        switch (kind) {
            case 17: {
                // Ban confirmation of the live chat cancelled: close the dialog and the row's swipe
                // menu (as PhoneCheckCallback 12 does for the delete confirmation).
                com.midero.goodtv.ui.home.home.playcontent.networklivecontent.ChatInputController.ChatRoomAdapter.ChatRoomViewHolder holder =
                        (com.midero.goodtv.ui.home.home.playcontent.networklivecontent.ChatInputController.ChatRoomAdapter.ChatRoomViewHolder) target;
                dialog.dismiss();
                ((com.midero.goodtv.ui.common.swipe.SwipeRevealLayout) holder.binding.swipeLayout).close(true);
                return;
            }
            case 25: {
                // Camera permission refused on the scan screen: open this app's page in the system
                // settings.
                ScanNewFragment fragment = (ScanNewFragment) target;
                dialog.dismiss();
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", fragment.requireActivity().getPackageName(), null));
                fragment.startActivity(intent);
                return;
            }
        }
    }

    @Override
    public final void onItemConfirmed(int selectedIndex, IDName item) {
        switch (kind) {
            case 26: {
                // The navigation interval picked in the settings.
                SettingFragment fragment = (SettingFragment) target;
                // Does nothing until memberInfo has loaded.
                app.api.UserProfile memberInfo = fragment.viewModel.memberInfo.getValue();
                if (memberInfo != null) {
                    fragment.viewModel.savePlayerSetting(memberInfo.isSkip(), item.getIDAsInt());
                }
                return;
            }
        }
    }

    @Override
    public final void onItemClick(int itemPos, HotSearchRespInfo info) {
        switch (kind) {
            case 20: {
                // A hot-search tap hands the item to the strip's listener, which searches for it.
                HomeHotSearchListView view = (HomeHotSearchListView) target;
                if (view.listener != null) {
                    view.listener.onHotSearchClick(info);
                }
                return;
            }
        }
    }

    @Override
    public final void onRefresh() {
        switch (kind) {
            case 29: {
                // Swipe to refresh on a program category: stop the spinner, then reload its nodes.
                ProgramCategoryFragment fragment = (ProgramCategoryFragment) target;
                ((SwipeRefreshLayout) fragment.binding.swipeRefreshLayout).setRefreshing(false);
                fragment.viewModel.loadProgramNodes(fragment.categoryId);
                return;
            }
        }
    }
}
