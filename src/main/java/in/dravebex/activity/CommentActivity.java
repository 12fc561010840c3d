/*
 * Shows the comments on one news item and lets the user post a new one. getInit reads news_id and
 * news_title from the intent and routes the close and send buttons to onClick. onCreate then
 * starts CommentAsync, which fetches and parses the comment list off the UI thread and fills the
 * RecyclerView through a CommentAdapter. Pressing send builds commentUrl on the UI thread and
 * starts the Comment task. That task reads the field in doInBackground, sends the comment and
 * shows the server's reply as a toast.
 */
package in.dravebex.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import in.dravebex.R;
import in.dravebex.adapter.CommentAdapter;
import in.dravebex.commonmethod.CommonMethods;
import in.dravebex.pojo.CommentModel;
import in.dravebex.responceparser.CommentResponce;
import in.dravebex.utility.Utils;
import in.dravebex.webservices.NetClientGet;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set from the "news_id" extra, and used both in the list request and in the post URL.
     */
    public String comment_news_id = "";
    public String comment_news_title = "";
    private TextView tvCommentTitle;
    private ProgressDialog mProgressDialog;
    private Gson gson;
    private CommentResponce mCommentResponce;
    private RecyclerView mRecyclerView;
    private CommentModel mCommentModel;
    private ArrayList<CommentModel> commentModelList;
    private RecyclerView.LayoutManager manager;
    private CommentAdapter adapter;
    private ImageView ivclose;
    private String comment_send;
    private EditText etCommentwrite;
    /**
     * Built in onClick before each Comment task starts; the task then reads it on its background
     * thread.
     */
    private String commentUrl;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the default enter and exit animations for this screen.
        overridePendingTransition(R.anim.apprence_go_in, R.anim.apprnce_go_out);
        setContentView(R.layout.comments);

        // getInit has to run first, so that comment_news_id is set before CommentAsync builds its
        // URL.
        getInit();

        new CommentAsync().execute();
    }


    private void getInit() {

        Intent intent = getIntent();
        if (intent != null) {
            comment_news_id = intent.getStringExtra("news_id");
            comment_news_title = intent.getStringExtra("news_title");
            Log.e("comment_news_id=", comment_news_id);
            Log.e("comment_news_title=", comment_news_title);
        }
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_comment_list);
        // Tells the RecyclerView that changes to its items do not change its own size.
        mRecyclerView.setHasFixedSize(true);
        manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        // Both buttons go through onClick below, which picks the action by view id.
        findViewById(R.id.close).setOnClickListener(this);
        findViewById(R.id.btn_send).setOnClickListener(this);
        etCommentwrite = (EditText) findViewById(R.id.comment);
        tvCommentTitle = (TextView) findViewById(R.id.tv_comment_title);
        tvCommentTitle.setText(comment_news_title);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                onBackPressed();
                break;
            case R.id.btn_send:
                comment_send = etCommentwrite.getText().toString();
                // Every parameter passes through Uri.encode, so a comment like "a&b c" is sent as
                // "a%26b%20c" and cannot split the query. The user id falls back to "0".
                commentUrl = "http://portal.example/newswebservice/newsdb1.php?task=comment&user_id=" + Uri.encode(CommonMethods.getPrefsData(this, "userId", "0")) + "&news_id=" + Uri.encode(comment_news_id) + "&comment=" + Uri.encode(comment_send);
                // A new task is created on every press, because an AsyncTask instance can only be
                // executed once.
                new Comment().execute();
                break;
            default:
                break;
        }
    }


    private class CommentAsync extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            mProgressDialog = new ProgressDialog(CommentActivity.this);
            mProgressDialog.setMessage("Please wait...");
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

        }

        @Override
        protected String doInBackground(String... params) {

            gson = new Gson();
            NetClientGet mNetClientGet = new NetClientGet(CommentActivity.this);
            // The news id is appended to this URL as it stands.
            String url = "http://portal.example/newswebservice/newsdb1.php?task=getcommentlist&news_id=" + comment_news_id;
            Log.e("CommentList =", "URL : " + url);
            String responce = mNetClientGet.getDataClientData(url);
            Log.e("CommnetSucess =", "responce : " + responce);
            // Gson returns null for a null body. Malformed JSON is printed and leaves
            // mCommentResponce null as well.
            try {
                mCommentResponce = gson.fromJson(responce, CommentResponce.class);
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
            Log.e("CommentResults = ", "responce : " + result);
            // When there is no parsed response, the method does nothing beyond dismissing the
            // dialog.
            if (mCommentResponce != null) {
                // Success is decided by an exact match on the message text.
                if (mCommentResponce.rtnMSG.equals("Get Comment Successfully")) {
                    commentModelList = new ArrayList<>();
                    for (int i = 0; i < mCommentResponce.state.size(); i++) {
                        mCommentModel = new CommentModel();
                        // A missing name or comment gets placeholder text, and a missing date
                        // becomes "".
                        if (mCommentResponce.state.get(i).getName() != null) {
                            mCommentModel.setName(mCommentResponce.state.get(i).getName());
                        } else {
                            mCommentModel.setName("No name available");
                        }
                        if (mCommentResponce.state.get(i).getComment() != null) {
                            mCommentModel.setComment(mCommentResponce.state.get(i).getComment());
                        } else {
                            mCommentModel.setComment("no comment available");
                        }
                        if (mCommentResponce.state.get(i).getComment_date() != null) {
                            mCommentModel.setComment_date(mCommentResponce.state.get(i).getComment_date());
                        } else {
                            mCommentModel.setComment_date("");
                        }
                        commentModelList.add(mCommentModel);
                    }
                    // This guard keeps get(0) from failing when the server returns an empty list.
                    if (!mCommentResponce.state.isEmpty()) {
                        Log.e("status", "commentModelList : " + mCommentResponce.state.get(0).getStatus());
                    }
                    adapter = new CommentAdapter(CommentActivity.this, commentModelList);
                    mRecyclerView.setAdapter(adapter);
                } else {
                    // Any other server message is shown in the status view, which is made visible
                    // and animated through Utils.animation.
                    TextView textView = (TextView) findViewById(R.id.tv_comments_status);
                    textView.setVisibility(View.VISIBLE);
                    Utils.animation(textView);
                    textView.setText(mCommentResponce.rtnMSG);
                }

            }
        }
    }


    /**
     * Sends one comment in the background, without a progress dialog.
     */
    private class Comment extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {

            NetClientGet mNetClientGet = new NetClientGet(CommentActivity.this);
            Log.e("URl", commentUrl);
            String responce = mNetClientGet.getDataClientData(commentUrl);

            return responce;
        }

        @Override
        protected void onPostExecute(String s) {
            // With a null reply nothing happens: no toast is shown and the typed text stays in the
            // field.
            if (s != null) {
                try {

                    JSONObject jsonObject = new JSONObject(s);
                    // With rtnCode "1" the toast shows and the input is kept. Any other code
                    // clears the input and adds a note about approval to the toast.
                    if (jsonObject.getString("rtnCode").equals("1")) {
                        CommonMethods.showToast(CommentActivity.this, jsonObject.getString("rtnMSG"));
                    } else {
                        etCommentwrite.setText("");
                        CommonMethods.showToast(CommentActivity.this, jsonObject.getString("rtnMSG") + " and wait for activate your comment by admin");
                    }

                } catch (JSONException e) {
                    // A malformed reply, or one missing either key, only prints the stack trace.
                    e.printStackTrace();
                }

                super.onPostExecute(s);
            }


        }
    }
}
