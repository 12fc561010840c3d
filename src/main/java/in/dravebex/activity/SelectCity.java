/*
 * Lists the cities of the stored state and opens CityNewsActivity for the city the user picks.
 * onCreate reuses the select_language layout, retitles it for cities, prepares the list with
 * getInit, and starts CityAsync only when the device is online. The task reads the "StateID"
 * preference, fetches and parses the city list in the background, and on the UI thread builds
 * CityPojo rows, replacing null fields with empty strings, for SelectCityAdapter. The choice is
 * read from the static cityId and cityName on SelectCityAdapter and passed as intent extras
 * instead of being stored.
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
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import in.dravebex.R;
import in.dravebex.adapter.SelectCityAdapter;
import in.dravebex.commonmethod.CommonMethods;
import in.dravebex.pojo.CityPojo;
import in.dravebex.responceparser.CityResponce;
import in.dravebex.webservices.NetClientGet;

import java.util.ArrayList;

public class SelectCity extends Activity implements View.OnClickListener {
    private RecyclerView recyclerView;
    /**
     * Set on the worker thread in doInBackground and read in onPostExecute; it is the only gate
     * for building the list.
     */
    private CityResponce mCityResponce;
    /**
     * Scratch reference for the row being built; a new instance is assigned on each loop pass.
     */
    private CityPojo mCityPojo;
    private ArrayList<CityPojo> mlist;
    private ProgressDialog mProgressDialog;
    private Gson gson;
    private SelectCityAdapter mSelectCityAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_language);
        // Runs before the task so recyclerView exists when onPostExecute sets the adapter.
        getInit();
        findViewById(R.id.close).setOnClickListener(this);
        Button button = (Button) findViewById(R.id.button);
        button.setOnClickListener(this);
        button.setText("Change News City");
        ((TextView) findViewById(R.id.tv_change_lang_name)).setText("Change News City");
        if (CommonMethods.isOnline(this)) {
            CityAsync mCityAsync = new CityAsync();
            mCityAsync.execute();
        } else {
            Toast.makeText(SelectCity.this, "Network Problem , Please Check Internet Connection !", Toast.LENGTH_SHORT).show();
        }

    }

    private void getInit() {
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
                // Close only finishes, returning to whichever activity launched this one.
                finish();
                overridePendingTransition(R.anim.apprence_go_in, R.anim.apprnce_go_out);
                break;
            case R.id.button:
                // An empty cityId means no city has been picked in SelectCityAdapter.
                if (SelectCityAdapter.cityId.equals("")) {
                    CommonMethods.showToast(SelectCity.this, "Please Select any city");
                } else {
                    Intent intent = new Intent(SelectCity.this, CityNewsActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The id and name go to CityNewsActivity as the "id" and "name" extras;
                    // nothing is saved to preferences here.
                    intent.putExtra("id", SelectCityAdapter.cityId);
                    intent.putExtra("name", SelectCityAdapter.cityName);
                    startActivity(intent);
                    overridePendingTransition(R.anim.apprence_go_in, R.anim.apprnce_go_out);
                }

                break;
        }
    }

    private class CityAsync extends AsyncTask<String, String, String> {

        /**
         * Adds nothing beyond the default AsyncTask constructor.
         */
        public CityAsync() {
            super();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(SelectCity.this);
            mProgressDialog.setMessage("Please wait...");
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            gson = new Gson();
            NetClientGet mNetClientGet = new NetClientGet(SelectCity.this);
            // The state id comes from the "StateID" preference, with "0" when it was never set.
            String StateID = CommonMethods.getPrefsData(SelectCity.this, "StateID", "0");
            String url = "http://feedhub.example/newswebservice/newsdb1.php?task=getCityList&state_id=" + StateID;
            Log.e("Signup", "URL : " + url);
            String responce = mNetClientGet.getDataClientData(url);
            Log.e("Signup", "responce : " + responce);
            // Gson returns null for null input. So a failed request, like an answer that isn't JSON,
            // leaves mCityResponce null, and onPostExecute skips the list.
            try {
                mCityResponce = gson.fromJson(responce, CityResponce.class);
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
            Log.e("City", "City List  : " + result);
            // Unlike the category screen, this does not check result; a null result already leaves
            // mCityResponce null.
            if (mCityResponce != null) {

                // Only this exact server message counts as success; any other message is shown as
                // a toast and no list is built.
                if (mCityResponce.rtnMSG.equals("Get City List successfully")) {
                    mlist = new ArrayList<CityPojo>();
                    for (int i = 0; i < mCityResponce.state.size(); i++) {
                        mCityPojo = new CityPojo();
                        if (mCityResponce.state.get(i).getId() != null) {
                            mCityPojo.setId(mCityResponce.state.get(i).getId());
                        } else {
                            mCityPojo.setId("");
                        }
                        // Example: a city with city_name null and state_name "X" becomes a row
                        // with name "" and state "X".
                        if (mCityResponce.state.get(i).getCity_name() != null) {
                            mCityPojo.setCity_name(mCityResponce.state.get(i).getCity_name());
                        } else {
                            mCityPojo.setCity_name("");
                        }
                        if (mCityResponce.state.get(i).getState_name() != null) {
                            mCityPojo.setState_name(mCityResponce.state.get(i).getState_name());
                        } else {
                            mCityPojo.setState_name("");
                        }

                        mlist.add(mCityPojo);
                    }
                    // The size check keeps get(0) from throwing when the server returns an empty
                    // list.
                    if (!mCityResponce.state.isEmpty()) {
                        Log.e("Sate", "State : " + mCityResponce.state.get(0).getCity_name());
                    }
                    // An empty list still gets an adapter, so the screen shows no rows instead of
                    // an old list.
                    mSelectCityAdapter = new SelectCityAdapter(SelectCity.this, mlist);
                    recyclerView.setAdapter(mSelectCityAdapter);

                } else {
                    Toast.makeText(SelectCity.this, mCityResponce.rtnMSG, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
