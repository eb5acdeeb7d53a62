/*
 * Sets up the app-wide Glide instance. applyOptions keeps only error-level logging and stores the
 * disk cache in the app's internal cache directory. registerComponents makes HttpGlideUrlLoader
 * the loader for GlideUrl models, then adds a String-to-InputStream loader. That String loader is
 * handed the GlideUrl loader built from the same registry, so String loads and GlideUrl loads
 * share the HTTP path registered here.
 */
package com.syrorix.edu.im.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import java.io.InputStream;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;
import com.bumptech.glide.module.AppGlideModule;

import unnamed.ContentStringLoader;

/**
 * Glide全局配置
 */
public class IMGlideModule extends AppGlideModule {
    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        builder.setLogLevel(6);// 只打印错误级别的log
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context));
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        super.registerComponents(context, glide, registry);
        // replace drops any loaders already registered for the GlideUrl to InputStream pair, so
        // HttpGlideUrlLoader.Factory is the one that remains.
        registry.replace(GlideUrl.class, InputStream.class, new HttpGlideUrlLoader.Factory());
        //Add suport for load String type url
        registry.append(String.class, InputStream.class, new StringLoaderFactory());
    }

    /**
     * Glide是一个Model和类型组成的load通用接口
     * 所以load触发请求的根本因素是Model这个数据类型
     * 所以我们应当为了支持String url类型的加载来注册适用String类型的service
     */
    public static class StringLoaderFactory implements ModelLoaderFactory<String, InputStream> {
        @NonNull
        @Override
        public ModelLoader<String, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            // The registry builds the GlideUrl loader here, at build time, so ContentStringLoader
            // gets the loader installed by the replace call above.
            return new ContentStringLoader(multiFactory.build(GlideUrl.class, InputStream.class));
        }

        /**
         * Left empty because the factory keeps no state that needs releasing.
         */
        @Override
        public void teardown() {

        }
    }
}
