package cast;

import com.midero.goodtv.ui.base.BaseFragmentViewModel;

/** Reply callback of Record/episode-time (the watch progress report): the reply is ignored. */
public final class EpisodeTimeListener {
    public static final BaseFragmentViewModel.ResultCallback INSTANCE = response -> { };
}
