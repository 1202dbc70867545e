package viewutil;

import android.view.View;

/**
 * Shows and hides the filter tag panels of the search result screens; showing fades the panel in.
 */
public final class ListUtils {
    public static void show(View view) {
        view.setAlpha(0f);
        view.animate().alpha(1f).setDuration(200L).start();
    }

    public static void hide(View view) {
        view.animate().cancel();
        view.setAlpha(1f);
    }
}
