/*
 * On click, cancels the fragment's stored dialog j1 if one is present and clears the field, so a
 * repeated click finds null and does nothing.
 */
package app.cast.media;

import android.app.Dialog;
import android.content.DialogInterface;

import com.google.android.gms.cast.framework.media.TracksChooserDialogFragment;

/**
 * Cancels the dialog shown by the TracksChooserDialogFragment.
 */
public final class CancelClickListener implements DialogInterface.OnClickListener {
    public final TracksChooserDialogFragment fragment;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Dialog frag = fragment.j1;
        if (frag != null) {
            frag.cancel();
            fragment.j1 = null;
        }
    }

    public CancelClickListener(TracksChooserDialogFragment fragment) {
        this.fragment = fragment;
    }
}
