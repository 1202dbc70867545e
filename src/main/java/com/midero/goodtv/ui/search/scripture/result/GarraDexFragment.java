/*
 * Shows the scripture search result screen for one book and chapter. A caller builds the fragment
 * with newInstance5, which stores the ChapterInfo as a string, the chapter id and a consumed flag
 * in the arguments. onCreateView inflates the layout, checks that every required child view exists
 * and sets up the toolbar and hidden result lists. onImageReady then gets the shared view model,
 * attaches the LiveData observers and, once per argument bundle, rebuilds the ChapterInfo and
 * calls initData to start loading. Video or playlist commands arriving in handleMediaItem replace
 * this screen with a PlayContentFragment.
 */
package com.midero.goodtv.ui.search.scripture.result;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.goodtv.tv.R;

import com.midero.goodtv.util.FAUtil;

import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.base.Toolbar;
import com.midero.goodtv.ui.home.home.playcontent.PlayContentFragment;
import com.midero.goodtv.ui.search.subview.SearchResultCardListView;

import com.midero.goodtv.databinding.FragmentGarraDexBinding;

import com.midero.goodtv.util.LogUtil;

import app.api.ChapterInfo;
import app.api.Content;
import com.midero.goodtv.dataobj.ActionCmd;
import app.api.PlaylistInfo;

import mirenia.MireNiaObserver;

import garradex.GarraDexObserver;
import garradex.GarraDexPlaylistObserver;

import search.observers.FragmentObserver;

import androidx.viewbinding.ViewBindings;

/**
 * 該 fragment 用來顯示經文搜尋結果。
 */
public class GarraDexFragment extends BaseFragment {
    public static final int DEFAULT_MODE = 0;

    public FragmentGarraDexBinding binding = null;

    public GarraDexViewModel viewModel = null;

    /**
     * Set on the first registerRotationObserver call so that the delayed handler message 1 is
     * posted at most once per fragment instance.
     */
    public boolean messagePosted = false;

    // flag to reset viewModel or not
    public boolean resetOnCreate = false;

    /**
     * Create new fragment instance.
     *
     * @param scriptureInfo 經文資訊
     * @param chapterId     指定 chapterId 要搜尋的內容(0:全部、1~n:指定章節)
     * @return GarraDexFragment
     */
    public static GarraDexFragment newInstance5(ChapterInfo scriptureInfo, int chapterId) {
        // The ChapterInfo travels as its toString form, and onImageReady turns it back with new
        // ChapterInfo(String), so those two must stay compatible; the consumed flag starts false
        // so the arguments trigger exactly one load.
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_SCRIPTURE_INFO", scriptureInfo.toString());
        bundle.putInt("BUNDLE_KEY_CHAPTER_ID", chapterId);
        bundle.putBoolean("BUNDLE_KEY_CONSUMED", false); // keep track of the state

        GarraDexFragment fragment = new GarraDexFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 取得追蹤用的標題資訊
     *
     * @return String
     */
    @Override
    public final String getTitleText() {
        // Stays null until onImageReady has fetched the view model, so calls made before that
        // return null and registerRotationObserver skips its screen-view log.
        if (null == viewModel) {
            return null; // viewModel is NOT ready!
        }

        ChapterInfo scriptureInfo = viewModel.scriptureData.getValue();
        if (null == scriptureInfo) {
            return null;
        }

        // Example: chapterId 0 gives the all-chapters string and 3 gives "3"; resetState sets
        // scriptureData to null along with chapterId -1, so the null check above returns before -1
        // could be formatted.
        int chapterId = viewModel.chapterIdData.getValue();
        String chapterTitle = chapterId == 0 ? getString(R.string.scripture_search_all_chapter) : chapterId + "";
        return FAUtil.formatBookKey(null, scriptureInfo.getName(), chapterTitle);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        LogUtil.logVerbose("onCreateView " + getClass().getSimpleName());
        View viewContentView = inflater.inflate(R.layout.fragment_scripture_result,
                container, false);

        // 依序找出必要的 view，缺少時回報其 ID
        int missingId = R.id.playlistResult;
        SearchResultCardListView playlistResult =
                (SearchResultCardListView) ViewBindings.findChildViewById(viewContentView, R.id.playlistResult);
        if (playlistResult != null) {
            missingId = R.id.rlContent;
            RelativeLayout rlContent = (RelativeLayout) ViewBindings.findChildViewById(viewContentView, R.id.rlContent);
            if (rlContent != null) {
                missingId = R.id.toolbar;
                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(viewContentView, R.id.toolbar);
                if (toolbar != null) {
                    missingId = R.id.tvSearchTagName;
                    TextView tvSearchTagName =
                            (TextView) ViewBindings.findChildViewById(viewContentView, R.id.tvSearchTagName);
                    if (tvSearchTagName != null) {
                        missingId = R.id.videoResult;
                        SearchResultCardListView videoResult =
                                (SearchResultCardListView) ViewBindings.findChildViewById(viewContentView, R.id.videoResult);
                        if (videoResult != null) {
                            // The binding is only created after all five required views have been
                            // found.
                            binding = FragmentGarraDexBinding.bind(viewContentView);

                            int mode = 2;

                            setupToolbar(toolbar, mode);

                            // Toolbar 標題
                            setToolbarTitleText(getString(R.string.scripture_result_title));
                            setToolbarLeftIcon(1);

                            ((TextView) binding.tvSearchTagName).setText("");

                            ((SearchResultCardListView) binding.playlistResult).setVisibility(View.GONE);
                            ((SearchResultCardListView) binding.videoResult).setVisibility(View.GONE);

                            // use the flag to reset ViewModel while it is created the first time
                            resetOnCreate = savedInstanceState == null;

                            return binding.getRoot();
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; getResourceName turns the numeric id into its full
        // resource name for the message.
        String resourceName = viewContentView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onImageReady() {
        // The view model is scoped to the owner returned by requireActivity(), not to this fragment, so another
        // screen with the same owner shares the instance; that is why resetState is needed.
        viewModel = new ViewModelProvider(requireActivity(),
                new ViewModelProvider.AndroidViewModelFactory(requireActivity().getApplication()))
                .get(GarraDexViewModel.class);
        // The reset runs before the observers attach, so they do not receive data left in the
        // shared instance by an earlier screen; a restored fragment keeps that data.
        if (resetOnCreate) {
            viewModel.resetState(); // reset ViewModel!
        }

        // setup the observers
        viewModel.errorMessage.observe(getViewLifecycleOwner(), new GarraDexObserver(this, 0));
        viewModel.titleData.observe(getViewLifecycleOwner(), new GarraDexPlaylistObserver(this, 0));
        viewModel.loadingState.observe(getViewLifecycleOwner(), new FragmentObserver(this, 1));
        viewModel.scriptureData.observe(getViewLifecycleOwner(), new MireNiaObserver(this, 3));

        viewModel.selectedBookData.observe(getViewLifecycleOwner(), new GarraDexObserver(this, 1));
        viewModel.selectedDetailData.observe(getViewLifecycleOwner(), new GarraDexPlaylistObserver(this, 1));

        // setup ViewModel listener
        // The view model is registered as a lifecycle observer of the view.
        getViewLifecycleOwner().getLifecycle().addObserver(viewModel);

        // re-create from bundle
        Bundle bundle = getArguments();
        // The arguments outlive the view, so the consumed flag stops a recreated view, for example
        // after returning from the back stack, from starting a second load.
        if ((null != bundle) && (!bundle.getBoolean("BUNDLE_KEY_CONSUMED", false))) {
            String scriptureInfo = bundle.getString("BUNDLE_KEY_SCRIPTURE_INFO", null);
            int chapterId = bundle.getInt("BUNDLE_KEY_CHAPTER_ID", -1);

            // A missing or empty scripture string skips the load, but the bundle is still marked
            // consumed below.
            if (!TextUtils.isEmpty(scriptureInfo)) {
                // This reset runs even if resetOnCreate already reset, which clears any restored
                // state before initData starts the new query.
                viewModel.resetState(); // reset

                ChapterInfo _scriptureInfo = new ChapterInfo(scriptureInfo);
                viewModel.initData(_scriptureInfo, chapterId);
            }

            bundle.putBoolean("BUNDLE_KEY_CONSUMED", true);
        }
    }

    @Override
    public final void handleMediaItem(ActionCmd captionItem) {
        super.handleMediaItem(captionItem);
        // handle the Callback calling
        PlayContentFragment fragment;
        // Only video and playlist navigation lead anywhere; for any other command the method
        // returns after the super call.
        if (captionItem.isNavigateVideo()) {
            // 單一影片！
            String itemId = captionItem.getData();
            if (TextUtils.isEmpty(itemId)) {
                return;
            }

            // The command data is parsed into a Content; if the JSON parse fails, the click is
            // dropped without navigating.
            Content content; try { content = new Content(itemId, 5); } catch (org.json.JSONException e) { return; }
            fragment = PlayContentFragment.newEpisodeInstance(content.getId());

        } else if (captionItem.isNavigatePlaylist()) {
            String jasonData = captionItem.getData();
            if (TextUtils.isEmpty(jasonData)) {
                return;
            }

            // The playlist type and id taken from the JSON data choose which playlist
            // PlayContentFragment opens.
            PlaylistInfo playlistInfo = new PlaylistInfo(jasonData);

            fragment = PlayContentFragment.newPlaylistInstance(
                    playlistInfo.getPlaylistType(), playlistInfo.getPlaylistId());
        } else {
            return;
        }

        // Switch to the Fragment prepared!
        replaceFragment(fragment);
    }

    @Override
    public final void registerRotationObserver() {
        super.registerRotationObserver();

        // set to first tab
        selectFirstTab();

        if (!messagePosted) {
            messagePosted = true;
            handler.sendEmptyMessageDelayed(1, 50L);
        }

        // 使用者資訊記錄
        String szTitle = getTitleText();
        if (!TextUtils.isEmpty(szTitle)) {
            Class myClass = getClass();
            FAUtil.logScreenView(szTitle, myClass);
        }
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
    }
}
