/*
 * Unit tests for the JSON readers of coupons, share data and the account summary. Each test feeds
 * one sample answer and checks chosen fields, plus the handling of an empty or null answer.
 */
package com.example.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonReadersTest {

	@Test
	public void readsCoupons() {
		// The sample holds one coupon, with a page address kept beside the list under "Data".
		String answer = "{\"Result\":true,\"Data\":{\"CouponUrl\":\"http://shop.example/coupon\",\"CouponList\":[{\"Id\":7,"
				+ "\"Code\":\"NY50\",\"Remark\":\"满500减50\",\"Begin_Date\":\"2014-12-01\",\"End_Date\":\"2014-12-31\","
				+ "\"Coupon_Money\":50,\"Need_Money\":500}]}}";
		ArrayList<Daijin> daijins = DaijinJsonUtil.getDaijins(answer);
		assertEquals(1, daijins.size());
		assertEquals("NY50", daijins.get(0).getCode());
		// The integer 500 in the JSON is read back as the double 500.0.
		assertEquals(500.0, daijins.get(0).getNeed_Money(), 0);
		assertEquals("http://shop.example/coupon", DaijinJsonUtil.getString(answer));
		// The text "null" gives an empty list, and a null answer gives "", rather than throwing.
		assertTrue(DaijinJsonUtil.getDaijins("null").isEmpty());
		assertEquals("", DaijinJsonUtil.getString(null));
	}

	@Test
	public void readsCoupons2() {
		// Coupon_Money is fractional, while Low_Money is read as an int.
		ArrayList<DinjinQuan2> list = DinjinQuan2JsonUtil.getDinjinQuan2s("{\"Result\":true,\"Data\":[{\"Id\":3,"
				+ "\"Code\":\"DJ10\",\"Coupon_Money\":10.5,\"Begin_Date\":\"2014-12-01\",\"End_Date\":\"2015-01-01\","
				+ "\"Low_Money\":100,\"Remark\":\"点金券\"}]}");
		assertEquals(1, list.size());
		assertEquals(10.5, list.get(0).getCoupon_Money(), 0);
		assertEquals(100, list.get(0).getLow_Money());
		// A null answer yields an empty list.
		assertTrue(DinjinQuan2JsonUtil.getDinjinQuan2s(null).isEmpty());
	}

	@Test
	public void readsTheShare() {
		Share share = ShareJson.getShare("{\"Result\":true,\"Data\":{\"SharedTitle\":\"农易\",\"SharedContent\":\"买农药上农易\","
				+ "\"SharedImage\":\"\",\"SharedUrl\":\"http://shop.example/s/1\",\"Message\":\"邀请好友\",\"QRImage\":\"\"}}");
		assertEquals("农易", share.getSharedTitle());
		assertEquals("http://shop.example/s/1", share.getSharedUrl());
		assertEquals("邀请好友", share.getMessage());
	}

	@Test
	public void readsMyNongyi() {
		// "Money" is JSON null here.
		MyNongyi nongyi = MyNongyiJsonUtil.getNongyi("{\"Result\":true,\"Data\":{\"Money\":null,\"Mobile\":\"13800138000\","
				+ "\"ToConfirmTotal\":1,\"FinanceTakeLimit\":88.5,\"HeadImage\":\"\",\"TodayInviteMoney\":12.5,"
				+ "\"ToPayTotal\":2,\"IsFillAccount\":false}}");
		// A null money value reads as 0.
		assertEquals(0, nongyi.getMoney(), 0);
		assertEquals(88.5, nongyi.getFinanceTakeLimit(), 0);
	}
}
