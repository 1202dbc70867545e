/*
 * Routes a click on a card layout by the integer type fixed at construction: type 1 forwards the
 * card's position to a medium video card's listener, type 3 opens ProblemContentActivity for a
 * problem list item, and every other type returns without acting. The clicked view passed to
 * onClick is ignored. The card field set in the constructor is what gets cast, so the type and the
 * card's class must match or the cast throws ClassCastException.
 */
package cards;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.midero.goodtv.ui.common.cardview.MediumVideoCardView;
import com.midero.goodtv.ui.home.member.problemlist.ProblemListFragment;
import com.midero.goodtv.ui.home.member.problemlist.ProblemListItemView;
import com.midero.goodtv.ui.home.member.problemlist.problemcontent.ProblemContentActivity;
import com.midero.goodtv.ui.search.SearchFragment;
import com.midero.goodtv.ui.search.advancedfilter.AdvancedFilterFragment;

import app.api.Comment;
import app.api.Episode;


import z3.ViewCallbacks;


import org.json.JSONObject;

public final class CardClickListener implements View.OnClickListener {
    public final int type;
    public final RelativeLayout card;

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: {
                // Dead: cards.LargeVideoCardView stays out; ui/common/cardview/LargeVideoCardView handles its own clicks.
                return;
            }
            case 1: {
                MediumVideoCardView videoCard = (MediumVideoCardView) card;
                MediumVideoCardView.VideoCardListener listener = videoCard.listener;
                if (listener != null) {
                    listener.onItemClick(videoCard.position);
                }
                return;
            }
            case 2: {
                // Dead: cards.SmallVideoHomeCard stays out of the build.
                return;
            }
            case 3: {
                ProblemListItemView itemView = (ProblemListItemView) card;
                ProblemListItemView.ItemClickListener listener = itemView.listener;
                if (listener != null) {
                    Comment item = itemView.item;
                    // The adapter is reached through the listener's target field, so the listener
                    // must be a ViewCallbacks whose target is a ProblemListAdapter, or these casts
                    // throw.
                    ProblemListFragment.ProblemListAdapter adapter = (ProblemListFragment.ProblemListAdapter) ((ViewCallbacks) listener).target;
                    Intent intent = new Intent(adapter.fragment.getActivity(),
                            ProblemContentActivity.class);
                    // The item is passed as its toString text under this key, not as an object, so
                    // the receiving activity gets only that text form.
                    intent.putExtra("BUNDLE_KEY_MESSAGE_INFO", item.toString());
                    adapter.fragment.startActivity(intent);
                }
                return;
            }
            default: {
                // Dead: nothing builds this type (the search keyword view it served is gone).
                return;
            }
        }
    }

    public CardClickListener(RelativeLayout relativeLayout, int i) {
        this.type = i;
        this.card = relativeLayout;
    }
}
