/*
 * Implements BlurImpl on RenderScript's intrinsic blur using the android.renderscript classes.
 * prepare sets up the RenderScript context and blur script once, then on every call applies the
 * radius and builds input and output allocations shaped like the given bitmap. blur pushes a
 * source bitmap through the script into out and depends on those allocations, so it may run only
 * after a successful prepare. release tears down all four objects and nulls them, and the next
 * prepare rebuilds them.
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

public class AndroidXBlurImpl implements BlurImpl {
    public RenderScript renderScript;
    public ScriptIntrinsicBlur blurScript;
    public Allocation inputAllocation;
    public Allocation outputAllocation;

    public static Boolean scriptSupported;

    /**
     * Reads FLAG_DEBUGGABLE once and stores it in the static scriptSupported for every instance.
     * If the first call has a null context, nothing is cached and false is returned; the identity
     * check against Boolean.TRUE holds because autoboxing returns the shared Boolean constants.
     */
    public static boolean isDebuggable(Context context) {
        if (scriptSupported == null && context != null) {
            scriptSupported = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        }
        return scriptSupported == Boolean.TRUE;
    }

    @Override
    public void blur(Bitmap source, Bitmap out) {
        this.inputAllocation.copyFrom(source);
        this.blurScript.setInput(this.inputAllocation);
        this.blurScript.forEach(this.outputAllocation);
        this.outputAllocation.copyTo(out);
    }

    @Override
    public boolean prepare(Context context, Bitmap bitmap, float radius) {
        if(this.renderScript == null) {
            try {
                this.renderScript = RenderScript.create(context);
                this.blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
            } catch (RSRuntimeException e) {
                // Rethrow in debuggable builds; otherwise disable blurring
                if (isDebuggable(context)) {
                    throw e;
                } else {
                    // Releasing here also destroys a context that was created before the script
                    // failed, so a later prepare retries from scratch.
                    this.release();
                    return false;
                }
            }
        }
        this.blurScript.setRadius(radius);
        // Sized and typed from this bitmap; the source and out bitmaps given to blur must have the
        // same dimensions and format.
        this.inputAllocation = Allocation.createFromBitmap(renderScript, bitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
        this.outputAllocation = Allocation.createTyped(renderScript, this.inputAllocation.getType());
        return true;
    }

    @Override
    public void release() {
        if (this.inputAllocation != null) {
            this.inputAllocation.destroy();
            this.inputAllocation = null;
        }
        if (this.outputAllocation != null) {
            this.outputAllocation.destroy();
            this.outputAllocation = null;
        }
        if (this.blurScript != null) {
            this.blurScript.destroy();
            this.blurScript = null;
        }
        if (this.renderScript != null) {
            this.renderScript.destroy();
            this.renderScript = null;
        }
    }
}
