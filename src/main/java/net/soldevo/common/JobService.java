/*
 * Uploads post photos that were queued as JobStackController jobs of type JOB_POST_PHOTO_UPLOAD.
 * onStartCommand checks the network, reads those jobs, signals start to ListenerService and, when
 * addJob accepts the key, calls uploadPostPhoto at index 0. Each web call's onFinish moves to the
 * next index, so the calls run one after another, and the chain ends with invokeOnFinish. A job
 * whose local file is gone asks the server to delete the incomplete post instead of uploading. A
 * job is deleted from the store only in a success callback, so other jobs stay for a later start.
 */
package net.soldevo.common;

import android.content.Intent;
import android.os.IBinder;
import android.widget.Toast;

import com.garsarel.entity.JsonResult;
import com.garsarel.handler.JsonResultHttpResponseHandler;
import com.garsarel.helper.Convert;
import com.garsarel.helper.ListenerService;
import com.garsarel.helper.Tools;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import net.soldevo.R;
import net.soldevo.controller.JobStackController;
import net.soldevo.controller.PhotoController;
import net.soldevo.controller.PostController;
import net.soldevo.entity.JobStack;
import net.soldevo.entity.Photo;

public class JobService extends ListenerService
{
    public static final String TAG = "JobService";
    /**
     * The key passed to every ListenerService callback so that listeners can tell which operation
     * is reporting.
     */
    public static final long OPERATION_KEY_POST_PHOTO_UPLOAD = 1;
    //..............................................................................................
    public JobService() {
        this.serviceName = TAG;
    }
    //..............................................................................................
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported. The service is reached only through startService, as
        // InternetConnectionReceiver does.
        throw new UnsupportedOperationException("Not yet implemented");
    }
    //..............................................................................................
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            com.garsarel.helper.Log.d(String.valueOf(startId),null);
            if (! Tools.isConnectToNetwork(this)) {
                com.garsarel.helper.Log.d("No internet connection.");
            } else {
                final List<JobStack> lstJob = new JobStackController(this).sqlite.readAll("type=?",new String[] {JobStackController.JOB_POST_PHOTO_UPLOAD.toString()},"id",null);
                if (lstJob.size() != 0) {
                    // Listeners are told of the start before addJob is checked, so they get a
                    // start signal even when addJob refuses the key.
                    invokeOnStart(OPERATION_KEY_POST_PHOTO_UPLOAD);
                    if (addJob(OPERATION_KEY_POST_PHOTO_UPLOAD,1)) {
                        uploadPostPhoto(lstJob, 0);
                    }
                }
            }
        } catch (Exception ex) {
            com.garsarel.helper.Log.e(ex);
        }
        // START_NOT_STICKY means the service is not restarted after the system kills it. Remaining
        // jobs wait for the next start, such as the next connectivity broadcast.
        return START_NOT_STICKY;
    }
    //..............................................................................................
    private void uploadPostPhoto(final List<JobStack> lstJob, final int startIndex) {
        try {
            // This is where the chain ends. onStartCommand never calls it with an empty list, so
            // invokeOnFinish follows at least one job.
            if (startIndex >= lstJob.size()) {
                invokeOnFinish(OPERATION_KEY_POST_PHOTO_UPLOAD);
            } else {
                final JobStack job = lstJob.get(startIndex);
                // job.data holds the photo as JSON. Only local_path and record_id are used below.
                final Photo photo = Convert.jsonObjectToEntity(job.data, Photo.class);

                File file = new File(photo.local_path);
                // With no local file there is nothing to upload, so the post's record_id is sent
                // as "id" to the delete-incomplete action.
                if (!file.exists()) {
                    HashMap hashMap = new HashMap();
                    hashMap.put("id", photo.record_id);

                    new PostController(this).web.readJsonResult(null, hashMap, PostController.webActionDeleteIncomplete, new JsonResultHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, JsonResult jsonResult) {
                            // The job is removed only here, and progress moves by one step out of
                            // the list size.
                            new JobStackController(JobService.this).sqlite.delete("id=?", new String[]{job.id.toString()});
                            invokeOnProgressChange(OPERATION_KEY_POST_PHOTO_UPLOAD, 1, lstJob.size());
                        }

                        @Override
                        public void onFinish() {
                            // The next job is started from onFinish, so each request waits for the
                            // previous one to end.
                            uploadPostPhoto(lstJob, startIndex + 1);
                        }
                    });

                } else {

                new PhotoController(this).webCreateForPost(photo.local_path, photo,
                        new JsonResultHttpResponseHandler() {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, JsonResult response) {
                                // A null response keeps the job queued, but the toast and the
                                // progress step still happen.
                                if (response != null) {
                                    new JobStackController(JobService.this).sqlite.delete("id=?", new String[]{job.id.toString()});
                                }
                                String toastMessage;
                                // Example with 3 jobs: at index 0 the message reports 2 remaining,
                                // and at index 2 the all-uploaded message is shown.
                                if (lstJob.size() == startIndex + 1) {
                                    toastMessage = getString(R.string.all_photo_uploaded);
                                } else {
                                    toastMessage = String.format(getString(R.string.one_photo_uploaded_other_remains), lstJob.size() - startIndex - 1);
                                }
                                Toast.makeText(JobService.this, toastMessage, Toast.LENGTH_LONG).show();
                                invokeOnProgressChange(OPERATION_KEY_POST_PHOTO_UPLOAD, 1, lstJob.size());
                            }

                            @Override
                            public void onFinish() {
                                uploadPostPhoto(lstJob, startIndex + 1);
                            }
                        }
                );

                }
            }

        } catch (Exception ex) {
            // An exception here, for example while parsing job.data, is logged and ends the chain.
            // Later jobs and invokeOnFinish are not reached in this run.
            com.garsarel.helper.Log.e(ex);
        }
    }
    //..............................................................................................
}
