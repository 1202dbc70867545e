/*
 * Bottom-anchored dialog that lets the user pick one IDName from a list through a NumberPicker and
 * reports the choice on confirm. The layout is inflated in onCreate, which Dialog runs on the
 * first show, so show calls setupPicker only after super.show, when binding exists. selectedIndex
 * is the one shared value: it starts from the constructor, follows every wheel change, and is what
 * the confirm click reports through CustomPickerListener.
 */
package com.midero.goodtv.ui.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.shawnlin.numberpicker.NumberPicker;
import com.midero.goodtv.R;
import com.midero.goodtv.databinding.DialogCustomPickerBinding;
import com.midero.goodtv.dataobj.IDName;

import java.util.ArrayList;

public class CustomPicker extends Dialog implements View.OnClickListener {

    public Context context = null;
    public String title = null; //顯示的大標題
    public String submitText = null; //右上角確認按鈕的文字
    public ArrayList<IDName> items = null; //顯示要給user選擇的項目
    public int selectedIndex = 0; //目前選到的項目
    public CustomPickerListener listener = null;
    public DialogCustomPickerBinding binding = null;

    public CustomPicker(
            Context context, int themeResId,
            String title,
            String submitText,
            ArrayList<IDName> items,
            int selectedIndex,
            CustomPickerListener listener
    ) {
        super(context, themeResId);
        this.setCancelable(true);
        this.context = context;
        this.title = title;
        this.submitText = submitText;
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.listener = listener;
    }

    /**
     * Maps each item to its name so wheel value i shows items[i]. The range is 0 to size - 1 with
     * no wrapping, and the wheel starts at selectedIndex, which must lie inside that range.
     */
    public final void setupPicker() {
        String[] displayedValues = new String[items.size()];
        for (int i = 0; i < items.size(); i++) {
            displayedValues[i] = items.get(i).getName();
        }
        binding.picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Displayed values are cleared before the range changes and set again after it, so the
        // same picker can be refilled with a list of a different size on a later show.
        binding.picker.setDisplayedValues(null);
        binding.picker.setMaxValue(displayedValues.length - 1);
        binding.picker.setMinValue(0);
        binding.picker.setWrapSelectorWheel(false);
        binding.picker.setDisplayedValues(displayedValues);
        binding.picker.setValue(selectedIndex);
        binding.picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                selectedIndex = newVal;
            }
        });
    }

    /**
     * 設定目前選到的項目
     *
     * @param selectedIndex 選到的項目索引
     */
    public void setSelectedIndex(int selectedIndex) {
        // Only the field changes; the wheel moves to this index on the next show, when setupPicker
        // runs again.
        this.selectedIndex = selectedIndex;
    }

    @Override
    public void onClick(View v) {
        // Dismisses before notifying, so the listener sees a closed dialog; the reported item is
        // items[selectedIndex], the last wheel value.
        if (v.getId() == R.id.J8) {
            dismiss();
            if (listener != null) {
                listener.onItemConfirmed(selectedIndex, items.get(selectedIndex));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogCustomPickerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        // Bottom gravity plus the MATCH_PARENT width below make the dialog span the bottom edge of
        // the window.
        wlp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(wlp);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Empty title or button text keeps whatever the layout already shows.
        if (!TextUtils.isEmpty(title)) {
            binding.tvTitle.setText(title);
        }
        if (!TextUtils.isEmpty(submitText)) {
            binding.tvSubmit.setText(submitText);
        }
        binding.tvSubmit.setOnClickListener(this);
    }

    @Override
    public void show() {
        // With null or empty items the dialog is never shown, so onCreate and setupPicker do not
        // run and the listener is never called.
        if (items == null || items.size() == 0) return;
        super.show();
        setupPicker();
    }

    public interface CustomPickerListener {
        public void onItemConfirmed(int selectedIndex, IDName item);
    }
}
