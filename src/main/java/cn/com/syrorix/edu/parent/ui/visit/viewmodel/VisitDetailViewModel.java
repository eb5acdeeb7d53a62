/*
 * Prepares one visit for the detail page: loadFromArguments takes a Visit from the arguments or,
 * with only an id, fetches it. bindVisit then derives the title, subtitle, time range, state and
 * photo URL from the visit. bindVisit also reports the visit id to CountRepository under the visit
 * update type and starts a background task that loads a bitmap for a key built from the id,
 * delivered to the layout through live data. The masking getters hide the middle of the teacher's
 * phone and of the ID card number. A fetch that fails or returns nothing shows a message whose
 * dismissal finishes the activity.
 */
package cn.com.syrorix.edu.parent.ui.visit.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import cn.com.syrorix.edu.parent.BR;
import cn.com.syrorix.edu.parent.R;
import cn.com.syrorix.edu.repository2.NotifyType;

import com.syrorix.databindingtools.ViewModelObservable;

import java.util.List;

import unnamed.ApiCallTask;
import unnamed.ApiResult;
import unnamed.App;
import unnamed.BitmapUtil;
import unnamed.DialogHelper;
import unnamed.LoadStatus;
import unnamed.CountRepository;
import unnamed.TimeRange;
import unnamed.Visit;

public class VisitDetailViewModel extends ViewModelObservable {
    /**
     * Null until bindVisit runs; canCancel and the getters that read it check for null.
     */
    public Visit visit;
    /**
     * Set on the main thread by BitmapLoadTask once loading ends; getPhoto returns null until
     * then.
     */
    public MutableLiveData<Bitmap> photo = new MutableLiveData<>();
    public String title;
    public String timeRange;
    public String photoUrl;
    public Visit.State state;
    public String stateDesc;
    public String subtitle;

    public VisitDetailViewModel(@NonNull Application application) {
        super(application);
    }

    @Bindable
    public Bitmap getPhoto() {
        return photo.getValue();
    }

    @Bindable
    public String getMaskedTeacherPhone() {
        if (visit != null) {
            String phoneNumber = visit.teacherPhoneNumber;
            if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() == 11) {
                // An 11-digit number keeps its first three and last four digits, e.g.
                // "12345678901" gives "123****8901"; any other length is returned unchanged.
                return phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7);
            }
            return phoneNumber;
        }
        return null;
    }

    public String getPhone() {
        if (visit != null) {
            return visit.phone;
        }
        return null;
    }

    public String getMaskedIdCard() {
        if (visit != null) {
            String idCard = visit.idCard;
            if (!TextUtils.isEmpty(idCard) && idCard.length() == 18) {
                // An 18-character ID keeps four characters at each end, and characters 4 to 13
                // become ten asterisks, so the length stays 18; other lengths are returned
                // unchanged.
                return idCard.substring(0, 4) + "**********" + idCard.substring(14);
            }
            return idCard;
        }
        return null;
    }

    public boolean isApproved() {
        // Both approve and visiting count as approved, so canCancel is false in either state.
        return Visit.State.approve == state || Visit.State.visiting == state;
    }

    public boolean canCancel() {
        return visit != null && !isApproved();
    }

    public void loadFromArguments(Bundle arguments) {
        Visit visit = (Visit) arguments.getSerializable("extra_data");
        if(visit != null) {
            bindVisit(visit, false);
        } else {
            // Without a serialized visit, the id under extra_id, as put there after a new
            // application, is fetched with getVisitorLogs, and the first returned visit is bound
            // with a full refresh.
            String id = arguments.getString("extra_id");
            new ApiCallTask<List<Visit>>(getActivity(), getApplication().getString(R.string.loading), true) {
                @Override
                public boolean onResult(ApiResult<List<Visit>> result) {
                    if (result.isSuccess()) {
                        if (result.getData() != null && result.getData().size() > 0) {
                            bindVisit(result.getData().get(0),  true);
                        } else {
                            showError(VisitDetailViewModel.this.getApplication().getString(R.string.message_no_data));
                        }
                    } else if(result.status == LoadStatus.ERROR){
                        showError(result.message);
                    }
                    return true;
                }
            }.executeByCall(App.INSTANCE.getApi()
                    .getVisitorLogs(id, null, null, 1, -1));
        }
    }

    public final void bindVisit(@NonNull Visit visit, boolean loadPhoto) {
        this.visit = visit;
        // Reported on every bind, whether the visit came from the arguments or from the server.
        CountRepository.INSTANCE.update(NotifyType.TYPE_VISIT_UPDATE, visit.id);

        Application application = getApplication();
        title = application.getString(R.string.label_visit_i_am, visit.name);
        subtitle = application.getString(R.string.label_visit_n, visit.organizationName);

        TimeRange timeRange = new TimeRange(visit.getStartDate(), visit.getEndDate());
        this.timeRange = timeRange.getTimeRange();
        this.photoUrl = visit.photo;
        this.state = visit.getState();
        this.stateDesc = visit.getStateDesc();
        BitmapLoadTask task = new BitmapLoadTask(photo);
        // The key joins a fixed prefix with the visit id, e.g. id 42 gives "edu#visit#42"; the
        // resulting bitmap reaches the layout through the task's target live data.
        task.execute("edu#visit#"+visit.id);
        bindLiveData(task.target, BR.qRCodeBitmap);

        // A visit from the arguments is bound during view creation; a fetched one arrives later,
        // so it re-notifies every binding and rebuilds the menu.
        if(loadPhoto) {
            notifyChange();
            // Fetched after the menu was built: it is built again, with the cancel item where it applies.
            getActivity().invalidateOptionsMenu();
        }
    }

    /**
     * Dismissing the message always finishes the hosting activity, since the page has no visit to
     * show.
     */
    public final void showError(String message) {
        DialogHelper.showMessage(getActivity(), message, dialog -> {
            Activity activity = (FragmentActivity) getActivity();
            if(activity!=null) {
                activity.finish();
            }
        });
    }



    /**
     * Loads a bitmap off the main thread and posts whatever loadBitmap returns, null included,
     * into the given live data.
     */
    public static class BitmapLoadTask extends AsyncTask<String, Void, Bitmap> {
        public MutableLiveData<Bitmap> target;

        public BitmapLoadTask(MutableLiveData<Bitmap> target) {
            this.target = target;
        }

        @Override
        public Bitmap doInBackground(String... strings) {
            return BitmapUtil.loadBitmap(strings[0]);
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            target.setValue(bitmap);
        }
    }

}
