/*
 * Routes LiveData updates and sort-dialog picks on the advanced filter screen to one branch,
 * chosen by the variant given at construction. As an observer it shows the value in one of the
 * fragment's dialogs or views. As a dialog listener it turns the picked SortOption into a
 * SelectableOption and writes it into the fragment's view model. A value whose type does not match
 * the variant's branch fails its cast.
 */
package advancedfilter.observers;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import app.api.SelectableOption;
import com.midero.goodtv.ui.search.advancedfilter.AdvancedFilterFragment;
import com.midero.goodtv.ui.search.advancedfilter.AdvancedFilterViewModel;
import com.midero.goodtv.ui.common.dialog.SortDialog;
import app.common.AlertDialogs;

public final class AdvancedFilterCallbacks implements Observer, SortDialog.SortSelectionListener {
    public final AdvancedFilterFragment fragment;
    /**
     * Fixed per instance: onChanged treats 0, 1 and 2 specially and sends any other value to the
     * year label, while onItemSelected treats only 0 specially.
     */
    public final int variant;

    public AdvancedFilterCallbacks(AdvancedFilterFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        switch (variant) {
            case 0:
                {
                    String message = (String) o;
                    fragment.showAlertDialog(message, fragment.okDialog);
                    return;
                }
            case 1:
                {
                    String message = (String) o;
                    // Empty or null messages are dropped, so no empty message dialog is opened.
                    if (!TextUtils.isEmpty(message)) {
                        AlertDialogs.showMessage(fragment.requireActivity(), message);
                    }
                    return;
                }
            case 2:
                {
                    Boolean checked = (Boolean) o;
                    // One of two drawable resources goes in the left slot, chosen by the boolean,
                    // with no drawables on the other three sides.
                    fragment.binding.tvMatchEpisodeNameOnly.setCompoundDrawablesWithIntrinsicBounds(
                            checked.booleanValue() ? 2131231010 : 2131231009, 0, 0, 0);
                    return;
                }
            default:
                {
                    SelectableOption option = (SelectableOption) o;
                    fragment.binding.cdbYear.setText(option.getName());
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
                    SelectableOption current = viewModel.programFilter.getValue();
                    String id = option.json.optString("id");
                    String currentId;
                    if (current != null) {
                        currentId = current.json.optString("id");
                    } else {
                        currentId = null;
                    }
                    // only publish when the selection actually differs from the current one
                    if (TextUtils.isEmpty(id) || TextUtils.isEmpty(currentId) || id.compareToIgnoreCase(currentId) != 0) {
                        viewModel.programFilter.setValue(option);
                    }
                    return;
                }
            default:
                {
                    AdvancedFilterViewModel viewModel = fragment.viewModel;
                    SelectableOption option = new SelectableOption("" + newSelection.id, newSelection.title,
                            newSelection.checked);
                    // sortOption must already hold a value, since it is unboxed for this
                    // comparison; picking the current order again starts no new search.
                    if (option.getId() != viewModel.sortOption.getValue().intValue()) {
                        viewModel.sortOption.setValue(option.getId());
                        // The search restarts with 1 as its first argument and the keyword the
                        // view model currently holds.
                        viewModel.search(1, viewModel.keyword.getValue());
                    }
                    return;
                }
        }
    }
}
