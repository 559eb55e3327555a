package app.cpu;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dalrotor.cleaner.antivirus.maxsecurityanti.R;
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.apps.AppActivity;
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.view.CircularProgressBar;

import app.animation.RingAnimations;
import app.ui.base.BaseFragment;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Scanner;

/**
 * Shows the CPU temperature. It updates live from the ambient temperature sensor when one exists;
 * otherwise it reads the thermal zone file once on each onResume call.
 */
public final class CpuFragment extends BaseFragment implements SensorEventListener {
    public OnFragmentListener listener;
    public float temperature;
    public SensorManager sensorManager;
    public HashMap viewCache;

    /**
     * Looks each view up under the root once and caches it by id; null without a root. A missing
     * id caches null and is looked up again on the next call. The cache must be cleared whenever
     * the view tree is replaced, which onDestroyView and onContentReady do.
     */
    public View findChildView(int i) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(i);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(i);
            viewCache.put(i, view);
        }
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnFragmentListener; any other host fails here at once.
        if ((context instanceof OnFragmentListener)) {
            this.listener = (OnFragmentListener) context;
            return;
        }
        throw new RuntimeException(context + "  must implement OnFragmentListener");
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_cpu, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Context context = getContext();
        if (context != null) {
            Object systemService = context.getSystemService(Context.SENSOR_SERVICE);
            // sensorManager stays null when the service is missing or of another type, and both onResume
            // and onPause check for that.
            this.sensorManager = (SensorManager) (systemService instanceof SensorManager ? systemService : null);
            ((CircularProgressBar) findChildView(R.id.cpbPercent))
                    .setProgressColor(ContextCompat.getColor(context, R.color.buttonBlue));
            ((CircularProgressBar) findChildView(R.id.cpbPercent))
                    .setProgressWidth((int) getResources().getDimension(R.dimen.progress_width));
            ImageView imageView = (ImageView) findChildView(R.id.ivRingSmall);
            ImageView imageView2 = (ImageView) findChildView(R.id.ivRingLight);
            ImageView imageView3 = (ImageView) findChildView(R.id.ivRingBig);
            RingAnimations.startRingAnimations(imageView, imageView2, imageView3);
            ((Button) findChildView(R.id.btnCool))
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View it) {
                            Context clickContext = CpuFragment.this.getContext();
                            // getContext() can be null once the fragment has left its host; the click is
                            // then ignored.
                            if (clickContext != null) {
                                AppActivity.start(clickContext, 4);
                            }
                        }
                    });
        }
    }

    public final void updateTemperatureUi() {
        // Truncates toward zero, so 45.9 degrees shows as 45. The same whole number is passed as
        // the ring progress.
        int value = (int) this.temperature;
        TextView textView = (TextView) findChildView(R.id.tvTemperature);
        textView.setText(String.valueOf(value));
        ((CircularProgressBar) findChildView(R.id.cpbPercent)).setAnimatedProgress(value);
    }

    @Override
    public void onContentReady() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onResume() {
        Sensor defaultSensor;
        super.onResume();
        SensorManager manager = this.sensorManager;
        if (manager != null) {
            defaultSensor = manager.getDefaultSensor(Sensor.TYPE_AMBIENT_TEMPERATURE);
        } else {
            defaultSensor = null;
        }
        if (defaultSensor != null) {
            SensorManager registeredManager = this.sensorManager;
            if (registeredManager != null) {
                // Once registered, onSensorChanged drives the UI and the file fallback below is
                // skipped; onPause unregisters it.
                registeredManager.registerListener(this, defaultSensor, SensorManager.SENSOR_DELAY_FASTEST);
                return;
            }
            return;
        }
        // No temperature sensor: fall back to the thermal zone reading, given in thousandths of a degree
        String thermalPath = "sys/class/thermal/thermal_zone0/temp";
        ProcessBuilder processBuilder = new ProcessBuilder("/system/bin/cat", thermalPath);
        int rawTemperature = 0;
        try {
            Process process = processBuilder.start();
            InputStream inputStream = process.getInputStream();
            String inputLine;
            if (inputStream != null) {
                StringBuilder builder = new StringBuilder();
                Scanner scanner = new Scanner(inputStream);
                while (scanner.hasNextLine()) {
                    builder.append(scanner.nextLine());
                }
                scanner.close();
                inputLine = builder.toString();
            } else {
                inputLine = "";
            }
            process.destroy();
            // All output lines are joined without separators before parsing, so only single-line
            // integer output parses. Anything else throws and is caught below.
            rawTemperature = Integer.parseInt(inputLine);
        } catch (Exception e) {
            // unreadable value: the temperature stays 0
        }
        // Example: a reading of 45000 gives 45.0 degrees, and 999 gives 0.999, which still counts
        // as a reading.
        this.temperature = ((float) rawTemperature) / 1000.0f;
        // Exactly zero also results from a failed read or parse, so a genuine 0 reading is
        // reported as no sensor too.
        if (this.temperature == 0.0f) {
            ((TextView) findChildView(R.id.tvStatus)).setText(R.string.cpu_no_sensor);
        } else {
            this.updateTemperatureUi();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        SensorManager manager = this.sensorManager;
        if (manager != null) {
            // This also runs after onResume used the file fallback, when nothing was registered.
            manager.unregisterListener(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        float[] currentValues = sensorEvent.values;
        // An event with no values is ignored; otherwise values[0] is taken as degrees Celsius.
        if (!(currentValues.length == 0)) {
            this.temperature = sensorEvent.values[0];
            this.updateTemperatureUi();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }

    /**
     * onAttach requires the host to implement this, but no methods are called on it.
     */
    public interface OnFragmentListener {
    }
}
