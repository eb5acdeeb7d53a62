/*
 * Shows the list of bound children, with an options menu that switches between normal and edit
 * mode. The view model is not created here: FragmentBinder supplies it through a callback that
 * stores it in viewModel, so the menu handlers check for null. Choosing edit or cancel sets the
 * mode, which invalidates the menu so it is re-inflated for the new mode. It then pushes the mode
 * into every item. A result for request 111 delivers a changed photo URL to the selected item.
 */
package cn.com.syrorix.edu.parent.ui.children;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.transition.TransitionManager;

import cn.com.syrorix.edu.parent.R;
import cn.com.syrorix.edu.parent.ui.BaseFragment;
import cn.com.syrorix.edu.parent.ui.children.viewmodel.ChildrenListViewModel;

import unnamed.FragmentBinder;

/**
 * 孩子列表界面的Fragment
 */
public class ChildrenListFragment extends BaseFragment {

    public ChildrenListViewModel viewModel;

    public FrameLayout rootLayout;

    @Override
    public View onCreateContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are never called for
        // this fragment.
        setHasOptionsMenu(true);
        rootLayout = (FrameLayout) inflater.inflate(R.layout.fragment_children_list, container, false);
        // The lambda is the only place viewModel is assigned, so it stays null until the binder
        // calls back.
        FragmentBinder.bind(this, rootLayout, 38,
                ChildrenListViewModel.class, viewModel -> ChildrenListFragment.this.viewModel = viewModel);
        return rootLayout;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 111, the selection is cleared whether or not the result was OK. The photo is
        // forwarded only on RESULT_OK.
        if (requestCode == 111) {
            if (resultCode == Activity.RESULT_OK) {
                String photoUrl = data.getStringExtra("PHOTO");
                viewModel.notifyPhotoChanged(photoUrl);
            }
            viewModel.clearSelection();
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        if (viewModel != null) {
            // editMode decides which menu is shown: edit mode shows menu_children_edit, otherwise
            // menu_children.
            inflater.inflate(viewModel.isEditMode() ? R.menu.menu_children_edit : R.menu.menu_children, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (viewModel != null) {
            // Started before the mode changes so the resulting layout changes inside rootLayout
            // are animated.
            TransitionManager.beginDelayedTransition(rootLayout);
            if (id == R.id.edit) {
                viewModel.setEditMode(true);
            } else if (id == R.id.cancel) {
                viewModel.setEditMode(false);
            }
            // Runs for every item id, not just edit and cancel, so the items are always re-synced
            // to the current editMode.
            viewModel.updateAddMode();
        }
        return super.onOptionsItemSelected(item);
    }

}
