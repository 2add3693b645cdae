/*
 * Controller for scores, addressed as "score" on the server; its constants name the actions for
 * rating places and for liking places, posts and recipes.
 */
package net.soldevo.controller;

import android.content.Context;

import net.soldevo.entity.Score;

public class ScoreController extends AppController<Score> {

    public static final String webActionRatePlace = "json-rate-place";
    public static final String webActionLikePlace = "json-like-place";
    public static final String webActionLikePost = "json-like-post";
    public static final String webActionLikeRecipe = "json-like-recipe";

    public ScoreController(Context context) {
        super(Score.class, context);
        web.controllerName = "score";
    }
}
