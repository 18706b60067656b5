// Stand-in for the Jitsi Meet SDK, a conferencing app that Maven Central does not serve.
package org.jitsi.meet.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class JitsiMeetActivity extends Activity {
    /** The extra of the started Intent that carries the conference options. */
    public static final String EXTRA_OPTIONS = "JitsiMeetConferenceOptions";

    /** Starts the activity in a new task, since the context may be the application. */
    public static void launch(Context context, JitsiMeetConferenceOptions options) {
        Intent intent = new Intent(context, JitsiMeetActivity.class);
        intent.putExtra(EXTRA_OPTIONS, options);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
