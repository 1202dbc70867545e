package com.midero.goodtv.util;

import android.content.Context;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class StringFormatterUtil {
    public static class SpeakerTextData {
        public String firstLine;
        public String secondLine;

        public SpeakerTextData(String firstLine, String secondLine) {
            this.firstLine = firstLine;
            this.secondLine = secondLine;
        }

        public String getFirstLine() {
            return firstLine;
        }

        public String getSecondLine() {
            return secondLine;
        }

        @Override
        public String toString() {
            return "SpeakerTextData{" +
                    "firstLine='" + firstLine + '\'' +
                    ", secondLine='" + secondLine + '\'' +
                    '}';
        }
    }

    /**
     * Split a speaker text at its first space when it starts with a CJK ideograph;
     * otherwise the whole text is the first line and the second line is empty.
     * @param completeText String The complete text
     * @return StringFormatterUtil.SpeakerTextData
     */
    public static StringFormatterUtil.SpeakerTextData splitSpeakerText(String completeText) {
        if (completeText == null || completeText.isEmpty()) {
            return new StringFormatterUtil.SpeakerTextData("", "");
        }

        String name, title;
        // 檢查第一個字是否為中文字
        boolean startsWithCjkChar = startsWithCjk(completeText);

        if (startsWithCjkChar) {
            // 尋找第一個空白字符的位置
            int spaceIndex = completeText.indexOf(' ');

            if (spaceIndex != -1) {
                // 如果找到空白字符，以第一個空白字符為界線進行分割
                name = completeText.substring(0, spaceIndex);
                title = completeText.substring(spaceIndex + 1);
            } else {
                // 如果沒有空白字符，整個文字都視為 name
                name = completeText;
                title = "";
            }
        } else {
            name = completeText;
            title = "";
        }

        return new StringFormatterUtil.SpeakerTextData(name, title);
    }

    public static boolean startsWithCjk(String string) {
        if (string == null || string.isEmpty()) return false;
        char mChar = string.charAt(0);
        return Character.UnicodeBlock.of(mChar) == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS;
    }

    /**
     * Fit/Shrink the text of the TextView to the given width.
     * @param textView TextView The TextView
     * @param str       String The given text
     * @param width     int The max width in px
     * @param numLen    int Texts longer than this are ellipsized
     * @param configMaxSize    integer The max text size in px
     * @param configMinSize    integer The min text size in px
     * @return boolean true if the text size stayed at the max size
     */
    public static boolean fitTextToView(TextView textView, String str, int width, int numLen, int configMaxSize, int configMinSize) {
        Paint paint = new Paint();
        paint.set(textView.getPaint());
        paint.setTextSize(configMaxSize);
        String finalText = ellipsizeText(paint, str, width, configMinSize, configMaxSize, numLen);
        textView.setText(finalText);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, paint.getTextSize());
        return configMaxSize == paint.getTextSize();
    }

    /**
     * Shrink the paint's text size and ellipsize the text so that it fits the given width
     * @param paint     Paint
     * @param str       String The given text
     * @param width     int The max width in px
     * @param minSize   integer The min text size in px
     * @param maxSize   integer The max text size in px
     * @param numLen    int Texts longer than this are ellipsized
     * @return String processed text
     */
    public static String ellipsizeText(Paint paint, String str, int width, int minSize, int maxSize, int numLen) {
        if (str == null || str.isEmpty()) return str;
        String finalText = str;
        float textSize = maxSize;
        paint.setTextSize(textSize);

        if (finalText.length() <= numLen) {
            // 檢查文字是否超過TextView寬度
            if (paint.measureText(finalText) > width) {
                // 檢查是否已經縮到最小
                while (paint.measureText(finalText) > width && textSize > minSize) {
                    textSize--;
                    paint.setTextSize(textSize);
                }
            }
        } else {
            boolean isEllipsized = false;
            // 檢查文字是否超過TextView寬度
            while (paint.measureText(finalText + "...") > width && finalText.length() > numLen) {
                finalText = finalText.substring(0, finalText.length() - 1);
                isEllipsized = true;
            }

            if (isEllipsized) {
                // 檢查是否已經縮到最小
                while (paint.measureText(finalText + "...") > width && textSize > minSize) {
                    textSize--;
                    paint.setTextSize(textSize);
                }
                finalText += "...";
            }
        }
        return finalText;
    }

    /**
     * Resize the TextView height to the height of a measuring TextView with the given text size
     * @param context       Context The Context
     * @param targetView    TextView The TextView to be resized
     * @param configMaxSize integer The text size in px used for measuring
     */
    public static void adjustHeightToText(Context context, TextView targetView, int configMaxSize) {
        TextView measureTextView = new TextView(context);
        measureTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, configMaxSize);
        measureTextView.setPadding(0,0,0,0);
        measureTextView.setText("");
        measureTextView.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        );
        int newHeight = measureTextView.getMeasuredHeight();
        ViewGroup.LayoutParams layoutParams = targetView.getLayoutParams();
        layoutParams.height = newHeight;
        targetView.setLayoutParams(layoutParams);
    }
}
