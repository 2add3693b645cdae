/*
 * Base for an Android service that tracks background jobs and broadcasts their lifecycle to
 * registered listeners. Listeners sit in a static map keyed by request code, and jobs in a static
 * map keyed by operation key. Both maps are shared by every instance and cleared in onDestroy. A
 * subclass registers a job with addJob, reports progress, and ends it with invokeOnFinish or
 * invokeOnFailure, both of which remove the job. Each event is posted to the main looper and
 * delivered to every listener.
 */
package com.garsarel.helper;

import android.app.Service;
import android.os.Handler;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class ListenerService extends Service {

    /**
     * Used as the log tag in every message from this class; it is a non-final public static, so a
     * subclass may set its own.
     */
    public static String serviceName = "ListenerService";

    /**
     * Keyed by request code. Adding a second listener with the same code replaces the first one.
     * Events go to a copy of the map, so a listener may remove itself inside its callback.
     */
    protected static HashMap<Integer,Listener> listenerMapper = new HashMap<>();

    /**
     * Per-operation progress state. A key exists from addJob until invokeOnFinish, invokeOnFailure
     * or removeJob.
     */
    protected static Map<Long,Job> jobStack = new HashMap<>();





    @Override
    public void onDestroy() {
        super.onDestroy();
        listenerMapper.clear();
        jobStack.clear();
    }

    public static void addListener(int requestCode,Listener listener){
        // put returns the listener previously stored under the key, so a non-null result means one
        // was replaced, which is logged as a warning.
        if (listenerMapper.put(requestCode, listener) == null) {
            Log.d(Arrays.asList(serviceName)," Listener with request code " + requestCode + " added.");
        }
        else{
            Log.w(Arrays.asList(serviceName)," Listener with request code " + requestCode + " already exist.");
        }
    }

    public static void removeListener(int requestCode){
        listenerMapper.remove(requestCode);
    }

    /**
     * Reports a failure with error code 0 and no message or throwable; listeners still receive the
     * five-argument onFailure.
     */
    protected void invokeOnFailure(final long operationKey){
        invokeOnFailure(operationKey,0,null,null);
    }

    protected void invokeOnFailure(final long operationKey,final int errorCode,final String message,final Throwable throwable){
        // The job is removed before the posted callbacks run, so hasJob already returns false
        // inside them.
        removeJob(operationKey);

        Log.e(Arrays.asList(serviceName,"Operation Key: " + operationKey,"Error code: " + errorCode,"Message: " + message,"Throwable: " + String.valueOf(throwable)), "Service failure.");

        Handler mainHandler = new Handler(getMainLooper());

        Runnable myRunnable = new Runnable() {
            @Override
            public void run() {
                Iterator<Map.Entry<Integer,Listener>> iterator = new HashMap<>(listenerMapper).entrySet().iterator();
                while(iterator.hasNext()){
                    Map.Entry<Integer,Listener> entry = iterator.next();
                    entry.getValue().onFailure(entry.getKey(),operationKey,errorCode,message,throwable);
                }
            }
        };
        mainHandler.post(myRunnable);

    }

    protected void invokeOnProgressChange(final long operationKey,final double progress){
        // The pattern #.## prints at most two decimals, so 33.333 is logged as 33.33.
        Log.d(Arrays.asList(serviceName)," Progress: " + new DecimalFormat("#.##").format(progress) + " %");

        // Requires a job registered through addJob for this key. get is dereferenced directly, so
        // an unknown key, or one that has already finished or failed, throws a
        // NullPointerException. The stored value becomes the base for the next calcProgress call.
        jobStack.get(operationKey).progress = progress;

        Handler mainHandler = new Handler(getMainLooper());

        Runnable myRunnable = new Runnable() {
            @Override
            public void run() {
                Iterator<Map.Entry<Integer,Listener>> iterator = new HashMap<>(listenerMapper).entrySet().iterator();
                while(iterator.hasNext()){
                    Map.Entry<Integer,Listener> entry = iterator.next();
                    entry.getValue().onProgressChange(entry.getKey(),operationKey,progress);
                }
            }
        };
        mainHandler.post(myRunnable);
    }

    /**
     * Converts a count of finished items within one part into an overall percentage before
     * reporting it.
     */
    protected void invokeOnProgressChange(final long operationKey,final int doneCount,final int totalCount){
        double progress = calcProgress(operationKey,doneCount,totalCount);
        invokeOnProgressChange(operationKey,progress);

    }

    /**
     * Unlike finish and failure, start leaves jobStack untouched, so addJob must be called
     * separately before progress can be reported.
     */
    protected void invokeOnStart(final long operationKey){

        Log.d(Arrays.asList(serviceName),"started." );
        Handler mainHandler = new Handler(getMainLooper());

        Runnable myRunnable = new Runnable() {
            @Override
            public void run() {
                Iterator<Map.Entry<Integer,Listener>> iterator = new HashMap<>(listenerMapper).entrySet().iterator();
                while(iterator.hasNext()){
                    Map.Entry<Integer,Listener> entry = iterator.next();
                    entry.getValue().onStart(entry.getKey(),operationKey);
                }
            }
        };
        mainHandler.post(myRunnable);
    }

    protected void invokeOnFinish(final long operationKey){
        removeJob(operationKey);
        Log.d(Arrays.asList(serviceName),"finished." );

        Handler mainHandler = new Handler(getMainLooper());

        Runnable myRunnable = new Runnable() {
            @Override
            public void run() {
                Iterator<Map.Entry<Integer,Listener>> iterator = new HashMap<>(listenerMapper).entrySet().iterator();
                while(iterator.hasNext()){
                    Map.Entry<Integer,Listener> entry = iterator.next();
                    entry.getValue().onFinish(entry.getKey(),operationKey);
                }
            }
        };
        mainHandler.post(myRunnable);
    }

    protected boolean addJob(long operationKey){
        return addJob(operationKey,1);
    }
    /**
     * partCount splits 100 percent into equal shares for calcProgress. An existing key is left
     * unchanged and false is returned.
     */
    protected boolean addJob(long operationKey,int partCount){
        boolean added = false;
        if(jobStack.containsKey(operationKey)){
            Log.w(Arrays.asList(serviceName)," Job with operation key " + operationKey + " already exist.");
        }
        else{
            Job job = new Job();
            job.partCount = partCount;
            jobStack.put(operationKey,job);
            Log.d(Arrays.asList(serviceName)," Job with operation key " + operationKey + " added.");
            added = true;
        }
        return added;
    }

    protected void removeJob(long operationKey){
        jobStack.remove(operationKey);
    }

    public static boolean hasJob(long operationKey){
        return jobStack.containsKey(operationKey);
    }

    /**
     * Adds to the stored progress the fraction doneCount/totalCount of one part, where each part
     * is worth 100/partCount. With partCount 4, stored progress 25 and 1 of 2 done, the gap is 0.5
     * * 25 = 12.5 and the result is 37.5. totalCount 0 counts as the whole part, giving 50. The
     * gap is added to the last stored value, so repeated calls accumulate rather than replace.
     */
    protected double calcProgress(long operationKey,int doneCount,int totalCount){
        int jobPartCount = jobStack.get(operationKey).partCount;
        int maxProgress = 100;
        double gap;
        if(totalCount == 0){
             gap = (double)maxProgress/jobPartCount;
        }
        else{
            gap = ((double)doneCount/totalCount)*((double)maxProgress/jobPartCount);
        }
        double progress = jobStack.get(operationKey).progress + gap;
        // Anything above 99.5 becomes exactly 100, so sums of uneven floating-point shares such as
        // three parts of 100/3 end at 100.
        if(progress > maxProgress - 0.5){
            progress = maxProgress;
        }
        return progress;
    }

    /**
     * Holds the progress so far in percent and the number of equal parts the job is split into.
     * The defaults describe a single-part job at 0.
     */
    protected class Job{
        public double progress = 0.0;
        public int partCount = 1;
    }

    /**
     * Of the two onFailure overloads, the service itself only calls the five-argument one.
     */
    public interface ListenerInterface{
        void onStart(int requestCode,long operationKey);
        void onFinish(int requestCode,long operationKey);
        void onProgressChange(int requestCode,long operationKey,double progress);
        void onFailure(int requestCode,long operationKey);
        void onFailure(int requestCode,long operationKey,int errorCode,String message,Throwable throwable);
    }

    /**
     * No-op listener meant for subclassing. Its five-argument onFailure forwards to the
     * two-argument form, so overriding only the short form still receives every failure.
     */
    public static class Listener implements ListenerInterface {

        @Override
        public void onStart(int requestCode, long operationKey) {

        }

        @Override
        public void onFinish(int requestCode, long operationKey) {

        }

        @Override
        public void onProgressChange(int requestCode, long operationKey, double progress) {

        }

        @Override
        public void onFailure(int requestCode, long operationKey) {

        }

        @Override
        public void onFailure(int requestCode, long operationKey, int errorCode, String message, Throwable throwable) {
            onFailure(requestCode,operationKey);
        }
    }
}
