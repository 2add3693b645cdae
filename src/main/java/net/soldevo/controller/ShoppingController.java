/*
 * Controller for shopping entries that adds nothing to the inherited behavior and sets no web
 * controller name.
 */
package net.soldevo.controller;

import android.content.Context;

import net.soldevo.entity.Shopping;

public class ShoppingController extends AppController<Shopping> {
    public ShoppingController(Context context) {
        super(Shopping.class,context);
    }
}
