/*
 * Holds nine child views of one layout plus its root RelativeLayout, in a shape shared by three
 * constructors. Each constructor fixes kind at 0, 1 or 2 and accepts a different set of widgets.
 * Most slots are stored as plain View, with iconView kept as ImageView, titleView as TextView and
 * contentLayout as ViewGroup, so code that reads a slot as a particular widget checks kind first.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.midero.goodtv.ui.base.Toolbar;
import com.midero.goodtv.ui.base.ToolbarShadowView;
import com.midero.goodtv.ui.common.tagview.CustomTagDropdownContentView;
import com.midero.goodtv.ui.common.tagview.CustomTagDropdownView;
import com.midero.goodtv.ui.search.subview.SearchResultCardListView;

public final class SearchResultBinding  {
  @NonNull
  public final View listView;

  @NonNull
  public final View shadowView;

  @NonNull
  public final View buttonView;

  @NonNull
  public final View toolbarView;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final View footerView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final View resultView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ViewGroup contentLayout;

  public final int kind;

  /**
   * For kind 0, resultView is a SearchResultCardListView, listView a RecyclerView and buttonView
   * an ImageButton.
   */
  public SearchResultBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ImageButton buttonView, @NonNull ImageView iconView,
      @NonNull SearchResultCardListView resultView,
      @NonNull RelativeLayout contentLayout, @NonNull RecyclerView listView,
      @NonNull ToolbarShadowView shadowView, @NonNull Toolbar toolbarView,
      @NonNull TextView titleView, @NonNull TextView footerView) {
    this.kind = 0;
    this.rootLayout = rootLayout;
    this.buttonView = (View) buttonView;
    // The casts in this constructor only widen or repeat the declared type, so none of them can
    // throw.
    this.iconView = (ImageView) iconView;
    this.resultView = (View) resultView;
    this.contentLayout = (ViewGroup) contentLayout;
    this.listView = (View) listView;
    this.shadowView = (View) shadowView;
    this.toolbarView = (View) toolbarView;
    this.titleView = (TextView) titleView;
    this.footerView = (View) footerView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout given as the first argument, which all three constructors take in
    // that position.
    return rootLayout;
  }

  /**
   * For kind 1, contentLayout, resultView and footerView all receive CustomTagDropdownView
   * instances and buttonView a CustomTagDropdownContentView. These assignments compile without
   * casts because those types fit the declared field types.
   */
  public SearchResultBinding(@NonNull RelativeLayout rootLayout,
      @NonNull CustomTagDropdownView contentLayout, @NonNull ImageView iconView,
      @NonNull CustomTagDropdownContentView buttonView, @NonNull RecyclerView listView,
      @NonNull ToolbarShadowView shadowView, @NonNull CustomTagDropdownView resultView,
      @NonNull Toolbar toolbarView, @NonNull CustomTagDropdownView footerView,
      @NonNull TextView titleView) {
    this.kind = 1;
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.iconView = iconView;
    this.buttonView = buttonView;
    this.listView = listView;
    this.shadowView = shadowView;
    this.resultView = resultView;
    this.toolbarView = toolbarView;
    this.footerView = footerView;
    this.titleView = titleView;
  }

  /**
   * For kind 2, contentLayout is a CardView, listView holds a ProgressBar, and shadowView and
   * toolbarView hold TextViews.
   */
  public SearchResultBinding(@NonNull RelativeLayout rootLayout, @NonNull CardView contentLayout,
      @NonNull ImageView iconView, @NonNull ImageView buttonView,
      @NonNull ImageView resultView, @NonNull ProgressBar listView,
      @NonNull TextView titleView, @NonNull TextView footerView,
      @NonNull TextView shadowView, @NonNull TextView toolbarView) {
    this.kind = 2;
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.iconView = iconView;
    this.buttonView = buttonView;
    this.resultView = resultView;
    this.listView = listView;
    this.titleView = titleView;
    this.footerView = footerView;
    this.shadowView = shadowView;
    this.toolbarView = toolbarView;
  }
}
