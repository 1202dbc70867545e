/*
 * Binds layout R.layout.y0, whose root is a LinearLayout, exposing a DecoratedBarcodeView together
 * with a toolbar, its shadow view and an info label. inflate creates the layout and passes its
 * root to bind. bind checks the four children in order and builds the binding only if all are
 * present, else it throws naming the missing id.
 */
package com.midero.goodtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.midero.goodtv.R;
import com.midero.goodtv.ui.base.Toolbar;
import com.midero.goodtv.ui.base.ToolbarShadowView;

/**
 * Unlike the RelativeLayout-rooted bindings beside it, getRoot here returns a LinearLayout, so
 * callers typed against the root must expect that type.
 */
public final class FragmentScanNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DecoratedBarcodeView decoratedBarcodeView;

  @NonNull
  public final ToolbarShadowView shadowView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvInfo;

  /**
   * Reached only through bind once all four views were found, so no argument can be null.
   */
  private FragmentScanNewBinding(@NonNull LinearLayout rootView,
      @NonNull DecoratedBarcodeView decoratedBarcodeView, @NonNull ToolbarShadowView shadowView,
      @NonNull Toolbar toolbar, @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.decoratedBarcodeView = decoratedBarcodeView;
    this.shadowView = shadowView;
    this.toolbar = toolbar;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; with attachToParent true the view is added by hand, which requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.y0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout because of the cast in the constructor call; the root of a
   * RelativeLayout-based layout would fail there even if all four ids were found.
   */
  @NonNull
  public static FragmentScanNewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // The barcode view is looked up first, so when it is absent the error names it even if later
      // views are missing too.
      id = R.id.decoratedBarcodeView;
      DecoratedBarcodeView decoratedBarcodeView =
          (DecoratedBarcodeView) ViewBindings.findChildViewById(rootView, id);
      if (decoratedBarcodeView == null) {
        break missingId;
      }

      id = R.id.shadowView;
      ToolbarShadowView shadowView = (ToolbarShadowView) ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      return new FragmentScanNewBinding((LinearLayout) rootView, decoratedBarcodeView, shadowView,
          toolbar, tvInfo);
    }
    // id holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
