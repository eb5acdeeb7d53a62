/*
 * Binds a screen to an AboutViewModel: one version text and three clickable text views. The only
 * property tracked is BR._all, so a new model, an _all notification or a full invalidation always
 * refreshes all four views together. executeBindings creates each of the three listener stubs
 * lazily once, points it at the current model and attaches it. Each stub forwards its click to one
 * model method. When no model is set, the text and all three listeners are set to null.
 */
package cn.com.syrorix.edu.parent.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.com.syrorix.edu.parent.BR;
import cn.com.syrorix.edu.parent.R;
import cn.com.syrorix.edu.parent.ui.setting.viewmodel.AboutViewModel;

public class FragmentAboutBindingImpl extends FragmentAboutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // This layout has no included layouts.
        sIncludes = null;
        // Indices 5 to 8 belong to views with ids but no binding expressions; they are still
        // handed to the superclass constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageViewAbout, 5);
        sViewsWithIds.put(R.id.textView20, 6);
        sViewsWithIds.put(R.id.tv_about, 7);
        sViewsWithIds.put(R.id.iv_app_qrcode, 8);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    // listeners
    @Nullable
    public ShareClickListener versionListener;
    @Nullable
    public FeedbackClickListener feedbackListener;
    @Nullable
    public VersionClickListener shareListener;

    public FragmentAboutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public FragmentAboutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: field 0, the view model.
        super(bindingComponent, root, 1
            , (ImageView) bindings[5]
            , (ImageView) bindings[8]
            , (TextView) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[7]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.slogan.setTag(null);
        this.textView.setTag(null);
        this.textView4.setTag(null);
        this.textView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means a full rebind; both bits fall inside the 0x3 mask that
                // executeBindings checks.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The view model is registered under the variable id BR.presenter; any other id returns
        // false.
        if (BR.presenter == variableId) {
            setViewModel((AboutViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable AboutViewModel viewModel) {
        // The property listener on local field 0 moves to the new model, so its _all notifications
        // reach onChangeViewModel.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((AboutViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModel(AboutViewModel ViewModel, int fieldId) {
        // Only _all is handled; a notification for a specific property returns false and causes no
        // rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under the lock, so changes made during this pass
            // trigger a later pass.
            mDirtyFlags = 0;
        }
        ShareClickListener viewModelOnUserAgreementClick = null;
        FeedbackClickListener viewModelOnContactClick = null;
        VersionClickListener viewModelOnPrivacyAgreementClick = null;
        AboutViewModel viewModel = this.viewModel;
        String viewModelGetVersionTextGetRootContext = null;

        // The stubs are reused across passes and repointed at the current model each time. If the
        // model is null, this block is skipped, all four locals stay null, and the views lose
        // their text and click listeners.
        if (((dirtyFlags & 0x3L) != 0) && (viewModel != null)) {
            // read viewModel::onUserAgreementClick
            viewModelOnUserAgreementClick = (((versionListener == null) ? (versionListener = new ShareClickListener()) : versionListener).setViewModel(viewModel));
            // read viewModel::onContactClick
            viewModelOnContactClick = (((feedbackListener == null) ? (feedbackListener = new FeedbackClickListener()) : feedbackListener).setViewModel(viewModel));
            // read viewModel.getVersionText(getRoot().getContext())
            viewModelGetVersionTextGetRootContext = viewModel.getAppVersionText(getRoot().getContext());
            // read viewModel::onPrivacyAgreementClick
            viewModelOnPrivacyAgreementClick = (((shareListener == null) ? (shareListener = new VersionClickListener()) : shareListener).setViewModel(viewModel));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.slogan, viewModelGetVersionTextGetRootContext);
            this.textView.setOnClickListener(viewModelOnContactClick);
            this.textView4.setOnClickListener(viewModelOnUserAgreementClick);
            this.textView5.setOnClickListener(viewModelOnPrivacyAgreementClick);
        }
    }
    // Listener Stub Implementations
    public static class FeedbackClickListener implements View.OnClickListener{
        public AboutViewModel value;
        /**
         * setViewModel returns null for a null model, so nothing gets attached. Because
         * executeBindings calls it only with a non-null model, an attached stub always holds a
         * model.
         */
        public FeedbackClickListener setViewModel(AboutViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // The view that was clicked is passed on to onContactClick.
            value.onContactClick(arg0);
        }
    }
    public static class ShareClickListener implements View.OnClickListener{
        public AboutViewModel value;
        /**
         * Like the other stubs, this returns itself only when given a non-null model.
         */
        public ShareClickListener setViewModel(AboutViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            value.onUserAgreementClick(arg0);
        }
    }
    public static class VersionClickListener implements View.OnClickListener{
        public AboutViewModel value;
        /**
         * This works the same way, forwarding to onPrivacyAgreementClick.
         */
        public VersionClickListener setViewModel(AboutViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            value.onPrivacyAgreementClick(arg0);
        }
    }
    // dirty flag
    public long mDirtyFlags = -0x1L;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): all bindings
    flag mapping end*/
}
