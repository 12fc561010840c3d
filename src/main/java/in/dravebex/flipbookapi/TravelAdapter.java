/*
 * Binds a list of news items into full-page rows for a flipping list view, one SearchPoso per
 * position, and wires each row's buttons to actions. getView picks one of three media layouts: a
 * single header image, an image gallery pager or a tappable video area. It then fills the title, a
 * plain-text body, the reporter and an "n of total / date" line. The side menu from showPageMenu
 * is kept in a field that the Bookmark and Report tasks close once the server answers, and those
 * tasks read the bookmark and report fields set just before they start. Sharing saves a screen
 * capture to a PNG and passes it to a chooser, while downloading streams a video to external
 * storage and shows progress in a notification.
 */
package in.dravebex.flipbookapi;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.squareup.picasso.Picasso;

import in.dravebex.MainActivity1;
import in.dravebex.R;
import in.dravebex.activity.CommentActivity;
import in.dravebex.commonmethod.CommonMethods;
import in.dravebex.fragments.MyCustomPagerAdapter;
import in.dravebex.pojo.SearchPoso;
import in.dravebex.utility.WebViewLoad;
import in.dravebex.webservices.NetClientGet;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

/**
 * BaseAdapter whose positions index straight into travelData, with repeatCount multiplying the
 * reported count.
 */
public class TravelAdapter extends BaseAdapter {

    private Context ctx;
    /**
     * Caller's list, held as given, which removeData changes in place.
     */
    private List<SearchPoso> travelData;
    private LayoutInflater inflater;
    private Button button;
    /**
     * Last screen capture taken by the share button and passed to saveBitmap.
     */
    Bitmap myBitmap;
    MyCustomPagerAdapter myCustomPagerAdapter;
    /**
     * Gallery image URLs, rebuilt on each bind of a row with no video and handed to that row's
     * pager adapter.
     */
    List<String> urls;
    /**
     * Side menu from showPageMenu; Bookmark and Report cancel it in onPostExecute, so it must have
     * been shown before either task finishes.
     */
    Dialog dialog;
    AlertDialog.Builder loginDialog;
    private int repeatCount = 1; // Default - do not repliacte.
    /**
     * Layout mode from the constructor: true shows a back button and a single image, false shows
     * the drawer toggle and the gallery pager.
     */
    boolean check;
    /**
     * Bookmark request URL, set by the menu's bookmark button right before a Bookmark task runs.
     */
    String bookmark;
    /**
     * URL-encoded report text from the report form, read by Report when it builds its request.
     */
    String report = "";

    public TravelAdapter(Context activity, List<SearchPoso> travels, boolean look) {
        super();
        travelData = travels;
        ctx = activity;
        check = look;

        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // With the default repeatCount of 1 this is the list size, e.g. 5 items give 5; the same
        // value is the "of" total shown on each page.
        return (travelData.size()) * repeatCount;
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    /**
     * No range check; the value multiplies getCount directly.
     */
    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed as an Integer, not the SearchPoso, so callers that
        // need the data must index travelData.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Builds or recycles one page. A fresh ViewHolder is made on each call but is replaced by the
     * tagged one when convertView is reused, so the findViewById lookups run only on first
     * inflation. The order matters: mode visibility is set first, then the video/gallery block
     * overrides the pager and play-area visibility, then the text fields are filled.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        View rowView = convertView;
        ViewHolder holder = new ViewHolder();

        if (rowView == null) {
            inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.flipperlayout, null);

            holder.title = (TextView) rowView.findViewById(R.id.tv_new_title);
            holder.tvDescription = (TextView) rowView.findViewById(R.id.tv_news_content);
            holder.tvDescription.setTextColor(Color.parseColor("#4c4c4c"));
            holder.toggleDrawer = (ImageView) rowView.findViewById(R.id.iv_drawer_toogle);
            holder.backbtn = (ImageView) rowView.findViewById(R.id.iv_back_btn);
            holder.tvShareName = (TextView) rowView.findViewById(R.id.tvShareName);
            holder.shareButton = (TextView) rowView.findViewById(R.id.ib_share_btn);
            holder.pageMenu = (ImageView) rowView.findViewById(R.id.imageDialog);
            holder.totalCount = (TextView) rowView.findViewById(R.id.textcount);
            holder.img = (ImageView) rowView.findViewById(R.id.iv_news);
            holder.download = (ImageView) rowView.findViewById(R.id.imageDownload);
            // The pulse animation starts once per inflated row and is not started again when the
            // row is recycled.
            PulsatorLayout pulsator = (PulsatorLayout) rowView.findViewById(R.id.pulsator);
            pulsator.start();


            holder.viewPager = (ViewPager) rowView.findViewById(R.id.viewPager);
            holder.videoView = (VideoView) rowView.findViewById(R.id.VideoView);

            holder.ly = (RelativeLayout) rowView.findViewById(R.id.rel);

            // Tagging the holder lets later calls for a recycled row skip the lookups.
            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) rowView.getTag();
        }

        // Detail mode uses one header image that Picasso loads, resizes to 500x300 and
        // center-crops, with placeholder and error images.
        if (check) {
            holder.backbtn.setVisibility(View.VISIBLE);
            holder.toggleDrawer.setVisibility(View.GONE);
            holder.img.setVisibility(View.VISIBLE);
            holder.viewPager.setVisibility(View.GONE);

            // A null or empty image URL skips the load, leaving whatever the ImageView already
            // showed.
            if (travelData.get(position).getNews_image() != null
                    && !travelData.get(position).getNews_image().equals("")) {
                Picasso.with(ctx).load(travelData.get(position).getNews_image())
                        .resize(500, 300)
                        .centerCrop().placeholder(R.mipmap.logo1).
                        error(R.mipmap.error).into(holder.img);
            }
        } else {
            holder.backbtn.setVisibility(View.GONE);
            holder.toggleDrawer.setVisibility(View.VISIBLE);
            holder.viewPager.setVisibility(View.VISIBLE);
            holder.img.setVisibility(View.GONE);
        }


        holder.backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) ctx).onBackPressed();
            }
        });
        holder.toggleDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the catId preference before asking MainActivity1 to open its drawer.
                CommonMethods.clearPrefsData(ctx, "catId", null);

                new MainActivity1().drawerOpen();

            }
        });
        holder.pageMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is final, so the menu acts on the item this row was bound to at this
                // time.
                showPageMenu(position);
            }

        });

        // Video items get the play area and the download icon; the others get a pager over their
        // gallery. Any exception, such as one from a null gallery list, is printed and leaves the
        // visibility set by the mode block.
        try {
            if (travelData.get(position).getVideo_url() != null && !travelData.get(position).getVideo_url().equals("")) {

                holder.viewPager.setVisibility(View.GONE);
                holder.ly.setVisibility(View.VISIBLE);
                holder.download.setVisibility(View.VISIBLE);
                holder.videoView.setVisibility(View.VISIBLE);
                ThumbnailUtils.createVideoThumbnail(travelData.get(position).getVideo_url(), MediaStore.Images.Thumbnails.MINI_KIND);
                holder.videoView.pause();
                // Pauses the view and seeks 10 ms into it; the clip itself plays in an external
                // player through videos().
                holder.videoView.seekTo(10);


                holder.ly.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        videos(travelData.get(position).getVideo_url());
                    }
                });
            } else {
                // Each gallery entry adds its image URL in list order, so an empty gallery gives
                // the pager no pages.
                urls = new ArrayList<>();
                for (int i = 0; i < travelData.get(position).getGallery().size(); i++) {
                    urls.add(travelData.get(position).getGallery().get(i).getGallery_image());
                }
                holder.ly.setVisibility(View.GONE);
                holder.download.setVisibility(View.GONE);
                holder.videoView.setVisibility(View.GONE);
                holder.viewPager.setVisibility(View.VISIBLE);
                // A new pager adapter is built on every bind, taking the whole list plus this
                // position.
                myCustomPagerAdapter = new MyCustomPagerAdapter(ctx, travelData, urls, position);
                holder.viewPager.setAdapter(myCustomPagerAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        holder.download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(
                        ctx,
                        "Downloading the file... The download progress is on notification bar.",
                        Toast.LENGTH_LONG).show();
                // Passes the item's video URL; the icon is hidden for items without video, so this
                // runs from video rows.
                new BackTask().execute(travelData.get(position).getVideo_url());

            }
        });


        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the full article with the extras "Header", "Data" and "img".
                Intent i = new Intent(ctx, WebViewLoad.class);
                i.putExtra("Header", travelData.get(position).getNews_title());
                i.putExtra("Data", travelData.get(position).getNews_content());
                i.putExtra("img", travelData.get(position).getNews_image());
                ctx.startActivity(i);
            }
        });

        holder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Captures the whole screen and shares it as an image
                View v1 = v.getRootView();

                // The drawing cache of the root view holds everything currently drawn in the
                // window, not just this row.
                v1.setDrawingCacheEnabled(true);
                myBitmap = v1.getDrawingCache();
                saveBitmap(myBitmap, travelData.get(position).getNews_title(), travelData.get(position).getNews_content());
            }
        });
        // When the title is null, the "Admin" set below is always replaced, since the reporter
        // block sets tvShareName in both of its branches.
        if (travelData.get(position).getNews_title() != null) {
            String fontPath = "fonts/Roboto-Regular.ttf";
            // The typeface is loaded from assets on every bind.
            Typeface tf = Typeface.createFromAsset(ctx.getAssets(), fontPath);
            holder.title.setTypeface(tf);
            holder.title.setText(travelData.get(position).getNews_title());
            Log.e("", "Title Name" + travelData.get(position).getNews_title());
        } else {
            holder.title.setText("No Title");
            holder.tvShareName.setText("Admin");
        }
        if (travelData.get(position).getNews_content() != null) {
            // fromHtml(...).toString() drops the markup and keeps plain text.
            holder.tvDescription.setText(Html.fromHtml(travelData.get(position).getNews_content()).toString());
            String fontPath = "fonts/Roboto-Light.ttf";
            Typeface tf = Typeface.createFromAsset(ctx.getAssets(), fontPath);
            holder.tvDescription.setTypeface(tf);
        } else {
            holder.tvDescription.setText("No Title");
        }
        if (travelData.get(position).getReporter_name() != null) {
            holder.tvShareName.setText(travelData.get(position).getReporter_name());
            Log.e("", "Reporter Name" + travelData.get(position).getReporter_name());
        } else {
            holder.tvShareName.setText("Short by Admin");
        }
        if (travelData.get(position).getCreated_at() != null) {
            // Example: the first of five items shows "1 of 5 / " followed by the day, month and
            // year from getTimeStampDay; getCount includes repeatCount.
            holder.totalCount.setText((position + 1) + " of " + getCount() + " / " + getTimeStampDay(travelData.get(position).getCreated_at()));
        }
        return rowView;
    }

    /**
     * Never empties the list: with one item left the call does nothing. When more than one
     * remains, a position outside the list throws IndexOutOfBoundsException.
     */
    public void removeData(int position) {

        if (travelData.size() > 1) {
            travelData.remove(position);
        }
    }

    /**
     * Shows a full-screen, left-aligned menu with a transparent background and stores it in the
     * dialog field, replacing any earlier reference, so the tasks close the most recently opened
     * menu. requestFeature has to run before setContentView, as the window requires.
     */
    public  void showPageMenu(final int pos) {
        dialog = new Dialog(ctx);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.side_menu_fragment);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        dialog.getWindow().getAttributes().alpha = 1.0f;
        dialog.getWindow().setGravity(Gravity.LEFT);

        ImageView bookmarkButton = (ImageView) dialog.findViewById(R.id.bookmarks);
        ImageView commentButton = (ImageView) dialog.findViewById(R.id.comments);
        ImageView reportButton = (ImageView) dialog.findViewById(R.id.reports);

        dialog.show();

        bookmarkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // user_id comes from the stored preferences, or "0" when none is stored, and
                // news_id is the item's id.
                bookmark = "http://api.example/newswebservice/newsdb1.php?task=bookmark&user_id=" + CommonMethods.getPrefsData(ctx, "userId", "0") + "&news_id=" + travelData.get(pos).getNews_id() + "&bookmark=1";
                new Bookmark().execute();
            }
        });
        commentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the comment screen for this item with its id and title as extras.
                String news_id = travelData.get(pos).getNews_id();
                String news_title = travelData.get(pos).getNews_title();
                Intent intent = new Intent(ctx, CommentActivity.class);
                intent.putExtra("news_id", news_id);
                intent.putExtra("news_title", news_title);
                ctx.startActivity(intent);
            }
        });

        reportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the report form for the same item; Report then cancels this menu when it
                // gets a reply.
                displayDialogWindow(1, pos);
            }
        });

    }

    private void openScreenshot(String imagePath, String newTitle, String newContent) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        Uri uri = Uri.parse("file://" + imagePath);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.putExtra(Intent.EXTRA_SUBJECT, newTitle);
        intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(newContent).toString());

        ctx.startActivity(Intent.createChooser(intent, "Share Image"));
    }

    /**
     * Parses a yyyy-MM-dd string and reorders the tokens of Date.toString into "day month year".
     * Date.toString has the form "EEE MMM dd HH:mm:ss zzz yyyy", so after splitting on whitespace,
     * index 1 is the month abbreviation, 2 the two-digit day and 5 the year. On a parse failure
     * the exception is printed and null is returned.
     */
    public String getTimeStampDay(String dateString) {

        String dateParsed = null;
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            Date date = formatter.parse(dateString);
            String[] day = date.toString().split("\\s+");

            String month = day[1];
            String daytime = day[2];
            String year = day[5];
            dateParsed = daytime + " " + month + " " + year;

            System.out.println("gfgdfg =" + dateParsed);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateParsed;
    }

    /**
     * Caches one row's child views, assigned only when the row is first inflated.
     */
    static class ViewHolder {

        TextView title;
        TextView tvDescription;
        FrameLayout frameLayout;
        ImageView toggleDrawer, pageMenu;
        ImageView backbtn, download;
        TextView shareButton, tvShareName, totalCount;
        ImageView img;
        Button btn;
        VideoView videoView;
        PercentRelativeLayout percentRelativeLayout;
        ViewPager viewPager;
        RelativeLayout ly;


    }

    public void VisisbilityGone() {


    }

    public void Visible() {

    }

    public void VideoPalyers(String videoUrll) {


    }

    public void videos(String url) {
        try {
            Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(url), "video/*");
            ctx.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Writes the bitmap as a full-quality PNG to one fixed file under external Pictures,
     * overwriting the last capture. The share chooser opens only if the write succeeded.
     */
    public void saveBitmap(Bitmap bitmap, String title, String content) {
        String filePath = Environment.getExternalStorageDirectory() + File.separator
                + "Pictures/screenshot.png";
        File imagePath = new File(filePath);

        FileOutputStream fos;
        try {
            fos = new FileOutputStream(imagePath);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            openScreenshot(filePath, title, content);
        } catch (FileNotFoundException e) {
            Log.e("GREC", e.getMessage(), e);
        } catch (IOException e) {
            Log.e("GREC", e.getMessage(), e);
        }
    }

    public void displayDialogWindow(int check, final int position) {
        final Dialog dialog = new Dialog(ctx);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_custom);
        dialog.show();

        // Close cancels the form; Submit checks the text and starts Report.
        Button submit = (Button) dialog.findViewById(R.id.btn_submit);
        final ImageView close = (ImageView) dialog.findViewById(R.id.close);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.cancel();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                EditText reportText = (EditText) dialog.findViewById(R.id.comment);
                // Uri.encode runs before the emptiness test, and an empty entry stays empty after
                // encoding, so the check still holds.
                report = reportText.getText().toString();
                report = Uri.encode(report);

                if (report.equals("")) {
                    reportText.setError("Please Enter Report Here");
                } else {


                    // report is set before execute, so the worker thread sees the text of this
                    // submission.
                    new Report().execute();
                    dialog.cancel();
                }

            }
        });
    }

    /**
     * Modal notice that can't be cancelled, closed only by OK.
     */
    public void alertDialog(String message) {

        android.support.v7.app.AlertDialog.Builder alertDialog = new android.support.v7.app.AlertDialog.Builder(ctx);
        alertDialog.setTitle("News Messenger");
        alertDialog.setMessage(message);
        alertDialog.setIcon(R.mipmap.tick);
        alertDialog.setCancelable(false);

        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        alertDialog.show();

    }


    /**
     * Offers a chooser for video/mp4 content, pointed at the "News Messenger" folder that BackTask
     * downloads into.
     */
    public void openFolder() {

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Uri uri = Uri.parse(Environment.getExternalStorageDirectory().getPath()
                + "/News Messenger/");
        intent.setDataAndType(uri, "video/mp4");
        ctx.startActivity(Intent.createChooser(intent, "Open folder"));
        PendingIntent.getActivity(ctx, 0, intent, PendingIntent.FLAG_ONE_SHOT);

    }

    /**
     * Sends the GET held in the bookmark field off the main thread. On a non-null reply it closes
     * the side menu and toasts the server's "rtnMSG"; a null reply does nothing.
     */
    private class Bookmark extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            String responce;

            NetClientGet mNetClientGet = new NetClientGet(ctx);
            Log.e("URl", bookmark);
            responce = mNetClientGet.getDataClientData(bookmark);
            return responce;

        }

        @Override
        protected void onPostExecute(String s) {
            if (s != null) {

                try {

                    // A reply that isn't JSON skips both steps, while JSON without rtnMSG closes
                    // the menu but shows no toast.
                    JSONObject jsonObject = new JSONObject(s);
                    // dialog is the adapter's field, the page menu from showPageMenu, not a local.
                    dialog.cancel();
                    CommonMethods.showToast(ctx,
                            jsonObject.getString("rtnMSG"));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                super.onPostExecute(s);
            }
        }
    }

    /**
     * Same flow as Bookmark, but builds its URL from the report field when the task runs.
     */
    private class Report extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            String responce;
            NetClientGet mNetClientGet = new NetClientGet(ctx);

            // report is already URL-encoded, and the user id defaults to "0".
            String url = "http://api.example/newswebservice/newsdb1.php?task=report&user_id=" + CommonMethods.getPrefsData(ctx, "userId", "0") + "&report=" + report;
            Log.e("url : ", url);
            responce = mNetClientGet.getDataClientData(url);
            Log.e("responce : ", String.valueOf(responce));
            return responce;

        }

        @Override
        protected void onPostExecute(String s) {
            if (s != null) {

                try {

                    JSONObject jsonObject = new JSONObject(s);
                    // Closes the page menu; the report form itself was already cancelled by
                    // Submit.
                    dialog.cancel();
                    CommonMethods.showToast(ctx,
                            jsonObject.getString("rtnMSG"));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                super.onPostExecute(s);
            }
        }
    }

    /**
     * Downloads one file from the URL given to execute into "News Messenger" on external storage
     * and reports progress in a notification. Every update uses id 0, so each download replaces
     * the same notification.
     */
    private class BackTask extends AsyncTask<String, Integer, Void> {

        NotificationManager mNotifyManager;
        NotificationCompat.Builder mBuilder;
        int mNotificationId = 0, icon;
        Uri defaultSoundUri;
        Bitmap bitmap;
        Drawable drawable;
        boolean downloaded;

        /**
         * The icon, large bitmap and sound are resolved once on the calling thread, and the cast
         * expects logo1 to be a bitmap resource.
         */
        private BackTask() {
            icon = R.mipmap.logo1;
            drawable = ContextCompat.getDrawable(ctx, R.mipmap.logo1);

            bitmap = ((BitmapDrawable) drawable).getBitmap();

            defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        }

        @Override
        protected void onPreExecute() {

            super.onPreExecute();

            mNotifyManager = (NotificationManager) ctx
                    .getSystemService(Context.NOTIFICATION_SERVICE);


            // Auto-cancel removes the notification when it is tapped; this builder is reused for
            // every progress update and the final one.
            mBuilder = new NotificationCompat.Builder(ctx);
            mBuilder.setContentTitle(
                    "File Download")
                    .setContentText(
                            "Download in progress").setLargeIcon(bitmap)
                    .setAutoCancel(true)
                    .setSmallIcon(icon).setSound(defaultSoundUri);


        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                URL url = new URL(params[0]);


                try {

                    String root = Environment.getExternalStorageDirectory() + File.separator + "News Messenger";
                    File rootFile = new File(root);
                    // mkdir returns false when the folder already exists, so the exists check, not
                    // that return value, decides whether to go on.
                    rootFile.mkdir();
                    if (rootFile.exists()) {

                        HttpURLConnection con = (HttpURLConnection) url
                                .openConnection();

                        InputStream is = con.getInputStream();
                        String pathr = url.getPath();
                        // The file name is the last segment of the URL path, e.g.
                        // "/media/clip.mp4" gives "clip.mp4", and an existing file of that name is
                        // overwritten.
                        String filename = pathr.substring(pathr.lastIndexOf('/') + 1);
                        String pathl = rootFile + "/" + filename;
                        FileOutputStream fos = new FileOutputStream(pathl);

                        // Copies in 1 KB chunks and publishes a percentage after each one.
                        int lenghtOfFile = con.getContentLength();
                        long total = 0;
                        byte data[] = new byte[1024];
                        int count;
                        while ((count = is.read(data)) != -1) {
                            total += count;
                            // Percent of the declared length, e.g. 512 of 2048 bytes gives 25;
                            // total is a long, so total*100 stays clear of int overflow on large
                            // files.
                            publishProgress((int) ((total * 100) / lenghtOfFile));
                            fos.write(data, 0, count);
                        }
                        is.close();
                        fos.flush();
                        fos.close();
                        // Set only after the full copy, so any exception leaves it false and the
                        // final notification reads failed.
                        downloaded = true;
                    } else {
                        Log.e("Error", "Not found: " + rootFile);
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                }
            } catch (MalformedURLException e1) {
                e1.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            // Runs on the main thread for each published value, with the maximum fixed at 100.
            mBuilder.setProgress(100, progress[0], false);
            mNotifyManager.notify(mNotificationId, mBuilder.build());

        }

        @Override
        protected void onPostExecute(Void result) {
            mBuilder.setContentText(
                    downloaded ? "Download complete" : "Download failed");
            // A zero maximum and zero progress remove the bar, leaving only the final text.
            mBuilder.setProgress(0, 0, false);
            mNotifyManager.notify(mNotificationId, mBuilder.build());
        }
    }
}
