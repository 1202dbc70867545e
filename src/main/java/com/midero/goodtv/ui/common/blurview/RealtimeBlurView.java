/*
 * Blurs whatever the window draws behind this view. The pre-draw listener is registered on the
 * root view while this view is attached and runs before each frame. prepare sizes the bitmaps and
 * the BlurImpl, then the root view is drawn into the small bitmap at this view's offset until draw
 * throws at this view. The blurred result is kept in blurredBitmap. onDraw stretches that bitmap
 * over the view and paints the overlay colour on top.
 */
package com.midero.goodtv.ui.common.blurview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Shows a blurred copy of whatever lies behind it (the splash dialog's background). Before each
 * frame it draws the window's root view, scaled down, into a bitmap, blurs that through a BlurImpl
 * (RenderScript; EmptyBlurImpl when RenderScript is not available) and draws it over its own
 * bounds with a light overlay colour.
 */
public class RealtimeBlurView extends View
{
    /**
     * Each side of the bitmaps is this many times smaller than the view, so a 400x200 view blurs a
     * 100x50 bitmap. The paint's bitmap filtering smooths it when it is stretched back.
     */
    public float downsampleFactor = 4f;
    /**
     * Radius in view pixels. The impl gets it divided by downsampleFactor and capped at 25, so 10
     * becomes 2.5 and 200 becomes 25.
     */
    public float blurRadius = 10f;
    public int overlayColor = Color.argb(0xAA, 0xFF, 0xFF, 0xFF);

    public BlurImpl blurImpl = null;
    public Bitmap bitmapToBlur = null;
    public Bitmap blurredBitmap = null;
    public Canvas blurringCanvas = null;
    public boolean isRendering = false;
    /**
     * True while blurImpl must be prepared again, after a radius change or after new bitmaps are
     * made.
     */
    public boolean dirty = true;
    public View decorView = null;
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public final Rect srcRect = new Rect();
    public final Rect dstRect = new Rect();
    /**
     * A single shared instance thrown from draw; the catch in the pre-draw listener discards it.
     */
    private static final RuntimeException STOP_RENDERING = new RuntimeException("blur view reached");

    public final ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener()
    {
        @Override
        public boolean onPreDraw()
        {
            if (isShown() && prepare()) {
                int[] location = new int[2];
                int[] decorLocation = new int[2];
                getLocationOnScreen(location);
                decorView.getLocationOnScreen(decorLocation);
                // Offset of this view inside the root view. Translating by its negative moves the
                // part of the window under this view to the bitmap's origin.
                int x = location[0] - decorLocation[0];
                int y = location[1] - decorLocation[1];

                bitmapToBlur.eraseColor(Color.TRANSPARENT);
                int saveCount = blurringCanvas.save();
                isRendering = true;
                try {
                    // The scale is measured against the view size, e.g. 100/400 = 0.25, so
                    // everything drawn after the translate shrinks by the same factor as the
                    // bitmap.
                    blurringCanvas.scale(1.0f * bitmapToBlur.getWidth() / getWidth(), 1.0f * bitmapToBlur.getHeight() / getHeight());
                    blurringCanvas.translate(-x, -y);
                    if (decorView.getBackground() != null) {
                        decorView.getBackground().draw(blurringCanvas);
                    }
                    decorView.draw(blurringCanvas);
                }
                catch (RuntimeException e) {
                    // drawing the decor view stops at this view (see draw), nothing else to do
                }
                finally {
                    isRendering = false;
                    // Undoes the scale and translate so the next frame starts from the canvas's
                    // unscaled state.
                    blurringCanvas.restoreToCount(saveCount);
                }
                blurImpl.blur(bitmapToBlur, blurredBitmap);
            }
            return true;
        }
    };

    public RealtimeBlurView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void setBlurRadius(float radius)
    {
        if (blurRadius != radius) {
            blurRadius = radius;
            dirty = true;
            invalidate();
        }
    }

    public void setOverlayColor(int color)
    {
        if (overlayColor != color) {
            overlayColor = color;
            invalidate();
        }
    }

    public final BlurImpl createBlurImpl()
    {
        try {
            AndroidStockBlurImpl impl = new AndroidStockBlurImpl();
            // A trial prepare on a throwaway 4x4 bitmap. Any Throwable, including a RenderScript
            // class that cannot be loaded, falls back to EmptyBlurImpl. The tested instance is
            // released and a fresh one is returned.
            Bitmap test = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
            impl.prepare(getContext(), test, 4);
            impl.release();
            test.recycle();
            return new AndroidStockBlurImpl();
        }
        catch (Throwable e) {
            return new EmptyBlurImpl();
        }
    }

    /** Makes the bitmaps match the view size; false while the view has no size yet. */
    public final boolean prepare()
    {
        if (getWidth() == 0 || getHeight() == 0 || decorView == null) {
            return false;
        }
        if (blurImpl == null) {
            blurImpl = createBlurImpl();
        }
        // Math.max keeps at least one pixel per side when the view is smaller than the factor.
        int scaledWidth = Math.max(1, (int) (getWidth() / downsampleFactor));
        int scaledHeight = Math.max(1, (int) (getHeight() / downsampleFactor));
        if (bitmapToBlur == null || bitmapToBlur.getWidth() != scaledWidth || bitmapToBlur.getHeight() != scaledHeight) {
            releaseBitmaps();
            bitmapToBlur = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
            blurringCanvas = new Canvas(bitmapToBlur);
            blurredBitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
            dirty = true;
        }
        if (dirty) {
            // If the impl fails to prepare, the frame is skipped and dirty stays true, so the next
            // frame tries again.
            if (!blurImpl.prepare(getContext(), bitmapToBlur, Math.min(25f, blurRadius / downsampleFactor))) {
                return false;
            }
            dirty = false;
        }
        return true;
    }

    public final void releaseBitmaps()
    {
        if (bitmapToBlur != null) {
            bitmapToBlur.recycle();
            bitmapToBlur = null;
        }
        if (blurredBitmap != null) {
            blurredBitmap.recycle();
            blurredBitmap = null;
        }
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        decorView = getRootView();
        decorView.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    @Override
    protected void onDetachedFromWindow()
    {
        if (decorView != null) {
            decorView.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        }
        // On reattach, prepare finds no bitmaps, creates them and sets dirty, so the released impl
        // is prepared again before it is used.
        releaseBitmaps();
        if (blurImpl != null) {
            blurImpl.release();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void draw(Canvas canvas)
    {
        // While the decor view is drawn into the blur bitmap, drawing stops at this view (the
        // pre-draw listener catches the throw), so neither it nor the views above it are blurred.
        if (isRendering) {
            throw STOP_RENDERING;
        }
        super.draw(canvas);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        if (blurredBitmap != null) {
            srcRect.set(0, 0, blurredBitmap.getWidth(), blurredBitmap.getHeight());
            dstRect.set(0, 0, getWidth(), getHeight());
            canvas.drawBitmap(blurredBitmap, srcRect, dstRect, paint);
        }
        // The overlay is painted even before the first blurred bitmap exists.
        canvas.drawColor(overlayColor);
    }
}
