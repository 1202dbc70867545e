/*
 * Shows one program category as an auto-fitting grid of vertical program cards with
 * pull-to-refresh. The category id comes from the fragment arguments, and registerRotationObserver
 * uses it to ask the shared, activity-scoped ProgramViewModel for that category's nodes. The
 * nested CategoryAdapter builds one card per node. For each card it sets row-dependent margins
 * from the grid's current span count, loads the card image and attaches a CardClickListener, which
 * opens the program page through the adapter's outer fragment.
 */
package com.midero.goodtv.ui.home.program;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.midero.goodtv.util.UrlUtil;

import app.goodtv.tv.R;

import com.facebook.login.l_2;
import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.common.AutoFitGridRecyclerView;

import com.midero.goodtv.databinding.CellProgramNodeBinding;

import app.common.ImageLoader;

import com.midero.goodtv.databinding.FragmentProgramCategoryBinding;

import com.midero.goodtv.util.LogUtil;

import app.api.EpisodeInfo;
import app.api.NodeList;

import app.fragment.observer.FragmentObserver2;

import androidx.viewbinding.ViewBindings;

/**
 * 逐集 - 節目分類 - [分類名稱]
 */
public class ProgramCategoryFragment extends BaseFragment {
    public static final int DEFAULT_VALUE = 0;

    public FragmentProgramCategoryBinding binding = null;
    public ProgramViewModel viewModel = null;

    // Arguments
    public int categoryId = 0;
    // Adapters
    public CategoryAdapter adapter = null;
    // **********************************************************
    // [Life Cycle] 生命週期
    // **********************************************************
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.logVerbose("onCreateView " + getClass().getSimpleName());
        // Arguments
        final Bundle args = getArguments();
        if(args != null) {
            // A missing key falls back to DEFAULT_VALUE, which is 0, and a fragment with no
            // arguments at all also keeps 0, so it requests category 0.
            categoryId = args.getInt("BUNDLE_KEY_CATE_ID", DEFAULT_VALUE);
            LogUtil.logVerbose("分類" + categoryId);
        }
        // Inflate
        View rootView = inflater.inflate(R.layout.fragment_program_category, container, false);
        // Binding
        int missingId = R.id.rvProgram;
        // As in the other program pages, missingId is advanced before each lookup so the thrown
        // message names the first missing view.
        AutoFitGridRecyclerView rvProgram = (AutoFitGridRecyclerView) ViewBindings.findChildViewById(rootView,
                R.id.E5);
        if (rvProgram != null) {
            missingId = R.id.swipeRefreshLayout;
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView,
                    R.id.d6);
            if (swipeRefreshLayout != null) {
                // Reached only when both the grid and the refresh layout exist, so the code below
                // may use both through the binding.
                binding = FragmentProgramCategoryBinding.bind(rootView);
                // RecyclerView
                {
                    Resources resources = getResources();
                    int width = resources.getDimensionPixelSize(R.dimen.long_program_card_width);
                    int padding = resources.getDimensionPixelSize(R.dimen.long_program_card_padding);
                    // This evaluates to width plus padding. For example, a 300 px card with 20 px
                    // padding gives 2 * 320 / 2 = 320 px, which is set as the grid's column width.
                    int p = 2 * (width + padding) / 2;
                    ((AutoFitGridRecyclerView)binding.rvProgram).setColumnWidth(p);
                    // The adapter starts with nodes null, so the grid shows no items until nodes
                    // is assigned.
                    adapter = new CategoryAdapter();
                    ((AutoFitGridRecyclerView)binding.rvProgram).setAdapter(adapter);
                }
                ((SwipeRefreshLayout)binding.swipeRefreshLayout).setOnRefreshListener(
                    new l_2(this, 29)
                );
                setupViewModel();
                return (LinearLayout) binding.getRoot();
            }
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    private void setupViewModel() {
        // ViewModel
        ViewModelProvider viewModelProvider = new ViewModelProvider(
            requireActivity(),
            new ViewModelProvider.AndroidViewModelFactory(requireActivity().getApplication())
        );
        // Scoped to the activity, so this page shares one view model, and its per-category map,
        // with ProgramFragment and the other pages.
        viewModel = viewModelProvider.get(ProgramViewModel.class);

        /* Observe data change */
        // 節目
        viewModel.nodesByCategory.observe(
            getViewLifecycleOwner(),
            new FragmentObserver2(this, 24)
        );

        /* LifeCycle */
        getViewLifecycleOwner().getLifecycle().addObserver(viewModel);

    }

    @Override
    public final void registerRotationObserver() {
        super.registerRotationObserver();
        // Requests the nodes of this page's category through the shared view model; this page
        // observes that model's nodesByCategory map.
        viewModel.loadProgramNodes(categoryId);
    }

    @Override
    public final void onBackButtonVisibilityChanged(boolean isShow) {
        // isShow is ignored: the grid returns to its first item; nothing happens before the view
        // is bound.
        if (binding == null) return;
        ((AutoFitGridRecyclerView)binding.rvProgram).scrollToPosition(0);
    }

    /* **************************************************** */
    // Adapter
    /* **************************************************** */
    /**
     * 節目列表
     */
    public final class CategoryAdapter extends RecyclerView.Adapter {
        /**
         * onBindViewHolder reads this without a null check, so it relies on getItemCount returning
         * 0 while nodes or its programNodes is null.
         */
        public NodeList nodes = null;
        // Fragment that owns this adapter
        final BaseFragment outer = ProgramCategoryFragment.this;

        /**
         * Keeps the generated binding of one card so onBindViewHolder can reach its title, icon
         * and card root without new lookups.
         */
        public final class CategoryViewHolder extends RecyclerView.ViewHolder {
            public CellProgramNodeBinding binding;
            // Constructors
            public CategoryViewHolder(CellProgramNodeBinding binding) {
                // The card layout's root is a FrameLayout, which becomes the holder's item view.
                super((FrameLayout) binding.getRoot());
                this.binding = binding;
            }

        }

        public CategoryAdapter() { }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflate
            View itemView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.cell_program_node, parent, false);
            // Binding
            int missingId = R.id.cvRoot;
            // A card is created only when its card root, icon and title views all exist; otherwise
            // creation fails with the resource name of the first missing one.
            CardView cvRoot = (CardView) ViewBindings.findChildViewById(itemView, R.id.t0);
            if (cvRoot != null) {
                FrameLayout container = (FrameLayout) itemView;
                missingId = R.id.ivIcon;
                ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(itemView, R.id.b2);
                if (ivIcon != null) {
                    missingId = R.id.tvTitle;
                    TextView tvTitle = (TextView) ViewBindings.findChildViewById(itemView, R.id.V8);
                    if (tvTitle != null) {
                        CellProgramNodeBinding binding = CellProgramNodeBinding.bind(itemView);

                        return new CategoryViewHolder(
                            binding
                        );
                    }
                }
            }
            String resourceName = itemView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
            // [Calculate] Margins
            int spanCount = ((AutoFitGridRecyclerView) binding.rvProgram).getSpanCount();
            // Margins depend on where the item sits in the grid, so they are recomputed on every
            // bind from the fragment grid's span count and the item total.
            int totalCount = getItemCount();

            // This is ceiling division: 7 items in 3 columns give 7 / 3 = 2, plus one for the
            // remainder, so 3 rows.
            int rowCount = totalCount / spanCount;
            if (totalCount % spanCount != 0) rowCount++;

            // Rows count from zero: item 6 in 3 columns sits in row 6 / 3 = 2.
            int currentRow = position / spanCount;

            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) viewHolder.itemView.getLayoutParams();
            Context context = viewHolder.itemView.getContext();
            // Top
            params.topMargin = currentRow == 0 ? context.getResources().getDimensionPixelSize(R.dimen.padding_20dp) : 0;
            // Bottom
            rowCount--;
            // rowCount was lowered to the index of the last row, so with 3 rows only row 2 gets
            // the tab-bar padding added to its 7dp bottom margin. With a single row, row 0 is both
            // first and last and gets the 20dp top margin and the larger bottom margin.
            if(currentRow == rowCount) {
                int f = context.getResources().getDimensionPixelSize(R.dimen.home_tabbar_layout_padding);
                int g = context.getResources().getDimensionPixelSize(R.dimen.padding_7dp);
                params.bottomMargin = f + g;
            } else {
                int g = context.getResources().getDimensionPixelSize(R.dimen.padding_7dp);
                params.bottomMargin = g;
            }

            // The adapter position is used directly as the node index, matching the programNodes
            // length that getItemCount reports.
            EpisodeInfo programNode = nodes.getProgramNode(position);
            ((TextView)viewHolder.binding.tvTitle).setText(programNode.getName());
            // 項目 背景
            String vImage = programNode.getImgVertical();
            // The node's vertical image path is made absolute before loading.
            String imageUrl = UrlUtil.toAbsoluteUrl(vImage);

            ImageView ivIcon = (ImageView) viewHolder.binding.ivIcon;
            // requireActivity throws if the fragment is not attached, so binding a card needs an
            // attached fragment.
            ImageLoader.loadImage(ProgramCategoryFragment.this.requireActivity(), imageUrl, ivIcon, R.drawable.default_image_program_vertical);
            // Events - CLICK
            ((CardView)viewHolder.binding.cvRoot).setOnClickListener(
                new CardClickListener(this, programNode)
            );

        }

        @Override
        public final int getItemCount() {
            // Either level can be null, and both cases yield an empty grid.
            if(nodes == null) return 0;
            if(nodes.programNodes == null) return 0;

            return nodes.programNodes.length();
        }

    } // End of CategoryAdapter

} // End of ProgramCategoryFragment
