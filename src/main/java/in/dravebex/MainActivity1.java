/*
 * Builds the home screen: a toolbar whose home button opens the navigation drawer, a drawer list
 * of fixed entries, and a flip view for news. onCreate starts two background tasks. NewsAsync
 * picks its URL from the saved preferences, fetches and parses the news, then adds the flip view
 * with its pages to llRoot. CategoryAsync fetches the category list and appends its names to the
 * drawer. Drawer clicks open other screens, the search dialog or, past the fixed entries, one
 * category's news; each task hands its parsed answer from its background step to onPostExecute
 * through the activity's fields.
 */
package in.dravebex;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import in.dravebex.activity.BookMarksActivity;
import in.dravebex.activity.CategoryActivity;
import in.dravebex.activity.SearchActivity;
import in.dravebex.activity.SelectCategoryActivity;
import in.dravebex.activity.SelectCity;
import in.dravebex.activity.SelectLanguage;
import in.dravebex.commonmethod.CommonMethods;
import in.dravebex.commonmethod.Constant;
import in.dravebex.flipbookapi.TravelAdapter;
import in.dravebex.flipbookapi.flip.FlipViewController;
import in.dravebex.registration.LoginActivity;
import in.dravebex.responceparser.GetCategoryResponce;
import in.dravebex.responceparser.SearchResponce;
import in.dravebex.webservices.NetClientGet;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The home feed: news for the saved language and state, or for the saved category, as flip
 * pages, with the drawer that leads to every other screen.
 */
public class MainActivity1 extends AppCompatActivity implements AdapterView.OnItemClickListener {

    // The drawer of the home screen that shows now; pages open it through drawerOpen().
    private static DrawerLayout sDrawerLayout;

    /**
     * Drawer of this instance; onResume publishes it to sDrawerLayout.
     */
    private DrawerLayout mDrawerLayout;
    private ListView mLvDrawerMenu;
    /**
     * Container the flip view is added to once the news has loaded.
     */
    private LinearLayout llRoot;
    /**
     * Created in onCreate but attached to llRoot only after a successful news answer, so the page
     * area stays empty until then.
     */
    private FlipViewController flipView;
    private ProgressDialog mProgressDialog;
    /**
     * Written by NewsAsync on its background thread and read in onPostExecute, which AsyncTask
     * runs afterwards on the main thread.
     */
    private SearchResponce mSearchResponce;
    /**
     * Set by CategoryAsync; onItemClick reads it to resolve drawer rows past the fixed menu.
     */
    private GetCategoryResponce mCategoryResponce;
    /**
     * Drawer rows: the fixed drawer_menu entries first, then category names appended by
     * CategoryAsync. The ArrayAdapter wraps this same list, so appending to it and notifying the
     * adapter updates the drawer.
     */
    private ArrayList<String> mMenuList;
    /**
     * Count of fixed entries, taken before any category is appended; it is the offset of the first
     * category row.
     */
    private int mMenuSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // With setDisplayHomeAsUpEnabled the toolbar shows a home button whose clicks reach
        // onOptionsItemSelected as android.R.id.home.
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        llRoot = (LinearLayout) findViewById(R.id.ll_root);
        flipView = new FlipViewController(this);
        // RGB_565 stores 2 bytes per pixel instead of ARGB_8888's 4, halving each fold snapshot;
        // it has no alpha channel.
        flipView.setAnimationBitmapFormat(Bitmap.Config.RGB_565);

        mMenuList = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.drawer_menu)));
        mMenuSize = mMenuList.size();
        mLvDrawerMenu = (ListView) findViewById(R.id.lv_drawer_menu);
        mLvDrawerMenu.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, mMenuList));
        mLvDrawerMenu.setOnItemClickListener(this);

        // Each task updates only its own part of the screen: the news fills the flip view, the
        // categories extend the drawer.
        new NewsAsync().execute();
        new CategoryAsync().execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set on each resume so drawerOpen acts on the drawer of the activity now in front, even
        // when it is called through another instance.
        sDrawerLayout = mDrawerLayout;
    }

    /**
     * Opens the drawer from the start edge; does nothing before any home screen has resumed.
     */
    public void drawerOpen() {
        if (sDrawerLayout != null) {
            sDrawerLayout.openDrawer(GravityCompat.START);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button opens the drawer instead of navigating up.
        if (item.getItemId() == android.R.id.home) {
            drawerOpen();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The drawer is closed first for every row, including the search row whose dialog then
        // shows over the page.
        mDrawerLayout.closeDrawer(GravityCompat.START);
        // Positions 0 to 5 are the fixed entries in drawer_menu order; any higher position is a
        // category row.
        switch (position) {
            case 0:
                searchDialog();
                break;
            case 1:
                startActivity(new Intent(this, SelectLanguage.class));
                break;
            case 2:
                startActivity(new Intent(this, SelectCity.class));
                break;
            case 3:
                startActivity(new Intent(this, SelectCategoryActivity.class));
                break;
            case 4:
                startActivity(new Intent(this, BookMarksActivity.class));
                break;
            case 5:
                startActivity(new Intent(this, LoginActivity.class));
                break;
            default:
                // The category index is the position less the fixed-entry count: with mMenuSize 6,
                // position 8 opens state.get(2), the third category, passing its id as "search"
                // and its name as "name".
                Intent intent = new Intent(this, CategoryActivity.class);
                intent.putExtra("search", mCategoryResponce.state.get(position - mMenuSize).getId());
                intent.putExtra("name", mCategoryResponce.state.get(position - mMenuSize).getCategory_name());
                startActivity(intent);
                break;
        }
    }

    /**
     * Asks for a search text and, on OK, opens SearchActivity with it as the "search" extra; the
     * text is passed as typed, even when empty.
     */
    private void searchDialog() {
        final EditText etSearch = new EditText(this);
        etSearch.setHint("Search news");
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("Search");
        alertDialogBuilder.setView(etSearch);
        alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(MainActivity1.this, SearchActivity.class);
                intent.putExtra("search", etSearch.getText().toString());
                startActivity(intent);
            }
        });
        alertDialogBuilder.setNegativeButton("Cancel", null);
        alertDialogBuilder.create().show();
    }

    private class NewsAsync extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(MainActivity1.this);
            mProgressDialog.setMessage("Please wait...");
            // Not cancelable, so the user waits until onPostExecute dismisses it.
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            NetClientGet mNetClientGet = new NetClientGet(MainActivity1.this);
            // A saved category takes precedence: when "catId" holds a non-empty value the feed is
            // that category's news, else it is filtered by the saved language and state ids, both
            // defaulting to "0".
            String catId = CommonMethods.getPrefsData(MainActivity1.this, "catId", "");
            String url;
            if (!catId.equals("")) {
                url = Constant.NEWS_LIST_CATEGORY_WISE + catId;
            } else {
                url = Constant.NEWS_STATE_LANG_WISE
                        + "&language_id=" + CommonMethods.getPrefsData(MainActivity1.this, "LanngID", "0")
                        + "&state_id=" + CommonMethods.getPrefsData(MainActivity1.this, "StateID", "0");
            }
            Log.e("Home", "URL : " + url);
            // Blocking call that returns null when the request fails, in which case nothing is
            // parsed.
            String responce = mNetClientGet.getDataClientData(url);
            if (responce != null) {
                try {
                    mSearchResponce = new Gson().fromJson(responce, SearchResponce.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
            Log.e("Home", "responce : " + responce);
            return responce;
        }

        @Override
        protected void onPostExecute(String responce) {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            // Needs both a body and a parsed answer; otherwise only the dialog is dismissed.
            if (responce != null && mSearchResponce != null) {
                // Success is recognised by this exact message text; any other message is shown to
                // the user as a toast.
                if (mSearchResponce.rtnMSG.equals("Get News List successfully")) {
                    flipView.setAdapter(new TravelAdapter(MainActivity1.this, mSearchResponce.state, false));
                    llRoot.addView(flipView);
                } else {
                    Toast.makeText(MainActivity1.this, mSearchResponce.rtnMSG, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    private class CategoryAsync extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            NetClientGet mNetClientGet = new NetClientGet(MainActivity1.this);
            // Categories depend on the saved language id only, defaulting to "0".
            String url = Constant.GET_CATEGORY_LIST + "&language_id="
                    + CommonMethods.getPrefsData(MainActivity1.this, "LanngID", "0");
            String responce = mNetClientGet.getDataClientData(url);
            if (responce != null) {
                try {
                    mCategoryResponce = new Gson().fromJson(responce, GetCategoryResponce.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
            return responce;
        }

        @Override
        protected void onPostExecute(String responce) {
            // Rows are added only for the exact success message; the names land after the fixed
            // entries in the server's order, so row mMenuSize + i maps back to state.get(i).
            if (mCategoryResponce != null && mCategoryResponce.rtnMSG.equals("Get Category List successfully")) {
                for (int i = 0; i < mCategoryResponce.state.size(); i++) {
                    mMenuList.add(mCategoryResponce.state.get(i).getCategory_name());
                }
                ((ArrayAdapter) mLvDrawerMenu.getAdapter()).notifyDataSetChanged();
            }
        }
    }
}
