package app.playcontent.callbacks;

import androidx.lifecycle.Observer;

import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.home.home.playcontent.PlayContentFragment;

/**
 * A page asked for by the player's sub-pages (view model setFragment: a tag, speaker, programme or
 * chapter of the video detail, links of the channel pages) is opened in the container once the
 * current frame is done, and the player is minimised.
 */
public final class FragmentEventObserver implements Observer<BaseFragment> {
    public final PlayContentFragment fragment;

    public FragmentEventObserver(PlayContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(BaseFragment page) {
        if (page != null && fragment.binding != null) {
            fragment.binding.root.post(new ReplaceFragmentRunnable(fragment, page));
        }
    }
}
