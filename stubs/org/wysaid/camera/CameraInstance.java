/*
 * stopCamera does nothing in this stub.
 */
package org.wysaid.camera;

/**
 * Stand-in for the camera library's device: there is no camera here, so stopping it does nothing.
 */
public class CameraInstance {
    private static CameraInstance instance;

    public static CameraInstance getInstance() {
        if (instance == null) {
            instance = new CameraInstance();
        }
        return instance;
    }

    public void stopCamera() {
    }
}
