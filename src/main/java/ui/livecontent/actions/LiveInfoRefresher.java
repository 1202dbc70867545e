/*
 * Runnable that, when run, marks the chat input controller's channel-title view as selected,
 * casting the bound view to TextView first.
 */
package ui.livecontent.actions;

import android.widget.TextView;

public final class LiveInfoRefresher implements Runnable {
    public final com.midero.goodtv.ui.home.home.playcontent.networklivecontent.ChatInputController host;

    @Override
    public final void run() {
        ((TextView) host.binding.tvChannelTitle).setSelected(true);
    }

    public LiveInfoRefresher(com.midero.goodtv.ui.home.home.playcontent.networklivecontent.ChatInputController host) {
        this.host = host;
    }
}
