package com.jalsaro.storenb;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Order screen. It shows the selected order (MyApp v_seq, empty for a new order) and looks up a
 * customer by phone in Mycust, which hands the chosen customer back through s_child_k..k4.
 */
public class Orddetail extends Activity implements View.OnClickListener {
	public static String s_txtcust = "";	// 조회할 고객전화
	public static String s_child_k = "";	// 고객전화
	public static String s_child_k1 = "";	// 동명
	public static String s_child_k2 = "";	// 건물
	public static String s_child_k3 = "";	// 번지
	public static String s_child_k4 = "";	// 동호

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.orddetail);

		((Button) findViewById(R.id.cmdcust)).setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();

		MyApp global = (MyApp) getApplicationContext();
		((TextView) findViewById(R.id.txtseq)).setText(global.get_v_seq());

		((TextView) findViewById(R.id.txtk)).setText(s_child_k);
		((TextView) findViewById(R.id.txtk1)).setText(s_child_k1);
		((TextView) findViewById(R.id.txtk2)).setText(s_child_k2);
		((TextView) findViewById(R.id.txtk3)).setText(s_child_k3);
		((TextView) findViewById(R.id.txtk4)).setText(s_child_k4);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cmdcust:
			s_txtcust = ((EditText) findViewById(R.id.txtcust)).getText().toString();
			startActivity(new Intent(Orddetail.this, Mycust.class));
			break;
		}
	}
}
