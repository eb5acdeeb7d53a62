/*
 * Serves paged lists of class notices. load looks up or creates the PagingResult for a key. It
 * then either ends the list at once when the filter names no pupil, or starts the requested page
 * loading into it through PagingResult.loadPage.
 */
package unnamed;

import com.syrorix.edu.im.ui.PagedLiveListByManagerViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The class notices sent to the guardians of a pupil (oa-server/notices/out/guardian), newest
 * first as the server sends them, kept per filter key so that every list of the same pupil shares
 * them.
 */
public class NoticeManager implements PagedLiveListByManagerViewModel.Manager<Notice, TargetFilter> {
    /**
     * Every load with the same key returns the same PagingResult, so all observers of that key see
     * the same items and state.
     */
    public final Map<String, PagingResult<List<Notice>>> results = new HashMap<>();

    /**
     * Without a pupil in the filter there is nothing to ask for: the list is empty and finished.
     */
    @Override
    public PagingResult<List<Notice>> load(String key, TargetFilter filter, Paging paging) {
        PagingResult<List<Notice>> result = results.get(key);
        if (result == null) {
            result = new PagingResult<>();
            results.put(key, result);
        }
        // The empty case also goes through the stored result, so observers already attached see
        // the cleared list and the FINISH state.
        if (filter.getStudentId() == null) {
            result.items.setValue(new ArrayList<>());
            result.status.setValue(new LoadState(LoadStatus.FINISH, null));
            return result;
        }
        // Returns before the page arrives; items and status change on this same object when the
        // call completes.
        PagingResult.loadPage(result, App.INSTANCE.getApi().getGuardianNotices(filter.getSchoolId(), filter.getStudentId(), paging.page, paging.pageSize), paging);
        return result;
    }
}
