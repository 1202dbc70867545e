/*
 * Provides the content of a tag dropdown: a title, a wrapping list of selectable tags and confirm
 * and cancel buttons. The constructor checks and binds the layout, sets up a flexbox RecyclerView
 * and hides confirm until show is called. show stores the options list and the callback, refreshes
 * the tags and sets the confirm label to the selected count. Cancel clears every option's
 * selection before reporting, while confirm reports the list as it is. The adapter reads the same
 * items list held by this view, so show must run before the list is drawn or either button is
 * used.
 */
package com.midero.goodtv.ui.common.tagview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.goodtv.tv.R;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.midero.goodtv.ui.common.CustomActionBtn;
import com.midero.goodtv.ui.common.CustomCancelBtn;

import com.midero.goodtv.databinding.ViewCustomTagDropdownContentBinding;

import app.api.SelectableOption;

import java.util.ArrayList;
import java.util.Locale;

import app.dispatch2.ResponseCallback;

import androidx.viewbinding.ViewBindings;

public class CustomTagDropdownContentView extends RelativeLayout implements View.OnClickListener {

    /**
     * Used later to build tag views and to read the confirm label string.
     */
    public Context context;
    public String title = null;
    public boolean hideConfirm = true;
    /**
     * The list passed to show, kept by reference and shared with the adapter and both callbacks.
     */
    public ArrayList<SelectableOption> items = null;
    /**
     * When null, neither button does anything, including clearing selections on cancel.
     */
    public SelectionCallback callback = null;
    public ViewCustomTagDropdownContentBinding binding = null;
    public TagAdapter adapter = null;

    /**
     * Both methods receive the full options list, and selection is read from each option's flag.
     */
    public interface SelectionCallback {
        void onConfirm(ArrayList<SelectableOption> selectedItems);
        void onCancel(ArrayList<SelectableOption> selectedItems);
    }

    public CustomTagDropdownContentView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent and added to this view only after the checks below.
        View view = inflater.inflate(R.layout.view_custom_tag_dropdown_content, null, false);
        // id of the view being looked up, reported if it is missing
        int missingId = R.id.btnCancel;
        // Nested lookups leave missingId naming the first missing view. For example, a missing
        // rvTag reports rvTag, and tvTitle is never looked up.
        CustomCancelBtn cancelButton = (CustomCancelBtn) ViewBindings.findChildViewById(view, R.id.btnCancel);
        if(cancelButton != null) {
            missingId = R.id.btnConfirm;
            CustomActionBtn confirmButton = (CustomActionBtn) ViewBindings.findChildViewById(view, R.id.btnConfirm);
            if(confirmButton != null) {
                missingId = R.id.ivSep;
                ImageView separator = (ImageView) ViewBindings.findChildViewById(view, R.id.ivSep);
                if(separator != null) {
                    missingId = R.id.llBtn;
                    LinearLayout buttonLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llBtn);
                    if(buttonLayout != null) {
                        missingId = R.id.rlBorder;
                        RelativeLayout borderLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlBorder);
                        if(borderLayout != null) {
                            missingId = R.id.rvTag;
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rvTag);
                            if(recyclerView != null) {
                                missingId = R.id.tvTitle;
                                TextView titleView = (TextView) ViewBindings.findChildViewById(view, R.id.tvTitle);
                                if(titleView != null) {
                                    // Reached only once all seven children exist.
                                    binding = ViewCustomTagDropdownContentBinding.bind(view);
                                    addView(binding.getRoot());

                                    binding.tvTitle.setText("");
                                    ((CustomActionBtn) binding.btnConfirm).setOnClickListener(this); // 確認按扭
                                    ((CustomCancelBtn) binding.btnCancel).setOnClickListener(this); // 取消按扭
                                    ((CustomActionBtn) binding.btnConfirm).setVisibility(View.GONE);

                                    // A single adapter instance serves every later show call,
                                    // which swaps the data through items.
                                    adapter = new CustomTagDropdownContentView.TagAdapter();
                                    FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context);
                                    // Direction 0 is FlexDirection.ROW, so tags are laid out
                                    // horizontally.
                                    layoutManager.setFlexDirection(0);
                                    ((RecyclerView) binding.rvTag).setLayoutManager(layoutManager);
                                    ((RecyclerView) binding.rvTag).setHasFixedSize(false);
                                    ((RecyclerView) binding.rvTag).setAdapter(adapter);
                                    // Returning skips the throw, which runs only after a failed
                                    // lookup.
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onClick(View v) {
        // Both branches compare the clicked view's id against the confirm and cancel button ids.
        final int id = v.getId();
        if(id == R.id.btnConfirm) {
            if(callback != null) {
                // The whole list is passed, including unselected options.
                callback.onConfirm(items);
            }
        }
        else if(id == R.id.btnCancel) {
            // 清除所有的選取
            if(callback != null) {
                // Every option is cleared before the tags are refreshed, so the redraw shows all
                // tags unselected.
                for(SelectableOption option : items) {
                    option.setSelected(false);
                }
                // The refresh, then the label update, then the callback: the listener is notified
                // only after the view already shows no selection and a plain confirm label.
                adapter.notifyDataSetChanged();
                updateConfirmButton();
                callback.onCancel(items);
            }
        }
    }

    /**
     * An empty or null title leaves the previous title text in place instead of clearing it. The
     * confirm button is hidden when hideConfirm is true and shown otherwise.
     */
    public final void show(String title, ArrayList<SelectableOption> options, boolean hideConfirm, SelectionCallback callback) {
        this.title = title;
        this.items = options;
        this.hideConfirm = hideConfirm;
        this.callback = callback;
        if(!TextUtils.isEmpty(title)) {
            binding.tvTitle.setText(this.title);
        }
        ((CustomActionBtn) binding.btnConfirm).setVisibility(this.hideConfirm ? View.GONE : RelativeLayout.VISIBLE);

        // The adapter is refreshed after items is replaced so the count and bindings use the new
        // list.
        adapter.notifyDataSetChanged();
        updateConfirmButton();
    }

    /**
     * Requires items to be set by show. The label is the plain OK string with no selection, or the
     * OK string followed by the count in parentheses. For example, with 3 options selected it
     * becomes the OK string and then "(3)".
     */
    public final void updateConfirmButton() {
        int selectedCount = 0;
        for(SelectableOption option : items) {
            if(option.isSelected()) {
                selectedCount++;
            }
        }
        // The default locale formats the count.
        String text = (selectedCount > 0) ? String.format(Locale.getDefault(), "%s(%d)", context.getString(R.string.alert_dialog_ok), selectedCount) :
                context.getString(R.string.alert_dialog_ok);
        ((CustomActionBtn) binding.btnConfirm).setText(text);
    }

    /**
     * Only works with CustomTagView items, because the constructor casts the view to that type.
     */
    public final class TagViewHolder extends RecyclerView.ViewHolder {
        public CustomTagView tagView = null;

        public TagViewHolder(View tag) {
            super(tag);
            tagView = (CustomTagView) tag;
        }
    }

    public final class TagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Reference to the enclosing view.
         */
        public final CustomTagDropdownContentView owner = CustomTagDropdownContentView.this;

        @Override
        public final int getItemCount() {
            // Returns 0 before show sets items, so an empty RecyclerView draws nothing.
            return items == null ? 0 : items.size();
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // Safe cast because onCreateViewHolder only creates TagViewHolder instances.
            TagViewHolder holder = (TagViewHolder) viewHolder;
            SelectableOption item = items.get(position);

            // Minimum width and height in pixels, read from dimension resources and applied to
            // each tag's normal style.
            int minWidth = getResources().getDimensionPixelSize(R.dimen.textsize_8sp);
            int minHeight = getResources().getDimensionPixelSize(R.dimen.textsize_9sp);
            holder.tagView.setNormalStyle(minWidth, minHeight);
            holder.tagView.bind(position, item.getName(), new ResponseCallback(this, 8));
            // The selected flag is applied after bind so a recycled view shows this option's
            // current selection.
            holder.tagView.setSelected(item.isSelected());
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each tag is created in code, without inflating from the parent.
            CustomTagView comp = new CustomTagView(context);
            return new TagViewHolder(comp);
        }
    }
}
