package app.dispatch2;

import com.midero.goodtv.ui.base.BaseFragmentViewModel;

/**
 * Reply callbacks of the play page's view reports (Record/channel-count, Record/report/episode):
 * the replies are ignored.
 */
public final class ViewReportReplies {
    public static final BaseFragmentViewModel.ResultCallback channelCount = response -> { };
    public static final BaseFragmentViewModel.ResultCallback episodeReport = response -> { };
}
