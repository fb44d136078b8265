/*
 * Stand-in for the app's web service (service.example and followservice.example), which can't be had
 * here. One HTTPS server on 127.0.0.1:443 answers register, follow/list and follow/delete for both
 * host names, over users and follow relations kept in memory and read at start from stubs/data.json.
 * stubs/hosts points both names at this machine (-Djdk.net.hosts.file); its certificate is the one
 * that the build makes in target/stubs.p12 (-Djavax.net.ssl.keyStore, which the tests also trust).
 * It uses org.json, which android-all on the test classpath holds.
 */
package webservice;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebService {
	private final Map<String, JSONObject> users = new LinkedHashMap<String, JSONObject>();
	private final List<JSONObject> follows = new ArrayList<JSONObject>();
	private final HttpsServer server;

	private WebService(String dataFile) throws IOException, JSONException, GeneralSecurityException {
		JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
		JSONArray userArray = data.getJSONArray("users");
		for (int i = 0; i < userArray.length(); i++)
			users.put(userArray.getJSONObject(i).getString("cepno"), userArray.getJSONObject(i));
		JSONArray followArray = data.getJSONArray("follows");
		for (int i = 0; i < followArray.length(); i++)
			follows.add(followArray.getJSONObject(i));

		server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
		route("/servis/api/v1/register", this::register);
		route("/servis/api/v1/follow/list", this::list);
		route("/servis/api/v1/follow/delete", this::delete);
	}

	public static WebService start(String dataFile) throws IOException, JSONException, GeneralSecurityException {
		WebService service = new WebService(dataFile);
		service.server.start();
		return service;
	}

	public void stop() {
		server.stop(0);
	}

	private synchronized JSONObject register(JSONObject request) throws JSONException {
		String cepno = request.optString("cepno");
		if (cepno.isEmpty())
			return result("false").put("update", "0");
		boolean known = users.containsKey(cepno);
		JSONObject user = new JSONObject();
		for (String key : new String[] { "cepno", "ad", "soyad", "email", "regid" })
			user.put(key, request.optString(key));
		users.put(cepno, user);
		return result("true").put("update", known ? "1" : "0");
	}

	/** With takipci_cepno: whom that number follows; with cepno: who follows that number. */
	private synchronized JSONObject list(JSONObject request) throws JSONException {
		boolean following = request.has("takipci_cepno");
		String numara = following ? request.optString("takipci_cepno") : request.optString("cepno");
		JSONArray rows = new JSONArray();
		for (JSONObject follow : follows) {
			if (!numara.equals(follow.getString(following ? "takipci_cepno" : "cepno")))
				continue;
			String other = follow.getString(following ? "cepno" : "takipci_cepno");
			JSONObject user = users.get(other);
			JSONObject row = new JSONObject().put("id", follow.getString("id")).put("cepno", other)
					.put("ad", user == null ? other : user.getString("ad")).put("durum", follow.getString("durum"));
			if (following)
				row.put("bilgial", follow.getString("bilgial"));
			else
				row.put("konum_paylasimi", follow.getString("konum_paylasimi"));
			rows.put(row);
		}
		return new JSONObject().put("status", "true").put("result", rows);
	}

	private synchronized JSONObject delete(JSONObject request) throws JSONException {
		for (Iterator<JSONObject> it = follows.iterator(); it.hasNext();) {
			JSONObject follow = it.next();
			if (follow.getString("id").equals(request.optString("id"))
					&& follow.getString("takipci_cepno").equals(request.optString("takipci_cepno"))) {
				it.remove();
				return result("true");
			}
		}
		return result("false");
	}

	private static JSONObject result(String value) throws JSONException {
		return new JSONObject().put("result", value);
	}

	private interface Route {
		JSONObject answer(JSONObject request) throws JSONException;
	}

	/** Answers each POST to path with the route's JSON; a body that isn't JSON counts as empty. */
	private void route(String path, Route route) {
		server.createContext(path, exchange -> {
			JSONObject request;
			try {
				request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			} catch (JSONException e) {
				request = new JSONObject();
			}
			byte[] bytes;
			try {
				bytes = route.answer(request).toString().getBytes(StandardCharsets.UTF_8);
			} catch (JSONException e) {
				throw new IOException(e);
			}
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
			exchange.sendResponseHeaders(200, bytes.length);
			try (OutputStream os = exchange.getResponseBody()) {
				os.write(bytes);
			}
		});
	}
}
