package callbacks;

import com.midero.goodtv.ui.common.cardview.SmallCollectionCardView;

import com.midero.goodtv.ui.search.subview.SearchResultCardListView;

/**
 * The app's merged collection-card listener, built with (target, case); each case is one call site.
 * 9: a playlist card of SearchResultCardListView, reported to its favorite listener.
 */
public final class CollectionCardCallback implements SmallCollectionCardView.SmallCollectionCardListener {
    public final Object target;
    public final int type;

    public CollectionCardCallback(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void onSelect(int position) {
        switch (type) {
            case 9:
            default: {
                SearchResultCardListView listView = ((SearchResultCardListView.CardAdapter) target).listView;
                if (listView.favoriteListener != null) {
                    listView.favoriteListener.onItemSelected(listView.favoriteList.get(position));
                }
                break;
            }
        }
    }
}
