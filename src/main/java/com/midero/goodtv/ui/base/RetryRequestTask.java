/*
 * Sends one request on a worker thread after making sure a device UUID is stored, then hands the
 * reply to RequestTask.deliver, which ends the blocking loading state and posts the result to the
 * view model's handler.
 */
package com.midero.goodtv.ui.base;

import android.text.TextUtils;

import com.midero.goodtv.dataobj.RequestData;
import com.midero.goodtv.dataobj.ResponseData;
import com.midero.goodtv.manager.CommonDataManager;
import com.midero.goodtv.util.HttpUtil;
import com.midero.goodtv.util.UrlUtil;

import org.json.JSONObject;

/**
 * BaseFragmentViewModel.retryRequest: like RequestTask, but first makes sure a device UUID is
 * stored (Record/UUID), then sends the request.
 */
public final class RetryRequestTask extends RequestTask
{
    public RetryRequestTask(BaseFragmentViewModel viewModel, RequestData request, BaseFragmentViewModel.ResultCallback callback, int kind)
    {
        super(viewModel, request, callback, kind);
    }

    @Override
    public final void run()
    {
        HttpUtil httpUtil = new HttpUtil();
        // The UUID call runs only while SP_KEY_UUID is empty. A failed reply, a reply without a
        // body or one with an empty uuid stores nothing, so the next run asks again. The main
        // request is sent in every case.
        if (TextUtils.isEmpty(CommonDataManager.getInstance().getData("SP_KEY_UUID"))) {
            ResponseData uuidResponse = httpUtil.sendRequest(UrlUtil.createRequestType0(viewModel.getApplication(), UrlUtil.recordUuid, new JSONObject(), false));
            if (uuidResponse != null && uuidResponse.isSuccess() && uuidResponse.getRespBody() != null) {
                String uuid = uuidResponse.getRespBody().optString("uuid");
                if (!TextUtils.isEmpty(uuid)) {
                    CommonDataManager.getInstance().setData("SP_KEY_UUID", uuid);
                }
            }
        }
        deliver(httpUtil.sendRequest(request));
    }
}
