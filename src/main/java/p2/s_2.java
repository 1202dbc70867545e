package p2;

import com.midero.goodtv.ui.base.BaseFragmentViewModel;

/**
 * Reply callbacks of the play page's watch reports: the replies are ignored.
 * u0: Record/episode-count, v0: Record/report/tvProgram, w0: Record/report/channel,
 * x0: Record/report/epgProgram.
 */
public final class s_2 {
    public static final BaseFragmentViewModel.ResultCallback u0 = response -> { };
    public static final BaseFragmentViewModel.ResultCallback v0 = response -> { };
    public static final BaseFragmentViewModel.ResultCallback w0 = response -> { };
    public static final BaseFragmentViewModel.ResultCallback x0 = response -> { };
}
