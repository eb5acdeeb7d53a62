/*
 * Glide calls transform with the target size. The image is center-cropped, then painted through a
 * shader into a pooled bitmap of the same size, clipped to a rounded rectangle. equals, hashCode
 * and updateDiskCacheKey all depend on the class id and the radius, so Glide's memory and disk
 * caches keep images with different radii apart.
 */
package com.syrorix.parent.core.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** A Glide transformation that crops an image to its view's size and rounds its corners. */
public class GlideRoundTransform extends BitmapTransformation {
    private static final String ID = "com.syrorix.parent.core.util.GlideRoundTransform";
    private final int radius;

    /** radius in pixels. */
    public GlideRoundTransform(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLAMP makes the shader paint the cropped bitmap's own pixels across the rectangle. Only
        // the rounded shape is drawn, so the corners get no paint.
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
        // The radius is added as 4 big-endian bytes after the id, e.g. radius 8 adds 00 00 00 08.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
