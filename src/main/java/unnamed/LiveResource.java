/*
 * Pairs a LiveData of stored data with a LiveData of load state, so a screen can observe both
 * through one object. The data side comes from an ObjectBox box, often through firstOf; refresh
 * only fetches and writes into that box, and the data LiveData picks up the change on its own.
 * state moves to loading when refresh starts and to the result's status when the call ends.
 */
package unnamed;

import androidx.core.util.Consumer;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import cn.com.syrorix.edu.repository2.ICallback;
import cn.com.syrorix.edu.repository2.IResponse;

import io.objectbox.android.ObjectBoxLiveData;
import io.objectbox.query.Query;

import retrofit2.Call;

/**
 * What a repository or spec hands out: the data, live, and the state of the load that feeds it.
 */
public class LiveResource<T> {
    public final LiveData<T> data;
    /**
     * Holds null until the first refresh posts loading.
     */
    public final MutableLiveData<LoadState> state = new MutableLiveData<>();

    public LiveResource(LiveData<T> data) {
        this.data = data;
    }

    /**
     * The first object the query finds, or null while there is none, followed as its box changes.
     */
    public static <T> LiveData<T> firstOf(Query<T> query) {
        MediatorLiveData<T> first = new MediatorLiveData<>();
        // A null or empty result gives null rather than an error, so observers see the object
        // disappear when it is removed from the box.
        first.addSource(new ObjectBoxLiveData<>(query), list -> first.setValue(list == null || list.isEmpty() ? null : list.get(0)));
        return first;
    }

    /**
     * Sends call; a successful answer goes to store, which writes it to the box that the data
     * follows. The outcome goes to state and, when given, to onResult.
     */
    public <R> LiveResource<T> refresh(Call<IResponse<R>> call, Consumer<R> store, Consumer<ApiResult<R>> onResult) {
        // postValue rather than setValue, so refresh may be called off the main thread.
        state.postValue(LoadState.loading());
        new ICallback<R>() {
            @Override
            public void onCallback(ApiResult<R> result) {
                if (result.isSuccess()) {
                    // store runs before state is posted, so the box write is already made when
                    // observers learn of success; a failure writes nothing and the old data stays.
                    store.accept(result.getData());
                }
                state.postValue(LoadState.fromResult(result));
                if (onResult != null) {
                    onResult.accept(result);
                }
            }
        }.executeByCall(call);
        // Returns this so creation and refresh chain in one expression.
        return this;
    }
}
