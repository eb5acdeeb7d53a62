/*
 * One page of the receipt pager: a generic live list bound to the items LiveData, which the parent
 * fragment fills with ReceiptUserItemViewModel rows. Each row uses the receipt user layout, an
 * empty list shows the empty-person text, and no footer is shown.
 */
package com.syrorix.edu.im.ui.chat.receipt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.syrorix.databindingtools.LiveListViewModel;
import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.ImBaseFragment;

import java.util.List;

import unnamed.ConstantTable;

public class ReceiptUserListFragment extends ImBaseFragment {
    /**
     * Created with the fragment, so the parent can set values before this page's view exists; the
     * list reads it once bound.
     */
    public final MutableLiveData<List<ReceiptUserItemViewModel>> items = new MutableLiveData<>();

    @Override
    public View onCreateContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewDataBinding vdb = bindViewModel(inflater, R.layout.layout_list_live_binding_max_height, container, ConstantTable.viewModel, LiveListViewModel.class, model -> {
            model.bindItems(ConstantTable.receiptUserItemViewModel, R.layout.list_item_chat_receipt_user, items, null);
            model.setEmptyText(getString(R.string.im_empty_person));
            model.setFooterMode(LiveListViewModel.FooterMode.WITHOUT_FOOTER);
        });
        return vdb.getRoot();
    }
}
