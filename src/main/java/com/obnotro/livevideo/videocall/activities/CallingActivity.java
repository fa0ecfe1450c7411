/*
 * Shows a bundled video full screen and looping, with a live camera self-preview beside it and
 * call buttons wired to listener classes that receive this activity. The camera is opened in
 * onCreate and swapped by switchCamera. It is released in onPause and reopened in onResume, and
 * cameraId carries the last chosen camera across that cycle. The video is the raw resource named
 * by AdConfig.currentPage.title, so that page must be set before this screen starts.
 */
package com.obnotro.livevideo.videocall.activities;

import android.content.Context;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import app.config.AdConfig;
import app.config.AdManager;
import app.listeners.CallingEndClickListener;
import app.listeners.CallingHangUpListener;
import app.listeners.MicToggleListener;
import app.view.CameraPreview;

import com.obnotro.livevideo.videocall.R;

public class CallingActivity extends AppCompatActivity {
    public Boolean isRunning = Boolean.valueOf(true);

    public ImageView cutButton;
    public LinearLayout previewHigherLayout;
    public LinearLayout previewLayout;
    /**
     * Null after a failed open and between onPause and onResume; every use in this class checks
     * for null first.
     */
    public Camera camera;
    public CameraPreview cameraPreview;
    public Context context;
    /**
     * The facing that the next switchCamera moves away from. It starts false because the camera
     * from onCreate's Camera.open() is back-facing, so the first switch looks for a front camera.
     */
    public boolean useFrontCamera = false;
    // The camera that switchCamera last opened; -1 while the default back camera is in use.
    public int cameraId = -1;
    public ImageView micButton;

    public ImageView switchButton;
    public VideoView videoView;

    /**
     * Scans camera ids for the first camera with the opposite facing, releases the current camera,
     * then opens the found id and hands it to cameraPreview. With fewer than two cameras it does
     * nothing. Example: with back camera 0 and front camera 1, a call with useFrontCamera false
     * finds id 1, sets the flag true and opens id 1; the next call finds id 0 and flips the flag
     * back.
     */
    public void switchCamera() {
        if (Camera.getNumberOfCameras() > 1) {
            int i = -1;
            if (this.useFrontCamera) {
                int numberOfCameras = Camera.getNumberOfCameras();
                int i2 = 0;
                while (true) {
                    if (i2 >= numberOfCameras) {
                        break;
                    }
                    Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                    Camera.getCameraInfo(i2, cameraInfo);
                    // Facing 0 is Camera.CameraInfo.CAMERA_FACING_BACK; the flag flips only once a
                    // match is found.
                    if (cameraInfo.facing == 0) {
                        this.useFrontCamera = false;
                        i = i2;
                        break;
                    }
                    i2++;
                }
                // With no camera of the wanted facing, this returns before the release below, so
                // the held camera stays and useFrontCamera is unchanged.
                if (i < 0) {
                    return;
                }
            } else {
                int numberOfCameras2 = Camera.getNumberOfCameras();
                int i3 = 0;
                while (true) {
                    if (i3 >= numberOfCameras2) {
                        break;
                    }
                    Camera.CameraInfo cameraInfo2 = new Camera.CameraInfo();
                    Camera.getCameraInfo(i3, cameraInfo2);
                    // Facing 1 is Camera.CameraInfo.CAMERA_FACING_FRONT.
                    if (cameraInfo2.facing == 1) {
                        this.useFrontCamera = true;
                        i = i3;
                        break;
                    }
                    i3++;
                }
                if (i < 0) {
                    return;
                }
            }
            // The held camera is released before Camera.open(i), since opening a camera that is
            // still held throws. Clearing the preview callback first stops frames arriving during
            // the release.
            if (this.camera != null) {
                this.camera.stopPreview();
                this.camera.setPreviewCallback(null);
                this.camera.release();
                this.camera = null;
            }
            try {
                // cameraId is stored before the open, so even if the open throws, onResume later
                // retries this id.
                this.cameraId = i;
                this.camera = Camera.open(i);
                this.camera.setDisplayOrientation(90);
                this.cameraPreview.restartPreview(this.camera);
            } catch (Exception e) {
                // Another app holds the camera: the call goes on without a preview.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_calling);
        AdManager.loadBannerAd(this, AdConfig.facebookPlacementTwo, true);
        getWindow().addFlags(128);
        this.context = this;
        try {
            // With no id, Camera.open() takes the first back-facing camera. If it throws, camera
            // stays null and CameraPreview is built with null.
            this.camera = Camera.open();
            this.camera.setDisplayOrientation(90);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.previewLayout = (LinearLayout) findViewById(R.id.cPreview);
        this.previewHigherLayout = (LinearLayout) findViewById(R.id.cPreviewHiger);
        this.cameraPreview = new CameraPreview(this.context, this.camera);
        (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? this.previewHigherLayout : this.previewLayout).addView(this.cameraPreview);
        this.switchButton = (ImageView) findViewById(R.id.btnSwitch);
        this.switchButton.setOnClickListener(new CallingHangUpListener(this));
        if (this.camera != null) {
            this.camera.startPreview();
        }
        // Called right after the first preview starts. On a device with two or more cameras the
        // screen therefore ends up on a front camera, or stays on the back one when no camera
        // faces front.
        switchCamera();
        this.cutButton = (ImageView) findViewById(R.id.btnCut);
        this.micButton = (ImageView) findViewById(R.id.btnMic);
        this.cutButton.setOnClickListener(new CallingEndClickListener(this));
        this.micButton.setOnClickListener(new MicToggleListener(this));
        // getIdentifier returns 0 when no raw resource has that name, which yields a URI ending in
        // /0.
        int identifier = getResources().getIdentifier(AdConfig.currentPage.title, "raw", getPackageName());
        StringBuilder sb = new StringBuilder();
        sb.append("android.resource://");
        sb.append(getPackageName());
        sb.append("/");
        sb.append(identifier);
        String sb2 = sb.toString();
        this.videoView = (VideoView) findViewById(R.id.simpleVideoView);
        this.videoView.setVideoURI(Uri.parse(sb2));
        this.videoView.setMediaController(null);
        this.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // f compares the video's aspect ratio with the view's. A wider video (f of 1 or
                // more) is stretched horizontally by f; a narrower one is stretched vertically by
                // 1/f. Example: 1280x720 (1.78) in a 1080x1920 view (0.5625) gives f of about 3.16
                // on X. A 720x1280 video in a 1080x1080 view gives f 0.5625, so Y is scaled by
                // about 1.78.
                float videoWidth = ((float) mediaPlayer.getVideoWidth()) / ((float) mediaPlayer.getVideoHeight());
                float f = videoWidth / (((float) CallingActivity.this.videoView.getWidth()) / ((float) CallingActivity.this.videoView.getHeight()));
                if (f >= 1.0f) {
                    CallingActivity.this.videoView.setScaleX(f);
                } else {
                    CallingActivity.this.videoView.setScaleY(1.0f / f);
                }
            }
        });
        this.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Restarting on completion makes the video loop until onPause pauses it.
                CallingActivity.this.videoView.start();
            }
        });
    }

    /**
     * Pauses the video and gives up the camera while the screen is hidden. cameraId and
     * useFrontCamera are kept, so onResume can reopen the same camera.
     */
    @Override
    public void onPause() {
        super.onPause();
        VideoView videoView2 = this.videoView;
        if (videoView2 != null) {
            videoView2.pause();
        }
        Camera camera2 = this.camera;
        if (camera2 != null) {
            camera2.stopPreview();
            this.camera.setPreviewCallback(null);
            this.camera.release();
            this.camera = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        VideoView videoView2 = this.videoView;
        if (videoView2 != null) {
            // onResume also runs right after onCreate. That first time it starts playback, and
            // camera is still the one from onCreate, so the reopen block is skipped.
            videoView2.start();
        }
        String str = "no null";
        // Reopens the camera only after onPause released it: the one that switchCamera last opened,
        // else the default back camera. A failure is only logged, as in onCreate.
        if (this.camera == null) {
            try {
                this.camera = this.cameraId < 0 ? Camera.open() : Camera.open(this.cameraId);
                this.camera.setDisplayOrientation(90);
                this.cameraPreview.restartPreview(this.camera);
            } catch (Exception e) {
                e.printStackTrace();
            }
            str = "null";
        }
        // str only tags this log line with whether a reopen was attempted.
        Log.d("nu", str);
    }
}
