/*
 * One of the app's own merged click listeners (R8 placed it in this package; it is not Facebook
 * SDK code). Built with (target, case); each case is one call site. The account area has no case
 * here; other areas fill the marked slots.
 */
package com.facebook.login;

import android.view.View;

public final class f_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public f_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            // case 2: cards (MediumCollectionCardView)
            // case 4: cards (TopRankCard)
            case 6: {
                // search: a book row of ScriptureItemView folds or unfolds its chapters
                com.midero.goodtv.ui.search.scripture.ScriptureItemView itemView = (com.midero.goodtv.ui.search.scripture.ScriptureItemView) target;
                if (itemView.book != null) {
                    itemView.book.expanded = !itemView.book.expanded;
                }
                itemView.updateExpandState();
                break;
            }
        }
    }
}
