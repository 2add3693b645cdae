/*
 * Creates and upgrades the app's main SQLite database by handing each table to the controller that
 * owns it. For every table the helper builds a controller with the stored context, points the
 * controller's sqlite member at the database the framework passed in through setManualDb, and then
 * asks it to create or drop its table. Android's SQLiteOpenHelper calls onCreate for a new
 * database file and onUpgrade when the file's stored version is below DB_VERSION. createTables and
 * dropTables walk the same set of controllers, each inside one try block. The only upgrade step
 * rebuilds the post table.
 */
package net.soldevo.common;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;

import net.soldevo.controller.BookmarkController;
import net.soldevo.controller.ContactController;
import net.soldevo.controller.CrashController;
import net.soldevo.controller.EatableCategoryController;
import net.soldevo.controller.FollowController;
import net.soldevo.controller.FoodEatableCategoryController;
import net.soldevo.controller.JobStackController;
import net.soldevo.controller.PhotoController;
import net.soldevo.controller.PlaceController;
import net.soldevo.controller.PlaceSpecificationController;
import net.soldevo.controller.PostController;
import net.soldevo.controller.RecipeController;
import net.soldevo.controller.RecipeIngredientController;
import net.soldevo.controller.RegionController;
import net.soldevo.controller.ShoppingController;
import net.soldevo.controller.SpecificationController;
import net.soldevo.controller.UserController;

public class AppSQLiteOpenHelper extends SQLiteOpenHelper
{
    /**
     * Passed to SQLiteOpenHelper. Raising it makes the framework call onUpgrade on installs that
     * hold a lower number, so a schema change that existing installs must receive also needs a
     * branch in onUpgrade.
     */
    static final int DB_VERSION = 12;
    static String DB_NAME = "main.db";
    /**
     * Kept so that every controller built in createTables, dropTables and onUpgrade gets the same
     * Context this helper was made with.
     */
    Context context;
    //..............................................................................................
    public AppSQLiteOpenHelper(Context context)
    {
        // A null cursor factory gives the default cursors. The framework opens or creates the file
        // only when a database is first requested, and that is when onCreate or onUpgrade runs.
        super(context, DB_NAME, null, DB_VERSION);
        this.context = context;
    }
    //..............................................................................................
    @Override
    public void onCreate(SQLiteDatabase db)
    {
        // createTables catches and logs its own exceptions, so onCreate returns normally even when
        // a table could not be made. The framework then records DB_VERSION, and the missing tables
        // are not retried on a later open.
        createTables(db);
    }
    //..............................................................................................
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // The new version is not checked, so any upgrade from 11 or below takes this branch. From
        // 11 to 12 the post table is dropped and rebuilt and loses its rows. An install already at
        // 12 skips it, and no other table is touched on upgrade.
        if (oldVersion <= 11) {
            PostController postController = new PostController(context);
            postController.sqlite.setManualDb(db);
            // The drop has to come before the create, or the create would run against the table
            // that already exists.
            postController.sqlite.dropTable();
            // Uses the same four arguments that createTables passes for post, so an upgraded
            // install and a fresh one make the same createTable call.
            postController.sqlite.createTable(Collections.singletonList("id"),Collections.singletonList("id"),Collections.singletonList("id"),null);
        }
    }
    //..............................................................................................
    public void createTables(SQLiteDatabase db) {
        // One try covers every table, so the first exception skips all the tables after it while
        // the ones already created stay in place.
        try {
            PostController postController = new PostController(context);
            postController.sqlite.setManualDb(db);
            postController.sqlite.createTable(Collections.singletonList("id"),Collections.singletonList("id"),Collections.singletonList("id"),null);

            UserController userController = new UserController(context);
            userController.sqlite.setManualDb(db);
            // User is the only table given a non-null fourth list, naming the verify_code and
            // password columns. What the list does is decided inside createTable.
            userController.sqlite.createTable(Collections.singletonList("id"),Collections.singletonList("id"),Collections.singletonList("id"),Arrays.asList("verify_code", "password"));

            PhotoController photoController = new PhotoController(context);
            photoController.sqlite.setManualDb(db);
            photoController.sqlite.createTable(Collections.singletonList("id"),Collections.singletonList("id"),Collections.singletonList("id"),null);


            JobStackController jobStackController = new JobStackController(context);
            jobStackController.sqlite.setManualDb(db);
            jobStackController.sqlite.createTable(Collections.singletonList("id"),Collections.singletonList("id"),Collections.singletonList("id"),null);

            FollowController followController = new FollowController(context);
            followController.sqlite.setManualDb(db);
            followController.sqlite.createTable(Collections.singletonList("id"),Collections.singletonList("id"),Collections.singletonList("id"),null);

            CrashController crashController = new CrashController(context);
            crashController.sqlite.setManualDb(db);
            crashController.sqlite.createTable(Collections.singletonList("id"),Collections.singletonList("id"),Collections.singletonList("id"),null);

            ShoppingController shoppingController = new ShoppingController(context);
            shoppingController.sqlite.setManualDb(db);
            // Seven controllers here use the no-argument createTable: shopping, bookmark, contact,
            // recipe, recipe ingredient, food eatable category and eatable category. The others
            // pass the "id" lists explicitly.
            shoppingController.sqlite.createTable();

            BookmarkController bookmarkController = new BookmarkController(context);
            bookmarkController.sqlite.setManualDb(db);
            bookmarkController.sqlite.createTable();


            ContactController contactController = new ContactController(context);
            contactController.sqlite.setManualDb(db);
            contactController.sqlite.createTable();


            PlaceController placeController = new PlaceController(context);
            placeController.sqlite.setManualDb(db);
            placeController.sqlite.createTable(Collections.singletonList("id"),Collections.singletonList("id"),Collections.singletonList("id"),null);


            SpecificationController specificationController = new SpecificationController(context);
            specificationController.sqlite.setManualDb(db);
            specificationController.sqlite.createTable(Collections.singletonList("id"),Collections.singletonList("id"),Collections.singletonList("id"),null);



            PlaceSpecificationController placeSpecificationController = new PlaceSpecificationController(context);
            placeSpecificationController.sqlite.setManualDb(db);
            placeSpecificationController.sqlite.createTable(Collections.singletonList("id"),Collections.singletonList("id"),Collections.singletonList("id"),null);


            RegionController regionController = new RegionController(context);
            regionController.sqlite.setManualDb(db);
            regionController.sqlite.createTable(Collections.singletonList("id"),Collections.singletonList("id"),Collections.singletonList("id"),null);


            RecipeController recipeController = new RecipeController(context);
            recipeController.sqlite.setManualDb(db);
            recipeController.sqlite.createTable();

            RecipeIngredientController recipeIngredientController = new RecipeIngredientController(context);
            recipeIngredientController.sqlite.setManualDb(db);
            recipeIngredientController.sqlite.createTable();

            FoodEatableCategoryController foodEatableCategoryController = new FoodEatableCategoryController(context);
            foodEatableCategoryController.sqlite.setManualDb(db);
            foodEatableCategoryController.sqlite.createTable();

            EatableCategoryController eatableCategoryController = new EatableCategoryController(context);
            eatableCategoryController.sqlite.setManualDb(db);
            eatableCategoryController.sqlite.createTable();

        } catch (Exception e) {
            // The exception is logged and not rethrown, so callers cannot tell a partial schema
            // from a complete one.
            com.garsarel.helper.Log.e(e);
        }
    }
    //..............................................................................................
    public void dropTables(SQLiteDatabase db) {
        // Follows the same steps as createTables but drops each table, again inside one try, so a
        // failure leaves the tables after it in place.
        try {
            PostController postController = new PostController(context);
            postController.sqlite.setManualDb(db);
            postController.sqlite.dropTable();


            UserController userController = new UserController(context);
            userController.sqlite.setManualDb(db);
            userController.sqlite.dropTable();

            PhotoController photoController = new PhotoController(context);
            photoController.sqlite.setManualDb(db);
            photoController.sqlite.dropTable();

            JobStackController jobStackController = new JobStackController(context);
            jobStackController.sqlite.setManualDb(db);
            jobStackController.sqlite.dropTable();


            FollowController followController = new FollowController(context);
            followController.sqlite.setManualDb(db);
            followController.sqlite.dropTable();


            CrashController crashController = new CrashController(context);
            crashController.sqlite.setManualDb(db);
            crashController.sqlite.dropTable();

            ShoppingController shoppingController = new ShoppingController(context);
            shoppingController.sqlite.setManualDb(db);
            shoppingController.sqlite.dropTable();


            BookmarkController bookmarkController = new BookmarkController(context);
            bookmarkController.sqlite.setManualDb(db);
            bookmarkController.sqlite.dropTable();


            ContactController contactController = new ContactController(context);
            contactController.sqlite.setManualDb(db);
            contactController.sqlite.dropTable();

            // Place specification is dropped ahead of place and specification, while createTables
            // creates it after both of them.
            PlaceSpecificationController placeSpecificationController = new PlaceSpecificationController(context);
            placeSpecificationController.sqlite.setManualDb(db);
            placeSpecificationController.sqlite.dropTable();

            PlaceController placeController = new PlaceController(context);
            placeController.sqlite.setManualDb(db);
            placeController.sqlite.dropTable();

            SpecificationController specificationController = new SpecificationController(context);
            specificationController.sqlite.setManualDb(db);
            specificationController.sqlite.dropTable();


            RegionController regionController = new RegionController(context);
            regionController.sqlite.setManualDb(db);
            regionController.sqlite.dropTable();


            RecipeController recipeController = new RecipeController(context);
            recipeController.sqlite.setManualDb(db);
            recipeController.sqlite.dropTable();

            RecipeIngredientController recipeIngredientController = new RecipeIngredientController(context);
            recipeIngredientController.sqlite.setManualDb(db);
            recipeIngredientController.sqlite.dropTable();


            FoodEatableCategoryController foodEatableCategoryController = new FoodEatableCategoryController(context);
            foodEatableCategoryController.sqlite.setManualDb(db);
            foodEatableCategoryController.sqlite.dropTable();

            EatableCategoryController eatableCategoryController = new EatableCategoryController(context);
            eatableCategoryController.sqlite.setManualDb(db);
            eatableCategoryController.sqlite.dropTable();

        } catch (Exception e) {
            // As in createTables, the error is only logged and dropTables returns normally.
            com.garsarel.helper.Log.e(e);
        }
    }
    //..............................................................................................
}
