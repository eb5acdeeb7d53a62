/*
 * Lets the user pick a location on a map and returns it to the caller as a name, an address,
 * converted coordinates and a saved map picture. On create, a location client gets one fix; its
 * listener stops the client, centers the map and starts a reverse geocode. Once a first geocode
 * has come back, each finger lift on the map starts a new geocode of the map center, and so does a
 * suggestion returned from the search screen. The geocode listener builds the POI list with the
 * checked entry first. Send waits for the map to render, then snapshots it, and SnapshotTask
 * draws, saves and converts in the background before finishing with RESULT_OK.
 */
package com.syrorix.edu.im.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.Nullable;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.LogoPosition;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.syrorix.edu.im.R;
import com.syrorix.edu.im.databinding.ActivityLocationFindBinding;
import com.syrorix.edu.im.ui.viewmodel.LocationFindViewModel;
import com.syrorix.edu.im.ui.viewmodel.PoiInfoViewModel;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import unnamed.ConstantTable;
import unnamed.FileUtils;
import unnamed.LocationInfo;
import unnamed.PictureUploader;

public class LocationAmapFindActivity extends ImBaseActivity {
    public ActivityLocationFindBinding binding;
    /**
     * Started by startLocating. The listener stops it on the first fix even though a 5000 ms scan
     * span is set, so each start yields one fix.
     */
    public LocationClient locationClient;

    /**
     * City of the last fix, handed to the search screen.
     */
    public String city;

    public MenuItem sendMenuItem;

    /**
     * Latest fix. The geocode listener uses it once to name the first POI and then clears it.
     */
    public BDLocation myLocation;
    public GeoCoder geoCoder;
    /**
     * False until the first reverse geocode returns; map touches start no geocode before then.
     */
    public boolean reverseGeocoded;
    /**
     * Set from the search screen's result. It takes priority over myLocation when naming the first
     * POI and is cleared after one use.
     */
    public SuggestionResult.SuggestionInfo selectedSuggestion;

    /**
     * The checked entry of the POI list; finishLocation does nothing while it is null.
     */
    public PoiInfoViewModel selectedPoi;

    /**
     * Set when send is pressed before the map has rendered. The render callback then calls
     * finishLocation, and cancelling the progress dialog clears it.
     */
    public boolean sendPending;
    /**
     * Cleared when a map status change starts and set again by the render callback, so a send
     * after panning or zooming waits for a fresh render.
     */
    public boolean mapLoaded;

    /**
     * Kept so that cancelling the progress dialog can cancel a snapshot already running.
     */
    public SnapshotTask snapshotTask;

    public BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            //Receive Location
            LocationClient client = getLocationClient(LocationAmapFindActivity.this);
            // Stopping here means only one fix is used per start; otherwise the 5000 ms scan span
            // would keep delivering fixes that re-center the map under the user.
            client.stop();
            BaiduMap map = getBinding(LocationAmapFindActivity.this).mapView.getMap();
            map.setMyLocationEnabled(true);

            LatLng latLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());

            MyLocationData locationData = new MyLocationData.Builder()
                    .latitude(bdLocation.getLatitude())
                    .longitude(bdLocation.getLongitude())
                    .build();
            map.setMyLocationData(locationData);

            // City and fix are stored before the geocode request so the geocode listener can name
            // the first POI from this fix.
            setCity(LocationAmapFindActivity.this, bdLocation.getCity());
            setMyLocation(LocationAmapFindActivity.this, bdLocation);

            doReverseGeocode(LocationAmapFindActivity.this, latLng);
            centerMap(LocationAmapFindActivity.this, latLng);
        }

        @Override
        public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
            super.onLocDiagnosticMessage(locType, diagnosticType, diagnosticMessage);
        }
    };

    public OnGetGeoCoderResultListener geoCoderListener = new OnGetGeoCoderResultListener() {

        @Override
        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
            // From now on, map touches trigger geocodes.
            setReverseGeocoded(LocationAmapFindActivity.this, true);

            List<PoiInfoViewModel> list = new ArrayList<>();


            List<PoiInfo> poiList = reverseGeoCodeResult.getPoiList();
            String key;
            String district;
            LatLng location;
            // The first entry is named from the suggestion if one is set, else from the fix's
            // address, else from the geocoder's address. For example, right after a fix with
            // address "X Road", the entry is named "X Road" and gets the fix's city as its
            // address.
            if (getSelectedSuggestion(LocationAmapFindActivity.this) != null) {
                key = getSelectedSuggestion(LocationAmapFindActivity.this).getKey();
                district = getSelectedSuggestion(LocationAmapFindActivity.this).getCity() + getSelectedSuggestion(LocationAmapFindActivity.this).getDistrict();
                location = getSelectedSuggestion(LocationAmapFindActivity.this).getPt();
            } else if (getMyLocation(LocationAmapFindActivity.this) != null) {
                key = getMyLocation(LocationAmapFindActivity.this).getAddrStr();
                district = getMyLocation(LocationAmapFindActivity.this).getCity();
                location = new LatLng(getMyLocation(LocationAmapFindActivity.this).getLatitude(), getMyLocation(LocationAmapFindActivity.this).getLongitude());
            } else {
                key = reverseGeoCodeResult.getAddress();
                district = null;
                location = reverseGeoCodeResult.getLocation();
            }
            PoiInfo poi;
            // If the geocoder's first POI already carries the chosen name, it is moved to the top
            // instead of being added twice. Otherwise a new POI is built from key, district and
            // location.
            if (poiList == null || poiList.size() <= 0 || !poiList.get(0).getName().equals(key)) {
                poi = new PoiInfo();
                poi.setName(key);
                poi.setAddress(district);
                poi.setLocation(location);
            } else {
                poi = poiList.remove(0);
            }
            // In this listener the top entry is always the checked one.
            setSelectedPoi(LocationAmapFindActivity.this, new PoiInfoViewModel(poi, true));

            list.add(getSelectedPoi(LocationAmapFindActivity.this));
            // Both sources are cleared, so later geocodes, such as those after a map touch, fall
            // back to the geocoder's own address.
            setSelectedSuggestion(LocationAmapFindActivity.this, null);
            setMyLocation(LocationAmapFindActivity.this, null);

            if (poiList != null) {
                for (PoiInfo poi2 : poiList) {
                    list.add(new PoiInfoViewModel(poi2, false));
                }
            }


            LocationFindViewModel findViewModel = getBinding(LocationAmapFindActivity.this).getViewModel();
            if (findViewModel != null) {
                findViewModel.setPoiList(list);
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The geocode listener and clearPoiList skip their updates while the binding holds no view
        // model.
        binding = (ActivityLocationFindBinding) bindViewModel(R.layout.activity_location_amap_find, ConstantTable.locationFindViewModel, true, LocationFindViewModel.class, null);
        setTitle(getString(R.string.im_location));
        // The geocoder and location client are created before the startLocating call at the end of
        // onCreate, which needs both.
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(geoCoderListener);

        locationClient = new LocationClient(getApplicationContext());
        locationClient.registerLocationListener(locationListener);

        binding.mapView.setLogoPosition(LogoPosition.logoPostionleftTop);
        binding.mapView.showZoomControls(false);
        UiSettings settings = binding.mapView.getMap().getUiSettings();
        settings.setOverlookingGesturesEnabled(false);
        settings.setRotateGesturesEnabled(false);

        LocationClientOption option = new LocationClientOption();
        //设置是否使用gps
        option.setOpenGps(true);
        //设置返回的定位结果坐标系
        option.setCoorType("bd09ll");
        //设置发起连续定位请求的间隔，需要大于等于1000ms才是有效的
        option.setScanSpan(5000);
        //设置是否需要地址信息
        option.setIsNeedAddress(true);
        //设置定位模式，高精度，低功耗，仅设备
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.SetIgnoreCacheException(false);
        // 5 * 60 * 1000 ms is five minutes.
        option.setWifiCacheTimeOut(5 * 60 * 1000);
        option.setEnableSimulateGps(false);
        locationClient.setLocOption(option);


        binding.locateButton.setOnClickListener(v -> startLocating());

        // On finger lift the center marker animates. Once the first geocode is done, the new map
        // center is geocoded after reverseGeocode empties the old overlays and POIs.
        binding.mapView.getMap().setOnMapTouchListener(event -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                Animation animation = AnimationUtils.loadAnimation(LocationAmapFindActivity.this, R.anim.location_center_translate);
                binding.centerMarker.startAnimation(animation);
                if (reverseGeocoded) {
                    reverseGeocode(null);
                }
            }
        });
        binding.mapView.getMap().setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
                // Any pan or zoom marks the map unloaded until the render callback fires again.
                setMapLoaded(LocationAmapFindActivity.this, false);
            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {

            }
        });
        // A finished render releases a send that was waiting for it.
        binding.mapView.getMap().setOnMapRenderCallbadk(() -> {
            mapLoaded = true;
            if (sendPending) {
                finishLocation();
            }
        });

        // Requests the first fix; its listener drives the first geocode.
        startLocating();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_location_find, menu);
        // Kept so send can be disabled while a send runs and re-enabled on cancel.
        sendMenuItem = menu.findItem(R.id.menu_location_find_send);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.menu_location_find_search) {
            // The chosen suggestion comes back through onActivityResult.
            LocationSearchActivity.start(LocationAmapFindActivity.this, city);
        } else if (itemId == R.id.menu_location_find_send) {
            // Disabled to block a second send. Only cancelling the dialog re-enables it, because a
            // successful send finishes the activity.
            sendMenuItem.setEnabled(false);
            // Cancelling the dialog drops a pending send and cancels a snapshot already under way.
            showProgress(getString(R.string.im_doing), true, dialog -> {
                sendPending = false;
                sendMenuItem.setEnabled(true);
                if (snapshotTask != null) {
                    snapshotTask.cancel(true);
                }
            });
            if (mapLoaded) {
                finishLocation();
            } else {
                sendPending = true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.mapView.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the client in case the screen closes before the first fix arrives.
        locationClient.stop();
        //在activity执行onDestroy时销毁地图，实现地图生命周期管理
        binding.mapView.onDestroy();
        geoCoder.destroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A suggestion picked on the search screen becomes the geocode target instead of the map
        // center. It is stored first so the geocode listener names the top entry after it.
        if (resultCode == RESULT_OK) {
            selectedSuggestion = data.getParcelableExtra("extra_data");
            centerMapOn(selectedSuggestion.getPt());
            reverseGeocode(selectedSuggestion.getPt());
        }
    }

    /**
     * 开始定位
     */
    public final void startLocating() {
        locationClient.start();
    }

    /**
     * Geocodes latLng, or the current map center when latLng is null, within radius 1000 and with
     * up to 20 POIs. The result arrives later in geoCoderListener, and old overlays and POIs are
     * cleared before the request.
     */
    public final void reverseGeocode(LatLng latLng) {
        BaiduMap map = binding.mapView.getMap();
        map.clear();
        clearPoiList();
        latLng = latLng != null ? latLng : map.getMapStatus().target;
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng).radius(1000).pageSize(20));
    }

    public final void centerMapOn(LatLng latLng) {
        MapStatusUpdate update = MapStatusUpdateFactory
                .newLatLngZoom(latLng, 16f);
        binding.mapView.getMap().animateMapStatus(update);
    }

    public final void clearPoiList() {
        LocationFindViewModel viewModel = binding.getViewModel();
        if (viewModel != null) {
            viewModel.clearPoiList();
        }
    }

    /**
     * Moves the check mark from the old selection to x, notifying both models so their rows
     * update, then centers the map on x. This needs selectedPoi to be non-null, which holds once a
     * geocode has returned.
     */
    public void checkedPoiModel(PoiInfoViewModel x) {
        selectedPoi.setChecked(false);
        selectedPoi.notifyPropertyChanged(ConstantTable.checked);
        x.setChecked(true);
        x.notifyPropertyChanged(ConstantTable.checked);

        selectedPoi = x;

        centerMapOn(selectedPoi.getPoiInfo().location);
    }

    /**
     * Clearing sendPending first keeps a later render callback from starting a second snapshot.
     */
    public void finishLocation() {
        sendPending = false;
        if (selectedPoi != null) {
            BaiduMap map = binding.mapView.getMap();
            // Hides the my-location dot before the snapshot; the task draws its own pin on the
            // picture.
            map.setMyLocationEnabled(false);
            // The snapshot arrives in a callback. The new task is stored so it can be cancelled,
            // and it gets the bitmap as its only parameter.
            map.snapshot(bitmap -> (snapshotTask = new SnapshotTask(LocationAmapFindActivity.this, selectedPoi)).execute(bitmap));
        }
    }

    /**
     * These static accessors let the anonymous listeners above read and write this activity's
     * fields.
     */
    public static LocationClient getLocationClient(LocationAmapFindActivity act) {
        return act.locationClient;
    }

    public static ActivityLocationFindBinding getBinding(LocationAmapFindActivity act) {
        return act.binding;
    }

    public static String setCity(LocationAmapFindActivity act, String s) {
        return act.city = s;
    }

    public static BDLocation getMyLocation(LocationAmapFindActivity act) {
        return act.myLocation;
    }

    public static BDLocation setMyLocation(LocationAmapFindActivity act, BDLocation s) {
        return act.myLocation = s;
    }

    public static void doReverseGeocode(LocationAmapFindActivity act, LatLng s) {
        act.reverseGeocode(s);
    }

    public static void centerMap(LocationAmapFindActivity act, LatLng s) {
        act.centerMapOn(s);
    }

    public static boolean setReverseGeocoded(LocationAmapFindActivity act, boolean b) {
        return act.reverseGeocoded = b;
    }

    public static SuggestionResult.SuggestionInfo getSelectedSuggestion(LocationAmapFindActivity act) {
        return act.selectedSuggestion;
    }

    public static SuggestionResult.SuggestionInfo setSelectedSuggestion(LocationAmapFindActivity act, SuggestionResult.SuggestionInfo s) {
        return act.selectedSuggestion = s;
    }

    public static PoiInfoViewModel getSelectedPoi(LocationAmapFindActivity act) {
        return act.selectedPoi;
    }

    public static PoiInfoViewModel setSelectedPoi(LocationAmapFindActivity act, PoiInfoViewModel s) {
        return act.selectedPoi = s;
    }

    public static boolean setMapLoaded(LocationAmapFindActivity act, boolean s) {
        return act.mapLoaded = s;
    }

    /**
     * Composes and saves the location picture off the main thread, then hands the result to the
     * main thread through publishProgress. It holds the activity only weakly, and if the activity
     * is gone the result is dropped.
     */
    public static class SnapshotTask extends AsyncTask<Bitmap, LocationInfo, Void> {
        public Application application;
        public PoiInfoViewModel poiModel;
        public WeakReference<ImBaseActivity> activityRef;

        public SnapshotTask(ImBaseActivity context, PoiInfoViewModel model) {
            // The application is kept for resources and the file directory, neither of which needs
            // the activity.
            application = context.getApplication();
            poiModel = model;
            activityRef = new WeakReference<>(context);
        }

        @Override
        public Void doInBackground(Bitmap... snapshots) {
            LocationInfo temp = new LocationInfo();
            temp.locationName = poiModel.getDisplayName();
            temp.locationAddress = poiModel.getDisplayAddress();
            Bitmap point = BitmapFactory.decodeResource(application.getResources(), R.drawable.ic_location_point);

            Paint paint = new Paint();
            paint.setAntiAlias(true);

            int w = snapshots[0].getWidth();
            int h = snapshots[0].getHeight();

            // The canvas is 2:1 and eight times the pin's height wide; for example, a pin 40 px
            // tall gives 320 x 160.
            int sw = point.getHeight() * 4 * 2;
            int sh = sw / 2;

            Bitmap output = Bitmap.createBitmap(sw, sh, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);

            // Crops a 2:1 band centered vertically in the snapshot and stretches it over the whole
            // canvas. For example, a 1080 x 1920 snapshot gives a band 540 tall from y 690 to
            // 1230.
            int snapShotH = w / 2;
            int sy = (h - snapShotH) / 2;
            Rect srcBGRect = new Rect(0, sy, w, h - sy);
            Rect dstBGRect = canvas.getClipBounds();
            canvas.drawBitmap(snapshots[0], srcBGRect, dstBGRect, paint);

            Rect srcRect = new Rect(0, 0, point.getWidth(), point.getHeight());

            int pw = point.getWidth();
            int ph = point.getHeight();
            // Centers the pin horizontally and puts its bottom edge on the vertical middle. For
            // example, with sw 320, sh 160 and a 30 x 40 pin, px is 145 and py is 40.
            int px = (sw - pw) / 2;
            int py = sh / 2 - ph;
            Rect dstRect = new Rect(px, py, px + pw, py + ph);
            canvas.drawBitmap(point, srcRect, dstRect, paint);

            File dir = FileUtils.getDir(application, FileUtils.DirType.location);
            File picture = new File(dir, UUID.randomUUID() + ".jpg");

            // Scales to a fixed 480 x 240, also 2:1, then saves it as a jpg with a random UUID
            // name in the location directory.
            Bitmap finalBitmap = Bitmap.createScaledBitmap(output, 480, 240, true);
            PictureUploader.saveBitmap(picture, finalBitmap, true);

            LatLng position = poiModel.getPoiInfo().getLocation();
            // The map works in bd09ll, as set in onCreate, so the returned coordinates are
            // converted to gcj02 first.
            double[] gccLatLng = bd09ToGcj02(position.latitude, position.longitude);
            temp.latitude = gccLatLng[0];
            temp.longitude = gccLatLng[1];
            temp.pictureFilePath = picture.getAbsolutePath();
            // The result goes through publishProgress, whose onProgressUpdate runs on the main
            // thread, sets the activity result and finishes the activity.
            publishProgress(temp);
            return null;
        }

        @Override
        public void onProgressUpdate(LocationInfo... values) {
            super.onProgressUpdate(values);
            // If the activity is gone, nothing is returned, though the saved picture remains on
            // disk.
            Activity activity = activityRef.get();
            if (activity != null) {
                Intent intent = new Intent();
                intent.putExtra("extra_data", values[0]);
                activity.setResult(RESULT_OK, intent);
                activity.finish();
            }
        }

    }

    /**
     * Subtracts fixed offsets from the point, adjusts its polar radius and angle by small sine and
     * cosine terms, and converts back to Cartesian form. Returns {lat, lng}.
     */
    public static double[] bd09ToGcj02(double bdLat, double bdLon) {
        double x = bdLon - 0.0065;
        double y = bdLat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * 52.35987755982988/* π * 3000 / 180 */);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * 52.35987755982988);
        double gccLng = z * Math.cos(theta);
        double gccLat = z * Math.sin(theta);
        double[] gcc = new double[2];
        gcc[0] = gccLat;
        gcc[1] = gccLng;
        return gcc;
    }

    /**
     * Applies the steps of bd09ToGcj02 in reverse order with opposite signs: the radius and angle
     * terms are added first, then the offsets. Returns {lat, lng}.
     */
    public static double[] gcj02ToBd09(double gcjLat, double gcjLon) {
        double z = Math.sqrt(gcjLon * gcjLon + gcjLat * gcjLat) + 0.00002 * Math.sin(gcjLat * 52.35987755982988);
        double theta = Math.atan2(gcjLat, gcjLon) + 0.000003 * Math.cos(gcjLon * 52.35987755982988);
        double bdLng = z * Math.cos(theta) + 0.0065;
        double bdLat = z * Math.sin(theta) + 0.006;
        double[] bd = new double[2];
        bd[0] = bdLat;
        bd[1] = bdLng;
        return bd;
    }
}
