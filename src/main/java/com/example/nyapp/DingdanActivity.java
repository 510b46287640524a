package com.example.nyapp;

public class DingdanActivity extends BaseActivity {
	@Override
	public void initView() {
	}
}
