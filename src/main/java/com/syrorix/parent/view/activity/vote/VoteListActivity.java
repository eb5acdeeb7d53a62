/*
 * Shows the paged list of votes and sends each row either to voting or to results. onCreate builds
 * the presenter and progress helper, then initView wires the adapter and list listeners, then
 * initData shows progress and asks the presenter for the first page with the inherited filter.
 * Pull-to-refresh and load-more go back to the presenter with that same filter. An RxBus event
 * carrying this screen's TAG and a refresh action takes the same refresh path.
 */
package com.syrorix.parent.view.activity.vote;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.base.view.LoadMoreOrRefreshRecyclerView;
import com.syrorix.base.view.progress.ProgressLayoutHelper;
import com.syrorix.parent.R;
import com.syrorix.parent.core.activity.AppBaseActivity;
import com.syrorix.parent.core.model.RxBusPostInfo;
import com.syrorix.parent.core.model.vote.VoteInfo;
import com.syrorix.util.DoubleClickUtils;

import unnamed.Param;
import unnamed.VoteListPresenter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import com.bumptech.glide.Glide;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import com.bumptech.glide.request.RequestOptions;

public class VoteListActivity extends AppBaseActivity<VoteInfo> implements LoadMoreOrRefreshRecyclerView.OnLoadMoreOrRefreshListener {

    public LoadMoreOrRefreshRecyclerView recyclerView;

    @Override
    public void initData() {
        super.initData();
        showProgress();
        loadDataPresenter.loadData(filter);
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        // The adapter binds rows from the inherited data list, so whatever fills that list decides
        // what is shown.
        mAdapter = new CommonRVAdapter<VoteInfo>(this
                , data
                , R.layout.parent_vote_acitivty_vote_list_item) {
            @Override
            public void convert(int position, CommonRVViewHolder holder, VoteInfo item) {
                // load the creator's avatar, falling back to the default picture
                Glide.with(VoteListActivity.this).load(item.getAvatar()).apply(new RequestOptions().optionalCenterCrop().error(R.drawable.classm_ic_default_male)).into((ImageView) holder.getView(R.id.photoImg));
                holder.setText(R.id.nameTv, item.getUserName());
                holder.setText(R.id.createTime, android.text.format.DateFormat.format("yyyy-MM-dd HH:mm:ss", item.getCreateTime()));
                View.OnClickListener onClickListener = view -> onResultsClick(item, view);
                // Three states choose the tag and the click target. A vote that is no longer
                // effective shows the ended tag and opens results. An effective vote the user has
                // not voted in shows the in-progress tag and opens the voting screen. An effective
                // vote already voted in shows the voted tag and opens results. Every branch sets a
                // listener, so a recycled row never keeps the previous item's target.
                if (!item.getEffective()) {
                    holder.setText(R.id.tagTv, "已结束");
                    holder.setBackgroundRes(R.id.tagTv, R.drawable.parent_taker_tag_sb1);
                    holder.setOnClickListener(onClickListener);
                } else if (!item.getHasVoted()) {
                    holder.setText(R.id.tagTv, "进行中");
                    holder.setBackgroundRes(R.id.tagTv, R.drawable.parent_taker_tag_ysx);
                    holder.setOnClickListener(view -> onVoteClick(item, view));
                } else {
                    holder.setText(R.id.tagTv, "已投票");
                    holder.setBackgroundRes(R.id.tagTv, R.drawable.parent_taker_tag_tbz);
                    holder.setOnClickListener(onClickListener);
                }
                holder.setText(R.id.titleTv, item.getTitle());
                // Only the first group is shown, and with no groups the text is cleared so a
                // recycled row cannot show a stale group.
                if (item.getGroups().size() > 0) {
                    holder.setText(R.id.groutTv, item.getGroups().get(0));
                } else {
                    holder.setText(R.id.groutTv, "");
                }
                holder.setText(R.id.stopTimeTv, android.text.format.DateFormat.format("yyyy-MM-dd HH:mm:ss", item.getDeadline()));
                holder.setText(R.id.countTv, String.valueOf(item.getVotedCount()));
            }

            private void onVoteClick(VoteInfo item, View v) {
                // Sends the vote id under the key id to the voting screen.
                VoteListActivity.this.startActivity(VoteActivity.class, new Param("id", item.getId()));
            }

            private void onResultsClick(VoteInfo item, View view) {
                // VoteResultsActivity reads this id extra in initData and fetches the vote from
                // the server rather than using a serialized copy.
                VoteListActivity.this.startActivity(VoteResultsActivity.class, new Param("id", item.getId()));
            }
        };
        recyclerView.setLinearLayout();
        recyclerView.setAdapter(mAdapter);
        recyclerView.setOnLoadMoreOrRefreshListener(this);

        findViewById(R.id.fab).setOnClickListener(v -> {
            onAddClick(v);
        });

    }

    @Override
    public void onCompleted() {
        // Called when loading finishes, and passes that signal on to the list view.
        recyclerView.onCompleted();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parent_vote_acitivty_vote_list);
        // The presenter and progress helper are created before initView and initData, because
        // initData shows progress and calls loadDataPresenter at once.
        loadDataPresenter = new VoteListPresenter(this);
        progressLayoutHelper = new ProgressLayoutHelper((FrameLayout) findViewById(R.id.frameLayout));
        setTitle("投票");
        initView();
        initData();
        // reload the list when a refresh action is posted for this screen
        RxBus.get().toObservable(RxBusPostInfo.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RxBusPostInfo>() {
                    @Override
                    public void onNext(RxBusPostInfo info) {
                        // Events for other screens or other actions are ignored. A match reuses
                        // the pull-to-refresh path, so the list reloads with the current filter.
                        if (VoteListActivity.this.TAG.equals(info.getTag()) && "ACTION_REFRESH".equals(info.getAction())) {
                            VoteListActivity.this.onRefresh();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registers the subscription through the base activity's markDisposable,
                        // so it is tracked with the activity's other subscriptions.
                        VoteListActivity.this.markDisposable(d);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    @Override
    public void onLoadMore() {
        // Loading more and refreshing both pass the same filter, so new pages match the rows
        // already shown.
        loadDataPresenter.loadMore(filter);
    }

    @Override
    public void onRefresh() {
        loadDataPresenter.refresh(filter);
    }

    private void onAddClick(View view) {
        // A second tap inside the double-click window is dropped, so one tap opens only one add
        // screen.
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }
        startActivity(AddVoteActivity.class);
    }

}
