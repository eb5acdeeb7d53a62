/*
 * The host calls setClient, when it has a client, before init, and must call init before create or
 * upload: create throws until init has run. Each init rebuilds Retrofit from the client set at
 * that moment and empties the service cache. All services share one Gson that handles dates in
 * App.DATE_FORMAT and Files as path strings. upload assembles a multipart body, wraps it for
 * progress when asked, and posts it through the package-private UploadService.
 */
package com.syrorix.net.http.retorfit;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.syrorix.net.http.okhttp.requestBody.ProgressRequestBody;
import com.syrorix.net.model.Result;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;
import unnamed.App;

/**
 * The parent module's Retrofit: the host app gives it its OkHttp client (which signs each request
 * with the session's token) and the server's base URL; services are created once per interface and
 * answer as RxJava Observables.
 */
public class RetrofitClient {
    /**
     * Created eagerly with the class; getInstance returns this one object.
     */
    private static final RetrofitClient INSTANCE = new RetrofitClient();
    /** Dates as the server writes them; a File (e.g. StudentInfo.attachment) as its path. */
    private static final Gson GSON = new GsonBuilder()
            .setDateFormat(App.DATE_FORMAT)
            .registerTypeHierarchyAdapter(File.class, new TypeAdapter<File>() {
                @Override
                public void write(JsonWriter out, File value) throws IOException {
                    if (value == null) {
                        out.nullValue();
                    } else {
                        out.value(value.getPath());
                    }
                }

                @Override
                public File read(JsonReader in) throws IOException {
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                        return null;
                    }
                    // Only a File object is made from the string; the file itself is not opened or
                    // checked.
                    return new File(in.nextString());
                }
            }.nullSafe())
            .create();

    /**
     * Keyed by service interface. The methods that touch the map are synchronized, so each
     * interface gets at most one instance per init.
     */
    private final Map<Class<?>, Object> services = new ConcurrentHashMap<>();
    /**
     * Only init reads this, so setting it after init changes nothing until init runs again.
     */
    private OkHttpClient client;
    private Retrofit retrofit;

    public static RetrofitClient getInstance() {
        return INSTANCE;
    }

    /** The client of the next init; without one a plain client is used. */
    public synchronized void setClient(OkHttpClient client) {
        this.client = client;
    }

    /** Points every service at baseUrl; services made before are dropped. */
    public synchronized void init(Context context, String baseUrl) {
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client != null ? client : new OkHttpClient())
                .addConverterFactory(GsonConverterFactory.create(GSON))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        // Without clearing, create would keep returning services built on the old Retrofit and
        // base URL.
        services.clear();
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T create(Class<T> service) {
        if (retrofit == null) {
            throw new IllegalStateException("RetrofitClient.init was not called");
        }
        // A service is built on the first request for its interface and reused afterwards.
        Object created = services.get(service);
        if (created == null) {
            created = retrofit.create(service);
            services.put(service, created);
        }
        return (T) created;
    }

    /**
     * Posts the files (each as part "file") and the fields as one multipart form to url; the
     * listener, when given, hears how much of it has been sent. A successful answer carries the
     * stored file's URL as data.
     */
    public Observable<Result<String>> upload(String url, File[] files, Map<String, String> params, ProgressRequestBody.ProgressListener listener) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // params may be null. Entries with a null or empty value are left out, e.g.
        // {"type":"img","note":""} sends only type.
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (!TextUtils.isEmpty(entry.getValue())) {
                    builder.addFormDataPart(entry.getKey(), entry.getValue());
                }
            }
        }
        // files must not be null. Each file becomes a part named "file", with its own file name
        // and the generic octet-stream type; OkHttp reads the file when the body is written.
        for (File file : files) {
            builder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
        }
        RequestBody body = builder.build();
        if (listener != null) {
            // The wrapper forwards the content type and length, so wrapping changes neither.
            body = new ProgressRequestBody(body, listener);
        }
        // This goes through create, so it also throws before init. Retrofit uses an absolute url
        // as given and resolves a relative one against the base URL; nothing is sent until the
        // Observable is subscribed.
        return create(UploadService.class).upload(url, body);
    }

    /** The multipart upload behind upload(). */
    interface UploadService {
        @POST
        Observable<Result<String>> upload(@Url String url, @Body RequestBody body);
    }
}
