/*
 * The single-choice picker the sort and filter buttons open: a CustomStateIconPicker whose rows are
 * SortOptions. Tapping a row checks it, closes the dialog and reports the row's index and option.
 */
package com.midero.goodtv.ui.common.dialog;

import android.content.Context;

import com.midero.goodtv.R;
import com.midero.goodtv.ui.common.stateiconpicker.CustomStateIconPicker;

import java.util.ArrayList;

public class SortDialog extends CustomStateIconPicker {
    public interface SortSelectionListener {
        void onItemSelected(int position, SortOption option);
    }

    public static class SortOption extends CustomStateIconPickerData {
        public String title;

        public SortOption(int id, String title, boolean selected) {
            super(id, title, selected);
            this.title = title;
        }
    }

    public SortDialog(Context context, String title, ArrayList<SortOption> options, SortSelectionListener listener) {
        super(context, R.style.b, title, new ArrayList<CustomStateIconPickerData>(options),
                (index, data) -> listener.onItemSelected(index, (SortOption) data));
    }
}
