/*
 * Keeps the root RelativeLayout of a layout together with its Step4View, TabLayout and ViewPager2,
 * each typed as its concrete widget so callers can use them without casting.
 */
package app.ui.binding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.midero.goodtv.ui.base.Toolbar;
import com.midero.goodtv.ui.common.stepview.Step4View;

public final class Step4TabBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Step4View view;

  @NonNull
  public final ViewPager2 pager2;

  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * The Toolbar argument sits fourth, between tabLayout and pager2, so positional callers must
   * pass it there.
   */
  public Step4TabBinding(@NonNull RelativeLayout rootLayout, @NonNull Step4View view,
      @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar, @NonNull ViewPager2 pager2) {
    this.rootLayout = rootLayout;
    this.view = view;
    this.tabLayout = tabLayout;

    this.pager2 = pager2;
  }
}
