/*
 * release runs the callback at once, on the caller's thread.
 */
package org.wysaid.view;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

/**
 * Stand-in for the camera library's GL preview (a renderer): it draws nothing and has nothing to release.
 */
public class CameraGLSurfaceView extends GLSurfaceView {

    public CameraGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void release(Runnable onReleased) {
        if (onReleased != null) {
            onReleased.run();
        }
    }
}
