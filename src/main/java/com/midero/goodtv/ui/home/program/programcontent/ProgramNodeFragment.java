/*
 * Shows a program's child nodes as a grid of small collection cards. onCreateView reads the
 * program name, image URL and node id from the arguments, inflates the layout, sets the grid
 * column width and attaches a NodeAdapter. The ProgramContentViewModel is scoped to the activity,
 * so other fragments of the same activity share it, and its program LiveData is observed for the
 * view's lifecycle. When the fragment is restored from saved state, the adapter is filled at once
 * from the view model's program cache, keyed by nodeId. The adapter reads the grid's span count on
 * each bind to find the last row.
 */
package com.midero.goodtv.ui.home.program.programcontent;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.goodtv.tv.R;

import com.midero.goodtv.databinding.FragmentProgramNodeBinding;
import app.navigation.FragmentUpdateObserver;
import com.facebook.login.h_2;
import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.common.AutoFitGridRecyclerView;

import com.midero.goodtv.ui.common.cardview.SmallCollectionCardView;

import com.midero.goodtv.util.LogUtil;

import app.api.Node;
import app.api.ProgramGroup;

import java.util.ArrayList;
import java.util.Locale;

import androidx.viewbinding.ViewBindings;

public class ProgramNodeFragment extends BaseFragment {
    public static final int DEFAULT_INT = 0;
    public FragmentProgramNodeBinding binding = null;
    public ProgramContentViewModel viewModel = null;
    public NodeAdapter adapter = null;
    public String programName = "";
    public String programImageUrl = "";
    public int nodeId = DEFAULT_INT;
    public ProgramGroup selectedNode = null;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.logVerbose("onCreateView " + getClass().getSimpleName());
        // A null savedInstanceState means a first creation; only a restored fragment is filled
        // from the cache below.
        boolean isNeedRefresh = savedInstanceState == null;
        Bundle bundle = getArguments();
        if (bundle != null) {
            programName = bundle.getString("BUNDLE_KEY_PROGRAM", "");
            programImageUrl = bundle.getString("BUNDLE_KEY_PROGRAM_IMG", "");
            // nodeId falls back to 0 when the argument is absent, and it is the key used into
            // programCache.
            nodeId = bundle.getInt("BUNDLE_KEY_NODE_ID", DEFAULT_INT);
            bundle.getInt("BUNDLE_KEY_PARENT_ID", DEFAULT_INT);
        }
        View rootView = inflater.inflate(R.layout.fragment_program_node, container, false);
        AutoFitGridRecyclerView recyclerView = (AutoFitGridRecyclerView) ViewBindings.findChildViewById(rootView, R.id.C5);
        if (recyclerView == null) {
            String resourceName = rootView.getResources().getResourceName(R.id.rvNode);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = FragmentProgramNodeBinding.bind(rootView);
        int columnWidth = getResources().getDimensionPixelSize(R.dimen.small_collection_card_width);
        int columnPadding = getResources().getDimensionPixelSize(R.dimen.small_collection_card_padding);
        ((AutoFitGridRecyclerView) binding.rvNode).setColumnWidth(columnWidth + columnPadding);
        adapter = new NodeAdapter();
        ((AutoFitGridRecyclerView) binding.rvNode).setAdapter(adapter);
        viewModel = new ViewModelProvider(requireActivity(), new ViewModelProvider.AndroidViewModelFactory(requireActivity().getApplication())).get(ProgramContentViewModel.class);
        viewModel.programLiveData.observe(getViewLifecycleOwner(), new FragmentUpdateObserver(this, 23));
        // Registering the view model on the view lifecycle passes that lifecycle's events to it.
        getViewLifecycleOwner().getLifecycle().addObserver(viewModel);
        if (!isNeedRefresh) {
            // The cache may hold nothing for nodeId; then the adapter gets a null list,
            // getItemCount returns 0 and the grid stays empty.
            selectedNode = viewModel.programCache.get(nodeId);
            ArrayList<Node> nodes = selectedNode != null ? selectedNode.getNodes() : null;
            adapter.nodes = nodes;
            adapter.notifyDataSetChanged();
        }
        return binding.getRoot();
    }

    /**
     * The fragment assigns nodes directly, so it must call notifyDataSetChanged after each
     * assignment.
     */
    public final class NodeAdapter extends RecyclerView.Adapter<NodeAdapter.NodeViewHolder> {
        public ArrayList<Node> nodes = null;
        // Fragment that owns this adapter
        public final ProgramNodeFragment outer = ProgramNodeFragment.this;

        @NonNull
        @Override
        public final NodeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            SmallCollectionCardView view = new SmallCollectionCardView(getContext());
            return new NodeAdapter.NodeViewHolder(view);
        }

        @Override
        public final void onBindViewHolder(@NonNull NodeViewHolder holder, int position) {
            int columnCount = ((AutoFitGridRecyclerView) binding.rvNode).getSpanCount();
            int itemCount = getItemCount();
            // Rows are rounded up: with 10 items in 4 columns, 10 / 4 gives 2 and the remainder 2
            // makes it 3 rows, so positions 8 and 9 fall in row 2, the last row.
            int rowCount = itemCount / columnCount;
            if (itemCount % columnCount != 0) ++rowCount;
            int row = position / columnCount;
            Context context = holder.itemView.getContext();
            SmallCollectionCardView card = holder.card;
            // the last row leaves extra space below for the tab bar
            if (row == rowCount - 1) {
                int heightPadding = context.getResources().getDimensionPixelSize(R.dimen.home_tabbar_layout_padding);
                int bottomMargin = context.getResources().getDimensionPixelSize(R.dimen.padding_9dp);
                // The last row's bottom margin is the tab bar padding plus the usual 9dp gap;
                // every other row gets only the 9dp gap.
                card.setBottomMargin(heightPadding + bottomMargin);
            } else {
                card.setBottomMargin(context.getResources().getDimensionPixelSize(R.dimen.padding_9dp));
            }
            Node node = nodes.get(position);
            // A node id of -1 selects the new-release placeholder image; any other id uses the
            // program placeholder.
            boolean isNewReleaseNode = node.getNodeId() == -1;
            int missingImage = isNewReleaseNode ? R.drawable.default_image_new_release : R.drawable.default_image_program;
            // The subtitle formats the episode count into the string resource using the default
            // locale, and the image is imgHorizontal from the node's JSON, or an empty string when
            // there is no JSON or that field is JSON null.
            holder.card.setData(position,
                    node.getName(),
                    String.format(
                            Locale.getDefault(),
                            getString(R.string.problem_content_node_subtitle_info),
                            node.getEpisodeCount()),
                    node.json != null && !node.json.isNull("imgHorizontal") ? node.json.optString("imgHorizontal") : "",
                    missingImage,
                    new h_2(this, node, 11));
        }

        @Override
        public final int getItemCount() {
            // A null list counts as empty.
            return nodes == null ? 0 : nodes.size();
        }

        public final class NodeViewHolder extends RecyclerView.ViewHolder {
            public SmallCollectionCardView card = null;

            public NodeViewHolder(View itemView) {
                super(itemView);
                // This cast always holds because onCreateViewHolder only ever creates
                // SmallCollectionCardView items.
                card = (SmallCollectionCardView) itemView;
            }
        }
    }
}
