package com.example.fragments;

import android.support.v4.app.Fragment;

public class Fragment_MyNongYi extends Fragment {
}
