/*
 * Fluent wrapper around an explicit Intent that targets an Activity class. Each put method adds an
 * extra and returns this for chaining, and startForResult launches the Intent. Because intent is
 * public and final, changes made through it outside the builder also reach the launched Intent.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;

public class IntentBuilder {


    public final Intent intent;

    public <C extends Activity> IntentBuilder(@NonNull Context context, @NonNull Class<C> cls) {
        intent = new Intent(context, cls);
    }

    /**
     * As with any Intent extra, putting the same key twice keeps only the last value.
     */
    public IntentBuilder putParcelable(@NonNull String key, Parcelable value) {
        intent.putExtra(key, value);
        return this;
    }


    public <T extends Serializable> IntentBuilder putSerializable(@NonNull String key, T value) {
        intent.putExtra(key, value);
        return this;
    }

    /**
     * The list is stored as a String ArrayList extra.
     */
    public IntentBuilder putStringList(@NonNull String key, ArrayList<String> stringArrayList) {
        intent.putStringArrayListExtra(key, stringArrayList);
        return this;
    }

    /**
     * Sends the Intent in its current state, including extras added after any earlier launch
     * through this builder.
     */
    public void startForResult(@NonNull Activity activity, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }


}
