/*
 * Holds the scanning state shared by the scan fragments and sends scanned codes to the server.
 * submitScan parses the QR text as JSON, takes its otp field and posts it to the Member/scanQRcode
 * endpoint. scanResult starts as null, and cameraReady and the three Boolean flags start as false.
 * setCameraEnabled can be called from any thread.
 */
package com.midero.goodtv.ui.home.member.scan;

import android.app.Application;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.midero.goodtv.ui.base.BaseFragmentViewModel;

import app.dispatch2.ResponseCallback;

import com.midero.goodtv.ui.common.SingleLiveEvent;

import com.midero.goodtv.util.UrlUtil;

import org.json.JSONObject;

public class ScanViewModel extends BaseFragmentViewModel
{
    public MutableLiveData<String> scanResult = new MutableLiveData<>();
    public MutableLiveData<Boolean> progressVisible = new MutableLiveData<>();
    public MutableLiveData<Boolean> cameraEnabled = new MutableLiveData<>();
    public MutableLiveData<Boolean> flashEnabled = new MutableLiveData<>();
    public SingleLiveEvent<Boolean> cameraReady;

    public ScanViewModel(Application application)
    {
        super(application);
        
        cameraReady = new SingleLiveEvent<Boolean>();
        cameraReady.setValue(false);
        
        this.scanResult.setValue(null);
        this.progressVisible.setValue(false);
        this.cameraEnabled.setValue(false);
        this.flashEnabled.setValue(false);
    }
    
    @Override
    public final void onPause(LifecycleOwner owner)
    {
        super.onPause(owner);
    }

    @Override
    public final void onResume(LifecycleOwner owner)
    {
        super.onResume(owner);
    }
    
    /**
     * Uses setValue on the main thread and postValue elsewhere, because LiveData's setValue throws
     * off the main thread. A posted value reaches observers on a later main-thread pass.
     */
    public final void setCameraEnabled(boolean tf)
    {
        if (isMainThread())
            this.cameraEnabled.setValue(tf);
        else
            this.cameraEnabled.postValue(tf);
    }
    
    /**
     * Expects JSON text such as {"otp":"123456"}, which is sent as {"scanQRcode":"123456"}. Text
     * that is not JSON throws inside the outer try, so the error is printed and nothing is sent.
     * JSON without an otp field sends an empty string, because optString defaults to one.
     */
    public final void submitScan(String result)
    {
        try
        {
            String otp = new JSONObject(result).optString("otp");
            Application app = this.getApplication();
            
            JSONObject params = new JSONObject();
            try
            {
                params.put("scanQRcode", otp);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            
            // Sends the request through the base-class helper, with ResponseCallback built from
            // this view model and code 19.
            request(UrlUtil.createRequestType1(app, "Member/scanQRcode", params, true), new ResponseCallback(this, 19));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
