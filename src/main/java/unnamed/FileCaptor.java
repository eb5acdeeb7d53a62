/*
 * Adapts AppBaseActivity.captureFile to RxJava's Function so it can sit in a map step of a chain.
 * The same one-element array is shared with the code that removes the file after the upload
 * answers.
 */
package unnamed;

import com.syrorix.parent.core.activity.AppBaseActivity;

import java.io.File;

import io.reactivex.functions.Function;

/**
 * A step of an upload chain that records the file passing through in a one-slot holder, so the
 * file can be removed once the upload has answered.
 */
public class FileCaptor implements Function<File, File> {
    private final File[] holder;

    public FileCaptor(File[] holder) {
        this.holder = holder;
    }

    @Override
    public File apply(File file) throws Exception {
        return AppBaseActivity.captureFile(holder, file);
    }
}
