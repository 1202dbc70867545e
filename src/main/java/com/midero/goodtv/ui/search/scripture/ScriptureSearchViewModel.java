/*
 * Loads the scripture book list for the search screen and wraps each book for display. initData
 * clears keyword and bookList, then sends "System/scriptures" with an empty JSON body. The
 * response is handed to a ViewModelCallbackDispatcher built on this ViewModel. BookFilterItem
 * pairs a ChapterInfo with its chapter options and an expanded flag that ScriptureItemView reads.
 */
package com.midero.goodtv.ui.search.scripture;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.midero.goodtv.util.UrlUtil;
import app.goodtv.tv.R;

import com.midero.goodtv.ui.base.BaseFragmentViewModel;

import program.listeners.ViewModelCallbackDispatcher;

import java.util.ArrayList;

import app.api.ChapterInfo;
import app.api.SelectableOption;

import org.json.JSONObject;

public class ScriptureSearchViewModel extends BaseFragmentViewModel {

    public static final class BookFilterItem {
        public ChapterInfo book = null;
        public ArrayList<SelectableOption> chapters = null;
        public boolean expanded = false;

        public BookFilterItem(
                Context context,
                ChapterInfo book) {
            // 書卷
            this.book = book;
            this.expanded = false;

            // 書卷章節: 0 代表全部
            this.chapters = new ArrayList<>();

            // Each chapter number becomes an option whose id is the number as text, and 0 gets the
            // localized all-chapters label. For example, [0, 1, 2] gives ("0", all-chapters
            // label), ("1", "1") and ("2", "2").
            ArrayList<Integer> values = this.book.getChapterList();
            // A null or empty chapter list leaves chapters empty but non-null, and
            // ScriptureItemView then hides the tag area.
            if (values != null && values.size() > 0) {
                for (Integer e : values) {
                    SelectableOption option =
                            new SelectableOption(
                                    "" + e,
                                    e == 0 ? context.getString(R.string.scripture_search_all_chapter) : "" + e,
                                    false);
                    chapters.add(option);
                }
            }
        }
    }

    public MutableLiveData<String> keyword = new MutableLiveData<String>();
    public MutableLiveData<ArrayList<BookFilterItem>> bookList = new MutableLiveData<>();
    public Application app;

    public ScriptureSearchViewModel(Application application) {
        super(application);
        app = application;
    }

    public final void initData() {
        // Observers see null first; the fragment ignores null, so the old rows stay until a new
        // list is set.
        keyword.setValue(null);
        bookList.setValue(null);

        request(UrlUtil.createRequestType1(
                app,
                "System/scriptures",
                new JSONObject(),
                true
        ), new ViewModelCallbackDispatcher(this, 5));
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
        super.onPause(owner);
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        super.onResume(owner);
    }
}
