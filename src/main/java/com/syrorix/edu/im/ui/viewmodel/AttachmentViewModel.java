/*
 * Manages one attachment slot in a message composer. The slot holds either a local file the user
 * picked, which starts uploading as soon as it is set, or a remote attachment that is downloaded
 * into the app's download folder and opened on tap. When set, the local file takes precedence, and
 * setting one marks the remote attachment cancelled so every getter ignores it. The bindable
 * getters derive the icon, name, visibility and progress from uploadState, uploadProgress and the
 * download task's state. bindLiveData makes each change of those LiveData values notify the
 * dependent bindable properties. getAttachments and getErrorMessage tell a sender what can be sent
 * or why it must wait.
 */
package com.syrorix.edu.im.ui.viewmodel;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.Bindable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import cn.com.syrorix.edu.repository2.IResponse;

import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.edu.im.R;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.MultipartBody;

import unnamed.ApiResult;
import unnamed.ConstantTable;
import retrofit2.Call;
import unnamed.FileDownloader;
import unnamed.FileOpener;
import unnamed.FileUtils;
import unnamed.LoadStatus;
import unnamed.ToastUtil;
import unnamed.UploadRequestBuilder;
import unnamed.UploadedPicture;

public class AttachmentViewModel extends ViewModelObservable {
    /**
     * Local file chosen for upload. When non-null it wins over attachment in getFileName,
     * onAttachmentClick and getAttachments.
     */
    public File file;
    /**
     * Remote attachment; once its cancelled flag is set it is treated as absent.
     */
    public Attachment attachment;

    /**
     * Upload state: loading while the request runs, error to show the resend icon, and on success
     * its data is the uploaded URL that getAttachments reads.
     */
    public MutableLiveData<ApiResult<String>> uploadState = new MutableLiveData<>();
    /**
     * Upload percentage text such as "42%", written by the progress callback built in upload.
     */
    public MutableLiveData<String> uploadProgress = new MutableLiveData<>();
    public Drawable icon;
    public String uploadUrl;
    public AttachmentViewModel.UploadCallFactory uploadFactory;
    /**
     * Set to true only by the four-argument constructor; getUploadVisibility hides the upload
     * control when false.
     */
    public boolean uploadEnabled;
    /**
     * Holds the FileDownloader task started in onAttachmentClick; its state drives getProgressText
     * and its call is cancelled in onCleared.
     */
    public FileDownloader.Task uploadTask;

    /**
     * Upload-capable variant: stores the call factory, computes the initial icon, and binds both
     * LiveData values so their changes refresh the dependent properties.
     */
    public AttachmentViewModel(@NonNull Application application, Attachment attachment, @NonNull String uploadUrl, AttachmentViewModel.UploadCallFactory uploadFactory) {
        super(application);
        this.attachment = attachment;
        uploadEnabled = true;
        this.uploadUrl = uploadUrl;
        this.uploadFactory = uploadFactory;
        updateIcon();
        bindLiveData(uploadState, ConstantTable.uploadVisibility, ConstantTable.loading, ConstantTable.statusIcon, ConstantTable.loadingVisibility);
        bindLiveData(uploadProgress, ConstantTable.progress);
    }

    /**
     * Variant without a call factory: upload controls stay hidden, and uploadProgress is not bound
     * to the progress property.
     */
    public AttachmentViewModel(@NonNull Application application, Attachment attachment, @NonNull String uploadUrl) {
        super(application);
        this.attachment = attachment;
        this.uploadUrl = uploadUrl;
        this.uploadEnabled = false;
        updateIcon();
        bindLiveData(uploadState, ConstantTable.uploadVisibility, ConstantTable.loading, ConstantTable.statusIcon, ConstantTable.loadingVisibility);
    }

    /**
     * Maps a file name's extension to an icon via MimeTypeMap. Example: "Photo.JPG" gives "jpg",
     * which maps to an image type and so the picture icon. A null name, a name without a dot, a
     * name whose only dot is first (".hidden"), or an unknown extension keeps the unknown-file
     * icon.
     */
    public static int getFileIcon(String filePath) {
        int id = R.drawable.img_file_unknown;
        if (filePath != null) {
            int dot = filePath.lastIndexOf('.');
            if (dot > 0) {
                // Lowercasing with Locale.US avoids locale-specific case rules, such as the
                // Turkish dotless i, so "JPG" reliably becomes "jpg".
                String ext = filePath.substring(dot + 1).toLowerCase(Locale.US);
                MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
                String mimeType = mimeTypeMap.getMimeTypeFromExtension(ext);
                if (mimeType != null) {
                    // The branches are tested in order and only the first match applies. A MIME
                    // type matching none of them keeps the unknown icon.
                    if(mimeType.startsWith("text")) {
                        //文档
                        id = R.drawable.img_file_txt;
                    } else if (mimeType.startsWith("image")) {
                        //图片
                        id = R.drawable.img_file_pic;
                    } else if (mimeType.startsWith("audio")) {
                        //音频
                        id = R.drawable.img_file_music;
                    } else if (mimeType.startsWith("video")) {
                        //视频
                        id = R.drawable.img_file_video;
                    } else if ("application/pdf".equals(mimeType)){
                        //pdf
                        id = R.drawable.img_file_pdf;
                    } else if ("application/excel".equals(mimeType)
                            || "application/vnd.ms-excel".equals(mimeType)
                            || mimeType.startsWith("application/vnd.openxmlformats-officedocument.spreadsheetml")
                    ) {
                        //excel
                        id = R.drawable.img_file_excel;
                    } else if ("application/vnd.ms-powerpoint".equals(mimeType)
                            || mimeType.startsWith("application/vnd.openxmlformats-officedocument.presentationml")
                    ) {
                        //ppt
                        id = R.drawable.img_file_ppt;
                    } else if ("application/msword".equals(mimeType)
                            || mimeType.startsWith("application/vnd.openxmlformats-officedocument.wordprocessingml")
                    ) {
                        //word
                        id = R.drawable.img_file_word;
                    } else if ("application/zip".equals(mimeType) || "application/rar".equals(mimeType)) {
                        //zip
                        id = R.drawable.img_file_zip;
                    }
                }
            }
        }
        return id;
    }

    /**
     * A local file is opened directly. Otherwise a live remote attachment resolves to
     * downloadDir/folder/name: an existing copy is opened, and a missing one is downloaded, then
     * opened when the download succeeds.
     */
    public void onAttachmentClick(View view) {
        if (file != null) {
            FileOpener.open(getActivity(), file);
        } else if (attachment != null && !attachment.isCancelled()) {
            // Without a URL there is nothing to download, so the tap is ignored.
            if(attachment.url == null) {
                return;
            }
            File baseDir = FileUtils.getDownloadDir(getActivity());
            File dir = new File(baseDir, attachment.folder);
            File file = new File(dir, getFileName());
            // folder and name come from the attachment, so the canonical check requires dir to be
            // the base or below it, and file to be strictly below dir. Example: folder "../x"
            // resolves outside the base and the tap does nothing.
            if (!isInside(baseDir, dir, true) || !isInside(dir, file, false)) {
                return;
            }
            if (!(dir.exists() || dir.mkdirs())) {
                ToastUtil.show(getActivity(), getApplication().getString(R.string.im_msg_mkdir_fail));
                return;
            }
            // An existing file is reused without downloading it again.
            if (file.exists()) {
                FileOpener.open(getActivity(), file);
            } else {
                if (uploadTask != null) {
                    ApiResult result = uploadTask.state.getValue();
                    // Ignores taps while an earlier download is still loading, so repeated taps do
                    // not start parallel downloads.
                    if (result != null && result.isLoading()) {
                        return;
                    }
                }
                uploadTask = FileDownloader.download(attachment.url, file);
                // The observer is tied to the activity's lifecycle, which requires the activity to
                // be a LifecycleOwner. Each state change refreshes the progress text. On success
                // the result data is opened; on an error status its message is toasted.
                uploadTask.state.observe((LifecycleOwner) getActivity(), result -> {
                    notifyPropertyChanged(ConstantTable.progressText);
                    if (result != null) {
                        if (result.isFinished()) {
                            if (result.isSuccess()) {
                                FileOpener.open(getActivity(), result.getData());
                            } else if (result.status == LoadStatus.ERROR) {
                                ToastUtil.show(getActivity(), result.message);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Compares canonical paths, with ".." and symlinks resolved. Equal paths return allowSame.
     * Otherwise target must start with base plus a separator, so "/d/ab" is not inside "/d/a". An
     * IOException counts as outside.
     */
    private static boolean isInside(File base, File target, boolean allowSame) {
        try {
            String basePath = base.getCanonicalPath();
            String targetPath = target.getCanonicalPath();
            if (targetPath.equals(basePath)) {
                return allowSame;
            }
            // A root path such as "/" already ends with the separator, so no second one is added.
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return targetPath.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Returns the local file's name, otherwise the name of a non-cancelled attachment, otherwise
     * null. updateIcon and onAttachmentClick rely on this too.
     */
    @Bindable
    public String getFileName() {
        if (file != null) {
            return file.getName();
        }
        if (attachment != null && !attachment.isCancelled()) {
            return attachment.name;
        }
        return null;
    }

    @Bindable
    public int getPlaceholderVisibility() {
        return file != null || (attachment != null && !attachment.isCancelled()) ? View.VISIBLE : View.GONE;
    }

    /**
     * Shows download progress only while the task is loading. The data is read as a Long
     * percentage, so 42 becomes "42%". Null otherwise.
     */
    @Bindable
    public String getProgressText() {
        if (uploadTask != null) {
            ApiResult result = uploadTask.state.getValue();
            if (result != null && result.isLoading()) {
                Long progress = (Long) result.getData();
                if (progress != null) {
                    return progress + "%";
                }
            }
        }
        return null;
    }

    /**
     * The upload control is hidden while an upload runs and whenever uploading is disabled.
     */
    @Bindable
    public int getUploadVisibility() {
        if (uploadEnabled) {
            ApiResult<String> result = uploadState.getValue();
            if (result != null && result.isLoading()) {
                return View.GONE;
            } else {
                return View.VISIBLE;
            }
        }
        return View.GONE;
    }

    /**
     * Shows the resend drawable on error and the loading drawable while loading. There is no icon
     * with no state or after success.
     */
    @Bindable
    public Drawable getStatusIcon() {
        ApiResult<String> result = uploadState.getValue();
        if (result != null) {
            if (result.isError()) {
                return ContextCompat.getDrawable(getActivity(), R.drawable.resend_selector);
            } else if (result.isLoading()) {
                return ContextCompat.getDrawable(getActivity(), R.drawable.loading);
            }
        }
        return null;
    }

    /**
     * Visible in exactly the two states where getStatusIcon returns a drawable.
     */
    @Bindable
    public int getLoadingVisibility() {
        ApiResult<String> result = uploadState.getValue();
        return result != null && (result.isError() || result.isLoading()) ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public Drawable getIcon() {
        return icon;
    }

    @Bindable
    public String getProgress() {
        return uploadProgress.getValue();
    }

    /**
     * Yields zero or one entry. A local file contributes only once uploadState carries a URL, so
     * nothing is added while it is still uploading. Otherwise a non-cancelled remote attachment
     * contributes its existing name and URL.
     */
    public List<UploadedPicture> getAttachments() {
        List<UploadedPicture> list = new ArrayList<>();
        if (file != null && uploadState.getValue() != null) {
            String url = uploadState.getValue().getData();
            if (url != null) {
                list.add(new UploadedPicture(file.getName(), url));
            }
        } else if (attachment != null && !attachment.isCancelled()) {
            list.add(new UploadedPicture(attachment.name, attachment.url));
        }
        return list;
    }

    @Bindable
    public boolean isLoading() {
        ApiResult<String> result = uploadState.getValue();
        return result != null && result.isLoading();
    }

    /**
     * Explains why sending must wait: a please-wait message while loading, a retry message on
     * error, and null for no state or any other status.
     */
    public String getErrorMessage() {
        ApiResult<String> result = uploadState.getValue();
        if (result != null) {
            Application app = getApplication();
            if (result.status == LoadStatus.LOADING) {
                return app.getString(R.string.im_msg_pls_wait_for_upload);
            } else if (result.status == LoadStatus.ERROR) {
                return app.getString(R.string.im_msg_upload_retry);
            }
        }
        return null;
    }

    /**
     * Drops the local file, which also cancels any remote attachment, and resets uploadState so
     * the upload-derived views return to idle.
     */
    public void clear() {
        setFilePath(null);
        uploadState.setValue(null);
    }

    /**
     * A non-null path over 100 MiB (104,857,600 bytes) is rejected with a toast and leaves file
     * null. File.length() is 0 for a missing path, so such a path passes the check. An accepted
     * file cancels the remote attachment and starts uploading at once. A null path cancels the
     * attachment and clears the file.
     */
    public void setFilePath(String path) {
        if (path != null) {
            file = new File(path);
            if (file.length() > 100 * 1024 * 1024) {
                // > 100M
                file = null;
                ToastUtil.show(getActivity(), getApplication().getString(R.string.im_msg_upload_size_limit));
            } else {
                if (attachment != null) {
                    Attachment.setCancelled(attachment, true);
                }
                upload(file, uploadState);
            }
        } else {
            if (attachment != null) {
                Attachment.setCancelled(attachment, true);
            }
            file = null;
        }
        // Name, placeholder and icon all depend on file and attachment, so they are refreshed
        // after either changes.
        notifyPropertyChanged(ConstantTable.placeholderVisibility);
        notifyPropertyChanged(ConstantTable.fileName);
        updateIcon();
    }

    /**
     * Replaces the remote attachment without touching file, which still takes precedence if set.
     */
    public void setAttachment(Attachment attachment) {
        this.attachment = attachment;
        notifyPropertyChanged(ConstantTable.placeholderVisibility);
        notifyPropertyChanged(ConstantTable.fileName);
        updateIcon();
    }

    /**
     * Recomputes the drawable from the current getFileName result and notifies the icon binding.
     */
    public void updateIcon() {
        String filePath = getFileName();
        icon = ContextCompat.getDrawable(getApplication(), getFileIcon(filePath));
        notifyPropertyChanged(ConstantTable.icon);
    }

    public final void upload(File file, MutableLiveData<ApiResult<String>> observable) {
        try {
            // fails early when the file name cannot be encoded
            URLEncoder.encode(file.getName(), "UTF-8");
            // Loading is set before the request is built, so the upload control hides and the
            // status icon shows at once. Progress is reset so a stale percentage from an earlier
            // attempt is not shown.
            observable.setValue(ApiResult.loading(null));
            uploadProgress.setValue(null);
            // The builder's callback receives a number and stores it with a percent sign, for
            // example 37 becomes "37%".
            MultipartBody request = UploadRequestBuilder.instance(uploadUrl, file.getAbsolutePath(), uploadProgress -> this.uploadProgress.setValue(uploadProgress + "%"));
            // UploadCallback runs the factory's call and writes the outcome and progress back into
            // the given LiveData values.
            new UploadablePictureListViewModel.UploadCallback((FragmentActivity) getActivity(), observable, this.uploadProgress)
                    .executeByCall(uploadFactory.create(request));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            observable.setValue(ApiResult.failure(getApplication().getString(R.string.im_msg_upload_fail_error_name), null));
        } catch (IOException e) {
            e.printStackTrace();
            // A failure while building the request becomes an error state with the exception
            // message. This makes the resend icon appear so retryUpload can be used.
            observable.setValue(ApiResult.failure(e.getMessage(), null));
        }
    }

    /**
     * Re-runs upload for the current file into uploadState; with no file it does nothing.
     */
    public void retryUpload() {
        if (file == null) {
            return;
        }
        upload(file, uploadState);
    }

    /**
     * Cancels the underlying call of the download task, if one was started, when the ViewModel is
     * cleared.
     */
    @Override
    public void onCleared() {
        super.onCleared();
        if (uploadTask != null) {
            uploadTask.call.cancel();
        }
    }

    /**
     * Turns the multipart body into a Retrofit call whose response carries the uploaded URL
     * string.
     */
    public interface UploadCallFactory {
        Call<IResponse<String>> create(MultipartBody request);
    }

    /**
     * Remote attachment: fixed name, URL and folder (a subdirectory under the download directory),
     * plus a mutable cancelled flag that removes it from display and sending.
     */
    public static class Attachment {
        public final String name;
        public final String url;
        public final String folder;
        public boolean cancelled;

        public Attachment(String type, String name, String url, String folder) {
            this.name = name;
            this.url = url;
            this.folder = folder;
        }

        /**
         * Sets the flag and returns the value just assigned.
         */
        public static boolean setCancelled(Attachment attachment, boolean cancelled) {
            return attachment.cancelled = cancelled;
        }

        public boolean isCancelled() {
            return cancelled;
        }
    }
}
