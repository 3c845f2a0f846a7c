/*
 * Keeps the user's favourite recipes in a separate writable database, favorite.db, next to the
 * read-only recipe copy. Rows are keyed only by recipelist_id: AddtoFavorite inserts one,
 * getFavRow reads them back as Pojo objects, and RemoveFav deletes them by that id. The table has
 * no key or unique constraint.
 */
package star.foodhindirecipes;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/** The favourite recipes, in a database of their own. */
public class DatabaseHandler extends SQLiteOpenHelper {
    private static final String TABLE_FAVORITE = "favorite";

    public DatabaseHandler(Context context) {
        // Version 1; raising it runs onUpgrade, which drops and recreates the table.
        super(context, "favorite.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_FAVORITE + " (recipedis_name TEXT, recipe_image TEXT, recipelist_id TEXT, recipe_name TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Dropping the table deletes every stored favourite on upgrade.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FAVORITE);
        onCreate(db);
    }

    /**
     * Inserts without checking for an existing row, so adding the same recipe twice stores two
     * rows.
     */
    public void AddtoFavorite(Pojo pojo) {
        ContentValues values = new ContentValues();
        values.put("recipedis_name", pojo.RecipedisName);
        values.put("recipe_image", pojo.RecipeImage);
        values.put("recipelist_id", pojo.RecipelistId);
        values.put("recipe_name", pojo.RecipeName);
        getWritableDatabase().insert(TABLE_FAVORITE, null, values);
    }

    /** The favourites with that recipe id; none for a null id (the recipe has not loaded yet). */
    public List<Pojo> getFavRow(String id) {
        List<Pojo> favorites = new ArrayList<>();
        if (id == null) {
            return favorites;
        }
        // The id is bound as an argument, so any text in it is matched as a value and never parsed
        // as SQL.
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT recipedis_name, recipe_image, recipelist_id, recipe_name FROM " + TABLE_FAVORITE + " WHERE recipelist_id = ?", new String[]{id})) {
            while (cursor.moveToNext()) {
                favorites.add(new Pojo(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3)));
            }
        }
        return favorites;
    }

    public void RemoveFav(Pojo pojo) {
        // Deletes every row with this id, duplicates included. Only the id is read, so a Pojo
        // built with the one-argument constructor is enough.
        getWritableDatabase().delete(TABLE_FAVORITE, "recipelist_id = ?", new String[]{pojo.getRecipelistId()});
    }
}
