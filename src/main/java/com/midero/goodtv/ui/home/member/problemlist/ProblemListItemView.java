/*
 * A list row showing one Comment: its id and category name, message text, creation date, and an
 * optional reply count. The constructor inflates the layout, puts a click listener on its root and
 * blanks every field, so a new row shows nothing until setData. setData resolves the category name
 * by matching the comment's type against MemberMessageCategory's list and formats the date through
 * CalendarUtil. It shows the reply icon, separator and count only when replyCount is positive.
 */
package com.midero.goodtv.ui.home.member.problemlist;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.goodtv.tv.R;

import com.midero.goodtv.databinding.ViewProblemListItemBinding;

import cards.CardClickListener;

import com.midero.goodtv.util.CalendarUtil;

import java.util.Calendar;
import java.util.Locale;

import com.midero.goodtv.dataobj.IDName;
import com.midero.goodtv.dataobj.MemberMessageCategory;

import app.api.Comment;
import app.api.SelectableOption;

public final class ProblemListItemView extends RelativeLayout {

    public Context context = null;
    public ViewProblemListItemBinding binding = null;
    public ItemClickListener listener = null;
    public Comment item = null;

    public interface ItemClickListener {
    }

    public ProblemListItemView(Context context) {
        super(context);
        this.context = context;
        // Inflating with a null parent drops the root's own layout parameters, so addView gives it
        // this RelativeLayout's default ones.
        View view = LayoutInflater.from(context).inflate(R.layout.view_problem_list_item, null, false);
        ViewProblemListItemBinding binding = ViewProblemListItemBinding.bind(view);
        this.binding = binding;

        addView(binding.getRoot());
        binding.rlRoot.setOnClickListener(new CardClickListener(this, 3));

        ((TextView) binding.tvItemNoData).setText("");
        ((TextView) binding.tvItemMsg).setText("");
        binding.tvItemDate.setText("");
        ((TextView) binding.tvItemReplyCount).setText("");
        ((ImageView) binding.ivIcon).setVisibility(View.GONE);
        ((ImageView) binding.ivSep).setVisibility(View.GONE);
        ((TextView) binding.tvItemReplyCount).setVisibility(View.GONE);
    }

    /**
     * The model must be non-null, since its fields are read without a check. The listener is only
     * stored here.
     */
    void setData(Comment model, ItemClickListener listener)
    {
        this.item = model;
        this.listener = listener;

        // Look up the display name of the item's type
        String name = "";
        // This is a linear scan in which the first category whose integer id equals the type wins.
        // An unmatched type leaves name empty, so id 42 gives "42 / ".
        for(IDName temp : MemberMessageCategory.getCategoryList(this.context)) {
            if(temp.getIDAsInt() == item.getType()) {
                name = temp.getName();
                break;
            }
        }
        final String msgType = String.format(Locale.getDefault(), "%d / %s", item.getId(), name);
        final String content = item.getMessage();
        // A null Calendar gives an empty time, which blanks the date view.
        Calendar calendar = CalendarUtil.parseCalendar(item.getCreatedAt(), 13);
        final String time = calendar != null ? CalendarUtil.format2(calendar, 10) : "";

        ((TextView) binding.tvItemNoData).setText(msgType);
        ((TextView) binding.tvItemMsg).setText(TextUtils.isEmpty(content) ? "" : content);
        binding.tvItemDate.setText(TextUtils.isEmpty(time) ? "" : time);

        // The count is read from the raw JSON. A missing json object, a missing key or a JSON null
        // all count as 0.
        int replyCount = item.json != null && !item.json.isNull("replyCount") ? item.json.optInt("replyCount") : 0;
        // Icon, separator and count are toggled together. Rows are recycled, so the else branch
        // must hide them again for a comment with no replies.
        if(replyCount > 0) {
            final String stringReplyCount = String.format(Locale.getDefault(),
                    this.context.getString(R.string.problem_list_item_reply),
                    replyCount);
            ((TextView) binding.tvItemReplyCount).setText(stringReplyCount);

            ((ImageView) binding.ivIcon).setVisibility(View.VISIBLE);
            ((ImageView) binding.ivSep).setVisibility(View.VISIBLE);
            ((TextView) binding.tvItemReplyCount).setVisibility(View.VISIBLE);
        } else {
            ((ImageView) binding.ivIcon).setVisibility(View.GONE);
            ((ImageView) binding.ivSep).setVisibility(View.GONE);
            ((TextView) binding.tvItemReplyCount).setVisibility(View.GONE);
        }
    }
}
