/*
 * Shows the news of one category as flip pages. onCreate reads the "search" extra (the category
 * id) and the "name" extra, stores the id in preferences under "categoryId", titles the action bar
 * with the name and starts a background fetch. The task parses the JSON reply into the shared
 * mSearchResponce field, and onPostExecute turns each entry into a SearchPoso for a TravelAdapter
 * shown in a FlipViewController added to llRoot. Both the toolbar home arrow and the back key
 * route to MainActivity1 with clear-top. The fetch starts before llRoot and flipView are assigned,
 * which works because onPostExecute runs only after onCreate returns.
 */
package in.dravebex.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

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

public class CategoryActivity extends AppCompatActivity {

	private Toolbar toolbar;
	private ListView lvSearch;
	private ArrayList<SearchPoso> mList;
	private SearchPoso mpojo;
	private ProgressDialog mProgressDialog;
	private ListView mLvDrawerMenu;
	private Gson gson;
	private SearchResponce mSearchResponce;
	/**
	 * Filled from the intent extras and reset to null after a successful load.
	 */
	public String category_id = "";
	public String category_Name = "";
	/**
	 * Holds the "search" extra a second time; this copy, not category_id, is what goes into the
	 * request URL.
	 */
	private String searchContent;
	private TravelAdapter adapter;
	private FlipViewController flipView;
	private LinearLayout llRoot;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);

		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		Intent intent = getIntent();
		if (intent != null) {
			category_id = intent.getStringExtra("search");
			category_Name = intent.getStringExtra("name");
			// Saved under "categoryId" right away, before the fetch, and left in place even after
			// category_id is cleared on success.
			CommonMethods.setPrefsData(CategoryActivity.this, "categoryId", category_id);
		Log.e("category_id = =", category_id);
		Log.e("category Name = =", category_Name);
		}
		// The launching intent must carry both "search" and "name" extras; without them
		// getExtras() or toString() throws and the screen fails to open.
		searchContent = getIntent().getExtras().getString("search").toString();
		Log.e("Search", "searchContent : " + searchContent);
		ActionBar actionBar = getSupportActionBar();
		actionBar.setHomeButtonEnabled(true);
		// Makes the toolbar arrow send android.R.id.home, which onOptionsItemSelected handles.
		actionBar.setDisplayHomeAsUpEnabled(true);

		actionBar.setTitle(getIntent().getExtras().getString("name").toString());
		CategoryNewsAsync mCategoryNewsAsync = new CategoryNewsAsync();
		mCategoryNewsAsync.execute();

		mLvDrawerMenu = (ListView) findViewById(R.id.lv_drawer_menu);
		llRoot = (LinearLayout) findViewById(R.id.ll_root);
		flipView = new FlipViewController(this);
		flipView.setAnimationBitmapFormat(Bitmap.Config.RGB_565);
	}

	private class CategoryNewsAsync extends AsyncTask<String, String, String> {
		@Override protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(CategoryActivity.this);
			mProgressDialog.setMessage("Please wait...");
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override protected String doInBackground(String... params) {
			NetClientGet mNetClientGet = new NetClientGet(CategoryActivity.this);
			// Gson is created and mSearchResponce written on the worker thread; onPostExecute
			// reads the field later on the main thread.
			gson = new Gson();
			String url = "http://backend.example/newswebservice/newsdb1.php?task=getCategoryNewsList&category_id="
					+ searchContent;
			Log.e("Login", "URL : " + url);
			String responce = mNetClientGet.getDataClientData(url);
			if (responce != null) {
				try {
					// A JsonSyntaxException is only printed; mSearchResponce stays null on a first
					// run and onPostExecute then shows nothing.
					mSearchResponce = gson.fromJson(responce, SearchResponce.class);
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
				}
			}
			Log.e("Login", "responce : " + responce);
			return responce;
		}

		@Override protected void onPostExecute(String responce) {
			// Dismissed first so the dialog closes whatever the outcome.
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
			}
			Log.e("Signup", "responce otp : " + responce);
			if (responce != null) {
				if (mSearchResponce != null) {
					// Success text differs from the bookmark screen's; only this exact string
					// fills the list.
					if (mSearchResponce.rtnMSG.equals("Get News List successfully")) {
						mList = new ArrayList<SearchPoso>();
						// Copy each news item, using empty strings for missing fields
						for (int itr = 0; itr < mSearchResponce.state.size(); itr++) {
							mpojo = new SearchPoso();
							if (mSearchResponce.state.get(itr).getCategory_name() != null) {
								mpojo.setCategory_name(mSearchResponce.state.get(itr).getCategory_name());
							} else {
								mpojo.setCategory_name("");
							}
							if (mSearchResponce.state.get(itr).getNews_content() != null) {
								mpojo.setNews_content(mSearchResponce.state.get(itr).getNews_content());
							} else {
								mpojo.setNews_content("");
							}
							if (mSearchResponce.state.get(itr).getNews_id() != null) {
								mpojo.setNews_id(mSearchResponce.state.get(itr).getNews_id());
							} else {
								mpojo.setNews_id("");
							}
							if (mSearchResponce.state.get(itr).getNews_image() != null) {
								mpojo.setNews_image(mSearchResponce.state.get(itr).getNews_image());
							} else {
								mpojo.setNews_image("");
							}
							if (mSearchResponce.state.get(itr).getNews_title() != null) {
								mpojo.setNews_title(mSearchResponce.state.get(itr).getNews_title());
							} else {
								mpojo.setNews_title("");
							}
							// Unlike the bookmark screen, this copies the state name rather than
							// the reporter name; any other missing field becomes an empty string.
							if (mSearchResponce.state.get(itr).getState_name() != null) {
								mpojo.setState_name(mSearchResponce.state.get(itr).getState_name());
							} else {
								mpojo.setState_name("");
							}
							mList.add(mpojo);
						}
						// false is the third TravelAdapter argument here, where the bookmark
						// screen passes true.
						adapter = new TravelAdapter(CategoryActivity.this, mList, false);
						flipView.setAdapter(adapter);
						llRoot.addView(flipView);
						// Cleared only after the pages are shown; the preference entry written in
						// onCreate is kept.
						category_id = null;
						category_Name = null;
					} else {
						// Any other server message is shown as a short toast and the page stays
						// empty.
						Toast.makeText(CategoryActivity.this, mSearchResponce.rtnMSG, Toast.LENGTH_SHORT).show();
					}
				}
			}
		}
	}

	@Override public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
			case android.R.id.home:
				// The home arrow reuses onBackPressed, so both routes go back to MainActivity1 the
				// same way.
				onBackPressed();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override public void onBackPressed() {
		Intent intent = new Intent(CategoryActivity.this, MainActivity1.class);
		// CLEAR_TOP drops activities above an existing MainActivity1; finish() also removes this
		// screen.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}
}
