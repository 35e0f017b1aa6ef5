/*
 * Stand-in for the football-data.org API v1 server (api.football-data.org can't be reached here):
 * plain HTTP on port 80 of this machine, reached through the hosts file of stubs/settings. It holds
 * teams and a season's fixtures from a data file (stubs/data/football.json for the start example;
 * a fixture's "day" counts from the day the data is loaded, so "to come" stays true) and answers
 * GET /v1/teams/<id>/fixtures (that team's fixtures in date order) and
 * GET /v1/soccerseasons/<id>/leagueTable (standings computed from the finished fixtures).
 */
package stubs.football;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import stubs.Http;

public class FootballServer {
    private static FootballServer s_running;

    private File m_dataFile;
    private int m_season;
    private final Map<Integer, JSONObject> m_teams = new HashMap<>();
    private final List<JSONObject> m_fixtures = new ArrayList<>();

    /** Starts the server once per JVM; a later call with another data file serves that one instead. */
    public static synchronized FootballServer start(File data) throws Exception {
        if (s_running == null) {
            FootballServer server = new FootballServer();
            server.load(data);
            HttpServer http = HttpServer.create();
            try {
                http.bind(new InetSocketAddress("127.0.0.1", 80), 0);
                http.createContext("/", server::handle);
                http.start();
            } catch (BindException e) {
                // another class loader of this JVM (a Robolectric sandbox) serves it already
            }
            s_running = server;
        } else if (!s_running.m_dataFile.equals(data)) {
            s_running.load(data);
        }
        return s_running;
    }

    synchronized void load(File file) throws IOException, JSONException {
        JSONObject data = new JSONObject(Http.read(file));
        m_dataFile = file;
        m_season = data.getInt("season");
        m_teams.clear();
        m_fixtures.clear();
        JSONArray teams = data.getJSONArray("teams");
        for (int i = 0; i < teams.length(); i++) {
            m_teams.put(teams.getJSONObject(i).getInt("id"), teams.getJSONObject(i));
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        JSONArray fixtures = data.getJSONArray("fixtures");
        for (int i = 0; i < fixtures.length(); i++) {
            JSONObject fixture = fixtures.getJSONObject(i);
            Calendar day = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            day.add(Calendar.DAY_OF_MONTH, fixture.getInt("day"));
            String[] time = fixture.getString("time").split(":");
            day.set(Calendar.HOUR_OF_DAY, Integer.parseInt(time[0]));
            day.set(Calendar.MINUTE, Integer.parseInt(time[1]));
            day.set(Calendar.SECOND, 0);
            fixture.put("date", format.format(day.getTime()));
            m_fixtures.add(fixture);
        }
        m_fixtures.sort((a, b) -> a.optString("date").compareTo(b.optString("date")));
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Matcher teamFixtures = Pattern.compile("/v1/teams/(\\d+)/fixtures/?").matcher(path);
        Matcher table = Pattern.compile("/v1/soccerseasons/(\\d+)/leagueTable/?").matcher(path);
        try {
            if (teamFixtures.matches() && m_teams.containsKey(Integer.parseInt(teamFixtures.group(1)))) {
                Http.send(exchange, 200, fixtures(Integer.parseInt(teamFixtures.group(1))).toString());
            } else if (table.matches() && Integer.parseInt(table.group(1)) == m_season) {
                Http.send(exchange, 200, leagueTable().toString());
            } else {
                Http.send(exchange, 404, new JSONObject().put("error", "The resource you are looking for does not exist.").toString());
            }
        } catch (JSONException e) {
            Http.send(exchange, 500, "{\"error\":\"" + e.getMessage().replace('"', '\'') + "\"}");
        }
    }

    JSONObject fixtures(int teamId) throws JSONException {
        JSONArray answer = new JSONArray();
        for (JSONObject fixture : m_fixtures) {
            if (fixture.getInt("home") != teamId && fixture.getInt("away") != teamId) {
                continue;
            }
            boolean finished = fixture.getString("status").equals("FINISHED");
            JSONObject result = new JSONObject()
                    .put("goalsHomeTeam", finished ? fixture.getJSONArray("goals").get(0) : JSONObject.NULL)
                    .put("goalsAwayTeam", finished ? fixture.getJSONArray("goals").get(1) : JSONObject.NULL);
            // Each fixture here carries only date, status, matchday, the two team names and the
            // result; football-data.org's v1 fixtures also hold _links to the fixture, competition
            // and teams.
            answer.put(new JSONObject().put("date", fixture.getString("date")).put("status", fixture.getString("status"))
                    .put("matchday", fixture.getInt("matchday"))
                    .put("homeTeamName", m_teams.get(fixture.getInt("home")).getString("name"))
                    .put("awayTeamName", m_teams.get(fixture.getInt("away")).getString("name"))
                    .put("result", result));
        }
        return new JSONObject().put("count", answer.length()).put("fixtures", answer);
    }

    /** 3 points a win, 1 a draw; ordered by points, then goal difference, then goals scored. */
    JSONObject leagueTable() throws JSONException {
        Map<Integer, int[]> rows = new HashMap<>(); // played, points, goals, goals against
        for (Integer id : m_teams.keySet()) {
            rows.put(id, new int[4]);
        }
        for (JSONObject fixture : m_fixtures) {
            if (!fixture.getString("status").equals("FINISHED")) {
                continue;
            }
            int homeGoals = fixture.getJSONArray("goals").getInt(0);
            int awayGoals = fixture.getJSONArray("goals").getInt(1);
            add(rows.get(fixture.getInt("home")), homeGoals, awayGoals);
            add(rows.get(fixture.getInt("away")), awayGoals, homeGoals);
        }
        List<Integer> order = new ArrayList<>(m_teams.keySet());
        order.sort((a, b) -> {
            int[] x = rows.get(a);
            int[] y = rows.get(b);
            if (x[1] != y[1]) {
                return y[1] - x[1];
            }
            if (x[2] - x[3] != y[2] - y[3]) {
                return (y[2] - y[3]) - (x[2] - x[3]);
            }
            return y[2] - x[2];
        });
        JSONArray standing = new JSONArray();
        for (int i = 0; i < order.size(); i++) {
            JSONObject team = m_teams.get(order.get(i));
            int[] row = rows.get(order.get(i));
            // Each standing row here lacks the wins, draws, losses and home and away splits of
            // football-data.org's v1 league table, and the table has no leagueCaption or matchday.
            standing.put(new JSONObject().put("position", i + 1).put("teamName", team.getString("name"))
                    .put("crestURI", team.getString("crestURI")).put("playedGames", row[0]).put("points", row[1])
                    .put("goals", row[2]).put("goalsAgainst", row[3]).put("goalDifference", row[2] - row[3]));
        }
        return new JSONObject().put("standing", standing);
    }

    private static void add(int[] row, int scored, int conceded) {
        row[0]++;
        row[1] += scored > conceded ? 3 : scored == conceded ? 1 : 0;
        row[2] += scored;
        row[3] += conceded;
    }
}
