/*
 * Base type for the timeline screen binding. It holds the chip, the calendar and the text view
 * found in the layout, plus the current TimeLineViewModel, which FragmentTimeLineBindingImpl sets,
 * observes and reads during each binding pass and click.
 */
package cn.com.syrorix.edu.parent.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

import cn.com.syrorix.edu.parent.ui.timeline.TimeLineViewModel;

import com.google.android.material.chip.Chip;
import com.syrorix.edu.im.ui.IMiuiCalendar;

public abstract class FragmentTimeLineBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final Chip chip;
    @NonNull
    public final IMiuiCalendar calendar;
    @NonNull
    public final TextView textView;
    /**
     * Written by setViewModel in FragmentTimeLineBindingImpl and read there, during each binding
     * pass and click; a null value leaves the bound views cleared and clicks ignored.
     */
    @Bindable
    public TimeLineViewModel mViewModel;

    public FragmentTimeLineBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Chip chip, IMiuiCalendar calendar, TextView textView) {
        // _localFieldCount sizes the table of observed objects, and the implementation passes 1,
        // which is the view model.
        super(_bindingComponent, _root, _localFieldCount);
        this.chip = chip;
        this.calendar = calendar;
        this.textView = textView;
    }

}
