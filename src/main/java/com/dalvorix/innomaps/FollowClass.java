/*
 * Posts a number as takipci_cepno to ActivityFollowers.url_followlist, then appends each result
 * row's id, cepno, ad, durum and bilgial to the five Variables.following_* lists, which stay
 * parallel with one index per person.
 */
package com.dalvorix.innomaps;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FollowClass {

	/**
	 * Fetches the people numara follows into Variables.following_* and returns when they are filled.
	 */
	public static void Following(String numara) {
		JSONParserFollowing jParser = new JSONParserFollowing();
		JSONObject json = jParser.getJSONFromUrl(ActivityFollowers.url_followlist, numara);
		try {
			// A reply with no result array, such as the empty object postJSON returns on failure,
			// throws here and leaves the lists unchanged; the lists are appended to, never
			// cleared.
			JSONArray jArrayAlfa = json.getJSONArray("result");
			for (int i = 0; i < jArrayAlfa.length(); i++) {
				JSONObject object2 = jArrayAlfa.getJSONObject(i);
				Variables.following_id.add(object2.getString("id"));
				Variables.following_numbers.add(object2.getString("cepno"));
				Variables.following_names.add(object2.getString("ad"));
				Variables.following_state.add(object2.getString("durum"));
				Variables.following_getinfo.add(object2.getString("bilgial"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
