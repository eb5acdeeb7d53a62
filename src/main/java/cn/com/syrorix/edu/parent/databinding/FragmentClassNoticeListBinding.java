/*
 * Base binding for the class notice list screen; it holds only the bindable list view model, which
 * the implementing class sets and forwards to an included layout.
 */
package cn.com.syrorix.edu.parent.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.parent.ui.notice.viewmodel.ClassNoticeListViewModel;

public abstract class FragmentClassNoticeListBinding extends ViewDataBinding {
    @Bindable
    public ClassNoticeListViewModel mViewModel;

    public FragmentClassNoticeListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
