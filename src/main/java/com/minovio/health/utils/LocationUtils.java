package com.minovio.health.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.minovio.health.bean.LocationCity;

import java.util.List;
import java.util.Locale;

/**
 * Finds the phone's city once: start() asks the system for a location (network, else GPS),
 * turns it into a city name and reports it; without a fix within TIMEOUT_MS it reports a
 * timeout. Without the location permission or a provider it reports failed().
 */
public class LocationUtils {
    public static final long TIMEOUT_MS = 15000;

    /** What a screen hears of the search; each method does nothing unless the screen overrides it. */
    public interface LocationCallback {
        default void onStart() {
        }

        default void onSuccess(LocationCity city) {
        }

        default void succeed(LocationCity city) {
        }

        default void failed() {
        }

        default void onTimeout() {
        }

        default void onRetry() {
        }
    }

    /** The same under the names the old home screen uses. */
    public interface LocationListener extends LocationCallback {
        default void onLocating() {
        }

        default void onLocated(LocationCity city) {
        }
    }

    private final Context context;
    private final LocationCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationManager locationManager;
    private boolean started;

    private final android.location.LocationListener systemListener = new android.location.LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            handler.removeCallbacks(timeout);
            stop();
            deliver(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            if (started) {
                stop();
                callback.onTimeout();
                callback.failed();
            }
        }
    };

    public LocationUtils(Context context, LocationCallback callback) {
        this.context = context.getApplicationContext();
        this.callback = callback;
    }

    public boolean isStarted() {
        return started;
    }

    @SuppressWarnings("MissingPermission")
    public void start() {
        if (started) {
            return;
        }
        callback.onStart();
        if (callback instanceof LocationListener) {
            ((LocationListener) callback).onLocating();
        }
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        String provider = null;
        if (locationManager != null) {
            if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                provider = LocationManager.NETWORK_PROVIDER;
            } else if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                provider = LocationManager.GPS_PROVIDER;
            }
        }
        if (provider == null) {
            callback.failed();
            return;
        }
        try {
            started = true;
            locationManager.requestLocationUpdates(provider, 0, 0, systemListener, Looper.getMainLooper());
            handler.postDelayed(timeout, TIMEOUT_MS);
        } catch (SecurityException e) {
            started = false;
            callback.failed();
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(timeout);
        if (locationManager != null) {
            locationManager.removeUpdates(systemListener);
        }
    }

    public void release() {
        stop();
        locationManager = null;
    }

    private void deliver(final Location location) {
        new Thread(() -> {
            LocationCity city = new LocationCity();
            city.setLat(location.getLatitude());
            city.setLng(location.getLongitude());
            try {
                List<Address> list = new Geocoder(context, Locale.CHINA)
                        .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (list != null && !list.isEmpty()) {
                    city.setCity(list.get(0).getLocality());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            handler.post(() -> {
                if (city.getCity() == null) {
                    callback.failed();
                    return;
                }
                callback.onSuccess(city);
                callback.succeed(city);
                if (callback instanceof LocationListener) {
                    ((LocationListener) callback).onLocated(city);
                }
            });
        }).start();
    }
}
