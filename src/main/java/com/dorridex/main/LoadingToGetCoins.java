package com.dorridex.main;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.widget.TextView;

import java.util.Random;

public class LoadingToGetCoins extends AppCompatActivity {
    private Handler handler;

    private TextView textView;
    Random random;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading_togetcoins);

        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Mod");
        progressDialog.setMessage("Mod is downloading");
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();

        random = new Random();
        handler = new Handler();
        textView = (TextView)findViewById(R.id.text);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (handler != null) {

                    if (progressDialog != null)
                    {
                        progressDialog.dismiss();
                        progressDialog.setTitle("Mod");
                        progressDialog.setMessage("Finish");
                        progressDialog.setCancelable(false);
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        progressDialog.show();
                    }

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            startActivity(new Intent(LoadingToGetCoins.this,CoinsActivity.class));
                            finish();
                        }
                    },random.nextInt(2000));
                }else{
                    startActivity(new Intent(LoadingToGetCoins.this,CoinsActivity.class));
                    finish();
                }
            }
        },random.nextInt(3000)+1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drop the pending steps and the dialog with the screen
        handler.removeCallbacksAndMessages(null);
        progressDialog.dismiss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return  true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
