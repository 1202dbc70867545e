/*
 * Shows one speaker category as a two-column grid of SpeakerItemView cards on a pager page. The
 * category arrives in the fragment arguments as a string. onCreateView builds the grid, adapter
 * and spacing decoration first; onImageReady then parses the string into a SpeakerGroup and
 * refreshes the adapter, which reads the group's speakers directly. Each card tap goes to a new
 * TabSpeakerTapHandler, and tabListener is set by the fragment that creates the page, not by this
 * class.
 */
package com.midero.goodtv.ui.search.speaker;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.Speaker;
import app.api.SpeakerGroup;
import app.goodtv.tv.R;

import com.midero.goodtv.ui.base.BaseFragment;

import com.midero.goodtv.databinding.FragmentSpeakerTabBinding;

import com.midero.goodtv.util.LogUtil;
import tabcallbacks.TabSpeakerTapHandler;
import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;

public class SpeakerTabFragment extends BaseFragment {

    // =============================================================================================
    // INTERFACE: TabListener
    // =============================================================================================

    public interface TabListener {
        /**
         * The search fragment's pager supplies an implementation that opens the chosen speaker.
         */
        void onSpeakerSelected(Speaker speaker);

        // No standard delegate is implemented yet
    }

    // =============================================================================================
    // INNER CLASS: Tab RecyclerView View Holder
    // =============================================================================================

    public final class TabSpeakerViewHolder extends RecyclerView.ViewHolder {

        public SpeakerItemView speakerView = null;

        //==========================================================================================
        // CONSTRUCTOR
        //==========================================================================================

        public TabSpeakerViewHolder(View view) {
            super(view);
            // The cast holds because onCreateViewHolder only creates SpeakerItemView items.
            speakerView = (SpeakerItemView) view;
        }

    }

    // =============================================================================================
    // INNER CLASS: Tab RecyclerView Adapter
    // =============================================================================================

    public final class TabSpeakerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public SpeakerTabFragment fragment = SpeakerTabFragment.this;

        //==========================================================================================
        // OVERRIDE
        //==========================================================================================

        @Override
        public final int getItemCount() {

            // Before onImageReady parses the arguments, or after a failed parse, category is null
            // and the grid is empty.
            if (category == null) {
                return 0;
            } else {
                ArrayList<Speaker> speakers = category.getSpeakers();

                if (speakers != null) {
                    return speakers.size();
                } else {
                    return 0;
                }
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Each holder gets a new card built from the activity; the parent and view type are
            // ignored.
            return new TabSpeakerViewHolder(new SpeakerItemView(requireActivity()));
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int index) {
            TabSpeakerViewHolder holder = (TabSpeakerViewHolder) viewHolder;
            int spanCount = gridLayoutManager.getSpanCount();
            // This is the same last-row rule as the search grid. With 4 items and 2 columns: rows
            // = 4 / 2 + 0 = 2, so indexes 2 and 3 (row 1) get the bottom padding, and every other
            // card is reset to 0.
            boolean isLastRow = ((index / spanCount) == ((getItemCount() / spanCount)
                    + ((getItemCount() % spanCount) == 0 ? 0 : 1)) - 1);
            Context context = holder.itemView.getContext();
            holder.speakerView.setBottomMargin(isLastRow ? context.getResources().getDimensionPixelSize(R.dimen.home_tabbar_layout_padding) : 0);

            // The list is fetched again on every bind. It is non-null here because getItemCount
            // returned its size.
            ArrayList<Speaker> speakers = category.getSpeakers();

            // Each bind creates a fresh TabSpeakerTapHandler built around this adapter.
            holder.speakerView.bind(index, speakers.get(index), new TabSpeakerTapHandler(this, 9));

        }
    }


    // =============================================================================================
    // INNER CLASS: GridSpacingDecoration
    // =============================================================================================

    public final class TabGridSpacingDecoration extends RecyclerView.ItemDecoration {

        /**
         * These initializers call getResources, so the decoration must be built while the fragment
         * is attached, as it is in onCreateView.
         */
        public int sideMargin = SpeakerTabFragment.this.getResources().getDimensionPixelOffset(R.dimen.padding_16dp);
        public int innerSideMargin = SpeakerTabFragment.this.getResources().getDimensionPixelOffset(R.dimen.padding_6dp);
        /**
         * 20dp here, against 10dp in the search grid. It pads the top of the first row and the
         * bottom of the last row.
         */
        public int topMargin = SpeakerTabFragment.this.getResources().getDimensionPixelOffset(R.dimen.padding_20dp);
        public int itemSpacing = SpeakerTabFragment.this.getResources().getDimensionPixelOffset(R.dimen.padding_6dp);
        /**
         * Must match the 2 passed to GridLayoutManager in onCreateView.
         */
        public int spanCount = 2;

        @Override
        public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {

            int index = recyclerView.getChildAdapterPosition(view);

            // A view with no adapter position keeps the offsets it was given.
            if (index < 0) {
                return;
            }
            int x = index % spanCount;
            // The last-row checks use the adapter's count for the current category.
            int itemCount = tabAdapter.getItemCount();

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
                // Unlike the search grid, the first row gets topMargin above it. Indexes 0 and 1
                // stand for the first row only because there are two columns, and this branch is
                // tested first, so with 2 items neither card gets bottom padding.
                rect.top = topMargin;
                rect.bottom = itemSpacing;
            } else if (index == (itemCount - 1)) { // For last row
                rect.top = itemSpacing;
                rect.bottom = topMargin;
            } else if (index == (itemCount - 2) && (itemCount % spanCount) == 0) { // For second last row
                // An even count fills the last row, so its left card also gets topMargin below;
                // with 6 items indexes 4 and 5 do, with 5 items only index 4.
                rect.top = itemSpacing;
                rect.bottom = topMargin;
            } else {
                rect.top = itemSpacing;
                rect.bottom = itemSpacing;
            }
        }
    }

    //==========================================================================================
    // CONSTANT
    //==========================================================================================

    // Bundle key of the speaker category JSON
    private static final String BUNDLE_KEY_SPEAKER_CATEGORY = "BUNDLE_KEY_SPEAKER_CATEGORY";

    // =============================================================================================
    // MEMBER VARIABLE
    // =============================================================================================

    public FragmentSpeakerTabBinding binding = null;
    /**
     * Set by CategoryPagerAdapter.createFragment right after construction, and not carried in the
     * arguments.
     */
    public TabListener tabListener = null;
    /**
     * Keeps the delayed load message to one per instance.
     */
    public boolean hasRequestedLoad = false;
    public TabSpeakerAdapter tabAdapter = null;
    public GridLayoutManager gridLayoutManager = null;
    /**
     * Parsed from the arguments in onImageReady; getItemCount and onBindViewHolder both read it.
     */
    public SpeakerGroup category = null;

    // =============================================================================================
    // CONSTANT
    // =============================================================================================

    public static final int INITIAL_PAGE = 0;

    //==============================================================================================
    // OVERRIDE
    //==============================================================================================

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        LogUtil.logVerbose("onCreateView " + this.getClass().getSimpleName());

        // NOTE: Perform findViewById() via ViewBinding
        View view = inflater.inflate(R.layout.fragment_speaker_tab, container, false);
        // viewId names the next lookup, so the exception reports the first missing child.
        int viewId = R.id.rlContent;
        RelativeLayout rlContent = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlContent);
        if (rlContent != null) {
            viewId = R.id.rvContent;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rvContent);
            if (recyclerView != null) {
                binding = FragmentSpeakerTabBinding.bind(view);
                // The adapter starts empty and is filled once onImageReady sets category.
                tabAdapter = new TabSpeakerAdapter();
                gridLayoutManager = new GridLayoutManager(requireActivity(), 2);
                ((RecyclerView) binding.rvContent).setLayoutManager(gridLayoutManager);
                ((RecyclerView) binding.rvContent).addItemDecoration(new TabGridSpacingDecoration());
                ((RecyclerView) binding.rvContent).setAdapter(tabAdapter);

                return binding.getRoot();
            }
        }
        String missingId = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onImageReady() {

        // Retrieve the category passed in the arguments
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // The key is the one CategoryPagerAdapter writes. A missing or empty string leaves
            // category null and the grid empty.
            String categoryJSON = bundle.getString(BUNDLE_KEY_SPEAKER_CATEGORY, null);

            if (!TextUtils.isEmpty(categoryJSON)) {
                try {
                    // tabAdapter is only created in onCreateView, so this must run after it. A
                    // parse failure is only printed, and category stays null.
                    category = new SpeakerGroup(categoryJSON);
                    tabAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public final void registerRotationObserver() {
        super.registerRotationObserver();

        // Request a delayed load only once
        if (!hasRequestedLoad) {
            hasRequestedLoad = true;
            // Message 1 goes to the base class handler after 50 ms.
            handler.sendEmptyMessageDelayed(1, 50);
        }
    }

    @Override
    public final void onClick(View view) {

        switch (view.getId()) {

        }
    }

}
