/*
 * Shows one video card with a thumbnail, title, subtitle, program name, duration, watched-progress
 * bar and one of two backgrounds, and reports taps by list position. Every constructor inflates
 * and resets the views through initView, and the owner then calls bind for each item to store the
 * values and fill the views. A tap on the root calls the listener from the latest bind with that
 * bind's position; before any bind, taps are ignored.
 */
package com.midero.goodtv.ui.common.cardview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.midero.goodtv.R;
import com.midero.goodtv.databinding.ViewSmallVideoHomeCardBinding;
import app.common.ImageLoader;
import com.midero.goodtv.util.UrlUtil;

public class SmallVideoHomeCardView extends RelativeLayout {
    public ViewSmallVideoHomeCardBinding cardBinding = null;

    public Context context = null;
    public SmallVideoHomeCardListener listener = null;

    public int position = 0;
    public String title = null;
    public String subtitle = null;
    public String program = null;
    public String imageUrl = null;
    public String duration = null;
    /**
     * Starts true to match the background that initView applies before any bind.
     */
    public boolean highlighted = true;
    public int placeholderRes = -1;

    public SmallVideoHomeCardView(Context context) {
        super(context);
        this.context = context;
        this.initView();
    }

    public SmallVideoHomeCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.initView();
    }

    public SmallVideoHomeCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.initView();
    }

    public final void initView() {
        // The layout is inflated without a parent and then added, so its root gets this
        // RelativeLayout's default layout params.
        this.cardBinding = ViewSmallVideoHomeCardBinding.inflate(LayoutInflater.from(this.context));
        this.addView(this.cardBinding.getRoot());

        this.cardBinding.rivIcon.setImageResource(R.color.t5);
        this.cardBinding.tvTitle.setText("");
        this.cardBinding.tvSubtitle.setText("");
        this.cardBinding.tvProgram.setText("");
        this.cardBinding.tvDuration.setText("");

        this.cardBinding.pbar.setProgress(50);

        this.cardBinding.rlRoot.setOnClickListener(this::onRootClick);

        this.updateBackground(true);
    }

    public final void onRootClick(View view) {
        if (this.listener != null) {
            this.listener.onCardClick(this.position);
        }
    }

    public void bind(int position, String title, String subtitle, String program, String imagePath, String durationString, double watchedRatio, boolean highlighted, int placeholderImageRes, SmallVideoHomeCardListener listener) {
        this.position = position;
        this.listener = listener;

        this.title = title;
        this.subtitle = subtitle;
        this.program = program;
        this.imageUrl = imagePath;
        this.duration = durationString;
        this.highlighted = highlighted;
        this.placeholderRes = placeholderImageRes;

        // An empty or null title clears the earlier text; program and duration below follow the
        // same rule.
        if (!TextUtils.isEmpty(this.title)) {
            this.cardBinding.tvTitle.setText(this.title);
        } else {
            this.cardBinding.tvTitle.setText("");
        }

        // Unlike the other texts, an empty subtitle hides the view with GONE, so the layout closes
        // the gap.
        if (TextUtils.isEmpty(this.subtitle)) {
            this.cardBinding.tvSubtitle.setVisibility(GONE);
        } else {
            this.cardBinding.tvSubtitle.setVisibility(VISIBLE);
            this.cardBinding.tvSubtitle.setText(this.subtitle);
        }

        if (!TextUtils.isEmpty(this.program)) {
            this.cardBinding.tvProgram.setText(this.program);
        } else {
            this.cardBinding.tvProgram.setText("");
        }

        // The path is turned into an absolute URL before loading, and the caller's placeholder
        // resource is passed to the loader.
        String absoluteImagePath = UrlUtil.toAbsoluteUrl(this.imageUrl);
        ImageLoader.loadImage(this.context, absoluteImagePath, this.cardBinding.rivIcon, placeholderRes);

        if (!TextUtils.isEmpty(this.duration)) {
            this.cardBinding.tvDuration.setText(this.duration);
        } else {
            this.cardBinding.tvDuration.setText("");
        }

        if (watchedRatio > 0) {
            this.cardBinding.pbar.setVisibility(VISIBLE);
            // Scales the fraction to a 0–100 progress and truncates it; for example, 0.375 gives
            // 37.
            this.cardBinding.pbar.setProgress((int) (100.0 * watchedRatio));
        } else {
            // INVISIBLE rather than GONE, so the bar keeps its space in the layout when there is
            // no progress.
            this.cardBinding.pbar.setVisibility(View.INVISIBLE);
        }

        this.updateBackground(this.highlighted);
    }

    /**
     * Chooses one of two background drawables for the root from the flag; initView calls it, and
     * so does the end of every bind.
     */
    public final void updateBackground(boolean highlighted) {
        int r = highlighted ? R.drawable.a4 : R.drawable.b4;
        this.cardBinding.rlRoot.setBackgroundResource(r);
    }

    // [Callback interface]
    public interface SmallVideoHomeCardListener {
        void onCardClick(int position);
    }
}
