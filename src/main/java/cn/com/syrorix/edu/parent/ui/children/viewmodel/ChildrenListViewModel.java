/*
 * Loads the bound students from the repository and maps each emitted list into fresh
 * ChildItemViewModels, shown with list_item_child together with the load state. editMode is set by
 * the fragment's menu; setting it invalidates the menu, and updateAddMode then copies it into
 * every item. selectedItem is handed to every item and is read when a photo result arrives, then
 * cleared by the fragment.
 */
package cn.com.syrorix.edu.parent.ui.children.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import cn.com.syrorix.edu.parent.R;
import cn.com.syrorix.edu.parent.ui.children.BindChildActivity;
import cn.com.syrorix.edu.repository2.entity.StudentProfile;

import com.syrorix.databindingtools.LiveListViewModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.App;
import unnamed.LiveResource;
import unnamed.StudentProfileSpec;

public class ChildrenListViewModel extends LiveListViewModel {
    /**
     * This one list instance is reused. Each emission clears and refills it, so items built for an
     * earlier emission are dropped.
     */
    public List<ChildItemViewModel> items = new ArrayList<>();
    public MutableLiveData<ChildItemViewModel> selectedItem = new MutableLiveData<>();
    public boolean editMode;

    public ChildrenListViewModel(@NonNull Application application) {
        super(application);

        LiveResource<List<StudentProfile>> result = App.INSTANCE.getRepository(StudentProfileSpec.class).loadStudents(null, null);
        LiveData<List<ChildItemViewModel>> items = Transformations.map(result.data, input -> {
            this.items.clear();
            if (input != null) {
                for (StudentProfile profile : input) {
                    // New items take the current editMode, so a reload during edit mode keeps rows
                    // in add mode.
                    ChildrenListViewModel.this.items.add(new ChildItemViewModel(application, profile, editMode, selectedItem));
                }
            }
            return ChildrenListViewModel.this.items;
        });
        // Passing result.state lets the list reflect the load state alongside the mapped items.
        bindItems(34, R.layout.list_item_child, items, result.state);
        setEmptyText(application.getString(R.string.student_empty_list));
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // invalidateOptionsMenu makes the fragment rebuild its menu, which picks the edit or
        // normal menu from editMode.
        Activity activity = (FragmentActivity) getContext();
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }
    }

    public void notifyPhotoChanged(String photoUrl) {
        // Does nothing when no item is selected.
        ChildItemViewModel itemViewModel = selectedItem.getValue();
        if (itemViewModel != null) {
            itemViewModel.onPhotoChanged(photoUrl);
        }
    }

    public void updateAddMode() {
        for (ChildItemViewModel itemViewModel : items) {
            itemViewModel.setAddMode(editMode);
        }
    }

    public void openBindChild() {
        Activity activity = (FragmentActivity) getContext();
        if (activity != null) {
            // Started without a step extra, so BindChildActivity opens at step 0. It is not
            // started for a result, so code 300 never returns here.
            activity.startActivity(new Intent(activity, BindChildActivity.class));
        }
    }

    public void clearSelection() {
        selectedItem.setValue(null);
    }
}
