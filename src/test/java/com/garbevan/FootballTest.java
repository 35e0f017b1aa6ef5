/*
 * Tests the fixtures and league table screens of each app against the football data served by
 * stubs.football.FootballServer, plus two app conversions reached by reflection. Each parameter
 * row gives the club's full team name, the fixture position that should be selected as the next
 * match, and the club's 1-based place in the table. Screens open through drawer entries; open
 * waits for an adapter and then idles a little longer, so that work posted after loading has run
 * before the selection is checked. Some tests restart the server with another data file after the
 * app has started, to cover a season that is over and failed requests. The time zone test changes
 * the JVM default zone and restores it in a finally block.
 */
package com.garbevan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garbevan.aboutmanunited.R;

import java.io.File;
import java.util.Arrays;
import java.util.Collection;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Fixtures and league table against the football-data stand-in (stubs/data/football.json: three
 * matchdays played, then a POSTPONED match for Man Utd and Arsenal, TIMED and SCHEDULED ones).
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class FootballTest {
    private final Class<? extends Activity> m_activityClass;
    private final String m_team;
    /**
     * Adapter position the fixtures list must select: the next match to come, skipping a POSTPONED
     * one.
     */
    private final int m_nextMatch;
    /**
     * The club's 1-based place in the league table; row index m_tablePosition - 1 must hold the
     * club.
     */
    private final int m_tablePosition;

    public FootballTest(Class<? extends Activity> activityClass, String team, int nextMatch, int tablePosition) {
        m_activityClass = activityClass;
        m_team = team;
        m_nextMatch = nextMatch;
        m_tablePosition = tablePosition;
    }

    @ParameterizedRobolectricTestRunner.Parameters(name = "{1}")
    public static Collection<Object[]> apps() {
        return Arrays.asList(new Object[][]{{Apps.MAIN_ACTIVITIES[0], "Manchester United FC", 4, 4},
                {Apps.MAIN_ACTIVITIES[1], "Chelsea FC", 3, 5}, {Apps.MAIN_ACTIVITIES[2], "Arsenal FC", 4, 6}});
    }

    private ListView open(Activity activity, int itemId, int listId) {
        ListView list = (ListView) Apps.openDrawerEntry(activity, itemId).findViewById(listId);
        assertTrue(Apps.waitFor(() -> list.getAdapter() != null, 10000));
        // The supplier always returns false, so this only idles the main looper for about 50 ms,
        // and its result is ignored.
        Apps.waitFor(() -> false, 50);
        return list;
    }

    @Test
    public void fixturesListTheTeamsMatchesAndScrollToTheNextOne() throws Exception {
        Activity activity = Apps.start(m_activityClass).get();
        ListView list = open(activity, R.id.nav_fixtures, R.id.lv_listViewFixture);
        assertEquals(6, list.getAdapter().getCount());
        // The loading dialog shown while the request runs must be dismissed once the list is
        // filled.
        assertFalse("loading dialog gone", ShadowDialog.getLatestDialog().isShowing());
        // the next match to come; a POSTPONED one before it is passed over
        assertEquals(m_nextMatch, list.getSelectedItemPosition());

        View first = list.getAdapter().getView(0, null, list);
        // A played match shows the competition with two spaces before the dash and its date, and a
        // score in the form "n : n".
        assertTrue(Apps.text(first, R.id.txt_Match).matches("Premiere League  - \\d{4}-\\d\\d-\\d\\d"));
        assertTrue(Apps.text(first, R.id.txt_DetailMatch).matches("\\d+ : \\d+"));
        View next = list.getAdapter().getView(m_nextMatch, null, list);
        // A match still to come shows its kick-off time, with a leading space, where a played
        // match shows the score.
        assertTrue(Apps.text(next, R.id.txt_DetailMatch).matches(" \\d\\d:\\d\\d"));
        assertTrue(m_team.equals(Apps.text(next, R.id.id_nameCountry)) || m_team.equals(Apps.text(next, R.id.id_nameCountry2)));

        // the club's own flag stands on its side, home or away
        for (int i = 0; i < 6; i++) {
            Object fixture = list.getAdapter().getItem(i);
            // The club's side is the home side when getHome equals the team name; otherwise it is
            // the away side.
            boolean home = m_team.equals(fixture.getClass().getMethod("getHome").invoke(fixture));
            String clubFlag = (String) fixture.getClass().getMethod(home ? "getUrlFlagHome" : "getUrlFlagAway").invoke(fixture);
            String otherFlag = (String) fixture.getClass().getMethod(home ? "getUrlFlagAway" : "getUrlFlagHome").invoke(fixture);
            // The club's flag must be the expected flag on its own side, and a different flag on
            // the opponent's side.
            assertEquals(clubFlag(), clubFlag);
            assertTrue(!clubFlag.equals(otherFlag));
        }
    }

    private String clubFlag() throws Exception {
        // The first app's flag is a fixed literal; each club app reads the public static
        // m_fixtureHome of its package's Identifier class.
        if (m_activityClass == Apps.MAIN_ACTIVITIES[0]) {
            return "https://scontent-hkg3-1.xx.fbcdn.net/v/t1.0-9/13592770_295951560758468_384950293984353685_n.png?oh=645208f1e715ac69de9d40018de4a813&oe=57EC5361";
        }
        return (String) Class.forName(m_activityClass.getPackage().getName() + ".Identifier").getField("m_fixtureHome").get(null);
    }

    @Test
    public void withNoMatchToComeTheLastFinishedIsShown() throws Exception {
        Activity activity = Apps.start(m_activityClass).get();
        // The server is restarted after the app has started, so the fixtures request made on
        // opening the screen reads the season-over data.
        stubs.football.FootballServer.start(new File("src/test/resources/football-season-over.json"));
        ListView list = open(activity, R.id.nav_fixtures, R.id.lv_listViewFixture);
        assertEquals(2, list.getAdapter().getCount());
        // With no match to come, the selection falls on the last of the two finished matches,
        // index 1.
        assertEquals(1, list.getSelectedItemPosition());
    }

    @Test
    public void kickOffTimesShowInTheDevicesTimeZone() {
        TimeZone zone = TimeZone.getDefault();
        // The zone is set before the app starts so that the app formats kick-off times in it.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
        try {
            Activity activity = Apps.start(m_activityClass).get();
            ListView list = open(activity, R.id.nav_fixtures, R.id.lv_listViewFixture);
            assertEquals(m_nextMatch, list.getSelectedItemPosition());
            // the stand-in's kick-offs, 11:30, 14:00 and 16:30 UTC, are nine hours later in Tokyo
            String time = Apps.text(list.getAdapter().getView(m_nextMatch, null, list), R.id.txt_DetailMatch);
            // Any of the three times is accepted, because which kick-off belongs to the next match
            // depends on the club.
            assertTrue(time, time.matches(" (20:30|23:00|01:30)"));
        } finally {
            // Restoring the default keeps the changed zone from affecting later tests in the same
            // JVM.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void aFailedRequestClosesTheLoadingDialogAndSaysSo() throws Exception {
        Activity activity = Apps.start(m_activityClass).get();
        // no season and no teams: both requests are answered 404
        stubs.football.FootballServer.start(new File("src/test/resources/football-no-season.json"));
        // Each pair holds a drawer entry id and the screen name the failure toast should mention.
        Object[][] screens = {{R.id.nav_fixtures, "Fixtures"}, {R.id.nav_table, "Table League"}};
        for (Object[] screen : screens) {
            Apps.openDrawerEntry(activity, (Integer) screen[0]);
            // The loading dialog must be dismissed even when the request fails.
            assertTrue(Apps.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing(), 10000));
            assertEquals("Please connect network to show " + screen[1], ShadowToast.getTextOfLatestToast());
            // Pressing the toolbar's navigation button leaves the screen before the next entry is
            // opened.
            Apps.clickToolbarArrow(activity);
        }
    }

    @Test
    public void tableListsStandingsWithTheClubInRed() {
        Activity activity = Apps.start(m_activityClass).get();
        ListView list = open(activity, R.id.nav_table, R.id.lv_tableleague);
        assertEquals(6, list.getAdapter().getCount());
        View top = list.getAdapter().getView(0, null, list);
        assertEquals("Manchester City FC", Apps.text(top, R.id.team_name));
        // The leading row has 7 points, a goal difference of 5 and 3 matches played.
        assertEquals("7", Apps.text(top, R.id.team_points));
        assertEquals("5", Apps.text(top, R.id.team_goaldifferent));
        assertEquals("3", Apps.text(top, R.id.team_played));
        assertEquals("Liverpool FC", Apps.text(list.getAdapter().getView(1, null, list), R.id.team_name));
        for (int i = 0; i < 6; i++) {
            View row = list.getAdapter().getView(i, null, list);
            boolean club = Apps.text(row, R.id.team_name).equals(m_team);
            // The club's row sits exactly at the 0-based index of its place; for example, place 4
            // is row 3.
            assertEquals(club, i == m_tablePosition - 1);
            int color = ((TextView) row.findViewById(R.id.team_name)).getCurrentTextColor();
            // The club's name has a text color other than black, and every other team's name is
            // black.
            assertEquals(Apps.text(row, R.id.team_name), club, color != Color.BLACK);
        }
    }

    @Test
    public void teamFlagsAndDatesConvertAsWritten() throws Exception {
        String pkg = m_activityClass.getPackage().getName();
        Class<?> dbClass = Class.forName(pkg + ".SQLiteDB");
        // The database helper is built on the application context.
        Object db = dbClass.getConstructor(android.content.Context.class).newInstance(RuntimeEnvironment.getApplication());
        // A known team yields its flag URL and crest URL, in that order; an unknown team yields an
        // empty array, not null.
        String[] flags = (String[]) dbClass.getMethod("getInforTeam", String.class).invoke(db, "Chelsea FC");
        assertArrayEquals(new String[]{"http://images.example/flag_chelsea.png", "http://images.example/crest_chelsea.png"}, flags);
        assertEquals(0, ((String[]) dbClass.getMethod("getInforTeam", String.class).invoke(db, "Nobody FC")).length);

        Object fixture = Class.forName(pkg + ".Fixture").getConstructor().newInstance();
        // A date-time in this form comes back unchanged, while a status word such as SCHEDULED
        // yields null.
        assertEquals("2016-08-13 11:30:00", fixture.getClass().getMethod("convertDate", String.class).invoke(fixture, "2016-08-13 11:30:00"));
        assertNull(fixture.getClass().getMethod("convertDate", String.class).invoke(fixture, "SCHEDULED"));
    }
}
