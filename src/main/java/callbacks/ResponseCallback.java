/*
 * Asks Search/playlist again when the sort dialog picks a sort other than the current one for a
 * speaker's playlists. Kind 8 and every other kind run the same branch. The new sort is stored in
 * sortTypeData, then a request is sent with sort params built from that sort and the speaker's
 * name. SearchResultCallback case 2 receives the reply.
 */
package callbacks;

import app.api.SelectableOption;
import app.search.SearchResultCallback;

import com.midero.goodtv.ui.common.dialog.SortDialog;
import com.midero.goodtv.ui.search.speaker.resultlist.SpeakerResultListFragment;
import com.midero.goodtv.ui.search.speaker.resultlist.SpeakerResultListViewModel;
import com.midero.goodtv.util.UrlUtil;

/**
 * Sort pickers built with (fragment, case); each case is one call site.
 * 8: another sort of the speaker's playlists asks Search/playlist again.
 */
public final class ResponseCallback implements SortDialog.SortSelectionListener {
    public final Object target;
    public final int kind;

    public ResponseCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onItemSelected(int position, SortDialog.SortOption option) {
        switch (kind) {
            case 8:
            default: {
                SpeakerResultListViewModel viewModel = ((SpeakerResultListFragment) target).viewModel;
                SelectableOption sortOption = new SelectableOption("" + option.id, option.title, option.checked);
                // The same sort sends no request. sortTypeData must hold a value for the unboxing,
                // and speakerData must hold a speaker for the name below.
                if (sortOption.getId() != viewModel.sortTypeData.getValue().intValue()) {
                    // The sort is stored before the request, so sortTypeData already shows the new
                    // choice while the reply is pending.
                    viewModel.sortTypeData.setValue(sortOption.getId());
                    viewModel.request(UrlUtil.createRequestType1(viewModel.application, "Search/playlist",
                            UrlUtil.buildSpeakerSortParams(viewModel.application, sortOption.getId(), viewModel.speakerData.getValue().getName()), true),
                            new SearchResultCallback(viewModel, 2));
                }
                break;
            }
        }
    }
}
