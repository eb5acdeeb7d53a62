/*
 * Maps this module's Android layout resource ids to the data-binding classes built for them. When
 * the data-binding library asks getDataBinder for a layout, the id is first translated through
 * INTERNAL_LAYOUT_ID_LOOKUP into a local number from 1 to 52. That number picks one of two
 * dispatch methods in blocks of 50, and the chosen method checks the root view's tag string before
 * constructing the matching BindingImpl. InnerLayoutIdLookup works in the other direction, from
 * tag string to layout id, for getLayoutId, and InnerBrLookup turns binding-variable ids into
 * names for convertBrIdToString. All tables are filled once in static initializers and are only
 * read afterwards, while collectDependencies hands back the mappers of five other packages.
 */
package cn.com.syrorix.edu.parent;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.parent.databinding.ActivityBindChildStep1BindingImpl;
import cn.com.syrorix.edu.parent.databinding.ActivityBindChildStep2BindingImpl;
import cn.com.syrorix.edu.parent.databinding.ActivityBindChildStep3BindingImpl;
import cn.com.syrorix.edu.parent.databinding.ActivityLoginBindBindingImpl;
import cn.com.syrorix.edu.parent.databinding.ActivityLoginBindingImpl;
import cn.com.syrorix.edu.parent.databinding.ActivityMeInfoBindingImpl;
import cn.com.syrorix.edu.parent.databinding.ActivityRegisterStep1BindingImpl;
import cn.com.syrorix.edu.parent.databinding.ActivityRegisterStep2BindingImpl;
import cn.com.syrorix.edu.parent.databinding.ActivityRegisterStep3BindingImpl;
import cn.com.syrorix.edu.parent.databinding.FragmentAboutBindingImpl;
import cn.com.syrorix.edu.parent.databinding.FragmentSchoolSearchBindingImpl;
import cn.com.syrorix.edu.parent.databinding.FragmentChildrenListBindingImpl;
import cn.com.syrorix.edu.parent.databinding.FragmentClassNoticeDetailBindingImpl;
import cn.com.syrorix.edu.parent.databinding.FragmentClassNoticeListBindingImpl;
import cn.com.syrorix.edu.parent.databinding.FragmentDashboardRecycleBindingImpl;
import cn.com.syrorix.edu.parent.databinding.FragmentHomeworkDetailBindingImpl;
import cn.com.syrorix.edu.parent.databinding.FragmentHomeworkReplyBindingImpl;
import cn.com.syrorix.edu.parent.databinding.FragmentLeaveCreateBindingImpl;
import cn.com.syrorix.edu.parent.databinding.FragmentLeaveCreateCalendarBindingImpl;
import cn.com.syrorix.edu.parent.databinding.FragmentLeaveDetailBindingImpl;
import cn.com.syrorix.edu.parent.databinding.FragmentLeaveListBindingImpl;
import cn.com.syrorix.edu.parent.databinding.FragmentLeaveReceiptBindingImpl;
import cn.com.syrorix.edu.parent.databinding.FragmentMeBindingImpl;
import cn.com.syrorix.edu.parent.databinding.FragmentSettingsAccountBindingImpl;
import cn.com.syrorix.edu.parent.databinding.FragmentTakerRecordBindingImpl;
import cn.com.syrorix.edu.parent.databinding.FragmentTimeLineBindingImpl;
import cn.com.syrorix.edu.parent.databinding.FragmentTimeLineSimpleBindingImpl;
import cn.com.syrorix.edu.parent.databinding.FragmentVisitApplyBindingImpl;
import cn.com.syrorix.edu.parent.databinding.FragmentVisitDetailBindingImpl;
import cn.com.syrorix.edu.parent.databinding.FragmentVisitHistoryBindingImpl;
import cn.com.syrorix.edu.parent.databinding.FragmentVisitMyInfoBindingImpl;
import cn.com.syrorix.edu.parent.databinding.FragmentVisitUserInfoBindingImpl;
import cn.com.syrorix.edu.parent.databinding.GridItemDashboardChildBindingImpl;
import cn.com.syrorix.edu.parent.databinding.GridItemMomentLikeBindingImpl;
import cn.com.syrorix.edu.parent.databinding.GridItemPictureBindingImpl;
import cn.com.syrorix.edu.parent.databinding.GridItemSimpleBindingImpl;
import cn.com.syrorix.edu.parent.databinding.GridItemUpdatingPictureBindingImpl;
import cn.com.syrorix.edu.parent.databinding.LayoutDashboardHeaderBindingImpl;
import cn.com.syrorix.edu.parent.databinding.LayoutPaddingChoiceBindingImpl;
import cn.com.syrorix.edu.parent.databinding.LayoutPaddingEditBindingImpl;
import cn.com.syrorix.edu.parent.databinding.ListItemChildBindingImpl;
import cn.com.syrorix.edu.parent.databinding.ListItemClassNoticeBindingImpl;
import cn.com.syrorix.edu.parent.databinding.ListItemHomeworkBindingImpl;
import cn.com.syrorix.edu.parent.databinding.ListItemLeaveBindingImpl;
import cn.com.syrorix.edu.parent.databinding.ListItemParentRelationBindingImpl;
import cn.com.syrorix.edu.parent.databinding.ListItemQuestionBindingImpl;
import cn.com.syrorix.edu.parent.databinding.ListItemSchoolBindingImpl;
import cn.com.syrorix.edu.parent.databinding.ListItemSimpleBindingImpl;
import cn.com.syrorix.edu.parent.databinding.ListItemTakerRecordBindingImpl;
import cn.com.syrorix.edu.parent.databinding.ListItemTimeLineBindingImpl;
import cn.com.syrorix.edu.parent.databinding.ListItemUpdatingBindingImpl;
import cn.com.syrorix.edu.parent.databinding.ListItemVisitRecordBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps no instance state: every table is a public static final field filled in a static block, so
 * all instances share the same data and behave identically, and creating one costs nothing beyond
 * the first class load.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keyed by R.layout id and valued by a local id from 1 to 52 that the switch statements below
   * use as case labels. A layout missing from the table reads back as 0 from SparseIntArray.get,
   * and getDataBinder treats 0 as "not a layout of this module". The 51 passed to the constructor
   * is only an initial capacity; SparseIntArray grows when the 52nd entry is put.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(51);

  static {
    // Local ids 1 to 51 follow the layout names in sorted order, and fragment_school_search is
    // appended last as 52. Each local id must equal the case label that builds that layout's
    // binding, or the wrong class would be constructed and its tag check would throw.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_child_step_1, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_child_step_2, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_child_step_3, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_bind, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_me_info, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register_step_1, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register_step_2, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register_step_3, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_about, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_children_list, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_class_notice_detail, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_class_notice_list, 13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dashboard_recycle, 14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_homework_detail, 15);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_homework_reply, 16);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_leave_create, 17);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_leave_create_calendar, 18);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_leave_detail, 19);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_leave_list, 20);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_leave_receipt, 21);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_me, 22);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings_account, 23);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_taker_record, 24);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_time_line, 25);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_time_line_simple, 26);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_visit_apply, 27);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_visit_detail, 28);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_visit_history, 29);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_visit_my_info, 30);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_visit_user_info, 31);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.grid_item_dashboard_child, 32);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.grid_item_moment_like, 33);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.grid_item_picture, 34);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.grid_item_simple, 35);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.grid_item_updating_picture, 36);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_dashboard_header, 37);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_padding_choice, 38);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_padding_edit, 39);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_child, 40);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_class_notice, 41);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_homework, 42);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_leave, 43);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_parent_relation, 44);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_question, 45);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_school, 46);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_simple, 47);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_taker_record, 48);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_time_line, 49);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_updating, 50);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_visit_record, 51);
    // Placed after list_item_visit_record rather than at its sorted position, which gives it 52
    // and sends it to the second dispatch group, since (52 - 1) / 50 = 1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_school_search, 52);
  }

  /**
   * Builds the binding for local ids 1 to 50. Each case checks that the root view's tag equals the
   * one string expected for that layout, and otherwise throws IllegalArgumentException naming the
   * layout, so a view inflated from another layout never gets this layout's binding class.
   * getDataBinder sends only ids whose (id - 1) / 50 is 0 here, which is exactly 1 to 50; any
   * other value falls out of the switch and returns null.
   */
  public final ViewDataBinding createBindingInFirstGroup(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Every case has this shape. The literal is the receiver of equals, so the tag can be any
      // Object without a cast, and only a String with the same text matches; a tag of another type
      // fails the test and leads to the throw.
      case  1: {
        if("layout/activity_bind_child_step_1_0".equals(tag)) {
          return new ActivityBindChildStep1BindingImpl(component, view);
        }
        // The received tag is appended to the message, so a failure shows both the layout that was
        // expected and the tag that actually arrived on the view.
        throw new IllegalArgumentException("The tag for activity_bind_child_step_1 is invalid. Received: " + tag);
      }
      case  2: {
        if("layout/activity_bind_child_step_2_0".equals(tag)) {
          return new ActivityBindChildStep2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bind_child_step_2 is invalid. Received: " + tag);
      }
      case  3: {
        if("layout/activity_bind_child_step_3_0".equals(tag)) {
          return new ActivityBindChildStep3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bind_child_step_3 is invalid. Received: " + tag);
      }
      case  4: {
        // The match is exact, so a view tagged "layout/activity_login_bind_0" is rejected here
        // even though it starts with the same layout name, and it can only be accepted by case 5.
        if("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  5: {
        if("layout/activity_login_bind_0".equals(tag)) {
          return new ActivityLoginBindBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_bind is invalid. Received: " + tag);
      }
      case  6: {
        if("layout/activity_me_info_0".equals(tag)) {
          return new ActivityMeInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_me_info is invalid. Received: " + tag);
      }
      case  7: {
        if("layout/activity_register_step_1_0".equals(tag)) {
          return new ActivityRegisterStep1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_register_step_1 is invalid. Received: " + tag);
      }
      case  8: {
        if("layout/activity_register_step_2_0".equals(tag)) {
          return new ActivityRegisterStep2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_register_step_2 is invalid. Received: " + tag);
      }
      case  9: {
        if("layout/activity_register_step_3_0".equals(tag)) {
          return new ActivityRegisterStep3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_register_step_3 is invalid. Received: " + tag);
      }
      case  10: {
        if("layout/fragment_about_0".equals(tag)) {
          return new FragmentAboutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
      }
      case  11: {
        if("layout/fragment_children_list_0".equals(tag)) {
          return new FragmentChildrenListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_children_list is invalid. Received: " + tag);
      }
      case  12: {
        if("layout/fragment_class_notice_detail_0".equals(tag)) {
          return new FragmentClassNoticeDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_class_notice_detail is invalid. Received: " + tag);
      }
      case  13: {
        if("layout/fragment_class_notice_list_0".equals(tag)) {
          return new FragmentClassNoticeListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_class_notice_list is invalid. Received: " + tag);
      }
      case  14: {
        if("layout/fragment_dashboard_recycle_0".equals(tag)) {
          return new FragmentDashboardRecycleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dashboard_recycle is invalid. Received: " + tag);
      }
      case  15: {
        if("layout/fragment_homework_detail_0".equals(tag)) {
          return new FragmentHomeworkDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_homework_detail is invalid. Received: " + tag);
      }
      case  16: {
        if("layout/fragment_homework_reply_0".equals(tag)) {
          return new FragmentHomeworkReplyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_homework_reply is invalid. Received: " + tag);
      }
      case  17: {
        // fragment_leave_create and fragment_leave_create_calendar differ only by a suffix;
        // because equals compares whole strings, a calendar-tagged view reaching this case throws
        // rather than being bound as the plain leave-create layout.
        if("layout/fragment_leave_create_0".equals(tag)) {
          return new FragmentLeaveCreateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_leave_create is invalid. Received: " + tag);
      }
      case  18: {
        if("layout/fragment_leave_create_calendar_0".equals(tag)) {
          return new FragmentLeaveCreateCalendarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_leave_create_calendar is invalid. Received: " + tag);
      }
      case  19: {
        if("layout/fragment_leave_detail_0".equals(tag)) {
          return new FragmentLeaveDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_leave_detail is invalid. Received: " + tag);
      }
      case  20: {
        if("layout/fragment_leave_list_0".equals(tag)) {
          return new FragmentLeaveListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_leave_list is invalid. Received: " + tag);
      }
      case  21: {
        if("layout/fragment_leave_receipt_0".equals(tag)) {
          return new FragmentLeaveReceiptBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_leave_receipt is invalid. Received: " + tag);
      }
      case  22: {
        if("layout/fragment_me_0".equals(tag)) {
          return new FragmentMeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_me is invalid. Received: " + tag);
      }
      case  23: {
        if("layout/fragment_settings_account_0".equals(tag)) {
          return new FragmentSettingsAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings_account is invalid. Received: " + tag);
      }
      case  24: {
        if("layout/fragment_taker_record_0".equals(tag)) {
          return new FragmentTakerRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_taker_record is invalid. Received: " + tag);
      }
      case  25: {
        if("layout/fragment_time_line_0".equals(tag)) {
          return new FragmentTimeLineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_time_line is invalid. Received: " + tag);
      }
      case  26: {
        // Same pairing as the leave layouts: fragment_time_line and fragment_time_line_simple each
        // accept only their own tag, so a mixed-up local id surfaces as an exception, not a wrong
        // binding.
        if("layout/fragment_time_line_simple_0".equals(tag)) {
          return new FragmentTimeLineSimpleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_time_line_simple is invalid. Received: " + tag);
      }
      case  27: {
        if("layout/fragment_visit_apply_0".equals(tag)) {
          return new FragmentVisitApplyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_visit_apply is invalid. Received: " + tag);
      }
      case  28: {
        if("layout/fragment_visit_detail_0".equals(tag)) {
          return new FragmentVisitDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_visit_detail is invalid. Received: " + tag);
      }
      case  29: {
        if("layout/fragment_visit_history_0".equals(tag)) {
          return new FragmentVisitHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_visit_history is invalid. Received: " + tag);
      }
      case  30: {
        if("layout/fragment_visit_my_info_0".equals(tag)) {
          return new FragmentVisitMyInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_visit_my_info is invalid. Received: " + tag);
      }
      case  31: {
        if("layout/fragment_visit_user_info_0".equals(tag)) {
          return new FragmentVisitUserInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_visit_user_info is invalid. Received: " + tag);
      }
      // Cases 32 to 50 cover the item and header layouts; they go through the same tag check as
      // the screen layouts, so a recycled item view must still carry its own layout's tag.
      case  32: {
        if("layout/grid_item_dashboard_child_0".equals(tag)) {
          return new GridItemDashboardChildBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for grid_item_dashboard_child is invalid. Received: " + tag);
      }
      case  33: {
        if("layout/grid_item_moment_like_0".equals(tag)) {
          return new GridItemMomentLikeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for grid_item_moment_like is invalid. Received: " + tag);
      }
      case  34: {
        if("layout/grid_item_picture_0".equals(tag)) {
          return new GridItemPictureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for grid_item_picture is invalid. Received: " + tag);
      }
      case  35: {
        if("layout/grid_item_simple_0".equals(tag)) {
          return new GridItemSimpleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for grid_item_simple is invalid. Received: " + tag);
      }
      case  36: {
        if("layout/grid_item_updating_picture_0".equals(tag)) {
          return new GridItemUpdatingPictureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for grid_item_updating_picture is invalid. Received: " + tag);
      }
      case  37: {
        if("layout/layout_dashboard_header_0".equals(tag)) {
          return new LayoutDashboardHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dashboard_header is invalid. Received: " + tag);
      }
      case  38: {
        if("layout/layout_padding_choice_0".equals(tag)) {
          return new LayoutPaddingChoiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_padding_choice is invalid. Received: " + tag);
      }
      case  39: {
        if("layout/layout_padding_edit_0".equals(tag)) {
          return new LayoutPaddingEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_padding_edit is invalid. Received: " + tag);
      }
      case  40: {
        if("layout/list_item_child_0".equals(tag)) {
          return new ListItemChildBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_child is invalid. Received: " + tag);
      }
      case  41: {
        if("layout/list_item_class_notice_0".equals(tag)) {
          return new ListItemClassNoticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_class_notice is invalid. Received: " + tag);
      }
      case  42: {
        if("layout/list_item_homework_0".equals(tag)) {
          return new ListItemHomeworkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_homework is invalid. Received: " + tag);
      }
      case  43: {
        if("layout/list_item_leave_0".equals(tag)) {
          return new ListItemLeaveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_leave is invalid. Received: " + tag);
      }
      case  44: {
        if("layout/list_item_parent_relation_0".equals(tag)) {
          return new ListItemParentRelationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_parent_relation is invalid. Received: " + tag);
      }
      case  45: {
        if("layout/list_item_question_0".equals(tag)) {
          return new ListItemQuestionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_question is invalid. Received: " + tag);
      }
      case  46: {
        if("layout/list_item_school_0".equals(tag)) {
          return new ListItemSchoolBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_school is invalid. Received: " + tag);
      }
      case  47: {
        if("layout/list_item_simple_0".equals(tag)) {
          return new ListItemSimpleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_simple is invalid. Received: " + tag);
      }
      case  48: {
        if("layout/list_item_taker_record_0".equals(tag)) {
          return new ListItemTakerRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_taker_record is invalid. Received: " + tag);
      }
      case  49: {
        if("layout/list_item_time_line_0".equals(tag)) {
          return new ListItemTimeLineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_time_line is invalid. Received: " + tag);
      }
      // Case 50 is the last id handled here. With 50 - 1 = 49, the index is 49 / 50 = 0, which
      // routes it to this method, whereas 51 gives 50 / 50 = 1 and goes to the second group.
      case  50: {
        if("layout/list_item_updating_0".equals(tag)) {
          return new ListItemUpdatingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_updating is invalid. Received: " + tag);
      }
    }
    // Reached only for a local id without a case in this switch; ids from the static table that
    // route here always have one, so this return is the fallback for values outside 1 to 50.
    return null;
  }

  /**
   * Builds the binding for local ids 51 and 52 with the same tag check as the first group; any
   * other id falls through the switch and returns null.
   */
  public final ViewDataBinding createBindingInSecondGroup(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case  51: {
        if("layout/list_item_visit_record_0".equals(tag)) {
          return new ListItemVisitRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_visit_record is invalid. Received: " + tag);
      }
      case  52: {
        // This is the case the appended fragment_school_search entry feeds. If its local id is
        // ever renumbered, the case has to move to the method that (id - 1) / 50 selects for the
        // new number.
        if("layout/fragment_school_search_0".equals(tag)) {
          return new FragmentSchoolSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_school_search is invalid. Received: " + tag);
      }
    }
    return null;
  }

  /**
   * Resolves and builds the binding for a single root view. It returns null when layoutId is not
   * in INTERNAL_LAYOUT_ID_LOOKUP, throws RuntimeException when the view has no tag, and otherwise
   * returns what the selected group method produces, which may itself throw on a tag that names
   * another layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Local ids start at 1 and SparseIntArray.get returns 0 for a missing key, so 0 can only mean
    // the layout is unknown to this module.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here, so this mapper never
      // demands a tag from views of layouts it does not handle.
      final Object tag = view.getTag();
      if(tag == null) {
        // The dispatch methods identify the layout solely by this tag, so without one there is
        // nothing to compare and no binding can be chosen.
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are dispatched in groups of 50
      int index = (localizedLayoutId - 1) / 50;
      // Worked example: local id 1 gives 0 / 50 = 0, local id 50 gives 49 / 50 = 0, local id 51
      // gives 50 / 50 = 1, and local id 52 gives 51 / 50 = 1. The largest local id in the table is
      // 52, so the index is always 0 or 1 and one of these two cases is always taken.
      switch(index) {
        case 0: {
          return createBindingInFirstGroup(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return createBindingInSecondGroup(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Returned for any layoutId missing from the table, letting the caller treat the layout as
    // belonging to another mapper.
    return null;
  }

  /**
   * Array form for layouts with several root views. For this module every path ends in null: a
   * null or empty array returns at once, and for a known layout only the first view's tag is
   * checked, throwing if it is absent, before null is returned.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; the tags of the remaining views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Turns a tag string into a layout id using InnerLayoutIdLookup, for example
   * "layout/fragment_me_0" into R.layout.fragment_me. A null tag and an unknown tag both give 0,
   * the same not-found value that INTERNAL_LAYOUT_ID_LOOKUP yields for unknown layouts.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returns before touching the map; since no key is null, the map would miss anyway, so the
    // early return gives the same 0 without the lookup.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key yields null from the HashMap; it is turned into 0 here rather than
    // auto-unboxed, which would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Gives the name of a binding variable from its numeric id through InnerBrLookup, for example 0
   * gives "_all" and 173 gives "loginVM". Ids outside 0 to 300 are not in the SparseArray, and its
   * get returns null for them, so the caller receives null rather than an exception.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the mappers of five other packages in a new list, with a new instance of each mapper
   * created on every call. The list capacity of 5 matches the five adds below.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    // Fully qualified names are required because each of these classes is also called
    // DataBinderMapperImpl, the same simple name as this class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.com.syrorix.edu.repository2.DataBinderMapperImpl());
    result.add(new com.syrorix.databindingtools.DataBinderMapperImpl());
    result.add(new com.syrorix.edu.im.DataBinderMapperImpl());
    result.add(new com.syrorix.edu.questionnaire.DataBinderMapperImpl());
    return result;
  }

  /**
   * Table from binding-variable id to variable name, with 301 entries under keys 0 to 300 and no
   * gaps. In this class it is read only by convertBrIdToString.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(301);

    static {
      // Key 0 is "_all", the id the data-binding library uses for all variables of a binding at
      // once; keys 1 to 300 follow the remaining names in sorted order.
      sKeys.put(0, "_all");
      sKeys.put(1, "accountActive");
      sKeys.put(2, "answerHolder");
      sKeys.put(3, "answerVM");
      sKeys.put(4, "attachmentName");
      sKeys.put(5, "attachmentProgress");
      sKeys.put(6, "attachmentState");
      sKeys.put(7, "attachmentVM");
      sKeys.put(8, "attachmentVisible");
      sKeys.put(9, "avatarObject");
      sKeys.put(10, "background");
      sKeys.put(11, "badgeBackground");
      sKeys.put(12, "badgeText");
      sKeys.put(13, "baseChatItemVM");
      sKeys.put(14, "bindChildVM");
      sKeys.put(15, "boxInputVM");
      sKeys.put(16, "btnEnable");
      sKeys.put(17, "btnInputVM");
      sKeys.put(18, "calendarVisible");
      sKeys.put(19, "canSendPhoneCode");
      sKeys.put(20, "canSendVCode");
      sKeys.put(21, "captureAttentionVM");
      sKeys.put(22, "capturePassVM");
      sKeys.put(23, "captureStatus");
      sKeys.put(24, "captureStatusColor");
      sKeys.put(25, "chatConversationItemVM");
      sKeys.put(26, "chatMessageItemVM");
      sKeys.put(27, "chatObject");
      sKeys.put(28, "chatPicturePreview");
      sKeys.put(29, "chatType");
      sKeys.put(30, "chatUserProfile");
      sKeys.put(31, "chatWithName");
      sKeys.put(32, "checkedIndex");
      sKeys.put(33, "childClass");
      sKeys.put(34, "childItemVM");
      sKeys.put(35, "childName");
      sKeys.put(36, "childPhotoUrl");
      sKeys.put(37, "childViewModel");
      sKeys.put(38, "childrenListVM");
      sKeys.put(39, "chipTexts");
      sKeys.put(40, "cityInputVisible");
      sKeys.put(41, "cityLabel");
      sKeys.put(42, "classNoticeListVM");
      sKeys.put(43, "clickableInputVM");
      sKeys.put(44, "codeLabel");
      sKeys.put(45, "codeLabelColor");
      sKeys.put(46, "commentText");
      sKeys.put(47, "commentVisible");
      sKeys.put(48, "contactItemVM");
      sKeys.put(49, "content");
      sKeys.put(50, "contentStatus");
      sKeys.put(51, "contentStatusTextColor");
      sKeys.put(52, "contentStatusVisible");
      sKeys.put(53, "conversationItemVM");
      sKeys.put(54, "conversationListVM");
      sKeys.put(55, "countBoxItemVM");
      sKeys.put(56, "countDateTimeItemVM");
      sKeys.put(57, "countEditItemVM");
      sKeys.put(58, "countGroupSubmitVM");
      sKeys.put(59, "countItemLabelVM");
      sKeys.put(60, "countListVM");
      sKeys.put(61, "countLocationItemVM");
      sKeys.put(62, "countRadioItemVM");
      sKeys.put(63, "countRatingItemVM");
      sKeys.put(64, "countSubmitVM");
      sKeys.put(65, "countyInputVisible");
      sKeys.put(66, "countyLabel");
      sKeys.put(67, "createPhotoUrl");
      sKeys.put(68, "creationInputChoiceVM");
      sKeys.put(69, "creationInputDateTimeVM");
      sKeys.put(70, "creationInputEditVM");
      sKeys.put(71, "creationInputLocationVM");
      sKeys.put(72, "creationInputRatingVM");
      sKeys.put(73, "creationInputUploadVM");
      sKeys.put(74, "creationInputVM");
      sKeys.put(75, "creationListVM");
      sKeys.put(76, "creationType");
      sKeys.put(77, "creationTypeListVM");
      sKeys.put(78, "dashboardVM");
      sKeys.put(79, "dataListVM");
      sKeys.put(80, "dateList");
      sKeys.put(81, "days");
      sKeys.put(82, "descViewVisible");
      sKeys.put(83, "detailInputVisible");
      sKeys.put(84, "detailText");
      sKeys.put(85, "disable");
      sKeys.put(86, "discussItemVM");
      sKeys.put(87, "discussMemberItemVM");
      sKeys.put(88, "discussProfileVM");
      sKeys.put(89, "displayIcon");
      sKeys.put(90, "displayName");
      sKeys.put(91, "downloadProgress");
      sKeys.put(92, "dropdownInputVM");
      sKeys.put(93, "editInputVM");
      sKeys.put(94, "editVM");
      sKeys.put(95, "editing");
      sKeys.put(96, "emptyImageResId");
      sKeys.put(97, "emptyText");
      sKeys.put(98, "emptyViewVisible");
      sKeys.put(99, "endDate");
      sKeys.put(100, "endDrawable");
      sKeys.put(101, "error");
      sKeys.put(102, "errorVisibility");
      sKeys.put(103, "extraSelectionVisible");
      sKeys.put(104, "fileChatItemVM");
      sKeys.put(105, "fileRemoveVisible");
      sKeys.put(106, "fileUploadLoading");
      sKeys.put(107, "fileUploadStatusDrawable");
      sKeys.put(108, "fileUploadStatusVisible");
      sKeys.put(109, "firstTime");
      sKeys.put(110, "footVM");
      sKeys.put(111, "formData");
      sKeys.put(112, "formDataVM");
      sKeys.put(113, "formListVM");
      sKeys.put(114, "formTemplateListVM");
      sKeys.put(115, "friend");
      sKeys.put(116, "friendName");
      sKeys.put(117, "friendProfile");
      sKeys.put(118, "friendRequestItemVM");
      sKeys.put(119, "friendRequestVM");
      sKeys.put(120, "hasExtraOption");
      sKeys.put(121, "hasFound");
      sKeys.put(122, "hasMore");
      sKeys.put(123, "homeworkDetailVM");
      sKeys.put(124, "homeworkItemVM");
      sKeys.put(125, "homeworkReplyVM");
      sKeys.put(126, "imStatusText");
      sKeys.put(127, "imeOptions");
      sKeys.put(128, "indicatorGravity");
      sKeys.put(129, "input1");
      sKeys.put(130, "input2");
      sKeys.put(131, "inputError");
      sKeys.put(132, "inputFooterVM");
      sKeys.put(133, "inputHeaderVM");
      sKeys.put(134, "inputListVM");
      sKeys.put(135, "itemPadding");
      sKeys.put(136, "itemTouchHelperAdapter");
      sKeys.put(137, "label");
      sKeys.put(138, "labelInputVM");
      sKeys.put(139, "layoutManager");
      sKeys.put(140, "leaveCreateCalendarVM");
      sKeys.put(141, "leaveCreateVM");
      sKeys.put(142, "leaveDetailVM");
      sKeys.put(143, "leaveItemVM");
      sKeys.put(144, "leaveListVM");
      sKeys.put(145, "leaveReceiptEditVM");
      sKeys.put(146, "leaveTypeList");
      sKeys.put(147, "leftTime");
      sKeys.put(148, "letterItemVM");
      sKeys.put(149, "letterVM");
      sKeys.put(150, "likeCommentLineVisible");
      sKeys.put(151, "likeCommentVisible");
      sKeys.put(152, "likeText");
      sKeys.put(153, "likeVisible");
      sKeys.put(154, "listCoverView");
      sKeys.put(155, "listDeadlineVM");
      sKeys.put(156, "listFooterVM");
      sKeys.put(157, "listHeaderVM");
      sKeys.put(158, "listLabelVM");
      sKeys.put(159, "listQuestionAddVM");
      sKeys.put(160, "listQuestionVM");
      sKeys.put(161, "liveData");
      sKeys.put(162, "liveVM");
      sKeys.put(163, "loading");
      sKeys.put(164, "loadingVM");
      sKeys.put(165, "locationChatItemVM");
      sKeys.put(166, "locationFindVM");
      sKeys.put(167, "locationInputVM");
      sKeys.put(168, "loginButtonEnable");
      sKeys.put(169, "loginHint1");
      sKeys.put(170, "loginHint2");
      sKeys.put(171, "loginType");
      sKeys.put(172, "loginTypeSwitchText");
      // Each name is stored as plain text, so the id number itself means nothing outside this
      // table; code that has only the number needs convertBrIdToString to learn which variable it
      // refers to.
      sKeys.put(173, "loginVM");
      sKeys.put(174, "meCaptureText");
      sKeys.put(175, "meCaptureUrl");
      sKeys.put(176, "messageCanBeSend");
      sKeys.put(177, "messageContent");
      sKeys.put(178, "momentVisible");
      sKeys.put(179, "movableView");
      sKeys.put(180, "myFormItemVM");
      sKeys.put(181, "myName");
      sKeys.put(182, "myProfile");
      sKeys.put(183, "newsVM");
      sKeys.put(184, "noDisturbIconVisible");
      sKeys.put(185, "notSet");
      sKeys.put(186, "noticeContent");
      sKeys.put(187, "noticeDetailVM");
      sKeys.put(188, "noticeItem");
      sKeys.put(189, "noticeItemVM");
      sKeys.put(190, "noticeTime");
      sKeys.put(191, "noticeTitle");
      sKeys.put(192, "noticeVM");
      sKeys.put(193, "noticeVisible");
      sKeys.put(194, "onOkInSoftKeyboardListener");
      sKeys.put(195, "onePictureDrawable");
      sKeys.put(196, "onePictureVisible");
      sKeys.put(197, "othersName");
      sKeys.put(198, "othersPhone");
      sKeys.put(199, "pagerViews");
      sKeys.put(200, "personName");
      sKeys.put(201, "personProfile");
      sKeys.put(202, "phoneCodeLabel");
      sKeys.put(203, "phoneNo");
      sKeys.put(204, "photoProfile");
      sKeys.put(205, "pictureChatItemVM");
      sKeys.put(206, "pictureGridItemVM");
      sKeys.put(207, "pictureItemVM");
      sKeys.put(208, "playing");
      sKeys.put(209, "poiInfoModel");
      sKeys.put(210, "presenter");
      sKeys.put(211, "progressVisibility");
      sKeys.put(212, "provinceLabel");
      sKeys.put(213, "publishTime");
      sKeys.put(214, "qRCodeBitmap");
      sKeys.put(215, "questionItemPresenter");
      sKeys.put(216, "questionListVM");
      sKeys.put(217, "radioInputVM");
      sKeys.put(218, "ratingDrawable");
      sKeys.put(219, "ratingInputVM");
      sKeys.put(220, "read");
      sKeys.put(221, "receiptUserVM");
      sKeys.put(222, "receiptVM");
      sKeys.put(223, "receiptWrapper");
      sKeys.put(224, "recycling");
      sKeys.put(225, "refreshStatus");
      sKeys.put(226, "registerButtonEnable");
      sKeys.put(227, "registerVM");
      sKeys.put(228, "relationItemVM");
      sKeys.put(229, "schoolItemVM");
      sKeys.put(230, "scrollPosition");
      sKeys.put(231, "searchModuleItemVM");
      sKeys.put(232, "searchUserVM");
      sKeys.put(233, "secondBtnDrawable");
      sKeys.put(234, "secondBtnText");
      sKeys.put(235, "selected");
      sKeys.put(236, "selectedItemText");
      sKeys.put(237, "selectedMaxValue");
      sKeys.put(238, "selectedMinValue");
      sKeys.put(239, "selectedSubTypeValue");
      sKeys.put(240, "selectionItemVM");
      sKeys.put(241, "selectionValues");
      sKeys.put(242, "settingsAccountVM");
      sKeys.put(243, "settingsVM");
      sKeys.put(244, "sex");
      sKeys.put(245, "shareItemVM");
      sKeys.put(246, "shareVM");
      sKeys.put(247, "showAttachmentError");
      sKeys.put(248, "showAttachmentLoading");
      sKeys.put(249, "showChildInfo");
      sKeys.put(250, "showIcon");
      sKeys.put(251, "simpleGridItemVM");
      sKeys.put(252, "simpleModel");
      sKeys.put(253, "startDate");
      sKeys.put(254, "status");
      sKeys.put(255, "statusColor");
      sKeys.put(256, "statusText");
      sKeys.put(257, "stepIndex");
      sKeys.put(258, "studentListVM");
      sKeys.put(259, "studentProfile");
      sKeys.put(260, "systemNoticeSetVM");
      sKeys.put(261, "takerRecordItemVM");
      sKeys.put(262, "takerRecordVM");
      sKeys.put(263, "taskChatItemVM");
      sKeys.put(264, "teacherPhone");
      sKeys.put(265, "templateItemVM");
      sKeys.put(266, "textArray");
      sKeys.put(267, "textInputType");
      sKeys.put(268, "textMinLines");
      sKeys.put(269, "textVM");
      sKeys.put(270, "time");
      sKeys.put(271, "timeLineVM");
      sKeys.put(272, "title");
      sKeys.put(273, "titleNotSet");
      sKeys.put(274, "titleText");
      sKeys.put(275, "typeImage");
      sKeys.put(276, "unreadVisible");
      sKeys.put(277, "updatingItemVM");
      sKeys.put(278, "updatingVM");
      sKeys.put(279, "uploadInputVM");
      sKeys.put(280, "uploadProgress");
      sKeys.put(281, "userChatInfoVM");
      sKeys.put(282, "userClassItemVM");
      sKeys.put(283, "userName");
      sKeys.put(284, "userProfile");
      sKeys.put(285, "userProfileViewModel");
      sKeys.put(286, "userRemark");
      sKeys.put(287, "userText");
      sKeys.put(288, "value");
      sKeys.put(289, "version");
      sKeys.put(290, "videoChatItemVM");
      sKeys.put(291, "viewVisible");
      sKeys.put(292, "visitApplyVM");
      sKeys.put(293, "visitDetailVM");
      sKeys.put(294, "visitHistoryVM");
      sKeys.put(295, "visitMyInfoVM");
      sKeys.put(296, "visitMyPhoto");
      sKeys.put(297, "visitRecordItemVM");
      sKeys.put(298, "visitUserInfoVM");
      sKeys.put(299, "voiceChatItemVM");
      // 300 is the highest key, so the 301 given to the constructor is enough to hold every entry
      // without the array growing.
      sKeys.put(300, "yearMonth");
    }
  }

  /**
   * Maps each expected tag string to its R.layout id for getLayoutId. It holds the same 52 layouts
   * as INTERNAL_LAYOUT_ID_LOOKUP and the same literals that the two dispatch methods compare
   * against. Adding or renaming a layout therefore means changing all three places together, or
   * the tag would be accepted in one direction and rejected in the other.
   */
  public static class InnerLayoutIdLookup {
    /**
     * 51 is only the starting capacity; the HashMap resizes on its own as the 52 entries are
     * added.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(51);

    static {
      // Every key wraps the layout name as "layout/<name>_0", the exact string its case compares
      // against. This keeps getLayoutId and getDataBinder agreeing on which tag belongs to which
      // layout.
      sKeys.put("layout/activity_bind_child_step_1_0", R.layout.activity_bind_child_step_1);
      sKeys.put("layout/activity_bind_child_step_2_0", R.layout.activity_bind_child_step_2);
      sKeys.put("layout/activity_bind_child_step_3_0", R.layout.activity_bind_child_step_3);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_login_bind_0", R.layout.activity_login_bind);
      sKeys.put("layout/activity_me_info_0", R.layout.activity_me_info);
      sKeys.put("layout/activity_register_step_1_0", R.layout.activity_register_step_1);
      sKeys.put("layout/activity_register_step_2_0", R.layout.activity_register_step_2);
      sKeys.put("layout/activity_register_step_3_0", R.layout.activity_register_step_3);
      sKeys.put("layout/fragment_about_0", R.layout.fragment_about);
      sKeys.put("layout/fragment_children_list_0", R.layout.fragment_children_list);
      sKeys.put("layout/fragment_class_notice_detail_0", R.layout.fragment_class_notice_detail);
      sKeys.put("layout/fragment_class_notice_list_0", R.layout.fragment_class_notice_list);
      sKeys.put("layout/fragment_dashboard_recycle_0", R.layout.fragment_dashboard_recycle);
      sKeys.put("layout/fragment_homework_detail_0", R.layout.fragment_homework_detail);
      sKeys.put("layout/fragment_homework_reply_0", R.layout.fragment_homework_reply);
      sKeys.put("layout/fragment_leave_create_0", R.layout.fragment_leave_create);
      sKeys.put("layout/fragment_leave_create_calendar_0", R.layout.fragment_leave_create_calendar);
      sKeys.put("layout/fragment_leave_detail_0", R.layout.fragment_leave_detail);
      sKeys.put("layout/fragment_leave_list_0", R.layout.fragment_leave_list);
      sKeys.put("layout/fragment_leave_receipt_0", R.layout.fragment_leave_receipt);
      sKeys.put("layout/fragment_me_0", R.layout.fragment_me);
      sKeys.put("layout/fragment_settings_account_0", R.layout.fragment_settings_account);
      sKeys.put("layout/fragment_taker_record_0", R.layout.fragment_taker_record);
      sKeys.put("layout/fragment_time_line_0", R.layout.fragment_time_line);
      sKeys.put("layout/fragment_time_line_simple_0", R.layout.fragment_time_line_simple);
      sKeys.put("layout/fragment_visit_apply_0", R.layout.fragment_visit_apply);
      sKeys.put("layout/fragment_visit_detail_0", R.layout.fragment_visit_detail);
      sKeys.put("layout/fragment_visit_history_0", R.layout.fragment_visit_history);
      sKeys.put("layout/fragment_visit_my_info_0", R.layout.fragment_visit_my_info);
      sKeys.put("layout/fragment_visit_user_info_0", R.layout.fragment_visit_user_info);
      sKeys.put("layout/grid_item_dashboard_child_0", R.layout.grid_item_dashboard_child);
      sKeys.put("layout/grid_item_moment_like_0", R.layout.grid_item_moment_like);
      sKeys.put("layout/grid_item_picture_0", R.layout.grid_item_picture);
      sKeys.put("layout/grid_item_simple_0", R.layout.grid_item_simple);
      sKeys.put("layout/grid_item_updating_picture_0", R.layout.grid_item_updating_picture);
      sKeys.put("layout/layout_dashboard_header_0", R.layout.layout_dashboard_header);
      sKeys.put("layout/layout_padding_choice_0", R.layout.layout_padding_choice);
      sKeys.put("layout/layout_padding_edit_0", R.layout.layout_padding_edit);
      sKeys.put("layout/list_item_child_0", R.layout.list_item_child);
      sKeys.put("layout/list_item_class_notice_0", R.layout.list_item_class_notice);
      sKeys.put("layout/list_item_homework_0", R.layout.list_item_homework);
      sKeys.put("layout/list_item_leave_0", R.layout.list_item_leave);
      sKeys.put("layout/list_item_parent_relation_0", R.layout.list_item_parent_relation);
      sKeys.put("layout/list_item_question_0", R.layout.list_item_question);
      sKeys.put("layout/list_item_school_0", R.layout.list_item_school);
      sKeys.put("layout/list_item_simple_0", R.layout.list_item_simple);
      sKeys.put("layout/list_item_taker_record_0", R.layout.list_item_taker_record);
      sKeys.put("layout/list_item_time_line_0", R.layout.list_item_time_line);
      sKeys.put("layout/list_item_updating_0", R.layout.list_item_updating);
      sKeys.put("layout/list_item_visit_record_0", R.layout.list_item_visit_record);
      // Last entry, placed like fragment_school_search's entry at the end of the first static
      // block; in a HashMap the order of put calls does not affect lookups.
      sKeys.put("layout/fragment_school_search_0", R.layout.fragment_school_search);
    }
  }
}
