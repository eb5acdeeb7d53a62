/*
 * Backs a screen that shows date choices as chips through a bound list, using the chip-choice
 * layout. The list starts with three fixed DateOption entries, each a date text with an optional
 * half-day label, and nothing in this class changes them. When binding is ready it reads the leave
 * record from extra_data, and its menu hooks return 0 and do nothing.
 */
package cn.com.syrorix.edu.parent.ui.leave.viewmodel;

import android.app.Application;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.parent.R;

import com.syrorix.databindingtools.SimpleFragment;
import com.syrorix.databindingtools.ViewModelObservable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.DateOption;
import unnamed.LeaveRecord;

public class LeaveReceiptEditViewModel extends ViewModelObservable implements SimpleFragment.Callback {

    /**
     * Arrays.asList is fixed-size, so it is copied into an ArrayList that can be changed in place.
     */
    public List<DateOption> dateOptions = new ArrayList<>(Arrays.asList(
            new DateOption("2019/12/30", null),
            new DateOption("2020/01/02", "下午"),
            new DateOption("2020/01/02", "上午")
    ));

    public LeaveReceiptEditViewModel(@NonNull Application application) {
        super(application);
    }

    public int getLayoutId() {
        return R.layout.layout_chip_choice;
    }

    @Override
    public void onBindingReady(Bundle bundle, ViewDataBinding binding) {
        LeaveRecord leave = (LeaveRecord) bundle.getSerializable("extra_data");
    }

    @Override
    public int getMenuResId() {
        return 0;
    }

    @Override
    public void onMenuItemSelected(MenuItem item) {

    }

    @Bindable
    public List<DateOption> getDateOptions() {
        return dateOptions;
    }
}
