/*
 * Comment input screen that fades in and out and returns its result through two static LiveData
 * fields rather than an activity result. Sending posts the typed text to commentResult and
 * finishes. If the caller passed an anchor y, the first upward move of the anchor view publishes
 * to offsetLiveData how far the caller's list should scroll. onDestroy resets both fields.
 */
package cn.com.syrorix.edu.parent.ui.dashboard;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.transition.Fade;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import cn.com.syrorix.edu.parent.R;

import unnamed.ApiResult;
import unnamed.KeyboardHelper;

public class DashboardCommentActivity extends AppCompatActivity {
    public View bottomView;
    /**
     * Static, so the launching screen can observe them without a reference to this activity. They
     * outlive each instance.
     */
    public static final MutableLiveData<ApiResult<String>> commentResult = new MutableLiveData<>();
    public static final MutableLiveData<Integer> offsetLiveData = new MutableLiveData<>();
    /**
     * lastY is the anchor's first measured screen y. anchorY is the caller's y, or -1 when not
     * given.
     */
    public int lastY, anchorY;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        switch (newConfig.hardKeyboardHidden) {
            case Configuration.HARDKEYBOARDHIDDEN_YES:
                if (bottomView.getVisibility() == View.GONE) {
                    finishAfterTransition();
                }
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The transition feature has to be requested before the content is set.
        getWindow().requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS);
        getWindow().setEnterTransition(new Fade());
        getWindow().setExitTransition(new Fade());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard_comment);
        View marginView = findViewById(R.id.layout_comment_margin);
        marginView.setOnClickListener(view -> finishAfterTransition());
        EditText editText = findViewById(R.id.et_comment);
        ImageView imageView = findViewById(R.id.iv_comment_emoji);
        bottomView = findViewById(R.id.layout_emoji);
        Intent intent = getIntent();
        String hint = intent.getStringExtra("extra_data");
        if (hint != null) {
            editText.setHint(hint);
        }
        anchorY = intent.getIntExtra("extra_data_second", -1);
        if (anchorY != -1) {
            final int[] location = new int[2];
            View anchor = findViewById(R.id.layout_comment_anchor);
            anchor.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    anchor.getLocationOnScreen(location);
                    // The first layout records the starting y. A later, smaller y means the anchor
                    // moved up: with anchorY 1500 and a new y of 900, 600 is published. The
                    // listener then removes itself, so this happens once.
                    if (lastY == 0) {
                        lastY = location[1];
                    } else if (location[1] < lastY) {
                        anchor.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        offsetLiveData.setValue(anchorY - location[1]);
                    }
                }
            });


        }

        TextView sendButton = findViewById(R.id.tv_comment_send);
        sendButton.setOnClickListener(view -> {
            commentResult.setValue(ApiResult.success(editText.getText().toString()));
            finishAfterTransition();
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps send disabled whenever an edit leaves the box empty.
                sendButton.setEnabled(s.length() > 0);
            }
        });
        new KeyboardHelper(getWindow(), marginView, bottomView, editText, imageView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Observers must treat a null offset and an empty result as nothing to do.
        commentResult.setValue(ApiResult.empty(null));
        offsetLiveData.setValue(null);
    }
}
