/*
 * Sends test HTTP requests to a local server and keeps one session cookie across calls. `post`
 * builds a form body from alternating name/value pairs, while `get` sends only the URL. Both turn
 * off redirect following and pass the connection to `read`, which records the status, the Location
 * header and any JSESSIONID cookie, then returns the body as UTF-8 text. `admin` logs in first, so
 * later calls on that client reuse its session.
 */
package nortavik.acl;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;

/** 测试用的HTTP客户端：保持会话，表单方式提交 */
public class WebClient {
	/**
	 * The port comes from the system property http.port, defaulting to 8080.
	 */
	public static final String BASE = "http://localhost:" + System.getProperty("http.port", "8080");
	private String cookie;
	/**
	 * Each request overwrites status and location, so they describe only the latest call.
	 */
	public int status;
	public String location;

	/** 以管理员登录的客户端 */
	public static WebClient admin() throws IOException {
		WebClient client = new WebClient();
		client.post("/login_login.action", "username", "admin", "password", "123456");
		return client;
	}

	/** 提交表单，参数为名、值交替 */
	public String post(String path, String... params) throws IOException {
		StringBuilder body = new StringBuilder();
		// Values are URL-encoded but names are not, so ("q", "a b") gives "q=a+b". An odd number
		// of params throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < params.length; i += 2) {
			body.append(i == 0 ? "" : "&").append(params[i]).append('=')
					.append(URLEncoder.encode(params[i + 1], "UTF-8"));
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(BASE + path).openConnection();
		// A 3xx reply is returned as is, so tests can check status and location.
		conn.setInstanceFollowRedirects(false);
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		if (cookie != null) {
			conn.setRequestProperty("Cookie", cookie);
		}
		try (OutputStream out = conn.getOutputStream()) {
			out.write(body.toString().getBytes(StandardCharsets.UTF_8));
		}
		return read(conn);
	}

	public String get(String pathAndQuery) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(BASE + pathAndQuery).openConnection();
		conn.setInstanceFollowRedirects(false);
		if (cookie != null) {
			conn.setRequestProperty("Cookie", cookie);
		}
		return read(conn);
	}

	/** 提交表单并把回答解析为JSON */
	public JsonNode json(String path, String... params) throws IOException {
		return new ObjectMapper().readTree(post(path, params));
	}

	private String read(HttpURLConnection conn) throws IOException {
		status = conn.getResponseCode();
		location = conn.getHeaderField("Location");
		String setCookie = conn.getHeaderField("Set-Cookie");
		if (setCookie != null && setCookie.startsWith("JSESSIONID")) {
			// Cookie attributes are dropped, so "JSESSIONID=abc; Path=/" is stored as
			// "JSESSIONID=abc".
			cookie = setCookie.split(";")[0];
		}
		// The error stream can be null, and then the method returns an empty string.
		InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		if (in != null) {
			byte[] b = new byte[8192];
			for (int n; (n = in.read(b)) > 0;) {
				buf.write(b, 0, n);
			}
		}
		return new String(buf.toByteArray(), StandardCharsets.UTF_8);
	}
}
