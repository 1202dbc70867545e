/*
 * Holds the root RelativeLayout and sixteen child views of one layout. Two constructors fill the
 * same slots from different widgets. With kind 0, the six slots firstView through sixthView hold
 * EditTexts and stepLayout a Step3View. With kind 1, firstView through fourthView hold ImageViews
 * and fifthView and sixthView hold RelativeLayouts.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.midero.goodtv.ui.base.Toolbar;
import com.midero.goodtv.ui.common.CustomActionBtn;
import com.midero.goodtv.ui.common.stepview.Step3View;

public final class SearchStepBinding {
  @NonNull
  public final ViewGroup groupView;

  @NonNull
  public final View sixthView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final View cardView;

  @NonNull
  public final RelativeLayout rightLayout;

  @NonNull
  public final View fourthView;

  @NonNull
  public final View secondView;

  @NonNull
  public final View toolbarView;

  @NonNull
  public final View firstView;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final View fifthView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final View thirdView;

  @NonNull
  public final RelativeLayout stepLayout;

  @NonNull
  public final RelativeLayout leftLayout;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView titleView;

  public final int kind;

  /**
   * The six EditTexts sit between cardView and iconView in this parameter list, and kind-0 callers
   * pass them in first-to-sixth order.
   */
  public SearchStepBinding(@NonNull RelativeLayout rootLayout,
      @NonNull CustomActionBtn cardView, @NonNull EditText firstView,
      @NonNull EditText secondView, @NonNull EditText thirdView,
      @NonNull EditText fourthView, @NonNull EditText fifthView,
      @NonNull EditText sixthView, @NonNull ImageView iconView,
      @NonNull LinearLayout groupView, @NonNull RelativeLayout leftLayout,
      @NonNull RelativeLayout rightLayout, @NonNull Step3View stepLayout,
      @NonNull Toolbar toolbarView, @NonNull TextView titleView,
      @NonNull TextView subtitleView, @NonNull TextView hintView) {
    this.kind = 0;
    this.rootLayout = rootLayout;
    this.cardView = (View) cardView;
    this.firstView = (View) firstView;
    this.secondView = (View) secondView;
    this.thirdView = (View) thirdView;
    this.fourthView = (View) fourthView;
    this.fifthView = (View) fifthView;
    this.sixthView = (View) sixthView;
    // iconView, titleView, subtitleView, hintView, leftLayout, rightLayout and stepLayout keep the
    // same narrow types in both constructors, so they can be used without checking kind.
    this.iconView = (ImageView) iconView;
    this.groupView = (ViewGroup) groupView;
    this.leftLayout = (RelativeLayout) leftLayout;
    this.rightLayout = (RelativeLayout) rightLayout;
    this.stepLayout = (RelativeLayout) stepLayout;
    this.toolbarView = (View) toolbarView;
    this.titleView = (TextView) titleView;
    this.subtitleView = (TextView) subtitleView;
    this.hintView = (TextView) hintView;
  }

  /**
   * In kind 1, cardView is a CardView, toolbarView a TextView rather than a Toolbar, and groupView
   * a RelativeLayout rather than a LinearLayout. The View and ViewGroup field types hide these
   * differences.
   */
  public SearchStepBinding(@NonNull RelativeLayout rootLayout, @NonNull CardView cardView,
      @NonNull ImageView iconView, @NonNull ImageView firstView, @NonNull ImageView secondView,
      @NonNull ImageView thirdView, @NonNull ImageView fourthView,
      @NonNull RelativeLayout leftLayout, @NonNull RelativeLayout rightLayout,
      @NonNull RelativeLayout fifthView, @NonNull RelativeLayout sixthView,
      @NonNull RelativeLayout groupView, @NonNull RelativeLayout stepLayout,
      @NonNull TextView titleView, @NonNull TextView subtitleView,
      @NonNull TextView hintView, @NonNull TextView toolbarView) {
    this.kind = 1;
    this.rootLayout = rootLayout;
    this.cardView = (View) cardView;
    this.iconView = (ImageView) iconView;
    this.firstView = (View) firstView;
    this.secondView = (View) secondView;
    this.thirdView = (View) thirdView;
    this.fourthView = (View) fourthView;
    this.leftLayout = (RelativeLayout) leftLayout;
    this.rightLayout = (RelativeLayout) rightLayout;
    this.fifthView = (View) fifthView;
    this.sixthView = (View) sixthView;
    this.groupView = (ViewGroup) groupView;
    this.stepLayout = (RelativeLayout) stepLayout;
    this.titleView = (TextView) titleView;
    this.subtitleView = (TextView) subtitleView;
    this.hintView = (TextView) hintView;
    // toolbarView comes last here, matching its position at the end of this constructor's
    // parameter list, unlike the kind-0 order.
    this.toolbarView = (View) toolbarView;
  }
}
