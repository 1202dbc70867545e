/*
 * Runs the speaker search screen: a toolbar, a keyword input, a category area with a tag dropdown,
 * and a two-column grid of matching speakers. onCreateView checks and binds the layout, collapses
 * the dropdown and builds the result grid with its adapter and spacing decoration. onImageReady
 * then fetches the activity-scoped SpeakerSearchViewModel, attaches observer objects built around
 * this fragment to its LiveData, and seeds the model's values and category list.
 * CategoryPagerAdapter creates one SpeakerTabFragment page per category and gives each a
 * TabListener that calls openSpeaker. tagViews and selectTag keep at most one category tag
 * selected.
 */
package com.midero.goodtv.ui.search.speaker;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.api.Content;
import app.api.Speaker;
import app.api.SpeakerGroup;
import app.goodtv.tv.R;
import com.midero.goodtv.databinding.FragmentSpeakerSearchBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayout;
import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.base.Toolbar;
import com.midero.goodtv.ui.common.CustomSearchInputView;
import com.midero.goodtv.ui.common.tagview.CustomTagView;

import callbacks.KeywordObserver;
import callbacks.SearchInputListener;
import callbacks.SpeakerListObserver;

import com.midero.goodtv.util.LogUtil;
import tapcallbacks.SpeakerTapHandler;
import androidx.viewbinding.ViewBindings;
import mirenia.MireNiaObserver;
import search.observers.FragmentObserver;
import com.midero.goodtv.util.FAUtil;

import java.util.ArrayList;

import com.midero.goodtv.ui.search.speaker.result.SpeakerResultFragment;

public class SpeakerSearchFragment extends BaseFragment {

    // =============================================================================================
    // INNER CLASS: View Holder
    // =============================================================================================

    public final class SearchSpeakerViewHolder extends RecyclerView.ViewHolder {

        public SpeakerItemView speakerView = null;

        //==========================================================================================
        // CONSTRUCTOR
        //==========================================================================================

        public SearchSpeakerViewHolder(View view) {
            super(view);
            // The cast holds because onCreateViewHolder only ever creates SpeakerItemView items.
            speakerView = (SpeakerItemView) view;
        }
    }

    // =============================================================================================
    // INNER CLASS: SearchResultAdapter
    // =============================================================================================

    public final class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public SpeakerSearchFragment fragment = SpeakerSearchFragment.this;

        /**
         * Read by getItemCount and onBindViewHolder; a null list counts as zero items, so no row
         * is bound until a list is assigned.
         */
        public ArrayList<Speaker> speakers = null;

        //==========================================================================================
        // CONSTRUCTOR
        //==========================================================================================

        public SearchResultAdapter() {
            notifyDataSetChanged();
        }

        //==========================================================================================
        // OVERRIDE
        //==========================================================================================

        @Override
        public final int getItemCount() {

            if (speakers == null) {
                return 0;
            } else {
                return speakers.size();
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Each holder gets a new SpeakerItemView built from the activity. The parent and view
            // type arguments are ignored, so every row has the same shape.
            return new SearchSpeakerViewHolder(new SpeakerItemView(requireActivity()));
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int index) {
            SearchSpeakerViewHolder holder = (SearchSpeakerViewHolder) viewHolder;
            // The row count is the ceiling of itemCount / spanCount, and a card is in the last row
            // when its row equals that count minus one. With 5 items and 2 columns: rows = 5 / 2 +
            // 1 = 3, so index 4 (row 2) is last, while index 3 (row 1) is not.
            int spanCount = gridLayoutManager.getSpanCount();
            boolean isLastRow = ((index / spanCount) == ((getItemCount() / spanCount)
                    + ((getItemCount() % spanCount) == 0 ? 0 : 1)) - 1);
            Context context = holder.itemView.getContext();
            // The margin is set on every bind, including 0, because a recycled card can still
            // carry the padding it had as a last-row card.
            holder.speakerView.setBottomMargin(isLastRow ? context.getResources().getDimensionPixelSize(R.dimen.home_tabbar_layout_padding) : 0);

            // Each bind passes a new SpeakerTapHandler built around this adapter. speakers is
            // non-null here, because getItemCount returns 0 for null and then no row is bound.
            holder.speakerView.bind(index, speakers.get(index), new SpeakerTapHandler(this, 6));
        }
    }

    // =============================================================================================
    // INNER CLASS: GridSpacingDecoration
    // =============================================================================================

    public final class SearchGridSpacingDecoration extends RecyclerView.ItemDecoration {

        /**
         * These initializers call the fragment's getResources, which needs an attached fragment,
         * so the decoration can only be built while attached, as it is in onCreateView.
         */
        public int sideMargin = SpeakerSearchFragment.this.getResources().getDimensionPixelOffset(R.dimen.padding_16dp);
        public int innerSideMargin = SpeakerSearchFragment.this.getResources().getDimensionPixelOffset(R.dimen.padding_6dp);
        public int topMargin = SpeakerSearchFragment.this.getResources().getDimensionPixelOffset(R.dimen.padding_10dp);
        public int itemSpacing = SpeakerSearchFragment.this.getResources().getDimensionPixelOffset(R.dimen.padding_6dp);
        /**
         * Hard-coded to match the two columns given to GridLayoutManager in onCreateView; changing
         * one without the other puts the side margins on the wrong cards.
         */
        public int spanCount = 2;

        @Override
        public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {

            int index = recyclerView.getChildAdapterPosition(view);

            // getChildAdapterPosition is negative for a view with no adapter position, such as one
            // being removed, and its offsets are then left as passed in.
            if (index < 0) {
                return;
            }
            // x is the column. With spanCount 2 it is only 0 or 1, so the centre branch runs only
            // if spanCount is raised past 2. The outer edges get sideMargin, and two neighbouring
            // cards leave innerSideMargin twice between them.
            int x = index % spanCount;
            // The count comes from the fragment's resultAdapter rather than the state argument, so
            // the last-row checks follow the current search result size.
            int itemCount = resultAdapter.getItemCount();

            // Determine left/right spacing for every column position.
            if (x == 0) { // For first column
                rect.left = sideMargin;
                rect.right = innerSideMargin;
            } else if (x == (spanCount - 1))  { // For last column
                rect.left = innerSideMargin;
                rect.right = sideMargin;
            } else { // For centre column
                rect.left = sideMargin / 2;
                rect.right = sideMargin / 2;
            }

            // Determine the top/bottom spacing for every row position.
            if (index == 0 || index == 1) { // For first row
                // Indexes 0 and 1 stand for the first row, which matches it only for two columns.
                // This branch is tested first, so with 2 items neither card gets the last-row
                // bottom spacing. The first row has no top offset here, unlike the category grid.
                rect.top = 0;
                rect.bottom = itemSpacing;
            } else if (index == (itemCount - 1)) { // For last row
                rect.top = itemSpacing;
                // The final card gets topMargin below it instead of itemSpacing.
                rect.bottom = topMargin;
            } else if (index == (itemCount - 2) && (itemCount % spanCount) == 0) { // For second last row
                // An even count fills the last row, so its left card (itemCount - 2) also gets
                // topMargin below. With 6 items both 4 and 5 get it; with 5 items only index 4
                // does and index 3 keeps itemSpacing.
                rect.top = itemSpacing;
                rect.bottom = topMargin;
            } else {
                rect.top = itemSpacing;
                rect.bottom = itemSpacing;
            }
        }
    }

    // =============================================================================================
    // INNER CLASS: CategoryPagerAdapter
    // =============================================================================================

    public final class CategoryPagerAdapter extends FragmentStateAdapter {

        /**
         * Kept as given; pager position i maps to categories.get(i), and a null list means no
         * pages.
         */
        public ArrayList<SpeakerSearchViewModel.CategoryItem> categories = null;

        //==========================================================================================
        // CONSTRUCTOR
        //==========================================================================================

        public CategoryPagerAdapter(Fragment fragment, ArrayList<SpeakerSearchViewModel.CategoryItem> categories) {
            super(fragment);
            this.categories = categories;
        }

        //==========================================================================================
        // OVERRIDE
        //==========================================================================================

        @Override
        public final int getItemCount() {

            if (categories == null) {
                return 0;
            } else {
                return categories.size();
            }
        }

        @Override
        public final Fragment createFragment(int index) {

            // Every page gets its own listener, which sends the chosen speaker to openSpeaker on
            // this search fragment.
            SpeakerTabFragment.TabListener tabListener = new SpeakerTabFragment.TabListener() {
                public void onSpeakerSelected(Speaker speaker) {
                    openSpeaker(speaker);
                }
            };

            SpeakerGroup category = categories.get(index).category;

            Bundle bundle = new Bundle();
            // The category is passed to the page as its string form, which SpeakerTabFragment
            // parses back with new SpeakerGroup(String) in onImageReady. This key must equal that
            // class's BUNDLE_KEY_SPEAKER_CATEGORY, or the page finds no category and shows an
            // empty grid.
            bundle.putString("BUNDLE_KEY_SPEAKER_CATEGORY", category.toString());
            SpeakerTabFragment fragment = new SpeakerTabFragment();
            fragment.setArguments(bundle);
            // The listener is assigned to a field, not placed in the bundle, so only page
            // instances created through this method carry it.
            fragment.tabListener = tabListener;
            return fragment;
        }
    }

    // =============================================================================================
    // MEMBER VARIABLE
    // =============================================================================================

    /** Go to the first tab initially */
    public static final int INITIAL_PAGE = 0;

    public FragmentSpeakerSearchBinding binding = null;
    public SpeakerSearchViewModel viewModel = null;
    /**
     * Guards registerRotationObserver so that the delayed load message is sent once per fragment
     * instance.
     */
    public boolean sentDelayedLoad = false;
    public SearchResultAdapter resultAdapter = null;
    public GridLayoutManager gridLayoutManager = null;
    /**
     * selectTag indexes this list with the pager's current item, so the tags must be held in the
     * same order as the pages.
     */
    public ArrayList<CustomTagView> tagViews = new ArrayList<CustomTagView>();

    //==============================================================================================
    // OVERRIDE
    //==============================================================================================

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        LogUtil.logVerbose("onCreateView " + this.getClass().getSimpleName());

        View view = inflater.inflate(R.layout.fragment_speaker_search, container, false);

        // i always holds the ID being looked up next, so when a lookup fails the exception names
        // the first missing child. The views found here are only checked; later code reads them
        // through the binding.
        int i = R.id.csivKeyword;
        CustomSearchInputView csivKeyword = (CustomSearchInputView) ViewBindings.findChildViewById(view, R.id.csivKeyword);
        if (csivKeyword != null) {
            i = R.id.ivDropdown;
            ImageView ivDropdown = (ImageView) ViewBindings.findChildViewById(view, R.id.ivDropdown);
            if (ivDropdown != null) {
                i = R.id.ivDropup;
                ImageView ivDropup = (ImageView) ViewBindings.findChildViewById(view, R.id.ivDropup);
                if (ivDropup != null) {
                    i = R.id.ivShadow;
                    ImageView ivShadow = (ImageView) ViewBindings.findChildViewById(view, R.id.ivShadow);
                    if (ivShadow != null) {
                        i = R.id.llCategories;
                        LinearLayout llCategories = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llCategories);
                        if (llCategories != null) {
                            i = R.id.llCategoriesDropdown;
                            LinearLayout llCategoriesDropdown = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llCategoriesDropdown);
                            if (llCategoriesDropdown != null) {
                                i = R.id.llDetail;
                                LinearLayout llDetail = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llDetail);
                                if (llDetail != null) {
                                    i = R.id.nestedScrollView;
                                    NestedScrollView nsvDetail = (NestedScrollView) ViewBindings.findChildViewById(view, R.id.nestedScrollView);
                                    if (nsvDetail != null) {
                                        i = R.id.rlContent;
                                        RelativeLayout rlContent = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlContent);
                                        if (rlContent != null) {
                                            i = R.id.rlFullList;
                                            LinearLayout rlFullList = (LinearLayout) ViewBindings.findChildViewById(view, R.id.rlFullList);
                                            if (rlFullList != null) {
                                                i = R.id.rlNoData;
                                                RelativeLayout rlNoData = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlNoData);
                                                if (rlNoData != null) {
                                                    i = R.id.rvFilterList;
                                                    RecyclerView rvFilterList = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rvFilterList);
                                                    if (rvFilterList != null) {
                                                        i = R.id.tabLayout;
                                                        TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, R.id.tabLayout);
                                                        if (tabLayout != null) {
                                                            i = R.id.tagContainer;
                                                            FlexboxLayout tagLayout = (FlexboxLayout) ViewBindings.findChildViewById(view, R.id.tagContainer);
                                                            if (tagLayout != null) {
                                                                i = R.id.toolbar;
                                                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                                                                if (toolbar != null) {
                                                                    i = R.id.tvNoRecord;
                                                                    TextView tvNoRecord = (TextView) ViewBindings.findChildViewById(view, R.id.tvNoRecord);
                                                                    if (tvNoRecord != null) {
                                                                        i = R.id.viewPager;
                                                                        ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(view, R.id.viewPager);
                                                                        if (viewPager != null) {
                                                                            binding = FragmentSpeakerSearchBinding.bind(view);
                                                                            setupToolbar(toolbar, 2);
                                                                            setToolbarTitleText(getString(R.string.speaker_search_title));
                                                                            setToolbarLeftIcon(1);

                                                                            // The screen starts with the category row visible
                                                                            // and the tag dropdown gone.
                                                                            hideCategoryDropdown();

                                                                            // Keyword input events go to a SearchInputListener
                                                                            // built around this fragment.
                                                                            binding.csivKeyword.setListener(new SearchInputListener(this));

                                                                            // The result grid starts hidden.
                                                                            binding.rvFilterList.setVisibility(View.GONE);
                                                                            // The adapter is created before gridLayoutManager,
                                                                            // but it only reads gridLayoutManager when rows
                                                                            // bind, and that needs the layout manager set on the
                                                                            // next lines anyway.
                                                                            resultAdapter = new SearchResultAdapter();
                                                                            gridLayoutManager = new GridLayoutManager(requireActivity(), 2);
                                                                            binding.rvFilterList.setLayoutManager(gridLayoutManager);
                                                                            binding.rvFilterList.addItemDecoration(new SearchGridSpacingDecoration());
                                                                            binding.rvFilterList.setAdapter(resultAdapter);

                                                                            // Both arrow icons are handled by onClick below.
                                                                            binding.ivDropdown.setOnClickListener(this);
                                                                            binding.ivDropup.setOnClickListener(this);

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
                            }
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onImageReady() {

        // Setup UI content on Fragment creation
        viewModel = new ViewModelProvider(requireActivity(), new ViewModelProvider.AndroidViewModelFactory(requireActivity().getApplication())).get(SpeakerSearchViewModel.class);
        // The model is scoped to the activity, so it outlives this fragment's view and keeps
        // values such as selectedCategoryIndex when the view is rebuilt. The observers are tied to
        // the view lifecycle, so they stop when the view is destroyed and are registered again on
        // the next call.
        viewModel.titleText.observe(getViewLifecycleOwner(), new KeywordObserver(this, 0));
        viewModel.loadingState.observe(getViewLifecycleOwner(), new SpeakerListObserver(this, 0));
        viewModel.categoryItems.observe(getViewLifecycleOwner(), new FragmentObserver(this, 4));
        viewModel.selectedCategoryIndex.observe(getViewLifecycleOwner(), new MireNiaObserver(this, 6));
        viewModel.keyword.observe(getViewLifecycleOwner(), new KeywordObserver(this, 1));
        viewModel.filteredSpeakers.observe(getViewLifecycleOwner(), new SpeakerListObserver(this, 1));

        // The model also observes the view lifecycle, which is what drives its onPause and
        // onResume.
        getViewLifecycleOwner().getLifecycle().addObserver(viewModel);

        // Communicate with View Model after all related observers are done.
        viewModel.titleText.setValue(null);
        // keyword and filteredSpeakers, like titleText above, are set to null on every call, so
        // the activity-scoped model does not carry an earlier search back onto the screen.
        viewModel.keyword.setValue(null);
        viewModel.filteredSpeakers.setValue(null);

        // The category list is rebuilt from the cached speaker reply on every call. With no cache,
        // a failed parse or no groups it stays an empty list, never null.
        Content speakerData = SpeakerSearchViewModel.speakerContent();
        ArrayList<SpeakerSearchViewModel.CategoryItem> categories = new ArrayList<>();
        if (speakerData != null) {
            ArrayList<SpeakerGroup> speakerGroups = speakerData.getSpeakerCategories();
            if (speakerGroups != null && speakerGroups.size() > 0) {
                for (SpeakerGroup speakerGroup : speakerGroups) {
                    categories.add(new SpeakerSearchViewModel.CategoryItem(speakerGroup));
                }
            }
        }

        Integer selectedIndex = viewModel.selectedCategoryIndex.getValue();
        // A stored index is kept, so coming back to the screen keeps the chosen category; only a
        // null value falls back to INITIAL_PAGE. The index is set before categoryItems, so it
        // already holds a value when categoryItems changes.
        viewModel.selectedCategoryIndex.setValue(selectedIndex != null ? selectedIndex.intValue() : INITIAL_PAGE);
        viewModel.categoryItems.setValue(categories);
    }

    /** Screen title text */
    @Override
    public final String getTitleText() {
        return "講員檢索";
    }

    @Override
    public final void registerRotationObserver() {
        super.registerRotationObserver();

        // The screen view is logged on every call, while the load message below is sent only once
        // per instance.
        FAUtil.logScreenView("講員檢索", this.getClass());

        selectFirstTab();

        // Request a delayed load only once
        if (!sentDelayedLoad) {
            sentDelayedLoad = true;
            // Message 1 goes to the base class handler after 50 ms; what it triggers is decided by
            // that handler.
            handler.sendEmptyMessageDelayed(1, 50);
        }

    }
    @Override
    public final void onClick(View view) {

        switch (view.getId()) {

            case R.id.ivDropdown:

                // INVISIBLE, unlike GONE, keeps the category row's space in the layout. The tag
                // for the current page is then highlighted; e.g. page 2 selects tagViews.get(2).
                binding.llCategories.setVisibility(View.INVISIBLE);
                binding.llCategoriesDropdown.setVisibility(View.VISIBLE);
                selectTag(binding.viewPager.getCurrentItem());
                break;

            case R.id.ivDropup:
                hideCategoryDropdown();
                break;
        }
    }

    //==============================================================================================
    // UTILITY
    //==============================================================================================

    public final void openSpeaker(Speaker speaker) {
        // The result screen is added first and the tap is logged after it. speaker must be
        // non-null, since its name goes into the log bundle.
        addFragmentToContainer(SpeakerResultFragment.newInstance(speaker));
        FAUtil.logEvent("講員卡片", FAUtil.buildInstructorBundle("講員檢索", speaker.getName()));
    }

    public final void clearTags() {
        // No tag has index -1, so every tag ends up deselected.
        selectTag(-1);
    }

    public final void hideCategoryDropdown() {

        // Restores the state that onCreateView starts with and that the down arrow changes.
        binding.llCategories.setVisibility(View.VISIBLE);
        binding.llCategoriesDropdown.setVisibility(View.GONE);
    }

    /** Select one tag only */
    public final void selectTag(int index) {

        // Every tag is written, not just the new one, so at most one stays selected; an index
        // outside 0..size-1 leaves none selected.
        for (int i = 0; i < tagViews.size(); i++) {

            CustomTagView tag = tagViews.get(i);
            if (i == index) {
                tag.setSelected(true);
            } else {
                tag.setSelected(false);
            }
        }
    }
}
