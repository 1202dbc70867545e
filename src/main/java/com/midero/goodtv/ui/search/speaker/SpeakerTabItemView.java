/*
 * Renders one speaker entry in a search tab. The constructor inflates the layout once and wires a
 * click on rlRoot. bind() later stores the position, speaker and listener, then fills the name
 * lines and the avatar. A tap reports the stored position and speaker through
 * SpeakerTabItemListener, so a view that was never bound ignores clicks because listener is still
 * null. When the name has a second line, text sizing waits for a posted layout pass so the
 * measured width of rlRoot can be read.
 */
package com.midero.goodtv.ui.search.speaker;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.midero.goodtv.R;
import com.midero.goodtv.databinding.ViewSpeakerTabItemBinding;
import com.midero.goodtv.dataobj.SpeakerRespInfo;
import app.common.ImageLoader;
import com.midero.goodtv.util.StringFormatterUtil;
import com.midero.goodtv.util.UrlUtil;

public class SpeakerTabItemView extends RelativeLayout {
    public Context context = null;
    public ViewSpeakerTabItemBinding binding = null;

    /**
     * Set only by bind(); while it is null, onItemClick does nothing.
     */
    public SpeakerTabItemListener listener = null;
    public int position = 0;
    public SpeakerRespInfo speaker = null;

    public SpeakerTabItemView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public SpeakerTabItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public SpeakerTabItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public final void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent and then added as this layout's child, so rlRoot inside it is
        // the element that receives taps.
        binding = ViewSpeakerTabItemBinding.inflate(inflater);
        addView(binding.getRoot());

        binding.rlRoot.setOnClickListener((View v) -> {
            onItemClick(v);
        });
    }


    public final void onItemClick(View v) {
        if(listener != null) {
            listener.onSpeakerClick(position, speaker);
        }
    }


    /**
     * Each call overwrites position, speaker and listener, so a recycled view reports whatever was
     * bound last. speaker must not be null because getName() is called on it right away.
     */
    public void bind(int position, SpeakerRespInfo speaker, SpeakerTabItemListener listener) {
        this.position = position;
        this.speaker = speaker;
        this.listener = listener;

        String nameText = speaker.getName();
        StringFormatterUtil.SpeakerTextData nameData = StringFormatterUtil.splitSpeakerText(speaker.getName());

        String imageUrl = speaker.getImageURL();
        // make the text length fit the layout width
        String ftDisplay = nameData.getFirstLine();
        String engDisplay = nameData.getSecondLine();
        // A non-empty second line chooses the fitted path. For example, a name that splits into
        // two non-empty lines is sized in the posted block, while a name with no second line is
        // set directly at its layout size.
        boolean isEng = !TextUtils.isEmpty(engDisplay);
        float fontSizeMax = context.getResources().getDimension(R.dimen.speaker_name_text_size_max);
        float fontSizeMin = context.getResources().getDimension(R.dimen.speaker_name_text_size_min);

        if(isEng) {
            // Posting defers the fit until rlRoot has been measured, because reading
            // getMeasuredWidth() right here could give 0 on a fresh view. Both lines use the same
            // width and size range and differ only in the third argument, 7 for the first line and
            // 13 for the second.
            binding.rlRoot.post(new Runnable() {
                @Override
                public void run() {
                    StringFormatterUtil.fitTextToView(binding.tvName, ftDisplay, binding.rlRoot.getMeasuredWidth(), 7, (int)fontSizeMax, (int)fontSizeMin);
                    StringFormatterUtil.fitTextToView(binding.tvEngName, engDisplay, binding.rlRoot.getMeasuredWidth(), 13, (int)fontSizeMax, (int)fontSizeMin);
                }
            });
        } else {
            binding.tvName.setText(ftDisplay);
            binding.tvEngName.setText(engDisplay);
        }
        // Visibility is applied at once, even on the posted path, so an empty first line is hidden
        // before any fitting runs.
        binding.tvName.setVisibility(!TextUtils.isEmpty(ftDisplay) ? VISIBLE : GONE);

        imageUrl = UrlUtil.toAbsoluteUrl(imageUrl);
        ImageLoader.loadImage(context, imageUrl, binding.rivIcon, R.drawable.speaker_icon_placeholder);
    }

    /**
     * This only changes the existing params and does not request a layout, so the margin takes
     * effect on the next layout pass. rlRoot must already have MarginLayoutParams.
     */
    public void setBottomMargin(int bottomMargin) {
        ((ViewGroup.MarginLayoutParams)binding.rlRoot.getLayoutParams()).bottomMargin = bottomMargin;
    }

    public interface SpeakerTabItemListener {
        void onSpeakerClick(int position, SpeakerRespInfo speakerInfo);
    }
}
