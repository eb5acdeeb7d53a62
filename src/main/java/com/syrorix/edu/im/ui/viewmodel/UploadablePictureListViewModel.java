/*
 * Manages a grid of pictures, each uploaded as soon as the grid asks for its load state. Progress
 * for each path is cached in uploadStates as a MutableLiveData of ApiResult; startUpload sets it
 * to loading and UploadCallback later fills in the server result. The grid observes a LoadState
 * mapped from that data, and retries go through pictureLoader. collectUploadedPictures reads the
 * final results in item order when the caller needs the picture URLs.
 */
package com.syrorix.edu.im.ui.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import cn.com.syrorix.edu.repository2.ICallback;

import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.display.viewmodel.PictureGridViewModel;
import com.syrorix.edu.im.ui.display.viewmodel.PictureItemViewModel;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiResult;
import unnamed.ConstantTable;
import unnamed.IndexedCallback;
import unnamed.LoadState;
import unnamed.PictureUploader;
import unnamed.ToastUtil;
import unnamed.UploadedPicture;

public abstract class UploadablePictureListViewModel extends PictureGridViewModel {
    public String uploadDir;
    /**
     * Keyed by local file path. An entry exists once getLoadState has run for that path, and
     * removePicture drops it.
     */
    public Map<String, PictureUploadState> uploadStates = new HashMap<>();

    /**
     * Retry hook: restarts the upload for the given path, reusing the cached LiveData when one
     * exists so its observers see the new loading and result values.
     */
    public IndexedCallback<String> pictureLoader = (index, data) -> {
        PictureUploadState uploadState = uploadStates.get(data);
        if (uploadState == null) {
            uploadState = new PictureUploadState();
            uploadState.uploadResult = new MutableLiveData<>();
        }
        startUpload(data, uploadState.uploadResult);
    };
    public IndexedCallback<PictureItemViewModel> itemRefresher = (index, data) -> {
        // Looks up the item's current position in items, so the refresh targets the row where the
        // item now sits.
        notifyItemChanged(items.indexOf(data));
    };

    @Override
    public IndexedCallback<String> getRetryCallback() {
        return pictureLoader;
    }

    @Override
    public IndexedCallback<PictureItemViewModel> getItemChangedCallback() {
        return itemRefresher;
    }

    @Override
    public void removePicture(String path) {
        super.removePicture(path);
        // With the cached state gone, a path added again later gets a fresh upload on its next
        // getLoadState call.
        uploadStates.remove(path);
    }

    public UploadablePictureListViewModel(@NonNull Application application, String defaultAdd, String uploadDir) {
        super(application, ConstantTable.pictureModel, R.layout.grid_item_simple_picture, 4);
        setMaxCount(4);
        this.uploadDir = uploadDir;

        setDivider(new ColorDrawable(Color.TRANSPARENT));
        if (defaultAdd != null) {
            addPicture(defaultAdd);
        }
    }

    @Override
    public LiveData<LoadState> getLoadState(String path) {
        PictureUploadState uploadState = uploadStates.get(path);
        // Only the first request for a path starts an upload; later calls reuse the cached state.
        if (uploadState == null) {
            uploadState = new PictureUploadState();
            uploadState.uploadResult = new MutableLiveData<>();

            startUpload(path, uploadState.uploadResult);
            uploadStates.put(path, uploadState);
        }

        // Each call returns a new mapped LiveData over the same source, converting every ApiResult
        // into a LoadState.
        LiveData<LoadState> uploadResult = Transformations.map(uploadState.uploadResult, LoadState::fromResult);

        return uploadResult;
    }

    /**
     * Returns local path and uploaded URL pairs in item order. Items with no cached state or no
     * result are skipped, and so are successes with a null URL. Any result whose isSuccess() is
     * false throws. If no item has a successful result, the method returns null, not an empty
     * list.
     */
    public List<UploadedPicture> collectUploadedPictures() throws IOException {
        List<UploadedPicture> uploadedPictures = null;
        for (PictureItemViewModel vm : items) {
            PictureUploadState uploadState = uploadStates.get(vm.path);
            if (uploadState != null) {
                ApiResult<String> uploadResult = uploadState.uploadResult.getValue();
                if (uploadResult != null) {
                    if (uploadResult.isSuccess()) {
                        if (uploadedPictures == null) {
                            uploadedPictures = new ArrayList<>();
                        }
                        String url = uploadResult.getData();
                        if (url != null) {
                            uploadedPictures.add(new UploadedPicture(vm.path, url));
                        }
                    } else { //在完成网络请求前,保证每张图片都已经上传成功,否则抛出异常
                        throw new IOException(getApplication().getString(R.string.im_msg_click_to_upload_retry));
                    }
                }
            }
        }

        return uploadedPictures;
    }

    public static class PictureUploadState {
        public String path;
        public MutableLiveData<ApiResult<String>> uploadResult;
    }

    public void startUpload(String path, MutableLiveData<ApiResult<String>> uploadResult) {
        // Loading is set before the upload starts, so observers see the in-progress state even if
        // the callback arrives quickly.
        uploadResult.setValue(ApiResult.loading(null));
        PictureUploader.upload(null, uploadDir, path,
                new UploadCallback(uploadResult));
    }

    /**
     * Passes an upload result into LiveData. When built with an activity, it also shows success or
     * error toasts while that activity is alive, and holds the activity only weakly. The
     * single-argument form sets only resultData, so it shows no toasts and clears no message.
     */
    public static class UploadCallback extends ICallback<String> {
        public MutableLiveData<ApiResult<String>> resultData;
        public MutableLiveData<String> messageData;
        public WeakReference<FragmentActivity> activityRef;

        public UploadCallback(FragmentActivity activity, MutableLiveData<ApiResult<String>> resultData, MutableLiveData<String> messageData) {
            if (activity != null) {
                activityRef = new WeakReference<>(activity);
            }
            this.resultData = resultData;
            this.messageData = messageData;
        }

        public UploadCallback(MutableLiveData<ApiResult<String>> resultData) {
            this.resultData = resultData;
        }

        @Override
        public void onCallback(ApiResult<String> result) {
            if (activityRef != null) {
                Activity activity = activityRef.get();
                if (activity != null) {
                    if (result.isSuccess()) {
                        ToastUtil.show(activity, activity.getString(R.string.upload_success));
                    }else if (result.isError()) {
                        String message = result.message;
                        // A server message takes precedence over the generic failure text.
                        ToastUtil.show(activity, (message == null ? activity.getString(R.string.upload_fail) : message));
                    }
                }
            }
            resultData.setValue(result);
            if (messageData != null) {
                // messageData is reset to null once the request is finished or canceled.
                if (result.isFinished() || result.isCanceled()) {
                    messageData.setValue(null);
                }
            }
        }
    }
}
