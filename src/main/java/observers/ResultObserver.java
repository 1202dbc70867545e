package observers;

import app.api.EpisodeArray;

import com.midero.goodtv.dataobj.ResponseData;
import com.midero.goodtv.ui.base.BaseFragmentViewModel;
import com.midero.goodtv.ui.search.advancedfilter.AdvancedFilterViewModel;

import org.json.JSONObject;

/**
 * Result callbacks that the view models build with a case number.
 * 29: the advanced filter's Search/episode reply; the episodes go to programInfo, a failure
 * clears them and posts the API message.
 */
public final class ResultObserver implements BaseFragmentViewModel.ResultCallback {
    public final Object target;
    public final int type;

    public ResultObserver(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void onResult(ResponseData response) {
        switch (type) {
            case 29:
            default: {
                AdvancedFilterViewModel model = (AdvancedFilterViewModel) target;
                if (response.isSuccess()) {
                    JSONObject object = response.getRespBody();
                    if (object == null) {
                        return;
                    }
                    model.programInfo.postValue(EpisodeArray.fromEpisodes(object));
                } else {
                    model.programInfo.postValue(null);
                    model.errorMessage.postValue(response.getApiMsg());
                }
                return;
            }
        }
    }
}
