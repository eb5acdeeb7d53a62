/*
 * Maps this module's layout resource ids to binding objects and maps numeric property ids to
 * property names. A static table turns each R.layout id into a local code from 1 to 56.
 * getDataBinder reads the root view's tag and splits the code into groups of 50. One of two switch
 * methods then checks the tag against the expected string and constructs the matching binding
 * class. LayoutLookup holds the reverse map from tag string to layout id for getLayoutId,
 * PropertyLookup maps ids to names for convertBrIdToString, and collectDependencies returns the
 * other mappers whose layouts and properties this one does not list.
 */
package com.syrorix.edu.im;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.im.databinding.ActivityDiscussInfoBindingImpl;
import com.syrorix.edu.im.databinding.ActivityFriendRequestBindingImpl;
import com.syrorix.edu.im.databinding.ActivityLocationAmapFindBindingImpl;
import com.syrorix.edu.im.databinding.ActivityLocationFindBindingImpl;
import com.syrorix.edu.im.databinding.ActivityShareBindingImpl;
import com.syrorix.edu.im.databinding.ActivityUserChatInfoBindingImpl;
import com.syrorix.edu.im.databinding.ActivityUserInfoBindingImpl;
import com.syrorix.edu.im.databinding.ChatItemFileLeftBindingImpl;
import com.syrorix.edu.im.databinding.ChatItemFileRightBindingImpl;
import com.syrorix.edu.im.databinding.ChatItemLoadingBindingImpl;
import com.syrorix.edu.im.databinding.ChatItemLocationLeftBindingImpl;
import com.syrorix.edu.im.databinding.ChatItemLocationRightBindingImpl;
import com.syrorix.edu.im.databinding.ChatItemNoticeBindingImpl;
import com.syrorix.edu.im.databinding.ChatItemPicLeftBindingImpl;
import com.syrorix.edu.im.databinding.ChatItemPicRightBindingImpl;
import com.syrorix.edu.im.databinding.ChatItemTaskLeftBindingImpl;
import com.syrorix.edu.im.databinding.ChatItemTaskRightBindingImpl;
import com.syrorix.edu.im.databinding.ChatItemTextLeftBindingImpl;
import com.syrorix.edu.im.databinding.ChatItemTextRightBindingImpl;
import com.syrorix.edu.im.databinding.ChatItemVideoLeftBindingImpl;
import com.syrorix.edu.im.databinding.ChatItemVideoRightBindingImpl;
import com.syrorix.edu.im.databinding.ChatItemVoiceLeftBindingImpl;
import com.syrorix.edu.im.databinding.ChatItemVoiceRightBindingImpl;
import com.syrorix.edu.im.databinding.ChatViewReceiptBindingImpl;
import com.syrorix.edu.im.databinding.ChatViewStatusRightBindingImpl;
import com.syrorix.edu.im.databinding.FragmentCaptureAttentionBindingImpl;
import com.syrorix.edu.im.databinding.FragmentCapturePassBindingImpl;
import com.syrorix.edu.im.databinding.FragmentChatReceiptMessageBindingImpl;
import com.syrorix.edu.im.databinding.FragmentLetter1BindingImpl;
import com.syrorix.edu.im.databinding.FragmentListConversationBindingImpl;
import com.syrorix.edu.im.databinding.FragmentSystemNoticeSetBindingImpl;
import com.syrorix.edu.im.databinding.GridItemPictureBindingImpl;
import com.syrorix.edu.im.databinding.GridItemSimplePictureBindingImpl;
import com.syrorix.edu.im.databinding.LayoutAttachmentBindingImpl;
import com.syrorix.edu.im.databinding.LayoutDashboardNoticeBindingImpl;
import com.syrorix.edu.im.databinding.LayoutGridLiveBindingBindingImpl;
import com.syrorix.edu.im.databinding.LayoutNewsBindingImpl;
import com.syrorix.edu.im.databinding.LayoutNewsCardBindingImpl;
import com.syrorix.edu.im.databinding.LayoutTaskFromBindingImpl;
import com.syrorix.edu.im.databinding.ListItemChatReceiptUserBindingImpl;
import com.syrorix.edu.im.databinding.ListItemChatSearchConversationBindingImpl;
import com.syrorix.edu.im.databinding.ListItemChatSearchMessageBindingImpl;
import com.syrorix.edu.im.databinding.ListItemContactBindingImpl;
import com.syrorix.edu.im.databinding.ListItemContactSearchBindingImpl;
import com.syrorix.edu.im.databinding.ListItemConversationBindingImpl;
import com.syrorix.edu.im.databinding.ListItemDiscussBindingImpl;
import com.syrorix.edu.im.databinding.ListItemDiscussMemberBindingImpl;
import com.syrorix.edu.im.databinding.ListItemFriendRequestBindingImpl;
import com.syrorix.edu.im.databinding.ListItemGlobalSearchBindingImpl;
import com.syrorix.edu.im.databinding.ListItemLetterBindingImpl;
import com.syrorix.edu.im.databinding.ListItemPoiInfoBindingImpl;
import com.syrorix.edu.im.databinding.ListItemSelectionBubbleBindingImpl;
import com.syrorix.edu.im.databinding.ListItemShareBindingImpl;
import com.syrorix.edu.im.databinding.ListItemSystemNoticeBindingImpl;
import com.syrorix.edu.im.databinding.ListItemUserClassBindingImpl;
import com.syrorix.edu.im.databinding.ListItemUsersBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Subclass of the data binding library's DataBinderMapper, so the overridden methods are the entry
 * points and every lookup goes through the static tables in this class. Adding a layout means
 * changing four places together: a code in layoutCodes, a case in the right group method, the tag
 * literal checked in that case, and an entry in LayoutLookup.layoutTags. A layout present in one
 * place but not another either returns null or throws when a binding is requested.
 */
@SuppressWarnings("unchecked")
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Keys are R.layout ids and values are local codes 1..56. SparseIntArray.get returns 0 for a
   * missing key, so 0 is never used as a code. That lets the getDataBinder overloads treat 0 as a
   * layout this mapper does not handle. The initial capacity of 56 equals the number of entries
   * put in below.
   */
  public static final android.util.SparseIntArray layoutCodes = new android.util.SparseIntArray(56);

  static {
    // Codes are assigned in alphabetical order of layout name, starting at 1. The code alone
    // decides which create method handles a layout: 1..50 go to createFirstGroupBinding and 51
    // upward go to createSecondGroupBinding.
    layoutCodes.put(com.syrorix.edu.im.R.layout.activity_discuss_info, 1);
    layoutCodes.put(com.syrorix.edu.im.R.layout.activity_friend_request, 2);
    layoutCodes.put(com.syrorix.edu.im.R.layout.activity_location_amap_find, 3);
    layoutCodes.put(com.syrorix.edu.im.R.layout.activity_location_find, 4);
    layoutCodes.put(com.syrorix.edu.im.R.layout.activity_share, 5);
    layoutCodes.put(com.syrorix.edu.im.R.layout.activity_user_chat_info, 6);
    layoutCodes.put(com.syrorix.edu.im.R.layout.activity_user_info, 7);
    layoutCodes.put(com.syrorix.edu.im.R.layout.chat_item_file_left, 8);
    layoutCodes.put(com.syrorix.edu.im.R.layout.chat_item_file_right, 9);
    layoutCodes.put(com.syrorix.edu.im.R.layout.chat_item_loading, 10);
    layoutCodes.put(com.syrorix.edu.im.R.layout.chat_item_location_left, 11);
    layoutCodes.put(com.syrorix.edu.im.R.layout.chat_item_location_right, 12);
    layoutCodes.put(com.syrorix.edu.im.R.layout.chat_item_notice, 13);
    layoutCodes.put(com.syrorix.edu.im.R.layout.chat_item_pic_left, 14);
    layoutCodes.put(com.syrorix.edu.im.R.layout.chat_item_pic_right, 15);
    layoutCodes.put(com.syrorix.edu.im.R.layout.chat_item_task_left, 16);
    layoutCodes.put(com.syrorix.edu.im.R.layout.chat_item_task_right, 17);
    layoutCodes.put(com.syrorix.edu.im.R.layout.chat_item_text_left, 18);
    layoutCodes.put(com.syrorix.edu.im.R.layout.chat_item_text_right, 19);
    layoutCodes.put(com.syrorix.edu.im.R.layout.chat_item_video_left, 20);
    layoutCodes.put(com.syrorix.edu.im.R.layout.chat_item_video_right, 21);
    layoutCodes.put(com.syrorix.edu.im.R.layout.chat_item_voice_left, 22);
    layoutCodes.put(com.syrorix.edu.im.R.layout.chat_item_voice_right, 23);
    layoutCodes.put(com.syrorix.edu.im.R.layout.chat_view_receipt, 24);
    layoutCodes.put(com.syrorix.edu.im.R.layout.chat_view_status_right, 25);
    layoutCodes.put(com.syrorix.edu.im.R.layout.fragment_capture_attention, 26);
    layoutCodes.put(com.syrorix.edu.im.R.layout.fragment_capture_pass, 27);
    layoutCodes.put(com.syrorix.edu.im.R.layout.fragment_chat_receipt_message, 28);
    layoutCodes.put(com.syrorix.edu.im.R.layout.fragment_letter1, 29);
    layoutCodes.put(com.syrorix.edu.im.R.layout.fragment_list_conversation, 30);
    layoutCodes.put(com.syrorix.edu.im.R.layout.fragment_system_notice_set, 31);
    layoutCodes.put(com.syrorix.edu.im.R.layout.grid_item_picture, 32);
    layoutCodes.put(com.syrorix.edu.im.R.layout.grid_item_simple_picture, 33);
    layoutCodes.put(com.syrorix.edu.im.R.layout.layout_attachment, 34);
    layoutCodes.put(com.syrorix.edu.im.R.layout.layout_dashboard_notice, 35);
    layoutCodes.put(com.syrorix.edu.im.R.layout.layout_grid_live_binding, 36);
    layoutCodes.put(com.syrorix.edu.im.R.layout.layout_news, 37);
    layoutCodes.put(com.syrorix.edu.im.R.layout.layout_news_card, 38);
    layoutCodes.put(com.syrorix.edu.im.R.layout.layout_task_from, 39);
    layoutCodes.put(com.syrorix.edu.im.R.layout.list_item_chat_receipt_user, 40);
    layoutCodes.put(com.syrorix.edu.im.R.layout.list_item_chat_search_conversation, 41);
    layoutCodes.put(com.syrorix.edu.im.R.layout.list_item_chat_search_message, 42);
    layoutCodes.put(com.syrorix.edu.im.R.layout.list_item_contact, 43);
    layoutCodes.put(com.syrorix.edu.im.R.layout.list_item_contact_search, 44);
    layoutCodes.put(com.syrorix.edu.im.R.layout.list_item_conversation, 45);
    layoutCodes.put(com.syrorix.edu.im.R.layout.list_item_discuss, 46);
    layoutCodes.put(com.syrorix.edu.im.R.layout.list_item_discuss_member, 47);
    layoutCodes.put(com.syrorix.edu.im.R.layout.list_item_friend_request, 48);
    layoutCodes.put(com.syrorix.edu.im.R.layout.list_item_global_search, 49);
    layoutCodes.put(com.syrorix.edu.im.R.layout.list_item_letter, 50);
    layoutCodes.put(com.syrorix.edu.im.R.layout.list_item_poi_info, 51);
    layoutCodes.put(com.syrorix.edu.im.R.layout.list_item_selection_bubble, 52);
    layoutCodes.put(com.syrorix.edu.im.R.layout.list_item_share, 53);
    layoutCodes.put(com.syrorix.edu.im.R.layout.list_item_system_notice, 54);
    layoutCodes.put(com.syrorix.edu.im.R.layout.list_item_user_class, 55);
    // This is the last code, 56. With codes only up to 56, the division in getDataBinder yields
    // only groups 0 and 1. Codes above 100 would need a third group method and a matching case in
    // that switch.
    layoutCodes.put(com.syrorix.edu.im.R.layout.list_item_users, 56);
  }

  // Switches on the local layout id (1..50) from layoutCodes.
  public final ViewDataBinding createFirstGroupBinding(DataBindingComponent component, View view,
      int layoutId, Object tag) {
    // Each case compares the tag with its layout's fixed string before building the binding. A
    // view tagged for a different layout therefore throws instead of receiving a binding built for
    // other views. Because the literal is the receiver of equals, a null tag would only fail the
    // match, and getDataBinder already rejects a null tag before calling here.
    switch(layoutId) {
      case 1: {
        // Worked example: R.layout.activity_discuss_info has code 1 and (1-1)/50 = 0 routes it
        // here. Only the exact tag "layout/activity_discuss_info_0" builds
        // ActivityDiscussInfoBindingImpl from the given component and root view.
        if ("layout/activity_discuss_info_0".equals(tag)) {
          return new ActivityDiscussInfoBindingImpl(component, view);
        }
        // Every mismatch branch throws in the same way. The message names the layout whose code
        // was requested and echoes the tag actually found, so the requested layout and the
        // inflated view can be compared from the exception text.
        throw new IllegalArgumentException("The tag for activity_discuss_info is invalid. Received: " + tag);
      }
      case 2: {
        if ("layout/activity_friend_request_0".equals(tag)) {
          return new ActivityFriendRequestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_friend_request is invalid. Received: " + tag);
      }
      case 3: {
        if ("layout/activity_location_amap_find_0".equals(tag)) {
          return new ActivityLocationAmapFindBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_location_amap_find is invalid. Received: " + tag);
      }
      case 4: {
        if ("layout/activity_location_find_0".equals(tag)) {
          return new ActivityLocationFindBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_location_find is invalid. Received: " + tag);
      }
      case 5: {
        if ("layout/activity_share_0".equals(tag)) {
          return new ActivityShareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_share is invalid. Received: " + tag);
      }
      case 6: {
        if ("layout/activity_user_chat_info_0".equals(tag)) {
          return new ActivityUserChatInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_chat_info is invalid. Received: " + tag);
      }
      case 7: {
        if ("layout/activity_user_info_0".equals(tag)) {
          return new ActivityUserInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_info is invalid. Received: " + tag);
      }
      case 8: {
        if ("layout/chat_item_file_left_0".equals(tag)) {
          return new ChatItemFileLeftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_item_file_left is invalid. Received: " + tag);
      }
      case 9: {
        if ("layout/chat_item_file_right_0".equals(tag)) {
          return new ChatItemFileRightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_item_file_right is invalid. Received: " + tag);
      }
      case 10: {
        if ("layout/chat_item_loading_0".equals(tag)) {
          return new ChatItemLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_item_loading is invalid. Received: " + tag);
      }
      case 11: {
        if ("layout/chat_item_location_left_0".equals(tag)) {
          return new ChatItemLocationLeftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_item_location_left is invalid. Received: " + tag);
      }
      case 12: {
        if ("layout/chat_item_location_right_0".equals(tag)) {
          return new ChatItemLocationRightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_item_location_right is invalid. Received: " + tag);
      }
      case 13: {
        if ("layout/chat_item_notice_0".equals(tag)) {
          return new ChatItemNoticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_item_notice is invalid. Received: " + tag);
      }
      case 14: {
        if ("layout/chat_item_pic_left_0".equals(tag)) {
          return new ChatItemPicLeftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_item_pic_left is invalid. Received: " + tag);
      }
      case 15: {
        if ("layout/chat_item_pic_right_0".equals(tag)) {
          return new ChatItemPicRightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_item_pic_right is invalid. Received: " + tag);
      }
      case 16: {
        if ("layout/chat_item_task_left_0".equals(tag)) {
          return new ChatItemTaskLeftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_item_task_left is invalid. Received: " + tag);
      }
      case 17: {
        if ("layout/chat_item_task_right_0".equals(tag)) {
          return new ChatItemTaskRightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_item_task_right is invalid. Received: " + tag);
      }
      case 18: {
        if ("layout/chat_item_text_left_0".equals(tag)) {
          return new ChatItemTextLeftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_item_text_left is invalid. Received: " + tag);
      }
      case 19: {
        if ("layout/chat_item_text_right_0".equals(tag)) {
          return new ChatItemTextRightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_item_text_right is invalid. Received: " + tag);
      }
      case 20: {
        if ("layout/chat_item_video_left_0".equals(tag)) {
          return new ChatItemVideoLeftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_item_video_left is invalid. Received: " + tag);
      }
      case 21: {
        if ("layout/chat_item_video_right_0".equals(tag)) {
          return new ChatItemVideoRightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_item_video_right is invalid. Received: " + tag);
      }
      case 22: {
        if ("layout/chat_item_voice_left_0".equals(tag)) {
          return new ChatItemVoiceLeftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_item_voice_left is invalid. Received: " + tag);
      }
      case 23: {
        if ("layout/chat_item_voice_right_0".equals(tag)) {
          return new ChatItemVoiceRightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_item_voice_right is invalid. Received: " + tag);
      }
      case 24: {
        if ("layout/chat_view_receipt_0".equals(tag)) {
          return new ChatViewReceiptBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_view_receipt is invalid. Received: " + tag);
      }
      case 25: {
        if ("layout/chat_view_status_right_0".equals(tag)) {
          return new ChatViewStatusRightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_view_status_right is invalid. Received: " + tag);
      }
      case 26: {
        if ("layout/fragment_capture_attention_0".equals(tag)) {
          return new FragmentCaptureAttentionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_capture_attention is invalid. Received: " + tag);
      }
      case 27: {
        if ("layout/fragment_capture_pass_0".equals(tag)) {
          return new FragmentCapturePassBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_capture_pass is invalid. Received: " + tag);
      }
      case 28: {
        if ("layout/fragment_chat_receipt_message_0".equals(tag)) {
          return new FragmentChatReceiptMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_chat_receipt_message is invalid. Received: " + tag);
      }
      case 29: {
        if ("layout/fragment_letter1_0".equals(tag)) {
          return new FragmentLetter1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_letter1 is invalid. Received: " + tag);
      }
      case 30: {
        if ("layout/fragment_list_conversation_0".equals(tag)) {
          return new FragmentListConversationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_list_conversation is invalid. Received: " + tag);
      }
      case 31: {
        if ("layout/fragment_system_notice_set_0".equals(tag)) {
          return new FragmentSystemNoticeSetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_system_notice_set is invalid. Received: " + tag);
      }
      case 32: {
        if ("layout/grid_item_picture_0".equals(tag)) {
          return new GridItemPictureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for grid_item_picture is invalid. Received: " + tag);
      }
      case 33: {
        if ("layout/grid_item_simple_picture_0".equals(tag)) {
          return new GridItemSimplePictureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for grid_item_simple_picture is invalid. Received: " + tag);
      }
      case 34: {
        if ("layout/layout_attachment_0".equals(tag)) {
          return new LayoutAttachmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_attachment is invalid. Received: " + tag);
      }
      case 35: {
        if ("layout/layout_dashboard_notice_0".equals(tag)) {
          // layout_dashboard_notice is the one layout whose binding is built from an array of root
          // views. On this single-view path the root is wrapped in a one-element array. The View[]
          // overload of getDataBinder passes its array straight through instead.
          return new LayoutDashboardNoticeBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_dashboard_notice is invalid. Received: " + tag);
      }
      case 36: {
        if ("layout/layout_grid_live_binding_0".equals(tag)) {
          return new LayoutGridLiveBindingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_grid_live_binding is invalid. Received: " + tag);
      }
      case 37: {
        if ("layout/layout_news_0".equals(tag)) {
          return new LayoutNewsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_news is invalid. Received: " + tag);
      }
      case 38: {
        if ("layout/layout_news_card_0".equals(tag)) {
          return new LayoutNewsCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_news_card is invalid. Received: " + tag);
      }
      case 39: {
        if ("layout/layout_task_from_0".equals(tag)) {
          return new LayoutTaskFromBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_task_from is invalid. Received: " + tag);
      }
      case 40: {
        if ("layout/list_item_chat_receipt_user_0".equals(tag)) {
          return new ListItemChatReceiptUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_chat_receipt_user is invalid. Received: " + tag);
      }
      case 41: {
        if ("layout/list_item_chat_search_conversation_0".equals(tag)) {
          return new ListItemChatSearchConversationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_chat_search_conversation is invalid. Received: " + tag);
      }
      case 42: {
        if ("layout/list_item_chat_search_message_0".equals(tag)) {
          return new ListItemChatSearchMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_chat_search_message is invalid. Received: " + tag);
      }
      case 43: {
        if ("layout/list_item_contact_0".equals(tag)) {
          return new ListItemContactBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_contact is invalid. Received: " + tag);
      }
      case 44: {
        if ("layout/list_item_contact_search_0".equals(tag)) {
          return new ListItemContactSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_contact_search is invalid. Received: " + tag);
      }
      case 45: {
        if ("layout/list_item_conversation_0".equals(tag)) {
          return new ListItemConversationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_conversation is invalid. Received: " + tag);
      }
      case 46: {
        if ("layout/list_item_discuss_0".equals(tag)) {
          return new ListItemDiscussBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_discuss is invalid. Received: " + tag);
      }
      case 47: {
        if ("layout/list_item_discuss_member_0".equals(tag)) {
          return new ListItemDiscussMemberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_discuss_member is invalid. Received: " + tag);
      }
      case 48: {
        if ("layout/list_item_friend_request_0".equals(tag)) {
          return new ListItemFriendRequestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_friend_request is invalid. Received: " + tag);
      }
      case 49: {
        if ("layout/list_item_global_search_0".equals(tag)) {
          return new ListItemGlobalSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_global_search is invalid. Received: " + tag);
      }
      case 50: {
        // Code 50 is the last one this method handles, since (50-1)/50 = 0. Code 51 gives
        // (51-1)/50 = 1 and is handled by createSecondGroupBinding.
        if ("layout/list_item_letter_0".equals(tag)) {
          return new ListItemLetterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_letter is invalid. Received: " + tag);
      }
    }
    // Reached only for a code with no case here, for example 51..56 if passed in directly. The
    // caller gets null rather than an exception.
    return null;
  }

  // Switches on the local layout id (51..56) from layoutCodes.
  public final ViewDataBinding createSecondGroupBinding(DataBindingComponent component, View view,
      int layoutId, Object tag) {
    // Same check-the-tag-then-construct pattern as the first group. getDataBinder only sends a
    // code here when (code-1)/50 equals 1, which covers codes 51..56.
    switch(layoutId) {
      case 51: {
        // Worked example: list_item_poi_info has code 51, and (51-1)/50 = 1 sends it to this
        // method. The tag "layout/list_item_poi_info_0" yields ListItemPoiInfoBindingImpl, and any
        // other tag throws.
        if ("layout/list_item_poi_info_0".equals(tag)) {
          return new ListItemPoiInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_poi_info is invalid. Received: " + tag);
      }
      case 52: {
        if ("layout/list_item_selection_bubble_0".equals(tag)) {
          return new ListItemSelectionBubbleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_selection_bubble is invalid. Received: " + tag);
      }
      case 53: {
        if ("layout/list_item_share_0".equals(tag)) {
          return new ListItemShareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_share is invalid. Received: " + tag);
      }
      case 54: {
        if ("layout/list_item_system_notice_0".equals(tag)) {
          return new ListItemSystemNoticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_system_notice is invalid. Received: " + tag);
      }
      case 55: {
        if ("layout/list_item_user_class_0".equals(tag)) {
          return new ListItemUserClassBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_user_class is invalid. Received: " + tag);
      }
      case 56: {
        // Code 56 is the highest value in layoutCodes, so this is the final case any known layout
        // can reach.
        if ("layout/list_item_users_0".equals(tag)) {
          return new ListItemUsersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_users is invalid. Received: " + tag);
      }
    }
    // Returned for codes 1..50, which belong to the first group, and for any code with no case
    // here.
    return null;
  }

  /**
   * Builds the binding for a layout with a single root view. It first translates the resource id
   * to a local code and returns null when that code is 0. Next it requires the root to carry a
   * tag, then routes by (code-1)/50 to one of the two create methods. The chosen method checks the
   * tag text and constructs the binding. The tag is read only after the layout is known to be one
   * of this mapper's, so layouts listed elsewhere never reach the tag checks.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An R.layout id that is absent from layoutCodes gives 0 here, not an exception.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag is the only evidence of which layout the view was inflated from. Without it no
      // case could confirm the match, so a missing tag is treated as an error rather than
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Subtracting 1 maps codes 1..50 to group 0 and 51..100 to group 1. Without the subtraction,
      // code 50 would compute 50/50 = 1 and go to the second group. No case there matches 50, so
      // null would come back for a valid layout.
      switch ((localizedLayoutId-1)/50) {
        case 0:  {
          return createFirstGroupBinding(component, view, localizedLayoutId, tag);
        }
        case 1:  {
          return createSecondGroupBinding(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Null covers layouts not listed in layoutCodes and a group index with no case.
    return null;
  }

  /**
   * Reverse lookup from a root view's tag string to the R.layout id, read from
   * LayoutLookup.layoutTags. A null tag returns 0 before the map is touched. A tag not in the map
   * also returns 0, the same value that means no layout for layoutCodes.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutLookup.layoutTags.get(tag);
    // The Integer is unboxed only after the null test. Unboxing a missing entry directly would
    // throw a NullPointerException instead of returning 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name stored for a numeric id in PropertyLookup.propertyNames. Ids 0..120
   * are present, with 0 giving "_all". Any other id returns null, because SparseArray.get returns
   * null for an absent key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = PropertyLookup.propertyNames.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers this one depends on, whose layouts and property ids are not in this
   * class's tables. Each call builds a new list holding new mapper instances. The initial capacity
   * of 3 matches the three entries added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // The library's base adapters mapper is added first, followed by mappers from two other
    // modules. Their positions in the returned list follow this order of adds.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.com.syrorix.edu.repository2.DataBinderMapperImpl());
    result.add(new com.syrorix.databindingtools.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a layout whose root is a set of views. A null or empty array returns
   * null before any lookup. Otherwise the first view's tag is taken as the tag for the whole set.
   * Only code 35, layout_dashboard_notice, has a case here. Any other known layout requested in
   * this form falls through to null, and unlisted layouts return null as in the single-view
   * overload.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected. Tags on the remaining roots are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // With a single case there is no grouping step: the switch uses the local code directly.
      switch (localizedLayoutId) {
        case 35: {
          if ("layout/layout_dashboard_notice_0".equals(tag)) {
            // The whole array goes to the constructor unchanged. The single-view path instead
            // wraps its one view in a new array.
            return new LayoutDashboardNoticeBindingImpl(component, views);
          }
          // Same failure as the single-view path: a set of roots whose first tag is not the
          // dashboard notice tag throws rather than returning null.
          throw new IllegalArgumentException("The tag for layout_dashboard_notice is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Inverse of layoutCodes, keyed by tag text: each "layout/<name>_0" string maps to its R.layout
   * id. These strings are the same literals the create methods and the View[] overload compare
   * against. Renaming a layout therefore means changing the key here and the literal in its case
   * together, or getLayoutId and getDataBinder will disagree.
   */
  public static class LayoutLookup {
    public static final HashMap<String, Integer> layoutTags = new HashMap<String, Integer>(56);

    static {
      // Entries follow the same order as layoutCodes, so the nth entry here belongs to the layout
      // with local code n.
      layoutTags.put("layout/activity_discuss_info_0", com.syrorix.edu.im.R.layout.activity_discuss_info);
      layoutTags.put("layout/activity_friend_request_0", com.syrorix.edu.im.R.layout.activity_friend_request);
      layoutTags.put("layout/activity_location_amap_find_0", com.syrorix.edu.im.R.layout.activity_location_amap_find);
      layoutTags.put("layout/activity_location_find_0", com.syrorix.edu.im.R.layout.activity_location_find);
      layoutTags.put("layout/activity_share_0", com.syrorix.edu.im.R.layout.activity_share);
      layoutTags.put("layout/activity_user_chat_info_0", com.syrorix.edu.im.R.layout.activity_user_chat_info);
      layoutTags.put("layout/activity_user_info_0", com.syrorix.edu.im.R.layout.activity_user_info);
      layoutTags.put("layout/chat_item_file_left_0", com.syrorix.edu.im.R.layout.chat_item_file_left);
      layoutTags.put("layout/chat_item_file_right_0", com.syrorix.edu.im.R.layout.chat_item_file_right);
      layoutTags.put("layout/chat_item_loading_0", com.syrorix.edu.im.R.layout.chat_item_loading);
      layoutTags.put("layout/chat_item_location_left_0", com.syrorix.edu.im.R.layout.chat_item_location_left);
      layoutTags.put("layout/chat_item_location_right_0", com.syrorix.edu.im.R.layout.chat_item_location_right);
      layoutTags.put("layout/chat_item_notice_0", com.syrorix.edu.im.R.layout.chat_item_notice);
      layoutTags.put("layout/chat_item_pic_left_0", com.syrorix.edu.im.R.layout.chat_item_pic_left);
      layoutTags.put("layout/chat_item_pic_right_0", com.syrorix.edu.im.R.layout.chat_item_pic_right);
      layoutTags.put("layout/chat_item_task_left_0", com.syrorix.edu.im.R.layout.chat_item_task_left);
      layoutTags.put("layout/chat_item_task_right_0", com.syrorix.edu.im.R.layout.chat_item_task_right);
      layoutTags.put("layout/chat_item_text_left_0", com.syrorix.edu.im.R.layout.chat_item_text_left);
      layoutTags.put("layout/chat_item_text_right_0", com.syrorix.edu.im.R.layout.chat_item_text_right);
      layoutTags.put("layout/chat_item_video_left_0", com.syrorix.edu.im.R.layout.chat_item_video_left);
      layoutTags.put("layout/chat_item_video_right_0", com.syrorix.edu.im.R.layout.chat_item_video_right);
      layoutTags.put("layout/chat_item_voice_left_0", com.syrorix.edu.im.R.layout.chat_item_voice_left);
      layoutTags.put("layout/chat_item_voice_right_0", com.syrorix.edu.im.R.layout.chat_item_voice_right);
      layoutTags.put("layout/chat_view_receipt_0", com.syrorix.edu.im.R.layout.chat_view_receipt);
      layoutTags.put("layout/chat_view_status_right_0", com.syrorix.edu.im.R.layout.chat_view_status_right);
      layoutTags.put("layout/fragment_capture_attention_0", com.syrorix.edu.im.R.layout.fragment_capture_attention);
      layoutTags.put("layout/fragment_capture_pass_0", com.syrorix.edu.im.R.layout.fragment_capture_pass);
      layoutTags.put("layout/fragment_chat_receipt_message_0", com.syrorix.edu.im.R.layout.fragment_chat_receipt_message);
      layoutTags.put("layout/fragment_letter1_0", com.syrorix.edu.im.R.layout.fragment_letter1);
      layoutTags.put("layout/fragment_list_conversation_0", com.syrorix.edu.im.R.layout.fragment_list_conversation);
      layoutTags.put("layout/fragment_system_notice_set_0", com.syrorix.edu.im.R.layout.fragment_system_notice_set);
      layoutTags.put("layout/grid_item_picture_0", com.syrorix.edu.im.R.layout.grid_item_picture);
      layoutTags.put("layout/grid_item_simple_picture_0", com.syrorix.edu.im.R.layout.grid_item_simple_picture);
      layoutTags.put("layout/layout_attachment_0", com.syrorix.edu.im.R.layout.layout_attachment);
      // This is the tag that both getDataBinder overloads accept for layout_dashboard_notice, code
      // 35.
      layoutTags.put("layout/layout_dashboard_notice_0", com.syrorix.edu.im.R.layout.layout_dashboard_notice);
      layoutTags.put("layout/layout_grid_live_binding_0", com.syrorix.edu.im.R.layout.layout_grid_live_binding);
      layoutTags.put("layout/layout_news_0", com.syrorix.edu.im.R.layout.layout_news);
      layoutTags.put("layout/layout_news_card_0", com.syrorix.edu.im.R.layout.layout_news_card);
      layoutTags.put("layout/layout_task_from_0", com.syrorix.edu.im.R.layout.layout_task_from);
      layoutTags.put("layout/list_item_chat_receipt_user_0", com.syrorix.edu.im.R.layout.list_item_chat_receipt_user);
      layoutTags.put("layout/list_item_chat_search_conversation_0", com.syrorix.edu.im.R.layout.list_item_chat_search_conversation);
      layoutTags.put("layout/list_item_chat_search_message_0", com.syrorix.edu.im.R.layout.list_item_chat_search_message);
      layoutTags.put("layout/list_item_contact_0", com.syrorix.edu.im.R.layout.list_item_contact);
      layoutTags.put("layout/list_item_contact_search_0", com.syrorix.edu.im.R.layout.list_item_contact_search);
      layoutTags.put("layout/list_item_conversation_0", com.syrorix.edu.im.R.layout.list_item_conversation);
      layoutTags.put("layout/list_item_discuss_0", com.syrorix.edu.im.R.layout.list_item_discuss);
      layoutTags.put("layout/list_item_discuss_member_0", com.syrorix.edu.im.R.layout.list_item_discuss_member);
      layoutTags.put("layout/list_item_friend_request_0", com.syrorix.edu.im.R.layout.list_item_friend_request);
      layoutTags.put("layout/list_item_global_search_0", com.syrorix.edu.im.R.layout.list_item_global_search);
      layoutTags.put("layout/list_item_letter_0", com.syrorix.edu.im.R.layout.list_item_letter);
      layoutTags.put("layout/list_item_poi_info_0", com.syrorix.edu.im.R.layout.list_item_poi_info);
      layoutTags.put("layout/list_item_selection_bubble_0", com.syrorix.edu.im.R.layout.list_item_selection_bubble);
      layoutTags.put("layout/list_item_share_0", com.syrorix.edu.im.R.layout.list_item_share);
      layoutTags.put("layout/list_item_system_notice_0", com.syrorix.edu.im.R.layout.list_item_system_notice);
      layoutTags.put("layout/list_item_user_class_0", com.syrorix.edu.im.R.layout.list_item_user_class);
      layoutTags.put("layout/list_item_users_0", com.syrorix.edu.im.R.layout.list_item_users);
    }
  }

  /**
   * Maps property ids 0..120 to their names for convertBrIdToString. Every value is a fixed
   * string, and there is no reverse map from name to id.
   */
  public static class PropertyLookup {
    /**
     * The capacity of 121 matches ids 0 through 120 inclusive.
     */
    public static final SparseArray<String> propertyNames = new SparseArray<String>(121);

    static {
      // Id 0 is "_all", the data binding library's id for a change to every property at once
      // rather than to one named field. After it, the names run in alphabetical order with
      // consecutive ids from 1.
      propertyNames.put(0, "_all");
      propertyNames.put(1, "accountActive");
      propertyNames.put(2, "attachmentName");
      propertyNames.put(3, "attachmentProgress");
      propertyNames.put(4, "attachmentState");
      propertyNames.put(5, "attachmentVM");
      propertyNames.put(6, "attachmentVisible");
      propertyNames.put(7, "avatarObject");
      propertyNames.put(8, "background");
      propertyNames.put(9, "badgeBackground");
      propertyNames.put(10, "badgeText");
      propertyNames.put(11, "baseChatItemVM");
      propertyNames.put(12, "captureAttentionVM");
      propertyNames.put(13, "capturePassVM");
      propertyNames.put(14, "chatConversationItemVM");
      propertyNames.put(15, "chatMessageItemVM");
      propertyNames.put(16, "chatObject");
      propertyNames.put(17, "chatPicturePreview");
      propertyNames.put(18, "chatType");
      propertyNames.put(19, "chatUserProfile");
      propertyNames.put(20, "chatWithName");
      propertyNames.put(21, "contactItemVM");
      propertyNames.put(22, "content");
      propertyNames.put(23, "conversationItemVM");
      propertyNames.put(24, "conversationListVM");
      propertyNames.put(25, "discussItemVM");
      propertyNames.put(26, "discussMemberItemVM");
      propertyNames.put(27, "discussProfileVM");
      propertyNames.put(28, "displayIcon");
      propertyNames.put(29, "displayName");
      propertyNames.put(30, "downloadProgress");
      propertyNames.put(31, "emptyImageResId");
      propertyNames.put(32, "emptyText");
      propertyNames.put(33, "emptyViewVisible");
      propertyNames.put(34, "error");
      propertyNames.put(35, "errorVisibility");
      propertyNames.put(36, "fileChatItemVM");
      propertyNames.put(37, "fileRemoveVisible");
      propertyNames.put(38, "fileUploadLoading");
      propertyNames.put(39, "fileUploadStatusDrawable");
      propertyNames.put(40, "fileUploadStatusVisible");
      propertyNames.put(41, "footVM");
      propertyNames.put(42, "friend");
      propertyNames.put(43, "friendName");
      propertyNames.put(44, "friendProfile");
      propertyNames.put(45, "friendRequestItemVM");
      propertyNames.put(46, "friendRequestVM");
      propertyNames.put(47, "hasFound");
      propertyNames.put(48, "hasMore");
      propertyNames.put(49, "imStatusText");
      propertyNames.put(50, "indicatorGravity");
      propertyNames.put(51, "itemPadding");
      propertyNames.put(52, "itemTouchHelperAdapter");
      propertyNames.put(53, "layoutManager");
      propertyNames.put(54, "letterItemVM");
      propertyNames.put(55, "letterVM");
      propertyNames.put(56, "listCoverView");
      propertyNames.put(57, "liveData");
      propertyNames.put(58, "liveVM");
      propertyNames.put(59, "loading");
      propertyNames.put(60, "loadingVM");
      propertyNames.put(61, "locationChatItemVM");
      propertyNames.put(62, "locationFindVM");
      propertyNames.put(63, "messageCanBeSend");
      propertyNames.put(64, "messageContent");
      propertyNames.put(65, "momentVisible");
      propertyNames.put(66, "movableView");
      propertyNames.put(67, "newsVM");
      propertyNames.put(68, "noDisturbIconVisible");
      propertyNames.put(69, "noticeContent");
      propertyNames.put(70, "noticeItem");
      propertyNames.put(71, "noticeTime");
      propertyNames.put(72, "noticeTitle");
      propertyNames.put(73, "noticeVM");
      propertyNames.put(74, "noticeVisible");
      propertyNames.put(75, "onePictureDrawable");
      propertyNames.put(76, "onePictureVisible");
      propertyNames.put(77, "pagerViews");
      propertyNames.put(78, "personName");
      propertyNames.put(79, "personProfile");
      propertyNames.put(80, "phoneNo");
      propertyNames.put(81, "photoProfile");
      propertyNames.put(82, "pictureChatItemVM");
      propertyNames.put(83, "pictureGridItemVM");
      propertyNames.put(84, "pictureItemVM");
      propertyNames.put(85, "playing");
      propertyNames.put(86, "poiInfoModel");
      propertyNames.put(87, "progressVisibility");
      propertyNames.put(88, "read");
      propertyNames.put(89, "receiptUserVM");
      propertyNames.put(90, "receiptVM");
      propertyNames.put(91, "receiptWrapper");
      propertyNames.put(92, "refreshStatus");
      propertyNames.put(93, "scrollPosition");
      propertyNames.put(94, "searchModuleItemVM");
      propertyNames.put(95, "searchUserVM");
      propertyNames.put(96, "selected");
      propertyNames.put(97, "selectionItemVM");
      propertyNames.put(98, "sex");
      propertyNames.put(99, "shareItemVM");
      propertyNames.put(100, "shareVM");
      propertyNames.put(101, "showAttachmentError");
      propertyNames.put(102, "showAttachmentLoading");
      propertyNames.put(103, "status");
      propertyNames.put(104, "systemNoticeSetVM");
      propertyNames.put(105, "taskChatItemVM");
      propertyNames.put(106, "time");
      propertyNames.put(107, "title");
      propertyNames.put(108, "titleText");
      propertyNames.put(109, "typeImage");
      propertyNames.put(110, "uploadProgress");
      propertyNames.put(111, "userChatInfoVM");
      propertyNames.put(112, "userClassItemVM");
      propertyNames.put(113, "userName");
      propertyNames.put(114, "userProfile");
      propertyNames.put(115, "userProfileViewModel");
      propertyNames.put(116, "userRemark");
      propertyNames.put(117, "userText");
      propertyNames.put(118, "videoChatItemVM");
      propertyNames.put(119, "viewVisible");
      // This is the highest id, 120. convertBrIdToString returns null for any id above it.
      propertyNames.put(120, "voiceChatItemVM");
    }
  }
}
