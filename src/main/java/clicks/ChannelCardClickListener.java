package clicks;

import android.view.View;

import com.midero.goodtv.ui.search.subview.SearchResultCardListView;

/**
 * The app's merged click listener, built with (target, case); each case is one call site.
 * 7: the "more" link of a SearchResultCardListView, reported to the listener of the shown list.
 */
public final class ChannelCardClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;

    public ChannelCardClickListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 7:
            default: {
                SearchResultCardListView listView = (SearchResultCardListView) target;
                if (listView.contentType == 1) {
                    if (listView.videoListener != null) {
                        listView.videoListener.onMoreClicked();
                    }
                } else if (listView.contentType == 2) {
                    if (listView.favoriteListener != null) {
                        listView.favoriteListener.onMoreClicked();
                    }
                }
                break;
            }
        }
    }
}
