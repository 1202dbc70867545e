/*
 * Handles dropdown tag clicks: notifies onTagClick, applies the flipped selection, then reports it
 * through onSelectedChanged.
 */
package com.midero.goodtv.ui.common.tagview;

import android.view.View;

public final class TagDropdownClickListener implements View.OnClickListener {
    public final CustomTagDropdownView dropdownView;

    public TagDropdownClickListener(CustomTagDropdownView dropdownView) {
        this.dropdownView = dropdownView;
    }

    @Override
    public void onClick(View v) {
        // This is computed before onTagClick runs, so that callback cannot change the state
        // applied.
        boolean selected = !dropdownView.binding.tvTag.isSelected();
        if (dropdownView.listener != null) {
            dropdownView.listener.onTagClick();
        }

        dropdownView.setSelected(selected);
        if (dropdownView.listener != null) {
            dropdownView.listener.onSelectedChanged(selected);

        }
    }
}
