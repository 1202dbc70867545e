/*
 * After each edit of the watched field, updates the step-two toolbar button (id 11, submit label),
 * passing whether the field now holds text. The other two TextWatcher callbacks do nothing.
 */
package setphone.callbacks;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import app.goodtv.tv.R;

import com.midero.goodtv.ui.home.member.setting.setphone.SetPhoneStep2Fragment;

public final class SetPhoneStep2TextWatcher implements TextWatcher {
    public final SetPhoneStep2Fragment fragment;
    public SetPhoneStep2TextWatcher(SetPhoneStep2Fragment setPhoneStep2Fragment) {
        super();
        this.fragment = setPhoneStep2Fragment;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        // Only emptiness is tested, so one character is enough for true; the code's length is not
        // checked here.
        boolean hasText = !TextUtils.isEmpty(editable.toString());
        SetPhoneStep2Fragment fragment = this.fragment;
        fragment.setToolbarButton(11, fragment.getString(R.string.set_phone_submit), hasText);
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}
    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
