package responses;

import com.midero.goodtv.dataobj.ResponseData;
import com.midero.goodtv.ui.base.BaseFragmentViewModel;
import com.midero.goodtv.ui.home.home.playcontent.PlayContentViewModel;

/**
 * Replies the play page sends without waiting on them, by case: 0 the like of a video
 * (Record/favorite); the page already shows the new state, so only a failure is told.
 */
public final class ViewModelResponseHandler implements BaseFragmentViewModel.ResultCallback {
    public final PlayContentViewModel model;
    public final int type;

    public ViewModelResponseHandler(PlayContentViewModel model, int type) {
        this.model = model;
        this.type = type;
    }

    @Override
    public final void onResult(ResponseData response) {
        if (!response.isSuccess()) {
            model.errorMessage.postValue(response.getApiMsg());
        }
    }
}
