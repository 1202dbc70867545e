/*
 * Shows a titled, horizontal row of small cards, either video cards from a ContentList or channel
 * cards from an ItemList, chosen by cardType. Callers set cardType, title and the matching list on
 * the public fields, then call updateTitle, which sets the title text and tells the adapter to
 * rebind. CardAdapter gives every position the same view type taken from cardType, builds the
 * matching card view and fills it from the matching list. getCardCount supplies the item count to
 * the adapter and to SpacingDecoration. Clicks on the "more" text and on a channel card's
 * subscribe control are forwarded to the listener fields when they are set.
 */
package com.midero.goodtv.ui.home.member.subview;

import android.content.Context;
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

import app.api.Content;
import app.api.ContentList;
import app.api.ItemList;
import app.api.MediaItem;
import app.common.ImageLoader;

import com.midero.goodtv.ui.common.cardview.SmallChannelCardView;
import com.midero.goodtv.ui.common.cardview.SmallVideoCardView;

import com.makeramen.roundedimageview.RoundedImageView;

import androidx.viewbinding.ViewBindings;

import com.midero.goodtv.databinding.ViewMemberCardListBinding;

import z3.ViewCallbacks;

public class MemberCardListView extends RelativeLayout {
    public ViewMemberCardListBinding binding = null;
    public CardAdapter adapter = null;
    public Context context;

    // 1: video cards, 2: channel cards
    public int cardType = 1;
    public String title = null;

    /**
     * Both listeners may stay null; each call site checks for null before calling.
     */
    public CardClickListener cardClickListener = null;
    public MoreClickListener moreClickListener = null;

    /**
     * Read only when cardType is 2; cardList is read only when cardType is 1.
     */
    public ItemList channelList = null;
    public ContentList cardList = null;
    public int selectedPosition = -1;
    /**
     * Passed unchanged into each card's setData.
     */
    public int defaultImageRes = -1;

    public MemberCardListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        // Inflated with no parent; it becomes this view's child through addView below.
        View memberCardListView = LayoutInflater.from(context).inflate(R.layout.view_member_card_list, null, false);

        // Id of the required child view currently being looked up, reported if it is missing.
        int missingId = R.id.ivSep;
        ImageView ivSep = (ImageView) ViewBindings.findChildViewById(memberCardListView, R.id.ivSep);
        if (ivSep != null) {
            missingId = R.id.rlRoot;
            RelativeLayout rlRoot = (RelativeLayout) ViewBindings.findChildViewById(memberCardListView, R.id.rlRoot);
            if (rlRoot != null) {
                missingId = R.id.rvContent;
                RecyclerView rvContent = (RecyclerView) ViewBindings.findChildViewById(memberCardListView, R.id.rvContent);
                if (rvContent != null) {
                    missingId = R.id.tvContentTitle;
                    TextView tvContentTitle = (TextView) ViewBindings.findChildViewById(memberCardListView, R.id.tvContentTitle);
                    if (tvContentTitle != null) {
                        missingId = R.id.tvMore;
                        TextView tvMore = (TextView) ViewBindings.findChildViewById(memberCardListView, R.id.tvMore);
                        if (tvMore != null) {
                            binding = ViewMemberCardListBinding.bind(memberCardListView);
                            addView(binding.getRoot());

                            ((TextView) binding.tvMore).setOnClickListener(v -> {
                                if (moreClickListener != null) {
                                    moreClickListener.onMoreClick(v, MemberCardListView.this);
                                }
                            });

                            adapter = new CardAdapter();
                            ((RecyclerView) binding.rvContent).setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                            ((RecyclerView) binding.rvContent).setHasFixedSize(true);
                            ((RecyclerView) binding.rvContent).setAdapter(adapter);
                            ((RecyclerView) binding.rvContent).addItemDecoration(new SpacingDecoration());
                            return;
                        }
                    }
                }
            }
        }
        String resourceName = memberCardListView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public interface CardClickListener {
        void onClick(View v, MemberCardListView cardListView, int index);
        void onSubscribeClick(View v, int index);
    }
    public interface MoreClickListener {
        void onMoreClick(View v, MemberCardListView cardListView);
    }

    /**
     * Returns the size of the list that matches cardType. It returns 0 when that list is null or
     * when cardType is neither 1 nor 2. For example, cardType 2 with a null channelList gives 0,
     * so the row shows no cards.
     */
    private int getCardCount() {
        if (cardType == 2) {
            if (channelList != null) {
                return channelList.size();
            }
            return 0;
        }

        if (cardType == 1) {
            if (cardList != null) {
                return cardList.size();
            }
        }
        return 0;
    }

    /**
     * The cast assumes the item view is a SmallVideoCardView, which onCreateViewHolder supplies
     * for view type 1.
     */
    public final class CardViewHolder extends RecyclerView.ViewHolder {
        public SmallVideoCardView cardView = null;

        public CardViewHolder(View itemView) {
            super(itemView);
            cardView = (SmallVideoCardView) itemView;

        }
    }
    /**
     * The cast assumes the item view is a SmallChannelCardView, made for view type 2.
     */
    public final class ChannelViewHolder extends RecyclerView.ViewHolder {
        public SmallChannelCardView channelView = null;

        public ChannelViewHolder(View itemView) {
            super(itemView);
            channelView = (SmallChannelCardView) itemView;
        }
    }
    public final class CardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final MemberCardListView listView = MemberCardListView.this;

        @Override
        public final int getItemViewType(int position) {
            // Every position reports the same type, so one list never mixes video and channel
            // cards.
            return cardType;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case 1:
                    return new MemberCardListView.CardViewHolder(new SmallVideoCardView(context));
                case 2:
                    return new MemberCardListView.ChannelViewHolder(new SmallChannelCardView(context));
            }
            return null;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Picks the binding branch from the holder's view type, and each branch casts the holder
            // to the class made for that type.
            switch (holder.getItemViewType()) {
                case 1:
                    // getItemCount returned cardList's size for this type, so cardList is non-null
                    // whenever a position is bound here.
                    MemberCardListView.CardViewHolder cardHolder = (MemberCardListView.CardViewHolder) holder;
                    MediaItem card = cardList.getItem(position);
                    String videoName = card.getName();
                    String speaker = card.getSpeaker();
                    String guest = card.getGuest();

                    // Speaker and guest are shown together, separated by "/".
                    String speakerGuest = "";
                    // Speaker "A" with guest "B" gives "A/B". A guest alone gives "B", and when
                    // both are empty the text stays "".
                    if (!TextUtils.isEmpty(speaker)) {
                        speakerGuest = speakerGuest + speaker;
                    }
                    if (!TextUtils.isEmpty(guest)) {
                        speakerGuest = (!TextUtils.isEmpty(speakerGuest) ? speakerGuest + "/" : speakerGuest) + guest;
                    }

                    cardHolder.cardView.setData(
                            position,
                            videoName,
                            speakerGuest,
                            card.getProgramName(),
                            card.getImg(),
                            card.getLength(),
                            card.getPlaytime(), false,
                            defaultImageRes,
                            new ViewCallbacks(this, 0));

                    break;
                case 2:
                    MemberCardListView.ChannelViewHolder channelHolder = (MemberCardListView.ChannelViewHolder) holder;
                    // channelList is non-null here for the same reason as cardList above.
                    Content channel = channelList.getItem(position);
                    SmallChannelCardView channelView = channelHolder.channelView;
                    String channelName = channel.getName();
                    String channelDescription = channel.getDescription();
                    String channelImageUrl = channel.getImageUrl();

                    // The callback receives a position from the card and forwards it with the card
                    // view to onSubscribeClick, if a listener is set.
                    channelView.setData(position, channelName, channelDescription, channelImageUrl, true, defaultImageRes, bPosition -> {
                        if (cardClickListener != null) {
                            cardClickListener.onSubscribeClick(channelView, bPosition);
                        }
                    });
                    break;
            }
        }

        @Override
        public final int getItemCount() {
            // The count comes from getCardCount, so it follows changes to cardType and the lists
            // once the adapter is notified.
            return countCards(MemberCardListView.this);
        }
    }
    /**
     * Static helper that reads the private getCardCount for the adapter and the decoration.
     */
    public static int countCards(MemberCardListView objClass) {
        return objClass.getCardCount();
    }

    /**
     * Puts padding to the right of every card except the last, so the row never ends with trailing
     * space.
     */
    public final class SpacingDecoration extends RecyclerView.ItemDecoration {
        public int padding = getResources().getDimensionPixelOffset(R.dimen.padding_8dp);

        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // RecyclerView.NO_POSITION (-1) is returned for a view with no adapter position; the
            // check below skips it.
            int pos = parent.getChildAdapterPosition(view);

            int maxCount = countCards(MemberCardListView.this);

            // With 5 cards, positions 0 to 3 get padding and position 4 does not. With 0 cards
            // every position meets pos >= -1, so none gets padding.
            if (pos < 0 ||
                    pos >= maxCount - 1)
            {
                return;
            }
            outRect.set(0, 0, padding, 0);
        }
    }

    /**
     * A null or empty title shows as "". A full rebind follows, because the list and cardType
     * fields are changed directly and the adapter gets no other notice.
     */
    public final void updateTitle() {
        ((TextView) binding.tvContentTitle).setText(TextUtils.isEmpty(title)? "" : title);
        adapter.notifyDataSetChanged();
    }
}
