/*
 * Builds and holds the twelve view references of one cell. inflate() creates the cell from its
 * layout resource and looks up each required child by id in a fixed order. It then either returns
 * a kind-0 binding through the first constructor, or throws an exception naming the first id it
 * could not find. The second constructor fixes kind at 1 and accepts a different set of widgets
 * for the same slots, several of which are stored only as View or ViewGroup.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.goodtv.tv.R;

import com.midero.goodtv.ui.base.Toolbar;
import com.midero.goodtv.ui.base.ToolbarShadowView;
import com.midero.goodtv.ui.search.subview.SearchResultCardListView;

public final class ScheduleCellBinding  {
  @NonNull
  public final ImageView playingIcon;

  @NonNull
  public final View titleView;

  @NonNull
  public final View timeView;

  @NonNull
  public final ImageView canLookbackIcon;

  @NonNull
  public final View tagNotLookbackView;

  @NonNull
  public final ViewGroup llRoot;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final View dividerView;

  @NonNull
  public final View tagPrepareView;

  @NonNull
  public final TextView subTitleView;

  @NonNull
  public final TextView tagLiveView;

  @NonNull
  public final RelativeLayout lookbackLayout;

  public final int kind;

  public ScheduleCellBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ImageView canLookbackIcon, @NonNull ImageView playingIcon,
      @NonNull LinearLayout llRoot, @NonNull RelativeLayout lookbackLayout,
      @NonNull TextView subTitleView, @NonNull TextView tagLiveView,
      @NonNull TextView tagNotLookbackView, @NonNull TextView tagPrepareView,
      @NonNull TextView timeView, @NonNull TextView titleView,
      @NonNull View dividerView) {
    this.kind = 0;
    this.rootLayout = rootLayout;
    this.canLookbackIcon = (ImageView) canLookbackIcon;
    this.playingIcon = playingIcon;
    this.llRoot = (ViewGroup) llRoot;
    this.lookbackLayout = (RelativeLayout) lookbackLayout;
    this.subTitleView = subTitleView;
    this.tagLiveView = tagLiveView;
    this.tagNotLookbackView = tagNotLookbackView;
    this.tagPrepareView = tagPrepareView;
    this.timeView = (View) timeView;
    this.titleView = (View) titleView;
    this.dividerView = (View) dividerView;
  }

  /**
   * Returns the root passed to the constructor; after inflate() this is the same view object as
   * lookbackLayout.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  /**
   * In this overload several slots hold widgets unlike their names: timeView is a RecyclerView,
   * titleView a ToolbarShadowView, dividerView a Toolbar and llRoot a SearchResultCardListView, so
   * casts must be chosen by kind.
   */
  public ScheduleCellBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ImageButton playingIcon, @NonNull ImageView canLookbackIcon,
      @NonNull SearchResultCardListView llRoot, @NonNull RelativeLayout lookbackLayout,
      @NonNull RelativeLayout tagNotLookbackView, @NonNull RelativeLayout tagPrepareView,
      @NonNull RecyclerView timeView, @NonNull ToolbarShadowView titleView,
      @NonNull Toolbar dividerView, @NonNull TextView subTitleView,
      @NonNull TextView tagLiveView) {
    this.kind = 1;
    this.rootLayout = rootLayout;
    this.playingIcon = playingIcon;
    this.canLookbackIcon = canLookbackIcon;
    this.llRoot = llRoot;
    this.lookbackLayout = lookbackLayout;
    this.tagNotLookbackView = tagNotLookbackView;
    this.tagPrepareView = tagPrepareView;
    this.timeView = timeView;
    this.titleView = titleView;
    this.dividerView = dividerView;
    this.subTitleView = subTitleView;
    this.tagLiveView = tagLiveView;
  }

  public static @NonNull ScheduleCellBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Passing false inflates the cell with parent's layout parameters without adding it to parent,
    // so attaching the view is left to the caller.
    View root = inflater.inflate(R.layout.cell_tvlive_schedule, parent, false);
    // Set just before each break, so the code after the labeled block knows which lookup failed.
    int id;
    // Every successful path returns from inside this block. Leaving it by break means a required
    // child was absent, and because lookups stop at the first miss, only that one id is reported.
    missingId: {
      ImageView canLookbackIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.ivCanLookback);
      if (canLookbackIcon == null) {
        id = R.id.ivCanLookback;
        break missingId;
      }
      ImageView playingIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.ivPlaying);
      if (playingIcon == null) {
        id = R.id.ivPlaying;
        break missingId;
      }
      LinearLayout llRoot = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.llRoot);
      if (llRoot == null) {
        id = R.id.llRoot;
        break missingId;
      }
      // lookbackLayout is not looked up by id; it is the inflated root itself, so the returned
      // binding's rootLayout and lookbackLayout are one object.
      RelativeLayout lookbackLayout = (RelativeLayout) root;
      TextView subTitleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.tvSubTitle);
      if (subTitleView == null) {
        id = R.id.tvSubTitle;
        break missingId;
      }
      TextView tagLiveView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.tvTagLive);
      if (tagLiveView == null) {
        id = R.id.tvTagLive;
        break missingId;
      }
      TextView tagNotLookbackView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.tvTagNotLookback);
      if (tagNotLookbackView == null) {
        id = R.id.tvTagNotLookback;
        break missingId;
      }
      TextView tagPrepareView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.tvTagPrepare);
      if (tagPrepareView == null) {
        id = R.id.tvTagPrepare;
        break missingId;
      }
      TextView timeView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.tvTime);
      if (timeView == null) {
        id = R.id.tvTime;
        break missingId;
      }
      TextView titleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.tvTitle);
      if (titleView == null) {
        id = R.id.tvTitle;
        break missingId;
      }
      // The divider is read as a plain View, so a widget of any type with this id passes the
      // check.
      View dividerView = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.vDiv);
      if (dividerView == null) {
        id = R.id.vDiv;
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a
      // RelativeLayout.
      return new ScheduleCellBinding((RelativeLayout) root, canLookbackIcon, playingIcon, llRoot,
          lookbackLayout, subTitleView, tagLiveView, tagNotLookbackView, tagPrepareView, timeView,
          titleView, dividerView);
    }
    // getResourceName turns the numeric id back into its full resource name for the message, and
    // it throws Resources.NotFoundException if the id is unknown.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
