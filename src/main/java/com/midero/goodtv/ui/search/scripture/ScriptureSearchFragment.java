/*
 * Hosts the scripture-search screen: a toolbar above a RecyclerView with one expandable row per
 * book. onCreateView checks the layout's required views, sets up the toolbar and attaches
 * SearchResultAdapter. onImageReady then gets the activity-scoped ScriptureSearchViewModel,
 * observes its LiveData, registers it with the view lifecycle and calls initData. Each non-null
 * book list replaces the adapter's items, and the loading and error states drive dialogs. Picking
 * a chapter in a row adds a GarraDexFragment built from that book and chapter id.
 */
package com.midero.goodtv.ui.search.scripture;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midero.goodtv.util.FAUtil;
import app.goodtv.tv.R;

import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.base.Toolbar;

import java.util.ArrayList;

import com.midero.goodtv.databinding.FragmentScriptureSearchBinding;
import com.midero.goodtv.ui.search.scripture.result.GarraDexFragment;
import com.midero.goodtv.util.LogUtil;
import androidx.viewbinding.ViewBindings;

public class ScriptureSearchFragment extends BaseFragment {
    public static final int NO_VALUE = 0;
    public static final int DEFAULT_VALUE = 0;
    public static final int DEFAULT_INDEX = 0;
    public static final int DEFAULT_MODE = 0;

    public FragmentScriptureSearchBinding binding = null;
    public ScriptureSearchViewModel viewModel = null;

    public SearchResultAdapter adapter = null;
    /**
     * Set once and never cleared in this class, so registerRotationObserver posts its delayed
     * message at most once per fragment instance.
     */
    public boolean scrollPending = false;

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        LogUtil.logVerbose("onCreateView " + this.getClass().getSimpleName());

        View root = inflater.inflate(R.layout.fragment_scripture_search, container, false);

        // i tracks the resource last looked up, so a missing view is named in the exception thrown
        // at the end.
        int i = R.id.rlContent;
        RelativeLayout content = (RelativeLayout) ViewBindings.findChildViewById(root, i);
        if (content != null) {
            i = R.id.rvContent;
            RecyclerView rvContent = (RecyclerView) ViewBindings.findChildViewById(root, i);
            if (rvContent != null) {
                i = R.id.toolbar;
                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(root, i);
                if (toolbar != null) {
                    i = R.id.tvScriptureHeader;
                    TextView tvHeader = (TextView) ViewBindings.findChildViewById(root, i);
                    if (tvHeader != null) {
                        binding = FragmentScriptureSearchBinding.bind(root);
                        setupToolbar(toolbar, 2);
                        setToolbarTitleText(getString(R.string.scripture_search_title));
                        setToolbarLeftIcon(1);

                        // The adapter exists before the ViewModel does; its items stay null, and
                        // the list shows no rows until handleBookList supplies a list.
                        adapter = new SearchResultAdapter();
                        ((RecyclerView) binding.rvContent).setLayoutManager(new LinearLayoutManager(requireActivity()));
                        ((RecyclerView) binding.rvContent).setHasFixedSize(false);
                        ((RecyclerView) binding.rvContent).setAdapter(adapter);

                        return binding.getRoot();
                    }
                }
            }
        }

        String missingId = root.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onImageReady() {
        // Scoping to the activity means this ViewModel instance is shared with others in the same
        // activity and outlives this fragment's view.
        viewModel = new ViewModelProvider(requireActivity(), new ViewModelProvider.AndroidViewModelFactory(requireActivity().getApplication()))
                .get(ScriptureSearchViewModel.class);

        viewModel.errorMessage.observe(getViewLifecycleOwner(), this::handleErrorState);
        viewModel.keyword.observe(getViewLifecycleOwner(), this::handleProgramChanged);
        viewModel.loadingState.observe(getViewLifecycleOwner(), this::handleReqeuestingProgress);
        viewModel.bookList.observe(getViewLifecycleOwner(), this::handleBookList);

        // Adding the ViewModel as an observer of the view lifecycle lets it receive that
        // lifecycle's events, including the onPause and onResume overrides.
        getViewLifecycleOwner().getLifecycle().addObserver(viewModel);

        // initData first sets keyword and bookList to null, which the handlers ignore, and then
        // requests the book list.
        viewModel.initData();
    }

    private void handleBookList(ArrayList<ScriptureSearchViewModel.BookFilterItem> results) {
        // A null list, such as the one initData posts, leaves the current rows on screen.
        if (results == null) {
            return;
        }

        if (adapter.items == null)
            adapter.items = new ArrayList<>();

        // After clear, the adapter holds the list object the LiveData delivered.
        adapter.items.clear();
        adapter.items = results;
        adapter.notifyDataSetChanged();
    }

    private void handleErrorState(String message) {
        showAlertDialog(message, resetDialog);
    }

    private void handleReqeuestingProgress(Boolean loading) {
        // The Boolean is unboxed directly, so loadingState must never carry null.
        if (loading) {
            showLoadingDialog();
        } else {
            dismissLoadingDialog();
        }
    }

    private void handleProgramChanged(String keyword) {
        if (keyword == null) {
            return;
        }
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
    }

    @Override
    public final String getTitleText() {
        return "經文檢索";
    }

    @Override
    public final void registerRotationObserver() {
        super.registerRotationObserver();

        // The screen view is logged under the same fixed title that getTitleText returns.
        FAUtil.logScreenView("經文檢索", getClass());

        selectFirstTab();

        if (!scrollPending) {
            scrollPending = true;
            handler.sendEmptyMessageDelayed(1, 50L);
        }
    }

    public final class SearchResultAdapter
            extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public ArrayList<ScriptureSearchViewModel.BookFilterItem> items = null;

        public SearchResultAdapter() {
            notifyDataSetChanged();
        }


        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(
                ViewGroup parent,
                int viewType) {
            ScriptureItemView itemView = new ScriptureItemView(ScriptureSearchFragment.this.requireActivity());
            return new ResultViewHolder(itemView);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            ResultViewHolder holder = (ResultViewHolder) viewHolder;

            Context context = holder.itemView.getContext();

            // Only the last row gets the extra bottom space. With 5 books, position 4 gets
            // home_tabbar_layout_padding and positions 0–3 get 0, which also resets recycled rows.
            int bottomMargin = context.getResources().getDimensionPixelSize(R.dimen.home_tabbar_layout_padding);
            int count = getItemCount();
            int lastIndex = count - 1;
            holder.contentView.setBottomMargin(
                    (position == lastIndex)
                            ? bottomMargin
                            : NO_VALUE);

            ScriptureSearchViewModel.BookFilterItem item = items.get(position);
            // A new listener is built on every bind and opens the chapter result screen for this
            // row's book.
            holder.contentView.setData(item, position, new ScriptureItemView.ItemListener() {
                public void onChapterSelected(app.api.ChapterInfo book, int chapterId) {
                    addFragmentToContainer(GarraDexFragment.newInstance5(book, chapterId));
                }
            });
        }

        @Override
        public final int getItemCount() {
            // Before the first list arrives, items is null and the list has 0 rows.
            return (items == null) ? NO_VALUE : items.size();
        }
    }

    public final class ResultViewHolder extends RecyclerView.ViewHolder {
        public ScriptureItemView contentView = null;

        public ResultViewHolder(View itemView) {
            super(itemView);
            // The cast holds because onCreateViewHolder only ever creates ScriptureItemView rows.
            this.contentView = (ScriptureItemView) itemView;
        }
    }
}
