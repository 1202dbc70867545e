package input;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.midero.goodtv.ui.register.step2.RegisterStep2Fragment;

/**
 * The app's own merged key listener, built with (target, case). Case 1: backspace in an empty
 * code box of register step 2 moves the focus to the previous box.
 */
public final class SearchKeyListener implements View.OnKeyListener {
    public final Object target;
    public final int kind;

    public SearchKeyListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        switch (kind) {
            case 1: {
                RegisterStep2Fragment.OtpTextWatcher watcher = (RegisterStep2Fragment.OtpTextWatcher) target;
                if (!(view instanceof EditText) || event.getAction() != KeyEvent.ACTION_DOWN
                        || keyCode != KeyEvent.KEYCODE_DEL || !TextUtils.isEmpty(((EditText) view).getText().toString())) {
                    return false;
                }
                if (watcher.previous != null) {
                    watcher.previous.requestFocus();
                }
                return true;
            }
        }
        return false;
    }
}
