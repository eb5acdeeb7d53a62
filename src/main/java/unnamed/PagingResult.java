/*
 * Holds one paged list as two LiveData values and fills them. loadPage sets a loading state and
 * sends the call. On the answer it rebuilds the item list and sets SUCCESS, FINISH or the error
 * state.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import cn.com.syrorix.edu.repository2.ICallback;
import cn.com.syrorix.edu.repository2.IResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * What a paged load hands out: the items loaded so far (all pages up to the last one asked for)
 * and the state of the last page's load. A state with LoadStatus.FINISH means there is no further
 * page.
 */
public class PagingResult<T> {
    public final MutableLiveData<T> items = new MutableLiveData<>();
    public final MutableLiveData<LoadState> status = new MutableLiveData<>();

    /**
     * Sends call for the page in paging. Page 1 replaces the items, a later page is added after
     * them. A page shorter than the page size finishes the list. A failed load keeps the items.
     */
    public static <E> void loadPage(PagingResult<List<E>> result, Call<IResponse<List<E>>> call, Paging paging) {
        // Read now, so the callback uses the page and size of this request even if the Paging
        // object changes before the answer comes.
        int page = paging.page;
        int pageSize = paging.pageSize;
        // MutableLiveData.setValue must run on the main thread, so loadPage has to be called
        // there.
        result.status.setValue(LoadState.loading());
        new ICallback<List<E>>() {
            @Override
            public void onCallback(ApiResult<List<E>> response) {
                if (!response.isSuccess()) {
                    result.status.setValue(LoadState.fromResult(response));
                    return;
                }
                List<E> list = new ArrayList<>();
                List<E> old = result.items.getValue();
                // On page 2, 20 old items plus 20 new gives 40. Page 1, or any page when nothing
                // was loaded before, starts from empty.
                if (page > 1 && old != null) {
                    list.addAll(old);
                }
                List<E> data = response.getData();
                if (data != null) {
                    list.addAll(data);
                }
                result.items.setValue(list);
                // With pageSize 20, a page of 20 items gives SUCCESS and another page may follow,
                // while 7 items give FINISH. A null page, or a pageSize of 0, always gives FINISH.
                boolean more = pageSize > 0 && data != null && data.size() >= pageSize;
                result.status.setValue(new LoadState(more ? LoadStatus.SUCCESS : LoadStatus.FINISH, null));
            }
        }.executeByCall(call);
    }
}
