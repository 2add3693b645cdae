/*
 * Keeps the local table of specifications in step with the server and turns them into rows for a
 * linear selector. webSync reads the newest local update_date, passes it to the web read and
 * stores the returned rows before reporting success. The read methods pick rows by group type, one
 * of the four codes at the end of the class. convertToLinearSelectorItem groups rows by type and
 * uses getGroupHeaderName to title each group, so every row's group type must be one of those four
 * codes.
 */
package net.soldevo.controller;

import android.content.Context;

import com.garsarel.handler.GenericListHttpResponseHandler;
import com.garsarel.handler.GenericListSqliteResponseHandler;
import com.garsarel.handler.StringHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.soldevo.R;
import net.soldevo.entity.Specification;
import net.soldevo.ui.component.linearselector.LinearSelectorItem;

public class SpecificationController extends AppController<Specification>
{
    public SpecificationController(Context context)
    {
        super(Specification.class, context);
        web.controllerName = "specification";
    }

    public void webSync(final StringHttpResponseHandler responseHandler)
    {
        // The result is a single row whose only filled column is the largest update_date in the
        // table; it is handed to the web read as its request object.
        Specification specificationOption = sqlite.readSingle(new String[]{"Max(update_date) as update_date"}, null, null, null, null, null, null);

        web.readAll(specificationOption, null, new GenericListHttpResponseHandler<Specification>(Specification.class)
        {
            @Override
            public void onSuccess(int statusCode, Header[] headers, List<Specification> response)
            {
                // The caller's success is sent only from the insert's success callback, so a
                // caller told of success can read the new rows from the local table.
                sqlite.createAll(response, new GenericListSqliteResponseHandler<Long>(Long.class)
                {
                    @Override
                    public void onSuccess(List<Long> lstT)
                    {
                        // The body is an empty string because the caller only learns that the sync
                        // finished; the rows themselves are already stored.
                        responseHandler.invokeOnSuccess(statusCode, headers, "");
                    }
                });
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable)
            {
                responseHandler.invokeOnFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onStart()
            {
                responseHandler.invokeOnStart();
            }

            @Override
            public void onFinish()
            {
                responseHandler.invokeOnFinish();
            }
        });
    }

    public List<Specification> getByGroupType(int groupType)
    {
        // Filters on group_type with the code bound as a parameter and passes "name" as the third
        // argument.
        List<Specification> lstSpecification = sqlite.readAll(
                "group_type=?",
                new String[]{String.valueOf(groupType)},
                "name", null);

        return lstSpecification;
    }

    public List<Specification> getFoodType()
    {
        return getByGroupType(SpecificationController.GROUP_TYPE_FOOD_TYPE);
    }

    public List<Specification> getOtherFeature()
    {
        // Takes every row whose type is not food type, which covers the other three codes and any
        // other value in the table.
        List<Specification> lstSpecification = sqlite.readAll(
                "group_type<>?",
                new String[]{String.valueOf(SpecificationController.GROUP_TYPE_FOOD_TYPE)},
                "name", null);

        return lstSpecification;
    }

    public ArrayList<LinearSelectorItem> convertToLinearSelectorItem(List<Specification> lstSpecification)
    {
        ArrayList<LinearSelectorItem> selectorItems = new ArrayList<>();

        // Sorts the caller's list in place. Collections.sort is stable, so rows of one type keep
        // their incoming order, such as by name. A null group_type fails on unboxing.
        Collections.sort(lstSpecification, new Comparator<Specification>()
        {
            @Override
            public int compare(Specification lhs, Specification rhs)
            {
                // Orders by group code ascending, so food type (…0001) comes before feature
                // (…0004).
                return lhs.group_type > rhs.group_type ? 1 : (lhs.group_type < rhs.group_type ? -1 : 0);
            }
        });

        LinearSelectorItem selectorItem;

        for (int i = 0; i < lstSpecification.size(); i++)
        {
            Specification specification = lstSpecification.get(i);

            // Insert a header item whenever a new group starts
            if (i == 0 || !specification.group_type.equals(lstSpecification.get(i - 1).group_type))
            {
                selectorItem = new LinearSelectorItem();
                // The header's id is the group code, so header ids use a different range of values
                // from the specification ids of the rows beneath them.
                selectorItem.id = specification.group_type;
                selectorItem.title = getGroupHeaderName(specification.group_type);
                selectorItem.isHeader = true;

                selectorItems.add(selectorItem);
            }

            selectorItem = new LinearSelectorItem();
            selectorItem.id = specification.id;
            selectorItem.title = specification.name;
            selectorItems.add(selectorItem);
        }

        return selectorItems;
    }

    public String getGroupHeaderName(int groupType)
    {
        String result;

        // The case labels must be compile-time constants, which is why the group codes are static
        // final ints.
        switch (groupType)
        {
            case SpecificationController.GROUP_TYPE_FOOD_TYPE:

                result = context.getString(R.string.food_type_title);
                break;

            case SpecificationController.GROUP_TYPE_SELF_SERVICE:

                result = context.getString(R.string.self_service_type_title);
                break;

            case SpecificationController.GROUP_TYPE_MEAL:

                result = context.getString(R.string.meal_type_title);
                break;

            case SpecificationController.GROUP_TYPE_FEATURE:

                result = context.getString(R.string.feature_type_title);
                break;

            default:
                // Reached for any code besides the four below; convertToLinearSelectorItem then
                // fails for the whole list.
                throw new IllegalArgumentException("Wrong group type.");
        }

        return result;
    }

    /**
     * Group type codes stored in each specification's group_type column and used both as query
     * arguments and as switch cases.
     */
    public static final int GROUP_TYPE_FOOD_TYPE = 10130001;
    public static final int GROUP_TYPE_SELF_SERVICE = 10130002;
    public static final int GROUP_TYPE_MEAL = 10130003;
    public static final int GROUP_TYPE_FEATURE = 10130004;
}
