/*
 * Fetches place specifications and then places for RegionController.CITY_ID_TEHRAN through the
 * controllers' webSync, in pages of FETCH_PAGE_SIZE. onStartCommand reads the operation key from
 * the intent and, when addJob accepts it, starts the specification loop. Each successful page
 * reports progress and then posts to the main looper either another request or, after a short
 * page, the first place request. The place loop ends with removeJob and invokeOnFinish. Any
 * failure reports invokeOnFailure and stops the chain without removeJob.
 */
package net.soldevo.common;

import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.garsarel.handler.PaginationHttpResponseHandler;
import com.garsarel.helper.ListenerService;

import cz.msebera.android.httpclient.Header;

import java.util.List;

import net.soldevo.controller.PlaceController;
import net.soldevo.controller.PlaceSpecificationController;
import net.soldevo.controller.RegionController;
import net.soldevo.entity.Place;
import net.soldevo.entity.PlaceSpecification;

public class PlaceSyncService extends ListenerService
{
    /**
     * A response holding exactly 200 items triggers another request. A shorter response, including
     * an empty one, ends that loop.
     */
    private static final int FETCH_PAGE_SIZE = 200;
    public static final String TAG = "PlaceSyncService";
    /**
     * Intent extra that carries the operation key. A missing intent or missing extra gives key 0.
     */
    public static final String OPERATION_KEY = "OPERATION_KEY";
    //..............................................................................................
    public PlaceSyncService() {
        this.serviceName = TAG;
    }
    //..............................................................................................
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service runs only through startService.
        return null;
    }
    //..............................................................................................
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        long operationKey = 0;
        if (intent != null) {
            operationKey = intent.getLongExtra(OPERATION_KEY, 0);
        }
        // The sync starts only when addJob accepts the key.
        if (addJob(operationKey,2)) {
            syncPlaceSpecification(operationKey, 0);
        }
        return START_NOT_STICKY;
    }
    //..............................................................................................
    private void syncPlace(final long operationKey, final int loopCounter)
    {
        new PlaceController(this).webSync(FETCH_PAGE_SIZE, RegionController.CITY_ID_TEHRAN, new PaginationHttpResponseHandler<Place>(Place.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, Integer pageSize, Integer pageNo, Integer totalCount, final List<Place> lstT) {
                // The reported total is totalCount plus 200 for each earlier page. On the second
                // request (loopCounter 1) with totalCount 250, that gives 450.
                invokeOnProgressChange(operationKey, lstT.size(), totalCount + (loopCounter * FETCH_PAGE_SIZE));
                // The next step is posted to the main thread's looper, so the following request
                // starts there after this callback returns.
                Handler mainHandler = new Handler(getMainLooper());
                Runnable myRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (lstT.size() == FETCH_PAGE_SIZE) {
                            syncPlace(operationKey, loopCounter + 1);
                        } else {
                            // The job is removed before listeners hear of the finish.
                            removeJob(operationKey);
                            PlaceSyncService.this.invokeOnFinish(operationKey);
                        }
                    }
                };
                mainHandler.post(myRunnable);
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
                // The job is not removed on failure, so it stays registered under this key.
                PlaceSyncService.this.invokeOnFailure(operationKey,statusCode,response,throwable);
            }
        });
    }
    //..............................................................................................
    private void syncPlaceSpecification(final long operationKey, final int loopCounter)
    {
        new PlaceSpecificationController(this).webSync(FETCH_PAGE_SIZE, RegionController.CITY_ID_TEHRAN, new PaginationHttpResponseHandler<PlaceSpecification>(PlaceSpecification.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, Integer pageSize, Integer pageNo, Integer totalCount, final List<PlaceSpecification> lstT) {
                invokeOnProgressChange(operationKey, lstT.size(), totalCount + (loopCounter * FETCH_PAGE_SIZE));
                Handler mainHandler = new Handler(getMainLooper());
                Runnable myRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (lstT.size() == FETCH_PAGE_SIZE) {
                            syncPlaceSpecification(operationKey, loopCounter + 1);
                        } else {
                            // Places are fetched only after the specification pages run out,
                            // starting again from loopCounter 0.
                            syncPlace(operationKey,0);
                        }
                    }
                };
                mainHandler.post(myRunnable);
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
                PlaceSyncService.this.invokeOnFailure(operationKey,statusCode,response,throwable);
            }
        });
    }
    //..............................................................................................
}
