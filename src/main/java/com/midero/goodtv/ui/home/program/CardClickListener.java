/*
 * Handles a tap on one program card in a category grid: it opens that program's content page
 * through the adapter's owning fragment and logs an analytics event with the program's name.
 */
package com.midero.goodtv.ui.home.program;

import com.midero.goodtv.util.FAUtil;

import android.view.View;

import com.midero.goodtv.ui.home.program.programcontent.ProgramContentFragment;

import app.api.EpisodeInfo;

public final class CardClickListener implements View.OnClickListener {

    public final ProgramCategoryFragment.CategoryAdapter adapter;
    public final EpisodeInfo content;

    @Override
    public final void onClick(View v) {
        // The adapter's outer fragment hosts the new page, so the listener needs no fragment
        // reference of its own.
        adapter.outer.addFragmentToContainer(
            ProgramContentFragment.newProgramInstance(content.getName(), content.getNodeId())
        );

        FAUtil.logEvent("節目卡片", FAUtil.buildEpisodeBundle(content.getName()));
    }

    public CardClickListener(ProgramCategoryFragment.CategoryAdapter adapter, EpisodeInfo content) {
        this.adapter = adapter;
        this.content = content;
    }
}
