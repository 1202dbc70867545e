package listeners;

import com.midero.goodtv.ui.common.tagview.CustomTagView;
import com.midero.goodtv.ui.search.scripture.ScriptureItemView;

/**
 * The app's merged tag-click listener, built with (target, case); each case is one call site.
 * 2: a chapter chip of ScriptureItemView reports its book and chapter to the row's listener.
 */
public final class ResponseCallback implements CustomTagView.OnTagClickListener {
    public final Object target;
    public final int type;

    public ResponseCallback(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void onTagClick(int index, String label, boolean selected) {
        switch (type) {
            case 2:
            default: {
                ScriptureItemView itemView = (ScriptureItemView) target;
                if (itemView.listener != null) {
                    itemView.listener.onChapterSelected(itemView.book.book, itemView.chapters.get(index).getId());
                }
                break;
            }
        }
    }
}
