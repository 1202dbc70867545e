/*
 * Builds a selectable tag chip: a RelativeLayout that inflates one root layout holding a TextView,
 * wraps it in a view binding, and applies one of nine visual presets chosen by an integer from XML
 * attributes or from setStyle. Each preset sets the text view's background, text colour, pixel
 * text size and outer margins, and some also set padding, height, width, typeface or an icon.
 * Clicking the root flips the text view's selected state and hands the index, label and listener
 * stored by bind the new state. Selection lives only on the text view, so its drawable and colour
 * selectors react to it.
 */
package com.midero.goodtv.ui.common.tagview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.goodtv.tv.R;



import androidx.viewbinding.ViewBindings;

import com.midero.goodtv.databinding.ViewCustomTagBinding;

public class CustomTagView extends RelativeLayout {
    /**
     * Both constructors set this before calling initView, which needs it to inflate the layout and
     * read attributes.
     */
    public Context context;
    public ViewCustomTagBinding viewHolder = null;
    /**
     * Index and label are reported back through OnTagClickListener; they stay 0 and null until
     * bind is called.
     */
    public int index = 0;
    public String label = null;
    public OnTagClickListener listener = null;

    public CustomTagView(Context context) {
        super(context);
        this.context = context;
        initView(null);
    }

    public CustomTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(attrs);
    }

    /**
     * Inflates with no parent and checks that rlRoot and then tvTag exist. It then adds the root
     * as this view's only child, applies the style and starts unselected. If a lookup fails,
     * missingId still holds that view's ID, because it advances to tvTag only once rlRoot is
     * found, so the NullPointerException names the first missing view.
     */
    public final void initView(AttributeSet attrs) {
        View parentView = LayoutInflater.from(context).inflate(R.layout.view_custom_tag, null, false);
        int missingId = R.id.rlRoot;
        RelativeLayout rootLayout = (RelativeLayout) ViewBindings.findChildViewById(parentView, R.id.rlRoot);
        if (rootLayout != null) {
            missingId = R.id.tvTag;
            TextView tagText = (TextView) ViewBindings.findChildViewById(parentView, R.id.tvTag);
            if (tagText != null) {
                // the binding class is shared by several layouts; 10 selects this one
                viewHolder = ViewCustomTagBinding.bind(parentView);
                // This must come before setStyle: a view inflated with no parent has no layout
                // params until addView gives it default RelativeLayout params, and setMargins
                // casts and writes those.
                addView(viewHolder.getRoot());

                int style = 0;
                // With the one-argument constructor attrs is null and style stays 0. That value
                // matches no preset, so the layout's own look is kept.
                if (attrs != null) {
                    TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomTagView);
                    // Reads the first attribute of the CustomTagView styleable as an integer,
                    // defaulting to 0 when it is unset; the array is recycled right after.
                    style = ta.getInteger(0, 0);
                    ta.recycle();
                }

                viewHolder.rlRoot
.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the state from the text view rather than this layout, because the
                        // setSelected override stores it only there. Example: clicking an
                        // unselected tag makes selected true, marks the text view selected, and
                        // calls the listener with (index, label, true).
                        boolean selected = !viewHolder.tvTag.isSelected();
                        setSelected(selected);
                        if (listener != null) {
                            listener.onTagClick(index, label, selected);
                        }
                    }
                });

                setStyle(style);
                // Starting unselected makes the selectors show their normal state.
                setSelected(false);
                return;
            }
        }
        String resourceName = parentView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /** Changes only the shown text (the splash countdown). */
    public void setTagText(String text) {
        // Null or empty text shows as an empty string. label is not touched, so clicks still
        // report the bound label.
        viewHolder.tvTag.setText(TextUtils.isEmpty(text) ? "" : text);
    }

    public int getIndex() {

        return index;
    }

    /**
     * Stores the values the click handler reports and shows label as the text, with null or empty
     * shown as empty; selection and style are left as they are.
     */
    public final void bind(int index, String label, OnTagClickListener listener) {
        this.index = index;
        this.label = label;
        this.listener = listener;

        viewHolder.tvTag.setText(TextUtils.isEmpty(label)? "" : label);
    }

    /**
     * Values 1 to 9 each pick one preset, and any other value, 0 included, does nothing. Nothing
     * is reset first, so a preset applied over another keeps whatever it does not set itself, such
     * as an earlier height, typeface or icon. Style 1 passes zero margins.
     */
    public void setStyle(int style) {
        if (style == 1)
            setNormalStyle(0, 0);
        else if (style == 2)
            setCountdownStyle();
        else if (style == 3)
            setUserPrefStyle();
        else if (style == 4)
            setInfoStyle();
        else if (style == 5)
            setScriptureStyle();
        else if (style == 6)
            setFountStyle();
        else if (style == 7)
            setExtendStyle();
        else if (style == 8)
            setChefRecommendStyle();
        else if (style == 9)
            setThemeRecommendStyle();
    }

    public void setTextColor(int color) {
        viewHolder.tvTag.setTextColor(color);
    }

    public void setTextColorState(ColorStateList color) {
        viewHolder.tvTag.setTextColor(color);
    }

    public void setTextSize(int size) {
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so size is in pixels, which matches the
        // getDimensionPixelSize values the presets pass.
        viewHolder.tvTag.setTextSize(0, size);
    }

    public void setBackgroundRes(int res) {
        viewHolder.tvTag.setBackgroundResource(res);
    }

    @Override
    public void setSelected(boolean selected) {
        viewHolder.tvTag.setSelected(selected);
    }

    public void setWidth(final int width) {
        // Gives the text view an exact width in pixels.
        viewHolder.tvTag.setWidth(width);
    }

    /**
     * Both margins are in pixels.
     */
    public final void setNormalStyle(int marginEnd, int marginBottom) {
        Resources resources = getResources();

        int textSize = resources.getDimensionPixelSize(R.dimen.textsize_13sp);
        int paddingLR = resources.getDimensionPixelSize(R.dimen.padding_12dp);
        int paddingTB = resources.getDimensionPixelSize(R.dimen.padding_7dp);

        viewHolder.tvTag.setBackgroundResource(R.drawable.tag_normal_bg_selector);
        viewHolder.tvTag.setTextColor(resources.getColorStateList(R.color.tag_normal_text_color_selector, null));
        setTextSize(textSize);
        setMargins(marginEnd, marginBottom);

        // The cast requires the text view's parent in the inflated layout to be a RelativeLayout;
        // the same holds in the other presets that set a height or width.
        RelativeLayout.LayoutParams lp = (LayoutParams) viewHolder.tvTag.getLayoutParams();
        lp.height = resources.getDimensionPixelSize(R.dimen.padding_32dp);
        viewHolder.tvTag.setLayoutParams(lp);

        viewHolder.tvTag.setPadding(paddingLR, paddingTB, paddingLR, paddingTB);
    }

    public final void setCountdownStyle() {
        Resources resources = getResources();

        int textSize = resources.getDimensionPixelSize(R.dimen.textsize_15sp);
        int paddingLR = resources.getDimensionPixelSize(R.dimen.padding_7dp);
        int paddingTB = resources.getDimensionPixelSize(R.dimen.padding_3dp);

        viewHolder.tvTag.setBackgroundResource(R.drawable.tag_countdown_bg);
        viewHolder.tvTag.setTextColor(resources.getColor(R.color.tag_countdown_text_color, null));

        setTextSize(textSize);
        // Countdown uses no outer margins and sets no fixed height.
        setMargins(0, 0);
        viewHolder.tvTag.setPadding(paddingLR, paddingTB, paddingLR, paddingTB);
    }

    public final void setUserPrefStyle() {
        Resources resources = getResources();

        int textSize = resources.getDimensionPixelSize(R.dimen.textsize_15sp);
        int paddingEnd = resources.getDimensionPixelSize(R.dimen.padding_8dp);
        int paddingBottom = resources.getDimensionPixelSize(R.dimen.padding_16dp);
        int paddingLR = resources.getDimensionPixelSize(R.dimen.padding_8dp);
        int paddingTB = resources.getDimensionPixelSize(R.dimen.padding_8dp);

        viewHolder.tvTag.setBackgroundResource(R.drawable.tag_user_pref_bg_selector);
        viewHolder.tvTag.setTextColor(resources.getColorStateList(R.color.tag_user_pref_text_color_selector, null));
        setTextSize(textSize);
        // The 8dp and 16dp sizes read above become the end and bottom margins, not padding.
        setMargins(paddingEnd, paddingBottom);

        RelativeLayout.LayoutParams lp = (LayoutParams) viewHolder.tvTag.getLayoutParams();
        lp.height = resources.getDimensionPixelSize(R.dimen.padding_38dp);
        viewHolder.tvTag.setLayoutParams(lp);
        viewHolder.tvTag.setPadding(paddingLR, paddingTB, paddingLR, paddingTB);
    }

    public final void setInfoStyle() {
        Resources resources = getResources();

        int textSize = resources.getDimensionPixelSize(R.dimen.textsize_13sp);
        int paddingEnd = resources.getDimensionPixelSize(R.dimen.padding_8dp);
        int paddingBottom = resources.getDimensionPixelSize(R.dimen.padding_8dp);
        int paddingLR = resources.getDimensionPixelSize(R.dimen.padding_12dp);
        int paddingTB = resources.getDimensionPixelSize(R.dimen.padding_7dp);

        viewHolder.tvTag.setBackgroundResource(R.drawable.tag_info_bg_deselected);
        viewHolder.tvTag.setTextColor(resources.getColorStateList(R.color.tag_info_text_color_deselected, null));
        setTextSize(textSize);
        setMargins(paddingEnd, paddingBottom);
        RelativeLayout.LayoutParams lp = (LayoutParams) viewHolder.tvTag.getLayoutParams();
        lp.height = resources.getDimensionPixelSize(R.dimen.padding_32dp);
        viewHolder.tvTag.setLayoutParams(lp);
        viewHolder.tvTag.setPadding(paddingLR, paddingTB, paddingLR, paddingTB);
        // A null typeface with BOLD gives the default family in bold.
        viewHolder.tvTag.setTypeface(null, Typeface.BOLD);
    }

    public final void setScriptureStyle() {
        Resources resources = getResources();

        int textSize = resources.getDimensionPixelSize(R.dimen.textsize_14sp);
        int paddingEnd = resources.getDimensionPixelSize(R.dimen.padding_4dp);
        int paddingBottom = resources.getDimensionPixelSize(R.dimen.padding_6dp);

        viewHolder.tvTag.setBackgroundResource(R.color.tag_scripture_bg_deselected);
        viewHolder.tvTag.setTextColor(resources.getColorStateList(R.color.tag_scripture_text_color_deselected, null));
        setTextSize(textSize);
        setMargins(paddingEnd, paddingBottom);
        RelativeLayout.LayoutParams lp = (LayoutParams) viewHolder.tvTag.getLayoutParams();
        // The tag becomes a 32dp square, and no padding is set here, so padding from an earlier
        // preset stays.
        lp.width = resources.getDimensionPixelSize(R.dimen.padding_32dp);
        lp.height = resources.getDimensionPixelSize(R.dimen.padding_32dp);
        viewHolder.tvTag.setLayoutParams(lp);
        viewHolder.tvTag.setTypeface(null, Typeface.BOLD);
    }

    public final void setMargins(int marginEnd, int marginBottom) {
        // Changes the params of the inflated root inside this layout, not this view's own params.
        // Left and top are always cleared, so only the end and bottom get spacing.
        RelativeLayout.LayoutParams lp = (LayoutParams) viewHolder.getRoot().getLayoutParams();
        lp.leftMargin = 0;
        lp.rightMargin = marginEnd;
        lp.topMargin = 0;
        lp.bottomMargin = marginBottom;
    }

    public final void setFountStyle() {
        Resources resources = getResources();

        int textSize = resources.getDimensionPixelSize(R.dimen.textsize_13sp);
        int paddingEnd = resources.getDimensionPixelSize(R.dimen.padding_8dp);
        int paddingLR = resources.getDimensionPixelSize(R.dimen.padding_12dp);
        int paddingTB = resources.getDimensionPixelSize(R.dimen.padding_7dp);

        viewHolder.tvTag.setBackgroundResource(R.drawable.tag_fount_bg_selector);
        viewHolder.tvTag.setTextColor(resources.getColorStateList(R.color.tag_fount_text_color_selector, null));
        setTextSize(textSize);
        setMargins(paddingEnd, 0);

        RelativeLayout.LayoutParams lp = (LayoutParams) viewHolder.tvTag.getLayoutParams();
        lp.height = resources.getDimensionPixelSize(R.dimen.padding_32dp);
        viewHolder.tvTag.setLayoutParams(lp);

        viewHolder.tvTag.setPadding(paddingLR, paddingTB, paddingLR, paddingTB);
        viewHolder.tvTag.setTypeface(null, Typeface.BOLD);

    }

    public final void setExtendStyle() {
        Resources resources = getResources();

        int textSize = resources.getDimensionPixelSize(R.dimen.textsize_13sp);
        int marginEnd = resources.getDimensionPixelSize(R.dimen.padding_8dp);
        int marginBottom = resources.getDimensionPixelSize(R.dimen.padding_8dp);
        int paddingLR = resources.getDimensionPixelSize(R.dimen.padding_8dp);
        int paddingTB = resources.getDimensionPixelSize(R.dimen.padding_6dp);

        viewHolder.tvTag.setBackgroundResource(R.drawable.tag_extend_bg_deselected);
        viewHolder.tvTag.setTextColor(resources.getColorStateList(R.color.tag_extend_text_color_deselected, null));
        // The three other slots are left empty.
        viewHolder.tvTag.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_tag_extend_white, 0, 0, 0);
        // Sets the gap in pixels between the icon and the text.
        viewHolder.tvTag.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.padding_4dp));
        viewHolder.tvTag.setTypeface(Typeface.DEFAULT);

        setTextSize(textSize);
        setMargins(marginEnd, marginBottom);
        viewHolder.tvTag.setPadding(paddingLR, paddingTB, paddingLR, paddingTB);
        // Called after the DEFAULT typeface above, so the text ends up bold.
        viewHolder.tvTag.setTypeface(null, Typeface.BOLD);
    }

    public final void setChefRecommendStyle() {
        Resources resources = getResources();

        int textSize = resources.getDimensionPixelSize(R.dimen.textsize_13sp);
        int marginEnd = resources.getDimensionPixelSize(R.dimen.padding_8dp);
        int paddingLR = resources.getDimensionPixelSize(R.dimen.padding_12dp);
        int paddingTB = resources.getDimensionPixelSize(R.dimen.padding_5dp);

        viewHolder.tvTag.setBackgroundResource(R.drawable.tag_home_chef_recommend_bg_selector);
        viewHolder.tvTag.setTextColor(resources.getColorStateList(R.color.tag_home_chef_recommend_text_color_selector, null));
        setTextSize(textSize);
        // This preset and the theme one differ only in resources, vertical padding (5dp vs 2dp)
        // and height (32dp vs 28dp).
        setMargins(marginEnd, 0);

        RelativeLayout.LayoutParams lp = (LayoutParams) viewHolder.tvTag.getLayoutParams();
        lp.height = resources.getDimensionPixelSize(R.dimen.padding_32dp);
        viewHolder.tvTag.setLayoutParams(lp);

        viewHolder.tvTag.setPadding(paddingLR, paddingTB, paddingLR, paddingTB);
    }

    public final void setThemeRecommendStyle() {
        Resources resources = getResources();

        int textSize = resources.getDimensionPixelSize(R.dimen.textsize_13sp);
        int marginEnd = resources.getDimensionPixelSize(R.dimen.padding_8dp);
        int paddingLR = resources.getDimensionPixelSize(R.dimen.padding_12dp);
        int paddingTB = resources.getDimensionPixelSize(R.dimen.padding_2dp);

        viewHolder.tvTag.setBackgroundResource(R.drawable.tag_home_theme_recommend_bg_selector);
        viewHolder.tvTag.setTextColor(resources.getColorStateList(R.color.tag_home_theme_recommend_text_color_selector, null));
        setTextSize(textSize);
        setMargins(marginEnd, 0);

        RelativeLayout.LayoutParams lp = (LayoutParams) viewHolder.tvTag.getLayoutParams();
        lp.height = resources.getDimensionPixelSize(R.dimen.padding_28dp);
        viewHolder.tvTag.setLayoutParams(lp);

        viewHolder.tvTag.setPadding(paddingLR, paddingTB, paddingLR, paddingTB);
    }

    public interface OnTagClickListener {
        /**
         * Called after the selection has flipped, with the bound index and label and the new
         * state.
         */
        void onTagClick(int index, String label, boolean selected);
    }
}
