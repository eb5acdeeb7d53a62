/*
 * Builds the "me" tab. It inflates fragment_me with a SettingsViewModel and links the upgrade
 * badge to app-upgrade notifications. It keeps the binding so that, each time the fragment becomes
 * visible, every bound property is read again from the view model. It also requests an options
 * menu when the fragment is created.
 */
package cn.com.syrorix.edu.parent.ui.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.syrorix.edu.parent.BR;
import cn.com.syrorix.edu.parent.R;
import cn.com.syrorix.edu.parent.databinding.FragmentMeBinding;
import cn.com.syrorix.edu.parent.ui.BaseFragment;
import cn.com.syrorix.edu.parent.ui.setting.viewmodel.SettingsViewModel;
import cn.com.syrorix.edu.repository2.NotifyType;

import unnamed.VisibilityAware;

public class MeFragment extends BaseFragment implements VisibilityAware {
    /**
     * Assigned in onCreateContentView. onVisibilityChanged uses it without a null check, so
     * visibility callbacks must not arrive before the view exists.
     */
    public FragmentMeBinding binding;

    @Override
    @Nullable
    public View onCreateContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = (FragmentMeBinding) inflateBinding(inflater, R.layout.fragment_me, container, 243, SettingsViewModel.class, null);
        bindNotifyBadge(binding.getRoot().findViewById(R.id.upgrade_badge), NotifyType.TYPE_APP_UPGRADE);
        return binding.getRoot();
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        if (isVisible) {
            // BR._all marks every property as changed, so the whole layout refreshes rather than
            // single fields.
            binding.getViewModel().notifyPropertyChanged(BR._all);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }
}
