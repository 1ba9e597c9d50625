/*
 * Fills a list whose first entry is the "no location" choice, then asks AMap for a single fresh
 * high-accuracy fix with an address. On success the listener stores the coordinates and appends
 * place names from most specific (POI) down to city, skipping duplicates and empty names. Tapping
 * an entry calls choose, which builds the result Intent from the tapped title and the stored
 * coordinates and finishes. If the fix fails, the state text reports it and only the first entry
 * remains. onDestroy stops and releases the location client.
 */
package com.ah.dolphintv.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.adapter.LocationSearchAdapter;
import com.ah.dolphintv.ui.base.BaseActivity;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Location picker: locates the device once and offers its place at several precisions (place
 * name, street, district, city) plus "don't show a location". The choice goes back as "title",
 * "latitude" and "longitude" (all strings; empty for no location), with RESULT_OK when started
 * with extra "rtmp" = "1" (go-live setup) and result code 1003 otherwise (video publishing).
 */
public class MapLocationActivity extends BaseActivity {

    /**
     * Result code returned when the caller did not pass rtmp = "1".
     */
    private static final int RESULT_LOCATION = 1003;

    /**
     * Entry 0 is always the "no location" item added in initData. Entries after it come only from
     * a successful fix.
     */
    private final List<PoiItem> places = new ArrayList<>();
    private LocationSearchAdapter adapter;
    private AMapLocationClient locationClient;
    private TextView stateText;
    /**
     * Empty until a fix succeeds. Only choose reads them.
     */
    private String latitude = "";
    private String longitude = "";

    @Override
    protected int getContentLayout() {
        return R.layout.activity_map_location;
    }

    @Override
    protected void initData() {
        findViewById(R.id.iv_location_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        stateText = findViewById(R.id.tv_location_state);
        ListView listView = findViewById(R.id.lv_location);
        places.add(new PoiItem("不显示位置", ""));
        adapter = new LocationSearchAdapter(this, places);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 sends an empty title, and noLocation makes choose blank the
                // coordinates too.
                choose(position == 0 ? "" : places.get(position).getTitle(), position == 0);
            }
        });
        locate();
    }

    private void locate() {
        // Built with the application context so the client does not hold a reference to the
        // activity.
        locationClient = new AMapLocationClient(getApplicationContext());
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // A null location or a non-zero error code counts as failure. The message stays
                // visible and the list keeps only the first entry.
                if (location == null || location.getErrorCode() != 0) {
                    stateText.setText("定位失败，请检查定位权限");
                    return;
                }
                stateText.setVisibility(View.GONE);
                latitude = String.valueOf(location.getLatitude());
                longitude = String.valueOf(location.getLongitude());
                // Names build on each other from left to right. With city "A", district "B" and
                // road "C", the district entry is "AB" and the road entry is "ABC". Null parts
                // become empty strings, so no "null" text appears.
                String city = nonNull(location.getCity());
                String district = city + nonNull(location.getDistrict());
                String road = district + nonNull(location.getRoad());
                // The order of these calls sets the list order. POI, AOI and road entries show the
                // full address as their snippet, the district shows the city, and the city shows
                // the province.
                addPlace(location.getPoiName(), location.getAddress());
                addPlace(location.getAoiName(), location.getAddress());
                addPlace(road, location.getAddress());
                addPlace(district, city);
                addPlace(city, location.getProvince());
                adapter.notifyDataSetChanged();
            }
        });
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // A single fix that waits for the latest result, with the cache disabled, so a stale
        // position is not reused.
        option.setOnceLocation(true);
        option.setOnceLocationLatest(true);
        option.setNeedAddress(true);
        option.setLocationCacheEnable(false);
        locationClient.setLocationOption(option);
        locationClient.startLocation();
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    /**
     * Adds a choice unless it is empty or already offered.
     */
    private void addPlace(String title, String snippet) {
        // Missing POI or AOI names are dropped here.
        if (TextUtils.isEmpty(title)) {
            return;
        }
        // A linear scan by exact title, which also covers the "no location" entry. For example, if
        // district is null, the district entry equals the city entry and only the first one is
        // kept.
        for (PoiItem place : places) {
            if (title.equals(place.getTitle())) {
                return;
            }
        }
        places.add(new PoiItem(title, nonNull(snippet)));
    }

    private void choose(String title, boolean noLocation) {
        Intent data = new Intent();
        data.putExtra("title", title);
        data.putExtra("latitude", noLocation ? "" : latitude);
        data.putExtra("longitude", noLocation ? "" : longitude);
        // Only the exact string "1" selects RESULT_OK. A missing extra falls back to 1003.
        setResult("1".equals(getIntent().getStringExtra("rtmp")) ? RESULT_OK : RESULT_LOCATION, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stops any pending request before destroying the client.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        super.onDestroy();
    }
}
