/*
 * Drives the place-picking screen under Robolectric against places seeded before each test: the
 * device is put at one address and three points of interest are registered around it. Each test
 * builds the picker, waits until its nearby list has loaded, and then acts on it. The first test
 * picks a nearby row and sends it, then checks the returned LocationInfo. The second goes through
 * the search screen, hands that screen's result back with receiveResult and checks that the map
 * and the list follow the found place.
 */
package cn.com.syrorix.edu.parent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.LocationAmapFindActivity;
import com.syrorix.edu.im.ui.LocationSearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

import cn.com.syrorix.edu.parent.testing.ServerTest;
import unnamed.LocationInfo;

/** J58: picking a place on the map (the Baidu SDK is a stand-in that answers from the places given here). */
public class ImMapTest extends ServerTest {

    @Before
    public void seedPlaces() {
        // The device row is what the list shows first; every distance check below is measured from
        // this point at 31.2300, 121.4700.
        placeDevice(31.2300, 121.4700, "人民路1号", "上海市");
        // About 0.001 degrees of latitude, roughly 111 m, from the device, so it is the nearest
        // place and lands at position 1.
        PoiSearch.addPlace(new PoiInfo("实验小学", "人民路8号", "上海市", new LatLng(31.2310, 121.4705)));
        PoiSearch.addPlace(new PoiInfo("人民公园", "人民路20号", "上海市", new LatLng(31.2330, 121.4710)));
        // Roughly 0.12 degrees north, about 13 km away, so it is far outside the 1000 m radius and
        // only reachable by search; the initial list therefore holds exactly 3 rows.
        PoiSearch.addPlace(new PoiInfo("远郊农场", "郊区路1号", "上海市", new LatLng(31.3500, 121.6000)));
    }

    /**
     * Reads the text of the child-th TextView in the row at position. It assumes the row is a
     * ViewGroup of TextViews and that the row has been bound; an unbound position gives a null
     * holder and throws.
     */
    private static String row(RecyclerView list, int position, int child) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return ((TextView) ((ViewGroup) holder.itemView).getChildAt(child)).getText().toString();
    }

    private static RecyclerView poiList(Activity activity) {
        return activity.findViewById(R.id.rv_poi);
    }

    @Test
    public void pickedPlaceComesBackWithMapPicture() {
        LocationAmapFindActivity activity = Robolectric.buildActivity(LocationAmapFindActivity.class).setup().get();
        RecyclerView list = poiList(activity);
        // The list fills asynchronously, so polling waits for the device row plus the two nearby
        // places, 3 in all.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        // The device's own address first (checked), then the places within 1000 m, nearest first.
        assertEquals("人民路1号", row(list, 0, 0));
        assertEquals("上海市", row(list, 0, 1));
        assertEquals("实验小学", row(list, 1, 0));
        // Position 2 is checked through the view model's list instead of through a rendered row.
        assertEquals("人民公园", activity.binding.getViewModel().poiList.get(2).getDisplayName());

        // Clicking row 1 moves the checked flag off the device row, makes the clicked place the
        // selection and recentres the map on it.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertFalse(activity.binding.getViewModel().poiList.get(0).isChecked());
        assertTrue(activity.selectedPoi.isChecked());
        assertEquals("实验小学", activity.selectedPoi.getDisplayName());
        // Sending needs both a loaded map and an inflated send menu item.
        idleUntil(() -> activity.mapLoaded && activity.sendMenuItem != null);
        assertEquals(31.2310, activity.binding.mapView.getMap().getMapStatus().target.latitude, 1e-9);

        shadowOf(activity).clickMenuItem(R.id.menu_location_find_send);
        idleUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        LocationInfo info = shadowOf(activity).getResultIntent().getParcelableExtra("extra_data");
        assertEquals("实验小学", info.locationName);
        assertEquals("人民路8号", info.locationAddress);
        // Baidu's bd09 lies about 0.006 degrees north-east of GCJ-02.
        assertEquals(31.2310 - 0.0063, info.latitude, 0.001);
        assertEquals(121.4705 - 0.0066, info.longitude, 0.001);
        // The send step also writes a map picture to disk, and the file at the returned path must
        // be non-empty.
        assertTrue(new File(info.pictureFilePath).length() > 0);
    }

    @Test
    public void searchedPlaceMovesTheMapAndHeadsTheList() {
        LocationAmapFindActivity activity = Robolectric.buildActivity(LocationAmapFindActivity.class).setup().get();
        RecyclerView list = poiList(activity);
        // The search menu item is only clickable once the options menu exists, which is signalled
        // by sendMenuItem.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3 && activity.sendMenuItem != null);

        shadowOf(activity).clickMenuItem(R.id.menu_location_find_search);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LocationSearchActivity.class.getName(), started.getComponent().getClassName());
        // The search screen is built from the exact intent the picker started, so its result can
        // be routed back to the picker later.
        LocationSearchActivity search = Robolectric.buildActivity(LocationSearchActivity.class, started).setup().get();
        ((EditText) search.findViewById(R.id.et_location_search)).setText("农场");
        RecyclerView found = search.findViewById(R.id.rv_location_search);
        // "农场" matches only the far farm, which shows that search is not bound by the 1000 m
        // radius of the initial list.
        idleUntil(() -> found.getAdapter() != null && found.getAdapter().getItemCount() == 1);
        found.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(search.isFinishing());

        // Delivers the search screen's result code and intent to the picker, which is how
        // onActivityResult runs in this setup.
        shadowOf(activity).receiveResult(started, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        // The search result replaces the nearby list with the single found place.
        idleUntil(() -> list.getAdapter().getItemCount() == 1 && "远郊农场".equals(row(list, 0, 0)));
        assertEquals("郊区路1号", row(list, 0, 1));
        assertEquals(31.3500, activity.binding.mapView.getMap().getMapStatus().target.latitude, 1e-9);
        // A place found by search is only shown; the picker stays open until send.
        assertFalse(activity.isFinishing());
    }
}
