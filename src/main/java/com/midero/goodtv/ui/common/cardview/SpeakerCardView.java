/*
 * Shows one speaker card with a photo and a name split across two text views, and reports taps by
 * list position. The constructors build and reset the views through initView, and bind stores the
 * values and fills the views. A tap on the root calls the listener from the latest bind; before
 * any bind, taps are ignored.
 */
package com.midero.goodtv.ui.common.cardview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.midero.goodtv.R;
import com.midero.goodtv.databinding.ViewSpeakerCardBinding;
import app.common.ImageLoader;
import com.midero.goodtv.util.StringFormatterUtil;
import com.midero.goodtv.util.UrlUtil;

public class SpeakerCardView extends RelativeLayout {
    public ViewSpeakerCardBinding cardBinding = null;

    public Context context = null;
    public PreacherCardListener listener = null;

    public int position = 0;
    public String name = null;
    public String imageUrl = null;

    public SpeakerCardView(Context context) {
        super(context);
        this.context = context;
        this.initView();
    }

    public SpeakerCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.initView();
    }

    public SpeakerCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.initView();
    }

    public final void initView() {
        this.cardBinding = ViewSpeakerCardBinding.inflate(LayoutInflater.from(this.context));
        this.addView(this.cardBinding.getRoot());

        // Uses the same drawable that bind passes as the placeholder, so an unbound card shows the
        // same image.
        this.cardBinding.rivIcon.setImageResource(R.drawable.T0);
        this.cardBinding.tvName.setText("");

        this.cardBinding.rlRoot.setOnClickListener(this::onRootClick);
    }

    public final void onRootClick(View view) {
        if (this.listener != null) {
            this.listener.onCardClick(this.position);
        }
    }

    public void bind(int position, String name, String imagePath, PreacherCardListener listener) {
        this.position = position;
        this.listener = listener;

        this.name = name;
        this.imageUrl = imagePath;

        // splitSpeakerText divides the name into two lines. The first goes to tvName and the
        // second to tvEngName, which initView never clears.
        StringFormatterUtil.SpeakerTextData text = StringFormatterUtil.splitSpeakerText(this.name);
        String firstLine = text.getFirstLine();
        String secondLine = text.getSecondLine();

        this.cardBinding.tvName.setText(firstLine);
        this.cardBinding.tvEngName.setText(secondLine);

        String absoluteImagePath = UrlUtil.toAbsoluteUrl(this.imageUrl);
        // Unlike the other cards, the placeholder here is fixed rather than supplied by the
        // caller.
        ImageLoader.loadImage(this.context, absoluteImagePath, this.cardBinding.rivIcon, R.drawable.T0);
    }

    // [Callback interface]
    public interface PreacherCardListener {
        void onCardClick(int position);
    }
}
