/*
 * Formats a seconds count as minutes and zero-padded seconds. For example, 125.7f gives "2:05",
 * and minutes do not wrap into hours, so 3725 gives "62:05".
 */
package player.overlay;

import android.annotation.SuppressLint;

public final class TimeFormatter {

    @SuppressLint(value={"DefaultLocale"})
    public static String formatTime(float seconds) {
        // Both parts are truncated toward zero, so fractions of a second are dropped rather than
        // rounded.
        String formatted = String.format("%d:%02d", (int)(seconds / 60), (int)(seconds % 60));
        return formatted;
    }
}
