/*
 * Shows the teacher card layout under a toolbar without elevation and sets the teacher card title.
 */
package cn.com.syrorix.edu.parent.ui.account;

import android.os.Bundle;

import androidx.annotation.Nullable;

import cn.com.syrorix.edu.parent.R;
import cn.com.syrorix.edu.parent.ui.BaseActivity;

public class VCardActivity extends BaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContent(R.layout.activity_v_card, true);
        hideToolbarElevation();

        setTitle(getString(R.string.title_teacher_card));
    }

}
