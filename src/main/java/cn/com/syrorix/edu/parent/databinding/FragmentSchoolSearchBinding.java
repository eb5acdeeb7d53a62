/*
 * Base binding for the school search screen: it holds the search EditText and a bindable view
 * model, and leaves the binding logic to the subclass that fills in both.
 */
package cn.com.syrorix.edu.parent.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.parent.ui.school.viewmodel.SchoolSearchViewModel;

public abstract class FragmentSchoolSearchBinding extends ViewDataBinding {
    @Bindable
    public SchoolSearchViewModel mViewModel;

    @NonNull
    public final EditText searchInput;

    /**
     * The subclass passes 1 for the int and the EditText it found at slot 2 of its view array.
     */
    public FragmentSchoolSearchBinding(Object obj, View view, int i, EditText editText) {
        super(obj, view, i);
        this.searchInput = editText;
    }
}
