/*
 * Shows one pass record. createArguments stores the record id under "extra_id", and once the bound
 * CapturePassViewModel is ready the fragment hands that id to loadRecord; both sides must use the
 * same key.
 */
package com.syrorix.edu.im.ui.chat.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.ImBaseFragment;

import unnamed.ConstantTable;

public class CapturePassFragment extends ImBaseFragment {
    public static Bundle createArguments(String recordId) {
        Bundle arguments = new Bundle();
        arguments.putString("extra_id", recordId);
        return arguments;
    }

    @Override
    public View onCreateContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewDataBinding binding = bindViewModel(inflater, R.layout.fragment_capture_pass, container, ConstantTable.capturePassViewModel, CapturePassViewModel.class, model -> {
                // Loading starts from the model-ready callback, so the request goes out only after
                // the layout binding and the model exist.
                model.loadRecord(getArguments().getString("extra_id"));
        });
        return binding.getRoot();
    }
}
