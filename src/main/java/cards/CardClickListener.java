package cards;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.midero.goodtv.ui.common.cardview.MediumVideoCardView;
import com.midero.goodtv.ui.home.home.playcontent.videocontent.VideoContentFragment;
import com.midero.goodtv.ui.home.member.problemlist.ProblemListFragment;
import com.midero.goodtv.ui.home.member.problemlist.ProblemListItemView;
import com.midero.goodtv.ui.home.member.problemlist.problemcontent.ProblemContentActivity;
import com.midero.goodtv.ui.search.SearchFragment;
import com.midero.goodtv.ui.search.advancedfilter.AdvancedFilterFragment;

import app.api.Comment;
import app.api.Episode;

import analytics.AnalyticsLogger;

import z3.ViewCallbacks;

import searchview.SearchKeywordView;

import org.json.JSONObject;

/**
 * One shared click handler for several card types; type picks which card class `card` is cast to,
 * so the type passed in must match the actual card or the cast throws ClassCastException.
 */
public final class CardClickListener implements View.OnClickListener {
    public final int type;
    public final RelativeLayout card;

    @Override
    public final void onClick(View v) {
        switch (type) {
            // Large video card: logs an analytics event and then plays the episode at the card's
            // position. The listener is assumed to be the fragment adapter's LargeCardCallback.
            case 0: {
                LargeVideoCardView largeCard = (LargeVideoCardView) card;
                LargeVideoCardView.LargeCardListener listener = largeCard.listener;
                if (listener != null) {
                    int position = largeCard.position;
                    VideoContentFragment.VideoAdapter.LargeCardCallback callback = (VideoContentFragment.VideoAdapter.LargeCardCallback) listener;
                    Episode episode = callback.adapter.items.getItem(position);
                    String titleText = callback.adapter.fragment.getTitleText();
                    String episodeName = episode.getEpisodeNameVodOrEmpty();
                    JSONObject json = episode.json;
                    // The PMS episode id is sent only when the JSON holds a non-null value;
                    // otherwise an empty string is sent.
                    AnalyticsLogger.logEvent("影片卡片",
                            AnalyticsLogger.buildParams(titleText,
                                    episodeName,
                                    json != null && !json.isNull("episodeIdPMS") ? episode.json.optString("episodeIdPMS", "") : "",
                                    true,
                                    episode.getProgramNameOrEmpty(), null));
                    String idOrEmpty = episode.getId();
                    callback.adapter.fragment.viewModel.playEpisode(idOrEmpty);
                }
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
                SmallVideoHomeCard homeCard = (SmallVideoHomeCard) card;
                SmallVideoHomeCard.ClickListener listener = homeCard.listener;
                if (listener != null) {
                    listener.onItemClick(homeCard.position);
                }
                return;
            }
            // Opens the problem detail screen and passes the item as a string extra under
            // BUNDLE_KEY_MESSAGE_INFO.
            case 3: {
                ProblemListItemView itemView = (ProblemListItemView) card;
                ProblemListItemView.ItemClickListener listener = itemView.listener;
                if (listener != null) {
                    Comment item = itemView.item;
                    ProblemListFragment.ProblemListAdapter adapter = (ProblemListFragment.ProblemListAdapter) ((ViewCallbacks) listener).target;
                    Intent intent = new Intent(adapter.fragment.j(),
                            ProblemContentActivity.class);
                    intent.putExtra("BUNDLE_KEY_MESSAGE_INFO", item.toString());
                    adapter.fragment.u0(intent);
                }
                return;
            }
            // Any type other than 0 to 3 is handled as a search keyword card. The filter fragment
            // is opened only when the view model accepts the keyword.
            default: {
                SearchKeywordView keywordView = (SearchKeywordView) card;
                SearchKeywordView.OnKeywordClickListener listener = keywordView.listener;
                if (listener != null) {
                    String keyword = keywordView.keyword;
                    SearchFragment.KeywordAdapter.KeywordCallback callback = (SearchFragment.KeywordAdapter.KeywordCallback) listener;
                    if (callback.adapter.fragment.viewModel.applyKeyword(keyword)) {
                        callback.adapter.fragment.addFragmentToContainer(AdvancedFilterFragment.newInstance4(keyword));
                    }
                }
                return;
            }
        }
    }

    public CardClickListener(RelativeLayout relativeLayout, int i) {
        this.type = i;
        this.card = relativeLayout;
    }
}
