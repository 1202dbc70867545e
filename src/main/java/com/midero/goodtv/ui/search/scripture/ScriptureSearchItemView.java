/*
 * Shows one scripture search result: a label, an expand icon and a row of tags. It reports row
 * taps and tag picks to a listener. bind copies the position, wrapper, tags and listener into
 * fields that the click and tag handlers read later. Tags act as a single choice: picking one
 * clears the selected state of every tag, then reports the tag's id rather than its index. Whether
 * the tag row is visible is finally decided by the wrapper's expanded flag in updateExpandIcon.
 */
package com.midero.goodtv.ui.search.scripture;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.midero.goodtv.R;
import com.midero.goodtv.databinding.ViewScriptureSearchItemBinding;
import com.midero.goodtv.dataobj.IDName;
import com.midero.goodtv.dataobj.ScriptureRespInfo;
import com.midero.goodtv.ui.common.tagview.CustomTagView;

import java.util.ArrayList;

public class ScriptureSearchItemView extends RelativeLayout
{
    public ViewScriptureSearchItemBinding binding = null;

    public interface ScriptureSearchItemListener
    {
        void onItemClicked(int position);

        void onTagSelected(ScriptureRespInfo info, int tagPosition);
    }

    public ScriptureSearchItemListener listener = null;

    public int position = 0;

    public ScriptureSearchViewModel.ScriptureInfoWrapper infoWrapper = null;

    public ArrayList<IDName> tags = null;

    public Context context;
    public ScriptureSearchItemView(Context context)
    {
        super(context);
        this.context = context;
        initViews();
    }

    public ScriptureSearchItemView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public ScriptureSearchItemView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }


    public final void initViews()
    {
        binding = ViewScriptureSearchItemBinding.inflate(LayoutInflater.from(context));
        addView(binding.getRoot());

        binding.rlRoot.setOnClickListener(v -> notifyClick(v));

        // This runs before any bind, while infoWrapper is still null, so a new view starts with
        // the collapsed icon and the tag row hidden.
        updateExpandIcon();
    }

    public final void notifyClick(View v)
    {
        if(listener != null)
            listener.onItemClicked(position);
    }

    public void bind(int pos, ScriptureSearchViewModel.ScriptureInfoWrapper wrapper, ScriptureSearchItemListener l)
    {
        position = pos;
        infoWrapper = wrapper;
        // The field and the local tagList below come from separate getTags calls; buildTags and
        // onTagSelected read only the field.
        tags = wrapper.getTags();
        listener = l;

        String label = wrapper.getLabel();
        binding.tvLabel.setText(TextUtils.isEmpty(label) ? "" : label);

        ArrayList<IDName> tagList = wrapper.getTags();
        // With tags present, the row is first made visible, but updateExpandIcon then sets it
        // again from the expanded flag. A collapsed item therefore still ends up with the row
        // hidden.
        if(tagList != null && tagList.size() > 0)
        {
            //Draw tag list
            binding.llTag.setVisibility(VISIBLE);

            buildTags();

            updateExpandIcon();
        }
        else
        {
            //Hide tag area if no tag showed.
            updateExpandIcon();
            binding.llTag.setVisibility(GONE);
        }

    }

    public final void buildTags()
    {
        // Old tag views are removed first, so child index i always matches tags index i, which
        // onTagSelected relies on.
        binding.tagContainer.removeAllViews();

        int padding = getResources().getDimensionPixelSize(R.dimen.o6);
        int widthLimit = getResources().getDimensionPixelSize(R.dimen.z6);

        for(int i = 0; i < tags.size(); i++)
        {
            IDName tag = tags.get(i);

            CustomTagView tagView = new CustomTagView(context);
            tagView.initStyle(1, padding, widthLimit);
            // The loop index i becomes the tag's position and comes back as the first callback
            // argument.
            tagView.setData(i, tag.getName(), (position, label, isSelected) ->
            {
                onTagSelected(position, label, isSelected);
            });

            tagView.setSelected(false);

            binding.tagContainer.addView(tagView);
        }
    }

    /**
     * Here position is the tag index from the tag view, which shadows the row's position field.
     * Deselection is ignored. Example: selecting tag 2 clears the selected state of tags 0 through
     * the last one, both in the data and in the child views, then reports the info together with
     * tags.get(2)'s id as an int.
     */
    public final void onTagSelected(int position, String label, boolean isSelected)
    {
        if(isSelected)
        {
            //Single Mode => 取消其他已被選中的Tag選中狀態
            for(int i = 0; i < tags.size(); i++)
            {
                tags.get(i).setSelected(false);

                View tagView = binding.tagContainer.getChildAt(i);
                tagView.setSelected(false);
            }

            if(listener != null)
                listener.onTagSelected(infoWrapper.getInfo(), tags.get(position).getIDAsInt());
        }
    }

    public final void updateExpandIcon()
    {
        boolean isExpand = infoWrapper == null ? false : infoWrapper.isExpanded();

        binding.ivExpand.setImageResource(isExpand ? R.drawable.t3 : R.drawable.r3);

        binding.llTag.setVisibility(isExpand ? VISIBLE : GONE);
    }

    public void setBottomMargin(int bottomMargin)
    {
        // The cast assumes the root's layout params support margins. The new value is written into
        // the existing params object in place, with no new setLayoutParams call.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.rlRoot.getLayoutParams();
        params.bottomMargin = bottomMargin;
    }
}
