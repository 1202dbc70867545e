/*
 * Shows AI recommendation results for a search string passed in the fragment arguments. onCreate
 * gets a fragment-scoped AIHelperResultViewModel and an activity-scoped AIHelperViewModel, and
 * starts the search only on a first creation. The view observes the result view model's LiveData,
 * and renderState turns each UIState into visibility, a progress dialog, and the results, loading
 * or error display. Episode rows are bound through GenericVBAdapter, whose taps come back to
 * onResult to log an analytics event and open playback. The bottom buttons regenerate the answer,
 * send the user back with a clear-input flag, or open search.
 */
package com.midero.goodtv.ui.home.home.ai_helper.result;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.midero.goodtv.R;
import com.midero.goodtv.databinding.FragmentAIHelperResultBinding;
import com.midero.goodtv.databinding.RowAiResultBinding;
import com.midero.goodtv.dataobj.AIRecommendationData;
import com.midero.goodtv.dataobj.Episode;
import com.midero.goodtv.dataobj.RecommendationResponse;
import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.base.UIState;
import com.midero.goodtv.ui.common.GenericVBAdapter;
import com.midero.goodtv.ui.common.GridSpacingItemDecoration;
import com.midero.goodtv.ui.home.home.ai_helper.AIHelperViewModel;
import com.midero.goodtv.ui.home.home.playcontent.PlayContentFragment;
import com.midero.goodtv.ui.home.home.subview.AIProgressDialog;
import com.midero.goodtv.ui.search.SearchFragment;
import com.midero.goodtv.util.AlertDialogUtil;
import com.midero.goodtv.util.FAUtil;
import com.midero.goodtv.util.NumberUtil;
import com.midero.goodtv.util.UrlUtil;

import java.util.ArrayList;
import java.util.List;

public class AIHelperResultFragment extends BaseFragment implements GenericVBAdapter.Callback<Episode> {

    @Override
    public String getTitleText() {
        return "AI影片推薦搜尋結果頁";
    }

    public AIHelperResultViewModel viewModel;
    public AIHelperViewModel aiHelperViewModel;
    public FragmentAIHelperResultBinding binding;
    /**
     * The adapter inflates RowAiResultBinding rows, fills them with bindEpisodeRow, and uses this
     * fragment as the row callback, so taps arrive in onResult.
     */
    public final GenericVBAdapter<Episode, RowAiResultBinding, Episode> adapter = new GenericVBAdapter<>(RowAiResultBinding::inflate, this::bindEpisodeRow, this);
    /**
     * Used for both the grid layout manager and the spacing decoration so column count and spacing
     * agree.
     */
    public final int columnCount = 2;
    /**
     * The argument key written by newInstance and read by loadArguments.
     */
    public static String bundleKeySearch = "BUNDLE_KEY_AI_SEARCH";
    /**
     * Null whenever no dialog is shown. showProgressDialog creates one only when it is null, and
     * dismissProgress sets it back to null.
     */
    public AIProgressDialog progressDialog = null;


    public static AIHelperResultFragment newInstance(String search) {
        Bundle args = new Bundle();
        args.putString(bundleKeySearch, search);
        AIHelperResultFragment fragment = new AIHelperResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(AIHelperResultViewModel.class);
        Application application = requireActivity().getApplication();
        // Activity scope shares this model with the screen that goBack returns to, which lets
        // onRestartClick's flag reach it.
        aiHelperViewModel = new ViewModelProvider(getActivity(),
                new ViewModelProvider.AndroidViewModelFactory(application))
                .get(AIHelperViewModel.class);

        // A restored fragment does not start the search again.
        if (savedInstanceState == null) {
            loadArguments();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentAIHelperResultBinding.inflate(inflater, container, false);
        setupToolbar(binding.toolbar, 2);
        setToolbarTitleText(getString(R.string.p));
        setToolbarLeftIcon(1);
        setToolbarRightIcon(5);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        dismissProgress();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
        observeViewModel();
        bindClicks();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the presence of savedInstanceState is tested in onCreate; this key itself is never
        // read there.
        outState.putBoolean("IS_SAVE", true);
    }

    public final void loadArguments() {
        if(getArguments() != null) {
            String search = getArguments().getString(bundleKeySearch);
            // The value is passed on as stored, even if the key was missing and it is null.
            viewModel.search(search);
        }
    }

    public final void setupViews() {
        setupRecycler();
    }

    private void setupRecycler() {
        GridLayoutManager lm = new GridLayoutManager(requireContext(), columnCount);
        binding.rvHelperResultContent.setLayoutManager(lm);
        binding.rvHelperResultContent.setAdapter(adapter);
        // Horizontal spacing and top offset come from dimension resources and go to the grid
        // decoration along with the column count.
        int spacing = getResources().getDimensionPixelOffset(R.dimen.O0);
        int top = getResources().getDimensionPixelOffset(R.dimen.S1);
        binding.rvHelperResultContent.addItemDecoration(new GridSpacingItemDecoration(spacing, top, columnCount));
    }

    private void observeViewModel() {
        // All observers use the view lifecycle, so they stop with onDestroyView, before binding is
        // cleared.
        viewModel.errorMessage.observe(getViewLifecycleOwner(), this::setSearchTitle);
        viewModel.loadingState.observe(getViewLifecycleOwner(), this::onRetryStateChanged);
        viewModel.getRetryEnabled().observe(getViewLifecycleOwner(), this::updateRetryButtons);
        viewModel.getProgress().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Progress values are applied only while a dialog is showing; otherwise they are
                // ignored.
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.setProgressPercent(integer);
            }
        });
        viewModel.getResultState().observe(getViewLifecycleOwner(), this::renderState);
        getViewLifecycleOwner().getLifecycle().addObserver(viewModel);
    }

    public final void bindClicks() {
        binding.btnReGenerateAITalk.setOnClickListener(this::onRegenerateClick);
        binding.btnRestartAITalk.setOnClickListener(this::onRestartClick);
        binding.btnSearchByMine.setOnClickListener(this::onSearchMineClick);
    }

    public final void bindEpisodeRow(@NonNull RowAiResultBinding row,
                                @NonNull Episode ep,
                                int position,
                                @Nullable GenericVBAdapter.Callback<Episode> cb) {
        row.tvAIResultEpName.setText(ep.getEpisodeName());
        row.tvAIResultEpDesc.setText(ep.getAttribute());

        // The duration label is hidden when the formatted length is an empty string.
        row.tvDuration.setVisibility(!TextUtils.isEmpty(NumberUtil.formatMinutesSeconds(ep.getEpisodLength())) ? View.VISIBLE : View.GONE);
        row.tvDuration.setText(NumberUtil.formatMinutesSeconds(ep.getEpisodLength()));

        // Glide is bound to this fragment, so loads are tied to its lifecycle; the same drawable
        // is used in both request options.
        Glide.with(this).load(UrlUtil.toAbsoluteUrl(ep.getImage()))
                .apply(new RequestOptions().placeholder(R.drawable.W0).error(R.drawable.W0))
                .into(row.ivAIResult);

        row.getRoot().setOnClickListener(v -> invokeCallback(cb, ep, v));
    }

    public final void onRetryStateChanged(Boolean canRetry) {
        // Receives the loading LiveData, not the retry flag: true shows the base loading
        // indicator, and false hides it.
        if (canRetry) {
            showLoadingDialog();
        } else {
            dismissLoadingDialog();
        }
    }

    public final void setSearchTitle(String search) {
        showAlertDialog(search, okDialog);
    }

    public final void renderState(UIState<AIRecommendationData> result) {
        // Status 0 hides both result sections and shows the progress dialog; any other status
        // dismisses it.
        boolean isLoading = result.getState() == 0;
        binding.llAIBackResult.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        binding.clAIResultList.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        if (isLoading) {
            showProgressDialog();
        } else {
            dismissProgress();
        }
        binding.tvAISearch.setText(viewModel.getSearchString() != null ? viewModel.getSearchString() : "");
        // At status 1, the regenerate button and retry row appear only when canRetry is true, and
        // see-more only when it is false. If canRetry is still null, all three stay hidden.
        binding.btnReGenerateAITalk.setVisibility(result.getState() == 1 && Boolean.TRUE.equals(viewModel.getRetryEnabled().getValue()) ? View.VISIBLE : View.GONE);
        binding.llUseRetry.setVisibility(result.getState() == 1 && Boolean.TRUE.equals(viewModel.getRetryEnabled().getValue()) ? View.VISIBLE : View.GONE);
        binding.llAIHelperSeeMore.setVisibility(result.getState() == 1 && Boolean.FALSE.equals(viewModel.getRetryEnabled().getValue()) ? View.VISIBLE : View.GONE);
        // Status 1 shows results, 2 a placeholder text, and 3 the error; 0 and other values change
        // only the visibilities set above.
        switch (result.getState()) {
            case 1:
                showResults(result.getData());
                break;
            case 2:
                showLoadingState();
                break;
            case 3:
                showErrorState(result);
                break;
        }
    }

    public final void showResults(AIRecommendationData aiResult) {
        // A missing payload, response or recommendation is shown as an empty result.
        if (aiResult == null) {
            clearResult();
            return;
        }

        RecommendationResponse rsp = aiResult.getRecommendationResponse();
        if (rsp == null || rsp.getRecommendation() == null) {
            clearResult();
            return;
        }

        binding.tvAIResult.setText(rsp.getRecommendation().getText() != null ? rsp.getRecommendation().getText() : "");
        // A null episode list becomes an empty list, so the adapter never receives null.
        List<Episode> episodes = rsp.getRecommendation() != null && rsp.getRecommendation().getEpisodes() != null ? rsp.getRecommendation().getEpisodes() : new ArrayList<>();
        binding.llAIRecycle.setVisibility(View.VISIBLE);
        // The adapter gets its own copy of the list.
        adapter.setItems(new ArrayList<>(episodes));
    }

    public final void showLoadingState() {
        clearResult();
        binding.tvAIResult.setText(getString(R.string.m));
    }

    public final void clearResult() {
        binding.tvAIResult.setText("");
        adapter.setItems(new ArrayList<>());
        binding.llAIRecycle.setVisibility(View.GONE);
    }

    /**
     * Error codes 1 and 2 show fixed inline text. Any other code clears the result and shows the
     * server's message in an alert.
     */
    public final void showErrorState(UIState<AIRecommendationData> result) {
        clearResult();
        if(result.getCode() == 1) {
            binding.tvAIResult.setText(getString(R.string.k));
        } else if(result.getCode() == 2){
            binding.tvAIResult.setText(getString(R.string.t));
        } else {
            AlertDialogUtil.showMessageDialog(getActivity(), result.getMessage());
        }
    }

    /**
     * Unlike renderState, this also shows the back-result section whenever canRetry is true.
     */
    private void updateRetryButtons(Boolean canRetry) {
        binding.btnReGenerateAITalk.setVisibility(canRetry ? View.VISIBLE : View.GONE);
        binding.llAIHelperSeeMore.setVisibility(canRetry ? View.GONE : View.VISIBLE);
        binding.llUseRetry.setVisibility(canRetry ? View.VISIBLE : View.GONE); // llUseRetry: canRetry ? VISIBLE : GONE
        binding.llAIBackResult.setVisibility(canRetry ? View.VISIBLE : View.GONE); // llAIBackResult: canRetry ? VISIBLE : GONE
    }

    public final void onRegenerateClick(View view) {
        viewModel.retrySearch();
    }

    public final void onRestartClick(View view) {
        // The flag is set on the activity-scoped model before going back, so the previous screen
        // can clear its input.
        aiHelperViewModel.setClearInput(true);
        requireActivity().onBackPressed();
    }

    public final void onSearchMineClick(View view) {
        addFragmentToContainer(SearchFragment.newInstance3(false));
    }

    public static void invokeCallback(
            @Nullable GenericVBAdapter.Callback<Episode> cb,
            @NonNull Episode ep,
            @NonNull View view) {
        // A null callback makes a row tap do nothing.
        if (cb != null) {
            cb.onResult(ep);
        }
    }

    @Override
    public void onResult(Episode ep) {
        // The event carries the page name, episode name and episode ID, and then playback opens
        // for that episode ID.
        FAUtil.logEvent("影片卡片",
                FAUtil.buildRelatedFilmBundle(
                        getTitleText(),
                        ep.getEpisodeName(),
                        ep.getEpisodeId(),
                        false,
                        "",
                        getTitleText()));

        replaceFragment(PlayContentFragment.newEpisodeInstance(Integer.parseInt(ep.getEpisodeId())));
    }

    public final void showProgressDialog() {
        // No dialog is made when detached, and at most one exists at a time.
        if(getActivity() == null) return;
        if(progressDialog == null) {
            progressDialog = new AIProgressDialog(getActivity());
            progressDialog.show();
        }
    }

    public final void dismissProgress() {
        if(progressDialog != null) {
            // Dismiss failures are ignored, and the reference is cleared either way, so the next
            // loading state creates a new dialog.
            if (progressDialog.isShowing()) {
                try {
                    progressDialog.dismiss();
                } catch (Exception e) {
                }
            }
            progressDialog = null;
        }
    }

    @Override
    public void onPageSelected(int type) {
        // Matches the right toolbar button type set in onCreateView.
        if (type == 5) {
            addFragmentToContainer(SearchFragment.newInstance3(false));
        }
    }
}
