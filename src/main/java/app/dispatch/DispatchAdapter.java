/*
 * Routes four callbacks to the objects stored in target and extra: a phone-membership check
 * response, a watched-video delete dialog button, a home video card click and a sign-in task
 * completion. Each callback method casts target and extra to the types its own call site supplies.
 * An adapter must therefore be built with the pair that matches the single interface it is handed
 * to, or the cast throws ClassCastException. Results go out through LiveData posts, fragment
 * navigation or a follow-up token request.
 */
package app.dispatch;

import android.app.Application;
import android.content.DialogInterface;

import app.goodtv.tv.R;

import app.api.EpisodeInfo;
import app.api.MediaItem;
import com.midero.goodtv.dataobj.MemberRespInfo;
import com.midero.goodtv.dataobj.RegisterInfo;
import app.common.DialogClickListener;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.midero.goodtv.dataobj.ResponseData;
import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.base.BaseFragmentViewModel;
import com.midero.goodtv.ui.common.swipe.SwipeRevealLayout;
import com.midero.goodtv.ui.home.home.HomeFragment;
import com.midero.goodtv.ui.home.home.playcontent.PlayContentFragment;
import com.midero.goodtv.ui.home.home.subview.HomeCardListView;
import com.midero.goodtv.ui.home.member.watchedvideo.WatchedVideoFragment;
import com.midero.goodtv.ui.home.member.watchedvideo.WatchedVideoViewModel;
import com.midero.goodtv.util.FAUtil;
import com.midero.goodtv.util.LogUtil;
import com.midero.goodtv.util.UrlUtil;
import com.midero.goodtv.ui.register.step1.RegisterStep1PhoneViewModel;
import com.midero.goodtv.ui.register.step2.RegisterStep2Fragment;

import org.json.JSONObject;

public final class DispatchAdapter implements HomeCardListView.OnVideoItemClickListener, DialogClickListener.ClickCallback, BaseFragmentViewModel.ResultCallback, OnCompleteListener<AuthResult> {
    public final Object target;
    public final Object extra;
    /** The call site's number; each interface here has one use, so no method switches on it. */
    public final int kind;

    public DispatchAdapter(Object target, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onResult(ResponseData apiResponse) {
        // Expects target to be the phone-step view model and extra the phone number being checked.
        RegisterStep1PhoneViewModel model = (RegisterStep1PhoneViewModel) this.target;
        String phone = (String) this.extra;
        androidx.lifecycle.MutableLiveData<String> messageData;
        String message;
        if (apiResponse.isSuccess()) {
            JSONObject object = apiResponse.getRespBody();
            // A successful response without a body ends here with nothing posted, so observers
            // receive neither a result nor an error.
            if (object == null) {
                return;
            }
            // Only a phone number that is not yet a member may continue registering.
            if (object.isNull("isMember") ? true : !object.optBoolean("isMember")) {
                // Reached when isMember is absent, JSON null or false, so a body of {} proceeds
                // exactly like {"isMember": false}.
                RegisterInfo memberAccount = new RegisterInfo();
                memberAccount.setAccount(phone);
                memberAccount.setMemberRespInfo(new MemberRespInfo(object));
                model.memberCheckResult.postValue(memberAccount);
                return;
            }
            messageData = model.errorMessage5;
            message = model.getApplication().getString(R.string.register_step1_phone_account_exist);
        } else {
            messageData = model.errorMessage5;
            // On failure the server's own message goes out through the same error LiveData used
            // for the existing-account case.
            message = apiResponse.getApiMsg();
        }
        messageData.postValue(message);
    }

    @Override
    public final void onButtonClick(DialogInterface dialogInterface, Object obj) {
        // Target is the list fragment and extra is the swiped row's view holder; obj carries the
        // row position as an Integer.
        WatchedVideoFragment fragment = (WatchedVideoFragment) this.target;
        WatchedVideoFragment.VideoViewHolder holder = (WatchedVideoFragment.VideoViewHolder) this.extra;
        dialogInterface.dismiss();
        ((SwipeRevealLayout) holder.binding.swipeLayout).close(true);
        int position = (Integer) obj;
        WatchedVideoViewModel viewModel = fragment.viewModel;
        // The position is looked up in the list as it stands at click time, and a position with no
        // item sends no request.
        MediaItem item = viewModel.videoListData.getValue().getItem(position);
        if (item != null) {
            Application application = viewModel.getApplication();
            int episodeId = item.getEpisodeId();
            JSONObject object = new JSONObject();
            try {
                // A failed put is only printed, and the request is still sent.
                object.put("episodeId", episodeId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The item is passed to the callback so it can remove that row, wherever it now sits,
            // once the server confirms.
            viewModel.request(UrlUtil.createRequestType3(application, UrlUtil.memberRecentEpisode, object, true), response -> {
                if (response.isSuccess()) {
                    app.api.ContentList list = viewModel.videoListData.getValue();
                    // Removal matches by episodeId rather than by the clicked position, scanning
                    // until getItem returns null and removing only the first match. If earlier
                    // rows were removed meanwhile, the right row is still found by its id.
                    for (int i = 0; list.getItem(i) != null; i++) {
                        if (list.getItem(i).getEpisodeId() == episodeId) {
                            list.removeItem(i);
                            break;
                        }
                    }
                    // The same list object is posted back so observers see the removal.
                    viewModel.videoListData.postValue(list);
                }
            });
        }
    }

    @Override
    public final void onVideoItemClick(EpisodeInfo episodeInfo) {
        // Extra is the source label that is passed into the analytics event.
        HomeFragment fragment = (HomeFragment) this.target;
        String source = (String) this.extra;
        // Navigation happens before logging; the event bundle carries the fragment title, episode
        // name, episode id, program name and source.
        fragment.replaceFragment(PlayContentFragment.newEpisodeInstance(episodeInfo.getId()));
        FAUtil.logEvent("\u5f71\u7247\u5361\u7247", FAUtil.buildRelatedFilmBundle(fragment.getTitleText(), episodeInfo.getEpisodeNameVod(), episodeInfo.getEpisodeIdPms(), false, episodeInfo.getProgramName(), source));
    }

    @Override
    public final void onComplete(Task<AuthResult> task) {
        // Target must be the step-two fragment; extra is the registration info handed on along
        // with the token.
        BaseFragment fragment = (RegisterStep2Fragment) this.target;
        RegisterInfo memberAccount = (RegisterInfo) this.extra;
        if (task.isSuccessful()) {
            LogUtil.logInfo("verify successful");
            // Passing false asks for the current token without forcing a refresh; its completion
            // goes to a listener built from the fragment, the account and the number 13.
            task.getResult().getUser().getIdToken(false).addOnCompleteListener(new com.facebook.login.h_2(fragment, memberAccount, 13));
        }
        // The loading dialog is dismissed on both success and failure, without waiting for the
        // token request started above.
        fragment.dismissLoadingDialog();
    }
}
