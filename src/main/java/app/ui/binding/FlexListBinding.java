/*
 * Holds six view references from one layout in a shared field shape, with kind recording how it
 * was filled. Three constructors fix kind at 1, 4 and 3 and accept specific widget types, and the
 * fourth takes any views plus a caller-chosen kind. Apart from rootLayout and contentLayout, the
 * slots are typed as plain View, so callers must cast them to reach widget-specific methods.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;

public final class FlexListBinding  {
  @NonNull
  public final View recyclerView;

  @NonNull
  public final ViewGroup contentLayout;

  @NonNull
  public final View listView;

  @NonNull
  public final View scrollView;

  @NonNull
  public final View flexTags;

  @NonNull
  public final RelativeLayout rootLayout;

  public final int kind;

  public FlexListBinding(@NonNull RelativeLayout rootLayout, @NonNull LinearLayout contentLayout,
      @NonNull NestedScrollView scrollView, @NonNull RecyclerView listView,
      @NonNull RecyclerView recyclerView, @NonNull FlexboxLayout flexTags) {
    this.kind = 1;
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.scrollView = (View) scrollView;
    this.listView = (View) listView;
    this.recyclerView = (View) recyclerView;
    this.flexTags = (View) flexTags;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  /**
   * In this overload and the next, slot names do not describe the widgets passed: scrollView and
   * listView receive ImageViews and recyclerView a TextView, so casts must be chosen by kind, not
   * by field name.
   */
  public FlexListBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView scrollView,
      @NonNull ImageView listView, @NonNull ImageView flexTags,
      @NonNull RelativeLayout contentLayout, @NonNull TextView recyclerView) {
    this.kind = 4;
    this.rootLayout = rootLayout;
    this.scrollView = (View) scrollView;
    this.listView = (View) listView;
    this.flexTags = (View) flexTags;
    this.contentLayout = contentLayout;
    this.recyclerView = (View) recyclerView;
  }

  public FlexListBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView scrollView,
      @NonNull RelativeLayout contentLayout, @NonNull TextView recyclerView,
      @NonNull TextView flexTags, @NonNull TextView listView) {
    this.kind = 3;
    this.rootLayout = rootLayout;
    this.scrollView = (View) scrollView;
    this.contentLayout = contentLayout;
    this.recyclerView = (View) recyclerView;
    this.flexTags = (View) flexTags;
    this.listView = (View) listView;
  }

  /**
   * The fields take these arguments as given, and nothing checks that kind matches the widget
   * types supplied, so the caller keeps the two consistent.
   */
  public FlexListBinding(@NonNull RelativeLayout rootLayout, @NonNull View scrollView,
      @NonNull RelativeLayout contentLayout, @NonNull ViewGroup listView,
      @NonNull View recyclerView, @NonNull View flexTags, int kind) {
    this.kind = kind;
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
    this.contentLayout = contentLayout;
    this.listView = listView;
    this.recyclerView = recyclerView;
    this.flexTags = flexTags;
  }
}
