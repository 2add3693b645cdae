// Stand-in for the Answers analytics kit (com.crashlytics.android.answers.Answers), which no
// registry serves here. It keeps the events it is given in memory and logs them; nothing is sent.
package com.crashlytics.android.answers;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Answers {

    private static final Answers instance = new Answers();

    public final List<ContentViewEvent> contentViewEvents = new ArrayList<>();

    public static Answers getInstance() {
        return instance;
    }

    public void logContentView(ContentViewEvent event) {
        contentViewEvents.add(event);
        Log.d("Answers", event.toString());
    }
}
