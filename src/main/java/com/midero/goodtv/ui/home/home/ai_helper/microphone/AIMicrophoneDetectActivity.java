/*
 * Voice input page of the AI helper, started for a result by AIHelperFragment. It hosts
 * GoogleSpeechFragment when the device has Google speech recognition (SpeechRecognizerUtils) and
 * the offline VoskRealtimeSpeechFragment otherwise. The fragment asks for RECORD_AUDIO and returns
 * RESULT_OK with the recognised text, converted to Traditional Chinese by CNConverter, under
 * INTENT_RESULT_AI_DETECT. Leaving without a text returns 103, on which the helper reloads its
 * suggestions.
 */
package com.midero.goodtv.ui.home.home.ai_helper.microphone;

import com.midero.goodtv.ui.base.BaseActivity;
import com.midero.goodtv.ui.base.ContainerFragment;

public class AIMicrophoneDetectActivity extends BaseActivity {

    public static final String INTENT_RESULT_AI_DETECT = "INTENT_RESULT_AI_DETECT";
    public static final int RESULT_NO_TEXT = 103;

    @Override
    public void setupContent() {
        setResult(RESULT_NO_TEXT);

        // Wrapped in a ContainerFragment, so the toolbar's search button can push SearchFragment.
        String fragmentName = SpeechRecognizerUtils.isSpeechAvailable(this)
                ? GoogleSpeechFragment.class.getName()
                : VoskRealtimeSpeechFragment.class.getName();
        replaceFragment(ContainerFragment.newInstance(fragmentName));
    }
}
