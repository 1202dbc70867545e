/*
 * Builds a program card that holds an image and a title inside a CardView. The constructor
 * inflates view_program_card, checks that cvRoot, ivIcon and tvTitle exist, wraps them in a
 * CardItemBinding and adds its container as the child. Clicks on the CardView are handed to a
 * ChannelCardClickListener built with this card and the value 3. No method here fills the title or
 * the image, so those fields keep their defaults.
 */
package cards;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.goodtv.tv.R;

import app.ui.binding.CardItemBinding;

import androidx.viewbinding.ViewBindings;

import channel.ChannelCardClickListener;

public final class ProgramCardView extends RelativeLayout {

    public CardItemBinding binding = null;

    public int position = 0;
    public Context context;
    public String title = null;
    public String imageUrl = null;

    public ProgramCardListener listener = null;
    public int placeholderResId = -1; // No place holder

    public ProgramCardView(Context context) {
        super(context);
        this.context = context;

        /* Bind widget */
        View root = LayoutInflater.from(context).inflate(R.layout.view_program_card, null, false);
        // id tracks the lookup in progress, so the exception names the missing view. rlRoot is the
        // inflated root itself, so it needs no lookup and cannot fail.
        int id = R.id.cvRoot;
        CardView cvRoot = (CardView) ViewBindings.findChildViewById(root, R.id.cvRoot);
        if (cvRoot != null) {
            id = R.id.ivIcon;
            ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(root, R.id.ivIcon);
            if (ivIcon != null) {
                RelativeLayout rlRoot = (RelativeLayout) root;
                id = R.id.tvTitle;
                TextView tvTitle = (TextView) ViewBindings.findChildViewById(root, R.id.tvTitle);
                if (tvTitle != null) {
                    binding = new CardItemBinding(rlRoot, cvRoot, ivIcon, rlRoot, tvTitle);
                    addView(binding.getContainer());

                    /* Listener */
                    ((CardView) binding.secondGroup).setOnClickListener(new ChannelCardClickListener(this, 3));

                    return;
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    public interface ProgramCardListener {
    }
}
