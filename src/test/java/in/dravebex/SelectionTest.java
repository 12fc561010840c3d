/*
 * Walks the picker screens for language, state, city and category, each of which lists choices in
 * a RecyclerView with a confirm button. The helpers are used in a fixed order. rows waits until
 * the list is laid out, confirm before any pick expects a warning toast, pick clicks a laid-out
 * row, and the button then starts the next screen. A language pick goes to SelectState as the
 * LanngID extra, and confirming a state saves both ids and reopens home. The last test reroutes
 * every request with answerAll to check that empty lists and an HTML page still let each screen
 * finish loading.
 */
package in.dravebex;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import in.dravebex.activity.CityNewsActivity;
import in.dravebex.activity.CommentActivity;
import in.dravebex.activity.SelectCategoryActivity;
import in.dravebex.activity.SelectCity;
import in.dravebex.activity.SelectLanguage;
import in.dravebex.activity.SelectState;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

public class SelectionTest extends AppTestBase {

    /** Waits for the screen's list, then returns the texts of its rows. */
    private static String rows(Activity screen, int count) {
        // All four picker rows use the tv_language view, so one reader serves every screen.
        RecyclerView list = screen.findViewById(R.id.list);
        waitFor("the list", () -> list.getChildCount() == count);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < count; i++) {
            // Only laid-out children are read, so count must not exceed the rows on screen.
            rows.append(text(list.getChildAt(i), R.id.tv_language)).append(';');
        }
        return rows.toString();
    }

    private static void pick(Activity screen, int row) {
        RecyclerView list = screen.findViewById(R.id.list);
        // row is a child index, so rows must have been awaited first.
        list.getChildAt(row).performClick();
    }

    private static String confirm(Activity screen) {
        // This is used only before a pick, when the button shows a warning toast instead of
        // starting a screen.
        screen.findViewById(R.id.button).performClick();
        return waitForToast();
    }

    @Test
    public void languageThenStateSavesBothAndReopensHome() {
        SelectLanguage languages = launch(SelectLanguage.class);
        assertEquals("English ( English );Hindi ( Hindi );Marathi ( Marathi );", rows(languages, 3));
        assertEquals("Please Select any language", confirm(languages));
        // Row 1 is Hindi, whose id is "2".
        pick(languages, 1);
        // The button is clicked directly here because a screen start, not a toast, is expected.
        languages.findViewById(R.id.button).performClick();
        Intent toStates = nextStarted(languages);
        assertEquals("2", toStates.getStringExtra("LanngID"));

        // The language screen's intent is reused so that SelectState receives LanngID.
        SelectState states = launch(SelectState.class, toStates);
        assertEquals("Uttar Pradesh;", rows(states, 1));
        assertEquals("Please Select any state", confirm(states));
        pick(states, 0);
        // The picked row fills its message text, and the test waits for it before confirming.
        waitFor("the state's message", () -> "Lucknow and more".equals(text(states.findViewById(R.id.list), R.id.tv_language_msg)));
        states.findViewById(R.id.button).performClick();
        assertEquals(MainActivity1.class.getName(), nextStarted(states).getComponent().getClassName());
        // After the state is confirmed, both ids are in the preferences that MainActivity1 reads
        // on launch.
        assertEquals("2", pref("LanngID"));
        assertEquals("3", pref("StateID"));

        MainActivity1 home = launch(MainActivity1.class);
        assertEquals("Lucknow team reaches kabaddi semi-final", text(page(home), R.id.tv_new_title));
    }

    @Test
    public void cityShowsItsNewsOrSaysThereIsNone() {
        // The city list is chosen by the saved language and state; state 1 lists three cities.
        pref("LanngID", "1");
        pref("StateID", "1");
        SelectCity cities = launch(SelectCity.class);
        assertEquals("New Delhi ( Delhi );Dwarka ( Delhi );Gurugram ( Delhi );", rows(cities, 3));
        assertEquals("Please Select any city", confirm(cities));
        // Row 1 is Dwarka, whose title and news the next screen shows.
        pick(cities, 1);
        cities.findViewById(R.id.button).performClick();
        Intent toCity = nextStarted(cities);
        CityNewsActivity dwarka = launch(CityNewsActivity.class, toCity);
        assertEquals("Dwarka", dwarka.getSupportActionBar().getTitle());
        assertEquals("Council approves new metro line", text(page(dwarka), R.id.tv_new_title));

        // The same city screen is reused, and row 2's city has no news, so the alert appears.
        pick(cities, 2);
        cities.findViewById(R.id.button).performClick();
        launch(CityNewsActivity.class, nextStarted(cities));
        assertEquals("No News in this City !", waitForAlert());
    }

    @Test
    public void categoryPickIsSavedForHome() {
        pref("LanngID", "1");
        SelectCategoryActivity categories = launch(SelectCategoryActivity.class);
        assertEquals("Sports;Politics;Technology;", rows(categories, 3));
        assertEquals("Please Select any category", confirm(categories));
        // Row 2 is Technology, whose id "3" is saved as catId.
        pick(categories, 2);
        categories.findViewById(R.id.button).performClick();
        assertEquals(MainActivity1.class.getName(), nextStarted(categories).getComponent().getClassName());
        assertEquals("3", pref("catId"));
    }

    @Test
    public void emptyOrBrokenAnswersLeaveTheScreensUsable() throws Exception {
        // Each answerAll call replaces the body that the one shared server returns, and the proxy
        // port points at that server, so every request the next screen makes gets this list.
        answerAll("{\"rtnMSG\":\"Get City List successfully\",\"state\":[]}");
        SelectCity cities = launch(SelectCity.class);
        // waitForAnswer reads the latest dialog, so it must run after launch has shown the
        // progress dialog.
        waitForAnswer();
        assertEquals(0, ((RecyclerView) cities.findViewById(R.id.list)).getAdapter().getItemCount());

        answerAll("{\"rtnMSG\":\"Get Language List successfully\",\"state\":[]}");
        SelectLanguage languages = launch(SelectLanguage.class);
        waitForAnswer();
        assertEquals(0, ((RecyclerView) languages.findViewById(R.id.list)).getAdapter().getItemCount());

        answerAll("{\"rtnMSG\":\"Get Comment Successfully\",\"state\":[]}");
        CommentActivity comments = launch(CommentActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                CommentActivity.class).putExtra("news_id", "4").putExtra("news_title", "A story"));
        waitForAnswer();
        assertEquals(0, ((RecyclerView) comments.findViewById(R.id.rv_comment_list)).getAdapter().getItemCount());

        // an error page in place of JSON
        answerAll("<html><body>Service Unavailable</body></html>");
        // Only the progress dialog closing is required here; there is no assertion on what the
        // screen shows.
        launch(SelectCity.class);
        waitForAnswer();
    }
}
