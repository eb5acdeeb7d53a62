/*
 * Shows all stored push messages, newest first, as a bound list and lets the user open or delete
 * them. onCreate binds the list layout to the messages LiveData, reads an optional message id from
 * the intent, then calls subscribeData. There an ObjectBox query observer rebuilds the item list
 * each time the results change, and opens the named message once when it first appears. Rows call
 * back into removeMessage to delete, and leaving with back always starts the router's intent.
 */
package com.syrorix.edu.im.ui.notice;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import cn.com.syrorix.edu.repository2.entity.PushMessage;

import com.syrorix.databindingtools.LiveListViewModel;
import com.syrorix.databindingtools.SimpleFragment;
import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.ImBaseActivity;
import com.syrorix.edu.im.ui.notice.viewmodel.NoticeItemViewModel;
import com.syrorix.edu.im.ui.viewmodel.SystemNoticeSetViewModel;

import io.objectbox.android.ObjectBoxLiveData;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConstantTable;
import unnamed.App;
import unnamed.CountRepository;
import unnamed.NotificationController;
import unnamed.PushMessageFields;

public class NoticeListActivity extends ImBaseActivity {

    /**
     * Item view models for the list. The same List instance is cleared and refilled on each query
     * update instead of being replaced.
     */
    public MutableLiveData<List<NoticeItemViewModel>> messages = new MutableLiveData<>();

    /**
     * Taken from the "extra_id" extra; null means nothing to open. It is reset to null at the
     * first match, so later query updates do not reopen the message.
     */
    public String pendingMessageId;

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Back finishes this screen first, then starts the router's intent with
        // FLAG_ACTIVITY_CLEAR_TOP, so any activities above that target in the task are dropped.
        Intent intent = NotificationController.INSTANCE.getRouter().createIntent();
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bindViewModel(R.layout.layout_list_live_binding_max_height, ConstantTable.viewModel, true, LiveListViewModel.class, liveListViewModel -> {
            liveListViewModel.bindItems(ConstantTable.BINDING_LIST, R.layout.list_item_system_notice, messages, null);
            liveListViewModel.setEmptyText(getString(R.string.im_empty_message_notice));
        });
        setTitle(getString(R.string.im_message_notice));

        // Must be read before subscribeData, because the first observer call may already look for
        // this id.
        pendingMessageId = getIntent().getStringExtra("extra_id");

        subscribeData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_system_notice, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_set) {
            // The settings item opens the notice settings layout in a SimpleFragment host; the
            // event is still passed on to super.
            SimpleFragment.start(this, getString(R.string.im_message_notice_set), R.layout.fragment_system_notice_set, ConstantTable.CONTAINER_ID, SystemNoticeSetViewModel.class, null);
        }

        return super.onOptionsItemSelected(item);
    }

    public void removeMessage(NoticeItemViewModel viewModel) {
        // Does nothing until the first query result has set a list. Otherwise the CountRepository
        // count for the message's type is decremented, the entity is deleted from the box and the
        // item is dropped; setValue with the same list pushes the change to the binding.
        List<NoticeItemViewModel> value = messages.getValue();
        if (value != null) {
            CountRepository.INSTANCE.decrement(viewModel.message.getType());
            App.INSTANCE.getBoxStore().boxFor(PushMessage.class).remove(viewModel.message);
            value.remove(viewModel);
            messages.setValue(value);
        }
    }

    public void subscribeData() {
        QueryBuilder<PushMessage> builder = App.INSTANCE.getBoxStore().boxFor(PushMessage.class).query();
        // Descending time puts the newest message at index 0.
        builder.orderDesc(PushMessageFields.time);
        Query<PushMessage> query = builder.build();

        // Observing with this activity ties query updates to its lifecycle.
        ObjectBoxLiveData<PushMessage> data = new ObjectBoxLiveData<>(query);
        data.observe(this, messages1 -> {
            List<NoticeItemViewModel> value = messages.getValue();
            if (value == null) {
                value = new ArrayList<>();
            } else {
                value.clear();
            }
            if (messages1 != null) {
                for (PushMessage message : messages1) {
                    NoticeItemViewModel item = new NoticeItemViewModel(message);
                    value.add(item);
                    // TextUtils.equals tolerates a null message id; the item is added to the list
                    // before it is opened.
                    if (pendingMessageId != null && TextUtils.equals(message.getId(), pendingMessageId)) {
                        pendingMessageId = null;
                        item.markReadAndOpen(this);
                    }
                }
            }
            messages.setValue(value);
        });
    }
}
