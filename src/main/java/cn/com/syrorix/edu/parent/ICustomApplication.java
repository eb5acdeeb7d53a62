/*
 * Sets up the parent app's process-wide services. Android runs onCreate in every process of the
 * app, but only the main process, whose name equals the package name, sets anything up. There it
 * initializes NotificationController with the app info and the resolved secret, registers this
 * object as its ResultCallback for MyProfile, creates the WeChat API client and listens for the
 * local logout broadcast. When a profile result arrives, onResult registers a handler that turns
 * notification types into screens, then installs the user service and initializes the shared
 * navigator.
 */
package cn.com.syrorix.edu.parent;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.com.syrorix.edu.parent.ui.MainParentActivity;
import cn.com.syrorix.edu.parent.ui.account.MeInfoActivity;
import cn.com.syrorix.edu.parent.ui.homework.HomeworkDetailFragment;
import cn.com.syrorix.edu.parent.ui.leave.LeaveDetailFragment;
import cn.com.syrorix.edu.parent.ui.notice.viewmodel.ClassNoticeDetailViewModel;
import cn.com.syrorix.edu.parent.ui.visit.VisitDetailFragment;
import cn.com.syrorix.edu.repository.UserProfileServiceImpl;
import cn.com.syrorix.edu.repository2.NotifyType;
import cn.com.syrorix.edu.repository2.entity.MyProfile;

import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.databindingtools.SimpleFragment;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.CountRepository;
import unnamed.LaunchHelper;
import unnamed.AppInfo;
import unnamed.App;
import unnamed.AppRouter;
import unnamed.ResultCallback;
import unnamed.SecretUtil;
import unnamed.LogUtil;
import unnamed.ProcessUtil;
import unnamed.ConfigStore;
import unnamed.AppHooks;
import unnamed.AccountActions;
import unnamed.NotificationController;

public class ICustomApplication extends Application implements ResultCallback<MyProfile> {
    /**
     * Resolved once when the class loads, then handed to NotificationController.init in onCreate.
     */
    public static final String appSecret = SecretUtil.resolve("guardian", "Ri5LVrkWRzOGiFHaulEKSLDYCSAT8Nng");

    /**
     * Assigned only in the main process during onCreate, so it stays null in any other process and
     * before onCreate runs.
     */
    public IWXAPI wxApi;

    /**
     * Each call registers a fresh notification handler bound to MainParentActivity, then rewires
     * AppRouter's services, so the navigator is initialized again on every result.
     */
    @Override
    public void onResult(MyProfile profile) {
        NotificationController.INSTANCE.getRouter().register(new Intent(this, MainParentActivity.class), (context, type, bundle) -> {
            // The id is read before any replacement Bundle is made, so a missing bundle yields an
            // empty id rather than a crash.
            String id = "";
            if (bundle != null) {
                id = bundle.getString("id", "");
            }
            // A fresh Bundle is needed so the putString calls below never run on null; for a
            // VISIT_DETAIL push with no extras, the fragment receives a Bundle holding only
            // extra_id set to an empty string.
            if (bundle == null) {
                bundle = new Bundle();
            }
            // Types with no case here fall through and open nothing.
            switch (type) {
                case MY_INFO:
                    context.startActivity(new Intent(context, MeInfoActivity.class));
                    break;
                case TAKER_DETAIL:
                    AppRouter.instance.navigator.launchTaker(context, NotificationController.getParams(bundle));
                    break;
                case VISIT_DETAIL:
                    // The detail fragments read the id under extra_id, while the incoming payload
                    // carries it under id, so it is copied across before launch.
                    bundle.putString("extra_id", id);
                    PlaceholderActivity.start(context, context.getString(R.string.visit_detail), VisitDetailFragment.class, bundle);
                    break;
                case STUDENT_LEAVE_RECEIPT:
                    bundle.putString("extra_id", id);
                    PlaceholderActivity.start(context, context.getString(R.string.leave_detail), LeaveDetailFragment.class, bundle);
                    break;
                case STUDENT_HOMEWORK:
                    bundle.putString("extra_id", id);
                    PlaceholderActivity.start(context, context.getString(R.string.homework_detail), HomeworkDetailFragment.class, bundle);
                    break;
                case STUDENT_NOTICE:
                    bundle.putString("extra_id", id);
                    // Notice details use the generic SimpleFragment with the notice layout and
                    // ClassNoticeDetailViewModel instead of a dedicated fragment; the id is copied
                    // into extra_id the same way as for the other detail screens.
                    SimpleFragment.start(context, context.getString(R.string.notice_detail),
                            R.layout.fragment_class_notice_detail, 187, ClassNoticeDetailViewModel.class, bundle);
                    break;
                case VOTE:
                    AppRouter.instance.navigator.launchVoteDetail(context, NotificationController.getParams(bundle));
                    break;
                case MOMENT:
                    // The class-moments badge count is cleared only when one is pending, before
                    // the class circle opens.
                    if (CountRepository.INSTANCE.hasCount(NotifyType.TYPE_CLASS_MOMENTS)) {
                        CountRepository.INSTANCE.clearCount(NotifyType.TYPE_CLASS_MOMENTS);
                    }
                    AppRouter.instance.navigator.launchClassCircle(context);
                    break;
            }
        });
        // The chained assignment puts one UserProfileServiceImpl instance into both the user and
        // voteService fields.
        AppRouter.instance.user = AppRouter.instance.voteService = new UserProfileServiceImpl();
        // Uses the application context, the shared HTTP client from App and the config loaded from
        // ConfigStore for this context.
        AppRouter.instance.navigator.init(getApplicationContext(), App.INSTANCE.getHttpClient(), ConfigStore.INSTANCE.from(this).get());
    }

    /**
     * Delegates to LaunchHelper with the flag set to false.
     */
    public void relaunch(Context context) {
        LaunchHelper.launch(context, false);
    }

    /**
     * IWXAPI 是第三方app和微信通信的openapi接口
     */
    public IWXAPI getWxApi() {
        return wxApi;
    }

    /**
     * The process check matters because a multi-process app creates a separate Application
     * instance in every process.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        String processName = ProcessUtil.getProcessName(this, android.os.Process.myPid());
        LogUtil.info("------------------Application onCreate------------------"+processName);
        // Secondary processes skip all of the setup below, so wxApi, the notification controller
        // and the logout listener exist only in the main process.
        if (processName.equals(getPackageName())) {
            // Passing this as the callback ties profile delivery to onResult; the AppHooks
            // argument is an empty anonymous implementation.
            NotificationController.INSTANCE.init(this, new AppInfo(24,
                            "2.1.4",
                            "cn.com.syrorix.edu.parent", AppInfo.Type.PARENT),
                    appSecret, this, new AppHooks() {
                    });
            // The same app id is used both to create the client and to register the app with
            // WeChat.
            wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
            wxApi.registerApp("YOUR_WECHAT_APP_ID");

            // LoginActivity is opened from this in-process receiver whenever the logout action is
            // broadcast locally; it stays registered for the life of the process.
            LocalBroadcastManager.getInstance(this).registerReceiver(new LogoutReceiver(), new IntentFilter(AccountActions.logoutAction()));
        }
    }
}
