/*
 * Lets the user choose who can see a class-circle post: every class, only themselves, or a chosen
 * subset of classes. The full class list and any earlier choice arrive as Intent extras. The radio
 * group drives selectMode and shows the class check-list only for the subset option, while each
 * checkbox adds or removes its class in checkedClasses. On the done menu action the choice is
 * posted on RxBus under this screen's tag, and the screen closes.
 */
package com.syrorix.parent.view.activity.circle;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.parent.R;
import com.syrorix.parent.core.activity.AppBaseActivity;
import com.syrorix.parent.core.model.RxBusPostInfo;
import com.syrorix.parent.core.model.classm.ClassInfo;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.SnackBarUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class CircleClassSelectActivity extends AppBaseActivity {

    public ArrayList<ClassInfo> classes = new ArrayList<ClassInfo>();
    /**
     * Classes ticked in the list; because it is a HashSet, add, remove and contains rely on
     * ClassInfo's equals and hashCode.
     */
    public Set<ClassInfo> checkedClasses = new HashSet<>();
    /**
     * Mode sent back to the caller, one of "all", "private" or "with"; onModeChanged keeps it in
     * step with the radio group.
     */
    public String selectMode = "all";
    public RadioGroup modeGroup;

    /**
     * The class list is shown only for the subset option. The other two options hide it but leave
     * checkedClasses unchanged until done clears it.
     */
    private void onModeChanged(RecyclerView recyclerView, RadioGroup radioGroup, int id) {
        if (R.id.all == id) {
            selectMode = "all";
            recyclerView.setVisibility(View.GONE);
        } else if (R.id.privatee == id) {
            selectMode = "private";
            recyclerView.setVisibility(View.GONE);
        } else if (R.id.part == id) {
            selectMode = "with";
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    public final CharSequence buildLabel(String title, String label) {
        // Builds two lines, title then label; e.g. title "私密" with a five-character label gives
        // length 8, so the colour span covers 0..2 and the 0.8 size span covers 3..8.
        SpannableStringBuilder builder = new SpannableStringBuilder(String.format(Locale.CHINA, "%s\n%s", title, label));
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, title.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new RelativeSizeSpan(0.8f), builder.length() - label.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return builder;
    }

    @Override
    public void initData() {
        super.initData();
        // Both extras are read as ArrayList; the class list fills the adapter and the earlier
        // choice fills checkedClasses.
        classes.addAll((ArrayList) getIntent().getSerializableExtra("classes"));
        checkedClasses.addAll((ArrayList) getIntent().getSerializableExtra("checkedClasses"));
        // An earlier choice with no classes opens on the all option, otherwise on the subset
        // option; the listener set in initView updates selectMode and list visibility when the
        // checked button changes.
        if (checkedClasses.size() == 0) {
            modeGroup.check(R.id.all);
        } else {
            modeGroup.check(R.id.part);
        }

        for (ClassInfo c : classes) {
            mAdapter.add(c);
        }
    }

    @Override
    public void initView() {
        // Dark status-bar icons, to suit the light #f3f3f3 bar set in onCreate.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        toolbar.setTranslationZ(0);
        modeGroup = findViewById(R.id.radioGroup);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        mAdapter = new CommonRVAdapter<ClassInfo>(this, data, R.layout.parent_circle_activity_class_select_item) {

            // Keeps checkedClasses in step with one row's checkbox.
            private void updateChecked(ClassInfo info, CompoundButton view, boolean checked) {
                if (checked) {
                    checkedClasses.add(info);
                } else {
                    checkedClasses.remove(info);
                }
            }

            @Override
            public void convert(int position, CommonRVViewHolder holder, final ClassInfo info) {
                CheckBox checkBox = (CheckBox) holder.getView(R.id.checkbox);
                checkBox.setText(info.getGrade() + info.getName());
                // The listener is detached before the state is restored, so that rebinding a
                // recycled row does not run a listener bound to the class it showed before.
                checkBox.setOnCheckedChangeListener(null);
                if (checkedClasses.contains(info)) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
                // Reattached only after the state is set, so that only user taps change
                // checkedClasses.
                checkBox.setOnCheckedChangeListener((view, checked) -> updateChecked(info, view, checked));
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        // Captures recyclerView so that mode changes can show or hide the list.
        modeGroup.setOnCheckedChangeListener((radioGroup, id) -> onModeChanged(recyclerView, radioGroup, id));
        RadioButton all = findViewById(R.id.all);
        RadioButton part = findViewById(R.id.part);
        RadioButton privatee = findViewById(R.id.privatee);
        all.setText(buildLabel("全部", "所有我所在的班级可见"));
        privatee.setText(buildLabel("私密", "仅自己可见"));
        part.setText(buildLabel("部分可见", "选中的班级可见"));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parent_circle_activity_class_select);

        // Makes the status bar opaque in #f3f3f3, matching the toolbar background.
        Window window = getWindow();
//清除半透明状态栏标志
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
//绘制系统栏背景
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
//设置状态栏颜色
        window.setStatusBarColor(Color.parseColor("#f3f3f3"));
        toolbar.setBackgroundColor(Color.parseColor("#f3f3f3"));
        setTitle("谁可以看");
        // initView must run first, because initData checks a radio button and fills mAdapter, and
        // both are created there.
        initView();
        initData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.circle_menu_done, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_done) {
            // Ignores a repeated tap so the result is not posted twice.
            if (DoubleClickUtils.isDoubleClick())
                return false;
            // The subset option needs at least one ticked class.
            if (modeGroup.getCheckedRadioButtonId() == R.id.part && checkedClasses.size() == 0) {
                showError("部分可见时请选择班级");
                return false;
            }

            // For the all and private options no classes are sent, even if some were ticked before
            // switching.
            if ("all".equalsIgnoreCase(selectMode) || "private".equalsIgnoreCase(selectMode)) {
                checkedClasses.clear();
            }
            // The mode travels in the delId field and the class set in data, together with this
            // screen's tag and the ACTION_SELECT action.
            RxBus.get().post(new RxBusPostInfo().setTag(tag).setAction("ACTION_SELECT").setData(checkedClasses).setDelId(selectMode));

            finish();

        }
        // Returns false in every case, including after done is handled.
        return false;
    }

    @Override
    public void showError(String errMsg) {
        // Errors appear as a short snackbar anchored on the radio group.
        SnackBarUtils.errorShort(modeGroup, errMsg);
    }
}
