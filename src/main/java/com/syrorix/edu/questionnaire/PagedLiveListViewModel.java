/*
 * Base for paged lists: the constructor binds pagedData as the list source, hooks up swipe refresh
 * and load-more, and loads page 1 at once. Each page comes from the subclass's loadPage call, and
 * convertItem turns its raw items into item view models. pagedData then holds an ApiResult in the
 * loading, success, noMore or error state, carrying the accumulated list. A refresh replaces the
 * list; later pages append to it.
 */
package com.syrorix.edu.questionnaire;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.syrorix.edu.repository2.ICallback;
import cn.com.syrorix.edu.repository2.IResponse;

import com.syrorix.databindingtools.LiveListViewModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import unnamed.ApiResult;

public abstract class PagedLiveListViewModel<Item, ItemVM> extends LiveListViewModel implements SwipeRefreshLayout.OnRefreshListener {
    public MutableLiveData<ApiResult<List<ItemVM>>> pagedData;

    public PagedLiveListViewModel(@NonNull Application application, int itemBindingId, int layoutResId) {
        super(application);
        pagedData = new MutableLiveData<>();
        bindResourceItems(itemBindingId, layoutResId, pagedData);
        setOnRefreshListener(this);
        enableLoadMore();
        // This runs inside the constructor, so subclass overrides of loadPage, getPageSize and
        // convertItem execute before the subclass constructor body and must not depend on its
        // fields.
        onRefresh();
    }

    @Override
    public void onLoadMore(int page) {
        //保留已有数据并进入加载状态
        pagedData.setValue(ApiResult.loading(pagedData.getValue() != null ? pagedData.getValue().getData() : null));

        ICallback<List<Item>> callback = new ICallback<List<Item>>() {
            @Override
            public void onCallback(ApiResult<List<Item>> result) {
                if (result != null) {
                    if (result.isFinished()) {
                        // The refresh state ends on every finished result, whether success or
                        // error.
                        setRefreshState(-1);
                    }

                    ApiResult<List<ItemVM>> oldResult = pagedData.getValue();
                    if (result.isSuccess()) {
                        //获取成功，转换为ViewModel
                        List<ItemVM> resultData = new ArrayList<>();
                        if (result.getData() != null) {
                            for (Item item : result.getData()) {
                                resultData.add(convertItem(item));
                            }
                        }
                        //判断完成
                        final boolean finished = resultData.size() < getPageSize();
                        // Page 1 replaces the list. Any other page appends to the existing list in
                        // place and republishes that same list object.
                        if (page == 1 || oldResult == null || oldResult.getData() == null) {
                            pagedData.setValue(finished ? ApiResult.noMore(resultData) : ApiResult.success(resultData));
                        } else {
                            oldResult.getData().addAll(resultData);
                            pagedData.setValue(finished ? ApiResult.noMore(oldResult.getData()) : ApiResult.success(oldResult.getData()));
                        }
                    } else {
                        // On failure the previous items are passed to ApiResult.from, so the
                        // displayed list is kept.
                        pagedData.setValue(ApiResult.from(result, oldResult != null ? oldResult.getData() : null));
                    }
                }
            }
        };
        callback.executeByCall(loadPage(page));
    }

    @Override
    public void onRefresh() {
        onLoadMore(1);
    }

    public abstract Call<IResponse<List<Item>>> loadPage(int page);

    public abstract ItemVM convertItem(Item item);


}
