/*
 * Shows a collection card with a rounded image, a title and a subtitle. The constructor inflates
 * view_medium_collection_card, verifies each required child, blanks the image and texts so a new
 * card starts empty, and attaches a click listener to rlRoot. bind then stores the position,
 * listener and texts, writes the texts, and loads the image from the URL resolved by ApiClient,
 * with the playlist placeholder. Each bind overwrites every stored field, so a reused card carries
 * nothing from its previous item.
 */
package cards;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.goodtv.tv.R;

import app.common.ImageLoader;

import com.makeramen.roundedimageview.RoundedImageView;

import cardbinding.MediumCollectionCardBinding;

import api.ApiClient;

import androidx.viewbinding.ViewBindings;

public final class MediumCollectionCardView extends RelativeLayout {

    public MediumCollectionCardBinding binding = null;

    public OnCollectionClickListener listener = null;
    public int position = 0;
    public Context context;
    public String title = null;
    public String subtitle = null;
    public String imageUrl = null;
    /**
     * Stays -1 only until the first bind, which always replaces it with the playlist placeholder.
     */
    public int placeholderResId = -1; // No place holder

    public MediumCollectionCardView(Context context) {
        super(context);
        this.context = context;

        /* Bind widget */
        View root = LayoutInflater.from(context).inflate(R.layout.view_medium_collection_card, null, false);
        // id tracks the lookup in progress, so the exception names the missing view. If ivType and
        // rivIcon are found but rlRoot is not, id is R.id.rlRoot when the throw runs.
        int id = R.id.ivType;
        ImageView ivType = (ImageView) ViewBindings.findChildViewById(root, R.id.ivType);
        if (ivType != null) {
            id = R.id.rivIcon;
            RoundedImageView rivIcon = (RoundedImageView) ViewBindings.findChildViewById(root, R.id.rivIcon);
            if (rivIcon != null) {
                id = R.id.rlRoot;
                RelativeLayout rlRoot = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.rlRoot);
                if (rlRoot != null) {
                    // The inflated root is itself a RelativeLayout and is passed to the binding
                    // twice: as its root and as a second layout slot.
                    RelativeLayout rootLayout = (RelativeLayout) root;
                    id = R.id.tvSubtitle;
                    TextView tvSubtitle = (TextView) ViewBindings.findChildViewById(root, R.id.tvSubtitle);
                    if (tvSubtitle != null) {
                        id = R.id.tvTitle;
                        TextView tvTitle = (TextView) ViewBindings.findChildViewById(root, R.id.tvTitle);
                        if (tvTitle != null) {
                            binding = new MediumCollectionCardBinding(rootLayout, ivType, rivIcon, rlRoot,
                                    rootLayout, tvSubtitle, tvTitle, 3);
                            addView(binding.getRoot());

                            /* Temp empty content */
                            ((RoundedImageView) binding.rivIcon).setImageResource(R.color.transparent);
                            ((TextView) binding.tvTitle).setText("");
                            ((TextView) binding.tvSubtitle).setText("");

                            /* Listener */
                            ((RelativeLayout) binding.rlRoot).setOnClickListener(new com.facebook.login.f_2(this, 2));
                            return;
                        }
                    }
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    /* Bind component */
    public final void bind(int position, String patternStr, String hashTagName, String imageUrl,
            OnCollectionClickListener listener) {
        /* Setup variables */
        this.position = position;
        // Empty strings below clear the old text on a reused view.
        this.listener = listener;
        this.title = patternStr;
        this.subtitle = hashTagName;
        this.imageUrl = imageUrl;
        // The placeholder is fixed here whatever the caller passes, so every bound collection card
        // falls back to the playlist image.
        this.placeholderResId = R.drawable.default_image_playlist;

        /* Title */
        if (!TextUtils.isEmpty(this.title)) {
            ((TextView) binding.tvTitle).setText(this.title);
        } else {
            ((TextView) binding.tvTitle).setText("");
        }

        /* content */
        if (!TextUtils.isEmpty(this.subtitle)) {
            ((TextView) binding.tvSubtitle).setText(this.subtitle);
        } else {
            ((TextView) binding.tvSubtitle).setText("");
        }

        /* Image */
        ImageLoader.loadImage(context, ApiClient.resolveUrl(this.imageUrl), (RoundedImageView) binding.rivIcon,
                placeholderResId);
    }

    public interface OnCollectionClickListener {
        void onItemClick(int i);
    }
}
