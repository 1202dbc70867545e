package requests;

import com.midero.goodtv.dataobj.LoginRespInfo;
import com.midero.goodtv.dataobj.ResponseData;
import com.midero.goodtv.manager.LoginManager;
import com.midero.goodtv.ui.base.BaseFragmentViewModel;
import com.midero.goodtv.ui.login.LoginViewModel;

import org.json.JSONObject;

/**
 * Identity/login result of the login screen (kind 1): the login info becomes the session and
 * passwordValid (the success flag) is raised; a failure shows the server's message.
 */
public final class LoginResponseCallback implements BaseFragmentViewModel.ResultCallback {
    public final LoginViewModel viewModel;
    public final int kind;

    public LoginResponseCallback(LoginViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final void onResult(ResponseData response) {
        if (response.isSuccess()) {
            JSONObject loginJson = response.getRespBody();
            if (loginJson == null) {
                return;
            }
            LoginManager.getInstance().setLoginRespInfo(new LoginRespInfo(loginJson));
            viewModel.passwordValid.postValue(Boolean.TRUE);
            return;
        }
        viewModel.accountError.postValue(response.getApiMsg());
    }
}
