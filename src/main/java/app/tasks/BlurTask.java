/*
 * Takes the bitmap cached under the host overlay's bitmapKey, blurs it with RenderScript's
 * intrinsic blur when blur is enabled and the radius is usable, and wraps the result in a
 * drawable. The drawable is then posted to the UI handler as a DispatchTask of kind 0, which sets
 * it as the host activity's window background. A missing bitmap ends the task with nothing posted.
 * A failed blur falls back to the unblurred bitmap.
 */
package app.tasks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.google.android.gms.internal.ads.BitmapCache;

import common.OverlayOptions;
import common.Registry;

import util.BackgroundTask;
import util.UiThread;

public final class BlurTask extends BackgroundTask {
    public final OverlayHost owner;

    public BlurTask(OverlayHost host) {
        this.owner = host;
    }

    @Override
    public final void execute() {
        Context context;
        Integer key;
        Bitmap scaled;
        Bitmap blurred;
        BitmapCache cache = Registry.instance.bitmapCache;
        OverlayHost host = this.owner;
        key = host.overlayInfo.options.bitmapKey;
        // A null result here means nothing is cached under the key, so the method returns and the
        // window background stays unchanged.
        Bitmap source = cache.bitmaps.get(key);
        BitmapDrawable drawable;
        if (source == null) {
            return;
        }
        OverlayOptions options = host.overlayInfo.options;
        boolean blurEnabled = options.blurEnabled;
        context = host.activity;
        float radius;
        // A radius outside (0, 25] leaves the background unblurred.
        if (blurEnabled && !((radius = options.blurRadius) <= 0.0f) && !(radius > 25.0f)) {
            try {
                // Same width and height, so this is a copy at the original size; the blur reads
                // from it rather than from the cached source.
                scaled = Bitmap.createScaledBitmap(source, source.getWidth(), source.getHeight(), false);
                blurred = Bitmap.createBitmap(scaled);
                RenderScript renderScript = RenderScript.create(context);
                ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
                Allocation input = Allocation.createFromBitmap(renderScript, scaled);
                // The output allocation is backed by blurred, so copyTo below writes the blur
                // result into that bitmap.
                Allocation output = Allocation.createFromBitmap(renderScript, blurred);
                blur.setRadius(radius);
                blur.setInput(input);
                blur.forEach(output);
                output.copyTo(blurred);
                // Native allocations, script and context are released only after copyTo, since the
                // result must already be in blurred.
                input.destroy();
                output.destroy();
                blur.destroy();
                renderScript.destroy();
                drawable = new BitmapDrawable(context.getResources(), blurred);
            } catch (RuntimeException unused) {
                // Any RuntimeException from the RenderScript calls still yields a drawable, built
                // from the unblurred source.
                drawable = new BitmapDrawable(context.getResources(), source);
            }
        }
        else {
            drawable = new BitmapDrawable(context.getResources(), source);
        }
        // Kind 0 tells DispatchTask to cast this task and the drawable back and apply them on the
        // handler's thread.
        UiThread.handler.post(new DispatchTask(this, 0, drawable));
    }
}
