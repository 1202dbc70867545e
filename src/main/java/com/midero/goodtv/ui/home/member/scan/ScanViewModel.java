package com.midero.goodtv.ui.home.member.scan;

import android.app.Application;

import androidx.lifecycle.l_2;
import androidx.lifecycle.r_2;

import com.midero.goodtv.ui.base.BaseFragmentViewModel;

import app.dispatch2.ResponseCallback;

import id.LiveEvent;

import network.ApiClient;

import org.json.JSONObject;

public class ScanViewModel extends BaseFragmentViewModel
{
    public r_2<String> scanResult = new r_2<>();
    public r_2<Boolean> progressVisible = new r_2<>();
    public r_2<Boolean> cameraEnabled = new r_2<>();
    public r_2<Boolean> flashEnabled = new r_2<>();
    public LiveEvent<Boolean> cameraReady;

    public ScanViewModel(Application application)
    {
        super(application);
        
        cameraReady = new LiveEvent<Boolean>();
        cameraReady.k(false);
        
        this.scanResult.k(null);
        this.progressVisible.k(false);
        this.cameraEnabled.k(false);
        this.flashEnabled.k(false);
    }
    
    @Override
    public final void onPause(l_2 owner)
    {
        super.onPause(owner);
    }

    @Override
    public final void onResume(l_2 owner)
    {
        super.onResume(owner);
    }
    
    /**
     * Sets the value directly on the main thread and posts it from any other thread.
     */
    public final void setCameraEnabled(boolean tf)
    {
        if (isMainThread())
            this.cameraEnabled.k(tf);
        else
            this.cameraEnabled.l(tf);
    }
    
    /**
     * Expects JSON text with an "otp" field; a missing field sends an empty string, and text that
     * is not JSON is logged with no request sent.
     */
    public final void submitScan(String result)
    {
        try
        {
            String otp = new JSONObject(result).optString("otp");
            Application app = this.application;
            
            JSONObject params = new JSONObject();
            try
            {
                params.put("scanQRcode", otp);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            
            request(ApiClient.post(app, "Member/scanQRcode", params, true, null), new ResponseCallback(this, 19));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
