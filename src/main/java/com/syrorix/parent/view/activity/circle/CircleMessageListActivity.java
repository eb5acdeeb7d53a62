/*
 * Shows the class-circle messages handed in through the Intent and marks those whose entry is
 * missing from the server's list. loadMessages asks the server for the current user's messages at
 * the given time. It flags each local message as deleted when the server list does not contain it,
 * and if the request fails it shows the local messages without that check. Rows show the sender's
 * avatar and name, the comment or a like icon, and the post's first photo or its text. Tapping a
 * live row opens CircleDetailActivity for that post, while deleted rows show a fixed notice.
 */
package com.syrorix.parent.view.activity.circle;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.view.itemdecoration.HorizontalDividerItemDecoration;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.parent.R;
import com.syrorix.parent.core.activity.AppBaseActivity;
import com.syrorix.parent.core.api.ParentApiService;
import com.syrorix.parent.core.model.circle.ClassCircleMessageInfo;
import com.syrorix.parent.core.util.AppUtil;
import com.syrorix.parent.core.util.GlideRoundTransform;
import com.syrorix.util.DensityUtils;
import com.syrorix.util.DoubleClickUtils;

import java.util.ArrayList;
import java.util.Date;

import unnamed.AppRouter;
import unnamed.Param;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import com.bumptech.glide.Glide;
import io.reactivex.disposables.Disposable;
import com.bumptech.glide.Priority;
import io.reactivex.Observer;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

public class CircleMessageListActivity extends AppBaseActivity {
    /**
     * Messages from the "data" extra, added to the list in this order.
     */
    public ArrayList<ClassCircleMessageInfo> messages;
    /**
     * Timestamp in milliseconds sent to the server; it defaults to the current time when the extra
     * is absent.
     */
    public long time;

    @Override
    public void initData() {
        super.initData();
        messages = (ArrayList<ClassCircleMessageInfo>) getIntent().getSerializableExtra("data");
        time = getIntent().getLongExtra("time", new Date().getTime());
        // finish() does not end this method, so the return is what keeps loadMessages from
        // iterating a null list.
        if (messages == null) {
            finish();
            return;
        }

        loadMessages();
    }

    public final void loadMessages() {
        // The time is formatted as "yyyy-MM-dd HH:mm:ss" in the device time zone and sent with the
        // current user's id.
        RetrofitClient.getInstance().create(ParentApiService.class)
                .classMomentsMessage(AppRouter.instance.user.getUserId(), DateFormat
                        .format("yyyy-MM-dd HH:mm:ss", new Date(time)).toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<ArrayList<ClassCircleMessageInfo>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Hands the subscription to the base activity's markDisposable.
                        markDisposable(d);
                    }

                    @Override
                    public void onNext(Result<ArrayList<ClassCircleMessageInfo>> result) {
                        // A missing list is treated as empty, which marks every local message as
                        // deleted.
                        ArrayList<ClassCircleMessageInfo> data = result.getData();
                        if (data == null) {
                            data = new ArrayList<>();
                        }
                        for (ClassCircleMessageInfo classCircleItemInfo : messages) {
                            // contains uses ClassCircleMessageInfo's equals; e.g. local [A, B]
                            // with server [A] shows A normally and B as deleted. The adapter
                            // receives the value that setDelete returns.
                            mAdapter.add(classCircleItemInfo.setDelete(!data.contains(classCircleItemInfo)));
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // On failure the local messages are still shown, without the deletion
                        // check.
                        for (ClassCircleMessageInfo classCircleItemInfo : messages) {
                            mAdapter.add(classCircleItemInfo);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void initView() {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        mAdapter = new CommonRVAdapter<ClassCircleMessageInfo>(this, data, R.layout.parent_circle_activity_circle_message_list_item) {
            private void openCircleDetail(ClassCircleMessageInfo info, View view) {
                if (DoubleClickUtils.isDoubleClick())
                    return;
                // Opens the post's detail with its id, its author's id and this screen's tag.
                CircleMessageListActivity.this.startActivity(CircleDetailActivity.class, new Param[]{
                        new Param("id", info.getClassMomentId()),
                        new Param("target_user_id", info.getClassMomentUserId()),
                        new Param("TAG", tag)
                });
            }

            @Override
            public void convert(int i, CommonRVViewHolder commonRVViewHolder, ClassCircleMessageInfo classCircleItemInfo) {
                // Avatar corners are rounded with a 6 dp radius, converted to pixels for this
                // screen.
                RequestOptions options = new RequestOptions().transform
                        (new GlideRoundTransform(DensityUtils.dp2px(CircleMessageListActivity.this, 6)));

                Glide.with(CircleMessageListActivity.this).load(classCircleItemInfo.getAvatar())
                        .apply(options)
                        .error(R.drawable.classm_ic_default_male)
                        .priority(Priority.NORMAL)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into((ImageView) commonRVViewHolder.getView(R.id.imageView));
                commonRVViewHolder.setText(R.id.name, classCircleItemInfo.getUserName());
                commonRVViewHolder.setText(R.id.comment, classCircleItemInfo.getCommentContent());
                // Deleted rows replace the comment text set above with a fixed notice and clear
                // the click listener, which a recycled row may carry over from an earlier binding.
                if (classCircleItemInfo.isDelete()) {
                    commonRVViewHolder.setVisibility(R.id.comment, View.VISIBLE);
                    commonRVViewHolder.setVisibility(R.id.likeImage, View.GONE);
                    commonRVViewHolder.setText(R.id.comment, "评论已被删除");
                    commonRVViewHolder.setOnClickListener(null);
                } else {
                    // An empty comment shows the like icon in place of the comment text.
                    if (TextUtils.isEmpty(classCircleItemInfo.getCommentContent())) {
                        commonRVViewHolder.setVisibility(R.id.comment, View.GONE);
                        commonRVViewHolder.setVisibility(R.id.likeImage, View.VISIBLE);
                    } else {
                        commonRVViewHolder.setVisibility(R.id.comment, View.VISIBLE);
                        commonRVViewHolder.setVisibility(R.id.likeImage, View.GONE);
                    }
                    // Rebinds the click for every live row, so a recycled row opens the post it
                    // now shows.
                    commonRVViewHolder.setOnClickListener((view) -> openCircleDetail(classCircleItemInfo, view));
                }
                commonRVViewHolder.setText(R.id.time, AppUtil.getCircleDateTime(classCircleItemInfo.getCreateTime()));
                commonRVViewHolder.setText(R.id.circleTv, classCircleItemInfo.getClassMomentContent());
                // When there are photos, the first one takes the place of the post text; INVISIBLE
                // keeps the hidden view's space in the layout.
                if (classCircleItemInfo.getPhotos().size() > 0) {
                    commonRVViewHolder.setVisibility(R.id.circleTv, View.INVISIBLE);
                    commonRVViewHolder.setVisibility(R.id.circleImage, View.VISIBLE);
                    Glide.with(CircleMessageListActivity.this).load(classCircleItemInfo.getPhotos().get(0))
                            .apply(new RequestOptions().optionalCenterCrop())
                            .error(R.drawable.circle_bg_class_circle_def)
                            .priority(Priority.NORMAL)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into((ImageView) commonRVViewHolder.getView(R.id.circleImage));
                } else {
                    commonRVViewHolder.setVisibility(R.id.circleTv, View.VISIBLE);
                    commonRVViewHolder.setVisibility(R.id.circleImage, View.INVISIBLE);
                }
            }
        };
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Dividers of size 1 in #dddddd with 16 dp margins, also drawn after the last row.
        recyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration
                        .Builder(this)
                        .size(1)
                        .margin(DensityUtils.dp2px(this, 16))
                        .color(Color.parseColor("#dddddd"))
                        .showLastDivider()
                        .build());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parent_circle_activity_circle_message_list);
        setTitle("消息");
        // initView must run first, because loadMessages adds rows to mAdapter, which is created
        // there.
        initView();
        initData();
    }
}
