/*
 * Shows a single-choice list of news states for a language passed in the launching intent, then
 * saves the chosen state and opens MainActivity1. onCreate sets up the list and stores the
 * language id in a field and in preferences. When the device is online it runs StateAsync, which
 * fetches and parses the state list off the main thread and then fills the RecyclerView with a
 * SelectStateAdapter on the main thread. The choice itself is not held here: the button handler
 * reads the static SelectStateAdapter.stateid, which the adapter sets on row clicks, and the
 * static SelectLanguageAdapter.Langid set on the language screen.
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

import in.dravebex.MainActivity1;
import in.dravebex.R;
import in.dravebex.adapter.SelectLanguageAdapter;
import in.dravebex.adapter.SelectStateAdapter;
import in.dravebex.commonmethod.CommonMethods;
import in.dravebex.pojo.StateListPoso;
import in.dravebex.responceparser.StateResponce;
import in.dravebex.webservices.NetClientGet;

import java.util.ArrayList;

public class SelectState extends Activity implements View.OnClickListener {


    /**
     * Assigned in onCreate before StateAsync is started and read by doInBackground when it builds
     * the request, so it must be set before execute().
     */
    public String langauge_id="";
    private RecyclerView recyclerView;
    private SelectStateAdapter mSelectStateAdapter;
    private ProgressDialog mProgressDialog;
    private Gson gson;
    /**
     * Written by doInBackground and read by onPostExecute; it carries the parsed reply across
     * threads, while the returned string is only logged.
     */
    private StateResponce mStateResponce;
    private StateListPoso mStateListPoso;
    /**
     * Rebuilt on each successful fetch and handed to the adapter, which keeps the same list by
     * reference.
     */
    private ArrayList<StateListPoso> state;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reuses the language-selection layout; the title and button texts are replaced just
        // below.
        setContentView(R.layout.select_language);


        // Must come after setContentView, because getInit looks up R.id.list in the inflated
        // layout.
        getInit();
        TextView tv_change_lang_name = (TextView)findViewById(R.id.tv_change_lang_name);
        tv_change_lang_name.setText("Change News State");
        Button button = (Button)findViewById(R.id.button);
        button.setText("Change News State");


        findViewById(R.id.close).setOnClickListener(this);
        findViewById(R.id.button).setOnClickListener(this);


        Intent intent=getIntent();

        if (intent!=null)
        {
            langauge_id=intent.getStringExtra("LanngID");
            // Saves the incoming language under "LanngID"; a confirmed choice later overwrites
            // this key with SelectLanguageAdapter.Langid.
            CommonMethods.setPrefsData(SelectState.this,"LanngID",langauge_id);
            Log.e("langaugeid=",langauge_id);
        }

        // The fetch only runs when online; otherwise a toast is shown and the list stays empty,
        // with no retry in this class.
        if (CommonMethods.isOnline(SelectState.this)) {
            StateAsync mStateAsync = new StateAsync();
            mStateAsync.execute();
        } else {
            Toast.makeText(SelectState.this, "Network Problem , Please Check Internet Connection !", Toast.LENGTH_SHORT).show();
        }







    }



    public void getInit(){

        recyclerView = (RecyclerView) findViewById(R.id.list);

        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());


    }

    @Override
    public void onStart() {
        super.onStart();

    }
    public void onStop() {
        super.onStop();

    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.close:
                finish();
                overridePendingTransition(R.anim.apprence_go_in, R.anim.apprnce_go_out);
                break;
            case R.id.button:

                Log.e("value state id=", SelectStateAdapter.stateid);

                // An empty string means no state was tapped. stateid is static and nothing in
                // these files resets it, so a state tapped on an earlier visit also passes this
                // check.
                if (SelectStateAdapter.stateid.equals(""))
                {
                    CommonMethods.showToast(SelectState.this,"Please Select any state");
                }
                else
                {

                    Intent select_lan=new Intent(SelectState.this,MainActivity1.class);
                    // CLEAR_TOP removes the activities above an existing MainActivity1 in the task
                    // instead of stacking a new copy on top of them.
                    select_lan.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    CommonMethods.setPrefsData(SelectState.this,"StateID",SelectStateAdapter.stateid);

                    CommonMethods.setPrefsData(SelectState.this,"LanngID",SelectLanguageAdapter.Langid);

                    startActivity(select_lan);
                    overridePendingTransition(R.anim.apprence_go_in, R.anim.apprnce_go_out);
                }

                break;
        }
    }


    private class StateAsync extends AsyncTask<String, String, String> {

        public StateAsync() {


        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog cannot be cancelled, so it blocks input until onPostExecute dismisses it.
            mProgressDialog = new ProgressDialog(SelectState.this);
            mProgressDialog.setMessage("Please wait...");
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... urls) {

            gson = new Gson();
            NetClientGet mNetClientGet = new NetClientGet(SelectState.this);
            String url = "http://dravebex.example/newswebservice/newsdb1.php?task=getStateList&language_id="+langauge_id;
            Log.e("Signup", "URL : " + url);

            String responce = mNetClientGet.getDataClientData(url);
            Log.e("Signup", "responce : " + responce);
            // If the reply is not valid JSON, the exception is only printed and mStateResponce
            // keeps its earlier value (null on the first run), so onPostExecute builds nothing.
            try {
                mStateResponce = gson.fromJson(responce, StateResponce.class);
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
            if (mStateResponce != null) {

                // Only this exact message builds the list; any other reply message is shown to the
                // user as a toast.
                if (mStateResponce.rtnMSG.equals("Get State List successfully")) {

                    state = new ArrayList<StateListPoso>();
                    for (int i=0;i<mStateResponce.state.size();i++)
                    {
                        mStateListPoso =new StateListPoso();

                        // Null id, country and name become "" so that the adapter's equals("")
                        // check on the name has a string to test; state_message below is copied
                        // without this check.
                        if (mStateResponce.state.get(i).getId() != null) {
                            mStateListPoso.setId(mStateResponce.state.get(i).getId());
                        } else {
                            mStateListPoso.setId("");
                        }

                        if (mStateResponce.state.get(i).getCountry_id() != null) {
                            mStateListPoso.setCountry_id(mStateResponce.state.get(i).getCountry_id());
                        } else {
                            mStateListPoso.setCountry_id("");
                        }



                        if (mStateResponce.state.get(i).getState_name() != null) {
                            mStateListPoso.setState_name(mStateResponce.state.get(i).getState_name());
                        } else {
                            mStateListPoso.setState_name("");
                        }
                        mStateListPoso.setState_message(mStateResponce.state.get(i).getState_message());



                        state.add(mStateListPoso);

                    }

                    // Each fetch creates a fresh adapter whose selectedPosition starts at -1, so
                    // no radio is shown checked even if the static stateid still holds an old
                    // value.
                    mSelectStateAdapter = new SelectStateAdapter(SelectState.this, state);
                    recyclerView.setAdapter(mSelectStateAdapter);




                } else {
                    Toast.makeText(SelectState.this, mStateResponce.rtnMSG, Toast.LENGTH_SHORT).show();

                }
            }
        }

    }



}
