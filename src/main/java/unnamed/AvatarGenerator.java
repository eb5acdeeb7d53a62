/*
 * Builds the avatar of a discussion from its comma-separated member photos. create keeps at most
 * four of them and either sets null at once or starts a thread that runs compose and posts the
 * resulting file URI to the LiveData. compose draws the photos into a square, saves it as a PNG in
 * the cache directory and returns the saved file when one already exists for the same photos and
 * size.
 */
package unnamed;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import cn.com.syrorix.edu.repository2.entity.DiscussProfile;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The avatar of a discussion: up to four member photos drawn in a grid, saved once per set of
 * photos as a PNG in the cache. getAvatar gives its file URI, or null when the discussion has no
 * member photos.
 */
public class AvatarGenerator {
    public static final int DEFAULT_SIZE = 120;

    public final MutableLiveData<String> avatar = new MutableLiveData<>();

    /** size is the side in pixels, null for the default. */
    public static AvatarGenerator create(DiscussProfile profile, Integer size) {
        AvatarGenerator generator = new AvatarGenerator();
        List<String> photos = new ArrayList<>();
        if (profile != null && profile.getMemberPhotos() != null) {
            for (String photo : profile.getMemberPhotos().split(",")) {
                // Blank entries are skipped and only the first four non-blank photos are kept, for
                // example "a, ,b" keeps a and b.
                if (!TextUtils.isEmpty(photo.trim()) && photos.size() < 4) {
                    photos.add(photo.trim());
                }
            }
        }
        if (photos.isEmpty()) {
            // setValue is synchronous, so create must run on the main thread. The threaded branch
            // uses postValue instead.
            generator.avatar.setValue(null);
        } else {
            int side = size != null ? size : DEFAULT_SIZE;
            new Thread(() -> generator.avatar.postValue(compose(photos, side)), "AvatarGenerator").start();
        }
        return generator;
    }

    public LiveData<String> getAvatar() {
        return avatar;
    }

    /**
     * One photo fills the square; two or more share a 2 x 2 grid. A photo that fails to load
     * leaves its cell blank.
     */
    public static String compose(List<String> photos, int side) {
        Application app = App.INSTANCE.getApplication();
        File dir = new File(app.getCacheDir(), "avatars");
        // The name is built from the hash of the joined photo list plus the side, for example <hex
        // hash>_120.png. The same photos at the same size reuse the file.
        File file = new File(dir, Integer.toHexString(TextUtils.join(",", photos).hashCode()) + "_" + side + ".png");
        // An existing file is returned without redrawing, including one saved earlier with cells
        // left blank.
        if (!file.exists()) {
            Bitmap out = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(out);
            canvas.drawColor(Color.LTGRAY);
            // With side 120 and two to four photos, each cell is 60.
            int cell = photos.size() == 1 ? side : side / 2;
            for (int i = 0; i < photos.size(); i++) {
                try {
                    // submit().get() blocks until Glide has the bitmap, which is why compose runs
                    // on its own thread.
                    Bitmap photo = Glide.with(app).asBitmap().load(ImageLoadOptions.resolveUrl(photos.get(i))).centerCrop().submit(cell, cell).get();
                    // Photos fill the grid row by row: i=0 at (0,0), 1 at (60,0), 2 at (0,60), 3
                    // at (60,60). With two photos the bottom row keeps the light gray background.
                    canvas.drawBitmap(photo, (i % 2) * cell, (i / 2) * cell, null);
                } catch (Exception e) {
                    LogUtil.info("Group avatar photo not loaded: " + e);
                }
            }
            // The directory is created only after drawing. If it can't be created, null is
            // returned and nothing is saved.
            if (!dir.exists() && !dir.mkdirs()) {
                return null;
            }
            try (OutputStream stream = new FileOutputStream(file)) {
                out.compress(Bitmap.CompressFormat.PNG, 100, stream);
            } catch (IOException e) {
                LogUtil.info("Group avatar not saved: " + e);
                return null;
            }
        }
        return Uri.fromFile(file).toString();
    }
}
