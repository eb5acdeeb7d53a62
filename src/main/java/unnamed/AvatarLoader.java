/*
 * Loads an avatar bitmap synchronously through Glide and falls back to the placeholder resource
 * when there is no URL or the load fails.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.concurrent.ExecutionException;

/**
 * Loads a user's avatar as a square bitmap, off the main thread only: the picture at url, cropped
 * to size and rounded by radius, or the placeholder drawable when there is none or it can't be had.
 */
public class AvatarLoader {

    public static Bitmap loadBitmap(Context context, String url, int size, int placeholder, int radius, @Nullable Transformation<Bitmap> extra) {
        // A positive radius crops to a square first, then rounds the corners. Otherwise the bitmap
        // is only cropped.
        Transformation<Bitmap> shape = radius > 0
                ? new MultiTransformation<>(new CenterCrop(), new RoundedCorners(radius))
                : new CenterCrop();
        if (extra != null) {
            // The extra transformation is applied after the crop and rounding.
            shape = new MultiTransformation<>(shape, extra);
        }
        RequestOptions options = RequestOptions.bitmapTransform(shape);
        if (!TextUtils.isEmpty(url)) {
            try {
                // get() blocks until the bitmap arrives, so this must not run on the main thread.
                return Glide.with(context).asBitmap().load(url).apply(options).submit(size, size).get();
            } catch (ExecutionException e) {
                // A failed load falls through to the placeholder below.
                e.printStackTrace();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                // The interrupt flag is restored and null is returned, with no placeholder.
                return null;
            }
        }
        // The placeholder is scaled to size but not cropped or rounded. decodeResource gives null
        // for a resource it can't decode as a bitmap, and then null is returned.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), placeholder);
        return bitmap != null ? Bitmap.createScaledBitmap(bitmap, size, size, true) : null;
    }
}
