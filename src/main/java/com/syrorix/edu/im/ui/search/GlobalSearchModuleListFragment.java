package com.syrorix.edu.im.ui.search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.syrorix.databindingtools.LiveListViewModel;
import com.syrorix.databindingtools.databinding.LayoutListLiveBindingBinding;
import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.ImBaseFragment;

/**
 * A search box over the list of one search module (a LiveListViewModel that implements
 * SearchModule, e.g. the messages of a chat): each change of the text searches again. The module
 * reads its own extras from the fragment's arguments.
 */
public class GlobalSearchModuleListFragment extends ImBaseFragment {
    public static final String EXTRA_KEYWORD = "extra_keyword";
    public static final String EXTRA_MODULE = "extra_module";

    /** A list that can be searched. */
    public interface SearchModule {
        void search(@Nullable Bundle arguments, String keyword);
    }

    public EditText keywordEdit;

    public static Bundle createArgs(@Nullable String keyword, Class<? extends ViewModel> moduleClass) {
        Bundle args = new Bundle();
        args.putString(EXTRA_KEYWORD, keyword);
        args.putString(EXTRA_MODULE, moduleClass.getName());
        return args;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        LiveListViewModel module;
        try {
            Class<? extends LiveListViewModel> moduleClass = (Class<? extends LiveListViewModel>) Class.forName(args.getString(EXTRA_MODULE));
            module = ViewModelProviders.of(this).get(moduleClass);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
        module.attachFragment(this);

        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        keywordEdit = new EditText(inflater.getContext());
        keywordEdit.setHint(R.string.im_query);
        keywordEdit.setSingleLine(true);
        root.addView(keywordEdit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LayoutListLiveBindingBinding list = DataBindingUtil.inflate(inflater, R.layout.layout_list_live_binding, root, false);
        list.setLifecycleOwner(getViewLifecycleOwner());
        list.setViewModel(module);
        root.addView(list.getRoot(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        SearchModule searchModule = (SearchModule) module;
        keywordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                searchModule.search(args, s.toString().trim());
            }
        });
        String keyword = args.getString(EXTRA_KEYWORD);
        if (keyword != null) {
            keywordEdit.setText(keyword);
        } else {
            searchModule.search(args, "");
        }
        return root;
    }
}
