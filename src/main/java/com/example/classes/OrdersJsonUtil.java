/*
 * Turns an orders answer into Orders objects, each with its list of SubOrders lines. The answer's
 * "Data" field is read as text and that text is parsed again as an array of orders. A parse
 * failure is only printed, and the method returns whatever orders were fully read before it.
 */
package com.example.classes;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrdersJsonUtil {
	/**
	 * 解析 订单列表; any other answer gives an empty list
	 */
	public static List<Orders> getOrders(String json) {
		List<Orders> listJsons = new ArrayList<Orders>();
		// A missing key or a wrong type stops the loop at that point. Orders finished before it
		// stay in the list, and the half-read order is dropped because it is added only after all
		// its lines are read.
		try {
			JSONObject jo = new JSONObject(json);
			JSONArray ja = new JSONArray(jo.getString("Data"));
			for (int i = 0; i < ja.length(); i++) {
				JSONObject jo1 = ja.getJSONObject(i);
				Orders orders = new Orders();
				orders.setId(jo1.getInt("Id"));
				orders.setOrder_No(jo1.getString("Order_No"));
				orders.setState(jo1.getString("State"));
				orders.setService_Phone(jo1.getString("Service_Phone"));
				orders.setPrice(jo1.getDouble("Price"));
				// Each order gets its own new line list, so lines from one order never mix with
				// those of another.
				List<SubOrders> subOrders = new ArrayList<SubOrders>();
				JSONArray ja1 = jo1.getJSONArray("SubOrders");
				for (int a = 0; a < ja1.length(); a++) {
					JSONObject jo2 = ja1.getJSONObject(a);
					SubOrders subOrder = new SubOrders();
					subOrder.setId(jo2.getInt("Id"));
					subOrder.setName(jo2.getString("Name"));
					subOrder.setCount(jo2.getInt("Count"));
					subOrder.setSpec(jo2.getString("Spec"));
					subOrder.setPrice(jo2.getDouble("Price"));
					subOrder.setImageUrl(jo2.getString("ImageUrl"));
					subOrders.add(subOrder);
				}
				orders.setSubOrders(subOrders);
				listJsons.add(orders);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return listJsons;
	}

}
