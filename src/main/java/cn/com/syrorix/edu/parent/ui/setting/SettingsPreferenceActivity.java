/*
 * Hosts the preference screen. It sets activity_settings_preference as content and takes its title
 * from the caller's EXTRA_TITLE string.
 */
package cn.com.syrorix.edu.parent.ui.setting;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import cn.com.syrorix.edu.parent.R;
import cn.com.syrorix.edu.parent.ui.BaseActivity;

public class SettingsPreferenceActivity extends BaseActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_settings_preference, true);
        // With no EXTRA_TITLE in the intent, the title is set to null.
        setTitle(getIntent().getStringExtra(Intent.EXTRA_TITLE));
    }
}
