package cn.com.syrorix.edu.parent.ui.school;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

import unnamed.g4;
import unnamed.o2;
import unnamed.os0;
import unnamed.p5;
import unnamed.po0;
import unnamed.q8;
import unnamed.y7;

/**
 * School picker: lists all schools with the user's own schools first, filters them by the typed
 * text and opens VisitApplyFragment for the tapped school.
 */
public class SchoolSearchFragment extends BaseFragment implements os0 {

    public MutableLiveData<po0<List<p5>>> schoolsData = new MutableLiveData<>();

    /**
     * Full unfiltered result, kept apart from the shown list so every search starts from all
     * schools.
     */
    public List<p5> allSchools = new ArrayList();

    /**
     * Distinct school ids taken from the TeacherDeptProfile list; used only for ordering.
     */
    public List<String> teacherSchoolIds = new ArrayList();

    public void onItemClick(View view, int i) {
        List<p5> list;
        // Ignores positions past the end of the list currently shown.
        if (this.schoolsData.getValue() != null && (list = this.schoolsData.getValue().a()) != null && list.size() > i) {
            p5 school = list.get(i);
            // The picker activity finishes after starting the next screen, so back does not return
            // to it.
            PlaceholderActivity.start(getContext(), getString(R.string.leave_apply_title), VisitApplyFragment.class, VisitApplyFragment.a(school.id, school.name));
            getActivity().finish();
        }
    }

    public void onItemLongClick(View view, int i) {
    }

    @Override
    @Nullable
    public View a(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        setHasOptionsMenu(true);
        List list = (List) ((y7) g4.I.a(q8.class)).b((String) null, (Object) null).b.getValue();
        // Cleared first because the view can be created again for the same fragment.
        this.teacherSchoolIds.clear();
        if (list != null && list.size() > 0) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                String schoolId = ((TeacherDeptProfile) it.next()).f();
                // Keeps the ids unique when several profiles name the same school.
                if (!this.teacherSchoolIds.contains(schoolId)) {
                    this.teacherSchoolIds.add(schoolId);
                }
            }
        }
        final FragmentSchoolSearchBinding binding = (FragmentSchoolSearchBinding) a(layoutInflater, R.layout.fragment_school_search, viewGroup, 224, SchoolSearchViewModel.class, model -> {
            model.a(BR.items, R.layout.item_school, Transformations.map(this.schoolsData, result -> {
                if (result != null) {
                    List<o2> items = new ArrayList<>();
                    if (result.f() && result.a() != null) {
                        for (p5 school : result.a()) {
                            items.add(new o2(school));
                        }
                    }
                    // Sorting is skipped when the user has no schools of their own.
                    if (this.teacherSchoolIds.size() > 0) {
                        // Schools of the teacher's departments come first
                        Collections.sort(items, (first, second) -> {
                            boolean firstOwn = this.teacherSchoolIds.contains(first.a.id);
                            boolean secondOwn = this.teacherSchoolIds.contains(second.a.id);
                            // Same group returns 0, and because Collections.sort is stable the
                            // incoming order is kept: A, B, C with only C owned becomes C, A, B.
                            if (firstOwn == secondOwn) {
                                return 0;
                            }
                            return firstOwn ? -1 : 1;
                        });
                    }
                    return po0.a(result, items);
                }
                return po0.d(null);
            }));
            model.setItemClickListener(this);
        });
        // Set before the request so the list has a value before the callback arrives.
        this.schoolsData.setValue(po0.d(null));
        // The callback publishes the result and copies its schools into allSchools for filtering.
        new ResultCallback(this.schoolsData, this.allSchools).executeByCall(g4.I.h().b());
        binding.searchInput.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                String text = binding.searchInput.getText().toString();
                if (SchoolSearchFragment.this.schoolsData.getValue() != null) {
                    // Edits the shown list in place. allSchools holds its own references, so the
                    // full set survives the clear.
                    List list = (List) ((po0) SchoolSearchFragment.this.schoolsData.getValue()).a();
                    if (list != null) {
                        list.clear();
                        // Empty text, or no schools loaded yet, leaves the list empty. Matching is
                        // a case-sensitive substring test on name or address.
                        if (text.length() > 0 && SchoolSearchFragment.this.allSchools.size() > 0) {
                            for (p5 school : SchoolSearchFragment.this.allSchools) {
                                if ((school.name != null && school.name.contains(text)) || (school.address != null && school.address.contains(text))) {
                                    list.add(school);
                                }
                            }
                        }
                        // Set again so the observers rerun the mapping and the sort.
                        SchoolSearchFragment.this.schoolsData.setValue(po0.c(list));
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
     * Hands the school list to the LiveData and keeps a copy for filtering.
     */
    public static class ResultCallback extends ICallback<List<p5>> {
        public MutableLiveData<po0<List<p5>>> liveData;
        public List<p5> items;

        public ResultCallback(MutableLiveData<po0<List<p5>>> mutableLiveData, List<p5> list) {
            this.liveData = mutableLiveData;
            this.items = list;
        }

        /**
         * Every result is published, but schools are copied only when f() holds and a() is not
         * null.
         */
        public void onCallback(po0<List<p5>> result) {
            this.liveData.setValue(result);
            if (result.f() && result.a() != null) {
                this.items.addAll(result.a());
            }
        }
    }
}
