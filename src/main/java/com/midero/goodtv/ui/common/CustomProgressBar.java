/*
 * ProgressBar that draws an optional text centred over the bar and sizes itself to fit both a
 * circle of R.dimen.progressbarsize and that text. init reads the text colour and size from the
 * CustomProgressBar styleable and measures the fixed string "100%" once. onMeasure uses those
 * bounds, not the current text, so the view size stays the same as the label changes.
 * setBaseTextSize re-measures and requests layout, while setProgressText only redraws.
 */
package com.midero.goodtv.ui.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.midero.goodtv.R;

public class CustomProgressBar extends ProgressBar {
    // 常量：用於測量文字大小的固定文字
    public static final String MEASURE_TEXT = "100%"; // 用於測量文字大小的固定文字
    public Rect textBounds; // 文字測繪邊界
    public Paint textPaint; // 繪製文字的畫筆
    public int textWidth; // 文字寬度
    public int textHeight; // 文字高度
    public float baseTextSize;    // 基準字體大小
    public float textColor;   // 文字顏色
    public String progressText = ""; // 進度條顯示的文字

    public CustomProgressBar(@NonNull Context context) {
        super(context);
        init(null); // 初始化
    }

    public CustomProgressBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs); // 初始化
    }

    public CustomProgressBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs); // 初始化
    }

    /**
     * 初始化自定義進度條的文字和樣式。
     *
     * @param attrs AttributeSet 可自訂屬性集
     */
    public final void init(@Nullable AttributeSet attrs) {
        // 設定畫筆屬性
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER); // 文字居中對齊
        textBounds = new Rect(); // 用於測繪文字邊界

        // 從屬性集獲取自訂樣式屬性
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CustomProgressBar);
        // Index 1 of the styleable is read as a pixel size with 0 as default, which the check
        // below turns into 15f; index 0 is the colour, defaulting to R.color.orangeColor.
        baseTextSize = typedArray.getDimensionPixelSize(1, 0); // 基準文字大小
        int color = typedArray.getColor(0, ContextCompat.getColor(getContext(), R.color.orangeColor)); // 文字顏色
        textColor = color;
        typedArray.recycle(); // 釋放資源

        // 設定畫筆的初始顏色
        textPaint.setColor(color);

        // 設定文字大小，若未設定則使用預設值
        if (baseTextSize <= 0) {
            // setTextSize takes pixels, so the fallback is 15 px, not 15 sp.
            baseTextSize = 15f;
        }
        textPaint.setTextSize(baseTextSize);

        // 預先計算固定測量文字的基準大小與邊界
        textPaint.getTextBounds(MEASURE_TEXT, 0, MEASURE_TEXT.length(), textBounds);
        textWidth = textBounds.width(); // 計算文字寬度
        textHeight = textBounds.height(); // 計算文字高度
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas); // 繪製預設內容
        // A null or empty text leaves only the standard bar drawing.
        if (progressText != null && !progressText.isEmpty()) {
            // 設定畫筆字體大小
            textPaint.setTextSize(baseTextSize);

            // 計算文字繪製位置
            float x = getWidth() / 2f;
            // Ascent is negative, so subtracting half of descent + ascent moves the baseline down
            // until the glyphs are vertically centred. With ascent -14 and descent 4, the baseline
            // lands 5 px below the middle.
            float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;

            // 繪製進度文字
            canvas.drawText(progressText, x, y, textPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int diameter = getResources().getDimensionPixelSize(R.dimen.progressbarsize); // 進度條直徑

        // 取得寬與高的測量規格與大小
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int finalWidth;
        int finalHeight;

        // 計算內容的理想高與寬
        int paddingX = getPaddingLeft() + getPaddingRight(); // 寬的內邊距
        int paddingY = getPaddingTop() + getPaddingBottom(); // 高的內邊距
        // The square side before padding is the larger of 1.2 × the sample width or height, plus
        // the diameter. For a 30 × 12 sample and a 40 px diameter that is max(36, 14) + 40 = 76.
        int idealHeight = Math.max((int) (textWidth * 1.2f), (int) (textHeight * 1.2f)) + diameter; // 理想尺寸

        // 若有進度條圖像，則取其尺寸與理想尺寸之較大者
        Drawable indeterminateDrawable = getIndeterminateDrawable(); // 取得進度條的圖像
        if (indeterminateDrawable != null) {
            // Grows the side to the drawable's intrinsic width or height if either is larger, and
            // sizes the drawable to that square.
            idealHeight = Math.max(
                    Math.max(idealHeight, indeterminateDrawable.getIntrinsicWidth()),
                    Math.max(idealHeight, indeterminateDrawable.getIntrinsicHeight())
            );
            indeterminateDrawable.setBounds(0, 0, idealHeight, idealHeight); // 設定圖像邊界
        }

        // 含內邊距的理想寬與高，以及推薦的最小寬與高
        int idealWidth = paddingX + idealHeight;
        // Minimum width and height are the side without padding, raised to the suggested minimum
        // when that is larger.
        int minWidth = Math.max(getSuggestedMinimumWidth(), idealHeight); // 推薦的最小寬度
        int minHeight = Math.max(getSuggestedMinimumHeight(), idealHeight); // 推薦的最小高度
        // Padding is added only now; with 10 px each way, the 76 px side gives 86 for both
        // idealWidth and idealHeight.
        idealHeight += paddingY;

        // 根據測量規格設定寬與高
        if (widthMode == MeasureSpec.EXACTLY) {
            // EXACTLY takes the parent's size. AT_MOST clamps the ideal to it, so 86 against 60
            // gives 60. UNSPECIFIED takes the larger of ideal and minimum.
            finalWidth = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            finalWidth = Math.min(idealWidth, widthSize);
        } else {
            finalWidth = Math.max(idealWidth, minWidth);
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            finalHeight = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            finalHeight = Math.min(idealHeight, heightSize);
        } else {
            finalHeight = Math.max(idealHeight, minHeight);
        }

        setMeasuredDimension(finalWidth, finalHeight); // 設定最終測量大小
    }

    /**
     * 動態設定文字大小
     */
    public void setBaseTextSize(float baseTextSize) {
        // Recomputes the sample bounds because onMeasure depends on them, then relayouts and
        // redraws.
        this.baseTextSize = baseTextSize;
        textPaint.setTextSize(baseTextSize); // 更新畫筆字體大小
        textPaint.getTextBounds(MEASURE_TEXT, 0, MEASURE_TEXT.length(), textBounds); // 重新計算固定文字邊界
        textWidth = textBounds.width(); // 更新文字寬度
        textHeight = textBounds.height(); // 更新文字高度
        requestLayout(); // 觸發布局更新
        invalidate(); // 觸發重繪
    }

    /**
     * 設置進度條顯示的文字內容
     */
    public void setProgressText(String text) {
        // Only redraws; the size is based on "100%", not this text, so no layout pass is needed.
        this.progressText = text;
        invalidate(); // 觸發重繪
    }
}
