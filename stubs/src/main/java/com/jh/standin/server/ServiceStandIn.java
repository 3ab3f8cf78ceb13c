// Stands in for the app's web services (contacts, VIP, news, short link, app, BAC, SNS): a small HTTP server reached as the HTTP proxy, answering from stubs/data/store.json.
package com.jh.standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Dispatches on the last path segment of the request; the request body is JSON, the answer is
 * computed from the in-memory store. Times are "yyyy-MM-dd HH:mm:ss" strings (GsonUtil's format),
 * so they compare as text.
 */
public class ServiceStandIn implements HttpHandler {

	private static final String PORT = "standin.server.port";
	/** ParentId and GrandpaId of a top-level comment */
	private static final String ROOT = "00000000-0000-0000-0000-000000000000";
	private final File dir;
	private final JsonObject db;
	private final String deletedText;
	private final Map<String, String> shortCodes = new HashMap<String, String>();

	/**
	 * Starts the server once per JVM (the port is kept in a system property, because test
	 * sandboxes load this class anew) and makes it the HTTP proxy. Returns its port.
	 */
	public static synchronized int start() {
		String port = System.getProperty(PORT);
		if (port == null) {
			try {
				File root = new File(System.getProperty("user.dir"));
				final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
				server.createContext("/", new ServiceStandIn(root));
				// started from a daemon thread, so the dispatcher thread is a daemon too
				Thread starter = new Thread(new Runnable() {
					public void run() {
						server.start();
					}
				});
				starter.setDaemon(true);
				starter.start();
				starter.join();
				port = String.valueOf(server.getAddress().getPort());
			} catch (Exception e) {
				throw new IllegalStateException("server stand-in did not start", e);
			}
			System.setProperty(PORT, port);
		}
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", port);
		System.clearProperty("http.nonProxyHosts");
		return Integer.parseInt(port);
	}

	ServiceStandIn(File root) throws IOException {
		dir = new File(root, "stubs/data");
		db = JsonParser.parseString(read(new File(dir, "store.json"))).getAsJsonObject();
		// the client compares the detail answer with this resource text
		Matcher m = Pattern.compile("name=\"news_has_deleted\">([^<]*)<")
				.matcher(read(new File(root, "src/main/res/values/strings.xml")));
		deletedText = m.find() ? m.group(1) : "";
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		URI uri = ex.getRequestURI();
		String path = uri.getPath();
		String op = path.substring(path.lastIndexOf('/') + 1);
		String body = new String(readAll(ex.getRequestBody()), "UTF-8").trim();
		int status = 200;
		Object out;
		try {
			JsonObject req = body.startsWith("{") ? JsonParser.parseString(body).getAsJsonObject() : new JsonObject();
			synchronized (this) {
				out = answer(op, req, query(uri.getRawQuery()));
			}
			if (out == null) {
				status = 404;
				out = "no operation " + op;
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			status = 500;
			out = String.valueOf(e);
		}
		byte[] bytes = out instanceof byte[] ? (byte[]) out : out.toString().getBytes("UTF-8");
		ex.getResponseHeaders().set("Content-Type", out instanceof byte[] ? "image/png"
				: out instanceof String ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
		ex.sendResponseHeaders(status, bytes.length);
		OutputStream os = ex.getResponseBody();
		os.write(bytes);
		os.close();
	}

	/** One operation: a JsonElement (JSON answer), a String (HTML/text), byte[] (PNG) or null (unknown). */
	private Object answer(String op, JsonObject req, Map<String, String> q) {
		String userId = str(req, "UserId");
		JsonObject user = find("Users", "UserId", userId);
		JsonObject app = obj(db.getAsJsonObject("Apps"), str(req, "AppId"));
		JsonObject news = find("News", "NewsId", str(req, "NewsId"));
		if ("SynchroFriendShip".equals(op)) {
			if (user == null) return fail();
			JsonArray friends = new JsonArray();
			for (JsonElement id : arr(db.getAsJsonObject("Friends"), userId)) {
				JsonObject friend = find("Users", "UserId", id.getAsString()).deepCopy();
				friend.addProperty("OwnerId", userId);
				friends.add(friend);
			}
			return ok(friends);
		} else if ("GetVipFlag".equals(op)) {
			// the client reads the VIP record itself; a user without one gets null
			JsonObject vip = user == null ? null : obj(db.getAsJsonObject("Vip"), userId);
			return vip == null ? JsonNull.INSTANCE : vip;
		} else if ("GetVisibleAttribute".equals(op)) {
			return user == null ? fail() : ok(arr(db.getAsJsonObject("Attributes"), userId));
		} else if ("SettingVisible".equals(op)) {
			JsonObject access = obj(req, "uAccess");
			String uid = str(access, "UserId");
			for (JsonElement a : arr(db.getAsJsonObject("Attributes"), uid)) {
				if (a.getAsJsonObject().get("Code").getAsString().equals(str(access, "Code"))) {
					a.getAsJsonObject().addProperty("HasAccess", Integer.parseInt(str(access, "HasAccess")));
					return ok(new JsonPrimitive(uid));
				}
			}
			return fail();
		} else if ("GetContactUserInfo".equals(op)) {
			return user == null ? fail() : ok(user);
		} else if ("GetUserInfoByAccount".equals(op)) {
			String account = str(req, "Account");
			for (JsonElement e : db.getAsJsonArray("Users")) {
				JsonObject u = e.getAsJsonObject();
				if (u.get("Phone").getAsString().equals(account) || u.get("Email").getAsString().equalsIgnoreCase(account)) {
					JsonObject found = new JsonObject();
					found.add("uId", u.get("UserId"));
					found.add("uName", u.get("UserName"));
					found.add("uIcon", u.get("UserIcon"));
					return ok(found);
				}
			}
			return fail();
		} else if ("UpdateNewsPraises".equals(op)) {
			if (!live(news)) return new JsonPrimitive(false);
			news.addProperty("PraisesCount", news.get("PraisesCount").getAsInt() + 1);
			return new JsonPrimitive(true);
		} else if ("QueryViewCount".equals(op)) {
			if (!live(news)) return fail();
			JsonObject r = ok(JsonNull.INSTANCE);
			r.add("Data", news.get("ViewCount"));
			return r;
		} else if ("GetNews".equals(op)) {
			// the detail page; a view is counted unless addCount=0
			JsonObject item = find("News", "NewsId", q.get("id"));
			if (item == null) return "";
			if (!live(item)) return deletedText;
			if (!"0".equals(q.get("addCount"))) {
				item.addProperty("ViewCount", item.get("ViewCount").getAsInt() + 1);
			}
			String html = item.get("Html").getAsString();
			return "0".equals(q.get("needImage")) ? html.replaceAll("<img[^>]*>", "") : html;
		} else if ("QueryAppNewsCommentsNew".equals(op)) {
			if (!live(news)) return result(false);
			String newsId = str(req, "NewsId");
			int replies = Integer.parseInt(str(req, "ReplyCount"));
			JsonArray page = new JsonArray();
			for (JsonObject c : comments(newsId, "ParentId", ROOT, str(req, "Time"), "1".equals(str(req, "Direction")),
					Integer.parseInt(str(req, "PageSize")))) {
				JsonObject copy = c.deepCopy();
				copy.add("ReplyComments", list(comments(newsId, "GrandpaId", c.get("CommentId").getAsString(), null, true, replies)));
				page.add(copy);
			}
			JsonObject r = result(true);
			r.addProperty("CommentCount", comments(newsId, "ParentId", ROOT, null, true, Integer.MAX_VALUE).size());
			r.add("NewsInfoDTOs", page);
			return r;
		} else if ("QueryAppNewsReplyComments".equals(op)) {
			// the replies in a comment's thread
			JsonObject root = find("Comments", "CommentId", str(req, "CommentId"));
			if (root == null) return result(false);
			JsonObject r = result(true);
			r.add("NewsInfoDTOs", list(comments(root.get("NewsId").getAsString(), "GrandpaId", root.get("CommentId").getAsString(),
					str(req, "Time"), true, Integer.parseInt(str(req, "Count")))));
			return r;
		} else if ("DeleteComment".equals(op)) {
			// only the author deletes; the comment's replies go with it
			JsonObject c = find("Comments", "CommentId", str(req, "CommentId"));
			if (c == null || !c.get("UserId").getAsString().equals(userId)) return new JsonPrimitive(false);
			for (Iterator<JsonElement> it = db.getAsJsonArray("Comments").iterator(); it.hasNext();) {
				JsonObject o = it.next().getAsJsonObject();
				if (o == c || c.get("CommentId").equals(o.get("ParentId")) || c.get("CommentId").equals(o.get("GrandpaId"))) {
					it.remove();
				}
			}
			return new JsonPrimitive(true);
		} else if ("QueryRecommendByNewsId".equals(op)) {
			if (!live(news)) return fail();
			JsonArray related = new JsonArray();
			for (JsonElement id : news.getAsJsonArray("Related")) {
				JsonObject r = find("News", "NewsId", id.getAsString());
				if (live(r)) related.add(r);
			}
			JsonObject bean = new JsonObject();
			bean.add("NewsList", related);
			JsonArray data = new JsonArray();
			data.add(bean);
			JsonObject r = ok(JsonNull.INSTANCE);
			r.add("Data", data);
			return r;
		} else if ("GenShortUrl".equals(op)) {
			String longUrl = str(req, "longUrl");
			if (longUrl == null) return fail();
			if (!shortCodes.containsKey(longUrl)) {
				shortCodes.put(longUrl, Integer.toString(46656 + shortCodes.size(), 36));
			}
			return new JsonPrimitive("http://url.shortlink.example/" + shortCodes.get(longUrl));
		} else if ("GetExistTypesOfUser".equals(op)) {
			if (app == null) return fail();
			JsonArray groups = new JsonArray();
			for (JsonElement g : app.getAsJsonArray("Groups")) {
				if (g.getAsJsonObject().getAsJsonArray("Members").contains(new JsonPrimitive(String.valueOf(userId)))) {
					groups.add(g);
				}
			}
			return ok(groups);
		} else if ("GetAppOwnerAndCreator".equals(op)) {
			if (app == null) return fail();
			JsonObject owner = new JsonObject();
			owner.add("OwnerId", app.get("OwnerId"));
			owner.add("OwnerType", app.get("OwnerType"));
			owner.add("CreatorId", app.get("CreatorId"));
			return owner;
		} else if ("GetMenuViewCode".equals(op)) {
			// a fresh code per request for a user with access to the app's menu, else empty
			if (app == null) return fail();
			boolean allowed = app.getAsJsonArray("MenuUsers").contains(new JsonPrimitive(String.valueOf(userId)));
			JsonObject r = new JsonObject();
			r.addProperty("Code", allowed ? UUID.randomUUID().toString().replace("-", "") : "");
			return r;
		} else if ("GetAppPackFaceStartImg".equals(op)) {
			if (app == null) return fail();
			JsonObject face = new JsonObject();
			face.add("FaceStyle", app.get("FaceStyle"));
			face.add("StartPageUrl", app.get("StartPageUrl"));
			return face;
		} else if ("GetNewAppById".equals(op)) {
			if (app == null) return fail();
			JsonObject icon = new JsonObject();
			icon.add("Icon", app.get("Icon"));
			return icon;
		} else if ("GetAppLayoutMenuInfo".equals(op)) {
			if (app == null) return fail();
			JsonObject config = ok(JsonNull.INSTANCE);
			config.add("Menu", app.get("Menu"));
			config.add("Layout", app.get("Layout"));
			config.add("LayoutTwoStage", app.get("LayoutTwoStage"));
			return config;
		} else if (op.endsWith(".png") && new File(dir, op).isFile()) {
			try {
				return Files.readAllBytes(new File(dir, op).toPath());
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
		return null;
	}

	/**
	 * Comments of a news item whose field (ParentId or GrandpaId) is id, newest first: older than
	 * time, or from time on (newer, including the comment at time); no time: the newest.
	 */
	private List<JsonObject> comments(String newsId, String field, String id, String time, boolean older, int limit) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonElement e : db.getAsJsonArray("Comments")) {
			JsonObject c = e.getAsJsonObject();
			String t = c.get("CommentTime").getAsString();
			boolean inTime = time == null || (older ? t.compareTo(time) < 0 : t.compareTo(time) >= 0);
			if (newsId.equals(str(c, "NewsId")) && id.equals(str(c, field)) && inTime) {
				found.add(c);
			}
		}
		Collections.sort(found, new Comparator<JsonObject>() {
			public int compare(JsonObject a, JsonObject b) {
				return b.get("CommentTime").getAsString().compareTo(a.get("CommentTime").getAsString());
			}
		});
		return found.subList(0, Math.min(limit, found.size()));
	}

	private static boolean live(JsonObject news) {
		return news != null && !(news.has("Deleted") && news.get("Deleted").getAsBoolean());
	}

	private JsonObject find(String table, String key, String id) {
		for (JsonElement e : db.getAsJsonArray(table)) {
			if (id != null && id.equals(str(e.getAsJsonObject(), key))) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	private static JsonObject ok(JsonElement content) {
		JsonObject r = new JsonObject();
		r.addProperty("IsSuccess", true);
		r.add("Content", content);
		return r;
	}

	/** The failure form: IsSuccess and Result false. */
	private static JsonObject fail() {
		JsonObject r = result(false);
		r.addProperty("IsSuccess", false);
		r.addProperty("Message", "not found");
		return r;
	}

	private static JsonObject result(boolean result) {
		JsonObject r = new JsonObject();
		r.addProperty("Result", result);
		r.addProperty("Error", result ? "" : "not found");
		return r;
	}

	private static JsonArray list(List<JsonObject> items) {
		JsonArray a = new JsonArray();
		for (JsonObject o : items) {
			a.add(o);
		}
		return a;
	}

	/** The value of a field, matched without regard to case (requests mix UserId and userId). */
	private static String str(JsonObject o, String key) {
		for (Map.Entry<String, JsonElement> e : o == null ? new JsonObject().entrySet() : o.entrySet()) {
			if (e.getKey().equalsIgnoreCase(key) && !e.getValue().isJsonNull()) {
				return e.getValue().getAsString();
			}
		}
		return null;
	}

	private static JsonObject obj(JsonObject o, String key) {
		return key != null && o != null && o.get(key) instanceof JsonObject ? o.getAsJsonObject(key) : null;
	}

	private static JsonArray arr(JsonObject o, String key) {
		return key != null && o.get(key) instanceof JsonArray ? o.getAsJsonArray(key) : new JsonArray();
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> q = new HashMap<String, String>();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			String[] kv = pair.split("=", 2);
			try {
				q.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
		return q;
	}

	private static String read(File f) throws IOException {
		return new String(Files.readAllBytes(f.toPath()), "UTF-8");
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		for (int n; (n = in.read(b)) != -1;) {
			buf.write(b, 0, n);
		}
		return buf.toByteArray();
	}
}
