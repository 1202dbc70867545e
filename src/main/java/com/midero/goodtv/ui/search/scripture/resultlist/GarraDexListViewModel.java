package com.midero.goodtv.ui.search.scripture.resultlist;

import android.app.Application;

import androidx.lifecycle.l_2;
import androidx.lifecycle.r_2;

import app.api.ChapterInfo;
import app.api.PlaylistArray;
import app.api.SelectableOption;

import com.midero.goodtv.ui.base.BaseFragmentViewModel;

import network.ApiClient;

import program.listeners.ViewModelCallbackDispatcher;

import java.util.ArrayList;

/**
 * Holds the playlist search state for one scripture chapter, with the program and speaker filters.
 */
public class GarraDexListViewModel extends BaseFragmentViewModel
{
    public r_2<String> scriptureInfo;
    public r_2<ChapterInfo> chapterInfo;
    public r_2<Integer> chapterId;
    public r_2<PlaylistArray> fullList;
    public r_2<PlaylistArray> recommendList;
    public r_2<Integer> pageNumber;
    public ArrayList<SelectableOption> programOptions;
    public ArrayList<SelectableOption> speakerOptions;
    
    /**
     * chapterInfo must be set before this is called; reset leaves it null, and getId would then
     * throw.
     */
    public final void loadPlaylists() {
        final ChapterInfo info = this.chapterInfo.d();
        final int intValue = this.pageNumber.d();
        final Application application = this.application;
        final int id = info.getId();
        final ArrayList<SelectableOption> programOptions = this.programOptions;
        // id of the first selected program, -1 when none is selected
        int programId = -1;
        if (programOptions != null && programOptions.size() > 0) {
            // Only the first selected program and the first selected speaker are sent; any others
            // that are selected are ignored.
            for (final SelectableOption selectableOption : this.programOptions) {
                if (selectableOption.isSelected()) {
                    programId = selectableOption.getId();
                    break;
                }
            }
        }
        final ArrayList<SelectableOption> speakerOptions = this.speakerOptions;
        // name of the first selected speaker, null when none is selected
        String name = null;
        if (speakerOptions != null && speakerOptions.size() > 0) {
            for (final SelectableOption selectableOption2 : this.speakerOptions) {
                if (selectableOption2.isSelected()) {
                    name = selectableOption2.getName();
                    break;
                }
            }
        }
        // The speaker filter is sent by name and the program filter by id; -1 and null mean that
        // filter is not applied.
        this.sendRequest(ApiClient.buildRequest(application, "Search/playlist", ApiClient.buildPlaylistSearchParams(id, intValue, programId, name), true, null), new ViewModelCallbackDispatcher(this, 8));
    }
    
    public GarraDexListViewModel(final Application application) {
        super(application);
        this.scriptureInfo = new r_2<String>();
        this.chapterInfo = new r_2<ChapterInfo>();
        this.chapterId = new r_2<Integer>();
        this.fullList = new r_2<PlaylistArray>();
        this.recommendList = new r_2<PlaylistArray>();
        this.pageNumber = new r_2<Integer>();
        this.programOptions = null;
        this.speakerOptions = null;
        this.reset();
    }
    
    @Override
    public final void d(final l_2 owner) {
        super.d(owner);
    }
    
    @Override
    public final void f(final l_2 owner) {
        super.f(owner);
    }
    
    /**
     * chapterId -1 means no chapter is picked, and the page restarts at 1; both filter lists are
     * cleared together.
     */
    public final void reset() {
        this.scriptureInfo.k(null);
        this.chapterId.k(-1);
        this.chapterInfo.k(null);
        this.fullList.k(null);
        this.recommendList.k(null);
        this.pageNumber.k(1);
        this.programOptions = null;
        this.speakerOptions = null;
    }
}
