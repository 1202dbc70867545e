/*
 * Shows a bottom-anchored, full-width dialog that lists entries as single-choice rows and reports
 * the choice to an AddToPlaylistListener. The items list passed in is stored, not copied, so row
 * clicks flip each entry's selected flag in place. A click on R.id.J8 later scans that same list
 * for the first selected entry. onCreate inflates binding and sets the title, and show() then
 * builds the adapter and sizes the list, so setupList depends on binding already existing.
 */
package com.midero.goodtv.ui.common.addtoplaylist;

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
import com.midero.goodtv.databinding.DialogAddToPlaylistBinding;

import java.util.ArrayList;

public class AddToPlaylistDialog extends Dialog implements View.OnClickListener {
    public interface AddToPlaylistListener {
        void onItemSelected(int position, AddToPlaylistData data);
        void onAddClicked();
    }

    /**
     * Row model whose selected flag is changed by the adapter's click handler, so the flags hold
     * the user's choice when onClick scans them.
     */
    public static class AddToPlaylistData {
        public int id;
        public String label;
        public boolean selected;

        public AddToPlaylistData(int id, String label, boolean selected) {
            this.id = id;
            this.label = label;
            this.selected = selected;
        }

        public int getId() {
            return id;
        }

        public String getLabel() {
            return label;
        }

        public boolean isSelected() {
            return selected;
        }
    }

    public Context context = null;
    public String title = null;
    public ArrayList<AddToPlaylistData> items = null;
    public ContentAdapter adapter = null;
    public AddToPlaylistListener listener = null;

    public DialogAddToPlaylistBinding binding = null;

    public AddToPlaylistDialog(Context context, int style, String title, ArrayList<AddToPlaylistData> items, AddToPlaylistListener listener) {
        super(context, style);
        setCancelable(true);

        this.context = context;
        this.title = title;
        this.items = items;
        this.listener = listener;
    }

    public final void setupList() {
        adapter = new ContentAdapter();
        binding.rvContent.setLayoutManager(new LinearLayoutManager(context));
        binding.rvContent.setHasFixedSize(true);
        binding.rvContent.setAdapter(adapter);

        binding.tvSubmit.setOnClickListener(this);
        binding.tvAdd.setOnClickListener(this);

        // List height grows with the item count, capped at half the screen height
        if(items != null) {
            // For example, 3 items at a 120 px R.dimen.s5 row height give 360 px, under a 960 px
            // cap on a 1920 px tall display, while 10 items give 1200 px and are capped to 960. An
            // empty list gives height 0, and a null list keeps the layout's own height.
            int s = items.size();
            int h = context.getResources().getDimensionPixelSize(R.dimen.s5);
            int max = context.getResources().getDisplayMetrics().heightPixels / 2;
            int mul = s * h;

            int targetH = mul < max ? mul : max;
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.rvContent.getLayoutParams();
            lp.height = targetH;
        }
    }

    @Override
    public void show() {
        super.show();
        setupList();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if(id == R.id.J8) {
            // Dismisses first and then looks up the choice; if no entry is selected, the listener
            // is not called at all.
            dismiss();

            if(listener != null && items != null) {
                AddToPlaylistData selectedData = null;
                int index = -1;

                // Takes the first selected entry. Row clicks leave at most one selected, but
                // entries passed in with several flags set resolve to the lowest index.
                for(int i = 0; i < items.size(); ++i) {
                    AddToPlaylistData data = items.get(i);
                    if(data.selected) {
                        selectedData = data;
                        index = i;
                        break;
                    }
                }
                if(index >= 0) {
                    listener.onItemSelected(index, selectedData);
                }
            }
        } else if(id == R.id.v6) {
            dismiss();
            if(listener != null) {
                listener.onAddClicked();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogAddToPlaylistBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        dialogWindow.setAttributes(lp);

        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);

        // Runs once in onCreate, so the title is applied on the first show only; an empty or null
        // title keeps the layout's text.
        if(!TextUtils.isEmpty(this.title)) {
            binding.tvTitle.setText(title);
        }
    }

    public class ContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            // A null items list shows zero rows.
            return items == null ? 0 : items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            ItemInfoViewHolder holder = (ItemInfoViewHolder) viewHolder;
            AddToPlaylistData data = items.get(position);

            // Each bind passes a fresh listener over the shared items list, so a click acts on
            // current data whichever position the view was recycled from.
            holder.itemContent.bind(position, data, new AddToPlaylistItemView.AddToPlaylistItemListener() {
                @Override
                public void onItemClicked(int position, AddToPlaylistData data) {
                    // Single selection: clear all, then mark the clicked entry
                    for(AddToPlaylistData d : items) {
                        d.selected = false;
                    }

                    data.selected = true;
                    // Rebinds every visible row so the previously selected row's icon is cleared
                    // too, not only the clicked one.
                    adapter.notifyDataSetChanged();
                }
            });
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            // Rows are built in code instead of inflated, and viewType is ignored because every
            // row is the same view.
            AddToPlaylistItemView itemContent = new AddToPlaylistItemView(context);

            return new ItemInfoViewHolder(itemContent);
        }
    }

    public class ItemInfoViewHolder extends RecyclerView.ViewHolder {
        public AddToPlaylistItemView itemContent = null;

        public ItemInfoViewHolder(View view) {
            super(view);
            // The cast holds because onCreateViewHolder only ever passes an AddToPlaylistItemView.
            itemContent = (AddToPlaylistItemView) view;
        }
    }
}
