/*
 * Launcher screen that lists the category names from a string resource. Tapping a row records the
 * category number and name in Constant, then starts SubCategoryActivity.
 */
package star.foodhindirecipes;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class MainActivity extends AppCompatActivity {
    ListView listView;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_name);
        setSupportActionBar(toolbar);

        listView = findViewById(R.id.list);
        // Row positions follow the resource array order, which the id derivation below depends on.
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.categories)));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The web service numbers the categories from 1, in the order of the array.
                Constant.CATEGORY_ID = String.valueOf(position + 1);
                // The row text is the array entry itself, so the cast to String holds.
                Constant.CATEGORY_NAME = (String) parent.getItemAtPosition(position);
                // The intent carries no extras; the pick travels only through Constant's static
                // fields.
                startActivity(new Intent(getApplicationContext(), SubCategoryActivity.class));
            }
        });
    }
}
