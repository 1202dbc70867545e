/*
 * Displays the original question at the top of a message thread: its number and category, its
 * text, its creation date and an optional attached image. setInfo resolves the category name from
 * the type id with the same search as the list row. It formats the date through CalendarUtil and
 * loads the image with Glide only when a URL is present, otherwise hiding the image view. Every
 * constructor runs initView, so the binding always exists before setInfo.
 */
package com.midero.goodtv.ui.home.member.problemlist.problemcontent;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.midero.goodtv.databinding.ViewProblemContentQuestionItemBinding;
import com.midero.goodtv.dataobj.IDName;
import com.midero.goodtv.dataobj.MemberMessageCategory;
import com.midero.goodtv.dataobj.MemberMessageRespInfo;
import com.midero.goodtv.util.CalendarUtil;
import com.midero.goodtv.util.UrlUtil;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class ProblemContentQuestionItemView extends RelativeLayout {

    public Context context;
    public ViewProblemContentQuestionItemBinding binding = null;

    public MemberMessageRespInfo messageInfo = null;

    public ProblemContentQuestionItemView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public ProblemContentQuestionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public ProblemContentQuestionItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public final void initView() {
        binding = ViewProblemContentQuestionItemBinding.inflate(LayoutInflater.from(context));
        addView(binding.getRoot());

        binding.tvItemNoData.setText("");
        binding.tvItemMsg.setText("");
        binding.tvItemDate.setText("");

        // Stays hidden until setInfo finds a non-empty image URL.
        binding.rivImage.setVisibility(View.GONE);
    }

    public void setInfo(MemberMessageRespInfo info) {
        // info must be non-null, because the fields below are read from it without a check.
        this.messageInfo = info;

        // Stays empty when the type matches no category, which gives a header such as "7 / ".
        String type = "";
        List<IDName> list = MemberMessageCategory.getCategoryList(context);
        // The first category whose integer id equals the message type is used, and the loop stops
        // there.
        for (IDName idn : list) {
            if (idn.getIDAsInt() == messageInfo.getType()) {
                type = idn.getName();
                break;
            }
        }

        String noData = String.format(Locale.getDefault(), "%d / %s", messageInfo.getID(), type);
        String message = messageInfo.getMessage();
        Calendar cCreateAt = CalendarUtil.parseCalendar(messageInfo.getCreateAt(), 13);
        String date = "";
        // Only a successfully parsed Calendar is formatted, with code 10; otherwise the date stays
        // empty.
        if (cCreateAt != null) {
            date = CalendarUtil.format2(cCreateAt, 10);
        }

        binding.tvItemNoData.setText(noData);
        // An empty or null message, or an empty date, is shown as empty text.
        binding.tvItemMsg.setText(TextUtils.isEmpty(message) ? "" : message);
        binding.tvItemDate.setText(TextUtils.isEmpty(date) ? "" : date);

        String imageUrl = messageInfo.getImageURL();
        if (!TextUtils.isEmpty(imageUrl)) {
            // The relative URL is made absolute before loading; the image is centre-cropped over a
            // transparent placeholder and loads into rivImage, which is then made visible.
            Glide.with(context)
                    .load(UrlUtil.toAbsoluteUrl(imageUrl))
                    .centerCrop()
                    .placeholder(android.R.color.transparent)
                    .into(binding.rivImage);
            binding.rivImage.setVisibility(View.VISIBLE);
        } else {
            // Hiding in this branch clears an image left visible by an earlier setInfo call on the
            // same view.
            binding.rivImage.setVisibility(View.GONE);
        }
    }
}
