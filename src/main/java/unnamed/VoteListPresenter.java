/*
 * Hands LoadDataPresenter the votes request for each page, passing its page index and size through
 * unchanged.
 */
package unnamed;

import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.parent.core.activity.ILoadDataProgressView;
import com.syrorix.parent.core.api.ParentApiService;

import java.util.List;

import io.reactivex.Observable;

/** The votes I may take part in, newest first (args: the filter). */
public class VoteListPresenter extends LoadDataPresenter {

    public VoteListPresenter(ILoadDataProgressView view) {
        super(view);
    }

    @Override
    public Observable<? extends Result<? extends List<?>>> request(int pi, int ps, String... args) {
        // The first extra argument is sent as the filter, and pi and ps go to the server exactly
        // as given, so paging follows the server's numbering.
        return RetrofitClient.getInstance().create(ParentApiService.class).votes(arg(args, 0), pi, ps);
    }
}
