package app.core.common.camera;

/**
 * Switches the camera torch for MainService's flashlight tile. turnOn throws when no torch can be
 * lit (the service then shows its error toast); turnOff never throws.
 */
public interface CameraController {
    void turnOn();

    void turnOff();
}
