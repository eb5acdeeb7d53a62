/*
 * Supplies the account-settings screen. It inflates fragment_settings_account through the base
 * class's inflateBinding, paired with a SettingsAccountViewModel, and returns the bound root view
 * as the fragment's content.
 */
package cn.com.syrorix.edu.parent.ui.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.syrorix.edu.parent.R;
import cn.com.syrorix.edu.parent.ui.BaseFragment;
import cn.com.syrorix.edu.parent.ui.setting.viewmodel.SettingsAccountViewModel;

public class SettingsAccountFragment extends BaseFragment {
    @Override
    public View onCreateContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflateBinding(inflater, R.layout.fragment_settings_account, container, 242, SettingsAccountViewModel.class, null).getRoot();
    }
}
