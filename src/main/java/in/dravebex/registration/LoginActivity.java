/*
 * Logs a user in by mobile number and password. onClick validates the fields, checks the network,
 * then either starts LoginAsync or offers the network settings; the register link opens
 * Registration. LoginAsync sends the trimmed values as a GET query and parses the answer. When
 * rtnCode is "0" it saves the user's id as "userId" and returns to the home feed; any other code
 * shows the server's message.
 */
package in.dravebex.registration;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import in.dravebex.MainActivity1;
import in.dravebex.R;
import in.dravebex.commonmethod.CommonMethods;
import in.dravebex.commonmethod.Constant;
import in.dravebex.responceparser.LoginResponce;
import in.dravebex.webservices.NetClientGet;

public class LoginActivity extends Activity implements View.OnClickListener {

    private EditText etMobile, etPassword;
    /**
     * Trimmed copies taken on the main thread at click time and read by LoginAsync's background
     * step.
     */
    private String strMob, strPassword;
    private ProgressDialog mProgressDialog;
    private LoginResponce mLoginResponce;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        etMobile = (EditText) findViewById(R.id.et_mobile);
        etPassword = (EditText) findViewById(R.id.et_password);
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.tv_register).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                // Validation checks the raw text, while these trimmed values are what is sent.
                strMob = etMobile.getText().toString().trim();
                strPassword = etPassword.getText().toString().trim();
                if (validate()) {
                    if (CommonMethods.isOnline(LoginActivity.this)) {
                        new LoginAsync().execute();
                    } else {
                        CommonMethods.InternetSetting(LoginActivity.this);
                    }
                }
                break;
            case R.id.tv_register:
                startActivity(new Intent(LoginActivity.this, Registration.class));
                break;
        }
    }

    /**
     * Checks the password first, so at most one error shows per click; e.g. mobile "98765" with a
     * password set fails on length 5 < 10. Length is the only check on the mobile number.
     */
    public boolean validate() {
        boolean flag = false;
        if (etPassword.getText().toString().length() == 0) {
            etPassword.setError("Please enter Password !");
        } else if (etMobile.getText().toString().length() < 10) {
            etMobile.setError("Please enter Mobile Number of minimum 10 !");
        } else {
            flag = true;
        }
        return flag;
    }

    private class LoginAsync extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(LoginActivity.this);
            mProgressDialog.setMessage("Please wait...");
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            NetClientGet mNetClientGet = new NetClientGet(LoginActivity.this);
            // Uri.encode escapes reserved characters, so a password like "pune+2026" goes out as
            // "pune%2B2026" and is not read as a space.
            String url = Constant.LOGIN_URL + "&mobile=" + Uri.encode(strMob) + "&password=" + Uri.encode(strPassword);
            String responce = mNetClientGet.getDataClientData(url);
            if (responce != null) {
                try {
                    mLoginResponce = new Gson().fromJson(responce, LoginResponce.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
            Log.e("Login", "responce : " + responce);
            return responce;
        }

        @Override
        protected void onPostExecute(String result) {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            if (mLoginResponce != null) {
                // rtnCode "0" means success; the first entry of state is the logged-in user.
                if (mLoginResponce.rtnCode.equals("0")) {
                    CommonMethods.setPrefsData(LoginActivity.this, "userId", mLoginResponce.state.get(0).getId());
                    Intent intent = new Intent(LoginActivity.this, MainActivity1.class);
                    // CLEAR_TOP reuses a home screen already in the task and drops the screens
                    // above it; finish removes this login screen in any case.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else {
                    Toast.makeText(LoginActivity.this, mLoginResponce.rtnMSG, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
