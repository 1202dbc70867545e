/*
 * Dialog button callback that only dismisses the dialog, used by BaseFragment's okDialog; args is
 * ignored.
 */
package com.midero.goodtv.ui.base;

import android.content.DialogInterface;

import app.common.DialogClickListener;

public final class DismissDialogListener implements DialogClickListener.ClickCallback {

    @Override
    public final void onButtonClick(DialogInterface dialog, Object args) {
        dialog.dismiss();
    }
}
