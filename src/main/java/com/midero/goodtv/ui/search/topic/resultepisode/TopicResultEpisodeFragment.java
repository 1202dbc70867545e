/*
 * Shows the episode results for one topic tag, with attribute, topic and speaker dropdown filters
 * and a sort dialog. onCreateView verifies and binds every required child view, sets up a vertical
 * episode list and binds the three dropdowns to their listeners. onImageReady gets the
 * activity-scoped TopicResultEpisodeViewModel and observes its LiveData. Once per arguments
 * bundle, it seeds the view model with the selected tag, the episode list passed as a JSON string,
 * and option lists built from shared attribute, tag and speaker data. A card click or a video
 * ActionCmd replaces this fragment with PlayContentFragment for that episode.
 */
package com.midero.goodtv.ui.search.topic.resultepisode;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midero.goodtv.util.FAUtil;

import app.goodtv.tv.R;

import androidx.viewbinding.ViewBindings;

import callback.ResponseCallback;

import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.base.Toolbar;
import com.midero.goodtv.ui.base.ToolbarShadowView;
import com.midero.goodtv.ui.common.cardview.MediumVideoCardView;
import com.midero.goodtv.ui.common.tagview.CustomTagDropdownContentView;
import com.midero.goodtv.ui.common.tagview.CustomTagDropdownView;
import com.midero.goodtv.ui.home.home.playcontent.PlayContentFragment;

import com.midero.goodtv.util.InfoUtil;

import com.midero.goodtv.manager.RefDataManager;
import com.midero.goodtv.dataobj.AttrRespInfo;
import com.midero.goodtv.dataobj.ActionCmd;
import com.midero.goodtv.ui.search.speaker.SpeakerSearchViewModel;
import com.midero.goodtv.ui.search.topic.TopicSearchViewModel;
import com.midero.goodtv.manager.SpeakerDataManager;
import com.midero.goodtv.manager.TagDataManager;

import com.midero.goodtv.databinding.FragmentTopicResultEpisodeBinding;

import com.midero.goodtv.ui.common.dialog.SortDialog;

import java.util.ArrayList;


import com.midero.goodtv.util.LogUtil;

import app.api.ChannelInfo;
import app.api.Content;
import app.api.EpisodeArray;
import app.api.MediaItem;
import app.api.SelectableOption;
import app.api.Speaker;
import app.api.Tag;
import app.api.TagCategory;
import app.api.TagSet;

import app.navigation.FragmentUpdateObserver;

import app.fragment.observer.FragmentObserver;

import org.json.JSONArray;

import topicresultepisode.AttributeDropdownListener;
import topicresultepisode.EpisodeResultObserver;
import topicresultepisode.SpeakerDropdownListener;
import topicresultepisode.TopicDropdownListener;

import com.midero.goodtv.util.CalendarUtil;

import viewutil.ListUtils;

public class TopicResultEpisodeFragment extends BaseFragment {

    public FragmentTopicResultEpisodeBinding binding = null;
    public static final int DEFAULT_VALUE = 0;
    /**
     * Activity-scoped and assigned in onImageReady, so it is null before that point and
     * getTitleText returns null.
     */
    public TopicResultEpisodeViewModel viewModel = null;
    /**
     * Created in onCreateView; its list is the selectedTopic field, which starts null, so the list
     * is empty until that field is set.
     */
    public EpisodeAdapter episodeAdapter = null;
    public boolean loadScheduled = false;
    /**
     * True only when savedInstanceState is null; unlike the consumed flag, it does not look at the
     * arguments.
     */
    public boolean isFirstLaunch = false;

 // --------------------- 生命週期 Life Cycle ---------------------

    @Override
    public final View onCreateView(LayoutInflater inflater,
                        ViewGroup container,
                        Bundle savedInstanceState) {
        LogUtil.logVerbose("onCreateView " + getClass().getSimpleName());

        View view = inflater.inflate(R.layout.fragment_topic_result_episode, container, false);

        //依序取得必要的子view，缺少時回報缺少的id
        int missingId = R.id.attribute;
        CustomTagDropdownView attribute = (CustomTagDropdownView) ViewBindings.findChildViewById(view, R.id.attribute);
        if (attribute != null) {
            missingId = R.id.ivSep;
            ImageView ivSep = (ImageView) ViewBindings.findChildViewById(view, R.id.ivSep);
            if (ivSep != null) {
                missingId = R.id.paramView;
                CustomTagDropdownContentView paramView =
                        (CustomTagDropdownContentView) ViewBindings.findChildViewById(view, R.id.paramView);
                if (paramView != null) {
                    missingId = R.id.rlContent;
                    // rlContent and rlParam are only checked for presence; their references are
                    // not kept.
                    if (ViewBindings.findChildViewById(view, R.id.rlContent) != null) {
                        missingId = R.id.rlParam;
                        if (ViewBindings.findChildViewById(view, R.id.rlParam) != null) {
                            missingId = R.id.rvVideo;
                            RecyclerView rvVideo = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rvVideo);
                            if (rvVideo != null) {
                                missingId = R.id.shadowView;
                                ToolbarShadowView shadowView =
                                        (ToolbarShadowView) ViewBindings.findChildViewById(view, R.id.shadowView);
                                if (shadowView != null) {
                                    missingId = R.id.speaker;
                                    CustomTagDropdownView speaker =
                                            (CustomTagDropdownView) ViewBindings.findChildViewById(view, R.id.speaker);
                                    if (speaker != null) {
                                        missingId = R.id.toolbar;
                                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                                        if (toolbar != null) {
                                            missingId = R.id.topic;
                                            CustomTagDropdownView topic =
                                                    (CustomTagDropdownView) ViewBindings.findChildViewById(view, R.id.topic);
                                            if (topic != null) {
                                                missingId = R.id.tvSearchTagName;
                                                TextView tvSearchTagName =
                                                        (TextView) ViewBindings.findChildViewById(view, R.id.tvSearchTagName);
                                                if (tvSearchTagName != null) {
                                                    // The root is cast to RelativeLayout, so the
                                                    // layout's root view must be one, or a
                                                    // ClassCastException is thrown.
                                                    RelativeLayout root = (RelativeLayout) view;
                                                    binding = FragmentTopicResultEpisodeBinding.bind(root);

                                                    setupToolbar(toolbar, 1);
                                                    setToolbarTitleText(getString(R.string.topic_result_episode_title));
                                                    setToolbarLeftIcon(1);
                                                    setToolbarTitleRes(8);

                                                    //預設標題是空的
                                                    binding.tvSearchTagName.setText("");
                                                    //隱藏選單內容
                                                    ((CustomTagDropdownContentView) binding.paramView)
                                                            .setVisibility(View.GONE);

                                                    // The layout manager and adapter are set before the
                                                    // method returns, so the list is ready before any
                                                    // results are given to the adapter.
                                                    episodeAdapter = new EpisodeAdapter();
                                                    RecyclerView listView = (RecyclerView) binding.rvVideo;
                                                    listView.setLayoutManager(new LinearLayoutManager(requireActivity(),
                                                            LinearLayoutManager.VERTICAL, false));
                                                    ((RecyclerView) binding.rvVideo).setHasFixedSize(false);
                                                    ((RecyclerView) binding.rvVideo).setAdapter(episodeAdapter);

                                                    ((CustomTagDropdownView) binding.attribute).bind(0,
                                                            getString(R.string.topic_result_episode_attribute_label),
                                                            new AttributeDropdownListener(this));
                                                    ((CustomTagDropdownView) binding.topic).bind(1,
                                                            getString(R.string.topic_result_episode_topic_label),
                                                            new TopicDropdownListener(this));
                                                    ((CustomTagDropdownView) binding.speaker).bind(2,
                                                            getString(R.string.topic_result_episode_speaker_label),
                                                            new SpeakerDropdownListener(this));

                                                    if (savedInstanceState == null) {
                                                        isFirstLaunch = true;
                                                    } else {
                                                        isFirstLaunch = false;
                                                    }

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
        }
        // Reached only when one of the nested lookups returned null.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onImageReady() {
        // The provider is scoped to the activity, so this view model and its filter lists outlive
        // the fragment and can be shared with later instances in the same activity.
        TopicResultEpisodeViewModel model = this.viewModel = new ViewModelProvider(requireActivity(),
                new ViewModelProvider.AndroidViewModelFactory(requireActivity().getApplication())).get(TopicResultEpisodeViewModel.class);

        // Clears values left in the shared view model by an earlier screen before the observers
        // attach.
        if (isFirstLaunch) {
            model.resetState();
        }

        // Observers are tied to the view lifecycle owner, so they are dropped when the view is
        // destroyed and registered again for each new view.
        viewModel.errorMessage.observe(getViewLifecycleOwner(), new EpisodeResultObserver(this, 0));
        viewModel.keyword.observe(getViewLifecycleOwner(), new FragmentObserver(this, 25));
        viewModel.loadingState.observe(getViewLifecycleOwner(), new FragmentUpdateObserver(this, 29));
        viewModel.selectedFilter.observe(getViewLifecycleOwner(), new search.observers.FragmentObserver(this, 8));
        viewModel.episodeResults.observe(getViewLifecycleOwner(), new EpisodeResultObserver(this, 1));

        //讓viewmodel跟隨view的生命週期
        getViewLifecycleOwner().getLifecycle().addObserver(viewModel);

        if (getArguments() != null) {
            //判斷傳入是否已處理完，以防再次進入執行
            boolean requestConsumed = getArguments().getBoolean("BUNDLE_KEY_CONSUMED", false);

            // The flag is stored in the arguments bundle, so seeding runs once per bundle even if
            // the view is recreated.
            if (!requestConsumed) {
                //讀取傳入tagid和tagname
                int tagId = getArguments().getInt("BUNDLE_KEY_TAG_ID", -1);
                String tagName = getArguments().getString("BUNDLE_KEY_TAG_NAME", null);

                //取得傳入json字串
                String jsonString = getArguments().getString("BUNDLE_KEY_FULL_LIST", null);
                String attributeList = getArguments().getString("BUNDLE_KEY_ATTRIBUTE_LIST", null);

                JSONArray tagAttritute = null;

                // Seeding needs all three values; a bundle missing the tag id gives -1 and seeds
                // nothing, but it is still marked consumed below.
                if (tagId != -1 && !TextUtils.isEmpty(tagName) && !TextUtils.isEmpty(jsonString)) {
                    viewModel.resetState();
                    //記錄選中的主字串
                    SelectableOption option = new SelectableOption("" + tagId, tagName, true);
                    // selectedFilter is set here and read back below to exclude this tag from the
                    // topic options, which is why that later getValue is non-null.
                    viewModel.selectedFilter.setValue(option);
                    //保留傳入字串
                    EpisodeArray episodes = new EpisodeArray(jsonString);
                    viewModel.episodeResults.setValue(episodes);

                    //取得屬性
                    if (!TextUtils.isEmpty(attributeList)) {
                        try {
                            tagAttritute = new JSONArray(attributeList);
                        } catch (Exception err) {
                            err.printStackTrace();
                        }
                    } else {
                        //沒有傳入屬性時，取包含此tag的群組屬性
                        final TagDataManager tagDataManager = TagDataManager.getInstance();
                        MediaItem mediaItem = TopicSearchViewModel.tagContent();

                        if (mediaItem != null) {
                            ArrayList<TagSet> tagGroupList = mediaItem.getTagGroups();
                            TagSet tagGroup = null;

                            // The first group with any category containing the tag wins: the inner
                            // break leaves the tag loop, the next leaves the category loop, and
                            // the null check leaves the group loop.
                            for (TagSet group : tagGroupList) {
                                for (TagCategory category : group.getTagCategories()) {
                                    boolean exist = false;

                                    for (Tag tag : category.getTags()) {
                                        if (tag.getId() == tagId) {
                                            exist = true;
                                            break;
                                        }
                                    }

                                    if (exist) {
                                        tagGroup = group;
                                        break;
                                    }
                                }

                                if (tagGroup != null)
                                    break;
                            }

                            if (tagGroup != null)
                                tagAttritute = tagGroup.getAttributes();
                        }
                    }

                    // Every known attribute becomes an option, selected only when its id appears
                    // in tagAttritute; for example, attributes 3 and 7 with tagAttritute [7] give
                    // (3, unselected) and (7, selected).
                    final ArrayList<AttrRespInfo> channels = RefDataManager.getInstance().getAttributes();
                    final ArrayList<SelectableOption> options = new ArrayList<>();

                    //create attribute arraylist
                    for (int i = 0; i < channels.size(); i ++) {
                        final AttrRespInfo channel = channels.get(i);

                        boolean select = false;
                        if (tagAttritute != null) {
                            for (int j = 0; j < tagAttritute.length(); j++) {
                                final int id = tagAttritute.optInt(j);
                                if (id == channel.getID()) {
                                    select = true;
                                    break;
                                }
                            }
                        }

                        String attributeId = "" + channel.getID();
                        String attributeName = channel.getName();
                        final SelectableOption attribute = new SelectableOption(attributeId, attributeName, select);

                        options.add(attribute);
                    }

                    // Replaces the attribute options; built from the shared attribute list,
                    // whatever was found for tagAttritute.
                    viewModel.typeFilters = options;

                    //create section arraylist
                    ArrayList<SelectableOption> newSections = null;

                    final TagDataManager tagDataManager = TagDataManager.getInstance();
                    MediaItem mediaItem = TopicSearchViewModel.tagContent();

                    // sectionFilters stays null when there is no tag content or it has no tags,
                    // rather than becoming an empty list.
                    if (mediaItem != null) {
                        ArrayList<Tag> tagList = mediaItem.getTags();
                        if (tagList.size() > 0) {
                            newSections = new ArrayList<>();

                            SelectableOption selectedSection = viewModel.selectedFilter.getValue();

                            for (Tag tag : tagList) {
                                //排除主字串
                                if (tag.getId() != selectedSection.getId()) {
                                    newSections.add(new SelectableOption(
                                            "" + tag.getId(), tag.getName(), false));
                                }
                            }
                        }
                    }
                    viewModel.sectionFilters = newSections;

                    //create speaker arraylist
                    ArrayList<SelectableOption> newSpeakers = null;

                    Content speakerTagData = null;
                    final SpeakerDataManager speakerDataManager = SpeakerDataManager.getInstance();
                    speakerTagData = SpeakerSearchViewModel.speakerContent();
                    // yearFilters receives the speaker options; it stays null when no speaker data
                    // or no speakers are available.
                    if (speakerTagData != null) {
                        ArrayList<Speaker> speakers = speakerTagData.getTags();
                        if (speakers.size() > 0) {
                            newSpeakers = new ArrayList<>();
                            for (Speaker speaker : speakers) {
                                newSpeakers.add(new SelectableOption("" + speaker.getId(), speaker.getName(), false));
                            }
                        }
                    }
                    viewModel.yearFilters = newSpeakers;
                }

                //更新處理標記
                getArguments().putBoolean("BUNDLE_KEY_CONSUMED", true);
            }
        }
    }

    //---------------------------------------------

    @Override
    public final String getTitleText() {
        // Returns null until the view model exists and a filter has been selected.
        if (viewModel == null)
            return null;

        SelectableOption selectedFilter = viewModel.selectedFilter.getValue();
        if(selectedFilter == null) {
            return null;
        } else {
            return FAUtil.formatThemeKey(FAUtil.MORE_MOVIE, selectedFilter.getName());
        }
    }

    @Override
    public final void handleMediaItem(ActionCmd event) {
        // The base class handles the event first; only a video event with a non-empty data string
        // leads to navigation here.
        try {
            super.handleMediaItem(event);

            PlayContentFragment fragment;

            if (event.isNavigateVideo()) {
                String streamId = event.getData();
                if (TextUtils.isEmpty(streamId))
                    return;

                Content episode = new Content(streamId, 5);
                fragment = PlayContentFragment.newEpisodeInstance(episode.getId());
            }
            else {
                return;
            }

            replaceFragment(fragment);
        } catch (Throwable thrown) {
            // Rethrows any throwable unchanged, including checked ones, without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
    }

    @Override
    public final void onPageSelected(int position) {
        //顯示排序選單
        if (position == 8) {
            ArrayList<SortDialog.SortOption> options = new ArrayList<SortDialog.SortOption>();

            TopicResultEpisodeViewModel episodeViewModel = viewModel;
            ArrayList<SelectableOption> list = (ArrayList<SelectableOption>) CalendarUtil.getSortOptions(
                    episodeViewModel.context, episodeViewModel.pageNumber.getValue().intValue());
            // Each option is copied into a SortDialog.SortOption, keeping its id, name and
            // selected state.
            for (SelectableOption o : list) {
                options.add(new SortDialog.SortOption(o.getId(), o.getName(), o.isSelected()));
            }

            // The chosen sort is delivered to ResponseCallback bound to this fragment.
            new SortDialog(requireActivity(), getString(R.string.search_advanced_filter_select_sort), options,
                    new ResponseCallback(this, 10))
                    .show();
        }
    }

    @Override
    public final void registerRotationObserver() {
        super.registerRotationObserver();

        // The tab chosen depends on network connectivity at registration time.
        if (InfoUtil.isNetworkConnected(requireActivity()))
            selectFirstTab();
        else
            selectSecondTab();

        // The delayed message is queued at most once per fragment instance, because loadScheduled
        // is never reset.
        if (!loadScheduled) {
            loadScheduled = true;
            handler.sendEmptyMessageDelayed(1, 50L);
        }

        // A screen view is logged only when getTitleText finds a selected filter.
        final String titleText = getTitleText();
        if (!TextUtils.isEmpty(titleText))
            FAUtil.logScreenView(titleText, getClass());
    }

    //不宣告的例外直接往外拋出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure leaves the cast to T unchecked, so any Throwable escapes as is; the method
        // never returns normally.
        throw (T) thrown;
    }

// --------------------- Episode ---------------------

    /**
     * 清除所有下拉選單的選擇狀態
     * 如果有選單被打開，會取消選取並隱藏選單內容
     * @param fragment 擁有選單UI的Fragment實例
     */
    public static void clearDropdownSelections(TopicResultEpisodeFragment fragment) {
        // Requires binding to be set, that is, onCreateView must have completed. When no dropdown
        // was selected, the panel's visibility is left unchanged.
        boolean changed = false;

        // 處理屬性選單
        if (((CustomTagDropdownView)fragment.binding.attribute).isSelected()) {
            ((CustomTagDropdownView)fragment.binding.attribute).setSelected(false);
            changed = true;  // 標記狀態已改變
        }

        // 處理主題選單
        if (((CustomTagDropdownView)fragment.binding.topic).isSelected()) {
            ((CustomTagDropdownView)fragment.binding.topic).setSelected(false);
            changed = true;
        }

        // 處理講員選單
        if (((CustomTagDropdownView)fragment.binding.speaker).isSelected()) {
            ((CustomTagDropdownView)fragment.binding.speaker).setSelected(false);
            changed = true;
        }

        // 如果有任何選單狀態改變，則隱藏選單內容
        if (changed) {
            fragment.setParamPanelVisible(false);
        }
    }

    /**
     * 控制參數選單內容的顯示與隱藏狀態
     * @param isVisible true為顯示選單，false為隱藏選單
     */
    public final void setParamPanelVisible(boolean isVisible) {
        // Visibility and the ListUtils call are always changed together, so the two never disagree
        // about the panel's state.
        if (isVisible) {
            ((CustomTagDropdownContentView)binding.paramView).setVisibility(View.VISIBLE);
            ListUtils.show(((CustomTagDropdownContentView)binding.paramView));
        } else {
            ((CustomTagDropdownContentView)binding.paramView).setVisibility(View.GONE);
            ListUtils.hide(((CustomTagDropdownContentView)binding.paramView));
        }
    }

    public final class EpisodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Assigning this field does not refresh the list by itself, since RecyclerView rebinds
         * rows only after a notify call on the adapter.
         */
        public EpisodeArray selectedTopic = null;

        public EpisodeAdapter() {
            notifyDataSetChanged();
        }

        @Override
        public final int getItemCount() {
            // A null list is shown as zero rows, so onBindViewHolder is never called while
            // selectedTopic is null.
            return selectedTopic == null ? 0 : selectedTopic.size();
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder always creates an EpisodeViewHolder.
            EpisodeViewHolder episodeViewHolder = (EpisodeViewHolder) holder;
            final Content topic = selectedTopic.get(position);

            episodeViewHolder.card.bind(position, topic.getDisplayName(), topic.getSpeaker(),
                    topic.getProgramName(), topic.getImageUrl(), topic.getEpisodeLength(), 0.0, new MediumVideoCardView.VideoCardListener() {
                        @Override
                        public final void onItemClick(int position) {
                            // The item is read again from the adapter's current list at the
                            // position passed in, not from the topic captured at bind time.
                            final Content topic = EpisodeAdapter.this.selectedTopic.get(position);
                            TopicResultEpisodeFragment.this.replaceFragment(
                                    PlayContentFragment.newEpisodeInstance(topic.getId()));

                            // The analytics bundle uses the screen title from getTitleText, so it
                            // carries null when no filter is selected.
                            FAUtil.logEvent("\u5f71\u7247\u5361\u7247",
                                    FAUtil.buildRelatedFilmBundle(TopicResultEpisodeFragment.this.getTitleText(),
                                            topic.getDisplayName(), topic.getEpisodeIdPms(), false,
                                            topic.getProgramName(), null));
                        }

                        @Override
                        public final void onDeleteRequested() {
                        }
                    });
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // There is a single view type; every row is a MediumVideoCardView created in code,
            // with no XML layout.
            return new EpisodeViewHolder(new MediumVideoCardView(TopicResultEpisodeFragment.this.requireActivity()));
        }
    }

    public final class EpisodeViewHolder extends RecyclerView.ViewHolder {
        public MediumVideoCardView card = null;

        public EpisodeViewHolder(View itemView) {
            super(itemView);

            // The item view must be a MediumVideoCardView, or this cast throws.
            card = (MediumVideoCardView) itemView;
        }
    }

}
