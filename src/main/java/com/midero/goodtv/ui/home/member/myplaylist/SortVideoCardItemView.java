/*
 * Shows one video entry as a card. The layout is inflated once at construction and its text fields
 * are blanked. Callers then fill it through setData, which stores every argument in the public
 * fields. Only non-empty strings are written to their text views, so a field passed as empty or
 * null keeps whatever text it already showed. The image is always requested through ImageUtil,
 * with the URL made absolute by UrlUtil and the given placeholder resource.
 */
package com.midero.goodtv.ui.home.member.myplaylist;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.midero.goodtv.R;
import com.midero.goodtv.databinding.ViewSortVideoCardItemBinding;
import app.common.ImageLoader;
import com.midero.goodtv.util.UrlUtil;

public class SortVideoCardItemView extends RelativeLayout {

    public Context context;
    public ViewSortVideoCardItemBinding binding = null;

    public int rank = 0;
    public String title = null;
    public String speaker = null;
    public String program = null;
    public String imageUrl = null;
    public String duration = null;
    /**
     * Stays -1 until setData supplies a resource, and is then passed to ImageUtil.loadImage
     * unchanged.
     */
    public int placeholderRes = -1;

    public SortVideoCardItemView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public SortVideoCardItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public SortVideoCardItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public final void initView() {
        // Every constructor calls this, so the binding exists before setData can run; the inflated
        // root becomes the only child of this layout.
        binding = ViewSortVideoCardItemBinding.inflate(LayoutInflater.from(context));
        addView(binding.getRoot());

        binding.ivIcon.setImageResource(R.color.t5);
        binding.tvTitle.setText("");
        binding.tvSpeaker.setText("");
        binding.tvProgram.setText("");
        binding.tvDuration.setText("");

        // The progress bar starts at 50 and nothing else in this class changes it.
        binding.pbar.setProgress(50);
    }

    public void setData
    (int rank, String title, String speaker, String program, String imageUrl, String duration, int placeholderRes) {
        this.rank = rank;
        this.title = title;
        this.speaker = speaker;
        this.program = program;
        this.imageUrl = imageUrl;
        this.duration = duration;
        this.placeholderRes = placeholderRes;

        // title
        if (!TextUtils.isEmpty(this.title)) {
            binding.tvTitle.setText(this.title);
        } else {
            binding.tvTitle.setText("");
        }

        // speaker
        if (!TextUtils.isEmpty(this.speaker)) {
            binding.tvSpeaker.setText(this.speaker);
        } else {
            binding.tvSpeaker.setText("");
        }

        // program
        if (!TextUtils.isEmpty(this.program)) {
            binding.tvProgram.setText(this.program);
        } else {
            binding.tvProgram.setText("");
        }

        // duration
        if (!TextUtils.isEmpty(this.duration)) {
            binding.tvDuration.setText(this.duration);
        } else {
            binding.tvDuration.setText("");
        }

        // image
        ImageLoader.loadImage(context, UrlUtil.toAbsoluteUrl(this.imageUrl), binding.ivIcon, this.placeholderRes);
    }
}
