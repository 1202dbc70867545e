/*
 * Blurs bitmaps with RenderScript's intrinsic blur as a BlurImpl for API 17 and up. prepare
 * creates the RenderScript context and blur script on first use, then sets the radius and
 * allocates input and output buffers matching the given bitmap. blur copies a bitmap through those
 * buffers and relies on an earlier prepare that returned true, and release destroys everything so
 * a later prepare starts over.
 */
package com.midero.goodtv.ui.common.blurview;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

@TargetApi(17)
public class AndroidStockBlurImpl implements BlurImpl {

    public RenderScript renderScript;
    public ScriptIntrinsicBlur blurScript;
    public Allocation inputAllocation;
    public Allocation outputAllocation;

    public static Boolean scriptSupported;

    /**
     * Caches the app's FLAG_DEBUGGABLE bit in the static scriptSupported, which all instances
     * share. A null context before the first lookup returns false and leaves the value uncached;
     * == Boolean.TRUE works because autoboxing yields the canonical Boolean instances.
     */
    public static boolean isDebuggable(Context context) {
        if (scriptSupported == null && context != null) {
            scriptSupported = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        }
        return scriptSupported == Boolean.TRUE;
    }

    @Override
    public boolean prepare(Context context, Bitmap source, float radius) {
        if (renderScript == null) {
            try {
                renderScript = RenderScript.create(context);
                blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
            } catch (RSRuntimeException e) {
                // Rethrow in debuggable builds; otherwise disable blurring
                if (isDebuggable(context)) {
                    throw e;
                } else {
                    // Also frees a RenderScript created before the script creation failed, and
                    // nulls it so the next prepare tries creation again.
                    release();
                    return false;
                }
            }
        }
        blurScript.setRadius(radius);

        // Both allocations take their size and type from this bitmap, so bitmaps later passed to
        // blur must match it.
        inputAllocation = Allocation.createFromBitmap(renderScript, source, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
        outputAllocation = Allocation.createTyped(renderScript, inputAllocation.getType());
        return true;
    }

    @Override
    public void release() {
        if (inputAllocation != null) {
            inputAllocation.destroy();
            inputAllocation = null;
        }
        if (outputAllocation != null) {
            outputAllocation.destroy();
            outputAllocation = null;
        }
        if (blurScript != null) {
            blurScript.destroy();
            blurScript = null;
        }
        if (renderScript != null) {
            renderScript.destroy();
            renderScript = null;
        }
    }

    @Override
    public void blur(Bitmap source, Bitmap out) {
        inputAllocation.copyFrom(source);
        blurScript.setInput(inputAllocation);
        blurScript.forEach(outputAllocation);
        outputAllocation.copyTo(out);
    }
}
