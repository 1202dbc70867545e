/*
 * Shows an episode name with its subtitle text and lets the reader switch the text size. show
 * reads the vodItem field, so it must be set before each show for the text to refresh. textSize
 * indexes TEXT_SIZES_SP and is applied on show and on every tag tap, and callback hears the new
 * index.
 */
package com.midero.goodtv.ui.home.home.playcontent.videocontent;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import app.api.VodItem;
import app.goodtv.tv.R;

import com.midero.goodtv.databinding.DialogSubtitleBinding;
import com.midero.goodtv.ui.common.tagview.CustomTagView;

/**
 * The subtitle text ("字幕稿") of the current video: its name and the full subtitle, with a small /
 * medium / large text size (0 / 1 / 2) picked by the S, M, L tags.
 */
public final class SubtitleDialog extends Dialog implements View.OnClickListener, CustomTagView.OnTagClickListener {

    /** Told which text size was picked. */
    public interface SubtitleListener {
        void onTextSizeSelected(int size);
    }

    /**
     * Indexed by textSize, so the tag indices 0, 1 and 2 bound in the constructor map to 14, 17
     * and 20 sp.
     */
    public static final float[] TEXT_SIZES_SP = {14f, 17f, 20f};

    public final DialogSubtitleBinding binding;
    public VodItem vodItem = null;
    public SubtitleListener callback = null;
    public int textSize;

    public SubtitleDialog(Context context, int textSize) {
        super(context, R.style.b);
        // An out-of-range starting size falls back to the small size, e.g. 3 or -1 gives 0, which
        // keeps TEXT_SIZES_SP[textSize] in bounds.
        this.textSize = (textSize >= 0 && textSize < TEXT_SIZES_SP.length) ? textSize : 0;
        this.binding = DialogSubtitleBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        binding.ivClose.setOnClickListener(this);
        binding.tagS.bind(0, "S", this);
        binding.tagM.bind(1, "M", this);
        binding.tagL.bind(2, "L", this);
    }

    @Override
    public void show() {
        VodItem item = this.vodItem;
        binding.tvEpisodeName.setText(item == null ? "" : item.getEpisodeNameVod());
        // A missing item or JSON, or a subtitle that is JSON null, shows empty text. isNull
        // catches JSON null, which optString would return as the text "null".
        binding.tvContent.setText(item == null || item.json == null || item.json.isNull("subtitle")
                ? "" : item.json.optString("subtitle", ""));
        applyTextSize();
        super.show();
    }

    public final void applyTextSize() {
        binding.tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZES_SP[textSize]);
        binding.tagS.setSelected(textSize == 0);
        binding.tagM.setSelected(textSize == 1);
        binding.tagL.setSelected(textSize == 2);
    }

    @Override
    public void onTagClick(int index, String label, boolean selected) {
        // The three tags were bound with 0, 1 and 2, so a tap on one of them gives a valid
        // TEXT_SIZES_SP index.
        textSize = index;
        applyTextSize();
        if (callback != null) {
            callback.onTextSizeSelected(index);
        }
    }

    @Override
    public void onClick(View v) {
        // The close icon is the only view given this listener, so a click here closes the dialog.
        dismiss();
    }
}
