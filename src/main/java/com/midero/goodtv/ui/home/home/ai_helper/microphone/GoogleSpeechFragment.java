/*
 * Runs Android's SpeechRecognizer from a microphone button and returns the top recognised phrase
 * to the caller. onViewCreated builds the recognizer and its intent. A tap checks the RECORD_AUDIO
 * permission and then calls startListening. The listener callbacks move the UI through VoiceStatus
 * INIT, LISTENING, GENERATING and back to INIT. On a result, the recognizer is destroyed, the text
 * goes through CNConverter into a result Intent, and a fresh recognizer is built.
 * speechRecognizer, recognizerIntent and the listening flag are shared by all these paths. Pause,
 * stop and view destruction release the recognizer, and resume rebuilds it when permission is
 * held.
 */
package com.midero.goodtv.ui.home.home.ai_helper.microphone;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.midero.goodtv.R;
import com.midero.goodtv.databinding.FragmentAIMicrophoneBinding;
import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.common.CNConverter;
import com.midero.goodtv.ui.search.SearchFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * 處理語音輸入的 Fragment，負責語音識別並回傳文字。
 */
public class GoogleSpeechFragment extends BaseFragment {

    public static final String TAG = "GoogleSpeechFragment";
    /**
     * Whitelist of tags that detectLanguageTag may return; the match is a case-insensitive
     * comparison of the whole tag.
     */
    public static final List<LanguageOption> LANGUAGE_OPTIONS = Arrays.asList(
            new LanguageOption("繁體中文", "zh-TW"),
            new LanguageOption("簡體中文", "zh-CN"),
            new LanguageOption("英語", "en-US"),
            new LanguageOption("日語", "ja-JP"),
            new LanguageOption("韓語", "ko-KR")
    );

    /**
     * Set in onCreateView; updateUi checks for null before touching views.
     */
    public FragmentAIMicrophoneBinding binding;
    /**
     * Null after releaseRecognizer or when recognition is unavailable; startListening and onResume
     * rebuild it when it is null.
     */
    public SpeechRecognizer speechRecognizer;
    /**
     * Rebuilt by configureIntent on every createRecognizer call, so it always carries the
     * languageTag current at that moment.
     */
    public Intent recognizerIntent;
    /**
     * Cleared whenever listening starts; each final result is appended with a trailing space.
     */
    public StringBuilder finalText = new StringBuilder();
    /**
     * Set true by startListening and back to false only inside releaseRecognizer; onTalkClicked
     * uses it to choose between starting and restarting.
     */
    public volatile boolean listening = false;
    public String languageTag = "zh-TW";
    /**
     * Registered as a field initializer because AndroidX requires registerForActivityResult before
     * the fragment reaches the started state.
     */
    public final ActivityResultLauncher<String> permissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), this::onPermissionResult);

    /**
     * With permission already granted, listening starts at once; otherwise the system prompt opens
     * and onPermissionResult continues the flow.
     */
    private void checkPermissionAndStart() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED) {
            startListening();
        } else {
            permissionLauncher.launch(Manifest.permission.RECORD_AUDIO);
        }
    }

    private void setTalkClickListener() {
        binding.ivTalk.setOnClickListener(this::onTalkClicked);
    }

    private void showInitState() {
        updateUi(VoiceStatus.INIT);
        binding.tvClickToTalk.setText(getString(R.string.i));
    }

    private void prepareViews() {
    }

    /**
     * While a session is active, a tap tears down and rebuilds the recognizer. releaseRecognizer
     * cancels the session and resets the UI to INIT, so no text is delivered.
     */
    private void onTalkClicked(View v) {
        if (!listening) {
            checkPermissionAndStart();
        } else {
            releaseRecognizer();
            createRecognizer();
        }
    }

    private void onPermissionResult(Boolean granted) {
        if (granted) {
            startListening();
        } else {
            // The permission result can arrive after the fragment is detached, when requireContext
            // would throw.
            if (isAdded()) {
                Toast.makeText(requireContext(), "需要錄音權限才能進行語音辨識", Toast.LENGTH_SHORT).show();
                showPermissionDeniedDialog();
                updateUi(VoiceStatus.INIT); // Ensure UI is in INIT state when permission denied
            }
        }
    }

    public static GoogleSpeechFragment newInstance() {
        return new GoogleSpeechFragment();
    }

    /**
     * 將語音辨識結果經 CNConverter 轉換後回傳。
     *
     * @param rawText 原始辨識結果
     */
    private void deliverText(String rawText) {
        // Null, empty or detached cases are dropped before requireContext is reached.
        if (rawText == null || rawText.isEmpty() || !isAdded()) {
            return;
        }

        String corrected = CNConverter.toTraditional(rawText, requireContext());
        Intent intent = new Intent();
        intent.putExtra("INTENT_RESULT_AI_DETECT", corrected);
        // The converted text is handed to finishWithResult under the key INTENT_RESULT_AI_DETECT.
        finishWithResult(intent);
        Log.d(TAG, "Processed final text: " + corrected);
    }

    /**
     * 將所有與 SpeechRecognizer 相關的資源予以回收。
     */
    public final void releaseRecognizer() {
        Log.d(TAG, "Cleaning up SpeechRecognizer, isListening: " + listening);
        if (speechRecognizer != null) {
            // stopListening and cancel run only for an active session. destroy runs whenever a
            // recognizer exists, so a second call finds null and does nothing, not even a UI
            // update.
            if (listening) {
                speechRecognizer.stopListening();
                speechRecognizer.cancel();
                listening = false;
            }

            speechRecognizer.destroy();
            speechRecognizer = null;
            updateUi(VoiceStatus.INIT);
        }
    }

    /**
     * For example, a default locale of "ja-JP" returns "ja-JP". "zh-Hant-TW" or "en-GB" matches no
     * option exactly and falls back to "zh-TW".
     */
    public final String detectLanguageTag() {
        String systemTag = Locale.getDefault().toLanguageTag();
        for (LanguageOption option : LANGUAGE_OPTIONS) {
            if (option.getLanguageTag().equalsIgnoreCase(systemTag)) {
                return option.getLanguageTag();
            }
        }
        return "zh-TW";
    }

    @Override
    public @Nullable String getTitleText() {
        return "AI影片推薦語音辨識頁";
    }

    /**
     * Turns SpeechRecognizer error codes into the toast text shown by onError; unlisted codes keep
     * their number in the message.
     */
    public final String getErrorText(int errorCode) {
        switch (errorCode) {
            case SpeechRecognizer.ERROR_AUDIO:
                return "音訊錄製錯誤";
            case SpeechRecognizer.ERROR_CLIENT:
                return "客戶端錯誤";
            case SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS:
                return "權限不足";
            case SpeechRecognizer.ERROR_NETWORK:
                return "網絡錯誤";
            case SpeechRecognizer.ERROR_NETWORK_TIMEOUT:
                return "網絡超時";
            case SpeechRecognizer.ERROR_NO_MATCH:
                return "無法識別語音";
            case SpeechRecognizer.ERROR_RECOGNIZER_BUSY:
                return "語音辨識器忙碌";
            case SpeechRecognizer.ERROR_SERVER:
                return "伺服器錯誤";
            case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
                return "語音輸入超時";
            default:
                return "未知錯誤: " + errorCode;
        }
    }

    /**
     * 更新語言設定。
     */
    public final void updateLanguage() {
        // languageTag is read only by configureIntent, so a new value takes effect at the next
        // createRecognizer.
        languageTag = detectLanguageTag();
    }

    /**
     * 建立語音辨識器並設定監聽器。
     */
    public final void createRecognizer() {
        // When no recognition service exists, the talk button is disabled and speechRecognizer
        // stays null.
        if (!SpeechRecognizer.isRecognitionAvailable(requireContext())) {
            if (isAdded()) {
                Toast.makeText(requireContext(), "設備不支持語音辨識", Toast.LENGTH_SHORT).show();
                binding.ivTalk.setEnabled(false);
            }
            return;
        }

        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(requireContext());
        speechRecognizer.setRecognitionListener(new RecognitionListener() {
            @Override
            public void onPartialResults(Bundle partialResults) {
                // Partial results arrive because the intent enables them, but they are only
                // logged.
                ArrayList<String> partialMatches = partialResults.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                if (partialMatches != null && !partialMatches.isEmpty()) {
                    Log.d(TAG, "Partial result: " + partialMatches.get(0));
                }
            }

            @Override
            public void onError(int error) {
                String errorMsg = getErrorText(error);
                Log.e(TAG, "Speech recognition error: " + errorMsg);
                // Release followed by create leaves a fresh recognizer, and the listening flag is
                // reset for the next tap.
                if (isAdded()) {
                    Toast.makeText(requireContext(), errorMsg, Toast.LENGTH_SHORT).show();
                    releaseRecognizer();
                    createRecognizer();
                    updateUi(VoiceStatus.INIT); // Reset UI on error
                }
            }

            @Override
            public void onResults(Bundle results) {
                // Only the first match is used; EXTRA_MAX_RESULTS is 1 anyway.
                ArrayList<String> matches = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                String text = "";
                if (matches != null && !matches.isEmpty()) {
                    text = matches.get(0);
                    finalText.append(text).append(" ");
                    Log.d(TAG, "Final result: " + text);
                }

                // 釋放語音辨識資源
                releaseRecognizer();

                // The recognizer was already released above, even for a detached fragment; only UI
                // work, delivery and rebuilding depend on attachment.
                if (isAdded()) {
                    updateUi(VoiceStatus.INIT);
                    // 回傳辨識結果
                    if (!TextUtils.isEmpty(text)) {
                        deliverText(text);
                    }

                    // 重新建立 Speech Recognizer 以準備下次使用
                    createRecognizer();
                }
            }

            @Override
            public void onEndOfSpeech() {
                Log.d(TAG, "Speech ended");
                if (isAdded()) {
                    // GENERATING makes the talk button unclickable until onResults or onError
                    // resets to INIT.
                    updateUi(VoiceStatus.GENERATING);
                }
            }

            @Override
            public void onReadyForSpeech(Bundle params) {
                Log.d(TAG, "Ready for speech");
                if (isAdded()) {
                    updateUi(VoiceStatus.LISTENING);
                }
            }

            @Override
            public void onBeginningOfSpeech() {
                Log.d(TAG, "Speech began");
            }

            @Override
            public void onRmsChanged(float rmsdB) {
            }

            @Override
            public void onBufferReceived(byte[] buffer) {
            }

            @Override
            public void onEvent(int eventType, Bundle params) {
            }
        });
        // The intent is built after the listener, using whatever languageTag holds now.
        configureIntent();
    }

    /**
     * Its signature matches DialogInterface.OnClickListener so the dialog can use it as a method
     * reference. It opens this app's system details page.
     */
    public final void openAppSettings(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", requireContext().getPackageName(), null));
        startActivity(intent);
    }

    public final void showPermissionDeniedDialog() {
        if (!isAdded()) return;
        new AlertDialog.Builder(requireContext())
                .setTitle("權限被拒絕")
                .setMessage("語音辨識需要錄音權限。請在設置中開啟權限。")
                .setPositiveButton("前往設置", this::openAppSettings)
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * 開始語音識別。
     */
    public final void startListening() {
        // The recognizer is rebuilt lazily, for example after onPause released it. If creation
        // fails because recognition is unavailable, the else branch below reports it.
        if (speechRecognizer == null && isAdded()) {
            Log.d(TAG, "SpeechRecognizer is null, reinitializing");
            createRecognizer();
        }

        if (speechRecognizer != null && isAdded()) {
            Log.d(TAG, "Starting speech recognition");
            listening = true;
            speechRecognizer.startListening(recognizerIntent);
            finalText.setLength(0);
        } else {
            if (isAdded()) {
                Log.w(TAG, "SpeechRecognizer not initialized or Fragment not attached");
                Toast.makeText(requireContext(), "語音辨識未初始化", Toast.LENGTH_SHORT).show();
                updateUi(VoiceStatus.INIT);
            }
        }
    }

    /**
     * Each status supplies the background drawable, microphone icon and description. Only
     * GENERATING blocks clicks, so INIT and LISTENING both accept taps.
     */
    public final void updateUi(VoiceStatus status) {
        if (binding == null || !isAdded()) {
            return;
        }
        binding.ivListeningAI.setImageResource(status.getBackgroundImage());
        binding.ivTalk.setImageResource(status.getMicrophoneIcon());
        binding.ivTalk.setClickable(status != VoiceStatus.GENERATING);
        binding.ivListeningAI.setVisibility(View.VISIBLE);
        binding.tvListeningAI.setText(status.getDescription());
    }

    /**
     * 設定語音辨識的 Intent 參數。
     */
    public final void configureIntent() {
        // Free-form model, partial results on (feeding onPartialResults), and a single result per
        // recognition.
        recognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, languageTag);
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
    }

    /**
     * 代表支援的語系。
     */
    public static class LanguageOption {
        public final String displayName;
        public final String languageTag;

        public LanguageOption(String displayName, String languageTag) {
            this.displayName = displayName;
            this.languageTag = languageTag;
        }

        public String getLanguageTag() {
            return languageTag;
        }

        public String getDisplayName() {
            return displayName;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAIMicrophoneBinding.inflate(inflater, container, false);
        setupToolbar(binding.toolbar, 2);
        setToolbarTitleText(getString(R.string.p));
        setToolbarLeftIcon(1);
        setToolbarRightIcon(5);
        return binding.getRoot();
    }

    @Override
    public void unregisterRotationObserver() {
        super.unregisterRotationObserver();
        // BaseFragment's onPause hook: recognition stops whenever the fragment leaves the
        // foreground; onResume recreates the recognizer.
        releaseRecognizer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds only when permission is held and no recognizer exists, so returning from the
        // settings page after granting permission readies the button again.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED && speechRecognizer == null && isAdded()) {
            Log.d(TAG, "Reinitializing SpeechRecognizer on resume with permission granted");
            createRecognizer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Usually a no-op, since onPause has already released the recognizer.
        releaseRecognizer();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prepareViews();
        showInitState();
        // updateLanguage runs first, so the first intent already carries the detected tag.
        updateLanguage();
        createRecognizer();
        setTalkClickListener();
    }

    @Override
    public void onPageSelected(int funcId) {
        // Matches the function id registered with setToolbarRightIcon in onCreateView.
        if (funcId == 5) {
            addFragmentToContainer(SearchFragment.newInstance3(false));
        }
    }
}
