/*
 * Shows one pickup person read-only, together with the review and sync status. The taker comes
 * from the "takerData" extra, optionally paired with a StudentInfo from "studentData". Without it,
 * the "id" extra is used to fetch the record. Both paths end in bindViews, which fills the views
 * from taker, and tapping the photo opens it full-screen in DoneImageActivity.
 */
package com.syrorix.parent.view.activity.parent;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.parent.R;
import com.syrorix.parent.core.activity.AppBaseActivity;
import com.syrorix.parent.core.api.ParentApiService;
import com.syrorix.parent.core.model.parent.StudentInfo;
import com.syrorix.parent.core.model.parent.TakerInfo;
import com.syrorix.parent.core.view.DoneImageActivity;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.SnackBarUtils;

import java.util.ArrayList;
import java.util.Locale;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import com.bumptech.glide.Glide;
import io.reactivex.disposables.Disposable;
import com.bumptech.glide.Priority;
import io.reactivex.Observer;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

public class TakerApprovalActivity extends AppBaseActivity {
    public ImageView photoView;
    public TextView nameView;
    public TextView relationshipView;
    public TextView phoneView;
    public TextView statusView;
    public TakerInfo taker;

    @Override
    public void initView() {
        photoView = (ImageView) findViewById(R.id.imageView);
        nameView = (TextView) findViewById(R.id.editText2);
        relationshipView = (TextView) findViewById(R.id.editText3);
        phoneView = (TextView) findViewById(R.id.editText4);
        statusView = (TextView) findViewById(R.id.editText5);
        photoView.setOnClickListener(this::onPhotoClick);
    }

    @Override
    public void initData() {
        super.initData();
        taker = (TakerInfo) getIntent().getSerializableExtra("data");
        // The value read under "data" is replaced here, so only "takerData" decides which path
        // runs.
        taker = (TakerInfo) getIntent().getSerializableExtra("takerData");
        if(taker==null){
            String id = getIntent().getStringExtra("id");
            if(TextUtils.isEmpty(id)){
                // With neither a taker nor an id there is nothing to load, so the error layout is
                // shown with no retry action.
                showProgressLayoutError("缺省ID",null);
            }else{
                // The progress layout already covers loading here, so fetchTaker is told not to
                // show its own loading dialog.
                showProgress();
                fetchTaker(id,false);
            }
        }else{
            // The student is attached before bindViews because the title reads taker.getStudent().
            StudentInfo student = (StudentInfo) getIntent().getSerializableExtra("studentData");
            if(student!=null){
                taker.setStudent(student);
            }
            bindViews();
        }
    }

    /**
     * Expects taker and its student to be set. Approval "Y" then looks at the transfer status: "Y"
     * means effective, "N" means sync failed, and anything else means syncing. Approval "N" means
     * rejected, and any other approval code means under review. For example, approval "Y" with
     * transfer "N" shows the sync-failed text in the refuse colour.
     */
    public final void bindViews(){
        nameView.setText(taker.getName());
        relationshipView.setText(taker.getRelationship());
        phoneView.setText(taker.getPhone());
        setTitle(String.format(Locale.CHINA,"%s的接送人",taker.getStudent().getName()));
        Glide.with(this)
                .load(taker.getPhoto())
                .apply(RequestOptions.circleCropTransform().error(R.drawable.parent_ic_default_male).priority(Priority.NORMAL))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(photoView);
        switch (taker.getApprovalStatus()){
            case "Y":
                switch (taker.getTransferStatus()){
                    case "Y":
                        statusView.setText("已生效");
                        statusView.setTextColor(ContextCompat.getColor(this,R.color.tp_status_ok));
                        break;
                    case "N":
                        statusView.setText("同步失败");
                        statusView.setTextColor(ContextCompat.getColor(this,R.color.tp_status_refuse));
                        break;
                    default:
                        statusView.setText("同步中");
                        statusView.setTextColor(ContextCompat.getColor(this,R.color.pms_head_portrait_bg));
                        break;
                }
                break;
            case "N":
                statusView.setText("审核未通过");
                statusView.setTextColor(ContextCompat.getColor(this,R.color.tp_status_refuse));
                break;
            default:
                statusView.setText("审核中");
                statusView.setTextColor(ContextCompat.getColor(this,R.color.tp_status_wait));
                break;
        }
    }

    private void onPhotoClick(View v){
        if(DoubleClickUtils.isDoubleClick())
            return;
        // Opens the stored photo URL in the full-screen viewer.
        DoneImageActivity.newInstance(this,0,taker.getPhoto());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parent_activity_taker_approval);
        initView();
        initData();
    }

    @Override
    public void showError(String error) {
        // Snackbars are anchored on nameView.
        SnackBarUtils.errorShort(nameView,error);
    }

    @Override
    public Object getRxBusData(String action) {
        // Assigns the action string as taker's id and returns whatever setId returns.
        return taker.setId(action);
    }

    /**
     * Requests the taker list for id on the io scheduler and handles results on the main thread,
     * registering the subscription with markDisposable. showLoading controls only the loading
     * dialog, which is dismissed on error or on completion. Retries from the error or empty layout
     * rerun this method with the same arguments.
     */
    public final void fetchTaker(String id, boolean showLoading){
        RetrofitClient.getInstance()
                .create(ParentApiService.class)
                .takers(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<ArrayList<TakerInfo>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        markDisposable(d);
                        if (showLoading)
                            showLoadingProgress();
                    }

                    private void retryOnError(final String id, final boolean showLoading){
                        fetchTaker(id,showLoading);
                    }
                    private void retryOnEmpty(final String id, final boolean showLoading){
                        fetchTaker(id,showLoading);
                    }

                    @Override
                    public void onError(Throwable e) {
                        showProgressLayoutError(e, () -> retryOnError(id,showLoading));
                        if (showLoading) {
                            loadingProgressDismiss();
                        }
                    }

                    @Override
                    public void onNext(Result<ArrayList<TakerInfo>> result) {
                        // Only ret 200 with a non-empty list counts as success, and only the first
                        // list element is used.
                        if (result.getRet() == 200 && !result.getData().isEmpty()) {
                            taker = result.getData().get(0);
                            bindViews();
                            // showContent replaces the progress layout with the bound views.
                            showContent();
                        } else {
                            // Any other ret, or an empty list, shows the empty layout with a retry
                            // action.
                            showProgressLayoutEmpty("无接送人信息", () -> retryOnEmpty(id,showLoading));
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (showLoading) {
                            loadingProgressDismiss();
                        }
                    }
                });
    }
}
