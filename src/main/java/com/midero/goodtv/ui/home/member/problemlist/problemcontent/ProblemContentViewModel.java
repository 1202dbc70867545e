/*
 * Holds the state of the problem-content screen and fetches one member message. The fragment puts
 * a Comment into messageData, and loadMessage sends that comment's id to the Member/memberMessage
 * endpoint. All three LiveData fields start as null, and the two lifecycle callbacks only log.
 */
package com.midero.goodtv.ui.home.member.problemlist.problemcontent;

import android.app.Application;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.facebook.login.l_2;

import com.midero.goodtv.ui.base.BaseFragmentViewModel;

import com.midero.goodtv.util.LogUtil;

import app.api.Comment;

import com.midero.goodtv.util.UrlUtil;

import org.json.JSONObject;

public class ProblemContentViewModel extends BaseFragmentViewModel
{
    public MutableLiveData<String> messageInfo = new MutableLiveData<>();
    public MutableLiveData<Comment> messageData = new MutableLiveData<>();
    public MutableLiveData<Comment> messageDetailData = new MutableLiveData<>();

    public ProblemContentViewModel(Application application)
    {
        super(application);

        this.messageInfo.setValue(null);
        this.messageData.setValue(null);
        this.messageDetailData.setValue(null);
    }
    
    @Override
    public final void onPause(LifecycleOwner owner)
    {
        LogUtil.logVerbose("onPause " + this.getClass().getSimpleName());
    }

    @Override
    public final void onResume(LifecycleOwner owner)
    {
        LogUtil.logVerbose("onResume " + this.getClass().getSimpleName());
    }
    
    /**
     * Requires messageData to hold a Comment; a null value fails at getId. The request body has
     * the single key messageId, for example {"messageId":42}.
     */
    public final void loadMessage()
    {
        Comment data = messageData.getValue();
        Application app = this.getApplication();
        int messageId = data.getId();
        
        JSONObject params = new JSONObject();
        try
        {
            params.put("messageId", messageId);
        }
        catch (Exception e)
        {
            // A failure while building the params is only printed; the request is still sent with
            // whatever was put.
            e.printStackTrace();
        }
        
        request(UrlUtil.createRequestType1(app, "Member/memberMessage", params, true), new com.facebook.login.l_2(this, 24));
    }
}
