/*
 * Handles a pick in a sort dialog. Every kind, 7 included, takes the speaker-episode path: it
 * turns the picked option into a SelectableOption and searches again only when that option's id
 * differs from the value held in the view model's pageNumber.
 */
package app.callback;

import app.api.SelectableOption;

import com.midero.goodtv.ui.common.dialog.SortDialog;
import com.midero.goodtv.ui.search.speaker.resultepisode.SpeakerResultEpisodeFragment;
import com.midero.goodtv.ui.search.speaker.resultepisode.SpeakerResultEpisodeViewModel;

/**
 * Sort pickers built with (fragment, case); each case is one call site.
 * 7: the speaker's episodes are searched again when another sort is picked.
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
            case 7:
            default: {
                SpeakerResultEpisodeViewModel viewModel = ((SpeakerResultEpisodeFragment) target).viewModel;
                SelectableOption sortOption = new SelectableOption("" + option.id, option.title, option.checked);
                // Picking the sort already in place does nothing. Otherwise pageNumber takes the
                // new id before search(1, null) runs, so the search sees it.
                if (sortOption.getId() != viewModel.pageNumber.getValue().intValue()) {
                    viewModel.pageNumber.setValue(sortOption.getId());
                    viewModel.search(1, null);
                }
                break;
            }
        }
    }
}
