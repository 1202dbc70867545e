/*
 * Key listener for the verification-code fields: backspace on an empty field moves focus to the
 * watcher's previous field and consumes the key.
 */
package altator;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.midero.goodtv.ui.forgetpwd.step2.ForgetPwdStep2Fragment;

public final class ForgetPwdStep2BackspaceListener implements View.OnKeyListener {
  public final ForgetPwdStep2Fragment.CodeInputWatcher target;

  public ForgetPwdStep2BackspaceListener(ForgetPwdStep2Fragment.CodeInputWatcher codeInputWatcher) {
    this.target = codeInputWatcher;
  }

  @Override
  public final boolean onKey(View view, int i, KeyEvent keyEvent) {
    ForgetPwdStep2Fragment.CodeInputWatcher codeInputWatcher = this.target;
    // Backspace pressed on an empty field moves focus to the previous field
    if (!(view instanceof EditText) || keyEvent.getAction() != 0 || i != 67 || !TextUtils.isEmpty(
        ((EditText) view).getText().toString())) {
      // Here 67 is KeyEvent.KEYCODE_DEL and action 0 is ACTION_DOWN; any other key, a release, a
      // non-EditText view or a field with text falls through so normal deletion runs.
      return false;
    }
    View previousView = codeInputWatcher.previous;
    if (previousView != null) {
      previousView.requestFocus();
    }
    // The key is consumed even when previous is null, for example on the first field.
    return true;
  }
}
