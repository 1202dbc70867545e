/*
 * Binds a barcode scanner overlay made of a ZXing BarcodeView surface, its ViewfinderView and a
 * border ImageView. Like the AI helper binding, inflate puts R.layout.d1's views directly into the
 * caller's parent and binds that parent. getRoot therefore returns the parent, and rootView stays
 * a plain View. bind requires all three children, checked in the order border, surface,
 * viewfinder, and throws a NullPointerException naming the first missing id.
 */
package com.midero.goodtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.ViewfinderView;
import com.midero.goodtv.R;

public final class ViewCustomScannerBinding implements ViewBinding {
  /**
   * No cast is made on this root, so bind accepts any View that contains the three required
   * children.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivScanBorder;

  @NonNull
  public final BarcodeView zxingBarcodeSurface;

  @NonNull
  public final ViewfinderView zxingViewfinderView;

  private ViewCustomScannerBinding(@NonNull View rootView, @NonNull ImageView ivScanBorder,
      @NonNull BarcodeView zxingBarcodeSurface, @NonNull ViewfinderView zxingViewfinderView) {
    this.rootView = rootView;
    this.ivScanBorder = ivScanBorder;
    this.zxingBarcodeSurface = zxingBarcodeSurface;
    this.zxingViewfinderView = zxingViewfinderView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomScannerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the missing one.
    int id;
    missingId: {
      id = R.id.z2;
      ImageView ivScanBorder = ViewBindings.findChildViewById(rootView, id);
      if (ivScanBorder == null) {
        break missingId;
      }

      id = R.id.y9;
      BarcodeView zxingBarcodeSurface = ViewBindings.findChildViewById(rootView, id);
      if (zxingBarcodeSurface == null) {
        break missingId;
      }

      id = R.id.z9;
      ViewfinderView zxingViewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (zxingViewfinderView == null) {
        break missingId;
      }

      return new ViewCustomScannerBinding(rootView, ivScanBorder, zxingBarcodeSurface,
          zxingViewfinderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewCustomScannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Turns a null parent into a NullPointerException with the message "parent" before any
    // inflation, since the children need a container to attach to.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are attached to parent here, so bind must search parent, and the view this call
    // returns is not kept. Calling this twice on one parent adds a second set of scanner views.
    inflater.inflate(R.layout.d1, parent);
    return bind(parent);
  }
}
