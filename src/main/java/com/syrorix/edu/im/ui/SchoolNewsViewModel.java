/*
 * Backs a news image carousel. A news LiveData passed to setNewsSource is forwarded into newsList.
 * The observer on newsList builds one image view for each item that has an image, publishes them
 * as a View array and keeps the matching items in newsItems. selectedIndex picks a title from
 * newsItems and exposes it through the bindable newsTitle property. setLifecycleOwner must run
 * before setNewsSource, because both observations need the owner.
 */
package com.syrorix.edu.im.ui;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import cn.com.syrorix.edu.repository2.entity.News;

import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.webview.WebViewFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConstantTable;
import unnamed.ImageLoadOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import unnamed.LiveResource;

public class SchoolNewsViewModel extends ViewModelObservable {
    public final MutableLiveData<Integer> selectedIndex = new MutableLiveData<>();
    public LiveData<List<News>> newsSource;

    public SchoolNewsViewModel(@NonNull Application application) {
        super(application);
        message = application.getString(R.string.common_loading);
        bindLiveData(imageViews, ConstantTable.images);
    }

    @Override
    public void setLifecycleOwner(@NonNull LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        newsList.observe(owner, newsObserver);
        selectedIndex.observe(owner, selectedIndexObserver);
    }

    public MutableLiveData<List<News>> newsList = new MutableLiveData<>();
    /**
     * Holds only the items that produced a view, so an index into the image array is also an index
     * into this list.
     */
    public List<News> newsItems = new ArrayList<>();
    public String message;
    public MutableLiveData<View[]> imageViews = new MutableLiveData<>();
    public Observer<List<News>> forwardObserver = news -> {
        newsList.setValue(news);
    };
    /**
     * An index past the end shows the empty-news text, for example 3 when only three items had
     * images. A null index clears the title.
     */
    public Observer<Integer> selectedIndexObserver = index -> {
        if (index != null) {
            if (index < newsItems.size()) {
                setMessage(newsItems.get(index).title);
            } else {
                setMessage(getApplication().getString(R.string.im_empty_news));
            }
        } else {
            setMessage(null);
        }
    };
    public Observer<List<News>> newsObserver = news -> {
        // An empty or null list shows the default empty text. A null list then stops here and
        // keeps the previous items and views. An empty list clears them and publishes an empty
        // array.
        if (news == null || news.size() <= 0) {
            //显示默认文案
            setMessage(getApplication().getString(R.string.im_empty_news));
        }
        if (news == null) {
            return;
        }
        newsItems.clear();
        List<View> views = new ArrayList<>();
        for (News item : news) {
            // Items without an image URL are left out of both the views and newsItems, which keeps
            // the two aligned.
            if (TextUtils.isEmpty(item.img)) {
                continue;
            }
            newsItems.add(item);
            ImageView imageView = new ImageView(getContext());
            RequestBuilder<Drawable> loader =
                    Glide.with(imageView).load(ImageLoadOptions.resolveUrl(item.img));
            ImageLoadOptions options = new ImageLoadOptions();
            options.circleCrop();
            options.placeholder(R.drawable.placeholder_height_90px);
            options.error(R.drawable.placeholder_height_90px);
            loader.apply(
                    options
            ).into(imageView);
            // Tapping an image opens that item's detail URL in a web view fragment hosted by
            // PlaceholderActivity.
            imageView.setOnClickListener(v -> {
                Bundle data = new Bundle();
                data.putString("url", item.getDetailUrl());
                PlaceholderActivity.start(getContext(), "新闻详情", WebViewFragment.class, data);
            });
            views.add(imageView);
        }

        View[] array = new View[views.size()];
        // When at least one image exists, the title starts at the first kept item and overrides
        // the empty-news text.
        if (array.length > 0) {
            setMessage(newsItems.get(0).title);
        }
        views.toArray(array);
        imageViews.setValue(array);
    };

    @Bindable
    public View[] getImageViews() {
        return imageViews.getValue();
    }

    @Bindable
    public String getNewsTitle() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
        notifyPropertyChanged(ConstantTable.newsTitle);
    }

    public void setNewsSource(LiveResource<List<News>> source) {
        // Passing the same LiveData again does nothing. Otherwise the forwarder is detached from
        // the previous source before it is attached to the new one. Without a lifecycle owner the
        // new source is not observed and newsSource keeps its old value.
        if (source.data == newsSource) {
            return;
        }
        if (newsSource != null) {
            newsSource.removeObserver(forwardObserver);
        }
        LifecycleOwner owner = getLifecycleOwner();
        if (owner != null) {
            source.data.observe(owner, forwardObserver);
            newsSource = source.data;
        }
    }

}
