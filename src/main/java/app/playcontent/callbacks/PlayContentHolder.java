/*
 * Carries a PlayContentViewModel and an index for use as a chat target, storing the same model
 * reference in both model and host.
 */
package app.playcontent.callbacks;

import app.common.ChatSocketListener;
import com.midero.goodtv.ui.home.home.playcontent.PlayContentViewModel;

public final class PlayContentHolder implements ChatSocketListener.ChatTarget {
    public final PlayContentViewModel model;
    public final PlayContentViewModel host;
    public final int index;

    public PlayContentHolder(PlayContentViewModel model, int index) {
        this.model = model;
        this.host = model;
        this.index = index;
    }
}
