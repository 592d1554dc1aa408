/*
 * Login dialog holding name and password fields, a countdown button and a login button. Callers
 * attach both click actions and read the typed values back.
 */
package com.allavel.glb.widght;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.allavel.glb.R;

public class LoginDialog extends Dialog {
	private Context context;
	private EditText loginName2;
	private EditText loginPass2;
	private GetMessageButton loginGetMessage;
	private Button login;

	public LoginDialog(Context context) {
		super(context, R.style.loadDialog);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The fields are set here, so every method below needs show() or create() first, or it
		// throws a NullPointerException.
		setContentView(R.layout.dialog_login_app);
		loginName2 = (EditText) findViewById(R.id.login_name2);
		loginPass2 = (EditText) findViewById(R.id.login_pass2);
		loginGetMessage = (GetMessageButton) findViewById(R.id.login_getMessage);
		login = (Button) findViewById(R.id.login);
		
	}
	
	public void setLoginCLickListenner(View.OnClickListener onClickListener){
		login.setOnClickListener(onClickListener);
	}
	
	public void setLoginGetMessageClick(View.OnClickListener onClickListener){
		loginGetMessage.setOnClickListener(onClickListener);
	}
    
	/**
	 * Reads the current field text on each call; an empty field gives an empty string.
	 */
	public String getLoginNameString(){
		return loginName2.getText().toString();
	}
	
	public String getLoginPassString(){
		return loginPass2.getText().toString();
	}
    
	/**
	 * Returned so the caller can call startCountdown or stopCountdown on it directly.
	 */
	public GetMessageButton getLoginGetMessage(){
		return loginGetMessage;
	}
}
