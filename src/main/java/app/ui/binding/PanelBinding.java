/*
 * Keeps references to nine views of one layout in a single field shape, so that code handling
 * several layouts can read them the same way. Each of the four constructors accepts its own mix of
 * concrete widgets and fixes kind at 1, 2, 3 or 0, so kind identifies the overload that built the
 * instance. Most slots are stored as plain View, so callers check kind before casting a slot back
 * to its real widget type. titleView, rootLayout and contentLayout keep narrower types.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.midero.goodtv.ui.base.Toolbar;
import com.midero.goodtv.ui.base.ToolbarShadowView;
import com.midero.goodtv.ui.common.CustomActionBtn;
import com.midero.goodtv.ui.common.CustomCancelBtn;
import com.midero.goodtv.ui.common.CustomInputView;
import com.midero.goodtv.ui.home.member.setting.setphone.SetPhoneStepView;

public final class PanelBinding  {
  @NonNull
  public final View iconView;

  @NonNull
  public final View headerLayout;

  @NonNull
  public final View closeIcon;

  @NonNull
  public final View listView;

  @NonNull
  public final View cancelButton;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final View tabLayout;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ViewGroup contentLayout;

  public final int kind;

  /**
   * In this overload the names do not match the widgets: cancelButton is an ImageView, and
   * headerLayout, closeIcon, listView and tabLayout are all TextViews.
   */
  public PanelBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView cancelButton,
      @NonNull ImageView iconView, @NonNull RelativeLayout contentLayout,
      @NonNull TextView titleView, @NonNull TextView headerLayout,
      @NonNull TextView closeIcon, @NonNull TextView listView,
      @NonNull TextView tabLayout) {
    this.kind = 1;
    this.rootLayout = rootLayout;
    this.cancelButton = (View) cancelButton;
    this.iconView = (View) iconView;
    this.contentLayout = (ViewGroup) contentLayout;
    this.titleView = titleView;
    this.headerLayout = (View) headerLayout;
    this.closeIcon = (View) closeIcon;
    this.listView = (View) listView;
    this.tabLayout = (View) tabLayout;
  }

  /**
   * Returns the root passed to whichever constructor ran; for kind 3 that is the sixth argument
   * rather than the first.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  /**
   * Here cancelButton receives a ProgressBar and iconView a RoundedImageView, while headerLayout
   * is a RelativeLayout and listView and tabLayout are TextViews.
   */
  public PanelBinding(@NonNull RelativeLayout rootLayout, @NonNull ProgressBar cancelButton,
      @NonNull RoundedImageView iconView, @NonNull RelativeLayout contentLayout,
      @NonNull RelativeLayout headerLayout, @NonNull TextView titleView,
      @NonNull TextView closeIcon, @NonNull TextView listView,
      @NonNull TextView tabLayout) {
    this.kind = 2;
    this.rootLayout = rootLayout;
    this.cancelButton = (View) cancelButton;
    this.iconView = (View) iconView;
    this.contentLayout = (ViewGroup) contentLayout;
    this.headerLayout = (View) headerLayout;
    this.titleView = titleView;
    this.closeIcon = (View) closeIcon;
    this.listView = (View) listView;
    this.tabLayout = (View) tabLayout;
  }

  /**
   * In this overload the root is named rootView and placed sixth instead of first, but it is
   * stored in rootLayout like the others.
   */
  public PanelBinding(@NonNull LinearLayout headerLayout,
      @NonNull LinearLayout contentLayout, @NonNull CustomCancelBtn cancelButton,
      @NonNull ImageView iconView, @NonNull ImageView closeIcon,
      @NonNull RelativeLayout rootView, @NonNull RecyclerView listView,
      @NonNull TabLayout tabLayout, @NonNull TextView titleView) {
    this.kind = 3;
    this.headerLayout = (View) headerLayout;
    this.contentLayout = (ViewGroup) contentLayout;
    this.cancelButton = (View) cancelButton;
    this.iconView = (View) iconView;
    this.closeIcon = (View) closeIcon;
    this.rootLayout = rootView;
    this.listView = (View) listView;
    this.tabLayout = (View) tabLayout;
    this.titleView = titleView;
  }

  /**
   * Here listView receives a SetPhoneStepView and tabLayout a Toolbar, so casting either slot to
   * those types is valid only once kind is known to be 0.
   */
  public PanelBinding(@NonNull RelativeLayout rootLayout,
      @NonNull CustomActionBtn cancelButton, @NonNull CustomInputView iconView,
      @NonNull LinearLayout headerLayout, @NonNull RelativeLayout contentLayout,
      @NonNull ToolbarShadowView closeIcon, @NonNull SetPhoneStepView listView,
      @NonNull Toolbar tabLayout, @NonNull TextView titleView) {
    this.kind = 0;
    this.rootLayout = rootLayout;
    this.cancelButton = (View) cancelButton;
    this.iconView = (View) iconView;
    this.headerLayout = (View) headerLayout;
    this.contentLayout = (ViewGroup) contentLayout;
    this.closeIcon = (View) closeIcon;
    this.listView = (View) listView;
    this.tabLayout = (View) tabLayout;
    this.titleView = titleView;
  }
}
