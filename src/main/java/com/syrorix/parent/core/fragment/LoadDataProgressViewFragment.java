/*
 * Abstract base fragment that binds ILoadDataProgressView callbacks to the ProgressFragment it
 * extends. Item callbacks go to mAdapter, while empty, error, content and progress states go to
 * the parent's progress layout. Subclasses must supply initView and may override initData.
 * onViewCreated calls them in that order, and only while data is empty. mAdapter starts as null
 * and must be assigned before addItem or clear run, because both call it directly. A separate
 * blocking LoadingProgress dialog is shown and closed through the showLoadingProgress and
 * loadingProgress* methods.
 */
package com.syrorix.parent.core.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.fragment.ProgressFragment;
import com.syrorix.base.view.LoadingProgress;
import com.syrorix.base.view.ProgressLayout;
import com.syrorix.parent.core.activity.ILoadDataProgressView;
import com.syrorix.util.SnackBarUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.dj2;
import unnamed.Param;
import unnamed.LoadDataPresenter;

public abstract class LoadDataProgressViewFragment extends ProgressFragment implements ILoadDataProgressView {

    public CommonRVAdapter mAdapter=null;
    /**
     * Only its size is read here. If a subclass leaves entries in it, a later onViewCreated skips
     * initView and initData.
     */
    public List data=new ArrayList();

    public String filter="";
    public String tag="";

    /**
     * Holds the dialog currently shown, or null once it has been closed through one of the methods
     * below.
     */
    public LoadingProgress loadingProgress;

    public LoadDataPresenter loadDataPresenter=null;


    public abstract void initView();

    public void initData(){};
    @Override
    public void loadDateCommit(){
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void addItem(Object a) {
        mAdapter.add(a);
    }

    @Override
    public void clear() {
        mAdapter.clear();
    }

    @Override
    public void markDisposable(dj2 d) {
        super.markDisposable(d);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A view re-created while the same instance still holds entries in data returns here, so
        // neither init method runs for the new view.
        if(data.size()>0)
            return;
        // initView runs first so the views and adapter exist before initData starts loading into
        // them.
        initView();
        initData();
    }


    public void showLoadingProgress() {
        if (getContext() == null) {
            return;
        }
        // Each call builds a new dialog and overwrites the field, so a dialog shown earlier is no
        // longer reachable through it. With no attached context the call does nothing.
        loadingProgress = new LoadingProgress(getContext());
        loadingProgress.setCancellable(false);
        loadingProgress.show();
    }
    public void showLoadingProgress(boolean isCancellable) {
        if (getContext() == null) {
            return;
        }
        loadingProgress = new LoadingProgress(getContext());
        loadingProgress.setCancellable(isCancellable);
        loadingProgress.show();
    }

    public void loadingProgressDone() {
        if (loadingProgress != null) {
            // The field is cleared after closing, so repeated calls do nothing.
            loadingProgress.done();
            loadingProgress = null;
        }
    }

    public void loadingProgressDone(DialogInterface.OnDismissListener onDismissListener) {
        if (loadingProgress != null) {
            // The listener is attached before done so that it is registered when the dialog
            // closes.
            loadingProgress.setOnDismissListener(onDismissListener);
            loadingProgress.done();
            loadingProgress = null;
        }
    }

    public void loadingProgressDismiss() {
        if (loadingProgress != null) {
            loadingProgress.dismiss();
            loadingProgress = null;
        }
    }

    public void loadingProgressDismiss(DialogInterface.OnDismissListener onDismissListener) {
        if (loadingProgress != null) {
            loadingProgress.setOnDismissListener(onDismissListener);
            loadingProgress.dismiss();
            loadingProgress = null;
        }
    }


    @Override
    public void showProgressLayoutEmpty(String content, ProgressLayout.OnRetryListen onRetryListen) {
        super.showEmpty(content, onRetryListen);
    }

    @Override
    public void showProgressLayoutEmpty(ProgressLayout.OnRetryListen onRetryListen) {
        super.showEmpty(onRetryListen);
    }

    @Override
    public void showProgressLayoutError(String content, ProgressLayout.OnRetryListen onRetryListen) {
        super.showError(content, onRetryListen);
    }

    @Override
    public void showProgressLayoutError(Throwable throwable, ProgressLayout.OnRetryListen onRetryListen) {
        // A throwable whose message is null or empty shows the fixed text 未知错误 instead. The
        // throwable itself must not be null.
        if(TextUtils.isEmpty(throwable.getMessage())){
            super.showError("未知错误", onRetryListen);
        }else {
            super.showError(throwable, onRetryListen);
        }

    }

    @Override
    public void showContent() {
        super.showContent();
    }

    @Override
    public void showError(String content) {
        // Shows a short snackbar anchored on progressLayout rather than switching the layout to
        // its error state, so the current content stays on screen.
        SnackBarUtils.errorShort(progressLayout, content);
    }


    @Override
    public void showProgress() {
        super.showProgress();
    }
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without this call, the framework does not invoke this fragment's options-menu callbacks.
        setHasOptionsMenu(true);
    }

    /**
     * Always adds a TAG extra holding this fragment's TAG, then adds each Param's key and value. A
     * later Param with the same key overwrites an earlier one, and null or empty varargs add only
     * TAG.
     */
    public void startActivity(Class clazz, Param... p){
        Intent intent = new Intent(getContext(), clazz);
        intent.putExtra("TAG", TAG);
        if (p!=null&&p.length>0){
            for (Param param : p) {
                intent.putExtra(param.key, param.value);
            }
        }
        startActivity(intent);
    }
}
