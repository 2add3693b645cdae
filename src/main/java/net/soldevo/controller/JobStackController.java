/*
 * Queues background jobs locally: localCreate serializes any entity to JSON, tags it with a job
 * type and the waiting status, and stores it in SQLite.
 */
package net.soldevo.controller;

import android.content.Context;

import com.garsarel.helper.Convert;
import com.garsarel.helper.Log;

import net.soldevo.entity.JobStack;

public class JobStackController extends AppController<JobStack> {
    public JobStackController(Context context) {
        super(JobStack.class, context);
    }

    public static final Integer STATUS_WAITING = 101;
    public static final Integer STATUS_RUNNING = 102;

    public static final Integer JOB_POST_PHOTO_UPLOAD = 101;

    public <T> void localCreate(T entity, Integer jobType) {
        try {
            JobStack Job = new JobStack();

            Job.data = Convert.entityToJsonString(entity);
            Job.type = jobType;
            Job.status = STATUS_WAITING;
            sqlite.create(Job);
        } catch (Exception ex) {
            // Failure is only logged, so the caller gets no signal that the job was not queued.
            Log.e(ex);
        }
    }
}
