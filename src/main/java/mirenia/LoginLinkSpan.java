/*
 * Clickable text span that, when tapped, has the held fragment finish other activities, naming
 * LoginActivity.
 */
package mirenia;

import android.text.style.ClickableSpan;
import android.view.View;

import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.login.LoginActivity;
import com.midero.goodtv.ui.register.step4.RegisterStep4Fragment;

public final class LoginLinkSpan extends ClickableSpan {
  public final BaseFragment fragment;

  public LoginLinkSpan(BaseFragment registerStep4Fragment) {
    this.fragment = registerStep4Fragment;
  }

  @Override
  public final void onClick(View view) {
    BaseFragment fragment = this.fragment;
    String[] permissions = RegisterStep4Fragment.CAMERA_PERMISSIONS;
    // LoginActivity is passed by its fully qualified class name string.
    fragment.finishOtherActivities(LoginActivity.class.getName());
  }
}
