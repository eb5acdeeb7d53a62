/*
 * Loads a list page by page through a request that subclasses supply, and publishes the item view
 * models gathered so far in listData, wrapped in ApiResult loading, success, no-more and error
 * states. loadData first republishes the current data as loading, then runs the call from
 * requestPage. When the response arrives, it converts each Item with toItemViewModel and either
 * starts a new list or appends to the one already held. Pull-to-refresh calls loadData(1), which
 * replaces the list.
 */
package com.syrorix.edu.im.ui;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.syrorix.edu.repository2.ICallback;
import cn.com.syrorix.edu.repository2.IResponse;

import com.syrorix.databindingtools.LiveListViewModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResult;
import unnamed.Call;

public abstract class PagedLiveListViewModel<Item, ItemVM> extends LiveListViewModel implements SwipeRefreshLayout.OnRefreshListener {

    public MutableLiveData<ApiResult<List<ItemVM>>> listData;

    protected PagedLiveListViewModel() {
        super(null);
    }

    @Override
    public void loadData(int page) {
        // The loading state carries the items already held, or null if there are none yet, so
        // earlier pages survive while the next one is fetched.
        listData.setValue(ApiResult.loading(listData.getValue() != null ? listData.getValue().getData() : null));
        new ICallback<List<Item>>() {
            @Override
            public void onCallback(@Nullable ApiResult<List<Item>> response) {
                if (response != null) {
                    if (response.isFromNetwork()) {
                        setLoadState(-1);
                    }
                    ApiResult<List<ItemVM>> value = listData.getValue();
                    if (response.isSuccess()) {
                        List<ItemVM> list2 = new ArrayList<>();
                        if (response.getData() != null) {
                            for (Item item : response.getData()) {
                                list2.add(toItemViewModel(item));
                            }
                        }
                        // a page shorter than the page size means there is nothing more to load
                        boolean isEnd = list2.size() < getPageSize();
                        // Page 1, or no prior data, starts a fresh list. Later pages are appended
                        // in place to the list inside the current value. With a page size of 20,
                        // pages of 20 and then 7 items give a 27-item list marked noMore.
                        if (page == 1 || value == null || value.getData() == null) {
                            listData.setValue(isEnd ? ApiResult.noMore(list2) : ApiResult.success(list2));
                        } else {
                            value.getData().addAll(list2);
                            listData.setValue(isEnd ? ApiResult.noMore(value.getData()) : ApiResult.success(value.getData()));
                        }
                    } else {
                        // On failure the items already loaded stay next to the error. A null
                        // response does nothing, so listData stays in its loading state.
                        listData.setValue(ApiResult.error(response, value != null ? value.getData() : null));
                    }
                }
            }
        }.executeByCall(requestPage(page));
    }

    @Override
    public void onRefresh() {
        loadData(1);
    }

    public abstract Call<IResponse<List<Item>>> requestPage(int page);

    public abstract ItemVM toItemViewModel(Item item);
}
