/*
 * Binds Participant to the remote "participant" controller and names its json-create-post action
 * for web requests.
 */
package net.soldevo.controller;

import android.content.Context;

import net.soldevo.entity.Participant;

public class ParticipantController extends AppController<Participant> {

    public ParticipantController(Context context) {
        super(Participant.class, context);

        web.controllerName = "participant";
    }

    public static final String webActionCreatePost = "json-create-post";

}
