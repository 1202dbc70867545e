/*
 * Each constant bundles the microphone icon, background drawable and description string shown for
 * one recognition stage, and updateUi reads all three when the stage changes.
 */
package com.midero.goodtv.ui.home.home.ai_helper.microphone;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.midero.goodtv.R;

/**
 * 表示語音辨識的狀態。
 */
public enum VoiceStatus {
    INIT(R.drawable.l1, R.drawable.s2, R.string.c9),
    LISTENING(R.drawable.m1, R.drawable.t2, R.string.d9),
    GENERATING(R.drawable.k1, R.drawable.r2, R.string.b9);

    @DrawableRes
    private final int microphoneIcon;

    @DrawableRes
    private final int backgroundImage;

    @StringRes
    private final int desc;

    /**
     * The argument order is microphone icon, background, then description; swapping the first two
     * would swap the images updateUi sets.
     */
    VoiceStatus(@DrawableRes int microphoneIcon, @DrawableRes int background, @StringRes int descResId) {
        this.microphoneIcon = microphoneIcon;
        this.backgroundImage = background;
        this.desc = descResId;
    }

    @DrawableRes
    public int getBackgroundImage() {
        return backgroundImage;
    }

    @StringRes
    public int getDescription() {
        return desc;
    }

    @DrawableRes
    public int getMicrophoneIcon() {
        return microphoneIcon;
    }
}
