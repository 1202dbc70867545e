/*
 * Pushes each new LiveData value into one of many fragment screens. Each instance is built with a
 * target fragment and an integer kind, and onChanged switches on that kind. The case casts the
 * target and the new value to the types it expects, then updates that screen's views, adapters or
 * dialogs. The kind must match both the fragment passed in and the type of value its observed data
 * emits, or the casts throw ClassCastException. The only non-final state is the tab mediator, kept
 * between kind-9 updates so the video info tabs can be bound again. Several kinds share one
 * pattern, where a Boolean shows or dismisses the fragment's loading dialog.
 */
package app.fragment.observer;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;

import app.api.ChannelCollection;
import app.api.ContentList;
import app.api.LoginAccount;
import app.api.MemberAccount;
import app.api.NodeList;
import app.api.ProgramGroup;
import app.api.ProgramInfo;
import app.api.VodItem;
import app.goodtv.tv.R;
import com.midero.goodtv.databinding.ViewVideoContentInfoBinding;
import app.common.AlertDialogs;
import app.common.DialogClickListener;
import com.midero.goodtv.manager.LoginManager;
import com.midero.goodtv.dataobj.ForgetPwdInfo;
import com.midero.goodtv.dataobj.RegisterInfo;
import app.tvlive.TvLiveItemClickListener;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.common.msginput.MsgInputView;
import com.midero.goodtv.ui.common.stepview.Step3View;
import com.midero.goodtv.ui.forgetpwd.step1.ForgetPwdStep1EmailFragment;
import com.midero.goodtv.ui.forgetpwd.step1.ForgetPwdStep1PhoneFragment;
import com.midero.goodtv.ui.forgetpwd.step2.ForgetPwdStep2Activity;
import com.midero.goodtv.ui.forgetpwd.step3.ForgetPwdStep3Fragment;
import com.midero.goodtv.ui.home.channel.ChannelCardAdapter;
import com.midero.goodtv.ui.home.channel.ChannelTVLiveFragment;
import com.midero.goodtv.ui.home.home.playcontent.networkcontent.NetworkContentFragment;
import com.midero.goodtv.ui.home.home.playcontent.networklivecontent.ChatInputController;
import com.midero.goodtv.ui.home.home.playcontent.networklivecontent.NetworkLiveContentFragment;
import com.midero.goodtv.ui.home.home.playcontent.tvlivecontent.TVLiveContentFragment;
import com.midero.goodtv.ui.home.home.playcontent.videocontent.InfoBottomSheetDetailFragment;
import com.midero.goodtv.ui.home.home.playcontent.videocontent.InfoBottomSheetScriptureFragment;
import com.midero.goodtv.ui.home.home.playcontent.videocontent.TabTitleConfigurator;
import com.midero.goodtv.ui.home.home.playcontent.videocontent.InfoBottomSheet;
import com.midero.goodtv.ui.home.home.playcontent.videocontent.VideoContentFragment;
import com.midero.goodtv.ui.home.home.playcontent.videocontent.SubtitleDialog;
import com.midero.goodtv.ui.home.home.subview.HomeCardListView;
import com.midero.goodtv.ui.home.member.favoritevideo.FavoriteVideoFragment;
import com.midero.goodtv.ui.home.member.myplaylist.MyPlaylistContentFragment;
import com.midero.goodtv.ui.home.member.myplaylist.MyPlaylistFragment;
import com.midero.goodtv.ui.home.member.problemlist.ProblemListFragment;
import com.midero.goodtv.ui.home.member.problemlist.problemcontent.ProblemContentFragment;
import com.midero.goodtv.ui.home.member.scan.ScanNewFragment;
import com.midero.goodtv.ui.home.member.setting.setphone.SetPhoneStep1Fragment;
import com.midero.goodtv.ui.home.member.setting.setphone.SetPhoneStep2Fragment;
import com.midero.goodtv.ui.home.member.watchedchannel.WatchedChannelFragment;
import com.midero.goodtv.ui.home.member.watchedvideo.WatchedVideoFragment;
import com.midero.goodtv.ui.home.program.ProgramAllFragment;
import com.midero.goodtv.ui.home.program.ProgramFragment;
import com.midero.goodtv.ui.home.program.programcontent.ProgramContentFragment;
import com.midero.goodtv.ui.home.program.programcontent.ProgramEpisodeFragment;
import com.midero.goodtv.ui.register.step1.RegisterStep1EmailFragment;
import com.midero.goodtv.ui.register.step1.RegisterStep1Fragment;
import com.midero.goodtv.ui.register.step1.RegisterStep1PhoneFragment;
import com.midero.goodtv.ui.register.step1.TabConfigurator;
import com.midero.goodtv.ui.register.step2.RegisterStep2Fragment;
import com.midero.goodtv.ui.register.step3.RegisterStep3Fragment;

import player.model.InfoItem;
import player.model.PlayItem;
import program.listeners.ProgramAllCardListener;
import register.TabSelectedListener;
import setphone.callbacks.SetPhoneStep2VerifyListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements the raw Observer, so onChanged receives Object and every case does its own unchecked
 * casts.
 */
public final class FragmentUpdateObserver implements Observer {

    /**
     * Selects the case in onChanged. Values 0 through 28 each have a case, and any other value
     * falls to default, which treats the target as a RegisterStep3Fragment.
     */
    public final int kind;
    /**
     * Its runtime class must be what the case for kind casts to. Kind 15 is the exception, since
     * it needs only a BaseFragment.
     */
    public final BaseFragment target;
    /**
     * Starts null, so the first kind-9 update with an info sheet skips the detach. After that,
     * each such update replaces it.
     */
    private TabLayoutMediator infoTabsMediator;

    public FragmentUpdateObserver(BaseFragment targetFragment, int kind) {
        this.kind = kind;
        this.target = targetFragment;
    }

    @Override
    public final void onChanged(Object arg) {
        switch (kind) {
            case 0:
                ForgetPwdStep1EmailFragment emailFragment = (ForgetPwdStep1EmailFragment) target;
                ForgetPwdInfo param = (ForgetPwdInfo) arg;
                // A null info starts nothing. Otherwise the info travels to ForgetPwdStep2Activity
                // as its toString form under the BUNDLE_KEY_FORGET_PWD_INFO extra, so the receiver
                // must read that key and parse that form.
                if (param != null) {
                    Intent intent = new Intent(emailFragment.getActivity(), ForgetPwdStep2Activity.class);
                    intent.putExtra("BUNDLE_KEY_FORGET_PWD_INFO", param.toString());
                    emailFragment.startActivity(intent);
                }
                break;
            case 1:
                ForgetPwdStep1PhoneFragment phoneFragment = (ForgetPwdStep1PhoneFragment) target;
                // True shows the loading dialog and false dismisses it.
                Boolean isLoading = (Boolean) arg;
                if (isLoading) {
                    phoneFragment.showLoadingDialog();
                } else {
                    phoneFragment.dismissLoadingDialog();
                }
                break;
            case 2:
                ForgetPwdStep3Fragment step3Fragment = (ForgetPwdStep3Fragment) target;
                // The raw list goes to the step view unchecked, so its elements must be whatever
                // setStepInfo expects.
                ArrayList step = (ArrayList) arg;
                ((Step3View) step3Fragment.binding.stepView).setStepInfo(step);
                break;
            case 3:
                ChannelTVLiveFragment channelFragment = (ChannelTVLiveFragment) target;
                ChannelCollection collection = (ChannelCollection) arg;
                ChannelCardAdapter channelAdapter = channelFragment.channelAdapter;
                // The adapter's whole collection is swapped and notifyDataSetChanged rebinds every
                // card, with no per-item diff.
                channelAdapter.channels = collection;
                channelAdapter.notifyDataSetChanged();
                break;
            case 4:
                NetworkContentFragment networkFragment = (NetworkContentFragment) target;
                PlayItem playItem = (PlayItem) arg;
                // Both the episode list and the playlist sheet refresh on every change, even a
                // null one. The playing channel is logged only for a non-null item whose episodeId
                // is zero or more.
                networkFragment.episodeWrapper.notifyDataSetChanged();
                networkFragment.playlistSheet.adapter.notifyDataSetChanged();
                if (playItem != null && playItem.episodeId >= 0) {
                    networkFragment.logPlayingChannel();
                }
                break;
            case 5:
                NetworkLiveContentFragment liveFragment = (NetworkLiveContentFragment) target;
                ChatInputController controller = liveFragment.chatSheet;
                MsgInputView view;
                Context context;
                int hintRes;
                // The new value is ignored. Login state is read from LoginManager on each call,
                // and only the hint differs: the chat hint when logged in, the login hint
                // otherwise.
                if (LoginManager.getInstance().isLoggedIn()) {
                    view = (MsgInputView) controller.binding.msgInputView;
                    context = controller.context;
                    hintRes = R.string.network_live_chat_input_hint;
                } else {
                    view = (MsgInputView) controller.binding.msgInputView;
                    context = controller.context;
                    hintRes = R.string.network_live_chat_input_hint_login;
                }
                view.setHint(context.getString(hintRes));
                break;
            case 6:
                TVLiveContentFragment tvLiveFragment = (TVLiveContentFragment) target;
                ProgramGroup programGroup = (ProgramGroup) arg;
                TVLiveContentFragment.TVLivePagerAdapter programAdapter = tvLiveFragment.pagerAdapter;
                // The group is stored before the count check because getItemCount is read from
                // this same adapter.
                programAdapter.programGroup = programGroup;
                programAdapter.notifyDataSetChanged();
                // With zero items the program row is not hidden, only left as it was. With items
                // it is shown, and the name click gets a listener bound to this group.
                if (tvLiveFragment.pagerAdapter.getItemCount() > 0) {
                    tvLiveFragment.binding.llProgramContent.setVisibility(View.VISIBLE);
                    tvLiveFragment.binding.tvProgramName.setText(programGroup.getName());
                    tvLiveFragment.binding.tvProgramName.setOnClickListener(new TvLiveItemClickListener(tvLiveFragment, programGroup));
                }
                break;
            case 7:
                InfoBottomSheetDetailFragment detailFragment = (InfoBottomSheetDetailFragment) target;
                InfoItem infoItem = (InfoItem) arg;
                // bindInfo(null) runs on every change first. Then a non-null item sets the title,
                // and the detail layout is hidden in both cases.
                detailFragment.bindInfo(null);
                if (infoItem != null) {
                    ((TextView) detailFragment.binding.tvName).setText(infoItem.title);
                }
                ((LinearLayout) detailFragment.binding.llDetail).setVisibility(View.GONE);
                break;
            case 8:
                InfoBottomSheetScriptureFragment scriptureFragment = (InfoBottomSheetScriptureFragment) target;
                // The value is stored as given, null included, before the scripture list rebinds.
                scriptureFragment.info = (VodItem) arg;
                scriptureFragment.scriptureAdapter.notifyDataSetChanged();
                break;
            case 9:
                VideoContentFragment videoFragment = (VideoContentFragment) target;
                VodItem item = (VodItem) arg;
                // A null item leaves the whole header and the info tabs untouched.
                if (item != null) {
                    videoFragment.headerBinding.llHeader.setVisibility(View.VISIBLE);
                    videoFragment.headerBinding.tvVideoTitle.setText(item.getEpisodeNameVod());
                    TextView labelView = videoFragment.headerBinding.tvVideoSubtitle;
                    String primaryLabel = item.getSpeaker();
                    String secondaryLabel = item.getGuest();
                    boolean empty = TextUtils.isEmpty(primaryLabel);
                    // Join the two labels with "/" when both are present
                    String label = "";
                    if (!empty) {
                        label = "".concat(primaryLabel);
                    }
                    // Worked cases: speaker "A" with guest "B" gives "A/B", an empty speaker with
                    // guest "B" gives "B", speaker "A" alone gives "A", and neither gives an empty
                    // label.
                    if (!TextUtils.isEmpty(secondaryLabel)) {
                        if (!TextUtils.isEmpty(label)) {
                            label = label.concat("/");
                        }
                        label = label.concat(secondaryLabel);
                    }
                    labelView.setText(label);
                    JSONObject json = item.json;
                    // The subtitle row shows only when the JSON exists, holds a non-null
                    // subtitleStatus, and optBoolean reads it as true. A missing, null or
                    // unreadable value hides the row.
                    if (json != null && !json.isNull("subtitleStatus") ? item.json.optBoolean("subtitleStatus", false)
                            : false) {
                        videoFragment.headerBinding.llSubtitle.setVisibility(View.VISIBLE);
                        videoFragment.headerBinding.llSubtitle.setVisibility(View.VISIBLE);
                    } else {
                        videoFragment.headerBinding.llSubtitle.setVisibility(View.GONE);
                        videoFragment.headerBinding.llSubtitle.setVisibility(View.GONE);
                    }
                    SubtitleDialog infoController = videoFragment.subtitleDialog;
                    if (infoController != null) {
                        // The item is replaced even while the dialog is closed, so the dialog
                        // always holds the latest item.
                        infoController.vodItem = item;
                        // show() binds the item's texts again, so only an open dialog is refreshed.
                        if (infoController.isShowing()) infoController.show();
                    }
                    InfoBottomSheet infoTabs = videoFragment.infoSheet;
                    if (infoTabs != null) {
                        // The detail tab with id 0 always comes first. The scripture tab with id 1
                        // is added only for a non-empty scriptures array, so there are one or two
                        // tabs.
                        ArrayList tabItems = new ArrayList<>();
                        tabItems.add(new InfoBottomSheet.VideoTabItem(infoTabs.fragment.getString(R.string.video_content_info_detail),
                                0));
                        JSONArray scriptures = item.scriptures;
                        if ((scriptures == null ? 0 : scriptures.length()) > 0) {
                            tabItems.add(new InfoBottomSheet.VideoTabItem(infoTabs.fragment.getString(R.string.video_content_info_scripture),
                                    1));
                        }
                        // The sheet's tab list is changed in place, its pager adapter is notified,
                        // and the pager is reset to the first tab.
                        infoTabs.tabs.clear();
                        infoTabs.tabs.addAll(tabItems);
                        infoTabs.binding.viewPager.getAdapter().notifyDataSetChanged();
                        ((ViewPager2) infoTabs.binding.viewPager).setCurrentItem(0);
                        ((ViewPager2) infoTabs.binding.viewPager).setOffscreenPageLimit(tabItems.size());
                        ViewVideoContentInfoBinding tabsBinding;
                        if (infoTabsMediator != null) {
                            // Detaching removes the old mediator's listeners from the TabLayout
                            // and pager, so two mediators never drive the same tabs.
                            infoTabsMediator.detach();
                        }
                        // The titles come from the same tabItems list, so tab titles follow the
                        // order in which the pages were added.
                        infoTabsMediator = new TabLayoutMediator((TabLayout) (tabsBinding = infoTabs.binding).tabLayout, (ViewPager2) tabsBinding.viewPager,
                                new TabTitleConfigurator(tabItems));
                        infoTabsMediator.attach();
                    }
                    // Like state and screen-view logging run for every non-null item, including a
                    // repeat of the same item.
                    videoFragment.updateLikeState(item.isLiked(), item.getLikes());
                    videoFragment.logScreenView();
                }
                break;
            case 10:
                /* Unused: FavoriteVideoFragment.onFavoriteList binds its list itself; kept as written.
                FavoriteVideoFragment favoriteFragment = (FavoriteVideoFragment) target;
                ContentList list = (ContentList) arg;
                // A null list hides both the empty view and the content view, unlike an empty
                // list, which shows the empty view.
                if (list == null) {
                    favoriteFragment.binding.emptyView.setVisibility(View.GONE);
                } else {
                    // The count fills the favorite_video_info format string, so that resource must
                    // take one integer argument.
                    if (list.getCount() != 0) {
                        favoriteFragment.binding.emptyView.setVisibility(View.GONE);
                        favoriteFragment.binding.contentView.setVisibility(View.VISIBLE);
                        String info = String.format(Locale.getDefault(), favoriteFragment.getString(R.string.favorite_video_info),
                                Integer.valueOf(list.getCount()));
                        favoriteFragment.binding.infoText.setText(info);
                        FavoriteVideoFragment.VideoAdapter videoAdapter = favoriteFragment.videoAdapter;
                        videoAdapter.data = list;
                        videoAdapter.f();
                        // Breaking here skips the shared hide of contentView below, which only the
                        // null and empty-list paths must reach.
                        break;
                    }
                    favoriteFragment.binding.emptyView.setVisibility(View.VISIBLE);
                }
                favoriteFragment.binding.contentView.setVisibility(View.GONE);
                */
                break;
            case 11:
                MyPlaylistContentFragment playlistContentFragment = (MyPlaylistContentFragment) target;
                ProgramInfo response = (ProgramInfo) arg;
                // A null info leaves the previous toolbar title.
                if (response != null) {
                    playlistContentFragment.setToolbarTitleText(response.getName());
                }
                break;
            case 12:
                MyPlaylistFragment playlistFragment = (MyPlaylistFragment) target;
                String resultMsg = (String) arg;
                // The message is passed even when null or empty, and resetDialog handles the
                // dialog's click.
                playlistFragment.showAlertDialog(resultMsg, playlistFragment.resetDialog);
                break;
            case 13:
                ProblemListFragment problemListFragment = (ProblemListFragment) target;
                String message = (String) arg;
                // A null or empty message shows nothing.
                if (!TextUtils.isEmpty(message)) {
                    AlertDialogs.showMessage(problemListFragment.getActivity(), message);
                }
                break;
            case 14:
                ProblemContentFragment problemContentFragment = (ProblemContentFragment) target;
                String contentMessage = (String) arg;
                // Same empty check as kind 13, shown from the problem content screen.
                if (!TextUtils.isEmpty(contentMessage)) {
                    AlertDialogs.showMessage(problemContentFragment.getActivity(), contentMessage);
                }
                break;
            case 15:
                // No cast is made, so any BaseFragment can serve as the target here.
                BaseFragment scanFragment = target;
                Boolean scanLoading = (Boolean) arg;
                if (scanLoading) {
                    scanFragment.showLoadingDialog();
                } else {
                    scanFragment.dismissLoadingDialog();
                }
                break;
            case 16:
                ScanNewFragment scanNewFragment = (ScanNewFragment) target;
                Boolean loginSuccess = (Boolean) arg;
                // Only true shows the success dialog, whose click goes to exitDialog. False does
                // nothing.
                if (loginSuccess) {
                    AlertDialogs.showDialog(scanNewFragment.getActivity(), scanNewFragment.getString(R.string.scan_login_successful), scanNewFragment.exitDialog);
                }
                break;

            case 17:
                SetPhoneStep1Fragment setPhoneStep1Fragment = (SetPhoneStep1Fragment) target;
                Boolean setPhoneLoading = (Boolean) arg;
                // True shows the loading dialog and false dismisses it, as in kind 1.
                if (setPhoneLoading) {
                    setPhoneStep1Fragment.showLoadingDialog();
                } else {
                    setPhoneStep1Fragment.dismissLoadingDialog();
                }
                break;
            case 18:
                SetPhoneStep2Fragment setPhoneStep2Fragment = (SetPhoneStep2Fragment) target;
                String verifyMessage = (String) arg;
                if (!TextUtils.isEmpty(verifyMessage)) {
                    // The click wrapper gets a verify listener bound to this fragment as its first
                    // handler and null as its second.
                    DialogClickListener clickListener = new DialogClickListener(new SetPhoneStep2VerifyListener(setPhoneStep2Fragment), null);
                    // Reached only for a non-empty message, so a null or empty one shows no
                    // dialog.
                    AlertDialogs.showDialog(setPhoneStep2Fragment.getActivity(), verifyMessage, clickListener);
                }
                break;
            case 19:
                WatchedChannelFragment watchedChannelFragment = (WatchedChannelFragment) target;
                Boolean channelLoading = (Boolean) arg;
                // Loading toggle for the watched-channel screen.
                if (channelLoading) {
                    watchedChannelFragment.showLoadingDialog();
                } else {
                    watchedChannelFragment.dismissLoadingDialog();
                }
                break;
            case 20:
                WatchedVideoFragment watchedVideoFragment = (WatchedVideoFragment) target;
                String watchedResultMsg = (String) arg;
                // Like kind 12: any message, including empty, is shown with resetDialog as the
                // click handler.
                watchedVideoFragment.showAlertDialog(watchedResultMsg, watchedVideoFragment.resetDialog);
                break;
            case 21:
                ProgramAllFragment programAllFragment = (ProgramAllFragment) target;
                HashMap map = (HashMap) arg;
                if (map != null) {
                    // Each card's tag is unboxed to an int, so every card must carry an Integer
                    // tag. The autoboxed Integer key only matches Integer keys in the map.
                    for (HomeCardListView card : programAllFragment.cardViews) {
                        int cardPosition = (int) card.getTag();
                        // Cards whose position is absent keep their content. For example, map keys
                        // 0 and 2 with cards tagged 0, 1 and 2 refresh only the first and third
                        // card.
                        if (map.containsKey(cardPosition)) {
                            NodeList nodeList = (NodeList) map.get(cardPosition);
                            ProgramAllCardListener cardListener = new ProgramAllCardListener(programAllFragment);
                            // Every field is set before refreshSection so the redraw uses the new
                            // type, placeholder image, data and listener together.
                            card.cardType = 5;
                            card.defaultImage = R.drawable.default_image_program_vertical;
                            card.jsonData = nodeList;
                            card.actionListener = cardListener;
                            card.refreshSection();
                        }
                    }
                }
                break;
            case 22:
                ProgramFragment programFragment = (ProgramFragment) target;
                Boolean programLoading = (Boolean) arg;
                // Loading toggle for the program screen.
                if (programLoading) {
                    programFragment.showLoadingDialog();
                } else {
                    programFragment.dismissLoadingDialog();
                }
                break;
            case 23:
                ProgramContentFragment programContentFragment = (ProgramContentFragment) target;
                ProgramGroup group = (ProgramGroup) arg;
                // The group must be non-null because its position is read. It binds only when it
                // belongs to this fragment's node, isSameFragment holds, and nothing is bound yet,
                // so later emissions are ignored.
                if (group.position == programContentFragment.nodeId && programContentFragment.isSameFragment()
                        && programContentFragment.programData == null) {
                    programContentFragment.bindProgram(group);
                }
                break;
            case 24:
                ProgramEpisodeFragment programEpisodeFragment = (ProgramEpisodeFragment) target;
                ProgramGroup episodeGroup = (ProgramGroup) arg;
                // Episodes bind only while program is null, so only the first group is bound.
                if (programEpisodeFragment.program == null) {
                    programEpisodeFragment.bindEpisodes(episodeGroup);
                }
                break;
            case 25:
                RegisterStep1EmailFragment registerEmailFragment = (RegisterStep1EmailFragment) target;
                Boolean isVisibility = (Boolean) arg;
                ((ImageButton) registerEmailFragment.binding.ibServiceAgreement).setImageResource(isVisibility ? 2131231010 : 2131231009);
                registerEmailFragment.updateNextButton();
                break;
            case 26:
                RegisterStep1Fragment registerStep1Fragment = (RegisterStep1Fragment) target;
                ArrayList tabs = (ArrayList) arg;
                // A null or empty tab list changes nothing.
                if (tabs != null && tabs.size() > 0) {
                    // The selected tab index is unboxed, so the view model must hold a value
                    // before tabs arrive.
                    int index = registerStep1Fragment.viewModel.selectedTab.getValue();
                    // Pager and tabs are wired only while the fragment is added. The adapter is
                    // set before setCurrentItem so the index has pages to select.
                    if (registerStep1Fragment.isAdded()) {
                        RegisterStep1Fragment.StepPagerAdapter stepAdapter = registerStep1Fragment.new StepPagerAdapter(registerStep1Fragment, tabs);
                        registerStep1Fragment.binding.viewPager.setAdapter(stepAdapter);
                        registerStep1Fragment.binding.viewPager.setCurrentItem(index);
                        // The offscreen limit equals the tab count, so every tab page is kept
                        // created.
                        registerStep1Fragment.binding.viewPager.setOffscreenPageLimit(tabs.size());
                        new TabLayoutMediator(registerStep1Fragment.binding.tabLayout, registerStep1Fragment.binding.viewPager,
                                new TabConfigurator(tabs)).attach();
                        registerStep1Fragment.binding.tabLayout.addOnTabSelectedListener(new TabSelectedListener(registerStep1Fragment));
                    }
                }
                break;
            case 27:
                RegisterStep1PhoneFragment registerPhoneFragment = (RegisterStep1PhoneFragment) target;
                Boolean registerLoading = (Boolean) arg;
                // Loading toggle for the phone registration step.
                if (registerLoading) {
                    registerPhoneFragment.showLoadingDialog();
                } else {
                    registerPhoneFragment.dismissLoadingDialog();
                }
                break;
            case 28:
                RegisterStep2Fragment registerStep2Fragment = (RegisterStep2Fragment) target;
                RegisterInfo account = (RegisterInfo) arg;
                if (account != null) {
                    String verifyText;
                    String resendText;
                    // Phone registration picks the phone verify and resend texts, and any other
                    // registration uses the email texts.
                    if (account.isRegByPhone()) {
                        verifyText = registerStep2Fragment.getString(R.string.register_step2_phone_verify_label);
                        resendText = registerStep2Fragment.getString(R.string.register_step2_phone_resend);
                    } else {
                        verifyText = registerStep2Fragment.getString(R.string.register_step2_email_verify_label);
                        resendText = registerStep2Fragment.getString(R.string.register_step2_email_resend);
                    }
                    registerStep2Fragment.binding.tvVerifyLabel.setText(verifyText);
                    registerStep2Fragment.binding.tvResend.setText(resendText);
                }
                break;
            default:
                // Any kind other than 0 through 28 arrives here, so such a target must be a
                // RegisterStep3Fragment and the value a Boolean.
                RegisterStep3Fragment registerStep3Fragment = (RegisterStep3Fragment) target;
                Boolean step3Loading = (Boolean) arg;
                // True shows the loading dialog and false dismisses it.
                if (step3Loading) {
                    registerStep3Fragment.showLoadingDialog();
                } else {
                    registerStep3Fragment.dismissLoadingDialog();
                }
                break;
        }
    }
}
