/*
 * Builds a speaker card with a rounded image and a name. The constructor inflates
 * view_speaker_card and resolves three child views into a SpeakerCardBinding, or throws with the
 * first missing ID. It then shows a default speaker image and an empty name, and hands
 * content-layout taps to a ChannelCardClickListener created with this card and the value 4. The
 * public fields keep their defaults unless other code assigns them.
 */
package cards;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.goodtv.tv.R;

import com.makeramen.roundedimageview.RoundedImageView;

import layouts.SpeakerCardBinding;
import listeners.ChannelCardClickListener;
import androidx.viewbinding.ViewBindings;

/**
 * Speaker card
 */
public final class SpeakerCard extends RelativeLayout {
    public Context context = null;
    public SpeakerCardBinding binding = null;
    /**
     * SpeakerCardListener declares no methods, so this field holds only a reference.
     */
    public SpeakerCardListener listener = null;

    public int position = 0;
    public String title = null;
    public String subtitle = null;

    /**
     * Listener of the speaker card.
     */
    public interface SpeakerCardListener {

    }

    /**
     * Speaker card
     */
    public SpeakerCard(Context context) {
        super(context);

        this.context = context;

        View v = LayoutInflater.from(context).inflate(R.layout.view_speaker_card, null, false);
        // ID of the view being looked up, reported if it is missing
        int missingId = R.id.rivIcon;
        // missingId is updated before each lookup, so the throw reports the first view that is not
        // found.
        RoundedImageView iconView = (RoundedImageView) ViewBindings.findChildViewById(v, R.id.rivIcon);
        if (iconView != null) {
            missingId = R.id.rlRoot;
            RelativeLayout contentLayout = (RelativeLayout) ViewBindings.findChildViewById(v, R.id.rlRoot);
            if (contentLayout != null) {
                missingId = R.id.tvName;
                TextView nameView = (TextView) ViewBindings.findChildViewById(v, R.id.tvName);
                if (nameView != null) {
                    // The inflated root is cast to RelativeLayout, so the layout's top element
                    // must be one.
                    binding = new SpeakerCardBinding((RelativeLayout) v, iconView, contentLayout, nameView, 8);
                    addView(binding.getRoot());

                    ((RoundedImageView) binding.iconView).setImageResource(R.drawable.default_image_speaker);
                    ((TextView) binding.titleView).setText("");

                    ((RelativeLayout) binding.contentLayout).setOnClickListener(new ChannelCardClickListener(this, 4));
                    // Unlike the other cards, the image starts as default_image_speaker rather
                    // than transparent, so a new card already shows a picture.
                    return;
                }
            }
        }
        // Turns the missing ID into its resource name for the message.
        String resourceName = v.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
