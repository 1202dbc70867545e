/*
 * Binds the twelve child views of the layout R.layout.D0, plus its root, to public final fields.
 * The two inflate methods create the tree and delegate to bind; bind can also wrap a tree inflated
 * elsewhere. bind looks up every view by id in a fixed sequence and builds the binding only if all
 * are found, so callers can use any field without null checks. If a view is missing, bind throws a
 * NullPointerException naming that view's resource instead of returning a partial binding.
 */
package com.midero.goodtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midero.goodtv.R;
import com.midero.goodtv.ui.base.Toolbar;
import com.midero.goodtv.ui.common.CustomSearchInputView;

public final class FragmentSearchBinding implements ViewBinding {
  /**
   * The RelativeLayout at the top of the tree, returned by getRoot; it is the same object that was
   * passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomSearchInputView csivKeyword;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlSearchMore;

  @NonNull
  public final RelativeLayout rlSearchRecord;

  @NonNull
  public final RecyclerView rvSearchMore;

  @NonNull
  public final RecyclerView rvSearchRecord;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvClearRecord;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvNoRecord;

  @NonNull
  public final TextView tvSearchRecord;

  /**
   * Private; bind is the only caller, and it has already rejected every null view before getting
   * here.
   */
  private FragmentSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomSearchInputView csivKeyword, @NonNull RelativeLayout rlContent,
      @NonNull RelativeLayout rlSearchMore, @NonNull RelativeLayout rlSearchRecord,
      @NonNull RecyclerView rvSearchMore, @NonNull RecyclerView rvSearchRecord,
      @NonNull Toolbar toolbar, @NonNull TextView tvCancel, @NonNull TextView tvClearRecord,
      @NonNull TextView tvMore, @NonNull TextView tvNoRecord, @NonNull TextView tvSearchRecord) {
    this.rootView = rootView;
    this.csivKeyword = csivKeyword;
    this.rlContent = rlContent;
    this.rlSearchMore = rlSearchMore;
    this.rlSearchRecord = rlSearchRecord;
    this.rvSearchMore = rvSearchMore;
    this.rvSearchRecord = rvSearchRecord;
    this.toolbar = toolbar;
    this.tvCancel = tvCancel;
    this.tvClearRecord = tvClearRecord;
    this.tvMore = tvMore;
    this.tvNoRecord = tvNoRecord;
    this.tvSearchRecord = tvSearchRecord;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the view is left detached and its root layout params from the XML
    // are not built.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but attachToRoot false gives the root the parent's layout params while
    // still returning the root itself; attachment then follows only when asked, and then only with
    // a non-null parent.
    View root = inflater.inflate(R.layout.D0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // Lives outside the block so that after any break it holds the id whose lookup returned null.
    int id;
    missingId: {
      // Every lookup sets id first and breaks on null, so for example a tree without tvMore stops
      // at R.id.H7 and never checks tvNoRecord or tvSearchRecord.
      id = R.id.csivKeyword;
      CustomSearchInputView csivKeyword = ViewBindings.findChildViewById(rootView, id);
      if (csivKeyword == null) {
        break missingId;
      }

      id = R.id.rlContent;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rlSearchMore;
      RelativeLayout rlSearchMore = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchMore == null) {
        break missingId;
      }

      id = R.id.rlSearchRecord;
      RelativeLayout rlSearchRecord = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchRecord == null) {
        break missingId;
      }

      id = R.id.rvSearchMore;
      RecyclerView rvSearchMore = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchMore == null) {
        break missingId;
      }

      id = R.id.rvSearchRecord;
      RecyclerView rvSearchRecord = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchRecord == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvClearRecord;
      TextView tvClearRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvClearRecord == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvNoRecord;
      TextView tvNoRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvNoRecord == null) {
        break missingId;
      }

      id = R.id.tvSearchRecord;
      TextView tvSearchRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchRecord == null) {
        break missingId;
      }

      // Reached only when all twelve children exist; the root must also be a RelativeLayout or
      // this cast throws.
      return new FragmentSearchBinding((RelativeLayout) rootView, csivKeyword, rlContent,
          rlSearchMore, rlSearchRecord, rvSearchMore, rvSearchRecord, toolbar, tvCancel,
          tvClearRecord, tvMore, tvNoRecord, tvSearchRecord);
    }
    // The numeric id from the failed step becomes a resource name, so the error identifies the
    // view by name rather than by integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
