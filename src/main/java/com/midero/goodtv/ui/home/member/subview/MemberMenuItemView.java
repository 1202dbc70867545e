/*
 * Shows one member menu row with a label, an optional icon and a separator, and passes taps on the
 * row to a listener. bind stores the position, data, separator flag and listener in fields. The
 * click handler reads those fields when the tap happens, so the row reports whatever it was last
 * bound with.
 */
package com.midero.goodtv.ui.home.member.subview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.midero.goodtv.databinding.ViewMemberMenuItemBinding;
import com.midero.goodtv.ui.home.member.MemberViewModel;

public class MemberMenuItemView extends RelativeLayout
{
    public ViewMemberMenuItemBinding binding = null;

    public int position = 0;

    public MemberViewModel.MenuData menuData = null;

    public boolean showSeparator = true;

    public interface MemberMenuItemListener
    {
        void onItemClicked(int position, MemberViewModel.MenuData data);
    }

    public MemberMenuItemListener listener = null;

    public Context context;
    public MemberMenuItemView(Context context)
    {
        super(context);
        this.context = context;
        initViews();
    }

    public MemberMenuItemView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public MemberMenuItemView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }


    public final void initViews()
    {
        // The binding is inflated without a parent and then added as this layout's child. All
        // three constructors end with the same view tree.
        binding = ViewMemberMenuItemBinding.inflate(LayoutInflater.from(context));
        addView(binding.getRoot());

        binding.rlContent.setOnClickListener(v -> notifyClick(v));
    }

    public final void notifyClick(View v)
    {
        // Before bind runs, the listener is still null, so taps are dropped instead of being
        // reported with position 0 and null data.
        if(listener != null)
            listener.onItemClicked(position, menuData);
    }


    public void bind(int pos, MemberViewModel.MenuData data, boolean isShowSeparator, MemberMenuItemListener l)
    {
        position = pos;
        menuData = data;
        showSeparator = isShowSeparator;
        listener = l;

        // A null or empty label becomes an empty string, which also replaces text left from an
        // earlier bind. data itself must not be null, or this line throws.
        String label = TextUtils.isEmpty(data.label) ? "" : menuData.label;
        binding.tvLabel.setText(label);

        // -1 means the menu item has no icon
        if(menuData.iconResId != -1)
        {
            // For -1 the image view is not touched at all, so it keeps whatever drawable it
            // already showed.
            binding.ivIcon.setImageResource(menuData.iconResId);
        }

        binding.ivSep.setVisibility(showSeparator ? VISIBLE : GONE);
    }
}
