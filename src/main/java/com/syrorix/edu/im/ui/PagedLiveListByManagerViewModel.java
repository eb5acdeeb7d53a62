/*
 * Builds a list view model over a shared page loader. The constructor looks up the manager,
 * derives the key, sizes the paging and starts the first load, then binds the result's items and
 * status to the list. Refresh and load-more only change the page number on the one Paging object
 * and call load again. Their items arrive through the same PagingResult the constructor bound, so
 * nothing is rebound afterwards. Subclasses supply the key and turn each T into a row view model.
 */
package com.syrorix.edu.im.ui;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.Transformations;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syrorix.databindingtools.LiveListViewModel;
import com.syrorix.databindingtools.ViewModelObservable;

import java.util.ArrayList;
import java.util.List;

import unnamed.App;
import unnamed.BaseQuery;
import unnamed.Paging;
import unnamed.PagingResult;

/**
 * A paged list whose pages come from a manager (a repository found through App.getRepository).
 * The manager keeps one PagingResult per filter key, so every list with the same key shows the
 * same items. The first page loads when the model is made; pull-to-refresh loads it again and
 * scrolling to the end loads the next one.
 */
public abstract class PagedLiveListByManagerViewModel<T, VM extends ViewModelObservable, F extends BaseQuery> extends LiveListViewModel implements SwipeRefreshLayout.OnRefreshListener {
    public final Manager<T, F> manager;
    public final F filter;
    public final String filterKey;
    public final Paging paging = new Paging();
    public final PagingResult<List<T>> result;

    public PagedLiveListByManagerViewModel(@NonNull Application application, int itemVariableId, int itemLayoutId, Class<? extends Manager<T, F>> managerClass, F filter) {
        super(application);
        this.manager = App.INSTANCE.getRepository(managerClass);
        this.filter = filter;
        this.filterKey = getFilterKey(filter);
        // The page size must be set on paging before the first load, because load reads it from
        // this same object.
        paging.pageSize = getPageSize();
        result = manager.load(filterKey, filter, paging);
        // Every change of the item list rebuilds all row view models from scratch; a null list
        // shows as empty.
        bindItems(itemVariableId, itemLayoutId, Transformations.map(result.items, items -> {
            List<VM> models = new ArrayList<>();
            if (items != null) {
                for (T item : items) {
                    models.add(createItemViewModel(item));
                }
            }
            return models;
        }), result.status);
        enableLoadMore();
    }

    /**
     * The key under which the manager keeps this filter's items, e.g. the pupil's id.
     */
    public abstract String getFilterKey(F filter);

    public abstract VM createItemViewModel(T item);

    @Override
    public void onRefresh() {
        // Page 1 restarts the list. The result stays the one bound in the constructor, because
        // load returns the result kept under the same key.
        paging.setPage(1);
        manager.load(filterKey, filter, paging);
    }

    @Override
    public void onLoadMore(int page) {
        paging.setPage(page);
        manager.load(filterKey, filter, paging);
    }

    /**
     * Loads pages of T for a filter.
     */
    public interface Manager<T, F> {
        /**
         * Starts loading the page in paging and returns the result kept under key, which the page
         * then fills.
         */
        PagingResult<List<T>> load(String key, F filter, Paging paging);
    }
}
