package com.syrorix.edu.im.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import java.io.InputStream;

import unnamed.AppDiskCacheFactory;
import unnamed.BaseImageModule;
import unnamed.ComponentRegistry;
import unnamed.ContentStringLoader;
import unnamed.DataLoader;
import unnamed.ImageLoader;
import unnamed.ImageLoaderBuilder;
import unnamed.ImageUrl;
import unnamed.LoaderFactory;
import unnamed.MultiLoaderFactory;
import unnamed.UrlStreamLoader;

/**
 * Glide全局配置
 */
public class IMGlideModule extends BaseImageModule {
    @Override
    public void applyOptions(@NonNull Context context, @NonNull ImageLoaderBuilder builder) {
        builder.setLogLevel(6);// 只打印错误级别的log
        builder.setDiskCache(new AppDiskCacheFactory(context));
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull ImageLoader glide, @NonNull ComponentRegistry registry) {
        super.registerComponents(context, glide, registry);
        // Replaces any loader already registered for ImageUrl to InputStream, so every URL fetch,
        // including those from the String loader below, goes through UrlStreamLoader.
        registry.replace(ImageUrl.class, InputStream.class, new UrlStreamLoader.Factory());
        //Add suport for load String type url
        registry.append(String.class, InputStream.class, new StringLoaderFactory());
    }

    /**
     * Glide是一个Model和类型组成的load通用接口
     * 所以load触发请求的根本因素是Model这个数据类型
     * 所以我们应当为了支持String url类型的加载来注册适用String类型的service
     */
    public static class StringLoaderFactory implements LoaderFactory<String, InputStream> {
        @NonNull
        @Override
        public DataLoader<String, InputStream> build(@NonNull MultiLoaderFactory multiFactory) {
            // The ImageUrl loader is looked up when this factory is built, so it is the one set by
            // replace above, not any earlier one.
            return new ContentStringLoader(multiFactory.build(ImageUrl.class, InputStream.class));
        }

        /**
         * Nothing to release: the factory keeps no state.
         */
        @Override
        public void teardown() {

        }
    }
}
