/*
 * Keeps the cells of a picture grid in items and pushes that same list through pictures after each
 * change, which feeds the grid when an item layout is given. Pictures are added before the add
 * cell, which is removed once maxCount pictures are present and comes back when one is removed.
 * Each cell is wired through attach to this model's load state, retry and change hooks, which
 * return null here so subclasses can override them. Clicks either open the pager on the tapped
 * picture or start the image picker for the remaining count.
 */
package com.syrorix.edu.im.ui.display.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.databindingtools.LiveListViewModel;
import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.display.DisplayPagerViewActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageLoadOptions;
import unnamed.IndexedCallback;
import unnamed.ListChange;
import unnamed.LoadState;
import unnamed.OnItemClickListener;
import unnamed.StringUtil;

/**
 * A grid of pictures (layout_grid_live_binding). A tap on a picture opens the pictures in
 * {@link DisplayPagerViewActivity}; a tap on the "add" cell opens the picker for the pictures
 * still allowed. Subclasses that upload pictures give each one its upload state through
 * {@link #getLoadState(String)}.
 */
public class PictureGridViewModel extends LiveListViewModel implements OnItemClickListener {
    /** The cells, pictures first, then the add cell when there is one. */
    public final List<PictureItemViewModel> items = new ArrayList<>();
    /** The options the cells load their pictures with. */
    public final ImageLoadOptions imageLoaderConfig = new ImageLoadOptions();
    /**
     * Always holds the items list itself, so observers get the same, already changed list
     * instance.
     */
    private final MutableLiveData<List<PictureItemViewModel>> pictures = new MutableLiveData<>();
    private int spanCount;
    /**
     * Unlimited until setMaxCount is called; the add cell never leaves before then.
     */
    private int maxCount = Integer.MAX_VALUE;
    private boolean lifecycleAware;
    private boolean nestedScrollEnabled;
    @Nullable
    private String addItemPath;
    /**
     * A cell's remove button reports back here, and the cell's path is removed.
     */
    private final PictureItemViewModel.Listener itemListener = item -> removePicture(item.path);

    /** itemVariableId and itemLayoutId bind each cell; 0 for a model that shows no grid of its own. */
    public PictureGridViewModel(@Nullable Application application, int itemVariableId, int itemLayoutId, int spanCount) {
        super(application);
        // A span count below 1 is raised to 1, so the grid always has a column.
        this.spanCount = Math.max(1, spanCount);
        imageLoaderConfig.placeholder(R.drawable.placeholder_image);
        setLayoutType(LayoutType.CUSTOM, null);
        setItemClickListener(this);
        setEmptyViewEnabled(false);
        // An item layout id of 0 binds nothing, so the model keeps items without showing them.
        if (itemLayoutId != 0) {
            bindItems(itemVariableId, itemLayoutId, pictures, null);
        }
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = Math.max(1, spanCount);
    }

    /** Whether the cells follow this model's lifecycle owner (else they observe until the grid is cleared). */
    public void setLifecycleAware(boolean lifecycleAware) {
        this.lifecycleAware = lifecycleAware;
    }

    /** Set when the grid lies in a scrolling parent: the grid shows all rows and leaves scrolling to the parent. */
    public void setNestedScrollEnabled(boolean enabled) {
        this.nestedScrollEnabled = enabled;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // The flag is read when the layout manager is made, so a later setNestedScrollEnabled call
        // leaves an existing manager as it was.
        final boolean nested = nestedScrollEnabled;
        return new GridLayoutManager(getApplication(), spanCount) {
            @Override
            public boolean canScrollVertically() {
                return !nested && super.canScrollVertically();
            }
        };
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public int getMaxCount() {
        return maxCount;
    }

    /** Removes a cell's picture when its remove button is tapped. */
    public PictureItemViewModel.Listener getItemListener() {
        return itemListener;
    }

    /** The "add a picture" cell. */
    public PictureItemViewModel createAddItem() {
        return new PictureItemViewModel(ImageLoadOptions.getResourceUri(R.drawable.ic_add_picture), imageLoaderConfig, null, null, null);
    }

    /** Shows these cells (an add cell among them is remembered and kept last). */
    public void setPictures(List<PictureItemViewModel> models) {
        // Cells stay in the order given. The add path is taken from the last add cell among them,
        // or null if there is none.
        items.clear();
        addItemPath = null;
        for (PictureItemViewModel model : models) {
            if (model.isAddItem()) {
                addItemPath = model.path;
            }
            attach(model);
            items.add(model);
        }
        publish();
    }

    /** Adds a picture before the add cell; the add cell goes once the maximum is reached. */
    public void addPicture(String path) {
        // A cell for the add path gets no remove listener.
        PictureItemViewModel model = new PictureItemViewModel(path, imageLoaderConfig, null, null,
                path.equals(addItemPath) ? null : getItemListener());
        if (model.isAddItem()) {
            addItemPath = path;
        }
        attach(model);
        int addIndex = indexOfAddItem();
        if (model.isAddItem()) {
            // A second add cell is never appended while one is already present.
            if (addIndex < 0) {
                items.add(model);
            }
        } else {
            // For example, with maxCount 3 and [a, b, +], adding c gives [a, b, c, +]. Three
            // pictures reach the maximum, so the add cell is dropped, leaving [a, b, c].
            items.add(addIndex >= 0 ? addIndex : items.size(), model);
            // The add cell's index is looked up again because the insert has shifted it.
            if (pictureCount() >= maxCount && indexOfAddItem() >= 0) {
                items.remove(indexOfAddItem());
            }
        }
        publish();
    }

    /** Adds each picked picture, as addPicture does. */
    public void addPictures(List<String> paths) {
        if (paths != null) {
            for (String path : paths) {
                addPicture(path);
            }
        }
    }

    /** Removes the picture; the add cell comes back below the maximum. */
    public void removePicture(String path) {
        // Only the first picture with that path is removed. When none matches, the list stays as
        // it is, but the add cell check below still runs.
        for (int i = 0; i < items.size(); i++) {
            PictureItemViewModel model = items.get(i);
            if (!model.isAddItem() && model.path != null && model.path.equals(path)) {
                items.remove(i);
                break;
            }
        }
        // The add cell returns at the end, and only if an add path has been seen. For example,
        // with maxCount 3, removing b from [a, b, c] gives [a, c, +].
        if (addItemPath != null && indexOfAddItem() < 0 && pictureCount() < maxCount) {
            PictureItemViewModel add = new PictureItemViewModel(addItemPath, imageLoaderConfig, null, null, null);
            attach(add);
            items.add(add);
        }
        publish();
    }

    /** Redraws the cell at index. */
    public void notifyItemChanged(int index) {
        // Indices outside the list are ignored.
        if (index >= 0 && index < items.size()) {
            notifyListChanged(new ListChange.ListChangeEvent(ListChange.ChangeType.CHANGE, index, 1));
            pictures.setValue(items);
        }
    }

    /** Redraws the grid and everything bound to this model. */
    public void refreshAll() {
        // Republishes the list and notifies every observer of this model's properties.
        pictures.setValue(items);
        notifyChange();
    }

    /** The upload state of a picture; none here. */
    @Nullable
    public LiveData<LoadState> getLoadState(String path) {
        // These hooks are read by attach, so changing what they return later does not reach cells
        // already attached.
        return null;
    }

    /** Retries a failed upload; none here. */
    @Nullable
    public IndexedCallback<String> getRetryCallback() {
        return null;
    }

    /** Told when a cell's state changes; none here. */
    @Nullable
    public IndexedCallback<PictureItemViewModel> getItemChangedCallback() {
        return null;
    }

    /** Shown in place of a picture that is loading; none by default. */
    @Nullable
    public Drawable getPlaceholderDrawable() {
        return null;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Out-of-range positions are ignored.
        if (position < 0 || position >= items.size()) {
            return;
        }
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        PictureItemViewModel clicked = items.get(position);
        if (clicked.isAddItem()) {
            if (activity instanceof FragmentActivity) {
                // The picker is asked for the remaining room: with maxCount 9 and four pictures it
                // may pick five.
                StringUtil.pickImages((FragmentActivity) activity, maxCount - pictureCount());
            }
            return;
        }
        // The pager gets only the pictures that have a path, so the tapped cell's index is counted
        // among those; for example, a tap on c in [a, b, c, +] opens at index 2.
        List<Uri> uris = new ArrayList<>();
        int index = 0;
        for (PictureItemViewModel model : items) {
            if (model.isAddItem() || model.path == null) {
                continue;
            }
            if (model == clicked) {
                index = uris.size();
            }
            uris.add(Uri.parse(model.path));
        }
        // The tapped view is the origin of the scale-up animation.
        DisplayPagerViewActivity.start(activity, uris.toArray(new Uri[0]), index, view);
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }

    private void attach(PictureItemViewModel model) {
        // A cell that already has a load state keeps it, so attaching it again does not replace
        // it.
        if (!model.isAddItem() && model.getLoadState() == null) {
            model.setLoadState(getLoadState(model.path));
        }
        model.setRetryCallback(getRetryCallback());
        model.setChangedCallback(getItemChangedCallback());
        // Registered as a child using the lifecycleAware value current when the cell is attached.
        addChild(model, lifecycleAware);
    }

    private int indexOfAddItem() {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isAddItem()) {
                return i;
            }
        }
        return -1;
    }

    private int pictureCount() {
        int count = 0;
        for (PictureItemViewModel model : items) {
            if (!model.isAddItem()) {
                count++;
            }
        }
        return count;
    }

    private void publish() {
        pictures.setValue(items);
    }
}
