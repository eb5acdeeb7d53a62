/*
 * Pages through the questionnaires visible to the current user, ten per page, with each summary
 * used directly as its list item. Tapping an item opens its detail page with the summary in the
 * extras. Loading, paging and empty states come from PagedLiveListViewModel and the constructor
 * settings. A static refreshSignal lets other screens make any live instance reload from page one.
 */
package com.syrorix.edu.questionnaire;

import android.app.Application;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import cn.com.syrorix.edu.repository2.IResponse;
import cn.com.syrorix.edu.repository2.entity.StudentProfile;

import com.syrorix.databindingtools.LiveListViewModel;
import com.syrorix.databindingtools.SimpleFragment;
import com.syrorix.databindingtools.TopMarginItemDecoration;
import com.syrorix.edu.questionnaire.input.InputListViewModel;

import java.util.List;

import retrofit2.Call;
import unnamed.App;
import unnamed.FormSummary;
import unnamed.OnItemClickListener;
import cn.com.syrorix.edu.parent.BR;
import unnamed.StudentProfileSpec;

public class FormListViewModel extends PagedLiveListViewModel<FormSummary, FormSummary> implements OnItemClickListener {
    /**
     * Being static, it is shared by every instance and outlives them. A non-null value requests a
     * refresh, and the observer sets it back to null after use.
     */
    public final static MutableLiveData<Boolean> refreshSignal = new MutableLiveData<>();

    public FormListViewModel(@NonNull Application application) {
        // The super constructor already calls onRefresh, so the first page request goes out before
        // the settings below run.
        super(application, BR.formData, R.layout.list_item_form);
        setItemClickListener(this);
        setBackgroundColorRes(R.color.colorThemeBg);
        setLayoutType(LiveListViewModel.LayoutType.CUSTOM, new TopMarginItemDecoration(application.getResources().getDimensionPixelOffset(R.dimen.base_than_padding)));
        setEmptyText(application.getString(R.string.questionnaire_msg_empty_list));
        setEmptyImage(R.drawable.img_empty_questionaire);
    }

    @Override
    public int getPageSize() {
        return 10;
    }

    @Override
    public Call<IResponse<List<FormSummary>>> loadPage(int page) {
        String studentId = null;
        // Teachers send no student id. For other app types, the currently selected student's id is
        // sent if one is loaded, otherwise null.
        if (!App.INSTANCE.getAppInfo().type.isTeacher()) {
            StudentProfile studentProfile = App.INSTANCE.getRepository(StudentProfileSpec.class).getCurrentStudent().getValue();
            if (studentProfile != null) {
                studentId = studentProfile.getId();
            }
        }
        // MyFormListViewModel makes the same call except that Boolean.TRUE sits one argument
        // earlier. Page numbers start at 1.
        return App.INSTANCE.getApi().getQuestionnaires(App.INSTANCE.getSchoolId(),
                App.INSTANCE.getUser().getUserId(), studentId,
                false, null, Boolean.TRUE, null, null, null, page, getPageSize());
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        //监听其他list的刷新信号
        refreshSignal.observe(owner, o -> {
            if (o != null) {
                // Clearing the signal before refreshing consumes it, so an observer that
                // subscribes later is not replayed the same true and does not refresh again.
                refreshSignal.setValue(null);
                onRefresh();
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        List<FormSummary> data = getItems();
        if (data != null) {
            // The whole summary goes into the extras under extra_data, so FormSummary must be
            // Serializable.
            FormSummary item = data.get(position);
            //打开问卷
            Bundle extras = new Bundle();
            extras.putSerializable("extra_data", item);
            SimpleFragment.start(getActivity(), getApplication().getString(R.string.questionnaire_detail),
                    R.layout.fragment_form_input_list, BR.inputListVM, InputListViewModel.class, extras);
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    @Override
    public FormSummary convertItem(FormSummary item) {
        // The return value of processItem is discarded, so an override can only change the item in
        // place.
        processItem(item);
        return item;
    }

    public FormSummary processItem(FormSummary item) {
        return item;
    }
}
