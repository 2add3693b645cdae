/*
 * Stores and queries bookmarks in one local table, where a table id tells places from recipes. The
 * place and recipe methods only fix that table id and delegate to setBookmark and getBookmark,
 * which match rows on record id plus table id.
 */
package net.soldevo.controller;

import android.content.Context;

import net.soldevo.entity.Bookmark;

public class BookmarkController extends AppController<Bookmark> {


    public static final int TABLE_ID_PLACE = 10030006;
    public static final int TABLE_ID_RECIPE = 10030008;

    public BookmarkController(Context context) {
        super(Bookmark.class, context);
    }

    public boolean isPlaceBookmarked(Long placeId) {
        return getBookmark(placeId, TABLE_ID_PLACE) != null;
    }

    public boolean isRecipeBookmarked(Long recipeId) {
        return getBookmark(recipeId, TABLE_ID_RECIPE) != null;
    }

    public long setPlaceBookmark(Long placeId, boolean isAdd) {
        return setBookmark(placeId, TABLE_ID_PLACE, isAdd);
    }

    public long setRecipeBookmark(Long recipeId, boolean isAdd) {
        return setBookmark(recipeId, TABLE_ID_RECIPE, isAdd);
    }

    /**
     * Adding inserts a new row and removing deletes every row matching record id and table id. The
     * result is whatever the create or delete call returns.
     */
    public long setBookmark(Long recordId, int tableId, boolean isAdd) {
        long result;
        if (isAdd) {
            Bookmark bookmark = new Bookmark();
            bookmark.record_id = recordId;
            bookmark.table_id = tableId;
            result = sqlite.create(bookmark);


        } else {
            result = sqlite.delete("record_id=? and table_id=?", new String[]{recordId.toString(), String.valueOf(tableId)});

        }
        return result;
    }

    /**
     * A null result means the pair has no bookmark, which the isPlaceBookmarked and
     * isRecipeBookmarked methods test for.
     */
    public Bookmark getBookmark(Long recordId, int tableId) {
        return this.sqlite.readSingle("record_id=? and table_id=?", new String[]{recordId.toString(), String.valueOf(tableId)}, null, null);
    }
}
