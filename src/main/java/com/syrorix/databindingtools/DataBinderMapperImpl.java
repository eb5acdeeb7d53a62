/*
 * Maps the three live-list layout resources of the module to their binding classes for the
 * data-binding runtime. A layout resource id is first turned into a small local number through
 * INTERNAL_LAYOUT_ID_LOOKUP, then getDataBinder checks the root view's tag and builds the matching
 * binding class. getLayoutId goes the other way, from a tag to a layout id, convertBrIdToString
 * names variable ids, and collectDependencies adds the base adapters mapper so its bindings are
 * found as well.
 */
package com.syrorix.databindingtools;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syrorix.databindingtools.databinding.LayoutListLiveBindingBindingImpl;
import com.syrorix.databindingtools.databinding.LayoutListLiveBindingMaxHeightBindingImpl;
import com.syrorix.databindingtools.databinding.LayoutListLiveBindingSwipeSmartBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Binding mapper of the data-binding tools module: the three live-list layouts that screens of the
 * other modules include or inflate.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  public static final int LAYOUT_LAYOUTLISTLIVEBINDING = 1;

  public static final int LAYOUT_LAYOUTLISTLIVEBINDINGMAXHEIGHT = 2;

  public static final int LAYOUT_LAYOUTLISTLIVEBINDINGSWIPESMART = 3;

  /**
   * SparseIntArray.get gives 0 for a missing key, so 0 means a layout this mapper does not know,
   * and the local numbers start at 1.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_list_live_binding, LAYOUT_LAYOUTLISTLIVEBINDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_list_live_binding_max_height, LAYOUT_LAYOUTLISTLIVEBINDINGMAXHEIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_list_live_binding_swipe_smart, LAYOUT_LAYOUTLISTLIVEBINDINGSWIPESMART);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A layout not listed here yields null, leaving it to the other mappers the runtime knows.
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        // A listed layout's root must carry its tag; without one the view cannot be matched to a
        // binding class.
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case LAYOUT_LAYOUTLISTLIVEBINDING: {
          // The tag must match exactly; a different string for a known layout id throws rather
          // than building the wrong binding class.
          if ("layout/layout_list_live_binding_0".equals(tag)) {
            return new LayoutListLiveBindingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_list_live_binding is invalid. Received: " + tag);
        }
        case LAYOUT_LAYOUTLISTLIVEBINDINGMAXHEIGHT: {
          if ("layout/layout_list_live_binding_max_height_0".equals(tag)) {
            return new LayoutListLiveBindingMaxHeightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_list_live_binding_max_height is invalid. Received: " + tag);
        }
        case LAYOUT_LAYOUTLISTLIVEBINDINGSWIPESMART: {
          if ("layout/layout_list_live_binding_swipe_smart_0".equals(tag)) {
            return new LayoutListLiveBindingSwipeSmartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_list_live_binding_swipe_smart is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This form receives several root views, as for a layout whose root is a merge tag; no views
    // yield no binding.
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      // Only the first view's tag is checked, and for these layouts a tagged first view still
      // yields null.
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same value as a tag that is not in the lookup.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id not in InnerBrLookup.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base adapters mapper is listed so its bindings are found through this one as well.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * The variable ids these layouts declare, in the app-wide numbering.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(cn.com.syrorix.edu.parent.BR._all, "_all");
      sKeys.put(cn.com.syrorix.edu.parent.BR.listCoverView, "listCoverView");
      sKeys.put(cn.com.syrorix.edu.parent.BR.liveVM, "liveVM");
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * Tag-to-layout map for getLayoutId; the keys are the same strings getDataBinder checks.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/layout_list_live_binding_0", R.layout.layout_list_live_binding);
      sKeys.put("layout/layout_list_live_binding_max_height_0", R.layout.layout_list_live_binding_max_height);
      sKeys.put("layout/layout_list_live_binding_swipe_smart_0", R.layout.layout_list_live_binding_swipe_smart);
    }
  }
}
