/*
 * Builds a "view" behavior event during onCreate and sends it with the activity's handler.
 * loadStatic later reuses the same UserBehavior for "click" events. Page url and title come from
 * getPageUrl(tag), and referrer and gyro come from the application. A one-shot accelerometer
 * listener stores its first reading in the application as the gyro value and then unregisters.
 */
package com.allavel.glb.base;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;

import com.allavel.glb.bean.UserBehavior;
import com.allavel.glb.net.HttpRequestUtils;
import com.allavel.glb.utils.AppUtil;
import com.allavel.glb.utils.LogUtil;

import java.util.Map;

public abstract class BaseStaticActivity extends BaseActivity {

    protected Map<String, String> pageUrl;
    protected UserBehavior userBehavior;
    private SensorManager sensorManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // 读取一次加速度传感器数据，作为gyro上报
        Sensor accelerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // The third argument is the sampling period in microseconds, so 1500000 is 1.5 s. The
        // listener removes itself after its first event anyway.
        sensorManager.registerListener(mySensorListener,
                accelerSensor, 1500000);

        pageUrl = getPageUrl(tag);
        // The instance is kept in userBehavior, so fields set here stay on it for later loadStatic
        // calls unless they are overwritten.
        userBehavior = CreditApplication.getInstance().getUserBehavior();
        userBehavior.setUrl(pageUrl == null ? "" : pageUrl.get("url"));
        userBehavior.setNetworktype(AppUtil.getNetWorkStatus(getApplicationContext()));
        userBehavior.setReferrer(CreditApplication.getInstance().getReferrer());
        // Sensor events are delivered after onCreate returns, so this reads the gyro value stored
        // before this activity was created, not the reading requested above.
        userBehavior.setGyro(CreditApplication.getInstance().getGyro());
        userBehavior.setTitle(getPageUrl(tag) == null ? "" : getPageUrl(tag).get("title"));
        userBehavior.setEtype("view");

        // Blanked for a view event; the four-argument loadStatic sets them for each click.
        userBehavior.setPosition("");
        userBehavior.setProducttag("");

        // The view event passes mUiHandler, while click events pass null.
        HttpRequestUtils.loadUserBehavor(userBehavior, context, mUiHandler, tag, 888888);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener in case no reading arrived before destroy.
        sensorManager.unregisterListener(mySensorListener);
    }


    SensorEventListener mySensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            // The accelerometer reports x, y and z acceleration in values[0] to values[2].
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];
            LogUtil.Log.i(tag, x + ",,,,,,,,," + y + ",,,,,,,,,,,,," + z);
            // Stored as "x,y,z"; for example 0.1, 9.8 and 0.2 become "0.1,9.8,0.2".
            CreditApplication.getInstance().setGyro(x + "," + y + "," + z);
            // Unregisters after the first reading, so each creation records one sample.
            sensorManager.unregisterListener(mySensorListener);
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    /**
     * Overwrites etype, url and title, blanks position and producttag, and refreshes the referrer.
     * Network type and gyro keep their values from onCreate.
     */
    protected void loadStatic(String url, String title) {

        userBehavior.setEtype("click");
        userBehavior.setUrl(url);
        userBehavior.setTitle(title);
        userBehavior.setPosition("");
        userBehavior.setProducttag("");
        userBehavior.setReferrer(CreditApplication.getInstance().getReferrer());
        HttpRequestUtils.loadUserBehavor(userBehavior, context, null, tag, 888888);
    }

    /**
     * Same as the two-argument form, but with the caller's position and producttag.
     */
    protected void loadStatic(String url, String title, String position, String producttag) {

        userBehavior.setEtype("click");
        userBehavior.setUrl(url);
        userBehavior.setTitle(title);
        userBehavior.setPosition(position);
        userBehavior.setProducttag(producttag);
        userBehavior.setReferrer(CreditApplication.getInstance().getReferrer());
        HttpRequestUtils.loadUserBehavor(userBehavior, context, null, tag, 888888);
    }
}
