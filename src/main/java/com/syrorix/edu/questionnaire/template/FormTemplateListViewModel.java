/*
 * Pages through the school's questionnaire templates for the current user, ten per request, and
 * shows each one in a list_item_form row. The paging base class calls getPageSize and loadPage and
 * maps each server item through convertItem. The constructor registers this object as the item
 * click listener, so a tap reaches onItemClick, which passes the tapped FormSummary under
 * "extra_data" to the creation header screen.
 */
package com.syrorix.edu.questionnaire.template;

import android.app.Application;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import cn.com.syrorix.edu.parent.BR;
import cn.com.syrorix.edu.repository2.IResponse;

import com.syrorix.databindingtools.SimpleFragment;
import com.syrorix.edu.questionnaire.PagedLiveListViewModel;
import com.syrorix.edu.questionnaire.R;
import com.syrorix.edu.questionnaire.creation.CreationInputHeaderViewModel;

import java.util.List;

import retrofit2.Call;
import unnamed.App;
import unnamed.FormSummary;
import unnamed.OnItemClickListener;
import unnamed.QuestionnaireBindingVars;

/**
 * The questionnaire templates of the school (GET api/questionnaires, template=true); a tap opens
 * the creation input filled from the template.
 */
public class FormTemplateListViewModel extends PagedLiveListViewModel<FormSummary, FormSummary> implements OnItemClickListener {

    public FormTemplateListViewModel(@NonNull Application application) {
        super(application, BR.formData, R.layout.list_item_form);
        setItemClickListener(this);
        setEmptyText(application.getString(R.string.questionnaire_msg_empty_list));
    }

    @Override
    public int getPageSize() {
        // This is also sent to the server as the last argument of loadPage, so the request size
        // and the page size agree.
        return 10;
    }

    @Override
    public Call<IResponse<List<FormSummary>>> loadPage(int page) {
        // Only the school id, the user id, the template flag (true), the page number and the page
        // size are sent; every other filter is left null.
        return App.INSTANCE.getApi().getQuestionnaires(App.INSTANCE.getSchoolId(),
                App.INSTANCE.getUser().getUserId(), null,
                true, null, null, null, null, null, page, getPageSize());
    }

    @Override
    public FormSummary convertItem(FormSummary item) {
        // Server items and list items are the same FormSummary type, so they need no mapping.
        return item;
    }

    @Override
    public void onItemClick(View view, int position) {
        List<FormSummary> data = getItems();
        // While there are no items yet (null), a tap does nothing.
        if (data != null) {
            Bundle extras = new Bundle();
            extras.putSerializable("extra_data", data.get(position));
            SimpleFragment.start(getActivity(), getApplication().getString(R.string.questionnaire_create_new),
                    R.layout.fragment_form_creation_input_header, QuestionnaireBindingVars.model, CreationInputHeaderViewModel.class, extras);
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }
}
