/*
 * Declares a factory that builds a non-null he2 from a context and a ke2.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

public interface EngineFactory {
    @NonNull
    he2 create(@NonNull Context context, @NonNull ke2 organization);
}
