package response;

import app.api.EpisodeArray;

import com.midero.goodtv.dataobj.ResponseData;
import com.midero.goodtv.ui.base.BaseFragmentViewModel;
import com.midero.goodtv.ui.search.scripture.result.GarraDexViewModel;

import org.json.JSONObject;

/**
 * Result callbacks built with (view model, case); each case is one call site.
 * 3: the scripture result's Search/episode reply; all episodes are kept in selectedSource and the
 * first five are posted for the row. A failure posts the message to titleData.
 */
public final class ResponseCallback implements BaseFragmentViewModel.ResultCallback {
    public final Object target;
    public final int type;

    public ResponseCallback(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void onResult(ResponseData response) {
        switch (type) {
            case 3:
            default: {
                GarraDexViewModel viewModel = (GarraDexViewModel) target;
                if (response.isSuccess()) {
                    JSONObject json = response.getRespBody();
                    if (json == null) {
                        return;
                    }
                    EpisodeArray all = EpisodeArray.fromEpisodes(json);
                    EpisodeArray preview = new EpisodeArray();
                    for (int i = 0; i < Math.min(all.size(), 5); i++) {
                        preview.add(all.get(i));
                    }
                    viewModel.selectedSource = all;
                    viewModel.selectedBookData.postValue(preview);
                    return;
                }
                viewModel.titleData.postValue(response.getApiMsg());
                return;
            }
        }
    }
}
