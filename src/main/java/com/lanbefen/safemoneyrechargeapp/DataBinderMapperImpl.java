/*
 * Resolves data-binding classes for two layouts, activity_admin and fragment_retailer. A layout
 * resource id is first mapped to a local constant, and then the root view's tag must equal that
 * layout's expected tag before the matching binding is created. getLayoutId runs the reverse
 * lookup, from tag to resource id. collectDependencies adds the library's base-adapters mapper as
 * a dependency.
 */
package com.lanbefen.safemoneyrechargeapp;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanbefen.safemoneyrechargeapp.databinding.ActivityAdminBindingImpl;
import com.lanbefen.safemoneyrechargeapp.databinding.FragmentRetailerBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYADMIN = 1;

  private static final int LAYOUT_FRAGMENTRETAILER = 2;

  /**
   * Maps R.layout ids to the local constants; SparseIntArray.get yields 0 for a missing key, so
   * both constants start at 1 to keep 0 meaning unknown.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanbefen.safemoneyrechargeapp.R.layout.activity_admin, LAYOUT_ACTIVITYADMIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanbefen.safemoneyrechargeapp.R.layout.fragment_retailer, LAYOUT_FRAGMENTRETAILER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A 0 here means the layout is not one of the two, so null is returned.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADMIN: {
          // The tag must match exactly, including the _0 suffix; any other tag is rejected with
          // IllegalArgumentException.
          if ("layout/activity_admin_0".equals(tag)) {
            return new ActivityAdminBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_admin is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRETAILER: {
          if ("layout/fragment_retailer_0".equals(tag)) {
            return new FragmentRetailerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_retailer is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Merged-root variant: it throws when the first view lacks a tag, but otherwise returns null
    // for every input, since neither layout has a case here.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag maps to 0, the same value a null tag gets.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 (_all) is known; any other id yields null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/activity_admin_0", com.lanbefen.safemoneyrechargeapp.R.layout.activity_admin);
      sKeys.put("layout/fragment_retailer_0", com.lanbefen.safemoneyrechargeapp.R.layout.fragment_retailer);
    }
  }
}
