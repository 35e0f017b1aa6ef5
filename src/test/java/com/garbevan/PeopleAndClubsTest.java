/*
 * Runs the same checks once for each app's MainActivity supplied by Apps.eachApp, on the people
 * and clubs screens opened from the drawer. The tests read the legends grid and the person detail
 * it opens, and the more-clubs list and the Play Store link a row starts. They also check how
 * DetailPlayerFragment hides rows for a manager and for a player. The ids and counts asserted come
 * from each app's bundled database, so they hold only if every app's data has the same shape.
 */
package com.garbevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.garbevan.aboutmanunited.R;

import java.lang.reflect.Method;
import java.util.Collection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;

/** The people grids and their detail screen, and the more-clubs list, from each app's bundled database. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class PeopleAndClubsTest {
    /**
     * The activity class for this run, passed in by the parameterized runner from the rows apps()
     * returns.
     */
    private final Class<? extends Activity> m_activityClass;

    public PeopleAndClubsTest(Class<? extends Activity> activityClass) {
        m_activityClass = activityClass;
    }

    /**
     * The name pattern {0} puts the activity class into each run's test name, so a failure shows
     * which app broke.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> apps() {
        return Apps.eachApp();
    }

    @Test
    public void aPersonInTheLegendsGridOpensTheirDetail() {
        Activity activity = Apps.start(m_activityClass).get();
        GridView grid = (GridView) Apps.openDrawerEntry(activity, R.id.nav_legends).findViewById(R.id.gridView);
        assertEquals(2, grid.getAdapter().getCount());
        String name = ((TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.id_txtPlayer)).getText().toString();
        grid.performItemClick(null, 0, 0);
        Apps.idle();
        View detail = Apps.contentChild(activity);
        String title = ((TextView) detail.findViewById(R.id.id_txtName)).getText().toString();
        // The detail title must read a number, " . " and the name shown in grid cell 0, for
        // example "10 . " followed by the name.
        assertTrue(title, title.matches("\\d+ \\. " + name));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ln_leftU).getVisibility());
        assertTrue(((TextView) detail.findViewById(R.id.id_txtLeft)).getText().length() > 0);
    }

    @Test
    public void aClubRowOpensItsAppLink() {
        Activity activity = Apps.start(m_activityClass).get();
        ListView list = (ListView) Apps.openDrawerEntry(activity, R.id.nav_share).findViewById(R.id.lv_listClub);
        assertEquals(2, list.getAdapter().getCount());
        // The click goes to row 1 with a null view, so only the position and id reach the
        // listener.
        list.performItemClick(null, 1, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The club row's link must be a Play Store page whose package id starts with
        // com.garbevan.about.
        assertTrue(intent.getDataString(), intent.getDataString().startsWith("https://play.google.com/store/apps/details?id=com.garbevan.about"));
    }

    /** Opens DetailPlayerFragment of the app's package for one person id of its bundled database. */
    private View detailOf(Activity activity, int idPeople) throws Exception {
        // Each app has its own DetailPlayerFragment in its own package, so the class is found by
        // name from the activity's package.
        Class<?> fragmentClass = Class.forName(m_activityClass.getPackage().getName() + ".DetailPlayerFragment");
        Method newInstance = fragmentClass.getDeclaredMethod("newInstance", int.class);
        // setAccessible allows the call even if newInstance isn't public; it is static, so it is
        // invoked with a null target.
        newInstance.setAccessible(true);
        activity.getFragmentManager().beginTransaction().replace(R.id.content_frame, (Fragment) newInstance.invoke(null, idPeople)).commit();
        Apps.idle();
        return Apps.contentChild(activity);
    }

    @Test
    public void detailHidesRowsByRule() throws Exception {
        Activity activity = Apps.start(m_activityClass).get();
        // id 6: a manager (submenu 6 or 7), no number: career rows hidden, name alone
        View manager = detailOf(activity, 6);
        for (int row : new int[]{R.id.ln_Pos, R.id.ln_App, R.id.ln_Goal, R.id.ln_debut}) {
            assertEquals(View.GONE, manager.findViewById(row).getVisibility());
        }
        // A manager has no number, so the title holds the name without the " . " separator.
        assertTrue(!((TextView) manager.findViewById(R.id.id_txtName)).getText().toString().contains(" . "));
        // id 3: a first-team player with no left date and no international
        View player = detailOf(activity, 3);
        assertEquals(View.GONE, player.findViewById(R.id.ln_leftU).getVisibility());
        assertEquals(View.GONE, player.findViewById(R.id.ln_international).getVisibility());
        assertEquals(View.VISIBLE, player.findViewById(R.id.ln_Pos).getVisibility());
        assertEquals(View.VISIBLE, player.findViewById(R.id.ln_App).getVisibility());
    }
}
