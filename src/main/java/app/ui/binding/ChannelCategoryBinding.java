/*
 * Binds a RelativeLayout root to its single TextView child, which bind() finds by resource id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.goodtv.tv.R;

public final class ChannelCategoryBinding {
  @NonNull
  public final TextView channelCategoryText;

  @NonNull
  public final RelativeLayout rootLayout;

  public ChannelCategoryBinding(@NonNull RelativeLayout rootLayout,
      @NonNull TextView channelCategoryText) {
    this.rootLayout = rootLayout;
    this.channelCategoryText = channelCategoryText;
  }

  @NonNull
  public static ChannelCategoryBinding bind(View view) {
    // The lookup yields null when no child carries this id, and the check below turns that into an
    // exception naming the id, so a broken layout fails at bind time.
    TextView channelCategoryText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvChannelCategory);
    if (channelCategoryText == null) {
      String missingId = view.getResources().getResourceName(R.id.tvChannelCategory);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The view passed in must itself be a RelativeLayout, or this cast throws ClassCastException.
    return new ChannelCategoryBinding((RelativeLayout) view, channelCategoryText);
  }
}
