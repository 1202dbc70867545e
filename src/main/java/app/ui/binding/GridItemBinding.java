/*
 * Stores the root RelativeLayout of a layout, one ViewGroup and five child views, plus a
 * caller-supplied kind. The single constructor copies each argument into a final field unchanged,
 * and its View casts only widen, so they cannot fail.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

public final class GridItemBinding  {
  @NonNull
  public final View firstView;

  @NonNull
  public final View topView;

  @NonNull
  public final View bottomView;

  @NonNull
  public final View lastView;

  @NonNull
  public final View middleView;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ViewGroup groupView;

  public final int kind;

  public GridItemBinding(@NonNull RelativeLayout rootLayout, @NonNull View topView,
      @NonNull View bottomView, @NonNull View firstView, @NonNull ViewGroup groupView,
      @NonNull View lastView, @NonNull View middleView, int kind) {
    this.kind = kind;
    this.rootLayout = rootLayout;
    this.topView = (View) topView;
    this.bottomView = (View) bottomView;
    this.firstView = (View) firstView;
    this.groupView = (ViewGroup) groupView;
    this.lastView = (View) lastView;
    this.middleView = (View) middleView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    // Returns the rootLayout given to the constructor, which can never be replaced because the
    // field is final.
    return rootLayout;
  }
}
