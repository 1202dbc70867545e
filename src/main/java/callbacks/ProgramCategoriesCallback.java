/*
 * Handles the Program/programCategories reply for ProgramViewModel. A successful body becomes the
 * categories value and triggers refreshAll, and a failure puts the API message into errorMessage.
 * Only kind 28 acts; any other kind does nothing.
 */
package callbacks;

import app.api.CategoryList;

import com.midero.goodtv.dataobj.ResponseData;
import com.midero.goodtv.ui.base.BaseFragmentViewModel;
import com.midero.goodtv.ui.home.program.ProgramViewModel;

import org.json.JSONObject;

/**
 * Result of Program/programCategories for ProgramViewModel; the kind picks the branch.
 */
public final class ProgramCategoriesCallback implements BaseFragmentViewModel.ResultCallback {
    public final ProgramViewModel viewModel;
    public final int kind;

    public ProgramCategoriesCallback(ProgramViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final void onResult(ResponseData response) {
        switch (kind) {
            // 28: the categories are posted, then new arrivals and every category's nodes are
            // requested.
            case 28:
                if (response.isSuccess()) {
                    JSONObject json = response.getRespBody();
                    // A successful reply with no body sets nothing and requests nothing.
                    if (json != null) {
                        // setValue, unlike postValue, must be called on the main thread.
                        viewModel.categories.setValue(new CategoryList(json));
                        viewModel.refreshAll();
                    }
                } else {
                    // On failure no follow-up requests are made.
                    viewModel.errorMessage.setValue(response.getApiMsg());
                }
                return;
        }
    }
}
