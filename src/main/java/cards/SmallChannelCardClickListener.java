/*
 * Forwards a click on a small channel card to the card's listener, together with the card's
 * position, and does nothing when no listener is set.
 */
package cards;

import android.view.View;

public final class SmallChannelCardClickListener implements View.OnClickListener {
    public final SmallChannelCardView card;

    @Override
    public final void onClick(View v) {
        SmallChannelCardView.SmallChannelCardListener listener = this.card.listener;
        if (listener != null) {
            int position = this.card.position;
            ((com.facebook.login.l_2) listener).a(position);

        }
    }

    public SmallChannelCardClickListener(SmallChannelCardView smallChannelCardView) {
        this.card = smallChannelCardView;
    }
}
