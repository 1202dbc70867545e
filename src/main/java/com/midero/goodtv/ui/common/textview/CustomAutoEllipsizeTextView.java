/*
 * A TextView that sets its maximum line count to however many lines fit in its current height, and
 * ends text that does not fit with an ellipsis. The line count is recomputed on global layouts
 * until size and lines are known, after each size change, and after each setText. The
 * global-layout listener removes itself once width, height and line count are all positive, and
 * setText registers it again.
 */
package com.midero.goodtv.ui.common.textview;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class CustomAutoEllipsizeTextView extends androidx.appcompat.widget.AppCompatTextView {
   /**
    * Stops a second global-layout listener from being registered while one is still pending.
    */
   public boolean layoutListenerAdded;

   public CustomAutoEllipsizeTextView(Context context) {
      super(context);
      init();
   }

   public CustomAutoEllipsizeTextView(Context context, @Nullable AttributeSet attrs) {
      super(context, attrs);
      init();
   }

   public CustomAutoEllipsizeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      init();
   }

   private void init() {
      addLayoutListener();
   }

   public final void addLayoutListener() {
      if (!layoutListenerAdded) {
         layoutListenerAdded = true;
         //監聽 view樹 變化
         getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
               //依高度限制行數
               limitLinesToHeight();

               //寬、高和行數都不為零
               if (getHeight() > 0 && getWidth() > 0 && getLineCount() > 0) {
                  //取消全局監聽
                  getViewTreeObserver().removeOnGlobalLayoutListener(this);
                  // Cleared so that the next setText can register a fresh listener.
                  layoutListenerAdded = false;
               }
            }
         });
      }
   }

   public void limitLinesToHeight() {
      //寬和高都不為零
      if (getHeight() > 0 && getWidth() > 0) {
         getLineHeight();

         Rect bounds = new Rect();
         getLineBounds(0, bounds);
         int singleLineHeight = bounds.bottom - bounds.top;

         float lineSpacingExtra = getLineSpacingExtra();
         float lineSpacingMultiplier = getLineSpacingMultiplier();
         int lineHeightWithSpacing = singleLineHeight;
         // Falls back first to getLineHeight and then to 1.2 times the text size, so the division
         // never uses zero or a negative divisor.
         if (lineHeightWithSpacing <= 0) {
            //計行高
            lineHeightWithSpacing = getLineHeight();
            if (lineHeightWithSpacing <= 0) {
               lineHeightWithSpacing = Math.round(getTextSize() * 1.2f);
            }
         }

         //可容納多少行
         setMaxLines(Math.max(1, getHeight() / lineHeightWithSpacing));

         //超過高度預設用...表示
         setEllipsize(TextUtils.TruncateAt.END);
         // Requests layout and redraw so that the new line limit and ellipsis take effect.
         requestLayout();
         postInvalidate();
      }
   }

   @Override
   public void onSizeChanged(int w, int h, int oldw, int oldh) {
      super.onSizeChanged(w, h, oldw, oldh);
      if (w > 0 && h > 0) {
         // Posted so it runs after the current layout pass, when line bounds reflect the new size.
         post(this::limitLinesToHeight);
      }
   }

   //當text改變時
   @Override
   public void setText(CharSequence text, TextView.BufferType type) {
      super.setText(text, type);

      addLayoutListener();

      // Posted so the line bounds are measured for the new text.
      post(this::limitLinesToHeight);
   }
}
