/*
 * Drives a prank call from start to end. The profile's now button schedules a ring that starts
 * CallRingingService about a second later, and the service rings and opens the incoming screen.
 * Accept and decline both stop the ringing, and the calling screen plays the chosen profile's clip
 * beside a camera preview. A Camera shadow covers devices without a back camera or with the camera
 * held elsewhere. Each test starts from the profile built in chooseBrooklyn, where the MediaPlayer
 * shadow also learns of the ringtone.
 */
package com.obnotro.livevideo.videocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.hardware.Camera;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.livevideo.videocall.activities.CallingActivity;
import com.obnotro.livevideo.videocall.activities.IncomingCallActivity;
import com.obnotro.livevideo.videocall.activities.ProfileActivity;
import com.obnotro.livevideo.videocall.service.CallRingingService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class CallTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private ProfileActivity profile;

    @Before
    public void chooseBrooklyn() {
        // The profile as a list card's join hands it on.
        Intent chosen = new Intent(app, ProfileActivity.class).putExtra("girls",
                "{\"title\":\"call_vid_3\",\"link\":\"Brooklyn\",\"label\":\"Canada\",\"thumbnail\":\"95-658-452-358\","
                        + "\"position\":" + R.drawable.call_vid_3 + "}");
        // Building the profile with this extra is what makes Brooklyn the chosen profile; the
        // incoming and calling screens below show her without being given any extra.
        profile = Robolectric.buildActivity(ProfileActivity.class, chosen).setup().get();
        // Robolectric's MediaPlayer only accepts data sources it has been told about; this entry
        // gives the default ringtone a 3000 ms length and no preparation delay, so the service's
        // prepare and start succeed.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Settings.System.DEFAULT_RINGTONE_URI),
                new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    private String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void nowRingsASecondLaterAndTheIncomingScreenShowsTheProfile() throws Exception {
        profile.findViewById(R.id.txt_now).performClick();
        assertEquals("You will receive video call in 1 second.", ShadowToast.getTextOfLatestToast());
        // The ring comes after a delay, so the loop advances both the looper clock and real time
        // until the service start is recorded.
        Flow.idleUntil(() -> shadowOf(app).peekNextStartedService() != null);
        Intent ring = shadowOf(app).getNextStartedService();
        assertEquals(CallRingingService.class.getName(), ring.getComponent().getClassName());

        // The service is driven by hand with the recorded intent; startCommand(0, 1) calls
        // onStartCommand with no flags and start id 1.
        ServiceController<CallRingingService> service = Robolectric.buildService(CallRingingService.class, ring).create().startCommand(0, 1);
        ShadowMediaPlayer ringtone = shadowOf(service.get().player);
        assertEquals(ShadowMediaPlayer.State.STARTED, ringtone.getState());
        assertTrue(service.get().player.isLooping());
        // The service's intent carries no extras, so the name, number and picture checked next
        // come from the profile chosen in chooseBrooklyn, not from this intent.
        Intent incoming = Flow.nextStartedActivity();
        assertEquals(IncomingCallActivity.class.getName(), incoming.getComponent().getClassName());
        assertTrue((incoming.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        IncomingCallActivity screen = Robolectric.buildActivity(IncomingCallActivity.class, incoming).setup().get();
        assertEquals("Brooklyn", text(screen, R.id.tv_name));
        assertEquals("95-658-452-358", text(screen, R.id.tv_number));
        assertEquals(R.drawable.call_vid_3,
                shadowOf(((ImageView) screen.findViewById(R.id.imggirlconnected)).getDrawable()).getCreatedFromResId());

        service.destroy();
        assertEquals(ShadowMediaPlayer.State.END, ringtone.getState());
    }

    @Test
    public void acceptStopsTheRingingAndOpensTheCall() {
        IncomingCallActivity screen = Robolectric.buildActivity(IncomingCallActivity.class).setup().get();
        // Back is expected to be ignored on the incoming screen, so the call can only be answered
        // or declined.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        screen.findViewById(R.id.btnCallAccept).performClick();
        assertEquals(CallRingingService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        Flow.assertOpened(CallingActivity.class);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void declineStopsTheRingingAndClosesThroughTheAd() {
        IncomingCallActivity screen = Robolectric.buildActivity(IncomingCallActivity.class).setup().get();
        screen.findViewById(R.id.btnCallDecline).performClick();
        // Declining goes through the house ad: the screen stays open until the ad is closed.
        assertFalse(screen.isFinishing());
        Flow.closeHouseAd();
        assertEquals(CallRingingService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    /**
     * Builds a CameraInfo with only its facing set, for registering cameras with ShadowCamera.
     */
    private static Camera.CameraInfo facing(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        return info;
    }

    @Test
    public void theCallPlaysTheProfilesClipBesideTheCameraAndItsControlsWork() {
        Camera.CameraInfo back = facing(Camera.CameraInfo.CAMERA_FACING_BACK);
        Camera.CameraInfo front = facing(Camera.CameraInfo.CAMERA_FACING_FRONT);
        // Back is camera 0 and front is camera 1, so the last opened id tells which one the call
        // used.
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamera.addCameraInfo(1, front);

        ActivityController<CallingActivity> screen = Robolectric.buildActivity(CallingActivity.class).setup();
        CallingActivity call = screen.get();
        assertNotEquals(0, R.raw.call_vid_3);
        // The clip is the raw resource named like the chosen profile's call_vid_3 picture, played
        // through an android.resource URI.
        assertEquals("android.resource://" + app.getPackageName() + "/" + R.raw.call_vid_3,
                shadowOf(call.videoView).getVideoURIString());
        assertEquals(ShadowVideoView.START, shadowOf(call.videoView).getCurrentVideoState());
        assertEquals(call.cameraPreview, call.previewHigherLayout.getChildAt(0));
        // The call opens on the front camera.
        assertTrue(call.useFrontCamera);
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        // Leaving and coming back keeps it.
        screen.pause().resume();
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());

        call.switchButton.performClick();
        assertFalse(call.useFrontCamera);
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());

        // Each tap toggles the mic button's background between ic_mic_off and ic_mic.
        call.micButton.performClick();
        assertEquals(R.drawable.ic_mic_off, shadowOf(call.micButton.getBackground()).getCreatedFromResId());
        call.micButton.performClick();
        assertEquals(R.drawable.ic_mic, shadowOf(call.micButton.getBackground()).getCreatedFromResId());

        call.cutButton.performClick();
        assertFalse(call.isFinishing());
        Flow.closeHouseAd();
        assertTrue(call.isFinishing());
    }

    @Test
    public void schedulingTwiceDeliversEachBroadcastOnce() throws Exception {
        profile.findViewById(R.id.txt_now).performClick();
        profile.findViewById(R.id.txt_now).performClick();
        // Two taps still leave a single receiver registered for the action named after the
        // package, so each ring arrives once.
        assertEquals(1, shadowOf(app).getReceiversForIntent(new Intent(app.getPackageName())).size());
        // The one-element array lets the lambda keep a count; each call takes at most one recorded
        // service start, so the count reaches 2 only once both scheduled rings have started.
        int[] rings = {0};
        Flow.idleUntil(() -> (rings[0] += shadowOf(app).getNextStartedService() != null ? 1 : 0) == 2);
    }

    /** The platform's Camera.open(): the first back camera, or null; every open fails while another app holds the camera. */
    @Implements(Camera.class)
    public static class HeldCamera extends ShadowCamera {
        /**
         * Static so the test can switch it between activity creations; while true, every open(id)
         * throws as the platform does when the camera is busy.
         */
        static boolean held;

        @Implementation
        protected static Camera open() {
            Camera.CameraInfo info = new Camera.CameraInfo();
            // Scans the registered cameras in id order, so with two back cameras the lower id
            // wins.
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    return open(i);
                }
            }
            return null;
        }

        @Implementation
        protected static Camera open(int id) {
            if (held) {
                throw new RuntimeException("Fail to connect to camera service");
            }
            return ShadowCamera.open(id);
        }
    }

    @Test
    @Config(shadows = HeldCamera.class)
    public void theCallGoesOnWithNoBackCameraWithTheCameraHeldAndWithTwoBackCameras() {
        Camera.CameraInfo back = facing(Camera.CameraInfo.CAMERA_FACING_BACK);
        Camera.CameraInfo front = facing(Camera.CameraInfo.CAMERA_FACING_FRONT);
        // Only a front camera at id 0: open() finds no back camera and returns null, and the video
        // must still start.
        ShadowCamera.addCameraInfo(0, front);
        CallingActivity frontOnly = Robolectric.buildActivity(CallingActivity.class).setup().get();
        assertNull(frontOnly.camera);
        assertEquals(ShadowVideoView.START, shadowOf(frontOnly.videoView).getCurrentVideoState());

        ShadowCamera.addCameraInfo(1, back);
        // A back camera exists now but every open throws; the screen must survive creation and a
        // pause and resume with no camera.
        HeldCamera.held = true;
        ActivityController<CallingActivity> held = Robolectric.buildActivity(CallingActivity.class).setup();
        held.pause().resume();
        assertNull(held.get().camera);
        HeldCamera.held = false;

        // Replacing camera 0's info makes both ids back cameras; open() takes id 0 and the camera
        // stays unreleased.
        ShadowCamera.addCameraInfo(0, back);
        CallingActivity twoBack = Robolectric.buildActivity(CallingActivity.class).setup().get();
        assertFalse(shadowOf(twoBack.camera).isReleased());
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
    }
}
