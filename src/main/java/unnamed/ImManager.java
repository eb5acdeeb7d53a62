/*
 * Singleton that manages the IM login. login cancels any earlier attempt, sends the request
 * through the Retrofit service from getApi, and reports the result through loginState.
 * pendingLogin holds the only call whose callback may still change state. logout cancels that
 * call, clears the badge counts and, if asked, the stored session, then resets loginState to null.
 */
package unnamed;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import cn.com.syrorix.edu.repository2.IResponse;

import com.google.gson.Gson;
import com.syrorix.edu.im.ImService;
import com.syrorix.edu.im.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The client of the IM server (ImServerConfig's base URL). It signs the user in with the IM
 * password of the profile, keeps the session in NotificationController and the ImService running
 * while signed in, and signs out again.
 */
public class ImManager {
    /**
     * Single shared instance. Its state (pendingLogin, api, loginState) is shared by every caller.
     */
    public static final ImManager INSTANCE = new ImManager();

    public final MutableLiveData<LoadState> loginState = new MutableLiveData<>();
    /**
     * The login call in flight, or null. Callbacks from any other call are ignored.
     */
    public Call<IResponse<String>> pendingLogin;
    public String apiBaseUrl;
    /**
     * Cached together with apiBaseUrl. getApi is synchronized so two threads cannot build it twice
     * or read a half-updated pair.
     */
    public ApiService api;

    public static ImManager getInstance() {
        return INSTANCE;
    }

    /** Loading while a login runs, then its outcome; null while signed out. */
    public LiveData<LoadState> getLoginState() {
        return loginState;
    }

    /** The REST service at the IM server's base URL, made again when that URL changes. */
    public synchronized ApiService getApi(Application app) {
        String baseUrl = ImServerConfig.get(app).getBaseUrl();
        // Rebuilt when the configured IM URL changes, for example after a server mode switch, so
        // later calls go to the new server.
        if (api == null || !baseUrl.equals(apiBaseUrl)) {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            api = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(App.INSTANCE.getHttpClient())
                    .callbackExecutor(mainHandler::post)
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    .build()
                    .create(ApiService.class);
            apiBaseUrl = baseUrl;
        }
        return api;
    }

    /**
     * Signs userId in with its IM password. On success the session is saved and the IM service
     * started; a wrong password or an unreachable server ends the login with a message.
     */
    public void login(FragmentActivity activity, String userId, String password) {
        Application app = activity.getApplication();
        // A second login replaces the first. The cancelled call's callback still fires, but the
        // check against pendingLogin drops it.
        if (pendingLogin != null) {
            pendingLogin.cancel();
        }
        loginState.setValue(LoadState.loading());
        // pendingLogin is set to this call before enqueue, so the identity checks in the callbacks
        // compare against it.
        Call<IResponse<String>> call = getApi(app).imLogin(userId, password);
        pendingLogin = call;
        call.enqueue(new Callback<IResponse<String>>() {
            @Override
            public void onResponse(Call<IResponse<String>> c, Response<IResponse<String>> response) {
                // Drops the answer of a call that was cancelled or replaced, so it cannot
                // overwrite the state of the newer login.
                if (c != pendingLogin) {
                    return;
                }
                pendingLogin = null;
                IResponse<String> body = response.body();
                // Success requires an HTTP 2xx, an ok body and non-null data. The data string is
                // saved with userId as the session before the service starts.
                if (response.isSuccessful() && body != null && body.isOk() && body.data != null) {
                    NotificationController.INSTANCE.getSession().save(app, userId, body.data);
                    app.startService(new Intent(app, ImService.class));
                    loginState.setValue(LoadState.completed());
                } else if (body != null && body.msg != null) {
                    loginState.setValue(LoadState.failed(body.msg));
                } else {
                    // With neither an ok body nor a message, the HTTP status code is shown, for
                    // example "500" for a server error.
                    loginState.setValue(LoadState.failed(app.getString(R.string.error_server, String.valueOf(response.code()))));
                }
            }

            @Override
            public void onFailure(Call<IResponse<String>> c, Throwable t) {
                if (c != pendingLogin) {
                    return;
                }
                pendingLogin = null;
                // Reached on network errors. A cancellation of the current call also lands here,
                // but by then pendingLogin no longer points to that call.
                loginState.setValue(LoadState.failed(app.getString(R.string.error_network)));
            }
        });
    }

    /**
     * Ends the IM session: a running login is dropped and the unread counts forgotten.
     * clearSession also forgets the stored session, as when the user logs out.
     */
    public void logout(boolean clearSession) {
        // Clearing pendingLogin after the cancel makes the cancelled call's callback fail the
        // identity check, so it changes nothing.
        if (pendingLogin != null) {
            pendingLogin.cancel();
            pendingLogin = null;
        }
        BadgeCounter.getInstance().clear();
        if (clearSession) {
            NotificationController.INSTANCE.getSession().clear();
        }
        // postValue, unlike setValue, may be called from any thread; observers receive null later
        // on the main thread.
        loginState.postValue(null);
    }
}
