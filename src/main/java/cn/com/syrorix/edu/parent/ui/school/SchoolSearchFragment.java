/*
 * Shows a searchable school list for choosing a school to visit. On view creation it collects the
 * distinct school ids of the teacher's departments and binds a view model whose rows are derived
 * from schoolsData. It then marks schoolsData as loading and requests all schools. ResultCallback
 * publishes the response and copies the successful schools into allSchools, and the search field
 * then refilters from allSchools into the shown list. Tapping a row opens the visit application
 * screen for that school and finishes the current activity.
 */
package cn.com.syrorix.edu.parent.ui.school;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import cn.com.syrorix.edu.parent.BR;
import cn.com.syrorix.edu.parent.R;
import cn.com.syrorix.edu.parent.databinding.FragmentSchoolSearchBinding;
import cn.com.syrorix.edu.parent.ui.BaseFragment;
import cn.com.syrorix.edu.parent.ui.school.viewmodel.SchoolSearchViewModel;
import cn.com.syrorix.edu.parent.ui.visit.VisitApplyFragment;
import cn.com.syrorix.edu.repository2.ICallback;
import cn.com.syrorix.edu.repository2.entity.TeacherDeptProfile;

import com.syrorix.commontools.ui.PlaceholderActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import unnamed.ApiResult;
import unnamed.App;
import unnamed.OnItemClickListener;
import unnamed.School;
import unnamed.SchoolItem;
import unnamed.TeacherProfileSpec;

public class SchoolSearchFragment extends BaseFragment implements OnItemClickListener {

    /**
     * Raw school list state; every value set here runs the schoolItems mapping again.
     */
    public MutableLiveData<ApiResult<List<School>>> schoolsData = new MutableLiveData<>();

    /**
     * Full unfiltered set kept by ResultCallback; it is a separate list, so clearing the list in
     * schoolsData does not empty it.
     */
    public List<School> allSchools = new ArrayList();

    /**
     * Distinct school ids of the teacher's departments, rebuilt on each view creation.
     */
    public List<String> teacherSchoolIds = new ArrayList();

    /** The rows as shown: the schools in the list's order, own schools first. */
    public LiveData<ApiResult<List<SchoolItem>>> schoolItems;

    /**
     * The index is checked against the current mapped list, so a tap that arrives after a refilter
     * to fewer rows does nothing.
     */
    public void onItemClick(View view, int i) {
        List<SchoolItem> list;
        if (this.schoolItems != null && this.schoolItems.getValue() != null && (list = this.schoolItems.getValue().getData()) != null && list.size() > i) {
            School school = list.get(i).school;
            // Only the school's id and name are passed to VisitApplyFragment, and the current
            // activity is finished after the new one is started.
            PlaceholderActivity.start(getContext(), getString(R.string.leave_apply_title), VisitApplyFragment.class, VisitApplyFragment.createArguments(school.id, school.name));
            getActivity().finish();
        }
    }

    public void onItemLongClick(View view, int i) {
    }

    @Override
    @Nullable
    public View onCreateContentView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        setHasOptionsMenu(true);
        // Reads the profiles' current value directly; if none are loaded yet the list is null,
        // teacherSchoolIds stays empty and no school is ranked first.
        List<TeacherDeptProfile> list = App.INSTANCE.getRepository(TeacherProfileSpec.class).loadDeptProfiles(null, null).data.getValue();
        this.teacherSchoolIds.clear();
        if (list != null && list.size() > 0) {
            Iterator<TeacherDeptProfile> it = list.iterator();
            while (it.hasNext()) {
                String schoolId = it.next().getSchoolId();
                // contains keeps each school id once; for example, profiles with schools S1, S1,
                // S2 give [S1, S2].
                if (!this.teacherSchoolIds.contains(schoolId)) {
                    this.teacherSchoolIds.add(schoolId);
                }
            }
        }
        // schoolItems is assigned inside this callback, so it is null until the callback runs,
        // which is why onItemClick checks it for null.
        final FragmentSchoolSearchBinding binding = (FragmentSchoolSearchBinding) inflateBinding(layoutInflater, R.layout.fragment_school_search, viewGroup, 224, SchoolSearchViewModel.class, model -> {
            schoolItems = Transformations.map(this.schoolsData, result -> {
                if (result != null) {
                    List<SchoolItem> items = new ArrayList<>();
                    // A failed result, or one with no data, still maps to a result wrapper, with
                    // an empty item list.
                    if (result.isSuccess() && result.getData() != null) {
                        for (School school : result.getData()) {
                            items.add(new SchoolItem(school));
                        }
                    }
                    if (this.teacherSchoolIds.size() > 0) {
                        // Schools of the teacher's departments come first
                        Collections.sort(items, (first, second) -> {
                            boolean firstOwn = this.teacherSchoolIds.contains(first.school.id);
                            boolean secondOwn = this.teacherSchoolIds.contains(second.school.id);
                            if (firstOwn == secondOwn) {
                                return 0;
                            }
                            return firstOwn ? -1 : 1;
                        });
                    }
                    return ApiResult.from(result, items);
                }
                // A null value maps to a loading result with no data.
                return ApiResult.loading(null);
            });
            model.bindResourceItems(BR.schoolItemVM, R.layout.list_item_school, schoolItems);
            model.setItemClickListener(this);
        });
        // Loading is set before the request, so the list starts in a loading state until the
        // response arrives.
        this.schoolsData.setValue(ApiResult.loading(null));
        new ResultCallback(this.schoolsData, this.allSchools).executeByCall(App.INSTANCE.getApi().getSchools());
        binding.searchInput.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                String text = binding.searchInput.getText().toString();
                // Nothing is filtered until schoolsData holds a result whose getData() list is not
                // null.
                if (SchoolSearchFragment.this.schoolsData.getValue() != null) {
                    List<School> list = SchoolSearchFragment.this.schoolsData.getValue().getData();
                    if (list != null) {
                        // The shown list is cleared and refilled in place, then republished; an
                        // empty query or an empty allSchools leaves it empty.
                        list.clear();
                        if (text.length() > 0 && SchoolSearchFragment.this.allSchools.size() > 0) {
                            for (School school : SchoolSearchFragment.this.allSchools) {
                                // Case-sensitive substring match on name or address, and null
                                // fields are skipped; for example, the query North matches a
                                // school named North Hill or one whose address contains North.
                                if ((school.name != null && school.name.contains(text)) || (school.address != null && school.address.contains(text))) {
                                    list.add(school);
                                }
                            }
                        }
                        SchoolSearchFragment.this.schoolsData.setValue(ApiResult.success(list));
                    }
                }
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        });
        return binding.getRoot();
    }

    /**
     * Writes the response to the given live data and the successful school list to the given list;
     * the fragment passes schoolsData and allSchools.
     */
    public static class ResultCallback extends ICallback<List<School>> {
        public MutableLiveData<ApiResult<List<School>>> liveData;
        public List<School> items;

        public ResultCallback(MutableLiveData<ApiResult<List<School>>> mutableLiveData, List<School> list) {
            this.liveData = mutableLiveData;
            this.items = list;
        }

        /**
         * Every result is published, but schools are copied only when isSuccess() holds and getData() is not
         * null.
         */
        public void onCallback(ApiResult<List<School>> result) {
            this.liveData.setValue(result);
            if (result.isSuccess() && result.getData() != null) {
                // addAll appends without clearing, so each successful callback adds to what the
                // list already holds.
                this.items.addAll(result.getData());
            }
        }
    }
}
