/*
 * Holds the ProgramAllFragment that card actions are meant for; it implements the card action
 * interface but declares no methods of its own.
 */
package program.listeners;

import com.midero.goodtv.ui.home.home.subview.HomeCardListView;
import com.midero.goodtv.ui.home.program.ProgramAllFragment;

/**
 * ProgramAllFragment 的 Card 事件接收器
 */
public final class ProgramAllCardListener implements HomeCardListView.CardActionListener {
    public final ProgramAllFragment programAllFragment;

    public ProgramAllCardListener(ProgramAllFragment fragment) {
        this.programAllFragment = fragment;
    }

}
