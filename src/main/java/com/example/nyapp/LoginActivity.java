package com.example.nyapp;

public class LoginActivity extends BaseActivity {
	@Override
	public void initView() {
	}
}
