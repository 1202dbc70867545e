/*
 * Activity-scoped model of the voice input page, shared by the speech fragment the page hosts.
 */
package com.midero.goodtv.ui.home.home.ai_helper.microphone;

import androidx.lifecycle.ViewModel;

public class AIMicrophoneViewModel extends ViewModel {
}
