/*
 * Exercises a story page's menu dialog and the comment screen against the NewsServer. The server
 * keeps what a request changes for the rest of the test, so a bookmark or comment sent in one step
 * shows up when a screen is launched again. The tests also cover the empty-bookmarks alert for a
 * missing user, a news item with no comments, and the report dialog, which refuses empty text
 * before it sends anything. Home-screen tests save language 1 and state 2, so the page menu acts
 * on that feed's first story.
 */
package in.dravebex;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import in.dravebex.activity.BookMarksActivity;
import in.dravebex.activity.CommentActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class PageMenuTest extends AppTestBase {

    /** Opens the page menu of the first story of Maharashtra's English news. */
    private static Dialog pageMenu(MainActivity1 home) {
        // imageDialog opens the menu, which is then the latest dialog shown.
        page(home).findViewById(R.id.imageDialog).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private static Intent comments(String newsId) {
        return new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class)
                .putExtra("news_id", newsId).putExtra("news_title", "A story");
    }

    /**
     * Each row becomes "name time comment;" so that one assert checks both order and content. The
     * wait needs exactly count laid-out children; any other number times out after 15 seconds.
     */
    private static String commentRows(CommentActivity screen, int count) {
        RecyclerView list = screen.findViewById(R.id.rv_comment_list);
        waitFor("the comments", () -> list.getChildCount() == count);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < count; i++) {
            View row = list.getChildAt(i);
            rows.append(text(row, R.id.tv_user_name)).append(' ').append(text(row, R.id.tv_time))
                    .append(' ').append(text(row, R.id.tv_comment)).append(';');
        }
        return rows.toString();
    }

    @Test
    public void bookmarkedStoryShowsInTheUsersBookmarks() {
        pref("LanngID", "1");
        pref("StateID", "2");
        pref("userId", "1");
        MainActivity1 home = launch(MainActivity1.class);
        // Bookmarking needs the userId pref saved above.
        pageMenu(home).findViewById(R.id.bookmarks).performClick();
        assertEquals("News bookmarked successfully", waitForToast());

        BookMarksActivity bookmarks = launch(BookMarksActivity.class);
        // User 1 already holds a bookmark for another story, so the one just added is the second
        // page.
        assertEquals("Council approves new metro line", text(page(bookmarks), R.id.tv_new_title));
        swipe(bookmarks, 400, 100);
        assertEquals("Mumbai marathon route announced", text(page(bookmarks), R.id.tv_new_title));
    }

    @Test
    public void bookmarksWithoutAUserSayThereAreNone() {
        // No userId is saved here, so the screen shows the no-bookmark alert.
        launch(BookMarksActivity.class);
        assertEquals("No Bookmark available !", waitForAlert());
    }

    @Test
    public void commentsListAndSendingOneAddsIt() {
        pref("userId", "1");
        // The sent comment is listed with today's date in this yyyy-MM-dd form.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        CommentActivity screen = launch(CommentActivity.class, comments("4"));
        // News 4 starts with one comment.
        assertEquals("Asha Rao 2026-12-04 Great to see the new route.;", commentRows(screen, 1));

        EditText comment = screen.findViewById(R.id.comment);
        comment.setText("Can't wait to run it");
        screen.findViewById(R.id.btn_send).performClick();
        assertEquals("Comment saved successfully and wait for activate your comment by admin", waitForToast());
        // A successful send clears the field.
        assertEquals("", comment.getText().toString());

        // A fresh launch fetches the list again, so the comment just sent now follows the older
        // one.
        CommentActivity again = launch(CommentActivity.class, comments("4"));
        assertEquals("Asha Rao 2026-12-04 Great to see the new route.;Asha Rao " + today + " Can't wait to run it;",
                commentRows(again, 2));
    }

    @Test
    public void commentsRefusedOrMissingShowTheServersMessage() {
        pref("userId", "1");
        // News 12 has no comments, so the status view is made visible with the server's message.
        CommentActivity screen = launch(CommentActivity.class, comments("12"));
        TextView status = screen.findViewById(R.id.tv_comments_status);
        waitFor("the status", () -> status.getVisibility() == View.VISIBLE);
        assertEquals("No Comment Found", status.getText().toString());

        // Sending with the field still empty is refused with a toast.
        screen.findViewById(R.id.btn_send).performClick();
        assertEquals("Please enter a comment", waitForToast());
    }

    @Test
    public void reportNeedsTextThenShowsTheServersMessage() {
        pref("LanngID", "1");
        pref("StateID", "2");
        pref("userId", "1");
        MainActivity1 home = launch(MainActivity1.class);
        pageMenu(home).findViewById(R.id.reports).performClick();
        Dialog report = ShadowDialog.getLatestDialog();
        EditText text = report.findViewById(R.id.comment);
        // Empty text sets an error on the field at once, and no toast follows, so the report is
        // not sent.
        report.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please Enter Report Here", text.getError().toString());
        assertNull(ShadowToast.getLatestToast());

        text.setText("Wrong date in the story");
        report.findViewById(R.id.btn_submit).performClick();
        assertEquals("Report received successfully", waitForToast());
    }
}
