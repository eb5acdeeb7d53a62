/*
 * Drives the screen for composing a class-circle moment: free text, up to nine photos in a
 * three-column grid, an optional location and a visibility scope. The shared list `data` holds
 * photo paths, and an empty string marks the trailing "add" tile. Drag-and-drop through
 * ItemTouchHelper reorders photos, and dropping one below deleteLineY removes it. Location, class
 * choice and photo picking happen in other screens that report back through RxBus (PoiInfo, and
 * RxBusPostInfo matched by TAG) or through onActivityResult with request code 10086. On submit,
 * photos are compressed off the main thread, each one is uploaded, and the returned paths go into
 * a ClassMomentDTO that is then posted.
 */
package com.syrorix.parent.view.activity.circle;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.search.core.PoiInfo;
import com.google.android.material.button.MaterialButton;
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
import com.syrorix.parent.core.model.circle.ClassMomentDTO;
import com.syrorix.parent.core.model.classm.ClassInfo;
import com.syrorix.parent.core.util.AppUtil;
import com.syrorix.parent.core.view.DoneImageActivity;
import com.syrorix.parent.view.activity.sign.PickAddressActivity;
import com.syrorix.photo.activity.PhotoPickerActivity;
import com.syrorix.photo.utils.PhotoUtils;
import com.syrorix.util.DensityUtils;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.SnackBarUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import com.syrorix.parent.core.util.luban.LubanUtil;
import com.bumptech.glide.Glide;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import java.util.Optional;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import unnamed.RxPermissions;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public class PublishCircleActivity extends AppBaseActivity<String> {
    /**
     * Target file for the camera shot, created in checkCameraAndCapture; onActivityResult does
     * nothing while it is still null.
     */
    public File photoFile = null;
    public EditText contentEditText;
    /**
     * Files in this list are deleted in onDestroy if they still exist on disk.
     */
    public List<File> tempFiles = new ArrayList<>();
    public TextView addressTv;
    /**
     * Last place received over RxBus; when it stays null, publishMoment sends no address or
     * coordinates.
     */
    public PoiInfo poiInfo;
    public LinearLayout canLookLayout;
    public TextView canLookTv;
    public View lineView;
    /**
     * Filled only when the server reports more than one class; passed to the class selection
     * screen.
     */
    public ArrayList<ClassInfo> allClasses = new ArrayList<>();
    /**
     * Replaced wholesale by each ACTION_SELECT message; the ids of these classes become the DTO's
     * shareWithClassIds.
     */
    public ArrayList<ClassInfo> checkedClasses= new ArrayList<>();
    /**
     * Sent as shareWithType; "all" and "private" get fixed labels, and any other value shows the
     * checked class names instead.
     */
    public String shareScope = "all";


    @Override
    public void initData() {
        super.initData();
        // Seeds the grid with the single "add" placeholder; mAdapter is created in initView, so
        // initView must run before this.
        mAdapter.add("");
        loadAllClasses();
    }

    @Override
    public void initView() {
        toolbar.setTranslationZ(0);
        contentEditText = findViewById(R.id.content);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        addressTv = findViewById(R.id.addressTv);
        TextView remindTv = findViewById(R.id.remindTv);
        canLookLayout = findViewById(R.id.canLookView);
        canLookTv = findViewById(R.id.canLookTv);
        lineView = findViewById(R.id.line4);
        // While a finger is down or moving on the editor, the parent is told not to intercept, so
        // long text scrolls inside the EditText rather than the page; on UP the parent gets events
        // back. Returning false leaves normal EditText handling intact.
        contentEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Disallow the touch request for parent scroll on touch of child view
                if ((event.getAction() == MotionEvent.ACTION_DOWN)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                } else if ((event.getAction() == MotionEvent.ACTION_MOVE)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);

                } else if ((event.getAction() == MotionEvent.ACTION_UP)) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);

                }
                return false;
            }
        });
        ((MaterialButton) findViewById(R.id.subButton)).setOnClickListener(this::onSubmitClick);
        canLookLayout.setOnClickListener(this::openClassSelect);


        //拖拽相关
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);
        // Tile edge is a third of the screen width after 70dp of margins, e.g. 1080px wide at
        // density 3: (1080 - 210) / 3 = 290px. Anything dragged below deleteLineY (screen height
        // minus 100dp, e.g. 1920 - 300 = 1620) counts as dropped on the delete bar.
        itemSize = (point.x - DensityUtils.dp2px(this, 70)) / 3;
        deleteLineY = point.y - DensityUtils.dp2px(this, 100);
        statusBarHeight = AppUtil.getStatusBarHeight(this);

        // Delete bar overlaid on the content at the bottom; the cast to FrameLayout.LayoutParams
        // relies on addContentView's parent giving FrameLayout params, and it stays hidden until a
        // drag starts.
        deleteIcon = new ImageView(this);
        addContentView(deleteIcon, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(this, 50)));
        deleteIcon.setImageResource(R.drawable.circle_ic_delete_white_24dp);
        deleteIcon.setBackgroundResource(R.color.circle_delete_photo1);
        deleteIcon.setPadding(0, 32, 0, 32);
        FrameLayout.LayoutParams deleteLayoutParams = (FrameLayout.LayoutParams) deleteIcon.getLayoutParams();
        deleteLayoutParams.gravity = Gravity.BOTTOM;
        deleteIcon.setVisibility(View.GONE);

        // Floating copy of the dragged photo, 1.2 times the tile (348px for a 290px tile); the 0.1
        // * itemSize offsets used later centre it over the tile.
        dragView = new ImageView(this);
        int size = (int) (itemSize * 1.2f);
        addContentView(dragView, new ViewGroup.LayoutParams(size, size));
        dragView.setVisibility(View.GONE);



        addressTv.setOnClickListener(this::onAddressClick);

        // Each grid cell binds either the placeholder or a photo path; listeners are reset on
        // every bind because recycled holders may have shown the other kind before.
        mAdapter = new CommonRVAdapter<String>(this, data, R.layout.parent_circle_activity_publish_circle_photo_item) {



            @Override
            public void convert(int position, CommonRVViewHolder holder, String item) {
                ImageView view = holder.getView(R.id.imageView);

                // The placeholder loads the add icon at half tile size; photos load from their
                // path at full tile size.
                Glide.with(PublishCircleActivity.this)
                        .load(TextUtils.isEmpty(item) ? R.drawable.pms_ic_add_gray_24dp:item)
                        .apply(new RequestOptions()
                                .override(TextUtils.isEmpty(item) ? itemSize/2:itemSize ,
                                        TextUtils.isEmpty(item) ? itemSize/2:itemSize))
                        .priority(Priority.NORMAL)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into((ImageView)holder.getView(R.id.imageView));
                if (TextUtils.isEmpty(item)) {
                    view.setBackgroundColor(Color.parseColor("#dddddd"));
                    // Quarter-tile padding keeps the add icon centred on the grey tile; e.g. 290px
                    // gives 72px on each side.
                    view.setPadding(itemSize/4, itemSize/4, itemSize/4, itemSize/4);
                    holder.setOnClickListener(R.id.imageView, this::onAddClick);
                    // The long-click listener is cleared so a recycled photo holder reused as
                    // placeholder does not set draggedPath.
                    holder.getView(R.id.imageView).setOnLongClickListener(null);
                } else {
                    view.setBackgroundColor(0);
                    view.setPadding(0,0,0,0);
                    holder.setOnClickListener(R.id.imageView, (v) -> onPhotoClick(holder, v));
                    holder.getView(R.id.imageView).setOnLongClickListener((v) -> onPhotoLongClick(item, v));
                }
            }

            private void onAddClick(View v) {
                if (DoubleClickUtils.isDoubleClick()) return;
                checkCameraAndCapture();
            }

            // Records which photo is being long-pressed so onSelectedChanged can show it in
            // dragView; returning false leaves the long press unconsumed.
            private boolean onPhotoLongClick(String item, View v) {
                draggedPath = item;
                return false;
            }

            private void onPhotoClick(CommonRVViewHolder holder, View v) {
                if (DoubleClickUtils.isDoubleClick()) return;
                // Builds the viewer's array without the trailing placeholder and opens
                // DoneImageActivity at the tapped position.
                String[] photos;
                if (TextUtils.isEmpty(data.get(data.size()-1))) {
                    photos = new String[data.size()-1];
                } else {
                    photos = new String[data.size()];
                }

                for (int i = 0; i< data.size(); i++) {
                    if (TextUtils.isEmpty(data.get(i))) {
                        continue;
                    }
                    photos[i] = data.get(i);
                }
                DoneImageActivity.newInstance(PublishCircleActivity.this, holder.getLayoutPosition(), photos);
            }
        };
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(mAdapter);


        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                // The placeholder cannot be dragged; photos can move in all four directions, and
                // swiping is disabled (no swipe flags).
                if (TextUtils.isEmpty(data.get(viewHolder.getAdapterPosition()))) {
                    return makeMovementFlags(0, 0);
                } else {
                    return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
                }

            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                final RecyclerView.Adapter adapter = recyclerView.getAdapter();
                if (adapter == null) {
                    return false;
                } else {
                    // 获取拖动起点位置的图片路径
                    String start = data.get(viewHolder.getAdapterPosition());
                    // 获取目标位置的图片路径
                    String end = data.get(target.getAdapterPosition());
                    // Refusing moves onto the placeholder keeps it as the last tile, which
                    // addPhotos, launchPhotoPicker and publishMoment all assume.
                    if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
                        return false;
                    }

                    final int fromPosition = viewHolder.getAdapterPosition();
                    final int toPosition = target.getAdapterPosition();
                    // 交换数据源(注意：是数据源)
                    Collections.swap(data, fromPosition, toPosition);
                    System.out.println(data);
                    // 交换时所做的动画效果
                    adapter.notifyItemMoved(fromPosition, toPosition);
                    return true;
                }
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            }

            // Runs when the drag ends: hides the overlay, removes the photo if it was released in
            // the delete zone, and restores the placeholder when the grid was full. Example: nine
            // photos with no placeholder, one dropped on the bar, leaves eight photos with a
            // non-empty data.get(7), so "" is added back.
            @Override
            public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                if (isIdle) {
                    dragView.setVisibility(View.GONE);
                    deleteIcon.setVisibility(View.GONE);
                }
                // inDeleteZone is computed in getAnimationDuration when the item is released.
                if (inDeleteZone) {
                    mAdapter.remove(viewHolder.getAdapterPosition());
                }
                if (data.size() == 8 && !TextUtils.isEmpty(data.get(7))) {
                    mAdapter.add("");
                }
            }


            // Called on every drag frame: moves dragView over the tile and switches the delete bar
            // colour once the overlay's top passes deleteLineY.
            @Override
            public void onChildDrawOver(@NonNull Canvas c, @NonNull RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                super.onChildDrawOver(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                int[] location = new int[2];
                viewHolder.itemView.getLocationInWindow(location);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) dragView.getLayoutParams();
                params.leftMargin = (int) (location[0] - itemSize * 0.1);
                // Window coordinates include the status bar, but the overlay's margins are
                // measured inside the content frame, so statusBarHeight is subtracted.
                params.topMargin = (int) (location[1] - statusBarHeight - itemSize * 0.1);
                dragView.setLayoutParams(params);
                dragView.getLocationInWindow(location);
                if (location[1] > deleteLineY) {
                    deleteIcon.setBackgroundResource(R.color.circle_delete_photo2);
                } else {
                    deleteIcon.setBackgroundResource(R.color.circle_delete_photo1);
                }
            }

            // On drag start the overlay is placed over the picked tile, the delete bar is shown in
            // its normal colour, and the long-pressed photo is loaded into dragView. isIdle marks
            // whether clearView may hide the overlay.
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    int[] location = new int[2];
                    viewHolder.itemView.getLocationInWindow(location);
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) dragView.getLayoutParams();
                    params.leftMargin = (int) (location[0] - itemSize * 0.1);
                    params.topMargin = (int) (location[1] - statusBarHeight - itemSize * 0.1);
                    dragView.setLayoutParams(params);
                    dragView.setVisibility(View.VISIBLE);
                    deleteIcon.setVisibility(View.VISIBLE);
                    deleteIcon.setBackgroundResource(R.color.circle_delete_photo1);
                    Glide.with(PublishCircleActivity.this)
                            .load(draggedPath)
                            .apply(new RequestOptions())
                            .priority(Priority.NORMAL)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(dragView);

                    isIdle = false;
                } else {
                    isIdle = true;
                }
                super.onSelectedChanged(viewHolder, actionState);
            }

            // Decides deletion from where the overlay sits when the item is released; a zero
            // duration skips the settle-back animation so the removed tile does not slide home
            // first.
            @Override
            public long getAnimationDuration(@NonNull RecyclerView recyclerView, int animationType, float animateDx, float animateDy) {
                int[] location = new int[2];
                dragView.getLocationInWindow(location);
                System.out.println(location[1]);
                inDeleteZone = location[1] > deleteLineY;
                if (inDeleteZone) {
                    return 0;
                }
                return super.getAnimationDuration(recyclerView, animationType, animateDx, animateDy);
            }



        });
        itemTouchHelper.attachToRecyclerView(recyclerView);


    }
    public ImageView dragView;
    public String draggedPath;
    public int itemSize;
    public ImageView deleteIcon;
    public int deleteLineY;
    public int statusBarHeight;
    public boolean isIdle;
    public boolean inDeleteZone;

    private void onSubmitClick(View view) {
        if (DoubleClickUtils.isDoubleClick()) return;
        publishMoment();

    }

    private void onAddressClick(View view) {
        // Uses a 500ms double-click window, shorter than the default used by the other buttons.
        if (DoubleClickUtils.isDoubleClick(500)) return;
        checkLocationAndPick();
    }

    /**
     * Sends TAG with the class lists so the reply posted over RxBusPostInfo can be recognised by
     * the filter in onCreate.
     */
    private void openClassSelect(View view) {
        if (DoubleClickUtils.isDoubleClick()) return;
        Intent intent = new Intent();
        intent.putExtra("TAG", TAG);
        intent.putExtra("classes",allClasses);
        intent.putExtra("checkedClasses",checkedClasses);
        intent.setClass(this, CircleClassSelectActivity.class);
        startActivity(intent);
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Baidu map SDK is initialised with the application context before the layout is
        // inflated.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.parent_circle_activity_publish_circle);
        setTitle("");
        // initView must precede initData, because initData adds the placeholder to the adapter
        // created in initView.
        initView();
        initData();

        // Any PoiInfo posted on the bus, e.g. by PickAddressActivity, replaces the stored place
        // and shows "city · name" in green; there is no tag filtering here.
        RxBus.get().toObservable(PoiInfo.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PoiInfo>() {
                    @Override
                    public void onNext(PoiInfo poiInfo) {
                        PublishCircleActivity.this.poiInfo = poiInfo;
                        String text = poiInfo.city + " · " + poiInfo.name;
                        addressTv.setText(text);
                        addressTv.setTextColor(ContextCompat.getColor(PublishCircleActivity.this, R.color.pms_textColor_sign_history_SubTitle));
                        addressTv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.pms_sign_ic_icon_location_green, 0, R.drawable.pms_ic_keyboard_arrow_right_green_24dp, 0);

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onSubscribe(Disposable subscriber) {
                        // Registered with markDisposable, as are the other subscriptions.
                        markDisposable(subscriber);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        //班级选择后返回
        RxBus.get().toObservable(RxBusPostInfo.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RxBusPostInfo>() {
                    @Override
                    public void onNext(@NonNull RxBusPostInfo info) {
                        try {
                            //这里过滤,只处理本页面来源的消息
                            if (TAG.equalsIgnoreCase(info.tag)) {
                                if ("ACTION_SELECT".equalsIgnoreCase(info.action)) {
                                    checkedClasses.clear();
                                    checkedClasses.addAll((Collection<ClassInfo>) info.getData());
                                    // The scope string travels in the delId field of the message.
                                    shareScope = info.getDelId();
                                    if ("all".equalsIgnoreCase(shareScope)) {
                                        canLookTv.setText("全部");
                                        canLookTv.setTextColor(ContextCompat.getColor(PublishCircleActivity.this, R.color.pms_black_textColor));
                                    } else if ("private".equalsIgnoreCase(shareScope)) {
                                        canLookTv.setText("私密");
                                        canLookTv.setTextColor(ContextCompat.getColor(PublishCircleActivity.this, R.color.pms_black_textColor));
                                    } else {
                                        // Class labels are grade plus name joined with commas;
                                        // e.g. "A1,B2," is cut to "A1,B2". With no classes the
                                        // label is empty.
                                        StringBuilder stringBuilder = new StringBuilder();
                                        for (ClassInfo classInfo : checkedClasses) {
                                            stringBuilder.append(classInfo.getGrade()+ classInfo.getName() + ",");
                                        }
                                        if (!TextUtils.isEmpty(stringBuilder.toString())) {
                                            stringBuilder = new StringBuilder(stringBuilder.substring(0, stringBuilder.length() - 1));
                                        }
                                        canLookTv.setText(stringBuilder.toString());
                                        canLookTv.setTextColor(ContextCompat.getColor(PublishCircleActivity.this, R.color.pms_textColor_sign_history_SubTitle));
                                    }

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
                    public void onSubscribe(@NonNull Disposable subscriber) {
                        markDisposable(subscriber);
                    }

                    @Override
                    public void onComplete() {

                    }

                });

    }

    /**
     * Requests location and network permissions; the map step shows a dialog when they are denied,
     * and on success PickAddressActivity opens with an empty BDLocation.
     */
    public final void checkLocationAndPick() {
        new RxPermissions(this).request(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.CHANGE_WIFI_STATE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(this::checkLocationPermission)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onNext(Boolean granted) {
                        if (granted) {
                            Intent intent = new Intent();
                            intent.putExtra("LOCATION", new BDLocation());
                            intent.setClass(PublishCircleActivity.this, PickAddressActivity.class);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onSubscribe(Disposable subscriber) {
                        markDisposable(subscriber);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Runs on the main thread (observeOn precedes map), so it can show a dialog; it returns the
     * grant flag unchanged for onNext.
     */
    private boolean checkLocationPermission(Boolean granted) throws Exception {
        if (!granted) {
            // The dialog cannot be cancelled: "设置" opens app settings, "退出" finishes the whole
            // activity.
            Dialog dialog = new AlertDialog.Builder(this)
                    .setMessage("相关权限没有授权，请在设置中打开")
                    .setPositiveButton("设置", this::openAppSettingsForLocation)
                    .setNegativeButton("退出", this::finishOnDenied).create();
            dialog.setCancelable(false);
            dialog.show();
        }

        return granted;
    }

    private void finishOnDenied(DialogInterface dialogInterface, int i) {
        finish();
    }

    private void openAppSettingsForLocation(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        // Request code 0 is not handled in onActivityResult, which only reacts to 10086.
        startActivityForResult(intent, 0);
    }

    /**
     * Asks for phone, camera and storage permissions, then creates the capture file and opens the
     * photo picker with a URI for it.
     */
    public final void checkCameraAndCapture() {
        //看权限
        new RxPermissions(this).request(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(this::checkCameraPermission)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onNext(Boolean granted) {
                        if (granted) {
                            photoFile = PhotoUtils.genOutputPhotoFile(PublishCircleActivity.this);
                            Uri fileUri;
                            // From Android N on, a content URI from FileProvider with authority
                            // package name + ".fileprovider" is used instead of a raw file URI.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                                fileUri = Uri.fromFile(photoFile);
                            } else {
                                fileUri = FileProvider.getUriForFile(PublishCircleActivity.this, getPackageName()+".fileprovider", photoFile);
                            }
                            launchPhotoPicker(fileUri);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onSubscribe(Disposable subscriber) {
                        markDisposable(subscriber);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same pattern as checkLocationPermission, but the negative button only dismisses and the
     * screen stays open.
     */
    private boolean checkCameraPermission(Boolean granted) throws Exception {
        if (!granted) {
            Dialog dialog = new AlertDialog.Builder(this)
                    .setMessage("相关权限没有授权，请在设置中打开")
                    .setPositiveButton("设置", this::openAppSettingsForCamera)
                    .setNegativeButton("取消",null).create();
            dialog.setCancelable(false);
            dialog.show();
        }

        return granted;
    }

    private void openAppSettingsForCamera(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    public final void publishMoment() {
        Observable<Result> fromCallable ;
        // Rejects only the fully empty case: no text and a grid holding just the placeholder. Text
        // alone or photos alone may be published.
        if (TextUtils.isEmpty(contentEditText.getText().toString()) && data.size() == 1 && TextUtils.isEmpty(data.get(0))) {
            showError("请填写此刻的感想或添加图片");
            return;
        }

        ClassMomentDTO dto = new ClassMomentDTO();
        if (poiInfo != null) {
            dto.setAddress(poiInfo.city + " · " + poiInfo.name)
                    .setLon(String.valueOf(poiInfo.getLocation().longitude))
                    .setLat(String.valueOf(poiInfo.getLocation().latitude));
        }

        dto.setContent(contentEditText.getText().toString())
                .setShareWithType(shareScope);
        // An empty checkedClasses adds no class ids.
        dto.getShareWithClassIds().addAll(checkedClasses.stream().map(ClassInfo::getId).collect(Collectors.toList()));

        // Collects the compressed files so they can be deleted once the request finishes,
        // successfully or not.
        List<File> uploadedFiles = new ArrayList<>();

        // Compression runs in fromCallable, so under subscribeOn(io) it stays off the main thread;
        // each compressed file is then uploaded on its own to the "moment" bucket.
        fromCallable= Observable.fromCallable(this::compressPhotos)
                .flatMap((fileList) -> {
                    uploadedFiles.addAll(fileList);
                    return Observable.fromIterable(fileList);
                })
                .flatMap((file) -> RetrofitClient.getInstance()
                        .upload("file-server/upload", new File[]{file}, Collections.singletonMap("bucket", "moment"), null))//需要文件服务器
                .map(result -> Optional.ofNullable(result.getData()).orElse(""))
                .toList().toObservable()
                .flatMap((list) -> {
                    dto.getPhotos().addAll(list);
                    return RetrofitClient.getInstance().create(ParentApiService.class).classMoments(dto);
                });

        fromCallable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result>() {
                    @Override
                    public void onNext(Result result) {
                        // The compressed files are deleted whatever the answer. Only ret 200
                        // counts as success; any other code shows its message.
                        uploadedFiles.stream()
                                .filter(file -> file.exists() && file.isFile())
                                .forEach(file -> file.delete());
                        // Only ret 200 closes the screen, after the loading dialog finishes; any
                        // other code hides the loader and shows the server message.
                        if (result.getRet() == 200) {
                            loadingProgressDone(this::finishWithRefresh);
                        } else {
                            loadingProgressDismiss();
                            showError(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingProgressDismiss();
                        e.printStackTrace();
                        // A throwable with no message gets a generic text; the others go through
                        // ExceptionHandler.handle.
                        if (e.getMessage() == null) {
                            showError("未知异常");
                        } else {
                            showError(ExceptionHandler.handle(e));
                        }
                        uploadedFiles.stream()
                                .filter(file -> file.exists() && file.isFile())
                                .forEach(file -> file.delete());
                    }

                    @Override
                    public void onSubscribe(Disposable subscriber) {
                        // The loading dialog is shown here, as the chain is subscribed.
                        showLoadingProgress();
                    }

                    @Override
                    public void onComplete() {

                    }

                    // Tells listeners to refresh with ACTION_REFRESH, then closes the screen.
                    private void finishWithRefresh(DialogInterface dialogInterface) {
                        RxBus.get().post(new RxBusPostInfo().setAction("ACTION_REFRESH").setTag(tag));//通知刷新
                        finish();
                    }
                });
    }

    /**
     * Loads the user's classes; the total decides the layout. With 0, an error page with retry is
     * shown; with 1, the scope row appears but allClasses stays empty; with more, allClasses is
     * filled too.
     */
    public final void loadAllClasses() {
        RetrofitClient.getInstance().create(ParentApiService.class)
                .allClasses()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<ArrayList<ClassInfo>>>() {

                    @Override
                    public void onNext(Result<ArrayList<ClassInfo>> result) {
                        if (result.getTotal()==0) {
                            showProgressLayoutError("未加入班级，无法发布班级圈", this::retryAfterEmpty);
                        } else if (result.getTotal()==1) {
                            showContent();
                            canLookLayout.setVisibility(View.VISIBLE);
                            lineView.setVisibility(View.VISIBLE);
                        } else {
                            showContent();
                            allClasses.clear();
                            allClasses.addAll(result.getData());
                            canLookLayout.setVisibility(View.VISIBLE);
                            lineView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network failure shows the error layout; retry reloads the list.
                        showProgressLayoutError(e, this::retryAfterError);
                    }

                    @Override
                    public void onSubscribe(Disposable subscriber) {
                        markDisposable(subscriber);
                        showProgress();
                    }

                    @Override
                    public void onComplete() {

                    }

                    private void retryAfterError() {
                        loadAllClasses();
                    }

                    private void retryAfterEmpty() {
                        loadAllClasses();
                    }
                });
    }


    /**
     * Compresses every real photo path, skipping the placeholder; it is called only from
     * publishMoment's background chain.
     */
    private List<File> compressPhotos() throws Exception {
        //压缩照片
        LubanUtil.Builder builder = LubanUtil.with(this);
        builder.load(data.stream()
                .filter(path -> !TextUtils.isEmpty(path))
                .collect(Collectors.toList()));
        return builder.launch();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Nothing is processed until checkCameraAndCapture has created a capture file.
        if (photoFile == null) return;
        if (requestCode == 10086 ) {
            if( resultCode == Activity.RESULT_OK) {
                ArrayList<String> list = new ArrayList<>();
                // The camera file counts only if the camera actually wrote it; gallery picks
                // arrive in "checkedPhotos" and are kept only if they exist as files.
                if (photoFile.exists() && photoFile.isFile()) {
                    list.add(photoFile.getAbsolutePath());
                }
                Arrays.stream(data.getStringArrayExtra("checkedPhotos"))
                        .map(File::new)
                        .filter(file -> file.exists() && file.isFile())
                        .forEach(file -> list.add(file.getAbsolutePath()));
                addPhotos(list);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }



    /**
     * Appends photos while keeping the placeholder last: it is removed first, existing files are
     * added, then it returns if fewer than nine tiles remain. Example: three photos plus
     * placeholder (4), add two → 3 → 5 → placeholder → 6 tiles.
     */
    public final void addPhotos(ArrayList<String> list) {
        //去空
        if (TextUtils.isEmpty(data.get(data.size() - 1))) {
            mAdapter.remove(data.size() - 1);
        }
        list.stream()
                .filter(path -> !TextUtils.isEmpty(path))
                .map(File::new)
                .filter(file -> file.exists() && file.isFile())
                .map(File::getAbsolutePath)
                .forEach(mAdapter::add);
        //补空
        if (data.size() < 9) {
            mAdapter.add("");
        }
    }


    @Override
    public void onDestroy() {
        // Clears any tempFiles still on disk before the activity is destroyed.
        for (File file:tempFiles) {
            if (file.exists() && file.isFile()) {
                file.delete();
            }
        }
        super.onDestroy();
    }

    @Override
    public void showError(String err) {
        // Errors appear as a short snackbar anchored to the text editor.
        SnackBarUtils.errorShort(contentEditText, err);
    }

    public final void launchPhotoPicker(Uri fileUri) {
        Intent intent = new Intent();
        intent.setClass(PublishCircleActivity.this, PhotoPickerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("fileUri", fileUri);
        bundle.putStringArray("photoPaths", new String[0]);
        intent.putExtras(bundle);
        // Remaining slots are nine minus the photos already present; e.g. four photos plus
        // placeholder gives 9 - 4 = 5. Request code 10086 is what onActivityResult checks.
        intent.putExtra("MAX_IMAGE_COUNT",9-(TextUtils.isEmpty(data.get(data.size()-1)) ? data.size()-1:data.size()));
        startActivityForResult(intent, 10086);
    }



}
