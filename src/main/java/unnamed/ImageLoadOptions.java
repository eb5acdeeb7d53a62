/*
 * Static helpers that build image addresses. getResourceUri turns a drawable id into a uri Glide
 * can load, and resolveUrl turns a server-relative path into a full address on the current server.
 */
package unnamed;

import android.content.ContentResolver;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.RequestOptions;

/**
 * Glide request options of the app's image loading, and the addresses it loads: drawable
 * resources as android.resource uris, and server paths resolved against the current server.
 */
public class ImageLoadOptions extends RequestOptions {

    /** "android.resource://&lt;package&gt;/&lt;id&gt;", a uri Glide loads a drawable resource from. */
    public static String getResourceUri(int drawableRes) {
        // The resource id is written as a decimal number, for example "/123" for the id 123.
        return ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + App.INSTANCE.getApplication().getPackageName() + "/" + drawableRes;
    }

    /**
     * A full address for url: one with a scheme, or a local file path, stays as it is; a server
     * path is resolved against the current server's base URL. Null or empty gives null.
     */
    @Nullable
    public static String resolveUrl(@Nullable String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // Addresses that already carry a scheme, absolute file paths, and content: or file: uris
        // are returned unchanged.
        if (url.contains("://") || url.startsWith("/") || url.startsWith("content:") || url.startsWith("file:")) {
            return url;
        }
        String base = ServerEnvironment.INSTANCE.getCurrent(App.INSTANCE.getApplication()).getBaseUrl();
        // Exactly one '/' joins the two parts: a base "X/" or "X" with "img/a.png" both give
        // "X/img/a.png".
        return base.endsWith("/") ? base + url : base + "/" + url;
    }
}
