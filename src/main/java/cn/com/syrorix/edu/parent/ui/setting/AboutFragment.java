/*
 * Builds the about screen's content view. It inflates fragment_about, binds it through
 * FragmentBinder to an AboutViewModel, and links the upgrade badge to app-upgrade notifications
 * before returning the bound root.
 */
package cn.com.syrorix.edu.parent.ui.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.syrorix.edu.parent.R;
import cn.com.syrorix.edu.parent.databinding.FragmentAboutBinding;
import cn.com.syrorix.edu.parent.ui.BaseFragment;
import cn.com.syrorix.edu.parent.ui.setting.viewmodel.AboutViewModel;
import cn.com.syrorix.edu.repository2.NotifyType;

import unnamed.FragmentBinder;

public class AboutFragment extends BaseFragment {
    @Override
    @Nullable
    public View onCreateContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with attachToRoot false, so the fragment machinery attaches the
        // view to the container itself.
        FragmentAboutBinding binding = (FragmentAboutBinding) FragmentBinder.bind(this, inflater.inflate(R.layout.fragment_about, container, false),
                210, AboutViewModel.class, null);
        // The badge is looked up in the bound root, so fragment_about must contain an
        // upgrade_badge view.
        bindNotifyBadge(binding.getRoot().findViewById(R.id.upgrade_badge), NotifyType.TYPE_APP_UPGRADE);
        return binding.getRoot();
    }
}
