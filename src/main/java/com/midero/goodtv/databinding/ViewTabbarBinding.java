/*
 * Holds direct references to the views of one layout whose root is a RelativeLayout: a card
 * wrapper, a linear bar, five tab containers plus a centre container, five tab images and four tab
 * labels. Callers either call inflate, which builds the layout from its resource and hands the new
 * root to bind, or call bind on a view they already hold. bind checks each required child in a
 * fixed order and either returns a fully populated instance or throws, so a returned binding never
 * holds a null field.
 */
package com.midero.goodtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midero.goodtv.R;

public final class ViewTabbarBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; bind passes the same cast root object for rlTabbar as
   * well.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvWrapper;

  @NonNull
  public final ImageView ivTab1;

  @NonNull
  public final ImageView ivTab2;

  @NonNull
  public final ImageView ivTab3;

  @NonNull
  public final ImageView ivTab4;

  @NonNull
  public final ImageView ivTab5;

  @NonNull
  public final LinearLayout llTabBar;

  @NonNull
  public final RelativeLayout rlTab1;

  @NonNull
  public final RelativeLayout rlTab2;

  @NonNull
  public final RelativeLayout rlTab3;

  @NonNull
  public final RelativeLayout rlTab4;

  @NonNull
  public final RelativeLayout rlTab5;

  @NonNull
  public final RelativeLayout rlTabCenter;

  @NonNull
  public final RelativeLayout rlTabbar;

  @NonNull
  public final TextView tvTab1;

  @NonNull
  public final TextView tvTab2;

  /**
   * There is no label field for the third tab, so bind never checks for one; the third tab is
   * covered only by ivTab3 and rlTab3.
   */
  @NonNull
  public final TextView tvTab4;

  @NonNull
  public final TextView tvTab5;

  /**
   * Public for Tabbar, which looks its views up itself; bind has already rejected every null before
   * calling it.
   */
  public ViewTabbarBinding(@NonNull RelativeLayout rootView, @NonNull CardView cvWrapper,
      @NonNull ImageView ivTab1, @NonNull ImageView ivTab2, @NonNull ImageView ivTab3,
      @NonNull ImageView ivTab4, @NonNull ImageView ivTab5, @NonNull LinearLayout llTabBar,
      @NonNull RelativeLayout rlTab1, @NonNull RelativeLayout rlTab2, @NonNull RelativeLayout rlTab3,
      @NonNull RelativeLayout rlTab4, @NonNull RelativeLayout rlTab5,
      @NonNull RelativeLayout rlTabCenter, @NonNull RelativeLayout rlTabbar,
      @NonNull TextView tvTab1, @NonNull TextView tvTab2, @NonNull TextView tvTab4,
      @NonNull TextView tvTab5) {
    this.rootView = rootView;
    this.cvWrapper = cvWrapper;
    this.ivTab1 = ivTab1;
    this.ivTab2 = ivTab2;
    this.ivTab3 = ivTab3;
    this.ivTab4 = ivTab4;
    this.ivTab5 = ivTab5;
    this.llTabBar = llTabBar;
    this.rlTab1 = rlTab1;
    this.rlTab2 = rlTab2;
    this.rlTab3 = rlTab3;
    this.rlTab4 = rlTab4;
    this.rlTab5 = rlTab5;
    this.rlTabCenter = rlTabCenter;
    this.rlTabbar = rlTabbar;
    this.tvTab1 = tvTab1;
    this.tvTab2 = tvTab2;
    this.tvTab4 = tvTab4;
    this.tvTab5 = tvTab5;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTabbarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root receives no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTabbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the call returns the layout root rather than the
    // parent; a non-null parent only supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.W1, parent, false);
    // Passing true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTabbarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block to the throw below; only a complete set
    // of non-null views reaches the return inside it.
    missingId: {
      id = R.id.cvWrapper;
      CardView cvWrapper = ViewBindings.findChildViewById(rootView, id);
      if (cvWrapper == null) {
        break missingId;
      }

      id = R.id.ivTab1;
      ImageView ivTab1 = ViewBindings.findChildViewById(rootView, id);
      if (ivTab1 == null) {
        break missingId;
      }

      id = R.id.ivTab2;
      ImageView ivTab2 = ViewBindings.findChildViewById(rootView, id);
      if (ivTab2 == null) {
        break missingId;
      }

      id = R.id.ivTab3;
      ImageView ivTab3 = ViewBindings.findChildViewById(rootView, id);
      if (ivTab3 == null) {
        break missingId;
      }

      id = R.id.ivTab4;
      ImageView ivTab4 = ViewBindings.findChildViewById(rootView, id);
      if (ivTab4 == null) {
        break missingId;
      }

      id = R.id.ivTab5;
      ImageView ivTab5 = ViewBindings.findChildViewById(rootView, id);
      if (ivTab5 == null) {
        break missingId;
      }

      id = R.id.llTabBar;
      LinearLayout llTabBar = ViewBindings.findChildViewById(rootView, id);
      if (llTabBar == null) {
        break missingId;
      }

      id = R.id.rlTab1;
      RelativeLayout rlTab1 = ViewBindings.findChildViewById(rootView, id);
      if (rlTab1 == null) {
        break missingId;
      }

      id = R.id.rlTab2;
      RelativeLayout rlTab2 = ViewBindings.findChildViewById(rootView, id);
      if (rlTab2 == null) {
        break missingId;
      }

      id = R.id.rlTab3;
      RelativeLayout rlTab3 = ViewBindings.findChildViewById(rootView, id);
      if (rlTab3 == null) {
        break missingId;
      }

      id = R.id.rlTab4;
      RelativeLayout rlTab4 = ViewBindings.findChildViewById(rootView, id);
      if (rlTab4 == null) {
        break missingId;
      }

      id = R.id.rlTab5;
      RelativeLayout rlTab5 = ViewBindings.findChildViewById(rootView, id);
      if (rlTab5 == null) {
        break missingId;
      }

      id = R.id.rlTabCenter;
      RelativeLayout rlTabCenter = ViewBindings.findChildViewById(rootView, id);
      if (rlTabCenter == null) {
        break missingId;
      }

      // Not looked up: the root itself serves as rlTabbar. If the root is not a RelativeLayout
      // this cast throws ClassCastException before the label lookups run.
      RelativeLayout rlTabbar = (RelativeLayout) rootView;

      id = R.id.tvTab1;
      TextView tvTab1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab1 == null) {
        break missingId;
      }

      id = R.id.tvTab2;
      TextView tvTab2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab2 == null) {
        break missingId;
      }

      id = R.id.tvTab4;
      TextView tvTab4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab4 == null) {
        break missingId;
      }

      id = R.id.tvTab5;
      TextView tvTab5 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab5 == null) {
        break missingId;
      }

      return new ViewTabbarBinding((RelativeLayout) rootView, cvWrapper, ivTab1, ivTab2, ivTab3,
          ivTab4, ivTab5, llTabBar, rlTab1, rlTab2, rlTab3, rlTab4, rlTab5, rlTabCenter, rlTabbar,
          tvTab1, tvTab2, tvTab4, tvTab5);
    }
    // Reached only through a break, with id still holding the lookup that failed. Example: if
    // ivTab3 comes back null, id is R.id.ivTab3, the message names that resource, and no lookup from
    // llTabBar onward is attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
