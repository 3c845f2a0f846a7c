/*
 * Robolectric tests of the path from the category list to the sub-category grid. Each test starts
 * from MainActivity so that Constant is filled the way a user's tap fills it. A local HTTP server
 * from RecipeServer runs on a free port for the whole class. Every test sets the JVM's HTTP proxy
 * properties to that port, so the app's requests reach the local server whatever host they name.
 * Other tests replace the network state or the port to produce each error path.
 */
package star.foodhindirecipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.net.ServerSocket;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import recipeserver.RecipeServer;

@RunWith(RobolectricTestRunner.class)
public class SubCategoryActivityTest {
    private static HttpServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the OS choose a free port, read back later through getAddress.
        server = RecipeServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    @Before
    public void pointAtServer() {
        // These are JVM-wide properties that persist across tests, so each test sets them again in
        // case a previous test changed the port.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        // Inline tasks mean the download and the grid are filled before setup returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private SubCategoryActivity openFromLauncher(int position) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ListView) main.findViewById(R.id.list)).performItemClick(null, position, 0);
        assertEquals(SubCategoryActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Robolectric does not start the next activity by itself, so it is built here with the
        // Constant values that the click just set.
        return Robolectric.buildActivity(SubCategoryActivity.class).setup().get();
    }

    private static String names(GridView grid) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // getView builds each cell directly, so the check works without a layout pass; it also
            // asserts that every cell has an image.
            View item = grid.getAdapter().getView(i, null, grid);
            assertNotNull(((ImageView) item.findViewById(R.id.img_subcategory)).getDrawable());
            names.append(((TextView) item.findViewById(R.id.text_subcate_imgtitle)).getText()).append(';');
        }
        return names.toString();
    }

    @Test
    public void pickedCategoryShowsItsSubCategoriesAndSearchFiltersThem() {
        SubCategoryActivity activity = openFromLauncher(0);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals("Veg Recipes", toolbar.getTitle());
        GridView grid = activity.findViewById(R.id.sub_category_grid);
        // Category position 0 maps to id 1, whose three sub-categories come back in server order.
        assertEquals("Paneer Tikka;PAPAD;Dal Tadka;", names(grid));

        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.search).getActionView();
        // "pa" keeps PAPAD as well as Paneer Tikka, so the filter ignores case.
        search.setQuery("pa", false);
        assertEquals("Paneer Tikka;PAPAD;", names(grid));
        // Position 1 is taken from the filtered grid, giving PAPAD with sub-category id 2.
        grid.performItemClick(null, 1, 0);
        assertEquals(SubListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("2", Constant.SUBCATEGORY_ID);
        assertEquals("PAPAD", Constant.SUBCATEGORY_TITLE);

        search.setQuery("", false);
        assertEquals("Paneer Tikka;PAPAD;Dal Tadka;", names(grid));
        // The home item finishes the activity rather than starting MainActivity again.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noNetworkShowsConnectionError() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, isNetworkAvailable returns false before any request is made.
        shadowOf(cm).setActiveNetworkInfo(null);
        openFromLauncher(0);
        assertEquals("No Network Connection!!!", ShadowToast.getTextOfLatestToast());
        assertEquals("Internet Connection Error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    @Test
    public void serverDownShowsServerError() throws Exception {
        // Binding and then closing a socket leaves a free port that nobody listens on, so the
        // request is refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        openFromLauncher(0);
        assertEquals("Server Connection Error", ShadowToast.getTextOfLatestToast());
        assertEquals("Server Connection Error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }
}
