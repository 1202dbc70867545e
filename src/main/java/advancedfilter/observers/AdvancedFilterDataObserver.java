/*
 * Applies filter-screen LiveData updates to the fragment and routes sort-dialog picks into the
 * view model, with the constructor's variant fixing the branch for the instance's lifetime. The
 * observer side updates the language label, shows or hides the loading dialog, or handles a new
 * program choice. The dialog side stores the picked entry as the year or attribute filter.
 */
package advancedfilter.observers;

import androidx.lifecycle.Observer;

import app.api.SelectableOption;
import com.midero.goodtv.ui.search.advancedfilter.AdvancedFilterFragment;
import com.midero.goodtv.ui.search.advancedfilter.AdvancedFilterViewModel;
import com.midero.goodtv.ui.common.dialog.SortDialog;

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
                    fragment.binding.cdbLanguage.setText(option.getName());
                    return;
                }
            case 1:
                {
                    Boolean loading = (Boolean) o;
                    if (loading) {
                        fragment.showLoadingDialog();
                    } else {
                        fragment.dismissLoadingDialog();
                    }
                    return;
                }
            default:
                {
                    SelectableOption option = (SelectableOption) o;
                    fragment.binding.cdbProgram.setText(option.getName());
                    // A new program clears the node filter through the view model before the
                    // series selector is enabled or disabled.
                    fragment.viewModel.resetNodeFilter();
                    int code = option.getId();
                    // the order selector is disabled for the system code 8888
                    fragment.binding.cdbSeries.setEnabled(code == 8888 ? false : true);
                    return;
                }
        }
    }

    @Override
    public void onItemSelected(int index, SortDialog.SortOption newSelection) {
        switch (variant) {
            case 0:
                {
                    AdvancedFilterViewModel viewModel = fragment.viewModel;
                    SelectableOption option = new SelectableOption("" + newSelection.id, newSelection.title,
                            newSelection.checked);
                    // Unlike the program filter, year and attribute picks are written without
                    // comparing to the current value, so choosing the same entry again still
                    // notifies observers.
                    viewModel.yearFilter.setValue(option);
                    return;
                }
            default:
                {
                    AdvancedFilterViewModel viewModel = fragment.viewModel;
                    SelectableOption option = new SelectableOption("" + newSelection.id, newSelection.title,
                            newSelection.checked);
                    viewModel.attributeFilter.setValue(option);
                    return;
                }
        }
    }
}
