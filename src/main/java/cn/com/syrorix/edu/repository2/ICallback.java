/*
 * Base Retrofit callback that turns a call on an IResponse envelope into a single ApiResult passed
 * to onCallback. Network failures, HTTP errors, a missing body and a server error code all become
 * failure results with a message from string resources. A success result carries the data, with a
 * null list or map replaced by an empty one. Subclasses implement onCallback and may override
 * dispatchResponse to consume the body first.
 */
package cn.com.syrorix.edu.repository2;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeoutException;

import unnamed.ApiResult;
import unnamed.App;
import unnamed.ResponseParseException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ICallback<T> implements Callback<IResponse<T>> {
    public Call<IResponse<T>> call;

    @SuppressWarnings("unchecked")
    public static <T> T getData(T data, Class clazz, int index) {
        if (data == null) {
            Class dataClass = getDataClass(clazz, index);
            if (dataClass != null) {
                if (dataClass == List.class || dataClass == ArrayList.class) {
                    data = (T) new ArrayList<>();
                } else if (dataClass == Map.class || dataClass == HashMap.class) {
                    data = (T) new HashMap<>();
                }
            }
        }
        return data;
    }

    /**
     * Only the direct generic superclass of clazz is read. The result is null when that superclass
     * has no type arguments, when index is out of range, or when the argument is a type variable.
     */
    public static Class getDataClass(Class clazz, int index) {
        Class dataClazz = null;
        Type type = clazz.getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Type[] types = ((ParameterizedType) type).getActualTypeArguments();
            if (types.length > index) {
                if (types[index] instanceof Class) {
                    dataClazz = (Class) types[index];
                } else if (types[index] instanceof ParameterizedType) {
                    Type dataType = ((ParameterizedType) types[index]).getRawType();
                    if (dataType instanceof Class) {
                        dataClazz = (Class) dataType;
                    }
                }
            }
        }
        return dataClazz;
    }

    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }

    public void executeByCall(Call<IResponse<T>> call) {
        // Storing the call before enqueueing is what lets cancel reach it; results arrive
        // asynchronously in onResponse or onFailure.
        this.call = call;
        this.call.enqueue(this);
    }

    @Override
    public void onFailure(@NonNull Call<IResponse<T>> call, @NonNull Throwable t) {
        t.printStackTrace();
        // A cancelled call ends silently, and onCallback is not invoked.
        if (call.isCanceled()) {
            return;
        }
        Application application = App.INSTANCE.getApplication();
        String message;
        if (t instanceof SocketTimeoutException || t instanceof TimeoutException) {
            message = application.getString(R.string.request_timeout_check_network);
        } else if (t instanceof ConnectException) {
            message = application.getString(R.string.request_fail_check_network);
        } else {
            // For other errors the message names the request path, the exception class and its
            // message; parse errors use their own template.
            String path = call.request().url().encodedPath();
            message = application.getString(
                    t instanceof ResponseParseException ?
                            R.string.response_parse_error : R.string.request_fail,
                    path, t.getClass().getSimpleName(),
                    t.getMessage() != null ? t.getMessage() : "unknown");
        }
        onCallback(ApiResult.failure(message, null));
    }

    @Override
    public void onResponse(@NonNull Call<IResponse<T>> call, @NonNull Response<IResponse<T>> httpResponse) {
        Application application = App.INSTANCE.getApplication();
        if (httpResponse.isSuccessful()) {
            IResponse<T> response = httpResponse.body();
            // The hook sees the body before any check, even when it is null; returning true skips
            // onCallback entirely.
            if(dispatchResponse(response))/*Return true from here, do not response any result.*/
                return;
            if (response != null && response.isOk()) {
                onCallback(ApiResult.success(getData(response.data, getClass(), 0)));
            } else if (response != null) {
                String msg = response.msg;
                String errMessage = application.getString(R.string.opeate_fail_with_code, response.ret);
                // The server text is kept unless it is empty or longer than 100 characters; a
                // 150-character message, for example, is replaced by a generic text that carries
                // the ret code.
                if (TextUtils.isEmpty(msg) || msg.length() > 100) {
                    msg = errMessage;
                }
                onCallback(ApiResult.failure(msg, response.ret, response.data));
            } else {
                String path = call.request().url().encodedPath();
                String error = application.getString(R.string.request_fail_with_path, path);
                onCallback(ApiResult.failure(error, null));
            }
        } else {
            String path = call.request().url().encodedPath();
            onCallback(ApiResult.failure(application.getString(R.string.request_fail_with_code_path, httpResponse.code(), path), null));
        }
    }

    public boolean dispatchResponse(IResponse<T> response) { return false; }

    public abstract void onCallback(ApiResult<T> result);
}
