/*
 * Describes one kind of chat list row: its layout, its binding variable id and its view model
 * class. Subclasses pick their messages through isForMessage, and createViewHolder builds a
 * ChatBindingViewHolder from those three values.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.im.ui.chat.adapter.ChatBindingViewHolder;
import com.syrorix.edu.im.ui.chat.adapter.viewmodel.BaseChatItemViewModel;
import com.syrorix.im.entity.LTMessage;

public abstract class ChatItemType {

    public final int layoutRes;



    public final int variableId;



    public final Class<? extends BaseChatItemViewModel> viewModelClass;



    public ChatItemType(int layoutRes, int variableId, Class<? extends BaseChatItemViewModel> viewModelClass) {

        this.layoutRes = layoutRes;

        this.variableId = variableId;

        this.viewModelClass = viewModelClass;

    }



    public abstract boolean isForMessage(LTMessage message);



    public ChatBindingViewHolder createViewHolder(ViewGroup parent) {

        // The parent supplies the context and layout params, while false leaves the inflated view
        // unattached to the parent.
        ViewDataBinding dataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutRes, parent, false);

        return new ChatBindingViewHolder(dataBinding, variableId, viewModelClass);

    }

}
