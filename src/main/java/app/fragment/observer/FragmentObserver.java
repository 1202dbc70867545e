/*
 * Bridges LiveData emissions to fragment UI updates through one Observer type: each instance pairs
 * a BaseFragment with an integer kind, and onChanged switches on that kind to cast both the
 * fragment and the emitted value to the types that branch expects. Most branches follow a few
 * patterns: Boolean values toggle the fragment's loading dialog, String values appear as input
 * errors or alert messages, and list or model values are pushed into an adapter, followed by
 * notifyDataSetChanged, or bound into header views. Several branches log a screen view once the
 * fragment reports a non-empty title. Any kind without its own case, including negative ones, is
 * handled as a TopicResultListFragment.
 */
package app.fragment.observer;

import android.content.Context;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.api.CategoryList;
import app.api.ChannelCollection;
import app.api.ChannelGroup;
import app.api.ChannelGuide;
import app.api.ChapterInfo;
import app.api.ItemList;
import app.api.ProgramGroup;
import app.api.SelectableOption;
import app.api.Speaker;
import app.api.VodItem;
import app.goodtv.tv.R;
import com.midero.goodtv.databinding.FragmentProgramBinding;
import app.common.AlertDialogs;
import app.common.ImageLoader;
import com.midero.goodtv.manager.ChannelDataManager;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.makeramen.roundedimageview.RoundedImageView;
import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.common.CustomInputView;
import com.midero.goodtv.ui.common.tagview.CustomTagView;
import com.midero.goodtv.ui.forgetpwd.step1.ForgetPwdStep1EmailFragment;
import com.midero.goodtv.ui.forgetpwd.step1.ForgetPwdStep1Fragment;
import com.midero.goodtv.ui.forgetpwd.step1.ForgetPwdStep1PhoneFragment;
import com.midero.goodtv.ui.forgetpwd.step3.ForgetPwdStep3Fragment;
import com.midero.goodtv.ui.home.channel.ChannelCardAdapter;
import com.midero.goodtv.ui.home.channel.ChannelRecommandFragment;
import com.midero.goodtv.ui.home.home.playcontent.networkcontent.NetworkContentAdapter;
import com.midero.goodtv.ui.home.home.playcontent.networklivecontent.NetworkLiveContentFragment;
import com.midero.goodtv.ui.home.home.playcontent.videocontent.InfoBottomSheetDetailFragment;
import com.midero.goodtv.ui.home.member.favoritevideo.FavoriteVideoFragment;
import com.midero.goodtv.ui.home.member.myplaylist.MyPlaylistFragment;
import com.midero.goodtv.ui.home.member.problemlist.ProblemListFragment;
import com.midero.goodtv.ui.home.member.problemlist.problemcontent.ProblemContentFragment;
import com.midero.goodtv.ui.home.member.scan.ScanNewFragment;
import com.midero.goodtv.ui.home.member.watchedchannel.WatchedChannelFragment;
import com.midero.goodtv.ui.home.member.watchedvideo.WatchedVideoFragment;
import com.midero.goodtv.ui.home.program.ProgramFragment;
import com.midero.goodtv.ui.home.program.programcontent.ProgramEpisodeFragment;
import com.midero.goodtv.ui.register.step1.RegisterStep1PhoneFragment;
import com.midero.goodtv.ui.register.step3.RegisterStep3Fragment;
import com.midero.goodtv.ui.search.SearchFragment;
import com.midero.goodtv.ui.search.scripture.ScriptureSearchFragment;
import com.midero.goodtv.ui.search.scripture.resultepisode.GarraDexEpisodeFragment;
import com.midero.goodtv.ui.search.speaker.result.SpeakerResultFragment;
import com.midero.goodtv.ui.search.speaker.resultepisode.SpeakerResultEpisodeFragment;
import com.midero.goodtv.ui.search.topic.result.TopicResultFragment;
import com.midero.goodtv.ui.search.topic.resultepisode.TopicResultEpisodeFragment;
import com.midero.goodtv.ui.search.topic.resultlist.TopicResultListFragment;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import com.midero.goodtv.util.FAUtil;
import player.model.NetworkContentResult;
import program.listeners.ProgramTabConfigurator;
import program.listeners.ProgramTagSelectListener;

/**
 * Forwards LiveData values to one of several fragments; {@code kind} selects the fragment and the handling.
 */
public final class FragmentObserver implements Observer {
    /**
     * Fixed at construction and used to dispatch every emission; the cast in the matching branch
     * throws ClassCastException if the fragment is not that branch's type.
     */
    public final int kind;
    /**
     * Target of every update, held for the observer's lifetime and cast in each branch to the
     * concrete fragment class.
     */
    public final BaseFragment fragment;

    /**
     * No check is made here that kind fits the fragment; a mismatch shows up only on the first
     * onChanged call.
     */
    public FragmentObserver(BaseFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    /**
     * Runs on each LiveData emission. The runtime type of value depends on kind and every branch
     * casts it unchecked, so a Boolean branch given null throws when unboxing.
     */
    @Override
    public final void onChanged(Object value) {
        int kind = this.kind;
        // Defaults shared by the branches below: channelCollection stays null unless kind 5 finds
        // a category, tagText stays null unless the default branch has an option, and emptyText
        // replaces blank names.
        ChannelCollection channelCollection = null;
        String tagText = null;
        String emptyText = "";
        // 8 is View.GONE; kind 19 switches it to 0, View.VISIBLE, for a non-empty list.
        int visibility = 8;
        // Loop start for kind 15, where index 0 is the extra all tag.
        int index = 0;
        switch (kind) {
            // Kinds 0, 1, 9, 10 and 24 share one pattern: true shows the fragment's loading dialog
            // and false dismisses it.
            case 0: {
                BaseFragment fragment = (ForgetPwdStep1EmailFragment) this.fragment;
                boolean status = ((Boolean) value).booleanValue();
                int i = ForgetPwdStep1EmailFragment.INITIAL_INDEX;
                // Throws NullPointerException before touching the dialog if the observer was built
                // with a null fragment.
                Objects.requireNonNull(fragment);
                if (status) {
                    fragment.showLoadingDialog();
                } else {
                    fragment.dismissLoadingDialog();
                }
                break;
            }
            case 1: {
                BaseFragment fragment = (ForgetPwdStep1Fragment) this.fragment;
                boolean status = ((Boolean) value).booleanValue();
                int i = ForgetPwdStep1Fragment.INITIAL_INDEX;
                Objects.requireNonNull(fragment);
                if (status) {
                    fragment.showLoadingDialog();
                } else {
                    fragment.dismissLoadingDialog();
                }
                break;
            }
            case 2: {
                // The String value is shown as the error on the phone input; kinds 3 and 18 do the
                // same for the password input.
                ForgetPwdStep1PhoneFragment fragment = (ForgetPwdStep1PhoneFragment) this.fragment;
                String message = (String) value;
                ((CustomInputView) fragment.binding.civPhone).showError(message);
                break;
            }
            case 3: {
                ForgetPwdStep3Fragment fragment = (ForgetPwdStep3Fragment) this.fragment;
                String message = (String) value;
                ((CustomInputView) fragment.binding.civPwd).showError(message);
                break;
            }
            case 4: {
                ChannelRecommandFragment fragment = (ChannelRecommandFragment) this.fragment;
                ChannelCollection channels = (ChannelCollection) value;
                // Replaces the adapter's whole data set and redraws every row rather than applying
                // a diff.
                ChannelCardAdapter channelCardAdapter2 = fragment.channelAdapter;
                channelCardAdapter2.channels = channels;
                channelCardAdapter2.notifyDataSetChanged();
                break;
            }
            case 5: {
                NetworkLiveContentFragment fragment = (NetworkLiveContentFragment) this.fragment;
                NetworkContentResult result = (NetworkContentResult) value;
                int i = NetworkLiveContentFragment.DEFAULT_VALUE;
                // Skips all work once the fragment has no context, because the branch reads
                // resources and views.
                if (fragment.getContext() != null) {
                    ((LinearLayout) fragment.viewBinding.llExtend).setVisibility(8);
                    int count;
                    if (result != null) {
                        // A ChannelGuide is rebuilt from the manager's channel data string on each
                        // emission; with no data the guide is null and count ends at 0.
                        ChannelGuide channelGuide = ChannelDataManager.getInstance().getChannelData() != null ? new ChannelGuide(ChannelDataManager.getInstance().getChannelData().toString()) : null;
                        int channelId = result.channelId;
                        ChannelGroup channelGroup;
                        if (channelGuide != null) {
                            // Finds the category holding the current channel so the other channels
                            // of that category can be listed.
                            channelGroup = channelGuide.getCategoryForChannel(channelId);
                        } else {
                            channelGroup = null;
                        }
                        if (channelGroup != null) {
                            fragment.channelHeaderBinding.tvChannelCategory.setText(fragment.getString(R.string.network_live_content_more_title, new Object[] { channelGroup.getName() }));
                            // Lists the category's channels except the one in the result; a
                            // category of 5 channels gives count 4, and a category holding only
                            // this channel gives 0, which hides the list.
                            channelCollection = channelGuide.getChannelsExcept(channelGroup.getId(), channelId);
                            count = channelCollection.size();
                        } else {
                            count = 0;
                        }
                    } else {
                        count = 0;
                    }
                    // The list is shown only when at least one other channel exists, but the
                    // adapter receives channelCollection either way, which is null when no
                    // category was found.
                    if (count > 0) {
                        fragment.viewBinding.rvChannels.setVisibility(0);
                    } else {
                        fragment.viewBinding.rvChannels.setVisibility(8);
                    }
                    NetworkContentAdapter networkContentAdapter = fragment.channelAdapter;
                    networkContentAdapter.channels = channelCollection;
                    networkContentAdapter.notifyDataSetChanged();
                }
                break;
            }
            case 6: {
                InfoBottomSheetDetailFragment fragment = (InfoBottomSheetDetailFragment) this.fragment;
                VodItem vodItem = (VodItem) value;
                int defaultIndex = InfoBottomSheetDetailFragment.NONE;
                // All binding of the VOD item is handed to the fragment.
                fragment.bindInfo(vodItem);
                break;
            }
            case 7: {
                FavoriteVideoFragment fragment = (FavoriteVideoFragment) this.fragment;
                String message = (String) value;
                int defaultValue = FavoriteVideoFragment.DEFAULT_VALUE;
                // The message is passed together with the fragment's resetDialog; kind 12 does the
                // same for the scan screen.
                fragment.showAlertDialog(message, fragment.resetDialog);
                break;
            }
            case 8: {
                MyPlaylistFragment fragment = (MyPlaylistFragment) this.fragment;
                String message = (String) value;
                int defaultValue = MyPlaylistFragment.DEFAULT_VALUE;
                Objects.requireNonNull(fragment);
                // Null or empty messages are ignored so no blank alert appears; kinds 14 and 25
                // follow the same rule.
                if (!TextUtils.isEmpty(message))
                    AlertDialogs.showMessage(fragment.getActivity(), message);
                break;
            }
            case 9: {
                BaseFragment fragment = (ProblemListFragment) this.fragment;
                boolean status = ((Boolean) value).booleanValue();
                int defaultValue = ProblemListFragment.DEFAULT_VALUE;
                Objects.requireNonNull(fragment);
                if (status) {
                    fragment.showLoadingDialog();
                } else {
                    fragment.dismissLoadingDialog();
                }
                break;
            }
            case 10: {
                BaseFragment fragment = (ProblemContentFragment) this.fragment;
                boolean status = ((Boolean) value).booleanValue();
                int defaultValue = ProblemContentFragment.DEFAULT_VALUE;
                Objects.requireNonNull(fragment);
                if (status) {
                    fragment.showLoadingDialog();
                } else {
                    fragment.dismissLoadingDialog();
                }
                break;
            }
            case 11: {
                // ScanFragment is out of the build (ScanActivity hosts ScanNewFragment): nothing to do.
                break;
            }
            case 12: {
                ScanNewFragment fragment = (ScanNewFragment) this.fragment;
                String message = (String) value;
                String[] permissionArray = ScanNewFragment.CAMERA_PERMISSIONS;
                fragment.showAlertDialog(message, fragment.resetDialog);
                break;
            }
            case 13: {
                WatchedChannelFragment fragment = (WatchedChannelFragment) this.fragment;
                // The watched-channel list is replaced wholesale and every row redrawn.
                ItemList itemList = (ItemList) value;
                WatchedChannelFragment.ChannelAdapter adapter = fragment.adapter;
                adapter.channels = itemList;
                adapter.notifyDataSetChanged();
                break;
            }
            case 14: {
                WatchedVideoFragment fragment = (WatchedVideoFragment) this.fragment;
                String message = (String) value;
                int defaultValue = WatchedVideoFragment.DEFAULT_VALUE;
                Objects.requireNonNull(fragment);
                if (!TextUtils.isEmpty(message))
                    AlertDialogs.showMessage(fragment.getActivity(), message);
                break;
            }
            case 15: {
                ProgramFragment fragment = (ProgramFragment) this.fragment;
                CategoryList categoryList = (CategoryList) value;
                int defaultValue = ProgramFragment.DEFAULT_VALUE;
                Objects.requireNonNull(fragment);
                // A null list leaves the screen unchanged; a non-null one hides the refresh
                // layout, shows the content and rebuilds pager, tabs and tags from scratch.
                if (categoryList != null) {
                    ((SwipeRefreshLayout) fragment.binding.swipeRefreshLayout).setVisibility(8);
                    fragment.binding.llContent.setVisibility(0);
                    // A fresh PagerAdapter is built per emission and stored on the fragment, so
                    // the fragment's field always matches the current categories.
                    ProgramFragment.PagerAdapter pagerAdapter = fragment.pagerAdapter = new ProgramFragment.PagerAdapter(fragment, categoryList);
                    ((ViewPager2) fragment.binding.viewPager).setAdapter(pagerAdapter);
                    ((ViewPager2) fragment.binding.viewPager).setOffscreenPageLimit(Math.max(1, categoryList.count()));
                    // The mediator links tabs to pager pages through ProgramTabConfigurator. The
                    // offscreen limit set above equals the category count, so 3 categories keep
                    // all 3 pages alive, and it never drops below 1, even for an empty list.
                    FragmentProgramBinding binding;
                    (new TabLayoutMediator((TabLayout) (binding = fragment.binding).tabLayout, (ViewPager2) binding.viewPager, new ProgramTabConfigurator(fragment, categoryList))).attach();
                    Context context = fragment.getContext();
                    int count = categoryList.count();
                    // Clearing both the tag list and the container first keeps repeated emissions
                    // from stacking duplicate tags.
                    fragment.tagViews.clear();
                    ((FlexboxLayout) fragment.binding.tagContainer).removeAllViews();
                    // Both paddings are read once in pixels and applied to every tag.
                    int horizontalPadding = fragment.getResources().getDimensionPixelSize(R.dimen.padding_8dp);
                    int verticalPadding = fragment.getResources().getDimensionPixelSize(R.dimen.padding_12dp);
                    // index 0 is the "all" tag, the rest map to categories
                    for (; index <= count; index++) {
                        // The loop runs count + 1 times: with 3 categories, indexes 0 to 3 give
                        // the all tag plus one tag per category, and index 2 reads category 1.
                        CustomTagView customTagView = new CustomTagView(context);
                        customTagView.setNormalStyle(horizontalPadding, verticalPadding);
                        String text;
                        if (index == 0) {
                            text = fragment.getString(R.string.program_cate_all);
                        } else {
                            text = categoryList.getCategory(index - 1).getName();
                        }
                        // Each tag is bound with its own index and a listener tied to the
                        // fragment, then kept in tagViews in the same order as in the container.
                        customTagView.bind(index, text, new ProgramTagSelectListener(fragment));
                        fragment.tagViews.add(customTagView);
                        ((FlexboxLayout) fragment.binding.tagContainer).addView(customTagView);
                    }
                    // Called only after every tag has been added to the container.
                    fragment.scrollToSelectedCategory();
                }
                break;
            }
            case 16: {
                ProgramEpisodeFragment fragment = (ProgramEpisodeFragment) this.fragment;
                Integer num = (Integer) value;
                int defaultFlag = ProgramEpisodeFragment.DEFAULT_FLAG;
                Objects.requireNonNull(fragment);
                // Nothing changes unless the Integer, the adapter and the program are all present,
                // so an emission that arrives before the adapter or program is set is dropped.
                if (num != null) {
                    ProgramEpisodeFragment.EpisodeAdapter episodeAdapter = fragment.adapter;
                    if (episodeAdapter != null) {
                        ProgramGroup programGroup = fragment.program;
                        if (programGroup != null) {
                            // The episodes are re-sorted from the program by the emitted value and
                            // replace the adapter's list.
                            episodeAdapter.episodes = programGroup.getEpisodesSorted(num);
                            episodeAdapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
            }
            case 17: {
                RegisterStep1PhoneFragment fragment = (RegisterStep1PhoneFragment) this.fragment;
                // The Boolean picks one of two image resources for the agreement button, and the
                // next button is then recomputed so it reflects the new state.
                boolean flag = ((Boolean) value).booleanValue();
                int defaultStep = RegisterStep1PhoneFragment.DEFAULT_STEP;
                Objects.requireNonNull(fragment);
                ((ImageButton) fragment.binding.ibServiceAgreement).setImageResource(flag ? 2131231010 : 2131231009);
                fragment.updateNextButton();
                break;
            }
            case 18: {
                RegisterStep3Fragment fragment = (RegisterStep3Fragment) this.fragment;
                String message = (String) value;
                fragment.binding.civPwd.showError(message);
                break;
            }
            case 19: {
                SearchFragment fragment = (SearchFragment) this.fragment;
                ArrayList arrayList = (ArrayList) value;
                int i = SearchFragment.INITIAL_STATE;
                Objects.requireNonNull(fragment);
                View view;
                // Null and empty lists both hide the more section; only a list with at least one
                // item makes it visible. The adapter receives the list either way, including null.
                if (arrayList == null || arrayList.size() == 0) {
                    view = fragment.binding.rlSearchMore;
                } else {
                    view = fragment.binding.rlSearchMore;
                    visibility = 0;
                }
                view.setVisibility(visibility);
                SearchFragment.MoreAdapter moreAdapter = fragment.moreAdapter;
                moreAdapter.items = arrayList;
                moreAdapter.notifyDataSetChanged();
                break;
            }
            case 20: {
                ScriptureSearchFragment fragment = (ScriptureSearchFragment) this.fragment;
                ArrayList arrayList = (ArrayList) value;
                // Search results replace the adapter's items in full.
                ScriptureSearchFragment.SearchResultAdapter adapter = fragment.adapter;
                adapter.items = arrayList;
                adapter.notifyDataSetChanged();
                break;
            }
            case 21: {
                GarraDexEpisodeFragment fragment = (GarraDexEpisodeFragment) this.fragment;
                ChapterInfo chapterInfo = (ChapterInfo) value;
                int defaultValue = GarraDexEpisodeFragment.DEFAULT_VALUE;
                Objects.requireNonNull(fragment);
                if (chapterInfo != null) {
                    // The chapter id must hold a value here because it is unboxed with intValue().
                    int chapter = fragment.viewModel.chapterIdData.getValue().intValue();
                    String tagName;
                    // Chapter 0 labels the tag with the all-chapters text; any other chapter, such
                    // as 3, is formatted as the string 3 after the chapter name.
                    if (chapter == 0) {
                        tagName = String.format(Locale.getDefault(), fragment.getString(R.string.scripture_result_tag_name), new Object[] { chapterInfo
                                    .getName(), fragment
                                    .getString(R.string.scripture_search_all_chapter) });
                    } else {
                        tagName = String.format(Locale.getDefault(), fragment
                                .getString(R.string.scripture_result_tag_name), new Object[] { chapterInfo
                                    .getName(), "" + chapter });
                    }
                    fragment.binding.tvSearchTagName.setText(tagName);
                    // The screen view is logged only when the fragment has a non-empty title, and
                    // only after the tag is set.
                    String str2 = fragment.getTitleText();
                    if (!TextUtils.isEmpty(str2))
                        com.midero.goodtv.util.FAUtil.logScreenView(str2, fragment.getClass());
                }
                break;
            }
            case 22: {
                SpeakerResultFragment fragment = (SpeakerResultFragment) this.fragment;
                Speaker speaker = (Speaker) value;
                int defaultValue = SpeakerResultFragment.DEFAULT_INDEX;
                Objects.requireNonNull(fragment);
                // With a speaker, the image URL is made absolute and loaded with the default
                // speaker image passed to the loader, and an empty name shows as empty text. A
                // null speaker only resets the image to that default and leaves the name as it
                // was.
                if (speaker != null) {
                    String imageUrl = speaker.getImg();
                    String str2 = speaker.getName();
                    ImageLoader.loadImage(fragment.requireActivity(), com.midero.goodtv.util.UrlUtil.toAbsoluteUrl(imageUrl), (RoundedImageView) fragment.binding.ivSpeaker, R.drawable.default_image_speaker);
                    ((TextView) fragment.binding.tvSpeakerName).setText(!TextUtils.isEmpty(str2) ? str2 : emptyText);
                    // str2 is reused here for the title once the name has been set.
                    str2 = fragment.getTitleText();
                    if (!TextUtils.isEmpty(str2))
                        com.midero.goodtv.util.FAUtil.logScreenView(str2, fragment.getClass());
                } else {
                    ((RoundedImageView) fragment.binding.ivSpeaker)
                        .setImageResource(R.drawable.default_image_speaker);
                }
                break;
            }
            case 23: {
                SpeakerResultEpisodeFragment fragment = (SpeakerResultEpisodeFragment) this.fragment;
                Speaker speaker = (Speaker) value;
                int defaultValue = SpeakerResultEpisodeFragment.DEFAULT_VALUE;
                Objects.requireNonNull(fragment);
                // A null speaker leaves the label unchanged and logs nothing.
                if (speaker != null) {
                    String str2 = String.format(Locale.getDefault(), fragment
                                .getString(R.string.speaker_result_episode_speaker_name), new Object[] { speaker
                                    .getName() });
                    ((TextView) fragment.binding.tvSearchSpeakerName).setText(str2);
                    String str = fragment.getTitleText();
                    if (!TextUtils.isEmpty(str))
                        com.midero.goodtv.util.FAUtil.logScreenView(str, fragment.getClass());
                }
                break;
            }
            case 24: {
                BaseFragment fragment = (TopicResultFragment) this.fragment;
                boolean status = ((Boolean) value).booleanValue();
                int defaultValue = TopicResultFragment.DEFAULT_VALUE;
                Objects.requireNonNull(fragment);
                if (status) {
                    fragment.showLoadingDialog();
                } else {
                    fragment.dismissLoadingDialog();
                }
                break;
            }
            case 25: {
                TopicResultEpisodeFragment fragment = (TopicResultEpisodeFragment) this.fragment;
                String message = (String) value;
                int defaultValue = TopicResultEpisodeFragment.DEFAULT_VALUE;
                Objects.requireNonNull(fragment);
                // Unlike kinds 8 and 14, this uses requireActivity, which throws
                // IllegalStateException if the fragment is not attached when a non-empty message
                // arrives.
                if (!TextUtils.isEmpty(message))
                    AlertDialogs.showMessage(fragment.requireActivity(), message);
                break;
            }
            default: {
                TopicResultListFragment fragment = (TopicResultListFragment) this.fragment;
                SelectableOption selectableOption = (SelectableOption) value;
                int defaultTagId = TopicResultListFragment.DEFAULT_TAG_ID;
                Objects.requireNonNull(fragment);
                // A null option leaves tagText null, so the label is still made visible but shows
                // empty text; the screen view is logged either way if a title exists.
                if (selectableOption != null)
                    tagText = String.format(Locale.getDefault(), fragment
                            .getString(R.string.topic_result_tag_name), new Object[] { selectableOption.getName() });
                fragment.binding.tvSearchTagName.setVisibility(0);
                fragment.binding.tvSearchTagName.setText(!TextUtils.isEmpty(tagText) ? tagText : emptyText);
                String str = fragment.getTitleText();
                if (!TextUtils.isEmpty(str))
                    com.midero.goodtv.util.FAUtil.logScreenView(str, fragment.getClass());
                break;
            }
        }
    }
}
