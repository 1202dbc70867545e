/*
 * Holds the state of the chapter playlist search (the chapter, page number, result lists and the
 * program and speaker filters) and sends the "Search/playlist" request built from it. The list
 * fragment fills these fields from its arguments and observes the LiveData. loadPlaylists reads
 * the fields at call time and hands the response to a ViewModelCallbackDispatcher with code 8.
 * reset, which the constructor also runs, returns every field to its starting value.
 */
package com.midero.goodtv.ui.search.scripture.resultlist;

import android.app.Application;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import app.api.ChapterInfo;
import app.api.PlaylistArray;
import app.api.SelectableOption;

import com.midero.goodtv.ui.base.BaseFragmentViewModel;

import com.midero.goodtv.util.UrlUtil;

import program.listeners.ViewModelCallbackDispatcher;

import java.util.ArrayList;

public class GarraDexListViewModel extends BaseFragmentViewModel
{
    public MutableLiveData<String> scriptureInfo;
    public MutableLiveData<ChapterInfo> chapterInfo;
    public MutableLiveData<Integer> chapterId;
    public MutableLiveData<PlaylistArray> fullList;
    public MutableLiveData<PlaylistArray> recommendList;
    public MutableLiveData<Integer> pageNumber;
    public ArrayList<SelectableOption> programOptions;
    public ArrayList<SelectableOption> speakerOptions;
    public Application application;
    
    /**
     * chapterInfo must be set before this runs, because a null value makes getId throw; pageNumber
     * always holds a value after reset.
     */
    public final void loadPlaylists() {
        final ChapterInfo info = this.chapterInfo.getValue();
        final int intValue = this.pageNumber.getValue();
        final Application application = this.application;
        final int id = info.getId();
        final ArrayList<SelectableOption> programOptions = this.programOptions;
        // id of the first selected program, -1 when none is selected
        int programId = -1;
        // Only one program filter is sent, and the first selected option wins: with ids 4 and 9
        // both selected, 4 is sent.
        if (programOptions != null && programOptions.size() > 0) {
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
        // Likewise, only the first selected speaker's name is sent.
        if (speakerOptions != null && speakerOptions.size() > 0) {
            for (final SelectableOption selectableOption2 : this.speakerOptions) {
                if (selectableOption2.isSelected()) {
                    name = selectableOption2.getName();
                    break;
                }
            }
        }
        this.request(UrlUtil.createRequestType1(application, "Search/playlist", UrlUtil.buildScriptureProgramParams(application, id, intValue, programId, name), true), new ViewModelCallbackDispatcher(this, 8));
    }
    
    public GarraDexListViewModel(final Application application) {
        super(application);
        this.application = application;
        // The LiveData objects are created before reset runs, because reset calls setValue on each
        // of them.
        this.scriptureInfo = new MutableLiveData<String>();
        this.chapterInfo = new MutableLiveData<ChapterInfo>();
        this.chapterId = new MutableLiveData<Integer>();
        this.fullList = new MutableLiveData<PlaylistArray>();
        this.recommendList = new MutableLiveData<PlaylistArray>();
        this.pageNumber = new MutableLiveData<Integer>();
        this.programOptions = null;
        this.speakerOptions = null;
        this.reset();
    }
    
    @Override
    public final void onPause(final LifecycleOwner owner) {
        super.onPause(owner);
    }
    
    @Override
    public final void onResume(final LifecycleOwner owner) {
        super.onResume(owner);
    }
    
    /**
     * Sets chapterId to -1 and pageNumber to 1, and clears the lists and both option lists, so a
     * following loadPlaylists sends no program or speaker filter. Because setValue needs the main
     * thread, this must run there.
     */
    public final void reset() {
        this.scriptureInfo.setValue(null);
        this.chapterId.setValue(-1);
        this.chapterInfo.setValue(null);
        this.fullList.setValue(null);
        this.recommendList.setValue(null);
        this.pageNumber.setValue(1);
        this.programOptions = null;
        this.speakerOptions = null;
    }
}
