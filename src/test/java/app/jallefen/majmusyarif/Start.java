/*
 * Launches ContentActivity, idles the main looper once so pending fragment work runs, and then
 * prints the action bar title and each row's id and title from the list. It runs as a JUnit test
 * only to get an Android environment and asserts nothing.
 */
package app.jallefen.majmusyarif;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command, not part of the test suite: launches ContentActivity under
 * Robolectric and prints what its first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        ContentActivity activity = Robolectric.buildActivity(ContentActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Title: " + activity.getActionBar().getTitle());
        ListView list = (ListView) activity.findViewById(R.id.list);
        for (int i = 0; i < list.getCount(); i++) {
            // Passing null builds a new row for each entry, so each printed line reads that
            // entry's own views.
            android.view.View row = list.getAdapter().getView(i, null, list);
            System.out.println(((TextView) row.findViewById(R.id.content_id)).getText() + "  "
                    + ((TextView) row.findViewById(R.id.content_surah)).getText());
        }
    }
}
