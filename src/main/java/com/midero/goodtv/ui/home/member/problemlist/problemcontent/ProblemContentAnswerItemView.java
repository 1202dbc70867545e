/*
 * Shows a single reply in a question's conversation, styled by who wrote it. Construction inflates
 * the layout and blanks the name, message and date. setInfo fills the message text and formatted
 * creation time. It then switches the name label, icon and identity marker between two looks
 * depending on reply.isUser(). Both branches set every styled property, so a view can be rebound
 * from one kind of reply to the other without leftover styling.
 */
package com.midero.goodtv.ui.home.member.problemlist.problemcontent;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.midero.goodtv.R;
import com.midero.goodtv.databinding.ViewProblemContentAnswerItemBinding;
import com.midero.goodtv.dataobj.MemberReplyRespInfo;
import com.midero.goodtv.util.CalendarUtil;

import java.util.Calendar;

public class ProblemContentAnswerItemView extends RelativeLayout {

    public Context context;
    public ViewProblemContentAnswerItemBinding binding = null;

    public MemberReplyRespInfo reply = null;

    public ProblemContentAnswerItemView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public ProblemContentAnswerItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public ProblemContentAnswerItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public final void initView() {
        binding = ViewProblemContentAnswerItemBinding.inflate(LayoutInflater.from(context));
        addView(binding.getRoot());

        binding.tvUserName.setText("");
        binding.tvUserMsg.setText("");
        binding.tvItemDate.setText("");
        // The identity marker starts with the t5 color as its image; setInfo later changes only
        // its background.
        binding.ivIdentity.setImageResource(R.color.t5);
    }

    public void setInfo(MemberReplyRespInfo reply) {
        this.reply = reply;

        // reply must be non-null; the message is shown exactly as returned, while the date falls
        // back to empty text.
        String message = reply.getReplyMessage();
        String date = "";
        // Parsing and formatting go through CalendarUtil with codes 13 and 10; a null parse result
        // leaves the date blank.
        Calendar cCreateAt = CalendarUtil.parseCalendar(this.reply.getCreateAt(), 13);
        if (cCreateAt != null) {
            date = CalendarUtil.format2(cCreateAt, 10);
        }

        binding.tvUserMsg.setText(message);
        binding.tvItemDate.setText(TextUtils.isEmpty(date) ? "" : date);

        // User branch: background color t5, text color J, string j4, zero padding, icon y2 and
        // identity background K.
        if (reply.isUser()) {
            binding.tvUserName.setBackgroundResource(R.color.t5);
            binding.tvUserName.setTextColor(context.getResources().getColor(R.color.J, null));
            binding.tvUserName.setText(context.getString(R.string.j4));
            binding.tvUserName.setPadding(0, 0, 0, 0);

            binding.ivUserIcon.setImageResource(R.drawable.y2);
            binding.ivIdentity.setBackgroundResource(R.color.K);
        } else {
            // Other branch: drawable background f3 and horizontal padding from dimen K on both
            // sides, with vertical padding zero as in the user branch; it uses string h4, icon z2
            // and identity background M.
            binding.tvUserName.setBackgroundResource(R.drawable.f3);
            binding.tvUserName.setTextColor(context.getResources().getColor(R.color.N6, null));
            binding.tvUserName.setText(context.getString(R.string.h4));
            int horizontalPadding = context.getResources().getDimensionPixelSize(R.dimen.K);
            binding.tvUserName.setPadding(horizontalPadding, 0, horizontalPadding, 0);

            binding.ivUserIcon.setImageResource(R.drawable.z2);
            binding.ivIdentity.setBackgroundResource(R.color.M);
        }
    }
}
