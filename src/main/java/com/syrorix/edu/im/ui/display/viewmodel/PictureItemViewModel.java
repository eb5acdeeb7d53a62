package com.syrorix.edu.im.ui.display.viewmodel;

import android.content.ContentResolver;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.edu.im.R;

import unnamed.ImageLoadOptions;
import unnamed.IndexedCallback;
import unnamed.LoadState;
import unnamed.LoadStatus;

/**
 * One cell of a picture grid: a picture (a server path, url or local file) and, while it is
 * being uploaded, its upload state. A cell with a listener can be removed; a failed upload can be
 * retried. A drawable-resource picture is the grid's "add" cell.
 */
public class PictureItemViewModel extends ViewModelObservable {
    public final String path;
    /** What the cell shows. */
    public String preview;
    @Nullable
    public final ImageLoadOptions options;
    @Nullable
    private LiveData<LoadState> loadState;
    @Nullable
    private IndexedCallback<String> retryCallback;
    @Nullable
    private IndexedCallback<PictureItemViewModel> changedCallback;
    @Nullable
    private final Listener listener;

    public PictureItemViewModel(String path, @Nullable ImageLoadOptions options, @Nullable LiveData<LoadState> loadState,
                                @Nullable IndexedCallback<String> retryCallback, @Nullable Listener listener) {
        super(null);
        this.path = path;
        this.preview = path;
        this.options = options;
        this.listener = listener;
        this.retryCallback = retryCallback;
        setLoadState(loadState);
    }

    /** Follows the upload state of the picture (none for a picture that is not uploaded). */
    public void setLoadState(@Nullable LiveData<LoadState> state) {
        if (state == null || state == loadState) {
            return;
        }
        loadState = state;
        observe(state, value -> {
            notifyChange();
            if (changedCallback != null) {
                changedCallback.accept(0, this);
            }
        });
    }

    public void setRetryCallback(@Nullable IndexedCallback<String> callback) {
        this.retryCallback = callback;
    }

    /** Told whenever the cell's state changes, so the grid can redraw it. */
    public void setChangedCallback(@Nullable IndexedCallback<PictureItemViewModel> callback) {
        this.changedCallback = callback;
    }

    @Nullable
    public LiveData<LoadState> getLoadState() {
        return loadState;
    }

    /** The "add a picture" cell. */
    public boolean isAddItem() {
        return path != null && path.startsWith(ContentResolver.SCHEME_ANDROID_RESOURCE + ":");
    }

    /** The remove button, for removable pictures. */
    public boolean isFirstImageVisible() {
        return listener != null && !isAddItem();
    }

    /** The retry mark, after a failed upload. */
    public boolean isSecondImageVisible() {
        LoadState state = loadState != null ? loadState.getValue() : null;
        return state != null && state.hasFailed();
    }

    /** The progress mark, while uploading. */
    public boolean isRightImageVisible() {
        LoadState state = loadState != null ? loadState.getValue() : null;
        return state != null && state.status == LoadStatus.LOADING;
    }

    /** Shown while the picture loads or when it can't. */
    public int getPlaceholder() {
        int placeholder = options != null ? options.getPlaceholderId() : 0;
        return placeholder != 0 ? placeholder : R.drawable.placeholder_image;
    }

    public void onFirstImageClick(View view) {
        if (listener != null) {
            listener.onRemove(this);
        }
    }

    public void onSecondImageClick(View view) {
        if (retryCallback != null && path != null) {
            retryCallback.accept(0, path);
        }
    }

    /** Handles the removal of a cell. */
    public interface Listener {
        void onRemove(PictureItemViewModel item);
    }
}
