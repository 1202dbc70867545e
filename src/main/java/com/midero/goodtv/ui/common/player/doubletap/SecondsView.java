/*
 * Label for one side of the double-tap overlay: three icons plus a text with the number of seconds
 * sought. Five ValueAnimators, each running 0 to 1 over a fifth of cycleDuration, get a listener
 * and an update listener from the overlay package, and each listener receives this view.
 * DoubleTapView sets the direction once, raises the count on each tap, and restarts the icons by
 * calling cancelAnimations before animator1.start().
 */
package com.midero.goodtv.ui.common.player.doubletap;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.goodtv.tv.R;

import overlay.Step1Listener;
import overlay.Step1UpdateListener;
import overlay.Step2Listener;
import overlay.Step2UpdateListener;
import overlay.Step3Listener;
import overlay.Step3UpdateListener;
import overlay.Step4Listener;
import overlay.Step4UpdateListener;
import overlay.Step5Listener;
import overlay.Step5UpdateListener;

// 雙擊會顯示的秒數
public class SecondsView extends ConstraintLayout {
    public Context context;
    public LinearLayout triangleContainer = null;
    public TextView secondsText;
    public ImageView icon1;
    public ImageView icon2;
    public ImageView icon3;
    /**
     * 750 ms in total, so each of the five steps lasts 150 ms.
     */
    public long cycleDuration = 150 * 5;
    public ValueAnimator animator1 = null;
    public ValueAnimator animator2 = null;
    public ValueAnimator animator3 = null;
    public ValueAnimator animator4 = null;
    public ValueAnimator animator5 = null;
    /**
     * Holds the value last passed to setSeconds; DoubleTapView reads it back to add the next step.
     */
    public int seconds = 0;
    public boolean isForward = true;
    // default icon drawable resource
    public int iconResId = 2131231400;

    public SecondsView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        // Inflated with this view as the parent and attached, so the findViewById lookups below
        // search this view's own children.
        LayoutInflater.from(this.context).inflate(R.layout.view_seconds, this, true);

        this.triangleContainer = findViewById(R.id.llTriangleContainer);
        this.secondsText = findViewById(R.id.tvSeconds);
        this.icon1 = findViewById(R.id.ivIcon1);
        this.icon2 = findViewById(R.id.ivIcon2);
        this.icon3 = findViewById(R.id.ivIcon3);

        // Runs before the animators exist, which works because setIcon only touches the image
        // views.
        this.setIcon(iconResId);
        // Durations come from the default cycle here, and setCycleDuration later replaces all
        // five.
        this.animator1 = ValueAnimator.ofFloat(0f, 1f).setDuration(cycleDuration / 5);
        this.animator1.addListener(new Step1Listener(this));
        this.animator1.addUpdateListener(new Step1UpdateListener(this));

        this.animator2 = ValueAnimator.ofFloat(0f, 1f).setDuration(cycleDuration / 5);
        this.animator2.addListener(new Step2Listener(this));
        this.animator2.addUpdateListener(new Step2UpdateListener(this));

        this.animator3 = ValueAnimator.ofFloat(0f, 1f).setDuration(cycleDuration / 5);
        this.animator3.addListener(new Step3Listener(this));
        this.animator3.addUpdateListener(new Step3UpdateListener(this));

        this.animator4 = ValueAnimator.ofFloat(0f, 1f).setDuration(cycleDuration / 5);
        this.animator4.addListener(new Step4Listener(this));
        this.animator4.addUpdateListener(new Step4UpdateListener(this));

        this.animator5 = ValueAnimator.ofFloat(0f, 1f).setDuration(cycleDuration / 5);
        this.animator5.addListener(new Step5Listener(this));
        this.animator5.addUpdateListener(new Step5UpdateListener(this));
    }

    public TextView getSecondsTextView() {
        return this.secondsText;
    }

    public long getCycleDuration() {
        return cycleDuration;
    }
    /**
     * Uses integer division. For example, 1000 gives 200 ms per step, while 7 gives 1 ms each and
     * drops the remainder; cycleDuration still keeps the full value.
     */
    public void setCycleDuration(long duration) {
        this.animator1.setDuration(duration / 5);
        this.animator2.setDuration(duration / 5);
        this.animator3.setDuration(duration / 5);
        this.animator4.setDuration(duration / 5);
        this.animator5.setDuration(duration / 5);

        this.cycleDuration = duration;
    }
    public void setIsForward(boolean isForward) {
        // The backward direction shows the same icons turned by 180 degrees.
        this.triangleContainer.setRotation(isForward == true ? 0 : 180);
        this.isForward = isForward;
    }
    public boolean getIsForward() {
        return this.isForward;
    }
    public void setSeconds(int seconds) {
        Resources resources = this.context.getResources();
        // seconds is both the plural quantity and the format argument, so a count of 1 and a count
        // of 45 each pick their own plural form.
        this.secondsText.setText(resources.getQuantityString(R.plurals.quick_seek_x_second, seconds, seconds));

        this.seconds = seconds;
    }
    public int getSeconds() {
        return this.seconds;
    }

    public void setIcon(int iconResId) {
        // A non-positive id leaves the current images in place, but it is still stored and
        // returned by getIcon.
        if (iconResId > 0) {
            this.icon1.setImageResource(iconResId);
            this.icon2.setImageResource(iconResId);
            this.icon3.setImageResource(iconResId);
        }

        this.iconResId = iconResId;
    }
    public int getIcon() {
        return iconResId;
    }
    /**
     * Stops all five steps and makes all three icons fully transparent, so no icon stays lit from
     * an interrupted cycle before animator1 starts again.
     */
    public final void cancelAnimations() {
        this.animator1.cancel();
        this.animator2.cancel();
        this.animator3.cancel();
        this.animator4.cancel();
        this.animator5.cancel();

        this.icon1.setAlpha(0f);
        this.icon2.setAlpha(0f);
        this.icon3.setAlpha(0f);
    }
}
