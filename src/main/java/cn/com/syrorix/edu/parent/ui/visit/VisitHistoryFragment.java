package cn.com.syrorix.edu.parent.ui.visit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.com.syrorix.edu.parent.R;
import cn.com.syrorix.edu.parent.ui.visit.viewmodel.VisitHistoryViewModel;
import cn.com.syrorix.edu.repository2.NotifyType;

import unnamed.CountRepository;
import unnamed.FragmentBinder;

/**
 * List of the user's visit records, with a way to open the apply page.
 */
public class VisitHistoryFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return FragmentBinder.bind(this, inflater,R.layout.fragment_visit_history, container, 294,
                VisitHistoryViewModel.class, null).getRoot();
    }

    @Override
    public void onPause() {
        // Leaving the list resets the visit-update count kept in CountRepository.
        CountRepository.INSTANCE.clearCount(NotifyType.TYPE_VISIT_UPDATE);
        super.onPause();
    }
}
