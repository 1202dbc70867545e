/*
 * Binds layout R.layout.x0, whose RelativeLayout root holds a SurfaceView, a scan border image, a
 * toolbar with its shadow view and an info label. inflate builds the layout and delegates to bind.
 * bind checks the five children in order and constructs the binding only when all exist; otherwise
 * it throws, naming the first absent id.
 */
package com.midero.goodtv.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midero.goodtv.R;
import com.midero.goodtv.ui.base.Toolbar;
import com.midero.goodtv.ui.base.ToolbarShadowView;

public final class FragmentScanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivScanBorder;

  @NonNull
  public final ToolbarShadowView shadowView;

  @NonNull
  public final SurfaceView svQRcode;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvInfo;

  /**
   * Only bind calls this, after every lookup has returned a non-null view.
   */
  private FragmentScanBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivScanBorder,
      @NonNull ToolbarShadowView shadowView, @NonNull SurfaceView svQRcode,
      @NonNull Toolbar toolbar, @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.ivScanBorder = ivScanBorder;
    this.shadowView = shadowView;
    this.svQRcode = svQRcode;
    this.toolbar = toolbar;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. Attaching is done by addView below, so bind receives the layout
    // root itself, and a true attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.x0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout, because it is cast to one when the binding is constructed.
   */
  @NonNull
  public static FragmentScanBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.z2;
      ImageView ivScanBorder = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivScanBorder == null) {
        break missingId;
      }

      // T5, m6 and i7 are also the ids bound in the LinearLayout-rooted scan binding, so both
      // layouts expose shadowView, toolbar and tvInfo under the same names and types.
      id = R.id.T5;
      ToolbarShadowView shadowView = (ToolbarShadowView) ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.b6;
      SurfaceView svQRcode = (SurfaceView) ViewBindings.findChildViewById(rootView, id);
      if (svQRcode == null) {
        break missingId;
      }

      id = R.id.m6;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.i7;
      TextView tvInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      return new FragmentScanBinding((RelativeLayout) rootView, ivScanBorder, shadowView, svQRcode,
          toolbar, tvInfo);
    }
    // Runs only after a break, with id still holding the id of the first lookup that came back
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
