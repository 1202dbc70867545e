package listeners;

import android.view.View;

import com.midero.goodtv.ui.search.topic.TopicTabItemView;

/**
 * The app's merged click listener, built with (target, case); each case is one call site.
 * 8: the header row of a TopicTabItemView folds or unfolds its tags. Other areas' cases go
 * beside it.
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
            case 8: {
                TopicTabItemView itemView = (TopicTabItemView) target;
                if (itemView.listener != null) {
                    itemView.listener.onToggle(itemView.position);
                }
                break;
            }
        }
    }
}
