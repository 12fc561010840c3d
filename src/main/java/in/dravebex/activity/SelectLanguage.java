/*
 * Fetches the full list of languages and forwards the chosen language id to SelectState. onCreate
 * keeps the select_language layout's own texts, prepares the list, and starts LanguageAsync only
 * when the device is online. The task requests the list with no parameters, parses it with Gson in
 * the background, and on the UI thread copies each entry into a LanguageListPoso, replacing nulls
 * with empty strings, for SelectLanguageAdapter. The selection is read from the static Langid on
 * SelectLanguageAdapter and sent as the "LanngID" extra. That is the same key under which
 * SelectCategoryActivity reads the language preference.
 */
package in.dravebex.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import in.dravebex.R;
import in.dravebex.adapter.SelectLanguageAdapter;
import in.dravebex.commonmethod.CommonMethods;
import in.dravebex.pojo.LanguageListPoso;
import in.dravebex.responceparser.LanguageResponce;
import in.dravebex.webservices.NetClientGet;

import java.util.ArrayList;

public class SelectLanguage extends Activity implements View.OnClickListener {
    private RecyclerView recyclerView;
    /**
     * Stays null if the request returned nothing or the JSON did not parse; onPostExecute then
     * skips the list.
     */
    private LanguageResponce mLanguageResponce;
    private ArrayList<LanguageListPoso> languageList;
    /**
     * Scratch reference for the row being built; each iteration assigns a fresh object.
     */
    private LanguageListPoso mLanguageListPoso;
    private ProgressDialog mProgressDialog;
    private Gson gson;
    private SelectLanguageAdapter mSelectLanguageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_language);
        // Called before the task so the RecyclerView is configured when the adapter arrives.
        getInit();
        findViewById(R.id.close).setOnClickListener(this);
        // Both the close and the button views route to onClick, which tells them apart by id.
        findViewById(R.id.button).setOnClickListener(this);
        if (CommonMethods.isOnline(this)) {

            LanguageAsync mLanguageAsync = new LanguageAsync();
            mLanguageAsync.execute();

        } else {
            Toast.makeText(this, "Network Problem , Please Check Internet Connection !", Toast.LENGTH_SHORT).show();
        }

    }

    public void getInit() {
        recyclerView = (RecyclerView) findViewById(R.id.list);
        recyclerView.setHasFixedSize(true);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                // Close finishes without starting anything, so the previous screen becomes visible
                // again.
                finish();
                overridePendingTransition(R.anim.apprence_go_in, R.anim.apprnce_go_out);

                break;
            case R.id.button:
                // Langid is a static field on SelectLanguageAdapter; an empty string means no
                // language is selected yet.
                if (SelectLanguageAdapter.Langid.equals("")) {
                    CommonMethods.showToast(SelectLanguage.this, "Please Select any language");
                } else {
                    Intent intent = new Intent(SelectLanguage.this, SelectState.class);
                    // CLEAR_TOP makes an existing SelectState in the task come to the front, with
                    // the activities above it removed, instead of stacking a second copy.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("LanngID", SelectLanguageAdapter.Langid);
                    startActivity(intent);
                    overridePendingTransition(R.anim.apprence_go_in, R.anim.apprnce_go_out);
                }

                break;
        }
    }

    private class LanguageAsync extends AsyncTask<String, String, String> {

        public LanguageAsync() {
            super();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(SelectLanguage.this);
            mProgressDialog.setMessage("Please wait...");
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // A new Gson is created on every run and stored in the shared field.
            gson = new Gson();
            NetClientGet mNetClientGet = new NetClientGet(SelectLanguage.this);
            // This request needs no parameters, so the same list is fetched whatever the stored
            // preferences are.
            String url = "http://feedhub.example/newswebservice/newsdb1.php?task=getLanguageList";
            Log.e("Signup", "URL : " + url);
            String responce = mNetClientGet.getDataClientData(url);
            Log.e("Signup", "responce : " + responce);
            try {
                // A null response makes Gson return null, and malformed JSON is caught and logged;
                // both leave mLanguageResponce null.
                mLanguageResponce = gson.fromJson(responce, LanguageResponce.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            return responce;
        }

        @Override
        protected void onPostExecute(String result) {

            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            Log.e("Signup", "responce : " + result);
            if (mLanguageResponce != null) {

                // Only this exact message counts as success; anything else appears as a toast and
                // the list stays empty.
                if (mLanguageResponce.rtnMSG.equals("Get Language List successfully")) {
                    languageList = new ArrayList<LanguageListPoso>();
                    // Example: an entry with language_message null and id "2" becomes a row with
                    // message "" and id "2".
                    for (int i = 0; i < mLanguageResponce.state.size(); i++) {
                        mLanguageListPoso = new LanguageListPoso();
                        if (mLanguageResponce.state.get(i).getId() != null) {
                            mLanguageListPoso.setId(mLanguageResponce.state.get(i).getId());
                        } else {
                            mLanguageListPoso.setId("");
                        }
                        if (mLanguageResponce.state.get(i).getLanguage_name() != null) {
                            mLanguageListPoso.setLanguage_name(mLanguageResponce.state.get(i).getLanguage_name());
                        } else {
                            mLanguageListPoso.setLanguage_name("");
                        }
                        if (mLanguageResponce.state.get(i).getLanguage_description() != null) {
                            mLanguageListPoso.setLanguage_description(mLanguageResponce.state.get(i).getLanguage_description());
                        } else {
                            mLanguageListPoso.setLanguage_description("");
                        }
                        if (mLanguageResponce.state.get(i).getLanguage_message() != null) {
                            mLanguageListPoso.setLanguage_message(mLanguageResponce.state.get(i).getLanguage_message());
                        } else {
                            mLanguageListPoso.setLanguage_message("");
                        }
                        languageList.add(mLanguageListPoso);
                    }
                    // The size check keeps get(0) from throwing on an empty list; the log shows
                    // the first language's id.
                    if (!mLanguageResponce.state.isEmpty()) {
                        Log.e("Sate", "State : " + mLanguageResponce.state.get(0).getId());
                    }
                    // A new adapter replaces any earlier one on each successful load.
                    mSelectLanguageAdapter = new SelectLanguageAdapter(SelectLanguage.this, languageList);
                    recyclerView.setAdapter(mSelectLanguageAdapter);

                } else {
                    Toast.makeText(SelectLanguage.this, mLanguageResponce.rtnMSG, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
