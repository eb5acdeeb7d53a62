/*
 * Shows a help screen as a list. It binds a list layout to a plain LiveListViewModel whose items
 * are taken from this activity's helpItems LiveData, then fills that LiveData with one
 * question-and-answer entry.
 */
package cn.com.syrorix.edu.parent.ui.setting;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import cn.com.syrorix.edu.parent.R;
import cn.com.syrorix.edu.parent.ui.BaseActivity;

import com.syrorix.databindingtools.LiveListViewModel;

import java.util.Arrays;
import java.util.List;

import unnamed.QuestionItem;

public class HelpActivity extends BaseActivity {
    public MutableLiveData<List<QuestionItem>> helpItems = new MutableLiveData<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViewModel(R.layout.layout_list_live_binding_max_height, 162, true, LiveListViewModel.class,
                vm -> vm.bindItems(215, R.layout.list_item_question, helpItems, null));
        setTitle(getString(R.string.help_and_report));
        QuestionItem item = new QuestionItem(1, getApplication().getString(R.string.settings_help_question_1), getApplication().getString(R.string.settings_help_question_1_answer));
        // Arrays.asList gives a fixed-size list, so more questions have to go into this call
        // rather than being added to the list afterwards.
        helpItems.setValue(Arrays.asList(item));
    }
}
