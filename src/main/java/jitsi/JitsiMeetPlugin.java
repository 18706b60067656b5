/*
 * Bridges the "flutter_jitsi" method channel to the Jitsi Meet SDK so Flutter code can open a
 * conference. onAttachedToEngine keeps the application context and sets this object as the
 * channel's handler, and onMethodCall routes "start-meet" to startMeeting. startMeeting turns the
 * call's room, displayName, avatar and subject arguments into user info and conference options,
 * then launches JitsiMeetActivity. Any throwable from building or launching is rethrown unchanged
 * through sneakyThrow.
 */
package jitsi;

import android.content.Context;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.net.URL;

import org.jitsi.meet.sdk.JitsiMeetActivity;
import org.jitsi.meet.sdk.JitsiMeetConferenceOptions;
import org.jitsi.meet.sdk.JitsiMeetUserInfo;

public final class JitsiMeetPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {
    /// The MethodChannel for the communication between Flutter and native Android
    ///
    /// Its handler is registered when the plugin is attached to the Flutter Engine and removed
    /// when the plugin is detached from it
    private MethodChannel channel;
    /**
     * Application context taken from the binding, not an activity; startMeeting hands it to
     * JitsiMeetActivity.launch.
     */
    private Context context;

    @Override
    public void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
        this.context = flutterPluginBinding.getApplicationContext();

        channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "flutter_jitsi");
        channel.setMethodCallHandler(this);
    }

    @Override
    public void onMethodCall(final MethodCall call, final MethodChannel.Result result) {
        // Only "start-meet" is handled; any other method name returns without touching result.
        if ("start-meet".equals(call.method)) {
            startMeeting(call, result);
        }
    }

    private void startMeeting(MethodCall call, MethodChannel.Result result) {
        try {
            final String roomName = call.argument("room");
            final String displayName = call.argument("displayName");
            final String avatarUrl = call.argument("avatar");
            final String subject = call.argument("subject");

            final JitsiMeetUserInfo info = new JitsiMeetUserInfo();
            info.setDisplayName(displayName);
            // new URL rejects a null or malformed avatar string with MalformedURLException, so the
            // meeting is not launched and success is never sent.
            info.setAvatar(new URL(avatarUrl));
            info.setEmail(displayName + "@mail.example");

            // The camera starts muted and the microphone open, and the welcome page and each
            // listed feature flag are switched off for the meeting.
            final JitsiMeetConferenceOptions options = new JitsiMeetConferenceOptions.Builder()
                    .setServerURL(new URL("https://meet.example"))
                    .setSubject(subject)
                    .setUserInfo(info)
                    .setRoom(roomName)
                    .setVideoMuted(true)
                    .setAudioMuted(false)
                    .setWelcomePageEnabled(false)
                    .setFeatureFlag("add-people.enabled", false)
                    .setFeatureFlag("calendar.enabled", false)
                    .setFeatureFlag("invite.enabled", false)
                    .setFeatureFlag("live-streaming.enabled", false)
                    .setFeatureFlag("video-share.enabled", false)
                    .setFeatureFlag("meeting-password.enabled", false)
                    .setFeatureFlag("call-integration.enabled", false)
                    .setFeatureFlag("ios.recording.enabled", false)
                    .setFeatureFlag("recording.enabled", false)
                    .build();
            JitsiMeetActivity.launch(context, options);
            // Success is reported once the launch call returns, not when the conference is joined.
            result.success(true);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
        channel.setMethodCallHandler(null);
    }

    // Rethrows any throwable (e.g. a malformed URL) unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at run time, so this cast checks nothing; the RuntimeException return type
        // exists only so callers can write throw.
        throw (T) thrown;
    }
}
