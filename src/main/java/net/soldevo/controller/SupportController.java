/*
 * Gives support entities a web controller named "support", with an action name for creating one.
 */
package net.soldevo.controller;

import android.content.Context;

import net.soldevo.entity.Support;

public class SupportController extends AppController<Support>
{
    public SupportController(Context context)
    {
        super(Support.class, context);

        web.controllerName = "support";
    }

    public static final String webActionCreate = "index";
}
