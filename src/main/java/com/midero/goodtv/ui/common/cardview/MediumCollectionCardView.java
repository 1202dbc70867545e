/*
 * Displays a collection card with a rounded icon, title and subtitle, and reports taps by
 * position. initView inflates the layout and blanks it with a placeholder color and empty text, so
 * the card looks empty until setData fills it. setData stores the values, the listener and the
 * caller's fallback icon, then updates the views.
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
import com.midero.goodtv.databinding.ViewMediumCollectionCardBinding;
import app.common.ImageLoader;
import com.midero.goodtv.util.UrlUtil;

public class MediumCollectionCardView extends RelativeLayout {
    public Context context;

    public ViewMediumCollectionCardBinding cardBinding = null;

    public interface MediumCollectionCardListener {
        void onSelect(int position);
    }
    public MediumCollectionCardListener listener = null;

    public MediumCollectionCardView(Context context) {
        super(context);

        this.context = context;

        initView();
    }

    public MediumCollectionCardView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        initView();
    }

    public MediumCollectionCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        initView();
    }

    public void initView() {
        cardBinding = ViewMediumCollectionCardBinding.inflate(LayoutInflater.from(context));
        addView(cardBinding.getRoot());

        // The placeholder color and empty strings are the card's look before any setData call.
        cardBinding.rivIcon.setImageResource(R.color.card_image_placeholder);
        cardBinding.tvTitle.setText("");
        cardBinding.tvSubtitle.setText("");

        cardBinding.rlRoot.setOnClickListener(this::onCardClicked);
    }

    public final void onCardClicked(View v) {
        if(listener != null) {
            listener.onSelect(position);
        }
    }

    public int position = 0;
    public String title = null;
    public String subtitle = null;
    public String iconUrl = null;
    /**
     * Stays -1 until setData supplies the fallback resource that is handed to the image loader.
     */
    public int defaultIcon = -1;

    public void setData(int position, String title, String subtitle, String iconUrl, int defaultIcon, MediumCollectionCardListener listener) {
        this.position = position;
        this.listener = listener;

        this.title = title;
        this.subtitle = subtitle;
        this.iconUrl = iconUrl;
        this.defaultIcon = defaultIcon;

        // An empty or null title or subtitle is shown as the empty string.
        cardBinding.tvTitle.setText(TextUtils.isEmpty(this.title) ? "" : this.title);

        cardBinding.tvSubtitle.setText(TextUtils.isEmpty(this.subtitle) ? "" : this.subtitle);

        // The URL is made absolute first, and the caller's defaultIcon is passed as the fallback
        // image.
        ImageLoader.loadImage(context, UrlUtil.toAbsoluteUrl(this.iconUrl), cardBinding.rivIcon, this.defaultIcon);
    }

    /**
     * Requires MarginLayoutParams on the root view, or the cast throws. The margin is written
     * straight into that params object.
     */
    public void setBottomMargin(int bottomMargin) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) cardBinding.rlRoot.getLayoutParams();

        params.bottomMargin = bottomMargin;
    }
}
