/*
 * Gives read-only access to a recipe database shipped in assets. createDataBase copies the file
 * once, openDataBase opens the copy, and then getRecipe and getRecipeList query it. Callers must
 * keep that order, because both queries use myDataBase, which stays null until openDataBase runs.
 * onCreate and onUpgrade are empty, since the schema and rows arrive with the copied file.
 */
package star.foodhindirecipes;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/** The recipe database bundled in assets, copied to the app's database path on first use. */
public class DBHelperRecipes extends SQLiteOpenHelper {
    private static final String DB_NAME = "recipes.db";
    private final Context myContext;
    private SQLiteDatabase myDataBase;

    public DBHelperRecipes(Context context) {
        super(context, DB_NAME, null, 1);
        myContext = context;
    }

    /**
     * Copies the asset only when no copy exists, so a newer asset never replaces a file already on
     * the device.
     */
    public void createDataBase() throws IOException {
        File dbFile = myContext.getDatabasePath(DB_NAME);
        if (dbFile.exists()) {
            return;
        }
        // On a fresh install the databases directory may not exist yet, and FileOutputStream
        // cannot create it.
        dbFile.getParentFile().mkdirs();
        // try-with-resources closes both streams, whether the copy ends normally or throws.
        try (InputStream in = myContext.getAssets().open(DB_NAME); OutputStream out = new FileOutputStream(dbFile)) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
    }

    public void openDataBase() {
        // Opens the file directly rather than through the helper, so the version 1 passed to super
        // is not checked here.
        myDataBase = SQLiteDatabase.openDatabase(myContext.getDatabasePath(DB_NAME).getPath(), null, SQLiteDatabase.OPEN_READONLY);
    }

    /** The recipe's id, name, image name, ingredients and directions; empty when there is none. */
    public ArrayList<Object> getRecipe(String id) {
        ArrayList<Object> recipe = new ArrayList<>();
        try (Cursor cursor = myDataBase.rawQuery("SELECT id, name, image, ingredients, directions FROM recipes WHERE id = ?", new String[]{id})) {
            if (cursor.moveToFirst()) {
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    // Values are added in SELECT order: index 0 id, 1 name, 2 image, 3
                    // ingredients, 4 directions. An unknown id fails moveToFirst and yields the
                    // empty list.
                    recipe.add(cursor.getString(i));
                }
            }
        }
        return recipe;
    }

    /** The ids (as _id) and names of one sub-category's recipes. */
    public Cursor getRecipeList(String subCategoryId) {
        // The id is aliased to _id because CursorAdapter needs that column. The cursor stays open
        // for the caller, which owns it from then on.
        return myDataBase.rawQuery("SELECT id AS _id, name FROM recipes WHERE sub_cat_id = ? ORDER BY id", new String[]{subCategoryId});
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
