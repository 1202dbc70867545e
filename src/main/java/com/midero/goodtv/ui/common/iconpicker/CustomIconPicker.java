/*
 * Shows a bottom-aligned dialog that lists icon-and-label choices and reports the chosen entry and
 * its position to a listener. The constructor only stores the title, items and listener. The
 * layout is inflated in onCreate, which Dialog runs during the first show. show refuses to open
 * with no items, then calls setupContent to attach a fresh ContentAdapter and size the list. Each
 * row is a CustomIconPickerItemView whose click dismisses the dialog before the listener is
 * called.
 */
package com.midero.goodtv.ui.common.iconpicker;

import android.app.Dialog;
import android.content.Context;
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
import com.midero.goodtv.databinding.DialogCustomIconPickerBinding;

import java.util.ArrayList;

public class CustomIconPicker extends Dialog implements View.OnClickListener {
    public Context context = null;
    public String title = null;
    public ArrayList<CustomIconPickerData> items = null;
    public CustomIconPickerListener listener = null;

    public DialogCustomIconPickerBinding binding = null;
    public ContentAdapter adapter = null;

    public CustomIconPicker(@NonNull Context context, int theme, String title, ArrayList<CustomIconPickerData> items, CustomIconPickerListener listener) {
        super(context, theme);
        // Lets the back key cancel the dialog.
        this.setCancelable(true);

        this.context = context;
        this.title = title;
        this.items = items;
        this.listener = listener;
    }

    /**
     * Needs binding, so it must run after onCreate; this is why show calls it right after
     * super.show. Each call installs a new adapter over the current items.
     */
    public final void setupContent() {
        this.adapter = new ContentAdapter();
        this.binding.rvContent.setLayoutManager(new LinearLayoutManager(this.context));
        this.binding.rvContent.setHasFixedSize(true);
        this.binding.rvContent.setAdapter(this.adapter);

        this.binding.tvCancel.setOnClickListener(this::onClick);

        // setup content height
        if (this.items != null) {
            // The list height is the number of rows times the s5 row height, capped at half the
            // screen height. For example, with 120 px rows on a 1920 px screen, 5 items give 600
            // px, and 10 items give 960 px instead of 1200 px.
            int count = this.items.size();
            int itemHeight = this.context.getResources().getDimensionPixelSize(R.dimen.s5);
            int half = this.context.getResources().getDisplayMetrics().heightPixels / 2;

            int height = itemHeight * count;
            if (height >= half) {
                height = half;
            }

            // The height is written into the existing params, and the cast requires rvContent's
            // parent to be a RelativeLayout.
            ViewGroup.LayoutParams params = this.binding.rvContent.getLayoutParams();
            ((RelativeLayout.LayoutParams) params).height = height;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Only a view whose id is R.id.B6 dismisses the dialog; clicks from any other view do
        // nothing.
        if (id == R.id.B6) {
            this.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.binding = DialogCustomIconPickerBinding.inflate(this.getLayoutInflater());
        this.setContentView(this.binding.getRoot());

        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Anchors the window at the bottom centre, at full width and as tall as its content.
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        window.setAttributes(params);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        // With no title, the layout's own text stays.
        if (!TextUtils.isEmpty(this.title)) {
            this.binding.tvTitle.setText(this.title);
        }
    }

    @Override
    public void show() {
        // With null or empty items, the dialog never appears and setupContent never runs.
        if (this.items == null || this.items.size() == 0) {
            return;
        }

        super.show();

        this.setupContent();
    }

    // [Inner Class] CustomIconPickerData
    public static class CustomIconPickerData {
        public int id;
        public String label;
        public int iconRes;

        public CustomIconPickerData(int id, String label, int iconRes) {
            this.id = id;
            this.label = label;
            this.iconRes = iconRes;
        }

        public int getIconRes() {
            return this.iconRes;
        }

        public int getId() {
            return this.id;
        }

        public String getLabel() {
            return this.label;
        }
    }

    // [Callback interface] CustomIconPickerListener
    public interface CustomIconPickerListener {
        void onItemSelected(int position, CustomIconPickerData data);
    }

    // [Inner Class] ContentAdapter
    public class ContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            CustomIconPickerItemView view = new CustomIconPickerItemView(context);
            RecyclerView.ViewHolder holder = new ItemInfoViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ItemInfoViewHolder viewHolder = (ItemInfoViewHolder) holder;
            CustomIconPickerData data = items.get(position);

            viewHolder.pickerItem.bind(position, data, new CustomIconPickerItemView.IconPickerItemListener() {
                @Override
                public void onItemClick(int position, CustomIconPickerData data) {
                    // Dismisses first and then calls the listener, so the listener runs after the
                    // dialog has been told to close.
                    CustomIconPicker.this.dismiss();

                    if (listener != null) {
                        listener.onItemSelected(position, data);
                    }
                }
            });
        }
    }

    // [Inner Class] ItemInfoViewHolder
    public class ItemInfoViewHolder extends RecyclerView.ViewHolder {
        public CustomIconPickerItemView pickerItem = null;

        public ItemInfoViewHolder(@NonNull View itemView) {
            super(itemView);
            // The cast holds because onCreateViewHolder only ever creates CustomIconPickerItemView
            // rows.
            this.pickerItem = (CustomIconPickerItemView) itemView;
        }
    }
}
