/*
 * Shows a discussion group's info screen. It binds activity_discuss_info to a
 * DiscussProfileViewModel, passes it the group id from the extra_id extra, and sets the title to
 * the chat_info string.
 */
package com.syrorix.edu.im.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.viewmodel.DiscussProfileViewModel;

import unnamed.ConstantTable;

public class DiscussInfoActivity extends ImBaseActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViewModel(R.layout.activity_discuss_info, ConstantTable.discussProfileViewModel, true, DiscussProfileViewModel.class, model -> {
            model.setDiscussId(getIntent().getStringExtra("extra_id"));
        });
        setTitle(getString(R.string.chat_info));
    }
}
