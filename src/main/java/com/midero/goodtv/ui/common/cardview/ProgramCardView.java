/*
 * Shows a program tile with a title and icon, and reports taps on its root view to a listener as
 * the bound position. initView inflates the layout and wires the click. setData stores the
 * position, listener, text and fallback icon, then updates the title and starts the image load.
 */
package com.midero.goodtv.ui.common.cardview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.midero.goodtv.databinding.ViewProgramCardBinding;
import app.common.ImageLoader;
import com.midero.goodtv.util.UrlUtil;

public class ProgramCardView extends RelativeLayout {
    public Context context;

    public ViewProgramCardBinding cardBinding = null;

    public int position = 0;
    public String title = null;
    public String iconUrl = null;

    public interface ProgramCardListener {
        void onSelect(int position);
    }
    public ProgramCardListener listener = null;

    /**
     * Stays -1 until setData passes the fallback image resource.
     */
    public int defaultIcon = -1;

    public ProgramCardView(Context context) {
        super(context);

        this.context = context;

        initView();
    }

    public ProgramCardView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        initView();
    }

    public ProgramCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        initView();
    }

    public final void initView() {
        cardBinding = ViewProgramCardBinding.inflate(LayoutInflater.from(context));
        addView(cardBinding.getRoot());

        // Clicks are taken on cvRoot, the inner root of the binding.
        cardBinding.cvRoot.setOnClickListener(this::onCardClicked);
    }

    /**
     * Forwards the stored position only when setData has provided a listener.
     */
    public final void onCardClicked(View v) {
        if(listener != null) {
            listener.onSelect(position);
        }
    }

    public void setData(int position, String title, String iconUrl, int defaultIcon, ProgramCardListener listener) {
        this.position = position;
        this.listener = listener;
        this.title = title;
        this.iconUrl = iconUrl;
        this.defaultIcon = defaultIcon;

        // An empty or null title clears the text already shown.
        if(!TextUtils.isEmpty(this.title)) {
            cardBinding.tvTitle.setText(this.title);
        } else {
            cardBinding.tvTitle.setText("");
        }

        // The URL is made absolute first, with defaultIcon passed as the fallback image.
        ImageLoader.loadImage(context, UrlUtil.toAbsoluteUrl(this.iconUrl), cardBinding.ivIcon, this.defaultIcon);
    }
}
