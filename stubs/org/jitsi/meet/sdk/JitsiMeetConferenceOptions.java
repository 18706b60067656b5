// Stand-in for the Jitsi Meet SDK, a conferencing app that Maven Central does not serve.
package org.jitsi.meet.sdk;

import java.io.Serializable;
import java.net.URL;
import java.util.Map;
import java.util.TreeMap;

/**
 * A Serializable record with public accessors here, whereas the Jitsi Meet SDK's options class is
 * Parcelable so it can ride in an Intent.
 */
public record JitsiMeetConferenceOptions(URL serverURL, String room, String subject, JitsiMeetUserInfo userInfo,
                                         boolean videoMuted, boolean audioMuted, boolean welcomePageEnabled,
                                         Map<String, Boolean> featureFlags) implements Serializable {
    public static final class Builder {
        private final TreeMap<String, Boolean> featureFlags = new TreeMap<>();
        private URL serverURL;
        private String room;
        private String subject;
        private JitsiMeetUserInfo userInfo;
        private boolean videoMuted;
        private boolean audioMuted;
        private boolean welcomePageEnabled = true;

        public Builder setServerURL(URL serverURL) {
            this.serverURL = serverURL;
            return this;
        }

        public Builder setRoom(String room) {
            this.room = room;
            return this;
        }

        public Builder setSubject(String subject) {
            this.subject = subject;
            return this;
        }

        public Builder setUserInfo(JitsiMeetUserInfo userInfo) {
            this.userInfo = userInfo;
            return this;
        }

        public Builder setVideoMuted(boolean videoMuted) {
            this.videoMuted = videoMuted;
            return this;
        }

        public Builder setAudioMuted(boolean audioMuted) {
            this.audioMuted = audioMuted;
            return this;
        }

        public Builder setWelcomePageEnabled(boolean welcomePageEnabled) {
            this.welcomePageEnabled = welcomePageEnabled;
            return this;
        }

        public Builder setFeatureFlag(String flag, boolean value) {
            featureFlags.put(flag, value);
            return this;
        }

        public JitsiMeetConferenceOptions build() {
            return new JitsiMeetConferenceOptions(serverURL, room, subject, userInfo, videoMuted, audioMuted,
                    welcomePageEnabled, new TreeMap<>(featureFlags));
        }
    }
}
