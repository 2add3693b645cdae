/*
 * Uploads an image file as a multipart post to the photo controller's json-create-post action,
 * together with the Photo entity's fields as form params. Failures opening the file or building
 * the params are sent to the handler's failure callback instead of being thrown. The other
 * constants name read actions.
 */
package net.soldevo.controller;

import android.content.Context;

import com.garsarel.handler.JsonResultHttpResponseHandler;
import com.garsarel.helper.Convert;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileInputStream;
import java.util.Random;

import net.soldevo.entity.Photo;

public class PhotoController extends AppController<Photo> {

    public PhotoController(Context context) {
        super(Photo.class, context);

        web.controllerName = "photo";
    }

    public void webCreateForPost(String filePath, Photo photo, JsonResultHttpResponseHandler responseHandler) {
        try {
            File file = new File(filePath);
            FileInputStream fileInputStream = new FileInputStream(file);

            RequestParams params = Convert.entityToRequestParams(photo);
            // The file part is named "FILES" and always typed image/jpg. Its filename is a random
            // int, which can be negative, such as "-1234".
            params.put("FILES", fileInputStream, String.valueOf(new Random().nextInt()), "image/jpg");

            web.postRequest(null, null, params, webActionCreatePost, responseHandler);
        } catch (Exception ex) {
            // Status 0 with null headers and body marks a local error, not a server reply; for
            // example, a missing path raises FileNotFoundException.
            responseHandler.invokeOnFailure(0, null, null, ex);
        }
    }


    public static final String webActionCreatePost = "json-create-post";

    public static final String webActionReadRecent = "json-read-recent";

    public static final String webActionReadPostPlace = "json-read-post-place";

    public static final String webActionReadPostParticipant = "json-read-post-participant";
}
