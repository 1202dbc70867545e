/*
 * Captures microphone audio at 16 kHz, mono, 16-bit PCM and feeds it to an offline Vosk
 * recognizer, sending the recognized text back as a fragment result. When the view is created, the
 * speech model is unpacked asynchronously, and the mic button can start a session only once
 * `model` is set and recording permission is granted. A background thread reads audio while
 * `listening` is true. Partial hypotheses go only to the status text; each final segment is
 * appended to `resultBuilder`, and the whole transcript is dispatched. A second tap, or destroying
 * the view, calls stopRecognition, which clears the flag, joins the thread, releases the recorder
 * and resets the UI.
 */
package com.midero.goodtv.ui.home.home.ai_helper.microphone;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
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
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.midero.goodtv.R;
import com.midero.goodtv.databinding.FragmentAIMicrophoneBinding;
import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.common.CNConverter;
import com.midero.goodtv.ui.search.SearchFragment;

import java.io.IOException;
import java.util.Timer;

import org.vosk.LibVosk;
import org.vosk.LogLevel;
import org.vosk.Model;
import org.vosk.Recognizer;
import org.vosk.android.StorageService;

public class VoskRealtimeSpeechFragment extends BaseFragment {

    @Override
    public String getTitleText() {
        return "AI影片推薦語音辨識頁";
    }

    public static final String TAG = "VoskRealtimeSpeechFragment";
    /**
     * The same rate is given to both AudioRecord and Recognizer, so the recognizer receives audio
     * at the rate it was set up for.
     */
    public static final int SAMPLE_RATE = 16000;
    public static final long SPEECH_TIMEOUT_MS = 30000L; // 逾時時間：30 秒

    public FragmentAIMicrophoneBinding binding;
    public AudioRecord audioRecord;
    public Recognizer recognizer;
    public Model model;
    public Timer speechTimer;
    /**
     * The recognition loop polls this flag. startRecognition sets it before starting the thread,
     * and stopRecognition clears it to end the loop.
     */
    public volatile boolean listening = false;
    /**
     * Holds the final segments joined with single spaces. It is emptied at each start and read
     * when the mic is tapped to stop.
     */
    public StringBuilder resultBuilder = new StringBuilder();
    public Thread recognitionThread;
    public String language = "zh-CN";
    public final Gson gson = new Gson();
    public AIMicrophoneViewModel viewModel;

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment is started. The grant result is handled by onPermissionResult.
     */
    public final ActivityResultLauncher<String> permissionLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.RequestPermission(),
                    this::onPermissionResult
            );

    public static VoskRealtimeSpeechFragment newInstance() {
        return new VoskRealtimeSpeechFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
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
        // BaseFragment's onPause hook: recognition stops when the page leaves the foreground.
        stopRecognition();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewModel();
        setInitialState();
        setupClickListeners();
        // The model loads last and asynchronously, so the mic can be tapped before it is ready;
        // startRecognition handles that case with a null `model` check.
        initVosk();
    }

    @Override
    public void onPageSelected(int type) {
        // 5 is the same value passed to setToolbarRightIcon in onCreateView, so this reacts to
        // the right toolbar button.
        if (type == 5) {
            addFragmentToContainer(SearchFragment.newInstance3(false));
        }
    }

    private void checkPermissionAndStart() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED) {
            startRecognition();
        } else {
            permissionLauncher.launch(Manifest.permission.RECORD_AUDIO);
        }
    }

    /**
     * 設定按鈕點擊事件
     */
    private void setupClickListeners() {
        binding.ivTalk.setOnClickListener(this::onMicClick);
    }


    /**
     * 切換麥克風狀態
     */
    private void onMicClick(View view) {
        // The first tap starts a session. A tap while listening stops it and then dispatches the
        // transcript. stopRecognition joins the thread, which flushes the recognizer's last result
        // into resultBuilder first, so trailing words are included.
        if (!listening) {
            checkPermissionAndStart();
        } else {
            // 按下即視為結束，直接將目前已有資料輸出
            stopRecognition();
            String finalText = resultBuilder.toString().trim();
            dispatchResult(finalText);
        }
    }



    /**
     * 初始化 Vosk
     */
    private void initVosk() {
        LibVosk.setLogLevel(LogLevel.INFO);
        unpackModel();
    }

    /**
     * 設置初始狀態
     */
    private void setInitialState() {
        updateUi(VoiceStatus.INIT);
    }

    private void initViewModel() {
        viewModel = new ViewModelProvider(requireActivity()).get(AIMicrophoneViewModel.class);
    }

    /**
     * UI 更新：根據狀態切換背景、麥克風 icon、狀態文字
     */
    private void updateUi(@NonNull VoiceStatus status) {
        // Permission and model-error callbacks can arrive after onDestroyView, when binding is
        // already null.
        if (binding == null) {
            return;
        }
        binding.ivListeningAI.setImageResource(status.getBackgroundImage());
        binding.ivTalk.setImageResource(status.getMicrophoneIcon());

        // The mic cannot be tapped while the status is GENERATING, which stopRecognition sets
        // during teardown.
        binding.ivTalk.setClickable(status != VoiceStatus.GENERATING);

        binding.tvListeningAI.setVisibility(View.VISIBLE);
        binding.tvListeningAI.setText(status.getDescription());
    }

    /**
     * 權限授予結果 callback
     * true -> 開始辨識。
     * false -> 顯示提示並恢復準備狀態。
     */
    private void onPermissionResult(Boolean granted) {
        if (granted) {
            startRecognition();
        } else {
            showPermissionDeniedDialog();
            updateUi(VoiceStatus.INIT);
        }
    }

    /**
     * 權限被拒絕 Dialog
     */
    private void showPermissionDeniedDialog() {
        // The positive action opens the system details page for this app's own package, built from
        // a package: URI, so the user can grant the permission there.
        new AlertDialog.Builder(requireContext())
                .setTitle("權限被拒絕")
                .setMessage("語音辨識需要錄音權限。請在設置中開啟權限。")
                .setPositiveButton("前往設置", (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", requireContext().getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * 開始麥克風錄音與語音辨識。
     */
    private void startRecognition() {
        // `model` stays null until the unpack success callback runs, or for good if unpacking
        // failed.
        if (model == null) {
            Toast.makeText(requireContext(), "Vosk 模型尚未載入", Toast.LENGTH_SHORT).show();
            updateUi(VoiceStatus.INIT);
            return;
        }

        // The result is a size in bytes for this exact rate, channel and encoding.
        int bufferSize = AudioRecord.getMinBufferSize(
                SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);

        // getMinBufferSize returns a negative error code when the configuration is unsupported,
        // and no recorder is created in that case.
        if (bufferSize <= 0) {
            Toast.makeText(requireContext(), "無法初始化錄音設備", Toast.LENGTH_SHORT).show();
            updateUi(VoiceStatus.INIT);
            return;
        }

        // AudioRecord may not be built without the permission. This return leaves the UI as it is.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        // 確保錄音配置一致性
        audioRecord = new AudioRecord(
                MediaRecorder.AudioSource.VOICE_RECOGNITION,
                SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT,
                bufferSize * 2); // 增加 buffer 空間

        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            audioRecord.release();
            audioRecord = null;
            Toast.makeText(requireContext(), "無法初始化錄音設備", Toast.LENGTH_SHORT).show();
            updateUi(VoiceStatus.INIT);
            return;
        }

        // 初始化 Recognizer
        try {
            // A fresh Recognizer is made for each session and closed in stopRecognition. setWords
            // adds word-level entries to the JSON, which VoskResult ignores.
            recognizer = new Recognizer(model, SAMPLE_RATE);
            recognizer.setWords(true); // 啟用詞彙輸出
        } catch (Exception e) {
            Log.e(TAG, "Recognizer 初始化失敗: " + e.getMessage());
            audioRecord.release();
            audioRecord = null;
            Toast.makeText(requireContext(), "語音辨識初始化失敗", Toast.LENGTH_SHORT).show();
            updateUi(VoiceStatus.INIT);
            return;
        }

        audioRecord.startRecording();
        // The flag is set before the thread starts so the loop does not exit at once. The builder
        // is emptied so an earlier session's text is not carried over.
        listening = true;
        resultBuilder.setLength(0);
        updateUi(VoiceStatus.LISTENING);

        // 開始背景執行緒處理辨識
        recognitionThread = new Thread(() -> runRecognitionLoop(bufferSize), "VoskRecognitionThread");
        recognitionThread.start();

        Toast.makeText(requireContext(), "開始語音辨識...", Toast.LENGTH_SHORT).show();
    }

    public final void runRecognitionLoop(int bufferSize) {
        // The buffer holds bufferSize shorts, that is, 2 × bufferSize bytes. A minimum of 1280
        // bytes gives 1280 samples per read, matching the doubled recorder buffer.
        short[] buffer = new short[bufferSize];

        while (listening) {
            // The read blocks until audio arrives and returns the number of shorts read, or a
            // negative error code; zero and errors skip recognition.
            int count = audioRecord.read(buffer, 0, buffer.length);

            if (count > 0) {
                try {
                    // acceptWaveForm returns true when it detects the end of an utterance;
                    // getResult then gives that finished segment, and otherwise the running
                    // partial hypothesis is shown.
                    if (recognizer.acceptWaveForm(buffer, count)) {
                        handleFinalResult(recognizer.getResult());
                    } else {
                        handlePartialResult(recognizer.getPartialResult());
                    }
                } catch (Exception e) {
                    // A failing chunk is only logged, so the loop keeps reading.
                    Log.e(TAG, "Recognizer 處理失敗: " + e.getMessage());
                }
            }
        }

        // 處理剩餘結果
        if (recognizer != null) {
            // Flushes audio the recognizer has buffered but not yet finalized, so words spoken
            // just before stopping are appended.
            handleFinalResult(recognizer.getFinalResult());
        }
    }

    /**
     * Partial text only replaces the status label and is never added to resultBuilder.
     */
    public final void handlePartialResult(String hypothesis) {
        try {
            VoskResult result = gson.fromJson(hypothesis, VoskResult.class);
            if (result != null && result.getText() != null && !result.getText().isEmpty()) {
                Log.d(TAG, "Partial Result: " + result.getText());
                String partialText = result.getText();
                new Handler(Looper.getMainLooper()).post(() -> {
                    // A partial text arriving after the stop would cover the reset status text.
                    if (binding == null || !isAdded() || !listening) {
                        return;
                    }
                    binding.tvListeningAI.setText(partialText);
                });
            }
        } catch (JsonSyntaxException e) {
            Log.e(TAG, "JSON 解析錯誤: " + e.getMessage());
        }
    }

    /**
     * Each final segment extends the transcript, and the whole transcript is dispatched again.
     * With segments A then B, listeners receive "A" and then "A B".
     */
    public final void handleFinalResult(String hypothesis) {
        try {
            VoskResult result = gson.fromJson(hypothesis, VoskResult.class);
            if (result != null && result.getText() != null && !result.getText().isEmpty()) {
                resultBuilder.append(result.getText()).append(" ");
                String displayText = resultBuilder.toString().trim();
                Log.d(TAG, "Result: " + displayText);
                new Handler(Looper.getMainLooper()).post(() -> {
                    // Runs later on the main thread, possibly after the fragment has left.
                    if (binding == null || !isAdded()) {
                        return;
                    }
                    binding.tvListeningAI.setText(displayText);

                    // 傳入辨識後的生成文字
                    dispatchResult(displayText);
                });
            }
        } catch (JsonSyntaxException e) {
            Log.e(TAG, "JSON 解析錯誤: " + e.getMessage());
        }
    }

    private void dispatchResult(@Nullable String raw) {
        // Null or empty text is dropped, so stopping with nothing recognized sends no result.
        if (raw == null || raw.isEmpty()) {
            return;
        }
        String processed = CNConverter.toTraditional(raw, requireContext());
        //回傳結果
        Intent intent = new Intent();
        // The text is converted by CNConverter and returned under this extra key through
        // finishWithResult.
        intent.putExtra("INTENT_RESULT_AI_DETECT", processed);
        finishWithResult(intent);
        Log.d(TAG, "Processed final text: " + processed);
    }

    /**
     * 停止錄音與辨識
     */
    public final void stopRecognition() {
        // The flag is cleared first so the loop leaves after its current read.
        listening = false;

        updateUi(VoiceStatus.GENERATING);

        // 等待辨識執行緒結束
        if (recognitionThread != null) {
            try {
                // Blocks the calling thread until the loop has ended and its final result has been
                // handled.
                recognitionThread.join();
            } catch (InterruptedException e) {
                Log.e(TAG, "Recognition thread interrupted: " + e.getMessage());
            }
            recognitionThread = null;
        }

        // 停止錄音
        if (audioRecord != null) {
            audioRecord.stop();
            audioRecord.release();
            audioRecord = null;
        }

        // 釋放 Recognizer
        if (recognizer != null) {
            // The recognizer is closed only after the join, since the thread uses it up to its
            // final flush.
            recognizer.close();
            recognizer = null;
        }

        updateUi(VoiceStatus.INIT);
    }


    /**
     * 解壓縮 Vosk 模型
     */
    public final void unpackModel() {
        // Vosk's StorageService unpacks the model-cn asset into the model directory in the
        // background, then calls exactly one of the two callbacks.
        StorageService.unpack(requireContext(), "model-cn", "model",
                model -> onModelLoaded("model-cn", model),
                this::onModelError);
    }

    /**
     * 解壓縮成功 callback
     */
    public final void onModelLoaded(String assetName, Model model) {
        this.model = model;
        Log.d(TAG, "Vosk 模型載入成功: " + assetName);
    }

    /**
     * 解壓縮 失敗 callback
     */
    public final void onModelError(IOException e) {
        Log.e(TAG, "Vosk 模型解壓失敗: " + e.getMessage());
        Toast.makeText(requireContext(), "模型解壓失敗", Toast.LENGTH_SHORT).show();
        // A failed unpack leaves `model` null, so every later start attempt shows the not-loaded
        // toast.
        updateUi(VoiceStatus.INIT);
    }
}
