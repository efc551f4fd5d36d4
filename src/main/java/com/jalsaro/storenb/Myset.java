/*
 * Lets the user pick a text size from 15 to 35 and a media volume level, then saves both to shared
 * preferences once a confirm dialog is accepted. onCreate fills the spinner and seek bar from the
 * values held by the application object, and the seek bar listener changes the device music volume
 * live while the thumb moves. onClick disables the save button while its dialog is open. Only the
 * Yes path calls nordersave, which writes both values and closes the screen; nothing here resets
 * the device volume after a cancel.
 */
package com.jalsaro.storenb;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Toast;

import java.util.ArrayList;

public class Myset extends Activity implements View.OnClickListener {

	/**
	 * Held so onDestroy can release the pool built in onCreate.
	 */
	SoundPool pool;

	private AudioManager audioManager;
	
	/**
	 * Spinner entries "15" through "35" in order, so an entry's index is its value minus 15.
	 */
	ArrayList<String> arraylist;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myset);
		pool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);

		MyApp global = (MyApp)getApplicationContext();
		
		Button cmdexit = (Button)findViewById(R.id.cmdexit);
		cmdexit.setOnClickListener(this);
		Button btnout = (Button)findViewById(R.id.btnout);
		btnout.setOnClickListener(this);
		
		arraylist = new ArrayList<String>();
		
		arraylist.add("15");
		arraylist.add("16");
		arraylist.add("17");
		arraylist.add("18");
		arraylist.add("19");
		arraylist.add("20");
		arraylist.add("21");
		arraylist.add("22");
		arraylist.add("23");
		arraylist.add("24");
		arraylist.add("25");
		arraylist.add("26");
		arraylist.add("27");
		arraylist.add("28");
		arraylist.add("29");
		arraylist.add("30");
		arraylist.add("31");
		arraylist.add("32");
		arraylist.add("33");
		arraylist.add("34");
		arraylist.add("35");
		
		// 어댑터 생성
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_dropdown_item, arraylist);
		Spinner orderlist = (Spinner)findViewById(R.id.fontsize);
		orderlist.setPrompt("글자크기");
		// 어댑터 설정
		orderlist.setAdapter(adapter);
		
		String fontsize = global.get_m_KEY_fontsize();
		// An empty font size falls back to "35", the last entry (index 20); "20" would select
		// index 5. A non-numeric stored value makes parseInt throw.
		if(fontsize.equals("")){fontsize="35";}
		
		// 목록이 15부터 시작하므로 인덱스로 변환
		orderlist.setSelection(Integer.parseInt(fontsize)-15);
		
		getSharedPreferences("PreSet1", MODE_PRIVATE);
		String volsize = global.get_m_KEY_volsize();
		// An empty volume falls back to level 7.
		if(volsize.equals("")){volsize="7";}
		
		SeekBar soundvol = (SeekBar) findViewById(R.id.volumeset);
		audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
		int maxVolume =audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		
		// The bar spans 0 to the device's maximum music volume, so each progress step is one
		// stream volume step.
		soundvol.setMax(maxVolume);
		soundvol.setProgress(Integer.parseInt(volsize));
		// The listener is attached after setProgress, so restoring the stored level does not
		// change the device volume; only later moves do.
		soundvol.setOnSeekBarChangeListener(seekChangeListener);
	}
	
	public void onClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		switch (v.getId()) {
		case R.id.cmdexit:
			finish();
			break;
		case R.id.btnout:
			// The button is disabled before the dialog shows, so repeated taps cannot stack
			// dialogs. Both dialog buttons re-enable it, and setCancelable(false) stops back or
			// outside taps from dismissing the dialog with the button still off.
			truefalse("false");
			builder.setMessage("설정하시겠습니까?")
					.setCancelable(false)
					.setPositiveButton("예",
							new DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface dialog,
										int id) {
									nordersave();
									truefalse("true");
								}
							})
					.setNegativeButton("취소",
							new DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface dialog,
										int id) {
									truefalse("true");
								}
							});
			AlertDialog alert = builder.create();
			alert.setTitle("프로그램 설정");
			alert.show();

			break;
		}
	}
	
	/**
	 * Reads the spinner's selected string, such as "20", and the seek bar progress. It stores them
	 * under the fontsize and volsize keys in two separate preference files. The volume is stored
	 * as a decimal string, so 7 becomes "7". commit writes synchronously, so both values are saved
	 * before the toast and finish run.
	 */
	public void nordersave(){
		
		MyApp global = (MyApp) getApplicationContext();
		
		//설정값 저장
		Spinner orderlist = (Spinner) findViewById(R.id.fontsize);
		String size = orderlist.getSelectedItem().toString();

		SharedPreferences pref3 = getSharedPreferences("PreSeta",MODE_PRIVATE);
		SharedPreferences.Editor editor3 = pref3.edit();
		editor3.putString(MyUse.KEY_fontsize, size);	
		editor3.commit();
		
		int volume = ((SeekBar)findViewById(R.id.volumeset)).getProgress();
		//볼륨 값 저장
		SharedPreferences pref5 = getSharedPreferences("PreSetb",MODE_PRIVATE);	
		SharedPreferences.Editor editor5 = pref5.edit();	
		editor5.putString(MyUse.KEY_volsize, String.valueOf(volume));
		editor5.commit();
		
		Toast.makeText(Myset.this, "설정되었습니다", Toast.LENGTH_SHORT).show();
		
		finish();
	}
	
	/**
	 * Only the exact string "false" disables the button; any other value, including "true",
	 * enables it.
	 */
	public void truefalse(String tf){
		
		Button btnout = (Button) findViewById(R.id.btnout);
		if(tf.equals("false")){
			btnout.setEnabled(false);
		}else{
			btnout.setEnabled(true);
			
		}
	}
	
	@Override
	public void onDestroy() {
		// Frees the sound pool's native resources before the activity is torn down.
		pool.release();
		super.onDestroy();
	}
	
	private SeekBar.OnSeekBarChangeListener seekChangeListener = new SeekBar.OnSeekBarChangeListener() {

		@Override
		public void onStopTrackingTouch(SeekBar arg0) {
		}
		@Override
		public void onStartTrackingTouch(SeekBar arg0) {
		}
		@Override
		public void onProgressChanged(SeekBar arg0, int arg1, boolean arg2) {
			// arg1 is the new progress, applied directly as the music stream level; flags 0 means
			// no volume panel or sound accompanies the change.
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, arg1, 0);
		}

	};

}
