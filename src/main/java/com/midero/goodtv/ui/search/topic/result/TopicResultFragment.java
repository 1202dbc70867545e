/*
 * Shows the playlist and video search results for one topic tag, opened through newInstance with a
 * tag id, tag name and optional attribute JSON string. onCreateView checks that each required
 * child view exists, binds them, sets up the toolbar and hides both result lists. onImageReady
 * then gets the activity-scoped TopicResultViewModel, observes its LiveData for the view's
 * lifetime and, once per arguments bundle, starts two searches. The playlist search is sent
 * directly, and the episode search goes through requestWithUuid and the view model's onUuidReady.
 * Media actions navigate to PlayContentFragment by replacing this fragment.
 */
package com.midero.goodtv.ui.search.topic.result;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.midero.goodtv.util.FAUtil;

import com.midero.goodtv.util.UrlUtil;

import app.goodtv.tv.R;

import androidx.viewbinding.ViewBindings;

import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.base.Toolbar;
import com.midero.goodtv.ui.base.ToolbarShadowView;
import com.midero.goodtv.ui.home.home.playcontent.PlayContentFragment;
import com.midero.goodtv.ui.search.subview.SearchResultCardListView;

import com.midero.goodtv.util.InfoUtil;

import com.midero.goodtv.databinding.FragmentTopicResultBinding;

import com.midero.goodtv.util.LogUtil;

import app.api.Content;
import com.midero.goodtv.dataobj.ActionCmd;
import app.api.PlaylistInfo;
import app.api.SelectableOption;

import app.navigation.FragmentUpdateObserver;

import app.fragment.observer.FragmentObserver;

import org.json.JSONArray;

import app.search.SearchResultCallback;

import topic.TopicPlaylistObserver;
import topic.TopicVideoObserver;

public class TopicResultFragment extends BaseFragment {

    public FragmentTopicResultBinding binding = null;
    public static final int DEFAULT_VALUE = 0;
    public TopicResultViewModel viewModel = null;
    /**
     * Set once the first delayed handler message is queued in registerRotationObserver, so later
     * calls on the same instance do not queue it again.
     */
    public boolean loadScheduled = false;
    /**
     * Raw attribute JSON string from the arguments, kept as a field and re-read on every
     * onImageReady, even when the request was already consumed.
     */
    public String attributeList = null;
    /**
     * Decided in onCreateView and read in onImageReady, which must run after it, to choose whether
     * the shared view model is reset.
     */
    public boolean isFirstLaunch = false;

 // --------------------- 生命週期 Life Cycle ---------------------

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.logVerbose("onCreateView " + getClass().getSimpleName());

        View view = inflater.inflate(R.layout.fragment_topic_result, container, false);

        //依序取得必要的子view，缺少時回報缺少的id
        int missingId = R.id.playlistResult;
        // missingId is advanced just before each lookup, so the exception at the end names the
        // first view that was not found; for example, if the toolbar is absent, the chain stops
        // with missingId = R.id.toolbar.
        SearchResultCardListView playlistResult =
                (SearchResultCardListView) ViewBindings.findChildViewById(view, R.id.playlistResult);
        if (playlistResult != null) {
            missingId = R.id.rlContent;
            RelativeLayout rlContent = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlContent);
            if (rlContent != null) {
                missingId = R.id.shadowView;
                ToolbarShadowView shadowView =
                        (ToolbarShadowView) ViewBindings.findChildViewById(view, R.id.shadowView);
                if (shadowView != null) {
                    missingId = R.id.toolbar;
                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                    if (toolbar != null) {
                        missingId = R.id.tvSearchTagName;
                        TextView tvSearchTagName =
                                (TextView) ViewBindings.findChildViewById(view, R.id.tvSearchTagName);
                        if (tvSearchTagName != null) {
                            missingId = R.id.videoResult;
                            SearchResultCardListView videoResult =
                                    (SearchResultCardListView) ViewBindings.findChildViewById(view, R.id.videoResult);
                            if (videoResult != null) {
                                // Binding is created only after every required view has been
                                // found, so the binding fields used below are non-null.
                                binding = FragmentTopicResultBinding.bind(view);

                                setupToolbar(toolbar, 1);
                                setToolbarTitleText(getString(R.string.topic_result_title));
                                setToolbarLeftIcon(1);

                                //預設標題是空的
                                binding.tvSearchTagName.setText("");
                                //隱藏結果列表
                                ((SearchResultCardListView) binding.playlistResult).setVisibility(View.GONE);
                                ((SearchResultCardListView) binding.videoResult).setVisibility(View.GONE);

                                // A null savedInstanceState with arguments not yet consumed means a
                                // fresh creation rather than a restore or a return from the back
                                // stack; onImageReady resets the view model state only in that case.
                                if (savedInstanceState == null && (getArguments() == null
                                        || !getArguments().getBoolean("BUNDLE_KEY_CONSUMED", false))) {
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
        // Reached only when one of the nested lookups returned null; getResourceName turns the
        // numeric id into its resource name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onImageReady() {
        // The provider is scoped to the activity, so the same TopicResultViewModel instance and
        // its LiveData outlive this fragment and are shared with later instances in the same
        // activity.
        TopicResultViewModel model = this.viewModel = new ViewModelProvider(requireActivity(),
                new ViewModelProvider.AndroidViewModelFactory(requireActivity().getApplication())).get(TopicResultViewModel.class);

        // On a fresh creation, results left in the shared view model by an earlier screen are
        // cleared before the observers attach, so those observers are not first given stale
        // values.
        if (isFirstLaunch) {
            model.resetState();
        }

        // Observers are tied to the view lifecycle owner, so they are removed when the view is
        // destroyed and added again each time onImageReady runs for a new view.
        viewModel.errorMessage.observe(getViewLifecycleOwner(), new TopicVideoObserver(this, 0));
        viewModel.keywordLiveData.observe(getViewLifecycleOwner(), new TopicPlaylistObserver(this, 0));
        viewModel.loadingState.observe(getViewLifecycleOwner(), new FragmentObserver(this, 24));
        viewModel.tagLiveData.observe(getViewLifecycleOwner(), new FragmentUpdateObserver(this, 28));
        viewModel.selectedTagLiveData.observe(getViewLifecycleOwner(), new TopicVideoObserver(this, 1));
        viewModel.selectedTopicLiveData.observe(getViewLifecycleOwner(), new TopicPlaylistObserver(this, 1));

        //讓viewmodel跟隨view的生命週期
        getViewLifecycleOwner().getLifecycle().addObserver(viewModel);

        if (getArguments() != null) {
            attributeList = getArguments().getString("BUNDLE_KEY_ATTRIBUTE_LIST", null);

            //判斷傳入是否已處理完，以防再次進入執行
            boolean requestConsumed = getArguments().getBoolean("BUNDLE_KEY_CONSUMED", false);
            if (!requestConsumed) {
                //讀取傳入tagid和tagname
                int tagId = getArguments().getInt("BUNDLE_KEY_TAG_ID", -1);
                String tagName = getArguments().getString("BUNDLE_KEY_TAG_NAME", null);

                // When the string is not valid JSON, the exception is printed and the array stays
                // null; the search still goes ahead without attributes.
                JSONArray JsonAttributeList = null;
                if (!TextUtils.isEmpty(attributeList)) {
                    try {
                        JsonAttributeList = new JSONArray(attributeList);
                    } catch (Exception err) {
                        err.printStackTrace();
                    }
                }

                // Both values are required; for example, newInstance(42, "name", null) passes this
                // check with attributeJson null, while a bundle without a tag id gives the default
                // -1 and skips both requests, yet is still marked consumed below.
                if (tagId != -1 && !TextUtils.isEmpty(tagName)) {
                    // Reset happens before attributeJson is assigned, so the episode search in
                    // onUuidReady reads the attributes passed to this call.
                    viewModel.resetState();
                    viewModel.attributeJson = JsonAttributeList;
                    viewModel.tagLiveData.setValue(new SelectableOption("" + tagId, tagName, true));
                    // Request code 1 is the code TopicResultViewModel.onUuidReady handles, reading
                    // the extra as the tag id to build the episode search.
                    viewModel.requestWithUuid(1, tagId);
                    // The playlist search needs no uuid, so it is sent at once and its response
                    // goes to SearchResultCallback bound to the view model.
                    viewModel.request(UrlUtil.createRequestType1(viewModel.context, "Search/playlist",
                            UrlUtil.buildTagSortParams(viewModel.context, tagId, 1), true),
                            new SearchResultCallback(viewModel, 3));
                }

                //更新處理標記
                getArguments().putBoolean("BUNDLE_KEY_CONSUMED", true);
            }
        }
    }

    /**
     * Builds the arguments that onImageReady reads; the consumed flag starts false so the first
     * view created runs the searches.
     */
    public static TopicResultFragment newInstance(int tagId, String tagName, String attributeList) {
        Bundle args = new Bundle();
        args.putInt("BUNDLE_KEY_TAG_ID", tagId);
        args.putString("BUNDLE_KEY_TAG_NAME", tagName);
        args.putString("BUNDLE_KEY_ATTRIBUTE_LIST", attributeList);
        args.putBoolean("BUNDLE_KEY_CONSUMED", false);

        TopicResultFragment fragment = new TopicResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    //---------------------------------------------

    @Override
    public final String getTitleText() {
        // Returns null before onImageReady has assigned the view model, or while no tag has been
        // posted, for example right after resetState.
        if (viewModel == null)
            return null;

        SelectableOption selectedTag = viewModel.tagLiveData.getValue();
        if(selectedTag == null) {
            return null;
        } else {
            return FAUtil.formatThemeKey(null, selectedTag.getName());
        }
    }

    @Override
    public final void handleMediaItem(ActionCmd event) {
        // The base class handles the event first; this override adds navigation only for video and
        // playlist events whose data string is non-empty, and ignores every other event.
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
            else if (event.isNavigatePlaylist()) {
                String streamId = event.getData();
                if (TextUtils.isEmpty(streamId))
                    return;

                PlaylistInfo playlist = new PlaylistInfo(streamId);
                fragment = PlayContentFragment.newPlaylistInstance(playlist.getPlaylistType(), playlist.getPlaylistId());
            }
            else {
                return;
            }

            replaceFragment(fragment);
        } catch (Throwable thrown) {
            // Rethrows anything caught, including checked exceptions, without wrapping it, so the
            // caller sees the original throwable.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
    }

    @Override
    public final void registerRotationObserver() {
        super.registerRotationObserver();

        // The tab chosen depends on network connectivity at the moment the observer is registered.
        if (InfoUtil.isNetworkConnected(requireActivity()))
            selectFirstTab();
        else
            selectSecondTab();

        if (!loadScheduled) {
            loadScheduled = true;
            // Queued after a 50 ms delay and at most once per fragment instance, because
            // loadScheduled is never cleared.
            handler.sendEmptyMessageDelayed(1, 50L);
        }

        // A screen view is logged only when a title exists, which requires the view model and a
        // posted tag.
        final String titleText = getTitleText();
        if (!TextUtils.isEmpty(titleText))
            FAUtil.logScreenView(titleText, getClass());
    }

    //不宣告的例外直接往外拋出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of type erasure the cast to T is not checked at run time, so any Throwable is
        // thrown as is while callers need no throws clause; the method never returns, and callers
        // write "throw sneakyThrow(...)" only to satisfy the compiler.
        throw (T) thrown;
    }

}
