/*
 * Keeps one PagingResult of visits and fills it page by page from the visitor log call; load
 * returns that same object every time.
 */
package unnamed;

import java.util.List;

/**
 * The signed-in user's own visits (edu-server/visitors/logs), newest first as the server sends
 * them. Every screen gets the same PagingResult, so a load from one (e.g. after a new
 * application) shows in all.
 */
public class VisitRepository {
    public final PagingResult<List<Visit>> visits = new PagingResult<>();

    /**
     * Loads the page in paging; null paging reloads the first page. The filter is not used: the
     * server answers with the visits of the signed-in user.
     */
    public PagingResult<List<Visit>> load(BaseQuery filter, Paging paging) {
        // A fresh Paging stands for the first page; its page number and size come from Paging's
        // defaults.
        if (paging == null) {
            paging = new Paging();
        }
        // The first and third query arguments are always null and the second is always false, so
        // only the page and size vary between calls.
        PagingResult.loadPage(visits, App.INSTANCE.getApi().getVisitorLogs(null, false, null, paging.page, paging.pageSize), paging);
        return visits;
    }
}
