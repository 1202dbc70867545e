/*
 * One LiveData observer class serves many screens. The constructor fixes a host fragment and a
 * kind, and onChanged switches on kind to cast the host and the emitted value to the types that
 * branch expects, then writes the value into that host's views, adapters or dialogs. Most branches
 * follow a few patterns: Boolean flags show or dismiss the loading dialog, error strings become
 * alerts or input errors, and lists or models refill adapters and toggle visibility. Any kind not
 * listed in the switch falls to the default branch, which treats the host as a
 * RegisterStep1Fragment.
 */
package app.fragment.observer;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.goodtv.tv.R;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.common.CustomInputView;
import com.midero.goodtv.ui.common.tagview.CustomTagView;
import com.midero.goodtv.ui.forgetpwd.step1.ForgetPwdStep1EmailFragment;
import com.midero.goodtv.ui.forgetpwd.step1.ForgetPwdStep1Fragment;
import com.midero.goodtv.ui.forgetpwd.step1.ForgetPwdStep1PhoneFragment;
import com.midero.goodtv.ui.forgetpwd.step1.TabTitleStrategy;
import com.midero.goodtv.ui.forgetpwd.step2.ForgetPwdStep2Fragment;
import com.midero.goodtv.ui.home.channel.ChannelFragment;
import com.midero.goodtv.ui.home.home.playcontent.networkcontent.NetworkContentFragment;
import com.midero.goodtv.ui.home.home.playcontent.networklivecontent.ChatInputController;
import com.midero.goodtv.ui.home.home.playcontent.networklivecontent.NetworkLiveContentFragment;
import com.midero.goodtv.ui.home.home.playcontent.tvlivecontent.ScheduleBottomSheet;
import com.midero.goodtv.ui.home.home.playcontent.tvlivecontent.TVLiveContentFragment;
import com.midero.goodtv.ui.home.home.playcontent.videocontent.InfoBottomSheetScriptureFragment;
import com.midero.goodtv.ui.home.home.playcontent.videocontent.PlaylistBottomSheet;
import com.midero.goodtv.ui.home.home.playcontent.videocontent.VideoContentFragment;
import com.midero.goodtv.ui.home.home.subview.HomeCardListView;
import com.midero.goodtv.ui.home.member.favoritevideo.FavoriteVideoFragment;
import com.midero.goodtv.ui.home.member.myplaylist.MyPlaylistContentFragment;
import com.midero.goodtv.ui.home.member.myplaylist.MyPlaylistFragment;
import com.midero.goodtv.ui.home.member.myplaylist.SortVideoFragment;
import com.midero.goodtv.ui.home.member.problemlist.ProblemListFragment;
import com.midero.goodtv.ui.home.member.problemlist.problemcontent.ProblemContentFragment;
import com.midero.goodtv.ui.home.member.scan.ScanNewFragment;
import com.midero.goodtv.ui.home.member.setting.changepwd.ChangePwdFragment;
import com.midero.goodtv.ui.home.member.setting.setphone.SetPhoneStep1Fragment;
import com.midero.goodtv.ui.home.member.setting.setphone.SetPhoneStep2Fragment;
import com.midero.goodtv.ui.home.member.watchedchannel.WatchedChannelFragment;
import com.midero.goodtv.ui.home.member.watchedvideo.WatchedVideoFragment;
import com.midero.goodtv.ui.home.program.ProgramAllFragment;
import com.midero.goodtv.ui.home.program.ProgramCategoryFragment;
import com.midero.goodtv.ui.home.program.ProgramFragment;
import com.midero.goodtv.ui.home.program.programcontent.ProgramContentFragment;
import com.midero.goodtv.ui.login.LoginFragment;
import com.midero.goodtv.ui.register.step1.RegisterStep1EmailFragment;
import com.midero.goodtv.ui.register.step1.RegisterStep1Fragment;

import app.api.ChannelSchedule;
import app.api.Content;
import app.api.ContentList;
import app.api.EpisodePlaylist;
import com.midero.goodtv.dataobj.ForgetPwdInfo;
import app.api.Message2;
import app.api.MessageList2;
import app.api.NodeList;
import app.api.Playlist;
import app.api.ProgramInfo;
import app.api.ProgramNodeList;
import app.api.TvSchedule;

import app.common.AlertDialogs;
import app.common.FormatUtils;

import networkcontent.MarqueeStartRunnable;
import networkcontent.NetworkContentSelectRunnable;
import networkcontent.NetworkContentTagClickListener;

import videocontent.VideoContentRefresh;

import com.midero.goodtv.util.CalendarUtil;

import com.midero.goodtv.util.PhoneAuthUtil;

import player.model.InfoItem;
import player.model.ScheduleItem;

import z3.PhoneCheckCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

public final class FragmentObserver2 implements Observer {

    /**
     * Host fragment whose binding, adapters and dialogs the branches update. Its runtime class
     * must be the one that the branch for kind casts it to.
     */
    public final BaseFragment fragment;
    // Selects which fragment type and observed value this instance handles
    public final int kind;

    /**
     * Binds one host to one branch for the observer's whole life. Neither can change after
     * construction, so each observed value needs its own instance with the matching kind.
     */
    public FragmentObserver2(BaseFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object object) {
        // Each branch casts the host and the emitted value without checks. A kind that does not
        // fit the host, or a value of another type, fails with ClassCastException when the first
        // value arrives.
        switch (kind) {
            case 0: {
                ForgetPwdStep1EmailFragment fragment = (ForgetPwdStep1EmailFragment) (this.fragment);
                String error = (String) object;
                int defaultValue = ForgetPwdStep1EmailFragment.INITIAL_INDEX;
                {
                    // Null or empty messages are skipped, so resetting the error value after it
                    // was shown raises no blank alert.
                    if (!TextUtils.isEmpty(error)) {
                        AlertDialogs.showMessage(fragment.getActivity(), error);
                    }
                }
                break;
            }
            case 1: {
                ForgetPwdStep1Fragment fragment = (ForgetPwdStep1Fragment) (this.fragment);
                ArrayList tabs = (ArrayList) object;
                int defaultValue = ForgetPwdStep1Fragment.INITIAL_INDEX;
                {
                    // A null or empty tab list leaves the pager and tab strip as they are. The
                    // stored selectedTab position is read only once tabs exist and becomes the
                    // pager's current page.
                    if (tabs != null && tabs.size() > 0) {
                        int position = fragment.viewModel.selectedTab.getValue();
                        // Skipped while the fragment is not added, because the adapter is given
                        // the fragment itself and its views may be gone. Setting the offscreen
                        // limit to the tab count keeps every page built; for example, 2 tabs keep
                        // both pages alive.
                        if (fragment.isAdded()) {
                            ((ViewPager2) fragment.binding.viewPager).setAdapter(new ForgetPwdStep1Fragment.ForgetPwdStep1TabAdapter(fragment, tabs));
                            ((ViewPager2) fragment.binding.viewPager).setCurrentItem(position);
                            ((ViewPager2) fragment.binding.viewPager).setOffscreenPageLimit(tabs.size());
                            // TabLayoutMediator.attach throws if the pager has no adapter, so the
                            // adapter must be set first. The strategy names the tabs from the same
                            // list the pages come from.
                            new TabLayoutMediator(
                                    (TabLayout) fragment.binding.tabLayout, (ViewPager2) fragment.binding.viewPager,
                                    new TabTitleStrategy(tabs)).attach();
                            ((TabLayout) fragment.binding.tabLayout).addOnTabSelectedListener(new ForgetPwdStep1TabSelectListener(fragment));
                        }
                    }
                }
                break;
            }
            case 2: {
                ForgetPwdStep1PhoneFragment fragment = (ForgetPwdStep1PhoneFragment) (this.fragment);
                ForgetPwdInfo account = (ForgetPwdInfo) object;
                int defaultValue = ForgetPwdStep1PhoneFragment.INITIAL_INDEX;
                {
                    // The account value is turned into a phone number by FormatUtils.toTaiwanPhone
                    // before the code is sent. The callback receives both the fragment and the
                    // original account object. The loading dialog opened here is not closed
                    // anywhere in this branch.
                    if (account != null) {
                        fragment.showLoadingDialog();
                        String phone = FormatUtils.toTaiwanPhone(account.getAccount());
                        PhoneAuthUtil.sendVerificationCodeWithoutResend(fragment.getActivity(), phone,
                                new PhoneSendCallback(fragment, account));
                    }
                }
                break;
            }
            case 3: {
                ForgetPwdStep2Fragment fragment = (ForgetPwdStep2Fragment) (this.fragment);
                ForgetPwdInfo account = (ForgetPwdInfo) object;
                int textId = ForgetPwdStep2Fragment.DEFAULT_INDEX;
                {
                    if (account != null) {
                        String labelText, resendText;
                        // Phone applications get the phone label and resend texts, and all others
                        // get the email ones. A null account leaves both text views unchanged.
                        if (account.isApplyByPhone()) {
                            labelText = fragment.getString(R.string.forget_pwd_step2_phone_label);
                            resendText = fragment.getString(R.string.forget_pwd_step2_resend_phone);
                        } else {
                            labelText = fragment.getString(R.string.forget_pwd_step2_email_label);
                            resendText = fragment.getString(R.string.forget_pwd_step2_resend_email);
                        }
                        fragment.binding.tvVerifyLabel.setText(labelText);
                        fragment.binding.tvResend.setText(resendText);
                    }
                }
                break;
            }
            case 4: {
                ChannelFragment fragment = (ChannelFragment) (this.fragment);
                Boolean isLoading = (Boolean) object;
                int defaultValue = ChannelFragment.DEFAULT_TAB_INDEX;
                {
                    // The Boolean drives the host's loading dialog: true shows it and false
                    // dismisses it. Kinds 10, 11, 17, 26, 27 and 28 repeat this pattern on their
                    // own hosts.
                    if (isLoading) {
                        fragment.showLoadingDialog();
                    } else {
                        fragment.dismissLoadingDialog();
                    }
                }
                break;
            }
            case 5: {
                NetworkContentFragment fragment = (NetworkContentFragment) (this.fragment);
                Playlist playlist = (Playlist) object;
                int defaultValue = NetworkContentFragment.DEFAULT_INDEX;
                {
                    // Runs only while the fragment has a context and a playlist is present. The
                    // same episode list is pushed both to the page's episode adapter and to the
                    // playlist sheet's adapter, so the two lists stay in step.
                    if (fragment.getContext() != null && playlist != null) {
                        ((RecyclerView) fragment.binding.rvEpisode).setVisibility(View.VISIBLE);
                        fragment.episodeHeaderBinding.tvChannelTitle.setText(playlist.getName());
                        // Both the page header title and the sheet header title post a runnable
                        // that runs 5000 ms after the text is set. Every accepted emission posts
                        // another such pair.
                        fragment.episodeHeaderBinding.tvChannelTitle.postDelayed(new NetworkContentSelectRunnable(fragment), 5000);
                        NetworkContentFragment.EpisodeAdapter adapter = fragment.episodeAdapter;
                        adapter.episodes = playlist.getEpisodes();
                        adapter.notifyDataSetChanged();
                        com.midero.goodtv.ui.home.home.playcontent.networkcontent.PlaylistBottomSheet header = fragment.playlistSheet;
                        ((TextView) header.binding.tvChannelTitle).setText(playlist.getName());
                        ((TextView) header.binding.tvChannelTitle).postDelayed(new MarqueeStartRunnable(header), 5000);
                        com.midero.goodtv.ui.home.home.playcontent.networkcontent.PlaylistBottomSheet.PlaylistAdapter headerAdapter = header.adapter;
                        headerAdapter.episodes = playlist.getEpisodes();
                        headerAdapter.notifyDataSetChanged();
                        int len = playlist.getExtendCount();
                        // The tag container is shown when the playlist has extends and hidden
                        // otherwise.
                        if (len > 0) {
                            ((LinearLayout) fragment.binding.llExtend).setVisibility(View.VISIBLE);
                        } else {
                            ((LinearLayout) fragment.binding.llExtend).setVisibility(View.GONE);
                        }
                        ((FlexboxLayout) fragment.binding.tagContainer).removeAllViews();
                        // Old tags are removed first, so repeated emissions do not stack
                        // duplicates. With an extend count of 3, tags 0, 1 and 2 are added in
                        // order. Each tag is labelled with its extend's display name and gets a
                        // click listener holding the fragment and this playlist.
                        for (int i = 0; i < len; i++) {
                            Content extend = playlist.getExtend(i);
                            CustomTagView tagView = new CustomTagView(fragment.getContext());
                            tagView.setStyle(7);
                            tagView.bind(i, extend.getDisplayName(), new NetworkContentTagClickListener(fragment, playlist));
                            ((FlexboxLayout) fragment.binding.tagContainer).addView(tagView);
                        }
                        // Called after the lists and tags are refreshed, once for each accepted
                        // playlist.
                        fragment.logPlayingChannel();
                    }
                }
                break;
            }
            case 6: {
                NetworkLiveContentFragment fragment = (NetworkLiveContentFragment) (this.fragment);
                MessageList2 messages = (MessageList2) object;
                {
                    // The page's chat adapter takes the emitted list object as is. The sheet's
                    // adapter below gets a new, separately built list.
                    fragment.chatAdapter.messages = messages;
                    fragment.chatAdapter.notifyDataSetChanged();
                    ChatInputController chatInput = fragment.chatSheet;
                    ChatInputController.ChatRoomAdapter chatAdapter = chatInput.chatAdapter;
                    // Newest message first
                    ArrayList<Message2> items = new ArrayList<>();
                    int dataCount = messages.size();
                    Message2 message;
                    // Inserting each non-null notification at index 0 reverses the order; for
                    // example, [a, null, b] becomes [b, a]. The sheet then scrolls to its latest
                    // entry.
                    for (int i = 0; i < dataCount; i++) {
                        message = messages.getNotification(i);
                        if (message != null) {
                            items.add(0, message);
                        }
                    }
                    chatAdapter.messages = items;
                    chatAdapter.notifyDataSetChanged();
                    chatInput.scrollToLatest();
                }
                break;
            }
            case 7: {
                TVLiveContentFragment fragment = (TVLiveContentFragment) (this.fragment);
                TvSchedule tvSchedule = (TvSchedule) object;
                int defaultValue = TVLiveContentFragment.NO_VALUE;
                {
                    if (tvSchedule != null) {
                        ScheduleBottomSheet sheet = fragment.scheduleBottomSheet;
                        // The target text starts as the current time, formatted by CalendarUtil
                        // with pattern code 14. It is replaced by the host's schedule item time
                        // text when one exists. This target picks both the selected tab and the
                        // channel data below.
                        String displayName = CalendarUtil.format2(Calendar.getInstance(), 14);
                        ScheduleItem scheduleItem = sheet.host.getScheduleItem();
                        if (scheduleItem != null) {
                            displayName = scheduleItem.getTimeText();
                        }
                        TabLayout tabLayout = (TabLayout) sheet.binding.tabLayout;
                        // Tabs are rebuilt from scratch on every emission. A null channel list
                        // yields no tabs and leaves index at 0.
                        tabLayout.removeAllTabs();
                        ArrayList<ChannelSchedule> channelSchedule = tvSchedule.channels;
                        int size = channelSchedule != null ? channelSchedule.size() : 0;
                        int index = 0;
                        for (int i = 0; i < size; i++) {
                            ChannelSchedule schedule = channelSchedule.get(i);
                            // Entries whose date cannot be parsed get no tab and are not matched
                            // below, so the index always refers to a tab actually built.
                            Calendar calendar = schedule != null ? CalendarUtil.parseCalendar(schedule.getSpecifiedDate(), 7) : null;
                            if (calendar != null) {
                                TabLayout.Tab tab = tabLayout.newTab();
                                String date = CalendarUtil.format2(calendar, 4);
                                String week;
                                if (sheet.context == null) {
                                    week = "";
                                } else {
                                    String[] weak = sheet.context.getResources().
                                            getStringArray(R.array.weak_of_date);
                                    // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so
                                    // subtracting 1 gives an index from 0 to 6; for example,
                                    // Monday 2 gives index 1. The weak_of_date array therefore
                                    // needs at least seven entries, and the clamp keeps the index
                                    // at 0 or above.
                                    int pos = calendar.get(Calendar.DAY_OF_WEEK);
                                    pos = pos - 1 < 0 ? 0 : pos - 1;
                                    week = weak[pos];
                                }
                                tab.setText(String.format(Locale.getDefault(), "%s(%s)", date, week));
                                // The count is 0 only for the first tab added, so only that tab is
                                // marked selected. Each tab reads as date(week), with the date
                                // formatted by pattern code 4.
                                tabLayout.addTab(tab, tabLayout.getTabCount() == 0);
                            }
                            String key = schedule != null ? schedule.getDateKey() : null;
                            // The last parsed entry whose date key equals the target text,
                            // ignoring case, sets the index. For example, with three parsed
                            // entries where the second matches, two tabs exist at that point, so
                            // index becomes 1. With no match, index stays 0.
                            if (calendar != null && key.compareToIgnoreCase(displayName) == 0) {
                                index = tabLayout.getTabCount() - 1;
                            }
                        }
                        // The sheet list is filled by looking up the target text, not the selected
                        // tab's own entry.
                        sheet.selectTab(index);
                        sheet.adapter.setData(tvSchedule.getChannelByName(displayName));
                        fragment.binding.rvProgramSchedule.setVisibility(View.VISIBLE);
                        if (fragment.viewModel.scheduleOpened) {
                            BottomSheetBehavior behavior = fragment.scheduleBottomSheet.behavior;
                            // 3 is BottomSheetBehavior.STATE_EXPANDED. When the view model marks
                            // the schedule as opened, the sheet is expanded again after the
                            // refresh, and left alone if it is already expanded.
                            if (behavior.getState() != 3) {
                                behavior.setState(3);
                            }
                        }
                    }
                }
                break;
            }
            case 8: {
                InfoBottomSheetScriptureFragment fragment = (InfoBottomSheetScriptureFragment) (this.fragment);
                InfoItem infoItem = (InfoItem) object;
                {
                    // Every emission clears the scripture adapter's info and redraws the list. The
                    // emitted item itself is not read.
                    fragment.info = null;
                    fragment.scriptureAdapter.notifyDataSetChanged();
                }
                break;
            }
            case 9: {
                VideoContentFragment fragment = (VideoContentFragment) (this.fragment);
                EpisodePlaylist episodePlaylist = (EpisodePlaylist) object;
                int defaultValue = VideoContentFragment.DEFAULT_INDEX;
                {
                    // Requires a context and a playlist. The page and the sheet both show the
                    // title as the localized playlist title, a dash, and the playlist name. The
                    // sheet stores the playlist object before its adapter is notified.
                    if (fragment.getContext() != null && episodePlaylist != null) {
                        ((LinearLayout) fragment.binding.llPlaylist).setVisibility(View.VISIBLE);
                        ((TextView) fragment.binding.tvPlaylistTitle).setText(String.format(Locale.getDefault(), "%s - %s",
                                fragment.getString(R.string.video_content_playlist_title), episodePlaylist.getName()));
                        PlaylistBottomSheet sheet = fragment.playlistSheet;
                        sheet.playlist = episodePlaylist;
                        ((TextView) sheet.binding.tvPlaylistTitle).setText(String.format("%s - %s",
                                sheet.context.getString(R.string.video_content_playlist_title), episodePlaylist.getName()));
                        ((TextView) sheet.binding.tvPlaylistTitle).postDelayed(new VideoContentRefresh(sheet), 5000);
                        // The description icon is shown only for a non-empty description. The 5000
                        // ms VideoContentRefresh posted just above runs on the sheet's title view.
                        if (TextUtils.isEmpty(episodePlaylist.getDescription())) {
                            sheet.binding.ivDesc.setVisibility(View.GONE);
                        } else {
                            sheet.binding.ivDesc.setVisibility(View.VISIBLE);
                        }
                        sheet.adapter.notifyDataSetChanged();
                    }
                }
                break;
            }
            case 10: {
                FavoriteVideoFragment fragment = (FavoriteVideoFragment) (this.fragment);
                Boolean isLoading = (Boolean) object;
                int defaultValue = FavoriteVideoFragment.DEFAULT_VALUE;
                {
                    if (isLoading) {
                        fragment.showLoadingDialog();
                    } else {
                        fragment.dismissLoadingDialog();
                    }
                }
                break;
            }
            case 11: {
                MyPlaylistContentFragment fragment = (MyPlaylistContentFragment) (this.fragment);
                Boolean isLoading = (Boolean) object;
                {
                    if (isLoading) {
                        fragment.showLoadingDialog();
                    } else {
                        fragment.dismissLoadingDialog();
                    }
                }
                break;
            }
            case 12: {
                MyPlaylistFragment fragment = (MyPlaylistFragment) (this.fragment);
                ArrayList uiData = (ArrayList) object;
                int defaultValue = MyPlaylistFragment.DEFAULT_VALUE;
                {
                    // No data yet: neither the list nor the empty view is shown
                    if (uiData == null) {
                        ((RecyclerView) fragment.binding.rvContent).setVisibility(View.GONE);
                        ((RelativeLayout) fragment.binding.rlNoData).setVisibility(View.GONE);
                    } else if (uiData.size() == 0) {
                        ((RelativeLayout) fragment.binding.rlNoData).setVisibility(View.VISIBLE);
                        ((RecyclerView) fragment.binding.rvContent).setVisibility(View.GONE);
                    } else {
                        ((RelativeLayout) fragment.binding.rlNoData).setVisibility(View.GONE);
                        ((RecyclerView) fragment.binding.rvContent).setVisibility(View.VISIBLE);
                        // Only a non-empty list reaches the adapter. An empty list shows the
                        // no-data view but leaves the adapter's previous items in place behind the
                        // hidden list.
                        fragment.adapter.items = uiData;
                        fragment.adapter.notifyDataSetChanged();
                    }
                }
                break;
            }
            case 13: {
                SortVideoFragment fragment = (SortVideoFragment) (this.fragment);
                ProgramInfo info = (ProgramInfo) object;
                int defaultValue = SortVideoFragment.DEFAULT_VALUE;
                {
                    // A null program info leaves the toolbar title unchanged.
                    if (info != null) {
                        fragment.setToolbarTitleText(info.getName());
                    }
                }
                break;
            }
            case 14: {
                ProblemListFragment fragment = (ProblemListFragment) (this.fragment);
                String error = (String) object;
                int defaultValue = ProblemListFragment.DEFAULT_VALUE;
                {
                    // The error goes to showAlertDialog unfiltered, together with the fragment's
                    // resetDialog. Kinds 0, 21 and 25 instead skip null or empty text; here, how
                    // empty text is handled rests on showAlertDialog.
                    fragment.showAlertDialog(error, fragment.resetDialog);
                }
                break;
            }
            case 15: {
                ProblemContentFragment fragment = (ProblemContentFragment) (this.fragment);
                String error = (String) object;
                int defaultValue = ProblemContentFragment.DEFAULT_VALUE;
                {
                    // Same unfiltered alert as kind 14, on this host's own resetDialog.
                    fragment.showAlertDialog(error, fragment.resetDialog);
                }
                break;
            }
            case 16: {
                // ScanFragment is out of the build (ScanActivity hosts ScanNewFragment): nothing to do.
                break;
            }
            case 17: {
                ScanNewFragment fragment = (ScanNewFragment) (this.fragment);
                Boolean isLoading = (Boolean) object;
                String[] defaultValue = ScanNewFragment.CAMERA_PERMISSIONS;
                {
                    if (isLoading) {
                        fragment.showLoadingDialog();
                    } else {
                        fragment.dismissLoadingDialog();
                    }
                }
                break;
            }
            case 18: {
                ChangePwdFragment fragment = (ChangePwdFragment) (this.fragment);
                // Kinds 18 to 20 pass the emitted string straight to one input view's showError,
                // so handling of null or empty text rests on that view.
                fragment.binding.civOldPwd.showError((String) object);
                break;
            }
            case 19: {
                SetPhoneStep1Fragment fragment = (SetPhoneStep1Fragment) (this.fragment);
                fragment.binding.civPhone.showError((String) object);
                break;
            }
            case 20: {
                SetPhoneStep2Fragment fragment = (SetPhoneStep2Fragment) (this.fragment);
                ((CustomInputView) fragment.binding.civVerify).showError((String) object);
                break;
            }
            case 21: {
                WatchedChannelFragment fragment = (WatchedChannelFragment) (this.fragment);
                String error = (String) object;
                int defaultValue = WatchedChannelFragment.DEFAULT_VALUE;
                {
                    if (!TextUtils.isEmpty(error)) {
                        // Same empty-skipping alert as kind 0.
                        AlertDialogs.showMessage(fragment.getActivity(), error);
                    }
                }
                break;
            }
            case 22: {
                WatchedVideoFragment fragment = (WatchedVideoFragment) (this.fragment);
                ContentList list = (ContentList) object;
                WatchedVideoFragment.VideoAdapter adapter = fragment.adapter;
                // The emitted list replaces the adapter's videos as is, null included, and the
                // whole list is redrawn.
                adapter.videos = list;
                adapter.notifyDataSetChanged();
                break;
            }
            case 23: {
                ProgramAllFragment fragment = (ProgramAllFragment) (this.fragment);
                ProgramNodeList newVideo = (ProgramNodeList) object;
                int defaultValue = ProgramAllFragment.DEFAULT_VALUE;
                {
                    // A null list counts as zero items. With one or more items, the new-arrivals
                    // section is shown and bound with its title, the list and a PhoneCheckCallback
                    // built from the fragment and 21. Otherwise the section is hidden.
                    int newCount = newVideo != null ? newVideo.size() : 0;
                    if (newCount > 0) {
                        ((HomeCardListView) fragment.binding.vNewArrivalEpisodes).setVisibility(View.VISIBLE);
                        ((HomeCardListView) fragment.binding.vNewArrivalEpisodes).bindVideoSection(fragment.getString(R.string.program_new_video_title), newVideo,
                                new PhoneCheckCallback(fragment, 21));
                    } else {
                        ((HomeCardListView) fragment.binding.vNewArrivalEpisodes).setVisibility(View.GONE);
                    }
                }
                break;
            }
            case 24: {
                ProgramCategoryFragment fragment = (ProgramCategoryFragment) (this.fragment);
                HashMap nodeMap = (HashMap) object;
                int defaultValue = ProgramCategoryFragment.DEFAULT_VALUE;
                {
                    // The adapter changes only when the map holds an entry for this fragment's
                    // categoryId. A map without that key keeps the previously shown nodes, while a
                    // key mapped to null hands null to the adapter.
                    if (nodeMap != null && nodeMap.containsKey(fragment.categoryId)) {
                        NodeList nodes = (NodeList) nodeMap.get(fragment.categoryId);
                        fragment.adapter.nodes = nodes;
                        fragment.adapter.notifyDataSetChanged();
                    }
                }
                break;
            }
            case 25: {
                ProgramFragment fragment = (ProgramFragment) (this.fragment);
                String error = (String) object;
                int defaultValue = ProgramFragment.DEFAULT_VALUE;
                {
                    if (!TextUtils.isEmpty(error)) {
                        AlertDialogs.showMessage(fragment.getActivity(), error);
                    }
                }
                break;
            }
            case 26: {
                ProgramContentFragment fragment = (ProgramContentFragment) (this.fragment);
                Boolean isLoading = (Boolean) object;
                int defaultValue = ProgramContentFragment.DEFAULT_FLAG;
                {
                    if (isLoading) {
                        fragment.showLoadingDialog();
                    } else {
                        fragment.dismissLoadingDialog();
                    }
                }
                break;
            }
            case 27: {
                LoginFragment fragment = (LoginFragment) (this.fragment);
                Boolean isLoading = (Boolean) object;
                int defaultValue = LoginFragment.defaultValue;
                {
                    if (isLoading) {
                        fragment.showLoadingDialog();
                    } else {
                        fragment.dismissLoadingDialog();
                    }
                }
                break;
            }
            case 28: {
                RegisterStep1EmailFragment fragment = (RegisterStep1EmailFragment) (this.fragment);
                Boolean isLoading = (Boolean) object;
                int defaultValue = RegisterStep1EmailFragment.DEFAULT_STEP;
                {
                    if (isLoading) {
                        fragment.showLoadingDialog();
                    } else {
                        fragment.dismissLoadingDialog();
                    }
                }
                break;
            }
            default: {
                RegisterStep1Fragment fragment = (RegisterStep1Fragment) (this.fragment);
                ArrayList tabs = (ArrayList) object;
                // Any kind not handled above ends up here, so the host must then be a
                // RegisterStep1Fragment. The list goes to the step view as is.
                fragment.binding.stepView.setStepInfo(tabs);
            }
        }
    }
}
