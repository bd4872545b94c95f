/*
 * Drives ContentActivity under Robolectric through launch, drawer picks, opening entries and
 * returning, and checks fragments, titles, row counts and row contents. Each test gets a fresh
 * activity from start(). Every action is followed by idle(), so transactions and drawer moves
 * finish before the asserts. The helpers open and pick simulate taps, and row builds a fresh view
 * to read text from.
 */
package app.jallefen.majmusyarif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.view.View;
import android.view.Window;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

@RunWith(RobolectricTestRunner.class)
public class ContentActivityTest {

    ContentActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(ContentActivity.class).setup().get();
        idle();
    }

    /** Runs the main looper for a while; the drawer slides only as the window is drawn. */
    void idle() {
        Canvas canvas = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));
        // Forty 20 ms steps give 800 ms of simulated time, enough for the drawer slide and
        // fragment commits to settle.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    /** Robolectric's own back key only finishes the activity, so the platform's is called. */
    @ForType(Activity.class)
    interface BackKey {
        @Direct
        void onBackPressed();
    }

    Fragment shown() {
        return activity.getFragmentManager().findFragmentById(R.id.frame_container);
    }

    ListView list(int id) {
        return (ListView) activity.findViewById(id);
    }

    View row(ListView list, int position) {
        // A null convertView makes the adapter inflate a new row, so the text read belongs to this
        // position alone.
        return list.getAdapter().getView(position, null, list);
    }

    String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps a row of the shown list and returns the reading screen's rows. */
    ListView open(int position) {
        ListView list = list(R.id.list);
        // The id passed equals the position, matching the ids that ListAdapter's getItemId
        // returns.
        list.performItemClick(row(list, position), position, position);
        idle();
        return list(R.id.listAyat);
    }

    void pick(int section) {
        // A null view is enough here because ContentActivity's listener uses only the position.
        activity.mDrawerList.performItemClick(null, section, section);
        idle();
    }

    @Test
    public void startsOnTheSurahListWithTheDrawerClosed() {
        assertTrue(shown() instanceof FragmentContents);
        assertEquals(2, list(R.id.list).getCount());
        assertFalse(activity.mDrawerLayout.isDrawerOpen(GravityCompat.START));
        assertTrue(activity.mDrawerToggle.isDrawerIndicatorEnabled());
    }

    @Test
    public void surahListShowsEachEntryInFileOrder() {
        assertEquals("Surat Pilihan", activity.getActionBar().getTitle());
        ListView list = list(R.id.list);
        assertEquals(2, list.getCount());
        assertEquals("1", text(row(list, 0), R.id.content_id));
        assertEquals("Al-Ikhlas", text(row(list, 0), R.id.content_surah));
        assertEquals("2", text(row(list, 1), R.id.content_id));
        assertEquals("Al-Falaq", text(row(list, 1), R.id.content_surah));
    }

    @Test
    public void tappingASurahOpensItsAyatBelowAHeader() {
        ListView ayat = open(1);
        assertTrue(shown() instanceof FragmentSurah);
        assertEquals("Al-Falaq", activity.getActionBar().getTitle());
        assertEquals(1, ayat.getHeaderViewsCount());
        // The count includes the header row, so 1 + 5 means five ayat, and adapter positions 1 and
        // 2 are the first two ayat.
        assertEquals(1 + 5, ayat.getCount());
        assertTrue(((HeaderViewListAdapter) ayat.getAdapter()).getWrappedAdapter() instanceof SuratAdapter);
        View first = row(ayat, 1);
        View second = row(ayat, 2);
        assertEquals("1", text(first, R.id.ayat_number));
        assertEquals("قُلْ أَعُوذُ بِرَبِّ الْفَلَقِ", text(first, R.id.arabic));
        assertEquals("dari kejahatan makhluk-Nya,", text(second, R.id.translation));
        Typeface arabic = ((TextView) first.findViewById(R.id.arabic)).getTypeface();
        assertTrue(arabic != null && arabic != Typeface.DEFAULT);
        // Consecutive ayat rows are expected to use different background colours.
        assertEquals(Color.parseColor("#d1b576"), background(first));
        assertEquals(Color.parseColor("#E8DDCB"), background(second));
        // On the reading screen, the drawer indicator is off and home-as-up is on, so home means
        // going back to the list.
        assertFalse(activity.mDrawerToggle.isDrawerIndicatorEnabled());
        assertTrue((activity.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
    }

    int background(View row) {
        return ((ColorDrawable) row.findViewById(R.id.rel_surah).getBackground()).getColor();
    }

    @Test
    public void upButtonAndBackKeyReturnToTheListWithEachRowOnce() {
        open(0);
        // With the indicator off, the toggle declines the home item, so the call must still return
        // true through the fragment side.
        assertTrue(activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(android.R.id.home)));
        idle();
        assertTrue(shown() instanceof FragmentContents);
        assertEquals("Surat Pilihan", activity.getActionBar().getTitle());
        // A count of 2 again after returning shows that reopening the list does not append
        // duplicate entries.
        assertEquals(2, list(R.id.list).getCount());

        open(0);
        reflector(BackKey.class, activity).onBackPressed();
        idle();
        assertTrue(shown() instanceof FragmentContents);
        assertEquals(2, list(R.id.list).getCount());
    }

    @Test
    public void pickingADrawerSectionShowsItsListAndClosesTheDrawer() {
        Class<?>[] sections = {FragmentContents.class, FragmentContentsDoa.class, FragmentContentsShalawat.class};
        String[] titles = {"Surat Pilihan", "Do'a Dan Dzikir", "Shalawat"};
        // Going backwards makes each pick change away from a different section and reaches section
        // 0 last, instead of picking the section already shown.
        for (int i = sections.length - 1; i >= 0; i--) {
            activity.mDrawerLayout.openDrawer(GravityCompat.START);
            idle();
            assertTrue(activity.mDrawerLayout.isDrawerOpen(GravityCompat.START));
            pick(i);
            assertEquals(sections[i], shown().getClass());
            assertEquals(titles[i], activity.getActionBar().getTitle());
            assertEquals(2, list(R.id.list).getCount());
            assertFalse(activity.mDrawerLayout.isDrawerOpen(GravityCompat.START));
        }
    }

    @Test
    public void doaEntryOpensFragmentDoaWithItsRows() {
        pick(1);
        assertEquals("Dzikir Setelah Shalat", text(row(list(R.id.list), 1), R.id.content_surah));
        ListView rows = open(1);
        assertEquals(FragmentDoa.class, shown().getClass());
        assertEquals("Dzikir Setelah Shalat", activity.getActionBar().getTitle());
        // One header plus four doa rows.
        assertEquals(1 + 4, rows.getCount());
        assertEquals("Maha Suci Allah. (33x)", text(row(rows, 2), R.id.translation));
    }

    @Test
    public void shalawatEntryOpensFragmentShalawatThroughShalawatAdapter() {
        pick(2);
        ListView rows = open(0);
        assertEquals(FragmentShalawat.class, shown().getClass());
        assertEquals("Shalawat Nabi", activity.getActionBar().getTitle());
        assertTrue(((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter() instanceof ShalawatAdapter);
        assertEquals(1 + 2, rows.getCount());
        View second = row(rows, 2);
        // ShalawatAdapter's rows have no ayat_number view, so the lookup returns null.
        assertNull(second.findViewById(R.id.ayat_number));
        assertEquals("وَعَلَى آلِ سَيِّدِنَا مُحَمَّدٍ", text(second, R.id.arabic));
        assertEquals("dan kepada keluarga junjungan kami Nabi Muhammad.", text(second, R.id.translation));
    }

    @Test
    public void aMissingFileOrArgumentLeavesTheReadingScreenWithoutRows() {
        Fragment fragment = new FragmentSurah();
        Bundle bundle = new Bundle();
        bundle.putString("fileName", "missing.xml");
        bundle.putString("surahName", "Hilang");
        fragment.setArguments(bundle);
        activity.getFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).commit();
        idle();
        assertEquals("Hilang", activity.getActionBar().getTitle());
        // An unreadable file leaves the list without any adapter, and the activity keeps running.
        assertNull(list(R.id.listAyat).getAdapter());
        assertFalse(activity.isFinishing());

        // A FragmentSurah with no arguments at all also ends with no adapter.
        activity.getFragmentManager().beginTransaction().replace(R.id.frame_container, new FragmentSurah()).commit();
        idle();
        assertNull(list(R.id.listAyat).getAdapter());
    }
}
