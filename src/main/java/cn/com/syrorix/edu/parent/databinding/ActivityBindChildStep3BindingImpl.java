/*
 * Binds a BindChildViewModel to a screen with a hint view, a name input, a next button, a close
 * image and an included list layout. Property notifications from the view model arrive through
 * onFieldChange, which ORs a bit into mDirtyFlags. executeBindings later takes and clears those
 * bits under the lock, reads only the values whose masks match, and writes them to the views.
 * Typing in inputEdit flows back into setChildName through an inverse listener, and clicks reach
 * the view model through _internalCallbackOnClick or ViewModelClickListener. The included binding
 * is invalidated, given the lifecycle owner and the view model, and executed along with this one.
 */
package cn.com.syrorix.edu.parent.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.com.syrorix.edu.parent.BR;
import cn.com.syrorix.edu.parent.R;
import cn.com.syrorix.edu.parent.ui.children.viewmodel.BindChildViewModel;

import com.syrorix.databindingtools.databinding.LayoutListLiveBindingBinding;

import unnamed.ClickCallback2;

public class ActivityBindChildStep3BindingImpl extends ActivityBindChildStep3Binding implements ClickCallback2.ClickHandler {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        // Slot 1 of the mapped views, the verifyCodeInputView layout, contains
        // layout_list_live_binding, whose binding is stored at slot 7 of the 12-entry array.
        sIncludes.setIncludes(1, new String[] {"layout_list_live_binding"}, new int[] {7}, new int[] {R.layout.layout_list_live_binding});
        // Views with ids but no expressions, placed at slots 8 to 11 so the array constructor can
        // pass them to the base class.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_title, 8);
        sViewsWithIds.put(R.id.textView10, 9);
        sViewsWithIds.put(R.id.tv_login_tip, 10);
        sViewsWithIds.put(R.id.view_line, 11);
    }
    // listeners
    public ViewModelClickListener mViewModelOnNextButtonClickedAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    public androidx.databinding.InverseBindingListener textInputEditandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Called by the text watcher attached in executeBindings; the current text of inputEdit
        // becomes the view model's childName, and the edit is dropped while no view model is set.
        @Override
        public void onChange() {
            // Inverse of viewModel.childName
            //         is viewModel.setChildName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputEdit);
            // localize variables for thread safety
            // viewModel
            cn.com.syrorix.edu.parent.ui.children.viewmodel.BindChildViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModel.setChildName(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * One bit per reason to rebind: 0x1 view model swap or all properties, 0x2 canSendPhoneCode,
     * 0x4 phoneCodeLabel, 0x8 btnEnable, 0x10 full rebind. It starts at -1L, every bit set, until
     * the constructor's invalidateAll replaces it with 0x10.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final LinearLayout verifyCodeInputView;
    @Nullable
    public final LayoutListLiveBindingBinding layoutListLive;
    @NonNull
    public final ImageView imageView;
    /**
     * Created in the constructor with source ids 1 and 2; both route into
     * _internalCallbackOnClick, which tells them apart by that id.
     */
    @Nullable
    public final View.OnClickListener mCallback1;
    @Nullable
    public final View.OnClickListener mCallback2;

    /**
     * Maps the inflated root into a 12-slot array, with slots 0 to 7 for bound views and the
     * include and slots 8 to 11 from sViewsWithIds, then hands it to the array constructor.
     */
    public ActivityBindChildStep3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public ActivityBindChildStep3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed, the view model at index 0; the remaining slots that the
        // base class does not take are assigned below.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[11]
            );
        // The tags marked these views for mapBindings; they are cleared once each view is held in
        // a field.
        this.hintView.setTag(null);
        this.nextButton.setTag(null);
        this.labelView.setTag(null);
        this.inputEdit.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.verifyCodeInputView = (android.widget.LinearLayout) bindings[1];
        this.verifyCodeInputView.setTag(null);
        this.layoutListLive = (LayoutListLiveBindingBinding) bindings[7];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.layoutListLive);
        this.imageView = (android.widget.ImageView) bindings[2];
        this.imageView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickCallback2(this, 1);
        mCallback2 = new ClickCallback2(this, 2);
        // Schedules the first full bind only after the fields and callbacks it attaches have been
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x10 is part of every mask in executeBindings, so the
                // next pass reads every value and sets every view. The included binding is
                // invalidated too, since executeBindings runs it through executeBindingsOn.
                mDirtyFlags = 0x10L;
        }
        layoutListLive.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding has any dirty bit or the included binding reports work of its
        // own.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutListLive.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.bindChildVM is accepted; any other id changes nothing and returns false. A value
        // that is not a BindChildViewModel fails the cast with ClassCastException.
        boolean variableSet = true;
        if (BR.bindChildVM == variableId) {
            setViewModel((cn.com.syrorix.edu.parent.ui.children.viewmodel.BindChildViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.com.syrorix.edu.parent.ui.children.viewmodel.BindChildViewModel ViewModel) {
        // Moves the change subscription to the new view model under local field 0, so its property
        // notifications reach onFieldChange. Bit 0x1 then makes the next pass reread every value,
        // because every read mask includes 0x1.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bindChildVM);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable  androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included layout's observations follow the same lifecycle.
        layoutListLive.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the view model; a true result tells the base class to schedule a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((cn.com.syrorix.edu.parent.ui.children.viewmodel.BindChildViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModel(cn.com.syrorix.edu.parent.ui.children.viewmodel.BindChildViewModel ViewModel, int fieldId) {
        // Maps each property id to its dirty bit; an unlisted property returns false and schedules
        // nothing. BR._all means any property may have changed, so it shares bit 0x1 with a view
        // model swap.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.canSendPhoneCode) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.phoneCodeLabel) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.btnEnable) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so notifications that arrive while the views are
        // updated set fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isCountdownDone = false;
        boolean enabled = false;
        cn.com.syrorix.edu.parent.ui.children.viewmodel.BindChildViewModel viewModel = mViewModel;
        java.lang.String codeText = null;
        java.lang.String phone = null;
        int hintViewAndroidColorBlackHintViewAndroidColorGray = 0;
        ViewModelClickListener nextButtonViewModelOnNextClickAndroidViewViewOnClickListener = null;
        java.lang.String viewModelChildName = null;

        // 0x1f spans bits 0x1 to 0x10. Example: a btnEnable notification sets 0x8; only the 0x19
        // mask matches, so only isEnabled is read and only nextButton.setEnabled runs below.
        if ((dirtyFlags & 0x1fL) != 0) {

                // With no view model isCountdownDone stays false, so hintView ends up disabled and
                // coloured with colorGray.
                if ((dirtyFlags & 0x13L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.isCountdownDone
                            isCountdownDone = viewModel.isCountdownDone();
                        }
                    if((dirtyFlags & 0x13L) != 0) {
                        if(isCountdownDone) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }

                    // text color depends on whether the countdown is done
                    hintViewAndroidColorBlackHintViewAndroidColorGray = isCountdownDone ? getColorFromResource(hintView, R.color.colorPrimaryDark) : getColorFromResource(hintView, R.color.colorGray);
                }
                if ((dirtyFlags & 0x11L) != 0) {

                        // The next button listener is built only when a view model exists;
                        // otherwise it stays null and the button's click listener is cleared
                        // below.
                        if (viewModel != null) {
                            // read viewModel.childName
                            viewModelChildName = viewModel.getChildName();
                            // reuse the click listener holder, bound to the current view model
                            ViewModelClickListener listenerValue = mViewModelOnNextButtonClickedAndroidViewViewOnClickListener;
                            // A single holder is kept across passes and pointed at the current
                            // view model, instead of allocating a listener on each pass.
                            if (listenerValue == null) {
                                listenerValue = new ViewModelClickListener();
                                mViewModelOnNextButtonClickedAndroidViewViewOnClickListener = listenerValue;
                            }
                            nextButtonViewModelOnNextClickAndroidViewViewOnClickListener = listenerValue.withViewModel(viewModel);
                            // read viewModel.phone
                            phone = viewModel.getPhone();
                        }
                }
                if ((dirtyFlags & 0x19L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.enabled
                            enabled = viewModel.isEnabled();
                        }
                }
                if ((dirtyFlags & 0x15L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.codeText
                            codeText = viewModel.getCodeText();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x13L) != 0) {
            this.hintView.setEnabled(isCountdownDone);
            this.hintView.setTextColor(hintViewAndroidColorBlackHintViewAndroidColorGray);
        }
        // Only a full rebind attaches the click callbacks and the text watcher; they read
        // mViewModel when they fire, so a later view model swap needs no reattachment.
        if ((dirtyFlags & 0x10L) != 0) {
            this.hintView.setOnClickListener(mCallback2);
            TextViewBindingAdapter.setTextWatcher(this.inputEdit, null, null, null, textInputEditandroidTextAttrChanged);
            this.imageView.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            TextViewBindingAdapter.setText(this.hintView, codeText);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.nextButton.setEnabled(enabled);
        }
        // Runs on a view model swap, BR._all or a full rebind: the name and phone text, the next
        // button listener and the included layout's view model are replaced together.
        if ((dirtyFlags & 0x11L) != 0) {
            this.nextButton.setOnClickListener(nextButtonViewModelOnNextClickAndroidViewViewOnClickListener);
            TextViewBindingAdapter.setText(this.labelView, phone);
            TextViewBindingAdapter.setText(this.inputEdit, viewModelChildName);
            this.layoutListLive.setViewModel(viewModel);
        }
        // Runs the included binding's pending work now, after it has received the view model
        // above.
        executeBindingsOn(layoutListLive);
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        BindChildViewModel viewModel = mViewModel;

        // Source 2 is mCallback2 on hintView and source 1 is mCallback1 on imageView; a click
        // while no view model is set does nothing.
        switch(sourceId) {
            case 2: {
                if (viewModel != null) {
                    viewModel.requestVerifyCode();
                }
                break;
            }
            case 1: {
                if (viewModel != null) {
                    viewModel.close();
                }
                break;
            }
        }
    }

    /**
     * Listener for the next button that forwards the clicked view to the view model's onNextClick.
     */
    public static class ViewModelClickListener implements View.OnClickListener {
        public BindChildViewModel viewModel;

        /**
         * Returns null for a null view model, so the caller can use the result directly as the
         * button's listener.
         */
        public ViewModelClickListener withViewModel(BindChildViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.viewModel.onNextClick(view);
        }
    }
}
