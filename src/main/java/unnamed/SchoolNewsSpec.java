/*
 * Serves one school's news from the ObjectBox News box. getSchoolNews first publishes what is
 * stored. Then, when there is a user and a school, it fetches the list, replaces the school's
 * stored entries and publishes them again. The school comes from StudentProfileSpec's current
 * pupil. news and resource are shared by every call, and their setValue must run on the main
 * thread.
 */
package unnamed;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import cn.com.syrorix.edu.repository2.ICallback;
import cn.com.syrorix.edu.repository2.entity.MyProfile;
import cn.com.syrorix.edu.repository2.entity.News;
import cn.com.syrorix.edu.repository2.entity.StudentProfile;

import java.util.ArrayList;
import java.util.List;

import io.objectbox.Box;

/**
 * The published news of the current pupil's school, kept in the News box so the dashboard shows
 * the last ones at once, then refreshed from the server.
 */
public class SchoolNewsSpec {
    public final MutableLiveData<List<News>> news = new MutableLiveData<>();
    public final LiveResource<List<News>> resource = new LiveResource<>(news);

    /**
     * The news for the given reader type (e.g. "guardian"). Nothing is fetched while nobody is
     * signed in or the guardian has no pupil.
     */
    public LiveResource<List<News>> getSchoolNews(MyProfile user, String type) {
        // Reading the current pupil can start the first pupil fetch in StudentProfileSpec.
        StudentProfile student = App.INSTANCE.getRepository(StudentProfileSpec.class).getCurrentStudent().getValue();
        String schoolId = student != null ? student.getSchoolId() : null;
        // Shown before any request; with no school this is an empty list.
        news.setValue(stored(schoolId));
        if (user == null || schoolId == null) {
            resource.state.setValue(LoadState.completed());
            return resource;
        }
        resource.state.setValue(LoadState.loading());
        new ICallback<List<NewsItem>>() {
            @Override
            public void onCallback(ApiResult<List<NewsItem>> result) {
                if (result.isSuccess()) {
                    store(schoolId, result.getData());
                    news.setValue(stored(schoolId));
                }
                // Set on success and on failure alike, so a failed call leaves the stored list
                // showing.
                resource.state.setValue(LoadState.fromResult(result));
            }
        }.executeByCall(App.INSTANCE.getApi().getNews(schoolId, type));
        return resource;
    }

    /**
     * Replaces the stored news of the school with the server's list, in its order.
     */
    public final void store(String schoolId, List<NewsItem> items) {
        Box<News> box = box();
        // getAll reads every school's news, so the filter keeps only this school's entries for
        // removal.
        List<News> old = new ArrayList<>();
        for (News item : box.getAll()) {
            if (TextUtils.equals(item.schoolId, schoolId)) {
                old.add(item);
            }
        }
        List<News> fresh = new ArrayList<>();
        // A null list removes the school's entries and stores nothing.
        if (items != null) {
            for (NewsItem item : items) {
                News entity = new News();
                entity.id = item.id;
                entity.schoolId = schoolId;
                entity.title = item.title;
                entity.img = item.img;
                entity.detailUrl = item.detailUrl;
                fresh.add(entity);
            }
        }
        // Removal and insertion run in one transaction, so a reader never sees the school half
        // replaced.
        box.getStore().runInTx(() -> {
            box.remove(old);
            box.put(fresh);
        });
    }

    public final List<News> stored(String schoolId) {
        List<News> list = new ArrayList<>();
        // A null school yields an empty list, even though entries with a null schoolId would pass
        // TextUtils.equals.
        if (schoolId != null) {
            for (News item : box().getAll()) {
                if (TextUtils.equals(item.schoolId, schoolId)) {
                    list.add(item);
                }
            }
        }
        return list;
    }

    public final Box<News> box() {
        return App.INSTANCE.getBoxStore().boxFor(News.class);
    }
}
