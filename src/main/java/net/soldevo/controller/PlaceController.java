/*
 * Keeps the local SQLite copy of places in step with the server and answers place queries from
 * that copy. Sync runs as a chain of callbacks: the server is asked for rows newer than the local
 * maximum, the rows are stored, and the caller's handler is called only after the store succeeds.
 * webFullSync then posts a second sync for place specifications to the main looper. Local search
 * methods build SQL WHERE and ORDER BY text on a worker thread and report through the given
 * handler. readDashboard keeps the chosen dashboard place ids in App.devicePreference, so the same
 * set is reused until it expires.
 */
package net.soldevo.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.garsarel.handler.GenericHttpResponseHandler;
import com.garsarel.handler.GenericListSqliteResponseHandler;
import com.garsarel.handler.PaginationHttpResponseHandler;
import com.garsarel.handler.SqliteResponseHandler;
import com.garsarel.handler.StringHttpResponseHandler;
import com.garsarel.helper.Convert;
import com.garsarel.helper.ListenerService;
import com.garsarel.helper.Log;
import com.garsarel.helper.Tools;

import cz.msebera.android.httpclient.Header;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import net.soldevo.App;
import net.soldevo.R;
import net.soldevo.common.PlaceSyncService;
import net.soldevo.entity.City;
import net.soldevo.entity.Place;
import net.soldevo.entity.PlaceSpecification;
import net.soldevo.entity.Specification;
import net.soldevo.ui.component.showcase.ShowcaseItem;

public class PlaceController extends AppController<Place> {

    public PlaceController(Context context)
    {
        super(Place.class,context);
        // All web calls made through this controller use "place" as the controller name.
        this.web.controllerName="place";
    }

    public void webSync(int pageSize,long cityId,final PaginationHttpResponseHandler<Place> responseHandler)
    {
        // The request entity is used as a filter, not as a record. It carries the newest
        // update_date and the highest id found locally, so the server can return only rows past
        // that point.
        Place entity=new Place();
        entity.update_date=sqlite.readSingle(new String[]{"Max(update_date) as update_date"},null,null,null,null,null,null).update_date;
        entity.id=sqlite.readSingle(new String[]{"Max(id) as id"},null,null,null,null,null,null).id;

        entity.city_id=cityId;
        HashMap<String,Object> extraParam=new HashMap<>();
        // A fixed flavor value is sent with every sync request as an extra parameter.
        extraParam.put("flavor","cafebazaar");

        // Only page 1 is requested. Callers that want everything pass a very large pageSize, as
        // webFullSync does.
        web.search(entity,extraParam, webActionSync, 1, pageSize, new PaginationHttpResponseHandler<Place>(Place.class) {
            @Override
            public void onSuccess(final int statusCode, final Header[] headers, final Integer pageSize, final Integer pageNo, final Integer totalCount, final List<Place> lstPlace) {
                // Rows are stored before the caller hears of success, so the caller can read them
                // from SQLite as soon as its onSuccess runs.
                sqlite.createAll(lstPlace, new GenericListSqliteResponseHandler<Long>(Long.class) {
                    @Override
                    public void onSuccess(List<Long> lstT) {
                        Log.i( lstT.size() + " new place added.");
                        responseHandler.invokeOnSuccess(statusCode, headers, pageSize, pageNo, totalCount, lstPlace);
                    }
                    @Override
                    public void onFailure(Throwable e) {
                        // A local store failure has no HTTP data, so it is reported with status 0,
                        // null headers, empty content and the SQLite error.
                        responseHandler.invokeOnFailure(0,null,"",e);
                    }
                });
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, String content, Throwable e) {
                responseHandler.invokeOnFailure(statusCode,headers,content,e);
            }
        });
    }

    public void syncInBackground()
    {
        try {
            long now=System.currentTimeMillis();
            // 43200000 ms is 12 × 60 × 60 × 1000, or 12 hours. The timestamp is written only in
            // the listener's onFinish below, so the window counts from the end of the last
            // finished sync.
            if((now-App.devicePreference.last_place_sync_date)<43200000L)
            {
                Log.d("Places already synced with server in last 12 hours.");
                return;
            }

            PlaceSyncService.addListener(PlaceController.REQUEST_PLACE_SYNC,new ListenerService.Listener(){
                @Override
                public void onProgressChange(int requestCode, long operationKey, double progress) {
                }

                @Override
                public void onFinish(int requestCode, long operationKey) {
                    super.onFinish(requestCode, operationKey);
                    // The sync time is kept both in memory and in the stored preference, so the
                    // 12-hour check also holds after the app restarts.
                    App.devicePreference.last_place_sync_date=System.currentTimeMillis();
                    new DevicePreferenceController(context).preference.write("last_place_sync_date",App.devicePreference.last_place_sync_date);
                }
            });
            Intent intent=new Intent(context,PlaceSyncService.class);
            // The city id is sent as the service's operation key. It is the only city that
            // getAllPlaceCity returns.
            intent.putExtra(PlaceSyncService.OPERATION_KEY, RegionController.CITY_ID_TEHRAN);
            context.startService(intent);
        }
        catch (Exception ex)
        {
            Log.e(ex);
        }
    }

    public void webFullSync(final long cityId,final StringHttpResponseHandler responseHandler)
    {
        // A page size of 999999999 makes the single page requested by webSync hold every new row.
        webSync(999999999, cityId, new PaginationHttpResponseHandler<Place>(Place.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, Integer pageSize, Integer pageNo, Integer totalCount, List<Place> lstT) {
                // The specification sync is posted to the main looper, so it starts on the main
                // thread whatever thread this callback ran on.
                Handler handler=new Handler(context.getMainLooper());

                Runnable myRunnable = new Runnable(){
                    public void run(){
                        // Places are synced first and their specification links second. The
                        // caller's success comes only after both steps, with empty content. A
                        // failure at either step goes straight to the caller.
                        new PlaceSpecificationController(context).webSync(999999999, cityId, new PaginationHttpResponseHandler<PlaceSpecification>(PlaceSpecification.class) {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, Integer pageSize, Integer pageNo, Integer totalCount, List<PlaceSpecification> lstT) {
                                responseHandler.invokeOnSuccess(statusCode, headers, "");
                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers, String content, Throwable e) {
                                responseHandler.invokeOnFailure(statusCode,headers,content,e);
                            }
                        });
                    }
                };
                handler.post(myRunnable);

            }
            @Override
            public void onFailure(int statusCode, Header[] headers, String content, Throwable e) {
                responseHandler.invokeOnFailure(statusCode,headers,content,e);
            }
        });
    }

    public void readById(Long id,final GenericHttpResponseHandler<Place> responseHandler)
    {
        // onStart runs before the network check, so it fires on both the offline and the online
        // path.
        responseHandler.invokeOnStart();
        Place place=new Place();
        place.id=id;

        // With no network, the answer comes only from SQLite.
        if(!Tools.isConnectToNetwork(context))
        {
            Place offlinePlace=localRead(id);
            // A place not stored locally is a failure with status 0 and a null throwable.
            if(offlinePlace==null)
                responseHandler.invokeOnFailure(0, null, "", null);
            else
                responseHandler.invokeOnSuccess(0, null, offlinePlace);
            // The offline path must call onFinish itself. The online path gets it from the web
            // handler's onFinish below.
            responseHandler.invokeOnFinish();
        }
        else
        {
            web.read(place, null, new GenericHttpResponseHandler<Place>(Place.class) {
                @Override
                public void onFailure(int statusCode, Header[] headers, String content, Throwable e) {
                    responseHandler.invokeOnFailure(statusCode, headers, content, e);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, Place place) {
                    // Each place fetched from the server is cached with its specification links,
                    // so a later offline readById can find it.
                    if(place!=null)
                        localCreate(place);
                    responseHandler.invokeOnSuccess(statusCode, headers, place);
                }

                @Override
                public void onFinish() {
                    responseHandler.invokeOnFinish();
                }
            });
        }
    }

    public void search(final String text,final Double latitude,final Double longitude,final Double distanceInMeter,final long lstRegionId[],final long lstSpecificationId[],final String orderBy,final String limit,final GenericListSqliteResponseHandler<Place> responseHandler)
    {
        responseHandler.invokeOnStart();

        // All SQL work runs on a new thread. onSuccess, onFailure and onFinish are called from
        // that thread, not from the caller's.
        Thread thread = new Thread() {
            @Override
            public void run() {
                Handler mainHandler = new Handler(context.getMainLooper());

                try {
                    // The caller's orderBy comes first. Specification counts and distance are
                    // appended after it as further sort keys.
                    String sqlOrderBy=orderBy;
                    if(Tools.isNullOrEmpty(sqlOrderBy))
                        sqlOrderBy="";
                    String where="";

                    List<String> lstColumn=new ArrayList<>();
                    lstColumn.add("*");

                    // Requested specifications are split into two groups. Ids found among the food
                    // types need only one match. All other ids must all match.
                    if(lstSpecificationId!=null && lstSpecificationId.length>0)
                    {
                        List<Specification> lstFoodType=new SpecificationController(context).getFoodType();
                        List<Long> lstFoodTypeId=new ArrayList<>();
                        for(Specification item:lstFoodType)
                        {
                            lstFoodTypeId.add(item.id);
                        }
                        List<Long> lstFoodSpecificationId=new ArrayList<>();
                        List<Long> lstNotFoodSpecificationId=new ArrayList<>();
                        for(Long item:lstSpecificationId)
                        {
                            if(lstFoodTypeId.contains(item))
                                lstFoodSpecificationId.add(item);
                            else
                                lstNotFoodSpecificationId.add(item);
                        }

                        // For food types a place qualifies if it links to at least one requested
                        // id, and places that match more ids sort first. Example: ids {3,8} keep a
                        // place linked only to 8, with a count of 1.
                        if(lstFoodSpecificationId.size()>0)
                        {
                            if(where.length()>0)
                                where+=" AND ";
                            where+=" food_specification_count>0 ";

                            // A correlated subquery counts how many of the requested ids are
                            // linked to this place. The alias is what the WHERE and ORDER BY text
                            // use.
                            lstColumn.add("(SELECT count(*) FROM placespecification WHERE place_id=place.id and specification_id in ("+ Convert.listToString(lstFoodSpecificationId,",") +")) food_specification_count");
                            if(sqlOrderBy.length()>0)
                                sqlOrderBy+=",";
                            sqlOrderBy+="food_specification_count DESC";
                        }

                        // For other specifications the count must equal the number of requested
                        // ids. Example: {5,7} gives notfood_specification_count=2, so a place
                        // needs both. An id listed twice raises the required count without raising
                        // the possible match.
                        if(lstNotFoodSpecificationId.size()>0)
                        {
                            if(where.length()>0)
                                where+=" AND ";
                            where+=" notfood_specification_count="+lstNotFoodSpecificationId.size();

                            lstColumn.add("(SELECT count(*) FROM placespecification WHERE place_id=place.id and specification_id in ("+ Convert.listToString(lstNotFoodSpecificationId,",") +")) notfood_specification_count");
                            if(sqlOrderBy.length()>0)
                                sqlOrderBy+=",";

                            sqlOrderBy+="notfood_specification_count DESC";
                        }
                    }

                    if(lstRegionId!=null && lstRegionId.length>0)
                    {
                        // The ids are joined with trailing commas, and the last comma is then cut
                        // off. The length check above means the string is never empty here.
                        String region_id="";
                        for(Long item:lstRegionId)
                        {
                            region_id+=item+",";
                        }

                        if(where.length()>0)
                            where+=" AND ";
                        where+="region_id in ("+ region_id.substring(0,region_id.length()-1)+")";
                    }

                    if(!Tools.isNullOrEmpty(text))
                    {
                        if(where.length()>0)
                            where+=" AND ";
                        // quotes are doubled so the text stays inside the SQL string literal
                        String escapedText=text.replace("'","''");
                        where+="(tag like '%"+escapedText+"%' or name like '%" + escapedText + "%') ";
                    }

                    // The radius becomes a bounding box in degrees. Example: 1000 m gives latitude
                    // ± 0.008983 and longitude ± 0.01506 around the given point.
                    if(distanceInMeter!=null && distanceInMeter>0)
                    {
                        // A latitude or longitude of 0 or null is treated as unknown, so that side
                        // of the box is left out.
                        if(latitude!=null && latitude!=0)
                        {
                            if(where.length()>0)
                                where+=" AND ";
                            where+="latitude >= "+(latitude-(distanceInMeter*PlaceController.METER_IN_LAT))+" AND latitude <= "+(latitude+(distanceInMeter*PlaceController.METER_IN_LAT));
                        }

                        if(longitude!=null && longitude!=0)
                        {
                            if(where.length()>0)
                                where+=" AND ";
                            where+="longitude >= "+(longitude-(distanceInMeter*PlaceController.METER_IN_LONG))+" AND longitude <= "+(longitude+(distanceInMeter*PlaceController.METER_IN_LONG));
                        }
                    }


                    // Results are ordered nearest first by |Δlat| + |Δlong| in degrees. This comes
                    // after any caller and specification sort keys, so it only breaks ties among
                    // them.
                    if(latitude!=null && longitude!=null && latitude!=0 && longitude!=0)
                    {
                        if(sqlOrderBy.length()>0)
                            sqlOrderBy+=",";
                        else
                            sqlOrderBy="";

                        sqlOrderBy+="abs(latitude-"+String.valueOf(latitude)+") + abs(longitude-"+String.valueOf(longitude)+")";
                    }

                    // limit is passed as text straight to SQLite, and null means no limit.
                    final List<Place> lstPlace=sqlite.readAll(lstColumn.toArray(new String[lstColumn.size()]),where,null,null,null,sqlOrderBy,limit);
                    responseHandler.invokeOnSuccess(lstPlace);
                } catch (final Exception ex) {
                    responseHandler.invokeOnFailure(ex);
                }
                finally
                {
                    // onFinish always runs, after either onSuccess or onFailure.
                    responseHandler.invokeOnFinish();
                }
            }
        };
        thread.start();
    }

    /**
     * Fills place.specifications from the local tables and returns the same instance it was given.
     */
    public Place loadSpecification(final Place place)
    {
        final List<PlaceSpecification> lstPlaceSpecification=new PlaceSpecificationController(context).getByPlaceId(place.id);

        // A place with no links gets an empty list. This also avoids cutting the trailing comma
        // off an empty string and querying with an empty "in ()".
        if(lstPlaceSpecification.size()==0)
            place.specifications=new ArrayList<>();
        else
        {
            String inClause="";
            for(PlaceSpecification item:lstPlaceSpecification)
            {
                inClause+=item.specification_id+",";
            }
            inClause=inClause.substring(0,inClause.length()-1);

            // The id list is built from the place's link rows, so only specifications linked to
            // this place are read.
            place.specifications=new SpecificationController(context).sqlite.readAll("id in ("+inClause+")", null, "group_type", null);
        }

        return place;
    }

    public List<City> getAllPlaceCity()
    {
        // A fixed list with one city, whose name comes from string resources.
        List<City> lstCity=new ArrayList<>();
        City city=new City();
        city.id=RegionController.CITY_ID_TEHRAN;
        city.name=context.getString(R.string.city_tehran);
        lstCity.add(city);
        return lstCity;
    }

    public void importFromAsset()
    {
        try
        {
            // Every line of the asset is read into a list, and the whole list is passed to execSQL
            // in one call.
            InputStream inputStream=context.getAssets().open("import.sql");
            BufferedReader in =new BufferedReader(new InputStreamReader(inputStream));

            ArrayList<String> lst=new ArrayList<>();
            String str;
            while ((str = in.readLine()) != null)
            {
                lst.add(str);
            }
            in.close();

            // The success and failure callbacks are empty, so the result of the import is not
            // reported. Only exceptions thrown while reading the asset are logged.
            sqlite.execSQL(lst, new SqliteResponseHandler() {
                @Override
                public void onSuccess(boolean docommit) {
                }

                @Override
                public void onFailure(Throwable error) {
                }
            });
        }
        catch (Exception ex)
        {
            Log.e(ex);
        }
    }

    public static List<ShowcaseItem> convertToShowcaseItem(List<Place> lstPlace)
    {
        List<ShowcaseItem> lstShowcaseItem=new ArrayList<>();
        // Each place maps to one showcase item with the same id. The name becomes the title and
        // the cover URL the photo.
        for(Place item:lstPlace)
        {
            ShowcaseItem showcaseItem=new ShowcaseItem();
            showcaseItem.id=item.id;
            showcaseItem.title=item.name;
            showcaseItem.photoUrl=item.cover_url;
            showcaseItem.my_score_like=item.my_score_like;
            showcaseItem.score_like=item.score_like;
            lstShowcaseItem.add(showcaseItem);
        }
        return lstShowcaseItem;
    }

    public void localCreate(Place place)
    {
        // The place row is written first. Then its specification links are replaced.
        sqlite.create(place);

        // Old links for this place are deleted before the new ones are inserted, so links the
        // server no longer sends do not stay behind.
        new PlaceSpecificationController(context).sqlite.delete("place_id=?",new String[]{place.id.toString()});
        new PlaceSpecificationController(context).sqlite.createAll(place.placeSpecifications);
    }

    public Place localRead(Long id)
    {
        // Returns null when the id is not stored locally, and readById turns that into a failure.
        Place place=sqlite.readById(id);
        if(place==null)
            return null;
        place=loadSpecification(place);
        // Photos and foods are set to new empty lists, so a place read offline has non-null lists
        // for them.
        place.photos=new ArrayList<>();
        place.placeFoods=new ArrayList<>();
        return place;
    }

    /**
     * Finds places that share food-type specifications with the given place, ranked by how many
     * they share. It uses place.specifications, so loadSpecification or a server read must have
     * filled them first.
     */
    public void similar(final Place place,final int limit,final GenericListSqliteResponseHandler<Place> responseHandler)
    {
        responseHandler.invokeOnStart();

        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    String sqlSpecificationIds="";
                    for(Specification specification:place.specifications)
                    {
                        // Only food-type specifications count toward similarity. Other
                        // specification groups are ignored.
                        if(specification.group_type.intValue()==SpecificationController.GROUP_TYPE_FOOD_TYPE)
                            sqlSpecificationIds+=specification.id+",";
                    }
                    // If the place has no specification of GROUP_TYPE_FOOD_TYPE the string is
                    // empty, this substring throws, and the caller gets onFailure.
                    sqlSpecificationIds=sqlSpecificationIds.substring(0,sqlSpecificationIds.length()-1);

                    ArrayList<String> lstColumn=new ArrayList<>();
                    String orderBy="count_specification desc";

                    lstColumn.add("*");
                    // count_specification is the number of the given place's food types that a
                    // candidate also has. The WHERE clause keeps only candidates with at least
                    // one.
                    lstColumn.add("(select count(*) from placespecification where place_id=place.id and specification_id in (" + sqlSpecificationIds + ") ) count_specification");


                    // Distance is only a second sort key, used when the place has coordinates that
                    // are neither null nor 0.
                    if(
                            place.latitude!=null && place.longitude!=null
                                    && place.latitude!=0 && place.longitude!=0
                            )
                    {
                        lstColumn.add("abs(latitude-" + place.latitude + ")+abs(longitude-" + place.longitude + ") distance");
                        orderBy+=",distance";
                    }

                    // Results are ordered by shared count, highest first, then by nearest distance
                    // when coordinates exist, and capped at limit rows.
                    final List<Place> lstPlace=sqlite.readAll(lstColumn.toArray(new String[lstColumn.size()]),"count_specification>0",null,null,null,orderBy,String.valueOf(limit));
                    responseHandler.invokeOnSuccess(lstPlace);
                } catch (final Exception ex) {
                    responseHandler.invokeOnFailure(ex);
                }
                finally
                {
                    responseHandler.invokeOnFinish();
                }
            }
        };
        thread.start();
    }

    public void readDashboard(final GenericListSqliteResponseHandler<Place> responseHandler)
    {
        // A new dashboard set is picked if none was ever saved, if the last pick is more than
        // 86400000 ms (24 hours) old, or if the saved id list is empty.
        if(App.devicePreference.last_dashboard_place_update_date==0 || (System.currentTimeMillis()-App.devicePreference.last_dashboard_place_update_date)>86400000L || Tools.isNullOrEmpty(App.devicePreference.dashboard_place_ids))
        {
            // Fifteen places are picked at random from the local table.
            sqlite.readAll(null, null, null, null, null, "random()", "15", new GenericListSqliteResponseHandler<Place>(Place.class) {
                @Override
                public void onStart() {
                    responseHandler.invokeOnStart();
                }

                @Override
                public void onSuccess(List<Place> lstT) {

                    // An empty result saves nothing, so the next call tries a new random pick
                    // again.
                    if(lstT.size()>0) {
                        // Sorting by id makes a fresh pick come back in the same order that the
                        // cached path below returns. Example: ids 42, 7, 19 are stored as
                        // "7,19,42".
                        Collections.sort(lstT, new Comparator<Place>() {
                            @Override
                            public int compare(Place lhs, Place rhs) {
                                return (lhs.id > rhs.id) ? 1 : (lhs.id < rhs.id) ? -1 : 0;
                            }
                        });
                        String devicePreferPlaceId = "";
                        for (Place place : lstT) {
                            devicePreferPlaceId += place.id + ",";
                        }
                        devicePreferPlaceId = devicePreferPlaceId.substring(0, devicePreferPlaceId.length() - 1);

                        // The id list and the pick time are saved in memory and in stored
                        // preferences together, so the 24-hour window also holds after a restart.
                        App.devicePreference.dashboard_place_ids = devicePreferPlaceId;
                        App.devicePreference.last_dashboard_place_update_date = System.currentTimeMillis();

                        HashMap<String, Object> keyvalue = new HashMap<>();
                        keyvalue.put("dashboard_place_ids", App.devicePreference.dashboard_place_ids);
                        keyvalue.put("last_dashboard_place_update_date", App.devicePreference.last_dashboard_place_update_date);

                        new DevicePreferenceController(context).preference.write(keyvalue);
                    }

                    responseHandler.invokeOnSuccess(lstT);
                }

                @Override
                public void onFailure(Throwable t) {
                    responseHandler.invokeOnFailure(t);
                }

                @Override
                public void onFinish() {
                    responseHandler.invokeOnFinish();
                }
            });
        }
        else
        {
            // On the cached path the caller's handler is passed straight to readAll, and rows come
            // back ordered by id. Ids that are no longer stored locally are simply not returned.
            sqlite.readAll(null,"id in ("+App.devicePreference.dashboard_place_ids+")",null,null,null,"id",null,responseHandler);
        }
    }

    /**
     * Key under which syncInBackground registers its listener with the sync service.
     */
    public static final int REQUEST_PLACE_SYNC=1;
    /**
     * Degrees of latitude per meter. search multiplies a radius in meters by this to get a
     * latitude span.
     */
    private static final double METER_IN_LAT=8.983e-06;
    /**
     * Degrees of longitude per meter, used the same way for the longitude span. It is a single
     * fixed value that does not depend on latitude.
     */
    private static final double METER_IN_LONG=1.506e-05;
    public static final double NEAR_ME_DISTANCE_IN_METER=1000;

    /**
     * Web action name that webSync passes to web.search.
     */
    public static final String webActionSync = "json-sync";
    public static final String webActionReadComment = "json-read-comment";
}
