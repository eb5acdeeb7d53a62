/*
 * Declares the parent module's entry points. init sets the module up with a client and a base URL,
 * each launch method opens one screen with Params as extras, and the edu count pair refreshes a
 * count and reports it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * The screens of the parent module (class circle, recipes, takers, votes), opened with Params as
 * intent extras. com.syrorix.parent.core.ParentServiceImpl implements it.
 */
public interface ParentService {
    void init(Context context, Object client, String baseUrl, Param... params);

    void launchClassCircle(Context context, Param... params);

    /**
     * Two overloads, one from a Fragment and one from an Activity, are the only launch methods
     * that take a requestCode.
     */
    void launchClassCircleDetail(Fragment f, int requestCode, Param... params);

    void launchClassCircleDetail(Activity activity, int requestCode, Param... params);

    void launchRecipe(Context context, Param... params);

    void launchTaker(Context context, Param... params);

    void launchVote(Context context, Param... params);

    void launchVoteDetail(Context context, Param... params);

    void refreshEduCount();

    void setEduCountCallBack(EduCountCallBack callBack);
}
