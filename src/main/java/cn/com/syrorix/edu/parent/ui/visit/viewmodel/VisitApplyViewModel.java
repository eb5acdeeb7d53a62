/*
 * Drives the visit application form, which picks the person to visit from the contacts, sets the
 * start and end through a DateRangePicker with hours set to 8 and 17, and takes a purpose in
 * remark. submit checks the form and looks up the person to visit by name and phone. It then
 * settles which department to visit, through a list dialog when there are several, and sends an
 * application built from the signed-in user's profile. After a successful send the visit
 * repository is reloaded and a toast is shown; 1.5 seconds later the new visit's detail page opens
 * and the form's activity finishes. timePicker exists only once setLifecycleOwner has run with an
 * activity available.
 */
package cn.com.syrorix.edu.parent.ui.visit.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.Bindable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import cn.com.syrorix.edu.parent.BR;
import cn.com.syrorix.edu.parent.R;
import cn.com.syrorix.edu.parent.ui.account.MeInfoActivity;
import cn.com.syrorix.edu.parent.ui.visit.VisitDetailFragment;
import cn.com.syrorix.edu.repository2.entity.MyProfile;
import cn.com.syrorix.edu.repository2.entity.UserProfile;

import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.databindingtools.ViewModelObservable;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiCallTask;
import unnamed.ApiResult;
import unnamed.App;
import unnamed.DateRangePicker;
import unnamed.Interviewee;
import unnamed.LoadingDialog;
import unnamed.PhoneTextUtil;
import unnamed.ToastUtil;
import unnamed.Visit;
import unnamed.VisitRepository;
import unnamed.VisitRequest;

public class VisitApplyViewModel extends ViewModelObservable {
    @Bindable
    public String name;
    public String phone;
    public String remark;
    /**
     * Created in setLifecycleOwner; showTimePicker, getStartTime, getEndTime and submit all
     * dereference it.
     */
    public DateRangePicker timePicker;

    public void setSchoolInfo(String schoolId, String schoolName) {
    }


    public VisitApplyViewModel(Application application) {
        super(application);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        FragmentActivity activity = (FragmentActivity) getActivity();
        if (activity != null) {
            // Needs a FragmentActivity, so it is made once the owner is set and getActivity
            // returns one.
            timePicker = new DateRangePicker(activity, null, null);
            timePicker.setHours(8, 17);
            // Binding the start and end live data to startDate and endDate refreshes the layout
            // whenever a date is picked.
            bindLiveData(timePicker.getDateLiveData(true), BR.startDate);
            bindLiveData(timePicker.getDateLiveData(false), BR.endDate);
        }
    }

    public void pickContact() {
        FragmentActivity activity = (FragmentActivity) getActivity();
        if(activity != null) {
            Intent intent = new Intent(Intent.ACTION_PICK);
            // Limiting the type to phone rows makes the picker return a phone Uri, which the
            // fragment reads for display name and number under request code 11.
            intent.setDataAndType(Uri.parse("content://contacts"),
                    ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
            activity.startActivityForResult(intent, 11);
        }
    }

    public void showTimePicker(boolean start) {
        timePicker.show(start);
    }

    public boolean isTimeRangeInvalid() {
        String startTime = getStartTime();
        String endTime = getEndTime();
        // Compares the strings lexically, so with a start of "10:00" and an end of "09:30", '1' >
        // '0' makes compareTo positive and the range invalid; an empty value on either side is
        // never flagged.
        return !TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime) && startTime.compareTo(endTime) > 0;
    }


    @Bindable
    public String getEndTime() {
        // submit compares this value with timePicker.placeholder to detect an end time that has
        // not been picked.
        return (String) timePicker.getDateLiveData(false).getValue();
    }

    @Bindable
    public MyProfile getProfile() {
        // Read from App on each call, so the binding always gets the current user.
        return App.INSTANCE.getUser();
    }

    @Bindable
    public String getPhone() {

        return phone;
    }

    @Bindable
    public String getStartTime() {
        return (String) timePicker.getDateLiveData(true).getValue();
    }

    public void openMyInfo() {
        Activity activity = (FragmentActivity) getActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, MeInfoActivity.class));
        }
    }

    public void submit() {
        String startTime = getStartTime();
        String endTime = getEndTime();
        Activity activity = (FragmentActivity) getActivity();
        if (activity != null) {
            // The checks run in this order and stop at the first failure, so each submit shows one
            // toast; the time-range check comes last and runs only after both times are picked.
            if (TextUtils.isEmpty(phone)) {
                ToastUtil.show(activity, activity.getString(R.string.visit_apply_phone));
            } else if (TextUtils.isEmpty(name)) {
                ToastUtil.show(activity, activity.getString(R.string.visit_apply_name));
            } else if (timePicker.placeholder.equals(startTime)) {
                ToastUtil.show(activity, activity.getString(R.string.visit_start_time));
            } else if (timePicker.placeholder.equals(endTime)) {
                ToastUtil.show(activity, activity.getString(R.string.visit_end_time));
            } else if (TextUtils.isEmpty(remark)) {
                ToastUtil.show(activity, activity.getString(R.string.visit_purpose));
            } else if (isTimeRangeInvalid()) {
                ToastUtil.show(activity, activity.getString(R.string.message_invalid_time_range));
            } else {
                LoadingDialog loading = new LoadingDialog(activity, activity.getString(R.string.message_submit_data));
                MyProfile profile = App.INSTANCE.getUser();
                UserProfile userProfile = profile.getUserProfile();

                //2.提交申请
                VisitRequest request = new VisitRequest();
                // ":00" is appended to each picked time, e.g. a value ending in "10:30" is sent
                // ending in "10:30:00".
                request.startTime = startTime + ":00";
                request.endTime = endTime + ":00";
                request.idCard = profile.getChinaId();
                // Left null here and filled once the person to visit and the department are known.
                request.intervieweeId = null;
                // The applicant's own details come from the signed-in profile, while this view
                // model's name and phone describe the person being visited and serve only the
                // lookup below.
                request.name = userProfile.getRealName();
                request.organizationId = null;
                request.phone = PhoneTextUtil.clean(userProfile.getPhoneNo());
                request.photo = userProfile.getPhotoUrl();
                request.plateNumber = profile.getCarNo();
                request.remark = remark;
                request.status = "P";
                request.type = Visit.Type.apply.name();

                //1.查询所预约的联系人
                new ApiCallTask<Interviewee>(getActivity(), loading) {
                    @Override
                    public boolean shouldDismiss(ApiResult<Interviewee> result) {
                        // On success the loading dialog stays open so that submitVisit can reuse
                        // it for the second call; other results fall back to the default
                        // dismissal.
                        if (result.isSuccess()) {
                            return false;
                        }
                        return super.shouldDismiss(result);
                    }

                    @Override
                    public boolean onResult(ApiResult<Interviewee> result) {
                        if (result.isSuccess()) {
                            if (result.getData() != null) {
                                if (result.getData().departments.size() > 0) {
                                    // With several departments, repeats of an organizationId are
                                    // dropped, keeping the first, before the user chooses; e.g.
                                    // departments with ids A, B, A give the list A, B.
                                    if (result.getData().departments.size() > 1) {
                                        List<Interviewee.Department> departments = new ArrayList<>();
                                        for (Interviewee.Department department : result.getData().departments) {
                                            boolean found = false;
                                            for (Interviewee.Department d : departments) {
                                                if (TextUtils.equals(d.organizationId, department.organizationId)) {
                                                    found = true;
                                                    break;
                                                }
                                            }
                                            if (!found) {
                                                departments.add(department);
                                            }
                                        }
                                        // The loading dialog closes before the chooser opens, and
                                        // submitVisit is later called without one.
                                        dismiss();
                                        showDepartmentDialog(result.getData().id, departments, request);
                                    } else {
                                        // With one department it is used directly and the
                                        // still-open loading dialog is reused; a null organization
                                        // id ends the attempt with only the dialog dismissed.
                                        if (result.getData().departments.get(0).organizationId != null) {
                                            request.intervieweeId = result.getData().id;
                                            request.organizationId = result.getData().departments.get(0).organizationId;
                                            submitVisit(request, loading);
                                        } else {
                                            dismiss();
                                        }
                                    }
                                } else {
                                    // With no departments the dialog closes and no message is
                                    // shown.
                                    dismiss();
                                }
                            } else {
                                dismiss();
                                ToastUtil.show(getActivity(), R.string.message_operation_failed);
                            }
                        }
                        return false;
                    }
                }.executeByCall(App.INSTANCE.getApi().findInterviewee(name, PhoneTextUtil.clean(phone)));
            }
        }
    }



    public void onContactPicked(String name, String phone) {
        this.name = name;
        // The contact's name and number become the person to visit, replacing anything typed
        // before.
        setPhone(phone);
        notifyPropertyChanged(BR.othersName);
        notifyPropertyChanged(BR.othersPhone);
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public final void showDepartmentDialog(String intervieweeId, List<Interviewee.Department> departments, VisitRequest request) {
        FragmentActivity activity = (FragmentActivity) getActivity();
        if (activity != null) {
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.select_department)
                    .setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, departments), (dialog, which) -> {
                        dialog.dismiss();
                        request.intervieweeId = intervieweeId;
                        // which is the index of the tapped row in the deduplicated list, so it
                        // selects the matching department.
                        request.organizationId = departments.get(which).organizationId;
                        submitVisit(request, null);
                    })
                    .create().show();
        }
    }



    public final void submitVisit(VisitRequest request, LoadingDialog loading) {
        new ApiCallTask<String>(getActivity(), loading) {
            @Override
            public boolean onResult(ApiResult<String> result) {
                if (result.isSuccess()) {
                    // Asks the visit repository to load again so the history list includes the new
                    // visit.
                    App.INSTANCE.getRepository(VisitRepository.class).load(null, null);
                    showDelayedToast(getActivity(), R.drawable.ic_visit_apply_success,
                            VisitApplyViewModel.this.getApplication().getString(R.string.message_visit_apply_success),
                            () -> {
                                Activity activity = (FragmentActivity) getActivity();
                                if (activity == null) {
                                    return;
                                }
                                // The response data is the new visit's id; with an id the detail
                                // page opens through extra_id, which VisitDetailViewModel fetches,
                                // and in every case the form's activity finishes.
                                String visitId = result.getData();
                                if (visitId != null) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("extra_id", visitId);
                                    PlaceholderActivity.start(activity, activity.getString(R.string.detail),
                                            VisitDetailFragment.class, bundle);
                                }
                                activity.finish();
                            }, 1500L);
                }
                return false;
            }
        }.executeByCall(App.INSTANCE.getApi().addVisitorLog(request));
    }

    public void onResumeRefresh() {
        // Called by the fragment on every resume after the first, so profile values bound in the
        // layout are refreshed.
        notifyPropertyChanged(BR.myProfile);
    }
}
