/*
 * Sends posts to the web service and stores and reads posts with their user and photos in the
 * local database. webCreate serialises a post to JSON, puts it in the request under the configured
 * key and calls the create action. localCreateAll and localReadAll write and read each post
 * together with its related user and photo rows through their own controllers.
 * convertToShowcaseItem turns loaded posts into display items.
 */
package net.soldevo.controller;

import android.content.Context;

import com.garsarel.Config;
import com.garsarel.handler.JsonResultHttpResponseHandler;
import com.garsarel.helper.Convert;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.soldevo.entity.Post;
import net.soldevo.ui.component.showcase.ShowcaseItem;

public class PostController extends AppController<Post> {

    public PostController(Context context) {
        super(Post.class, context);
        // Routes this controller's web requests to the post endpoint.
        web.controllerName = "post";
    }

    public static final String webActionReadByPlace = "json-read-by-place";
    public static final String webActionDeleteIncomplete = "json-delete-incomplete";
    public static final String webActionDeleteWithRelated = "json-delete-with-related";
    public static final String webActionReadByFollowing = "json-read-by-following";
    public static final String webActionReadByUser = "json-read-by-user";

    public static final int SHARE_WITH_ALL = 10120001;
    public static final int SHARE_WITH_NO_ONE = 10120002;

    public void webCreate(Post post, JsonResultHttpResponseHandler handler) {
        try {
            HashMap<String, Object> extra = new HashMap<String, Object>();
            extra.put(Config.web_response_json, Convert.entityToJsonString(post));
            this.web.readJsonResult(null, extra, this.web.createActionName, handler);
        } catch (Exception ex) {
            // Status 0 with null headers and body marks a local failure, such as serialisation,
            // rather than a server reply.
            handler.invokeOnFailure(0, null, null, ex);
        }
    }

    /**
     * post.user and post.photos must be set on every post, since both are written; a new user and
     * photo controller is built for each post.
     */
    public void localCreateAll(List<Post> lstPost) {
        for (Post post : lstPost) {
            //Add or Update Post
            this.sqlite.create(post);
            //Add or Update User
            UserController userController = new UserController(this.context);
            userController.sqlite.create(post.user);
            //Add or Update Photos
            PhotoController photoController = new PhotoController(this.context);
            photoController.sqlite.createAll(post.photos);
        }
    }

    /**
     * Returns the newest posts first by insert_date. pageSize must not be null because toString is
     * called on it. Each post then costs two more queries: its user by user_id and its photos by
     * record_id equal to the post id.
     */
    public List<Post> localReadAll(String selection, String[] selectionArgs, Integer pageSize) {
        String orderBy = "insert_date desc";
        List<Post> lstPost = this.sqlite.readAll(selection, selectionArgs, orderBy, pageSize.toString());
        for (Post post : lstPost) {
            post.user = new UserController(context).sqlite.readById(post.user_id);
            post.photos = new PhotoController(context).sqlite.readAll("record_id=?", new String[]{String.valueOf(post.id)}, null, null);
        }
        return lstPost;
    }

    /**
     * Each post needs a loaded user and at least one photo, as from localReadAll; a post with two
     * photos shows only the first photo's URL, under the user's full name.
     */
    public static List<ShowcaseItem> convertToShowcaseItem(List<Post> lstPost) {
        List<ShowcaseItem> lstShowcaseItem = new ArrayList<ShowcaseItem>();
        for (Post post : lstPost) {
            ShowcaseItem showcaseItem = new ShowcaseItem();
            showcaseItem.id = post.id;
            showcaseItem.title = post.user.full_name;
            showcaseItem.photoUrl = post.photos.get(0).photo_url;
            showcaseItem.score_like = post.score_like;
            showcaseItem.my_score_like = post.my_score_like;
            lstShowcaseItem.add(showcaseItem);
        }
        return lstShowcaseItem;
    }

}
