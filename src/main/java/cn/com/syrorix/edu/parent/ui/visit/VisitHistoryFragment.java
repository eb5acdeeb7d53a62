/*
 * Shows the list of the user's visits, bound to a VisitHistoryViewModel with no extra setup. A
 * RESULT_OK coming back to this fragment makes the view model reload from the first page, and
 * leaving the screen clears the visit update count.
 */
package cn.com.syrorix.edu.parent.ui.visit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import cn.com.syrorix.edu.parent.R;
import cn.com.syrorix.edu.parent.ui.visit.viewmodel.VisitHistoryViewModel;
import cn.com.syrorix.edu.repository2.NotifyType;

import unnamed.CountRepository;
import unnamed.FragmentBinder;

public class VisitHistoryFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return FragmentBinder.bind(this, inflater,R.layout.fragment_visit_history, container, 294,
                VisitHistoryViewModel.class, null).getRoot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A visit cancelled in the detail (RESULT_OK) shows its new state.
        if (resultCode == Activity.RESULT_OK) {
            ViewModelProviders.of(this).get(VisitHistoryViewModel.class).onRefresh();
        }
    }

    @Override
    public void onPause() {
        // Runs on every pause, so the visit update count is reset once the list has been on
        // screen.
        CountRepository.INSTANCE.clearCount(NotifyType.TYPE_VISIT_UPDATE);
        super.onPause();
    }
}
