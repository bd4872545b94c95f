/*
 * Hosts a navigation drawer whose entries come from the nav_drawer_items string array, with the
 * picked section's list fragment in frame_container. A tap on an entry goes through displayView,
 * which swaps in the matching fragment, marks the entry as checked and closes the drawer. The
 * ActionBarDrawerToggle ties the drawer to the action bar's home button. It needs syncState after
 * creation and each configuration change so that its indicator matches the drawer.
 */
package app.jallefen.majmusyarif;

import android.app.Activity;
import android.app.Fragment;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The app's start: a navigation drawer over frame_container, which shows the picked section's
 * list.
 */
public class ContentActivity extends Activity {

    DrawerLayout mDrawerLayout;
    ListView mDrawerList;
    ActionBarDrawerToggle mDrawerToggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerList = (ListView) findViewById(R.id.list_slidermenu);
        mDrawerList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.nav_drawer_items)));
        mDrawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                displayView(position);
            }
        });

        // The home button must be enabled for android.R.id.home to reach onOptionsItemSelected,
        // where the toggle claims it.
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setHomeButtonEnabled(true);

        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.drawable.ic_drawer,
                R.string.drawer_open, R.string.drawer_close);
        mDrawerLayout.setDrawerListener(mDrawerToggle);

        // This runs only on a fresh start. When the activity is recreated, the fragment manager
        // brings back the shown fragment, and calling displayView here would reset the screen to
        // section 0.
        if (savedInstanceState == null) {
            displayView(0);
        }
    }

    // Menampilkan list dari bagian yang dipilih
    private void displayView(int position) {
        Fragment fragment;
        // Positions 1 and 2 pick the doa and shalawat lists. Position 0, and any other value,
        // falls to the surah contents, so some list is always shown.
        switch (position) {
            case 1:
                fragment = new FragmentContentsDoa();
                break;
            case 2:
                fragment = new FragmentContentsShalawat();
                break;
            default:
                fragment = new FragmentContents();
        }
        // The transaction uses replace without a back stack entry, so the back key does not step
        // through earlier sections.
        getFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).commit();
        mDrawerList.setItemChecked(position, true);
        mDrawerLayout.closeDrawer(mDrawerList);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle takes the home button while its indicator shows; otherwise the fragments get it.
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // This runs after any saved drawer state is restored, so the indicator reflects whether
        // the drawer came back open.
        mDrawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mDrawerToggle.onConfigurationChanged(newConfig);
    }
}
