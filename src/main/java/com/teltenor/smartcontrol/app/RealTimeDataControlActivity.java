/*
 * Screen for choosing real-time data. Rows come from RealTimeDataAdapter, and in a China locale a
 * footer shows a stock index value. Going back saves the footer's text through QuoteFetcher and
 * broadcasts a real-time data update. When the screen was launched with flag_panel_show, it also
 * broadcasts PANEL_SHOW. The window flags let it show over the keyguard, turn the screen on and
 * keep it on.
 */
package com.teltenor.smartcontrol.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.teltenor.util.QuoteFetcher;

public class RealTimeDataControlActivity extends Activity {

	private ListView dataList;
	RealTimeDataAdapter adapter;
	View footerView;
	TextView chinaStockValue;
	private Boolean panelShow;

	/**
	 * Each row is {title string, code, icon}. BASIC_ITEMS holds the first two rows of ALL_ITEMS.
	 */
	public static final int[][] BASIC_ITEMS = {
			{ R.string.title_no_data, 0, R.drawable.realtime_nodata },
			{ R.string.title_flow, 1, R.drawable.realtime_flow }, };

	/**
	 * After row 1 the code column does not follow row order; row 2, for example, carries code 11.
	 * A code therefore cannot be used as a row index.
	 */
	public static final int[][] ALL_ITEMS = {
			{ R.string.title_no_data, 0, R.drawable.realtime_nodata },
			{ R.string.title_flow, 1, R.drawable.realtime_flow },
			{ R.string.title_hsi_index, 11, R.drawable.realtime_stock },
			{ R.string.title_dji_index, 6, R.drawable.realtime_stock },
			{ R.string.title_ixic_index, 7, R.drawable.realtime_stock },
			{ R.string.title_gspc_index, 8, R.drawable.realtime_stock },
			{ R.string.title_n225_index, 9, R.drawable.realtime_stock },
			{ R.string.title_fchi_index, 12, R.drawable.realtime_stock },
			{ R.string.title_ftse_index, 13, R.drawable.realtime_stock },
			{ R.string.title_gdaxi_index, 14, R.drawable.realtime_stock },
			{ R.string.title_twii_index, 10, R.drawable.realtime_stock }, };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow()
				.addFlags(
						WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
								| WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
								| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.real_time_data_activty);
		panelShow = getIntent()
				.getBooleanExtra("flag_panel_show", false);
		findViewById(R.id.controls_center_back).setOnClickListener(
				new RealTimeDataBackListener(this));
		dataList = (ListView) findViewById(R.id.real_time_data_list);
		footerView = getLayoutInflater().inflate(
				R.layout.real_time_data_footer, null);
		chinaStockValue = (TextView) footerView
				.findViewById(R.id.china_stock_value);
		// The footer is built in every locale but added to the list only here. onResume then
		// decides whether it is visible.
		if (QuoteFetcher.isChinaLocale(this)) {
			dataList.addFooterView(footerView);
		}
		adapter = new RealTimeDataAdapter(this);
		dataList.setAdapter(adapter);
		dataList.setOnItemClickListener(new RealTimeDataItemClickListener(this));
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Saves the footer text whether or not the footer was shown. super.onBackPressed has only
		// begun finishing, so the broadcasts below still go out.
		QuoteFetcher.saveStockIndex(this, chinaStockValue.getText()
				.toString());
		sendBroadcast(new Intent(
				"com.teltenor.smartcontrol.ACTION_UPDATE_REALTIME_DATA"));
		if (panelShow) {
			sendBroadcast(new Intent("com.teltenor.smartcontrol.PANEL_SHOW"));
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (QuoteFetcher.isChinaLocale(this)
				&& AppPreferences.getRealTimeContent(this) == 15) {
			footerView.setVisibility(View.VISIBLE);
			chinaStockValue
					.setText(QuoteFetcher.getSavedStockIndex(this));
		} else {
			footerView.setVisibility(View.GONE);
		}
	}

}
