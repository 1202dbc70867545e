/*
 * Renders one selectable row, a label with a left-side drawable chosen by the entry's selected
 * flag, and reports taps to an AddToPlaylistItemListener. Every constructor inflates the layout
 * once. bind can then be called again and again as the view is recycled, each time replacing
 * position, data and listener.
 */
package com.midero.goodtv.ui.common.addtoplaylist;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.midero.goodtv.R;
import com.midero.goodtv.databinding.ViewAddToPlaylistItemBinding;
import com.midero.goodtv.ui.common.addtoplaylist.AddToPlaylistDialog.AddToPlaylistData;

public class AddToPlaylistItemView extends RelativeLayout {
    public interface AddToPlaylistItemListener {
        void onItemClicked(int position, AddToPlaylistData data);
    }

    public Context context;
    public ViewAddToPlaylistItemBinding binding = null;
    public int position = 0;
    public AddToPlaylistItemListener listener = null;
    public AddToPlaylistData data = null;

    public AddToPlaylistItemView(@NonNull Context context) {
        super(context);
        this.context = context;
        setupViews();
    }

    public AddToPlaylistItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setupViews();
    }

    public AddToPlaylistItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setupViews();
    }

    public final void setupViews() {
        binding = ViewAddToPlaylistItemBinding.inflate(LayoutInflater.from(context));
        addView(binding.getRoot());
        // addView without params gives the child RelativeLayout default params, which is why this
        // cast holds and the centering rule can be added.
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) binding.getRoot().getLayoutParams();
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        // Registered once, it reads position, data and listener only when tapped, so later bind
        // calls retarget it without registering again; taps before the first bind do nothing.
        binding.rlContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null && data != null) {
                    listener.onItemClicked(position, data);
                }
            }
        });

        binding.tvLabel.setText("");
    }

    public void bind(int position, AddToPlaylistData data, AddToPlaylistItemListener listener) {
        this.position = position;
        this.data = data;
        this.listener = listener;

        // bind needs non-null data; a null or empty label is shown as an empty string.
        String label = this.data.getLabel();
        binding.tvLabel.setText(TextUtils.isEmpty(label) ? "" : label);
        // R.drawable.G0 goes on the left when the entry is selected and R.drawable.F0 otherwise;
        // the zeros leave the other sides without drawables.
        binding.tvLabel.setCompoundDrawablesWithIntrinsicBounds(
                this.data.isSelected() ? R.drawable.G0 : R.drawable.F0,
                0, 0, 0
        );
    }
}
