/*
 * Shows one horizontal row of search-result cards under a title and an optional "more" label. The
 * constructor inflates the layout, checks that every required child exists, binds it, applies the
 * style attribute and attaches the card adapter and spacing decoration. The row holds either video
 * episodes or playlists, chosen by contentType. setVideoContent and setFavoriteContent store the
 * list and header text, then call refreshContent, which updates the header and redraws the
 * adapter. The adapter and the decoration both read the card count through countCards, which
 * counts only the list that matches the current contentType.
 */
package com.midero.goodtv.ui.search.subview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.goodtv.tv.R;


import callbacks.CollectionCardCallback;

import z3.PhoneCheckCallback;

import clicks.ChannelCardClickListener;

import com.midero.goodtv.databinding.ViewSearchResultCardListBinding;

import app.api.Content;
import app.api.PlaylistArray;
import app.api.PlaylistInfo;
import app.api.EpisodeArray;

import java.util.Locale;

import com.midero.goodtv.ui.common.cardview.SmallCollectionCardView;
import com.midero.goodtv.ui.common.cardview.SmallVideoCardView;

import androidx.viewbinding.ViewBindings;

public class SearchResultCardListView extends RelativeLayout {

    /**
     * Set once the constructor finds every required child; otherwise the constructor throws, so
     * refreshContent can always use it after construction.
     */
    public ViewSearchResultCardListBinding binding=null;
    public Context context=null;
    public CardAdapter cardAdapter=null;

    // 1: video cards, 2: playlist cards
    public int contentType=1;
    /**
     * Read from the first attribute of the SearchResultCardListView styleable, default 1; 1 gives
     * the base background with a separator, 2 a transparent background with no separator, and any
     * other value leaves the layout's own look.
     */
    public int style =1;

    public String title =null;
    public String moreText =null;

    public VideoSelectListener videoListener =null;
    public FavoriteSelectListener favoriteListener =null;
    /**
     * Only the list that matches contentType is counted or bound; the other list keeps its last
     * value but is ignored.
     */
    public PlaylistArray favoriteList =null;
    public EpisodeArray videoList =null;
    /**
     * Controls only whether tvMore is visible; its text is still set from moreText.
     */
    public boolean showMore =true;
    public SearchResultCardListView(Context context, AttributeSet attrs) {
        super(context,attrs);
        this.context=context;
        if(attrs!=null) {
            // The TypedArray is recycled straight after the single read, so it is not held past
            // this block.
            @SuppressLint("Recycle") TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SearchResultCardListView);
            style = a.getInteger(0, 1);
            a.recycle();
        }
        // Inflated with no parent and added by addView below, so the root's layout_ size
        // attributes are not applied by this inflate call.
        View view = LayoutInflater.from(this.context).inflate(R.layout.view_search_result_card_list,null,false);
        // Always holds the id looked up last, so if a child is missing the exception below names
        // that child's resource.
        int viewId;
        viewId = R.id.ivSep;
        ImageView iv_sep = (ImageView) ViewBindings.findChildViewById(view, viewId);
        if (iv_sep != null) {
            viewId = R.id.rlRoot;
            RelativeLayout rl_root = (RelativeLayout) ViewBindings.findChildViewById(view, viewId);
            if (rl_root != null) {
                viewId = R.id.rvContent;
                RecyclerView rv_content = (RecyclerView) ViewBindings.findChildViewById(view, viewId);
                if (rv_content != null) {
                    viewId = R.id.tvContentTitle;
                    TextView tv_content_title = (TextView) ViewBindings.findChildViewById(view, viewId);
                    if (tv_content_title != null) {
                        viewId = R.id.tvMore;
                        TextView tv_more = (TextView) ViewBindings.findChildViewById(view, viewId);
                        if (tv_more != null) {
                            // Binding happens only after all five children are found, so the
                            // binding's fields are never null.
                            binding = ViewSearchResultCardListBinding.bind(view);
                            addView(binding.getRoot());
                            ((TextView) binding.tvMore).setOnClickListener(new ChannelCardClickListener(this, 7));
                            if (style == 1) {
                                ((RelativeLayout) binding.rlRoot).setBackgroundResource(R.color.base_bg);
                                ((ImageView) binding.ivSep).setVisibility(VISIBLE);
                            } else if (style == 2) {
                                ((RelativeLayout) binding.rlRoot).setBackgroundResource(R.color.transparent);
                                ((ImageView) binding.ivSep).setVisibility(GONE);
                            }
                            // The lists are still null here, so the adapter reports zero cards
                            // until one of the setters runs.
                            cardAdapter = new CardAdapter();
                            ((RecyclerView) binding.rvContent).setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                            ((RecyclerView) binding.rvContent).setHasFixedSize(true);
                            ((RecyclerView) binding.rvContent).setAdapter(cardAdapter);
                            ((RecyclerView) binding.rvContent).addItemDecoration(new SpacingDecoration());
                            // Returning here skips the throw, which runs only when a lookup above
                            // fails.
                            return;
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    /**
     * Static accessor that the inner decoration and adapter use to reach the private card count.
     */
    public static int countCards(SearchResultCardListView user) {
        return user.getCardCount();
    }

    /**
     * Switches the row to video mode and redraws it; for example, a five-episode list with
     * more_visible false hides tvMore and leaves the adapter reporting five cards of type 1.
     */
    public final void setVideoContent(String title, String more, EpisodeArray list, boolean more_visible, VideoSelectListener listener) {
        contentType = 1;
        this.title = title;
        moreText = more;
        videoList = list;
        showMore = more_visible;
        videoListener = listener;
        refreshContent();
    }

    /**
     * Switches the row to playlist mode, with cards of type 2; the stored video list stays but is
     * no longer counted.
     */
    public final void setFavoriteContent(String title, String more, PlaylistArray list, boolean more_visible, FavoriteSelectListener listener) {
        contentType = 2;
        this.title = title;
        moreText = more;
        favoriteList = list;
        showMore = more_visible;
        favoriteListener = listener;
        refreshContent();
    }

    /**
     * Returns 0 when the list for the current mode is null; for example, contentType 2 with a
     * three-item favoriteList and a ten-item videoList gives 3.
     */
    private int getCardCount() {
        int count = 0;
        if (contentType == 1) {
            if (videoList != null)
                count = videoList.size();
        } else if (contentType == 2) {
            if (favoriteList != null)
                count = favoriteList.size();
        }
        return count;
    }

    /**
     * A null or empty title or moreText is shown as an empty string, never as "null".
     */
    public final void refreshContent() {
        ((TextView) binding.tvContentTitle).setText(TextUtils.isEmpty(title) ? "" : title);
        ((TextView) binding.tvMore).setText(!TextUtils.isEmpty(moreText) ? moreText : "");
        ((TextView) binding.tvMore).setVisibility(showMore ? VISIBLE : GONE);
        // getItemViewType returns contentType for every position, so after switching between the
        // two setters this full refresh makes RecyclerView build holders of the new type.
        cardAdapter.notifyDataSetChanged();
    }


    public interface VideoSelectListener {
        void onMoreClicked();
        void onItemSelected(Content value);
    }
    public interface FavoriteSelectListener {
        void onMoreClicked();
        void onItemSelected(PlaylistInfo value);
    }

    /**
     * Puts a right gap of padding_8dp after every card except the last, so the row does not end
     * with trailing space.
     */
    public final class SpacingDecoration extends RecyclerView.ItemDecoration {
        public int spacing=SearchResultCardListView.this.getResources().getDimensionPixelOffset(R.dimen.padding_8dp);

        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Children whose adapter position is not known give a negative position, which the
            // range check skips.
            int position = parent.getChildAdapterPosition(view);
            int itemCount = countCards(SearchResultCardListView.this);
            itemCount = itemCount - 1;
            // With four cards, itemCount becomes 3, so positions 0 to 2 get the right gap and
            // position 3 gets none.
            if (position >= 0 && position < itemCount) {
                outRect.top = 0;
                outRect.bottom = 0;
                outRect.left = 0;
                outRect.right = spacing;
            }
        }
    }

    /**
     * Item count and view type both come from the outer view's state, so every card in the row is
     * of the same kind.
     */
    public final class CardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public SearchResultCardListView listView = SearchResultCardListView.this;

        @Override
        public final int getItemCount() {
            return countCards(SearchResultCardListView.this);
        }

        @Override
        public final int getItemViewType(int position) {
            return contentType;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            if (viewType == 1) {
                SmallVideoCardView view = new SmallVideoCardView(context);
                viewHolder = new VideoViewHolder(view);
            } else if (viewType == 2) {
                SmallCollectionCardView view = new SmallCollectionCardView(context);
                viewHolder = new FavoriteViewHolder(view);
            }
            return viewHolder;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {
            // Branches on the holder's own type, which matches the card class created for it in
            // onCreateViewHolder.
            int viewType = viewholder.getItemViewType();
            if (viewType == 1) {
                VideoViewHolder holder = (VideoViewHolder) viewholder;
                Content data = videoList.get(position);
                SmallVideoCardView view = holder.videoView;
                // Joins speaker and guest with "/": speaker "A" and guest "B" give "A/B", only a
                // guest gives "B", and neither gives "".
                String showTime = "";
                String title = data.getDisplayName();
                String speaker = data.getSpeaker();
                // The guest is read from the raw JSON and is null when the key is missing or holds
                // JSON null.
                String guest = (data.json != null && !data.json.isNull("guest")) ? data.json.optString("guest") : null;
                if (!TextUtils.isEmpty(speaker))
                    showTime = showTime + speaker;
                if (!TextUtils.isEmpty(guest)) {
                    if (!TextUtils.isEmpty(showTime)) showTime = showTime + "/";
                    showTime = showTime + guest;
                }
                String video_key = data.getProgramName();
                String picture_url = data.getImageUrl();
                String video_length = data.getEpisodeLength();
                // Playback position defaults to 0 when the JSON or its playtime key is missing.
                double last_time = (data.json != null && !data.json.isNull("playtime")) ? data.json.optDouble("playtime", 0f) : 0f;
                view.setData(position, title, showTime, video_key, picture_url, video_length, last_time, false, R.drawable.default_image_video, new PhoneCheckCallback(this, 28));
            } else if (viewType == 2) {
                FavoriteViewHolder holder = (FavoriteViewHolder) viewholder;
                PlaylistInfo data = favoriteList.get(position);
                SmallCollectionCardView view = holder.favoriteView;
                String title = data.getDisplayName();
                // Fills the favorite_video_info format with the episode count, using the device's
                // default locale.
                String total = String.format(Locale.getDefault(), context.getString(R.string.favorite_video_info), data.getEpisodeCount());
                String picture_url = data.getImg();
                view.setData(position, title, total, picture_url, R.drawable.default_image_playlist, new CollectionCardCallback(this, 9));
            }
        }
    }
    /**
     * The cast is valid because onCreateViewHolder pairs this holder with a SmallVideoCardView.
     */
    public final class VideoViewHolder extends RecyclerView.ViewHolder {
        public SmallVideoCardView videoView = null;

        public VideoViewHolder(final View itemView) {
            super(itemView);
            videoView = (SmallVideoCardView) itemView;
        }
    }

    /**
     * The cast is valid because onCreateViewHolder pairs this holder with a
     * SmallCollectionCardView.
     */
    public final class FavoriteViewHolder extends RecyclerView.ViewHolder {
        public SmallCollectionCardView favoriteView = null;

        public FavoriteViewHolder(final View itemView) {
            super(itemView);
            favoriteView = (SmallCollectionCardView) itemView;
        }
    }
}
