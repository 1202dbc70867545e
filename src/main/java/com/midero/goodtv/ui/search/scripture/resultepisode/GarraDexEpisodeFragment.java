/*
 * Shows the episode list for a scripture search result, with attribute, topic and speaker filter
 * dropdowns and a sort dialog. Its arguments carry the scripture string, the chapter id and the
 * full episode list as a string; onImageReady consumes them once to seed the shared view model and
 * builds the filter options from three singleton data managers. EpisodeAdapter draws each entry of
 * its episodes list as a MediumVideoCardView, and tapping a card opens a PlayContentFragment and
 * logs an event. The dropdowns report to listener objects that wrap this fragment, which uses
 * setDropdownContentVisible and clearDropdownSelection to show or reset the filter panel.
 */
package com.midero.goodtv.ui.search.scripture.resultepisode;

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

import app.goodtv.tv.R;

import viewutil.ListUtils;

import com.midero.goodtv.util.FAUtil;

import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.base.Toolbar;
import com.midero.goodtv.ui.base.ToolbarShadowView;
import com.midero.goodtv.ui.common.cardview.MediumVideoCardView;
import com.midero.goodtv.ui.common.tagview.CustomTagDropdownContentView;
import com.midero.goodtv.ui.common.tagview.CustomTagDropdownView;
import com.midero.goodtv.ui.home.home.playcontent.PlayContentFragment;

import com.midero.goodtv.manager.RefDataManager;
import com.midero.goodtv.manager.SpeakerDataManager;
import com.midero.goodtv.manager.TagDataManager;
import com.midero.goodtv.dataobj.ActionCmd;
import com.midero.goodtv.dataobj.AttrRespInfo;
import com.midero.goodtv.dataobj.SpeakerRespData;
import com.midero.goodtv.dataobj.SpeakerRespInfo;
import com.midero.goodtv.dataobj.TagRespData;
import com.midero.goodtv.dataobj.TagRespInfo;

import com.midero.goodtv.databinding.FragmentGarraDexEpisodeBinding;

import com.midero.goodtv.ui.common.dialog.SortDialog;

import app.search.AttributeDropdownListener;
import app.search.GarraDexObserver;
import app.search.SearchResultCallback;
import app.search.SpeakerDropdownListener;
import app.search.TopicDropdownListener;

import app.fragment.observer.FragmentObserver;

import java.util.ArrayList;

import com.midero.goodtv.util.LogUtil;

import app.api.ChannelInfo;
import app.api.ChapterInfo;
import app.api.Content;
import app.api.EpisodeArray;
import app.api.MediaItem;
import app.api.SelectableOption;
import app.api.Speaker;
import app.api.Tag;

import com.midero.goodtv.util.InfoUtil;

import mirenia.MireNiaObserver;


import com.midero.goodtv.util.CalendarUtil;

import androidx.viewbinding.ViewBindings;

/**
 * 該 fragment 用來顯示經文搜尋結果的影片清單 (Episodes)
 */
public class GarraDexEpisodeFragment extends BaseFragment {
    /**
     * The cast holds because onCreateViewHolder only ever creates a MediumVideoCardView as the
     * item view.
     */
    public final class VideoViewHolder extends RecyclerView.ViewHolder {
        public MediumVideoCardView cardView = null;

        public VideoViewHolder(View itemView) {
            super(itemView);
            cardView = (MediumVideoCardView) itemView;
        }
    }

    /**
     * Items come from the public episodes field; a null list counts as empty in getItemCount.
     */
    public final class EpisodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public EpisodeArray episodes = null;

        public EpisodeAdapter() {
            super();
            notifyDataSetChanged();
        }

        @Override
        public final int getItemCount() {
            return (null == episodes) ? 0 : episodes.size();
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int index) {
            VideoViewHolder videoViewHolder = (VideoViewHolder) holder;

            // index stays within range because getItemCount bounds the positions RecyclerView
            // binds.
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
                            // The card hands back the index it was bound with, and the Content is
                            // looked up again from the current list when the click arrives.
                            Content content = episodes.get(position);

                            // 單一影片處理
                            PlayContentFragment fragment =
                                    PlayContentFragment.newEpisodeInstance(content.getId());
                            // Navigation happens first, and the analytics event follows with the
                            // tapped episode's name, id and program.
                            GarraDexEpisodeFragment.this.replaceFragment(fragment);

                            // 使用者資訊記錄
                            FAUtil.logEvent("影片卡片",
                                    FAUtil.buildRelatedFilmBundle(
                                            GarraDexEpisodeFragment.this.getTitleText(),
                                            content.getDisplayName(), content.getEpisodeIdPms(),
                                            false, content.getProgramName(), null));
                        }
                    });
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // One view type is used, so viewType is ignored and each holder wraps a new card built
            // with the activity as context.
            return new GarraDexEpisodeFragment.VideoViewHolder(
                    new MediumVideoCardView(GarraDexEpisodeFragment.this.requireActivity()));
        }
    }

    public static final int DEFAULT_MODE = 0;
    public static final int DEFAULT_VALUE = 0;
    public static final int DEFAULT_INDEX = 0;

    public FragmentGarraDexEpisodeBinding binding = null;

    public GarraDexEpisodeViewModel viewModel = null;

    public EpisodeAdapter adapter = null;

    /**
     * Guards registerRotationObserver so that the delayed handler message 1 is posted once per
     * fragment instance.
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
        String chapterTitle = chapterId == 0 ? getString(R.string.scripture_search_all_chapter) : chapterId + "";
        // Unlike the result screen, which passes null, this screen uses FAUtil.MORE_MOVIE as the
        // first part of the key. Example: chapterId 0 uses the all-chapters string, and 5 becomes
        // "5".
        return FAUtil.formatBookKey(FAUtil.MORE_MOVIE, scriptureInfo.getName(), chapterTitle);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        LogUtil.logVerbose("onCreateView " + getClass().getSimpleName());
        View viewContentView = inflater.inflate(R.layout.fragment_scripture_result_episode,
                container, false);

        // 依序找出必要的 view，缺少時回報其 ID
        int missingId = R.id.attribute;
        CustomTagDropdownView attribute =
                (CustomTagDropdownView) ViewBindings.findChildViewById(viewContentView, R.id.attribute);
        if (attribute != null) {
            missingId = R.id.ivSep;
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
                                                    // The layout root must be a RelativeLayout, because
                                                    // it is cast to one before binding.
                                                    RelativeLayout rootLayout = (RelativeLayout) viewContentView;
                                                    binding = FragmentGarraDexEpisodeBinding.bind(rootLayout);

                                                    // Toolbar
                                                    setupToolbar(toolbar, 1);
                                                    setToolbarTitleText(getString(R.string.scripture_result_episode_title));
                                                    setToolbarLeftIcon(1);
                                                    setToolbarTitleRes(8);

                                                    binding.tvSearchTagName.setText("");

                                                    // 設定參數篩選選單內容區為[隱藏]
                                                    ((CustomTagDropdownContentView) binding.paramView)
                                                            .setVisibility(View.GONE);

                                                    // setup List
                                                    adapter = new EpisodeAdapter();
                                                    binding.rvVideo.setLayoutManager(new LinearLayoutManager(requireActivity(),
                                                            RecyclerView.VERTICAL, false));
                                                    binding.rvVideo.setHasFixedSize(false);
                                                    binding.rvVideo.setAdapter(adapter);

                                                    // dropdown view 初始化
                                                    ((CustomTagDropdownView) binding.attribute).bind(0,
                                                            getString(R.string.topic_result_episode_attribute_label),
                                                            new AttributeDropdownListener(this));
                                                    ((CustomTagDropdownView) binding.topic).bind(1,
                                                            getString(R.string.topic_result_episode_topic_label),
                                                            new TopicDropdownListener(this));
                                                    ((CustomTagDropdownView) binding.speaker).bind(2,
                                                            getString(R.string.topic_result_episode_speaker_label),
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
        // Scoped to the owner returned by requireActivity() and shared beyond this fragment, so a stale state is
        // cleared by the reset flag.
        viewModel = new ViewModelProvider(requireActivity(),
                new ViewModelProvider.AndroidViewModelFactory(requireActivity().getApplication()))
                .get(GarraDexEpisodeViewModel.class);
        // The view model is shared beyond this fragment, so a first creation clears it before
        // observers see old values, while a restore keeps its state.
        if (resetOnCreate) {
            viewModel.resetState(); // reset ViewModel!
        }

        // setup the observers
        viewModel.errorMessage.observe(getViewLifecycleOwner(), new GarraDexObserver(this, 0));
        // Two classes named FragmentObserver are used; the simple name refers to the
        // app.fragment.observer import, so the search.observers one has to be fully qualified.
        viewModel.episodeListData.observe(getViewLifecycleOwner(), new search.observers.FragmentObserver(this, 2));
        viewModel.loadingState.observe(getViewLifecycleOwner(), new MireNiaObserver(this, 4));
        viewModel.scriptureData.observe(getViewLifecycleOwner(), new FragmentObserver(this, 21));
        viewModel.episodeData.observe(getViewLifecycleOwner(), new GarraDexObserver(this, 1));

        // setup ViewModel listener
        getViewLifecycleOwner().getLifecycle().addObserver(viewModel);

        // re-create from bundle
        Bundle bundle = getArguments();
        // The consumed flag stops a recreated view from seeding the view model from the same
        // arguments again.
        if ((null != bundle) && (!bundle.getBoolean("BUNDLE_KEY_CONSUMED", false))) {
            String scriptureInfo = bundle.getString("BUNDLE_KEY_SCRIPTURE_INFO", null);
            int chapterId = bundle.getInt("BUNDLE_KEY_CHAPTER_ID", -1);
            String fullList = bundle.getString("BUNDLE_KEY_FULL_LIST", null);

            // Both the scripture string and the full list must be non-empty; if either is missing
            // nothing is seeded, but the bundle is still marked consumed.
            if (!(TextUtils.isEmpty(scriptureInfo) || TextUtils.isEmpty(fullList))) {
                viewModel.resetState(); // reset

                // init viewModel data
                viewModel.chapterIdData.setValue(chapterId);
                viewModel.scriptureData.setValue(new ChapterInfo(scriptureInfo));
                // The episode list arrives from the arguments, so no network request is made here
                // to fill it.
                viewModel.episodeData.setValue(new EpisodeArray(fullList));

                // 屬性(attribute)定義
                RefDataManager refData = RefDataManager.getInstance();
                // Each attribute becomes an unselected option whose id is the numeric ID as a
                // string. For example, ID 7 gives id "7". A null result leaves the options null,
                // while an empty list gives an empty, non-null option list.
                ArrayList<AttrRespInfo> returnData = refData.getAttributes();

                ArrayList<SelectableOption> attributeOptions = null;
                if (null != returnData) {
                    attributeOptions = new ArrayList<>();
                    for (AttrRespInfo item : returnData) {
                        attributeOptions.add(new SelectableOption(
                                "" + item.getID(), item.getName(), false));
                    }
                }
                viewModel.attributeOptions = attributeOptions;

                // 主題(topic)定義
                TagDataManager tagDataManager = TagDataManager.getInstance();
                TagRespData tagData = tagDataManager.data;

                ArrayList<TagRespInfo> tagList;
                ArrayList<SelectableOption> topicOptions = null;
                // Unlike attributes, an empty tag list leaves topicOptions null, just as a missing
                // TagRespData does.
                if (null != tagData) {
                    tagList = tagData.getAllTagList();
                    if (tagList.size() > 0) {
                        topicOptions = new ArrayList<>();
                        for (TagRespInfo item : tagList) {
                            topicOptions.add(new SelectableOption(
                                    "" + item.getID(), item.getName(), false));
                        }
                    }
                }
                viewModel.topicOptions = topicOptions;

                // 講師(speaker)定義
                SpeakerDataManager speakerDataManager = SpeakerDataManager.getInstance();
                SpeakerRespData speakerData = speakerDataManager.data;

                ArrayList<SpeakerRespInfo> speakerList;
                ArrayList<SelectableOption> speakerOptions = null;
                // As with topics, speaker options stay null both when the data is missing and when
                // its list is empty.
                if (null != speakerData) {
                    speakerList = speakerData.getAllSpeakerInfoList();
                    if (speakerList.size() > 0) {
                        speakerOptions = new ArrayList<>();
                        for (SpeakerRespInfo item : speakerList) {
                            speakerOptions.add(new SelectableOption(
                                    "" + item.getID(), item.getName(), false));
                        }
                    }
                }
                viewModel.speakerOptions = speakerOptions;
            }

            bundle.putBoolean("BUNDLE_KEY_CONSUMED", true);
        }
    }

    @Override
    public final void handleMediaItem(ActionCmd captionItem) {
        super.handleMediaItem(captionItem);

        // handle the Callback calling
        PlayContentFragment fragment;
        // Only single-video commands navigate; playlist and other commands stop after the super
        // call.
        if (captionItem.isNavigateVideo()) {
            // 單一影片！
            String itemId = captionItem.getData();
            if (TextUtils.isEmpty(itemId)) {
                return;
            }

            // 建立 Content 物件
            Content content; try { content = new Content(itemId, 5); } catch (org.json.JSONException e) { return; }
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

            // The result is cast to ArrayList<SelectableOption>, so getSortOptions must return
            // that type. It receives the current sortIdData value along with the context.
            ArrayList<SelectableOption> rawOptions = (ArrayList<SelectableOption>) CalendarUtil.getSortOptions(
                    viewModel.context, viewModel.sortIdData.getValue());
            // Each option is copied with its id, name and selected flag, so the dialog opens with
            // the selection that getSortOptions reported.
            for (SelectableOption ro : rawOptions) {
                options.add(new SortDialog.SortOption(
                        ro.getId(), ro.getName(), ro.isSelected()));
            }

            SortDialog dialog = new SortDialog(requireActivity(),
                    getString(R.string.search_advanced_filter_select_sort),
                    options, new SearchResultCallback(this, 0));
            dialog.show();
        }
    }

    @Override
    public final void registerRotationObserver() {
        super.registerRotationObserver();

        // Switch tab
        if (InfoUtil.isNetworkConnected(requireActivity())) {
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
        // The title is null until the view model holds a scripture, and then no screen view is
        // logged.
        if (!TextUtils.isEmpty(szTitle)) {
            Class myClass = getClass();
            FAUtil.logScreenView(szTitle, myClass);
        }
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
    }

    public final void setDropdownContentVisible(boolean isVisible) {
        // Both the visibility flag and ListUtils show/hide are applied to the same panel, with the
        // visibility set first.
        if (isVisible) {
            ((CustomTagDropdownContentView) binding.paramView).setVisibility(View.VISIBLE);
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

        if (((CustomTagDropdownView) fragment.binding.attribute).isSelected()) {
            ((CustomTagDropdownView) fragment.binding.attribute).setSelected(false);
            isChanged = true;
        }

        if (((CustomTagDropdownView) fragment.binding.topic).isSelected()) {
            ((CustomTagDropdownView) fragment.binding.topic).setSelected(false);
            isChanged = true;
        }

        if (((CustomTagDropdownView) fragment.binding.speaker).isSelected()) {
            ((CustomTagDropdownView) fragment.binding.speaker).setSelected(false);
            isChanged = true;
        }

        // 實際有改變！
        if (isChanged) {
            fragment.setDropdownContentVisible(false);
        }
    }
}
