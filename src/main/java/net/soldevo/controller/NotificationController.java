/*
 * Turns numeric notification type codes into localized text from string resources.
 * setMessageByType fills in the message of every notification in a list, and getPushMessage
 * returns separate push text for a single type. Both switch over the same five NOTIFICATION_TYPE
 * constants, so the two methods stay consistent only if both are updated together. The constructor
 * also sets the remote controller name used by web requests.
 */
package net.soldevo.controller;

import android.content.Context;

import java.util.List;

import net.soldevo.R;
import net.soldevo.entity.Notification;

public class NotificationController extends AppController<Notification> {

    public NotificationController(Context context) {
        super(Notification.class, context);

        web.controllerName = "notification";
    }


    /**
     * Changes the given list in place and returns the same list reference.
     */
    public List<Notification> setMessageByType(List<Notification> lstNotification) {
        for (int i = 0; i < lstNotification.size(); i++) {
            int notificationType = lstNotification.get(i).notification_type;

            // Starting from an empty string means an unknown type, including
            // NOTIFICATION_TYPE_NONE (0), overwrites any earlier message with "".
            String message = "";

            switch (notificationType) {
                // These case labels must be compile-time constants, which is why the type codes
                // are static final int rather than Integer.
                case NOTIFICATION_TYPE_FOLLOW_REQUEST_NEW:
                    message = context.getString(R.string.notification_message_new_follow_request);
                    break;
                case NOTIFICATION_TYPE_FOLLOW_REQUEST_ACCEPTED:
                    message = context.getString(R.string.notification_message_accepted_follow_request);
                    break;
                case NOTIFICATION_TYPE_NEW_POST_SCORE:
                    message = context.getString(R.string.notification_message_new_post_score);
                    break;
                case NOTIFICATION_TYPE_NEW_POST_COMMENT:
                    message = context.getString(R.string.notification_message_new_post_comment);
                    break;
                case NOTIFICATION_TYPE_POST_TAGGED:
                    message = context.getString(R.string.notification_message_post_tagged);
                    break;
            }

            lstNotification.get(i).message = message;
        }

        return lstNotification;
    }

    public String getPushMessage(int notificationType) {
        // Unlike setMessageByType, an unmatched type yields null here, so getPushMessage(0)
        // returns null instead of "".
        String message = null;

        switch (notificationType) {
            case NOTIFICATION_TYPE_FOLLOW_REQUEST_NEW:
                message = context.getString(R.string.push_message_new_follow_request);
                break;
            case NOTIFICATION_TYPE_FOLLOW_REQUEST_ACCEPTED:
                message = context.getString(R.string.push_message_accepted_follow_request);
                break;
            case NOTIFICATION_TYPE_NEW_POST_SCORE:
                message = context.getString(R.string.push_message_new_post_score);
                break;
            case NOTIFICATION_TYPE_NEW_POST_COMMENT:
                message = context.getString(R.string.push_message_new_post_comment);
                break;
            case NOTIFICATION_TYPE_POST_TAGGED:
                message = context.getString(R.string.push_message_post_tagged);
                break;
        }

        return message;
    }


    public static final String webActionReadRecent = "json-read-recent";

    public static final int NOTIFICATION_TYPE_NONE = 0;
    /**
     * Adding a new type needs a case in both switches; otherwise it falls through to their
     * defaults, "" and null.
     */
    public static final int NOTIFICATION_TYPE_FOLLOW_REQUEST_NEW = 10110001;
    public static final int NOTIFICATION_TYPE_FOLLOW_REQUEST_ACCEPTED = 10110002;
    public static final int NOTIFICATION_TYPE_NEW_POST_SCORE = 10110003;
    public static final int NOTIFICATION_TYPE_NEW_POST_COMMENT = 10110004;
    public static final int NOTIFICATION_TYPE_POST_TAGGED = 10110005;
}
