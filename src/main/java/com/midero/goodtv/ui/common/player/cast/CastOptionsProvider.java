/*
 * Supplies the Cast framework's options when it asks for them: the receiver application id is the
 * Cast SDK's default media receiver, and no additional session providers are given.
 */
package com.midero.goodtv.ui.common.player.cast;

import android.content.Context;

import com.google.android.gms.cast.CastMediaControlIntent;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;

import java.util.List;

/** The cast options that CastContext reads from the manifest: the default media receiver. */
public final class CastOptionsProvider implements OptionsProvider {

    @Override
    public CastOptions getCastOptions(Context context) {
        // Only the receiver id is set; every other CastOptions setting keeps the builder's
        // default.
        return new CastOptions.Builder()
                .setReceiverApplicationId(CastMediaControlIntent.DEFAULT_MEDIA_RECEIVER_APPLICATION_ID).build();
    }

    @Override
    public List<SessionProvider> getAdditionalSessionProviders(Context context) {
        return null;
    }
}
