package app.persona.remote;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.gif.GifDrawable;

/**
 * DrawableTransformation — a transformation that handles both static drawables and
 * animated GIFs.
 *
 * <ul>
 *   <li>{@link BitmapDrawable} → its bitmap is wrapped with the bitmap pool and passed
 *       to the {@link #bitmapTransformation}.</li>
 *   <li>{@link GifDrawable} → the resource is passed to the {@link #gifTransformation}.</li>
 * </ul>
 */
public final class DrawableTransformation implements ResourceTransformation {

    public final BitmapCache bitmapPool;
    public final ResourceTransformation bitmapTransformation;
    public final ResourceTransformation gifTransformation;

    public DrawableTransformation(BitmapCache bitmapPool,
                                  ResourceTransformation bitmapTransformation,
                                  ResourceTransformation gifTransformation) {
        this.bitmapPool          = bitmapPool;
        this.bitmapTransformation = bitmapTransformation;
        this.gifTransformation    = gifTransformation;
    }

    /**
     * Returns null for any Drawable that is neither a BitmapDrawable nor a GifDrawable, so callers
     * must handle null.
     */
    @Override
    public ResourceHolder transform(ResourceHolder resource, TransformOptions options) {

        // Throws ClassCastException if the holder does not contain a Drawable.
        Drawable drawable = (Drawable) resource.get();

        if (drawable instanceof BitmapDrawable) {
            // Only the bitmap path rewraps, using the bitmap pool.
            return bitmapTransformation.transform(
                    BitmapResources.wrap(((BitmapDrawable) drawable).getBitmap(), bitmapPool), options);
        }

        if (drawable instanceof GifDrawable) {
            // The GIF path hands over the original holder, because toResource returns its argument
            // as is.
            return gifTransformation.transform(toResource(resource), options);
        }

        // Neither a bitmap nor a GIF drawable
        return null;
    }

    // ── helper ────────────────────────────────────────────────────────

    // Passes the resource through unchanged for the GIF transformation.
    public static ResourceHolder toResource(ResourceHolder resource) {
        return resource;
    }
}
