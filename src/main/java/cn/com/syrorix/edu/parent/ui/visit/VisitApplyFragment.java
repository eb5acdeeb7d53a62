/*
 * Hosts the visit application form: onCreateView binds the layout to a VisitApplyViewModel, keeps
 * it in viewModel and hands it the school id and name from the arguments that createArguments
 * builds. A contact picked under request code 11 comes back through onActivityResult, which reads
 * the contact's name and number and passes them to the view model. The justCreated flag lets
 * onResume skip the refresh on the first resume after the view is built, so only later resumes ask
 * the view model to refresh the profile.
 */
package cn.com.syrorix.edu.parent.ui.visit;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import cn.com.syrorix.edu.parent.R;
import cn.com.syrorix.edu.parent.ui.visit.viewmodel.VisitApplyViewModel;

import unnamed.FragmentBinder;

public class VisitApplyFragment extends Fragment {

    public VisitApplyViewModel viewModel;
    /**
     * Set in onCreateView and cleared by the first onResume that follows.
     */
    public boolean justCreated;

    /**
     * The arguments of an application to one school, read back in onCreateView.
     */
    public static Bundle createArguments(String schoolId, String schoolName) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_visit_school_id", schoolId);
        bundle.putString("extra_visit_school_name", schoolName);
        return bundle;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity activity = getActivity();
        if(activity==null) {
            return;
        }

        // 11 is the request code pickContact in the view model uses for the contact picker; other
        // results fall through untouched.
        if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            // 拿到了电话号码的 Uri
            Uri contactUri = data.getData();
            if (contactUri == null) {
                return;
            }
            String[] projection = new String[]{
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER
            };
            try (Cursor cursor = activity.getContentResolver()
                    .query(contactUri, projection, null, null, null)) {
                if (cursor != null) {
                    // The picked Uri names a single phone row, so only the first row is read; the
                    // try block closes the cursor.
                    cursor.moveToFirst();
                    int nameIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                    int numberIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                    String name = cursor.getString(nameIndex);
                    String number = cursor.getString(numberIndex);
                    if(number != null) {
                        // Spaces and dashes are removed, e.g. "123-456 7890" becomes "1234567890",
                        // before the number reaches the view model.
                        number = PhoneNumberUtils.stripSeparators(number);
                    }
                    viewModel.onContactPicked(name, number);
                }
            }

        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The callback stores the view model before applying the arguments, because
        // onActivityResult and onResume later use the field.
        ViewDataBinding binding = FragmentBinder.bind(this, inflater, R.layout.fragment_visit_apply, container, 292, VisitApplyViewModel.class, viewModel -> {
            this.viewModel = viewModel;
            Bundle arguments = getArguments();
            if (arguments != null) {
                viewModel.setSchoolInfo(arguments.getString("extra_visit_school_id"),arguments.getString("extra_visit_school_name"));
            }
        });
        justCreated = true;
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(justCreated) {
            justCreated = false;
        } else {
            // On later resumes, such as a return from the profile screen opened by openMyInfo, the
            // view model re-notifies its profile binding.
            viewModel.onResumeRefresh();
        }
    }
}
