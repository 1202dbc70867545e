/*
 * Builds one card row for the sort list. It inflates the item layout, looks up each required child
 * view in turn, collects them in a SearchResultBinding and adds the binding's root as its own
 * child. A new card starts blank, with a transparent image, cleared texts and the progress bar at
 * 50. If any child view is missing, the constructor throws with the resource name of the first
 * missing id.
 */
package app.playlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.goodtv.tv.R;

import app.ui.binding.SearchResultBinding;

import androidx.viewbinding.ViewBindings;

public final class SortVideoCardView extends RelativeLayout {

    public Context context = null;
    public SearchResultBinding binding = null;

    /**
     * The constructor leaves these content fields at their defaults: null, and -1 for
     * playingIndex.
     */
    public String videoTitle = null;
    public String speaker = null;
    public String duration = null;
    public String program = null;
    public String imageUrl = null;
    public int playingIndex = -1;

    public SortVideoCardView(Context context) {
        super(context);

        this.context = context;

        // The view is inflated with no parent and is not attached, so it is added with addView
        // below instead.
        View view = LayoutInflater.from(context).inflate(R.layout.view_sort_video_card_item, null, false);
        {
            // Each lookup stores its id before checking the result, so on failure id holds the
            // missing view's id. For example, a missing ivSort leaves id at R.id.ivSort for the
            // message.
            int id = R.id.cvIcon;// 1
            CardView cvIcon = (CardView) ViewBindings.findChildViewById(view, id);
            if (cvIcon != null) {
                id = R.id.ivIcon;// 2
                ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(view, id);
                if (ivIcon != null) {
                    id = R.id.ivPlaying;// 3
                    ImageView ivPlaying = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (ivPlaying != null) {
                        id = R.id.ivSort;// 4
                        ImageView ivSort = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (ivSort != null) {
                            id = R.id.pbar;// 5
                            ProgressBar pbar = (ProgressBar) ViewBindings.findChildViewById(view, id);
                            if (pbar != null) {
                                id = R.id.rlRoot;// 6
                                RelativeLayout rlRoot = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                // rlRoot must exist as a child, but the binding's root is the
                                // inflated view itself. That view must therefore be a
                                // RelativeLayout, or the cast throws.
                                if (rlRoot != null) {
                                    RelativeLayout rlRoot2 = (RelativeLayout) view;
                                    id = R.id.tvDuration;// 7
                                    TextView tvDuration = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (tvDuration != null) {
                                        id = R.id.tvProgram;// 8
                                        TextView tvProgram = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (tvProgram != null) {
                                            id = R.id.tvSpeaker;// 9
                                            TextView tvSpeaker = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (tvSpeaker != null) {
                                                id = R.id.tvTitle;// 10
                                                TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (tvTitle != null) {
                                                    // The binding is stored in the field and also kept
                                                    // locally. The arguments must follow the order of
                                                    // the SearchResultBinding constructor.
                                                    SearchResultBinding resultBinding = binding = new SearchResultBinding(rlRoot2, cvIcon, ivIcon, ivPlaying, ivSort, pbar, tvDuration, tvProgram, tvSpeaker, tvTitle);
                                                    addView(resultBinding.getRoot());
                                                    // The casts below depend on those binding fields
                                                    // holding the text views and the progress bar passed
                                                    // to the constructor.
                                                    resultBinding.iconView.setImageResource(R.color.transparent);
                                                    ((TextView) resultBinding.toolbarView).setText("");
                                                    ((TextView) resultBinding.shadowView).setText("");
                                                    ((TextView) resultBinding.footerView).setText("");
                                                    resultBinding.titleView.setText("");
                                                    ((ProgressBar) resultBinding.listView).setProgress(50);
                                                    // Returning here skips the throw that is reached
                                                    // when any lookup fails.
                                                    return;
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
            // The full resource name of the missing id is put into the exception message.
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }
}
