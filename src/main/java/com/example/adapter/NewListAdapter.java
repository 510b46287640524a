/*
 * Backs a product list: each ProductJson in the shared news list becomes one recycled item_news
 * row showing name, enterprise, price, sales and an image. Tapping a row starts
 * Product_detaileActivity with that product's id, name and type. Rows are inflated once, their
 * views cached in a ViewHolder stored as the row's tag, and rebound on every getView call.
 */
package com.example.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.classes.ProductJson;
import com.example.nyapp.Product_detaileActivity;
import com.example.nyapp.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 产品列表: 名称, 企业, 价格, 销量; 点击打开产品详情
 */
public class NewListAdapter extends BaseAdapter {
	/**
	 * Held by reference, not copied, so the caller's list and this adapter see the same items;
	 * getCount, getItem and getView all read it directly.
	 */
	public ArrayList<ProductJson> news;
	private Context context;
	private ImageLoader imageLoader;

	public NewListAdapter(Context context, ArrayList<ProductJson> news, ImageLoader imageLoader) {
		this.context = context;
		this.news = news;
		this.imageLoader = imageLoader;
	}

	/**
	 * Appends to the shared list without notifying the view, so callers must call
	 * notifyDataSetChanged afterwards for the new rows to appear.
	 */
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
		ViewHolder holder;
		// A null convertView means there is no row to recycle, so the layout is inflated and its
		// views are looked up once and kept as the tag; recycled rows skip the lookups by reading
		// that tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_news, parent, false);
			holder = new ViewHolder();
			holder.ivPreview = (ImageView) convertView.findViewById(R.id.ivPreview);
			holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
			holder.tvContent = (TextView) convertView.findViewById(R.id.tvContent);
			holder.text_price = (TextView) convertView.findViewById(R.id.text_price);
			holder.text_deal = (TextView) convertView.findViewById(R.id.text_deal);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final ProductJson product = news.get(position);
		// Name and common name are joined with no separator, so "A" and "B" show as "AB".
		holder.tvTitle.setText(product.getPro_Name() + product.getCommon_Name());
		holder.tvContent.setText(product.getManuf_Name());
		// The double is appended as Java prints it, so 10 shows as ￥10.0 and 12.5 as ￥12.5.
		holder.text_price.setText("￥" + product.getPrice());
		holder.text_deal.setText("销量" + product.getDeal());
		imageLoader.displayImage(product.getPic_Url(), holder.ivPreview);
		// The listener is replaced on every bind so a recycled row opens the product now at this
		// position, not the one it showed first.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, Product_detaileActivity.class);
				intent.putExtra("id", product.getId());
				intent.putExtra("name", product.getPro_Name());
				intent.putExtra("type", product.getType());
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	static class ViewHolder {
		ImageView ivPreview;
		TextView tvTitle; // 名称
		TextView tvContent; // 企业
		TextView text_price;
		TextView text_deal; // 销量
	}
}
