package cn.com.syrorix.edu.parent.ui.setting;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import cn.com.syrorix.edu.parent.ui.BaseActivity;

import com.syrorix.databindingtools.LiveListViewModel;

import java.util.Arrays;
import java.util.List;

import unnamed.QuestionItem;

public class HelpActivity extends BaseActivity {
    /**
     * This is handed to the list source before any value is set, so the list fills from the
     * setValue at the end of onCreate.
     */
    public MutableLiveData<List<QuestionItem>> helpItems = new MutableLiveData<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViewModel(2131558647, 162, true, LiveListViewModel.class,
                vm -> vm.bindItems(215, 2131558732, helpItems, null));
        setTitle(getString(2131886351));
        QuestionItem item = new QuestionItem(1, getApplication().getString(2131887056), getApplication().getString(2131887057));
        // There is only one help entry. Arrays.asList returns a fixed-size list, so nothing can be
        // appended to it later.
        helpItems.setValue(Arrays.asList(item));
    }
}
