/*
 * Builds its list in two asynchronous steps. First, the Baidu location client reports one fix, and
 * its address becomes the first place. Then a reverse geocode around that fix appends the nearby
 * places. places holds everything found, while the adapter shows only the entries whose name
 * contains the typed text; search rebuilds the adapter from places after each text change and each
 * geocode result. onDestroy stops the client and destroys the geocoder.
 */
package com.syrorix.parent.view.activity.sign;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.parent.R;
import com.syrorix.parent.core.activity.AppBaseActivity;
import com.syrorix.util.DoubleClickUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The place picker of a moment: it locates the device and lists its address first, then the
 * places around it (reverse geocoding, as LocationAmapFindActivity does), filtered by the typed
 * name, and posts the tapped one (a PoiInfo) on RxBus before closing.
 */
public class PickAddressActivity extends AppBaseActivity<PoiInfo> {
    public EditText searchEditText;
    public LocationClient locationClient;
    public GeoCoder geoCoder;
    /** The device's place, then the places around it. */
    public List<PoiInfo> places = new ArrayList<>();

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
        // mAdapter and data come from AppBaseActivity; search later clears and refills this
        // adapter.
        mAdapter = new CommonRVAdapter<PoiInfo>(this, data, R.layout.parent_sign_activity_pick_address_item) {
            @Override
            public void convert(int position, CommonRVViewHolder holder, PoiInfo item) {
                holder.setText(R.id.name, item.name);
                // Places without an address show their city instead; for the device's own place,
                // both lines come from the city.
                holder.setText(R.id.addressTv, TextUtils.isEmpty(item.address) ? item.city : item.address);
                holder.setOnClickListener(v -> {
                    // A second tap in quick succession is ignored, so the place is posted and the
                    // screen finished once.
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
                // Every edit refilters the full places list, so deleting text brings hidden places
                // back.
                search(s.toString());
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Created before the location client starts, because the first fix already uses it.
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                // Without a POI list, only the device's own place is listed.
                if (reverseGeoCodeResult.getPoiList() != null) {
                    places.addAll(reverseGeoCodeResult.getPoiList());
                }
                // Refilters with the current text, so anything typed while waiting also applies to
                // the new places.
                search(searchEditText.getText().toString());
            }
        });
        locationClient = new LocationClient(getApplicationContext());
        locationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // One fix is enough: its address is the first place.
                locationClient.stop();
                PoiInfo here = new PoiInfo();
                // The full address becomes the name, so typed text is matched against it, and the
                // city becomes the address line.
                here.setName(bdLocation.getAddrStr());
                here.setAddress(bdLocation.getCity());
                here.city = bdLocation.getCity();
                here.setLocation(new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude()));
                // Clearing first means a later fix replaces the list instead of adding to it.
                places.clear();
                places.add(here);
                // Asks for up to 20 places within 1000 metres of the fix.
                geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(here.getLocation()).radius(1000).pageSize(20));
            }
        });
        LocationClientOption option = new LocationClientOption();
        // Asks the SDK to include the address, which getAddrStr and getCity read.
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
        locationClient.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopped here as well, for the case where no fix arrived before the screen closed.
        locationClient.stop();
        geoCoder.destroy();
    }

    public void search(String keyword) {
        mAdapter.clear();
        for (PoiInfo place : places) {
            // An empty keyword lists every place. Otherwise matching is case-sensitive, and places
            // without a name are left out.
            if (TextUtils.isEmpty(keyword) || (place.getName() != null && place.getName().contains(keyword))) {
                mAdapter.add(place);
            }
        }
    }
}
