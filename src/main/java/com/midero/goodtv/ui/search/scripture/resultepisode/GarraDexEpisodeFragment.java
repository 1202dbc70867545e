package com.midero.goodtv.ui.search.scripture.resultepisode;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.m0_2;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.goodtv.tv.R;

import accessibility.ListUtils;

import analytics.AnalyticsLogger;

import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.base.Toolbar;
import com.midero.goodtv.ui.base.ToolbarShadowView;
import com.midero.goodtv.ui.common.cardview.MediumVideoCardView;
import com.midero.goodtv.ui.common.tagview.CustomTagDropdownContentView;
import com.midero.goodtv.ui.common.tagview.CustomTagDropdownView;
import com.midero.goodtv.ui.home.home.playcontent.PlayContentFragment;

import app.data.RefDataManager;
import app.data.SpeakerDataManager;
import app.data.TagDataManager;

import databinding.ScriptureResultEpisodeBinding;

import dialog.SortDialog;

import app.search.AttributeDropdownListener;
import filter.ScriptureEpisodeObserver;
import app.search.SearchResultCallback;
import app.search.SpeakerDropdownListener;
import app.search.TopicDropdownListener;

import fragmentobserver.DispatchObserver;

import java.util.ArrayList;

import log.Logger2;

import app.api.ChannelInfo;
import app.api.ChapterInfo;
import app.api.Content;
import app.api.EpisodeArray;
import app.api.MediaItem;
import app.api.SelectableOption;
import app.api.Speaker;
import app.api.Tag;

import app.common.NetworkUtil;

import mirenia.MireNiaObserver;

import searchobserver.FragmentObserver;

import util.DateUtil;

import androidx.viewbinding.ViewBindings;

/**
 * 該 fragment 用來顯示經文搜尋結果的影片清單 (Episodes)
 */
public class GarraDexEpisodeFragment extends BaseFragment {
    /**
     * Assumes the item view is a MediumVideoCardView, which holds because onCreateViewHolder
     * creates only that type.
     */
    public final class VideoViewHolder extends RecyclerView.ViewHolder {
        public MediumVideoCardView cardView = null;

        public VideoViewHolder(View itemView) {
            super(itemView);
            cardView = (MediumVideoCardView) itemView;
        }
    }

    /**
     * Shows the episodes array; a null array shows an empty list.
     */
    public final class EpisodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public EpisodeArray episodes = null;

        public EpisodeAdapter() {
            super();
            f();
        }

        @Override
        public final int getItemCount() {
            // A null list counts as zero items, so onBindViewHolder is never called while episodes
            // is null.
            return (null == episodes) ? 0 : episodes.size();
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int index) {
            VideoViewHolder videoViewHolder = (VideoViewHolder) holder;

            // index must be below episodes.size(), which getItemCount guarantees.
            Content content = episodes.get(index);
            videoViewHolder.cardView.bind(index,
                    content.getDisplayName(),
                    content.getSpeaker(),
                    content.getProgramName(),
                    content.getImageUrl(),
                    content.getEpisodeLength(),
                    0.0,
                    new MediumVideoCardView.VideoCardListener() {
                        @Override
                        public final void onDeleteRequested() {
                        }

                        @Override
                        public final void onItemClick(int position) {
                            // Reads the item at the click position at click time, so it follows
                            // any change made to episodes after binding.
                            Content content = episodes.get(position);

                            // 單一影片處理
                            PlayContentFragment fragment =
                                    PlayContentFragment.newEpisodeInstance(content.getId());
                            GarraDexEpisodeFragment.this.replaceFragment(fragment);

                            // 使用者資訊記錄
                            AnalyticsLogger.logEvent("影片卡片",
                                    AnalyticsLogger.buildEventParams(
                                            GarraDexEpisodeFragment.this.getTitleText(),
                                            content.getDisplayName(), content.getEpisodeIdPms(),
                                            false, content.getProgramName(), null));
                        }
                    });
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new GarraDexEpisodeFragment.VideoViewHolder(
                    new MediumVideoCardView(GarraDexEpisodeFragment.this.j()));
        }
    }

    /**
     * Mode constant declared for this screen; onCreateView passes a literal 1 to setupToolbar.
     */
    public static final int DEFAULT_MODE = 0;

    public ScriptureResultEpisodeBinding binding = null;

    public GarraDexEpisodeViewModel viewModel = null;

    public EpisodeAdapter adapter = null;

    /**
     * Keeps the delayed handler message to a single send per fragment instance.
     */
    public boolean messagePosted = false;

    // flag to reset viewModel or not
    public boolean resetOnCreate = false;

    /**
     * 取得追蹤用的標題資訊
     *
     * @return String
     */
    @Override
    public final String getTitleText() {
        if (null == viewModel) {
            return null; // viewModel is NOT ready!
        }

        ChapterInfo scriptureInfo = viewModel.scriptureData.getValue();
        if (null == scriptureInfo) {
            return null;
        }

        int chapterId = viewModel.chapterIdData.getValue();
        String chapterTitle = chapterId == 0 ? z(R.string.scripture_search_all_chapter) : chapterId + "";
        // The first title segment is fixed, which sets the episodes list apart from the main
        // result screen in analytics.
        return AnalyticsLogger.buildTitle("更多影片", scriptureInfo.getName(), chapterTitle);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        Logger2.log("onCreateView " + getClass().getSimpleName());
        View viewContentView = inflater.inflate(R.layout.fragment_scripture_result_episode,
                container, false);

        // 依序找出必要的 view，缺少時回報其 ID
        int missingId = R.id.attribute;
        CustomTagDropdownView attribute =
                (CustomTagDropdownView) ViewBindings.findChildViewById(viewContentView, R.id.attribute);
        if (attribute != null) {
            missingId = R.id.ivSep;
            // ivSep and shadowView are checked to exist only; neither is kept in the binding.
            if ((ImageView) ViewBindings.findChildViewById(viewContentView, R.id.ivSep) != null) {
                missingId = R.id.paramView;
                CustomTagDropdownContentView paramView =
                        (CustomTagDropdownContentView) ViewBindings.findChildViewById(viewContentView, R.id.paramView);
                if (paramView != null) {
                    missingId = R.id.rlContent;
                    RelativeLayout rlContent = (RelativeLayout) ViewBindings.findChildViewById(viewContentView, R.id.rlContent);
                    if (rlContent != null) {
                        missingId = R.id.rlParam;
                        RelativeLayout rlParam = (RelativeLayout) ViewBindings.findChildViewById(viewContentView, R.id.rlParam);
                        if (rlParam != null) {
                            missingId = R.id.rvVideo;
                            RecyclerView rvVideo = (RecyclerView) ViewBindings.findChildViewById(viewContentView, R.id.rvVideo);
                            if (rvVideo != null) {
                                missingId = R.id.shadowView;
                                if ((ToolbarShadowView) ViewBindings.findChildViewById(viewContentView, R.id.shadowView) != null) {
                                    missingId = R.id.speaker;
                                    CustomTagDropdownView speaker =
                                            (CustomTagDropdownView) ViewBindings.findChildViewById(viewContentView, R.id.speaker);
                                    if (speaker != null) {
                                        missingId = R.id.toolbar;
                                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(viewContentView, R.id.toolbar);
                                        if (toolbar != null) {
                                            missingId = R.id.topic;
                                            CustomTagDropdownView topic =
                                                    (CustomTagDropdownView) ViewBindings.findChildViewById(viewContentView,
                                                            R.id.topic);
                                            if (topic != null) {
                                                missingId = R.id.tvSearchTagName;
                                                TextView tvSearchTagName =
                                                        (TextView) ViewBindings.findChildViewById(viewContentView,
                                                                R.id.tvSearchTagName);
                                                if (tvSearchTagName != null) {
                                                    RelativeLayout rootLayout = (RelativeLayout) viewContentView;
                                                    binding = new ScriptureResultEpisodeBinding(rootLayout,
                                                            attribute, paramView, rlContent, rlParam, rvVideo,
                                                            speaker, toolbar, topic, tvSearchTagName);

                                                    // Toolbar
                                                    setupToolbar(toolbar, 1);
                                                    setToolbarTitle2(z(R.string.scripture_result_episode_title));
                                                    setToolbarLeftIcon(1);
                                                    // Page id 8 opens the sort dialog in onPageSelected,
                                                    // so these two values must stay in step.
                                                    setToolbarTitleRes(8);

                                                    binding.tvTagName.setText("");

                                                    // 設定參數篩選選單內容區為[隱藏]
                                                    ((CustomTagDropdownContentView) binding.paramView)
                                                            .setVisibility(View.GONE);

                                                    // setup List
                                                    adapter = new EpisodeAdapter();
                                                    binding.videoList.setLayoutManager(new LinearLayoutManager(j(),
                                                            RecyclerView.VERTICAL, false));
                                                    // Item heights can vary, so the fixed-size
                                                    // optimisation is turned off.
                                                    binding.videoList.setHasFixedSize(false);
                                                    binding.videoList.setAdapter(adapter);

                                                    // dropdown view 初始化
                                                    ((CustomTagDropdownView) binding.attributeDropdown).setup(0,
                                                            z(R.string.topic_result_episode_attribute_label),
                                                            new AttributeDropdownListener(this));
                                                    ((CustomTagDropdownView) binding.topicDropdown).setup(1,
                                                            z(R.string.topic_result_episode_topic_label),
                                                            new TopicDropdownListener(this));
                                                    ((CustomTagDropdownView) binding.speakerDropdown).setup(2,
                                                            z(R.string.topic_result_episode_speaker_label),
                                                            new SpeakerDropdownListener(this));

                                                    // use the flag to reset ViewModel while it is created the first time
                                                    resetOnCreate = savedInstanceState == null;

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
        String s = "Missing required view with ID: ".concat(viewContentView.getResources().getResourceName(missingId));
        throw new NullPointerException(s);
    }

    @Override
    public final void onImageReady() {
        // Scoped to the owner returned by j() and shared beyond this fragment, so a stale state is
        // cleared by the reset flag.
        viewModel = new ViewModelProvider(j(),
                new ViewModelProvider.AndroidViewModelFactory(f0().getApplication()))
                .get(GarraDexEpisodeViewModel.class);
        if (resetOnCreate) {
            viewModel.resetState(); // reset ViewModel!
        }

        // setup the observers
        viewModel.errorMessage.observe(B(), new ScriptureEpisodeObserver(this, 0));
        viewModel.episodeListData.observe(B(), new FragmentObserver(this, 2));
        viewModel.loadingState.observe(B(), new MireNiaObserver(this, 4));
        viewModel.scriptureData.observe(B(), new DispatchObserver(this, 21));
        viewModel.episodeData.observe(B(), new ScriptureEpisodeObserver(this, 1));

        // setup ViewModel listener
        m0_2 lifecycleOwner = (m0_2) B();
        lifecycleOwner.c();
        lifecycleOwner.V.a(viewModel);

        // re-create from bundle
        Bundle bundle = Z;
        // Loads the bundle only once; the consumed flag is set after the block whatever the
        // outcome.
        if ((null != bundle) && (!bundle.getBoolean("BUNDLE_KEY_CONSUMED", false))) {
            String scriptureInfo = bundle.getString("BUNDLE_KEY_SCRIPTURE_INFO", null);
            int chapterId = bundle.getInt("BUNDLE_KEY_CHAPTER_ID", -1);
            // The episode list comes ready-made in the bundle under this key; no request is made
            // here.
            String fullList = bundle.getString("BUNDLE_KEY_FULL_LIST", null);

            // Both the scripture and the full list are required; if either is missing the view
            // model keeps its state and only the consumed flag changes.
            if (!(TextUtils.isEmpty(scriptureInfo) || TextUtils.isEmpty(fullList))) {
                viewModel.resetState(); // reset

                // init viewModel data
                viewModel.chapterIdData.k(chapterId);
                viewModel.scriptureData.k(new ChapterInfo(scriptureInfo));
                viewModel.episodeData.k(new EpisodeArray(fullList));

                // 屬性(attribute)定義
                RefDataManager refData = RefDataManager.getInstance();
                ArrayList<ChannelInfo> returnData = refData.getAttributes();

                // Stays null when no attributes are loaded, so null means not available while an
                // empty list means none defined.
                ArrayList<SelectableOption> attributeOptions = null;
                if (null != returnData) {
                    attributeOptions = new ArrayList<>();
                    // Option ids are the numeric ids turned into strings, and every option starts
                    // unselected.
                    for (ChannelInfo item : returnData) {
                        attributeOptions.add(new SelectableOption(
                                "" + item.getId(), item.getName(), false));
                    }
                }
                viewModel.attributeOptions = attributeOptions;

                // 主題(topic)定義
                TagDataManager tagDataManager = TagDataManager.getInstance();
                MediaItem tagData = tagDataManager.tagData;

                ArrayList<Tag> tagList;
                ArrayList<SelectableOption> topicOptions = null;
                // An empty tag list leaves topicOptions null, the same as when tag data is
                // missing.
                if (null != tagData) {
                    tagList = tagData.getTags();
                    // Calls size() on the list from getTags, so that list must not be null
                    // whenever tagData is not null.
                    if (tagList.size() > 0) {
                        topicOptions = new ArrayList<>();
                        for (Tag item : tagList) {
                            topicOptions.add(new SelectableOption(
                                    "" + item.getId(), item.getName(), false));
                        }
                    }
                }
                viewModel.topicOptions = topicOptions;

                // 講師(speaker)定義
                SpeakerDataManager speakerDataManager = SpeakerDataManager.getInstance();
                Content speakerData = speakerDataManager.speakerData;

                ArrayList<Speaker> speakerList;
                ArrayList<SelectableOption> speakerOptions = null;
                // The speaker list follows the topic rules: null when the data is missing or the
                // list is empty.
                if (null != speakerData) {
                    speakerList = speakerData.getTags();
                    if (speakerList.size() > 0) {
                        speakerOptions = new ArrayList<>();
                        for (Speaker item : speakerList) {
                            speakerOptions.add(new SelectableOption(
                                    "" + item.getId(), item.getName(), false));
                        }
                    }
                }
                viewModel.speakerOptions = speakerOptions;
            }

            bundle.putBoolean("BUNDLE_KEY_CONSUMED", true);
        }
    }

    @Override
    public final void onContentSelected(MediaItem captionItem) {
        super.onContentSelected(captionItem);

        // handle the Callback calling
        PlayContentFragment fragment;
        // Only action one, a single episode, is handled; every other action does nothing.
        if (captionItem.isActionOne()) {
            // 單一影片！
            String itemId = captionItem.getActionData();
            if (TextUtils.isEmpty(itemId)) {
                return;
            }

            // 建立 Content 物件
            Content content = new Content(itemId, 5);
            fragment = PlayContentFragment.newEpisodeInstance(content.getId());

            // Switch to the Fragment prepared!
            replaceFragment(fragment);
        }
    }

    @Override
    public final void onPageSelected(int position) {
        // 排序選單
        if (position == 8) {
            ArrayList<SortDialog.SortOption> options = new ArrayList<>();

            ArrayList<SelectableOption> rawOptions = (ArrayList<SelectableOption>) DateUtil.getSortOptions(
                    viewModel.context, viewModel.sortIdData.getValue());
            for (SelectableOption ro : rawOptions) {
                options.add(new SortDialog.SortOption(
                        ro.getId(), ro.getName(), ro.isSelected()));
            }

            SortDialog dialog = new SortDialog(j(),
                    z(R.string.search_advanced_filter_select_sort),
                    options, new SearchResultCallback(this, 0));
            dialog.show();
        }
    }

    @Override
    public final void registerRotationObserver() {
        super.registerRotationObserver();

        // Switch tab
        if (NetworkUtil.isConnected(j())) {
            selectFirstTab();
        } else {
            selectSecondTab();
        }

        if (!messagePosted) {
            messagePosted = true;
            handler.sendEmptyMessageDelayed(1, 50L);
        }

        // 使用者資訊記錄
        String szTitle = getTitleText();
        if (!TextUtils.isEmpty(szTitle)) {
            Class myClass = getClass();
            AnalyticsLogger.logScreen(szTitle, myClass);
        }
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
    }

    public final void setDropdownContentVisible(boolean isVisible) {
        if (isVisible) {
            ((CustomTagDropdownContentView) binding.paramView).setVisibility(View.VISIBLE);
            // The visibility and the ListUtils call change together so that the view state and the
            // helper state stay in step.
            ListUtils.show((CustomTagDropdownContentView) binding.paramView);
        } else {
            ((CustomTagDropdownContentView) binding.paramView).setVisibility(View.GONE);
            ListUtils.hide((CustomTagDropdownContentView) binding.paramView);
        }
    }

    /**
     * For the filters adjustment
     */
    public static void clearDropdownSelection(GarraDexEpisodeFragment fragment) {
        boolean isChanged = false;

        if (((CustomTagDropdownView) fragment.binding.attributeDropdown).isSelected()) {
            ((CustomTagDropdownView) fragment.binding.attributeDropdown).setSelected(false);
            isChanged = true;
        }

        if (((CustomTagDropdownView) fragment.binding.topicDropdown).isSelected()) {
            ((CustomTagDropdownView) fragment.binding.topicDropdown).setSelected(false);
            isChanged = true;
        }

        if (((CustomTagDropdownView) fragment.binding.speakerDropdown).isSelected()) {
            ((CustomTagDropdownView) fragment.binding.speakerDropdown).setSelected(false);
            isChanged = true;
        }

        // 實際有改變！
        if (isChanged) {
            fragment.setDropdownContentVisible(false);
        }
    }
}
