/*
 * Reads a stream to its end as UTF-8 text and closes it, even when reading fails.
 */
package com.dalvorix.innomaps;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class JsonConvert {

	public static String convertStreamToString(InputStream is) throws IOException {
		try {
			return new String(is.readAllBytes(), StandardCharsets.UTF_8);
		} finally {
			is.close();
		}
	}
}
