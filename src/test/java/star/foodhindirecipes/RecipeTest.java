/*
 * Robolectric tests of the recipe screens, run against the bundled recipe database and a per-test
 * favourites database. Each test sets Constant's static fields the way the previous screen would,
 * builds the activity, and checks its views. AsyncTask work runs inline unless a test swaps the
 * executor, so activity setup has finished loading by the time the assertions run.
 */
package star.foodhindirecipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class RecipeTest {

    @Before
    public void runTasksInline() {
        // Runs every AsyncTask on the calling thread, so setup returns with its data already on
        // screen.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * RECIPELIST_ID is the only input this test gives the activity, so it must be set before the
     * activity is built.
     */
    private static RecipeDetailsActivity openRecipe(String id) {
        Constant.RECIPELIST_ID = id;
        return Robolectric.buildActivity(RecipeDetailsActivity.class).setup().get();
    }

    private static String text(RecipeDetailsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void subListShowsItsRecipesAndOpensThePickedOne() {
        Constant.SUBCATEGORY_ID = "1";
        Constant.SUBCATEGORY_TITLE = "Paneer Tikka";
        SubListActivity activity = Robolectric.buildActivity(SubListActivity.class).setup().get();
        assertEquals("Paneer Tikka", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        ListView list = activity.findViewById(R.id.list);
        // Sub-category 1 holds two recipes in the database.
        assertEquals(2, list.getAdapter().getCount());
        // The adapter's item id is the _id column, so row 1 gives recipe id 2, which the next
        // lines check.
        list.performItemClick(null, 1, list.getAdapter().getItemId(1));
        assertEquals(RecipeDetailsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("2", Constant.RECIPELIST_ID);
        assertEquals("Achari Paneer Tikka", text(openRecipe(Constant.RECIPELIST_ID), R.id.recipe_title));
    }

    @Test
    public void detailsShowTheRecipeAndShareSendsIt() {
        RecipeDetailsActivity activity = openRecipe("3");
        assertEquals("Dal Tadka", text(activity, R.id.recipe_title));
        assertEquals("1 cup toor dal, 1 tsp cumin, 2 cloves garlic, 1 tbsp ghee", text(activity, R.id.ingredientList));
        assertEquals("Boil the dal soft, fry cumin and garlic in ghee and pour the tadka over the dal.", text(activity, R.id.directionList));
        // A non-null drawable shows that the recipe's image name resolved to an image.
        assertNotNull(((ImageView) activity.findViewById(R.id.img_recipe)).getDrawable());

        activity.findViewById(R.id.img_share).performClick();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        String shared = sent.getStringExtra(Intent.EXTRA_TEXT);
        // The shared text opens with the store link line, then the title, ingredients and
        // directions, ending with the directions.
        assertTrue(shared, shared.startsWith("https://play.google.com/store/apps/details?id=star.foodhindirecipes\n"));
        assertTrue(shared, shared.contains("Title: Dal Tadka\n Ingredients: 1 cup toor dal") && shared.endsWith("Direction: Boil the dal soft, fry cumin and garlic in ghee and pour the tadka over the dal."));
    }

    @Test
    public void favouriteItemAddsAndRemovesTheRecipe() {
        RecipeDetailsActivity activity = openRecipe("4");
        MenuItem fav = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.Fav);
        // Recipe 4 starts out of favourites, so the icon is the plain fav drawable.
        assertEquals(R.drawable.fav, shadowOf(fav.getIcon()).getCreatedFromResId());

        activity.onOptionsItemSelected(fav);
        assertEquals("Masala Papad", activity.db.getFavRow("4").get(0).RecipedisName);
        assertEquals(R.drawable.fav_hover, shadowOf(fav.getIcon()).getCreatedFromResId());
        // A fresh activity for the same recipe reads the stored row and shows the filled icon at
        // once.
        Toolbar reopened = openRecipe("4").findViewById(R.id.toolbar);
        assertEquals(R.drawable.fav_hover, shadowOf(reopened.getMenu().findItem(R.id.Fav).getIcon()).getCreatedFromResId());
        List<Runnable> loads = new ArrayList<>();
        // Queued instead of run, the loads finish only after the activity and its menu are built.
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        Toolbar loadedLater = openRecipe("4").findViewById(R.id.toolbar);
        loads.forEach(Runnable::run);
        // Idling the main looper delivers the tasks' results to the UI thread, so the icon check
        // sees the late load.
        shadowMainLooper().idle();
        assertEquals(R.drawable.fav_hover, shadowOf(loadedLater.getMenu().findItem(R.id.Fav).getIcon()).getCreatedFromResId());

        // A second selection removes the row and restores the plain icon.
        activity.onOptionsItemSelected(fav);
        assertEquals(0, activity.db.getFavRow("4").size());
        assertEquals(R.drawable.fav, shadowOf(fav.getIcon()).getCreatedFromResId());
    }
}
