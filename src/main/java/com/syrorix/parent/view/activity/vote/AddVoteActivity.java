/*
 * Screen for composing a vote: title, content, photos, a reorderable list of options, single or
 * multiple choice, anonymity, a deadline and a discussion group. Every input listener writes
 * straight into the shared `vote` DTO as the user edits. The exception is the option texts, which
 * live in the `data` rows and are copied into `vote` only when `submitVote` runs. `submitVote`
 * then validates the DTO and posts it through `addVote`. `onCreate` must call `initView` before
 * `initData`, because `initData` adds rows through `mAdapter`, which `initView` creates. The
 * chosen group arrives later as an RxBus event filtered by this activity's TAG.
 */
package com.syrorix.parent.view.activity.vote;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.base.view.itemdecoration.HorizontalDividerItemDecoration;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.parent.R;
import com.syrorix.parent.core.activity.AppBaseActivity;
import com.syrorix.parent.core.api.ParentApiService;
import com.syrorix.parent.core.model.RxBusPostInfo;
import com.syrorix.parent.core.model.vote.VoteDTO;
import com.syrorix.parent.core.model.vote.VoteGroupInfo;
import com.syrorix.parent.core.view.DateTimePickerDialog;
import com.syrorix.photo.activity.NetPhotoInfo;
import com.syrorix.photo.view.NetPhotoView;
import com.syrorix.util.DensityUtils;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.SnackBarUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import unnamed.AppRouter;
import io.reactivex.Observer;

/**
 * The type argument `OptionItem` is the row type of the inherited `data` list and of `mAdapter`,
 * which is built over that list in `initView`.
 */
public class AddVoteActivity extends AppBaseActivity<AddVoteActivity.OptionItem> {
    public EditText titleEdit;
    public NetPhotoView photoView;
    /**
     * The single mutable vote that all listeners write into. Title, content, photos, type,
     * anonymity, deadline and groups change only on UI events. Options are cleared and rebuilt on
     * each submit.
     */
    public VoteDTO vote = new VoteDTO();

    public TextView stopTimeView;
    public TextView groupView;
    /**
     * Assigned near the end of `initView`, after the adapter exists. Row touch handlers read it
     * only when a touch happens, so it is set by then.
     */
    public ItemTouchHelper touchHelper;

    /**
     * A background colour of 0 is fully transparent ARGB, so the tab shows no background of its
     * own.
     */
    public final TabLayout.Tab createTab(TabLayout mTabLayout, String title) {
        TabLayout.Tab tab = mTabLayout.newTab();
        tab.setText(title);
        tab.view.setBackgroundColor(0);
        return tab;
    }

    /**
     * Passes the selected group ids, title and content together with the given action to the vote
     * service. It always returns null. `toArray(new String[0])` sizes the array to the group list.
     */
    @Override
    public Object getRxBusData(String action) {
        AppRouter.instance.voteService.sendVoteNotice(vote.getGroups().toArray(new String[0]),
                vote.getTitle(),
                vote.getContent(),
                action
                );
        return null;
    }

    /**
     * Checks run in a fixed order: title, content, options, groups. The first failure shows an
     * error and returns, so no request is sent.
     */
    public final void submitVote() {
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }
        // Clearing first keeps repeated submits from piling up duplicates. A submit that failed
        // validation has already filled the list once.
        vote.getOptions().clear();
        // Empty rows are skipped, so rows ["Yes", "", "No"] give options [Yes, No] and pass the
        // two-option check. Three blank rows give none and fail it.
        for (OptionItem cell : data) {
            if (!TextUtils.isEmpty(cell.text)) {
                vote.getOptions().add(cell.text.trim());
            }
        }
        if (TextUtils.isEmpty(vote.getTitle())) {
            showError("请输入标题");
            return;
        }
        if (TextUtils.isEmpty(vote.getContent())) {
            showError("请输入内容");
            return;
        }
        if (vote.getOptions().size() < 2) {
            showError("至少需要添加两个选项");
            return;
        }
        // Groups are filled only by the RxBus handler in `onCreate`, which keeps at most one id.
        if (vote.getGroups().size() == 0) {
            showError("请选择讨论组");
            return;
        }


        // The request is built from ParentApiService through RetrofitClient and handed to the
        // inherited `subSubscribe`.
        subSubscribe(RetrofitClient.getInstance().create(ParentApiService.class).addVote(vote), false);
    }

    /**
     * Starts with two blank rows. This matches the minimum that `onDeleteClick` enforces, so the
     * list never drops below two rows.
     */
    @Override
    public void initData() {
        super.initData();
        mAdapter.add(new OptionItem());
        mAdapter.add(new OptionItem());
    }

    @Override
    public void initView() {
        // The content field, option list, switches and tab layout stay local. Only the listeners
        // attached below keep them reachable.
        titleEdit = findViewById(R.id.editText1);
        EditText contentEdit = findViewById(R.id.editText2);
        photoView = findViewById(R.id.netPhotoView);
        RecyclerView optionView = findViewById(R.id.recyclerView);
        Switch typeView = findViewById(R.id.radioSwitch);
        Switch anonymousSwitch = findViewById(R.id.anonymousSwitch);
        stopTimeView = findViewById(R.id.stopTime);
        groupView = findViewById(R.id.groupTv);
        TabLayout stopTimeTabLayout = findViewById(R.id.stopTimeTabLayout);

        findViewById(R.id.subButton).setOnClickListener(v -> onSubmitClick(v));


        // Each keystroke stores the whole current text, so `vote` title always mirrors the field.
        titleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                vote.setTitle(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                vote.setContent(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        typeView.setOnCheckedChangeListener((buttonView, isChecked) -> onTypeChanged(buttonView, isChecked));
        anonymousSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onAnonymousChanged(buttonView, isChecked));

        groupView.setOnClickListener(v -> onGroupClick(v));

        findViewById(R.id.addOption).setOnClickListener(v -> onAddOptionClick(v));


        // Added before the tabs at the end of this method. Adding the first tab to an empty
        // TabLayout selects it, which fires `onTabSelected` with position 0.
        stopTimeTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Calendar calendar;
                Date date;
                // Positions 0 and 1 set the text to now plus 1 or 7 days in the watcher's pattern
                // and disable the field so the picker can't open. Position 2 only re-enables the
                // field and keeps whatever time is shown.
                switch (tab.getPosition()) {
                    case 0:
                        //一天后
                        calendar = Calendar.getInstance();
                        calendar.add(Calendar.DATE, 1);
                        date = calendar.getTime();
                        stopTimeView.setText(DateFormat.format("yyyy-MM-dd HH:mm:ss", date));
                        stopTimeView.setEnabled(false);
                        break;
                    case 1:
                        //一周后
                        calendar = Calendar.getInstance();
                        calendar.add(Calendar.DATE, 7);
                        date = calendar.getTime();
                        stopTimeView.setText(DateFormat.format("yyyy-MM-dd HH:mm:ss", date));
                        stopTimeView.setEnabled(false);
                        break;
                    case 2:
                        //自定义
                        stopTimeView.setEnabled(true);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });
        // Adding a photo uploads the file under "vote". Only when the upload returns a URL is the
        // URL appended to `vote` photos and the info handed back to the view. Deleting removes the
        // URL by value before telling the view.
        photoView.setPhotoChangedListener(new NetPhotoView.NetPhotoChangedListener() {
            @Override
            public void addPhoto(NetPhotoInfo info, NetPhotoView.NetPhotoAddCallBack callBack) {
                 uploadPhoto(info.getFilePath(), "vote", url -> {
                     callBack.addPhoto(info.setHasPhoto(true).setPhotoUrl(url));
                     vote.getPhotos().add(url);
                 });
            }

            @Override
            public void deletePhoto(NetPhotoInfo info, NetPhotoView.NetPhotoDeleteCallBack callBack) {
                vote.getPhotos().remove(info.getPhotoUrl());
                callBack.deletePhoto(info);
            }
        });

        // Registered before the tabs are added, so the automatic first-tab selection already sets
        // the deadline to one day ahead. If a parse fails, the deadline keeps its previous value.
        stopTimeView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    vote.setDeadline(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"
                            , Locale.CHINA).parse(s.toString()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        stopTimeTabLayout.addTab(createTab(stopTimeTabLayout, "一天后"));
        stopTimeTabLayout.addTab(createTab(stopTimeTabLayout, "一周后"));
        stopTimeTabLayout.addTab(createTab(stopTimeTabLayout, "自定义"));

        stopTimeView.setOnClickListener(v -> onStopTimeClick(v));

        // Row views are recycled, so each binding must detach the watcher from the previous
        // binding. It then sets the text and attaches a watcher bound to the current item.
        mAdapter = new CommonRVAdapter<OptionItem>(this, data, R.layout.parent_vote_activity_add_vote_item) {
            @Override
            public void convert(int pos, CommonRVViewHolder holder, OptionItem item) {
                EditText editText = holder.getView(R.id.editText);
                // Drop the watcher left over from the previous binding of this recycled view
                Object obj = editText.getTag();
                if (obj != null) {
                    editText.removeTextChangedListener((TextWatcher) obj);
                }
                // Setting the text after removing the old watcher and before adding the new one
                // means the binding itself writes into no item.
                holder.setText(R.id.editText, item.text);

                TextWatcher textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // The watcher captures `item`, so edits land on that row object even after
                        // drags reorder `data`. Text is stored trimmed.
                        item.text = s.toString().trim();
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                };
                editText.setTag(textWatcher);

                editText.addTextChangedListener(textWatcher);

                holder.setOnClickListener(R.id.delImg, v -> onDeleteClick(holder, v));
                // Long-press drag is disabled in the callback below, so touching the handle is the
                // only way to start a drag. ACTION_DOWN starts it at once and consumes the event.
                holder.getView(R.id.moveImg).setOnTouchListener((v, event) -> onMoveTouch(holder, v, event));
            }

            private boolean onMoveTouch(CommonRVViewHolder holder, View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    touchHelper.startDrag(holder);
                    return true;
                }
                return false;
            }

            private void onDeleteClick(CommonRVViewHolder holder, View v) {
                if (DoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // The minimum counts rows, blank ones included. A form that passes here can still
                // fail the two-option check in `submitVote`.
                if (AddVoteActivity.this.data.size() <= 2) {
                    showError("至少需要2个选项");
                    return;
                }

                // The position is read at click time rather than using `pos` from binding, because
                // moves and removals make the bound position stale.
                mAdapter.remove(holder.getAdapterPosition());
            }
        };
        optionView.setLayoutManager(new LinearLayoutManager(this));
        optionView.setAdapter(mAdapter);
        optionView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .size(1)
                .color(Color.parseColor("#dddddd"))
                .showLastDivider()
                .margin(DensityUtils.dp2px(this, 16))
                .build()
        );

        touchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {


            @Override
            public boolean isLongPressDragEnabled() {
                return false;
            }

            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {

                // Vertical drag only. A swipe flag of 0 disables swipe, so `onSwiped` is never
                // needed.
                final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                final int swipeFlags = 0;
                return makeMovementFlags(dragFlags, swipeFlags);

            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
                int fromPosition = source.getAdapterPosition();
                int toPosition = target.getAdapterPosition();
                // Adjacent swaps shift the items between the two positions. Moving from 1 to 3
                // swaps (1,2) then (2,3): the item lands at 3 and the former 2 and 3 move up one.
                // That matches `notifyItemMoved`, which a single swap(1,3) would not.
                if(fromPosition < toPosition)
                {
                    for(int i = fromPosition; i < toPosition ; i++)
                    {
                        Collections.swap(data,i,i+1);
                    }
                }else{
                    for(int i = fromPosition; i > toPosition ; i--)
                    {
                        Collections.swap(data,i,i-1);
                    }
                }
                mAdapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public float getMoveThreshold(@NonNull RecyclerView.ViewHolder viewHolder) {
                // The dragged row triggers a move after covering a tenth of its size instead of
                // ItemTouchHelper's default half.
                return 0.1f;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

            }
        });
        touchHelper.attachToRecyclerView(optionView);
    }

    private void onAddOptionClick(View v) {
        mAdapter.add(new OptionItem());
    }

    private void onSubmitClick(View v) {
        submitVote();
    }

    private void onAnonymousChanged(CompoundButton buttonView, boolean isChecked) {
        vote.setAnonymous(isChecked);
    }

    private void onTypeChanged(CompoundButton buttonView, boolean isChecked) {
        // The vote holds "M" when the switch is on and "S" when it is off. The listener fires only
        // on a change, so `vote` keeps its DTO default until the switch is toggled.
        vote.setType(isChecked ? "M" : "S");
    }

    private void onGroupClick(View v) {
        if (!DoubleClickUtils.isDoubleClick()) {
            // The chosen group does not come back through `onActivityResult`. It arrives as an
            // RxBus event handled in `onCreate`.
            startActivity(VoteGroupListActivity.class);
        }
    }

    @Override
    public void showError(String string) {
        // The snackbar is anchored to the title field, which exists once `initView` has run.
        SnackBarUtils.errorShort(titleEdit, string);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are also forwarded to the photo view so it can handle the ones that concern it.
        photoView.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The picker opens prefilled with the current text. A selection goes through `updateStopTime`,
     * which changes the text and so fires the deadline watcher.
     */
    private void onStopTimeClick(View v) {
        DateTimePickerDialog.getInstance(this).setOnTimeSelectChangedListener((year, month, day, hour, minute, second) -> {
            updateStopTime(year, month, day, hour, minute, second);
        }).show(stopTimeView.getText().toString());
    }

    private void updateStopTime(int year, int month, int day, int hour, int minute, int second) {
        // Every field except the year is zero-padded to two digits, matching the pattern that the
        // deadline watcher parses.
        stopTimeView.setText(String.format(Locale.CHINA, "%d-%02d-%02d %02d:%02d:%02d", year, month, day, hour, minute, second));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before `initView` looks up views. `initView` must run before
        // `initData`, which uses `mAdapter`.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parent_vote_activity_add_vote);
        setTitle("投票");
        setSwipeBackEnable(false);
        initView();
        initData();

        //监听groupName修改
        RxBus.get().toObservable(RxBusPostInfo.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RxBusPostInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is handed to the inherited `markDisposable`.
                        markDisposable(d);
                    }

                    @Override
                    public void onNext(RxBusPostInfo value) {
                        // Only events tagged with this activity's TAG, with action ACTION_SELECT
                        // and a VoteGroupInfo payload are accepted. The id list is cleared before
                        // the add, so it holds exactly one group, and the label shows that group's
                        // name.
                        if (AddVoteActivity.this.TAG.equals(value.getTag()) && "ACTION_SELECT".equals(value.getAction())
                                && value.getData() instanceof VoteGroupInfo) {
                            vote.getGroups().clear();
                            vote.getGroups().add(((VoteGroupInfo)value.getData()).getId());
                            groupView.setText(((VoteGroupInfo)value.getData()).getName());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public static class OptionItem {
        /**
         * Starts as "" rather than null. The row's setText gets a value, and untouched rows count
         * as empty in `submitVote`.
         */
        public String text = "";
    }
}
