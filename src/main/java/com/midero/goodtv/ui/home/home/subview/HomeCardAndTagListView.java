/*
 * Renders a titled home-page section with a horizontal row of video or channel cards and an
 * optional horizontal row of selectable tags. Callers fill it through setVideoData or
 * setChannelData, which store the content type, style, list and listener in fields and then call
 * refreshUi. setTagList fills the tag row separately. Both inner adapters read those shared fields
 * directly at bind time, so the list and contentType must be set before any refresh. Card and tag
 * taps are routed back through whichever listener the data calls stored.
 */
package com.midero.goodtv.ui.home.home.subview;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midero.goodtv.R;
import com.midero.goodtv.databinding.ViewHomeCardAndTagListBinding;
import com.midero.goodtv.dataobj.ChannelRespInfo;
import com.midero.goodtv.dataobj.ChannelRespInfoList;
import com.midero.goodtv.dataobj.IDName;
import com.midero.goodtv.dataobj.VideoRespInfo;
import com.midero.goodtv.dataobj.VideoRespInfoList;
import com.midero.goodtv.ui.common.cardview.SmallChannelHomeCardView;
import com.midero.goodtv.ui.common.cardview.SmallVideoHomeCardView;
import com.midero.goodtv.ui.common.tagview.CustomTagView;

import java.util.ArrayList;

public class HomeCardAndTagListView extends RelativeLayout implements View.OnClickListener {

    /**
     * Receives a video section's events: the more link, a tapped card with its index and data, and
     * a tapped tag.
     */
    public interface HomeCardAndTagVideoViewListener {

        public void onMoreClick();

        public void onVideoItemClick(int position, VideoRespInfo info);

        public void onTagSelected(int position, String tag);
    }

    /**
     * Channel counterpart without a more callback; onClick reports the more link only when
     * contentType is video.
     */
    public interface HomeCardAndTagChannelViewListener {
        public void onChannelItemClick(int position, ChannelRespInfo info);

        public void onTagSelected(int position, String tag);
    }

    /**
     * The content type doubles as the RecyclerView view type, so CardListAdapter builds one card
     * class per section.
     */
    public static final int CONTENT_TYPE_VIDEO = 1;

    public static final int CONTENT_TYPE_CHANNEL = 2;

    public Context context;

    public ViewHomeCardAndTagListBinding binding = null;

    public HomeCardAndTagVideoViewListener videoListener = null;

    public HomeCardAndTagChannelViewListener channelListener = null;

    public CardListAdapter cardAdapter = null;

    public TagListAdapter tagAdapter = null;

    public int contentType = CONTENT_TYPE_VIDEO;

    /**
     * Only styles 8 and 9 get their own padding and colors in refreshUi. Style 9 is the default,
     * and it also adds a "#" prefix to tag names.
     */
    public int style = 9;

    public String title = null;

    public VideoRespInfoList videoList = null;

    public ChannelRespInfoList channelList = null;

    /**
     * Forwarded unchanged, together with showMore, to every card's bind or setData.
     */
    public int itemLimit = -1;

    public ArrayList<IDName> tagList = null;

    public boolean showMore = true;

    public HomeCardAndTagListView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public HomeCardAndTagListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public HomeCardAndTagListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    public final void initViews() {
        binding = ViewHomeCardAndTagListBinding.inflate(LayoutInflater.from(context));
        addView(binding.getRoot());

        // Everything starts hidden until refreshUi or setTagList shows it, so a section that was
        // never filled takes no space.
        binding.llRoot.setVisibility(View.GONE);
        binding.rvTag.setVisibility(View.GONE);
        binding.rvContent.setVisibility(View.GONE);

        cardAdapter = new CardListAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        binding.rvContent.setLayoutManager(linearLayoutManager);
        // Both rows scroll horizontally and use the same spacing dimension for their decoration.
        binding.rvContent.setHasFixedSize(true);
        binding.rvContent.setAdapter(cardAdapter);
        binding.rvContent.addItemDecoration(new SpacingItemDecoration(getResources().getDimensionPixelOffset(R.dimen.o6)));

        tagAdapter = new TagListAdapter();
        LinearLayoutManager tagLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        binding.rvTag.setLayoutManager(tagLayoutManager);
        binding.rvTag.setHasFixedSize(true);
        binding.rvTag.setAdapter(tagAdapter);
        binding.rvTag.addItemDecoration(new SpacingItemDecoration(getResources().getDimensionPixelOffset(R.dimen.o6)));

        // This view is the click listener only for the more text, so onClick receives clicks from
        // it alone.
        binding.tvMore.setOnClickListener(this);

    }

    /**
     * Overwrites the shared configuration in channel mode and redraws at once. The earlier video
     * list and video listener are not cleared.
     */
    public void setChannelData(int style, String title, boolean showMore, int itemLimit, ChannelRespInfoList channelList, HomeCardAndTagChannelViewListener listener) {
        this.contentType = CONTENT_TYPE_CHANNEL;
        this.style = style;
        this.title = title;
        this.showMore = showMore;
        this.itemLimit = itemLimit;
        this.channelList = channelList;
        this.channelListener = listener;
        refreshUi();
    }

    public void setVideoData(int style, String title, boolean showMore, int itemLimit, VideoRespInfoList videoList, HomeCardAndTagVideoViewListener listener) {
        this.contentType = CONTENT_TYPE_VIDEO;
        this.style = style;
        this.title = title;
        this.showMore = showMore;
        this.itemLimit = itemLimit;
        this.videoList = videoList;
        this.videoListener = listener;
        refreshUi();
    }

    /**
     * Shows the section and its card row, applies style-specific padding and colors, and rebinds
     * every card. The tag row's visibility is left to setTagList. For a style other than 8 or 9,
     * padding and title color keep their previous values.
     */
    public void refreshUi() {
        binding.tvContentTitle.setText(TextUtils.isEmpty(title) ? "" : title);
        binding.llRoot.setVisibility(View.VISIBLE);
        binding.rvContent.setVisibility(View.VISIBLE);

        int paddingTB = 0;

        // Hidden first so that, of the handled styles, only style 9 shows the more link.
        binding.tvMore.setVisibility(View.GONE);
        if (style == 8) {
            paddingTB = context.getResources().getDimensionPixelSize(R.dimen.S1);
            binding.llRoot.setPadding(0, paddingTB, 0, paddingTB);
            binding.tvContentTitle.setTextColor(context.getResources().getColor(R.color.N6, null));
        }
        else if (style == 9) {
            paddingTB = context.getResources().getDimensionPixelSize(R.dimen.K);
            binding.tvMore.setVisibility(View.VISIBLE);
            binding.tvMore.setText(R.string.s1);
            binding.tvMore.setTextColor(context.getResources().getColorStateList(R.color.s1, null));
            binding.llRoot.setPadding(0, paddingTB, 0, paddingTB);
            binding.tvContentTitle.setTextColor(context.getResources().getColorStateList(R.color.J, null));
        }

        // A full rebind is used because the list, and even the view type through contentType, may
        // have changed since the last refresh.
        cardAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (contentType == CONTENT_TYPE_VIDEO) {

            // Only a video section with a listener reacts to the more click. A channel section
            // ignores it.
            if (id == R.id.H7) {
                if (videoListener != null) {
                    videoListener.onMoreClick();
                }

            }
        }

    }

    public void setTitle(String title) {
        this.title = title;
        binding.tvContentTitle.setText(TextUtils.isEmpty(title) ? "" : this.title);
    }

    /**
     * Counts cards from whichever list matches contentType. A null list or an unknown type gives
     * 0, which leaves the row empty. The adapter's item count reads this count.
     */
    private int getCardCount() {

        int size = 0;
        if (contentType == CONTENT_TYPE_VIDEO) {
            return videoList != null ? videoList.getItemCount() : size;
        }
        else if (contentType == CONTENT_TYPE_CHANNEL) {
            return channelList != null ? channelList.getItemCount() : size;
        }
        return size;
    }

    public void setTagList(ArrayList<IDName> tagList) {
        this.tagList = tagList;

        binding.llRoot.setVisibility(View.VISIBLE);

        binding.rvTag.setVisibility(View.VISIBLE);

        // Defaults to the first tag when none is selected, and the first selected tag wins if
        // several are: with flags set at indexes 2 and 4, the result is 2. tagList must be
        // non-null, since size() is called on it.
        int selectedIndex = 0;
        for (int i = 0; i < this.tagList.size(); i++) {
            if (this.tagList.get(i).isSelected()) {
                selectedIndex = i;
                break;
            }
        }

        tagAdapter.notifyDataSetChanged();

        // The index is handed to the tag row only after the adapter has been notified of the new
        // list.
        binding.rvTag.smoothScrollToPosition(selectedIndex);
    }

    public class CardListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Every item in a section has the same view type, so one card class serves the whole
            // row.
            if (viewType == CONTENT_TYPE_VIDEO) {
                return new VideoViewHolder(new SmallVideoHomeCardView(context));
            }
            else if (viewType == CONTENT_TYPE_CHANNEL) {
                return new ChannelViewHolder(new SmallChannelHomeCardView(context));
            }
            return null;
        }

        @Override
        public int getItemViewType(int position) {
            return contentType;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            int viewType = holder.getItemViewType();
            if (viewType == CONTENT_TYPE_VIDEO) {
                VideoViewHolder vw = (VideoViewHolder) holder;
                // position is always below getCardCount(), which reads this same list, so the
                // lookup stays in range.
                VideoRespInfo info = videoList.getVideoInfoByIndex(position);
                // The card reports its index back through the lambda, and onVideoClick looks the
                // item up again by that index instead of capturing info.
                vw.videoCard.bind(
                        position,
                        info.getEpisodeName(),
                        info.getCellSubTitle(),
                        info.getProgramName(),
                        info.getImageURL(),
                        info.getEpisodeLength(),
                        info.getPlaytime(),
                        showMore,
                        itemLimit,
                        clickedIndex -> onVideoClick(clickedIndex));
            }
            else if (viewType == CONTENT_TYPE_CHANNEL) {
                ChannelViewHolder vw = (ChannelViewHolder) holder;
                ChannelRespInfo info = channelList.getChannelInfoByIndex(position);
                String imageUrl = info.getImageHorizontalURL();
                // Channels prefer the horizontal image and fall back to the general image URL when
                // the horizontal one is null or empty.
                imageUrl = TextUtils.isEmpty(imageUrl) ? info.getImageURL() : imageUrl;
                vw.channelCard.setData(
                        position,
                        info.getName(),
                        info.getDescription(),
                        imageUrl,
                        showMore,
                        itemLimit,
                        clickedIndex -> onChannelClick(clickedIndex));
            }
        }

        @Override
        public int getItemCount() {
            return getCardCount();
        }

        /**
         * Resolves the item at tap time from the current videoList, so a list replaced after
         * binding yields its own item at that index.
         */
        private void onVideoClick(int position) {
            if (videoListener != null) {
                VideoRespInfo info = videoList.getVideoInfoByIndex(position);
                videoListener.onVideoItemClick(position, info);
            }
        }

        public final void onChannelClick(int position) {
            if (channelListener != null) {
                ChannelRespInfo info = channelList.getChannelInfoByIndex(position);
                channelListener.onChannelItemClick(position, info);
            }
        }

    }

    /**
     * Adds spacing to the right of every item except the last, so gaps appear only between items
     * and not after the row. The count comes from the row's own adapter state.
     */
    public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

        public int spacing;

        public SpacingItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

            int position = parent.getChildAdapterPosition(view);
            int size = state.getItemCount();
            int lastItemIdx = size - 1;
            // Example: with 3 cards, lastItemIdx is 2, so positions 0 and 1 get a right offset of
            // spacing and position 2 does not. A negative position also leaves the rect unchanged.
            if (position >= 0 && position < lastItemIdx) {
                outRect.top = 0;
                outRect.bottom = 0;
                outRect.left = 0;
                outRect.right = spacing;
            }
        }

    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {

        public SmallVideoHomeCardView videoCard = null;

        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            // The cast holds because onCreateViewHolder builds this holder only around a
            // SmallVideoHomeCardView.
            videoCard = (SmallVideoHomeCardView) itemView;
        }
    }

    public class ChannelViewHolder extends RecyclerView.ViewHolder {

        public SmallChannelHomeCardView channelCard = null;

        public ChannelViewHolder(@NonNull View itemView) {
            super(itemView);
            channelCard = (SmallChannelHomeCardView) itemView;
        }
    }

    public class TagViewHolder extends RecyclerView.ViewHolder {

        public CustomTagView tagView = null;

        public TagViewHolder(@NonNull View itemView) {
            super(itemView);
            tagView = (CustomTagView) itemView;
        }

    }

    public class TagListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // All tags share one view type, so every holder wraps a new CustomTagView.
            CustomTagView tagView = new CustomTagView(context);

            TagViewHolder vw = new TagViewHolder(tagView);
            return vw;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TagViewHolder vw = (TagViewHolder) holder;
            IDName data = tagList.get(position);
            String name = data.getName();
            // Style 9 prefixes the name, so a tag named "News" shows as "#News". Every other style
            // shows the plain name.
            name = style == 9 ? "#" + name : name;
            vw.tagView.setStyle(style);
            // The tag's numeric ID, not its adapter position, is given to the tag view, so
            // onTagClick's first argument is that ID even though the listeners name it position.
            vw.tagView.bind(data.getIDAsInt(), name,
                    (tagId, tag, isSelected) -> onTagClick(tagId, tag, isSelected));
            // The selected state is copied from IDName after bind, so each bind mirrors the
            // model's current flag.
            vw.tagView.setSelected(data.isSelected());
        }

        @Override
        public int getItemCount() {
            return tagList == null ? 0 : tagList.size();
        }

        /**
         * The listener matching contentType receives the tag. isSelected is not used, and
         * tagList's selection flags are not updated here.
         */
        private void onTagClick(int position, String tag, boolean isSelected) {

            if (contentType == CONTENT_TYPE_VIDEO && videoListener != null) {
                videoListener.onTagSelected(position, tag);
            }
            else if (contentType == CONTENT_TYPE_CHANNEL && channelListener != null) {
                channelListener.onTagSelected(position, tag);
            }

        }
    }
}
