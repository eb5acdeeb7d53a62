/*
 * Drives a paged list screen through ILoadDataProgressView: it asks request for a page, adds the
 * page's items to the view and keeps pageIndex, hasMore and loading between calls. loadData and
 * refresh both fetch page 1 and clear the view on success, with loadData also showing the progress
 * cover first; loadMore asks for pageIndex + 1 only while hasMore is true and no load is running.
 * Requests run on the io scheduler and results arrive on the main thread, so the fields and the
 * view are only touched there. Errors and empty first pages show a cover whose retry calls
 * loadData with the same args.
 */
package unnamed;

import com.syrorix.net.http.ExceptionHandler;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.parent.core.activity.ILoadDataProgressView;
import com.syrorix.parent.core.api.ParentApiService;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads a paged list into a list screen, PAGE_SIZE items a page: loadData and refresh start over
 * at page 1, loadMore appends the next page while the last one was full. This one lists the
 * current pupil's takers (args: the filter); subclasses name their own request.
 */
public class LoadDataPresenter {
    public static final int PAGE_SIZE = 10;

    public final ILoadDataProgressView view;
    /** The last page loaded, 0 before the first. */
    public int pageIndex;
    /**
     * True when the last page came back full; a short or null page ends paging.
     */
    public boolean hasMore;
    /**
     * Set when a load starts and cleared in onError or onComplete, so loadMore skips while one is
     * in flight.
     */
    public boolean loading;

    public LoadDataPresenter(ILoadDataProgressView view) {
        this.view = view;
    }

    /** The page pi (from 1) of ps items, for the screen's arguments. */
    public Observable<? extends Result<? extends List<?>>> request(int pi, int ps, String... args) {
        // Lists takers for the current student, with the first argument as the filter; subclasses
        // override this to page another endpoint.
        return RetrofitClient.getInstance().create(ParentApiService.class)
                .takers(AppRouter.instance.user.getStudentInfo().id, arg(args, 0), pi, ps);
    }

    /** The argument at index, "" when absent. */
    public static String arg(String[] args, int index) {
        // Null args, a too-short array or a null entry all give "", so a missing filter is sent as
        // empty text.
        return args != null && args.length > index && args[index] != null ? args[index] : "";
    }

    /** The first page, with the screen's loading cover. */
    public void loadData(String... args) {
        view.showProgress();
        load(1, args);
    }

    /** The first page again, replacing what the screen shows. */
    public void refresh(String... args) {
        load(1, args);
    }

    /** The next page, when the last one was full; else the screen is told the loading ended. */
    public void loadMore(String... args) {
        if (!hasMore || loading) {
            // The view is still told the load ended, so whatever started the request gets an
            // answer even when nothing is fetched.
            view.onCompleted();
            return;
        }
        load(pageIndex + 1, args);
    }

    /**
     * The unchecked cast lets one Observer handle whatever list type a subclass's request returns.
     */
    @SuppressWarnings("unchecked")
    private void load(final int page, final String... args) {
        // Marked before subscribing so that a loadMore arriving meanwhile is refused.
        loading = true;
        ((Observable<Result<? extends List<?>>>) request(page, PAGE_SIZE, args))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<? extends List<?>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        view.markDisposable(d);
                    }

                    @Override
                    public void onNext(Result<? extends List<?>> result) {
                        // A delivered response with ret other than 200 is a server-side failure:
                        // on page 1 it replaces the list with an error cover, and on later pages a
                        // message leaves the loaded items in place; pageIndex and hasMore stay as
                        // they were.
                        if (result.getRet() != 200) {
                            if (page == 1) {
                                view.showProgressLayoutError(result.getMsg(), () -> loadData(args));
                            } else {
                                view.showError(result.getMsg());
                            }
                            return;
                        }
                        List<?> items = result.getData();
                        if (page == 1) {
                            // Page 1 clears only after a good answer, so a failed refresh keeps
                            // the old items.
                            view.clear();
                        }
                        if (items != null) {
                            for (Object item : items) {
                                view.addItem(item);
                            }
                        }
                        pageIndex = page;
                        // With PAGE_SIZE 10, a page of 10 keeps hasMore true and the next loadMore
                        // asks for the following page; a page of 7 sets it false. A last page of
                        // exactly 10 costs one extra request that comes back empty.
                        hasMore = items != null && items.size() >= PAGE_SIZE;
                        // Only an empty first page shows the empty cover; an empty later page just
                        // ends paging.
                        if (page == 1 && (items == null || items.isEmpty())) {
                            view.showProgressLayoutEmpty(() -> loadData(args));
                        } else {
                            view.showContent();
                        }
                        view.loadDateCommit();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // loading is cleared on error as well, or loadMore would stay blocked.
                        loading = false;
                        if (page == 1) {
                            // Page 1 passes the Throwable itself, while later pages turn it into
                            // text with ExceptionHandler.handle.
                            view.showProgressLayoutError(e, () -> loadData(args));
                        } else {
                            view.showError(ExceptionHandler.handle(e));
                        }
                        view.onCompleted();
                    }

                    @Override
                    public void onComplete() {
                        loading = false;
                        view.onCompleted();
                    }
                });
    }
}
