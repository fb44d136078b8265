/*
 * Posts a number under the key cepno through JSONParser.postJSON.
 */
package com.dalvorix.innomaps;

import org.json.JSONObject;

public class JSONParserFollower {

	public JSONObject getJSONFromUrl(String url, String numara) {
		return JSONParser.postJSON(url, "cepno", numara);
	}
}
