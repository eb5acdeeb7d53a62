package com.syrorix.parent.view.activity.sign;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.parent.R;
import com.syrorix.parent.core.activity.AppBaseActivity;
import com.syrorix.util.DoubleClickUtils;

/**
 * Plain stand-in for the place picker, whose map comes from the Baidu map SDK that is not rebuilt
 * here: it lists the places the POI search knows around the "LOCATION" extra, filtered by the
 * typed name, and posts the tapped one (a PoiInfo) on RxBus before closing.
 */
public class PickAddressActivity extends AppBaseActivity<PoiInfo> {
    public LatLng center;
    public EditText searchEditText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parent_sign_activity_pick_address);
        setTitle("所在位置");
        initView();
        initData();
    }

    @Override
    public void initView() {
        searchEditText = findViewById(R.id.editText);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        mAdapter = new CommonRVAdapter<PoiInfo>(this, data, R.layout.parent_sign_activity_pick_address_item) {
            @Override
            public void convert(int position, CommonRVViewHolder holder, PoiInfo item) {
                holder.setText(R.id.name, item.name);
                holder.setText(R.id.addressTv, TextUtils.isEmpty(item.address) ? item.city : item.address);
                holder.setOnClickListener(v -> {
                    if (DoubleClickUtils.isDoubleClick()) {
                        return;
                    }
                    RxBus.get().post(item);
                    finish();
                });
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                search(s.toString());
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        BDLocation location = getIntent().getParcelableExtra("LOCATION");
        center = location == null ? null : new LatLng(location.getLatitude(), location.getLongitude());
        search("");
    }

    public void search(String keyword) {
        mAdapter.clear();
        for (PoiInfo place : PoiSearch.searchNearby(center, keyword)) {
            mAdapter.add(place);
        }
    }
}
