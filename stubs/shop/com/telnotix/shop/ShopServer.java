// Stands in for the app's backend shop server, which can't be had: answers the app's requests from shop.json.
package com.telnotix.shop;

import com.sun.net.httpserver.*;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import org.json.*;

/** Replies {"succeed":1,"data":..} or {"succeed":0,"error_desc":..}; any /img/ path gives one small PNG. */
public class ShopServer implements HttpHandler {
	public JSONObject data;
	private HttpServer http;

	/** Data read anew from stubs/shop/shop.json (relative to the working dir). */
	public static ShopServer start(int port) {
		try {
			ShopServer s = new ShopServer();
			String text = new String(Files.readAllBytes(Paths.get("stubs/shop/shop.json")), "UTF-8");
			s.data = new JSONObject(text.replace("\"img/", "\"http://127.0.0.1:" + port + "/img/"));
			s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
			s.http.createContext("/", s);
			s.http.start();
			return s;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public void stop() {
		http.stop(0);
	}

	public void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath().substring(1);
		byte[] body = path.startsWith("img/") ? Files.readAllBytes(Paths.get("stubs/shop/goods.png"))
				: reply(path, ex.getRequestURI().getRawQuery()).getBytes("UTF-8");
		ex.sendResponseHeaders(200, body.length);
		ex.getResponseBody().write(body);
		ex.close();
	}

	private String reply(String path, String raw) {
		try {
			JSONObject q = new JSONObject();
			for (String kv : raw == null ? new String[0] : raw.split("&")) {
				String[] p = kv.split("=", 2);
				q.put(URLDecoder.decode(p[0], "UTF-8"), URLDecoder.decode(p[1], "UTF-8"));
			}
			return new JSONObject().put("succeed", 1).put("data", answer(path, q)).toString();
		} catch (Exception e) {
			return "{\"succeed\":0,\"error_desc\":" + JSONObject.quote(e.getMessage()) + "}";
		}
	}

	private Object answer(String path, JSONObject q) throws Exception {
		JSONObject u = data.getJSONObject("users").optJSONObject(q.optString("uid"));
		if (u == null && !path.matches("(home|search|shop|goods)/.*"))
			throw new IllegalArgumentException("用户不存在");
		JSONArray r = new JSONArray(), a;
		switch (path) {
			case "home/data":
				return new JSONObject().put("player", data.get("player")).put("goods", goods(data.getJSONArray("hot")));
			case "home/goods":
				a = data.getJSONArray("categories");
				for (int i = 0; i < a.length(); i++) {
					JSONObject c = a.getJSONObject(i);
					r.put(new JSONObject().put("id", c.get("id")).put("name", c.get("name")).put("goods", filter(c.getString("id"), "")));
				}
				return r;
			case "search/data":
				return new JSONObject().put("categories", data.get("categories")).put("keywords", data.get("keywords"));
			case "shop/config":
				return data.get("config");
			case "goods/list":
				JSONObject f = new JSONObject(q.optString("filter", "{}"));
				return filter(f.optString("category_id"), f.optString("keywords"));
			case "goods/detail":
				a = data.getJSONObject("comments").optJSONArray(q.optString("goods_id"));
				return copy(find(data.getJSONArray("goods"), "goods_id", q.optInt("goods_id"), "商品不存在")).put("comments", a == null ? r : a);
			case "user/info":
				return new JSONObject().put("user", new JSONObject().put("uid", u.get("uid")).put("name", u.get("name")))
						.put("pay_list", data.get("pay_list")).put("collect", goods(u.getJSONArray("collect")));
			case "user/password":
				if (!u.getString("password").equals(q.optString("old_password")))
					throw new IllegalArgumentException("原密码错误");
				u.put("password", q.optString("new_password"));
				return null;
			case "order/list":
				a = u.getJSONArray("orders");
				for (int i = 0; i < a.length(); i++)
					r.put(order(a.getJSONObject(i)));
				return r;
			case "order/pay":
				JSONObject o = find(u.getJSONArray("orders"), "order_id", q.optInt("order_id"), "订单不存在");
				a = order(o).getJSONArray("goods");
				BigDecimal fee = BigDecimal.ZERO;
				for (int i = 0; i < a.length(); i++)
					fee = fee.add(new BigDecimal(a.getJSONObject(i).getString("goods_price")).multiply(new BigDecimal(a.getJSONObject(i).getInt("goods_number"))));
				return copy(data.getJSONObject("pay")).put("out_trade_no", o.get("order_sn")).put("subject", a.getJSONObject(0).get("goods_name"))
						.put("total_fee", fee.toPlainString()).put("transaction_no", o.get("transaction_no")).put("pay_code", o.get("pay_code"));
			case "collect/delete":
				List<String> gone = Arrays.asList(q.optString("goods_id").split(","));
				a = u.getJSONArray("collect");
				for (int i = 0; i < a.length(); i++)
					if (!gone.contains(a.getString(i)))
						r.put(a.get(i));
				u.put("collect", r);
				return null;
			case "address/info":
			case "address/update":
				JSONObject ad = find(u.getJSONArray("addresses"), "id", q.optInt("address_id"), "地址不存在");
				for (String k : new String[] {"consignee", "mobile", "address"})
					if (q.has(k))
						ad.put(k, q.getString(k));
				return path.endsWith("info") ? ad : null;
			case "feedback":
				data.getJSONArray("feedback").put(new JSONObject().put("uid", u.get("uid")).put("content", q.optString("content")));
				return null;
		}
		throw new IllegalArgumentException("未知请求");
	}

	private static JSONObject copy(JSONObject o) throws JSONException {
		return new JSONObject(o.toString());
	}

	private static JSONObject find(JSONArray a, String key, int id, String error) throws JSONException {
		for (int i = 0; i < a.length(); i++)
			if (a.getJSONObject(i).getInt(key) == id)
				return a.getJSONObject(i);
		throw new IllegalArgumentException(error);
	}

	private JSONArray goods(JSONArray ids) throws JSONException {
		JSONArray r = new JSONArray();
		for (int i = 0; i < ids.length(); i++)
			r.put(find(data.getJSONArray("goods"), "goods_id", ids.getInt(i), ""));
		return r;
	}

	/** The order, its goods ({id: number} in the data) each with the number ordered. */
	private JSONObject order(JSONObject o) throws JSONException {
		JSONObject n = o.getJSONObject("goods");
		JSONArray r = new JSONArray();
		for (Iterator<String> it = n.keys(); it.hasNext(); ) {
			String id = it.next();
			r.put(copy(find(data.getJSONArray("goods"), "goods_id", Integer.parseInt(id), "")).put("goods_number", n.getInt(id)));
		}
		return new JSONObject().put("order_id", o.get("order_id")).put("order_sn", o.get("order_sn")).put("goods", r);
	}

	/** Goods of category cat or its descendants ("" = any) whose name holds kw. */
	private JSONArray filter(String cat, String kw) throws JSONException {
		Set<String> cats = new HashSet<>();
		collect(data.getJSONArray("categories"), cat, cat.isEmpty(), cats);
		JSONArray all = data.getJSONArray("goods"), r = new JSONArray();
		for (int i = 0; i < all.length(); i++) {
			JSONObject g = all.getJSONObject(i);
			if (cats.contains(g.getString("cat_id")) && g.getString("goods_name").contains(kw))
				r.put(g);
		}
		return r;
	}

	/** Adds to ids category id and its descendants (every category when in). */
	private static void collect(JSONArray tree, String id, boolean in, Set<String> ids) {
		for (int i = 0; tree != null && i < tree.length(); i++) {
			JSONObject c = tree.optJSONObject(i);
			boolean take = in || c.optString("id").equals(id);
			if (take)
				ids.add(c.optString("id"));
			collect(c.optJSONArray("children"), id, take, ids);
		}
	}
}
