/*
 * Holds the fields of a visitor's info form; the phone is filled from the signed-in user's profile
 * at creation, and remark is the only field marked bindable.
 */
package cn.com.syrorix.edu.parent.ui.visit.viewmodel;

import android.app.Application;

import androidx.databinding.Bindable;

import com.syrorix.databindingtools.ViewModelObservable;

import unnamed.App;

public class MyInfoViewModel extends ViewModelObservable {



    public boolean visible = true;
    public String name;
    public String phone;
    public String idCard;
    public String plateNumber;
    @Bindable
    public String remark;
    public boolean editable;
    public boolean submitted;
    public String reason = "";

    public MyInfoViewModel(Application application) {
        super(application);
        phone = App.INSTANCE.getUser().getUserProfile().getPhoneNo();
    }


}
