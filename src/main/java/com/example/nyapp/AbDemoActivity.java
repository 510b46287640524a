package com.example.nyapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.example.fragments.Fragment_MyNongYi;

public class AbDemoActivity extends Activity {
	private Button back;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.demo);
		back = (Button) this.findViewById(R.id.text_takeintomoney);
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(AbDemoActivity.this.getApplicationContext(),Fragment_MyNongYi.class);
				startActivity(intent);
				
			}
		});
		
		
		
		
	}

}
