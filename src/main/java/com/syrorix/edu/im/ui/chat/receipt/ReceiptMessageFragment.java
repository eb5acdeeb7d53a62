/*
 * Shows who has and has not read a sent message, in two tabbed pages. At view creation the bound
 * model loads the message from the arguments. refreshUsers then splits the message's receipt users
 * into read and unread item lists, pushes them into the two ReceiptUserListFragment pages, and
 * records the counts used in the tab titles. While started, the fragment listens to BadgeCounter:
 * a receipt change rebuilds both lists and titles, and deleting or recalling this message closes
 * the host activity. refreshUsers reads viewModel, so it relies on the model-ready callback having
 * set it first.
 */
package com.syrorix.edu.im.ui.chat.receipt;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.syrorix.edu.im.R;
import com.syrorix.edu.im.databinding.FragmentChatReceiptMessageBinding;
import com.syrorix.edu.im.ui.ImBaseFragment;
import com.syrorix.im.chat.LTChatType;
import com.syrorix.im.entity.LTMessage;
import com.syrorix.im.entity.LTReceiptUser;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConversationKeys;
import unnamed.BadgeCounter;
import unnamed.App;
import unnamed.OnModelReadyListener;
import unnamed.ConstantTable;

public class ReceiptMessageFragment extends ImBaseFragment implements ConversationKeys.MessageListener {
    /**
     * Set in the model-ready callback; refreshUsers and the listener methods read its message.
     */
    public ReceiptMessageViewModel viewModel;
    public ReceiptPagerAdapter pagerAdapter;

    /**
     * The message id is stored as a long under "extra_id", which
     * ReceiptMessageViewModel.loadMessage reads back.
     */
    public static Bundle createArguments(long messageId) {
        Bundle arguments = new Bundle();
        arguments.putLong("extra_id", messageId);
        return arguments;
    }

    @Override
    public View onCreateContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentChatReceiptMessageBinding binding = (FragmentChatReceiptMessageBinding) bindViewModel(inflater, R.layout.fragment_chat_receipt_message, container, ConstantTable.receiptMessageViewModel, ReceiptMessageViewModel.class, new OnModelReadyListener<ReceiptMessageViewModel>() {
            @Override
            public void onModelReady(ReceiptMessageViewModel model) {
                viewModel = model;
                model.loadMessage(getArguments());
            }
        });
        // The tabs take their titles from the adapter's getPageTitle once the adapter is attached
        // to the pager.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        pagerAdapter = new ReceiptPagerAdapter(getChildFragmentManager());
        // Page 0 holds readers and page 1 non-readers. Both pages must exist before refreshUsers
        // fills their item lists and before the adapter is set on the pager.
        pagerAdapter.fragments[0] = new ReceiptUserListFragment();
        pagerAdapter.fragments[1] = new ReceiptUserListFragment();
        refreshUsers();
        binding.viewPager.setAdapter(pagerAdapter);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so changes made while the fragment is
        // stopped are not reported to it.
        BadgeCounter.getInstance().addMessageListener(this);
    }

    @Override
    public void onStop() {
        BadgeCounter.getInstance().removeMessageListener(this);
        super.onStop();
    }

    public final void refreshUsers() {
        // Reuses each page's current list when there is one, clearing it in place, and otherwise
        // starts a new list. The setValue calls at the end publish the refilled lists.
        List<ReceiptUserItemViewModel> readItems = pagerAdapter.fragments[0].items.getValue();
        if (readItems == null) {
            readItems = new ArrayList<>();
        } else {
            readItems.clear();
        }
        List<ReceiptUserItemViewModel> unreadItems = pagerAdapter.fragments[1].items.getValue();
        if (unreadItems == null) {
            unreadItems = new ArrayList<>();
        } else {
            unreadItems.clear();
        }
        // The counts are reset so the rebuild reflects only the current receipts; for example,
        // three users with two read give tab counts of 2 and 1.
        pagerAdapter.hasReadCount = 0;
        pagerAdapter.unreadCount = 0;
        Application application = getApplication();
        // Only discussion chats pass a discuss id to the items, which lets them look up member
        // nicknames; other chats pass null.
        String discussId = viewModel.getMessage().getChatType() == LTChatType.DISCUSS ? viewModel.getMessage().getChatId() : null;

        // Split the receipt users into the read and unread pages
        for (LTReceiptUser user : viewModel.getMessage().getReceiptUsers()) {
            if (user.isRead()) {
                pagerAdapter.hasReadCount++;
                readItems.add(new ReceiptUserItemViewModel(application, user, discussId));
            } else {
                pagerAdapter.unreadCount++;
                unreadItems.add(new ReceiptUserItemViewModel(application, user, discussId));
            }
        }
        pagerAdapter.fragments[0].items.setValue(readItems);
        pagerAdapter.fragments[1].items.setValue(unreadItems);
    }

    @Override
    public void onMessagesLoaded(ConversationKeys.MessageSource messageSource, LTChatType chatType, String peerId, String discussId, List<LTMessage> messageList) {

    }

    @Override
    public void onConversationCleared(String peerId, LTChatType chatType) {

    }

    @Override
    public void onMessageRecalled(LTMessage message) {
        // A recalled message is handled like a deleted one, closing the screen when it is the
        // message shown.
        onMessageDeleted(message);
    }

    @Override
    public void onMessageUpdated(LTMessage message) {

    }

    @Override
    public void onMessageDeleted(LTMessage message) {
        // Matches by id only. getActivity() returns null once the fragment is detached, so
        // finishing is skipped then.
        if (viewModel.getMessage().getId() == message.getId()) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    @Override
    public void onReceiptChanged(LTMessage message) {
        refreshUsers();
        // notifyDataSetChanged makes the pager refresh, so the tab titles pick up the new counts.
        pagerAdapter.notifyDataSetChanged();
    }

    public class ReceiptPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Two fixed pages indexed by position: 0 is read, 1 is unread.
         */
        public ReceiptUserListFragment[] fragments = new ReceiptUserListFragment[2];
        public int hasReadCount;
        public int unreadCount;

        public ReceiptPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public CharSequence getPageTitle(int position) {
            Application a = App.INSTANCE.getApplication();
            if (position == 0) {
                // The title is the label, a space, then the count, so a read count of 2 gives the
                // read label followed by " 2".
                return a.getString(R.string.im_has_read) + ' ' + hasReadCount;
            } else {
                return a.getString(R.string.im_unread) + ' ' + unreadCount;
            }
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
