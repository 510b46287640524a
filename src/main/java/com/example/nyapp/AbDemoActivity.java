/*
 * Shows the demo layout, and tapping its one button replaces the window's whole content with a new
 * Fragment_MyNongYi.
 */
package com.example.nyapp;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;

import com.example.fragments.Fragment_MyNongYi;

public class AbDemoActivity extends FragmentActivity {
	private Button back;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.demo);
		back = (Button) this.findViewById(R.id.text_takeintomoney);
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// android.R.id.content is the activity's root content area, so the fragment covers
				// the demo layout; each tap builds a new instance, and nothing is put on the back
				// stack.
				getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new Fragment_MyNongYi()).commit();
				
			}
		});
		
		
		
		
	}

}
