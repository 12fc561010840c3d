/*
 * Shows the news for one city as flip pages. onCreate reads the city id and name from the
 * launching intent, puts the name in the toolbar and starts CityNewsAsync. Its doInBackground
 * fetches JSON for the stored language, state and city and parses it into mSearchResponce.
 * onPostExecute then runs on the UI thread, copies each entry into a SearchPoso list, hands the
 * list to a TravelAdapter and attaches the flip view to the root layout. If the server message is
 * anything other than the expected success text, a dialog offers either MainActivity1 or closing
 * the screen.
 */
package in.dravebex.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import in.dravebex.MainActivity1;
import in.dravebex.R;
import in.dravebex.commonmethod.CommonMethods;
import in.dravebex.flipbookapi.TravelAdapter;
import in.dravebex.flipbookapi.flip.FlipViewController;
import in.dravebex.pojo.SearchPoso;
import in.dravebex.responceparser.SearchResponce;
import in.dravebex.webservices.NetClientGet;

import java.util.ArrayList;

public class CityNewsActivity extends AppCompatActivity {
    private FlipViewController flipView;
    private Toolbar toolbar;
    private LinearLayout llRoot;
    private ListView lvSearch;
    private SearchPoso mpojo;
    private ArrayList<SearchPoso> mList;
    private Gson gson;
    /**
     * Written by the background task and read in onPostExecute; it stays null when the body is
     * null or is not valid JSON.
     */
    private SearchResponce mSearchResponce;
    private TravelAdapter adapter;
    private Button button;
    private ProgressDialog mProgressDialog;
    ImageView toogledrawer, backbtn;
    /**
     * Filled from the "id" and "name" extras in onCreate, and set back to null once a list has
     * been shown.
     */
    public String city_id = "";
    /**
     * The city id that is really sent in the request; it comes from the "id" extra, so it starts
     * out equal to city_id.
     */
    private String searchContent;
    public String city_name = "";

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        Intent city=getIntent();
        if (city!=null)
        {
            city_id=city.getStringExtra("id");
            city_name=city.getStringExtra("name");
        }
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The launching intent must carry an extras bundle with a non-null "id" string, because
        // this chain dereferences both without a check.
        searchContent = getIntent().getExtras().getString("id").toString();
        Log.e("Search", "searchContent : " + searchContent);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        // The "name" extra has the same requirement as "id" above.
        actionBar.setTitle(getIntent().getExtras().getString("name").toString());

        // The task starts before llRoot and flipView are assigned. This works because
        // onPostExecute is posted to the UI thread, so it only runs after onCreate has returned.
        CityNewsAsync mCityNewsAsync = new CityNewsAsync();
        mCityNewsAsync.execute();
        llRoot = (LinearLayout) findViewById(R.id.ll_root);

        flipView = new FlipViewController(this);
        // RGB_565 stores 2 bytes per pixel, against 4 for ARGB_8888, for the flip animation
        // bitmaps. The view itself joins llRoot only after a successful load.
        flipView.setAnimationBitmapFormat(Bitmap.Config.RGB_565);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The toolbar's up arrow acts like the back key.
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }

    }

    private class CityNewsAsync extends AsyncTask<String, String, String> {
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog cannot be cancelled, so the user waits until onPostExecute dismisses it.
            mProgressDialog = new ProgressDialog(CityNewsActivity.this);
            mProgressDialog.setMessage("Please wait...");
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        protected String doInBackground(String... urls) {
            NetClientGet mNetClientGet = new NetClientGet(CityNewsActivity.this);
            gson = new Gson();
            // This local variable shadows the city_id field and takes its value from
            // searchContent.
            String city_id = searchContent;
            // Stored values are read through CommonMethods, and each one falls back to "0" when it
            // is absent.
            String state_id = CommonMethods.getPrefsData(CityNewsActivity.this, "StateID", "0");
            String LanngID = CommonMethods.getPrefsData(CityNewsActivity.this, "LanngID", "0");

            // Values go into the URL unencoded. For example, language 2, state 5 and city 17 give
            // "...&language_id=2&state_id=5&city_id=17".
            String url = "http://portal.example/newswebservice/newsdb1.php?task=getLanguageStateCityNewsList&language_id=" + LanngID+ "&state_id=" + state_id + "&city_id=" + city_id;
            Log.e("Login", "URL : " + url);
            String responce = mNetClientGet.getDataClientData(url);
            // Parsing is only tried on a non-null body. A JsonSyntaxException is printed and
            // leaves mSearchResponce unchanged.
            if (responce != null) {
                try {
                    mSearchResponce = gson.fromJson(responce, SearchResponce.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
            Log.e("Login", "responce : " + responce);
            return responce;
        }

        protected void onPostExecute(String result) {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            Log.e("CityNews", "City News : " + result);

            // With no body or no parsed result, the method returns with only the progress dialog
            // dismissed, so the screen stays empty.
            if ((result == null) || (mSearchResponce == null)) {
                return;
            }

            // Success is decided by an exact match on the message text, and rtnMSG is dereferenced
            // without a null check.
            if (mSearchResponce.rtnMSG.equals("Get News List successfully")) {
                mList = new ArrayList<SearchPoso>();
                for (int i = 0; i < mSearchResponce.state.size(); i++) {
                    mpojo = new SearchPoso();
                    // Each of the eight string fields below becomes "" when the server leaves it
                    // null.
                    if (mSearchResponce.state.get(i).getCategory_name() != null) {
                        mpojo.setCategory_name(mSearchResponce.state.get(i).getCategory_name());
                    } else {
                        mpojo.setCategory_name("");
                    }
                    if (mSearchResponce.state.get(i).getNews_content() != null) {
                        mpojo.setNews_content(mSearchResponce.state.get(i).getNews_content());
                    } else {
                        mpojo.setNews_content("");
                    }
                    if (mSearchResponce.state.get(i).getNews_id() != null) {
                        mpojo.setNews_id(mSearchResponce.state.get(i).getNews_id());
                    } else {
                        mpojo.setNews_id("");
                    }
                    if (mSearchResponce.state.get(i).getNews_image() != null) {
                        mpojo.setNews_image(mSearchResponce.state.get(i).getNews_image());
                    } else {
                        mpojo.setNews_image("");
                    }
                    if (mSearchResponce.state.get(i).getNews_title() != null) {
                        mpojo.setNews_title(mSearchResponce.state.get(i).getNews_title());
                    } else {
                        mpojo.setNews_title("");
                    }
                    if (mSearchResponce.state.get(i).getState_name() != null) {
                        mpojo.setState_name(mSearchResponce.state.get(i).getState_name());
                    } else {
                        mpojo.setState_name("");
                    }
                    if (mSearchResponce.state.get(i).getReporter_name() != null) {
                        mpojo.setReporter_name(mSearchResponce.state.get(i).getReporter_name());
                    } else {
                        mpojo.setReporter_name("");
                    }
                    if (mSearchResponce.state.get(i).getVideo_url() != null) {
                        mpojo.setVideo_url(mSearchResponce.state.get(i).getVideo_url());
                    } else {
                        mpojo.setVideo_url("");
                    }

                    // setGallery is called only when the entry's gallery has items. For an empty
                    // gallery the loop body never runs.
                    for (int j = 0; j < mSearchResponce.state.get(i).getGallery().size(); j++) {
                        if (!mSearchResponce.state.get(i).getGallery().isEmpty()) {
                            mpojo.setGallery(mSearchResponce.state.get(i).getGallery());
                        }
                    }
                    mList.add(mpojo);
                }
                // Passes true as the third argument, where SearchActivity passes false for the
                // same adapter.
                adapter = new TravelAdapter(CityNewsActivity.this, mList, true);
                flipView.setAdapter(adapter);
                llRoot.addView(flipView);
                // The intent-derived fields are cleared only after the adapter and view are in
                // place.
                city_id=null;
                city_name=null;
            } else {
                // "Ok" opens MainActivity1 and closes this screen; "Back" only closes it.
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(CityNewsActivity.this);
                alertDialogBuilder.setMessage("No News in this City !");
                alertDialogBuilder.setPositiveButton("Ok",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                Intent intent=new Intent(CityNewsActivity.this, MainActivity1.class);
                                startActivity(intent);
                                finish();
                            }
                        });
                alertDialogBuilder.setNegativeButton("Back", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        finish();
                    }
                });
                AlertDialog alertDialog = alertDialogBuilder.create();
                // show alert
                alertDialog.show();
            }
        }

    }
}
