/*
 * Draws a Camera preview on its own surface and registers itself as the surface's callback. When
 * the surface is created, the preview starts if a camera is set. When its size or format changes,
 * restartPreview stops the preview, reattaches the holder and starts it again. setCamera only
 * swaps the reference, so a new camera shows once restartPreview runs.
 */
package app.view;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    public SurfaceHolder holder;
    public Camera camera;

    public CameraPreview(Context context, Camera camera) {
        super(context);

        holder = getHolder();
        this.camera = camera;
        holder.addCallback(this);

        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    public void restartPreview(Camera camera) {
        // With no surface yet there is nothing to draw into; surfaceCreated will attach the camera
        // later.
        if (holder.getSurface() == null) {
            return;
        }

        try {
            // Failures here are ignored because the preview may not be running yet, for example on
            // the first resize.
            this.camera.stopPreview();
        } catch (Exception e) {
            // ignore
        }

        setCamera(camera);

        try {
            // If camera is null, this line throws, and the error is logged rather than crashing.
            this.camera.setPreviewDisplay(holder);
            this.camera.startPreview();
        } catch (Exception e) {
            Log.d("View", "Error starting camera preview: " + e.getMessage());
        }
    }

    public void setCamera(Camera camera) {
        this.camera = camera;
    }


    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            if (camera != null) {
                camera.setPreviewDisplay(holder);
                camera.startPreview();
            }
        } catch (IOException e) {
            Log.d("View", "Error setting camera preview: " + e.getMessage());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        // The same camera is passed in, so this only restarts the preview for the new surface
        // size.
        restartPreview(camera);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

}
