/*
 * Runs a bitmap through RenderScript's intrinsic blur using a context, script and two allocations
 * held in fields. The first init, or the first after release, creates the context and script;
 * every init resets the radius and remakes the allocations from its bitmap. blur needs a prior
 * successful init, then copies in, blurs and copies out. A creation failure throws in debuggable
 * apps and otherwise releases and returns false.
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

public final class RenderScriptBlurAlt implements BlurEffect {

    public RenderScript renderScript;
    public ScriptIntrinsicBlur blurScript;

    public Allocation inputAllocation;
    public Allocation outputAllocation;

    /**
     * Static, so the first lookup decides for every instance of this class.
     */
    public static Boolean debuggable;

    @Override
    public boolean init(Context context, Bitmap input, float radius) {

        if (renderScript == null)
            try {
                // May throw RSRuntimeException when RenderScript is unavailable, which the catch
                // below handles.
                renderScript = RenderScript.create(context);
                blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));

            } catch (RSRuntimeException e) {
                if (debuggable == null) {
                    if (context != null)
                        debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
                }
                if (debuggable == Boolean.TRUE) {
                    throw e;
                } else {
                    release();
                    return false;
                }
            }

        blurScript.setRadius(radius);

        // Each old allocation is destroyed and nulled before the new pair is built, so if creation
        // fails no destroyed allocation is left in a field.
        if (inputAllocation != null) {
            inputAllocation.destroy();
            inputAllocation = null;
        }
        if (outputAllocation != null) {
            outputAllocation.destroy();
            outputAllocation = null;
        }

        inputAllocation = Allocation.createFromBitmap(renderScript, input, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
        // Typed from the input, giving an output of equal size and pixel format.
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

        // Destroyed after the allocations and script that depend on it.
        if (renderScript != null) {
            renderScript.destroy();
            renderScript = null;
        }
    }

    @Override
    public void blur(Bitmap input, Bitmap output) {
        // Refreshes the input allocation from this bitmap, which should match the one given to
        // init.
        inputAllocation.copyFrom(input);

        blurScript.setInput(inputAllocation);
        blurScript.forEach(outputAllocation);

        outputAllocation.copyTo(output);
    }

}
