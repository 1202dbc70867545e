package player.overlay;

import android.annotation.SuppressLint;
import android.support.v4.media.d_2;

public final class TimeFormatter {

    /**
     * Formats as minutes:seconds with seconds zero-padded, e.g. 125.7 gives "2:05"; minutes are
     * not wrapped into hours.
     */
    @SuppressLint(value={"DefaultLocale"})
    public static String formatTime(float seconds) {
        String formatted = d_2.i(new Object[]{(int)(seconds / 60), (int)(seconds % 60)}, 2, "%d:%02d", "format(format, *args)");
        return formatted;
    }
}
