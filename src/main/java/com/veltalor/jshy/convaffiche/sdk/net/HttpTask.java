/*
 * Runs one form POST off the UI thread and reports the outcome through an HttpCallback.
 * onPreExecute calls onStart. doInBackground encodes the first map as UTF-8 form fields, sends
 * them and reads the whole body, setting mError when it fails. onPostExecute then calls onSuccess
 * with the body and url, or onFailure with mError, and after either calls onFinish.
 */
package com.veltalor.jshy.convaffiche.sdk.net;

import android.content.Context;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * POSTs its map of form fields to its url and hands the answer's body to the callback.
 */
public class HttpTask extends AsyncTask<Map<String, String>, Void, String> {
	public static final Executor EXECUTOR = Executors.newCachedThreadPool();
	private final String mUrl;
	private final HttpCallback mCallback;
	private String mError;

	public HttpTask(Context context, String url, HttpCallback callback) {
		mUrl = url;
		mCallback = callback;
	}

	@Override
	protected void onPreExecute() {
		mCallback.onStart();
	}

	@SafeVarargs
	@Override
	protected final String doInBackground(Map<String, String>... params) {
		try {
			StringBuilder form = new StringBuilder();
			for (Map.Entry<String, String> field : params[0].entrySet()) {
				// A null value is sent as an empty field, so {code=null} gives "code=".
				String value = field.getValue() == null ? "" : field.getValue();
				// The separator goes only between fields, and URLEncoder turns a space into '+',
				// so {a=1, b=x y} gives "a=1&b=x+y".
				form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(field.getKey(), "UTF-8"))
						.append('=').append(URLEncoder.encode(value, "UTF-8"));
			}
			HttpURLConnection connection = (HttpURLConnection) new URL(mUrl).openConnection();
			connection.setRequestMethod("POST");
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			try (OutputStream out = connection.getOutputStream()) {
				out.write(form.toString().getBytes("UTF-8"));
			}
			// Any status other than 200, even another 2xx, counts as failure with text such as
			// "HTTP 404", and the body is left unread.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				mError = "HTTP " + connection.getResponseCode();
				return null;
			}
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			try (InputStream in = connection.getInputStream()) {
				byte[] buffer = new byte[4096];
				for (int n; (n = in.read(buffer)) != -1; ) {
					body.write(buffer, 0, n);
				}
			}
			return body.toString("UTF-8");
		} catch (IOException e) {
			// Covers connect, 10 s timeout and read errors; the message passed on is the
			// exception's toString.
			mError = e.toString();
			return null;
		}
	}

	@Override
	protected void onPostExecute(String response) {
		// An empty body still counts as success, because doInBackground returns null only on
		// failure.
		if (response != null) {
			mCallback.onSuccess(response, mUrl);
		} else {
			mCallback.onFailure(mError);
		}
		mCallback.onFinish();
	}
}
