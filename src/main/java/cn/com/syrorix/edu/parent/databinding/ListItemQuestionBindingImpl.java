/*
 * Binds one question row: the title, content and hint views show the matching getters of a
 * QuestionItem. The item is not observed, so the views change only when setQuestionItem is called
 * or the binding is invalidated. Each such call sets a dirty bit, and executeBindings clears the
 * bits and rewrites all three texts.
 */
package cn.com.syrorix.edu.parent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.parent.BR;

public class ListItemQuestionBindingImpl extends ListItemQuestionBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // state: bit 0 question item, bit 1 full rebind
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ListItemQuestionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects 4 views: root 0, hint 1, title 2 and content 3. Indices 1 to 3 are passed to
        // the base constructor in its order: content, hint, title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ListItemQuestionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, so the item is never registered for property notices.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentView.setTag(null);
        this.hintView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Starting from the full-rebind bit makes the first pass write all three texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // The item is accepted under the questionItemPresenter variable id; any other id returns
        // false.
        if (BR.questionItemPresenter == variableId) {
            setQuestionItem((unnamed.QuestionItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setQuestionItem(@Nullable unnamed.QuestionItem QuestionItem) {
        // No updateRegistration here, so changes made inside the item only show after this setter
        // is called again.
        this.mQuestionItem = QuestionItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.questionItemPresenter);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so there is no field notice to handle.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the bits in one locked step, so a change arriving during the pass
            // gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String questionItemHint = null;
        java.lang.String questionItemContent = null;
        unnamed.QuestionItem questionItem = this.mQuestionItem;
        java.lang.String questionItemTitle = null;

        // With a null item all three strings stay null, so the texts are emptied.
        if ((dirtyFlags & 0x3L) != 0 && questionItem != null) {
            // read questionItem.hint
            questionItemHint = questionItem.getHint();
            // read questionItem.content
            questionItemContent = questionItem.getContent();
            // read questionItem.title
            questionItemTitle = questionItem.getTitle();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentView, questionItemContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintView, questionItemHint);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, questionItemTitle);
        }
    }
}
