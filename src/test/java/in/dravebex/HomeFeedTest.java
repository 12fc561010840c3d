/*
 * Drives MainActivity1 against the NewsServer that AppTestBase starts fresh for each test. The
 * saved preferences choose which feed the home screen loads. Language plus state gives a state
 * feed shown as flip pages that vertical swipes move through. A saved category gives a category
 * feed, and the page's drawer toggle clears that category. One test parses a state-and-language
 * answer with Gson directly. The drawer test opens the drawer from the home item and follows its
 * rows to CategoryActivity, and through a search prompt to SearchActivity.
 */
package in.dravebex;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.Gson;

import in.dravebex.activity.CategoryActivity;
import in.dravebex.activity.SearchActivity;
import in.dravebex.pojo.SearchPoso;
import in.dravebex.responceparser.NewsStateLangWiseResponce;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class HomeFeedTest extends AppTestBase {

    /** Robolectric draws no frames, so the drawer's slide is stepped here as a frame would. */
    private static void waitForDrawer(MainActivity1 home) {
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // waitFor idles the looper before each check, so this lambda both advances the drawer's
        // scroller and tests it; isDrawerOpen turns true only once the slide has reached its end,
        // and without computeScroll it would time out.
        waitFor("the drawer", () -> {
            drawer.computeScroll();
            return drawer.isDrawerOpen(GravityCompat.START);
        });
    }

    @Test
    public void showsTheSavedLanguageAndStateAsFlipPages() {
        // Both keys are needed for the state feed; they are spelled as the app reads them.
        pref("LanngID", "1");
        pref("StateID", "2");
        MainActivity1 home = launch(MainActivity1.class);
        View page = page(home);
        assertEquals("Mumbai marathon route announced", text(page, R.id.tv_new_title));
        // The counter joins the 1-based position, the feed's size and the story's date, so this
        // feed holds four stories.
        assertEquals("1 of 4 / 04 Dec 2026", text(page, R.id.textcount));
        // This story has a single image in its pager.
        assertEquals(1, ((ViewPager) page.findViewById(R.id.viewPager)).getAdapter().getCount());

        // Dragging up from y 400 to 100 moves to the next story, and dragging back down returns.
        // page is looked up again after each swipe because the shown page changes.
        swipe(home, 400, 100);
        assertEquals("Pune college builds solar car", text(page(home), R.id.tv_new_title));
        swipe(home, 100, 400);
        assertEquals("Mumbai marathon route announced", text(page(home), R.id.tv_new_title));
    }

    @Test
    public void stateAndLanguageNewsAnswerKeepsItsStories() {
        NewsStateLangWiseResponce answer = new Gson().fromJson("{\"rtnMSG\":\"Get News List successfully\","
                + "\"state\":[{\"news_title\":\"Mumbai marathon route announced\"}]}", NewsStateLangWiseResponce.class);
        // The list's element is read as Object so that the cast below fails if Gson built
        // something other than SearchPoso, such as a map.
        Object story = answer.state.get(0);
        assertEquals("Mumbai marathon route announced", ((SearchPoso) story).getNews_title());
    }

    @Test
    public void showsTheSavedCategoryUntilAPageTogglesTheDrawer() {
        pref("catId", "3");
        MainActivity1 home = launch(MainActivity1.class);
        View page = page(home);
        assertEquals("Startup fair draws record crowd", text(page, R.id.tv_new_title));

        // The toggle both removes catId at once and starts the drawer's slide.
        page.findViewById(R.id.iv_drawer_toogle).performClick();
        assertNull(pref("catId"));
        waitForDrawer(home);
    }

    @Test
    public void drawerOpensFromHomeAndLeadsToCategoriesAndSearch() {
        pref("LanngID", "1");
        MainActivity1 home = launch(MainActivity1.class);
        // android.R.id.home is the action bar's home item, which opens the drawer here.
        shadowOf(home).clickMenuItem(android.R.id.home);
        waitForDrawer(home);

        ListView menu = home.findViewById(R.id.lv_drawer_menu);
        // The menu reaches nine rows only after the category answer has arrived. Row 7 is
        // Politics, whose id is "2", and row 0 opens the search prompt.
        waitFor("the categories", () -> menu.getAdapter().getCount() == 9);
        menu.performItemClick(null, 7, 7);
        Intent category = nextStarted(home);
        assertEquals(CategoryActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("2", category.getStringExtra("search"));
        assertEquals("Politics", category.getStringExtra("name"));

        menu.performItemClick(null, 0, 0);
        // The search prompt's custom view is the EditText that the query is typed into.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("metro");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent search = nextStarted(home);
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("metro", search.getStringExtra("search"));
    }
}
