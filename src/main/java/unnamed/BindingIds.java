/*
 * Maps names the IM rows use to the app's generated binding ids.
 */
package unnamed;

import cn.com.syrorix.edu.parent.BR;

/** Data-binding property ids the IM rows notify by name. */
public class BindingIds {
    /**
     * This is the id used to notify a row that its playing property changed.
     */
    public static final int playing = BR.playing;
}
