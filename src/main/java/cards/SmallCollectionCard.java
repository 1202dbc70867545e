/*
 * Builds a small collection card. The constructor inflates view_small_collection_card, looks up
 * seven child views in a fixed order and wraps them in a FragmentProblemListBinding, throwing with
 * the first ID it cannot find. After construction, bind copies position, title, subtitle, image
 * URL, placeholder and listener into the public fields and pushes them into the views.
 * setCardStyle and setBottomMargin only change layout parameters. A tap on the top layer reads the
 * position and listener fields at click time, so the most recent bind decides which callback fires
 * and with which index.
 */
package cards;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import api.ApiClient;
import app.goodtv.tv.R;
import app.ui.binding.FragmentProblemListBinding;
import app.common.ImageLoader;

import com.makeramen.roundedimageview.RoundedImageView;

import androidx.viewbinding.ViewBindings;

/**
 * 小集合卡片
 */
public final class SmallCollectionCard extends RelativeLayout {
    /**
     * Kept from the constructor so bind can pass it to the image loader.
     */
    public Context context = null;
    /**
     * Stays null if the constructor throws; every other method dereferences it, so they work only
     * on a card whose constructor completed.
     */
    public FragmentProblemListBinding binding = null;
    /**
     * Read on every tap of the top layer; while it is null, taps do nothing.
     */
    public ClickListener listener = null;

    // 卡片位置
    public int position = 0;
    public String title = null;
    public String subtitle = null;
    public String imageUrl = null;
    /**
     * Stays -1 until bind supplies a placeholder resource ID.
     */
    public int placeholderRes = -1;

    /**
     * 卡片点击回调接口
     */
    public interface ClickListener {
        /**
         * Receives the position stored by the most recent bind, or 0 on an unbound card.
         */
        void onClick(int Position);
    }

    /**
     * 小集合卡片构造函数
     *
     * @param context 上下文
     */
    public SmallCollectionCard(Context context) {
        super(context);

        this.context = context;

        // 加载布局并绑定视图
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_small_collection_card, null, false);
        // 当前查找的视图 ID，缺失时用于报错
        int missingId = R.id.ivType;
        // Each lookup first records its ID in missingId, so a null result falls out of the nesting
        // with that ID still set for the exception below. For example, if ivType is found but
        // rivIcon is not, missingId is R.id.rivIcon when control reaches the throw.
        ImageView typeView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivType);
        if (typeView != null) {
            missingId = R.id.rivIcon;
            RoundedImageView iconView = (RoundedImageView) ViewBindings.findChildViewById(rootView, R.id.rivIcon);
            if (iconView != null) {
                missingId = R.id.rlBaseLayer;
                RelativeLayout baseLayer = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rlBaseLayer);
                if (baseLayer != null) {
                    missingId = R.id.rlRootView;
                    RelativeLayout rootLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rlRootView);
                    if (rootLayout != null) {
                        missingId = R.id.rlTopLayer;
                        RelativeLayout topLayer = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rlTopLayer);
                        if (topLayer != null) {
                            missingId = R.id.tvSubtitle;
                            TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvSubtitle);
                            if (subtitleView != null) {
                                missingId = R.id.tvTitle;
                                TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTitle);
                                if (titleView != null) {
                                    // The inflated root itself is cast to RelativeLayout, so the
                                    // layout's top element must be a RelativeLayout or this line
                                    // throws ClassCastException.
                                    binding = new FragmentProblemListBinding((RelativeLayout) rootView, typeView,
                                            iconView, baseLayer, rootLayout, topLayer, subtitleView, titleView);

                                    // Inflation used a null parent, so the root has no layout
                                    // params until this call gives it RelativeLayout defaults;
                                    // that is what lets the cast to LayoutParams below succeed.
                                    addView(binding.getRoot());

                                    // 设置布局参数，居中显示
                                    RelativeLayout.LayoutParams param = (LayoutParams) binding.getRoot().getLayoutParams();
                                    // The rule is added to the params object the child already
                                    // holds; nothing re-applies them, so it takes effect at the
                                    // next layout pass.
                                    param.addRule(RelativeLayout.CENTER_HORIZONTAL);

                                    // 初始化显示内容
                                    ((RoundedImageView) binding.iconView).setImageResource(R.color.transparent); // 先设置成透明，等待加载完成后再设置具体的显示图片
                                    ((TextView) binding.titleView).setText("");
                                    // Texts start empty so an unbound card shows no leftover
                                    // layout text.
                                    binding.subtitleView.setText("");

                                    ((RelativeLayout) binding.topLayer).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The null check lets the card be tapped before bind
                                            // without failing; position and listener are read here
                                            // at click time, not captured when the handler is
                                            // created.
                                            if (listener != null) {
                                                listener.onClick(position);
                                            }
                                        }
                                    });

                                    // Style 0 matches no branch in setCardStyle, so the sizes from
                                    // the layout file stay in effect.
                                    setCardStyle(0);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its full resource name for the message.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * 绑定卡片数据
     *
     * @param position         卡片位置
     * @param title            卡片标题
     * @param subtitle         卡片副标题
     * @param url              卡片图片 URL
     * @param placeHolderResId 卡片加载占位图资源ID
     * @param listener         卡片点击回调接口
     */
    public final void bind( int position,
                            String title,
                            String subtitle,
                            final String url,
                            int placeHolderResId,
                            final ClickListener listener) {
        // Fields are stored before any view is touched, so a tap handled after this point already
        // sees the new position and listener.
        this.position = position;
        this.listener = listener;
        this.title = title;
        this.subtitle = subtitle;
        this.imageUrl = url;
        this.placeholderRes = placeHolderResId;

        // A null or empty title leaves the view's current text in place instead of clearing it; on
        // a fresh card that is the empty string set by the constructor.
        if (!TextUtils.isEmpty(this.title)) {
            ((TextView) binding.titleView).setText(this.title);
        }
        // Same rule as the title: an empty subtitle keeps whatever text the view already shows.
        if (!TextUtils.isEmpty(this.subtitle)) {
            binding.subtitleView.setText(this.subtitle);
        }

        // Runs on every bind, even when imageUrl is null or empty; the result then depends on
        // ApiClient.resolveUrl and ImageLoader.
        ImageLoader.loadImage(context, ApiClient.resolveUrl(imageUrl), (RoundedImageView) binding.iconView, placeholderRes);
    }

    /**
     * 设置卡片样式
     *
     * @param style 卡片样式
     */
    public void setCardStyle(int style) {
        // Only style 1 changes anything. Any other value leaves the current sizes as they are, so
        // a later call with 0 does not undo an earlier call with 1.
        if (style == 1) {
            // The base layer takes the total size, while the root and top layers below both take
            // the card size; getDimensionPixelSize converts each dimension resource to whole
            // pixels.
            ViewGroup.LayoutParams baseLp = ((RelativeLayout) binding.baseLayer).getLayoutParams();
            baseLp.width = getResources().getDimensionPixelSize(R.dimen.smaller_collection_card_total_width);
            baseLp.height = getResources().getDimensionPixelSize(R.dimen.smaller_collection_card_total_height);

            ViewGroup.LayoutParams rootLp = ((RelativeLayout) binding.rootLayout).getLayoutParams();
            rootLp.width = getResources().getDimensionPixelSize(R.dimen.smaller_collection_card_width);
            rootLp.height = getResources().getDimensionPixelSize(R.dimen.smaller_collection_card_height);

            // All three params objects are changed in place without setLayoutParams, so the new
            // sizes apply at the next layout pass.
            ViewGroup.LayoutParams topLayerLp = ((RelativeLayout) binding.topLayer).getLayoutParams();
            topLayerLp.width = getResources().getDimensionPixelSize(R.dimen.smaller_collection_card_width);
            topLayerLp.height = getResources().getDimensionPixelSize(R.dimen.smaller_collection_card_height);
        }
    }

    /**
     * 设置底部边距
     *
     * @param bottomMargin 底部边距（像素）
     */
    public void setBottomMargin(int bottomMargin) {
        // The cast requires the base layer's parent to give it MarginLayoutParams; otherwise it
        // throws ClassCastException.
        ViewGroup.MarginLayoutParams marginLayoutParams = (MarginLayoutParams) ((RelativeLayout) binding.baseLayer).getLayoutParams();
        // The margin is written into the existing params without requesting a layout, just as in
        // setCardStyle.
        marginLayoutParams.bottomMargin = bottomMargin;
    }
}
