/*
 * Turns LiveData emissions into UI updates for many fragment screens, with the integer given at
 * construction picking which branch of onChanged runs. Each branch casts the stored fragment and
 * the emitted value to the types that branch expects. It then updates views, adapters, dialogs or
 * view-model state on that fragment. Nothing checks that the kind and the fragment class belong
 * together, so a mismatch surfaces as a ClassCastException when the first value arrives. The
 * observer keeps no state beyond its two final fields; per-screen state such as pending flags and
 * selected nodes lives on the fragments themselves.
 */
package app.navigation;

import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.goodtv.tv.R;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayout;
import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.base.ContainerFragment;
import com.midero.goodtv.ui.common.CustomCancelBtn;
import com.midero.goodtv.ui.common.CustomInputView;
import com.midero.goodtv.ui.common.stepview.Step3View;
import com.midero.goodtv.ui.common.tagview.CustomTagView;
import com.midero.goodtv.ui.forgetpwd.step1.ForgetPwdStep1EmailFragment;
import com.midero.goodtv.ui.forgetpwd.step1.ForgetPwdStep1Fragment;
import com.midero.goodtv.ui.forgetpwd.step1.ForgetPwdStep1PhoneFragment;
import com.midero.goodtv.ui.forgetpwd.step2.ForgetPwdStep2Fragment;
import com.midero.goodtv.ui.home.channel.ChannelFragment;
import com.midero.goodtv.ui.home.channel.ChannelRecommandFragment;
import com.midero.goodtv.ui.home.home.playcontent.networkcontent.NetworkContentAdapter;
import com.midero.goodtv.ui.home.home.playcontent.networkcontent.NetworkContentFragment;
import com.midero.goodtv.ui.home.home.playcontent.networklivecontent.ChatInputController;
import com.midero.goodtv.ui.home.home.playcontent.networklivecontent.NetworkLiveContentFragment;
import com.midero.goodtv.ui.home.home.playcontent.tvlivecontent.ScheduleBottomSheet;
import com.midero.goodtv.ui.home.home.playcontent.tvlivecontent.TVLiveContentFragment;
import com.midero.goodtv.ui.home.home.playcontent.tvlivecontent.TvLiveTabsSource;
import com.midero.goodtv.ui.home.home.playcontent.videocontent.InfoBottomSheetDetailFragment;
import com.midero.goodtv.ui.home.home.subview.HomeCardListView;
import com.midero.goodtv.ui.home.member.favoritevideo.FavoriteVideoFragment;
import com.midero.goodtv.ui.home.member.myplaylist.MyPlaylistFragment;
import com.midero.goodtv.ui.home.member.myplaylist.SortVideoFragment;
import com.midero.goodtv.ui.home.member.problemlist.ProblemListFragment;
import com.midero.goodtv.ui.home.member.problemlist.problemcontent.ProblemContentFragment;
import com.midero.goodtv.ui.home.member.scan.ScanNewFragment;
import com.midero.goodtv.ui.home.member.setting.setphone.SetPhoneStep1Fragment;
import com.midero.goodtv.ui.home.member.watchedchannel.WatchedChannelFragment;
import com.midero.goodtv.ui.home.member.watchedvideo.WatchedVideoFragment;
import com.midero.goodtv.ui.home.program.ProgramAllFragment;
import com.midero.goodtv.ui.home.program.ProgramFragment;
import com.midero.goodtv.ui.home.program.programcontent.ProgramContentFragment;
import com.midero.goodtv.ui.home.program.programcontent.ProgramNodeFragment;
import com.midero.goodtv.ui.register.step1.RegisterStep1Fragment;
import com.midero.goodtv.ui.register.step3.RegisterStep3Fragment;
import com.midero.goodtv.ui.search.SearchFragment;
import com.midero.goodtv.ui.search.advancedfilter.AdvancedFilterFragment;
import com.midero.goodtv.ui.search.scripture.ScriptureSearchFragment;
import com.midero.goodtv.ui.search.topic.result.TopicResultFragment;
import com.midero.goodtv.ui.search.topic.resultepisode.TopicResultEpisodeFragment;

import app.api.ChannelCollection;
import app.api.ChannelGroup;
import app.api.ChannelGuide;
import app.api.ChannelSchedule;
import app.api.CategoryList;
import app.api.Comment;
import app.api.Content;
import app.api.MediaItem;
import app.api.MessageList;
import app.api.Playlist;
import app.api.ProgramGroup;
import app.api.ScheduleEntry;
import app.api.SelectableOption;
import app.api.TvSchedule;

import com.midero.goodtv.manager.ChannelDataManager;
import app.common.AlertDialogs;
import ui.livecontent.actions.LiveContentRefresher;
import ui.livecontent.actions.LiveInfoRefresher;
import ui.livecontent.actions.TagClickListener;
import com.midero.goodtv.util.FAUtil;
import player.model.NetworkContentResult;
import player.model.ScheduleItem;
import player.model.TvLiveRequest;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Observer shared by many fragments; {@code kind} selects which fragment update runs.
 */
public final class FragmentUpdateObserver implements Observer {
    /**
     * Branch selector, fixed at construction: values 0 to 28 pick a numbered case, and every other
     * value falls to the default branch, which treats the fragment as a
     * TopicResultEpisodeFragment.
     */
    public final int kind;
    /**
     * Fragment that the chosen branch updates; each branch casts it to one concrete class, so it
     * must be the class that kind's case expects or the cast throws ClassCastException.
     */
    public final BaseFragment fragment;

    /**
     * Pairs a fragment with the branch that will update it; the pairing is stored as given, so a
     * wrong combination only shows up when the observed value first changes.
     */
    public FragmentUpdateObserver(BaseFragment baseFragment, int i) {
        this.kind = i;
        this.fragment = baseFragment;
    }

    @Override
    public final void onChanged(Object value) {
        // Each case casts both the fragment and the emitted value; the value type must match what
        // the observed data emits, since a different type fails the cast at runtime rather than at
        // compile time.
        switch (this.kind) {
            case 0:
                ContainerFragment containerFragment = (ContainerFragment) this.fragment;
                Boolean containerChanged = (Boolean) value;
                int rootIndex = ContainerFragment.ROOT_INDEX;
                // Every emission, whatever its Boolean value, sends message 3 to the container's
                // handler and then resets to the root tab, in that order.
                containerFragment.handler.sendEmptyMessage(3);
                containerFragment.resetToRootTab();
                return;
            // The emitted String becomes the error text on the email input view as given; no empty
            // check is made at this level.
            case 1:
                ((CustomInputView) ((ForgetPwdStep1EmailFragment) this.fragment).binding.civEmail).showError((String) value);
                return;
            // Cases 2 and 4 both hand the emitted list unchanged to their step view as step info.
            case 2:
                ((Step3View) ((ForgetPwdStep1Fragment) this.fragment).binding.stepView).setStepInfo((ArrayList) value);
                return;
            case 3:
                ForgetPwdStep1PhoneFragment forgetPwdStep1PhoneFragment = (ForgetPwdStep1PhoneFragment) this.fragment;
                String phoneMessage = (String) value;
                int initialIndex = ForgetPwdStep1PhoneFragment.INITIAL_INDEX;
                forgetPwdStep1PhoneFragment.getClass();
                // Null or empty messages are ignored, so clearing the observed message to null or
                // "" never opens a dialog; any other text is shown in a message dialog on the
                // fragment's activity.
                if (TextUtils.isEmpty(phoneMessage)) {
                    return;
                }
                AlertDialogs.showMessage(forgetPwdStep1PhoneFragment.getActivity(), phoneMessage);
                return;
            case 4:
                ((Step3View) ((ForgetPwdStep2Fragment) this.fragment).binding.stepView).setStepInfo((ArrayList) value);
                return;
            case 5:
                ChannelFragment channelFragment = (ChannelFragment) this.fragment;
                String channelMessage = (String) value;
                int defaultTabIndex = ChannelFragment.DEFAULT_TAB_INDEX;
                channelFragment.getClass();
                // Same rule as the phone step: only non-empty text reaches showMessage.
                if (TextUtils.isEmpty(channelMessage)) {
                    return;
                }
                AlertDialogs.showMessage(channelFragment.getActivity(), channelMessage);
                return;
            case 6:
                ChannelRecommandFragment channelRecommandFragment = (ChannelRecommandFragment) this.fragment;
                ArrayList tags = (ArrayList) value;
                ChannelRecommandFragment.RecommandTagAdapter recommandTagAdapter = channelRecommandFragment.tagAdapter;
                // The adapter's list field now refers to the emitted list itself, and every row is
                // redrawn through notifyDataSetChanged.
                recommandTagAdapter.items = tags;
                recommandTagAdapter.notifyDataSetChanged();
                return;
            case 7:
                NetworkContentFragment networkContentFragment = (NetworkContentFragment) this.fragment;
                NetworkContentResult networkContentResult = (NetworkContentResult) value;
                int networkContentDefault = NetworkContentFragment.DEFAULT_INDEX;
                // Emissions that arrive while the fragment has no context are dropped, so neither
                // the views nor the adapter change.
                if (networkContentFragment.getContext() != null) {
                    ((RecyclerView) networkContentFragment.binding.rvEpisode).setVisibility(8);
                    ((LinearLayout) networkContentFragment.binding.llExtend).setVisibility(8);
                    // channelCount and channelCollection stay 0 and null unless a category for the
                    // channel is found, which hides the channel list and empties the adapter.
                    int channelCount = 0;
                    ChannelCollection channelCollection = null;
                    if (networkContentResult != null) {
                        // A fresh ChannelGuide is parsed from the manager's channel data string on
                        // every emission; without channel data the guide is null and the category
                        // lookup is skipped.
                        ChannelGuide channelGuide = ChannelDataManager.getInstance().getChannelData() != null ? new ChannelGuide(ChannelDataManager.getInstance().getChannelData().toString()) : null;
                        ChannelGroup channelGroup = channelGuide != null ? channelGuide.getCategoryForChannel(networkContentResult.channelId) : null;
                        if (channelGroup != null) {
                            // The category header shows the network_content_more_title resource
                            // filled with the category's name.
                            networkContentFragment.channelHeaderBinding.tvChannelCategory.setText(networkContentFragment.getString(R.string.network_content_more_title, channelGroup.getName()));
                            // The collection comes from getChannelsExcept with the category id and
                            // the current channel id. Its size decides the list's visibility
                            // below: for example, 4 channels give channelCount 4 and the list is
                            // shown (0 is View.VISIBLE, 8 is View.GONE).
                            channelCollection = channelGuide.getChannelsExcept(channelGroup.getId(), networkContentResult.channelId);
                            channelCount = channelCollection.size();
                        }
                    }
                    if (channelCount > 0) {
                        networkContentFragment.binding.rvChannels.setVisibility(0);
                    } else {
                        networkContentFragment.binding.rvChannels.setVisibility(8);
                    }
                    NetworkContentAdapter networkContentAdapter = networkContentFragment.channelAdapter;
                    // The adapter receives null when there was no result or no category, which
                    // matches the hidden list.
                    networkContentAdapter.channels = channelCollection;
                    networkContentAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 8:
                NetworkLiveContentFragment networkLiveContentFragment = (NetworkLiveContentFragment) this.fragment;
                Playlist playlist = (Playlist) value;
                int liveDefault = NetworkLiveContentFragment.DEFAULT_VALUE;
                // Runs only when the fragment is attached and the playlist is non-null; otherwise
                // the emission changes nothing.
                if (!(networkLiveContentFragment.getContext() == null || playlist == null)) {
                    // The fragment header and the chat sheet both show the same
                    // network_live_content_title text built from the playlist name.
                    networkLiveContentFragment.chatHeaderBinding.tvChannelTitle.setText(networkLiveContentFragment.getString(R.string.network_live_content_title, playlist.getName()));
                    // Each refresher is posted to run 5000 ms later on its title view. Every
                    // emission posts a new pair, so several quick emissions queue several
                    // refreshes.
                    networkLiveContentFragment.chatHeaderBinding.tvChannelTitle.postDelayed(new LiveContentRefresher(networkLiveContentFragment), 5000);
                    ChatInputController chatInputController = networkLiveContentFragment.chatSheet;
                    ((TextView) chatInputController.binding.tvChannelTitle).setText(chatInputController.context.getString(R.string.network_live_content_title, playlist.getName()));
                    ((TextView) chatInputController.binding.tvChannelTitle).postDelayed(new LiveInfoRefresher(chatInputController), 5000);
                    // The extend count drives both the tag layout's visibility and the number of
                    // tags built below.
                    int extendCount = playlist.getExtendCount();
                    // The tag layout is shown when the playlist has extends and hidden when it
                    // has none.
                    if (extendCount > 0) {
                        ((LinearLayout) networkLiveContentFragment.viewBinding.llExtend).setVisibility(0);
                    } else {
                        ((LinearLayout) networkLiveContentFragment.viewBinding.llExtend).setVisibility(8);
                    }
                    ((FlexboxLayout) networkLiveContentFragment.viewBinding.tagContainer).removeAllViews();
                    // The tag container was emptied just before this loop, so repeated emissions
                    // do not stack duplicate tags. Each tag gets its index and a listener holding
                    // the fragment and this playlist.
                    for (int tagIndex = 0; tagIndex < extendCount; tagIndex++) {
                        Content extend = playlist.getExtend(tagIndex);
                        CustomTagView customTagView = new CustomTagView(networkLiveContentFragment.getContext());
                        customTagView.setStyle(7);
                        customTagView.bind(tagIndex, extend.getDisplayName(), new TagClickListener(networkLiveContentFragment, playlist));
                        ((FlexboxLayout) networkLiveContentFragment.viewBinding.tagContainer).addView(customTagView);
                    }
                    // The screen view is logged only for a non-empty title.
                    String titleText = networkLiveContentFragment.getTitleText();
                    if (!TextUtils.isEmpty(titleText)) {
                        FAUtil.logScreenView(titleText, networkLiveContentFragment.getClass());
                        return;
                    }
                    return;
                }
                return;
            case 9:
                TVLiveContentFragment tVLiveContentFragment = (TVLiveContentFragment) this.fragment;
                ScheduleItem scheduleItem = (ScheduleItem) value;
                // A null item only sets pendingFlag. The next non-null item then logs the screen
                // view once and clears the flag again.
                if (scheduleItem == null) {
                    tVLiveContentFragment.pendingFlag = true;
                    return;
                }
                ScheduleBottomSheet scheduleBottomSheet = tVLiveContentFragment.scheduleBottomSheet;
                scheduleBottomSheet.getClass();
                // The back-to-live button is hidden when the item is the same episode and shown
                // otherwise.
                if (scheduleItem.isSameEpisode()) {
                    ((CustomCancelBtn) scheduleBottomSheet.binding.btnBackLive).setVisibility(8);
                } else {
                    ((CustomCancelBtn) scheduleBottomSheet.binding.btnBackLive).setVisibility(0);
                }
                scheduleItem.getTimeText();
                // The full start's date key (format 11 to 14) is compared with each tab's date
                // key; safeSubstring gives "" for what it can't convert.
                String selectedTime = safeSubstring(scheduleItem.otherItem.getFullStart(), 11, 14);
                // The host may be null; then no schedule is read and tab syncing is skipped.
                // Otherwise the schedule is taken from the host's fragment view model.
                ScheduleBottomSheet.ScheduleHost scheduleHost = scheduleBottomSheet.host;
                TvSchedule tvSchedule = scheduleHost != null ? ((TvLiveTabsSource) scheduleHost).fragment.viewModel.tvScheduleLiveData.getValue() : null;
                // The label is converted the same way as the full start; an empty result makes the
                // tab-sync condition below pass on its own.
                String labelTime = safeSubstring(scheduleItem.label, 11, 14);
                ArrayList<ChannelSchedule> channelSchedules = tvSchedule != null ? tvSchedule.channels : null;
                if (channelSchedules != null) {
                    int size = channelSchedules.size();
                    // getSelectedTabPosition gives -1 when no tab is selected. The bounds check
                    // also covers a selected tab beyond the last schedule.
                    int selectedTabPosition = ((TabLayout) scheduleBottomSheet.binding.tabLayout).getSelectedTabPosition();
                    if (selectedTabPosition >= 0 && selectedTabPosition < channelSchedules.size()) {
                        ChannelSchedule channelSchedule = channelSchedules.get(selectedTabPosition);
                        String dateKey = channelSchedule != null ? channelSchedule.getDateKey() : "";
                        // Syncing runs when the label yields no date, or when the selected tab
                        // already matches either converted key. Example: the selected tab's key
                        // equals labelTime, so the search starts. A non-empty labelTime that
                        // matches neither key leaves the tabs as they are.
                        if (TextUtils.isEmpty(labelTime) || dateKey.compareToIgnoreCase(selectedTime) == 0 || dateKey.compareToIgnoreCase(labelTime) == 0) {
                            // The first tab whose key equals the start's key, ignoring case, wins:
                            // it is selected, its schedule is loaded into the adapter, and the
                            // outer loop stops.
                            for (int tabIndex = 0; tabIndex < size; tabIndex++) {
                                ChannelSchedule tabSchedule = channelSchedules.get(tabIndex);
                                if (tabSchedule != null && tabSchedule.getDateKey().compareToIgnoreCase(selectedTime) == 0) {
                                    scheduleBottomSheet.selectTab(tabIndex);
                                    scheduleBottomSheet.adapter.setData(tabSchedule);
                                    ScheduleBottomSheet.ScheduleAdapter scheduleAdapter = scheduleBottomSheet.adapter;
                                    int itemCount = scheduleAdapter.getItemCount();
                                    int position = 0;
                                    // Linear scan for the row whose full start equals the item's
                                    // full start, ignoring case. With no match, position falls
                                    // back to 0 and the list scrolls to the top. Example: 5 rows
                                    // with a match at index 3 scroll to row 3.
                                    while (true) {
                                        if (position >= itemCount) {
                                            position = 0;
                                            break;
                                        } else if (scheduleAdapter.items.get(position).getFullStart().compareToIgnoreCase(scheduleItem.otherItem.getFullStart()) == 0) {
                                            break;
                                        } else {
                                            position++;
                                        }
                                    }
                                    ((RecyclerView) scheduleBottomSheet.binding.rvSchedules).scrollToPosition(position);
                                    break;
                                }
                            }
                        }
                    }
                }
                // The item's time text serves as the channel name to look up in the fragment's own
                // schedule, read independently of the host's copy above.
                String timeText = scheduleItem.getTimeText();
                TvSchedule currentSchedule = tVLiveContentFragment.viewModel.tvScheduleLiveData.getValue();
                if (currentSchedule != null) {
                    ChannelSchedule channelByName = currentSchedule.getChannelByName(timeText);
                    TVLiveContentFragment.TvLiveContentAdapter tvLiveContentAdapter = tVLiveContentFragment.scheduleAdapter;
                    // The adapter takes the looked-up channel even when it is null, and its
                    // entries are then null as well.
                    tvLiveContentAdapter.channelSchedule = channelByName;
                    ArrayList<ScheduleEntry> programs = null;
                    if (channelByName != null) {
                        // loadPrograms runs before the programs field is read, so the adapter gets
                        // the loaded list.
                        channelByName.loadPrograms();
                        programs = channelByName.programs;
                    }
                    tvLiveContentAdapter.entries = programs;
                    tvLiveContentAdapter.notifyDataSetChanged();
                }
                ScheduleEntry scheduleEntry = scheduleItem.otherItem;
                if (scheduleEntry != null) {
                    // The program content area is hidden before request 7 goes out with the
                    // entry's node id and program name.
                    tVLiveContentFragment.binding.llProgramContent.setVisibility(8);
                    tVLiveContentFragment.viewModel.request(7, new TvLiveRequest(scheduleEntry.getNodeId(), scheduleEntry.getProgramName(), false));
                }
                // A flag left by an earlier null item is handled here: the screen view is logged,
                // then the flag is cleared so the log happens once.
                if (tVLiveContentFragment.pendingFlag) {
                    String liveTitle = tVLiveContentFragment.getTitleText();
                    if (!TextUtils.isEmpty(liveTitle)) {
                        FAUtil.logScreenView(liveTitle, tVLiveContentFragment.getClass());
                    }
                    tVLiveContentFragment.pendingFlag = false;
                    return;
                }
                return;
            case 10:
                InfoBottomSheetDetailFragment infoBottomSheetDetailFragment = (InfoBottomSheetDetailFragment) this.fragment;
                ProgramGroup programGroup = (ProgramGroup) value;
                int detailIndex = InfoBottomSheetDetailFragment.DEFAULT_INDEX;
                infoBottomSheetDetailFragment.getClass();
                if (programGroup != null) {
                    // Groups without episodes or series open the filter page instead of the program page
                    int showFilter = 1;
                    // A missing or JSON-null count counts as 0. Example: episodeCount 0 and
                    // seriesCount 2 sum to 2, so showFilter becomes 0 and the program page opens.
                    // With both counts absent the sum is 0 and the filter page opens for the
                    // group's nodeName.
                    if ((programGroup.json != null && !programGroup.json.isNull("episodeCount") ? programGroup.json.optInt("episodeCount", 0) : 0) + (programGroup.json != null && !programGroup.json.isNull("seriesCount") ? programGroup.json.optInt("seriesCount", 0) : 0) > 0) {
                        showFilter = 0;
                    }
                    // Whichever fragment is built goes to the view model's setFragment; a null
                    // group changes nothing.
                    infoBottomSheetDetailFragment.viewModel.setFragment(showFilter != 0 ? AdvancedFilterFragment.newInstance4(programGroup.nodeName) : ProgramContentFragment.newProgramInstance(programGroup.getName(), programGroup.getNodeId()));
                    return;
                }
                return;
            case 11:
                FavoriteVideoFragment favoriteVideoFragment = (FavoriteVideoFragment) this.fragment;
                String favoriteMessage = (String) value;
                int favoriteDefault = FavoriteVideoFragment.DEFAULT_VALUE;
                favoriteVideoFragment.getClass();
                // Same empty-message rule as the other message cases: only non-empty text opens a
                // dialog.
                if (TextUtils.isEmpty(favoriteMessage)) {
                    return;
                }
                AlertDialogs.showMessage(favoriteVideoFragment.getActivity(), favoriteMessage);
                return;
            case 12:
                MyPlaylistFragment myPlaylistFragment = (MyPlaylistFragment) this.fragment;
                Boolean playlistLoading = (Boolean) value;
                int playlistDefault = MyPlaylistFragment.DEFAULT_VALUE;
                myPlaylistFragment.getClass();
                // Expects a non-null Boolean: true shows the loading dialog and false dismisses
                // it, while unboxing a null value throws NullPointerException.
                if (playlistLoading.booleanValue()) {
                    myPlaylistFragment.showLoadingDialog();
                    return;
                } else {
                    myPlaylistFragment.dismissLoadingDialog();
                    return;
                }
            case 13:
                SortVideoFragment sortVideoFragment = (SortVideoFragment) this.fragment;
                Boolean sortLoading = (Boolean) value;
                int sortDefault = SortVideoFragment.DEFAULT_VALUE;
                sortVideoFragment.getClass();
                // Same loading toggle as the playlist screen, with the same non-null requirement.
                if (sortLoading.booleanValue()) {
                    sortVideoFragment.showLoadingDialog();
                    return;
                } else {
                    sortVideoFragment.dismissLoadingDialog();
                    return;
                }
            case 14:
                ProblemListFragment problemListFragment = (ProblemListFragment) this.fragment;
                MessageList messageList = (MessageList) value;
                int problemDefault = ProblemListFragment.DEFAULT_VALUE;
                problemListFragment.getClass();
                // A null list, or one with no items, shows the no-data layout instead of the list.
                // The adapter still receives the list as emitted, null included.
                if (messageList == null || messageList.size() <= 0) {
                    ((RecyclerView) problemListFragment.binding.rvContent).setVisibility(8);
                    ((RelativeLayout) problemListFragment.binding.rlNoData).setVisibility(0);
                } else {
                    ((RecyclerView) problemListFragment.binding.rvContent).setVisibility(0);
                    ((RelativeLayout) problemListFragment.binding.rlNoData).setVisibility(8);
                }
                ProblemListFragment.ProblemListAdapter problemListAdapter = problemListFragment.adapter;
                problemListAdapter.list = messageList;
                problemListAdapter.notifyDataSetChanged();
                return;
            case 15:
                ProblemContentFragment problemContentFragment = (ProblemContentFragment) this.fragment;
                Comment comment = (Comment) value;
                ProblemContentFragment.ContentAdapter contentAdapter = problemContentFragment.adapter;
                // The adapter holds the single emitted comment, null included, and every row is
                // redrawn.
                contentAdapter.comment = comment;
                contentAdapter.notifyDataSetChanged();
                return;
            case 16:
                ScanNewFragment scanNewFragment = (ScanNewFragment) this.fragment;
                String scanMessage = (String) value;
                String[] permissions = ScanNewFragment.CAMERA_PERMISSIONS;
                scanNewFragment.getClass();
                // Empty scan messages are ignored; others open a dialog that uses the fragment's
                // rescan listener.
                if (TextUtils.isEmpty(scanMessage)) {
                    return;
                }
                AlertDialogs.showDialog(scanNewFragment.getActivity(), scanMessage, scanNewFragment.rescanDialogListener);
                return;
            case 17:
                SetPhoneStep1Fragment setPhoneStep1Fragment = (SetPhoneStep1Fragment) this.fragment;
                String setPhoneMessage = (String) value;
                int setPhoneDefault = SetPhoneStep1Fragment.DEFAULT_VALUE;
                setPhoneStep1Fragment.getClass();
                if (TextUtils.isEmpty(setPhoneMessage)) {
                    return;
                }
                AlertDialogs.showMessage(setPhoneStep1Fragment.getActivity(), setPhoneMessage);
                return;
            case 18:
                WatchedChannelFragment watchedChannelFragment = (WatchedChannelFragment) this.fragment;
                String watchedChannelMessage = (String) value;
                int watchedChannelDefault = WatchedChannelFragment.DEFAULT_VALUE;
                // The message goes straight to showAlertDialog with the fragment's reset dialog,
                // with no empty check at this level; cases 21 and 27 follow the same pattern.
                watchedChannelFragment.showAlertDialog(watchedChannelMessage, watchedChannelFragment.resetDialog);
                return;
            case 19:
                WatchedVideoFragment watchedVideoFragment = (WatchedVideoFragment) this.fragment;
                Boolean watchedLoading = (Boolean) value;
                int watchedVideoDefault = WatchedVideoFragment.DEFAULT_VALUE;
                watchedVideoFragment.getClass();
                // Same loading toggle as the other Boolean cases; a null value fails on unboxing.
                if (watchedLoading.booleanValue()) {
                    watchedVideoFragment.showLoadingDialog();
                    return;
                } else {
                    watchedVideoFragment.dismissLoadingDialog();
                    return;
                }
            case 20:
                ProgramAllFragment programAllFragment = (ProgramAllFragment) this.fragment;
                CategoryList categoryList = (CategoryList) value;
                LinearLayout cardContainer = (LinearLayout) programAllFragment.binding.llCategory;
                // The container and cardViews are cleared together, so after the loop both hold
                // the same cards in the same order. A null list gives count 0 and leaves both
                // empty.
                cardContainer.removeAllViews();
                programAllFragment.cardViews.clear();
                int count = categoryList != null ? categoryList.count() : 0;
                for (int categoryIndex = 0; categoryIndex < count; categoryIndex++) {
                    MediaItem category = categoryList.getCategory(categoryIndex);
                    HomeCardListView homeCardListView = new HomeCardListView(programAllFragment.getActivity());
                    String name = category.getName();
                    homeCardListView.title = name;
                    TextView textView = (TextView) homeCardListView.binding.tvContentTitle;
                    // A null or empty name is displayed as "", while title keeps the name exactly
                    // as returned.
                    if (TextUtils.isEmpty(name)) {
                        name = "";
                    }
                    textView.setText(name);
                    ((LinearLayout) homeCardListView.binding.llRoot).setVisibility(0);
                    // Each card's tag is its category id boxed as an Integer.
                    homeCardListView.setTag(Integer.valueOf(category.getId()));
                    programAllFragment.cardViews.add(homeCardListView);
                    cardContainer.addView(homeCardListView);
                }
                return;
            case 21:
                ProgramFragment programFragment = (ProgramFragment) this.fragment;
                String programMessage = (String) value;
                int programDefault = ProgramFragment.DEFAULT_VALUE;
                programFragment.showAlertDialog(programMessage, programFragment.resetDialog);
                return;
            case 22:
                ProgramContentFragment programContentFragment = (ProgramContentFragment) this.fragment;
                String programContentMessage = (String) value;
                int defaultFlag = ProgramContentFragment.DEFAULT_FLAG;
                programContentFragment.getClass();
                if (TextUtils.isEmpty(programContentMessage)) {
                    return;
                }
                AlertDialogs.showMessage(programContentFragment.getActivity(), programContentMessage);
                return;
            case 23:
                ProgramNodeFragment programNodeFragment = (ProgramNodeFragment) this.fragment;
                ProgramGroup selectedGroup = (ProgramGroup) value;
                // Only the first non-null group is taken; once selectedNode is set, later
                // emissions are ignored. A null emission leaves selectedNode null, hands the
                // adapter null nodes and still lets a later group through.
                if (programNodeFragment.selectedNode == null) {
                    programNodeFragment.selectedNode = selectedGroup;
                    ArrayList nodes = selectedGroup != null ? selectedGroup.getNodes() : null;
                    ProgramNodeFragment.NodeAdapter nodeAdapter = programNodeFragment.adapter;
                    nodeAdapter.nodes = nodes;
                    nodeAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 24:
                BaseFragment baseFragment = this.fragment;
                Boolean registerLoading = (Boolean) value;
                int registerDefault = RegisterStep1Fragment.DEFAULT_STEP;
                ((RegisterStep1Fragment) baseFragment).getClass();
                // Same loading toggle, applied through the BaseFragment methods after the
                // RegisterStep1Fragment cast.
                if (registerLoading.booleanValue()) {
                    baseFragment.showLoadingDialog();
                    return;
                } else {
                    baseFragment.dismissLoadingDialog();
                    return;
                }
            // The emitted String becomes the error text on the password-confirm input as given.
            case 25:
                ((RegisterStep3Fragment) this.fragment).binding.civPwdConfirm.showError((String) value);
                return;
            case 26:
                SearchFragment searchFragment = (SearchFragment) this.fragment;
                ArrayList records = (ArrayList) value;
                int searchDefault = SearchFragment.INITIAL_STATE;
                searchFragment.getClass();
                // No records, whether null or size 0, shows the no-record text and hides the
                // record area; the adapter still gets the list as emitted.
                if (records == null || records.size() == 0) {
                    ((TextView) searchFragment.binding.tvNoRecord).setVisibility(0);
                    searchFragment.binding.rlSearchRecord.setVisibility(8);
                } else {
                    ((TextView) searchFragment.binding.tvNoRecord).setVisibility(8);
                    searchFragment.binding.rlSearchRecord.setVisibility(0);
                }
                SearchFragment.RecordAdapter recordAdapter = searchFragment.recordAdapter;
                recordAdapter.items = records;
                recordAdapter.notifyDataSetChanged();
                return;
            case 27:
                ScriptureSearchFragment scriptureSearchFragment = (ScriptureSearchFragment) this.fragment;
                String scriptureMessage = (String) value;
                int scriptureDefault = ScriptureSearchFragment.DEFAULT_VALUE;
                scriptureSearchFragment.showAlertDialog(scriptureMessage, scriptureSearchFragment.resetDialog);
                return;
            case 28:
                TopicResultFragment topicResultFragment = (TopicResultFragment) this.fragment;
                SelectableOption selectableOption = (SelectableOption) value;
                int topicDefault = TopicResultFragment.DEFAULT_VALUE;
                topicResultFragment.getClass();
                // A null option gives "" and an empty tag label. Otherwise topic_result_tag_name
                // is formatted with the option's name in the default locale.
                String tagName = selectableOption != null ? String.format(Locale.getDefault(), topicResultFragment.getString(R.string.topic_result_tag_name), selectableOption.getName()) : "";
                if (TextUtils.isEmpty(tagName)) {
                    tagName = "";
                }
                topicResultFragment.binding.tvSearchTagName.setText(tagName);
                // As in the live content case, the screen view is logged only for a non-empty
                // title.
                String topicTitle = topicResultFragment.getTitleText();
                if (!TextUtils.isEmpty(topicTitle)) {
                    com.midero.goodtv.util.FAUtil.logScreenView(topicTitle, topicResultFragment.getClass());
                    return;
                }
                return;
            // Any kind outside 0 to 28 lands here and the fragment is cast to
            // TopicResultEpisodeFragment, so any other fragment class paired with such a kind
            // throws ClassCastException.
            default:
                BaseFragment episodeFragment = this.fragment;
                Boolean episodeLoading = (Boolean) value;
                int episodeDefault = TopicResultEpisodeFragment.DEFAULT_VALUE;
                ((TopicResultEpisodeFragment) episodeFragment).getClass();
                // Same loading toggle as the other Boolean cases, applied through the BaseFragment
                // methods.
                if (episodeLoading.booleanValue()) {
                    episodeFragment.showLoadingDialog();
                    return;
                } else {
                    episodeFragment.dismissLoadingDialog();
                    return;
                }
        }
    }

    /**
     * The characters from start up to end, cut short at the end of the string; a null or too
     * short string gives "".
     */
    /** Converts text from date format `from` to `to` (CalendarUtil), "" when it can't. */
    private static String safeSubstring(String text, int from, int to) {
        // Mapping null to "" lets callers pass the result to compareToIgnoreCase and
        // TextUtils.isEmpty without null checks; compareToIgnoreCase throws NullPointerException
        // on a null argument.
        String converted = com.midero.goodtv.util.CalendarUtil.convertDateFormat(text, from, to);
        return converted == null ? "" : converted;
    }
}
