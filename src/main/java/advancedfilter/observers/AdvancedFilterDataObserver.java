package advancedfilter.observers;

import androidx.lifecycle.Observer;

import app.api.SelectableOption;
import com.midero.goodtv.ui.search.advancedfilter.AdvancedFilterFragment;
import com.midero.goodtv.ui.search.advancedfilter.AdvancedFilterViewModel;
import dialogs.SortDialog;

/**
 * Variant 0 handles the sort option, 1 the loading state, and any other value the system option.
 */
public final class AdvancedFilterDataObserver implements Observer, SortDialog.SortSelectionListener {
    public final AdvancedFilterFragment fragment;
    public final int variant;

    public AdvancedFilterDataObserver(AdvancedFilterFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        switch (variant) {
            case 0:
                {
                    SelectableOption option = (SelectableOption) o;
                    fragment.binding.sortLabel.setText(option.getTitle());
                    return;
                }
            case 1:
                {
                    Boolean loading = (Boolean) o;
                    if (loading) {
                        fragment.showLoading();
                    } else {
                        fragment.hideLoading();
                    }
                    return;
                }
            default:
                {
                    SelectableOption option = (SelectableOption) o;
                    fragment.binding.systemLabel.setText(option.getTitle());
                    // The view model is told of the change before the order label's enabled state
                    // is set.
                    fragment.viewModel.onSystemChanged();
                    int code = option.getCode();
                    // the order selector is disabled for the system code 8888
                    fragment.binding.orderLabel.setEnabled(code == 8888 ? false : true);
                    return;
                }
        }
    }

    /**
     * Dialog choices are always published, even when they are unchanged; the observers above then
     * update the labels.
     */
    @Override
    public void onItemChanged(int index, SortDialog.SortOption newSelection) {
        switch (variant) {
            case 0:
                {
                    AdvancedFilterViewModel viewModel = fragment.viewModel;
                    SelectableOption option = new SelectableOption("" + newSelection.id, newSelection.title,
                            newSelection.value);
                    viewModel.sortOption.k(option);
                    return;
                }
            default:
                {
                    AdvancedFilterViewModel viewModel = fragment.viewModel;
                    SelectableOption option = new SelectableOption("" + newSelection.id, newSelection.title,
                            newSelection.value);
                    viewModel.systemOption.k(option);
                    return;
                }
        }
    }
}
