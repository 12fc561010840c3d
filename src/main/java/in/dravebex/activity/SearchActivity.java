/*
 * Runs a text search for news and shows the results as flip pages. onCreate reads the query from
 * the "search" extra, shows it as the toolbar title and starts SearchAsync. Its background step
 * requests the search list with the query URL-encoded and parses it into mSearchResponce.
 * onPostExecute turns each entry into a SearchPoso with six text fields and attaches a flip view
 * backed by a TravelAdapter to the root layout. Any other server message is shown as a short toast
 * instead.
 */
package in.dravebex.activity;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import in.dravebex.R;
import in.dravebex.flipbookapi.TravelAdapter;
import in.dravebex.flipbookapi.flip.FlipViewController;
import in.dravebex.pojo.SearchPoso;
import in.dravebex.responceparser.SearchResponce;
import in.dravebex.webservices.NetClientGet;

import java.util.ArrayList;

public class SearchActivity extends AppCompatActivity {
    private FlipViewController flipView;
    private Toolbar toolbar;
    private LinearLayout llRoot;
    private ListView lvSearch;
    private SearchPoso mpojo;
    private ArrayList<SearchPoso> mList;
    private Gson gson;
    /**
     * Written in doInBackground and read in onPostExecute; it stays null when the request or the
     * parse fails.
     */
    private SearchResponce mSearchResponce;
    private TravelAdapter adapter;
    private ProgressDialog mProgressDialog;
    private ImageButton imageButton;
    /**
     * The raw query text, used as the toolbar title and, encoded, in the request.
     */
    private String searchContent;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The intent must carry an extras bundle with a non-null "search" string, because both are
        // dereferenced here.
        searchContent = getIntent().getExtras().getString("search").toString();
        Log.e("Search", "searchContent : " + searchContent);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(searchContent);

        SearchAsync mSearchAsync = new SearchAsync();
        // As in CityNewsActivity, llRoot and flipView are assigned before onPostExecute can run,
        // since that callback is posted to the UI thread after onCreate returns.
        mSearchAsync.execute();
        llRoot = (LinearLayout) findViewById(R.id.ll_root);

        flipView = new FlipViewController(this);
        // RGB_565 halves the per-pixel memory of the animation bitmaps compared with ARGB_8888.
        flipView.setAnimationBitmapFormat(Bitmap.Config.RGB_565);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }

    }

    private class SearchAsync extends AsyncTask<String, String, String> {
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog cannot be cancelled, so the screen is blocked until onPostExecute
            // dismisses it.
            mProgressDialog = new ProgressDialog(SearchActivity.this);
            mProgressDialog.setMessage("Please wait...");
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        protected String doInBackground(String... urls) {
            NetClientGet mNetClientGet = new NetClientGet(SearchActivity.this);
            gson = new Gson();
            // Uri.encode escapes the query, so "city news" is sent as "search=city%20news".
            String url = "http://portal.example/newswebservice/newsdb1.php?task=searchlist&search=" + Uri.encode(searchContent);
            Log.e("Login", "URL : " + url);
            String responce = mNetClientGet.getDataClientData(url);
            // A null body skips parsing. A JsonSyntaxException is printed and leaves
            // mSearchResponce as it was.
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
            Log.e("Signup", "responce otp : " + result);

            // A failed request or parse returns here quietly, with only the dialog dismissed.
            if ((result == null) || (mSearchResponce == null)) {
                return;
            }

            // Success needs this exact message; any other text is shown in the toast below.
            if (mSearchResponce.rtnMSG.equals("Get News List successfully")) {
                mList = new ArrayList<SearchPoso>();
                for (int i = 0; i < mSearchResponce.state.size(); i++) {
                    mpojo = new SearchPoso();
                    // Six string fields are copied, each null replaced by "". Unlike
                    // CityNewsActivity, reporter, video and gallery are not set.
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

                    mList.add(mpojo);
                }
                // The third argument is false here, where CityNewsActivity passes true.
                adapter = new TravelAdapter(SearchActivity.this, mList, false);
                flipView.setAdapter(adapter);
                // The flip view is attached only on success, so after a toast the screen stays
                // empty under the toolbar.
                llRoot.addView(flipView);
            } else {
                Toast.makeText(SearchActivity.this, mSearchResponce.rtnMSG, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
