/*
 * Base for parent screens that wraps each subclass layout in a shared shell with a toolbar, a
 * title view and a progress layout. setContentView builds that shell first, so toolbar, titleTv
 * and progressLayoutHelper exist only after it runs. subSubscribe runs a Result request off the
 * main thread with a loading dialog. On success it either calls a CallBack or posts a refresh
 * event tagged with the launcher's TAG extra and closes the screen. Photo uploads compress a file,
 * send it and pass the returned data to a callback.
 */
package com.syrorix.parent.core.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.syrorix.base.activity.SwipeBackActivity;
import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.manager.RxBus;
import com.syrorix.base.view.LoadingProgress;
import com.syrorix.base.view.ProgressLayout;
import com.syrorix.base.view.progress.ProgressLayoutHelper;
import com.syrorix.net.http.ExceptionHandler;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.parent.R;
import com.syrorix.parent.core.model.RxBusPostInfo;
import com.syrorix.parent.core.util.luban.LubanUtil;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.KeyBoardUtils;
import com.syrorix.util.SnackBarUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import unnamed.FileCaptor;
import unnamed.LoadDataPresenter;
import io.reactivex.Observable;
import unnamed.Param;
import io.reactivex.Observer;

/**
 * T is the item type held by mAdapter, and addItem casts incoming items to it.
 */
public abstract class AppBaseActivity<T> extends SwipeBackActivity implements ILoadDataProgressView {

    public Toolbar toolbar = null;
    public TextView titleTv = null;
    public CommonRVAdapter<T> mAdapter = null;
    public ArrayList<T> data = new ArrayList<>();
    public String filter = "";
    public LoadDataPresenter loadDataPresenter = null;
    /**
     * Filled from the launching Intent's "TAG" extra in initData, and null when that extra is
     * missing. It is sent as the tag of the refresh event in subSubscribe.
     */
    public String tag = "";
    public ProgressLayoutHelper progressLayoutHelper = null;
    /**
     * The loading dialog currently shown. Each dismiss and done helper nulls it afterwards, so a
     * later call with no dialog does nothing.
     */
    public LoadingProgress loadingProgress;

    private void initToolBar() {
        toolbar = findViewById(R.id.toolbar_base);
        setSupportActionBar(toolbar);
        // On the first pass titleTv is still null here, so the overridden setTitle below ignores
        // this call.
        setTitle("");
        titleTv = findViewById(R.id.toolbar_title);
        // Needs toolbar, so it runs only after setSupportActionBar.
        setDisplayHomeAsUpEnabled(true);
        // Swipe-back starts disabled for every screen built on this class.
        setSwipeBackEnable(false);
        getSwipeBackLayout().setEdgeSize(100);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        super.initData();
        tag = getIntent().getStringExtra("TAG");
    }

    @Override
    public void setContentView(int layoutResID) {
        // The shell layout is set instead of the requested one. The requested layout is then
        // inflated into baseFrameLayout after the toolbar is set up, so findViewById sees both the
        // shell views and the subclass views.
        super.setContentView(R.layout.parent_base_activity_layout);
        FrameLayout frameLayout = findViewById(R.id.baseFrameLayout);
        progressLayoutHelper = new ProgressLayoutHelper(frameLayout);
        initToolBar();
        getLayoutInflater().inflate(layoutResID, frameLayout);
    }

    public void setDisplayHomeAsUpEnabled(boolean show) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(show);
        }
        // The listener is set whatever show is, so the navigation icon, when visible, closes the
        // keyboard before finishing.
        toolbar.setNavigationOnClickListener(v -> {
            KeyBoardUtils.closeKeyboard(AppBaseActivity.this, getCurrentFocus());
            finish();
        });
    }

    @Override
    public void setTitle(CharSequence title) {
        // A null title, or a call before the toolbar exists, is ignored. The platform title is
        // blanked so that only titleTv shows text.
        if (titleTv != null && title != null) {
            super.setTitle("");
            titleTv.setText(title);
        }
    }

    @Override
    public void finish() {
        KeyBoardUtils.closeKeyboard(this, toolbar);
        super.finish();
    }

    @Override
    public void loadDateCommit() {

    }

    @Override
    public void markDisposable(Disposable disposable) {
        super.markDisposable(disposable);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void showError(String errorMsg) {
        // Errors raised before setContentView are dropped, because the snackbar is anchored to the
        // toolbar.
        if (toolbar != null) {
            SnackBarUtils.errorShort(toolbar, errorMsg);
        }
    }

    @Override
    public void addItem(Object item) {
        if (mAdapter != null) {
            // The cast to T is unchecked because generics are erased, so an item of the wrong type
            // is not caught here.
            mAdapter.add((T) item);
        }
    }

    @Override
    public void clear() {
        if (mAdapter != null) {
            mAdapter.clear();
        }
    }

    public void startActivity(Class clazz, Param... params) {
        Intent intent = new Intent(this, clazz);
        // The TAG value is added first, so a Param keyed "TAG" replaces it.
        intent.putExtra("TAG", TAG);
        if (params != null && params.length > 0) {
            for (Param param : params) {
                intent.putExtra(param.key, param.value);
            }
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class clazz, int requestCode, Param... params) {
        Intent intent = new Intent(this, clazz);
        intent.putExtra("TAG", TAG);
        if (params != null && params.length > 0) {
            for (Param param : params) {
                intent.putExtra(param.key, param.value);
            }
        }
        startActivityForResult(intent, requestCode);
    }

    public void startActivityNoDoubleCLick(Class clazz, Param... params) {
        // A tap that DoubleClickUtils reports as a double click returns silently, and nothing is
        // launched.
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }
        Intent intent = new Intent(this, clazz);
        intent.putExtra("TAG", TAG);
        if (params != null && params.length > 0) {
            for (Param param : params) {
                intent.putExtra(param.key, param.value);
            }
        }
        startActivity(intent);
    }

    public void subSubscribe(Observable<Result> observable, final boolean isDelete) {
        // The overloads fill in defaults: the loading dialog is on, id is null here, and the
        // CallBack forms pass an empty id.
        subSubscribe(observable, isDelete, true, null, null);
    }

    public void subSubscribe(Observable<Result> observable, final boolean isDelete, final String id) {
        subSubscribe(observable, isDelete, true, id, null);
    }

    public void subSubscribe(Observable<Result> observable, final boolean isDelete, final CallBack callBack) {
        subSubscribe(observable, isDelete, true, "", callBack);
    }


    public void subSubscribe(Observable<Result> observable, final boolean isDelete, final boolean showLoadingProgress, final CallBack callBack) {
        subSubscribe(observable, isDelete, showLoadingProgress, "", callBack);
    }

    public void subSubscribe(Observable<Result> observable, final boolean isDelete, final boolean showLoadingProgress, final String id, final CallBack callBack) {

        // Work runs on the io scheduler and results arrive on the main thread, so the callbacks
        // can touch views. onSubscribe hands the disposable to markDisposable.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        markDisposable(d);
                        if (showLoadingProgress) {
                            showLoadingProgress();
                        }
                    }

                    @Override
                    public void onNext(Result value) {
                        // Null data becomes an empty string, so callbacks and getRxBusData never
                        // receive null on success.
                        String result = value.getData() == null ? "" : value.getData().toString();
                        switch (value.getRet()) {
                            case 200:
                                if (showLoadingProgress) {
                                    // The follow-up is set as the dialog's dismiss listener, so it
                                    // runs when the dialog closes rather than straight away.
                                    loadingProgressDone((dialog) -> {
                                        if (callBack == null) {
                                            // Without a CallBack, success is broadcast. For
                                            // isDelete=true with id "7", the event has data null
                                            // and delId "7". Otherwise data comes from
                                            // getRxBusData(result) and delId is null. The screen
                                            // then finishes.
                                            RxBus.get().post(new RxBusPostInfo().setAction("ACTION_REFRESH")
                                                    .setTag(tag)
                                                    .setData(isDelete ? null : getRxBusData(result))
                                                    .setDelId(!isDelete ? null : id));
                                            finish();
                                        } else {
                                            callBack.done(result, true);
                                        }
                                    });
                                } else if (callBack != null) {
                                    callBack.done(result, true);
                                }
                                break;
                            // ret 500 closes the dialog, shows the server message and reports
                            // failure. Any other ret value matches no case and triggers nothing.
                            case 500:
                                if (showLoadingProgress) {
                                    loadingProgressDismiss();
                                }
                                showError(value.getMsg());
                                if (callBack != null) {
                                    callBack.done(null, false);
                                }
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (showLoadingProgress) {
                            loadingProgressDismiss();
                        }
                        // An empty or null exception message falls back to a fixed text instead of
                        // going through ExceptionHandler.
                        if (TextUtils.isEmpty(e.getMessage())) {
                            showError("未知错误");
                        } else {
                            showError(ExceptionHandler.handle(e));
                        }
                        if (callBack != null) {
                            callBack.done(null, false);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Any earlier dialog is dismissed first, so this method leaves only one on screen. This dialog
     * cannot be cancelled.
     */
    public void showLoadingProgress() {
        if (loadingProgress != null) {
            loadingProgress.dismiss();
            loadingProgress = null;
        }
        loadingProgress = new LoadingProgress(this);
        loadingProgress.setCancellable(false);
        loadingProgress.show();
    }

    /**
     * Unlike the no-argument form, this does not dismiss an existing dialog first, and the caller
     * chooses whether it can be cancelled.
     */
    public void showLoadingProgress(boolean showCancel) {
        loadingProgress = new LoadingProgress(this);
        loadingProgress.setCancellable(showCancel);
        loadingProgress.show();
    }


    public void loadingProgressDismiss() {
        if (loadingProgress != null) {
            loadingProgress.dismiss();
            loadingProgress = null;
        }
    }

    /**
     * The listener is attached only when a dialog is held, so with no dialog it is never called.
     */
    public void loadingProgressDismiss(DialogInterface.OnDismissListener listener) {
        if (loadingProgress != null) {
            loadingProgress.setOnDismissListener(listener);
            loadingProgress.dismiss();
            loadingProgress = null;
        }
    }

    /**
     * subSubscribe uses done() on success and dismiss() on failure. Both forms clear the reference
     * afterwards.
     */
    public void loadingProgressDone() {
        if (loadingProgress != null) {
            loadingProgress.done();
            loadingProgress = null;
        }
    }

    public void loadingProgressDone(DialogInterface.OnDismissListener listener) {
        if (loadingProgress != null) {
            loadingProgress.setOnDismissListener(listener);
            loadingProgress.done();
            loadingProgress = null;
        }
    }

    /**
     * Supplies the refresh event's data from the stringified result. It returns null here, so the
     * event carries no data unless a subclass overrides this.
     */
    public Object getRxBusData(String result) {
        return null;
    }

    /**
     * These delegate to progressLayoutHelper, which is created in setContentView. Calling them
     * earlier throws NullPointerException.
     */
    public void showProgress() {
        progressLayoutHelper.showProgress();
    }

    public void showContent() {
        progressLayoutHelper.showContent();
    }

    public void showProgressLayoutError(String errorMessage, final ProgressLayout.OnRetryListen listener) {
        progressLayoutHelper.showError(errorMessage, listener);
    }

    public void showProgressLayoutError(Throwable throwable, final ProgressLayout.OnRetryListen listener) {
        // A throwable with an empty or null message shows a fixed text instead of being passed to
        // the helper.
        if (TextUtils.isEmpty(throwable.getMessage())) {
            progressLayoutHelper.showError("未知错误", listener);
        } else {
            progressLayoutHelper.showError(throwable, listener);
        }
    }

    public void showProgressLayoutEmpty(final ProgressLayout.OnRetryListen listener) {
        progressLayoutHelper.showEmpty(listener);
    }

    public void showProgressLayoutEmpty(String errorMessage, final ProgressLayout.OnRetryListen listener) {
        progressLayoutHelper.showEmpty(errorMessage, listener);
    }

    /**
     * Compresses with LubanUtil, as uploadPhoto does.
     */
    public void uploadCompressPhoto(String photoUri, String bucket, PhotoUploadCallBack photoUploadCallBack) {
        uploadPhoto(Observable.fromCallable(() -> LubanUtil.with(this).get(photoUri)), bucket, photoUploadCallBack);
    }

    public void uploadPhoto(String photoUri, String bucket, PhotoUploadCallBack photoUploadCallBack) {
        uploadPhoto(Observable.fromCallable(() -> LubanUtil.with(this).get(photoUri)), bucket, photoUploadCallBack);
    }

    /**
     * Compression, upload and result delivery form one chain. subscribeOn makes the deferred
     * compression and the upload run on io, and results arrive on the main thread.
     */
    private void uploadPhoto(Observable<File> photoObservable, String bucket, final PhotoUploadCallBack photoUploadCallBack) {
        // A one-element array lets the inner Observer reach a value that the map step fills in,
        // since captured locals must be effectively final.
        final File[] file = new File[1];
        // FileCaptor receives the holder array. The file is then uploaded to file-server/upload
        // with a one-entry form map that carries the bucket.
        photoObservable.map(new FileCaptor(file))
                .flatMap((fun) -> RetrofitClient.getInstance().upload("file-server/upload", new File[]{fun}, Collections.singletonMap("bucket", bucket), null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        markDisposable(d);
                        showLoadingProgress();
                    }

                    @Override
                    public void onNext(Result result) {
                        // On ret 200 the data is cast to String. Data of any other type throws
                        // ClassCastException in this callback.
                        if (result.getRet() == 200) {
                            if (photoUploadCallBack != null) {
                                photoUploadCallBack.photoUploadDone((String) result.getData());
                            }
                        } else {
                            showError(result.getMsg());
                        }
                        // deleteOnExit only schedules deletion for when the JVM exits, so the
                        // compressed file stays on disk until then.
                        for (File f : file) {
                            f.deleteOnExit();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The dialog is closed here on failure and in onComplete on success;
                        // onNext leaves it open.
                        loadingProgressDismiss();
                        e.printStackTrace();
                        if (e.getMessage() == null) {
                            showError("未知异常");
                        } else {
                            showError(ExceptionHandler.handle(e));
                        }

                        for (File f : file) {
                            if (f != null) {
                                f.deleteOnExit();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        loadingProgressDismiss();
                    }
                });
    }

    // Remembers the file being uploaded so it can be deleted afterwards.
    public static File captureFile(File[] holder, File file) throws Exception {
        // The assignment expression stores file in holder[0] and also returns it. An empty holder
        // throws ArrayIndexOutOfBoundsException.
        return holder[0] = file;
    }

    public interface PhotoUploadCallBack {
        void photoUploadDone(String photUrl);
    }

    /**
     * In subSubscribe, dealSuccess is true with the stringified data on ret 200. It is false with
     * a null result on ret 500 or a stream error.
     */
    public interface CallBack {
        void done(String result, boolean dealSuccess);
    }
}
