/*
 * A focus listener for a CustomInputView's text field. It shows the soft keyboard when the field
 * gains focus and hides it when focus leaves. Then it notifies the owner's CustomInputListener, if
 * one is set.
 */
package com.midero.goodtv.ui.common;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class CustomInputFocusListener implements View.OnFocusChangeListener {
   public final CustomInputView owner;

   @Override
   public final void onFocusChange(View v, boolean hasFocus) {
      if (hasFocus) {
         InputMethodManager inputMethodManager = (InputMethodManager) owner.context.getSystemService(Context.INPUT_METHOD_SERVICE);
         inputMethodManager.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
      } else {
         InputMethodManager inputMethodManager = (InputMethodManager) owner.context.getSystemService(Context.INPUT_METHOD_SERVICE);
         inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
      }

      // The owner's listener is read on every focus change, so a listener set after construction
      // through setListener is still called.
      if (owner.listener != null) {
         owner.listener.onFocusChanged();
      }
   }

   public CustomInputFocusListener(CustomInputView owner) {
      super();
      this.owner = owner;
   }
}
