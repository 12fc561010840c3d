/*
 * Shows the signed-in user's bookmarked news as flip pages. onCreate starts a background task that
 * reads the stored user id, fetches the bookmark list over HTTP and parses it with Gson into the
 * shared mSearchResponce field. onPostExecute then copies each entry into a SearchPoso, hands the
 * list to a TravelAdapter and attaches the FlipViewController to the root layout. If the server
 * message is not the expected success text, a dialog sends the user back to MainActivity1. The
 * task starts before llRoot and flipView are assigned, which is fine because onPostExecute runs on
 * the main thread only after onCreate has returned.
 */
package in.dravebex.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.LinearLayout;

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

public class BookMarksActivity extends AppCompatActivity {

	private ArrayList<SearchPoso> mList;
	private SearchPoso mpojo;
	private ProgressDialog mProgressDialog;
	private Gson gson;
	private SearchResponce mSearchResponce;
	private TravelAdapter travelAdapter;
	private FlipViewController flipView;
	private LinearLayout llRoot;

	/**
	 * Passed as the third TravelAdapter argument and never changed, so it is always true on this
	 * screen; CategoryActivity passes false.
	 */
	boolean check = true;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_book_marks);

		BookMarksAsync bookMarksAsync = new BookMarksAsync();
		bookMarksAsync.execute();

		llRoot = (LinearLayout) findViewById(R.id.ll_root);
		flipView = new FlipViewController(this);
		// RGB_565 stores 16 bits per pixel with no alpha, half the memory of ARGB_8888, for the
		// flip animation bitmaps.
		flipView.setAnimationBitmapFormat(Bitmap.Config.RGB_565);
	}

	private class BookMarksAsync extends AsyncTask<String, String, String> {
		@Override protected void onPreExecute() {
			super.onPreExecute();

			// Not cancelable, so the user cannot dismiss it; only onPostExecute closes it once the
			// request ends.
			mProgressDialog = new ProgressDialog(BookMarksActivity.this);
			mProgressDialog.setMessage("Please wait...");
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override protected String doInBackground(String... params) {
			NetClientGet mNetClientGet = new NetClientGet(BookMarksActivity.this);
			gson = new Gson();
			// With no stored userId the request still goes out, as user_id=0.
			String user_id = CommonMethods.getPrefsData(BookMarksActivity.this, "userId", "0");
			String url = "http://backend.example/newswebservice/newsdb1.php?task=getbookmarknewslist&user_id=" + user_id;
			Log.e("NewsLog", "BookMark URL : " + url);
			// A null result skips parsing here and, in onPostExecute, every UI update.
			String responce = mNetClientGet.getDataClientData(url);
			if (responce != null) {
				try {
					// On malformed JSON the exception is only printed and the assignment does not
					// happen, so mSearchResponce keeps its earlier value (null on the first run)
					// and nothing is shown.
					mSearchResponce = gson.fromJson(responce, SearchResponce.class);
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
				}
			}
			Log.e("NewsLog", "responce : " + responce);
			return responce;
		}

		@Override protected void onPostExecute(String responce) {
			// Dismissed before any checks so the dialog closes even when the response is null.
			if (mProgressDialog != null)
				mProgressDialog.dismiss();
			Log.e("Bookmarks List = ", "BookMarks News : " + responce);
			if (responce != null) {
				if (mSearchResponce != null) {
					// Exact text match: any other message, such as an empty-list reply, leads to
					// the "No Bookmark" dialog instead.
					if (mSearchResponce.rtnMSG.equals("Get Bookmark News History Successfully")) {
						mList = new ArrayList<SearchPoso>();
						// Copy each bookmarked item, using empty strings for missing fields
						for (int itr = 0; itr < mSearchResponce.state.size(); itr++) {
							// A new object per entry; reusing one instance would leave every list
							// slot pointing at the last entry.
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
							if (mSearchResponce.state.get(itr).getReporter_name() != null) {
								mpojo.setReporter_name(mSearchResponce.state.get(itr).getReporter_name());
							} else {
								mpojo.setReporter_name("");
							}
							mList.add(mpojo);
						}
						travelAdapter = new TravelAdapter(BookMarksActivity.this, mList, check);
						flipView.setAdapter(travelAdapter);
						// The flip view is added only on success, so on every other path the root
						// layout stays empty.
						llRoot.addView(flipView);
					} else {
						AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(BookMarksActivity.this);
						alertDialogBuilder.setMessage("No Bookmark available !");
						alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
							@Override public void onClick(DialogInterface arg0, int arg1) {
								// OK returns to the main screen and finish() removes this screen,
								// so Back does not come back to an empty page.
								Intent intent = new Intent(BookMarksActivity.this, MainActivity1.class);
								startActivity(intent);
								finish();
							}
						});
						AlertDialog alertDialog = alertDialogBuilder.create();
						alertDialog.show();
					}
				}
			}
		}
	}

	@Override public void onBackPressed() {
		Intent intent = new Intent(BookMarksActivity.this, MainActivity1.class);
		// CLEAR_TOP removes any activities above an existing MainActivity1 in the task; finish()
		// then also closes this one.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}
}
