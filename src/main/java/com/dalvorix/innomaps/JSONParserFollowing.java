/*
 * Posts a number under the key takipci_cepno through JSONParser.postJSON.
 */
package com.dalvorix.innomaps;

import org.json.JSONObject;

public class JSONParserFollowing {

	public JSONObject getJSONFromUrl(String url, String numara) {
		return JSONParser.postJSON(url, "takipci_cepno", numara);
	}
}
