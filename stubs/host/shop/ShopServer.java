package shop;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the shop's server (shop.example, api.shop.example, wmn.example), which can't be had: a JDK
 * HttpServer on loopback. The app reaches it through the http.proxyHost / http.proxyPort setting, so the app's URLs
 * stay as written. It answers from its own data file (stubs/shop-data.json), kept in memory while it runs. Payment
 * is a billing service and is not rebuilt: the pay call always answers unpaid.
 */
public class ShopServer implements HttpHandler {
	static final int PAGE_SIZE = 10;
	private static final String[] TOXICITY = { "", "低毒", "中毒", "高毒" };
	private final HttpServer server;
	private final JSONObject data;
	private int nextOrderId = 2001;

	private ShopServer(JSONObject data) throws IOException {
		this.data = data;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this);
		server.start();
	}

	/** Starts the stand-in on a free loopback port and points the JDK's HTTP proxy setting at it. */
	public static ShopServer start() throws IOException, JSONException {
		String file = System.getProperty("shop.data", "stubs/shop-data.json");
		ShopServer shop = new ShopServer(new JSONObject(new String(Files.readAllBytes(Paths.get(file)), "UTF-8")));
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(shop.server.getAddress().getPort()));
		return shop;
	}

	public void stop() {
		server.stop(0);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().replaceAll("/+", "/").toLowerCase(Locale.ROOT);
		Map<String, String> p = params(exchange.getRequestURI().getRawQuery());
		if (exchange.getRequestMethod().equals("POST")) {
			p.putAll(params(read(exchange.getRequestBody())));
		}
		JSONObject answer;
		try {
			synchronized (this) {
				answer = answer(path, p);
			}
		} catch (JSONException e) {
			answer = null;
		}
		byte[] body = answer == null ? new byte[0] : answer.toString().getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length == 0 ? -1 : body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private JSONObject answer(String path, Map<String, String> p) throws JSONException {
		if (path.equals("/api/product/productlist")) {
			return productList(p);
		} else if (path.equals("/api/product/firstpage")) {
			return firstPage();
		} else if (path.equals("/api/product/subcate")) {
			return ok(data.getJSONArray("Categories"));
		} else if (path.equals("/api/product/productdetail")) {
			return productDetail(intParam(p, "id"));
		} else if (path.equals("/api/order/cart")) {
			return cart(new JSONArray(p.get("CartItem")));
		} else if (path.equals("/api/order/getoffsetrule")) {
			return ok(data.getJSONArray("OffsetRules"));
		} else if (path.equals("/api/usercenter/login")) {
			JSONObject user = user(p.get("userName"));
			if (user == null || !user.getString("Password").equals(p.get("password"))) {
				return refuse("用户名或密码错误");
			}
			return ok(new JSONObject().put("User_Name", user.getString("User_Name")));
		}
		JSONObject user = user(p.get("loginKey"));
		if (user == null) {
			return path.matches("/api/(usercenter/(myinfo|myorder|orderaction|orderdetail)|order/(createorder|pay))")
					? refuse("请先登录") : null;
		} else if (path.equals("/api/usercenter/myinfo")) {
			return myInfo(user);
		} else if (path.equals("/api/usercenter/myorder")) {
			return myOrder(user, p);
		} else if (path.equals("/api/usercenter/orderaction")) {
			return orderAction(user, intParam(p, "orderId"), intParam(p, "orderAction"));
		} else if (path.equals("/api/usercenter/orderdetail")) {
			JSONObject order = order(user, intParam(p, "orderId"));
			return order == null ? refuse("订单不存在") : ok(new JSONArray().put(order));
		} else if (path.equals("/api/order/createorder")) {
			return createOrder(user, new JSONArray(p.get("CartItem")));
		} else if (path.equals("/api/order/pay")) {
			return order(user, intParam(p, "orderId")) == null ? refuse("订单不存在") : refuse("支付未完成，订单仍待支付");
		}
		return null;
	}

	// 商品列表: KeyWords, Type, Cate_Id, Manuf_Name, Dosageform, Price, PageIndex
	private JSONObject productList(Map<String, String> p) throws JSONException {
		String keyWords = value(p, "KeyWords");
		Set<String> cates = p.containsKey("Cate_Id") ? cateAndBelow(data.getJSONArray("Categories"), p.get("Cate_Id"), false)
				: null;
		List<JSONObject> matches = new ArrayList<JSONObject>();
		JSONArray products = data.getJSONArray("Products");
		for (int i = 0; i < products.length(); i++) {
			JSONObject product = products.getJSONObject(i);
			if ((product.getString("Pro_Name").contains(keyWords) || product.getString("Common_Name").contains(keyWords)
					|| product.getString("Manuf_Name").contains(keyWords))
					&& matches(product, "Type", value(p, "Type")) && matches(product, "Manuf_Name", value(p, "Manuf_Name"))
					&& matches(product, "Dosageform", value(p, "Dosageform"))
					&& (cates == null || cates.contains(product.getString("Cate_Id")))
					&& inRange(listPrice(product), value(p, "Price"))) {
				matches.add(new JSONObject(product.toString()).put("Price", listPrice(product)));
			}
		}
		Set<String> manufs = new LinkedHashSet<String>();
		Set<String> dosageforms = new LinkedHashSet<String>();
		Set<String> types = new LinkedHashSet<String>();
		for (JSONObject product : matches) {
			manufs.add(product.getString("Manuf_Name"));
			dosageforms.add(product.getString("Dosageform"));
			types.add(product.getString("Type"));
		}
		return ok(new JSONObject().put("Total_Count", matches.size()).put("ProductList", page(matches, p, PAGE_SIZE))
				.put("Manuf_NameList", new JSONArray(manufs)).put("DosageformList", new JSONArray(dosageforms))
				.put("TypeList", new JSONArray(types)));
	}

	private static boolean matches(JSONObject product, String field, String wanted) throws JSONException {
		return wanted.equals("") || product.getString(field).equals(wanted);
	}

	// "0-100" ... "1000以上"
	private static boolean inRange(double price, String range) {
		if (range.equals("")) {
			return true;
		}
		String[] bounds = range.replace("以上", "").split("-");
		return price >= Double.parseDouble(bounds[0]) && (bounds.length == 1 || price < Double.parseDouble(bounds[1]));
	}

	/** The ids of the category and of those under it. */
	private static Set<String> cateAndBelow(JSONArray cates, String id, boolean below) throws JSONException {
		Set<String> ids = new LinkedHashSet<String>();
		for (int i = 0; cates != null && i < cates.length(); i++) {
			JSONObject cate = cates.getJSONObject(i);
			boolean in = below || cate.getString("Cate_Id").equals(id);
			if (in) {
				ids.add(cate.getString("Cate_Id"));
			}
			ids.addAll(cateAndBelow(cate.optJSONArray("SubCate"), id, in));
		}
		return ids;
	}

	// 首页: the four groups, best sellers first, a product once whatever its specs
	private JSONObject firstPage() throws JSONException {
		JSONObject page = new JSONObject().put("轮播", new JSONArray()).put("中部通栏", new JSONArray());
		String[] groups = { "除草剂", "杀虫剂", "杀菌剂", "调节剂及其他" };
		JSONArray products = data.getJSONArray("Products");
		for (int g = 0; g < groups.length; g++) {
			List<JSONObject> items = new ArrayList<JSONObject>();
			Set<String> listed = new LinkedHashSet<String>();
			for (int i = 0; i < products.length(); i++) {
				JSONObject product = products.getJSONObject(i);
				if (product.getString("Type").equals(groups[g]) && listed.add(productKey(product))) {
					JSONObject item = new JSONObject().put("Id", product.getInt("Id"))
							.put("Name", product.getString("Pro_Name") + product.getString("Common_Name"))
							.put("Pic_Path", product.getString("Pic_Url")).put("Url", "").put("State", 1)
							.put("Group_Id", g + 1).put("Group_Index", g + 1).put("Channel_Id", 1)
							.put("Begin_Date", "").put("End_Date", "").put("Add_Date", "").put("Deal", product.getInt("Deal"));
					int at = 0;
					while (at < items.size() && items.get(at).getInt("Deal") >= product.getInt("Deal")) {
						at++;
					}
					items.add(at, item);
				}
			}
			JSONArray group = new JSONArray();
			for (int i = 0; i < items.size() && i < 4; i++) {
				group.put(items.get(i).put("Sort", i + 1));
			}
			page.put(groups[g], group);
		}
		return ok(page);
	}

	// 商品详情, with the specs of the same product
	private JSONObject productDetail(int id) throws JSONException {
		JSONObject product = product(id);
		if (product == null) {
			return refuse("商品不存在");
		}
		JSONArray specs = new JSONArray();
		JSONArray products = data.getJSONArray("Products");
		for (int i = 0; i < products.length(); i++) {
			JSONObject spec = products.getJSONObject(i);
			if (productKey(spec).equals(productKey(product))) {
				specs.put(spec(spec));
			}
		}
		JSONObject detail = new JSONObject().put("ProductInfo", product).put("ProductSpecList", specs)
				.put("ProImgList", new JSONArray()).put("ProFreightRule", data.getString("FreightRule"))
				.put("TypeInstruction", product.getString("Type"))
				.put("ToxicityInstruction", TOXICITY[product.getInt("Toxicity")]);
		for (String field : new String[] { "ApprovalNumber", "StandardNumber", "RegistrationNumber", "ManufPhone" }) {
			detail.put(field, product.getString(field));
		}
		return ok(detail);
	}

	/** The specs of one product share its Pro_Name, Common_Name and Manuf_Id. */
	private static String productKey(JSONObject product) throws JSONException {
		return product.getString("Pro_Name") + "|" + product.getString("Common_Name") + "|" + product.getInt("Manuf_Id");
	}

	private static JSONObject spec(JSONObject product) throws JSONException {
		JSONArray prices = product.getJSONArray("Prices");
		int bottles = product.getInt("BottleCount");
		String unit = product.getString("BottleUnit");
		JSONArray rules = new JSONArray();
		double low = Double.MAX_VALUE, high = 0;
		for (int i = 0; i < prices.length(); i++) {
			int min = prices.getJSONObject(i).getInt("Minimum");
			int max = i + 1 < prices.length() ? prices.getJSONObject(i + 1).getInt("Minimum") - 1 : 0;
			double price = prices.getJSONObject(i).getDouble("Price");
			low = Math.min(low, price);
			high = Math.max(high, price);
			rules.put(new JSONObject().put("RuleMinCount", min).put("RuleMaxCount", max).put("RulePrice", price)
					.put("RulePriceInfo", (max == 0 ? min + "箱以上" : min + "-" + max + "箱") + " " + money(price) + "元/箱")
					.put("RuleBottolePrice", money(price / bottles) + "元/" + unit));
		}
		return new JSONObject().put("ProductId", product.getInt("Id")).put("ProSpec", product.getString("Spec"))
				.put("BottleUnit", unit).put("BottleCount", bottles)
				.put("BoxPriceRange", money(low) + "-" + money(high) + "元/箱")
				.put("BottlePriceRange", money(low / bottles) + "-" + money(high / bottles) + "元/" + unit)
				.put("PriceRuleList", rules);
	}

	// 购物车: the cached {"Id", "Count"} entries, with each product's tiers and the price for its count
	private JSONObject cart(JSONArray cartItems) throws JSONException {
		JSONArray items = new JSONArray();
		for (int i = 0; i < cartItems.length(); i++) {
			JSONObject product = product(cartItems.getJSONObject(i).getInt("Id"));
			if (product != null) {
				int count = cartItems.getJSONObject(i).getInt("Count");
				JSONObject item = new JSONObject().put("Pro_Id", product.getInt("Id")).put("Count", count)
						.put("Price", tierPrice(product, count)).put("PriceList", product.getJSONArray("Prices"));
				for (String field : new String[] { "Pro_Name", "Total_Content", "Common_Name", "Dosageform", "Spec",
						"Pic_Url", "Type" }) {
					item.put(field, product.getString(field));
				}
				items.put(item);
			}
		}
		return ok(items);
	}

	// 我的农易
	private JSONObject myInfo(JSONObject user) throws JSONException {
		int toPay = 0, toConfirm = 0;
		JSONArray orders = data.getJSONArray("Orders");
		for (int i = 0; i < orders.length(); i++) {
			JSONObject order = orders.getJSONObject(i);
			if (order.getString("User_Name").equals(user.getString("User_Name"))) {
				toPay += stateIn(order, 2) ? 1 : 0;
				toConfirm += stateIn(order, 4) ? 1 : 0;
			}
		}
		JSONObject info = new JSONObject().put("ToPayTotal", toPay).put("ToConfirmTotal", toConfirm);
		for (String field : new String[] { "Money", "Mobile", "HeadImage", "FinanceTakeLimit", "TodayInviteMoney",
				"IsFillAccount" }) {
			info.put(field, user.get(field));
		}
		return ok(info);
	}

	/** State 2: to pay (待支付, 待改运费); 4: to confirm (已发货); anything else: all. */
	private static boolean stateIn(JSONObject order, int state) throws JSONException {
		String s = order.getString("State");
		return state == 2 ? s.equals("待支付") || s.equals("待改运费") : state != 4 || s.equals("已发货");
	}

	// 我的订单, newest first
	private JSONObject myOrder(JSONObject user, Map<String, String> p) throws JSONException {
		int state = p.containsKey("State") ? intParam(p, "State") : 0;
		List<JSONObject> mine = new ArrayList<JSONObject>();
		JSONArray orders = data.getJSONArray("Orders");
		for (int i = orders.length() - 1; i >= 0; i--) {
			JSONObject order = orders.getJSONObject(i);
			if (order.getString("User_Name").equals(user.getString("User_Name")) && stateIn(order, state)) {
				mine.add(order);
			}
		}
		return ok(page(mine, p, p.containsKey("PageSize") ? intParam(p, "PageSize") : PAGE_SIZE));
	}

	/** Page PageIndex (from 1) of the list, size entries a page. */
	private static JSONArray page(List<JSONObject> list, Map<String, String> p, int size) throws JSONException {
		int pageIndex = p.containsKey("PageIndex") ? intParam(p, "PageIndex") : 1;
		JSONArray page = new JSONArray();
		for (int i = (pageIndex - 1) * size; i >= 0 && i < list.size() && i < pageIndex * size; i++) {
			page.put(list.get(i));
		}
		return page;
	}

	// orderAction 2 cancels, 1 confirms receipt, 3 deletes
	private JSONObject orderAction(JSONObject user, int orderId, int action) throws JSONException {
		JSONObject order = order(user, orderId);
		if (order == null) {
			return refuse("订单不存在");
		}
		String state = order.getString("State");
		if (action == 2 && (state.equals("待支付") || state.equals("待改运费"))) {
			order.put("State", "交易关闭");
		} else if (action == 1 && state.equals("已发货")) {
			order.put("State", "已收货");
		} else if (action == 3 && (state.equals("已收货") || state.equals("交易成功") || state.equals("交易关闭"))) {
			JSONArray orders = data.getJSONArray("Orders");
			for (int i = 0; i < orders.length(); i++) {
				if (orders.getJSONObject(i) == order) {
					orders.remove(i);
				}
			}
		} else {
			return refuse("订单" + state + "，不能进行此操作");
		}
		return ok(new JSONObject().put("State", order.getString("State")));
	}

	// 提交订单: the cart's {"Id", "Count"} entries, priced by tier and discount rule
	private JSONObject createOrder(JSONObject user, JSONArray cartItems) throws JSONException {
		JSONArray subOrders = new JSONArray();
		double total = 0;
		for (int i = 0; i < cartItems.length(); i++) {
			JSONObject product = product(cartItems.getJSONObject(i).getInt("Id"));
			int count = cartItems.getJSONObject(i).getInt("Count");
			if (product == null || count < 1) {
				return refuse("商品不存在");
			}
			double price = tierPrice(product, count);
			double discount = 0;
			JSONArray rules = data.getJSONArray("OffsetRules");
			for (int r = 0; r < rules.length(); r++) {
				JSONObject rule = rules.getJSONObject(r);
				if (rule.getInt("ProductId") == product.getInt("Id") && count >= rule.getInt("Count")) {
					discount = rule.getDouble("DiscountRange");
				}
			}
			total += count * price * (1.0 - discount);
			subOrders.put(new JSONObject().put("Id", product.getInt("Id")).put("Name", product.getString("Pro_Name"))
					.put("Count", count).put("Spec", product.getString("Spec")).put("Price", price)
					.put("ImageUrl", product.getString("Pic_Url")));
		}
		if (subOrders.length() == 0) {
			return refuse("购物车为空");
		}
		int id = nextOrderId++;
		data.getJSONArray("Orders").put(new JSONObject().put("Id", id).put("Order_No", "NY" + (20150000 + id))
				.put("User_Name", user.getString("User_Name")).put("State", "待支付")
				.put("Service_Phone", data.getString("ServicePhone")).put("Price", Math.round(total * 100) / 100.0)
				.put("SubOrders", subOrders));
		return ok(new JSONObject().put("OrderId", id));
	}

	private static double listPrice(JSONObject product) throws JSONException {
		return product.getJSONArray("Prices").getJSONObject(0).getDouble("Price");
	}

	/** The price of the last tier whose Minimum the count reaches. */
	private static double tierPrice(JSONObject product, int count) throws JSONException {
		JSONArray prices = product.getJSONArray("Prices");
		double price = prices.getJSONObject(0).getDouble("Price");
		for (int i = 0; i < prices.length(); i++) {
			if (prices.getJSONObject(i).getInt("Minimum") <= count) {
				price = prices.getJSONObject(i).getDouble("Price");
			}
		}
		return price;
	}

	private JSONObject product(int id) throws JSONException {
		return find(data.getJSONArray("Products"), "Id", String.valueOf(id), null);
	}

	private JSONObject user(String name) throws JSONException {
		return name == null ? null : find(data.getJSONArray("Users"), "User_Name", name, null);
	}

	private JSONObject order(JSONObject user, int id) throws JSONException {
		return find(data.getJSONArray("Orders"), "Id", String.valueOf(id), user.getString("User_Name"));
	}

	private static JSONObject find(JSONArray array, String field, String value, String owner) throws JSONException {
		for (int i = 0; i < array.length(); i++) {
			JSONObject o = array.getJSONObject(i);
			if (o.getString(field).equals(value) && (owner == null || o.getString("User_Name").equals(owner))) {
				return o;
			}
		}
		return null;
	}

	private static String money(double value) {
		return String.format(Locale.ROOT, "%.2f", value);
	}

	private static JSONObject ok(Object data) throws JSONException {
		return new JSONObject().put("Result", true).put("Message", "").put("Data", data);
	}

	private static JSONObject refuse(String message) throws JSONException {
		return new JSONObject().put("Result", false).put("Message", message).put("Data", JSONObject.NULL);
	}

	private static String value(Map<String, String> p, String name) {
		return p.containsKey(name) ? p.get(name) : "";
	}

	private static int intParam(Map<String, String> p, String name) throws JSONException {
		try {
			return Integer.parseInt(value(p, name));
		} catch (NumberFormatException e) {
			throw new JSONException(name + ": " + value(p, name));
		}
	}

	private static Map<String, String> params(String query) throws IOException {
		Map<String, String> p = new HashMap<String, String>();
		if (query != null && !query.equals("")) {
			for (String pair : query.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
			}
		}
		return p;
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) != -1;) {
			bytes.write(buffer, 0, n);
		}
		return bytes.toString("UTF-8");
	}
}
