package lanriro.example.amr.design;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import lanriro.example.amr.design.qibla.Compass;

/**
 * Qibla compass: the dial turns so that its north points north, and the needle points to the Kaaba
 * from the device's last known location (north when no location is known).
 */
public class qiblaFragment extends Fragment implements Compass.CompassListener {

    private static final double KAABA_LATITUDE = 21.4225;
    private static final double KAABA_LONGITUDE = 39.8262;
    private Compass compass;
    private ImageView ivDial, ivNeedle;
    /** Bearing from the device to the Kaaba, in degrees east of true north. */
    private float qiblaBearing = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_qibla, container, false);
        ivDial = view.findViewById(R.id.ivDial);
        ivNeedle = view.findViewById(R.id.ivNeedle);
        compass = new Compass(getActivity());
        compass.setListener(this);
        if (!hasLocationPermission()) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        qiblaBearing = bearingToKaaba();
        compass.start(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        compass.stop();
    }

    @Override
    public void onNewAzimuth(float azimuth) {
        ivDial.setRotation(-azimuth);
        ivNeedle.setRotation(qiblaBearing - azimuth);
    }

    private boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    /** The newest last known location of any enabled provider, or 0 (north) when there is none. */
    private float bearingToKaaba() {
        if (!hasLocationPermission()) {
            return 0;
        }
        LocationManager locationManager = (LocationManager) requireContext().getSystemService(Context.LOCATION_SERVICE);
        Location last = null;
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (last == null || location.getTime() > last.getTime())) {
                last = location;
            }
        }
        if (last == null) {
            return 0;
        }
        Location kaaba = new Location("");
        kaaba.setLatitude(KAABA_LATITUDE);
        kaaba.setLongitude(KAABA_LONGITUDE);
        return last.bearingTo(kaaba);
    }
}
