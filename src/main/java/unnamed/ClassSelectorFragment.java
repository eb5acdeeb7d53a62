/*
 * Lets the signed-in user tick several classes and hands them back to the calling activity.
 * onCreateView inflates the list and confirm button, then asks the API for the user's classes; on
 * success the shared classes list is refilled and its names become the rows of a multiple-choice
 * ListView, so row positions match indexes in classes. confirm walks those indexes against the
 * list's checked positions, turns each ticked ClassGroup into a ClassInfo, and finishes the
 * activity with that result.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import cn.com.syrorix.edu.repository2.ICallback;

import com.syrorix.commontools.ui.IFragment;
import com.syrorix.edu.questionnaire.R;
import com.syrorix.parent.core.model.classm.ClassInfo;

/**
 * The IM router's class selector: the classes of the signed-in user (GET
 * api/accounts/{accountId}/classes), several of which are ticked and handed back as
 * "extra_data" (an ArrayList of ClassInfo) with RESULT_OK.
 */
public class ClassSelectorFragment extends IFragment {
    public final List<ClassGroup> classes = new ArrayList<>();
    public ListView listView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_class_selector, container, false);
        listView = v.findViewById(R.id.lv_class_selector);
        v.findViewById(R.id.btn_class_selector_confirm).setOnClickListener(v1 -> confirm());
        // The user id serves as both arguments of getAccountClasses.
        String me = App.INSTANCE.getUser().getUserId();
        new ICallback<List<ClassGroup>>() {
            @Override
            public void onCallback(ApiResult<List<ClassGroup>> result) {
                // getContext() is checked because the response can arrive after the fragment is
                // detached; then the result is dropped without touching the views.
                if (result.isSuccess() && result.getData() != null && getContext() != null) {
                    // Cleared before refilling, so a repeated load neither duplicates rows nor
                    // shifts them out of step with the adapter.
                    classes.clear();
                    classes.addAll(result.getData());
                    List<String> names = new ArrayList<>();
                    for (ClassGroup group : classes) {
                        names.add(group.name);
                    }
                    listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_multiple_choice, names));
                } else if (result.isError() && getContext() != null) {
                    result.showError(getContext());
                }
            }
        }.executeByCall(App.INSTANCE.getApi().getAccountClasses(me, me));
        return v;
    }

    /** Hands back the ticked classes. */
    public void confirm() {
        ArrayList<ClassInfo> selected = new ArrayList<>();
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; i < classes.size(); i++) {
            // checked is null when the ListView has no choice mode, and then nothing counts as
            // ticked; before the classes arrive the loop does not run at all.
            if (checked != null && checked.get(i)) {
                selected.add(new ClassInfo().setId(classes.get(i).id).setName(classes.get(i).name));
            }
        }
        Activity activity = getActivity();
        if (activity != null) {
            // Even an empty selection comes back as RESULT_OK.
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("extra_data", selected));
            activity.finish();
        }
    }
}
