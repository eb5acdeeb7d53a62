/*
 * Lists the pickup people of the current user's student, with paging and pull-to-refresh delegated
 * to a LoadDataPresenter that is given the inherited filter. Each row shows the photo, the
 * relationship, the name and the phone, passed through AppUtil.getCharSequenceStr with the filter.
 * A status tag is coloured from the approval and transfer codes. Rows and the add button open
 * AddTakerActivity tagged with this screen's TAG, and an RxBus event with the same tag and action
 * ACTION_REFRESH reloads the list. onCreate creates the presenter and progressLayoutHelper before
 * initData, which shows progress and starts the first load.
 */
package com.syrorix.parent.view.activity.parent;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.base.view.LoadMoreOrRefreshRecyclerView;
import com.syrorix.base.view.progress.ProgressLayoutHelper;
import com.syrorix.parent.R;
import com.syrorix.parent.core.activity.AppBaseActivity;
import com.syrorix.parent.core.model.RxBusPostInfo;
import com.syrorix.parent.core.model.parent.TakerInfo;
import com.syrorix.parent.core.util.AppUtil;
import com.syrorix.parent.core.view.DoneImageActivity;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.SnackBarUtils;

import unnamed.AppRouter;
import unnamed.LoadDataPresenter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import com.bumptech.glide.Glide;
import io.reactivex.disposables.Disposable;
import com.bumptech.glide.Priority;
import io.reactivex.Observer;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

public class TakerListActivity extends AppBaseActivity<TakerInfo> implements LoadMoreOrRefreshRecyclerView.OnLoadMoreOrRefreshListener {
    public LoadMoreOrRefreshRecyclerView recyclerView;

    @Override
    public void initView() {
        recyclerView = (LoadMoreOrRefreshRecyclerView) findViewById(R.id.recyclerView);
        findViewById(R.id.fab).setOnClickListener(this::onAddClick);

        mAdapter = new CommonRVAdapter<TakerInfo>(this, data, R.layout.parent_activity_parent_list_item) {
            @Override
            public void convert(int position, CommonRVViewHolder holder, final TakerInfo item) {
                Glide
                        .with(TakerListActivity.this)
                        .load(item.getPhoto())
                        .apply(RequestOptions.circleCropTransform().error(R.drawable.parent_ic_default_male).priority(Priority.NORMAL))
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into((ImageView) holder.getView(R.id.imageView1));
                // The first line combines the student's name with the item's relationship. All
                // three texts are formatted with the current filter.
                holder.setText(R.id.textView1, AppUtil.getCharSequenceStr(TakerListActivity.this, String.format("%s的%s", AppRouter.instance.user.getStudentInfo().name, item.getRelationship()), TakerListActivity.this.filter));
                holder.setText(R.id.textView2, AppUtil.getCharSequenceStr(TakerListActivity.this, item.getName(), TakerListActivity.this.filter));
                holder.setText(R.id.textView3, AppUtil.getCharSequenceStr(TakerListActivity.this, item.getPhone(), TakerListActivity.this.filter));
                holder.setVisibility(R.id.textView7, View.GONE);

                // Uses the same status mapping as the approval screen: approval "Y" branches on
                // the transfer status, approval "N" is rejected, and anything else is pending
                // review. The tag's background colour follows the label.
                switch (item.getApprovalStatus()){
                    case "Y":
                        switch (item.getTransferStatus()){
                            case "Y":
                                holder.setText(R.id.tag,"已生效");
                                holder.setBackgroundRes(R.id.tag, R.color.tp_status_ok);
                                break;
                            case "N":
                                holder.setText(R.id.tag,"同步失败");
                                holder.setBackgroundRes(R.id.tag, R.color.tp_status_refuse);
                                break;
                            default:
                                holder.setText(R.id.tag,"同步中");
                                holder.setBackgroundRes(R.id.tag, R.color.pms_head_portrait_bg);
                                break;
                        }
                        break;
                    case "N":
                        holder.setText(R.id.tag,"审核未通过");
                        holder.setBackgroundRes(R.id.tag, R.color.tp_status_refuse);
                        break;
                    default:
                        holder.setText(R.id.tag,"审核中");
                        holder.setBackgroundRes(R.id.tag, R.color.tp_status_wait);
                        break;
                }
                // The whole row opens the editor, while the photo alone opens the viewer. Both
                // listeners are set on each bind, so they refer to the item currently shown.
                holder.setOnClickListener(v -> openEditor(item, v));
                holder.setOnClickListener(R.id.imageView1,v -> openPhoto(item,v));
            }
        };

        recyclerView.setLinearLayout();
        recyclerView.setOnLoadMoreOrRefreshListener(this);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Passes the item under "data" and this screen's TAG under "TAG", which is the same tag the
     * RxBus filter in onCreate checks.
     */
    private void openEditor(TakerInfo item, View v) {
        Intent intent = new Intent();
        intent.setClass(TakerListActivity.this, AddTakerActivity.class);
        intent.putExtra("TAG", TAG);
        intent.putExtra("data", item);
        startActivity(intent);
    }

    private void openPhoto(TakerInfo item,View view){
        // Uses a 500 ms double-click window.
        if (DoubleClickUtils.isDoubleClick(500L))
            return;
        DoneImageActivity.newInstance(this,0,item.getPhoto());
    }

    private void onAddClick(View v) {
        // The add screen opens only while the adapter reports fewer than six items; otherwise a
        // snackbar is shown on the button.
        if (mAdapter.getItemCount() < 6) {
            Intent intent = new Intent();
            intent.setClass(this, AddTakerActivity.class);
            intent.putExtra("TAG", TAG);
            startActivity(intent);
        } else {
            SnackBarUtils.infoShort(findViewById(R.id.fab), "接送人最多添加5名");
        }
    }

    @Override
    public void initData() {
        super.initData();
        showProgress();
        // showProgress needs progressLayoutHelper, which onCreate creates before this runs.
        loadDataPresenter.loadData(filter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before initData, which immediately calls loadData on it.
        loadDataPresenter = new LoadDataPresenter(this);
        setContentView(R.layout.parent_activity_parent_list);
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.frameLayout);
        progressLayoutHelper = new ProgressLayoutHelper(frameLayout);
        initView();
        initData();
        setTitle(String.format("%s的接送人", AppRouter.instance.user.getStudentInfo().name));

        // Events are delivered on the main thread. Only events whose tag equals this screen's TAG,
        // ignoring case, and whose action is ACTION_REFRESH trigger a refresh with the current
        // filter. Errors and completion are ignored.
        RxBus.get().toObservable(RxBusPostInfo.class).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<RxBusPostInfo>() {
            @Override
            public void onSubscribe(Disposable d) {
                markDisposable(d);
            }

            @Override
            public void onNext(RxBusPostInfo info) {
                if (TAG.equalsIgnoreCase(info.tag)) {
                    if ("ACTION_REFRESH".equalsIgnoreCase(info.action)) {
                        onRefresh();
                    }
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

    /**
     * Paging and refresh requests from the recycler view are delegated to the presenter with the
     * current filter.
     */
    @Override
    public void onLoadMore() {
        loadDataPresenter.loadMore(filter);
    }

    @Override
    public void onRefresh() {
        loadDataPresenter.refresh(filter);
    }

    @Override
    public void onCompleted() {
        // Forwards completion to the recycler view so it can end its loading state.
        recyclerView.onCompleted();
    }
}
