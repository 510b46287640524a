package com.example.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.classes.ProductJson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class NewListAdapter extends BaseAdapter {
	public ArrayList<ProductJson> news;

	public NewListAdapter(Context context, ArrayList<ProductJson> news, ImageLoader imageLoader) {
		this.news = news;
	}

	public void addNews(ArrayList<ProductJson> more) {
		news.addAll(more);
	}

	@Override
	public int getCount() {
		return news.size();
	}

	@Override
	public Object getItem(int position) {
		return news.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return null;
	}
}
