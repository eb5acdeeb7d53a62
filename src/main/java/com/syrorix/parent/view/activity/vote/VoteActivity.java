/*
 * Shows one vote's details and lets the user cast it. initData reads the "id" extra and loadVote
 * fetches the vote on a background thread, then fills the header, the photo grid and the option
 * list on the main thread. A vote that is closed or already voted on is handed to
 * VoteResultsActivity instead. Options are shown as radio buttons or checkboxes depending on the
 * vote type, and the selected flag lives on each VoteOptionInfo, which submitVote later reads. The
 * `vote` field is shared by option binding, getRxBusData and deletion, so those rely on a
 * successful load first.
 */
package com.syrorix.parent.view.activity.vote;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.parent.R;
import com.syrorix.parent.core.activity.AppBaseActivity;
import com.syrorix.parent.core.api.ParentApiService;
import com.syrorix.parent.core.model.vote.VoteInfo;
import com.syrorix.parent.core.model.vote.VoteOptionInfo;
import com.syrorix.parent.core.view.DoneImageActivity;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.SnackBarUtils;

import java.util.ArrayList;
import java.util.Locale;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import com.bumptech.glide.Glide;
import io.reactivex.disposables.Disposable;
import unnamed.Param;
import unnamed.AppRouter;
import io.reactivex.Observer;
import com.bumptech.glide.request.RequestOptions;

/**
 * 投票详情
 */
public class VoteActivity extends AppBaseActivity {

    public ImageView photoImg;
    public TextView nameTv, createTimeTv, titleTv, contentTv, radioIsIncognitoTv, stopTimeTv;
    public RecyclerView photosRecyclerView, optionRecyclerView;

    /**
     * Kept so loadVote can inflate the delete action into it once it knows whether the current
     * user created the vote.
     */
    public Menu menu;
    /**
     * Stays null until loadVote receives a result with ret 200; convert, getRxBusData and
     * confirmDelete all dereference it.
     */
    public VoteInfo vote = null;

    public CommonRVAdapter<String> photoAdapter = null;
    public CommonRVAdapter<VoteOptionInfo> optionAdapter = null;

    /**
     * Passed to the adapters as their item lists; openPhoto also reads photos to hand the full URL
     * list to the image viewer.
     */
    public ArrayList<String> photos = new ArrayList<>();
    public ArrayList<VoteOptionInfo> options = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parent_vote_activity_vote);
        setTitle("投票");
        initView();
        initData();
    }

    /**
     * Ignores the action and always opens the results screen for the loaded vote's id with this
     * screen's tag, then returns null.
     */
    @Override
    public Object getRxBusData(String action) {
        startActivity(VoteResultsActivity.class,new Param("TAG",tag),new Param("id",vote.getId()));

        return null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the delete item is handled. The double-click guard drops rapid repeat taps so only
        // one confirmation dialog opens. The method returns false in every case.
        if (item.getItemId() == R.id.action_delete) {
            if (DoubleClickUtils.isDoubleClick()) {
                return false;
            }
            new AlertDialog.Builder(this)
                    .setMessage("删除投票").
                    setPositiveButton("删除", (dialog, which) -> confirmDelete(dialog, which))
                    .setNegativeButton("取消", null)
                    .setCancelable(true)
                    .show();
        }
        return false;
    }

    @Override
    public void initData() {
        super.initData();
        // A missing or empty id closes the screen without sending any request.
        String id = getIntent().getStringExtra("id");
        if (TextUtils.isEmpty(id)) {
            finish();
            return;
        }
        loadVote(id);

    }

    @Override
    public void initView() {
        photoImg =  findViewById(R.id.photoImg);
        nameTv = findViewById(R.id.nameTv);
        createTimeTv  =findViewById(R.id.createTime);
        titleTv =  findViewById(R.id.titleTv);
        contentTv =  findViewById(R.id.contentTv);
        radioIsIncognitoTv =  findViewById(R.id.radioIsIncognitoTv);
        photosRecyclerView = findViewById(R.id.photosRecyclerView);
        optionRecyclerView = findViewById(R.id.optionRecyclerView);
        stopTimeTv =  findViewById(R.id.stopTimeTv);
        findViewById(R.id.subButton).setOnClickListener(this::onSubmitClick);
        // Each photo item is a URL loaded centre-cropped, with a loading placeholder and an error
        // drawable if the load fails.
        photoAdapter = new CommonRVAdapter<String>(this,photos,R.layout.parent_vote_activity_vote_photo_item) {
            @Override
            public void convert(int position, CommonRVViewHolder helper, String item) {

                RequestOptions options = new RequestOptions().centerCrop();

                Glide.with(VoteActivity.this)
                        .load(item)
                        .apply(options)
                        .error(R.drawable.base_ic_img_load_error)
                        .placeholder(R.drawable.base_ic_img_loading)
                        .into((ImageView) helper.getView(R.id.imageView));
                // Tapping a photo opens the viewer at that position over the whole photo list, not
                // just the tapped image.
                helper.setOnClickListener(v -> openPhoto(position,v));
            }

            /**
             * 查看大图
             */
            private void openPhoto(int position, View view) {

                if (DoubleClickUtils.isDoubleClick()) {
                    return;
                }
                DoneImageActivity.newInstance(VoteActivity.this, position,photos.toArray(new String[0]));
            }
        };
        photosRecyclerView.setAdapter(photoAdapter);
        optionAdapter =new CommonRVAdapter<VoteOptionInfo>(this
                ,options
                ,R.layout.parent_vote_activity_vote_option_item) {

            @Override
            public void convert(int position, CommonRVViewHolder helper, VoteOptionInfo item) {
                // The vote type picks the control: "S" shows a radio button, "M" shows a checkbox,
                // and any other type hides both, so such options cannot be selected.
                if ("S".equals(vote.getType())) {
                    helper.setVisibility(R.id.radio, View.VISIBLE);
                    helper.setVisibility(R.id.checkbox, View.GONE);

                    RadioButton radioButton = (RadioButton) helper.getView(R.id.radio);
                    radioButton.setText(item.getContent());
                    // The old listener is cleared before setChecked. Otherwise, restoring a
                    // recycled row's state would fire the listener bound for the previous item and
                    // change that item's selection.
                    radioButton.setOnCheckedChangeListener(null);
                    radioButton.setChecked(item.isSelected());
                    radioButton.setOnCheckedChangeListener((compoundButton, selected) -> onOptionChecked(item, helper, compoundButton, selected));
                } else if ("M".equals(vote.getType())) {
                    helper.setVisibility(R.id.radio, View.GONE);
                    helper.setVisibility(R.id.checkbox, View.VISIBLE);

                    CheckBox checkBox = (CheckBox) helper.getView(R.id.checkbox);
                    checkBox.setText(item.getContent());
                    checkBox.setOnCheckedChangeListener(null);
                    checkBox.setChecked(item.isSelected());
                    // Checkboxes only copy their state onto the item, so any number of options can
                    // be selected at once.
                    checkBox.setOnCheckedChangeListener((compoundButton, selected) -> item.setSelected(selected));
                } else {
                    helper.setVisibility(R.id.radio, View.GONE);
                    helper.setVisibility(R.id.checkbox, View.GONE);
                }
            }

            /**
             * 处理单项选择
             */
            private void onOptionChecked(VoteOptionInfo item, CommonRVViewHolder helper, CompoundButton compoundButton, boolean selected) {
                // Radio buttons in separate rows do not exclude each other, so single choice is
                // enforced here. Each other selected item is cleared and its row is refreshed.
                // Example: options A, B, C with B selected; checking A sets A, finds index 1
                // selected, clears it and posts a refresh of row 1.
                item.setSelected(selected);

                for (int i=0 ;i<options.size();i++) {
                    if (i!=helper.getAdapterPosition()) {
                        if (options.get(i).isSelected()) {
                            options.get(i).setSelected(false);
                            // Copied into a local so the posted lambda captures the index of this
                            // loop pass.
                            int position = i;
                            // Posted so notifyItemChanged runs after the current check-change
                            // callback finishes, not inside it.
                            optionRecyclerView.post(()->refreshItem(position));
                        }
                    }
                }
            }

            /**
             * 刷新item
             */
            private void refreshItem(int position) {
                notifyItemChanged(position);
            }
        };
        optionRecyclerView.setAdapter(optionAdapter);
        optionRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * 单选和多选的时候向服务器提交结果
     */
    public final void submitVote() {

        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }
        // Collects the ids of selected options in list order; with none selected, an error is
        // shown and no request is sent.
        ArrayList<String> list = new ArrayList<>();
        for (VoteOptionInfo info:options) {
            if (info.isSelected()) {
                list.add(info.getId());
            }
        }
        if (list.size()==0){
            showError("请选择投票");
            return;
        }

        subSubscribe(RetrofitClient.getInstance()
                        .create(ParentApiService.class)
                        .addVoteResults(list), false);
    }

    @Override
    public void showError(String message) {
        // Errors appear as a short snackbar anchored on the name view.
        SnackBarUtils.errorShort(nameTv, message);
    }

    /**
     * 加载投票信息
     */
    public final void loadVote(String id) {
        ParentApiService api =
                RetrofitClient.getInstance().create(ParentApiService.class);

        // Fetches the vote for the current user's id on the io scheduler and delivers the result
        // on the main thread.
        api.voteById(AppRouter.instance.user.getUserId(), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<VoteInfo>>() {
                    @Override
                    public void onSubscribe(Disposable s) {
                        // The subscription is passed to markDisposable before the progress view is
                        // shown.
                        markDisposable(s);
                        showProgress();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // A transport error shows an error layout whose retry reloads the same id.
                        showProgressLayoutError(t, () -> retryAfterError(id));
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(Result<VoteInfo> result) {
                        // ret 200 fills the screen, 404 shows a deleted-vote empty state, and any
                        // other code shows the server's message; the last two both offer a reload.
                        if (result.getRet() == 200) {
                            vote = result.getData();
                            // A vote that is no longer effective, or one the user already voted
                            // on, opens the results screen with the whole vote object. This screen
                            // closes 500 ms later.
                            if (!vote.getEffective() || vote.getHasVoted()){
                                startActivity(VoteResultsActivity.class,new Param("TAG",tag),new Param("data",vote));

                                nameTv.postDelayed(()->finish(),500L);
                                return;
                            }
                            showContent();

                            // Only the vote's creator gets the delete action.
                            if (AppRouter.instance.user.getUserId().equals(vote.getUserId())) {
                                getMenuInflater().inflate(R.menu.vote_menu_delete, menu);
                            }

                            Glide.with(VoteActivity.this)
                                    .load(vote.getAvatar())
                                    .apply(new RequestOptions().centerCrop().error(R.drawable.classm_ic_default_male))
                                    .into(photoImg);
                            nameTv.setText(vote.getUserName());
                            createTimeTv.setText(DateFormat.format("yyyy-MM-dd HH:mm:ss", vote.getCreateTime()));
                            titleTv.setText(vote.getTitle());
                            contentTv.setText(vote.getContent());

                            // Four photos use 2 columns, giving a 2×2 grid; any other count uses
                            // 3. Example: 5 photos gives 3 columns in two rows.
                            photosRecyclerView.setLayoutManager(new GridLayoutManager(VoteActivity.this
                                            ,vote.getPhotos().size()==4?2:3));
                            for (String url: vote.getPhotos()){
                                photoAdapter.add(url);
                            }

                            for (VoteOptionInfo info: vote.getOptions()){
                                optionAdapter.add(info);
                            }

                            // The label is "匿名 · " or "实名 · " followed by the type text. A type
                            // other than "S" or "M" leaves only the prefix.
                            String title="";

                            if (vote.isAnonymous()){
                                title="匿名 · ";
                            }else {
                                title="实名 · ";
                            }

                            if ("S".equals(vote.getType())) {
                                title+="单选";

                            } else if ("M".equals(vote.getType())) {
                                title+="多选";
                            }

                            radioIsIncognitoTv.setText(title);
                            // The deadline uses the same date pattern as the creation time, placed
                            // into the Locale.CHINA label format.
                            stopTimeTv.setText(String.format(Locale.CHINA, "截止时间：%s", DateFormat.format("yyyy-MM-dd HH:mm:ss", vote.getDeadline())));
                        } else if (result.getRet()==404){
                            showProgressLayoutEmpty("投票已被删除",()->retryAfterNotFound(id));
                        } else {
                            showProgressLayoutEmpty(result.getMsg(), () -> retryAfterFailure(id));
                        }
                    }
                });

    }

    /**
     * All three retry paths simply call loadVote again with the same id.
     */
    private void retryAfterNotFound(String id) {
        loadVote(id);
    }

    private void retryAfterFailure(String id) {
        loadVote(id);
    }

    private void retryAfterError(String id) {
        loadVote(id);
    }

    private void onSubmitClick(View view) {
        submitVote();
    }

    /**
     * Sends the delete request for the loaded vote's id; the dialog arguments are not used.
     */
    private void confirmDelete(DialogInterface dialog, int which) {
        subSubscribe(RetrofitClient.getInstance()
                        .create(ParentApiService.class)
                        .deleteVote(vote.getId()), true);
    }

}
