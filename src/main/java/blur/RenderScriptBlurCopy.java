/*
 * Wraps RenderScript's intrinsic blur behind the init, blur and release calls. init lazily creates
 * the context and script, applies the radius and builds input and output allocations sized from
 * its bitmap; blur reuses them for each frame; release frees all of them in dependency order.
 * Debuggable apps see creation errors as exceptions, others get false from init.
 */
package blur;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public final class RenderScriptBlurCopy implements BlurEffect {

    public RenderScript renderScript;
    public ScriptIntrinsicBlur blurScript;

    public Allocation inputAllocation;
    public Allocation outputAllocation;

    /**
     * One value for all instances, read from the app flags only after the first creation failure
     * with a non-null context.
     */
    public static Boolean debuggable;

    @Override
    public boolean init(Context context, Bitmap input, float radius) {

        if (renderScript == null)
            try {
                renderScript = RenderScript.create(context);
                blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));

            } catch (RSRuntimeException e) {
                if (debuggable == null) {
                    if (context != null)
                        debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
                }
                // With the flag still null, as when the context was null, this is false and init
                // cleans up and returns false.
                if (debuggable == Boolean.TRUE) {
                    throw e;
                } else {
                    release();
                    return false;
                }
            }

        blurScript.setRadius(radius);

        if (inputAllocation != null)
            inputAllocation.destroy();
        if (outputAllocation != null)
            outputAllocation.destroy();
        // No mipmaps are built, and the allocation is for script use only.
        inputAllocation = Allocation.createFromBitmap(renderScript, input, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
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

        // Released last because the allocations and script above were created from it.
        if (renderScript != null) {
            renderScript.destroy();
            renderScript = null;
        }
    }

    @Override
    public void blur(Bitmap input, Bitmap output) {
        // blur assumes init returned true; the script reads the input allocation and writes the
        // output allocation in one pass.
        inputAllocation.copyFrom(input);

        blurScript.setInput(inputAllocation);
        blurScript.forEach(outputAllocation);

        outputAllocation.copyTo(output);
    }

}
