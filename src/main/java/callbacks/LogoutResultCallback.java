package callbacks;

import com.midero.goodtv.dataobj.ResponseData;
import com.midero.goodtv.ui.base.BaseFragmentViewModel;

/**
 * The result of Identity/logout is not needed: the session is cleared locally either way.
 */
public final class LogoutResultCallback implements BaseFragmentViewModel.ResultCallback {
    public static final LogoutResultCallback INSTANCE = new LogoutResultCallback();

    @Override
    public final void onResult(ResponseData response) {
    }
}
