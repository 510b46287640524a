/*
 * Home page: a search box and four group buttons open Product_listActivity, and a
 * /api/Product/FirstPage request fills each group with tappable product names that open
 * Product_detaileActivity. GROUP_BUTTONS and GROUP_TYPES are parallel arrays indexed by group.
 * They are used both to wire the buttons and, in showGroup, to find where each group's products go
 * and which type to pass.
 */
package com.example.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.classes.FirstPagerList;
import com.example.classes.FirstpagerJson;
import com.example.classes.FirstpagerJsonUtil;
import com.example.nyapp.Product_detaileActivity;
import com.example.nyapp.Product_listActivity;
import com.example.nyapp.R;
import com.example.util.HttpconnectionUtil;
import com.example.util.UrlConcact;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页: 搜索, 四类产品及各类的产品
 */
public class Fragment_Firstpage2 extends Fragment {
	/**
	 * Must stay the same length and order as GROUP_TYPES; index i pairs a button with its type and
	 * with the showGroup call for that group.
	 */
	private static final int[] GROUP_BUTTONS = { R.id.btn_chucao, R.id.btn_shachong, R.id.btn_shajun, R.id.btn_qita };
	private static final String[] GROUP_TYPES = { "除草剂", "杀虫剂", "杀菌剂", "调节剂及其他" };

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_firstpage, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		final EditText editText1 = (EditText) getView().findViewById(R.id.editText1);
		getView().findViewById(R.id.button1).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Leading and trailing spaces are trimmed before the text goes out as the type
				// extra, with from set to search.
				openList("search", editText1.getText().toString().trim());
			}
		});
		for (int i = 0; i < GROUP_BUTTONS.length; i++) {
			// Copied into a final local so each listener keeps its own group's type rather than
			// reading the loop index later.
			final String type = GROUP_TYPES[i];
			getView().findViewById(GROUP_BUTTONS[i]).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					openList("first", type);
				}
			});
		}
		HttpconnectionUtil.uploadFile(getActivity(), new HttpconnectionUtil.ReturnResult2() {
			@Override
			public void getResult(String result) {
				if (result.equals("error")) {
					Toast.makeText(getActivity(), "网络断开连接！", Toast.LENGTH_SHORT).show();
				}
				if (result.equals("")) {
					Toast.makeText(getActivity(), "服务器异常！", Toast.LENGTH_SHORT).show();
				}
				if (!result.equals("") && !result.equals("error")) {
					try {
						JSONObject object = new JSONObject(result);
						if (object.getBoolean("Result")) {
							// Groups 0 to 3 are filled in the same order as GROUP_TYPES, so each
							// list lands with its matching button.
							FirstPagerList fPagerList = FirstpagerJsonUtil.getFristpageAdJson(result);
							showGroup(0, fPagerList.getChucaoList());
							showGroup(1, fPagerList.getShachongList());
							showGroup(2, fPagerList.getShajunList());
							showGroup(3, fPagerList.getQitaList());
						} else {
							Toast.makeText(getActivity(), object.getString("Message"), Toast.LENGTH_SHORT).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}, 0, UrlConcact.URL_STRING + "/api/Product/FirstPage", new HashMap<String, String>());
	}

	// 在分类按钮下列出该类的产品
	private void showGroup(int group, List<FirstpagerJson> items) {
		final String type = GROUP_TYPES[group];
		// Products are added to the button's parent layout, after the views it already holds, so
		// they join that button's group.
		LinearLayout layout = (LinearLayout) getView().findViewById(GROUP_BUTTONS[group]).getParent();
		for (final FirstpagerJson item : items) {
			TextView text = new TextView(getActivity());
			text.setText(item.getName());
			text.setPadding(30, 15, 30, 15);
			text.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(), Product_detaileActivity.class);
					intent.putExtra("id", item.getId());
					intent.putExtra("name", item.getName());
					// The type passed is the group's name from GROUP_TYPES, not a value read from
					// the item.
					intent.putExtra("type", type);
					startActivity(intent);
				}
			});
			layout.addView(text);
		}
	}

	private void openList(String from, String type) {
		Intent intent = new Intent(getActivity(), Product_listActivity.class);
		intent.putExtra("from", from);
		intent.putExtra("type", type);
		startActivity(intent);
	}
}
