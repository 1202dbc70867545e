package com.midero.goodtv.ui.base;

import android.os.Message;

import com.midero.goodtv.dataobj.RequestData;
import com.midero.goodtv.dataobj.ResponseData;
import com.midero.goodtv.util.HttpUtil;

/**
 * Runs one request of BaseFragmentViewModel.request off the UI thread and hands the reply to the
 * view model's messageHandler (message 0), which calls the callback on the main thread.
 */
public class RequestTask implements Runnable
{
    public final BaseFragmentViewModel viewModel;
    public final RequestData request;
    public final BaseFragmentViewModel.ResultCallback callback;
    public final int kind;

    public RequestTask(BaseFragmentViewModel viewModel, RequestData request, BaseFragmentViewModel.ResultCallback callback, int kind)
    {
        this.viewModel = viewModel;
        this.request = request;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run()
    {
        deliver(new HttpUtil().sendRequest(request));
    }

    /** Ends the loading state this request raised, then posts the reply to the main thread. */
    public final void deliver(final ResponseData response)
    {
        viewModel.messageHandler.post(() -> {
            if (request.isBlocking()) {
                viewModel.loadingCount--;
                if (viewModel.loadingCount <= 0) {
                    viewModel.loadingCount = 0;
                    viewModel.setLoading(false);
                }
            }
        });
        Message msg = viewModel.messageHandler.obtainMessage(0, viewModel.new PendingRequest(response, callback));
        viewModel.messageHandler.sendMessage(msg);
    }
}
