// Stand-in for the Answers content-view event (com.crashlytics.android.answers.ContentViewEvent),
// which no registry serves here. It keeps the attributes put on it.
package com.crashlytics.android.answers;

import java.util.LinkedHashMap;
import java.util.Map;

public class ContentViewEvent {

    public final Map<String, String> attributes = new LinkedHashMap<>();

    public ContentViewEvent putContentName(String contentName) {
        attributes.put("contentName", contentName);
        return this;
    }

    @Override
    public String toString() {
        return "contentView" + attributes;
    }
}
