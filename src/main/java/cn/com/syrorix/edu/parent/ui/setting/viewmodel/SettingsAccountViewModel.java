/*
 * Exposes the stored profiles to the account settings screen and routes its clicks to input
 * screens or WeChat authorization. The constructor opens two live ObjectBox queries, maps each
 * result list to its first entity, and binds both so any change refreshes every binding. The
 * getters then read the current mapped values and return fallbacks while nothing is loaded.
 * onCleared cancels both query subscriptions.
 */
package cn.com.syrorix.edu.parent.ui.setting.viewmodel;

import android.app.Application;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import cn.com.syrorix.edu.parent.BR;
import cn.com.syrorix.edu.parent.ICustomApplication;
import cn.com.syrorix.edu.parent.R;
import cn.com.syrorix.edu.parent.ui.setting.SettingsAccountInputFragment;
import cn.com.syrorix.edu.repository2.IObjectBoxLiveData;
import cn.com.syrorix.edu.repository2.entity.MyProfile;
import cn.com.syrorix.edu.repository2.entity.UserProfile;

import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.databindingtools.ViewModelObservable;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import unnamed.App;

public class SettingsAccountViewModel extends ViewModelObservable {
    public LiveData<UserProfile> userProfile;
    public IObjectBoxLiveData<UserProfile> userProfileSource;
    public LiveData<MyProfile> myProfile;
    public IObjectBoxLiveData<MyProfile> myProfileSource;
    public SettingsAccountViewModel(@NonNull Application application) {
        super(application);
        myProfileSource = new IObjectBoxLiveData<>(App.INSTANCE.getBoxStore().boxFor(MyProfile.class).query().build(), false);
        userProfileSource = new IObjectBoxLiveData<>(App.INSTANCE.getBoxStore().boxFor(UserProfile.class).query().build(), false);
        // A null or empty result list maps to null, so the getters below must handle a null value.
        myProfile = Transformations.map(myProfileSource, list->list!=null && list.size()>0?list.get(0):null);
        userProfile = Transformations.map(userProfileSource, list->list!=null && list.size()>0?list.get(0):null);
        // property id 0 refreshes all bindings
        bindLiveData(myProfile, BR._all);
        bindLiveData(userProfile, BR._all);
    }

    public void onEditProfileClick(View v) {
        UserProfile u = userProfile.getValue();
        FragmentActivity a = (FragmentActivity) getActivity();
        // Does nothing until both an activity and a loaded profile exist. The input fragment gets
        // extra_type 1 with the current account id to modify it, or 0 with the phone prompt title
        // when no account id is set.
        if(a!=null && u!=null) {
            Bundle bundle = new Bundle();
            bundle.putInt("extra_type", u.getAccountId() != null ? 1 : 0);
            int title;
            if (u.getAccountId() != null) {
                bundle.putInt("extra_type", 1);
                bundle.putString("extra_data", u.getAccountId());
                title = R.string.label_modify_username;
            } else {
                bundle.putInt("extra_type", 0);
                title = R.string.prompt_input_phone;
            }
            PlaceholderActivity.start(a, a.getString(title), SettingsAccountInputFragment.class, bundle);
        }
    }

    /**
     * Requests WeChat authorization to bind the account.
     */
    public void onWeChatBindClick(View v) {
        FragmentActivity a = (FragmentActivity) getActivity();
        if(a!=null) {
            ICustomApplication app = (ICustomApplication) getApplication();
            final SendAuth.Req req = new SendAuth.Req();
            // snsapi_userinfo asks WeChat for user-info authorization; the state string is echoed
            // back in the auth response so the receiving handler can match it to this request.
            req.scope = "snsapi_userinfo";
            req.state = "user_login_req";
            app.getWxApi().sendReq(req);
        }
    }

    public String getUserName() {
        UserProfile u = userProfile.getValue();
        // Three outcomes: the account id when set, the click-to-set prompt when the profile has
        // none, and an empty string while no profile is loaded.
        if(u!=null && u.getAccountId()!=null) {
            return u.getAccountId();
        } else if(u!=null) {
            return getApplication().getString(R.string.click_to_set);
        } else {
            return "";
        }
    }

    public int getUserBindType() {
        UserProfile u = userProfile.getValue();
        if(u!=null) {
            // Codes are 1 when an account id is set, -1 when the profile lacks one and 0 when no
            // profile is loaded; getMyBindType uses the same scheme.
            return u.getAccountId()!=null?1:-1;
        } else {
            return 0;
        }
    }

    public UserProfile getUserProfile() {
        return userProfile.getValue();
    }

    public String getUserContact() {
        UserProfile p = getUserProfile();
        return p!=null?p.getPhoneNo():"";
    }

    public String getMyDisplayName() {
        int bindType = getMyBindType();
        // Follows getMyBindType: 1 shows the current user's phone number, -1 the click-to-set
        // prompt, 0 an empty string.
        if(bindType==1) {
            return App.INSTANCE.getUser().getUserProfile().getPhoneNo();
        } else if(bindType==-1) {
            return getApplication().getString(R.string.click_to_set);
        } else {
            return "";
        }
    }

    public int getMyBindType() {
        MyProfile myProfile = this.myProfile.getValue();
        // MyProfile only decides whether anything has loaded; the 1 or -1 result comes from the
        // phone number in the app's current user profile, not from MyProfile.
        if(myProfile!=null) {
            return App.INSTANCE.getUser().getUserProfile().getPhoneNo()!=null?1:-1;
        } else {
            return 0;
        }
    }

    public void onBindPhoneClick(View v) {
        FragmentActivity a = (FragmentActivity) getActivity();
        if(a!=null) {
            Bundle bundle = new Bundle();
            // extra_type 2 is a third mode for SettingsAccountInputFragment, besides the 0 and 1
            // sent by onEditProfileClick, and is titled with the bind-phone prompt.
            bundle.putInt("extra_type", 2);
            PlaceholderActivity.start(a, a.getString(R.string.prompt_input_bind_phone), SettingsAccountInputFragment.class, bundle);
        }
    }

    @Override
    public void onCleared() {
        // Cancelling both subscriptions before super stops the queries from delivering results to
        // a cleared view model.
        myProfileSource.cancelSubscription();
        userProfileSource.cancelSubscription();
        super.onCleared();
    }
}
