package com.example.nyapp;

public class PayActivity extends BaseActivity {
	@Override
	public void initView() {
	}
}
