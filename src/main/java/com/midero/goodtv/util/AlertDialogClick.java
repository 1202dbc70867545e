/*
 * Adapts a DialogInterface click into an AlertDialogClickListener call that also carries a payload
 * fixed at construction, so one listener can tell dialogs apart by their data.
 */
package com.midero.goodtv.util;

import android.content.DialogInterface;

public class AlertDialogClick implements DialogInterface.OnClickListener {
    public AlertDialogClickListener listener = null;
    public Object data = null;

    public AlertDialogClick(AlertDialogClickListener listener) {
        this(listener, null);
    }

    public AlertDialogClick(AlertDialogClickListener listener, Object data) {
        this.listener = listener;
        this.data = data;
    }

    public Object getData() {
        return this.data;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // With a null listener the click is ignored.
        if(this.listener != null)
            this.listener.onDialogClick(dialog, which, data);
    }

    public interface AlertDialogClickListener {
        void onDialogClick(DialogInterface dialog, int which, Object data);
    }
}
