/*
 * Controller for spam entries, addressed as "spam" on the server, with action names covering
 * posts, comments, places and recipes.
 */
package net.soldevo.controller;

import android.content.Context;

import net.soldevo.entity.Spam;

public class SpamController extends AppController<Spam> {
    public static final String webActionCreatePost = "json-create-post";
    public static final String webActionCreateComment = "json-create-comment";
    public static final String webActionCreatePlace = "json-create-place";
    public static final String webActionCreateRecipe = "json-create-recipe";
    public SpamController(Context context) {
        super(Spam.class,context);
        web.controllerName= "spam";
    }
}
