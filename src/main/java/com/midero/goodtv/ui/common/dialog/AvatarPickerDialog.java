/*
 * The icon-and-text option list the avatar, share and playlist-action buttons open: a
 * CustomIconPicker whose rows are AvatarPickerOptions. Tapping a row closes the dialog and reports
 * the row's index and option (its id is the option type, e.g. 0 camera, 1 gallery).
 */
package com.midero.goodtv.ui.common.dialog;

import android.content.Context;

import com.midero.goodtv.R;
import com.midero.goodtv.ui.common.iconpicker.CustomIconPicker;

import java.util.ArrayList;

public class AvatarPickerDialog extends CustomIconPicker {
    public interface OnOptionClickListener {
        void onOptionClick(int position, AvatarPickerOption option);
    }

    public static class AvatarPickerOption extends CustomIconPickerData {
        public AvatarPickerOption(int id, String label, int iconRes) {
            super(id, label, iconRes);
        }
    }

    public AvatarPickerDialog(Context context, String title, ArrayList<AvatarPickerOption> options, OnOptionClickListener listener) {
        super(context, R.style.b, title, new ArrayList<CustomIconPickerData>(options),
                (index, data) -> listener.onOptionClick(index, (AvatarPickerOption) data));
    }
}
