/*
 * Shows one speaker's search results. onCreateView checks and inflates the layout, clears the
 * name, hides both result lists and records whether the view starts fresh. onImageReady then gets
 * the activity-scoped SpeakerResultViewModel, attaches observers to its LiveData, and reads the
 * fragment arguments once to start the searches. The arguments carry either a serialized speaker
 * from newInstance or a bare name. A bare name is matched case-insensitively against the cached
 * speaker list, or wrapped in a new Speaker when no match is found. Tapping a result opens
 * PlayContentFragment for an episode or a playlist.
 */
package com.midero.goodtv.ui.search.speaker.result;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.goodtv.tv.R;

import app.api.Content;
import com.midero.goodtv.dataobj.ActionCmd;
import app.api.PlaylistInfo;
import app.api.Speaker;
import app.search.SearchResultCallback;

import com.makeramen.roundedimageview.RoundedImageView;
import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.base.Toolbar;
import com.midero.goodtv.ui.home.home.playcontent.PlayContentFragment;
import com.midero.goodtv.ui.search.subview.SearchResultCardListView;

import com.midero.goodtv.util.LogUtil;

import com.midero.goodtv.util.InfoUtil;

import app.speaker.ListObserver;
import app.speaker.SpeakerResultObserver;

import java.util.List;

import androidx.viewbinding.ViewBindings;

import com.midero.goodtv.util.UrlUtil;
import com.midero.goodtv.ui.search.speaker.SpeakerSearchViewModel;

import com.midero.goodtv.util.FAUtil;

import com.midero.goodtv.databinding.FragmentSpeakerResultBinding;

import mirenia.MireNiaObserver;

import app.fragment.observer.FragmentObserver;

public class SpeakerResultFragment extends BaseFragment {
    public static final int DEFAULT_POSITION = 0;

    /**
     * Null until onImageReady. It comes from the activity's ViewModelProvider, so it outlives this
     * fragment and any fragment of the same activity asking for SpeakerResultViewModel gets the
     * same instance.
     */
    public SpeakerResultViewModel viewModel = null;
    public FragmentSpeakerResultBinding binding = null;
    public static final int DEFAULT_INDEX = 0;

    /**
     * Set the first time registerRotationObserver runs, so the delayed handler message is posted
     * at most once per fragment instance.
     */
    public boolean delayedMessageSent = false;
    /**
     * True when onCreateView ran with no saved state. onImageReady reads it to decide whether to
     * clear the shared view model's old data, so onCreateView must run first.
     */
    public boolean freshStart = false;

    private static final String BUNDLE_KEY_SPEAKER_INFO = "BUNDLE_KEY_SPEAKER_INFO";
    private static final String BUNDLE_KEY_SPEAKER_NAME = "BUNDLE_KEY_SPEAKER_NAME";
    /**
     * Written as true into the arguments bundle at the end of onImageReady. A later onImageReady
     * call on the same instance therefore neither resets the view model nor repeats the requests.
     */
    private static final String BUNDLE_KEY_CONSUMED = "BUNDLE_KEY_CONSUMED";

    public SpeakerResultFragment() {
        super();
    }

    // ==============================================
    // Overrides
    // ==============================================
    @Override
    public void onImageReady() {
        // Because the scope is the activity, the view model may still hold results from an earlier
        // speaker result screen.
        viewModel = new ViewModelProvider(getActivity(), new ViewModelProvider.AndroidViewModelFactory(requireActivity().getApplication())).get(SpeakerResultViewModel.class);
        // Stale data is cleared only on a fresh view whose arguments are not yet consumed; a
        // recreated view keeps what is already loaded. With no arguments at all, this is the only
        // reset.
        if (freshStart && (getArguments() == null || !getArguments().getBoolean(BUNDLE_KEY_CONSUMED, false))) {
            viewModel.reset();
        }
        // Observers are bound to the view lifecycle owner, so they are removed when the view is
        // destroyed and not stacked up when it is recreated.
        viewModel.errorMessage.observe(getViewLifecycleOwner(), new SpeakerResultObserver(SpeakerResultFragment.this, 0));
        viewModel.titleLiveData.observe(getViewLifecycleOwner(), new ListObserver(SpeakerResultFragment.this, 0));
        viewModel.loadingState.observe(getViewLifecycleOwner(), new MireNiaObserver(SpeakerResultFragment.this, 7));
        viewModel.speakerLiveData.observe(getViewLifecycleOwner(), new FragmentObserver(SpeakerResultFragment.this, 22));
        viewModel.videoListLiveData.observe(getViewLifecycleOwner(), new SpeakerResultObserver(SpeakerResultFragment.this, 1));
        viewModel.episodeListLiveData.observe(getViewLifecycleOwner(), new ListObserver(SpeakerResultFragment.this, 1));

        // 让ViewModel观察视图的生命周期
        getViewLifecycleOwner().getLifecycle().addObserver(viewModel);

        // 完成基本设置
        Bundle bundle = getArguments();
        // Observers are attached above on every call, but the arguments are handled only until the
        // consumed flag is set at the end.
        if ((bundle == null) || (bundle.getBoolean(BUNDLE_KEY_CONSUMED, false))) return;
        String info = bundle.getString(BUNDLE_KEY_SPEAKER_INFO, null);
        if (!TextUtils.isEmpty(info)) {
            // The info string is the Speaker's toString text written by newInstance, parsed back
            // into a Speaker.
            Speaker speaker = new Speaker(info);
            // The reset comes before the new speaker is published, so observers never see the new
            // speaker next to the previous speaker's lists.
            viewModel.reset();
            viewModel.speakerLiveData.setValue(speaker);
            // The episode search goes through requestWithUuid with apiId 1. That value matches
            // API_SEARCH_EPISODE in SpeakerResultViewModel.onUuidReady, where the Search/episode
            // request is built from this name.
            viewModel.requestWithUuid(1, speaker.getName());
            String speakerName = speaker.getName();
            // The playlist search is sent directly rather than waiting for a uuid, using speaker
            // sort params built from the name; its response goes to a SearchResultCallback on the
            // view model.
            viewModel.request(UrlUtil.createRequestType1(viewModel.context, "Search/playlist", UrlUtil.buildSpeakerSortParams(viewModel.context, 1, speakerName), true), new SearchResultCallback(viewModel, 1));
        } else {
            // Fallback when only a name was passed: look it up among the speakers held by the
            // cached speaker search content.
            String name = bundle.getString(BUNDLE_KEY_SPEAKER_NAME, null);
            if (!TextUtils.isEmpty(name)) {
                Speaker speaker = null;
                Content speakerData = SpeakerSearchViewModel.speakerContent();
                if (speakerData != null) {
                    List<Speaker> speakerArray = (List<Speaker>) speakerData.getTags();
                    for (Speaker item : speakerArray) {
                        // Case-insensitive exact match, and the first hit wins; entries with a
                        // null name are skipped. Example: the name "abc" matches a speaker named
                        // "ABC".
                        if (item.getName() != null && item.getName().compareToIgnoreCase(name) == 0) {
                            speaker = item;
                            break;
                        }
                    }
                }
                // 找不到演讲者时以名称创建
                if (speaker == null) {
                    // The fallback Speaker holds only a name in its JSON. If the put fails, the
                    // stack trace is printed and the speaker is still used, without a name.
                    speaker = new Speaker();
                    try {
                        speaker.json.put("name", name);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (speaker != null) {
                    // Same reset, publish and two-request sequence as the speaker-info branch.
                    viewModel.reset();
                    viewModel.speakerLiveData.setValue(speaker);
                    viewModel.requestWithUuid(1, speaker.getName());
                    String speakerName = speaker.getName();
                    viewModel.request(UrlUtil.createRequestType1(viewModel.context, "Search/playlist", UrlUtil.buildSpeakerSortParams(viewModel.context, 1, speakerName), true), new SearchResultCallback(viewModel, 1));
                }
            }
        }
        // The arguments bundle is changed in place, and only when it exists. It is marked consumed
        // even if neither key held a value.
        bundle.putBoolean(BUNDLE_KEY_CONSUMED, true);
    }

    @Override
    public void handleMediaItem(ActionCmd content) {
        // After the base handling, a video command opens the episode player and a playlist command
        // opens the playlist player. Empty data, or episode JSON that fails to parse, does
        // nothing.
        super.handleMediaItem(content);
        // 主要目标是播放内容
        if (content.isNavigateVideo()) {
            String data = content.getData();
            if (TextUtils.isEmpty(data)) return;
            // Only the parsed episode's id is passed on; a JSONException turns the click into a
            // no-op.
            Content episode; try { episode = new Content(data, 5); } catch (org.json.JSONException e) { return; }
            PlayContentFragment fragment = PlayContentFragment.newEpisodeInstance(episode.getId());
            replaceFragment(fragment);
        } else if (content.isNavigatePlaylist()) {
            String data = content.getData();
            if (TextUtils.isEmpty(data)) return;
            // The playlist's type and id together choose what PlayContentFragment plays.
            PlaylistInfo playlist = new PlaylistInfo(data);
            PlayContentFragment fragment = PlayContentFragment.newPlaylistInstance(playlist.getPlaylistType(), playlist.getPlaylistId());
            replaceFragment(fragment);
        }
    }


    @Override
    public String getTitleText() {
        // Returns null before onImageReady or while the view model holds no speaker;
        // registerRotationObserver then skips the screen-view log. Otherwise it returns the
        // speaker name run through FAUtil.formatInstructorKey.
        if (this.viewModel == null) return null;
        Speaker speaker = this.viewModel.speakerLiveData.getValue();
        if (speaker == null) return null;
        return FAUtil.formatInstructorKey(null, speaker.getName());
    }

    @Override
    public void registerRotationObserver() {
        super.registerRotationObserver();
        // Network state decides which of the two tabs is selected on each call.
        if (InfoUtil.isNetworkConnected(getActivity())) {
            selectFirstTab();
        } else {
            selectSecondTab();
        }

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
        View root = inflater.inflate(R.layout.fragment_speaker_result, container, false);

        // 连线
        int missingId = R.id.imageView;
        // Required views are checked one by one. missingId is updated before each lookup, so the
        // exception below names the first view absent from the layout.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(root, R.id.imageView);
        if (imageView != null) {
            missingId = R.id.ivSpeaker;
            RoundedImageView ivSpeaker = (RoundedImageView) ViewBindings.findChildViewById(root, R.id.ivSpeaker);
            if (ivSpeaker != null) {
                missingId = R.id.playlistResult;
                SearchResultCardListView playlistResult = (SearchResultCardListView) ViewBindings.findChildViewById(root, R.id.playlistResult);
                if (playlistResult != null) {
                    missingId = R.id.rlContent;
                    RelativeLayout rlContent = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.rlContent);
                    if (rlContent != null) {
                        missingId = R.id.rlTopHeader;
                        RelativeLayout rlTopHeader = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.rlTopHeader);
                        if (rlTopHeader != null) {
                            missingId = R.id.toolbar;
                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(root, R.id.toolbar);
                            if (toolbar != null) {
                                missingId = R.id.tvSpeakerName;
                                TextView tvSpeakerName = (TextView) ViewBindings.findChildViewById(root, R.id.tvSpeakerName);
                                if (tvSpeakerName != null) {
                                    missingId = R.id.videoResult;
                                    SearchResultCardListView videoResult = (SearchResultCardListView) ViewBindings.findChildViewById(root, R.id.videoResult);
                                    if (videoResult != null) {
                                        // Binding is created only after every lookup has
                                        // succeeded.
                                        binding = FragmentSpeakerResultBinding.bind(root);

                                        // 设置Toolbar
                                        setupToolbar(toolbar, 3);
                                        setToolbarLeftIcon(1);

                                        // The header height becomes a dimension resource plus the
                                        // toolbar height. Example: a 700 px dimension and a 100 px
                                        // toolbar give an 800 px header. The layout params object
                                        // is changed in place.
                                        ViewGroup.MarginLayoutParams contentLayoutParams = ((RelativeLayout.LayoutParams) ((RelativeLayout) binding.rlTopHeader).getLayoutParams());
                                        int contentBaseMargin = getResources().getDimensionPixelSize(R.dimen.padding_233dp);
                                        contentLayoutParams.height = contentBaseMargin + getToolbarHeight();

                                        // 预设值
                                        ((TextView) binding.tvSpeakerName).setText("");
                                        ((SearchResultCardListView) binding.playlistResult).setVisibility(View.GONE);
                                        ((SearchResultCardListView) binding.videoResult).setVisibility(View.GONE);

                                        // Read by onImageReady to decide whether to reset the
                                        // shared view model.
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
        // Reached when any lookup returned null; the resource name of the last id tried is
        // reported.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // ======================================
    // Static Functions
    // ======================================
    public static SpeakerResultFragment newInstance(Speaker speaker) {
        // The arguments carry the speaker as its toString text, which onImageReady parses back
        // with new Speaker(String). They start unconsumed so the first onImageReady runs the
        // searches.
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_SPEAKER_INFO, speaker.toString());
        bundle.putBoolean(BUNDLE_KEY_CONSUMED, false);
        SpeakerResultFragment fragment = new SpeakerResultFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
