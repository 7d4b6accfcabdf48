package vendor;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the vendor's API hosts and picture hosts named in util.HttpUrl, which cannot be
 * reached here. It answers as those hosts, computing every answer from the catalogue in
 * stubs/server/catalogue.json and the request. The app reaches it through the JVM's proxy setting
 * (http.proxyHost=127.0.0.1, http.proxyPort=its port), so it sees the original host and path.
 */
public class VendorServer {
	private static final String PICTURES = "http://img.vendor.example/";
	private static final String CATALOGUE = "stubs/server/catalogue.json";
	private static VendorServer shared;

	private final HttpServer server;
	private final JSONObject catalogue;
	/** Every request as it came, host, path and query, in the order served. */
	public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

	/** Starts a server on a free loopback port, once for this JVM, and points the proxy at it. */
	public static synchronized VendorServer startAsProxy() throws Exception {
		if (shared == null) {
			shared = new VendorServer();
		}
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(shared.server.getAddress().getPort()));
		return shared;
	}

	private VendorServer() throws Exception {
		catalogue = new JSONObject(new String(Files.readAllBytes(Paths.get(CATALOGUE)), StandardCharsets.UTF_8));
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	private void handle(HttpExchange exchange) throws IOException {
		requests.add(exchange.getRequestURI().toString());
		String path = exchange.getRequestURI().getPath();
		Map<String, String> query = parameters(exchange.getRequestURI().getRawQuery());
		int status = 200;
		String type = "application/json; charset=utf-8";
		byte[] body;
		try {
			if (path.equals("/wantu/api/query.php")) {
				body = json(query.containsKey("aid") ? album(query.get("aid")) : category(query));
			} else if (path.equals("/yunying/spzt.php")) {
				body = json(banners());
			} else if (path.equals("/tb99/iphone/tb99_data.php")) {
				body = json(new JSONObject().put("today", picks(catalogue.getJSONArray("today")))
						.put("tomorroy", picks(catalogue.getJSONArray("tomorrow"))));
			} else {
				type = "image/png";
				body = picture(path);
			}
		} catch (FileNotFoundException e) {
			status = 404;
			type = "text/plain";
			body = e.getMessage().getBytes(StandardCharsets.UTF_8);
		} catch (Exception e) {
			status = 500;
			type = "text/plain";
			body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** A page of one tab's albums: the first tab's page 1, or page "page" of tab "tag". */
	private JSONObject category(Map<String, String> query) throws Exception {
		JSONArray tabs = catalogue.getJSONObject("categories").optJSONArray(String.valueOf(query.get("menu_cid")));
		if (tabs == null) {
			tabs = new JSONArray();
		}
		String tag = query.get("tag");
		JSONObject tab = null;
		JSONArray menuCat = new JSONArray();
		for (int i = 0; i < tabs.length(); i++) {
			JSONObject each = tabs.getJSONObject(i);
			menuCat.put(new JSONObject().put("tag", each.getString("tag")).put("tname", each.getString("tname")));
			if (tag == null ? i == 0 : tag.equals(each.getString("tag"))) {
				tab = each;
			}
		}
		if (tag != null && tab == null) {
			throw new FileNotFoundException("no tab " + tag);
		}
		JSONArray albums = tab == null ? new JSONArray() : tab.getJSONArray("albums");
		int size = catalogue.getInt("pageSize");
		int page = query.containsKey("page") ? Integer.parseInt(query.get("page")) : 1;
		JSONArray data = new JSONArray();
		for (int i = (page - 1) * size; i < Math.min(albums.length(), page * size); i++) {
			JSONObject album = albums.getJSONObject(i);
			data.put(new JSONObject().put("picPath", PICTURES + "album/" + album.getString("aid"))
					.put("picDesc", album.getString("picDesc")).put("aid", album.getString("aid")));
		}
		JSONObject info = new JSONObject().put("menu_cat", menuCat).put("tag", tab == null ? "" : tab.getString("tag"))
				.put("page", String.valueOf(page)).put("total", String.valueOf((albums.length() + size - 1) / size));
		return new JSONObject().put("data", data).put("info", info);
	}

	/** One album's goods. */
	private JSONObject album(String aid) throws Exception {
		JSONObject categories = catalogue.getJSONObject("categories");
		for (String cid : iterable(categories.keys())) {
			JSONArray tabs = categories.getJSONArray(cid);
			for (int t = 0; t < tabs.length(); t++) {
				JSONArray albums = tabs.getJSONObject(t).getJSONArray("albums");
				for (int a = 0; a < albums.length(); a++) {
					JSONObject album = albums.getJSONObject(a);
					if (album.getString("aid").equals(aid)) {
						JSONArray goods = album.getJSONArray("goods");
						JSONArray data = new JSONArray();
						for (int i = 0; i < goods.length(); i++) {
							JSONArray good = goods.getJSONArray(i);
							data.put(new JSONObject().put("picPath", PICTURES + "goods/" + aid + "-" + i)
									.put("gid", good.getString(0)).put("gtitle", good.getString(1)).put("gprice", good.getString(2)));
						}
						JSONObject info = new JSONObject().put("aid", aid).put("aname", album.getString("picDesc"))
								.put("total", String.valueOf(goods.length()));
						return new JSONObject().put("data", data).put("info", info);
					}
				}
			}
		}
		throw new FileNotFoundException("no album " + aid);
	}

	private JSONObject banners() throws Exception {
		JSONArray banners = catalogue.getJSONArray("banners");
		JSONArray data = new JSONArray();
		for (int i = 0; i < banners.length(); i++) {
			JSONObject banner = banners.getJSONObject(i);
			data.put(new JSONObject().put("iphoneimg", PICTURES + "banner/" + i + ".jpg")
					.put("link", banner.getString("link")).put("title", banner.getString("title")));
		}
		return new JSONObject().put("data", data);
	}

	/** Today's or tomorrow's picks, each with its picture and item page. */
	private JSONArray picks(JSONArray items) throws Exception {
		JSONArray picks = new JSONArray();
		for (int i = 0; i < items.length(); i++) {
			JSONObject item = new JSONObject(items.getJSONObject(i).toString());
			item.put("pic_url1", PICTURES + "tb99/" + item.getString("num_iid") + ".jpg");
			item.put("url", "http://item.vendor.example/item.htm?id=" + item.getString("num_iid"));
			picks.put(item);
		}
		return picks;
	}

	/** A 400 x 400 picture of one colour, chosen by the path. */
	private byte[] picture(String path) throws IOException {
		BufferedImage image = new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB);
		Graphics2D graphics = image.createGraphics();
		graphics.setColor(new Color(path.hashCode() & 0xFFFFFF));
		graphics.fillRect(0, 0, 400, 400);
		graphics.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	private static byte[] json(JSONObject object) {
		return object.toString().getBytes(StandardCharsets.UTF_8);
	}

	private static Map<String, String> parameters(String rawQuery) {
		Map<String, String> parameters = new HashMap<String, String>();
		if (rawQuery != null) {
			for (String pair : rawQuery.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					parameters.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return parameters;
	}

	private static <T> Iterable<T> iterable(final java.util.Iterator<T> iterator) {
		return () -> iterator;
	}
}
