/*
 * Wraps the view tree inflated from R.layout.D, exposing a CustomTagView, an ImageView, a
 * RealtimeBlurView and a nested RelativeLayout as typed fields. The inflate overloads build the
 * tree and delegate to bind. bind looks up the four children in a fixed order and throws on the
 * first missing one; otherwise it returns a new instance holding them. Instances come only from
 * bind, since the constructor is private.
 */
package com.midero.goodtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midero.goodtv.R;
import com.midero.goodtv.ui.common.blurview.RealtimeBlurView;
import com.midero.goodtv.ui.common.tagview.CustomTagView;

public final class DialogSplashBinding implements ViewBinding {
  /**
   * rlRoot is looked up under this root by id T4, so it is a descendant and a different object
   * from rootView.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTagView countdownTag;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final RealtimeBlurView rbvBg;

  @NonNull
  public final RelativeLayout rlRoot;

  private DialogSplashBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTagView countdownTag, @NonNull ImageView ivImage,
      @NonNull RealtimeBlurView rbvBg, @NonNull RelativeLayout rlRoot) {
    this.rootView = rootView;
    this.countdownTag = countdownTag;
    this.ivImage = ivImage;
    this.rbvBg = rbvBg;
    this.rlRoot = rlRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned value the inflated root; when attachToParent is true, a
    // non-null parent is required for addView.
    View root = inflater.inflate(R.layout.D, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSplashBinding bind(@NonNull View rootView) {
    // The first view that cannot be found ends the lookups; its id is reported below.
    int id;
    // A break out of this block skips the constructor and leaves id at the failed lookup; for
    // example, if both are absent, countdown_tag is reported because it is tried first.
    missingId: {
      id = R.id.countdown_tag;
      CustomTagView countdownTag = ViewBindings.findChildViewById(rootView, id);
      if (countdownTag == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.o4;
      // RealtimeBlurView is the class from the app's ui.common.blurview package, so the view with
      // id o4 must be that class or a subclass.
      RealtimeBlurView rbvBg = ViewBindings.findChildViewById(rootView, id);
      if (rbvBg == null) {
        break missingId;
      }

      id = R.id.T4;
      RelativeLayout rlRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlRoot == null) {
        break missingId;
      }

      // Casting the root comes last, so a root that is not a RelativeLayout fails only after every
      // child lookup has succeeded.
      return new DialogSplashBinding((RelativeLayout) rootView, countdownTag, ivImage, rbvBg,
          rlRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
