/*
 * Supplies LoadDataPresenter with the groups request; a later page ends at once, so a load-more
 * after the single page adds nothing.
 */
package unnamed;

import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.parent.core.activity.ILoadDataProgressView;
import com.syrorix.parent.core.api.ParentApiService;

import java.util.List;

import io.reactivex.Observable;

/** My chat groups, to send a vote to; the server lists them all at once, so there is one page. */
public class VoteGroupPresenter extends LoadDataPresenter {

    public VoteGroupPresenter(ILoadDataProgressView view) {
        super(view);
    }

    @Override
    public Observable<? extends Result<? extends List<?>>> request(int pi, int ps, String... args) {
        // Only page numbers above 1 get an empty stream that completes with no items; every lower
        // number asks the server for the full list.
        if (pi > 1) {
            return Observable.empty();
        }
        return RetrofitClient.getInstance().create(ParentApiService.class).groups();
    }
}
