/*
 * Handles a click on one program group in the TV live content. The group is fixed when the
 * listener is built. Each click creates a ProgramContentFragment from the group's name and node id
 * and adds it to the fragment's container.
 */
package app.tvlive;

import android.view.View;

import com.midero.goodtv.ui.home.home.playcontent.tvlivecontent.TVLiveContentFragment;
import com.midero.goodtv.ui.home.program.programcontent.ProgramContentFragment;

import app.api.ProgramGroup;

/** Opens the program page of the clicked program group. */
public final class TvLiveItemClickListener implements View.OnClickListener {
    public final TVLiveContentFragment fragment;
    public final ProgramGroup item;

    public TvLiveItemClickListener(TVLiveContentFragment fragment, ProgramGroup item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        fragment.addFragmentToContainer(ProgramContentFragment.newProgramInstance(item.getName(), item.getNodeId()));
    }
}
