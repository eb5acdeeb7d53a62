/*
 * Maps six questionnaire layouts to their binding classes. getDataBinder builds a binding only
 * when both the layout id and the root view's tag match, and getLayoutId turns such a tag back
 * into its layout id. Any other layout gets null or 0.
 */
package com.syrorix.edu.questionnaire;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.questionnaire.databinding.FragmentFormInputListBindingImpl;
import com.syrorix.edu.questionnaire.databinding.FragmentFormCreationInputHeaderBindingImpl;
import com.syrorix.edu.questionnaire.databinding.FragmentFormCreationTemplatesBindingImpl;
import com.syrorix.edu.questionnaire.databinding.FragmentMyFormListBindingImpl;
import com.syrorix.edu.questionnaire.databinding.ListItemMyFormBindingImpl;
import com.syrorix.edu.questionnaire.databinding.ListItemFormBindingImpl;

/**
 * Binding mapper of the questionnaire module: the questionnaire lists and their rows, the answering screen and the creation input. Their
 * variables are the app's BR ids; the app mapper lists this one among its dependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // The tag is compared as well as the id, so a view from another layout, or one without this
    // tag, never gets one of these bindings.
    Object tag = view.getTag();
    if (layoutId == R.layout.list_item_form && "layout/list_item_form_0".equals(tag)) {
      return new ListItemFormBindingImpl(component, view);
    }
    if (layoutId == R.layout.fragment_form_input_list && "layout/fragment_form_input_list_0".equals(tag)) {
      return new FragmentFormInputListBindingImpl(component, view);
    }
    if (layoutId == R.layout.list_item_my_form && "layout/list_item_my_form_0".equals(tag)) {
      return new ListItemMyFormBindingImpl(component, view);
    }
    if (layoutId == R.layout.fragment_my_form_list && "layout/fragment_my_form_list_0".equals(tag)) {
      return new FragmentMyFormListBindingImpl(component, view);
    }
    if (layoutId == R.layout.fragment_form_creation_templates && "layout/fragment_form_creation_templates_0".equals(tag)) {
      return new FragmentFormCreationTemplatesBindingImpl(component, view);
    }
    if (layoutId == R.layout.fragment_form_creation_input_header && "layout/fragment_form_creation_input_header_0".equals(tag)) {
      return new FragmentFormCreationInputHeaderBindingImpl(component, view);
    }
    // Returns null for any other layout, or when the tag doesn't match.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Layouts with several root views are not handled here; this method always returns null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Works in reverse of getDataBinder: each tag maps back to the layout it is paired with there,
    // so a new layout needs an entry in both methods.
    if ("layout/list_item_form_0".equals(tag)) {
      return R.layout.list_item_form;
    }
    if ("layout/fragment_form_input_list_0".equals(tag)) {
      return R.layout.fragment_form_input_list;
    }
    if ("layout/list_item_my_form_0".equals(tag)) {
      return R.layout.list_item_my_form;
    }
    if ("layout/fragment_my_form_list_0".equals(tag)) {
      return R.layout.fragment_my_form_list;
    }
    if ("layout/fragment_form_creation_templates_0".equals(tag)) {
      return R.layout.fragment_form_creation_templates;
    }
    if ("layout/fragment_form_creation_input_header_0".equals(tag)) {
      return R.layout.fragment_form_creation_input_header;
    }
    // 0 signals an unknown tag.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // No id is turned into a name here; every call returns null.
    return null;
  }
}
