/*
 * Shows the news categories for the stored language and saves the one the user picks as a
 * preference. onCreate reuses the select_language layout, retitles it for categories, prepares the
 * list with getInit, and starts CategoryAsync only when CommonMethods reports the device online.
 * The task shows a blocking progress dialog, then fetches and parses the response on a worker
 * thread. On the UI thread it copies each entry into a GetCategoryListPoso, with empty strings in
 * place of nulls, and hands the list to CategoryAdapter. Pressing the button reads the static
 * CategoryAdapter.categoryId, stores it under "catId" and returns to MainActivity1.
 */
package in.dravebex.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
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
import in.dravebex.adapter.CategoryAdapter;
import in.dravebex.commonmethod.CommonMethods;
import in.dravebex.pojo.GetCategoryListPoso;
import in.dravebex.responceparser.GetCategoryResponce;
import in.dravebex.webservices.NetClientGet;

import java.util.ArrayList;

public class SelectCategoryActivity extends AppCompatActivity implements View.OnClickListener {
    private RecyclerView recyclerView;
    /**
     * Written by doInBackground on the worker thread and read by onPostExecute on the UI thread;
     * it stays null when the response is null or fails to parse.
     */
    private GetCategoryResponce mCategoryResponce;
    /**
     * Created in onPreExecute, dismissed in onPostExecute and cancelled in onDestroy.
     */
    private ProgressDialog mProgressDialog;
    private ArrayList<GetCategoryListPoso> mList;
    /**
     * Scratch reference for the row being built; each loop pass assigns a new instance, so list
     * entries are distinct objects.
     */
    private GetCategoryListPoso mpojo;
    private Gson gson;
    private CategoryAdapter mCategoryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_language);
        // Must run before the task starts, because onPostExecute sets the adapter on recyclerView.
        getInit();
        ((TextView) findViewById(R.id.tv_change_lang_name)).setText("Change News Category");
        ((Button) findViewById(R.id.button)).setText("Change News Category");
        findViewById(R.id.close).setOnClickListener(this);
        findViewById(R.id.button).setOnClickListener(this);

        // When offline, only a toast appears and the list stays empty for the life of this screen.
        if (CommonMethods.isOnline(this)) {
            CategoryAsync mCategoryAsync = new CategoryAsync();
            mCategoryAsync.execute();
        } else {
            Toast.makeText(this, "Network Problem , Please Check Internet Connection !", Toast.LENGTH_SHORT).show();
        }

    }

    public void getInit() {
        recyclerView = (RecyclerView) findViewById(R.id.list);
        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip
        // re-measuring itself.
        recyclerView.setHasFixedSize(true);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                // Unlike the city and language screens, close explicitly starts MainActivity1
                // before finishing instead of only finishing.
                Intent intent1 = new Intent(SelectCategoryActivity.this, MainActivity1.class);
                startActivity(intent1);
                finish();
                overridePendingTransition(R.anim.apprence_go_in, R.anim.apprnce_go_out);
                break;
            case R.id.button:
                // categoryId is a static field on CategoryAdapter, so the selection is shared
                // state outside this activity; an empty string means nothing is picked.
                if (CategoryAdapter.categoryId.equals("")) {
                    CommonMethods.showToast(SelectCategoryActivity.this, "Please Select any category");
                } else {
                    Intent intent = new Intent(SelectCategoryActivity.this, MainActivity1.class);
                    // CLEAR_TOP removes the activities above an existing MainActivity1 in the
                    // task, including this one, instead of stacking a new copy on top.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The preference is written before startActivity, so it is already stored when
                    // MainActivity1 starts.
                    CommonMethods.setPrefsData(SelectCategoryActivity.this, "catId", CategoryAdapter.categoryId);
                    startActivity(intent);
                    overridePendingTransition(R.anim.apprence_go_in, R.anim.apprnce_go_out);
                }
                break;
        }
    }

    private class CategoryAsync extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(SelectCategoryActivity.this);
            mProgressDialog.setMessage("Please wait...");
            // Not cancelable, so the user cannot dismiss the dialog while the request runs.
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            NetClientGet mNetClientGet = new NetClientGet(SelectCategoryActivity.this);
            gson = new Gson();
            // The language id comes from the "LanngID" preference and falls back to "0" if it was
            // never set; it is appended as the language_id query parameter.
            String lang = CommonMethods.getPrefsData(SelectCategoryActivity.this, "LanngID", "0");
            String url = "http://feedhub.example/newswebservice/newsdb1.php?task=getCategoryList&language_id=" + lang;
            Log.e("Login", "URL : " + url);
            String responce = mNetClientGet.getDataClientData(url);
            // Parsing only runs on a non-null response; a JsonSyntaxException is logged and leaves
            // mCategoryResponce unchanged.
            if (responce != null) {
                try {
                    mCategoryResponce = gson.fromJson(responce, GetCategoryResponce.class);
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
            Log.e("Signup", "responce otp : " + result);
            // A null result means the fetch failed and a null mCategoryResponce means parsing
            // failed; in either case the dialog closes and nothing else is shown.
            if (result != null && mCategoryResponce != null) {

                // Success is detected by an exact match on the server message; any other message
                // is shown to the user as a toast.
                if (mCategoryResponce.rtnMSG.equals("Get Category List successfully")) {
                    mList = new ArrayList<GetCategoryListPoso>();
                    // Example: an entry with category_name null and id "3" becomes a row with name
                    // "" and id "3", so the adapter never receives null fields.
                    for (int i = 0; i < mCategoryResponce.state.size(); i++) {
                        mpojo = new GetCategoryListPoso();
                        if (mCategoryResponce.state.get(i).getCategory_name() != null) {
                            mpojo.setCategory_name(mCategoryResponce.state.get(i).getCategory_name());
                        } else {
                            mpojo.setCategory_name("");
                        }
                        if (mCategoryResponce.state.get(i).getId() != null) {
                            mpojo.setId(mCategoryResponce.state.get(i).getId());
                        } else {
                            mpojo.setId("");
                        }
                        if (mCategoryResponce.state.get(i).getCategory_description() != null) {
                            mpojo.setCategory_description(mCategoryResponce.state.get(i).getCategory_description());
                        } else {
                            mpojo.setCategory_description("");
                        }
                        if (mCategoryResponce.state.get(i).getStatus() != null) {
                            mpojo.setStatus(mCategoryResponce.state.get(i).getStatus());
                        } else {
                            mpojo.setStatus("");
                        }
                        if (mCategoryResponce.state.get(i).getCategory_image() != null) {
                            mpojo.setCategory_image(mCategoryResponce.state.get(i).getCategory_image());
                        } else {
                            mpojo.setCategory_image("");
                        }
                        mList.add(mpojo);
                    }
                    // A new adapter is built on every successful load rather than updating an
                    // existing one.
                    mCategoryAdapter = new CategoryAdapter(SelectCategoryActivity.this, mList);
                    recyclerView.setAdapter(mCategoryAdapter);

                } else {
                    Toast.makeText(SelectCategoryActivity.this, mCategoryResponce.rtnMSG, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes to MainActivity1 rather than to whatever activity was below this screen.
        Intent intent = new Intent(SelectCategoryActivity.this, MainActivity1.class);
        startActivity(intent);
        finish();
        super.onBackPressed();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // the dialog is only created once the task has started
        if (mProgressDialog != null) {
            // Cancelling here stops the dialog's window from outliving the destroyed activity.
            mProgressDialog.cancel();
        }
    }
}
