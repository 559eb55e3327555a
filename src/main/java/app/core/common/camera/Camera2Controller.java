/*
 * Lights and darkens the torch through CameraManager. findTorchCamera scans the camera ids for one
 * whose characteristics report a flash and caches it in cameraId, and both switches go through it.
 * turnOn turns a missing flash or an access error into IllegalStateException, while turnOff only
 * logs failures.
 */
package app.core.common.camera;

import android.annotation.TargetApi;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;

import timber.log.Timber;

/**
 * Torch through CameraManager.setTorchMode (API 23+), on the first camera that has a flash unit.
 */
@TargetApi(Build.VERSION_CODES.M)
public final class Camera2Controller implements CameraController {
    public final CameraManager cameraManager;
    public String cameraId;

    public Camera2Controller(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    // The id of the first camera with a flash, looked up once; null when there is none.
    public String findTorchCamera() throws CameraAccessException {
        // A null cache is searched again on each call, so a device without a flash repeats the
        // scan every time.
        if (cameraId == null) {
            for (String id : cameraManager.getCameraIdList()) {
                Boolean flash = cameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                // Boolean.TRUE.equals treats a missing characteristic (null) as no flash, where
                // unboxing would throw.
                if (Boolean.TRUE.equals(flash)) {
                    cameraId = id;
                    break;
                }
            }
        }
        return cameraId;
    }

    @Override
    public void turnOn() {
        try {
            String id = findTorchCamera();
            if (id == null) {
                throw new IllegalStateException("No camera with a flash unit");
            }
            cameraManager.setTorchMode(id, true);
        } catch (CameraAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void turnOff() {
        try {
            String id = findTorchCamera();
            if (id != null) {
                cameraManager.setTorchMode(id, false);
            }
        } catch (Exception e) {
            Timber.e(e.getLocalizedMessage());
        }
    }
}
