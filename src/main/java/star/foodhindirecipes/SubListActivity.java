/*
 * Lists the recipes of the sub-category chosen earlier, using Constant's SUBCATEGORY_ID and
 * SUBCATEGORY_TITLE. It prepares the recipe database, binds a cursor of recipe names to the list,
 * and on a tap stores the recipe's id in Constant.RECIPELIST_ID before starting
 * RecipeDetailsActivity.
 */
package star.foodhindirecipes;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import java.io.IOException;

public class SubListActivity extends AppCompatActivity {
    ListView listView;
    Toolbar toolbar;
    private DBHelperRecipes mDBhelperRecipes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list);

        toolbar = findViewById(R.id.toolbar);
        // Set before setSupportActionBar so the action bar takes this title.
        toolbar.setTitle(Constant.SUBCATEGORY_TITLE);
        setSupportActionBar(toolbar);

        mDBhelperRecipes = new DBHelperRecipes(this);
        try {
            // The copy must come first, because openDataBase opens the file path and fails if
            // nothing is there.
            mDBhelperRecipes.createDataBase();
            mDBhelperRecipes.openDataBase();
        } catch (IOException ioe) {
            // An unchecked Error ends the activity's start instead of showing an empty list.
            throw new Error("Unable to create database");
        }

        listView = findViewById(R.id.list);
        // Only the name column is shown, in text1. The _id column supplies each row's id, and flag
        // 0 means the cursor is not re-queried automatically.
        listView.setAdapter(new SimpleCursorAdapter(this, android.R.layout.simple_list_item_1,
                mDBhelperRecipes.getRecipeList(Constant.SUBCATEGORY_ID), new String[]{"name"}, new int[]{android.R.id.text1}, 0));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // id is the recipe's id (the cursor's _id column).
                Constant.RECIPELIST_ID = String.valueOf(id);
                startActivity(new Intent(getApplicationContext(), RecipeDetailsActivity.class));
            }
        });
    }
}
