/*
 * Builds a small video card that shows an image, title, subtitle, program name, duration and a
 * playback progress bar. The constructor inflates view_small_video_card, resolves seven child
 * views in a fixed order into a SmallVideoCardBinding, and throws with the ID of the first view it
 * cannot find. bind copies its arguments into the public fields and then updates each view, hiding
 * the subtitle when it is empty and hiding the progress bar when the fraction is not positive.
 * Taps on the content layout go to a CardClickHandler built with this card and the value 3.
 */
package cards;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import api.ApiClient;
import app.goodtv.tv.R;
import app.common.ImageLoader;

import com.makeramen.roundedimageview.RoundedImageView;

import handlers.CardClickHandler;
import androidx.viewbinding.ViewBindings;
import z3.SmallVideoCardBinding;

/**
 * 小视频卡片
 */
public final class SmallVideoCard extends RelativeLayout {
    /**
     * Kept so bind can hand it to the image loader.
     */
    public Context context = null;
    public SmallVideoCardBinding binding = null;
    public ClickListener listener = null;

    public int position = 0;
    public String title = null;
    public String subtitle = null;
    public String program = null;
    public String imageUrl = null;
    public String duration = null;
    /**
     * Every bind resets this to true, so bind always picks the bordered background.
     */
    public boolean showBorder = true;
    /**
     * Stays -1 until bind supplies a placeholder.
     */
    public int placeholderRes = -1;

    /**
     * 小视频卡片点击回调接口
     */
    public interface ClickListener {
        void onItemClick(int position);
    }

    /**
     * 小视频卡片构造函数
     *
     * @param context 上下文
     */
    public SmallVideoCard(Context context) {
        super(context);

        this.context = context;

        View v = LayoutInflater.from(context).inflate(R.layout.view_small_video_card, null, false);
        // ID of the view being looked up, reported if it is missing
        int missingId = R.id.pbar;
        // Each ID is recorded in missingId before its lookup, so a null result leaves the nesting
        // with that ID set for the exception at the end.
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(v, R.id.pbar);
        if (progressBar != null) {
            missingId = R.id.rivIcon;
            RoundedImageView iconView = (RoundedImageView) ViewBindings.findChildViewById(v, R.id.rivIcon);
            if (iconView != null) {
                missingId = R.id.rlRoot;
                RelativeLayout contentLayout = (RelativeLayout) ViewBindings.findChildViewById(v, R.id.rlRoot);
                if (contentLayout != null) {
                    // The inflated root itself serves as the root layout without a lookup, which
                    // requires the layout's top element to be a RelativeLayout.
                    RelativeLayout rootLayout = (RelativeLayout) v;
                    missingId = R.id.tvDuration;
                    TextView durationView = (TextView) ViewBindings.findChildViewById(v, R.id.tvDuration);
                    if (durationView != null) {
                        missingId = R.id.tvProgram;
                        TextView programView = (TextView) ViewBindings.findChildViewById(v, R.id.tvProgram);
                        if (programView != null) {
                            missingId = R.id.tvSubtitle;
                            TextView subtitleView = (TextView) ViewBindings.findChildViewById(v, R.id.tvSubtitle);
                            if (subtitleView != null) {
                                missingId = R.id.tvTitle;
                                TextView titleView = (TextView) ViewBindings.findChildViewById(v, R.id.tvTitle);
                                if (titleView != null) {
                                    // rootLayout fills two parameters of the binding, once as its
                                    // root and once as a separate view slot.
                                    binding = new SmallVideoCardBinding(rootLayout, progressBar, iconView, contentLayout,
                                            rootLayout, durationView, programView, subtitleView, titleView, 4);
                                    // The child gets default RelativeLayout params here because
                                    // inflation used a null parent.
                                    addView(binding.getRoot());

                                    ((RoundedImageView) binding.iconView).setImageResource(R.color.transparent);
                                    ((TextView) binding.titleView).setText("");
                                    ((TextView) binding.subtitleView).setText("");
                                    ((TextView) binding.programView).setText("");
                                    ((TextView) binding.durationView).setText("");
                                    ((ProgressBar) binding.progressBar).setProgress(50);

                                    ((RelativeLayout) binding.contentLayout).setOnClickListener(new CardClickHandler(this, 3));
                                    ((RelativeLayout) binding.contentLayout).setBackgroundResource(R.drawable.small_channel_card_bg);
                                    // Before bind, the card shows a transparent image, empty
                                    // texts, a bordered background and progress at 50.
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full resource name of the missing view for the message.
        String resourceName = v.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    /**
     * 绑定小视频卡片数据
     *
     * @param position 小视频卡片位置
     * @param title 小视频卡片标题
     * @param subtitle 小视频卡片副标题
     * @param program 小视频卡片节目名称
     * @param imageUrl 小视频卡片图片 URL
     * @param duration 小视频卡片时长
     * @param percent 小视频卡片播放进度比例
     * @param placeHolderResId 小视频卡片加载占位图资源ID
     * @param listener 小视频卡片点击回调接口
     */
    public final void bind(int position,
                           String title,
                           String subtitle,
                           String program,
                           final String imageUrl,
                           String duration,
                           double percent,
                           int placeHolderResId,
                           final ClickListener listener) {
        // percent is a fraction scaled by (int)(100 * percent), which truncates: 0.35 becomes 35,
        // and 0.999 becomes 99. Zero or a negative value hides the bar with INVISIBLE, so it keeps
        // its space. Because bind either sets the progress or hides the bar, the constructor's 50
        // is never shown after a bind.
        this.position = position;
        this.listener = listener;
        this.title = title;
        this.subtitle = subtitle;
        this.program = program;
        this.imageUrl = imageUrl;
        this.duration = duration;
        // Forced to true, so the ternary at the end of bind always selects small_channel_card_bg.
        this.showBorder = true;
        this.placeholderRes = placeHolderResId;

        // Title
        if (!TextUtils.isEmpty(this.title)) {
            ((TextView) binding.titleView).setText(this.title);
        }
        // Unlike the title, an empty subtitle is hidden with GONE so it takes no space; a
        // non-empty one is made VISIBLE again, which matters when a card hidden by an earlier bind
        // is bound again.
        if (TextUtils.isEmpty(subtitle)) {
            ((TextView) binding.subtitleView).setVisibility(View.GONE);
        } else {
            ((TextView) binding.subtitleView).setVisibility(View.VISIBLE);
            ((TextView) binding.subtitleView).setText(subtitle);
        }
        // An empty program, and likewise an empty duration further down, keeps the view's current
        // text; on a new card that is the empty string set by the constructor.
        if (!TextUtils.isEmpty(program)) {
            ((TextView) binding.programView).setText(program);
        }
        // Load image
        ImageLoader.loadImage(context, ApiClient.resolveUrl(imageUrl), (RoundedImageView) binding.iconView, placeholderRes);

        // Update duration
        if (!TextUtils.isEmpty(duration)) {
            ((TextView) binding.durationView).setText(duration);
        }

        // Update progress visibility
        if (percent > 0) {
            ((ProgressBar) binding.progressBar).setVisibility(View.VISIBLE);
            ((ProgressBar) binding.progressBar).setProgress((int) (100 * percent));
        } else {
            ((ProgressBar) binding.progressBar).setVisibility(View.INVISIBLE);
        }

        // Update background based on showBorder
        ((RelativeLayout) binding.contentLayout).setBackgroundResource(showBorder ? R.drawable.small_channel_card_bg : R.drawable.small_channel_card_bg_no_border);
    }
}
