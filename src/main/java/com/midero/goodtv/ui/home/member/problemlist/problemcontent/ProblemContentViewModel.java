package com.midero.goodtv.ui.home.member.problemlist.problemcontent;

import android.app.Application;

import androidx.lifecycle.l_2;
import androidx.lifecycle.r_2;

import com.facebook.login.l_2;

import com.midero.goodtv.ui.base.BaseFragmentViewModel;

import logging.Logger2;

import app.api.Comment;

import network.ApiClient;

import org.json.JSONObject;

public class ProblemContentViewModel extends BaseFragmentViewModel
{
    public r_2<String> messageInfo = new r_2<>();
    public r_2<Comment> messageData = new r_2<>();
    public r_2<Comment> messageDetailData = new r_2<>();

    public ProblemContentViewModel(Application application)
    {
        super(application);

        this.messageInfo.k(null);
        this.messageData.k(null);
        this.messageDetailData.k(null);
    }
    
    @Override
    public final void onPause(androidx.lifecycle.l_2 owner)
    {
        Logger2.log("onPause " + this.getClass().getSimpleName());
    }

    @Override
    public final void onResume(androidx.lifecycle.l_2 owner)
    {
        Logger2.log("onResume " + this.getClass().getSimpleName());
    }
    
    /**
     * Requests the message detail for the id held in messageData, so messageData must already hold
     * a Comment or this throws.
     */
    public final void loadMessage()
    {
        Comment data = messageData.d();
        Application app = this.application;
        int messageId = data.getId();
        
        JSONObject params = new JSONObject();
        // A failure while putting the id is only logged, and the request is still sent.
        try
        {
            params.put("messageId", messageId);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        
        request(ApiClient.send(app, "Member/memberMessage", params, true, null), new com.facebook.login.l_2(this, 24));
    }
}
