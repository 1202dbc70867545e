/*
 * Bundles references to the views of one inflated layout, exposing each child as a final field and
 * the outer RelativeLayout through getRoot. Three constructors accept different concrete widgets
 * for the same slots and store them under common View or ViewGroup field types, so callers read
 * every slot the same way whatever widgets built it. The first two constructors copy kind from the
 * caller, while the third fixes it at 0.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.midero.goodtv.ui.common.CustomActionBtn;
import com.midero.goodtv.ui.common.CustomInputView;

public final class ActionFormBinding  {
  @NonNull
  public final View footerView;

  @NonNull
  public final View contentView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final View headerView;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ViewGroup listGroup;

  public final int kind;

  public ActionFormBinding(@NonNull RelativeLayout rootLayout, @NonNull View headerView,
      @NonNull RelativeLayout contentView, @NonNull ViewGroup listGroup,
      @NonNull TextView footerView, @NonNull View dividerView, int kind) {
    this.kind = kind;
    this.rootLayout = rootLayout;
    // Each cast in this constructor only widens to a supertype, so it can never throw; every value
    // is stored exactly as passed.
    this.headerView = (View) headerView;
    this.contentView = (View) contentView;
    this.listGroup = (ViewGroup) listGroup;
    this.footerView = (View) footerView;
    this.dividerView = (View) dividerView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that the constructor received as its first argument, the top
    // of the bound hierarchy.
    return rootLayout;
  }

  public ActionFormBinding(@NonNull RelativeLayout rootLayout, @NonNull View contentView,
      @NonNull ViewGroup headerView, @NonNull RecyclerView listGroup, @NonNull View footerView,
      @NonNull View dividerView, int kind) {
    this.kind = kind;
    this.rootLayout = rootLayout;
    this.contentView = (View) contentView;
    this.headerView = (View) headerView;
    this.listGroup = (ViewGroup) listGroup;
    this.footerView = (View) footerView;
    this.dividerView = (View) dividerView;
  }

  public ActionFormBinding(@NonNull RelativeLayout rootLayout,
      @NonNull CustomActionBtn headerView, @NonNull CustomInputView listGroup,
      @NonNull RelativeLayout contentView, @NonNull TextView footerView,
      @NonNull TextView dividerView) {
    this.kind = 0;
    this.rootLayout = rootLayout;
    this.headerView = (View) headerView;
    this.listGroup = (ViewGroup) listGroup;
    this.contentView = (View) contentView;
    this.footerView = (View) footerView;
    this.dividerView = (View) dividerView;
  }
}
