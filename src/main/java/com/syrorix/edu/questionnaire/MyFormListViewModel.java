/*
 * Pages through the current user's own questionnaires ten at a time and wraps each summary in a
 * MyFormItemViewModel, which opens its own form when tapped. It also starts the creation flow, a
 * GreenTheme placeholder activity hosting FormCreateBeforeFragment. Its static refreshSignal is
 * raised by PublishSetFragment after a publish; it reloads live instances and clears
 * CreationListFragment.publishSignal.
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

import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.databindingtools.LiveListViewModel;
import com.syrorix.databindingtools.TopMarginItemDecoration;
import com.syrorix.edu.questionnaire.creation.CreationListFragment;
import com.syrorix.edu.questionnaire.list.MyFormItemViewModel;

import java.util.List;

import retrofit2.Call;

import unnamed.App;
import unnamed.FormSummary;
import unnamed.OnItemClickListener;
import unnamed.QuestionnaireBindingVars;
import unnamed.StudentProfileSpec;

public class MyFormListViewModel extends PagedLiveListViewModel<FormSummary, MyFormItemViewModel> implements OnItemClickListener {
    /**
     * Shared by every instance. Null means no refresh is pending.
     */
    public final static MutableLiveData<Boolean> refreshSignal = new MutableLiveData<>();

    public MyFormListViewModel(@NonNull Application application) {
        super(application, QuestionnaireBindingVars.myFormItem, R.layout.list_item_my_form);
        setItemClickListener(this);
        setBackgroundColorRes(R.color.colorThemeBg);
        setLayoutType(LiveListViewModel.LayoutType.CUSTOM, new TopMarginItemDecoration(application.getResources().getDimensionPixelOffset(R.dimen.base_than_padding)));
        setEmptyText(application.getString(R.string.questionnaire_msg_empty_list_mine));
        setEmptyImage(R.drawable.img_empty_questionaire_mine);
    }

    @Override
    public int getPageSize() {
        return 10;
    }

    public void openCreateForm(View v) {
        //打开问卷创建界面
        Bundle createBundle = new Bundle();
        // The creation screens get their theme through this extra read by the placeholder
        // activity.
        createBundle.putInt("extra_theme", R.style.GreenTheme);
        PlaceholderActivity.start(getActivity(), getApplication().getString(R.string.questionnaire_create),
                FormCreateBeforeFragment.class, createBundle);
    }

    @Override
    public Call<IResponse<List<FormSummary>>> loadPage(int page) {
        String studentId = null;
        if (!App.INSTANCE.getAppInfo().type.isTeacher()) {
            StudentProfile studentProfile = App.INSTANCE.getRepository(StudentProfileSpec.class).getCurrentStudent().getValue();
            if (studentProfile != null) {
                studentId = studentProfile.getId();
            }
        }
        // This matches the FormListViewModel query except that Boolean.TRUE is the fifth argument
        // and the sixth is null. The student id rule is the same: null for teachers or when no
        // student is loaded.
        return App.INSTANCE.getApi().getQuestionnaires(App.INSTANCE.getSchoolId(),
                App.INSTANCE.getUser().getUserId(), studentId,
                false, Boolean.TRUE, null, null, null, null, page, getPageSize());
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        //监听其他list的刷新信号
        refreshSignal.observe(owner, o -> {
            if (o != null) {
                //重置发布信号
                CreationListFragment.publishSignal.setValue(null);
                //消息消费
                refreshSignal.setValue(null);
                onRefresh();
            }
        });
    }

    @Override
    public MyFormItemViewModel convertItem(FormSummary item) {
        // Each loaded summary becomes a fresh wrapper. getItems therefore returns these wrappers,
        // not the summaries.
        return new MyFormItemViewModel(getApplication(), item);
    }

    @Override
    public void onItemClick(View view, int position) {
        List<MyFormItemViewModel> data = getItems();
        if (data != null) {
            // The item view model opens the questionnaire itself, using the clicked view.
            data.get(position).openForm(view);
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
