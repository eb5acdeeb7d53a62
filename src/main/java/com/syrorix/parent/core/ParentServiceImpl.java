/*
 * Gives the parent module its entry points: network setup plus one launch method per screen. init
 * stores the context and base URL and configures the shared RetrofitClient. Each launch method
 * names one activity class and hands it to a private helper. The helper copies every Param into
 * the Intent's extras, then either starts the activity or starts it for a result from a Fragment
 * or an Activity. An edu-count callback can also be stored.
 */
package com.syrorix.parent.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.parent.view.activity.circle.CircleDetailActivity;
import com.syrorix.parent.view.activity.circle.ClassCircleActivity;
import com.syrorix.parent.view.activity.parent.TakerListActivity;
import com.syrorix.parent.view.activity.recipe.RecipeActivity;
import com.syrorix.parent.view.activity.vote.VoteActivity;
import com.syrorix.parent.view.activity.vote.VoteListActivity;

import unnamed.EduCountCallBack;
import unnamed.Param;
import unnamed.ParentService;
import okhttp3.OkHttpClient;

public class ParentServiceImpl implements ParentService {
    public static String baseUrl;
    public EduCountCallBack callBack;
    public Context context;

    /**
     * Call this before any request, because it configures the shared RetrofitClient instance.
     * baseUrl is static, so the last init wins for every instance. A non-null client that is not a
     * OkHttpClient throws ClassCastException.
     */
    @Override
    public void init(Context context, Object client, String baseUrl, Param... params) {
        this.context = context;
        this.baseUrl = baseUrl;
        // The client is handed over before init runs, so it is already in place when the shared
        // RetrofitClient is initialised with the context and URL.
        RetrofitClient.getInstance().setClient((OkHttpClient) client);
        RetrofitClient.getInstance().init(context, baseUrl);
    }

    private void startActivity(Context context, Class clazz, Param... params) {
        Intent intent = new Intent(context, clazz);
        // A null varargs array is skipped, so the screen opens with no extras.
        if (params != null) {
            for (Param param : params) {
                // Later Params with the same key overwrite earlier ones, so the last value for a
                // key wins.
                intent.putExtra(param.key, param.value);
            }
        }
        context.startActivity(intent);
    }

    /**
     * The fragment must be attached, because getContext() is null otherwise. The result comes back
     * to the fragment's onActivityResult with requestCode.
     */
    private void startActivityForResult(Fragment f, int requestCode, Class clazz, Param... params) {
        Intent intent = new Intent(f.getContext(), clazz);
        if (params != null) {
            for (Param param : params) {
                intent.putExtra(param.key, param.value);
            }
        }
        f.startActivityForResult(intent, requestCode);
    }

    /**
     * The result comes back to this activity's onActivityResult under the given requestCode.
     */
    private void startActivityForResult(Activity activity, int requestCode, Class clazz, Param... params) {
        Intent intent = new Intent(activity, clazz);
        if (params != null) {
            for (Param param : params) {
                intent.putExtra(param.key, param.value);
            }
        }
        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    public void launchClassCircle(Context context, Param... params) {
        startActivity(context, ClassCircleActivity.class, params);
    }

    /**
     * Opens the same detail screen as the Activity overload below, but the result is delivered to
     * the fragment.
     */
    public void launchClassCircleDetail(Fragment f, int requestCode, Param... params) {
        startActivityForResult(f, requestCode, CircleDetailActivity.class, params);
    }

    @Override
    public void launchClassCircleDetail(Activity activity, int requestCode, Param... params) {
        startActivityForResult(activity, requestCode, CircleDetailActivity.class, params);
    }

    @Override
    public void launchRecipe(Context context, Param... params) {
        startActivity(context, RecipeActivity.class, params);
    }

    @Override
    public void launchTaker(Context context, Param... params) {
        startActivity(context, TakerListActivity.class, params);
    }

    @Override
    public void launchVote(Context context, Param... params) {
        startActivity(context, VoteListActivity.class, params);
    }

    @Override
    public void launchVoteDetail(Context context, Param... params) {
        startActivity(context, VoteActivity.class, params);
    }

    @Override
    public void refreshEduCount() {
    }

    @Override
    public void setEduCountCallBack(EduCountCallBack callBack) {
        this.callBack = callBack;
    }

}
