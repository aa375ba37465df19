/*
 * Inflates the layout named by getLayoutId, then runs initView before initData, so data setup can
 * use views already found with findView.
 */
package com.zennora.helper.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {
	private View rootView;

	public abstract int getLayoutId();

	public abstract void initView();

	public abstract void initData();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(getLayoutId(), container, false);
		initView();
		initData();
		return rootView;
	}

	/**
	 * Works only after onCreateView; rootView is null before it.
	 */
	public View findView(int id) {
		return rootView.findViewById(id);
	}

	@Override
	public void onClick(View v) {
	}
}
