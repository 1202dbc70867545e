package app.common;

import android.content.DialogInterface;

/**
 * Adapts DialogInterface.OnClickListener to a callback that receives a fixed tag instead of the
 * button id.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public ClickCallback callback;
    public Object tag;

    public interface ClickCallback {
        void onButtonClick(DialogInterface dialog, Object tag);
    }

    public DialogClickListener(ClickCallback callback, Object tag) {
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ClickCallback cb = callback;
        if (cb != null) {
            cb.onButtonClick(dialog, tag);
        }
    }
}
