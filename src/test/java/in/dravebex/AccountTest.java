/*
 * Drives the registration and login screens end to end under Robolectric and checks what the user
 * would see: spinner contents, field errors, toasts, dialogs and the next started Intent. The
 * launch, waitFor, nextStarted and pref helpers come from AppTestBase. Each test waits for a
 * background answer before it asserts on it.
 */
package in.dravebex;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import in.dravebex.activity.BookMarksActivity;
import in.dravebex.registration.LoginActivity;
import in.dravebex.registration.Registration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTestBase {

    /**
     * Sets a field on the registration screen without focus or key events.
     */
    private static void type(Registration screen, int id, String value) {
        ((EditText) screen.findViewById(id)).setText(value);
    }

    /**
     * Fills both fields and clicks, which runs LoginActivity.onClick: validation, the network
     * check and then LoginAsync.
     */
    private static void login(LoginActivity screen, String mobile, String password) {
        ((EditText) screen.findViewById(R.id.et_mobile)).setText(mobile);
        ((EditText) screen.findViewById(R.id.et_password)).setText(password);
        screen.findViewById(R.id.btn_login).performClick();
    }

    private static void waitForToast(String text) {
        // Compares the text of the most recent toast, so an earlier toast with other text does not
        // satisfy it.
        waitFor("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void registrationFillsLanguagesThenStatesAndOpensLogin() {
        Registration screen = launch(Registration.class);
        Spinner languages = screen.findViewById(R.id.spinner_select_lang);
        Spinner states = screen.findViewById(R.id.spinner_state_option);
        // Four entries are expected once the language list has loaded.
        waitFor("the languages", () -> languages.getCount() == 4);

        // Robolectric reports each pick twice, so the same answer may come twice: wait for texts
        languages.setSelection(3);
        // The language at index 3 has no states, so the state spinner keeps its prompt as its last
        // entry.
        waitForToast("State is not available for this Language");
        TextView lastState = (TextView) states.getAdapter().getDropDownView(states.getCount() - 1, null, states);
        assertEquals("Please Select State", lastState.getText().toString());
        languages.setSelection(1);
        // Index 1 yields three entries, with "Maharashtra" at position 2; the spinner must also be
        // enabled before a state can be picked.
        waitFor("the states", () -> states.getCount() == 3 && states.isEnabled());
        assertEquals("Maharashtra", states.getItemAtPosition(2));
        states.setSelection(2);

        type(screen, R.id.et_lastname, "Patil");
        type(screen, R.id.et_email, "meera@mail.example");
        type(screen, R.id.et_password, "pune+2026");
        type(screen, R.id.et_mobile, "9123456780");
        screen.findViewById(R.id.btn_register).performClick();
        // First name is still empty here, so registering stops with that field's error.
        assertEquals("Please enter First name !", ((EditText) screen.findViewById(R.id.et_fullName)).getError().toString());

        type(screen, R.id.et_fullName, "Meera");
        // the user last typed in the mobile field; Robolectric tracks no focus of its own
        shadowOf(screen).setCurrentFocus(screen.findViewById(R.id.et_mobile));
        screen.findViewById(R.id.btn_register).performClick();
        waitForToast("Registration successfully");
        // After a successful registration the screen starts LoginActivity.
        assertEquals(LoginActivity.class.getName(), nextStarted(screen).getComponent().getClassName());

        LoginActivity login = launch(LoginActivity.class);
        login(login, "9123456780", "pune+2026");
        nextStarted(login);
        // Logging in with the new account stores its id, "2", under "userId".
        assertEquals("2", pref("userId"));
    }

    @Test
    public void loginOfflineOffersTheNetworkSettings() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network makes CommonMethods.isOnline false, so the click shows the settings
        // dialog instead of sending a request.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        LoginActivity screen = launch(LoginActivity.class);
        login(screen, "9876543210", "secret1");
        assertEquals(screen.getString(R.string.internet_connection_dialog), waitForAlert());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog's positive button opens the system wireless settings.
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, nextStarted(screen).getAction());
    }

    @Test
    public void loginRefusesAWrongPasswordThenSavesTheUserForBookmarks() {
        LoginActivity screen = launch(LoginActivity.class);
        // Five digits fail validate's 10-character minimum, so no request is sent.
        login(screen, "98765", "secret1");
        assertEquals("Please enter Mobile Number of minimum 10 !",
                ((EditText) screen.findViewById(R.id.et_mobile)).getError().toString());
        login(screen, "9876543210", "secret2");
        // A wrong password is refused with the server's message shown as a toast.
        assertEquals("Invalid mobile number or password", waitForToast());

        login(screen, "9876543210", "secret1");
        // The correct password starts the home feed and saves user "1", whose bookmarks the next
        // screen lists.
        Intent home = nextStarted(screen);
        assertEquals(MainActivity1.class.getName(), home.getComponent().getClassName());
        assertEquals("1", pref("userId"));
        BookMarksActivity bookmarks = launch(BookMarksActivity.class);
        assertEquals("Council approves new metro line", text(page(bookmarks), R.id.tv_new_title));
    }
}
