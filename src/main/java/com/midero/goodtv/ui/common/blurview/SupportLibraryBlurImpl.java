/*
 * Provides RenderScript intrinsic blurring behind BlurImpl using the android.renderscript classes.
 * The context and blur script are created lazily by the first prepare, and every prepare then sets
 * the radius and makes input and output allocations that fit the given bitmap. blur runs one pass
 * from source to out through those allocations, so it needs a prior prepare that returned true.
 * release destroys and nulls every object, so the following prepare recreates them.
 */
package com.midero.goodtv.ui.common.blurview;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class SupportLibraryBlurImpl implements BlurImpl {
    public RenderScript renderScript;
    public ScriptIntrinsicBlur blurScript;
    public Allocation inputAllocation;
    public Allocation outputAllocation;

    public static Boolean scriptSupported;

    /**
     * Stores the app's FLAG_DEBUGGABLE bit in the static scriptSupported on the first call with a
     * non-null context, shared by all instances. Until then it returns false; the == comparison
     * with Boolean.TRUE works because boxing yields the canonical Boolean instances.
     */
    public static boolean isDebuggable(Context context) {
        if (scriptSupported == null && context != null) {
            scriptSupported = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        }
        return scriptSupported == Boolean.TRUE;
    }

    @Override
    public void blur(Bitmap source, Bitmap out) {
        inputAllocation.copyFrom(source);
        blurScript.setInput(inputAllocation);
        blurScript.forEach(outputAllocation);
        outputAllocation.copyTo(out);
    }

    @Override
    public boolean prepare(Context context, Bitmap bitmap, float radius) {
        if (renderScript == null) {
            try {
                renderScript = RenderScript.create(context);
                blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
            } catch (RSRuntimeException e) {
                // Rethrow in debuggable builds; otherwise disable blurring
                if (isDebuggable(context)) {
                    throw e;
                } else {
                    // Frees whatever was created before the failure, including a context made
                    // before the script threw, so a later prepare starts again.
                    release();
                    return false;
                }
            }
        }
        blurScript.setRadius(radius);
        // These allocations follow this bitmap's size and format, which blur's source and out
        // bitmaps must share.
        inputAllocation = Allocation.createFromBitmap(renderScript, bitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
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
}
