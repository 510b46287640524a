package com.example.nyapp;

public class Product_detaileActivity extends BaseActivity {
	@Override
	public void initView() {
	}
}
