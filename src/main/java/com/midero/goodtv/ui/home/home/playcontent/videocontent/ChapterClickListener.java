/*
 * Turns a tap on a chapter tag into a page change. The listener keeps the chapter and its id from
 * construction and hands a GarraDexFragment built from them to the scripture fragment's view
 * model.
 */
package com.midero.goodtv.ui.home.home.playcontent.videocontent;

import app.api.ChapterInfo;

import com.midero.goodtv.ui.common.tagview.CustomTagView;
import com.midero.goodtv.ui.search.scripture.result.GarraDexFragment;

/**
 * A chapter tag of the video's scripture list: the scripture search result opens at that chapter.
 */
public final class ChapterClickListener implements CustomTagView.OnTagClickListener {
    public final InfoBottomSheetScriptureFragment.ScriptureAdapter adapter;
    public final ChapterInfo chapter;
    public final int chapterId;

    public ChapterClickListener(InfoBottomSheetScriptureFragment.ScriptureAdapter adapter, ChapterInfo chapter, int chapterId) {
        this.adapter = adapter;
        this.chapter = chapter;
        this.chapterId = chapterId;
    }

    @Override
    public final void onTagClick(int index, String label, boolean selected) {
        // The tapped tag's index, label and selected state are ignored. The chapter and id fixed
        // at construction decide what opens, so each tag needs its own listener.
        adapter.fragment().viewModel.setFragment(GarraDexFragment.newInstance5(chapter, chapterId));
    }
}
