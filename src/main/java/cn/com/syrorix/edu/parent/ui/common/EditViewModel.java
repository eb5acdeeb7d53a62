/*
 * Holds the state of an edit screen: a key, hint, title, an optional list of chip labels and the
 * position of the checked chip. checkChip turns a chip group's checked view id into that chip's
 * position and passes it to the listener set with setChipCheckedListener. Without a listener
 * there, checkedIndex is not updated. Only getChips is marked bindable.
 */
package cn.com.syrorix.edu.parent.ui.common;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

import com.google.android.material.chip.ChipGroup;
import com.syrorix.databindingtools.ViewModelObservable;

import java.util.List;

public class EditViewModel extends ViewModelObservable {
    public String key;
    public String hint;
    public String title;
    /**
     * -1 means no chip is checked. It stays -1 until checkChip runs with a listener set or
     * setCheckedIndex is called.
     */
    public int checkedIndex = -1;
    public List<String> chips;
    public ChipCheckedListener chipCheckedListener;

    public EditViewModel(@NonNull Application application, String key) {
        super(application);
        this.key = key;
    }

    public EditViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Converts the view id from the chip group callback into a child position, so the third chip
     * gives 2. If no child has that id, findViewById returns null and indexOfChild yields -1,
     * which is passed on as is.
     */
    public void checkChip(ChipGroup chipGroup, int checkedId) {
        if (chipCheckedListener != null) {
            checkedIndex = chipGroup.indexOfChild(chipGroup.findViewById(checkedId));
            chipCheckedListener.onChipChecked(chipGroup, checkedIndex);
        }
    }

    @Bindable
    public List<String> getChips() {
        return chips;
    }

    public int getCheckedIndex() {
        return checkedIndex;
    }

    public EditViewModel(@NonNull Application application, String key, List<String> chips) {
        super(application);
        this.key = key;
        this.chips = chips;
    }

    public interface ChipCheckedListener {
        void onChipChecked(ChipGroup chipGroup, int index);
    }

    public void setChipCheckedListener(ChipCheckedListener listener) {
        this.chipCheckedListener = listener;
    }

    public String getHint() {
        return hint;
    }

    public String getTitle() {
        return title;
    }

    public String getKey() {
        return key;
    }

    public void setCheckedIndex(int checkedIndex) {
        this.checkedIndex = checkedIndex;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
