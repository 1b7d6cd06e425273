/*
 * Turns accelerometer and magnetometer readings into a compass heading. Each reading is smoothed
 * into the shared aData or mData array, then both are combined into a rotation matrix. The heading
 * in degrees, plus any fix, is wrapped into 0..360 and passed to the listener. Callers construct
 * it, set a listener, call start, and call stop when done. start checks the device's features only
 * after registering, and if a sensor is missing it unregisters and shows a dialog that can finish
 * the host Activity.
 */
package lanriro.example.amr.design.qibla;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

public class Compass implements SensorEventListener {

    /**
     * May be null; events are then still processed, but no heading is delivered.
     */
    private CompassListener listener ;
    /**
     * A number of degrees added to every computed heading before wrapping.
     */
    private float azimuthFix;
    private SensorManager sensorManager ;
    /**
     * Smoothed sensor vectors. They start at zero, so early headings lag while the filtered values
     * build up.
     */
    private float[] aData = new float[3];
    private float[] mData = new float[3];
    /**
     * Rotation and inclination matrices, reused on every event instead of being reallocated.
     */
    private float[] R = new float[9];
    private float[] I = new float[9];
    private Sensor asensor ;
    private Sensor msensor ;
    private static final String TAG = Compass.class.getSimpleName();



    public Compass ( Context context)
    {
        sensorManager = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);

        // getDefaultSensor returns null on devices that lack that sensor type.
        asensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        msensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);

    }


    public void start(Context context) {
        sensorManager.registerListener(this,asensor,SensorManager.SENSOR_DELAY_GAME);

        sensorManager.registerListener(this,msensor,SensorManager.SENSOR_DELAY_GAME);

        final PackageManager packageManager = context.getPackageManager();
        final boolean hasAccel = packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER);
        final boolean hasCompass  = packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS);
        if(!hasAccel || !hasCompass){
            sensorManager.unregisterListener(this,asensor);
            sensorManager.unregisterListener(this,msensor);
            Log.e(TAG,"Device don't have enough sensors");
            dialogError(context);

        }
    }

    /**
     * The dialog cannot be cancelled, so OK is the only way out, and OK also finishes the context
     * when it is an Activity.
     */
    private void dialogError(final Context context) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("title");
        builder.setCancelable(false);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setMessage("هذا الجهاز لن يستطيع استخدام هذه الخاصيه");
        builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {

            @Override

            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (context instanceof Activity){
                    ((Activity)context).finish();
                }

            }

        });

        AlertDialog dialog = builder.create();
        dialog.show();

    }


    public void stop(){

        // Unregisters this listener from every sensor at once.
        sensorManager.unregisterListener(this);
    }
    public void setAzimuthFix(float fix)
    {

        azimuthFix = fix ;
    }
    public void resetAzimuthFix(){
        setAzimuthFix(0);
    }
    public void setListener (CompassListener l )
    {
        listener = l ;
    }
    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {

        // Exponential smoothing: new = 0.97 × old + 0.03 × sample. For example, old 0 and sample
        // 9.8 give 0.294.
        final float alpha = 0.97f;
        // Guards aData, mData, R and I, which every event reads and writes.
        synchronized (this) {
            if (sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {

                aData[0] = alpha * aData[0] + (1 - alpha)
                        * sensorEvent.values[0];
                aData[1] = alpha * aData[1] + (1 - alpha)
                        * sensorEvent.values[1];
                aData[2] = alpha * aData[2] + (1 - alpha)
                        * sensorEvent.values[2];

            }

            if (sensorEvent.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {

                mData[0] = alpha * mData[0] + (1 - alpha)
                        * sensorEvent.values[0];
                mData[1] = alpha * mData[1] + (1 - alpha)
                        * sensorEvent.values[1];
                mData[2] = alpha * mData[2] + (1 - alpha)
                        * sensorEvent.values[2];

            }

            // No heading is reported for an event when this returns false.
            boolean success = sensorManager.getRotationMatrix(R, I, aData, mData);
            if (success) {
                float orientation[] = new float[3];
                sensorManager.getOrientation(R, orientation);
                // orientation[0] is in radians from -π to π, so this gives -180..180 degrees.
                float azimuth = (float) Math.toDegrees(orientation[0]);
                // Java's % keeps the sign, so the +360 lifts negatives first. For example, -170 +
                // 20 + 360 = 210, and 170 + 20 + 360 = 550, which becomes 190. The result stays
                // within 0..360 only while the fix is -180 or more.
                azimuth = (azimuth+azimuthFix+360)%360;
                if (listener != null)
                {
                    listener.onNewAzimuth(azimuth);
                }

            }

        }

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    // an interface that will be call when ( dgree  ) change
    // 1- onNewAzimuth

    public interface CompassListener
    {
        /**
         * Receives degrees in 0..360 with the fix applied, and is called while this compass's lock
         * is held.
         */
        public void onNewAzimuth(float azimuth );
    }
}
