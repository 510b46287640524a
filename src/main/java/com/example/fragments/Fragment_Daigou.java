/*
 * Shows the static mydaigou layout and nothing else; it loads no data and sets no listeners.
 */
package com.example.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.nyapp.R;

/**
 * 代购
 */
public class Fragment_Daigou extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.mydaigou, container, false);
	}
}
