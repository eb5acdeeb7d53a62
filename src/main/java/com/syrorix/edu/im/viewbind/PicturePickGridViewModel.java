/*
 * Backs a three-column picture-picking grid whose last cell may be an add cell, with a cap of
 * maxCount pictures (3 unless changed). Each grid item calls back into this model for three
 * things: how many more pictures may be picked, deleting a picture and opening a preview. The same
 * items list is edited in place and then pushed through itemsData so the bound grid redraws.
 */
package com.syrorix.edu.im.viewbind;

import android.app.Application;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.databindingtools.LiveListViewModel;
import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.display.DisplayPagerViewActivity;
import com.syrorix.edu.im.ui.viewmodel.PictureGridItemViewModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImBindingVars;

public class PicturePickGridViewModel extends LiveListViewModel implements PictureGridItemViewModel.OnPictureActionListener, PictureGridItemViewModel.RemainingCountProvider {
    public int maxCount;
    /**
     * This is the only working copy of the cells. itemsData is handed this same instance, so edits
     * show only after setValue is called again.
     */
    public List<PictureGridItemViewModel> items = new ArrayList<>();
    public MutableLiveData<List<PictureGridItemViewModel>> itemsData = new MutableLiveData<>();

    public PicturePickGridViewModel(@NonNull Application application) {
        super(application);
        setMaxCount(3);
        bindItems(ImBindingVars.model, R.layout.grid_item_picture, itemsData, null);
        setLayoutType(LiveListViewModel.LayoutType.CUSTOM, null);
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(getApplication(), 3);
    }

    @Override
    public int getRemainingCount() {
        // An add cell at the end takes a slot but holds no picture, so it is counted back in. With
        // maxCount 3, [pic, add] gives 3-2+1 = 2, [pic, pic, pic] gives 0, and [pic, pic, pic,
        // add] gives 1.
        int size = items.size();
        boolean hasAddBtn = false;
        if (size > 0) {
            hasAddBtn = items.get(size - 1).isAddItem();
        }
        if (maxCount <= size) {
            return hasAddBtn ? 1 : 0;
        } else {
            return hasAddBtn ? maxCount - size + 1 : maxCount - size;
        }
    }

    @Override
    public void onPictureDelete(PictureGridItemViewModel model) {
        // Removal goes by the list's equals check on the model.
        items.remove(model);
        //末尾不是添加项时补上添加项
        int size = items.size();
        // If the list became empty, nothing is appended.
        if (size > 0) {
            PictureGridItemViewModel pictureGridItemViewModel = items.get(size - 1);
            if (!pictureGridItemViewModel.isAddItem()) {
                items.add(new PictureGridItemViewModel(this));
            }
        }
        // Republishing the same list notifies observers. setValue must run on the main thread.
        itemsData.setValue(items);
    }

    @Override
    public void onPictureClick(PictureGridItemViewModel clickedModel) {
        //预览图片
        List<Uri> uris = new ArrayList<>();
        int size = items.size();
        int clickedIndex = 0;
        // clickedIndex is the position in items, which matches the position in uris while no add
        // cell comes before the clicked one. If clickedModel is not found it stays 0.
        for (int i = 0; i < size; i++) {
            PictureGridItemViewModel pictureGridItemViewModel = items.get(i);
            if (pictureGridItemViewModel == clickedModel) {
                clickedIndex = i;
            }
            if (!pictureGridItemViewModel.isAddItem()) {
                uris.add(pictureGridItemViewModel.getUri());
            }
        }
        Uri[] array = new Uri[uris.size()];
        uris.toArray(array);
        DisplayPagerViewActivity.start(getActivity(), array, clickedIndex, null);
    }
}
