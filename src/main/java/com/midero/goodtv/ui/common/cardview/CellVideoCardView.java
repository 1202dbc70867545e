/*
 * Renders one row of a video list with title, speaker, program, thumbnail, duration and a
 * watch-progress bar, and gives the highlighted row a distinct playing look. Every constructor
 * inflates the bound layout through initView. The host then calls setData each time the row is
 * bound. setData stores the values and listener, applies the highlight style first and then fills
 * the views. A click therefore reports the position from the latest setData call.
 */
package com.midero.goodtv.ui.common.cardview;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.midero.goodtv.R;
import com.midero.goodtv.databinding.ViewCellVideoCardBinding;
import app.common.ImageLoader;
import com.midero.goodtv.util.UrlUtil;

public class CellVideoCardView extends RelativeLayout {

    public Context context;

    public ViewCellVideoCardBinding cardBinding = null;

    public interface CellVideoCardListener {
        void onSelect(int position);
    }
    public CellVideoCardListener listener = null;

    public CellVideoCardView(Context context) {
        super(context);

        this.context = context;

        initView();
    }

    public CellVideoCardView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        initView();
    }

    public CellVideoCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        initView();
    }

    public final void initView() {
        cardBinding = ViewCellVideoCardBinding.inflate(LayoutInflater.from(context));
        addView(cardBinding.getRoot());

        // Clicks are taken on the inner root view from the binding, not on this outer layout, and
        // are routed to onCardClicked.
        cardBinding.rlRoot.setOnClickListener(this::onCardClicked);
    }

    /**
     * Switches between the playing look and the normal look. Highlighted hides the progress bar
     * and duration and starts the playing icon's animation. That icon's drawable must be an
     * AnimationDrawable, or the cast throws ClassCastException. The normal branch stops the
     * animation and makes the bar visible again, which setData may then change to invisible.
     */
    private void setCellStyle(boolean highlighted) {
        if(highlighted) {
            cardBinding.tvTitle.setTextColor(context.getColor(R.color.cell_title_highlighted));
            cardBinding.tvSpeaker.setTextColor(context.getColor(R.color.cell_text_highlighted));
            cardBinding.tvProgram.setTextColor(context.getColor(R.color.cell_text_highlighted));

            cardBinding.rlRoot.setBackgroundResource(R.color.cell_background_highlighted);

            cardBinding.pbar.setVisibility(View.GONE);
            cardBinding.tvDuration.setVisibility(View.GONE);
            cardBinding.ivPlaying.setVisibility(View.VISIBLE);
            ((AnimationDrawable) cardBinding.ivPlaying.getDrawable()).start();

        } else {
            cardBinding.tvTitle.setTextColor(context.getColor(R.color.cell_title));
            cardBinding.tvSpeaker.setTextColor(context.getColor(R.color.cell_text));
            cardBinding.tvProgram.setTextColor(context.getColor(R.color.cell_text));
            cardBinding.rlRoot.setBackgroundResource(R.color.cell_background);

            cardBinding.pbar.setVisibility(View.VISIBLE);
            cardBinding.tvDuration.setVisibility(View.VISIBLE);
            cardBinding.ivPlaying.setVisibility(View.GONE);
            ((AnimationDrawable) cardBinding.ivPlaying.getDrawable()).stop();
        }
    }

    /**
     * Passes the stored position rather than the view, so the listener maps it back to its own
     * data. Without a listener, a click does nothing.
     */
    public final void onCardClicked(View v) {
        if(listener != null) {
            listener.onSelect(position);
        }
    }

    public int position = 0;
    public String title = null;
    public String speaker = null;
    public String program = null;
    public String iconUrl = null;
    public String duration = null;
    /**
     * Fixed fallback image for ImageUtil.loadImage. Unlike most sibling cards, setData does not
     * supply it.
     */
    public int defaultIcon = R.drawable.default_video_icon;

    public void setData(int position, String title, String speaker, String program, String iconUrl, String duration, double progress, boolean highlighted, CellVideoCardListener listener) {
        this.position = position;
        this.listener = listener;

        this.title = title;
        this.speaker = speaker;
        this.program = program;
        this.iconUrl = iconUrl;
        this.duration = duration;

        // Styling runs before the text and progress steps, so the progress branch below can
        // override the bar visibility set here.
        setCellStyle(highlighted);

        // Empty or null strings clear the text, so a reused row keeps no text from its previous
        // binding.
        if(!TextUtils.isEmpty(this.title)) {
            cardBinding.tvTitle.setText(this.title);
        } else {
            cardBinding.tvTitle.setText("");
        }

        if(!TextUtils.isEmpty(this.speaker)) {
            cardBinding.tvSpeaker.setText(this.speaker);
        } else {
            cardBinding.tvSpeaker.setText("");
        }

        if(!TextUtils.isEmpty(this.program)) {
            cardBinding.tvProgram.setText(this.program);
        } else {
            cardBinding.tvProgram.setText("");
        }

        // The icon URL is made absolute by UrlUtil.toAbsoluteUrl before loading, with defaultIcon
        // passed as the fallback.
        ImageLoader.loadImage(context, UrlUtil.toAbsoluteUrl(this.iconUrl), cardBinding.ivIcon, defaultIcon);

        if(!TextUtils.isEmpty(this.duration)) {
            cardBinding.tvDuration.setText(this.duration);
        } else {
            cardBinding.tvDuration.setText("");
        }

        // Only a non-highlighted row shows progress, given as a fraction: 0.375 becomes (int) 37.5
        // = 37. A value of zero or less hides the bar with INVISIBLE, which keeps its space in the
        // layout.
        if(!highlighted) {
            if(progress > 0.0) {
                cardBinding.pbar.setVisibility(View.VISIBLE);
                cardBinding.pbar.setProgress((int) (progress * 100));
            } else {
                cardBinding.pbar.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * The root's layout params must be MarginLayoutParams, or the cast throws. The new margin is
     * written straight into that params object.
     */
    public void setBottomMargin(int bottomMargin) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) cardBinding.rlRoot.getLayoutParams();

        params.bottomMargin = bottomMargin;
    }
}
