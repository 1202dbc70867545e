/*
 * On a long press, asks the medium video card's listener to delete the item, and consumes the
 * event only when a listener exists.
 */
package cards;

import android.view.View;

import com.midero.goodtv.ui.common.cardview.MediumVideoCardView;

public final class CardLongClickListener implements View.OnLongClickListener {
    public final MediumVideoCardView card;

    @Override
    public final boolean onLongClick(View v) {
        MediumVideoCardView.VideoCardListener listener = this.card.listener;
        if (listener != null) {
            listener.onDeleteRequested();
            // Returning true marks the long press as handled, so the view does not also report a
            // click on release.
            return true;
        }
        return false;
    }

    public CardLongClickListener(MediumVideoCardView mediumVideoCardView) {
        this.card = mediumVideoCardView;
    }
}
