package app.navigation;

import com.midero.goodtv.manager.AppVersionManager;
import com.midero.goodtv.manager.ChannelDataManager;
import com.midero.goodtv.manager.SpeakerDataManager;
import com.midero.goodtv.manager.TagDataManager;
import com.midero.goodtv.ui.base.BaseActivityViewModel;

/**
 * Listener that BaseActivityViewModel sets on the managers while its screen is resumed: new data
 * reports the end of start-up loading (dataLoading true) once every manager is ready.
 */
public final class DataCallback implements AppVersionManager.AppVersionListener,
        SpeakerDataManager.SpeakerDataListener, ChannelDataManager.ChannelDataListener,
        TagDataManager.TagDataListener
{
    public final BaseActivityViewModel viewModel;

    public DataCallback(BaseActivityViewModel viewModel)
    {
        this.viewModel = viewModel;
    }

    public final void onNewData()
    {
        if (viewModel.isAllDataReady()) {
            viewModel.dataLoading.setValue(true);
        }
    }

    @Override
    public final void onVersionLoaded()
    {
        onNewData();
    }

    @Override
    public final void onDataChanged()
    {
        onNewData();
    }

    @Override
    public final void onDataLoaded()
    {
        onNewData();
    }
}
