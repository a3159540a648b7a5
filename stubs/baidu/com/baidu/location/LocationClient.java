// Stand-in for Baidu's location SDK, written for this project: takes fixes from android.location.LocationManager
// (GPS, and network when present) and the city from android.location.Geocoder, and hands them on as BDLocation.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final Geocoder geocoder;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private final LocationListener androidListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }
    };

    public LocationClient(Context context) {
        this.context = context;
        geocoder = new Geocoder(context);
    }

    // The Geocoder that names the city; a Robolectric test gives it addresses through shadowOf(...).setFromLocation.
    public Geocoder getGeocoder() {
        return geocoder;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = manager.getAllProviders();
        try {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (providers.contains(provider)) {
                    // The scan span is passed as the minimum time between updates, so a span of 0
                    // asks for continuous fixes; Baidu's client treats a span under 1000 ms as a
                    // single fix.
                    manager.requestLocationUpdates(provider, option.scanSpan, 0, androidListener,
                            Looper.getMainLooper());
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    public void stop() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        manager.removeUpdates(androidListener);
    }

    private void deliver(Location location) {
        boolean gps = LocationManager.GPS_PROVIDER.equals(location.getProvider());
        String city = null;
        if (option.needAddress) {
            try {
                List<Address> addresses =
                        geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    city = addresses.get(0).getLocality();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Coordinates are passed on exactly as Android reports them, and the type is always GPS or
        // network; Baidu's client converts coordinates to the option's coordinate type and reports
        // failures with error types.
        BDLocation bdLocation = new BDLocation(location.getLatitude(), location.getLongitude(),
                gps ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation, city);
        // A listener may stop the client while being called; a copy keeps the loop safe.
        for (BDLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(bdLocation);
        }
    }
}
