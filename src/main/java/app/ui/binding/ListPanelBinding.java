/*
 * Holds the root RelativeLayout, two ViewGroups, three plain views and a TextView from one layout,
 * plus a caller-chosen kind. The constructor stores every argument unchanged, and getRoot returns
 * the stored root.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class ListPanelBinding  {
  @NonNull
  public final View topView;

  @NonNull
  public final View bottomView;

  @NonNull
  public final ViewGroup leftGroup;

  @NonNull
  public final ViewGroup rightGroup;

  @NonNull
  public final View middleView;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView titleView;

  public final int kind;

  public ListPanelBinding(@NonNull RelativeLayout rootLayout, @NonNull View topView,
      @NonNull View bottomView, @NonNull ViewGroup leftGroup, @NonNull ViewGroup rightGroup,
      @NonNull TextView titleView, @NonNull View middleView, int kind) {
    this.kind = kind;
    this.rootLayout = rootLayout;
    this.topView = (View) topView;
    this.bottomView = (View) bottomView;
    this.leftGroup = (ViewGroup) leftGroup;
    this.rightGroup = (ViewGroup) rightGroup;
    // Unlike the other children, titleView keeps its TextView type, so callers can set its text
    // without casting.
    this.titleView = titleView;
    this.middleView = (View) middleView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }
}
