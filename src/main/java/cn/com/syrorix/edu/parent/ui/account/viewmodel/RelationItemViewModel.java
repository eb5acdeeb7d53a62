/*
 * One tile in the relation grid: a relation name, an icon resource that also serves as relationId,
 * an optional sex and a selected flag. Every tile holds the same MutableLiveData list, which lets
 * setSelected clear the other tiles and lets the add tile insert a new tile into that list. The
 * add tile opens an input dialog: the shared DialogHelper one when a user exists, otherwise a
 * local dialog with a name field and a sex choice.
 */
package cn.com.syrorix.edu.parent.ui.account.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import cn.com.syrorix.edu.parent.BR;
import cn.com.syrorix.edu.parent.R;
import cn.com.syrorix.edu.parent.databinding.LayoutPaddingChoiceBinding;
import cn.com.syrorix.edu.parent.databinding.LayoutPaddingEditBinding;
import cn.com.syrorix.edu.parent.ui.common.EditViewModel;

import com.syrorix.databindingtools.ViewModelObservable;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import unnamed.App;
import unnamed.DialogHelper;
import unnamed.DialogStyler;
import unnamed.IndexedCallback;

public class RelationItemViewModel extends ViewModelObservable {
    /**
     * The icon resource also acts as the identity that setSelected compares to tell tiles apart.
     */
    public final int relationId;
    public final String relationName;
    /**
     * Null means no sex; getSex then returns null, which RegisterViewModel reports as a missing
     * relation.
     */
    public Boolean male;
    public MutableLiveData<List<RelationItemViewModel>> items;
    public boolean selected;
    public final boolean editable;


    public RelationItemViewModel(@NonNull Application application, int relationId, String relationName, MutableLiveData<List<RelationItemViewModel>> items, boolean editable) {
        this(application, relationId, relationName, items, null, editable);
    }

    public RelationItemViewModel(@NonNull Application application, int relationId, String relationName, MutableLiveData<List<RelationItemViewModel>> items, Boolean male, boolean editable) {
        super(application);
        this.relationId = relationId;
        this.relationName = relationName;
        this.items = items;
        this.male = male;
        this.editable = editable;
    }

    public void showAddRelationDialog() {
        // Empty input adds nothing. The new tile takes this tile's male value, or TRUE when that
        // is null, and becomes the only selected tile.
        IndexedCallback<String> callback = (id, text) -> {
            if (!TextUtils.isEmpty(text)) {
                String newName = text;
                RelationItemViewModel newItem = new RelationItemViewModel(getApplication(), R.drawable.ic_relation_other, newName, items, male != null ? male : Boolean.TRUE, true);
                List<RelationItemViewModel> newItems = items.getValue();
                if (newItems != null) {
                    Iterator<RelationItemViewModel> iterator = newItems.iterator();
                    while (iterator.hasNext()) {
                        iterator.next().selected = false;
                    }
                    int size = newItems.size();
                    // Worked example: the initial list has 7 tiles, so the new tile goes in at
                    // index 6 ahead of the add tile, giving 8; with 8 tiles the tile at index 6 is
                    // replaced, so the list stays at 8, two rows of the four-column grid.
                    if (size % 4 == 0) {
                        newItems.set(size - 2, newItem);
                    } else {
                        newItems.add(size - 1, newItem);
                    }
                    newItem.selected = true;
                    // Setting the same list object again republishes it so observers redraw.
                    items.setValue(newItems);
                }
            }
        };

        //添加元素并取消其他元素选择状态，然后选择新元素.
        if (App.INSTANCE.getUser() != null) {
            // The shared dialog asks only for a name, so the new tile inherits this tile's male
            // value.
            DialogHelper.showInputDialog(getActivity(), R.string.title_relation_add, R.string.msg_relation_input_hint, null, callback);
        } else {
            createInputDialog(R.string.title_relation_add, R.string.msg_relation_input_hint, null, callback).show();
        }
    }

    public final AlertDialog createInputDialog(int titleId, int hintId, String text, IndexedCallback<String> callback) {
        Activity activity = (FragmentActivity) getActivity();
        View dialogView = View.inflate(activity, R.layout.dialog_relation_input, null);
        LayoutPaddingEditBinding edit = DataBindingUtil.bind(dialogView.findViewById(R.id.layout_input_edit));
        EditViewModel editViewModel = new EditViewModel(getApplication(), activity.getString(R.string.register_relation_name));
        addChild(editViewModel);
        if (edit != null) {
            edit.setViewModel(editViewModel);
        }
        LayoutPaddingChoiceBinding choice = DataBindingUtil.bind(dialogView.findViewById(R.id.layout_input_select));
        EditViewModel choiceViewModel = new EditViewModel(getApplication(), activity.getString(R.string.register_relation_sex), Arrays.asList(activity.getResources().getStringArray(R.array.sex)));
        // Index 0 is preselected; on OK index 0 sets male to TRUE and any other index to FALSE
        // before the callback builds the tile.
        choiceViewModel.setCheckedIndex(0);
        addChild(choiceViewModel);
        if (choice != null) {
            choice.setViewModel(choiceViewModel);
        }
        AlertDialog dialog = (new AlertDialog.Builder(activity))
                .setTitle(titleId)
                .setView(dialogView)
                .setPositiveButton(R.string.ok, (dialog1, which) -> {
                    String title = editViewModel.getTitle();
                    this.male = choiceViewModel.getCheckedIndex() == 0;
                    callback.accept(0, title);
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
        Window window = dialog.getWindow();
        if (window != null) {
            // Pans the window and shows the keyboard when the dialog opens, so the name field
            // stays visible and ready for typing.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        DialogStyler.setButtonColors(dialog, R.color.colorPrimaryDark, R.color.colorGray);
        return dialog;
    }

    public String getSex() {
        return male != null ? (male ? "男" : "女") : null;
    }

    @Bindable
    public boolean isSelected() {
        return selected;
    }

    /**
     * Selecting clears every other selected tile with a different relationId; deselecting is
     * undone when no other tile is selected, so one stays selected. Before the list has a value
     * only the flag changes.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
        List<RelationItemViewModel> list = this.items.getValue();
        if (list != null) {
            if (selected) {
                //将其他被选择的项取消选择状态。
                for (RelationItemViewModel item : list) {
                    if (item.isSelected() && this.relationId != item.relationId) {
                        item.selected = false;
                        // Each cleared sibling is notified on its own so its view redraws.
                        item.notifyPropertyChanged(BR.selected);
                    }
                }

            } else {
                boolean hasOthers = false;
                //判断是否还有其他项存在
                for (RelationItemViewModel item : list) {
                    if (item.isSelected() && this.relationId != item.relationId) {
                        hasOthers = true;
                        break;
                    }
                }
                //如果没有其他项，则此项不能取消选择。
                if (!hasOthers) {
                    // The forced reselect is notified so the tapped view shows as selected again.
                    this.selected = true;
                    notifyPropertyChanged(BR.selected);
                }
            }
        }
    }
}
