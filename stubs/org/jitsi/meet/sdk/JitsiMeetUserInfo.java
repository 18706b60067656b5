// Stand-in for the Jitsi Meet SDK, a conferencing app that Maven Central does not serve.
package org.jitsi.meet.sdk;

import java.io.Serializable;
import java.net.URL;

public final class JitsiMeetUserInfo implements Serializable {
    private String displayName;
    private URL avatar;
    private String email;

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setAvatar(URL avatar) {
        this.avatar = avatar;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public String toString() {
        return "JitsiMeetUserInfo[displayName=" + displayName + ", avatar=" + avatar + ", email=" + email + "]";
    }
}
