/*
 * Checks the Jitsi plugin through Host's start-meet call. A valid request replies true and starts
 * JitsiMeetActivity with conference options built from the arguments, and a bad avatar URL throws
 * before anything starts. Detaching removes the channel's handler. Each test builds its own Host,
 * so started activities and handlers don't carry over between tests.
 */
package jitsi;

import static host.Host.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import host.Host;

import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.List;

import org.jitsi.meet.sdk.JitsiMeetActivity;
import org.jitsi.meet.sdk.JitsiMeetConferenceOptions;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JitsiMeetPluginTest {
    private final Host host = new Host();
    /**
     * A mutable HashMap, so a test can replace one argument, as
     * aMalformedAvatarThrowsAndLaunchesNothing does with the avatar.
     */
    private final HashMap<String, Object> meeting = map("room", "team", "displayName", "ann",
            "avatar", "https://img.example/ann.png", "subject", "Weekly");

    private Intent startedActivity() {
        // Robolectric hands out each started activity once and gives null when there is none.
        return shadowOf(host.context).getNextStartedActivity();
    }

    @Test
    public void startMeetLaunchesTheMeetingWithTheBuiltOptions() {
        assertEquals(List.of(true), host.call(Host.JITSI_CHANNEL, "start-meet", meeting));

        Intent intent = startedActivity();
        assertEquals(JitsiMeetActivity.class.getName(), intent.getComponent().getClassName());
        // The flag is needed because the activity is started from the application context rather
        // than from an activity.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        JitsiMeetConferenceOptions options =
                (JitsiMeetConferenceOptions) intent.getSerializableExtra(JitsiMeetActivity.EXTRA_OPTIONS);
        assertEquals("team", options.room());
        assertEquals("Weekly", options.subject());
        // The server URL and the e-mail in the next check are not among the call's arguments, so
        // the test expects them to come from the plugin itself.
        assertEquals("https://meet.example", options.serverURL().toString());
        assertEquals("JitsiMeetUserInfo[displayName=ann, avatar=https://img.example/ann.png, email=ann@mail.example]",
                options.userInfo().toString());
        // Only video is muted; audio stays on, the welcome page is off, and all nine feature flags
        // are false.
        assertTrue(options.videoMuted());
        assertFalse(options.audioMuted() || options.welcomePageEnabled());
        assertEquals(9, options.featureFlags().size());
        assertFalse(options.featureFlags().containsValue(true));
    }

    @Test
    public void aMalformedAvatarThrowsAndLaunchesNothing() {
        meeting.put("avatar", "not a url");
        // The failure escapes the handler as an exception rather than coming back as a reply, so
        // no reply is checked.
        assertThrows(MalformedURLException.class, () -> host.call(Host.JITSI_CHANNEL, "start-meet", meeting));
        assertNull(startedActivity());
    }

    @Test
    public void detachClearsTheChannel() {
        host.jitsi.onDetachedFromEngine(host.binding);
        assertNull(host.messenger.getHandler(Host.JITSI_CHANNEL));
    }
}
