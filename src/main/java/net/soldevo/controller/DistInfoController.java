/*
 * Binds the DistInfo entity to the info web controller and names its check-update action; it has
 * no methods beyond the constructor.
 */
package net.soldevo.controller;

import android.content.Context;

import net.soldevo.entity.DistInfo;

public class DistInfoController extends AppController<DistInfo> {

    public static final String webActionCheckUpdate = "json-check-update";

    public DistInfoController(Context context) {
        super(DistInfo.class,context);
        this.web.controllerName = "info";
    }

}
