/*
 * Pairs a root RelativeLayout with a second RelativeLayout and a TextView, plus a caller-supplied
 * kind, all fixed at construction.
 */
package app.ui.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class RowPairBinding  {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout secondLayout;

  public final int kind;

  public RowPairBinding(@NonNull RelativeLayout rootLayout, @NonNull RelativeLayout secondLayout,
      @NonNull TextView titleView, int kind) {
    this.kind = kind;
    this.rootLayout = rootLayout;
    this.secondLayout = secondLayout;
    this.titleView = titleView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    // Returns rootLayout, not secondLayout, as the top of the bound hierarchy.
    return rootLayout;
  }
}
