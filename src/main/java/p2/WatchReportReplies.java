package p2;

import com.midero.goodtv.ui.base.BaseFragmentViewModel;

/**
 * Reply callbacks of the play page's watch reports (Record/episode-count, Record/report/tvProgram,
 * Record/report/channel, Record/report/epgProgram): the replies are ignored.
 */
public final class WatchReportReplies {
    public static final BaseFragmentViewModel.ResultCallback episodeCount = response -> { };
    public static final BaseFragmentViewModel.ResultCallback tvProgramReport = response -> { };
    public static final BaseFragmentViewModel.ResultCallback channelReport = response -> { };
    public static final BaseFragmentViewModel.ResultCallback epgProgramReport = response -> { };
}
