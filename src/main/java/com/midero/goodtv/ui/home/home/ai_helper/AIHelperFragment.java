/*
 * Starting page of the AI helper. It shows a horizontal list of suggested prompts loaded through
 * AIHelperViewModel, a text field, a microphone button and a send button. Text can be typed,
 * picked from a suggestion, or returned by AIMicrophoneDetectActivity, and it all ends in
 * openResult, which pushes AIHelperResultFragment. onCreateView fixes the order: binding, toolbar,
 * views and result callbacks, ViewModel observers, then loadChat, so the observers exist before
 * the first response arrives. The ViewModel is scoped to the activity, so its state outlives this
 * fragment's view.
 */
package com.midero.goodtv.ui.home.home.ai_helper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.util.SparseArray;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.midero.goodtv.R;
import com.midero.goodtv.databinding.FragmentAIHelperBinding;
import com.midero.goodtv.databinding.RowAiTryBinding;
import com.midero.goodtv.dataobj.ActionCmd;
import com.midero.goodtv.dataobj.AiChatResponse;
import com.midero.goodtv.ui.base.BaseActivity;
import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.base.UIState;
import com.midero.goodtv.ui.common.GenericVBAdapter;
import com.midero.goodtv.ui.common.HorizontalSpacingItemDecoration;
import com.midero.goodtv.ui.home.home.ai_helper.microphone.AIMicrophoneDetectActivity;
import com.midero.goodtv.ui.home.home.ai_helper.result.AIHelperResultFragment;
import com.midero.goodtv.ui.search.SearchFragment;
import com.midero.goodtv.util.AlertDialogUtil;
import com.midero.goodtv.util.FAUtil;
import com.midero.goodtv.util.LogUtil;

import java.util.List;

public class AIHelperFragment extends BaseFragment implements GenericVBAdapter.Callback<AiChatResponse.AiChatItem> {

   public static final String BUNDLE_KEY_IS_PROGRAM = "BUNDLE_KEY_IS_PROGRAM";

   /**
    * Assigned in onCreateView and null before it.
    */
   public FragmentAIHelperBinding binding = null;
   public AIHelperViewModel viewModel = null;
   /**
    * One callback serves both registered request codes. A RESULT_OK result that carries data fills
    * the field from the INTENT_RESULT_AI_DETECT extra. Result code 103 reloads the suggestions.
    * The two checks run independently of each other.
    */
   public ActivityResultCallback<ActivityResult> resultCallback = new ActivityResultCallback<ActivityResult>() {
      @Override
      public void onActivityResult(ActivityResult result) {
         if (result.getResultCode() == Activity.RESULT_OK) {
            if (result.getData() != null) {
               String inputText = result.getData().getStringExtra("INTENT_RESULT_AI_DETECT");
               setInputText(inputText);
            }
         }

         if (result.getResultCode() == 103) {
            viewModel.loadChat();
         }
      }
   };

   /**
    * Each row shows the item's description. A tap passes the item to this fragment's onResult
    * through the callback given as the last argument.
    */
   public final GenericVBAdapter<AiChatResponse.AiChatItem, RowAiTryBinding, AiChatResponse.AiChatItem> adapter =
       new GenericVBAdapter<>(RowAiTryBinding::inflate, (b, item, pos, cb) -> {
          b.tvAiTry.setText(item.getDescription());
          b.getRoot().setOnClickListener(v -> {
             if (cb != null) cb.onResult(item);
          });
       }, this);

   @Override
   public String getTitleText() {
      // Fixed page name that onPageVisible and trackScreen log as the screen view.
      return "AI\u5f71\u7247\u63a8\u85a6\u8d77\u59cb\u9801";
   }

   private void setupViews() {
      // Request codes 101 and 103 go to the same callback. The microphone launch in onClick uses
      // 101.
      registerResultCallback(101, this.resultCallback);
      registerResultCallback(103, this.resultCallback);

      setupRecyclerView();

      binding.clAIHelperMicroPhone.setOnClickListener(this);
      binding.clAIHelperSend.setOnClickListener(this);

      // While the field is being touched, the parent is asked not to intercept, so the field can
      // scroll itself. The request is released on ACTION_UP, and ACTION_MASK strips the
      // pointer-index bits first. Returning false leaves normal handling to the field.
      binding.editTvAIHelper.setOnTouchListener((v, event) -> {
         v.getParent().requestDisallowInterceptTouchEvent(true);
         if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
            v.getParent().requestDisallowInterceptTouchEvent(false);
         }
         return false;
      });

      // Starts disabled. updateSendButton enables it only when the trimmed text is non-empty, so
      // input of "  " keeps it disabled.
      binding.clAIHelperSend.setEnabled(false);
      binding.editTvAIHelper.setLimitTextWatcher(this::updateSendButton);

   }

   public final void setupRecyclerView() {
      LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false);
      binding.rvAiTry.setLayoutManager(layoutManager);

      int space = getResources().getDimensionPixelOffset(R.dimen.ai_try_item_spacing);
      HorizontalSpacingItemDecoration decoration = new HorizontalSpacingItemDecoration(space, true, false);
      binding.rvAiTry.setAdapter(adapter);
      binding.rvAiTry.addItemDecoration(decoration);
   }

   public final void setupViewModel() {
      // Scoped to the activity, so other fragments of the same activity get this same instance.
      this.viewModel = new ViewModelProvider(getActivity(),
          new ViewModelProvider.AndroidViewModelFactory(requireActivity().getApplication())
      ).get(AIHelperViewModel.class);

      // Observers are tied to the view lifecycle, so they stop when the view is destroyed and are
      // registered again on the next onCreateView.
      this.viewModel.errorMessage.observe(this.getViewLifecycleOwner(), this::onTextReceived);
      this.viewModel.loadingState.observe(this.getViewLifecycleOwner(), this::onLoadingChanged);
      this.viewModel.getResultState().observe(this.getViewLifecycleOwner(), this::onListState);
      this.viewModel.getClearInputEvent().observe(this.getViewLifecycleOwner(), this::onClearInput);

      this.getViewLifecycleOwner().getLifecycle().addObserver(this.viewModel);
   }

   public final void updateSendButton(Editable s) {
      boolean hasText = !s.toString().trim().isEmpty();

      binding.clAIHelperSend.setEnabled(hasText);
   }

   public final void onTextReceived(String s) {
      this.showAlertDialog(s, okDialog);
   }

   public final void onLoadingChanged(Boolean isLoading) {
      if (isLoading) {
         this.showLoadingDialog();
      } else {
         this.dismissLoadingDialog();
      }
   }

   public final void onListState(UIState<List<AiChatResponse.AiChatItem>> state) {
      // States 1 and 2 load the list into the adapter, and a non-empty list also supplies its
      // first description as the input hint. State 3 shows a dialog only when the message is
      // non-empty. Any other state is ignored.
      switch (state.getState()) {
         case 1:
         case 2:
            if (state.getData() != null && !state.getData().isEmpty()){
               binding.editTvAIHelper.setHint(state.getData().get(0).getDescription());
            }
            adapter.setItems(state.getData());
            break;
         case 3:
            if (!TextUtils.isEmpty(state.getMessage())) {
               AlertDialogUtil.showMessageDialog(getActivity(), state.getMessage());
            }
            break;
      }
   }

   public final void onClearInput(Boolean isShow) {
      // Calls setClearInput(false) after clearing, which fires this method again with false, and
      // that call does nothing.
      if (isShow) {
         binding.editTvAIHelper.setText("");
         this.viewModel.setClearInput(false);
      }
   }

   public final void trackScreen() {
      String pgName = getTitleText();
      if (!TextUtils.isEmpty(pgName)) {
         FAUtil.logScreenView(pgName, getClass());
      }
   }

   @Override
   public void onResult(AiChatResponse.AiChatItem item) {
      setInputText(item.getDescription());
      openResult(item.getDescription());
   }

   public final void setInputText(String inputText) {
      binding.editTvAIHelper.setText(inputText);
      // Moves the cursor to the end of the new text.
      binding.editTvAIHelper.setSelection(binding.editTvAIHelper.getText().length());
   }

   @Override
   public void onClick(View v) {
      int id = v.getId();
      // Minimizes the player (motion progress 0) before the microphone launch, but only when the
      // host is a BaseActivity.
      if (id == R.id.clAIHelperMicroPhone) {
         if (getActivity() instanceof BaseActivity) {
            setMotionProgress(1.0f);
         }
         launchForResult(101, new Intent(getActivity(), AIMicrophoneDetectActivity.class));
      }
      if (id == R.id.clAIHelperSend) {
         // Sends the field text untrimmed. The button is enabled only when the trimmed text is
         // non-empty.
         openResult(binding.editTvAIHelper.getText().toString());
      }
   }

   @Override
   public View onCreateView(
       LayoutInflater inflater,
       ViewGroup container,
       Bundle savedInstanceState) {
      LogUtil.logVerbose("onCreateView " + this.getClass().getSimpleName());

      this.getArguments();

      this.binding = FragmentAIHelperBinding.inflate(inflater, container, false);
      this.setupToolbar(binding.toolbar, 2);
      setToolbarTitleText(getString(R.string.ai_helper_title));
      setToolbarLeftIcon(1);
      // Menu type 5 is set here and handled in onPageSelected.
      setToolbarRightIcon(5);
      this.setupViews();
      this.setupViewModel();
      // Runs on every view creation, so the suggestions are fetched again each time the view is
      // rebuilt.
      viewModel.loadChat();
      return binding.getRoot();
   }

   public final void openResult(String inputText) {
      AIHelperResultFragment fragment = AIHelperResultFragment.newInstance(inputText);
      addFragmentToContainer(fragment);
   }

   @Override
   public void handleMediaItem(ActionCmd act) {
      super.handleMediaItem(act);
   }

   @Override
   public void registerRotationObserver() {
      super.registerRotationObserver();
      FAUtil.logScreenView(getTitleText(), getClass());
   }

   @Override
   public void onPageSelected(int rightBtnType) {
      // Only type 5 is handled, and it opens SearchFragment with false.
      switch (rightBtnType) {
         case 5: {
            addFragmentToContainer(SearchFragment.newInstance3(false));
            break;
         }
      }
   }

   public static AIHelperFragment newInstance() {
      Bundle bundle = new Bundle();
      AIHelperFragment fragment = new AIHelperFragment();
      // The arguments Bundle is always empty.
      fragment.setArguments(bundle);
      return fragment;
   }

   /**
    * Request code → callback: launchForResult starts the activity for a result, and
    * onActivityResult hands the result to the callback registered for its request code.
    */
   public final SparseArray<ActivityResultCallback<ActivityResult>> resultCallbacks = new SparseArray<>();

   public final void registerResultCallback(int requestCode, ActivityResultCallback<ActivityResult> callback) {
      resultCallbacks.put(requestCode, callback);
   }

   public final void launchForResult(int requestCode, Intent intent) {
      startActivityForResult(intent, requestCode);
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      ActivityResultCallback<ActivityResult> callback = resultCallbacks.get(requestCode);
      if (callback != null) {
         callback.onActivityResult(new ActivityResult(resultCode, data));
      } else {
         super.onActivityResult(requestCode, resultCode, data);
      }
   }
}
