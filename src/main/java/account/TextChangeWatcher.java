/*
 * Adapts Android's TextWatcher so that after each edit the whole current text is passed as a
 * string to one listener function. The before and during callbacks do nothing.
 */
package account;

import android.text.Editable;
import android.text.TextWatcher;

import app.util.functional.UnaryFunction;

public final class TextChangeWatcher implements TextWatcher {
    public final UnaryFunction listener;

    public TextChangeWatcher(UnaryFunction listener) {
        this.listener = listener;
    }

    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public final void afterTextChanged(Editable editable) {
        // A null Editable becomes an empty string, so the listener never receives null.
        String text = editable != null ? editable.toString() : null;
        this.listener.apply(text == null ? "" : text);
    }
}
