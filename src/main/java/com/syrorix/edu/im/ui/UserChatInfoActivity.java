package com.syrorix.edu.im.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.viewmodel.UserChatInfoViewModel;

import cn.com.syrorix.edu.parent.BR;

public class UserChatInfoActivity extends ImBaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the chat named by the extra_id extra once the view model exists. The layout
        // variable is userChatInfoVM.
        bindViewModel(R.layout.activity_user_chat_info, BR.userChatInfoVM, true, UserChatInfoViewModel.class, model -> {
            model.bindChat(getIntent().getStringExtra("extra_id"));
        });
        setTitle(getString(R.string.chat_info));
    }

}
