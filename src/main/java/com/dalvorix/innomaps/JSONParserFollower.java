package com.dalvorix.innomaps;

import org.json.JSONObject;

public class JSONParserFollower {

	public JSONObject getJSONFromUrl(String url, String numara) {
		JSONObject object = new JSONObject();
		try {
			object.put("cepno", numara);
		} catch (Exception e) {
		}
		return JSONParser.postJSON(url, object);
	}
}
