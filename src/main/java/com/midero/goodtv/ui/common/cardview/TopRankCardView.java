/*
 * Shows one entry of a ranked list: a thumbnail, a title, a subtitle and a rank badge chosen from
 * RANK_ICONS by list position. The constructors build and reset the views through initView, and
 * bind fills them for one item. Taps on the root call the listener from the latest bind with that
 * position. setWidth lets the owner change the root's width.
 */
package com.midero.goodtv.ui.common.cardview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.midero.goodtv.R;
import com.midero.goodtv.databinding.ViewTopRankCardBinding;
import app.common.ImageLoader;
import com.midero.goodtv.util.UrlUtil;

public class TopRankCardView extends RelativeLayout {
    public ViewTopRankCardBinding cardBinding = null;

    public Context context = null;
    public TopRankCardListener listener = null;

    public int position = 0;
    public String title = null;
    public String subtitle = null;
    public String imageUrl = null;
    public int placeholderRes = -1;

    /**
     * Badge images in rank order, indexed by position: position 0 shows the first entry and
     * position 9 shows the last.
     */
    public static final int[] RANK_ICONS = new int[]{
            R.drawable.F2,
            R.drawable.I2,
            R.drawable.M2,
            R.drawable.G2,
            R.drawable.E2,
            R.drawable.K2,
            R.drawable.J2,
            R.drawable.D2,
            R.drawable.H2,
            R.drawable.L2,
    };

    public TopRankCardView(Context context) {
        super(context);
        this.context = context;
        this.initView();
    }

    public TopRankCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.initView();
    }

    public TopRankCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.initView();
    }

    public final void initView() {
        this.cardBinding = ViewTopRankCardBinding.inflate(LayoutInflater.from(this.context));
        this.addView(this.cardBinding.getRoot());

        this.cardBinding.rivIcon.setImageResource(R.color.t5);
        this.cardBinding.ivRank.setImageResource(R.color.t5);
        this.cardBinding.tvTitle.setText("");
        this.cardBinding.tvSubtitle.setText("");

        this.cardBinding.rlRoot.setOnClickListener(this::onRootClick);
    }

    public final void onRootClick(View view) {
        if (this.listener != null) {
            this.listener.onCardClick(this.position);
        }
    }

    public void bind(int position, String title, String subtitle, String imagePath, int placeholderImageRes, TopRankCardListener listener) {
        this.position = position;
        this.listener = listener;

        this.title = title;
        this.subtitle = subtitle;
        this.imageUrl = imagePath;
        this.placeholderRes = placeholderImageRes;

        // A position outside 0–9, such as 10 or -1, keeps whichever badge was already shown; on a
        // new card that is the image set in initView.
        if (position >= 0 && position < TopRankCardView.RANK_ICONS.length) {
            this.cardBinding.ivRank.setImageResource(TopRankCardView.RANK_ICONS[position]);
        }

        // An empty title or subtitle clears the earlier text.
        if (!TextUtils.isEmpty(this.title)) {
            this.cardBinding.tvTitle.setText(this.title);
        } else {
            this.cardBinding.tvTitle.setText("");
        }

        if (!TextUtils.isEmpty(this.subtitle)) {
            this.cardBinding.tvSubtitle.setText(this.subtitle);
        } else {
            this.cardBinding.tvSubtitle.setText("");
        }

        String absoluteImagePath = UrlUtil.toAbsoluteUrl(this.imageUrl);
        ImageLoader.loadImage(this.context, absoluteImagePath, this.cardBinding.rivIcon, this.placeholderRes);
    }

    /**
     * Writes the width into rlRoot's existing params without calling setLayoutParams, so the
     * change applies on the next layout pass. The cast requires rlRoot's parent to be a
     * RelativeLayout.
     */
    public void setWidth(int width) {
        ViewGroup.LayoutParams params = this.cardBinding.rlRoot.getLayoutParams();
        ((RelativeLayout.LayoutParams) params).width = width;
    }

    // [Callback interface]
    public interface TopRankCardListener {
        void onCardClick(int position);
    }
}
