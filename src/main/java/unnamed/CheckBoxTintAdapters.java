/*
 * Binding adapter for a CheckBox's button: it optionally swaps the button drawable, then tints it
 * through a two-state ColorStateList.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.widget.CheckBox;

import androidx.core.content.ContextCompat;
import androidx.core.widget.CompoundButtonCompat;
import androidx.databinding.BindingAdapter;

import com.syrorix.databindingtools.R;

/**
 * Binding adapter that gives a CheckBox a drawable as its button, tinted in the primary colour
 * when checked and grey when not.
 */
public class CheckBoxTintAdapters {

    @BindingAdapter("buttonTint")
    public static void setButtonTint(CheckBox checkBox, int drawableRes) {
        // drawableRes 0 keeps the current button drawable but still tints it.
        if (drawableRes != 0) {
            checkBox.setButtonDrawable(drawableRes);
        }
        int checked = ContextCompat.getColor(checkBox.getContext(), R.color.colorPrimary);
        int unchecked = ContextCompat.getColor(checkBox.getContext(), R.color.colorGrayDark);
        // States are matched in order, so the checked entry must come first; the empty state set
        // after it matches everything else and gives grey.
        ColorStateList tint = new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_checked}, new int[]{}},
                new int[]{checked, unchecked});
        CompoundButtonCompat.setButtonTintList(checkBox, tint);
    }
}
