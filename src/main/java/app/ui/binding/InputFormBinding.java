/*
 * Holds the root RelativeLayout and three CustomInputView children of one layout, each set once by
 * the constructor.
 */
package app.ui.binding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.midero.goodtv.ui.base.Toolbar;
import com.midero.goodtv.ui.common.CustomInputView;

public final class InputFormBinding {
  @NonNull
  public final CustomInputView phoneInput;

  @NonNull
  public final CustomInputView codeInput;

  @NonNull
  public final CustomInputView nameInput;

  @NonNull
  public final RelativeLayout rootLayout;

  public InputFormBinding(@NonNull RelativeLayout rootLayout, @NonNull CustomInputView nameInput,
      @NonNull CustomInputView phoneInput, @NonNull CustomInputView codeInput,
      @NonNull Toolbar toolbar) {
    // The constructor takes the inputs in the order name, phone, code, unlike the order in which
    // the fields are declared, so callers must follow the parameter order.
    this.rootLayout = rootLayout;
    this.nameInput = nameInput;
    this.phoneInput = phoneInput;
    this.codeInput = codeInput;
  }
}
