/*
 * Lists one speaker's episodes, with attribute and topic dropdowns and a sort dialog. onCreateView
 * checks the layout, sets up the toolbar and a vertical RecyclerView backed by VideoAdapter, and
 * binds both dropdowns to their select listeners. onImageReady then gets the activity-scoped
 * SpeakerResultEpisodeViewModel, attaches observers, and reads the arguments once. It needs both a
 * serialized speaker and a serialized episode list, and seeds the view model with them, with genre
 * options from RefDataManager attributes and with topic options from TagDataManager tags. Index 8
 * in onPageSelected opens a SortDialog, and tapping a card opens PlayContentFragment for that
 * episode.
 */
package com.midero.goodtv.ui.search.speaker.resultepisode;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.goodtv.tv.R;

import app.api.Content;
import app.api.Speaker;
import app.api.EpisodeArray;
import com.midero.goodtv.dataobj.ActionCmd;
import com.midero.goodtv.dataobj.AttrRespInfo;
import com.midero.goodtv.dataobj.TagRespData;
import com.midero.goodtv.dataobj.TagRespInfo;
import app.api.SelectableOption;
import app.api.Tag;
import app.api.ChannelInfo;
import com.midero.goodtv.manager.RefDataManager;
import com.midero.goodtv.manager.TagDataManager;
import com.midero.goodtv.databinding.FragmentSpeakerResultEpisodeBinding;

import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.base.Toolbar;
import com.midero.goodtv.ui.base.ToolbarShadowView;
import com.midero.goodtv.ui.common.cardview.MediumVideoCardView;
import com.midero.goodtv.ui.common.tagview.CustomTagDropdownContentView;
import com.midero.goodtv.ui.common.tagview.CustomTagDropdownView;
import com.midero.goodtv.ui.home.home.playcontent.PlayContentFragment;

import com.midero.goodtv.util.CalendarUtil;

import app.callback.ResponseCallback;

import com.midero.goodtv.util.InfoUtil;

import app.speakerepisode.AttributeSelectListener;
import app.speakerepisode.ResultObserver;
import app.speakerepisode.TopicSelectListener;

import app.keyword.KeywordObserver;

import mirenia.MireNiaObserver;

import app.fragment.observer.FragmentObserver;

import com.midero.goodtv.util.LogUtil;

import java.util.ArrayList;

import viewutil.ListUtils;

import androidx.viewbinding.ViewBindings;

import com.midero.goodtv.ui.common.dialog.SortDialog;

import com.midero.goodtv.util.FAUtil;

public class SpeakerResultEpisodeFragment extends BaseFragment {
    public static final int DEFAULT_POSITION = 0;

    public FragmentSpeakerResultEpisodeBinding binding = null;
    public static final int DEFAULT_VALUE = 0;
    public static final int DEFAULT_INDEX = 0;
    public SpeakerResultEpisodeViewModel viewModel = null;
    /**
     * Created in onCreateView. Its videos list starts null, so the RecyclerView shows no rows
     * until videos is assigned.
     */
    public SpeakerResultEpisodeFragment.VideoAdapter adapter = null;

    public boolean delayedMessageSent = false;
    /**
     * True when onCreateView ran with no saved state; onImageReady uses it to reset the shared
     * view model.
     */
    public boolean freshStart = false;

    private static final String BUNDLE_KEY_SPEAKER_INFO = "BUNDLE_KEY_SPEAKER_INFO";
    private static final String BUNDLE_KEY_FULL_LIST = "BUNDLE_KEY_FULL_LIST";
    /**
     * Written as true into the arguments at the end of onImageReady, so later calls on the same
     * instance do not reseed the view model.
     */
    private static final String BUNDLE_KEY_CONSUMED = "BUNDLE_KEY_CONSUMED";

    public SpeakerResultEpisodeFragment() {
        super();
    }

    // ==============================================
    // Overrides
    // ==============================================
    @Override
    public void onImageReady() {
        // Activity scope means the view model can still hold data from an earlier episode result
        // screen.
        viewModel = new ViewModelProvider(getActivity(), new ViewModelProvider.AndroidViewModelFactory(requireActivity().getApplication())).get(SpeakerResultEpisodeViewModel.class);
        // Unlike the speaker result screen, a fresh view resets here even when the arguments were
        // already consumed.
        if (freshStart) {
            viewModel.resetData();
        }
        // Observers are bound to the view lifecycle owner, so they are removed when the view is
        // destroyed and not duplicated when it is recreated.
        viewModel.errorMessage.observe(getViewLifecycleOwner(), new ResultObserver(SpeakerResultEpisodeFragment.this, 0));
        viewModel.keywordData.observe(getViewLifecycleOwner(), new KeywordObserver(SpeakerResultEpisodeFragment.this, 5));
        viewModel.loadingState.observe(getViewLifecycleOwner(), new MireNiaObserver(SpeakerResultEpisodeFragment.this, 8));
        viewModel.speakerData.observe(getViewLifecycleOwner(), new FragmentObserver(SpeakerResultEpisodeFragment.this, 23));
        viewModel.filterData.observe(getViewLifecycleOwner(), new ResultObserver(SpeakerResultEpisodeFragment.this, 1));

        // 让ViewModel观察视图的生命周期
        getViewLifecycleOwner().getLifecycle().addObserver(viewModel);

        // 完成基本设置
        Bundle bundle = getArguments();
        // Observers are attached on every call, but the arguments are handled only until the
        // consumed flag is set.
        if ((bundle == null) || (bundle.getBoolean(BUNDLE_KEY_CONSUMED, false))) return;
        String speaker = bundle.getString(BUNDLE_KEY_SPEAKER_INFO, null);
        String episodes = bundle.getString(BUNDLE_KEY_FULL_LIST, null);
        // Both strings are required. If either is empty, nothing is seeded, yet the arguments are
        // still marked consumed below.
        if (!TextUtils.isEmpty(speaker) && !TextUtils.isEmpty(episodes)) {
            // The reset comes before the new speaker and list are published, so observers never
            // mix them with the previous screen's filters.
            viewModel.resetData();
            viewModel.speakerData.setValue(new Speaker(speaker));
            viewModel.filterData.setValue(new EpisodeArray(episodes));

            // 将Channel员变成类别
            ArrayList<AttrRespInfo> channelArray = RefDataManager.getInstance().getAttributes();
            // Stays null when RefDataManager has no attributes, so genreFilters becomes null
            // rather than an empty list.
            ArrayList<SelectableOption> attributes = null;
            if (channelArray != null) {
                attributes = new ArrayList<>();
                for (AttrRespInfo item: channelArray) {
                    // The option id is the numeric ID as a string, for example ID 12 becomes "12";
                    // every option starts unselected.
                    attributes.add(new SelectableOption("" + item.getID(), item.getName(), false));
                }
            }
            viewModel.genreFilters = attributes;

            // Shared tag data from TagDataManager; when it is null, topics stays null.
            TagRespData tagData = TagDataManager.getInstance().data;
            ArrayList<SelectableOption> topics = null;
            if (tagData != null) {
                ArrayList<TagRespInfo> tagArray = tagData.getAllTagList();

                // 有资料时才建立列表
                if (tagArray.size() > 0) {
                    topics = new ArrayList<>();
                    for (TagRespInfo item : tagArray) {
                        topics.add(new SelectableOption("" + item.getID(), item.getName(), false));
                    }
                }
            }
            // Topics built from tags go into sortFilters; the value is null when there is no tag
            // data or the tag list is empty.
            viewModel.sortFilters = topics;
        }
        // The bundle is changed in place, marking it handled for this instance.
        bundle.putBoolean(BUNDLE_KEY_CONSUMED, true);
    }

    @Override
    public void onPageSelected(int index) {
        // 点击排序列表
        if (index == 8) {
            // Options come from CalendarUtil for the current page number and are copied into
            // SortDialog options, keeping id, name and selected state.
            ArrayList<SortDialog.SortOption> options = new ArrayList<SortDialog.SortOption>();
            // pageNumber must hold a value at this point, because it is unboxed with intValue().
            ArrayList<SelectableOption> items = CalendarUtil.getSortOptions(viewModel.context, viewModel.pageNumber.getValue().intValue());
            for (SelectableOption item: items) {
                options.add(new SortDialog.SortOption(item.getId(), item.getName(), item.isSelected()));
            }
            // The user's choice is delivered to a ResponseCallback holding this fragment.
            SortDialog dialog = new SortDialog(getActivity(), getString(R.string.search_advanced_filter_select_sort), options, new ResponseCallback(SpeakerResultEpisodeFragment.this, 7));
            dialog.show();
        }
    }

    /**
     * Clears the selected state of both dropdowns. The parameter panel is hidden only when at
     * least one was selected, so with nothing selected no change is made. Needs binding, so it
     * must run after onCreateView.
     */
    public static void resetTagSelection(SpeakerResultEpisodeFragment fragment) {
        boolean modified = false;
        if (((CustomTagDropdownView) fragment.binding.attribute).isSelected()) {
            ((CustomTagDropdownView) fragment.binding.attribute).setSelected(false);
            modified = true;
        }
        if (((CustomTagDropdownView) fragment.binding.topic).isSelected()) {
            ((CustomTagDropdownView) fragment.binding.topic).setSelected(false);
            modified = true;
        }

        // 如果有取消选项则重置筛选器层
        if (modified) {
            fragment.setDropdownVisible(false);
        }
    }

    @Override
    public void handleMediaItem(ActionCmd content) {
        // Beyond the base handling, only video commands are acted on here; playlist commands open
        // nothing on this screen.
        super.handleMediaItem(content);
        // 主要目标是播放内容
        if (content.isNavigateVideo()) {
            String data = content.getData();
            if (TextUtils.isEmpty(data)) return;
            // Only the parsed episode's id is used; a JSONException turns the click into a no-op.
            Content episode; try { episode = new Content(data, 5); } catch (org.json.JSONException e) { return; }
            PlayContentFragment fragment = PlayContentFragment.newEpisodeInstance(episode.getId());
            replaceFragment(fragment);
        }
    }


    @Override
    public String getTitleText() {
        if (this.viewModel == null) return null;
        Speaker speaker = this.viewModel.speakerData.getValue();
        if (speaker == null) return null;
        // Formats the speaker name with the FAUtil.MORE_MOVIE key. Returns null until the view
        // model holds a speaker, and registerRotationObserver then skips the screen-view log.
        return FAUtil.formatInstructorKey(FAUtil.MORE_MOVIE, speaker.getName());
    }

    @Override
    public void registerRotationObserver() {
        super.registerRotationObserver();
        // Network state decides which of the two tabs is selected each time this runs.
        if (InfoUtil.isNetworkConnected(getActivity())) {
            selectFirstTab();
        } else {
            selectSecondTab();
        }

        // Guarded by the flag so the delayed message is posted once per fragment instance.
        if (!delayedMessageSent) {
            delayedMessageSent = true;
            handler.sendEmptyMessageDelayed(1, 50);
        }

        // 统计用
        String title = getTitleText();
        if (!TextUtils.isEmpty(title)) FAUtil.logScreenView(title, getClass());
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.logVerbose("onCreateView " + this.getClass().getSimpleName());
        View root = inflater.inflate(R.layout.fragment_speaker_result_episode, container, false);

        // 连线
        int missingId = R.id.attribute;
        // Required views are checked in order, with missingId set before each lookup so the
        // exception names the first missing one. ivSep, rlContent and rlParam are only checked for
        // presence.
        CustomTagDropdownView attribute = (CustomTagDropdownView) ViewBindings.findChildViewById(root, R.id.attribute);
        if (attribute != null) {
            missingId = R.id.ivSep;
            if (ViewBindings.findChildViewById(root, R.id.ivSep) != null) {
                missingId = R.id.paramView;
                CustomTagDropdownContentView paramView = (CustomTagDropdownContentView) ViewBindings.findChildViewById(root, R.id.paramView);
                if (paramView != null) {
                    missingId = R.id.rlContent;
                    if (ViewBindings.findChildViewById(root, R.id.rlContent) != null) {
                        missingId = R.id.rlParam;
                        if (ViewBindings.findChildViewById(root, R.id.rlParam) != null) {
                            missingId = R.id.rvVideo;
                            RecyclerView rvVideo = (RecyclerView) ViewBindings.findChildViewById(root, R.id.rvVideo);
                            if (rvVideo != null) {
                                missingId = R.id.shadowView;
                                ToolbarShadowView shadowView = (ToolbarShadowView) ViewBindings.findChildViewById(root, R.id.shadowView);
                                if (shadowView != null) {
                                    missingId = R.id.toolbar;
                                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(root, R.id.toolbar);
                                    if (toolbar != null) {
                                        missingId = R.id.topic;
                                        CustomTagDropdownView topic = (CustomTagDropdownView) ViewBindings.findChildViewById(root, R.id.topic);
                                        if (topic != null) {
                                            missingId = R.id.tvSearchSpeakerName;
                                            TextView tvSearchSpeakerName = (TextView) ViewBindings.findChildViewById(root, R.id.tvSearchSpeakerName);
                                            if (tvSearchSpeakerName != null) {
                                                // Binding is created only after every lookup has
                                                // succeeded.
                                                binding = FragmentSpeakerResultEpisodeBinding.bind(root);

                                                // 设置Toolbar
                                                setupToolbar(toolbar, 1);
                                                setToolbarTitleText(getString(R.string.speaker_result_episode_title));
                                                setToolbarLeftIcon(1);
                                                // Further toolbar setup: the title text is a fixed
                                                // string resource rather than the speaker's name.
                                                setToolbarTitleRes(8);

                                                // 预设值
                                                ((TextView) binding.tvSearchSpeakerName).setText("");
                                                ((CustomTagDropdownContentView) binding.paramView).setVisibility(View.GONE);

                                                // 视频列表
                                                adapter = new SpeakerResultEpisodeFragment.VideoAdapter();
                                                ((RecyclerView) binding.rvVideo).setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
                                                ((RecyclerView) binding.rvVideo).setHasFixedSize(false);
                                                ((RecyclerView) binding.rvVideo).setAdapter(adapter);

                                                ((CustomTagDropdownView) binding.attribute).bind(0, getString(R.string.topic_result_episode_attribute_label), new AttributeSelectListener(SpeakerResultEpisodeFragment.this));
                                                ((CustomTagDropdownView) binding.topic).bind(1, getString(R.string.topic_result_episode_topic_label), new TopicSelectListener(SpeakerResultEpisodeFragment.this));

                                                // Read in onImageReady, so onCreateView must come
                                                // first.
                                                freshStart = savedInstanceState == null;
                                                return binding.getRoot();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reports the resource name of the first view that was not found.
        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * Sets the parameter panel's visibility and also runs the ListUtils show or hide on it. Needs
     * binding from onCreateView.
     */
    public void setDropdownVisible(boolean show) {
        if (show) {
            ((CustomTagDropdownContentView) binding.paramView).setVisibility(View.VISIBLE);
            ListUtils.show((CustomTagDropdownContentView) binding.paramView);
        } else {
            ((CustomTagDropdownContentView) binding.paramView).setVisibility(View.GONE);
            ListUtils.hide((CustomTagDropdownContentView) binding.paramView);
        }
    }

    // =========================================
    // Video Adapter
    // =========================================
    public final class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The shown episodes; null means no rows.
         */
        public EpisodeArray videos = null;

        public VideoAdapter() {
            this.videos = null;
            notifyDataSetChanged();
        }

        // ============================================================
        // Overrides
        // ============================================================
        @Override
        public int getItemCount() {
            // A null list counts as zero rows, so the RecyclerView can bind before any data
            // arrives.
            if (videos == null) return 0;
            return videos.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            VideoViewHolder section = (VideoViewHolder) holder;
            // position indexes videos directly, so videos must not change between getItemCount and
            // binding without a notify call.
            Content item = videos.get(position);
            section.card.bind(
                    position,
                    item.getDisplayName(),
                    item.getSpeaker(),
                    item.getProgramName(),
                    item.getImageUrl(),
                    item.getEpisodeLength(),
                    0.0,
                    new MediumVideoCardView.VideoCardListener() {
                @Override
                public void onItemClick(int position) {
                    // The video is fetched again by the position the card reports at click time.
                    Content video = videos.get(position);
                    PlayContentFragment content = PlayContentFragment.newEpisodeInstance(video.getId());
                    replaceFragment(content);
                    // Logs the click with the screen title, episode name, the getEpisodeIdPms
                    // value and the program name; getTitleText may be null here.
                    FAUtil.logEvent("影片卡片", FAUtil.buildRelatedFilmBundle(getTitleText(), video.getDisplayName(), video.getEpisodeIdPms(), false, video.getProgramName(), null));
                }

                @Override
                public void onDeleteRequested() {
                }
            });
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Every row uses the same view type, and the card itself serves as the holder's item
            // view, created with the activity context.
            return new VideoViewHolder(new MediumVideoCardView(getActivity()));
        }
    }

    // ==================================
    // Video View Holder
    // ==================================
    public final class VideoViewHolder extends RecyclerView.ViewHolder {
        public MediumVideoCardView card = null;

        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            // The item view must be a MediumVideoCardView, since it is cast here;
            // onCreateViewHolder always supplies one.
            this.card = (MediumVideoCardView) itemView;
        }
    }
}
