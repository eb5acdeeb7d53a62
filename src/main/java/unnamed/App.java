/*
 * Connects the app's parts through one shared instance: the Application, one OkHttp client and
 * Retrofit service, the ObjectBox store, the signed-in token and profile, and repositories created
 * by reflection. init must run first, because the store and the API both read getApplication. The
 * OkHttp interceptor reads the token for each request and records the server clock for now().
 * Session methods write the token and profile to the store and keep cached copies in fields.
 * dropSession clears those caches, the client and the repositories, so the getters rebuild them on
 * their next call.
 */
package unnamed;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.com.syrorix.edu.repository2.entity.MyProfile;
import cn.com.syrorix.edu.repository2.entity.OAuthToken;
import cn.com.syrorix.edu.repository2.entity.StudentProfile;
import cn.com.syrorix.edu.repository2.entity.UserProfile;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.File;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Application-wide service locator: the Application, the REST client, the ObjectBox store, the
 * signed-in session (OAuth token and profile) and the repositories, each created once.
 */
public class App {
    /**
     * Every field is filled lazily from here. Before init binds an Application, any getter that
     * needs the store or the API throws IllegalStateException.
     */
    public static final App INSTANCE = new App();
    /** How dates travel in the server's JSON. */
    public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /** A Void answer (IResponse<Void>) has no data to read: its data is skipped, not constructed. */
    private static final Gson GSON = new GsonBuilder().setDateFormat(DATE_FORMAT)
            .registerTypeAdapter(Void.class, new TypeAdapter<Void>() {
                @Override
                public void write(JsonWriter out, Void value) throws IOException {
                    // A Void has no value, so it is written as JSON null.
                    out.nullValue();
                }

                @Override
                public Void read(JsonReader in) throws IOException {
                    // skipValue consumes whatever the data field holds (object, array, string or
                    // null), so parsing of the enclosing response continues after it and the field
                    // is left null.
                    in.skipValue();
                    return null;
                }
            }).create();

    private Application application;
    private AppInfo appInfo;
    private ResultCallback<MyProfile> userCallback;
    private BoxStore boxStore;
    private OkHttpClient httpClient;
    private ApiService api;
    private final Map<Class<?>, Object> repositories = new ConcurrentHashMap<>();
    private OAuthToken token;
    private MyProfile user;
    /** Server clock minus the local clock, learnt from the Date header of each response. */
    private volatile long clockOffset;

    private App() {
    }

    /**
     * Binds the locator to the running Application. A new Application (a new process, or a new
     * test) drops everything bound to the previous one. The callback hears of each signed-in
     * user: the stored one right away, later each new sign-in through setUser.
     */
    public synchronized void init(@NonNull Application application, AppInfo appInfo, ResultCallback<MyProfile> userCallback) {
        // The same Application object keeps the open store and the cached session. A different one
        // closes the old store so that getBoxStore reopens it under the new application's files
        // directory.
        if (this.application != application) {
            if (boxStore != null && !boxStore.isClosed()) {
                boxStore.close();
            }
            boxStore = null;
            dropSession();
        }
        // This must be set before getUser below, because getUser opens the store through
        // getApplication.
        this.application = application;
        this.appInfo = appInfo;
        this.userCallback = userCallback;
        // This replays an already stored sign-in to the new callback, so a restarted process hears
        // of its user without signing in again.
        MyProfile current = getUser();
        if (current != null && userCallback != null) {
            userCallback.onResult(current);
        }
    }

    public Application getApplication() {
        if (application == null) {
            throw new IllegalStateException("App.INSTANCE.init was not called");
        }
        return application;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    /** The language of the app's own pages: "en" on an English device, else "zh". */
    public String getLanguage() {
        // Only the language part is compared, so en-US and en-GB both give "en", and a French
        // device gives "zh".
        return "en".equals(Locale.getDefault().getLanguage()) ? "en" : "zh";
    }

    /** The current time in milliseconds, on the server's clock once a response has told it. */
    public long now() {
        // For example, if a response's Date header is 5 s ahead of the local clock, clockOffset is
        // 5000 and now() adds it. Before any response the offset is 0, the local clock.
        return System.currentTimeMillis() + clockOffset;
    }

    // ---------------------------------------------------------------- network

    /** The one OkHttp client: it adds the bearer token of the session to each request. */
    public synchronized OkHttpClient getHttpClient() {
        // The client is built once. The token is read again for each request, so signing in or out
        // never needs a new client.
        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        OAuthToken t = getOAuthToken();
                        // Calls that send their own Authorization (the client's Basic secret) keep it.
                        if (request.header("Authorization") == null && t != null && t.getAccessToken() != null) {
                            request = request.newBuilder().header("Authorization", "Bearer " + t.getAccessToken()).build();
                        }
                        Response response = chain.proceed(request);
                        // HTTP dates are whole seconds, so the offset is only accurate to about a
                        // second. A response without a Date header keeps the previous offset.
                        Date date = response.headers().getDate("Date");
                        if (date != null) {
                            // This is written on OkHttp's threads and read by now() on any thread,
                            // which is why the field is volatile.
                            clockOffset = date.getTime() - System.currentTimeMillis();
                        }
                        return response;
                    })
                    .build();
        }
        return httpClient;
    }

    /** The REST service of the server chosen in ServerEnvironment. Callbacks run on the main thread. */
    public synchronized ApiService getApi() {
        if (api == null) {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            // The base URL is read only when the service is built. A server switch takes effect
            // because reset and dropSession set api to null, so the next call builds it again.
            api = new Retrofit.Builder()
                    .baseUrl(ServerEnvironment.INSTANCE.getCurrent(getApplication()).getBaseUrl())
                    .client(getHttpClient())
                    .callbackExecutor(mainHandler::post)
                    .addConverterFactory(new ParseErrorConverterFactory(GsonConverterFactory.create(GSON)))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return api;
    }

    /**
     * The repository, spec or manager of the given class, created once through its public no-arg
     * constructor.
     */
    @SuppressWarnings("unchecked")
    public <T> T getRepository(Class<T> type) {
        // This is the lock-free fast path. The check is repeated at 180 under the lock, so two
        // threads racing for the same class get one shared instance.
        Object repository = repositories.get(type);
        if (repository == null) {
            synchronized (repositories) {
                repository = repositories.get(type);
                if (repository == null) {
                    try {
                        repository = type.getDeclaredConstructor().newInstance();
                    } catch (ReflectiveOperationException e) {
                        // A failed construction caches nothing, so the next call tries again. The
                        // class needs a public no-arg constructor.
                        throw new IllegalStateException("Cannot create " + type.getName(), e);
                    }
                    repositories.put(type, repository);
                }
            }
        }
        return (T) repository;
    }

    // ---------------------------------------------------------------- storage

    /** The ObjectBox store, in the app's files directory. */
    public synchronized BoxStore getBoxStore() {
        // A store closed by init or elsewhere is reopened in the "objectbox" directory under
        // filesDir.
        if (boxStore == null || boxStore.isClosed()) {
            File dir = new File(getApplication().getFilesDir(), "objectbox");
            boxStore = SchemaTables.createRegistry().directory(dir).build();
        }
        return boxStore;
    }

    // ---------------------------------------------------------------- session

    /** The stored OAuth token, or null when nobody is signed in. */
    public synchronized OAuthToken getOAuthToken() {
        // Only a found token is cached. While none is stored, each call, including each request
        // through the interceptor, queries the store again.
        if (token == null) {
            token = getBoxStore().boxFor(OAuthToken.class).query().build().findFirst();
        }
        return token;
    }

    /** Stores the token the server issued at sign-in. */
    public synchronized void saveToken(OAuthTokenSource source) {
        Box<OAuthToken> box = getBoxStore().boxFor(OAuthToken.class);
        // The first stored row is reused, so the box holds at most one token written here and its
        // id is kept across sign-ins.
        OAuthToken stored = box.query().build().findFirst();
        if (stored == null) {
            stored = new OAuthToken();
        }
        stored.copyFrom(source);
        box.put(stored);
        token = stored;
    }

    /** The signed-in user with their UserProfile attached, or null when nobody is signed in. */
    public synchronized MyProfile getUser() {
        if (user == null) {
            MyProfile stored = getBoxStore().boxFor(MyProfile.class).query().build().findFirst();
            // A stored row without a user id counts as nobody signed in and is not cached.
            if (stored != null && stored.getUserId() != null) {
                stored.setUserProfile(UserProfile.findOrCreate(stored.getUserId()));
                user = stored;
            }
        }
        return user;
    }

    /**
     * Stores the profile the server returned for the signed-in user, with the UserProfile it
     * carries. signIn is true for a new sign-in: the user callback then hears of it.
     */
    public void setUser(MyProfileDto dto, boolean signIn) {
        MyProfile profile;
        synchronized (this) {
            Box<MyProfile> box = getBoxStore().boxFor(MyProfile.class);
            profile = box.query().build().findFirst();
            if (profile != null && !TextUtils.equals(dto.id, profile.getUserId())) {
                // Another account signs in: its agreement state starts fresh.
                box.remove(profile);
                profile = null;
            }
            if (profile == null) {
                profile = new MyProfile();
            }
            // When the same account signs in again, its row is updated in place, so fields the dto
            // does not carry, such as the agreement version, keep their values.
            profile.updateFrom(dto);
            box.put(profile);
            UserProfile userProfile = UserProfile.findOrCreate(dto.id);
            userProfile.updateFrom(true, dto, true);
            profile.setUserProfile(userProfile);
            user = profile;
        }
        // The callback runs after the lock is released, so other threads can use App while the
        // callback works.
        if (signIn && userCallback != null) {
            userCallback.onResult(profile);
        }
    }

    /** Saves a changed UserProfile; the signed-in user's own one replaces the cached copy. */
    public synchronized void saveUserProfile(UserProfile profile) {
        getBoxStore().boxFor(UserProfile.class).put(profile);
        // Only the signed-in user's own profile replaces the attached copy. Other users' profiles
        // are just stored.
        if (user != null && profile.getId() != null && profile.getId().equals(user.getUserId())) {
            user.setUserProfile(profile);
        }
    }

    /** Records that the signed-in user accepted the agreements of this app version. */
    public synchronized void setAgreementAccepted() {
        MyProfile current = getUser();
        if (current != null) {
            // Without an AppInfo, the stored agreement version becomes null.
            current.setAgreementVersion(appInfo != null ? appInfo.versionName : null);
            getBoxStore().boxFor(MyProfile.class).put(current);
        }
    }

    /** The school of the selected child (the first child when none is selected), or null. */
    public String getSchoolId() {
        // This reads every stored child. For example, with three children and the second selected,
        // the second's schoolId is returned. With none selected, the first's is returned. With no
        // children, null is returned.
        List<StudentProfile> students = getBoxStore().boxFor(StudentProfile.class).getAll();
        StudentProfile chosen = null;
        for (StudentProfile student : students) {
            if (student.selected) {
                chosen = student;
                break;
            }
        }
        if (chosen == null && !students.isEmpty()) {
            chosen = students.get(0);
        }
        return chosen != null ? chosen.schoolId : null;
    }

    /** Forgets the signed-in user: the token and the profile. */
    public synchronized void clearUser() {
        // Only the token and profile rows are removed. The client, the API and the repositories
        // stay, unlike clearData and reset.
        BoxStore store = getBoxStore();
        store.boxFor(OAuthToken.class).removeAll();
        store.boxFor(MyProfile.class).removeAll();
        token = null;
        user = null;
    }

    /** Removes everything stored for the account, and the repositories built on it. */
    public synchronized void clearData() {
        // Every box in the store is emptied, and then the in-memory session, client and
        // repositories are dropped as well.
        getBoxStore().removeAllObjects();
        dropSession();
    }

    /** Frees the in-memory caches (images); the disk cache is CacheClearTask's. */
    public void clearCache() {
        // Glide only allows clearMemory on the main thread.
        Glide.get(getApplication()).clearMemory();
    }

    /**
     * After a server switch: the session of the old server is dropped, and the next getApi()
     * builds a client for the new one.
     */
    public synchronized void reset() {
        // Stored rows are cleared first, then the caches, so no getter can reload the old server's
        // token after the reset.
        clearUser();
        dropSession();
    }

    private void dropSession() {
        token = null;
        user = null;
        api = null;
        if (httpClient != null) {
            // Queued and running calls of the old client are cancelled before it is dropped.
            httpClient.dispatcher().cancelAll();
            httpClient = null;
        }
        repositories.clear();
        // now() goes back to the local clock until a response from the new client sets the offset
        // again.
        clockOffset = 0;
    }

    /** Reports a body that does not parse as ResponseParseException. */
    private static final class ParseErrorConverterFactory extends Converter.Factory {
        private final Converter.Factory gson;

        ParseErrorConverterFactory(Converter.Factory gson) {
            this.gson = gson;
        }

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            // A null from Gson tells Retrofit to try the next factory, so it is passed on as null.
            Converter<ResponseBody, ?> converter = gson.responseBodyConverter(type, annotations, retrofit);
            if (converter == null) {
                return null;
            }
            return body -> {
                try {
                    return converter.convert(body);
                } catch (JsonParseException | IllegalStateException e) {
                    throw new ResponseParseException(e);
                }
            };
        }

        @Override
        public Converter<?, okhttp3.RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
            // Request bodies are left to Gson unchanged.
            return gson.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
        }
    }
}
