/*
 * Category browser: on creation it fetches the category tree from /api/Product/SubCate and lists
 * the top-level names on the left. Tapping one rebuilds the right-hand panel with an
 * all-of-category entry, each second-level category and, further indented, its third-level ones.
 * Tapping any of those starts Product_listActivity with from set to class and that category id as
 * type. The left list has no rows until the response sets its adapter, so item clicks always find
 * subCates filled.
 */
package com.example.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.classes.SubCate;
import com.example.classes.SubCate1;
import com.example.classes.SubCate2;
import com.example.classes.SubCateJsonUtil;
import com.example.nyapp.Product_listActivity;
import com.example.nyapp.R;
import com.example.util.HttpconnectionUtil;
import com.example.util.UrlConcact;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分类: 左边一级分类, 右边所选一级分类的全部、二级和三级分类
 */
public class Fragment_Classification extends Fragment {
	/**
	 * Top-level categories in the same order as the left list's rows, so a row position indexes
	 * straight into it.
	 */
	private ArrayList<SubCate> subCates;
	private LinearLayout linear_add;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_classification, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Views are looked up here rather than in onCreateView, because getView() returns the
		// layout only after onCreateView has returned it.
		linear_add = (LinearLayout) getView().findViewById(R.id.linear_add);
		final ListView listView = (ListView) getView().findViewById(R.id.listView);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				showSubCate(subCates.get(position));
			}
		});
		HttpconnectionUtil.uploadFile(getActivity(), new HttpconnectionUtil.ReturnResult2() {
			@Override
			public void getResult(String result) {
				// The three checks split the callback result: the literal error means a network
				// failure, an empty result a server fault, and anything else is parsed as JSON
				// with a Result flag.
				if (result.equals("error")) {
					Toast.makeText(getActivity(), "网络断开连接！", Toast.LENGTH_SHORT).show();
				}
				if (result.equals("")) {
					Toast.makeText(getActivity(), "服务器异常！", Toast.LENGTH_SHORT).show();
				}
				if (!result.equals("") && !result.equals("error")) {
					try {
						JSONObject object = new JSONObject(result);
						// When Result is false the server's Message is shown and the left list is
						// left unchanged.
						if (object.getBoolean("Result")) {
							subCates = SubCateJsonUtil.getSubCates(result);
							ArrayList<String> names = new ArrayList<String>();
							for (SubCate subCate : subCates) {
								names.add(subCate.getName());
							}
							listView.setAdapter(new ArrayAdapter<String>(getActivity(),
									android.R.layout.simple_list_item_1, names));
						} else {
							Toast.makeText(getActivity(), object.getString("Message"), Toast.LENGTH_SHORT).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}, 0, UrlConcact.URL_STRING + "/api/Product/SubCate", new HashMap<String, String>());
	}

	private void showSubCate(SubCate subCate) {
		// Cleared first so choosing another category replaces the panel rather than appending to
		// it.
		linear_add.removeAllViews();
		// The all entry and second level share padding 20 while third level uses 60, so only the
		// deepest level is visibly indented; a category with two children, each with three, gives
		// 1 + 2 + 6 = 9 rows.
		addCate("全部" + subCate.getName(), subCate.getCate_Id(), 20);
		for (SubCate1 subCate1 : subCate.getList()) {
			addCate(subCate1.getName(), subCate1.getCate_Id(), 20);
			for (SubCate2 subCate2 : subCate1.getList()) {
				addCate(subCate2.getName(), subCate2.getCate_Id(), 60);
			}
		}
	}

	// 点击任一级分类打开该分类的产品列表
	private void addCate(String name, final String cateId, int indent) {
		TextView text = new TextView(getActivity());
		text.setText(name);
		text.setPadding(indent, 15, 20, 15);
		text.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), Product_listActivity.class);
				intent.putExtra("from", "class");
				intent.putExtra("type", cateId);
				startActivity(intent);
			}
		});
		linear_add.addView(text);
	}
}
