/*
 * Shows the welcome layout for at least one second, then opens the main parent screen or the login
 * screen. It times how long setting the layout took and posts itself on a Handler for the rest of
 * the second, or runs at once if a second has already passed.
 */
package cn.com.syrorix.edu.parent.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import cn.com.syrorix.edu.parent.LogoutReceiver;
import cn.com.syrorix.edu.parent.R;
import cn.com.syrorix.edu.parent.ui.account.LoginActivity;

import unnamed.App;

public class WelcomeActivity extends AppCompatActivity implements Runnable {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        long start = App.INSTANCE.now();
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_welcome);

        // keep the welcome screen visible for at least one second
        long interval = App.INSTANCE.now() - start;
        // For example, if inflating took 300 ms, the next screen opens after a further 700 ms.
        if (interval < 1000) {
            new Handler().postDelayed(this, 1000 - interval);
        } else {
            run();
        }
    }

    @Override
    public void run() {
        // The delayed post can fire after the user has left this screen, so a destroyed activity
        // navigates nowhere.
        if (!isDestroyed()) {
            Class<?> nextActivity;
            // Both a token and a user are needed to skip login; otherwise any partial session is
            // cleared first through LogoutReceiver.logout().
            if (App.INSTANCE.getOAuthToken() != null && App.INSTANCE.getUser() != null) {
                nextActivity = MainParentActivity.class;
            } else {
                LogoutReceiver.logout();
                nextActivity = LoginActivity.class;
            }
            startActivity(new Intent(this, nextActivity));
            finish();
        }
    }
}
