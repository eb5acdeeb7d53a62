/*
 * Adapts NumberPicker's change callback to DateTimePickerDialog.onYearChanged. It holds the dialog
 * and its six pickers, so the dialog gets the whole date and time at once, together with the
 * picker and values that changed.
 */
package unnamed;

import android.widget.NumberPicker;

import com.syrorix.parent.core.view.DateTimePickerDialog;

/**
 * The year picker's listener of DateTimePickerDialog: hands the new year, with all six pickers,
 * to the dialog's onYearChanged.
 */
public class YearChangeListener implements NumberPicker.OnValueChangeListener {
    /**
     * All references are fixed at construction; the listener keeps the dialog and the pickers
     * alive for as long as a picker holds it.
     */
    private final DateTimePickerDialog dialog;
    private final NumberPicker yearNp;
    private final NumberPicker monthNp;
    private final NumberPicker dayNp;
    private final NumberPicker hourNp;
    private final NumberPicker minuteNp;
    private final NumberPicker secondNp;

    public YearChangeListener(DateTimePickerDialog dialog, NumberPicker yearNp, NumberPicker monthNp, NumberPicker dayNp,
                              NumberPicker hourNp, NumberPicker minuteNp, NumberPicker secondNp) {
        this.dialog = dialog;
        this.yearNp = yearNp;
        this.monthNp = monthNp;
        this.dayNp = dayNp;
        this.hourNp = hourNp;
        this.minuteNp = minuteNp;
        this.secondNp = secondNp;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // picker is whichever picker fired, passed beside the six stored ones; if this listener is
        // set only on yearNp, it is the same object as yearNp.
        dialog.onYearChanged(yearNp, monthNp, dayNp, hourNp, minuteNp, secondNp, picker, oldVal, newVal);
    }
}
