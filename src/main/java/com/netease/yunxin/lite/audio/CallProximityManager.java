package com.netease.yunxin.lite.audio;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Watches the proximity sensor during a call and tells its director when the phone is held to the
 * ear (near) or taken away, as long as the director wants proximity handling.
 */
public class CallProximityManager implements SensorEventListener {
    /** Decides whether proximity applies now and hears when it turns on or off. */
    public interface ProximityDirector {
        void onProximityTrackingChanged(boolean activated);

        boolean shouldActivateProximity();
    }

    private final SensorManager sensorManager;
    private final Sensor sensor;
    private final ProximityDirector director;
    private boolean near;

    public CallProximityManager(Context context, ProximityDirector director) {
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        this.sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        this.director = director;
    }

    public void startTracking() {
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void stopTracking() {
        if (sensor != null) {
            sensorManager.unregisterListener(this, sensor);
        }
        if (near) {
            near = false;
            director.onProximityTrackingChanged(false);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        boolean nowNear = event.values[0] < sensor.getMaximumRange();
        if (nowNear != near && director.shouldActivateProximity()) {
            near = nowNear;
            director.onProximityTrackingChanged(near);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
