/*
 * Holds one inflated row binding. On each bind it replaces the binding's view model with a new
 * instance of the row type's class, built for the message.
 */
package com.syrorix.edu.im.ui.chat.adapter;

import android.app.Activity;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.edu.im.ui.chat.adapter.viewmodel.BaseChatItemViewModel;
import com.syrorix.im.entity.LTMessage;

/**
 * A row of the chat list: the inflated binding of its ChatItemType, to which each message shown in
 * it is bound as a new view model of the type's class, under the type's variable.
 */
public class ChatBindingViewHolder extends RecyclerView.ViewHolder {
    public final ViewDataBinding binding;
    public final int variableId;
    public final Class<? extends BaseChatItemViewModel> viewModelClass;
    public BaseChatItemViewModel viewModel;

    public ChatBindingViewHolder(ViewDataBinding binding, int variableId, Class<? extends BaseChatItemViewModel> viewModelClass) {
        super(binding.getRoot());
        this.binding = binding;
        this.variableId = variableId;
        this.viewModelClass = viewModelClass;
    }

    /** Shows the message in the row (the view model it showed before is cleared); its clicks open screens from activity. */
    public void bind(LTMessage message, MutableLiveData<ChatSetAdapter.SelectionAction> selectionActionLiveData, Activity activity) {
        // The previous view model is cleared first so it can drop what it registered, such as
        // AttachmentChatItemViewModel's transfer listener.
        if (viewModel != null) {
            viewModel.onCleared();
        }
        try {
            // The class needs a public constructor taking (LTMessage, MutableLiveData); without
            // one the bind fails with an IllegalStateException.
            viewModel = viewModelClass.getConstructor(LTMessage.class, MutableLiveData.class).newInstance(message, selectionActionLiveData);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        viewModel.attachActivity(activity);
        binding.setVariable(variableId, viewModel);
        // Applies the binding now, so a recycled row never shows the previous message while it is
        // laid out.
        binding.executePendingBindings();
    }
}
