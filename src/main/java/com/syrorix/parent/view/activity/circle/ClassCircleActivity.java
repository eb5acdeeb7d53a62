/*
 * Shows a scrolling feed of class posts. The feed belongs either to the signed-in user, when the
 * intent carries no target user id, or to a chosen user, and row 0 is a cover header with the
 * posts after it. The adapter's convert binds each post with nested adapters for photos, likes and
 * comments. The like, comment and delete actions call the API directly and then patch the bound
 * holder and nested lists instead of reloading the page. Paging and refresh go through the
 * presenter, which calls back addItem, clear, loadDateCommit and onCompleted. One reply bar is
 * shared by all posts and rewired to whichever post or comment was tapped last, and the cover can
 * start a permission, pick, crop and upload chain.
 */
package com.syrorix.parent.view.activity.circle;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.base.view.LoadMoreOrRefreshRecyclerView;
import com.syrorix.base.view.ProgressLayout;
import com.syrorix.net.http.ExceptionHandler;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.parent.R;
import com.syrorix.parent.core.ParentServiceImpl;
import com.syrorix.parent.core.activity.AppBaseActivity;
import com.syrorix.parent.core.api.ParentApiService;
import com.syrorix.parent.core.model.RxBusPostInfo;
import com.syrorix.parent.core.model.circle.ClassCircleInfo;
import com.syrorix.parent.core.model.circle.ClassCircleMessageInfo;
import com.syrorix.parent.core.model.circle.CommentDTO;
import com.syrorix.parent.core.model.circle.CommentInfo;
import com.syrorix.parent.core.model.circle.LikeInfo;
import com.syrorix.parent.core.util.AppUtil;
import com.syrorix.parent.core.util.GlideRoundTransform;
import com.syrorix.parent.core.view.DoneImageActivity;
import com.syrorix.photo.activity.PhotoPickerActivity;
import com.syrorix.photo.utils.PhotoUtils;
import com.syrorix.util.DensityUtils;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.KeyBoardUtils;
import com.syrorix.util.SharedPreferenceUtils;
import com.syrorix.util.SnackBarUtils;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.AppRouter;
import unnamed.ClassCirclePresenter;
import unnamed.KeyboardHelper;
import unnamed.Param;
import unnamed.TextViewHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.stream.Collectors;
import com.bumptech.glide.Glide;
import io.reactivex.disposables.Disposable;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.SimpleTarget;
import unnamed.RxPermissions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.transition.Transition;
import io.reactivex.Observer;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Acts as the list view's refresh and load-more listener; both callbacks forward to the presenter
 * with the current targetUserId and filter, so paging always follows the feed chosen in initData.
 */
public class ClassCircleActivity extends AppBaseActivity implements LoadMoreOrRefreshRecyclerView.OnLoadMoreOrRefreshListener {
    private ImageView backImg;
    private ImageView addImg;
    private TextView titleTv;
    private LoadMoreOrRefreshRecyclerView loadMoreRecyclerView;
    private LinearLayout replyLayout;
    private EditText replyEd;
    private ImageView imageBtn;
    private View emojiLayout;
    /**
     * Empty or null means the user's own feed. That state enables the camera button, the cover
     * tap, the new-message check and the last-visit timestamps written in onResume and onDestroy;
     * any other value shows that user's posts.
     */
    private String targetUserId;
    private View topView;
    private LinearLayout contentLayout;
    /**
     * Built in initView around the window, root view, emoji layout, reply field and image button.
     * Its hidePanel result decides in onBackPressed whether back only closes the input or leaves
     * the activity.
     */
    private KeyboardHelper inputPanel;
    /**
     * Bottom of the visible window frame seen at the previous global layout. It starts at 0, so
     * the first layout pass counts as the frame growing and hides the reply bar when the emoji
     * layout is gone.
     */
    private int lastWindowBottom;
    /**
     * Sent as the ts query parameter of the cover URL. Changing it after an upload gives Glide a
     * different URL string, so the cover is requested again instead of being served from its cache
     * under the old key.
     */
    private long lastRefreshTime = new Date().getTime();
    private String targetUserName;
    private String targetUserPhotoUrl;
    /**
     * Output file created just before the picker opens; onActivityResult ignores picker results
     * while it is still null.
     */
    private File photoFile = null;
    /**
     * Start time, in epoch milliseconds, for the new-message query. A value of 0 means it is read
     * again from preferences, falling back to now minus 86,400,000 ms (one day).
     */
    private long messageTime;
    /**
     * Accumulates new messages across refreshes with the newest first and no entries that are
     * equal to one already held; it is emptied when the message list is opened.
     */
    private ArrayList<ClassCircleMessageInfo> newMessages = new ArrayList<>();

    private View emptyView;
    private View messageView;
    private ImageView messageImage;
    private TextView messageText;


    private void onBackClick(View view) {
        // Returns early when DoubleClickUtils.isDoubleClick reports true; most tap handlers in
        // this class start with the same guard.
        if (DoubleClickUtils.isDoubleClick())
            return;
        finish();
    }

    /**
     * Bound to the cover image in row 0, only on the user's own feed. It starts the chain of
     * permission request, picker, crop and upload that ends in onUploadFinished setting a new
     * cover.
     */
    private void onAddClick(View view) {
        if (DoubleClickUtils.isDoubleClick())
            return;
        requestPhotoPermission();
    }

    /**
     * Used for posts with exactly one photo, so the viewer opens at index 0 with only that URL.
     */
    private void onPhotoClick(ClassCircleInfo classCircle, View view) {
        if (DoubleClickUtils.isDoubleClick())
            return;
        DoneImageActivity.newInstance(this, 0, classCircle.getPhotos().get(0));
    }

    /**
     * Makes the uploaded picture the cover; once the server takes it, changes the timestamp and
     * rebinds row 0, so the header requests the cover URL again.
     */
    private void onUploadFinished(String url) {
        subSubscribe(RetrofitClient.getInstance().create(ParentApiService.class).momentCover(url), false, false, (result, dealSuccess) -> {
            if (dealSuccess) {
                lastRefreshTime = new Date().getTime();
                mAdapter.notifyItemChanged(0);
            }
        });
    }

    /**
     * Only reachable for the user's own posts, because convert shows deleteTv and binds this
     * listener just when the post's userId matches the current user.
     */
    private void onDeleteClick(ClassCircleInfo classCircle, CommonRVViewHolder holder, View view) {
        if (DoubleClickUtils.isDoubleClick())
            return;
        new AlertDialog.Builder(this)
                .setMessage("删除这条班级圈吗?")
                .setNegativeButton("取消", null)
                .setPositiveButton(getDeleteLabel(), (dialog, which) -> deleteMoment(classCircle, holder, dialog, which))
                .show();
    }

    /**
     * Colors the whole label red with one span over its full length. The result is used as the
     * positive button text in both the post-delete and comment-delete dialogs.
     */
    private CharSequence getDeleteLabel() {
        SpannableStringBuilder ssb = new SpannableStringBuilder("删除");
        ssb.setSpan(new ForegroundColorSpan(Color.RED), 0, ssb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    /**
     * Deletes the post on the server, then removes the row at holder.getAdapterPosition() read at
     * response time. Rows shifted by inserts or removals made during the request therefore still
     * remove the right post. Exactly one of onError and onComplete ends the stream, so both of
     * them dismiss the progress view.
     */
    private void deleteMoment(ClassCircleInfo classCircle, CommonRVViewHolder holder, DialogInterface dialog, int which) {
        RetrofitClient
                .getInstance()
                .create(ParentApiService.class)
                .deleteClassMoment(classCircle.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        markDisposable(d);
                        showLoadingProgress();
                    }

                    @Override
                    public void onNext(Result result) {
                        // The result's ret field is compared with HTTP_OK (200). Any other code
                        // shows the server message and leaves the list as it was.
                        if (result.getRet() == HttpURLConnection.HTTP_OK) {
                            mAdapter.remove(holder.getAdapterPosition());
                        } else {
                            showError(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingProgressDismiss();
                        if (TextUtils.isEmpty(e.getMessage())) {
                            showError("未知异常");
                        } else {
                            showError(ExceptionHandler.handle(e));
                        }
                    }

                    @Override
                    public void onComplete() {
                        loadingProgressDismiss();
                    }
                });
    }

    /**
     * Opens the shared reply bar as a top-level comment: a null CommentInfo makes sendComment post
     * without replyTo. Because the send button and editor action are rebound on each tap, the post
     * tapped last is the one that receives the text.
     */
    private void onCommentClick(CommonRVViewHolder holder, ClassCircleInfo classCircle, CommonRVAdapter<CommentInfo> adapter, View view) {
        replyEd.setHint("评论");
        replyLayout.setVisibility(View.VISIBLE);
        replyEd.requestFocus();
        findViewById(R.id.sendImage).setOnClickListener(v -> onEditorSend(holder, classCircle, adapter, (CommentInfo) null, v));
        replyEd.setOnEditorActionListener((v, actionId, event) -> onReplyEditorAction(holder, classCircle, adapter, (CommentInfo) null, v, actionId, event));
        KeyBoardUtils.openKeyboard(this, replyEd);
        // A closeHight of 0 scrolls the whole post row, rather than a single comment, above the
        // reply bar once adjustScrollForKeyboard runs.
        postScrollToView(holder.itemView, 0);
    }

    /**
     * Toggles the current user's like. The likes are scanned for the user's id, compared
     * case-insensitively. A match sends deleteLikes with that like's id and removes index i from
     * the nested like adapter; no match sends momentLikes and appends a LikeInfo built from the
     * returned id and the user's avatar. Both paths relabel likeTv and then reapply the reply-area
     * visibility rule from convert.
     */
    private void onLikeClick(ClassCircleInfo classCircle, CommonRVAdapter<LikeInfo> adapter, CommonRVViewHolder holder, View view) {
        if (DoubleClickUtils.isDoubleClick())
            return;
        boolean isLiked = false;
        for (int i = 0; i < classCircle.getLikes().size(); i++) {
            if (classCircle.getLikes().get(i).getUserId().equalsIgnoreCase(AppRouter.instance.user.getUserId())) {
                // Copies i into an effectively final local so the anonymous Observer can use the
                // index found at request time.
                int finalI = i;
                isLiked = true;
                RetrofitClient
                        .getInstance()
                        .create(ParentApiService.class)
                        .deleteLikes(classCircle.getLikes().get(i).getId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Result>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                markDisposable(d);
                                showLoadingProgress();
                            }

                            @Override
                            public void onNext(Result result) {
                                if (result.getRet() == HttpURLConnection.HTTP_OK) {
                                    adapter.remove(finalI);
                                    holder.setText(R.id.likeTv, "赞");
                                } else
                                    showError(result.getMsg());
                            }

                            @Override
                            public void onError(Throwable e) {
                                loadingProgressDismiss();
                                if (TextUtils.isEmpty(e.getMessage())) {
                                    showError("未知异常");
                                } else {
                                    showError(ExceptionHandler.handle(e));
                                }
                            }

                            @Override
                            public void onComplete() {
                                loadingProgressDismiss();
                                if (classCircle.getLikes().size() == 0
                                        && classCircle.getComments().size() == 0) {
                                    holder.setVisibility(R.id.replyLayout, View.GONE);
                                } else {
                                    holder.setVisibility(R.id.replyLayout, View.VISIBLE);
                                    if (classCircle.getLikes().size() > 0) {
                                        holder.setVisibility(R.id.zanImg, View.VISIBLE);
                                    } else {
                                        holder.setVisibility(R.id.zanImg, View.GONE);
                                    }
                                    if (classCircle.getLikes().size() > 0 && classCircle.getComments().size() > 0) {
                                        holder.setVisibility(R.id.replyLine, View.VISIBLE);
                                    } else {
                                        holder.setVisibility(R.id.replyLine, View.GONE);
                                    }
                                }
                            }
                        });


                // Stops after the first matching like, so one tap sends at most one delete
                // request.
                break;
            }
        }

        // Reached only when the scan found no like by this user. The like request and the delete
        // request above are therefore mutually exclusive.
        if (!isLiked)
            RetrofitClient
                    .getInstance()
                    .create(ParentApiService.class)
                    .momentLikes(classCircle.getId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Result<String>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            markDisposable(d);
                            showLoadingProgress();
                        }

                        @Override
                        public void onNext(Result<String> result) {
                            if (result.getRet() == HttpURLConnection.HTTP_OK) {
                                adapter.add(new LikeInfo()
                                        .setId(result.getData())
                                        .setUserId(AppRouter.instance.user.getUserId())
                                        .setAvatar(AppRouter.instance.user.getAvatar()));
                                holder.setText(R.id.likeTv, "取消");
                            } else
                                showError(result.getMsg());
                        }

                        @Override
                        public void onError(Throwable e) {
                            loadingProgressDismiss();
                            if (TextUtils.isEmpty(e.getMessage())) {
                                showError("未知异常");
                            } else {
                                showError(ExceptionHandler.handle(e));
                            }
                        }

                        @Override
                        public void onComplete() {
                            loadingProgressDismiss();
                            if (classCircle.getLikes().size() == 0
                                    && classCircle.getComments().size() == 0) {
                                holder.setVisibility(R.id.replyLayout, View.GONE);
                            } else {
                                holder.setVisibility(R.id.replyLayout, View.VISIBLE);
                                if (classCircle.getLikes().size() > 0) {
                                    holder.setVisibility(R.id.zanImg, View.VISIBLE);
                                } else {
                                    holder.setVisibility(R.id.zanImg, View.GONE);
                                }
                                if (classCircle.getLikes().size() > 0
                                        && classCircle.getComments().size() > 0) {
                                    holder.setVisibility(R.id.replyLine, View.VISIBLE);
                                } else {
                                    holder.setVisibility(R.id.replyLine, View.GONE);
                                }
                            }
                        }
                    });
    }

    private void openUserFromInfo(ClassCircleInfo classCircle, View view) {
        openUserCircle(classCircle.getUserId());
    }

    private void openCurrentUserCircle(View view) {
        // On the user's own feed targetUserId is empty, so the user's own id is passed.
        // openUserCircle then sees it differs from the empty target and opens a new feed with the
        // user as explicit target.
        openUserCircle(TextUtils.isEmpty(targetUserId) ? AppRouter.instance.user.getUserId() : targetUserId);
    }

    /**
     * Picks a relative label by whole units: more than 7 days gives an absolute "yyyy-MM-dd HH:mm"
     * date, 1 to 7 days gives "N天前", then hours, then minutes, and under a minute "刚刚". For
     * example, an offset of 2 h 30 min has 0 days, so hours = 2 and the label is "2小时前"; exactly 7
     * days still shows "7天前". A creation time in the future is clamped to an offset of 0.
     */
    private CharSequence formatTime(Date createTime) {
        long offset = new Date().getTime() - createTime.getTime();
        if (offset < 0) {
            offset = 0;
        }
        // 1000 * 3600 * 24 = 86,400,000, which fits in an int, so the divisor does not overflow
        // before it is widened to long.
        long offsetDays = offset / (1000 * 3600 * 24);
        if (offsetDays > 7) {
            return DateFormat.format("yyyy-MM-dd HH:mm", createTime);
        } else if (offsetDays > 0) {
            return offsetDays + "天前";
        }
        offset = offset % (1000 * 3600 * 24);
        long offsetHours = offset / (1000 * 3600);
        if (offsetHours > 0) {
            return offsetHours + "小时前";
        }
        offset = offset % (1000 * 3600);
        long offsetMinutes = offset / (1000 * 60);
        if (offsetMinutes > 0) {
            return offsetMinutes + "分钟前";
        }
        return "刚刚";
    }

    /**
     * On API 23 and later, dark selects SYSTEM_UI_FLAG_LIGHT_STATUS_BAR for dark icons.
     * setSystemUiVisibility replaces all flags, so passing LAYOUT_STABLE clears that flag again.
     * Older versions instead color the bar itself dark grey or transparent.
     */
    private void setStatusBarDark(boolean dark) {
        if (Build.VERSION.SDK_INT >= 23) {
            View decorView = getWindow().getDecorView();
            if (dark) {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        } else {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (dark) {
                window.setStatusBarColor(Color.parseColor("#333333"));
            } else {
                window.setStatusBarColor(Color.TRANSPARENT);
            }
        }
    }


    /**
     * Each of these overrides keeps the content showing instead of a full-page error or empty
     * layout, so the header row stays on screen; errors go to a snackbar through showError.
     */
    @Override
    public void showProgressLayoutError(String emptyMessage, ProgressLayout.OnRetryListen onRetryListen) {
        super.showContent();
        showError(emptyMessage);
    }

    @Override
    public void showProgressLayoutError(Throwable emptyThrowable, ProgressLayout.OnRetryListen onRetryListen) {
        super.showContent();
        // A throwable without a message gets the generic text; otherwise ExceptionHandler.handle
        // turns it into the displayed string.
        if (TextUtils.isEmpty(emptyThrowable.getMessage())) {
            showError("未知错误");
        } else {
            showError(ExceptionHandler.handle(emptyThrowable));
        }
    }

    @Override
    public void showProgressLayoutEmpty(ProgressLayout.OnRetryListen onRetryListen) {
        super.showContent();
    }

    @Override
    public void showProgressLayoutEmpty(String message, ProgressLayout.OnRetryListen onRetryListen) {
        super.showContent();
    }

    @Override
    public void showError(String msg) {
        // Anchors the snackbar on the list view, which every screen state keeps visible.
        SnackBarUtils.errorShort(loadMoreRecyclerView, msg);
    }

    @Override
    public void onRefresh() {
        loadNewMessages();
        loadDataPresenter.refresh(targetUserId, filter);
    }

    @Override
    public void onLoadMore() {
        loadDataPresenter.loadMore(targetUserId, filter);
    }

    @Override
    public void initData() {
        super.initData();
        targetUserId = getIntent().getStringExtra("target_user_id");
        targetUserName = getIntent().getStringExtra("target_user_name");
        targetUserPhotoUrl = getIntent().getStringExtra("target_user_photoUrl");
        mAdapter.add(new ClassCircleInfo());
        loadDataPresenter.loadData(targetUserId, filter);
        // The camera button shows when there is no target or the target is the user, which is the
        // same own-feed rule used for the cover tap in convert.
        if (TextUtils.isEmpty(targetUserId) || targetUserId.equals(AppRouter.instance.user.getUserId())) {
            addImg.setVisibility(View.VISIBLE);
        } else {
            addImg.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(targetUserName)) {
            titleTv.setText("班级圈");
        } else {
            titleTv.setText(targetUserName);
        }
    }

    @Override
    public void loadDateCommit() {
        // Rebinds row 0, whose empty hint shows when the list holds only the header placeholder
        // (also for a first page that arrives before row 0 is first bound).
        mAdapter.notifyItemChanged(0);
    }

    @Override
    public void addItem(@NonNull Object item) {
        if (!data.contains(item)) {
            mAdapter.add(item);
        }
        if (mAdapter.getItemCount() < 4)
            loadMoreRecyclerView.getRecyclerView().scrollToPosition(0);
    }

    @Override
    public void clear() {
        for (int i = mAdapter.getItemCount() - 1; i > 0; i--) {
            mAdapter.remove(i);
        }
    }

    @Override
    public void initView() {
        WindowManager wm = getWindowManager();
        Point point = new Point();
        wm.getDefaultDisplay().getSize(point);
        // Sets how many like avatars fit in one row: screen width minus 140 dp, divided by 28 dp
        // per avatar. Example at 3x density on a 1080 px screen: (1080 − 420) / 84 = 7.86, which
        // integer division cuts to 7 columns.
        int spanCount = (point.x - DensityUtils.dp2px(this, 40 + 40 + 60)) / DensityUtils.dp2px(this, 28);
        backImg = findViewById(R.id.backImg);
        addImg = findViewById(R.id.addImg);
        replyLayout = findViewById(R.id.replyLayout);
        replyEd = findViewById(R.id.replyEd);
        imageBtn = findViewById(R.id.imageView);
        emojiLayout = findViewById(R.id.layout_emoji);
        View rootView = findViewById(android.R.id.content);
        topView = findViewById(R.id.topView);
        contentLayout = findViewById(R.id.linearLayout);
        inputPanel = new KeyboardHelper(getWindow(), rootView, emojiLayout, replyEd, imageBtn);
        backImg.setOnClickListener(this::onBackClick);
        addImg.setOnClickListener(this::onPublishClick);
        ViewGroup.LayoutParams layoutParams = topView.getLayoutParams();
        // Sizes the top view to the status bar height; the scroll listener later paints it white
        // or transparent along with the title bar.
        layoutParams.height = AppUtil.getStatusBarHeight(this);
        topView.setLayoutParams(layoutParams);
        titleTv = findViewById(R.id.titleTv);
        loadMoreRecyclerView = findViewById(R.id.recyclerView);
        // The 50 dp bottom padding with clipToPadding off lets the last post scroll above the
        // bottom edge while items still draw into the padded area.
        loadMoreRecyclerView.getRecyclerView().setPadding(0, 0, 0, DensityUtils.dp2px(ClassCircleActivity.this, 50));
        loadMoreRecyclerView.getRecyclerView().setClipToPadding(false);
        mAdapter = new CommonRVAdapter<ClassCircleInfo>(
                this,
                data,
                R.layout.parent_circle_activity_class_circle_item) {
            @Override
            public void convert(int position, CommonRVViewHolder holder, @Nullable ClassCircleInfo item) {
                // Every position except 0 binds a post. Row 0 takes the else branch and draws the
                // cover header, ignoring its placeholder item.
                if (position != 0) {
                    holder.setVisibility(R.id.constraintLayout1, View.GONE);
                    holder.setVisibility(R.id.constraintLayout2, View.VISIBLE);
                    holder.setText(R.id.nameTv, item.getUserName());
                    List<String> trips = new ArrayList<>();
                    // Formats each crossed class as grade + name + "班" and joins them with commas,
                    // e.g. grade "三年级" and name "2" give "三年级2班".
                    String classNames = item.getCrossedClasses().stream().map(classInfo -> String.format("%s%s班", classInfo.getGrade(), classInfo.getName())).collect(Collectors.joining(","));
                    // Teachers get "班主任" once if any subject of any class is flagged head teacher,
                    // followed by each non-empty subject name. Other roles get one
                    // "student的relationship" entry per student. The distinct() below removes
                    // repeats but keeps the first-seen order.
                    if ("teacher".equals(item.getRole())) {
                        if (item.getCrossedClasses().stream().anyMatch(classInfo -> classInfo.getSubjects().stream().anyMatch(ClassCircleInfo.SubjectVO::isHeadTeacher))) {
                            trips.add("班主任");
                        }
                        item.getCrossedClasses().stream()
                                .forEach(classInfo ->
                                        classInfo.getSubjects().stream()
                                                .filter(subjectVO -> !TextUtils.isEmpty(subjectVO.getName()))
                                                .map(ClassCircleInfo.SubjectVO::getName)
                                                .forEach(trips::add));
                    } else {
                        item.getCrossedClasses().stream()
                                .forEach(classInfo ->
                                        classInfo.getStudents().stream()
                                                .map(student -> String.format("%s的%s", student.getName(), student.getRelationship()))
                                                .forEach(trips::add));
                    }
                    String roleName = trips.stream().distinct().collect(Collectors.joining(","));
                    holder.setText(R.id.className, classNames);
                    holder.setText(R.id.roleName, roleName);
                    holder.setText(R.id.timeTv, formatTime(item.getCreateTime()));
                    if (TextUtils.isEmpty(classNames)) {
                        holder.setVisibility(R.id.className, View.GONE);
                    } else {
                        holder.setVisibility(R.id.className, View.VISIBLE);
                    }
                    if (TextUtils.isEmpty(roleName)) {
                        holder.setVisibility(R.id.roleName, View.GONE);
                    } else {
                        holder.setVisibility(R.id.roleName, View.VISIBLE);
                    }

                    holder.setText(R.id.remarkTv, item.getContent().trim());
                    TextView remarkTv = holder.getView(R.id.remarkTv);
                    // Runs after layout so line counts reflect the text's max lines. Fewer than 4
                    // lines hides the toggle. Exactly 4 shows it only if the last line is
                    // ellipsized, meaning text was cut. More than 4 lines can only happen once
                    // maxLines was lifted, so the toggle stays. The label follows the current
                    // maxLines: 4 means collapsed and gives "全部".
                    remarkTv.post(() -> {
                        if (remarkTv.getLineCount() < 4) {
                            holder.setVisibility(R.id.showAll, View.GONE);
                        } else if (remarkTv.getLineCount() == 4) {
                            Layout layout = remarkTv.getLayout();
                            int ellipsisCount = layout.getEllipsisCount(remarkTv.getLineCount() - 1);
                            if (ellipsisCount > 0) {
                                holder.setVisibility(R.id.showAll, View.VISIBLE);
                            } else {
                                holder.setVisibility(R.id.showAll, View.GONE);
                            }
                        } else {
                            holder.setVisibility(R.id.showAll, View.VISIBLE);
                        }

                        if (remarkTv.getMaxLines() == 4) {
                            holder.setText(R.id.showAll, "全部");
                        } else {
                            holder.setText(R.id.showAll, "收起");
                        }
                    });
                    TextView showAllBtn = holder.getView(R.id.showAll);
                    // Switches between the 4-line cap and Integer.MAX_VALUE and updates the label
                    // to match; the post() check above uses the same value of 4 to tell the two
                    // states apart.
                    showAllBtn.setOnClickListener(v -> {
                        if (remarkTv.getMaxLines() == 4) {
                            remarkTv.setMaxLines(Integer.MAX_VALUE);
                            holder.setText(R.id.showAll, "收起");
                        } else {
                            remarkTv.setMaxLines(4);
                            holder.setText(R.id.showAll, "全部");
                        }
                    });
                    if (TextUtils.isEmpty(item.getContent())) {
                        holder.setVisibility(R.id.remarkTv, View.GONE);
                    } else {
                        holder.setVisibility(R.id.remarkTv, View.VISIBLE);
                    }
                    if (TextUtils.isEmpty(item.getAddress())) {
                        holder.setVisibility(R.id.addressTv, View.GONE);
                        holder.setText(R.id.addressTv, "");
                    } else {
                        holder.setVisibility(R.id.addressTv, View.VISIBLE);
                        holder.setText(R.id.addressTv, item.getAddress());
                    }
                    // The visibility tag appears only on the user's own posts whose shareWithType
                    // is "private" or "with". "with" lists the shared classes in the same grade +
                    // name + "班" format as classNames.
                    if(AppRouter.instance.user.getUserId().equals(item.getUserId())&&("private".equals(item.getShareWithType())||"with".equals(item.getShareWithType()))){
                        holder.setVisibility(R.id.with,View.VISIBLE);
                        if("private".equals(item.getShareWithType())){
                            holder.setText(R.id.with,"私密");
                        }else{
                            holder.setText(R.id.with, String.format("部分可见：%s",item.getSharedWithClasses().stream().map(classInfo -> String.format("%s%s班", classInfo.getGrade(), classInfo.getName())).collect(Collectors.joining(","))));
                        }
                    }else{
                        holder.setVisibility(R.id.with,View.GONE);
                        holder.setText(R.id.with,"");
                    }

                    Glide
                            .with(ClassCircleActivity.this)
                            .load(item.getAvatar())
                            .apply(new RequestOptions()
                                    .transform(new GlideRoundTransform(DensityUtils.dp2px(ClassCircleActivity.this, 6))))
                            .error(R.drawable.classm_ic_default_male)
                            .priority(Priority.NORMAL)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into((ImageView) holder.getView(R.id.headImg));

                    holder.setOnClickListener(R.id.nameTv, v -> openUserFromInfo(item, v));
                    holder.setOnClickListener(R.id.headImg, v -> openUserFromInfo(item, v));

                    // Three layouts: no photos hides both photo views, one photo uses the single
                    // sized image, and two or more use the grid.
                    if (item.getPhotos() == null || item.getPhotos().size() == 0) {
                        holder.setVisibility(R.id.imageView, View.GONE);
                        holder.setVisibility(R.id.recyclerView, View.GONE);
                    } else if (item.getPhotos().size() == 1) {
                        holder.setVisibility(R.id.imageView, View.VISIBLE);
                        holder.setVisibility(R.id.recyclerView, View.GONE);
                        //计算动态的View大小
                        Glide.with(ClassCircleActivity.this).asBitmap().load(item.getPhotos().get(0)).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                int requestWidth = DensityUtils.dp2px(ClassCircleActivity.this, 140);
                                int requestHeight = requestWidth;

                                float imgWidth = resource.getWidth();
                                float imgHeight = resource.getHeight();

                                if (imgWidth >= imgHeight) {
                                    requestHeight = (int) (requestHeight * (imgHeight / imgWidth));

                                } else {
                                    requestWidth = (int) (requestWidth * (imgWidth / imgHeight));
                                }

                                Glide
                                        .with(ClassCircleActivity.this)
                                        .load(item.getPhotos().get(0))
                                        .apply(new RequestOptions()
                                                .fitCenter()
                                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                                .override(requestWidth, requestHeight))
                                        .error(R.drawable.photo_ic_img_load_error)
                                        .priority(Priority.NORMAL)
                                        .transition(DrawableTransitionOptions.withCrossFade())
                                        .into((ImageView) holder.getView(R.id.imageView));
                            }
                        });
                        holder.setOnClickListener(R.id.imageView, v -> onPhotoClick(item, v));
                    } else {
                        holder.setVisibility(R.id.imageView, View.GONE);
                        holder.setVisibility(R.id.recyclerView, View.VISIBLE);
                        RecyclerView recyclerView = holder.getView(R.id.recyclerView);

                        CommonRVAdapter<String> photoAdapter = new CommonRVAdapter<String>(
                                ClassCircleActivity.this, item.getPhotos(),
                                R.layout.parent_circle_activity_class_circle_photo_item) {
                            @Override
                            public void convert(int position, CommonRVViewHolder holder, String photoUrl) {

                                Glide
                                        .with(ClassCircleActivity.this)
                                        .load(photoUrl)
                                        .apply(new RequestOptions()
                                                .centerCrop()
                                                .diskCacheStrategy(DiskCacheStrategy.ALL))
                                        .error(R.drawable.photo_ic_img_load_error)
                                        .priority(Priority.NORMAL)
                                        .transition(DrawableTransitionOptions.withCrossFade())
                                        .into((ImageView) holder.getView(R.id.imageView));
                                holder.setOnClickListener(v -> {
                                    if (DoubleClickUtils.isDoubleClick())
                                        return;
                                    // Opens the viewer at the tapped grid position with all of
                                    // this post's photo URLs.
                                    DoneImageActivity.newInstance(ClassCircleActivity.this, position, item.getPhotos().toArray(new String[item.getPhotos().size()]));
                                });
                            }
                        };

                        // Four photos are laid out as a 2×2 grid and any other count uses 3
                        // columns, so 5 photos fill one row of 3 and a second row of 2.
                        if (item.getPhotos().size() == 4) {
                            recyclerView.setLayoutManager(new GridLayoutManager(ClassCircleActivity.this, 2));
                        } else {
                            recyclerView.setLayoutManager(new GridLayoutManager(ClassCircleActivity.this, 3));
                        }
                        recyclerView.setAdapter(photoAdapter);
                    }

                    // Backed by item.getLikes(), so the avatars follow the post's like list.
                    // Tapping an avatar opens that user through openUserCircle.
                    CommonRVAdapter<LikeInfo> likeAdapter = new CommonRVAdapter<LikeInfo>(
                            ClassCircleActivity.this, item.getLikes(),
                            R.layout.parent_circle_activity_class_circle_photo_head_item) {
                        @Override
                        public void convert(int position, CommonRVViewHolder holder, LikeInfo item) {
                            Glide
                                    .with(ClassCircleActivity.this)
                                    .load(item.getAvatar())
                                    .apply(new RequestOptions()
                                            .transform(new GlideRoundTransform(DensityUtils.dp2px(ClassCircleActivity.this, 6))))
                                    .error(R.drawable.classm_ic_default_male)
                                    .priority(Priority.NORMAL)
                                    .transition(DrawableTransitionOptions.withCrossFade())
                                    .into((ImageView) holder.getView(R.id.imageView));
                            holder.setOnClickListener(v -> {
                                openUserCircle(item.getUserId());
                            });
                        }
                    };

                    // Each comment row gets spans from buildCommentText. That call receives the
                    // post row holder, the post, this comment adapter and the comment row, so
                    // delete and reply can update both levels.
                    CommonRVAdapter<CommentInfo> commentAdapter = new CommonRVAdapter<CommentInfo>(
                            ClassCircleActivity.this, item.getComments(),
                            R.layout.parent_circle_activity_class_circle_reply_item) {
                        @Override
                        public void convert(int position, CommonRVViewHolder replyHolder, CommentInfo innerItem) {
                            TextViewHelper.prepare((TextView) replyHolder.getView(R.id.replyTv));

                            replyHolder.setText(R.id.replyTv, buildCommentText(innerItem, holder, item, this, replyHolder));

                            ((TextView) replyHolder.getView(R.id.replyTv)).setMovementMethod(LinkMovementMethod.getInstance());
                        }
                    };

                    RecyclerView recyclerView = holder.getView(R.id.likeRecyclerView);
                    recyclerView.setLayoutManager(new GridLayoutManager(ClassCircleActivity.this, spanCount));
                    recyclerView.setAdapter(likeAdapter);

                    RecyclerView replyRecyclerView = holder.getView(R.id.replyRecyclerView);
                    replyRecyclerView.setLayoutManager(new LinearLayoutManager(ClassCircleActivity.this));
                    replyRecyclerView.setAdapter(commentAdapter);

                    // Visibility rule, repeated after each like, comment or delete. The reply area
                    // is hidden when there are no likes and no comments. The like icon shows when
                    // likes exist, and the divider shows only when both lists are non-empty.
                    // Example: 2 likes and 0 comments gives a visible area and icon with no
                    // divider.
                    if (item.getLikes().size() == 0
                            && item.getComments().size() == 0) {
                        holder.setVisibility(R.id.replyLayout, View.GONE);
                    } else {
                        holder.setVisibility(R.id.replyLayout, View.VISIBLE);
                        if (item.getLikes().size() > 0) {
                            holder.setVisibility(R.id.zanImg, View.VISIBLE);
                        } else {
                            holder.setVisibility(R.id.zanImg, View.GONE);
                        }
                        if (item.getLikes().size() > 0 && item.getComments().size() > 0) {
                            holder.setVisibility(R.id.replyLine, View.VISIBLE);
                        } else {
                            holder.setVisibility(R.id.replyLine, View.GONE);
                        }
                    }

                    // Sets the button label from whether the current user's id is among the likes,
                    // compared case-insensitively like in onLikeClick.
                    boolean isLiked = false;
                    for (int i = 0; i < item.getLikes().size(); i++) {
                        if (item.getLikes().get(i).getUserId().equalsIgnoreCase(AppRouter.instance.user.getUserId())) {
                            isLiked = true;
                            break;
                        }
                    }

                    if (isLiked) {
                        holder.setText(R.id.likeTv, "取消");
                    } else {
                        holder.setText(R.id.likeTv, "赞");
                    }

                    holder.setOnClickListener(R.id.likeTv, v -> onLikeClick(item, likeAdapter, holder, v));
                    holder.setOnClickListener(R.id.commentTv, v -> onCommentClick(holder, item, commentAdapter, v));

                    // Delete is offered only on the user's own posts. The listener is set to null
                    // otherwise, because RecyclerView reuses holders and one could still carry a
                    // listener from an earlier own post.
                    if (AppRouter.instance.user.getUserId().equalsIgnoreCase(item.getUserId())) {
                        holder.setVisibility(R.id.deleteTv, View.VISIBLE);
                        holder.setOnClickListener(R.id.deleteTv, v -> onDeleteClick(item, holder, v));
                    } else {
                        holder.setVisibility(R.id.deleteTv, View.GONE);
                        holder.setOnClickListener(R.id.deleteTv, null);
                    }
                } else {
                    // Header branch. The cover URL carries the shown user's id and lastRefreshTime
                    // as ts, and the default drawable is shown when the request fails.
                    holder.setVisibility(R.id.constraintLayout1, View.VISIBLE);
                    holder.setVisibility(R.id.constraintLayout2, View.GONE);
                    Glide
                            .with(ClassCircleActivity.this)
                            .load(ParentServiceImpl.baseUrl+"oa-server/moments/covers?userId="+(TextUtils.isEmpty(targetUserId)?AppRouter.instance.user.getUserId():targetUserId)+"&ts="+lastRefreshTime)
                            .apply(new RequestOptions().optionalCenterCrop())
                            .error(R.drawable.circle_bg_class_circle_def)
                            .priority(Priority.NORMAL)
                            .dontAnimate()
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into((ImageView) holder.getView(R.id.imageViewBg));
                    // Shows the user's own avatar on their own feed and otherwise the photo URL
                    // passed in the intent.
                    Glide
                            .with(ClassCircleActivity.this)
                            .load(TextUtils.isEmpty(targetUserId) ? AppRouter.instance.user.getAvatar() : targetUserPhotoUrl)
                            .apply(new RequestOptions()
                                    .transform(new GlideRoundTransform(DensityUtils.dp2px(ClassCircleActivity.this, 6))))
                            .error(R.drawable.classm_ic_default_male)
                            .priority(Priority.NORMAL)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into((ImageView) holder.getView(R.id.photoImg));
                    holder.setOnClickListener(R.id.photoImg, v -> openCurrentUserCircle(v));
                    // Only the own feed can change its cover; for another user the listener is
                    // cleared, since holders are reused.
                    if (TextUtils.isEmpty(targetUserId) || targetUserId.equals(AppRouter.instance.user.getUserId())) {
                        holder.setOnClickListener(R.id.imageViewBg, v -> onAddClick(v));
                    } else {
                        holder.setOnClickListener(R.id.imageViewBg, null);
                    }
                    holder.setText(R.id.myNameTv, TextUtils.isEmpty(targetUserName) ? AppRouter.instance.user.getRealName() : targetUserName);
                    // These header views are captured when row 0 binds and stay null until then.
                    // loadNewMessages touches them and assumes row 0 has been bound.
                    emptyView = holder.getView(R.id.emptyView);
                    // A size of 1 means only the header placeholder, so the empty hint is shown.
                    emptyView.setVisibility(data.size() == 1 ? View.VISIBLE : View.GONE);
                    messageView = holder.getView(R.id.messageView);
                    messageImage = holder.getView(R.id.message_image);
                    messageText = holder.getView(R.id.message_text);
                    // Runs whenever row 0 binds, including rebinds from loadDateCommit and after a
                    // cover upload. Each of those sends another message request, now that
                    // messageView has been captured.
                    loadNewMessages();
                }
            }
        };
        loadMoreRecyclerView.setLinearLayout();
        loadMoreRecyclerView.setOnLoadMoreOrRefreshListener(this);
        loadMoreRecyclerView.setAdapter(mAdapter);
        loadMoreRecyclerView.getRecyclerView().setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        loadMoreRecyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Scroll offset at which the header counts as covered: 244 dp minus the status bar and
            // action bar heights. With 3x density, a 72 px status bar and a 168 px action bar,
            // this gives 732 − 72 − 168 = 492 px.
            int thresholdHeight = DensityUtils.dp2px(ClassCircleActivity.this, 244) -
                    AppUtil.getStatusBarHeight(ClassCircleActivity.this) -
                    ClassCircleActivity.this.getResources().getDimensionPixelOffset(R.dimen.abc_action_bar_default_height_material);

            int elasticThreshold = DensityUtils.dp2px(ClassCircleActivity.this, 16);

            float maxAlpha = 1f;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int scrollHeight = recyclerView.computeVerticalScrollOffset();
                // Past the threshold, the bars turn white with grey icons, and their alpha rises
                // over the next 16 dp. With a threshold of 492 and an elastic band of 48, a scroll
                // of 516 gives (516 − 492) / 48 = 0.5. Below the threshold, the bars are
                // transparent with white icons, and within 48 px of it the alpha is |scroll −
                // threshold| / 48. Either way the bar is fully faded exactly at the threshold.
                if (scrollHeight >= thresholdHeight) {
                    setStatusBarDark(true);
                    topView.setBackgroundColor(0xffffffff);
                    contentLayout.setTranslationZ(DensityUtils.dp2px(ClassCircleActivity.this, 4));
                    titleTv.setTextColor(Color.parseColor("#666666"));
                    titleTv.setBackgroundColor(0xffffffff);
                    backImg.setBackgroundColor(0xffffffff);
                    addImg.setBackgroundColor(0xffffffff);
                    backImg.setImageResource(R.drawable.circle_ic_back_gray);
                    addImg.setImageResource(R.drawable.circle_ic_camera_gray);
                    if ((thresholdHeight + elasticThreshold) > scrollHeight) {
                        float alpha = (float) (scrollHeight - thresholdHeight) / elasticThreshold;
                        alpha = alpha > maxAlpha ? maxAlpha : alpha;
                        contentLayout.setAlpha(alpha);
                    } else {
                        contentLayout.setAlpha(maxAlpha);
                        setStatusBarDark(true);
                    }
                } else {
                    setStatusBarDark(false);
                    topView.setBackgroundColor(Color.TRANSPARENT);
                    contentLayout.setTranslationZ(0);
                    titleTv.setTextColor(Color.TRANSPARENT);
                    titleTv.setBackgroundColor(Color.TRANSPARENT);
                    backImg.setBackgroundColor(Color.TRANSPARENT);
                    addImg.setBackgroundColor(Color.TRANSPARENT);
                    backImg.setImageResource(R.drawable.circle_ic_back_white);
                    addImg.setImageResource(R.drawable.circle_ic_camera_white);
                    if ((thresholdHeight - elasticThreshold) < scrollHeight) {
                        float alpha = Math.abs(scrollHeight - thresholdHeight);
                        contentLayout.setAlpha(alpha / elasticThreshold);
                    } else {
                        contentLayout.setAlpha(1f);
                    }
                }
            }
        });
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // The order matters. The presenter must exist before initData calls loadData, and initView
        // must create mAdapter, addImg and titleTv before initData uses them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parent_circle_activity_class);
        //键盘收起时隐藏回复栏
        findViewById(R.id.root_view).getViewTreeObserver().addOnGlobalLayoutListener(this::onGlobalLayout);
        loadDataPresenter = new ClassCirclePresenter(this);
        toolbar.setVisibility(View.GONE);
        setTitle("班级圈");
        initView();
        initData();
        // onPublishClick hands TAG to the publish screen. An RxBusPostInfo carrying this TAG and
        // the action "ACTION_REFRESH" triggers onRefresh; other tags and actions are ignored.
        RxBus.get()
                .toObservable(RxBusPostInfo.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RxBusPostInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        markDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull RxBusPostInfo value) {
                        try {
                            if (TAG.equalsIgnoreCase(value.tag)) {
                                if ("ACTION_REFRESH".equalsIgnoreCase(value.action)) {
                                    onRefresh();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void onPublishClick(View view) {
        if (DoubleClickUtils.isDoubleClick())
            return;
        Intent intent = new Intent(this, PublishCircleActivity.class);
        intent.putExtra("TAG", TAG);
        startActivity(intent);
    }

    /**
     * Compares the visible frame bottom with the previous one. Growth means the visible area got
     * taller, and then the reply bar is closed. The bar is kept while the emoji layout is visible,
     * so growth with the emoji panel open does not close it.
     */
    private void onGlobalLayout() {
        //获取输入框所在窗体的可视区域
        Rect rect = new Rect();
        replyEd.getWindowVisibleDisplayFrame(rect);
        //可视区域的底部位置
        int rootInvisibleHeight = rect.bottom;
        //可视区域底部发生了变化
        if (rootInvisibleHeight != lastWindowBottom) {
            if (lastWindowBottom < rootInvisibleHeight && emojiLayout.getVisibility() == View.GONE) {
                //隐藏回复栏
                replyLayout.setVisibility(View.GONE);
                //重置列表底部留白
                loadMoreRecyclerView.setPadding(0, 0, 0, 0);
            }
            lastWindowBottom = rootInvisibleHeight;
        }
    }

    /**
     * Sends only non-empty text. A null commentInfo posts a top-level comment; a non-null one
     * makes it a reply to that comment's author.
     */
    private void onEditorSend(CommonRVViewHolder holder, ClassCircleInfo item, CommonRVAdapter<CommentInfo> adapter, CommentInfo commentInfo, View view) {
        if (DoubleClickUtils.isDoubleClick())
            return;
        if (!TextUtils.isEmpty(replyEd.getText().toString())) {
            sendComment(holder, item, adapter, commentInfo);
        }
    }

    /**
     * On the IME send action, the keyboard closes even when the field is empty. The method returns
     * true only when a comment was actually sent, and other actions are not handled here.
     */
    private boolean onReplyEditorAction(CommonRVViewHolder holder, ClassCircleInfo item, CommonRVAdapter<CommentInfo> adapter, CommentInfo commentInfo, TextView v, int actionId, KeyEvent event) {
        //做网络请求/发送消息
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            KeyBoardUtils.closeKeyboard(this, replyEd);
            if (TextUtils.isEmpty(replyEd.getText().toString())) {
                return false;
            }
            sendComment(holder, item, adapter, commentInfo);
            return true;
        }
        return false;
    }

    /**
     * Builds a comment as tappable text. Plain form "name：content": the name span opens the author
     * and the rest, starting at the full-width colon, runs handleCommentClick. Reply form, example
     * user "AB", replyTo "CDE", content "hi" gives "AB回复CDE：hi": the author span is 0–2, "回复" sits
     * at 2–4, the replyTo span is 4–7 and opens that user, and 7 to the end runs
     * handleCommentClick.
     */
    private CharSequence buildCommentText(CommentInfo commentInfo, CommonRVViewHolder holder, ClassCircleInfo item, CommonRVAdapter<CommentInfo> adapter, CommonRVViewHolder holder2) {
        SpannableStringBuilder ssb;
        if (TextUtils.isEmpty(commentInfo.getReplyToName())) {
            ssb = new SpannableStringBuilder(String.format(Locale.CHINA, "%s：%s",
                    commentInfo.getUserName(),
                    commentInfo.getContent()));
            ssb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    openUserCircle(commentInfo.getUserId());
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#2E4D80"));
                    ds.setUnderlineText(false);
                }
            }, 0, commentInfo.getUserName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    handleCommentClick(commentInfo, holder, item, adapter, holder2);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#333333"));
                    ds.setUnderlineText(false);
                }
            }, commentInfo.getUserName().length(), ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            ssb = new SpannableStringBuilder(String.format(Locale.CHINA, "%s回复%s：%s",
                    commentInfo.getUserName(),
                    commentInfo.getReplyToName(),
                    commentInfo.getContent()));
            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#2E4D80")),
                    0,
                    commentInfo.getUserName().length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#2E4D80")),
                    commentInfo.getUserName().length() + 2,
                    commentInfo.getUserName().length() + 2 + commentInfo.getReplyToName().length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            ssb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    openUserCircle(commentInfo.getUserId());
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#2E4D80"));
                    ds.setUnderlineText(false);
                }
            }, 0, commentInfo.getUserName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    openUserCircle(commentInfo.getReplyTo());
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#2E4D80"));
                    ds.setUnderlineText(false);
                }
            }, commentInfo.getUserName().length() + 2, commentInfo.getUserName().length() + 2 + commentInfo.getReplyToName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    handleCommentClick(commentInfo, holder, item, adapter, holder2);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#333333"));
                    ds.setUnderlineText(false);
                }
            }, commentInfo.getUserName().length() + 2 + commentInfo.getReplyToName().length(), ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        return ssb;
    }

    /**
     * Tapping the user's own comment asks to delete it. Any other comment switches the shared
     * reply bar into reply mode with a "回复name:" hint and rebinds send to that comment. The
     * comment row is then scrolled above the bar with 8 px extra.
     */
    private void handleCommentClick(CommentInfo commentInfo, CommonRVViewHolder holder, ClassCircleInfo item, CommonRVAdapter<CommentInfo> adapter, CommonRVViewHolder holder2) {
        if (AppRouter.instance.user.getUserId().equalsIgnoreCase(commentInfo.getUserId())) {
            confirmDeleteComment(holder, item, adapter, holder2, commentInfo);
        } else {
            replyEd.setHint(String.format("回复%s:", commentInfo.getUserName()));
            replyLayout.setVisibility(View.VISIBLE);
            replyEd.requestFocus();
            findViewById(R.id.sendImage).setOnClickListener(v -> onEditorSend(holder, item, adapter, commentInfo, v));
            replyEd.setOnEditorActionListener((v, actionId, event) -> onReplyEditorAction(holder, item, adapter, commentInfo, v, actionId, event));
            KeyBoardUtils.openKeyboard(this, replyEd);
            postScrollToView(holder2.itemView, 8);
        }
    }

    /**
     * Does nothing when the id is the feed already shown. The user's own id opens a new feed with
     * the user as explicit target; any other id opens that user's info screen.
     */
    private void openUserCircle(String userId) {
        if (DoubleClickUtils.isDoubleClick())
            return;
        if (userId.equals(targetUserId)) {
            return;
        }
        if (userId.equals(AppRouter.instance.user.getUserId())) {
            AppRouter.instance
                    .navigator
                    .launchClassCircle(this,
                            new Param("target_user_id", AppRouter.instance.user.getUserId()),
                            new Param("target_user_name", AppRouter.instance.user.getRealName()),
                            new Param("target_user_photoUrl", AppRouter.instance.user.getAvatar()));
        } else {
            AppRouter.instance.user.startUserInfo(this, userId);
        }
    }

    private void confirmDeleteComment(CommonRVViewHolder holder, ClassCircleInfo item, CommonRVAdapter<CommentInfo> adapter, CommonRVViewHolder holder2, CommentInfo commentInfo) {
        new AlertDialog.Builder(this)
                .setMessage("删除这条评论")
                .setNegativeButton("取消", null)
                .setPositiveButton(getDeleteLabel(), (dialog, which) -> deleteComment(commentInfo, adapter, holder2, item, holder,dialog, which))
                .show();
    }

    /**
     * Removes the comment at holder2's position read at response time. onComplete then reapplies
     * the reply-area visibility rule on the post row holder1, because deleting the last comment
     * can empty the area.
     */
    private void deleteComment(CommentInfo commentInfo, CommonRVAdapter<CommentInfo> adapter, CommonRVViewHolder holder2, ClassCircleInfo item, CommonRVViewHolder holder1,DialogInterface dialog, int which) {
        if (DoubleClickUtils.isDoubleClick())
            return;
        RetrofitClient
                .getInstance()
                .create(ParentApiService.class)
                .deleteMomentComment(commentInfo.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        markDisposable(d);
                        showLoadingProgress();
                    }

                    @Override
                    public void onNext(Result result) {
                        if (result.getRet() == HttpURLConnection.HTTP_OK) {
                            adapter.remove(holder2.getAdapterPosition());
                        }
                        else
                            showError(result.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingProgressDismiss();
                        if (TextUtils.isEmpty(e.getMessage())) {
                            showError("未知异常");
                        } else {
                            showError(ExceptionHandler.handle(e));
                        }
                    }

                    @Override
                    public void onComplete() {
                        loadingProgressDismiss();
                        if (item.getLikes().size() == 0
                                && item.getComments().size() == 0) {
                            holder1.setVisibility(R.id.replyLayout, View.GONE);
                        } else {
                            holder1.setVisibility(R.id.replyLayout, View.VISIBLE);
                            if (item.getLikes().size() > 0) {
                                holder1.setVisibility(R.id.zanImg, View.VISIBLE);
                            } else {
                                holder1.setVisibility(R.id.zanImg, View.GONE);
                            }
                            if (item.getLikes().size() > 0 && item.getComments().size() > 0) {
                                holder1.setVisibility(R.id.replyLine, View.VISIBLE);
                            } else {
                                holder1.setVisibility(R.id.replyLine, View.GONE);
                            }
                        }
                    }
                });
    }

    /**
     * Builds the request from the post id, the user id and the current field text; replyTo is set
     * only for replies. On success, a local CommentInfo with the returned id is appended, with the
     * reply fields copied from the tapped comment, and the content is read from replyEd again
     * before the field is cleared. onComplete closes the bar and resets the list padding; onError
     * leaves the bar open with the text.
     */
    private void sendComment(CommonRVViewHolder holder, ClassCircleInfo item, CommonRVAdapter<CommentInfo> adapter, CommentInfo commentInfo) {
        CommentDTO commentDTO = new CommentDTO()
                .setClassMomentId(item.getId())
                .setUserId(AppRouter.instance.user.getUserId())
                .setContent(replyEd.getText().toString());
        if(commentInfo!=null) {
            commentDTO.setReplyTo(commentInfo.getUserId());
        }
        RetrofitClient
                .getInstance()
                .create(ParentApiService.class)
                .addMomentComment(item.getId(), commentDTO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        markDisposable(d);
                        showLoadingProgress();
                    }

                    @Override
                    public void onNext(Result<String> result) {
                        if (result.getRet() == HttpURLConnection.HTTP_OK) {
                            if(commentInfo==null)
                                adapter.add(new CommentInfo()
                                        .setId(result.getData())
                                        .setUserId(AppRouter.instance.user.getUserId())
                                        .setUserName(AppRouter.instance.user.getRealName())
                                        .setContent(replyEd.getText().toString()));
                            else
                                adapter.add(new CommentInfo()
                                        .setId(result.getData())
                                        .setUserId(AppRouter.instance.user.getUserId())
                                        .setUserName(AppRouter.instance.user.getRealName())
                                        .setContent(replyEd.getText().toString())
                                        .setReplyTo(commentInfo.getUserId())
                                        .setReplyToName(commentInfo.getUserName()));
                            replyEd.setText("");
                        } else
                            showError(result.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingProgressDismiss();
                        if (TextUtils.isEmpty(e.getMessage())) {
                            showError("未知异常");
                        } else {
                            showError(ExceptionHandler.handle(e));
                        }
                    }

                    @Override
                    public void onComplete() {
                        loadingProgressDismiss();
                        if (item.getLikes().size() == 0
                                && item.getComments().size() == 0) {
                            holder.setVisibility(R.id.replyLayout, View.GONE);
                        } else {
                            holder.setVisibility(R.id.replyLayout, View.VISIBLE);
                            if (item.getLikes().size() > 0) {
                                holder.setVisibility(R.id.zanImg, View.VISIBLE);
                            } else {
                                holder.setVisibility(R.id.zanImg, View.GONE);
                            }
                            if (item.getLikes().size() > 0 && item.getComments().size() > 0) {
                                holder.setVisibility(R.id.replyLine, View.VISIBLE);
                            } else {
                                holder.setVisibility(R.id.replyLine, View.GONE);
                            }
                        }
                        inputPanel.hidePanel();
                        replyEd.clearFocus();
                        replyLayout.setVisibility(View.GONE);
                        loadMoreRecyclerView.setPadding(0, 0, 0, 0);
                    }
                });
    }

    private void loadNewMessages(){
        // Only the user's own feed checks for new messages; this also keeps messageView, which is
        // bound in row 0, in use only on that feed.
        if (!TextUtils.isEmpty(targetUserId)) {
            return;
        }
        if(messageTime==0){
            // The preference key is the user id followed by "circle_message_last_date", so each
            // account keeps its own start time. The default is one day before now.
            messageTime=(Long) SharedPreferenceUtils.get(this,AppRouter.instance.user.getUserId()+"circle_message_last_date",new Date().getTime()-1000*60*60*24);
        }
        RetrofitClient
                .getInstance()
                .create(ParentApiService.class)
                .classMomentsMessage(AppRouter.instance.user.getUserId(), DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date(messageTime)).toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<ArrayList<ClassCircleMessageInfo>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        markDisposable(d);
                    }

                    @Override
                    public void onNext(Result<ArrayList<ClassCircleMessageInfo>> result) {
                        if (result.getRet() == HttpURLConnection.HTTP_OK
                                &&(result.getData()!=null&&result.getData().size()>0)) {
                            // Walks the server list backwards and inserts each unseen message at
                            // the front, which keeps server order ahead of older entries. Existing
                            // [X] with server [A, B] becomes [B, X] and then [A, B, X].
                            for (int i = result.getData().size() - 1; i >= 0; i--) {
                                if (!newMessages.contains(result.getData().get(i))) {
                                    newMessages.add(0, result.getData().get(i));
                                }
                            }
                        }
                        // While any message is pending, the current time is stored as the next
                        // start. messageTime itself keeps its value until openMessageList resets
                        // it, and the banner shows the first message's avatar and the total count.
                        if(!newMessages.isEmpty()){
                            SharedPreferenceUtils.put(ClassCircleActivity.this, AppRouter.instance.user.getUserId()+"circle_message_last_date",new Date().getTime());
                            messageView.setVisibility(View.VISIBLE);
                            RequestOptions requestOptions = new RequestOptions().transform(new GlideRoundTransform(DensityUtils.dp2px(ClassCircleActivity.this, 6)));
                            Glide
                                    .with(ClassCircleActivity.this)
                                    .load(newMessages.get(0).getAvatar())
                                    .apply(requestOptions)
                                    .error(R.drawable.classm_ic_default_male)
                                    .priority(Priority.NORMAL)
                                    .transition(DrawableTransitionOptions.withCrossFade())
                                    .into(messageImage);
                            messageText.setText(String.format(Locale.CHINA,"%d条新消息",newMessages.size()));
                            messageView.setOnClickListener(this::openMessageList);
                        }else{
                            messageView.setVisibility(View.GONE);
                        }
                    }

                    // Passes a shallow copy of the list, so clearing newMessages afterwards leaves
                    // the started screen's data intact. Resetting messageTime to 0 makes the next
                    // query read the start time saved in preferences.
                    private void openMessageList(View v) {
                        if(DoubleClickUtils.isDoubleClick()){
                            return;
                        }
                        startActivity(CircleMessageListActivity.class,
                                new Param("data",(ArrayList<ClassCircleMessageInfo>)newMessages.clone()),
                                new Param("time",messageTime));
                        messageTime=0;
                        newMessages.clear();
                        messageView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a press down while an EditText has focus and the touch falls outside the reply bar,
        // the keyboard and panel close, the bar hides and the event is consumed, so that tap does
        // not also reach the list. Other actions go to the window and then onTouchEvent.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                View v = getCurrentFocus();
                if (isShouldHideInput(v, ev)) {
                    KeyBoardUtils.closeKeyboard(this, v);
                    inputPanel.hidePanel();
                    //释放焦点
                    replyEd.clearFocus();
                    //隐藏回复栏
                    replyLayout.setVisibility(View.GONE);
                    //重置列表底部留白
                    loadMoreRecyclerView.setPadding(0, 0, 0, 0);
                    return true;
                }
                return super.dispatchTouchEvent(ev);
            default:
                if (getWindow().superDispatchTouchEvent(ev)) {
                    return true;
                }
                return onTouchEvent(ev);
        }
    }

    /**
     * Records the view's screen position now, before the keyboard opened just before can move it.
     * The 250 ms delay lets the visible frame change before adjustScrollForKeyboard measures it.
     */
    private void postScrollToView(View view, final int closeHight) {
        final int[] location = new int[2];
        view.getLocationOnScreen(location);
        replyEd.postDelayed(() -> adjustScrollForKeyboard(view, location, closeHight), 250);
    }

    /**
     * 点击回复栏以外的区域时自动隐藏键盘
     *
     * @param v     当前获得焦点的View
     * @param event 触摸事件
     * @return 焦点在EditText且点击了回复栏以外的区域时为true，否则为false
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] leftTop = {0, 0};
            //获取回复栏当前的location位置
            replyLayout.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + replyLayout.getHeight();
            int right = left + replyLayout.getWidth();
            // The bounds use strict comparisons against window coordinates, so a touch exactly on
            // the bar's edge counts as outside and closes the input.
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

    // 让目标条目滚动到回复栏上方
    private void adjustScrollForKeyboard(View target, final int[] targetOnScreenXy,
                                         final int closeHeight) {
        // Pads the list by the bar height minus the status bar height. The scroll distance is the
        // target's recorded bottom minus the visible bottom, plus 44 dp and closeHeight. Example
        // at 3x: a row 300 px tall at y 1500 ends at 1800; with the visible bottom at 1200 and
        // closeHeight 0, it scrolls 1800 − 1200 + 132 = 732 px.
        loadMoreRecyclerView.setPadding(0, 0, 0, replyLayout.getHeight() - AppUtil.getStatusBarHeight(this));
        Rect rect = new Rect();
        findViewById(android.R.id.content).getWindowVisibleDisplayFrame(rect);
        int diff = target.getHeight() + targetOnScreenXy[1] - rect.bottom
                + DensityUtils.dp2px(this, 44) + closeHeight;
        loadMoreRecyclerView.getRecyclerView().smoothScrollBy(0, diff);
    }

    @Override
    public void onBackPressed() {
        // hidePanel returning true means an input panel was open, so back only closes the reply
        // bar; otherwise the activity handles back normally.
        if (!inputPanel.hidePanel()) {
            super.onBackPressed();
        } else {
            //释放焦点
            replyEd.clearFocus();
            //隐藏回复栏
            replyLayout.setVisibility(View.GONE);
            //重置列表底部留白
            loadMoreRecyclerView.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public void onCompleted() {
        // The presenter calls this when a load finishes, and the list view's own onCompleted is
        // then run for the refresh or load-more that is in progress.
        loadMoreRecyclerView.onCompleted();
    }

    @Override
    public void onDestroy() {
        // The own feed stores the current time under the user id followed by "last_date" on each
        // resume and on destroy. This key is separate from the new-message start time.
        if (TextUtils.isEmpty(targetUserId)) {
            SharedPreferenceUtils.put(this, AppRouter.instance.user.getUserId()+"last_date", new Date().getTime());
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (TextUtils.isEmpty(targetUserId)) {
            SharedPreferenceUtils.put(this, AppRouter.instance.user.getUserId()+"last_date", new Date().getTime());
        }
    }

    private void openAppSettings(DialogInterface dialog, int which) {
        // Opens the system details screen for this app's package so the user can grant the denied
        // permissions there.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }

    /**
     * Used as the RxJava map step; its throws clause matches the Function interface. A denied
     * result shows a dialog that cannot be cancelled, pointing to settings, and the flag is still
     * passed through so onNext can skip the picker.
     */
    private boolean checkPermissionGranted(Boolean granted) throws Exception {
        if (!granted) {
            AlertDialog alertDialog = new AlertDialog.Builder(this).setMessage("相关权限没有授权，请在设置中打开")
                    .setPositiveButton("设置", this::openAppSettings)
                    .setNegativeButton("取消", null)
                    .create();
            alertDialog.setCancelable(false);
            alertDialog.show();

        }
        return granted;
    }

    /**
     * Each emitted flag passes through checkPermissionGranted. On true, a new output file is
     * created and its URI is passed to the picker: a file URI below API 24, and a FileProvider
     * content URI from 24 on, where its authority must match a declared provider.
     */
    private void requestPhotoPermission() {
        new RxPermissions(this)
                .request(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(this::checkPermissionGranted)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        markDisposable(d);
                    }

                    @Override
                    public void onNext(Boolean permissionGranted) {
                        if (permissionGranted) {
                            photoFile = PhotoUtils.genOutputPhotoFile(ClassCircleActivity.this);
                            Uri fileUri = null;
                            if (Build.VERSION.SDK_INT < 24) {
                                fileUri = Uri.fromFile(photoFile);
                            } else {
                                fileUri = FileProvider.getUriForFile(ClassCircleActivity.this, getPackageName() + ".fileprovider", photoFile);
                            }
                            launchPhotoPicker(fileUri);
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
     * Asks for at most one image, passing the output URI and an empty preselection. Request code
     * 10086 is what onActivityResult matches to pick up the result.
     */
    private void launchPhotoPicker(Uri fileUri) {
        Intent intent = new Intent();
        intent.setClass(ClassCircleActivity.this, PhotoPickerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("fileUri", fileUri);
        bundle.putStringArray("photoPaths", new String[0]);
        intent.putExtras(bundle);
        intent.putExtra("MAX_IMAGE_COUNT", 1);
        startActivityForResult(intent, 10086);
    }

    /**
     * Output file of the crop started in cropPhoto; onActivityResult uploads it when request 10087
     * returns and the file exists.
     */
    private File cropOutputFile;

    /**
     * Starts the crop action with a 4:3 aspect ratio and a newly generated output file passed as
     * EXTRA_OUTPUT. The result comes back to onActivityResult as request 10087.
     */
    public void cropPhoto(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setFlags(3);
        intent.setDataAndType(uri, "image/*");
        // 下面这个crop=true是设置在开启的Intent中设置显示的VIEW可裁剪

        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例

        intent.putExtra("aspectX", 4);
        intent.putExtra("aspectY", 3);

        cropOutputFile = PhotoUtils.genOutputPhotoFile(this);

        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropOutputFile));
        intent.putExtra("outputFormat", "JPEG");

        this.startActivityForResult(intent, 10087);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For the picker, the captured file is tried first and then the single path in
        // "checkedPhotos". The first existing file goes to cropping and returns early. A finished
        // crop uploads under "moment", and onUploadFinished then sets it as the cover.
        if (requestCode == 10086) {
            if (photoFile == null)
                return;
            if (resultCode == RESULT_OK) {
                if (cropPhotoFile(this.photoFile.getAbsolutePath()))
                    return;
                String[] photoPaths = data.getStringArrayExtra("checkedPhotos");
                if (photoPaths != null && photoPaths.length == 1 && cropPhotoFile(photoPaths[0]))
                    return;
            }
        } else if (requestCode == 10087) {
            if (!cropOutputFile.exists() || !cropOutputFile.isFile())
                return;
            uploadPhoto(cropOutputFile.getAbsolutePath(), "moment", this::onUploadFinished);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns true only after starting the crop, which needs a non-empty path naming an existing
     * regular file. The URI form follows the same API 24 rule as requestPhotoPermission.
     */
    private boolean cropPhotoFile(String photoFilePath) {
        if (TextUtils.isEmpty(photoFilePath))
            return false;
        File file = new File(photoFilePath);
        if (file.exists() && file.isFile()) {
            Uri uri;
            if (Build.VERSION.SDK_INT < 24) {
                uri = Uri.fromFile(file);
            } else {
                uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
            }
            cropPhoto(uri);
            return true;
        }
        return false;
    }
}
