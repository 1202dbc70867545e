/*
 * A cancelable dialog, anchored to the bottom, that lists labelled options and marks the checked
 * one. Tapping a row clears every item's checked flag, checks the tapped item, dismisses the
 * dialog, and passes the index and item to the listener. The item list is held by reference, so
 * those flag changes reach the caller's objects. The list height is capped at half the screen, and
 * show() does nothing when there are no items.
 */
package com.midero.goodtv.ui.common.stateiconpicker;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midero.goodtv.R;
import com.midero.goodtv.databinding.DialogCustomStateIconPickerBinding;

import java.util.ArrayList;

public class CustomStateIconPicker extends Dialog implements View.OnClickListener {
    public interface CustomStateIconPickerListener {
        /**
         * Called after the dialog has been dismissed. The data argument is the caller's own item,
         * already marked checked.
         */
        void onItemSelected(int index, CustomStateIconPickerData data);
    }

    public class ItemInfoViewHolder extends RecyclerView.ViewHolder {
        public CustomStateIconPickerItemView pickerItem = null;
        public ItemInfoViewHolder(View view) {
            super(view);
            // The cast holds because ContentAdapter only ever creates
            // CustomStateIconPickerItemView rows.
            pickerItem = (CustomStateIconPickerItemView) view;
        }
    }

    /**
     * Has a single view type and reads the outer items list on every bind, so changes to that list
     * show after a notify.
     */
    public class ContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Built in code from the dialog's context rather than inflated against the parent.
            CustomStateIconPickerItemView item = new CustomStateIconPickerItemView(context);
            return new ItemInfoViewHolder(item);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ItemInfoViewHolder vh = (ItemInfoViewHolder) holder;
            CustomStateIconPickerData data = items.get(position);
            vh.pickerItem.bind(position, data,
                    new CustomStateIconPickerItemView.StateIconPickerItemListener() {
                        @Override
                        public void onItemClick(int itemIndex, CustomStateIconPickerData clickedData) {
                            // Clearing every item first leaves exactly one checked item.
                            // clickedData is the same object as items.get(itemIndex), because bind
                            // passes that element.
                            for (CustomStateIconPickerData item : items) {
                                item.setChecked(false);
                            }
                            clickedData.setChecked(true);
                            // Refreshes the check marks before the dialog closes.
                            adapter.notifyDataSetChanged();

                            dismiss();

                            if (listener != null) {
                                listener.onItemSelected(itemIndex, clickedData);
                            }
                        }
                    });
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return items == null ? 0 : items.size();
        }
    }

    public static class CustomStateIconPickerData {
        public int id = 0;
        public String label = null;
        public boolean checked = false;
        public CustomStateIconPickerData(int id, String label, boolean checked) {
            this.id = id;
            this.label = label;
            this.checked = checked;
        }

        public int getId() {
            return id;
        }

        public String getLabel() {
            return label;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean b) {
            this.checked = b;
        }
    }

    public Context context = null;
    public String title = null;
    /**
     * The list passed to the constructor. Row clicks write its checked flags.
     */
    public ArrayList<CustomStateIconPickerData> items = null;
    public ContentAdapter adapter = null;
    public CustomStateIconPickerListener listener = null;
    public DialogCustomStateIconPickerBinding binding = null;

    public CustomStateIconPicker(Context context, int themeResId,
                                 String title,
                                 ArrayList<CustomStateIconPickerData> data,
                                 CustomStateIconPickerListener listener) {
        super(context, themeResId);
        this.setCancelable(true);
        this.context = context;
        this.title = title;
        this.items = data;
        this.listener = listener;
    }

    /**
     * Uses the binding, so it must run after onCreate. show() calls it after super.show().
     */
    public final void setupRecyclerView() {
        this.adapter = new ContentAdapter();

        this.binding.rvContent.setLayoutManager(new LinearLayoutManager(this.context));
        this.binding.rvContent.setHasFixedSize(true);
        this.binding.rvContent.setAdapter(this.adapter);

        this.binding.tvSubmit.setOnClickListener(this);

        // 依資料筆數調整列表高度，最多為螢幕高度的一半
        if (this.items != null) {
            // Example: 6 rows of 48 px is 288 px, under the 960 px limit of a 1920 px screen, so
            // the list is 288 px. 30 rows would be 1440 px, so the list is trimmed to 960 px and
            // scrolls.
            int size = this.items.size();
            Resources resources = this.context.getResources();
            int rowHeight = resources.getDimensionPixelSize(R.dimen.state_icon_picker_item_height);
            int sizeLimit = resources.getDisplayMetrics().heightPixels/2;
            int calcHeight = size * rowHeight;
            int trimmedHeight = (calcHeight < sizeLimit) ? calcHeight : sizeLimit;

            // The cast requires rvContent to sit in a RelativeLayout in the layout. The params are
            // changed in place.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.rvContent.getLayoutParams();
            params.height = trimmedHeight;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                // The submit button only closes the dialog and never calls the listener.
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DialogCustomStateIconPickerBinding.inflate(getLayoutInflater());

        View view = binding.getRoot();
        setContentView(view);

        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(params);
        // Full width with content height (-1, -2), placed at the bottom center by the gravity
        // above.
        window.setLayout(-1, -2);

        // With a null or empty title, the layout's own title text stays.
        if (!TextUtils.isEmpty(this.title)) {
            binding.tvTitle.setText(this.title);
        }
    }

    @Override
    public void show() {
        // With no items the dialog is never shown, so onCreate and setupRecyclerView never run.
        if (this.items == null || this.items.size() == 0) {
            return;
        }

        super.show();
        setupRecyclerView();
    }
}
