/*
 * Shows a non-cancelable, full-window splash ad image with a countdown tag. Showing the dialog
 * inflates the layout in onCreate, then binds views and starts a Handler loop that recomputes the
 * remaining time every 500 ms. When the time runs out, or the tag is tapped, the dialog dismisses
 * and reports onSkipped. Tapping the image reports the ad URL without dismissing.
 */
package com.midero.goodtv.ui.common.splash;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.midero.goodtv.R;
import com.midero.goodtv.databinding.DialogSplashBinding;
import com.midero.goodtv.dataobj.SplashRespData;
import com.midero.goodtv.util.FAUtil;
import app.common.ImageLoader;
import app.common.RatioHeightListener;

import com.midero.goodtv.util.UrlUtil;

import java.util.Locale;

public class SplashDialog extends Dialog implements View.OnClickListener {
    public static final int MSG_TICK = 1;
    public interface SplashDialogListener {
        void onAdClicked(String url);
        void onSkipped();
    }

    /**
     * Passed to ImageUtil.setViewSizeByRatio to size the ad image.
     */
    public static final double ASPECT_RATIO = 1.66;
    public Context context = null;
    public SplashRespData data = null;
    public DialogSplashBinding binding = null;
    public long durationMillis = 0;
    /**
     * Set when the dialog object is constructed, not when it is shown, so any delay before show()
     * is taken out of the countdown.
     */
    public long startTimeMillis = System.currentTimeMillis();
    public SplashDialogListener listener = null;

    public SplashDialog(Context context, int themeResId, SplashRespData data, SplashDialogListener listener) {
        super(context, themeResId);
        this.setCancelable(false);
        this.context = context;
        this.data = data;
        this.listener = listener;
        // Example: 5 seconds from the response gives 5000 ms.
        this.durationMillis = this.data.getSecond() * 1000;
    }

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_TICK:
                    tick();
                    break;
                default:
                    break;
            }
        }
    };

    public final void updateCountdown() {
        long nowMillis = System.currentTimeMillis();
        // Remaining time comes from elapsed wall-clock time rather than a tick count, so late
        // ticks do not build up drift.
        long remainingMillis = durationMillis - (nowMillis - startTimeMillis);
        // Adding 500 before dividing rounds to the nearest second. 2400 ms shows 2 and 2600 ms
        // shows 3.
        String countdownText = String.format(Locale.getDefault(), this.context.getString(R.string.splash_countdown_format), (remainingMillis + 500) / 1000);

        binding.countdownTag.setTagText(countdownText);
        // At zero or below, the loop stops rescheduling, and the dialog closes and reports the
        // skip.
        if (remainingMillis <= 0) {
            dismiss();
            if (this.listener != null) {
                this.listener.onSkipped();
            }
        } else {
            // Polling every half second lets the rounded label change soon after each second
            // boundary.
            handler.sendEmptyMessageDelayed(MSG_TICK, 500);
        }
    }

    /**
     * Needs the binding created in onCreate, so it runs only after super.show().
     */
    public final void setupViews() {
        binding.countdownTag.setOnClickListener(this);
        binding.ivImage.setOnClickListener(this);

        binding.ivImage.getViewTreeObserver().addOnGlobalLayoutListener(new RatioHeightListener(binding.ivImage, ASPECT_RATIO));
        // The first label shows the full configured seconds before the first update replaces it.
        binding.countdownTag.bind(
                0,
                String.format(Locale.getDefault(), this.context.getString(R.string.splash_countdown_format), this.data.getSecond()),
                (index, tag, needClose) -> onCountdownTagResult(index, tag, needClose)
        );

        ImageLoader.loadImage(
                this.context,
                UrlUtil.toAbsoluteUrl(this.data.getImage()),
                binding.ivImage,
                R.color.image_placeholder
        );
    }

    /**
     * Closes the dialog when the tag reports needClose, without calling the listener.
     */
    public final void onCountdownTagResult(int tagIndex, String tagLabel, boolean needClose) {
        if (needClose) {
            this.dismiss();
        }
    }

    public final void tick() {
        updateCountdown();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.countdown_tag:
                handler.removeMessages(MSG_TICK);
                this.dismiss();
                if (this.listener != null) {
                    this.listener.onSkipped();
                }
                break;
            // The image tap leaves the dialog open and is reported only when there is a listener
            // and a non-empty URL.
            case R.id.iv_image:
                if (this.listener != null) {
                    String url = this.data.getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        this.listener.onAdClicked(url);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DialogSplashBinding.inflate(getLayoutInflater());

        View view = binding.getRoot();
        setContentView(view);

        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        // -1, -1 is MATCH_PARENT in both directions, so the splash fills the window.
        window.setLayout(-1, -1);
    }

    @Override
    public void show() {
        // super.show() runs onCreate on first show, so the binding exists before setupViews and
        // the first countdown update.
        super.show();
        setupViews();
        updateCountdown();

        FAUtil.logScreenView("splash廣告", this.getClass());
    }
}
