/*
 * Renders one row of the topic tab: a header with a label and an expand icon, above a wrapping
 * container of tag chips. On each bind the adapter sets position, category or subItems, expanded
 * and listener, fills tags, then calls renderTags and, for category rows, updateExpandIcon.
 * renderTags rebuilds the chips from tags alone, and updateExpandIcon ties both the icon and the
 * visibility of the tag block to expanded.
 */
package com.midero.goodtv.ui.search.topic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.goodtv.tv.R;

import com.google.android.flexbox.FlexboxLayout;
import com.midero.goodtv.ui.common.tagview.CustomTagView;

import com.midero.goodtv.databinding.ViewTopicTabItemBinding;

import app.api.SelectableOption;
import app.api.Tag;
import app.api.TagCategory;

import java.util.ArrayList;

import androidx.viewbinding.ViewBindings;

import listeners.ChannelCardClickListener;

import z3.PhoneCheckCallback;

/**
 * 搜尋 - 主題 - 項目內容
 *
 */
public final class TopicTabItemView extends RelativeLayout {
    /**
     * Kept so renderTags can create the chip views.
     */
    public Context context = null;
    public ViewTopicTabItemBinding binding = null;

    public interface OnTagActionListener {
        void onToggle(int position);
        void onOpenResult(int position, String name);
    }

    public static final int DEFAULT_STATE = 0;
    public OnTagActionListener listener = null;
    /**
     * Adapter position of the row, rewritten on every bind.
     */
    public int position = DEFAULT_STATE;
    /**
     * Starts true, so a new view shows its tags before its first bind.
     */
    public boolean expanded = true;
    public TagCategory category = null;
    /**
     * Matched tags in search mode; category rows do not use it.
     */
    public ArrayList<Tag> subItems = null;
    /**
     * Chip data that the adapter rebuilds before each renderTags call; renderTags reads only this
     * list.
     */
    public ArrayList<SelectableOption> tags = new ArrayList<>();

    public TopicTabItemView(Context context) {
        super(context);
        this.context = context;

        View rootView = LayoutInflater.from(context).inflate(R.layout.view_topic_tab_item, null, false);
        // id follows the view being checked, so the exception names the first missing child.
        int id = R.id.ivExpand;
        ImageView expandIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivExpand);
        if (expandIcon != null) {
            id = R.id.ivIcon;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivIcon);
            if (icon != null) {
                id = R.id.llTag;
                LinearLayout tagLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llTag);
                if (tagLayout != null) {
                    id = R.id.rlItem;
                    RelativeLayout itemLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rlItem);
                    if (itemLayout != null) {
                        id = R.id.rlRoot;
                        RelativeLayout rootLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rlRoot);
                        if (rootLayout != null) {
                            id = R.id.tagContainer;
                            FlexboxLayout tagContainer = (FlexboxLayout) ViewBindings.findChildViewById(rootView, R.id.tagContainer);
                            if (tagContainer != null) {
                                id = R.id.tvLabel;
                                TextView label = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvLabel);
                                if (label != null) {
                                    this.binding = ViewTopicTabItemBinding.bind(rootView);
                                    this.addView(binding.getRoot());

                                    this.binding.rlRoot.setOnClickListener(new ChannelCardClickListener(this, 8));
                                    // Applies the initial expanded state, showing the tag block
                                    // and the expanded icon.
                                    this.updateExpandIcon();
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void renderTags() {
        ((FlexboxLayout) this.binding.tagContainer).removeAllViews();
        // Old chips are removed first so repeated binds of a recycled view do not stack them, and
        // all chips share these horizontal and vertical paddings.
        int padding = this.getResources().getDimensionPixelSize(R.dimen.padding_8dp);
        int paddingTopBottom = this.getResources().getDimensionPixelSize(R.dimen.padding_9dp);

        for(int i = 0; i < this.tags.size(); ++i) {
            SelectableOption tag = (SelectableOption)this.tags.get(i);
            CustomTagView view = new CustomTagView(this.context);
            view.setNormalStyle(padding, paddingTopBottom);
            // Each chip is bound with its index in tags and its tag name, and every chip starts
            // unselected.
            view.bind(i, tag.getName(), new PhoneCheckCallback(this, 29));
            view.setSelected(false);
            ((FlexboxLayout) this.binding.tagContainer).addView(view);
        }
    }

    public final void updateExpandIcon() {
        // Chooses between two image resources by expanded, and when collapsed hides the whole tag
        // block, whatever renderTags drew.
        int expandIconResId = this.expanded ? 2131231542 : 2131231544;
        this.binding.ivExpand.setImageResource(expandIconResId);
        this.binding.llTag.setVisibility(this.expanded ? VISIBLE : GONE);
    }
}
