package com.midero.goodtv.ui.home.member.problemlist;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.goodtv.tv.R;

import app.ui.binding.PanelBinding;

import cards.CardClickListener;

import dates.DateUtil;

import java.util.Calendar;
import java.util.Locale;

import lists.ListUtils;

import app.api.Comment;
import app.api.SelectableOption;

/**
 * One row of the problem list: id and type name, message text, creation time and an optional reply
 * count.
 */
public final class ProblemListItemView extends RelativeLayout {

    public Context context = null;
    public PanelBinding binding = null;
    public ItemClickListener listener = null;
    public Comment item = null;

    public interface ItemClickListener {
    }

    public ProblemListItemView(Context context) {
        super(context);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_problem_list_item, null, false);
        PanelBinding binding = PanelBinding.bind(view);
        this.binding = binding;

        addView(binding.getRoot());
        binding.contentLayout.setOnClickListener(new CardClickListener(this, 3));

        ((TextView) binding.closeIcon).setText("");
        ((TextView) binding.headerLayout).setText("");
        binding.titleView.setText("");
        ((TextView) binding.tabLayout).setText("");
        ((ImageView) binding.cancelButton).setVisibility(View.GONE);
        ((ImageView) binding.iconView).setVisibility(View.GONE);
        ((TextView) binding.tabLayout).setVisibility(View.GONE);
    }

    /**
     * model must not be null: item is dereferenced straight away, so a null from the adapter would
     * throw here.
     */
    void setData(Comment model, ItemClickListener listener)
    {
        this.item = model;
        this.listener = listener;

        // Look up the display name of the item's type
        String name = "";
        // If no option id matches the item's type, the name stays empty and the header reads like
        // "42 / ".
        for(SelectableOption temp : ListUtils.getSelectableOptions(this.context)) {
            if(temp.getId() == item.getType()) {
                name = temp.getName();
                break;
            }
        }
        final String msgType = String.format(Locale.getDefault(), "%d / %s", item.getId(), name);
        final String content = item.getMessage();
        // An unparsable or missing date gives a null calendar, which leaves the time blank.
        Calendar calendar = DateUtil.parseDate(item.getCreatedAt(), 13);
        final String time = calendar != null ? DateUtil.formatDate(calendar, 10) : "";

        ((TextView) binding.closeIcon).setText(msgType);
        ((TextView) binding.headerLayout).setText(TextUtils.isEmpty(content) ? "" : content);
        binding.titleView.setText(TextUtils.isEmpty(time) ? "" : time);

        // A missing or JSON-null replyCount counts as 0 and hides the reply markers.
        int replyCount = item.json != null && !item.json.isNull("replyCount") ? item.json.optInt("replyCount") : 0;
        // Both branches set visibility explicitly, because recycled rows keep state from earlier
        // binds.
        if(replyCount > 0) {
            final String stringReplyCount = String.format(Locale.getDefault(),
                    this.context.getString(R.string.problem_list_item_reply),
                    replyCount);
            ((TextView) binding.tabLayout).setText(stringReplyCount);

            ((ImageView) binding.cancelButton).setVisibility(View.VISIBLE);
            ((ImageView) binding.iconView).setVisibility(View.VISIBLE);
            ((TextView) binding.tabLayout).setVisibility(View.VISIBLE);
        } else {
            ((ImageView) binding.cancelButton).setVisibility(View.GONE);
            ((ImageView) binding.iconView).setVisibility(View.GONE);
            ((TextView) binding.tabLayout).setVisibility(View.GONE);
        }
    }
}
