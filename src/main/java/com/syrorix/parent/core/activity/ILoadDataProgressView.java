/*
 * Declares what a screen must provide while data loads. It switches a progress layout between
 * loading, content, error and empty states, each with an optional retry listener, and edits list
 * data. It also reports errors and completion and registers disposables, as AppBaseActivity
 * implements.
 */
package com.syrorix.parent.core.activity;

import com.syrorix.base.view.ProgressLayout;

import io.reactivex.disposables.Disposable;

public interface ILoadDataProgressView {

    void showProgressLayoutError(String errorMessage, ProgressLayout.OnRetryListen listener);

    void showProgressLayoutEmpty(String emptyMessage, ProgressLayout.OnRetryListen listener);

    void showProgressLayoutEmpty(ProgressLayout.OnRetryListen listener);

    void showProgressLayoutError(Throwable throwable, ProgressLayout.OnRetryListen listener);

    void showProgress();

    void showContent();

    void clear();//清除list数据源

    void addItem(Object newItem);//增加数据

    void loadDateCommit();//结束加载

    void showError(String errorMsg);//错误信息

    void onCompleted();

    void markDisposable(Disposable disposable);
}
