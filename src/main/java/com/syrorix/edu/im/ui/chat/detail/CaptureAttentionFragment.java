/*
 * Shows one capture record for a watched person. The static factory stores the record id in the
 * argument bundle under "extra_id". When the view model bound to the layout is ready, the fragment
 * reads that id back and asks the model to load the record. The fragment expects its arguments to
 * have been set with createArguments before it is shown.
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

import unnamed.OnModelReadyListener;
import unnamed.ConstantTable;

public class CaptureAttentionFragment extends ImBaseFragment {
    public static Bundle createArguments(String recordId) {
        Bundle arguments = new Bundle();
        arguments.putString("extra_id", recordId);
        return arguments;
    }

    @Override
    public View onCreateContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewDataBinding binding = bindViewModel(inflater, R.layout.fragment_capture_attention, container, ConstantTable.captureAttentionViewModel, CaptureAttentionViewModel.class, new OnModelReadyListener<CaptureAttentionViewModel>() {
            @Override
            public void onModelReady(CaptureAttentionViewModel model) {
                // The id is read in the model-ready callback, so the load starts only once the
                // binding and model exist. The model keeps the id so reload can repeat the
                // request.
                model.loadRecord(getArguments().getString("extra_id"));
            }
        });
        return binding.getRoot();
    }
}
