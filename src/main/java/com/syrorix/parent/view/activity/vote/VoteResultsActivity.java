/*
 * Shows the result of one vote: creator, content, photos, options with their share of the votes,
 * and who voted. initData gets the vote by id through ParentApiService.voteById with the current
 * user id, or as a serialized VoteInfo in the data extra. Either way, bindVoteData fills the views
 * and the photo and option adapters. The delete menu needs both the options menu and voteInfo, so
 * bindVoteData and onCreateOptionsMenu each inflate it when the other ran first. Option rows and
 * the voter-count link open VoteUserListActivity with UserOptionInfo entries built from the
 * options' users.
 */
package com.syrorix.parent.view.activity.vote;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.syrorix.parent.core.model.UserInfo;
import com.syrorix.parent.core.model.vote.UserOptionInfo;
import com.syrorix.parent.core.model.vote.VoteInfo;
import com.syrorix.parent.core.model.vote.VoteOptionInfo;
import com.syrorix.parent.core.view.DoneImageActivity;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.SnackBarUtils;

import java.util.ArrayList;
import java.util.Locale;

import unnamed.AppRouter;
import unnamed.Param;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import com.bumptech.glide.Glide;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import com.bumptech.glide.request.RequestOptions;

public class VoteResultsActivity extends AppBaseActivity {

    public TextView tagTextView;
    public ImageView photoImageView;
    public TextView nameTextView;
    public TextView timeTextView;
    public TextView titleTextView;
    public TextView contentTextView;
    public TextView incognitoTextView;
    public RecyclerView photosRecyclerView;
    public TextView stopTimeTextView;
    public TextView voteCountTextView;
    /**
     * Set by initData or by a successful load. bindVoteData, the option rows and the menu code all
     * read it, so binding must not run before it is set.
     */
    public VoteInfo voteInfo = null;
    public CommonRVAdapter<String> photoAdapter = null;
    public CommonRVAdapter<VoteOptionInfo> optionAdapter = null;
    /**
     * These lists back the two adapters, and onPhotoClick and the voter link read them directly
     * when building what they open.
     */
    public ArrayList<String> photoUrls = new ArrayList<>();
    public ArrayList<VoteOptionInfo> options = new ArrayList<>();
    /**
     * Kept from onCreateOptionsMenu so bindVoteData can add the delete item if the vote arrives
     * after the menu was created.
     */
    public Menu menu;

    @Override
    public void initData() {
        super.initData();
        // An id extra wins over a data extra. With an id the vote is fetched from the server,
        // otherwise the serialized VoteInfo is used, and with neither the screen closes.
        String id = getIntent().getStringExtra("id");
        if (!TextUtils.isEmpty(id)) {
            showProgress();
            loadVoteById(id);
            return;
        }
        voteInfo = (VoteInfo) getIntent().getSerializableExtra("data");
        if (voteInfo == null) {
            finish();
            return;
        }
        bindVoteData();
    }

    @Override
    public void initView() {
        photoImageView = findViewById(R.id.photoImg);
        nameTextView = findViewById(R.id.nameTv);
        timeTextView = findViewById(R.id.createTime);
        tagTextView = findViewById(R.id.tagTv);
        titleTextView = findViewById(R.id.titleTv);
        contentTextView = findViewById(R.id.contentTv);
        incognitoTextView = findViewById(R.id.radioIsIncognitoTv);
        photosRecyclerView = findViewById(R.id.photosRecyclerView);
        stopTimeTextView = findViewById(R.id.stopTimeTv);
        voteCountTextView = findViewById(R.id.voteCount);
        RecyclerView optionRecyclerView = findViewById(R.id.optionRecyclerView);
        photoAdapter = new CommonRVAdapter<String>(this
                , photoUrls
                , R.layout.parent_vote_activity_vote_photo_item) {
            @Override
            public void convert(int position, CommonRVViewHolder holder, String item) {
                // load the photo with error and loading pictures
                Glide.with(VoteResultsActivity.this)
                        .load(item)
                        .apply(new RequestOptions().optionalCenterCrop())
                        .error(R.drawable.base_ic_img_load_error)
                        .placeholder(R.drawable.base_ic_img_loading)
                        .into((ImageView) holder.getView(R.id.imageView));
                // The position is captured for each bind and passed with the whole URL list, so
                // the image viewer opens at the tapped photo.
                holder.setOnClickListener(v -> onPhotoClick(position, v));
            }

            private void onPhotoClick(int position, View v) {
                if (DoubleClickUtils.isDoubleClick()) {
                    return;
                }
                DoneImageActivity.newInstance(VoteResultsActivity.this, position, photoUrls.toArray(new String[0]));
            }
        };
        photosRecyclerView.setAdapter(photoAdapter);
        optionAdapter = new CommonRVAdapter<VoteOptionInfo>(this
                , options
                , R.layout.parent_vote_activity_vote_results_option_item) {
            @Override
            public void convert(int position, CommonRVViewHolder holder, VoteOptionInfo item) {
                holder.setText(R.id.nameTv, item.getContent());
                holder.setText(R.id.countTv, String.valueOf(item.getVotedCount()));
                ProgressBar progressBar = (ProgressBar) holder.getView(R.id.progressBar);
                // The bar shows this option's share of all votes as a whole percent. For example,
                // 3 of 12 votes gives 3 / 12f * 100 = 25. The division uses the vote's total, so
                // voteInfo must be set before rows are drawn. With a total of 0 and no votes, 0 /
                // 0f is NaN and the int cast gives 0.
                progressBar.setProgress((int) (item.getVotedCount() / (float) voteInfo.getVotedCount() * 100));
                holder.setOnClickListener(view -> onOptionClick(item, view));
            }

            private void onOptionClick(VoteOptionInfo item, View v) {
                if (DoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Anonymous votes show a notice instead of listing voters.
                if (voteInfo.isAnonymous()) {
                    SnackBarUtils.infoShort(nameTextView, "匿名投票无法查看人员");
                    return;
                }

                ArrayList<UserOptionInfo> userOptionInfos = new ArrayList<>();
                for (UserInfo userInfo : item.getUsers()) {
                    UserOptionInfo info = new UserOptionInfo()
                            .setId(userInfo.getId())
                            .setUserName(userInfo.getName())
                            .setAvatar(userInfo.getAvatar());
                    // contains relies on UserOptionInfo.equals, so a user listed twice under this
                    // option appears only once.
                    if (!userOptionInfos.contains(info)) {
                        userOptionInfos.add(info);
                    }
                }
                // With no voters a notice is shown instead of opening an empty list.
                if (userOptionInfos.size() == 0) {
                    SnackBarUtils.infoShort(nameTextView, "无人选择该选项");
                    return;
                }
                // The user list and the option text go as extras, and VoteUserListActivity closes
                // if either is missing.
                VoteResultsActivity.this.startActivity(VoteUserListActivity.class, new Param("users", userOptionInfos), new Param("title", item.getContent()));
            }
        };
        optionRecyclerView.setAdapter(optionAdapter);
        optionRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    public final void loadVoteById(String id) {
        // Each attempt first switches to content and then, once subscribed, to progress. The retry
        // handlers below re-enter here with the same id.
        showContent();
        RetrofitClient.getInstance()
                .create(ParentApiService.class)
                .voteById(AppRouter.instance.user.getUserId(), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<VoteInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        markDisposable(d);
                        showProgress();
                    }

                    @Override
                    public void onNext(Result<VoteInfo> result) {
                        // A ret of 200 binds the returned vote, 404 shows a deleted notice, and
                        // any other code shows the server's message. Both non-200 cases offer a
                        // retry that reloads the same id.
                        if (result.getRet() == 200) {
                            showContent();
                            voteInfo = result.getData();
                            bindVoteData();
                        } else if (result.getRet() == 404) {
                            showProgressLayoutEmpty("投票已被删除", () -> retryAfterNotFound(id));
                        } else {
                            showProgressLayoutEmpty(result.getMsg(), () -> retryAfterEmpty(id));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request goes to the error layout, which also offers a retry for
                        // this id.
                        showProgressLayoutError(e, () -> retryAfterError(id));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * The three retry handlers do the same thing and differ only in which layout offered them.
     */
    private void retryAfterError(String id) {
        loadVoteById(id);
    }

    private void retryAfterEmpty(String id) {
        loadVoteById(id);
    }

    private void retryAfterNotFound(String id) {
        loadVoteById(id);
    }

    public final void bindVoteData() {

        // The delete item appears only for the vote's creator. If the menu already exists it is
        // inflated here, otherwise onCreateOptionsMenu adds it once voteInfo is set, so whichever
        // side runs second does the inflating.
        if (menu != null && AppRouter.instance.user.getUserId().equals(voteInfo.getUserId())) {
            getMenuInflater().inflate(R.menu.vote_menu_delete, menu);
        }

        // Ended votes and still effective votes get different tags, and both tag clicks reopen
        // this screen by id.
        if (!voteInfo.getEffective()) {
            tagTextView.setText("已结束");
            tagTextView.setBackgroundResource(R.drawable.parent_taker_tag_sb1);
            tagTextView.setOnClickListener(this::onEndedTagClick);
        } else {
            tagTextView.setText("已投票");
            tagTextView.setBackgroundResource(R.drawable.parent_taker_tag_tbz);
            tagTextView.setOnClickListener(this::onVotedTagClick);
        }
        // load the creator's avatar, falling back to the default picture
        Glide.with(this).load(voteInfo.getAvatar()).apply(new RequestOptions().optionalCenterCrop().error(R.drawable.classm_ic_default_male)).into(photoImageView);
        nameTextView.setText(voteInfo.getUserName());
        timeTextView.setText(android.text.format.DateFormat.format("yyyy-MM-dd HH:mm:ss", voteInfo.getCreateTime()));
        titleTextView.setText(voteInfo.getTitle());
        contentTextView.setText(voteInfo.getContent());
        // Four photos get a 2-column grid, laid out 2 x 2. Any other count, including 0 or 1, gets
        // 3 columns.
        photosRecyclerView.setLayoutManager(new GridLayoutManager(this, voteInfo.getPhotos().size() == 4 ? 2 : 3));
        for (String url : voteInfo.getPhotos()) {
            photoAdapter.add(url);
        }

        for (VoteOptionInfo info : voteInfo.getOptions()) {
            optionAdapter.add(info);
        }

        // The label joins anonymity and choice type, so an anonymous single-choice vote gives 匿名 ·
        // 单选. A type other than S or M leaves only the anonymity part.
        String incognito = "";
        if (voteInfo.isAnonymous()) {
            incognito = "匿名 · ";
        } else {
            incognito = "实名 · ";
        }

        if ("S".equals(voteInfo.getType())) {
            incognito += "单选";
        } else if ("M".equals(voteInfo.getType())) {
            incognito += "多选";
        }
        incognitoTextView.setText(incognito);
        stopTimeTextView.setText(String.format(Locale.CHINA, "截止时间：%s", android.text.format.DateFormat.format("yyyy-MM-dd HH:mm:ss", voteInfo.getDeadline())));
        voteCountTextView.setText(buildVoteCountText());
        // LinkMovementMethod is needed for the ClickableSpan in the count text to receive taps.
        voteCountTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Anonymous votes get plain count text. Named votes get the count followed by a clickable 查看
     * link that lists every voter together with the options they picked.
     */
    public final CharSequence buildVoteCountText() {
        SpannableStringBuilder style;
        if (voteInfo.isAnonymous()) {
            style = new SpannableStringBuilder(String.format(Locale.CHINA, "已投票人数%d人", voteInfo.getVotedCount()));
        } else {
            String target = "查看";
            style = new SpannableStringBuilder(String.format(Locale.CHINA, "已投票人数%d人 %s", voteInfo.getVotedCount(), target));
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    if (DoubleClickUtils.isDoubleClick()) {
                        return;
                    }
                    ArrayList<UserOptionInfo> userOptionInfos = new ArrayList<>();
                    // Users are gathered across all options, and indexOf uses
                    // UserOptionInfo.equals to find an earlier entry for the same person.
                    for (VoteOptionInfo optionInfo : options) {
                        for (UserInfo userInfo : optionInfo.getUsers()) {
                            UserOptionInfo info = new UserOptionInfo()
                                    .setId(userInfo.getId())
                                    .setUserName(userInfo.getName())
                                    .setAvatar(userInfo.getAvatar());
                            // The option is attached before the lookup. For an entry that equals
                            // one already in the list, the option is added to the existing entry.
                            info.getOptions().add(optionInfo);
                            int index = userOptionInfos.indexOf(info);
                            if (index < 0) {
                                userOptionInfos.add(info);
                            } else {
                                userOptionInfos.get(index).getOptions().add(optionInfo);
                            }
                        }
                    }
                    VoteResultsActivity.this.startActivity(VoteUserListActivity.class, new Param("users", userOptionInfos), new Param("title", voteInfo.getTitle()));
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    // The link is drawn in a fixed blue with no underline.
                    ds.setColor(Color.parseColor("#3f8eff"));
                    ds.setUnderlineText(false);
                }
            };
            // The span covers the last target.length() characters. For example, with 5 votes the
            // text is 已投票人数5人 查看 and only the trailing 查看 is clickable.
            style.setSpan(clickableSpan, style.length() - target.length(), style.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return style;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parent_vote_activity_vote_results);
        setTitle("投票结果");
        initView();
        initData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Stored so a later bindVoteData can inflate into it. When voteInfo is already known, as
        // with the data extra, the delete item is inflated here.
        this.menu = menu;
        if (voteInfo != null && AppRouter.instance.user.getUserId().equals(voteInfo.getUserId())) {
            getMenuInflater().inflate(R.menu.vote_menu_delete, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_delete) {
            if (DoubleClickUtils.isDoubleClick()) {
                return false;
            }
            // The delete request is sent only after the dialog is confirmed, and it goes through
            // the base class's subSubscribe.
            new AlertDialog.Builder(this)
                    .setMessage("删除投票")
                    .setPositiveButton("删除", (dialog, which) -> {
                        subSubscribe(RetrofitClient.getInstance()
                                .create(ParentApiService.class)
                                .deleteVote(voteInfo.getId()), true);
                    })
                    .setNegativeButton("取消", null)
                    .setCancelable(true)
                    .show();
        }
        return false;
    }

    @Override
    public void showError(String msg) {
        // Errors are shown as a short snackbar anchored to the name view.
        SnackBarUtils.errorShort(nameTextView,msg);
    }

    private void onVotedTagClick(View v) {
        // Both tag handlers reopen this results screen for the same vote id, which then loads from
        // the server.
        startActivity(VoteResultsActivity.class, new Param("id", voteInfo.getId()));
    }

    private void onEndedTagClick(View v) {
        startActivity(VoteResultsActivity.class, new Param("id", voteInfo.getId()));
    }
}
