/*
 * Binds the layout R.layout.C0 to four typed fields: a content container, a RecyclerView, a
 * toolbar and a header label. inflate builds the tree and passes it to bind, which resolves each
 * view by id and builds the binding only when all four are present. If any view is missing, bind
 * throws an exception that names it.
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

public final class FragmentScriptureSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvScriptureHeader;

  private FragmentScriptureSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlContent, @NonNull RecyclerView rvContent,
      @NonNull Toolbar toolbar, @NonNull TextView tvScriptureHeader) {
    // Assigned only from bind, so every field is known to be non-null here.
    this.rootView = rootView;
    this.rlContent = rlContent;
    this.rvContent = rvContent;
    this.toolbar = toolbar;
    this.tvScriptureHeader = tvScriptureHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScriptureSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScriptureSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never requested from the inflater; it is done with addView below, so a null
    // parent with attachToParent true cannot work.
    View root = inflater.inflate(R.layout.C0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScriptureSearchBinding bind(@NonNull View rootView) {
    // Outlives the labeled block so the error path can name the id that failed.
    int id;
    missingId: {
      // Order matters only for reporting: the first absent view in this sequence is the one named.
      id = R.id.rlContent;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rvContent;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvScriptureHeader;
      TextView tvScriptureHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvScriptureHeader == null) {
        break missingId;
      }

      // Requires the tree's root to be a RelativeLayout; other roots fail on this cast.
      return new FragmentScriptureSearchBinding((RelativeLayout) rootView, rlContent, rvContent,
          toolbar, tvScriptureHeader);
    }
    // A break lands here; getResourceName turns the id into a readable name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
