package com.syrorix.edu.questionnaire;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.questionnaire.databinding.FragmentFormInputListBindingImpl;
import com.syrorix.edu.questionnaire.databinding.ListItemFormBindingImpl;

/**
 * Binding mapper of the questionnaire module: the rows of the questionnaire list and the answering screen. Their
 * variables are the app's BR ids; the app mapper lists this one among its dependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    Object tag = view.getTag();
    if (layoutId == R.layout.list_item_form && "layout/list_item_form_0".equals(tag)) {
      return new ListItemFormBindingImpl(component, view);
    }
    if (layoutId == R.layout.fragment_form_input_list && "layout/fragment_form_input_list_0".equals(tag)) {
      return new FragmentFormInputListBindingImpl(component, view);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if ("layout/list_item_form_0".equals(tag)) {
      return R.layout.list_item_form;
    }
    if ("layout/fragment_form_input_list_0".equals(tag)) {
      return R.layout.fragment_form_input_list;
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
