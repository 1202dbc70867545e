/*
 * Keeps typed references to the root RelativeLayout, a CustomInputView, an ImageButton and a
 * SetPhoneStepView of one layout, each set once by the constructor.
 */
package app.ui.binding;

import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.midero.goodtv.ui.base.Toolbar;
import com.midero.goodtv.ui.common.CustomInputView;
import com.midero.goodtv.ui.home.member.setting.setphone.SetPhoneStepView;

public final class SetPhoneBinding {
  @NonNull
  public final CustomInputView inputView;

  @NonNull
  public final SetPhoneStepView stepView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Arguments arrive in the order root, input, button, step view, toolbar, while callers read the
   * results by field name rather than by this order.
   */
  public SetPhoneBinding(@NonNull RelativeLayout rootLayout, @NonNull CustomInputView inputView,
      @NonNull ImageButton closeButton, @NonNull SetPhoneStepView stepView,
      @NonNull Toolbar toolbar) {
    this.rootLayout = rootLayout;
    this.inputView = inputView;
    this.closeButton = closeButton;
    this.stepView = stepView;
  }
}
