package com.dalvorix.innomaps;

import org.json.JSONObject;

public class JSONParserFollowing {

	public JSONObject getJSONFromUrl(String url, String numara) {
		JSONObject object = new JSONObject();
		try {
			object.put("takipci_cepno", numara);
		} catch (Exception e) {
		}
		return JSONParser.postJSON(url, object);
	}
}
