/*
 * A stand-in for the sports feed server the MIDlet posts to (http://wap1.sportsfeed.example/service/),
 * which can't be had here. It answers every request type (-6..32) from the sample data in
 * stubs/data/feed.json, in the shapes NetworkTask.applyResult and Sport's set... methods read. The
 * MIDlet reaches it through the JVM proxy settings, so requests arrive with the absolute URI; any
 * path is answered.
 */
package feed;

import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.zip.GZIPOutputStream;

import javax.imageio.ImageIO;

import org.json.*;

import com.sun.net.httpserver.*;

public final class FeedServer {

	private static final int GAMES_PAGE = 5, POSTS_PAGE = 5, NEWS_PAGE = 3, SURVEYS_PAGE = 3;

	/** Reply keys of the team parts (see part). */
	private static final String[] PARTS = { "LS", "LF", "DU", "GD", "FHGR" };

	private static HttpServer server;
	private static JSONObject data;

	/** Games replies (0-3) sent so far: a match's "later" values apply from the second one on. */
	private static int gamesReplies;
	/** Whether the last games reply already carried the "later" values (request 5 reads it). */
	private static boolean laterShown;
	/** Survey votes taken, as "guid/surveyId". */
	private static final Set<String> voters = new HashSet<String>();
	/** Suggestions (-2) and feedback (-3) received, as their requests. */
	public static final List<JSONObject> suggestions = new ArrayList<JSONObject>(), feedback = new ArrayList<JSONObject>();

	/**
	 * Starts the server on 127.0.0.1 (port 0 picks a free one) with fresh sample data and state;
	 * returns the bound port. The data is the file named by the system property feed.data, else
	 * the resource /feed.json, else the file stubs/data/feed.json.
	 */
	public static synchronized int start(int port) {
		stop();
		try {
			data = load();
			server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		gamesReplies = 0;
		laterShown = false;
		voters.clear();
		suggestions.clear();
		feedback.clear();
		server.createContext("/", FeedServer::handle);
		server.start();
		return server.getAddress().getPort();
	}

	public static synchronized void stop() {
		if (server != null)
			server.stop(0);
		server = null;
	}

	/** Port from args[0] (default 8088), data file from args[1] if given; runs until killed. */
	public static void main(String[] args) {
		if (args.length > 1)
			System.setProperty("feed.data", args[1]);
		System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8088));
	}

	private static JSONObject load() throws IOException {
		String path = System.getProperty("feed.data");
		InputStream in = path != null ? new FileInputStream(path) : FeedServer.class.getResourceAsStream("/feed.json");
		if (in == null)
			in = new FileInputStream("stubs/data/feed.json");
		try {
			return new JSONObject(new String(readAll(in), StandardCharsets.UTF_8));
		} finally {
			in.close();
		}
	}

	/**
	 * The body is "d=" and the JSON text, which the client does not url-encode: everything after
	 * the first "d=" is taken as is, and only decoded when it does not parse. A request that can't
	 * be read gets status 400.
	 */
	private static void handle(HttpExchange exchange) throws IOException {
		int status = 200;
		byte[] body;
		try {
			String text = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
			String raw = text.substring(text.indexOf("d=") < 0 ? 0 : text.indexOf("d=") + 2);
			JSONObject request;
			try {
				request = new JSONObject(raw);
			} catch (JSONException e) {
				request = new JSONObject(URLDecoder.decode(raw, "UTF-8"));
			}
			// The client maps the Turkish bytes of ISO-8859-9 back to their letters.
			body = answer(request).put("T", request.get("T")).toString().getBytes("ISO-8859-9");
		} catch (Exception e) {
			e.printStackTrace();
			status = 400;
			body = String.valueOf(e).getBytes(StandardCharsets.ISO_8859_1);
		}
		String accept = exchange.getRequestHeaders().getFirst("Accept-Encoding");
		if (status == 200 && accept != null && accept.contains("gzip")) {
			ByteArrayOutputStream packed = new ByteArrayOutputStream();
			GZIPOutputStream gzip = new GZIPOutputStream(packed);
			gzip.write(body);
			gzip.close();
			body = packed.toByteArray();
			exchange.getResponseHeaders().set("Content-Encoding", "gzip");
		}
		exchange.getResponseHeaders().set("Content-Type", "text/plain");
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	/** Runs on the server's one dispatcher thread (no executor is set), so requests come one at a time. */
	private static JSONObject answer(JSONObject q) {
		int type = q.getInt("T");
		JSONObject r = new JSONObject();
		switch (type) {
		case -6:
			// One frame, as wide as the items of a form (screen width "w" less 20).
			return r.put("f", 1).put("d", 5).put("l", "http://127.0.0.1/ad").put("p", "4440000").put("n", "Stand-in ad").put("c", 1)
					.put("i", png(Math.max(1, Math.min(q.optInt("w", 176), 640) - 20), 24, "434343"));
		case -5:
			JSONArray leagues = new JSONArray();
			for (JSONObject l : list(data.getJSONArray("leagues")))
				if (l.getInt("g") == q.optInt("G"))
					leagues.put(new JSONObject(l, "i", "n"));
			return r.put("L", leagues);
		case -4:
			// Filtered by the first letter "N" when one is given.
			JSONArray groups = new JSONArray();
			String letter = q.optString("N").trim();
			for (JSONObject g : list(data.getJSONArray("groups")))
				if (letter.isEmpty() || g.getString("n").regionMatches(true, 0, letter, 0, 1))
					groups.put(new JSONObject(g, "i", "n").put("f", png(16, 11, g.getString("c"))));
			return r.put("G", groups);
		case -3: case -2:
			(type == -2 ? suggestions : feedback).add(q);
			return r.put("S", q.optString("M").isEmpty() ? -1 : 0);
		case -1:
			// The update link of the data's "version", when it names a newer code than the app's.
			JSONObject version = data.optJSONObject("version");
			boolean newer = version != null && version.getInt("APP") > q.optInt("APP");
			return r.put("t", newer ? version.getString("t") : "").put("l", newer ? version.getString("l") : "").put("i", 0);
		case 0: case 1: case 2: case 3:
			return games(q, type);
		case 4:
			return detail(find(q.getInt("m")));
		case 5:
			return r.put("S", gamesReplies > 0 && !laterShown ? 1 : 0);
		case 6:
			JSONObject league = league(q), season = season(league, q.optInt("s"));
			JSONArray rows = new JSONArray();
			for (Map.Entry<Integer, int[][]> e : table(league.getInt("i"), season.getInt("i")).entrySet())
				rows.put(new JSONObject().put("n", team(e.getKey())).put("i", e.getKey()).put("ph", e.getValue()[0]).put("pa", e.getValue()[1]));
			return r.put("n", season.getString("n")).put("s", season.getInt("i")).put("S", rows);
		case 7:
			return fixtures(q);
		case 8:
			JSONArray seasons = new JSONArray();
			for (JSONObject s : list(league(q).getJSONArray("S")))
				seasons.put(new JSONObject(s, "i", "n"));
			return r.put("S", seasons);
		case 9:
			return r.put("W", season(league(q), q.optInt("s")).getJSONArray("W"));
		case 10: case 11: case 12: case 13: case 14: case 15: case 16: case 23: case 24: case 25:
			return compare(type, find(q.getInt("m")));
		case 17: case 18: case 19: case 20: case 21: case 22: case 28:
			return team(type, q.getInt("t"), q.optInt("l"), q.optInt("s"));
		case 26:
			JSONArray posts = data.getJSONObject("forum").optJSONArray(String.valueOf(q.optInt("m")));
			return page(list(posts != null ? posts : new JSONArray()), q.optInt("p", 1), POSTS_PAGE, "F");
		case 27:
			return post(q);
		case 29:
			return news(q);
		case 30:
			// Matches of the day "d" (as for games) that have a channel.
			JSONArray guide = new JSONArray();
			for (JSONObject m : sorted(matches(), false))
				if (m.has("tv") && day(m.getString("d")) == dayOf(q))
					guide.put(new JSONObject().put("m", m.getInt("i")).put("t", league(m.getInt("l")).getInt("t")).put("d", m.getString("gT"))
							.put("c", m.getString("tv")).put("n", team(m.getInt("h")) + " - " + team(m.getInt("a"))));
			return r.put("P", guide);
		case 31:
			return surveys(q);
		case 32:
			return survey(q);
		default:
			return r;
		}
	}

	/**
	 * Games of the day "d" (or of the data's "today" when no match is on that day), of group "g",
	 * league "l" and sport "t" (1 football, 2 basketball) when these are above 0, and of the
	 * request type: 0 all, 1 live, 2 finished, 3 not started. Chosen codes "m" pick matches by
	 * code alone. "hF" is the code, "rH"/"rA" the half-time goals.
	 */
	private static JSONObject games(JSONObject q, int type) {
		JSONArray codes = q.optJSONArray("m");
		int day = dayOf(q), group = q.optInt("g"), league = q.optInt("l"), sport = q.optInt("t");
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject m : matches()) {
			JSONObject l = league(m.getInt("l"));
			if (codes != null && codes.length() > 0 ? !codes.toList().contains(m.getInt("c"))
					: day(m.getString("d")) != day || group > 0 && l.getInt("g") != group || league > 0 && l.getInt("i") != league
							|| sport > 0 && l.getInt("t") != sport || type > 0 && !m.getString("st").equals("-LFN".substring(type, type + 1)))
				continue;
			String[] ht = m.getString("ht").split("-");
			rows.add(new JSONObject(m, "hS", "aS").put("mI", m.getInt("i")).put("hU", m.optInt("hU")).put("aU", m.optInt("aU"))
					.put("hT", team(m.getInt("h"))).put("aT", team(m.getInt("a"))).put("gT", m.getString(m.getString("st").equals("N") ? "gT" : "pS"))
					.put("iA", m.has("I") ? "1" : "0").put("lN", l.getString("n")).put("hF", String.valueOf(m.getInt("c")))
					.put("rH", ht[0]).put("rA", ht.length > 1 ? ht[1] : "").put("t", l.getInt("t")));
		}
		laterShown = gamesReplies > 0;
		gamesReplies++;
		return page(rows, q.optInt("p", 1), GAMES_PAGE, "G");
	}

	/** Status 1: the full card of a football match; status 2: the period table of a basketball one. */
	private static JSONObject detail(JSONObject m) {
		JSONObject d = new JSONObject().put("mD", m.getString("d") + " " + m.getString("gT")).put("s", score(m))
				.put("hN", team(m.getInt("h"))).put("aN", team(m.getInt("a"))).put("hF", m.getString("ht"));
		JSONObject r = new JSONObject().put("D", d);
		if (league(m.getInt("l")).getInt("t") == 2)
			return r.put("t", 2).put("P", m.has("P") ? m.getJSONArray("P") : new JSONArray());
		d.put("sN", m.optString("sN")).put("r1", m.optString("r1")).put("r2", m.optString("r2")).put("pS", m.getString("pS"))
				.put("hR", m.optString("hR")).put("aR", m.optString("aR"));
		for (String key : new String[] { "E", "H", "A" })
			d.put(key, m.has(key) ? m.getJSONArray(key) : new JSONArray());
		return r.put("t", 1).put("I", m.has("I") ? m.getJSONObject("I") : new JSONObject().put("iA", "0"));
	}

	/** The week "w" of a season (its current week "cw" when not found), grouped by date. */
	private static JSONObject fixtures(JSONObject q) {
		JSONObject league = league(q), season = season(league, q.optInt("s")), week = null;
		for (JSONObject w : list(season.getJSONArray("W")))
			if (w.getInt("i") == q.optInt("w") || week == null && w.getInt("i") == season.getInt("cw"))
				week = w;
		Map<String, JSONArray> days = new LinkedHashMap<String, JSONArray>();
		for (JSONObject m : sorted(matches(), false)) {
			if (m.getInt("l") != league.getInt("i") || m.getInt("s") != season.getInt("i") || m.getInt("w") != week.getInt("i"))
				continue;
			if (!days.containsKey(m.getString("d")))
				days.put(m.getString("d"), new JSONArray());
			days.get(m.getString("d")).put(new JSONObject().put("m", m.getInt("i")).put("h", team(m.getInt("h")))
					.put("a", team(m.getInt("a"))).put("s", score(m)));
		}
		JSONArray f = new JSONArray();
		for (Map.Entry<String, JSONArray> e : days.entrySet())
			f.put(new JSONObject().put("d", e.getKey()).put("g", e.getValue()));
		return new JSONObject().put("n", season.getString("n")).put("w", week.getString("n")).put("i", String.valueOf(week.getInt("i"))).put("F", f);
	}

	/**
	 * The comparison of a match's two teams: last games and head to head over the match's league
	 * (10, 12) or all leagues (23, 24), the rest over the match's league season.
	 */
	private static JSONObject compare(int type, JSONObject m) {
		int home = m.getInt("h"), away = m.getInt("a"), id = m.getInt("i");
		int league = type == 23 || type == 24 ? 0 : m.getInt("l"), season = m.getInt("s");
		JSONObject r = new JSONObject().put("hn", team(home)).put("an", team(away));
		if (type == 10 || type == 23)
			return r.put("LG", new JSONArray().put(rows(finished(home, league, 0, id))).put(rows(finished(away, league, 0, id))));
		if (type == 25) {
			JSONArray x = (JSONArray) part(5, home, league, season, id), y = (JSONArray) part(5, away, league, season, id);
			JSONArray sections = new JSONArray();
			for (int s = 0; s < 3; s++)
				sections.put(new JSONArray().put(x.get(s)).put(y.get(s)));
			return new JSONObject().put("hN", team(home)).put("aN", team(away)).put("S", sections);
		}
		if (type != 12 && type != 24) {
			int kind = type == 11 ? 0 : type - 12;
			return r.put(PARTS[kind], new JSONArray().put(part(kind, home, league, season, id)).put(part(kind, away, league, season, id)));
		}
		List<JSONObject> between = new ArrayList<JSONObject>();
		for (JSONObject g : finished(home, league, 0, id))
			if (g.getInt("h") == away || g.getInt("a") == away)
				between.add(g);
		return r.put("LGB", rows(between));
	}

	/**
	 * A team's details over league "l" and season "s" when it plays there, else over the league
	 * season of its first match in the data: 17 last games (all leagues), 28 games to come.
	 */
	private static JSONObject team(int type, int team, int league, int season) {
		JSONObject first = null;
		for (JSONObject m : matches())
			if ((m.getInt("h") == team || m.getInt("a") == team) && (first == null || m.getInt("l") == league && m.getInt("s") == season))
				first = m;
		JSONObject r = new JSONObject().put("n", team(team));
		if (type == 17 || type == 28)
			return r.put("LG", rows(type == 17 ? finished(team, 0, 0, 0) : sorted(select(team, 0, 0, 0, "N"), false)));
		Object part = part(type - 18, team, first.getInt("l"), first.getInt("s"), 0);
		return r.put(PARTS[type - 18], type == 18 || type == 20 ? new JSONArray().put(part) : part);
	}

	/** A post is taken when "u"/"p" are a sample user's; it goes on top of the match's forum. */
	private static JSONObject post(JSONObject q) {
		boolean known = false;
		for (JSONObject u : list(data.getJSONArray("users")))
			known |= u.getString("u").equals(q.optString("u")) && u.getString("p").equals(q.optString("p"));
		if (!known || q.optString("M").trim().isEmpty())
			return new JSONObject().put("t", 0);
		String key = String.valueOf(q.optInt("m"));
		JSONArray posts = new JSONArray().put(new JSONObject().put("n", q.getString("u"))
				.put("d", new SimpleDateFormat("dd.MM.yyyy HH:mm").format(new Date())).put("m", q.getString("M")));
		JSONArray old = data.getJSONObject("forum").optJSONArray(key);
		for (int i = 0; old != null && i < old.length(); i++)
			posts.put(old.get(i));
		data.getJSONObject("forum").put(key, posts);
		return new JSONObject().put("t", 1);
	}

	/** News "i" in detail ("t" -1, with a picture), else page "p" of category "t" (0, general, lists all). */
	private static JSONObject news(JSONObject q) {
		List<JSONObject> items = new ArrayList<JSONObject>();
		for (JSONObject n : list(data.getJSONArray("news"))) {
			if (q.optInt("i") > 0 && n.getInt("i") == q.optInt("i"))
				items.add(new JSONObject(n, "i", "h", "t", "d").put("p", png(96, 64, "6C6C6C")));
			else if (q.optInt("i") <= 0 && (q.optInt("t") == 0 || n.getInt("k") == q.optInt("t")))
				items.add(new JSONObject(n, "i", "h", "t", "d"));
		}
		return page(items, q.optInt("p", 1), q.optInt("i") > 0 ? 1 : NEWS_PAGE, "N").put("t", q.optInt("i") > 0 ? -1 : q.optInt("t"));
	}

	/**
	 * Surveys of category "i" (0, general, lists all), status "s" (1 running, 2 finished), end date
	 * "d" and search text "t" in the title or question, page "p".
	 */
	private static JSONObject surveys(JSONObject q) {
		String text = q.optString("t").toLowerCase(Locale.ROOT);
		List<JSONObject> items = new ArrayList<JSONObject>();
		for (JSONObject s : list(data.getJSONArray("surveys")))
			if ((q.optInt("i") == 0 || s.getInt("k") == q.optInt("i")) && (q.optInt("s") == 0 || s.getInt("f") == q.optInt("s") - 1)
					&& (q.optString("d").isEmpty() || day(s.getString("e")) == day(q.optString("d")))
					&& (s.getString("t") + " " + s.getString("q")).toLowerCase(Locale.ROOT).contains(text))
				items.add(new JSONObject().put("i", s.getInt("i")).put("n", s.getString("t")));
		return page(items, q.optInt("p", 1), SURVEYS_PAGE, "S");
	}

	/**
	 * The survey "i" (or, when "i" is 0, the one of match "m"): "s" 0 to show it, 3 when it is
	 * finished, -1 when there is none; with the chosen option ids "r" a vote: 1 counted, 2 when the
	 * guid "u" already voted on it. "h" is the vote total.
	 */
	private static JSONObject survey(JSONObject q) {
		JSONObject survey = null;
		for (JSONObject s : list(data.getJSONArray("surveys")))
			if (q.optInt("i") > 0 ? s.getInt("i") == q.optInt("i") : q.optInt("m") > 0 && s.optInt("m") == q.optInt("m"))
				survey = s;
		if (survey == null)
			return new JSONObject().put("s", -1);
		int status = survey.getInt("f") == 1 ? 3 : !q.has("r") ? 0 : voters.add(q.optString("u") + "/" + survey.getInt("i")) ? 1 : 2;
		int total = 0;
		for (JSONObject o : list(survey.getJSONArray("O"))) {
			if (status == 1 && q.getJSONArray("r").toList().contains(o.getInt("i")))
				o.put("v", o.getInt("v") + 1);
			total += o.getInt("v");
		}
		return new JSONObject(survey, "i", "t", "q", "d", "n", "o", "O").put("h", total).put("s", status);
	}

	// ---- sample data helpers

	/** The page "p" (from 1) of items under key, with "s" the page and "n" the page count. */
	private static JSONObject page(List<JSONObject> items, int page, int size, String key) {
		int pages = Math.max(1, (items.size() + size - 1) / size);
		page = Math.min(Math.max(page, 1), pages);
		return new JSONObject().put(key, new JSONArray(items.subList((page - 1) * size, Math.min(items.size(), page * size))))
				.put("n", pages).put("s", page);
	}

	private static List<JSONObject> list(JSONArray array) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (int i = 0; i < array.length(); i++)
			list.add(array.getJSONObject(i));
		return list;
	}

	/** All matches, each with its "later" values laid over it once a games reply has gone out. */
	private static List<JSONObject> matches() {
		List<JSONObject> list = list(data.getJSONArray("matches"));
		for (int i = 0; i < list.size(); i++) {
			JSONObject m = list.get(i), later = m.optJSONObject("later");
			if (gamesReplies > 0 && later != null) {
				list.set(i, m = new JSONObject(m, JSONObject.getNames(m)));
				for (String key : later.keySet())
					m.put(key, later.get(key));
			}
		}
		return list;
	}

	private static JSONObject find(int id) {
		for (JSONObject m : matches())
			if (m.getInt("i") == id)
				return m;
		throw new JSONException("no match " + id);
	}

	private static String team(int id) {
		return data.getJSONObject("teams").optString(String.valueOf(id));
	}

	private static JSONObject league(int id) {
		for (JSONObject l : list(data.getJSONArray("leagues")))
			if (l.getInt("i") == id)
				return l;
		return null;
	}

	/** League "l", else the first league of group "g", else the first league. */
	private static JSONObject league(JSONObject q) {
		JSONObject league = league(q.optInt("l"));
		List<JSONObject> all = list(data.getJSONArray("leagues"));
		for (JSONObject l : all)
			if (league == null && l.getInt("g") == q.optInt("g"))
				league = l;
		return league != null ? league : all.get(0);
	}

	/** Season id of a league, else its first (current) season. */
	private static JSONObject season(JSONObject league, int id) {
		List<JSONObject> seasons = list(league.getJSONArray("S"));
		for (JSONObject s : seasons)
			if (s.getInt("i") == id)
				return s;
		return seasons.get(0);
	}

	/** A date "d.M.yyyy" (or "yyyy-MM-dd", any separators) as yyyymmdd; 0 when it is none. */
	private static int day(String date) {
		String[] p = date.trim().split("\\D+");
		if (p.length < 3 || p[0].isEmpty())
			return 0;
		int a = Integer.parseInt(p[0]), b = Integer.parseInt(p[1]), c = Integer.parseInt(p[2]);
		return p[0].length() == 4 ? a * 10000 + b * 100 + c : c * 10000 + b * 100 + a;
	}

	/** The day "d" of a request when some match is on it, else the data's "today". */
	private static int dayOf(JSONObject q) {
		int day = day(q.optString("d"));
		for (JSONObject m : matches())
			if (day(m.getString("d")) == day)
				return day;
		return day(data.getString("today"));
	}

	/** By date and time "gT". */
	private static List<JSONObject> sorted(List<JSONObject> list, boolean newestFirst) {
		list.sort(Comparator.comparingLong((JSONObject m) -> day(m.getString("d")) * 10000L + Integer.parseInt(m.getString("gT").replace(":", ""))));
		if (newestFirst)
			Collections.reverse(list);
		return list;
	}

	/** A team's matches of state st ("F", "N", ...) in a league and season (0 = any), but match except. */
	private static List<JSONObject> select(int team, int league, int season, int except, String st) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject m : matches())
			if ((m.getInt("h") == team || m.getInt("a") == team) && (league == 0 || m.getInt("l") == league)
					&& (season == 0 || m.getInt("s") == season) && m.getInt("i") != except && m.getString("st").equals(st))
				list.add(m);
		return list;
	}

	/** Finished matches, newest first. */
	private static List<JSONObject> finished(int team, int league, int season, int except) {
		return sorted(select(team, league, season, except, "F"), true);
	}

	private static String score(JSONObject m) {
		return m.getString("st").equals("N") ? m.getString("gT") : m.getString("hS") + " - " + m.getString("aS");
	}

	/** Games as {"d","m","h","a","s"} rows (last games, games to come, head to head). */
	private static JSONArray rows(List<JSONObject> games) {
		JSONArray rows = new JSONArray();
		for (JSONObject m : games)
			rows.put(new JSONObject().put("d", m.getString("d")).put("m", m.getInt("i")).put("h", team(m.getInt("h")))
					.put("a", team(m.getInt("a"))).put("s", score(m)));
		return rows;
	}

	/** A finished match from a team's side: {at home 1|0, goals for, against, half-time for, against}. */
	private static int[] goals(JSONObject m, int team) {
		String[] ht = (m.getString("ht") + "-0").split("-");
		int[] g = { 1, number(m.getString("hS")), number(m.getString("aS")), number(ht[0]), number(ht[1]) };
		return m.getInt("h") == team ? g : new int[] { 0, g[2], g[1], g[4], g[3] };
	}

	private static int number(String s) {
		return Integer.parseInt("0" + s.trim());
	}

	/**
	 * Standings counted from the finished matches: per team {home, away} rows of played, won,
	 * drawn, lost, goals for, goals against, points (3 a win; basketball 2 a win, 1 a loss), in
	 * order of points, goal difference, goals.
	 */
	private static Map<Integer, int[][]> table(int league, int season) {
		Map<Integer, int[][]> rows = new HashMap<Integer, int[][]>();
		boolean basket = league(league).getInt("t") == 2;
		for (JSONObject m : matches()) {
			for (int side = 0; m.getInt("l") == league && m.getInt("s") == season && side < 2; side++) {
				Integer id = m.getInt(side == 0 ? "h" : "a");
				if (!rows.containsKey(id))
					rows.put(id, new int[2][7]);
				if (!m.getString("st").equals("F"))
					continue;
				int[] g = goals(m, id), v = rows.get(id)[side];
				int result = g[1] > g[2] ? 1 : g[1] == g[2] ? 2 : 3;
				v[0]++;
				v[result]++;
				v[4] += g[1];
				v[5] += g[2];
				v[6] += result == 1 ? (basket ? 2 : 3) : result == 2 || basket ? 1 : 0;
			}
		}
		List<Integer> ids = new ArrayList<Integer>(rows.keySet());
		ids.sort((x, y) -> {
			int[] a = total(rows.get(x)), b = total(rows.get(y));
			return b[6] != a[6] ? b[6] - a[6] : b[4] - b[5] != a[4] - a[5] ? b[4] - b[5] - a[4] + a[5] : b[4] - a[4];
		});
		Map<Integer, int[][]> table = new LinkedHashMap<Integer, int[][]>();
		for (Integer id : ids)
			table.put(id, rows.get(id));
		return table;
	}

	private static int[] total(int[][] row) {
		int[] sum = new int[7];
		for (int i = 0; i < 7; i++)
			sum[i] = row[0][i] + row[1][i];
		return sum;
	}

	/**
	 * One team's part over its finished matches of a league season (0 = any), but match except:
	 * 0 TeamStatsItem ("g", "h", "a": general, home, away of goals "for:against", points, won,
	 * drawn, lost); 1 LeagueFormItem ("G" won, "B" drawn, "M" lost, newest first); 2
	 * LeagueSubTopItem ("g", "h", "a" of under 2.5, over 2.5 and the shares of 0-1, 2-3, 4-6, 7+
	 * goals); 3 GoalDiffItem (rows of goal difference 1, 3, 4+ (5 and more), 0, 2, 4, each won,
	 * drawn, lost); 4 FhgrItem (half-time/full-time 1/1 1/0 1/2 0/1 0/0 0/2 2/1 2/0 2/2, 1 = the
	 * team ahead); 5 the three LeagueTableItem sections, each two rows of all/home/away: won and
	 * lost; average goals at half and full time; shares ahead at half time and won.
	 */
	private static Object part(int kind, int team, int league, int season, int except) {
		JSONObject o = new JSONObject();
		if (kind == 0) {
			int[][] row = table(league, season).get(team), v = { total(row), row[0], row[1] };
			for (int i = 0; i < 3; i++)
				o.put("gha".substring(i, i + 1), new JSONArray().put(v[i][4] + ":" + v[i][5]).put(v[i][6]).put(v[i][1]).put(v[i][2]).put(v[i][3]));
			return o;
		}
		JSONArray form = new JSONArray();
		int[][] diff = new int[6][3], halfFull = new int[1][9], sums = new int[3][7], scope = new int[3][6];
		int[] rowOf = { 3, 0, 4, 1, 5, 2 };
		for (JSONObject m : finished(team, league, season, except)) {
			int[] g = goals(m, team);
			int result = g[1] > g[2] ? 0 : g[1] == g[2] ? 1 : 2, sum = g[1] + g[2];
			form.put("GBM".substring(result, result + 1));
			diff[rowOf[Math.min(Math.abs(g[1] - g[2]), 5)]][result]++;
			halfFull[0][(g[3] > g[4] ? 0 : g[3] == g[4] ? 1 : 2) * 3 + result]++;
			for (int s = 0; s < 3; s++) {
				if (s > 0 && g[0] != 2 - s)
					continue;
				sums[s][6]++;
				sums[s][sum < 3 ? 0 : 1]++;
				sums[s][sum < 2 ? 2 : sum < 4 ? 3 : sum < 7 ? 4 : 5]++;
				int[] add = { result == 0 ? 1 : 0, result == 2 ? 1 : 0, g[3] + g[4], sum, g[3] > g[4] ? 1 : 0 };
				for (int i = 0; i < 5; i++)
					scope[s][i] += add[i];
			}
		}
		if (kind < 4)
			return kind == 1 ? form : kind == 3 ? strings(diff) : overUnder(sums);
		if (kind == 4)
			return strings(halfFull).getJSONArray(0);
		String[][][] cells = new String[3][2][3];
		for (int s = 0; s < 3; s++) {
			int n = Math.max(sums[s][6], 1);
			cells[0][0][s] = "" + scope[s][0];
			cells[0][1][s] = "" + scope[s][1];
			cells[1][0][s] = String.format(Locale.ROOT, "%.1f", scope[s][2] / (double) n);
			cells[1][1][s] = String.format(Locale.ROOT, "%.1f", scope[s][3] / (double) n);
			cells[2][0][s] = "%" + scope[s][4] * 100 / n;
			cells[2][1][s] = "%" + scope[s][0] * 100 / n;
		}
		return new JSONArray(cells);
	}

	private static JSONObject overUnder(int[][] sums) {
		JSONObject o = new JSONObject();
		for (int s = 0; s < 3; s++) {
			JSONArray a = new JSONArray().put("" + sums[s][0]).put("" + sums[s][1]);
			for (int j = 2; j < 6; j++)
				a.put("%" + sums[s][j] * 100 / Math.max(sums[s][6], 1));
			o.put("gha".substring(s, s + 1), a);
		}
		return o;
	}

	private static JSONArray strings(int[][] cells) {
		JSONArray rows = new JSONArray();
		for (int[] row : cells) {
			JSONArray r = new JSONArray();
			for (int c : row)
				r.put("" + c);
			rows.put(r);
		}
		return rows;
	}

	/** A plain w x h PNG of one colour ("RRGGBB"), in Base64: flags, banners, news pictures. */
	private static String png(int w, int h, String rgb) {
		BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		for (int i = 0; i < w * h; i++)
			image.setRGB(i % w, i / w, Integer.parseInt(rgb, 16));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(image, "png", out);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return Base64.getEncoder().encodeToString(out.toByteArray());
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;)
			out.write(buffer, 0, n);
		return out.toByteArray();
	}
}
