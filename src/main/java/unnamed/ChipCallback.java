/*
 * Turns a ChipGroup checked change into a call on ChipHandler carrying a fixed sourceId, so one
 * handler can serve several chip groups and tell them apart by that id; the group and checked chip
 * id are passed along unchanged.
 */
package unnamed;

import com.google.android.material.chip.ChipGroup;

/**
 * Checked-change listener of a generated binding: a chip group's change is passed to the
 * binding's handler together with the id the binding gave this listener.
 */
public final class ChipCallback implements ChipGroup.OnCheckedChangeListener {
    public final ChipHandler handler;
    public final int sourceId;

    public ChipCallback(ChipHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public void onCheckedChanged(ChipGroup group, int checkedId) {
        handler._internalCallbackOnCheckedChanged(sourceId, group, checkedId);
    }

    public interface ChipHandler {
        void _internalCallbackOnCheckedChanged(int sourceId, ChipGroup group, int checkedId);
    }
}
