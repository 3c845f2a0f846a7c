/*
 * Shows one recipe read from a local database and lets the user share it or mark it as a favorite.
 * onCreate applies the shruti asset font, opens DBHelperRecipes and starts MyTask, which reads the
 * recipe for Constant.RECIPELIST_ID off the UI thread. onPostExecute turns the row into an
 * ItemRecipeDetails, and setAdapterToListview fills the views and sets the id, name and image
 * fields that the favorite code passes to DatabaseHandler. The options menu and the load can
 * finish in either order, so FirstFav runs from both to set the favorite icon.
 */
package star.foodhindirecipes;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class RecipeDetailsActivity extends AppCompatActivity {
    TextView txtcooktime, txtingredient, txtdirection, txtrecipetitle;
    ImageView imgrecipe, imgshare;
    private AdView mAdView;
    public DatabaseHandler db;
    public ImageLoader imageLoader;
    private ItemRecipeDetails objRecipeDetailBean;
    ArrayList<ItemRecipeDetails> arrayOfRecipeDetails;
    private DBHelperRecipes mDBhelperRecipes;
    /**
     * Recipedis_Name, Recipe_Image and Recipelist_Id stay null until setAdapterToListview runs;
     * Recipe_Name is always the literal "recipe_name".
     */
    String Recipedis_Name, Recipe_Image, Recipelist_Id, Recipe_Name;
    Toolbar toolbar;
    /**
     * Null until onCreateOptionsMenu runs; setAdapterToListview checks it before refreshing the
     * favorite icon.
     */
    private Menu menu;
    private ImageLoaderFromDrawable mImageLoaderFromDrawable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recipe_details);
        showbanner();

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        mImageLoaderFromDrawable = new ImageLoaderFromDrawable(this, 100, 100);
        db = new DatabaseHandler(getApplicationContext());

        imgshare = findViewById(R.id.img_share);
        imgrecipe = findViewById(R.id.img_recipe);
        imageLoader = new ImageLoader(getApplicationContext());

        TextView tvtitletime = findViewById(R.id.time);
        TextView tvtitleingredients = findViewById(R.id.ingredients);
        TextView tvtitledirection = findViewById(R.id.directions);
        // The heading and detail views all get the same asset font, and each createFromAsset call
        // loads it again.
        Typeface tftitle = Typeface.createFromAsset(getAssets(), "fonts/shruti.ttf");
        tvtitletime.setTypeface(tftitle);
        tvtitleingredients.setTypeface(tftitle);
        tvtitledirection.setTypeface(tftitle);

        txtcooktime = findViewById(R.id.timer);
        txtingredient = findViewById(R.id.ingredientList);
        txtdirection = findViewById(R.id.directionList);

        Typeface tfdetail = Typeface.createFromAsset(getAssets(), "fonts/shruti.ttf");
        txtcooktime.setTypeface(tfdetail);
        txtingredient.setTypeface(tfdetail);
        txtdirection.setTypeface(tfdetail);

        txtrecipetitle = findViewById(R.id.recipe_title);

        Typeface tfrecipetitle = Typeface.createFromAsset(this.getAssets(), "fonts/shruti.ttf");
        txtrecipetitle.setTypeface(tfrecipetitle);

        arrayOfRecipeDetails = new ArrayList<ItemRecipeDetails>();
        mDBhelperRecipes = new DBHelperRecipes(this);

        try {

            // createDataBase has to come before openDataBase, and both must finish before MyTask
            // queries the helper.
            mDBhelperRecipes.createDataBase();
            mDBhelperRecipes.openDataBase();

            MyTask myTask = new MyTask();
            myTask.execute();

            imgshare.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    // The share text is read from the views at click time, so a tap before loading
                    // finishes sends whatever text the layout holds.
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id="+getResources().getString(R.string.APP_ID)+"\n Recipes Details:"+ " \n Title: "+txtrecipetitle.getText().toString()
                            +"\n Ingredients: "+txtingredient.getText().toString()
                            +"\n Direction: "+txtdirection.getText().toString());
                    sendIntent.setType("text/plain");
                    startActivity(sendIntent);
                }
            });
        } catch (IOException ioe) {
            // Either IOException is rethrown as an unchecked Error, which ends onCreate.
            throw new Error("Unable to create database");
        }
    }

    private class MyTask extends AsyncTask<String, Void, String> {
        ProgressDialog pDialog;
        ArrayList<Object> mData;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(RecipeDetailsActivity.this);
            pDialog.setMessage("Loading...");
            // Not cancelable, so the dialog blocks the screen until onPostExecute dismisses it.
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... url) {
            // Runs off the UI thread and reads the id from a shared static field, not from the
            // execute arguments; the returned empty string is never used.
            mData = mDBhelperRecipes.getRecipe(Constant.RECIPELIST_ID);
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }

            // Maps mData by position: 0 id, 1 name, 2 drawable name, 3 ingredients, 4 directions.
            // Cook time is always set to an empty string.
            ItemRecipeDetails objItem = new ItemRecipeDetails();
            objItem.setRecipeDestId(mData.get(0).toString());
            objItem.setRecipeDesName(mData.get(1).toString());
            objItem.setRecipeDesImageUrl(mData.get(2).toString());
            objItem.setRecipeDestTime("");
            objItem.setRecipeDestIngredient(mData.get(3).toString());
            objItem.setRecipeDestDirection(mData.get(4).toString());

            arrayOfRecipeDetails.add(objItem);
            setAdapterToListview();
        }
    }

    public void setAdapterToListview() {

        // Each task run appends one item, so index 0 is the recipe just loaded.
        objRecipeDetailBean = arrayOfRecipeDetails.get(0);

        txtcooktime.setText(objRecipeDetailBean.getRecipeDestTime().toString());
        txtdirection.setText(objRecipeDetailBean.getRecipeDestDirection().toString());
        txtingredient.setText(objRecipeDetailBean.getRecipeDestIngredient().toString());
        txtrecipetitle.setText(objRecipeDetailBean.getRecipeDesName().toString());
        Recipedis_Name = txtrecipetitle.getText().toString();
        Recipe_Image = objRecipeDetailBean.getRecipeDesImageUrl().toString();
        Recipelist_Id = objRecipeDetailBean.getRecipeDestId().toString();
        Recipe_Name = "recipe_name";
        // The menu may have been created before the load finished; set its icon for this recipe.
        if (menu != null) {
            FirstFav();
        }

        // The image field holds a drawable resource name, which getIdentifier resolves in this
        // package; getIdentifier returns 0 when no drawable has that name.
        mImageLoaderFromDrawable.loadBitmap(getResources().getIdentifier(objRecipeDetailBean.getRecipeDesImageUrl().toString(), "drawable", getPackageName()), imgrecipe);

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
        getMenuInflater().inflate(R.menu.main1, menu);
        this.menu = menu;
        // If loading has not finished, Recipelist_Id is still null at this point;
        // setAdapterToListview repeats the call later.
        FirstFav();
        return true;
    }

    /**
     * Sets menu item 0 to the filled or empty favorite icon. Recipelist_Id is set only in
     * setAdapterToListview, which calls this again once loading has run.
     */
    public void FirstFav() {

        if (db != null) {
            List<Pojo> favoriteRows = db.getFavRow(Recipelist_Id);
            // No matching row gives the empty icon; one or more rows give the filled icon.
            if (favoriteRows.size() == 0) {
                menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.fav));
            } else {
                menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.fav_hover));
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.Fav:
                // Toggles the favorite: with no row it adds one and shows the filled icon;
                // otherwise it removes the row only when the first row's id equals Recipelist_Id.
                // Either way it returns true.
                List<Pojo> favoriteRows = db.getFavRow(Recipelist_Id);
                if (favoriteRows.size() == 0) {
                    Toast.makeText(getApplicationContext(), "Add to Favorite", Toast.LENGTH_SHORT).show();
                    // Pojo takes the display name, image name, list id and Recipe_Name, in that
                    // order.
                    db.AddtoFavorite(new Pojo(Recipedis_Name, Recipe_Image, Recipelist_Id, Recipe_Name));
                    item.setIcon(getResources().getDrawable(R.drawable.fav_hover));
                } else if (favoriteRows.get(0).getRecipelistId().equals(Recipelist_Id)) {
                    db.RemoveFav(new Pojo(Recipelist_Id));
                    Toast.makeText(getApplicationContext(), "Removed from Favorite", Toast.LENGTH_SHORT).show();
                    item.setIcon(getResources().getDrawable(R.drawable.fav));
                }

                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void showbanner() {
        mAdView = findViewById(R.id.adView);
        // The request registers one test device id before the banner from the layout loads it.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        mAdView.loadAd(adRequest);
    }
}
