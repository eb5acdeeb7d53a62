/*
 * Backs the About screen's data binding. It builds the app-name-plus-version label and handles
 * clicks that open the contact chat or one of two agreement pages. Both agreement handlers follow
 * one path through PlaceholderActivity and AgreementFragment, differing only in the extra_data
 * value and the title.
 */
package cn.com.syrorix.edu.parent.ui.setting.viewmodel;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.edu.im.ui.AgreementFragment;

import tv.danmaku.ijk.media.exo.R;

import unnamed.AppInfoUtil;
import unnamed.ContactHelper;

public class AboutViewModel extends ViewModelObservable {
    public AboutViewModel(@NonNull Application application) {
        super(application);
    }

    public void onContactClick(View v) {
        FragmentActivity activity = (FragmentActivity) getActivity();
        // Prefers the hosting activity and falls back to the clicked view's context when the view
        // model has none attached.
        if (activity != null) {
            ContactHelper.qqChat(activity, true);
        } else {
            ContactHelper.qqChat(v.getContext(), true);
        }
    }

    public String getAppVersionText(Context context) {
        // Joins the app name and version name with a single space, giving "<app name> <version
        // name>".
        return context.getString(R.string.app_name)+" " + AppInfoUtil.getVersionName(context);
    }

    public void onPrivacyAgreementClick(View v) {
        Bundle bundle = new Bundle();
        // AgreementFragment gets this extra_data value with the bundle; the user agreement handler
        // below passes agreement_user instead.
        bundle.putString("extra_data", "agreement_private");
        PlaceholderActivity.start(getActivity(), getApplication().getString(R.string.text_privacy_agreement), AgreementFragment.class, bundle);
    }

    public void onUserAgreementClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_data", "agreement_user");
        PlaceholderActivity.start(getActivity(), getApplication().getString(R.string.text_user_agreement), AgreementFragment.class, bundle);
    }
}
