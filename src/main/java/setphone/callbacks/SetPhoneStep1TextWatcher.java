/*
 * After each edit of the watched field, updates the step-one toolbar button (id 10, next-step
 * label), passing whether the field now holds text. The before-change and on-change callbacks are
 * empty, so all work happens after the edit is applied.
 */
package setphone.callbacks;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import app.goodtv.tv.R;

import com.midero.goodtv.ui.home.member.setting.setphone.SetPhoneStep1Fragment;

public final class SetPhoneStep1TextWatcher implements TextWatcher {
    public final SetPhoneStep1Fragment fragment;
    public SetPhoneStep1TextWatcher(SetPhoneStep1Fragment setPhoneStep1Fragment) {
        super();
        this.fragment = setPhoneStep1Fragment;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        // Only emptiness is tested, so a single character gives true with no length or format
        // check here. Clearing the field passes false as the last argument.
        boolean hasText = !TextUtils.isEmpty(editable.toString());
        SetPhoneStep1Fragment step1Fragment = this.fragment;
        step1Fragment.setToolbarButton(10, step1Fragment.getString(R.string.set_phone_next_step), hasText);

    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
