/*
 * Shows a small collection card with a rounded icon, title and subtitle in one of two sizes, and
 * reports taps by position. The size comes from a styleable attribute when the view is inflated
 * from XML, and is STYLE_NORMAL when the view is built in code. initView inflates and centers the
 * layout, blanks it, wires the click on the top layer and applies the style. setData changes only
 * content, while setCardStyle and setBottomMargin adjust layout params.
 */
package com.midero.goodtv.ui.common.cardview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.midero.goodtv.R;
import com.midero.goodtv.databinding.ViewSmallCollectionCardBinding;
import app.common.ImageLoader;
import com.midero.goodtv.util.UrlUtil;

public class SmallCollectionCardView extends RelativeLayout {
    /**
     * Values for the styleable attribute read in initView and for setCardStyle. Only STYLE_LARGE
     * resizes the card.
     */
    public static final int STYLE_NORMAL = 0;
    public static final int STYLE_LARGE = 1;

    public Context context;

    public ViewSmallCollectionCardBinding cardBinding = null;

    public interface SmallCollectionCardListener {
        void onSelect(int position);
    }

    public SmallCollectionCardListener listener = null;

    public SmallCollectionCardView(Context context) {
        super(context);

        this.context = context;

        // There are no attributes here, so initView falls back to STYLE_NORMAL.
        initView(null);
    }

    public SmallCollectionCardView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        initView(attrs);
    }

    public SmallCollectionCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        initView(attrs);
    }

    public void initView(AttributeSet attrs) {
        int style = STYLE_NORMAL;
        if(attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SmallCollectionCardView);
            // Reads index 0 of the SmallCollectionCardView styleable, using STYLE_NORMAL when the
            // attribute is absent.
            style = ta.getInteger(0, STYLE_NORMAL);
            ta.recycle();
        }

        cardBinding = ViewSmallCollectionCardBinding.inflate(LayoutInflater.from(context));
        addView(cardBinding.getRoot());

        // After addView, the inflated root's params are cast to RelativeLayout.LayoutParams
        // because this view is a RelativeLayout. The added rule centers the card horizontally
        // inside it.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cardBinding.getRoot().getLayoutParams();
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);

        cardBinding.rivIcon.setImageResource(R.color.card_image_placeholder);
        cardBinding.tvTitle.setText("");
        cardBinding.tvSubtitle.setText("");

        // Taps register on the top layer, not on the outer root view.
        cardBinding.rlTopLayer.setOnClickListener(this::onCardClicked);

        setCardStyle(style);
    }

    public final void onCardClicked(View v) {
        if(listener != null) {
            listener.onSelect(position);
        }
    }

    // set to normal style by default

    public int cardStyle = STYLE_NORMAL;

    public int position = 0;
    public String title = null;
    public String subtitle = null;
    public String iconUrl = null;

    /**
     * Stays -1 until setData supplies the fallback icon resource.
     */
    public int defaultIcon = -1;

    public void setData(int position, String title, String subtitle, String iconUrl, int defaultIcon, SmallCollectionCardListener listener) {
        this.position = position;
        this.listener = listener;

        this.title = title;
        this.subtitle = subtitle;
        this.iconUrl = iconUrl;

        this.defaultIcon = defaultIcon;

        // A null or empty title or subtitle clears the previous one.
        if(!TextUtils.isEmpty(this.title)) {
            cardBinding.tvTitle.setText(this.title);
        } else {
            cardBinding.tvTitle.setText("");
        }
        cardBinding.tvSubtitle.setText(this.subtitle);

        // The icon URL is made absolute first, with the caller's defaultIcon as the fallback.
        ImageLoader.loadImage(context, UrlUtil.toAbsoluteUrl(this.iconUrl), cardBinding.rivIcon, this.defaultIcon);
    }

    /**
     * The margin goes on rlRootView, whose params must be MarginLayoutParams or the cast throws.
     */
    public void setBottomMargin(int bottomMargin) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) cardBinding.rlRootView.getLayoutParams();

        params.bottomMargin = bottomMargin;
    }

    /**
     * For STYLE_LARGE, sets the root size from the large card dimens and gives the base and top
     * layers the same layer dimens, so both layers have equal size. Any other value only updates
     * the field, so sizes from an earlier STYLE_LARGE call remain.
     */
    public void setCardStyle(int cardStyle) {
        this.cardStyle = cardStyle;

        if(this.cardStyle == STYLE_LARGE) {
            ViewGroup.LayoutParams rootViewParams = cardBinding.rlRootView.getLayoutParams();
            rootViewParams.width = getResources().getDimensionPixelSize(R.dimen.small_collection_card_large_width);
            rootViewParams.height = getResources().getDimensionPixelSize(R.dimen.small_collection_card_large_height);

            ViewGroup.LayoutParams bottomLayerParams = cardBinding.rlBaseLayer.getLayoutParams();
            bottomLayerParams.width = getResources().getDimensionPixelSize(R.dimen.small_collection_card_large_layer_width);
            bottomLayerParams.height = getResources().getDimensionPixelSize(R.dimen.small_collection_card_large_layer_height);

            ViewGroup.LayoutParams topLayerParams = cardBinding.rlTopLayer.getLayoutParams();
            topLayerParams.width = getResources().getDimensionPixelSize(R.dimen.small_collection_card_large_layer_width);
            topLayerParams.height = getResources().getDimensionPixelSize(R.dimen.small_collection_card_large_layer_height);
        }
    }
}
