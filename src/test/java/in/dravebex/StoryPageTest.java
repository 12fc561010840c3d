/*
 * Checks what a story page does in response to its controls. A title tap opens WebViewLoad with
 * the story's header, image and HTML, and a story without a title still shows a fallback and
 * opens. The share button writes a screenshot under external storage and offers it through a
 * chooser with the story text. A video story shows its play overlay, opens a player intent and
 * downloads the file, with a notification for success and for failure. The last test launches
 * NewsList bare and checks its text share.
 */
package in.dravebex;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;

import in.dravebex.extra.NewsList;
import in.dravebex.utility.WebViewLoad;

import java.io.File;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StoryPageTest extends AppTestBase {

    @Test
    public void tappingTheTitleOpensTheWholeStory() throws Exception {
        pref("LanngID", "1");
        pref("StateID", "1");
        MainActivity1 home = launch(MainActivity1.class);
        page(home).findViewById(R.id.tv_new_title).performClick();
        // The intent carries the story as extras, and it is launched as is.
        Intent story = nextStarted(home);

        WebViewLoad screen = launch(WebViewLoad.class, story);
        // The header is looked up from the window's decor view.
        assertEquals("Delhi wins the city cricket final", text(screen.getWindow().getDecorView(), R.id.tv_header));
        assertEquals("http://api.example/newswebservice/media/blue.png", story.getStringExtra("img"));
        WebView content = screen.findViewById(R.id.web_view);
        // The content is loaded as HTML data through loadDataWithBaseURL, not as a URL.
        assertEquals("<p>The home side chased <b>212</b> with two overs to spare.</p>",
                shadowOf(content).getLastLoadDataWithBaseURL().data);

        // a story the server sends without a title still opens
        answerAll("{\"rtnMSG\":\"Get News List successfully\",\"state\":[{\"news_id\":\"9\",\"news_content\":\"<p>Water cut</p>\"}]}");
        MainActivity1 untitled = launch(MainActivity1.class);
        assertEquals("No Title", text(page(untitled), R.id.tv_new_title));
        page(untitled).findViewById(R.id.tv_new_title).performClick();
        // The "Data" extra carries the story's news_content.
        assertEquals("<p>Water cut</p>", nextStarted(untitled).getStringExtra("Data"));
    }

    @Test
    public void shareSavesTheScreenAndOffersIt() {
        // a device has this folder; Robolectric's external storage starts empty
        new File(Environment.getExternalStorageDirectory(), "Pictures").mkdirs();
        pref("LanngID", "1");
        pref("StateID", "2");
        MainActivity1 home = launch(MainActivity1.class);
        // The share tap writes the screenshot and then starts the chooser.
        page(home).findViewById(R.id.ib_share_btn).performClick();

        Intent chooser = nextStarted(home);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual share intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", share.getType());
        // trim drops whitespace around the text.
        assertEquals("The race will start at the sea link for the first time.", share.getStringExtra(Intent.EXTRA_TEXT).trim());
        // The screenshot is written into the Pictures folder created above.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Pictures/screenshot.png").length() > 0);
    }

    @Test
    public void videoStoryPlaysAndDownloads() {
        // The first story of category 3 is a video.
        pref("catId", "3");
        MainActivity1 home = launch(MainActivity1.class);
        View page = page(home);
        // The rel overlay is visible only on this video story.
        assertEquals(View.VISIBLE, page.findViewById(R.id.rel).getVisibility());

        page.findViewById(R.id.rel).performClick();
        Intent play = nextStarted(home);
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("http://api.example/newswebservice/media/fair.mp4", play.getDataString());
        assertEquals("video/*", play.getType());

        page.findViewById(R.id.imageDownload).performClick();
        File video = new File(Environment.getExternalStorageDirectory(), "News Messenger/fair.mp4");
        // The download is done once the saved file is as long as the file the server serves from
        // stubs/media.
        waitFor("the download", () -> video.length() == new File("stubs/media/fair.mp4").length());
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // notificationText reads notification id 0, which the success and failure states share.
        waitFor("the notification", () -> "Download complete".equals(notificationText(notifications)));

        // with the server gone the download fails, and the notification says so
        server.stop();
        page.findViewById(R.id.imageDownload).performClick();
        waitFor("the failed download", () -> "Download failed".equals(notificationText(notifications)));
    }

    private static String notificationText(NotificationManager notifications) {
        // The lookup returns null until a notification with id 0 has been posted, which keeps
        // waitFor polling.
        Notification shown = shadowOf(notifications).getNotification(0);
        return shown == null ? null : String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    @Test
    public void newsListSharesText() {
        // No intent extras are given, yet the screen's share still carries a fixed subject and
        // text.
        NewsList screen = launch(NewsList.class);
        screen.findViewById(R.id.ib_share_btn).performClick();
        Intent share = ((Intent) nextStarted(screen).getParcelableExtra(Intent.EXTRA_INTENT));
        assertEquals("Title", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("News", share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
