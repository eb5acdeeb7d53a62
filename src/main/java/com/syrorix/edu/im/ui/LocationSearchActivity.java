/*
 * Looks up place suggestions as the user types and returns the chosen one to the caller. start
 * passes the city in extra_data and starts the screen for a result with REQUEST_CODE. onCreate
 * sets up a Baidu SuggestionSearch, whose listener turns each reply into rows, and a text watcher
 * that queries it on every edit. showRows hands the rows to the list, checkedPoiModel sends the
 * picked suggestion back under extra_data, and onDestroy releases the search.
 */
package com.syrorix.edu.im.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.syrorix.edu.parent.BR;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.viewmodel.PoiInfoViewModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.BindingAdapters;
import unnamed.ListChange;

/**
 * Searches places by name in the city of the location picker; the place tapped goes back to the
 * picker (RESULT_OK, its SuggestionInfo in extra_data), which moves the map there.
 */
public class LocationSearchActivity extends ImBaseActivity {
    /**
     * The caller matches this code in its result callback to recognise the reply.
     */
    public static final int REQUEST_CODE = 1001;

    public String city;
    public SuggestionSearch suggestionSearch;
    public RecyclerView recyclerView;

    public static void start(Activity activity, String city) {
        Intent intent = new Intent(activity, LocationSearchActivity.class);
        // The same key carries the city in and the chosen suggestion out.
        intent.putExtra("extra_data", city);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.im_location_search));
        setContent(R.layout.activity_location_search, true);
        city = getIntent().getStringExtra("extra_data");
        recyclerView = findViewById(R.id.rv_location_search);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        suggestionSearch = SuggestionSearch.newInstance();
        // Each reply rebuilds the whole list; a null reply, or one without suggestions, empties
        // it.
        suggestionSearch.setOnGetSuggestionResultListener(result -> {
            List<PoiInfoViewModel> rows = new ArrayList<>();
            if (result == null || result.getAllSuggestions() == null) {
                showRows(rows);
                return;
            }
            for (SuggestionResult.SuggestionInfo info : result.getAllSuggestions()) {
                // Suggestions without a point cannot be shown on the map.
                if (info.getPt() != null) {
                    rows.add(new PoiInfoViewModel(info, false));
                }
            }
            showRows(rows);
        });
        EditText keyword = findViewById(R.id.et_location_search);
        keyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString().trim();
                // Blank or whitespace-only text clears the list without sending a query.
                if (text.isEmpty()) {
                    showRows(new ArrayList<>());
                } else {
                    // Every edit sends a query scoped to the city, and each reply replaces the
                    // list through the listener above.
                    suggestionSearch.requestSuggestion(new SuggestionSearchOption().keyword(text).city(city));
                }
            }
        });
    }

    public void showRows(List<PoiInfoViewModel> rows) {
        // Each call swaps in a new row list using the list_item_poi_info layout, with each row's
        // model set as BR.poiInfoModel.
        BindingAdapters.bindList(recyclerView, new ListChange(rows, R.layout.list_item_poi_info, BR.poiInfoModel, null, null, null, null));
    }

    /** The tapped place goes back to the picker. */
    public void checkedPoiModel(PoiInfoViewModel model) {
        Intent data = new Intent();
        data.putExtra("extra_data", model.getSuggestionInfo());
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The search is released after super.onDestroy and must not be used after this.
        suggestionSearch.destroy();
    }
}
