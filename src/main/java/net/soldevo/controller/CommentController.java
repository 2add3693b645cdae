/*
 * Reads comments from the server for places, recipes or posts. Each source key maps to its own
 * read and create action names under the comment web controller. webReadAll sends the record id
 * plus any extra parameters to the read action for the given source.
 */
package net.soldevo.controller;

import android.content.Context;

import com.garsarel.handler.GenericListHttpResponseHandler;

import java.util.HashMap;

import net.soldevo.entity.Comment;

public class CommentController extends AppController<Comment> {

    public static final String COMMENT_SOURCE_PLACE = "comment_source_place";
    public static final String COMMENT_SOURCE_RECIPE = "comment_source_recipe";
    public static final String COMMENT_SOURCE_POST = "comment_source_post";

    public static final String webActionReadForPlace = "json-read-place";
    public static final String webActionCreateForPlace = "json-create-place";

    public static final String webActionReadForRecipe = "json-read-recipe";
    public static final String webActionCreateForRecipe = "json-create-recipe";

    public static final String webActionReadForPost = "json-read-post";
    public static final String webActionCreateForPost = "json-create-post";

    public CommentController(Context context) {
        super(Comment.class,context);
        this.web.controllerName = "comment";
    }


    /**
     * An unrecognised source yields an empty action name rather than an error; for example
     * COMMENT_SOURCE_POST gives json-create-post.
     */
    public static String getCreateWebActionName(String commentSource){
        String actionName = "";

        if (commentSource.equals(COMMENT_SOURCE_PLACE))
            actionName = webActionCreateForPlace;
        else if (commentSource.equals(COMMENT_SOURCE_POST))
            actionName = webActionCreateForPost;
        else if (commentSource.equals(COMMENT_SOURCE_RECIPE))
            actionName = webActionCreateForRecipe;

        return actionName;
    }

    /**
     * Uses the same mapping as the create lookup, but to the read actions; unknown sources give an
     * empty string.
     */
    public static String getReadWebActionName(String commentSource){
        String actionName = "";

        if (commentSource.equals(COMMENT_SOURCE_PLACE))
            actionName = webActionReadForPlace;
        else if (commentSource.equals(COMMENT_SOURCE_POST))
            actionName = webActionReadForPost;
        else if (commentSource.equals(COMMENT_SOURCE_RECIPE))
            actionName = webActionReadForRecipe;

        return actionName;
    }

    public void webReadAll(Long recordId, String commentSource, HashMap addingParamToRequest,
                           GenericListHttpResponseHandler<Comment> responseHandler) {
        // Extra parameters are merged after record_id, so a caller passing its own record_id key
        // overrides the one given.
        HashMap reqParam = new HashMap();
        reqParam.put("record_id", recordId);
        if (addingParamToRequest != null)
            reqParam.putAll(addingParamToRequest);
        // No entity filter is sent, and the action comes from the source; for example a place
        // comment list goes to json-read-place.
        this.web.readAll(null, reqParam, getReadWebActionName(commentSource), responseHandler);
    }


}
