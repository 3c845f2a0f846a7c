/*
 * Shows, in a grid, the sub categories of the category whose id and name sit in Constant, fetched
 * as JSON from a web service, with a search box that filters them by name prefix. MyTask downloads
 * the reply, parses its "recipe" array into arrayOfSubCategory, then copies each field into four
 * parallel lists and arrays. Those arrays are the unfiltered source that onQueryTextChange
 * rebuilds the shown list from, and setAdapterToListview binds a new adapter after each change.
 * Tapping a cell writes that item's id and name into Constant and opens SubListActivity.
 */
package star.foodhindirecipes;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubCategoryActivity extends AppCompatActivity {
    AlertDialogManager alert = new AlertDialogManager();

    GridView gridView;
    Toolbar toolbar;
    ItemSubCategory itemsub;
    ArrayList<ItemSubCategory> arrayOfSubCategory;
    /**
     * Parallel collections: index i in each refers to the same sub category, in the order of the
     * server reply.
     */
    ArrayList<String> allListsubId, allListsubName, allListsubCat, allListsubImage;
    /**
     * The arrays are what the search filter reads; they start at length zero until the task fills
     * them.
     */
    String[] allArraysubId, allArraysubName, allArraysubCat, allArraysubImage;
    SubCategoryAdapter subCategoryAdapter;
    /**
     * Length of the most recent query text, used to cut each name to a prefix of the same length.
     */
    int textlength = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sub_category);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(Constant.CATEGORY_NAME);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));

        gridView = findViewById(R.id.sub_category_grid);
        arrayOfSubCategory = new ArrayList<>();
        allListsubId = new ArrayList<>();
        allListsubName = new ArrayList<>();
        allListsubCat = new ArrayList<>();
        allListsubImage = new ArrayList<>();

        // Zero-length arrays make each later toArray call allocate a new array that matches the
        // list's current size.
        allArraysubId = new String[allListsubId.size()];
        allArraysubName = new String[allListsubName.size()];
        allArraysubCat = new String[allListsubCat.size()];
        allArraysubImage = new String[allListsubImage.size()];

        // Without a network nothing is fetched and the grid stays empty; the user gets a toast and
        // an alert instead.
        if (JsonUtils.isNetworkAvailable(SubCategoryActivity.this)) {
            MyTask myTask = new MyTask();
            // The category id chosen earlier is added to the request as a query parameter.
            myTask.execute("http://recipeserver.example/recipe_webservice/api.php?get_sub_cat=" + Constant.CATEGORY_ID);

        } else {
            showToast("No Network Connection!!!");
            alert.showAlertDialog(SubCategoryActivity.this, "Internet Connection Error", "Please connect to working Internet connection", false);
        }

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes arrayOfSubCategory, which the search filter replaces, so a
                // tap while filtering picks from the filtered list the adapter is showing.
                itemsub = arrayOfSubCategory.get(position);
                Constant.SUBCATEGORY_ID = itemsub.getSubCategoryId();
                Constant.SUBCATEGORY_TITLE = itemsub.getSubCategoryName();

                Log.e("item", "" + Constant.SUBCATEGORY_ID);
                Log.e("items", "" + Constant.SUBCATEGORY_TITLE);

                startActivity(new Intent(getApplicationContext(), SubListActivity.class));
            }

        });
    }

    private class MyTask extends AsyncTask<String, Void, String> {
        ProgressDialog pDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(SubCategoryActivity.this);
            pDialog.setMessage("Loading...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... url) {
            // Returns the raw body; a null or empty result sends onPostExecute into the server
            // error branch.
            return JsonUtils.getJSONString(url[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }
            if (result != null && result.length() != 0) {
                try {
                    // Expects an object whose "recipe" array holds objects with four string keys.
                    // A missing key throws JSONException, and the catch keeps the items parsed
                    // before it.
                    JSONObject mainJSON = new JSONObject(result);
                    JSONArray jsonArray = mainJSON.getJSONArray("recipe");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject objJson = jsonArray.getJSONObject(i);

                        ItemSubCategory objItem = new ItemSubCategory();

                        objItem.setSubCategoryId(objJson.getString("sub_cat_id"));
                        objItem.setSubCategoryName(objJson.getString("sub_cat_name"));
                        objItem.setSubCategoryImageUrl(objJson.getString("sub_cat_image"));
                        objItem.setSubCategoryTitle(objJson.getString("category_name"));
                        arrayOfSubCategory.add(objItem);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Runs even after a parse failure, copying whatever items were added. With three
                // items, each array ends at length 3 after the third pass, because toArray
                // allocates a larger array each time.
                for (int j = 0; j < arrayOfSubCategory.size(); j++) {
                    itemsub = arrayOfSubCategory.get(j);

                    allListsubId.add(itemsub.getSubCategoryId());
                    allArraysubId = allListsubId.toArray(allArraysubId);

                    allListsubName.add(itemsub.getSubCategoryName());
                    allArraysubName = allListsubName.toArray(allArraysubName);

                    allListsubCat.add(itemsub.getSubCategoryTitle());
                    allArraysubCat = allListsubCat.toArray(allArraysubCat);

                    allListsubImage.add(itemsub.getSubCategoryImageUrl());
                    allArraysubImage = allListsubImage.toArray(allArraysubImage);

                }
                setAdapterToListview();

            } else {
                showToast("Server Connection Error");
                alert.showAlertDialog(SubCategoryActivity.this, "Server Connection Error", "May Server Under Maintaines Or Low Network", false);
            }
        }
    }

    public void setAdapterToListview() {
        // Builds a new adapter on every call, backed directly by arrayOfSubCategory.
        subCategoryAdapter = new SubCategoryAdapter(SubCategoryActivity.this, R.layout.sub_item, arrayOfSubCategory);
        gridView.setAdapter(subCategoryAdapter);
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        final SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        final MenuItem searchMenuItem = menu.findItem(R.id.search);

        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus collapses the search and clears its text.
                if (!hasFocus) {
                    searchMenuItem.collapseActionView();
                    searchView.setQuery("", false);
                }
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                textlength = newText.length();

                // Keep only sub categories whose name starts with the typed text
                arrayOfSubCategory.clear();
                // Scans the full arrays, not the shown list, so deleting characters brings back
                // items that an earlier, longer query hid.
                for (int i = 0; i < allArraysubName.length; i++) {

                    // Names shorter than the query are skipped, which keeps subSequence within
                    // range.
                    if (textlength <= allArraysubName[i].length()) {

                        // A case-insensitive prefix match. With names "Dal", "Dosa" and "Idli",
                        // typing "d" keeps Dal and Dosa, and empty text keeps all three.
                        if (newText.equalsIgnoreCase((String) allArraysubName[i].subSequence(0, textlength))) {
                            ItemSubCategory objItem = new ItemSubCategory();

                            objItem.setSubCategoryId(allArraysubId[i]);
                            objItem.setSubCategoryName(allArraysubName[i]);
                            objItem.setSubCategoryTitle(allArraysubCat[i]);
                            objItem.setSubCategoryImageUrl(allArraysubImage[i]);

                            arrayOfSubCategory.add(objItem);
                        }
                    }
                }
                setAdapterToListview();
                // Returning false lets SearchView apply its own handling of the text change.
                return false;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow acts like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
