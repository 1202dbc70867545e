package app.navigation;

import com.midero.goodtv.manager.FlatProgramDataManager;
import com.midero.goodtv.manager.RefDataManager;
import com.midero.goodtv.ui.base.BaseActivityViewModel;

/**
 * Listener that BaseActivityViewModel sets on RefDataManager and FlatProgramDataManager: new data
 * reports the end of start-up loading (dataLoading true) once every manager is ready.
 */
public final class RefreshCallback implements RefDataManager.RefDataListener,
        FlatProgramDataManager.FlatProgramDataListener
{
    public final BaseActivityViewModel viewModel;

    public RefreshCallback(BaseActivityViewModel viewModel)
    {
        this.viewModel = viewModel;
    }

    @Override
    public final void onDataLoaded()
    {
        if (viewModel.isAllDataReady()) {
            viewModel.dataLoading.setValue(true);
        }
    }
}
