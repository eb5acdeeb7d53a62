/*
 * Paging presenter whose request fetches one page of class moments: it calls
 * ParentApiService.classMoments with the first two args, read through arg, plus the page index pi
 * and page size ps.
 */
package unnamed;

import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.parent.core.activity.ILoadDataProgressView;
import com.syrorix.parent.core.api.ParentApiService;

import java.util.List;

import io.reactivex.Observable;

/** The class circle's moments, newest first (args: the user whose moments only, else all I may see; the filter). */
public class ClassCirclePresenter extends LoadDataPresenter {

    public ClassCirclePresenter(ILoadDataProgressView view) {
        super(view);
    }

    @Override
    public Observable<? extends Result<? extends List<?>>> request(int pi, int ps, String... args) {
        // A new service proxy is created for every request from the shared RetrofitClient.
        return RetrofitClient.getInstance().create(ParentApiService.class)
                .classMoments(arg(args, 0), arg(args, 1), pi, ps);
    }
}
