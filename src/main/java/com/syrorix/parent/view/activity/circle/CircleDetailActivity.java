/*
 * Shows one class-circle post fetched by id and lets the viewer like or unlike it, comment on it,
 * reply to comments, delete their own comments and delete their own post. onCreate builds the
 * views, then initData loads the post, and bindCircle fills the header, photos, like grid and
 * comment list from circleInfo, the field most methods share. Each like, comment or delete request
 * runs on the io scheduler and reports back on the main thread, where it edits an adapter and
 * recomputes which parts of the like/comment block are visible. The single reply bar serves both
 * top-level comments and replies, and finish hands the deleted flag and the counts back to the
 * caller.
 */
package com.syrorix.parent.view.activity.circle;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.net.http.ExceptionHandler;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.parent.R;
import com.syrorix.parent.core.activity.AppBaseActivity;
import com.syrorix.parent.core.api.ParentApiService;
import com.syrorix.parent.core.model.RxBusPostInfo;
import com.syrorix.parent.core.model.circle.ClassCircleInfo;
import com.syrorix.parent.core.model.circle.CommentDTO;
import com.syrorix.parent.core.model.circle.CommentInfo;
import com.syrorix.parent.core.model.circle.LikeInfo;
import com.syrorix.parent.core.util.AppUtil;
import com.syrorix.parent.core.util.GlideRoundTransform;
import com.syrorix.parent.core.view.DoneImageActivity;
import com.syrorix.util.DensityUtils;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.KeyBoardUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.stream.Collectors;
import com.bumptech.glide.Glide;
import io.reactivex.disposables.Disposable;
import unnamed.Param;
import com.bumptech.glide.Priority;
import unnamed.AppRouter;
import com.bumptech.glide.request.target.SimpleTarget;
import unnamed.KeyboardHelper;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import unnamed.TextViewHelper;
import com.bumptech.glide.request.transition.Transition;
import io.reactivex.Observer;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

//班级圈详情页
public class CircleDetailActivity extends AppBaseActivity {

    /**
     * Set only after the server confirms the post was deleted; finish copies it into the result
     * intent under "isDelete".
     */
    private boolean isDeleted;
    /**
     * The loaded post. It is null until the first successful load, and every click handler bound
     * in bindCircle reads it.
     */
    private ClassCircleInfo circleInfo;

    /**
     * Built in initView from the window, content view, emoji panel, input and emoji button.
     * hidePanel returns whether a panel was open, which onBackPressed relies on.
     */
    private KeyboardHelper keyboardHelper;
    private LinearLayout replyLinearLayout;
    private EditText replyEditText;
    private ImageView emojiImage;
    private View emojiLayout;

    private TextView nameTextView;
    private TextView classNameTextView;
    private TextView roleNameTextView;
    private TextView timeTextView;
    private TextView remarkTextView;
    private TextView showAllTextView;
    private TextView addressTextView;
    private TextView withTextView;
    private ImageView headImageView;

    private ImageView singlePhotoImageView;
    private RecyclerView photoRecyclerView;
    /**
     * Rebuilt on each bindCircle over circleInfo.getLikes(); toggleLike adds to it or removes from
     * it once the server confirms.
     */
    private CommonRVAdapter<LikeInfo> likeAdapter;
    private RecyclerView likeRecyclerView;
    /**
     * Rebuilt on each bindCircle over circleInfo.getComments(); addComment and deleteComment
     * receive it as a parameter rather than reading this field.
     */
    private CommonRVAdapter<CommentInfo> commentAdapter;
    private RecyclerView replyRecyclerView;
    /**
     * Number of avatar columns in the like grid, computed once in initView from the screen width.
     */
    private int gridSpanCount;

    private View replyLayoutView;
    private ImageView zanImageView;
    private View replyLineView;
    private TextView likeTextView;

    private TextView commentTextView;
    private TextView deleteTextView;

    /**
     * Reads the post id and the target user id from the launching intent and starts the load;
     * onCreate calls this only after initView, so the views the result is bound into already
     * exist.
     */
    @Override
    public void initData() {
        super.initData();

        loadCircleDetailById(getIntent().getStringExtra("id"), getIntent().getStringExtra("target_user_id"));
    }

    /**
     * Looks up every view once and creates the keyboard helper; these fields must be set before
     * any touch, back press or load result arrives.
     */
    @Override
    public void initView() {
        WindowManager wm = this.getWindowManager();
        Point outSize = new Point();
        wm.getDefaultDisplay().getSize(outSize);
        // Screen width minus 140 dp of reserved space, divided by 28 dp per avatar, with integer
        // division. For example, if dp2px gives 420 and 84 px and the screen is 1080 px wide,
        // (1080 - 420) / 84 = 7 columns.
        gridSpanCount = (outSize.x - DensityUtils.dp2px(this, 128 + 12)
                ) / DensityUtils.dp2px(this, 28);

        replyLinearLayout = (LinearLayout) findViewById(R.id.replyLinearLayout);
        replyEditText = (EditText) findViewById(R.id.replyEd);
        emojiImage = (ImageView) findViewById(R.id.emojiImg);
        emojiLayout = findViewById(R.id.layout_emoji);

        nameTextView = (TextView) findViewById(R.id.nameTv);
        classNameTextView = (TextView) findViewById(R.id.className);
        roleNameTextView = (TextView) findViewById(R.id.roleName);
        timeTextView = (TextView) findViewById(R.id.timeTv);
        remarkTextView = (TextView) findViewById(R.id.remarkTv);
        showAllTextView = (TextView) findViewById(R.id.showAll);
        addressTextView = (TextView) findViewById(R.id.addressTv);
        withTextView = (TextView) findViewById(R.id.with);
        headImageView = (ImageView) findViewById(R.id.headImg);

        singlePhotoImageView = (ImageView) findViewById(R.id.imageView);
        photoRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        likeRecyclerView = (RecyclerView) findViewById(R.id.likeRecyclerView);
        replyRecyclerView = (RecyclerView) findViewById(R.id.replyRecyclerView);

        replyLayoutView = findViewById(R.id.replyLayout);
        zanImageView = (ImageView) findViewById(R.id.zanImg);
        replyLineView = findViewById(R.id.replyLine);
        likeTextView = (TextView) findViewById(R.id.likeTv);
        commentTextView = (TextView) findViewById(R.id.commentTv);
        deleteTextView = (TextView) findViewById(R.id.deleteTv);

        // The helper gets the content root, emoji panel, input and emoji button so it can switch
        // between the soft keyboard and the emoji panel.
        keyboardHelper = new KeyboardHelper(getWindow(),
                findViewById(android.R.id.content),
                emojiLayout,
                replyEditText,
                emojiImage);
    }

    /**
     * Lets a tap outside the reply bar close the input. On ACTION_DOWN with an EditText focused
     * and the touch outside replyLinearLayout, it hides the keyboard and emoji panel, clears
     * focus, hides the bar, resets the photo grid padding and consumes the event so the tap
     * reaches nothing underneath.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only the down event decides whether to close the input; the rest of a gesture is never
        // intercepted.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, event)) {
                KeyBoardUtils.closeKeyboard(this, v);
                keyboardHelper.hidePanel();
                replyEditText.clearFocus();
                replyLinearLayout.setVisibility(View.GONE);
                photoRecyclerView.setPadding(0, 0, 0, 0);
                // Returning true swallows the down event, so the first tap outside the bar only
                // closes it and does not also click a view below.
                return true;
            }
            return super.dispatchTouchEvent(event);
        } else {
            // Other events go straight to the window's view tree and then to onTouchEvent,
            // skipping the superclass's dispatchTouchEvent.
            if (getWindow().superDispatchTouchEvent(event)) {
                return true;
            }
            return onTouchEvent(event);
        }
    }

    /**
     * Always posts a refresh event tagged with this screen's tag. The result intent is set only
     * when a post was loaded, so a failed load returns without extras.
     */
    @Override
    public void finish() {
        RxBus.get().post(new RxBusPostInfo()
                .setTag(tag)
                .setAction("ACTION_REFRESH"));

        if (circleInfo != null) {
            Intent intent = new Intent();
            intent.putExtra("isDelete", isDeleted);
            // Counts are read from the post's own lists at finish time, so they include likes and
            // comments added or removed on this screen as far as those lists were changed.
            intent.putExtra("likeCount", circleInfo.getLikes().size());
            intent.putExtra("commentCount", circleInfo.getComments().size());
            setResult(Activity.RESULT_OK, intent);
        }

        super.finish();
    }

    /**
     * True when the focused view is an EditText and the touch lies strictly outside the reply
     * bar's window bounds. Touches exactly on an edge count as outside, and any other focused view
     * gives false.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] leftTop = {0, 0};
            // The window position of the bar is compared with the event's x and y; both are taken
            // in the window's coordinates because the event arrives at the activity level.
            replyLinearLayout.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + replyLinearLayout.getHeight();
            int right = left + replyLinearLayout.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * Back first tries to close the keyboard or emoji panel. Only when hidePanel reports nothing
     * was open does the activity handle back normally; otherwise it also clears focus and hides
     * the reply bar.
     */
    @Override
    public void onBackPressed() {
        if (!keyboardHelper.hidePanel()) {
            super.onBackPressed();
        } else {
            replyEditText.clearFocus();
            replyLinearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Bottom edge of the visible window frame at the last layout pass. It starts at 0, so the
     * first pass counts as the keyboard closing.
     */
    private int lastVisibleBottom;

    /**
     * Runs on every global layout of the root view. A larger visible bottom than last time means
     * the keyboard went down; if the emoji panel is not showing, the reply bar is hidden and the
     * photo grid padding is reset. A smaller bottom only updates the stored value.
     */
    private void onKeyboardLayoutChanged() {
        Rect r = new Rect();
        replyEditText.getWindowVisibleDisplayFrame(r);
        int visibleBottom = r.bottom;
        if (visibleBottom != lastVisibleBottom) {
            if (lastVisibleBottom < visibleBottom) {
                //键盘收起
                if (emojiLayout.getVisibility() == View.GONE) {
                    // The bar stays up while the emoji panel is open, because switching from the
                    // keyboard to the emoji panel also raises the visible bottom.
                    replyLinearLayout.setVisibility(View.GONE);
                    photoRecyclerView.setPadding(0, 0, 0, 0);
                }
            }
            lastVisibleBottom = visibleBottom;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parent_circle_activity_circle_detail);

        // The listener is registered before the views are looked up, but it only fires on later
        // layout passes, after initView has set replyEditText and the other fields.
        this.findViewById(R.id.root_view).getViewTreeObserver().addOnGlobalLayoutListener(()->{
            onKeyboardLayoutChanged();
        });

        setTitle("详情");

        initView();
        initData();
    }

    /**
     * Loads the post for the given id and target user, passing the current user's id as well.
     * Progress is shown on subscribe; the subscription is handed to markDisposable.
     */
    private void loadCircleDetailById(String id, String targetUserId) {
        RetrofitClient
                .getInstance().create(ParentApiService.class)
                .classMomentById(id, targetUserId, AppRouter.instance.user.getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<ArrayList<ClassCircleInfo>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        markDisposable(d);
                        showProgress();
                    }

                    @Override
                    public void onNext(Result<ArrayList<ClassCircleInfo>> result) {
                        // 200 binds the first element of the returned list. 404 shows a fixed
                        // empty message with no retry action. Any other code shows the server
                        // message with a retry that repeats the same request.
                        if (result.getRet() == 200) {
                            showContent();
                            // Only index 0 is used; the request is by id, so the list is treated
                            // as holding that one post.
                            circleInfo = result.getData().get(0);
                            bindCircle();
                        } else if (result.getRet() == 404) {
                            showProgressLayoutEmpty("该班级圈已删除", null);
                        } else {
                            showProgressLayoutEmpty(result.getMsg(), () -> loadCircleDetailById(id, targetUserId));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failures show the error layout with the same retry.
                        showProgressLayoutError(e, () -> loadCircleDetailById(id, targetUserId));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fills every part of the screen from circleInfo and wires all click handlers. It runs after
     * each successful load and replaces the photo, like and comment adapters each time.
     */
    private void bindCircle() {
        nameTextView.setText(circleInfo.getUserName());
        List<String> roleNameList = new ArrayList<>();
        // Each class is written as grade, name and the class suffix, and classes are joined with
        // commas. An empty list gives an empty string, which hides the view below.
        String className = circleInfo.getCrossedClasses().stream()
                .map(c -> String.format("%s%s班", c.getGrade(), c.getName()))
                .collect(Collectors.joining(","));
        // For a teacher, the role text is the head-teacher label if any subject in any class has
        // isHeadTeacher set, followed by every non-empty subject name. Others get one "student's
        // relationship" entry per student in each class.
        if ("teacher".equals(circleInfo.getRole())) {
            if (circleInfo.getCrossedClasses().stream()
                    .anyMatch(c -> c.getSubjects().stream()
                            .anyMatch(s -> s.isHeadTeacher()))) {
                roleNameList.add("班主任");
            }
            circleInfo.getCrossedClasses().stream()
                    .forEach(c -> c.getSubjects().stream()
                            .filter(s -> !TextUtils.isEmpty(s.getName()))
                            .map(ClassCircleInfo.SubjectVO::getName)
                            .forEach(roleNameList::add)
                    );
        } else {
            circleInfo.getCrossedClasses().stream()
                    .forEach(c -> c.getStudents().stream()
                            .map(stu -> String.format("%s的%s", stu.getName(), stu.getRelationship()))
                            .forEach(roleNameList::add)
                    );
        }
        // distinct keeps the first occurrence in order, so a teacher with the same subject in two
        // classes shows it once. For example, [head teacher, Math, Math] becomes "head
        // teacher,Math".
        String roleName = roleNameList.stream()
                .distinct()
                .collect(Collectors.joining(","));
        classNameTextView.setText(className);
        roleNameTextView.setText(roleName);
        timeTextView.setText(AppUtil.getCircleDateTime(circleInfo.getCreateTime()));
        if (TextUtils.isEmpty(className)) {
            classNameTextView.setVisibility(View.GONE);
        } else {
            classNameTextView.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(roleName)) {
            roleNameTextView.setVisibility(View.GONE);
        } else {
            roleNameTextView.setVisibility(View.VISIBLE);
        }
        // The text is trimmed for display, but the visibility check below uses the untrimmed
        // content, so content made only of whitespace leaves an empty visible view.
        remarkTextView.setText(circleInfo.getContent().trim());

        // Posted so the line count and ellipsis are read after the new text has been laid out.
        remarkTextView.post(() -> {
            updateShowAllButton();
        });

        showAllTextView.setOnClickListener(this::toggleExpand);

        if (TextUtils.isEmpty(circleInfo.getContent())) {
            remarkTextView.setVisibility(View.GONE);
        } else {
            remarkTextView.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(circleInfo.getAddress())) {
            addressTextView.setVisibility(View.GONE);
            addressTextView.setText("");
        } else {
            addressTextView.setVisibility(View.VISIBLE);
            addressTextView.setText(circleInfo.getAddress());
        }

        // The visibility line is shown only to the post's author, and only for the "private" and
        // "with" share types. "with" lists the classes it is shared with, in the same grade-name
        // format as the class line.
        if (AppRouter.instance.user.getUserId().equals(circleInfo.getUserId())
                && ("private".equals(circleInfo.getShareWithType())
                || "with".equals(circleInfo.getShareWithType()))
                ) {
            withTextView.setVisibility(View.VISIBLE);
            if ("private".equals(circleInfo.getShareWithType())) {
                withTextView.setText("私密");
            } else {
                withTextView.setText(String.format("部分可见：%s",
                        circleInfo.getSharedWithClasses().stream()
                                .map(s -> String.format("%s%s班", s.getGrade(), s.getName()))
                                .collect(Collectors.joining(","))
                ));
            }
        } else {
            withTextView.setVisibility(View.GONE);
            withTextView.setText("");
        }

        // The avatar gets rounded corners of 6 dp and falls back to the default head drawable on
        // error.
        RequestOptions options = new RequestOptions()
                .transform(new GlideRoundTransform(DensityUtils.dp2px(this, 6)));
        Glide.with(this)
                .load(circleInfo.getAvatar())
                .apply(options)
                .error(R.drawable.classm_ic_default_male)
                .priority(Priority.NORMAL)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(headImageView);
        nameTextView.setOnClickListener(this::onHeadClick);
        headImageView.setOnClickListener(this::onHeadClick);

        // Photo layout depends on the count: none hides both photo views, one uses the single
        // ImageView sized to the image's aspect ratio, and two or more use the grid.
        if (circleInfo.getPhotos() == null || circleInfo.getPhotos().size() == 0) {
            singlePhotoImageView.setVisibility(View.GONE);
            photoRecyclerView.setVisibility(View.GONE);
        } else if (circleInfo.getPhotos().size() == 1) {
            singlePhotoImageView.setVisibility(View.VISIBLE);
            photoRecyclerView.setVisibility(View.GONE);
            // The first load only fetches the bitmap to learn its size. The second load uses that
            // size as the override, so the single photo keeps its aspect ratio inside a 140 dp
            // square.
            Glide.with(this).asBitmap().load(circleInfo.getPhotos().get(0))
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                            // The longer side becomes 140 dp and the shorter side is scaled to
                            // match. If the 140 dp value is 420 px, an 800x600 bitmap gives
                            // 420x315, a 600x800 bitmap gives 315x420, and a square one gives
                            // 420x420.
                            int maxImgW = DensityUtils.dp2px(CircleDetailActivity.this, 140);
                            int targetImgW;
                            int targetImgH;
                            float w = bitmap.getWidth();
                            float h = bitmap.getHeight();
                            if (w >= h) {
                                targetImgW = maxImgW;
                                targetImgH = (int) (maxImgW * (h / w));
                            } else {
                                targetImgW = (int) (maxImgW * (w / h));
                                targetImgH = maxImgW;
                            }
                            RequestOptions rOptions = new RequestOptions()
                                    .fitCenter()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .override(targetImgW, targetImgH);
                            Glide.with(CircleDetailActivity.this)
                                    .load(circleInfo.getPhotos().get(0))
                                    .apply(rOptions)
                                    .error(R.drawable.photo_ic_img_load_error)
                                    .priority(Priority.NORMAL)
                                    .transition(DrawableTransitionOptions.withCrossFade())
                                    .into(singlePhotoImageView);
                        }
                    });
            // A tap opens the preview at index 0 with only the first photo.
            singlePhotoImageView.setOnClickListener(this::previewFirstPhoto);
        } else {
            singlePhotoImageView.setVisibility(View.GONE);
            photoRecyclerView.setVisibility(View.VISIBLE);
            CommonRVAdapter<String> photoAdapter = new CommonRVAdapter<String>(
                    this, circleInfo.getPhotos(),
                    R.layout.parent_circle_activity_class_circle_photo_item) {
                @Override
                public void convert(int position, CommonRVViewHolder holder, String attachmentPath) {
                    RequestOptions options = new RequestOptions()
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL);
                    Glide.with(CircleDetailActivity.this)
                            .load(attachmentPath)
                            .apply(options)
                            .error(R.drawable.photo_ic_img_load_error)
                            .priority(Priority.NORMAL)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into((ImageView) holder.getView(R.id.imageView));
                    // Each cell opens the full photo list at its own position; the double-click
                    // guard drops a second tap in quick succession.
                    holder.setOnClickListener(v -> this.openPhoto(position, v));
                }

                private void openPhoto(int position, View v) {
                    if (DoubleClickUtils.isDoubleClick()) {
                        return;
                    }

                    DoneImageActivity.newInstance(CircleDetailActivity.this, position,
                            circleInfo.getPhotos().toArray(new String[0]));
                }
            };
            // Exactly four photos use 2 columns so they form a 2x2 block; every other count of two
            // or more uses 3 columns.
            if (circleInfo.getPhotos().size() == 4) {
                photoRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            } else {
                photoRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            }
            photoRecyclerView.setAdapter(photoAdapter);
            photoRecyclerView.setHasFixedSize(true);
            photoRecyclerView.setNestedScrollingEnabled(false);
        }

        // Each like shows the liker's rounded avatar, and tapping it opens that user through
        // openUser.
        likeAdapter = new CommonRVAdapter<LikeInfo>(
                this, circleInfo.getLikes(),
                R.layout.parent_circle_activity_class_circle_photo_head_item) {
            @Override
            public void convert(int position, CommonRVViewHolder holder, LikeInfo likeInfo) {
                RequestOptions options = new RequestOptions()
                        .transform(new GlideRoundTransform(DensityUtils.dp2px(CircleDetailActivity.this, 6)));
                Glide.with(CircleDetailActivity.this)
                        .load(likeInfo.getAvatar())
                        .apply(options)
                        .error(R.drawable.classm_ic_default_male)
                        .priority(Priority.NORMAL)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into((ImageView) holder.getView(R.id.imageView));
                holder.setOnClickListener(v -> this.openLikeUser(likeInfo, v));
            }

            private void openLikeUser(LikeInfo likeInfo, View v) {
                CircleDetailActivity.this.openUser(likeInfo.getUserId());
            }
        };
        // Each comment row's text is a span string from buildCommentSpan. LinkMovementMethod is
        // set so the clickable spans receive taps.
        commentAdapter = new CommonRVAdapter<CommentInfo>(
                this, circleInfo.getComments(),
                R.layout.parent_circle_activity_class_circle_reply_item) {
            @Override
            public void convert(int position, CommonRVViewHolder holder, CommentInfo info) {
                TextViewHelper.prepare((TextView) holder.getView(R.id.replyTv));
                holder.setText(R.id.replyTv, buildCommentSpan(info, circleInfo, this, holder));
                ((TextView) holder.getView(R.id.replyTv)).setMovementMethod(LinkMovementMethod.getInstance());
            }
        };

        // The like grid uses gridSpanCount columns; nested scrolling is turned off on these lists
        // so they scroll with the page.
        likeRecyclerView.setLayoutManager(new GridLayoutManager(this, gridSpanCount));
        likeRecyclerView.setAdapter(likeAdapter);
        likeRecyclerView.setNestedScrollingEnabled(false);

        replyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        replyRecyclerView.setAdapter(commentAdapter);
        replyRecyclerView.setNestedScrollingEnabled(false);

        // The like/comment block is hidden when both lists are empty. The like icon needs at least
        // one like, and the divider needs both likes and comments. The request callbacks below
        // repeat this check after each change.
        if (circleInfo.getLikes().size() == 0 && circleInfo.getComments().size() == 0) {
            replyLayoutView.setVisibility(View.GONE);
        } else {
            replyLayoutView.setVisibility(View.VISIBLE);
            if (circleInfo.getLikes().size() > 0) {
                zanImageView.setVisibility(View.VISIBLE);
            } else {
                zanImageView.setVisibility(View.GONE);
            }
            if (circleInfo.getLikes().size() > 0 && circleInfo.getComments().size() > 0) {
                replyLineView.setVisibility(View.VISIBLE);
            } else {
                replyLineView.setVisibility(View.GONE);
            }
        }

        // The current user has liked the post if any like has their user id, compared ignoring
        // case. The label then offers cancel instead of like.
        boolean liked = false;
        for (LikeInfo li : circleInfo.getLikes()) {
            if (li.getUserId().equalsIgnoreCase(AppRouter.instance.user.getUserId())) {
                liked = true;
                break;
            }
        }
        if (liked) {
            likeTextView.setText("取消");
        } else {
            likeTextView.setText("赞");
        }
        likeTextView.setOnClickListener(this::toggleLike);

        commentTextView.setOnClickListener(this::showReplyInput);

        // The delete action is shown and wired only when the viewer is the author, compared
        // ignoring case. Otherwise the listener is cleared so a reused view cannot delete.
        if (AppRouter.instance.user.getUserId().equalsIgnoreCase(circleInfo.getUserId())) {
            deleteTextView.setVisibility(View.VISIBLE);
            deleteTextView.setOnClickListener(this::showDeleteDialog);
        } else {
            deleteTextView.setVisibility(View.GONE);
            deleteTextView.setOnClickListener(null);
        }
    }

    /**
     * Shows the expand/collapse button only when the remark would be cut at four lines: fewer than
     * four never needs it. Exactly four needs it only if the last line is ellipsized, and more
     * than four always does. The label follows the current max lines, so it stays right after
     * toggleExpand.
     */
    private void updateShowAllButton() {
        if (remarkTextView.getLineCount() < 4) {
            showAllTextView.setVisibility(View.GONE);
        } else if (remarkTextView.getLineCount() == 4) {
            // getEllipsisCount on the last line is greater than 0 only when text was cut there;
            // four lines that fit exactly leave the button hidden.
            if (remarkTextView.getLayout().getEllipsisCount(remarkTextView.getLineCount() - 1) > 0) {
                showAllTextView.setVisibility(View.VISIBLE);
            } else {
                showAllTextView.setVisibility(View.GONE);
            }
        } else {
            showAllTextView.setVisibility(View.VISIBLE);
        }
        if (remarkTextView.getMaxLines() == 4) {
            showAllTextView.setText("全部");
        } else {
            showAllTextView.setText("收起");
        }
    }

    /**
     * Opens the image preview at index 0 with just the first photo; double taps are ignored.
     */
    private void previewFirstPhoto(View v) {
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }

        DoneImageActivity.newInstance(CircleDetailActivity.this,
                0, circleInfo.getPhotos().get(0));
    }

    /**
     * Switches the remark between four lines and unlimited lines, setting the button label to
     * match. updateShowAllButton reads the same max-lines value to pick its label.
     */
    private void toggleExpand(View v) {
        if (remarkTextView.getMaxLines() == 4) {
            remarkTextView.setMaxLines(Integer.MAX_VALUE);
            showAllTextView.setText("收起");
        } else {
            remarkTextView.setMaxLines(4);
            showAllTextView.setText("全部");
        }
    }

    private void onHeadClick(View view) {
        openUser(circleInfo.getUserId());
    }

    /**
     * Opening oneself goes to one's own class-circle list, passing the current user's id, real
     * name and avatar. Any other id opens that user's info page. The id comparison here is
     * case-sensitive, unlike the liked and author checks.
     */
    private void openUser(String userId) {
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }

        if (userId.equals(AppRouter.instance.user.getUserId())) {
            AppRouter.instance.navigator.launchClassCircle(this,
                    new Param("target_user_id", AppRouter.instance.user.getUserId()),
                    new Param("target_user_name", AppRouter.instance.user.getRealName()),
                    new Param("target_user_photoUrl", AppRouter.instance.user.getAvatar())
            );
        } else {
            AppRouter.instance.user.startUserInfo(this, userId);
        }
    }

    /**
     * Removes the current user's like if one exists, otherwise adds one. The server is called
     * first, and the adapter and label change only on a 200 reply. Progress shows on subscribe and
     * is dismissed in onError or onComplete, one of which ends every request.
     */
    private void toggleLike(View v) {
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }

        // Here liked only records that a delete request was started, so the add branch below runs
        // only when no like matched.
        boolean liked = false;
        for (int i = 0; i < circleInfo.getLikes().size(); i++) {
            if (circleInfo.getLikes().get(i).getUserId().equalsIgnoreCase(AppRouter.instance.user.getUserId())) {
                // The index is captured now and used when the reply arrives to remove that row
                // from the like adapter.
                int position = i;
                RetrofitClient
                        .getInstance().create(ParentApiService.class)
                        .deleteLikes(circleInfo.getLikes().get(i).getId())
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
                                // A non-200 reply leaves the like and label unchanged and shows
                                // the server message.
                                if (result.getRet() == 200) {
                                    likeAdapter.remove(position);
                                    likeTextView.setText("赞");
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

                            // After the stream ends, the like/comment block visibility is
                            // recomputed from the post's lists, with the same rules as in
                            // bindCircle.
                            @Override
                            public void onComplete() {
                                loadingProgressDismiss();

                                if (circleInfo.getLikes().size() == 0
                                        && circleInfo.getComments().size() == 0) {
                                    replyLayoutView.setVisibility(View.GONE);
                                } else {
                                    replyLayoutView.setVisibility(View.VISIBLE);
                                    if (circleInfo.getLikes().size() > 0) {
                                        zanImageView.setVisibility(View.VISIBLE);
                                    } else {
                                        zanImageView.setVisibility(View.GONE);
                                    }
                                    if (circleInfo.getLikes().size() > 0
                                            && circleInfo.getComments().size() > 0) {
                                        replyLineView.setVisibility(View.VISIBLE);
                                    } else {
                                        replyLineView.setVisibility(View.GONE);
                                    }
                                }
                            }
                        });
                liked = true;
                break;
            }
        }

        // The new like's id is the data string the server returns, so a later toggle can delete it
        // by that id.
        if (!liked) {
            RetrofitClient
                    .getInstance().create(ParentApiService.class)
                    .momentLikes(circleInfo.getId())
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
                            if (result.getRet() == 200) {
                                likeAdapter.add(new LikeInfo()
                                        .setId(result.getData())
                                        .setUserId(AppRouter.instance.user.getUserId())
                                        .setAvatar(AppRouter.instance.user.getAvatar()));
                                likeTextView.setText("取消");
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

                            if (circleInfo.getLikes().size() == 0
                                    && circleInfo.getComments().size() == 0) {
                                replyLayoutView.setVisibility(View.GONE);
                            } else {
                                replyLayoutView.setVisibility(View.VISIBLE);
                                if (circleInfo.getLikes().size() > 0) {
                                    zanImageView.setVisibility(View.VISIBLE);
                                } else {
                                    zanImageView.setVisibility(View.GONE);
                                }
                                if (circleInfo.getLikes().size() > 0
                                        && circleInfo.getComments().size() > 0) {
                                    replyLineView.setVisibility(View.VISIBLE);
                                } else {
                                    replyLineView.setVisibility(View.GONE);
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Opens the reply bar for a top-level comment. The send button and the keyboard send action
     * are rebound each time because replyToComment binds the same controls to a reply; the last
     * one opened decides where the text goes.
     */
    private void showReplyInput(View v) {
        replyEditText.setHint("评论");
        replyLinearLayout.setVisibility(View.VISIBLE);
        replyEditText.requestFocus();
        findViewById(R.id.sendImage).setOnClickListener(this::sendComment);
        replyEditText.setOnEditorActionListener(this::onEditorAction);
        KeyBoardUtils.openKeyboard(this, replyEditText);
    }

    /**
     * Sends a top-level comment if the input is not empty; a second tap in quick succession is
     * ignored.
     */
    private void sendComment(View v) {
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }

        if (!TextUtils.isEmpty(replyEditText.getText().toString())) {
            addComment(circleInfo, commentAdapter, null);
        }
    }

    /**
     * On the keyboard's send action the keyboard always closes, but the event is consumed and a
     * comment sent only when there is text. Other actions return false so default handling
     * continues.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            KeyBoardUtils.closeKeyboard(CircleDetailActivity.this, replyEditText);
            if (!TextUtils.isEmpty(replyEditText.getText().toString())) {
                addComment(circleInfo, commentAdapter, null);
                return true;
            }
        }
        return false;
    }

    /**
     * Same as sendComment but sends a reply to the given comment's author.
     */
    private void sendReply(ClassCircleInfo circle, CommonRVAdapter<CommentInfo> adapter,
                           CommentInfo replyToUser, View v) {
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }

        if (!TextUtils.isEmpty(replyEditText.getText().toString())) {
            addComment(circle, adapter, replyToUser);
        }
    }

    /**
     * Keyboard send handler for replies, with the same rules as onEditorAction.
     */
    private boolean onReplyEditorAction(ClassCircleInfo circle, CommonRVAdapter<CommentInfo> adapter,
                                        CommentInfo replyToUser, TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            KeyBoardUtils.closeKeyboard(CircleDetailActivity.this, replyEditText);
            if (!TextUtils.isEmpty(replyEditText.getText().toString())) {
                addComment(circle, adapter, replyToUser);
                return true;
            }
        }
        return false;
    }

    /**
     * Posts the input text as a comment on the given post, adding the replied-to user when
     * replyToUser is not null. On success the new row is added to the adapter with the
     * server-returned id and the input is cleared.
     */
    private void addComment(ClassCircleInfo circle, CommonRVAdapter<CommentInfo> adapter,
                            CommentInfo replyToUser) {

        CommentDTO dto = new CommentDTO()
                .setClassMomentId(circle.getId())
                .setUserId(AppRouter.instance.user.getUserId())
                .setContent(replyEditText.getText().toString());
        if (replyToUser != null) {
            dto.setReplyTo(replyToUser.getUserId());
        }
        RetrofitClient.getInstance().create(ParentApiService.class)
                .addMomentComment(circle.getId(), dto)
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
                        // The row's content is read again from the input at reply time, so the
                        // text must not change before the reply arrives; clearing happens only
                        // after the row is added.
                        if (result.getRet() == 200) {
                            if (replyToUser == null) {
                                adapter.add(new CommentInfo().setId(result.getData())
                                        .setUserId(AppRouter.instance.user.getUserId())
                                        .setUserName(AppRouter.instance.user.getRealName())
                                        .setContent(replyEditText.getText().toString()));
                            } else {
                                adapter.add(new CommentInfo().setId(result.getData())
                                        .setUserId(AppRouter.instance.user.getUserId())
                                        .setUserName(AppRouter.instance.user.getRealName())
                                        .setContent(replyEditText.getText().toString())
                                        .setReplyTo(replyToUser.getUserId())
                                        .setReplyToName(replyToUser.getUserName()));
                            }
                            replyEditText.setText("");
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

                    // Completion recomputes the like/comment block visibility, then closes the
                    // emoji panel and hides the reply bar. This runs after success and after a
                    // non-200 reply, but not after onError.
                    @Override
                    public void onComplete() {
                        loadingProgressDismiss();

                        if (circle.getLikes().size() == 0
                                && circle.getComments().size() == 0) {
                            replyLayoutView.setVisibility(View.GONE);
                        } else {
                            replyLayoutView.setVisibility(View.VISIBLE);
                            if (circle.getLikes().size() > 0) {
                                zanImageView.setVisibility(View.VISIBLE);
                            } else {
                                zanImageView.setVisibility(View.GONE);
                            }
                            if (circle.getLikes().size() > 0
                                    && circle.getComments().size() > 0) {
                                replyLineView.setVisibility(View.VISIBLE);
                            } else {
                                replyLineView.setVisibility(View.GONE);
                            }
                        }

                        keyboardHelper.hidePanel();
                        replyEditText.clearFocus();
                        replyLinearLayout.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Asks for confirmation before deleting the post; the positive button uses the coloured delete
     * label and calls deleteMoment.
     */
    private void showDeleteDialog(View v) {
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }

        new AlertDialog.Builder(this)
                .setMessage("删除这条班级圈吗?")
                .setNegativeButton("取消", null)
                .setPositiveButton(buildDeleteLabel(), this::deleteMoment)
                .show();
    }

    /**
     * Deletes the post on the server. On 200 it posts a refresh event, sets isDeleted and
     * finishes, so the caller receives "isDelete" true; any other code shows the server message
     * and keeps the screen open.
     */
    private void deleteMoment(DialogInterface dialog, int which) {
        RetrofitClient
                .getInstance().create(ParentApiService.class)
                .deleteClassMoment(circleInfo.getId())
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
                        if (result.getRet() == 200) {
                            RxBus.get().post(new RxBusPostInfo()
                                    .setTag(tag)
                                    .setAction("ACTION_REFRESH"));

                            isDeleted = true;
                            finish();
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
     * Builds the delete button text with a red foreground span across its whole length.
     */
    private CharSequence buildDeleteLabel() {
        SpannableStringBuilder label = new SpannableStringBuilder(
                "删除");
        label.setSpan(new ForegroundColorSpan(Color.RED), 0,
                label.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return label;
    }

    /**
     * Builds the comment text for one row. The author's name opens that user. In a reply the
     * replied-to name opens that user too, and the rest of the text opens reply or delete through
     * replyToComment.
     */
    private CharSequence buildCommentSpan(CommentInfo commentInfo, ClassCircleInfo circle,
                                          CommonRVAdapter<CommentInfo> adapter,
                                          CommonRVViewHolder holder) {

        SpannableStringBuilder sb;
        // A plain comment is "name：content". The name span covers 0 to the name length, and the
        // second span runs from there to the end, including the separator.
        if (TextUtils.isEmpty(commentInfo.getReplyToName())) {
            sb = new SpannableStringBuilder(String.format(Locale.CHINA, "%s：%s",
                    commentInfo.getUserName(), commentInfo.getContent()
            ));
            sb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    CircleDetailActivity.this.openUser(commentInfo.getUserId());
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#2E4D80"));
                    ds.setUnderlineText(false);
                }
            }, 0, commentInfo.getUserName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    CircleDetailActivity.this.replyToComment(commentInfo, circle, adapter, holder);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#333333"));
                    ds.setUnderlineText(false);
                }
            }, commentInfo.getUserName().length(), sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // A reply is "name" + two-character reply word + "target：content", so the target name
            // starts at name length + 2. For example, name "AB" and target "CDE" give name 0-2,
            // reply word 2-4, target 4-7, and the rest from 7.
            sb = new SpannableStringBuilder(String.format(Locale.CHINA, "%s回复%s：%s",
                    commentInfo.getUserName(), commentInfo.getReplyToName(), commentInfo.getContent()
            ));
            // Colour spans are laid over the two names in addition to the clickable spans below.
            sb.setSpan(new ForegroundColorSpan(Color.parseColor("#2E4D80")),
                    0,
                    commentInfo.getUserName().length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            sb.setSpan(new ForegroundColorSpan(Color.parseColor("#2E4D80")),
                    commentInfo.getUserName().length() + 2,
                    commentInfo.getUserName().length() + 2 + commentInfo.getReplyToName().length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            sb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    CircleDetailActivity.this.openUser(commentInfo.getUserId());
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#2E4D80"));
                    ds.setUnderlineText(false);
                }
            }, 0, commentInfo.getUserName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    CircleDetailActivity.this.openUser(commentInfo.getReplyTo());
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#2E4D80"));
                    ds.setUnderlineText(false);
                }
            }, commentInfo.getUserName().length() + 2, commentInfo.getUserName().length() + 2
                    + commentInfo.getReplyToName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The tail span starts right after the target name, so the separator and the content
            // open replyToComment.
            sb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    CircleDetailActivity.this.replyToComment(commentInfo, circle, adapter, holder);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#333333"));
                    ds.setUnderlineText(false);
                }
            }, commentInfo.getUserName().length() + 2 + commentInfo.getReplyToName().length(), sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sb;
    }

    /**
     * Tapping one's own comment, compared ignoring case, asks to delete it. Tapping anyone else's
     * opens the reply bar with a reply hint and rebinds the send button and keyboard action to
     * reply to that comment.
     */
    private void replyToComment(CommentInfo commentInfo, ClassCircleInfo circle,
                                CommonRVAdapter<CommentInfo> adapter,
                                CommonRVViewHolder holder) {
        if (AppRouter.instance.user.getUserId().equalsIgnoreCase(commentInfo.getUserId())) {
            deleteMomentComment(circle, adapter, holder, commentInfo);
        } else {
            replyEditText.setHint(String.format("回复%s:", commentInfo.getUserName()));
            replyLinearLayout.setVisibility(View.VISIBLE);
            replyEditText.requestFocus();
            final CommentInfo finalCommentInfo = commentInfo;
            // These bindings replace those set by showReplyInput, so the next send goes to this
            // comment until the bar is opened again.
            findViewById(R.id.sendImage).setOnClickListener(v -> sendReply(circle, adapter, finalCommentInfo, v));
            final CommentInfo finalCommentInfo1 = commentInfo;
            replyEditText.setOnEditorActionListener((v, actionId, event) ->
                    onReplyEditorAction(circle, adapter, finalCommentInfo1, v, actionId, event));
            KeyBoardUtils.openKeyboard(this, replyEditText);
        }
    }

    /**
     * Confirms before deleting a comment; the positive button passes the comment, adapter, holder
     * and post on to deleteComment.
     */
    private void deleteMomentComment(ClassCircleInfo circle,
                                     CommonRVAdapter<CommentInfo> adapter,
                                     CommonRVViewHolder holder,
                                     CommentInfo commentInfo) {
        new AlertDialog.Builder(this)
                .setMessage("删除这条评论")
                .setNegativeButton("取消", null)
                .setPositiveButton(buildDeleteLabel(),
                        (dialog, which) -> deleteComment(commentInfo, adapter, holder, circle, dialog, which))
                .show();
    }

    /**
     * Deletes the comment on the server and, on 200, removes the row at the holder's current
     * adapter position. The position is read when the reply arrives, so it follows rows added or
     * removed in the meantime.
     */
    private void deleteComment(CommentInfo commentInfo,
                               CommonRVAdapter<CommentInfo> adapter,
                               CommonRVViewHolder holder,
                               ClassCircleInfo circle, DialogInterface dialog, int which) {
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }

        RetrofitClient
                .getInstance().create(ParentApiService.class)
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
                        if (result.getRet() == 200) {
                            adapter.remove(holder.getAdapterPosition());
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

                    // Completion recomputes the like/comment block visibility from the post's
                    // lists, as the like and comment callbacks do.
                    @Override
                    public void onComplete() {
                        loadingProgressDismiss();

                        if (circle.getLikes().size() == 0 && circle.getComments().size() == 0) {
                            replyLayoutView.setVisibility(View.GONE);
                        } else {
                            replyLayoutView.setVisibility(View.VISIBLE);
                            if (circle.getLikes().size() > 0) {
                                zanImageView.setVisibility(View.VISIBLE);
                            } else {
                                zanImageView.setVisibility(View.GONE);
                            }
                            if (circle.getLikes().size() > 0
                                    && circle.getComments().size() > 0) {
                                replyLineView.setVisibility(View.VISIBLE);
                            } else {
                                replyLineView.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }
}
