/*
 * Loads the suggested prompts for AIHelperFragment with one "AIChat" request and exposes the
 * outcome as UIState values in resultState. It also provides clearInputEvent, a one-shot flag the
 * fragment uses to empty its field. requestChat hands UIState.idle() to resultState before
 * sending, and onChatResponse hands over the outcome once the response arrives.
 */
package com.midero.goodtv.ui.home.home.ai_helper;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.midero.goodtv.dataobj.AiChatResponse;
import com.midero.goodtv.dataobj.ResponseData;
import com.midero.goodtv.ui.base.BaseFragmentViewModel;
import com.midero.goodtv.ui.base.UIState;
import com.midero.goodtv.ui.common.SingleLiveEvent;
import com.midero.goodtv.util.UrlUtil;

import java.util.List;

import org.json.JSONObject;

public class AIHelperViewModel extends BaseFragmentViewModel {

   public final MutableLiveData<UIState<List<AiChatResponse.AiChatItem>>> resultState = new MutableLiveData<>();

   /**
    * The fragment clears its field when the value is true, then resets the event with
    * setClearInput(false).
    */
   public SingleLiveEvent<Boolean> clearInputEvent = new SingleLiveEvent<>();

   public AIHelperViewModel(@NonNull Application application) {
      super(application);
   }

   private void requestChat() {
      this.resultState.postValue(UIState.idle());
      // Sends an "AIChat" request with an empty body and routes the response to onChatResponse.
      request(UrlUtil.createRequestType0(getApplication(), "AIChat", UrlUtil.buildEmptyBody2(), true),
          this::onChatResponse);
   }

   public void setClearInput(boolean clearInput) {
      this.clearInputEvent.postValue(clearInput);
   }

   public MutableLiveData<UIState<List<AiChatResponse.AiChatItem>>> getResultState() {
      return resultState;
   }
   public SingleLiveEvent<Boolean> getClearInputEvent() {
      return clearInputEvent;
   }
   public void loadChat(){
      requestChat();
   }
   /**
    * There are three outcomes. A success with a body becomes UIState.success with the parsed
    * AiChatItem list. A success without a body becomes UIState.loading(). A failure becomes
    * UIState.error carrying the API message.
    */
   public final void onChatResponse(ResponseData respData) {
      if (respData.isSuccess()) {
         JSONObject respBody = respData.getRespBody();
         if (respBody != null) {
            AiChatResponse resp = new Gson().fromJson(respBody.toString(), AiChatResponse.class);
            this.resultState.postValue(UIState.success(resp.getAiChatItemList()));
         } else {
            this.resultState.postValue(UIState.loading());
         }
      } else {
         this.resultState.postValue(UIState.error(respData.getApiMsg()));
      }
   }
}
