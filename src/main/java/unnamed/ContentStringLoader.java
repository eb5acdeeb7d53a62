/*
 * Lets Glide fetch a plain http or https String by handing the string, unchanged, to the GlideUrl
 * stream loader given at construction, while handles decides which strings ever reach it.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader;

import java.io.InputStream;

/**
 * Loads an http(s) url given as a String through the GlideUrl loader it is built with.
 */
public class ContentStringLoader extends BaseGlideUrlLoader<String> {

    public ContentStringLoader(ModelLoader<GlideUrl, InputStream> concreteLoader) {
        super(concreteLoader);
    }

    @Override
    protected String getUrl(String model, int width, int height, Options options) {
        // The requested width, height and options are ignored, so every size of the same string
        // asks the wrapped loader for the same url.
        return model;
    }

    @Override
    public boolean handles(@NonNull String model) {
        return model.startsWith("http://") || model.startsWith("https://");
    }
}
