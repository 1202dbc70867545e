/*
 * Shows a titled home-screen section with a horizontal RecyclerView of cards. cardType decides
 * which data list is read, which card view is created, how cards are spaced and how the section is
 * styled. A bind method stores type, title, data, click listener and fallback image, then calls
 * refreshSection, which makes the section visible, styles it for the type and reloads the adapter.
 * CardListAdapter reports cardType as the view type of every position and counts items through
 * dataCount. Card taps go to the video or program listener, or, for speakers, through navigator
 * cast to HomeCardListener to reach its fragment.
 */
package com.midero.goodtv.ui.home.home.subview;

import com.midero.goodtv.databinding.ViewHomeCardListBinding;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ChannelCollection;
import app.api.ChannelList;
import app.api.Episode;
import app.api.EpisodeInfo;
import app.api.NodeList;
import app.api.ProgramNodeList;
import app.api.Speaker;
import app.api.SpeakerArray;
import app.common.ImageLoader;
import app.goodtv.tv.R;

import com.midero.goodtv.ui.common.cardview.ProgramCardView;
import com.midero.goodtv.ui.common.cardview.SmallChannelHomeCardView;
import com.midero.goodtv.ui.common.cardview.SmallVideoHomeCardView;
import com.midero.goodtv.ui.common.cardview.SpeakerCardView;
import com.midero.goodtv.ui.common.cardview.TopRankCardView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.common.RecyclerViewAtViewPager2;
import com.midero.goodtv.ui.home.home.HomeFragment;
import com.midero.goodtv.ui.search.speaker.SpeakerSearchFragment;
import com.midero.goodtv.ui.search.speaker.result.SpeakerResultFragment;

import home.callbacks.HomeCardListener;

import androidx.viewbinding.ViewBindings;

/**
 * 用於首頁顯示橫向捲動表, 上面有title, 下面是水平捲動列表
 */
public class HomeCardListView extends RelativeLayout implements View.OnClickListener {

    /**
     * Set in initViews; non-null once construction succeeds, because initViews throws when a
     * required view is missing.
     */
    public ViewHomeCardListBinding binding = null;
    /**
     * Every position reports this as its view type, so the whole list shows one kind of card.
     * Change it only together with the matching data field, then call refreshSection.
     */
    public int cardType = 1;
    /**
     * Null or empty is shown as an empty title.
     */
    public String title = null;
    // card
    // 1 小kv
    // 2 小頻道
    // 3 排行版
    // 4 speaker
    // 5 小kv (json)

    public OnVideoItemClickListener videoListener = null;
    /**
     * Shared by program cards (2) and rank cards (3).
     */
    public OnProgramItemClickListener programListener = null;

    // 暫時用不到
    public interface CardListListener {

    }

    public CardListListener listListener = null;

    /**
     * Has no members. onClick and speaker cards cast it to HomeCardListener, so anything assigned
     * here must be one, or the cast throws ClassCastException.
     */
    public interface CardNavigator {

    }

    public CardNavigator navigator = null;

    public interface CardActionListener {

    }

    public CardActionListener actionListener = null;

    /**
     * Stores context before initViews, which inflates with it. The context field's null
     * initializer runs before this body, so it does not undo the assignment.
     */
    public HomeCardListView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public HomeCardListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    /**
     * Checks llRoot, rvContent, tvContentTitle and tvMore in that order and throws an exception
     * naming the first one missing. On success, the section starts hidden until refreshSection
     * runs, tvMore reports clicks to onClick, and the list gets a horizontal layout manager, the
     * adapter and the spacing decoration.
     */
    public final void initViews() {
        View qView = LayoutInflater.from(context).inflate(R.layout.view_home_card_list, null, false);
        // the id of the first child view that cannot be found is reported
        int missingId = R.id.llRoot;
        LinearLayout llRoot = (LinearLayout) ViewBindings.findChildViewById(qView, R.id.llRoot);
        if (llRoot != null) {
            missingId = R.id.rvContent;
            RecyclerViewAtViewPager2 rvContent = (RecyclerViewAtViewPager2) ViewBindings.findChildViewById(qView, R.id.rvContent);
            if (rvContent != null) {
                missingId = R.id.tvContentTitle;
                TextView tvContentTitle = (TextView) ViewBindings.findChildViewById(qView, R.id.tvContentTitle);
                if (tvContentTitle != null) {
                    missingId = R.id.tvMore;
                    TextView tvMore = (TextView) ViewBindings.findChildViewById(qView, R.id.tvMore);
                    if (tvMore != null) {
                        this.binding = ViewHomeCardListBinding.bind(qView);
                        this.addView(binding.getRoot());

                        ((LinearLayout) binding.llRoot).setVisibility(View.GONE);

                        ((TextView) binding.tvMore).setOnClickListener(this);

                        // The adapter field's null initializer has already run, so this value is
                        // kept; refreshSection and the list both rely on it.
                        adapter = new CardListAdapter();
                        ((RecyclerViewAtViewPager2) binding.rvContent).setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                        ((RecyclerViewAtViewPager2) binding.rvContent).setHasFixedSize(true);
                        ((RecyclerViewAtViewPager2) binding.rvContent).setAdapter(adapter);
                        ((RecyclerViewAtViewPager2) binding.rvContent).addItemDecoration(new CardSpacingDecoration());
                        return;
                    }
                }
            }
        }
        String resourceName = qView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Only the speaker section (type 4) reacts, and only to tvMore: with a navigator set, it asks
     * the navigator's fragment to add SpeakerSearchFragment by class name. All other clicks do
     * nothing.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (cardType == 4) {
            switch (viewId) {
                case R.id.tvMore:
                    if (navigator != null) {
                        BaseFragment frag = ((HomeCardListener) navigator).fragment;
                        String fragCls = SpeakerSearchFragment.class.getName();
                        int zeroValue = HomeFragment.zeroValue;
                        frag.addFragmentByClassName(fragCls);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Set by both constructors before initViews; used for inflating, creating card views and
     * reading dimensions.
     */
    public Context context = null;

    /**
     * Only the field that matches cardType is read; each field is indexed directly by adapter
     * position.
     */
    public ProgramNodeList videoData = null;
    public ChannelCollection programData = null;
    public SpeakerArray speakerData = null;
    public ChannelList rankData = null;
    public NodeList jsonData = null;

    /**
     * Returns the size of the list that cardType selects. A null list, or a null programNodes for
     * type 5, counts as zero, and any type outside 1 to 5 gives zero.
     */
    private int dataCount() {
        int count = 0;
        if (cardType == 1) {
            count = videoData != null ? videoData.size() : 0;
        } else if (cardType == 2) {
            count = programData != null ? programData.size() : 0;
        } else if (cardType == 3) {
            count = rankData != null ? rankData.size() : 0;
        } else if (cardType == 4) {
            count = speakerData != null ? speakerData.size() : 0;
        } else if (cardType == 5) {
            count = jsonData != null && jsonData.programNodes != null ? jsonData.programNodes.length() : 0;
        }
        return count;
    }

    // 2 小頻道
    public final class ProgramCardViewHolder extends RecyclerView.ViewHolder {

        public SmallChannelHomeCardView binding = null;

        /**
         * The card view is the item view itself, so it is cast directly; onCreateViewHolder passes
         * a SmallChannelHomeCardView for type 2.
         */
        public ProgramCardViewHolder(@NonNull View itemView) {
            super(itemView);
            this.binding = (SmallChannelHomeCardView) itemView;
        }

    }

    // 3 排行版
    public final class RankCardViewHolder extends RecyclerView.ViewHolder {

        public TopRankCardView binding = null;

        public RankCardViewHolder(@NonNull View itemView) {
            super(itemView);
            this.binding = (TopRankCardView) itemView;
        }

    }

    // 4 speaker
    public final class SpeakerCardViewHolder extends RecyclerView.ViewHolder {

        public SpeakerCardView binding = null;

        public SpeakerCardViewHolder(@NonNull View itemView) {
            super(itemView);
            this.binding = (SpeakerCardView) itemView;
        }

    }

    // 1 小kv
    public final class VideoCardViewHolder extends RecyclerView.ViewHolder {

        public SmallVideoHomeCardView binding = null;

        public VideoCardViewHolder(@NonNull View itemView) {
            super(itemView);
            this.binding = (SmallVideoHomeCardView) itemView;
        }

    }

    // 5 小kv (json)
    public final class TextImageCardViewHolder extends RecyclerView.ViewHolder {
        public ProgramCardView binding = null;

        public TextImageCardViewHolder(@NonNull View itemView) {
            super(itemView);
            this.binding = (ProgramCardView) itemView;
        }

    }

    /**
     * Uses the enclosing view's cardType, data fields, listeners and defaultImage, so it shows
     * whatever section was bound last.
     */
    public final class CardListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // viewType : 1 小kv, 2 小頻道, 3 排行版, 4 speaker
            switch (viewType) {
                case 1:
                    SmallVideoHomeCardView smallKv =
                        new SmallVideoHomeCardView(context);
                    VideoCardViewHolder smallKvViewHolder = new VideoCardViewHolder(smallKv);
                    return smallKvViewHolder;
                case 2:
                    SmallChannelHomeCardView smallChannel =
                        new SmallChannelHomeCardView(context);
                    ProgramCardViewHolder smallChannelViewHolder = new ProgramCardViewHolder(smallChannel);
                    return smallChannelViewHolder;
                case 3:
                    // Rank cards are half the screen width after two 16dp spacings: on a 1080 px
                    // screen with 48 px spacing, (1080 - 96) / 2 = 492 px per card.
                    int spacing = getResources().getDimensionPixelSize(R.dimen.padding_16dp);
                    int width = (getResources().getDisplayMetrics().widthPixels - spacing * 2) / 2;
                    TopRankCardView rank = new TopRankCardView(context);
                    rank.setWidth(width);
                    RankCardViewHolder rankViewHolder = new RankCardViewHolder(rank);
                    return rankViewHolder;
                case 4:
                    SpeakerCardView speaker = new SpeakerCardView(context);
                    SpeakerCardViewHolder speakerViewHolder = new SpeakerCardViewHolder(speaker);
                    return speakerViewHolder;
                case 5:
                    ProgramCardView textImage = new ProgramCardView(context);
                    TextImageCardViewHolder textImageViewHolder = new TextImageCardViewHolder(textImage);
                    return textImageViewHolder;
                // Only types 1 to 5 get a holder, so cardType must stay within that range.
                default:
                    break;
            }
            return null;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            switch (holder.getItemViewType()) {
                case 1:
                    final VideoCardViewHolder smallKvViewHolder = (VideoCardViewHolder) holder;
                    EpisodeInfo smallKvData = videoData.getProgramNode(position);
                    String smallKvName = smallKvData.getEpisodeNameVod();
                    String smallKvHost = smallKvData.getHostNames();
                    String smallKvChannelName = smallKvData.getProgramName();
                    String smallKvImg = smallKvData.getImgHorizontal();
                    String smallKvLength = smallKvData.getEpisodeLength();
                    double smallKvLength2 = smallKvData.getPlaytime();
                    boolean smallKvShowPlayed = true;

                    smallKvViewHolder.binding.bind(position, smallKvName, smallKvHost, smallKvChannelName, smallKvImg, smallKvLength, smallKvLength2, smallKvShowPlayed,
                        defaultImage, pos -> {
                            // callback
                            if (videoListener != null) {
                                // The card reports its position back, so the node is read again
                                // from videoData at click time.
                                videoListener.onVideoItemClick(videoData.getProgramNode(pos));
                            }
                        }
                    );
                    break;
                case 2:
                    final ProgramCardViewHolder smallChannelViewHolder = (ProgramCardViewHolder) holder;
                    Episode smallChannelData = programData.getChannel(position);
                    String smallChannelTitle = smallChannelData.getTitle();
                    String smallChannelSubTitle = smallChannelData.getDescription();
                    String smallChannelImage2 = smallChannelData.getImgHorizontal();
                    // Falls back to getImage when the horizontal image is null or empty.
                    String smallChannelImage = TextUtils.isEmpty(smallChannelImage2) ? smallChannelData.getImage() : smallChannelImage2;
                    int smallChannelDefaultImg = defaultImage;

                    smallChannelViewHolder.binding.setData(position, smallChannelTitle, smallChannelSubTitle, smallChannelImage, true, smallChannelDefaultImg,
                        pos -> {
                            // callback
                            if (programListener != null)
                                programListener.onProgramItemClick(programData.getChannel(pos));
                        }
                    );

                    break;
                case 3:
                    final RankCardViewHolder rankViewHolder = (RankCardViewHolder) holder;
                    // This local name shadows the rankData field, so the field is reached through
                    // HomeCardListView.this.
                    Episode rankData = HomeCardListView.this.rankData.getChannel(position);
                    TopRankCardView rankCard = rankViewHolder.binding;
                    String rankTitle = rankData.getTitle();
                    String rankSubTitle = rankData.getEpisodeNameVod();
                    String rankImg = rankData.getImage();
                    int rankDefaultImg = defaultImage;

                    // bind sets the rank icon (first ten rows), the texts and the image.
                    rankCard.bind(position, rankTitle, rankSubTitle, rankImg, rankDefaultImg, pos -> {
                        // callback
                        if (programListener != null)
                            programListener.onProgramItemClick(HomeCardListView.this.rankData.getChannel(pos));
                    });
                    break;
                case 4:
                    SpeakerCardViewHolder speakerViewHolder = (SpeakerCardViewHolder) holder;
                    Speaker speakerInfo = speakerData.get(position);
                    SpeakerCardView speakerCard = speakerViewHolder.binding;
                    String name = speakerInfo.getName();
                    String image = speakerInfo.getImg();
                    // Tapping a speaker adds SpeakerResultFragment for that speaker through the
                    // navigator's fragment; without a navigator, nothing happens.
                    speakerCard.bind(position, name, image, pos -> {
                        // a speaker card opens that speaker's results
                        if (navigator != null)
                            ((HomeCardListener) navigator).fragment.addFragmentToContainer(SpeakerResultFragment.newInstance(speakerData.get(pos)));
                    });
                    break;
                case 5:
                    TextImageCardViewHolder textImageViewHolder = (TextImageCardViewHolder) holder;
                    EpisodeInfo store = jsonData.getProgramNode(position);
                    ProgramCardView textImageCard = textImageViewHolder.binding;
                    // The type 5 card gets the node's name and its vertical image.
                    String key = store.getName();
                    String value = store.getImgVertical();
                    int defaultImg = defaultImage;

                    textImageCard.setData(position, key, value, defaultImg, pos -> {
                        // callback
                        if (videoListener != null)
                            videoListener.onVideoItemClick(jsonData.getProgramNode(pos));
                    });
                default:
                    break;
            }
        }

        @Override
        public int getItemCount() {
            // Tied to dataCount, so the count follows whichever list cardType selects.
            return dataCount();
        }

        @Override
        public int getItemViewType(int position) {
            // The position is ignored; the view type is the same for every item.
            return cardType;
        }

    }

    public CardListAdapter adapter = null;

    /**
     * Spacing values are read from resources once, when initViews creates the decoration.
     */
    public final class CardSpacingDecoration extends RecyclerView.ItemDecoration {

        public int defaultSpacing = getResources().getDimensionPixelOffset(R.dimen.padding_8dp);
        public int verticalSpacing = getResources().getDimensionPixelOffset(R.dimen.padding_10dp);
        public int speakerSpacing = getResources().getDimensionPixelOffset(R.dimen.padding_24dp);

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                   @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int index = parent.getChildAdapterPosition(view);
            int itemCount = dataCount();
            // Views without an adapter position (-1 while being removed) or beyond the current
            // data get no offsets.
            if (index < 0 || index > itemCount - 1) return;

            // Speaker cards get 10dp above and below and 24dp to the right; all other types get
            // only 8dp to the right.
            outRect.top = cardType == 4 ? verticalSpacing : 0;
            outRect.bottom = cardType == 4 ? verticalSpacing : 0;
            outRect.left = 0;
            outRect.right = cardType == 4 ? speakerSpacing : defaultSpacing;
        }
    }

    /**
     * Switches the section to small video cards. For example, a null title with 6 nodes gives a
     * section with an empty title and 6 cards, and each tap reports that card's EpisodeInfo to
     * listener.
     */
    public void bindVideoSection(String value, ProgramNodeList data, OnVideoItemClickListener listener) {
        this.cardType = 1;
        this.title = value; // 可能為空值
        this.defaultImage = R.drawable.default_image_video;
        this.videoData = data;
        this.videoListener = listener;

        refreshSection();
    }

    /**
     * Works like bindVideoSection but for program cards; taps report the Episode taken from
     * programData.
     */
    public void bindProgramSection(String value, ChannelCollection data, OnProgramItemClickListener listener) {
        this.cardType = 2;
        this.title = value; // 可能為空值
        this.defaultImage = R.drawable.default_image_video;
        this.programData = data;
        this.programListener = listener;

        refreshSection();
    }

    /**
     * Needs binding and adapter from initViews. It shows the section and hides tvMore unless the
     * type is 4, then styles by type: rank (3) and speaker (4) get 20dp vertical padding and their
     * own background and title icon, and the other types get 10dp padding.
     */
    public void refreshSection() {
        // set card data to views, then refresh
        ((TextView) binding.tvContentTitle).setText(TextUtils.isEmpty(title) ? "" : title);
        ((LinearLayout) binding.llRoot).setVisibility(View.VISIBLE);
        ((TextView) binding.tvMore).setVisibility(View.GONE);
        if (cardType == 3) {
            int padding = context.getResources().getDimensionPixelSize(R.dimen.padding_20dp);
            ((LinearLayout) binding.llRoot).setPadding(0, padding, 0, padding);
            ((LinearLayout) binding.llRoot).setBackgroundResource(R.color.home_top_rank_section_bg_color);
            ((TextView) binding.tvContentTitle).setTextColor(getResources().getColorStateList(R.color.base_black_text_color, null));
            ((TextView) binding.tvContentTitle).setCompoundDrawablesWithIntrinsicBounds(R.drawable.home_content_strike, 0, 0, 0);
        } else if (cardType == 4) {
            int padding = context.getResources().getDimensionPixelSize(R.dimen.padding_20dp);
            ((LinearLayout) binding.llRoot).setPadding(0, padding, 0, padding);
            ((LinearLayout) binding.llRoot).setBackgroundResource(R.color.home_speaker_section_bg_color);
            ((TextView) binding.tvContentTitle).setTextColor(getResources().getColor(R.color.white, null));
            ((TextView) binding.tvContentTitle).setCompoundDrawablesWithIntrinsicBounds(R.drawable.home_speaker_content_strike, 0, 0, 0);

            ((TextView) binding.tvMore).setVisibility(View.VISIBLE);
            ((TextView) binding.tvMore).setTextColor(getResources().getColor(R.color.home_speaker_more_text_color, null));
            ((TextView) binding.tvMore).setText(R.string.home_recommend_speaker_more);
        } else {
            int padding = context.getResources().getDimensionPixelSize(R.dimen.padding_10dp);
            ((LinearLayout) binding.llRoot).setPadding(0, padding, 0, padding);
            ((TextView) binding.tvContentTitle).setTextColor(getResources().getColorStateList(R.color.base_black_text_color, null));
            ((TextView) binding.tvContentTitle).setCompoundDrawablesWithIntrinsicBounds(R.drawable.home_content_strike, 0, 0, 0);
        }
        // Reloads the whole list, because the type and the data may both have changed.
        adapter.notifyDataSetChanged();
    }

    /**
     * Receives EpisodeInfo from small video cards (1) and type 5 cards.
     */
    public interface OnVideoItemClickListener {

        void onVideoItemClick(EpisodeInfo ep);

    }

    /**
     * Receives an Episode from program cards (2) and rank cards (3).
     */
    public interface OnProgramItemClickListener {
        void onProgramItemClick(Episode ep);
    }

    /**
     * Stays -1 until a bind method sets it; both shown bind methods use default_image_video. Card
     * types 1, 2, 3 and 5 pass it as their fallback image.
     */
    public int defaultImage = -1;

}
