/*
 * Blurs bitmaps with the RenderScript intrinsic blur, keeping the context, the script and an
 * input/output allocation pair in fields between calls. init builds the context and script once,
 * sets the radius and rebuilds both allocations from the given bitmap. blur copies pixels in, runs
 * the script and copies the result out. release tears everything down, so a later init starts
 * fresh.
 */
package blur;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

/**
 * Blur the image by using RenderScript with {@link ScriptIntrinsicBlur}.
 */
@TargetApi(17)
public final class RenderScriptBlur implements BlurEffect {
    public RenderScript renderScript;
    public ScriptIntrinsicBlur blurScript;

    public Allocation inputAllocation;
    public Allocation outputAllocation;

    /**
     * Shared by every instance and computed once, from the first non-null context seen after a
     * creation failure; it stays null when that context is null.
     */
    public static Boolean debuggable;

    @Override
    public boolean init(Context context, Bitmap input, float radius) {

        // The context and script are made only on the first init or after release; later calls
        // keep them and only change the radius and allocations.
        if (renderScript == null)
            try {
                renderScript = RenderScript.create(context);
                // U8_4 means four unsigned 8-bit channels per pixel.
                blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));

            } catch (RSRuntimeException e) {
                if (debuggable == null) {
                    if (context != null)
                        debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
                }
                // The autoboxed flag is the cached Boolean.TRUE, so this identity check works; a
                // null flag falls to the else branch and init returns false.
                if (debuggable == Boolean.TRUE) {
                    throw e;
                } else {
                    release();
                    return false;
                }
            }

        blurScript.setRadius(radius);

        if (inputAllocation != null) inputAllocation.destroy();
        if (outputAllocation != null) outputAllocation.destroy();
        inputAllocation = Allocation.createFromBitmap(renderScript, input, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
        // The output takes the input allocation's type, so both share its size and element; blur
        // expects bitmaps shaped like the one passed here.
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

        // The context goes last, after the allocations and script created from it.
        if (renderScript != null) {
            renderScript.destroy();
            renderScript = null;
        }
    }

    @Override
    public void blur(Bitmap input, Bitmap output) {
        inputAllocation.copyFrom(input);

        blurScript.setInput(inputAllocation);
        blurScript.forEach(outputAllocation);

        outputAllocation.copyTo(output);
    }

}
