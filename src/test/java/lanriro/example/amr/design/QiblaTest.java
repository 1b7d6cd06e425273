/*
 * Checks the qibla screen using Robolectric's sensor, location and dialog shadows. The first test
 * declares an accelerometer and a compass and grants fine location. It then derives the expected
 * azimuth from fixed readings with the platform's own SensorManager math. For each of two places,
 * it checks that the dial turns by minus the azimuth and the needle by the bearing to the Kaaba
 * minus the azimuth. The second test declares no sensors and expects an error dialog whose
 * negative button finishes the activity.
 */
package lanriro.example.amr.design;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;


import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.SensorEventBuilder;

public class QiblaTest extends AppTest {

    /**
     * A device lying flat: all of gravity on the z axis, in m/s².
     */
    private static final float[] GRAVITY = {0, 0, 9.81f};
    /** Earth's field for a device lying flat and turned so that north is 30 degrees to its left. */
    private static final float[] MAGNETIC = {-10f, 17.32f, -40f};

    private static Location place(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    /**
     * Sends the same reading 400 times with time stamps 0 to 399. Each event gets its own copy of
     * the values, so a listener that changes the array cannot alter the shared constants.
     */
    private static void feed(ShadowSensorManager sensors, Sensor sensor, float[] values) {
        for (int i = 0; i < 400; i++) {
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(sensor).setValues(values.clone()).setTimestamp(i).build());
        }
    }

    @Test
    public void dialAndNeedleFollowSensorsAndPlace() {
        Context app = RuntimeEnvironment.getApplication();
        // Declaring both sensor features lets the screen pass its sensor check; the second test
        // leaves them off and gets the error dialog instead.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER, true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowSensorManager sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        sensors.addSensor(accelerometer);
        sensors.addSensor(magnetometer);
        float[] rotation = new float[9];
        float[] orientation = new float[3];
        // Uses the same calls on the same readings as a reference. getOrientation gives radians in
        // -π..π, so adding 360 and taking the remainder maps the degrees to 0..360; for example,
        // -30 becomes 330.
        SensorManager.getRotationMatrix(rotation, null, GRAVITY, MAGNETIC);
        float azimuth = (float) (Math.toDegrees(SensorManager.getOrientation(rotation, orientation)[0]) + 360) % 360;

        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Two places, one west and one east of the Kaaba's longitude, so the needle is checked on
        // both sides.
        Location[] places = {place(30.0444, 31.2357), place(-6.2088, 106.8456)};
        for (Location here : places) {
            // The last known location is set before each start so that the new activity reads that
            // place.
            shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
            MainActivity main = start();
            assertTrue(tab(main, R.id.navigation_quran) instanceof qiblaFragment);
            feed(sensors, accelerometer, GRAVITY);
            feed(sensors, magnetometer, MAGNETIC);
            Location kaaba = place(21.4225, 39.8262);
            // Half a degree of tolerance. The dial turns against the azimuth, and the needle adds
            // the bearing from here to the Kaaba on top of that.
            assertEquals(-azimuth, main.findViewById(R.id.ivDial).getRotation(), 0.5);
            assertEquals(here.bearingTo(kaaba) - azimuth, main.findViewById(R.id.ivNeedle).getRotation(), 0.5);
            main.finish();
        }
    }

    @Test
    public void withoutSensorsTheErrorDialogClosesTheScreen() {
        // No sensor features are declared here, so opening the qibla tab is expected to show the
        // error dialog rather than the compass.
        MainActivity main = start();
        tab(main, R.id.navigation_quran);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("هذا الجهاز لن يستطيع استخدام هذه الخاصيه", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The finish caused by the negative button is only checked after idle(0) has been called.
        idle(0);
        assertTrue(main.isFinishing());
    }
}
