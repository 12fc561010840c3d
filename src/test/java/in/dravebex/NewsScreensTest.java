/*
 * Launches CategoryActivity and SearchActivity directly with the "search" and "name" extras that
 * the home drawer passes. The tests check the category's title and first story, a search that
 * matches story content regardless of case, and the server's message shown as a toast when nothing
 * matches.
 */
package in.dravebex;

import android.content.Intent;

import in.dravebex.activity.CategoryActivity;
import in.dravebex.activity.SearchActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

public class NewsScreensTest extends AppTestBase {

    /**
     * Passing null for name leaves that extra unset in value, as the search screen does not use
     * it.
     */
    private static Intent with(Class<?> screen, String search, String name) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("search", search).putExtra("name", name);
    }

    @Test
    public void categoryScreenShowsItsNewsUnderItsName() {
        CategoryActivity politics = launch(CategoryActivity.class, with(CategoryActivity.class, "2", "Politics"));
        assertEquals("Politics", politics.getSupportActionBar().getTitle());
        assertEquals("Council approves new metro line", text(page(politics), R.id.tv_new_title));
    }

    @Test
    public void searchFindsWordsInContentIgnoringCase() {
        // Neither the case nor the full phrase matches the title, so a hit here comes from a word
        // in the content.
        SearchActivity search = launch(SearchActivity.class, with(SearchActivity.class, "SUNLIGHT alone", null));
        assertEquals("Pune college builds solar car", text(page(search), R.id.tv_new_title));
    }

    @Test
    public void searchWithNoMatchShowsTheServersMessage() {
        launch(SearchActivity.class, with(SearchActivity.class, "zebra crossing", null));
        assertEquals("No News Found", waitForToast());
    }
}
