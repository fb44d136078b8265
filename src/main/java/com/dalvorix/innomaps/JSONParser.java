/*
 * Sends form data as a JSON POST: getJSONFromUrl pairs the five sign-up fields with their keys and
 * hands them to postJSON, which the follower and following parsers also call. postJSON builds one
 * JSON object, posts it UTF-8 encoded as application/json and parses the reply body.
 */
package com.dalvorix.innomaps;

import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.json.JSONObject;

public class JSONParser {

	public JSONObject getJSONFromUrl(String url, String ad, String soyad, String cepno, String email, String regid) {
		return postJSON(url, "ad", ad, "soyad", soyad, "cepno", cepno, "email", email, "regid", regid);
	}

	/**
	 * Posts the names and values, in pairs, as one JSON object and returns the answer; an empty
	 * object when no answer could be read.
	 */
	static JSONObject postJSON(String url, String... namesAndValues) {
		JSONObject jObj = new JSONObject();
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			JSONObject object = new JSONObject();
			// Names sit at even indexes with their value just after; an odd count throws
			// ArrayIndexOutOfBoundsException, which the catch absorbs, so the empty object is
			// returned.
			for (int i = 0; i < namesAndValues.length; i += 2)
				object.put(namesAndValues[i], namesAndValues[i + 1]);
			HttpPost httpPostRequest = new HttpPost(url);
			StringEntity se = new StringEntity(object.toString(), "UTF-8");
			se.setContentType(new BasicHeader("Content-Type", "application/json"));
			httpPostRequest.setEntity(se);
			HttpResponse response = client.execute(httpPostRequest);
			HttpEntity entity = response.getEntity();
			if (entity != null) {
				InputStream Data = entity.getContent();
				jObj = new JSONObject(JsonConvert.convertStreamToString(Data));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Placed after the try, so the shutdown runs whether the request succeeded or failed; each
		// call builds and discards its own client.
		client.getConnectionManager().shutdown();
		return jObj;
	}
}
