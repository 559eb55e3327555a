package app.core.common.camera;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import timber.log.Timber;

/**
 * Torch through the old Camera API (below API 23): the camera opened by MainService is kept and
 * its flash mode switched between torch and off.
 */
@SuppressWarnings("deprecation")
public final class LegacyCameraController implements CameraController {
    public final Camera camera;

    public LegacyCameraController(Camera camera) {
        this.camera = camera;
    }

    @Override
    public void turnOn() {
        Camera.Parameters parameters = camera.getParameters();
        if (parameters.getSupportedFlashModes() == null
                || !parameters.getSupportedFlashModes().contains(Camera.Parameters.FLASH_MODE_TORCH)) {
            throw new IllegalStateException("No torch on this camera");
        }
        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        camera.setParameters(parameters);
        try {
            // Some devices light the torch only while a preview runs.
            camera.setPreviewTexture(new SurfaceTexture(0));
        } catch (Exception e) {
            Timber.e(e.getLocalizedMessage());
        }
        camera.startPreview();
    }

    @Override
    public void turnOff() {
        try {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
            camera.stopPreview();
        } catch (Exception e) {
            Timber.e(e.getLocalizedMessage());
        }
    }
}
