/*
 * Drives a sign-up screen: on creation it fetches the language list, fills the language spinner
 * behind a placeholder entry and keeps the state spinner disabled. Picking a language resolves its
 * server id and starts a state-list request for that id, and the reply either refills the state
 * spinner or resets it. Pressing register reads the form, maps both spinner positions to the
 * shared id arrays, validates the fields and, when online, sends everything as one GET request.
 * The reply then either returns to the login screen or shows the server message. The id arrays and
 * selected ids are activity fields shared by the UI callbacks and the three tasks.
 */
package in.dravebex.registration;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import in.dravebex.R;
import in.dravebex.commonmethod.CommonMethods;
import in.dravebex.webservices.NetClientGet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the register button and the already-registered link; onClick
 * switches on the clicked view's id.
 */
public class Registration extends Activity implements View.OnClickListener {

    private EditText etMobile, etEmail, etPassword, etFirstName, etLastName;
    /**
     * Trimmed form values captured on each register click and read later by SignupAsync's
     * background request when it builds the URL.
     */
    private String strMob, strEmail, strPassword, strFirstName, strLastName, strsplanguage,strspstate;
    private String otpStr = "";
    private String tag_json_obj = "jobj_req";
    private String tag_json_arry = "jarray_req";
    private TextView tvAlready;
    private Button btnRegister;

    private ProgressDialog mProgressDialog;
    private Spinner splanguage,spstate;

    /**
     * Spinner labels. Index 0 holds a placeholder, so each label array is one longer than its
     * matching id array.
     */
    private String[] langauge,state;

    /**
     * State id sent with the registration; it stays "0" until onClick has mapped a real state
     * position.
     */
    private String idValue = "0";
    /**
     * Language id set by the language spinner listener and again on register click, then read by
     * StateAsync and SignupAsync.
     */
    private String idlangauge;
    /**
     * Server ids parallel to the labels without the placeholder: id[i] belongs to state label i+1
     * and idLangauge[i] to language label i+1.
     */
    private String id[],idLangauge[];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registration);
        getView();
        // The language request starts right after the views are bound, because its result handler
        // fills the spinners found in getView.
        new LanguageAsync().execute();
    }



    private void getView() {
        etMobile = (EditText) findViewById(R.id.et_mobile);
        etEmail = (EditText) findViewById(R.id.et_email);
        etPassword = (EditText) findViewById(R.id.et_password);
        etFirstName = (EditText) findViewById(R.id.et_fullName);
        etLastName = (EditText) findViewById(R.id.et_lastname);
        btnRegister = (Button) findViewById(R.id.btn_register);
        tvAlready = (TextView) findViewById(R.id.tv_alredly_register);
        splanguage= (Spinner) findViewById(R.id.spinner_select_lang);
        spstate = (Spinner) findViewById(R.id.spinner_state_option);
        btnRegister.setOnClickListener(this);
        tvAlready.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_register:

                strFirstName = etFirstName.getText().toString().trim();
                strLastName = etLastName.getText().toString().trim();
                strsplanguage = splanguage.toString().trim();
                strspstate=spstate.toString().trim();
                spstate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                        Log.e("rtnMSG", "Nothing is selected");
                    }
                });

                strEmail = etEmail.getText().toString().trim();
                strMob = etMobile.getText().toString().trim();
                strPassword = etPassword.getText().toString().trim();




                // Position 0 of each spinner is the "Please Select" placeholder, so ids are shifted by one
                try{
                    // Example: the state spinner at position 3 gives id[2]. At position 0, or
                    // before any states have loaded, the lookup throws and the catch swallows it,
                    // so idValue and idlangauge keep their earlier values. Because the state line
                    // runs first, a failure there also skips the language lookup.
                    idValue=id[spstate.getSelectedItemPosition() - 1];
                    idlangauge =idLangauge[splanguage.getSelectedItemPosition() - 1];
                    Log.e("spiner value",""+idValue);
                    Log.e("spiner langauge value ",""+idlangauge);
                }catch (Exception e)
                {
                    e.printStackTrace();
                }



                // Only when every field passes is connectivity checked; otherwise validate has
                // already marked the first failing field.
                if (validate()) {





                    if (CommonMethods.isOnline(Registration.this)) {

                        InputMethodManager imm = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                        SignupAsync mSignupAsync = new SignupAsync();
                        mSignupAsync.execute();
                    } else {
                        CommonMethods.InternetSetting(Registration.this);
                    }
                }
                break;

            case R.id.tv_alredly_register:
                // FLAG_ACTIVITY_CLEAR_TOP reuses a LoginActivity already lower in the back stack
                // and removes the activities above it; finish then drops this screen as well.
                Intent intent = new Intent(Registration.this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
        }
    }



    /**
     * Installs the listener that links the two spinners: each language choice maps its position to
     * idLangauge[position - 1] and fetches that language's states. It is called only after
     * LanguageAsync has filled idLangauge, so the array exists when the listener runs. Choosing
     * the placeholder gives index -1, which throws and is caught, so no state request is sent.
     */
    public void getStateName()
    {
        splanguage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    idlangauge = idLangauge[splanguage.getSelectedItemPosition() - 1];
                    new StateAsync().execute();
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });



    }


    /**
     * Resets the state spinner to a single disabled placeholder. It runs before any language is
     * chosen and again when the server reports no states for a language. The id array is left
     * unchanged.
     */
    public void spinnerDefaultValue()
    {
        state = new String[1];
        state[0] = "Please Select State";

        spstate.setEnabled(false);
        ArrayAdapter<String> arrayAdapter =  new ArrayAdapter<>(Registration.this, android.R.layout.simple_list_item_1, state);
        spstate.setAdapter(arrayAdapter);
        spstate.setSelection(0);

    }


    @Override
    public void onBackPressed() {
        Intent intent = new Intent(Registration.this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Checks the fields in form order and stops at the first failure, so only that field gets an
     * error. The mobile number must be at least 10 characters, with no upper limit: 9 digits fails
     * and 12 passes. Returns true only when every check passes.
     */
    public boolean validate() {
        boolean flag = false;
        if (etFirstName.getText().toString().length() == 0) {
            etFirstName.setError("Please enter First name !");
        } else if (etLastName.getText().toString().length() == 0) {
            etLastName.setError("Please enter Last name !");
        } else if (etEmail.getText().toString().length() == 0) {
            etEmail.setError("Please enter Email !");
        } else if (etPassword.getText().toString().length() == 0) {
            etPassword.setError("Please enter Password !");
        } else if (etMobile.getText().toString().length()<10) {
            etMobile.setError("Please enter Mobile Number of minimum 10 !");
        } else {
            flag = true;
        }

        return flag;
    }

    /**
     * Fetches the language list off the main thread, then turns the reply into spinner labels and
     * ids on the main thread.
     */
    private class LanguageAsync extends AsyncTask<String,String,String>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            NetClientGet mNetClientGet = new NetClientGet(Registration.this);
            String url = "http://api.example/newswebservice/newsdb1.php?task=getLanguageList";
            String responceLangauge = mNetClientGet.getDataClientData(url);
            Log.e("gaurav","langauge : "+responceLangauge);
            return responceLangauge;
        }

        @Override
        protected void onPostExecute(String s) {
            // A null reply leaves the language spinner without an adapter, and the language
            // listener is never installed.
            if (s != null){
                try {

                    JSONObject responseObj = new JSONObject(s);
                    // Languages arrive under the "state" key, each entry with language_name and
                    // id. For example, 3 entries give 4 labels and 3 ids.
                    JSONArray jArray = responseObj.getJSONArray("state");
                    langauge = new String[jArray.length()+1];
                    langauge[0] = "Please Select language";
                    idLangauge=new String[jArray.length()];
                    for (int i =0;i<jArray.length();i++){
                        JSONObject jObje = jArray.getJSONObject(i);
                        langauge[i+1] = jObje.getString("language_name");
                        idLangauge[i]=jObje.getString("id");
                    }

                    spstate.setEnabled(false);
                    ArrayAdapter<String> arrayAdapter =  new ArrayAdapter<>(Registration.this, android.R.layout.simple_list_item_1, langauge);
                    splanguage.setAdapter(arrayAdapter);
                    splanguage.getBackground().setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP);
                    splanguage.setSelected(true);
                    // The state spinner is reset before the language listener is attached, so it
                    // shows only its placeholder until a language is picked.
                    spinnerDefaultValue();
                    getStateName();



                } catch (JSONException e) {
                    e.printStackTrace();
                }

                super.onPostExecute(s);
            }
        }
    }


    /**
     * Requests the states for whatever idlangauge holds when doInBackground runs, and rebuilds the
     * state spinner from the reply.
     */
    private class StateAsync extends AsyncTask<String,String, String>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... strings) {
            NetClientGet mNetClientGet= new NetClientGet(Registration.this);

            String url = "http://api.example/newswebservice/newsdb1.php?task=getStateList&language_id="+ idlangauge;
            String responce = mNetClientGet.getDataClientData(url);
            Log.e("kapil","state : "+responce);
            return responce;

        }

        @Override
        protected void onPostExecute(String s) {
            if (s != null){
                try{
                    JSONObject respobj = new JSONObject(s);


                    // An rtnCode of "1" means no states for this language: a toast is shown and
                    // the spinner returns to its disabled placeholder. Any other code is read as a
                    // list.
                    if(respobj.getString("rtnCode").equals("1"))
                    {
                        CommonMethods.showToast(Registration.this,"State is not available for this Language");
                        spinnerDefaultValue();
                    }
                    else {
                        spstate.setEnabled(true);
                        JSONArray jarray = respobj.getJSONArray("state");
                        // Same layout as the language list: label i+1 and id[i] describe one
                        // state, so a reply with 5 states gives 6 labels.
                        state = new String[jarray.length() + 1];
                        state[0] = "Please Select State";
                        id = new String[jarray.length()];
                        for (int i = 0; i < jarray.length(); i++) {
                            JSONObject jbjt = jarray.getJSONObject(i);
                            state[i + 1] = jbjt.getString("state_name");
                            id[i] = jbjt.getString("id");

                        }


                        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(Registration.this, android.R.layout.simple_list_item_1, state);
                        spstate.setAdapter(arrayAdapter);
                        spstate.setSelected(true);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                super.onPostExecute(s);
            }
        }
    }



    /**
     * Shows a non-cancelable progress dialog, sends the registration as query parameters, and
     * dismisses the dialog before handling the reply.
     */
    private class SignupAsync extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            mProgressDialog = new ProgressDialog(Registration.this);
            mProgressDialog.setMessage("Please wait...");
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {

            NetClientGet mNetClientGet = new NetClientGet(Registration.this);

            // Text fields are encoded with Uri.encode. The two ids and the value stored under
            // "FCMtoken" (read with "null" as the default argument) are appended without encoding.
            String url = "http://api.example/newswebservice/newsdb1.php?task=registration&firstname=" + Uri.encode(strFirstName) + "&lastname=" + Uri.encode(strLastName)
                    + "&email=" + Uri.encode(strEmail) + "&mobile=" + Uri.encode(strMob) + "&password="
                    + Uri.encode(strPassword)+"&state="+idValue+"&language="+idlangauge+"&regId="+ CommonMethods.getPrefsData(Registration.this,"FCMtoken","null");
            // Log only the part before the password
            Log.e("Signup", "URL : " + url.substring(0, url.indexOf("&password=")));
            String responce = mNetClientGet.getDataClientData(url);

            Log.e("Signup", "responce : " + responce);
            return responce;
        }

        @Override
        protected void onPostExecute(String result) {
            if (mProgressDialog != null)
                mProgressDialog.dismiss();

            Log.e("Signup", "responce : " + result);
            if (result != null) {

                // An empty reply shows the internet-connection message, while a null reply shows
                // nothing.
                if (!result.equals("")) {

                    try {

                        JSONObject jsonObj = new JSONObject(result);
                        Log.e("Signup", "Hit Responce : " + jsonObj.getString("rtnMSG"));
                        // Success is recognised only by this exact rtnMSG text. Any other message
                        // is shown as a toast and the form keeps its values.
                        if (jsonObj.getString("rtnMSG").equals("Registration successfully")) {
                            etFirstName.setText("");
                            etLastName.setText("");
                            etEmail.setText("");
                            etMobile.setText("");
                            etPassword.setText("");
                            Toast.makeText(Registration.this,
                                    jsonObj.getString("rtnMSG"), Toast.LENGTH_LONG).show();

                            // Unlike the back and link paths, this start sets no CLEAR_TOP flag.
                            Intent i = new Intent(Registration.this, LoginActivity.class);
                            startActivity(i);
                            finish();

                        } else {
                            Toast.makeText(Registration.this,
                                    jsonObj.getString("rtnMSG"), Toast.LENGTH_LONG).show();
                        }

                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                } else {
                    Toast.makeText(Registration.this, getResources().getString(R.string.internet_connection_dialog), Toast.LENGTH_LONG).show();
                }

            }
        }
    }


}
