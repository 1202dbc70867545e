/*
 * Pairs a root RelativeLayout with one TextView child, both fixed at construction and exposed as
 * public final fields.
 */
package app.ui.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class TextRowBinding {
  @NonNull
  public final TextView textView;

  @NonNull
  public final RelativeLayout rootLayout;

  public TextRowBinding(@NonNull RelativeLayout rootLayout, @NonNull TextView textView) {
    this.rootLayout = rootLayout;
    this.textView = textView;
  }
}
