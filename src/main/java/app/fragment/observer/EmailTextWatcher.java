/*
 * Keeps the fragment's btnNext enabled only while its civEmail input holds text. afterTextChanged
 * checks again after every edit, and the two other callbacks do nothing.
 */
package app.fragment.observer;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.midero.goodtv.ui.common.CustomActionBtn;
import com.midero.goodtv.ui.common.CustomInputView;
import com.midero.goodtv.ui.forgetpwd.step1.ForgetPwdStep1EmailFragment;

public final class EmailTextWatcher implements TextWatcher {

    public final ForgetPwdStep1EmailFragment fragment;

    public EmailTextWatcher(ForgetPwdStep1EmailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // The input view's own text is read, not the passed Editable. TextUtils.isEmpty treats
        // null and empty alike, so both disable the button.
        ForgetPwdStep1EmailFragment fragment = this.fragment;
        ((CustomActionBtn) fragment.binding.btnNext).setEnabled(!TextUtils.isEmpty(((CustomInputView) fragment.binding.civEmail).getText()));
    }
}
