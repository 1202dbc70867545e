package app.dispatch2;

import com.midero.goodtv.ui.base.BaseFragmentViewModel;

/**
 * Reply callbacks of the play page's view reports: the replies are ignored.
 * w0: Record/channel-count, x0: Record/report/episode.
 */
public final class q_2 {
    public static final BaseFragmentViewModel.ResultCallback w0 = response -> { };
    public static final BaseFragmentViewModel.ResultCallback x0 = response -> { };
}
