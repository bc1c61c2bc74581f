/*
 * Downloads a text resource over HTTP GET and returns its body split into lines. A status of 200
 * yields one list entry per line. Any other status yields an empty list. Failures close the
 * readers and rethrow to the caller.
 */
package com.zenrorio.droidwidget.util;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class DownLoaderUtil {
	
	public static final String TAG = "DownLoaderUtil.java";


	/**
	 * URIからテキストリストを取得する
	 * 
	 * @param uri
	 *            URI
	 * @return ArrayList<String>
	 * @throws Exception
	 */
	public static ArrayList<String> getStrings(String uri) throws Exception {
		BufferedReader br = null;
		InputStreamReader isr = null;

		DebugUtil.logs.d(TAG, "getStrings uri = " + uri);

		try {

			// The list is created before the request, so a non-200 status still returns it, empty
			// rather than null.
			ArrayList<String> result = new ArrayList<String>();

			DefaultHttpClient hc = new DefaultHttpClient();
			HttpGet hg = new HttpGet(uri);
			HttpResponse response = hc.execute(hg);

			DebugUtil.logs.d(TAG, "getStrings status = "
					+ response.getStatusLine().getStatusCode());

			// Only exactly 200 is read; redirects left unfollowed or other 2xx codes also give an
			// empty result.
			if (response.getStatusLine().getStatusCode() == 200) {
				HttpEntity entity = response.getEntity();
				InputStream is = entity.getContent();

				// No charset is given, so bytes are decoded with the platform default encoding.
				isr = new InputStreamReader(is);
				br = new BufferedReader(isr);

				String line = null;
				// readLine strips line terminators, so a body such as "a\r\nb" becomes two
				// entries, "a" and "b".
				while ((line = br.readLine()) != null) {
					DebugUtil.logs.d(TAG, "line strings = " + line );
					result.add(line);
				}

				// Streams are closed here on success or in the catch.
				br.close();
				isr.close();
				hg.abort();
			}
			// Closes the connection, also the one that a non-200 response leaves unconsumed.
			hc.getConnectionManager().shutdown();

			return result;

		} catch (Exception e) {
			DebugUtil.logs.d(TAG, "getStrings error");
			if (br != null)
				br.close();
			if (isr != null)
				isr.close();
			// The original exception is rethrown after the readers are closed, so callers see the
			// network or IO failure itself.
			throw e;
		}
	}
}
