/*
 * Passes a click on a home channel card to the card's OnSmallChannelHomeClickListener, with the
 * card's current position. Whatever listener and position the last bind stored decide what the
 * click reports; when no listener is set, the click is ignored.
 */
package cards;

import android.view.View;

public final class SmallChannelHomeCardClickListener implements View.OnClickListener {
    public final SmallChannelHomeCardView card;

    @Override
    public final void onClick(View v) {
        SmallChannelHomeCardView.OnSmallChannelHomeClickListener listener = this.card.listener;
        if (listener != null) {
            listener.onItemClick(this.card.position);

        }
    }

    public SmallChannelHomeCardClickListener(SmallChannelHomeCardView smallChannelHomeCardView) {
        this.card = smallChannelHomeCardView;
    }
}
