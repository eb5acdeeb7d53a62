/*
 * Shows one visit and, for a pending or approved visit, offers a cancel action in the toolbar.
 * onCreateView turns on the options menu and binds the layout to a VisitDetailViewModel. The view
 * model loads the visit from the serialized Visit that createArguments stores or, without one,
 * from an id in the arguments. onCreateOptionsMenu reads viewModel.visit, so the menu stays empty
 * until a visit is bound, and the view model rebuilds the menu after a fetched visit arrives.
 * Confirming the cancel sends an update request with status "C" through a FragmentApiTask.
 */
package cn.com.syrorix.edu.parent.ui.visit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import cn.com.syrorix.edu.parent.R;
import cn.com.syrorix.edu.parent.databinding.FragmentVisitDetailBinding;
import cn.com.syrorix.edu.parent.ui.visit.viewmodel.VisitDetailViewModel;

import unnamed.App;
import unnamed.DialogHelper;
import unnamed.FragmentApiTask;
import unnamed.FragmentBinder;
import unnamed.Visit;
import unnamed.VisitRequest;

public class VisitDetailFragment extends Fragment {

    public VisitDetailViewModel viewModel;

    public static Bundle createArguments(Visit visit) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_data", visit);
        return bundle;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Null while a visit is still being fetched by id; invalidateOptionsMenu after binding
        // brings the menu back here.
        Visit visit = viewModel.visit;
        if(visit == null) {
            return;
        }
        Visit.State state = visit.getState();
        // Only these two states get the cancel item; any other state leaves the menu empty.
        if(Visit.State.pending == state || Visit.State.approve == state) {
            inflater.inflate(R.menu.visit_apply_detail, menu);
            MenuItem item = menu.findItem(R.id.menu_cancel);
            // The item shows a TextView action view, so it is styled here as a padded button
            // carrying the item's title.
            TextView actionView = (TextView) item.getActionView();
            int v = getResources().getDimensionPixelOffset(R.dimen.paddingSmall);
            int w = getResources().getDimensionPixelOffset(R.dimen.paddingLarge);
            actionView.setPadding(w, v, w, v);
            actionView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
            actionView.setText(item.getTitle());
            actionView.setBackgroundResource(R.drawable.bg_visit_cancel);
            actionView.setOnClickListener(v1 -> {
                DialogHelper.showConfirm(getContext(), getString(R.string.confirm_cancel_visit), getString(R.string.label_cancel_visiting_message),
                        getString(R.string.confirm),
                        (dialog, which) -> {
                            // Only the id and the new status are set on the request.
                            VisitRequest request = new VisitRequest();
                            request.id = viewModel.visit.id;
                            request.status = "C";
                            new FragmentApiTask(this, getActivity()).executeByCall(App.INSTANCE.getApi().updateVisitorLog(request));
                        });
            });
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must be called for this fragment to receive onCreateOptionsMenu.
        setHasOptionsMenu(true);
        FragmentVisitDetailBinding binding = (FragmentVisitDetailBinding) FragmentBinder.bind(this, inflater,
                R.layout.fragment_visit_detail, container, 293, VisitDetailViewModel.class, viewModel -> {
                    Bundle arguments = getArguments();
                    this.viewModel = viewModel;
                    if (arguments != null) {
                        viewModel.loadFromArguments(arguments);
                    }
                });

        return binding.getRoot();
    }
}
