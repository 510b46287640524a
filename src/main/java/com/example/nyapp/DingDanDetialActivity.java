package com.example.nyapp;

public class DingDanDetialActivity extends BaseActivity {
	@Override
	public void initView() {
	}
}
