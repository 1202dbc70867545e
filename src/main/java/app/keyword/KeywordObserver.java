package app.keyword;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import app.common.AlertDialogs;

import com.midero.goodtv.ui.base.BaseFragment;

/**
 * Observers built with (fragment, case); each case is one call site.
 * 5: a message of the speaker's episodes is shown unless empty.
 */
public final class KeywordObserver implements Observer<String> {
    public final BaseFragment fragment;
    public final int kind;

    public KeywordObserver(BaseFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onChanged(String value) {
        switch (kind) {
            case 5:
            default:
                if (!TextUtils.isEmpty(value)) {
                    AlertDialogs.showMessage(fragment.requireActivity(), value);
                }
                break;
        }
    }
}
