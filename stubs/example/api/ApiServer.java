/*
 * Stand-in for the maker's server at https://api.example (the game's server is not rebuilt): an
 * in-process HTTP server on a free port of 127.0.0.1, reached through a proxy port that answers
 * CONNECT as api.example over TLS, with a certificate for api.example that keytool makes at start.
 * start() points the JVM's https.proxyHost and https.proxyPort at that port and makes
 * HttpsURLConnection trust that certificate alone, so the app's requests to api.example reach it.
 * Every call is a POST of form fields, every answer {"errno": N, "errmsg": "...", "data": {...}}.
 */
package example.api;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

public class ApiServer {
	/** The one CD key that this server knows, and the gift code that it stands for. */
	public static final String CD_KEY = "JELLY2026";
	public static final String GIFT_CODE = "GOLD100";

	private static SSLContext tls;
	private final HttpServer server;
	private final ServerSocket tlsProxy;
	private final Map<String, String> cdKeys = new HashMap<>();
	private final Set<String> usedCdKeys = new HashSet<>();
	private final Map<String, String> uids = new HashMap<>();
	private final List<Map<String, String>> reports = new CopyOnWriteArrayList<>();

	private ApiServer() throws IOException {
		cdKeys.put(CD_KEY, GIFT_CODE);
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		tlsProxy = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
	}

	public static ApiServer start() throws Exception {
		if (tls == null) tls = makeTls();
		ApiServer api = new ApiServer();
		api.server.start();
		daemon(api::acceptTunnels);
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", String.valueOf(api.tlsProxy.getLocalPort()));
		HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
		return api;
	}

	public void stop() {
		close(tlsProxy);
		server.stop(0);
	}

	/** A key and a certificate for api.example, made by keytool; the context serves with the key and trusts that certificate alone. */
	private static SSLContext makeTls() throws IOException, InterruptedException, GeneralSecurityException {
		File store = File.createTempFile("api-example", ".p12");
		store.delete();
		store.deleteOnExit();
		char[] password = "api-example".toCharArray();
		Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keystore", store.getPath(),
				"-storetype", "PKCS12", "-storepass", new String(password), "-alias", "api", "-keyalg", "EC", "-validity", "2",
				"-dname", "CN=api.example", "-ext", "SAN=dns:api.example").redirectErrorStream(true).start();
		keytool.getInputStream().transferTo(OutputStream.nullOutputStream());
		if (keytool.waitFor() != 0) throw new IOException("keytool failed");
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(store)) {
			keys.load(in, password);
		}
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keys, password);
		TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		trustManagers.init(keys);
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
		return context;
	}

	private static void daemon(Runnable work) {
		Thread thread = new Thread(work);
		thread.setDaemon(true);
		thread.start();
	}

	private void acceptTunnels() {
		try {
			while (true) {
				Socket client = tlsProxy.accept();
				daemon(() -> tunnel(client));
			}
		} catch (IOException closed) {
			// stop() closed the proxy port
		}
	}

	/** Takes the CONNECT request, ends TLS as api.example and hands the bytes both ways to the HTTP server. */
	private void tunnel(Socket client) {
		try {
			InputStream in = client.getInputStream();
			for (int last = 0; last != 0x0d0a0d0a; ) {
				int b = in.read();
				if (b < 0) throw new IOException("no CONNECT request");
				last = last << 8 | b;
			}
			client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
			SSLSocket secure = (SSLSocket) tls.getSocketFactory().createSocket(client, "api.example", 443, true);
			secure.setUseClientMode(false);
			Socket http = new Socket("127.0.0.1", server.getAddress().getPort());
			daemon(() -> copy(http, secure));
			copy(secure, http);
		} catch (IOException e) {
			close(client);
		}
	}

	/** Copies until either side ends, then closes both. */
	private static void copy(Socket from, Socket to) {
		try {
			from.getInputStream().transferTo(to.getOutputStream());
		} catch (IOException ended) {
			// the other side closed
		} finally {
			close(from);
			close(to);
		}
	}

	private static void close(Closeable closeable) {
		try {
			closeable.close();
		} catch (IOException ignored) {
			// already closed
		}
	}

	/** The /Data/report calls received so far, each as its form fields. */
	public List<Map<String, String>> reports() {
		return reports;
	}

	private synchronized void handle(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<>();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		JSONObject answer = new JSONObject();
		try {
			JSONObject data = new JSONObject();
			String error = answer(exchange.getRequestURI().getPath(), form, data);
			answer.put("errno", error == null ? 0 : 1);
			answer.put("errmsg", error == null ? "ok" : error);
			answer.put("data", data);
		} catch (JSONException e) {
			throw new IOException(e);
		}
		byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	/** Fills data and answers null, or answers the error message. */
	private String answer(String path, Map<String, String> form, JSONObject data) throws JSONException {
		switch (path) {
			case "/Notice/getUrl":
				if (isEmpty(form.get("game_id"))) return "game_id is empty";
				data.put("url", "https://api.example/Notice/page?game_id=" + form.get("game_id") + "&channel_id=" + form.get("channel_id"));
				return null;
			case "/CdKey/getCdKeyCode":
				if (!md5("YOUR_SIGN_SALT" + form.get("sign_randstr") + form.get("sign_time")).equals(form.get("sign"))) return "签名错误";
				String cdkey = form.get("cdkey");
				if (!cdKeys.containsKey(cdkey)) return "兑换码不存在";
				if (!usedCdKeys.add(cdkey)) return "兑换码已使用";
				data.put("cdkey_code", cdKeys.get(cdkey));
				return null;
			case "/User/login":
				String sid = form.get("sid");
				if (isEmpty(sid)) return "sid is empty";
				if (!uids.containsKey(sid)) uids.put(sid, String.valueOf(10001 + uids.size()));
				String uid = uids.get(sid);
				data.put("uid", uid);
				data.put("nickname", form.get("channel") + "_" + uid);
				data.put("gamegs_token", UUID.randomUUID().toString());
				data.put("gameid", form.get("game_id"));
				data.put("platformkey", form.get("channel"));
				data.put("access_token", md5(sid));
				data.put("expire_time", String.valueOf(System.currentTimeMillis() / 1000 + 7200));
				return null;
			case "/Order/create":
				if (isEmpty(form.get("uid"))) return "uid is empty";
				String orderId = UUID.randomUUID().toString().replace("-", "");
				data.put("order_id", orderId);
				data.put("sign", md5(orderId + form.get("uid") + form.get("amount")));
				return null;
			case "/Data/report":
				if (isEmpty(form.get("game_id")) || isEmpty(form.get("event"))) return "game_id or event is empty";
				reports.add(form);
				System.out.println("report " + form);
				return null;
			default:
				return "unknown call " + path;
		}
	}

	private static boolean isEmpty(String value) {
		return value == null || value.isEmpty();
	}

	private static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
