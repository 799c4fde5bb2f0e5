/*
 * Robolectric tests of the beneficiaries list and a beneficiary's profile, run against the desktop
 * sample data. The list tests cover paging, sorting by invoice count, search, a month range and
 * opening a row. The profile tests cover the data shown, call and SMS intents, the invoice
 * history, the next invoice, edits kept in the local database, a seller who sees no amounts, and
 * an older desktop version that gives fewer fields. The helpers read rows as plain text after
 * forcing a layout and drive dialogs through their views.
 */
package com.evrevan.app;

import static com.evrevan.app.TestSupport.text;
import static com.evrevan.app.TestSupport.openDrawerItem;
import static com.evrevan.app.TestSupport.search;
import static com.evrevan.app.TestSupport.startMain;
import static com.evrevan.app.TestSupport.texts;
import static com.evrevan.app.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.NumberPicker;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Beneficiaries list and a beneficiary's profile, against the desktop's sample data. */
@RunWith(RobolectricTestRunner.class)
public class BeneficiaryJobsTest {

    @Before
    public void setUp() {
        // Each test starts from the device state that TestSupport prepares.
        TestSupport.installDevice();
    }

    /** The rows of a list as the user sees them, one text per row. */
    static List<String> rows(RecyclerView list) {
        // A RecyclerView creates children only for the laid-out area. A 1080×20000 layout gives
        // room for every row these tests read, for example the 32nd row; rows beyond that height
        // would be missing from the result.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // The lines of a row are joined with '|', for example "Haddad Islem|790614002345-01|6
            // Factures|24 320.00 DA".
            rows.add(texts(list.getChildAt(i)).trim().replace('\n', '|'));
        }
        return rows;
    }


    static void waitShown(View root, int id) {
        // Polls until the view with that id becomes VISIBLE.
        waitFor(() -> root.findViewById(id).getVisibility() == View.VISIBLE);
    }

    /** Picks a month in the month-year picker that a date label opens. */
    static void pickMonth(View label, int year, int month) {
        label.performClick();
        // The picker dialog opens through the main looper, so the looper is idled before the
        // dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The first NumberPicker's parent holds both pickers: child 0 is the month and child 1 is
        // the year. Months are 0-based, so 0 gives "janv." and 1 gives "févr.".
        ViewGroup pickers = (ViewGroup) find(dialog.getWindow().getDecorView(), NumberPicker.class).getParent();
        ((NumberPicker) pickers.getChildAt(0)).setValue(month);
        ((NumberPicker) pickers.getChildAt(1)).setValue(year);
        // Confirming applies the chosen month, and idling lets the label and the reload run.
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view of that type in the tree. */
    static <T extends View> T find(View v, Class<T> type) {
        // Searches depth-first, checking the root itself before its children, and returns null
        // when no view matches.
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The profile as a row of the list opens it. */
    static MaladDetailActivity openProfile(String nAssure, String rangAd, String nom, String prenom) {
        // These are the extras a list row puts in the intent. The beneficiary's name is repeated
        // as the insured's name.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MaladDetailActivity.class)
                .putExtra("N_ASSURE", nAssure).putExtra("RANG_AD", rangAd).putExtra("NOM", nom).putExtra("PRENOM", prenom)
                .putExtra("NOM_ASSURE", nom).putExtra("PRENOM_ASSURE", prenom);
        MaladDetailActivity profile = Robolectric.buildActivity(MaladDetailActivity.class, intent).setup().get();
        // Polls until the spinner is gone and the invoice count is filled in.
        waitFor(() -> profile.findViewById(R.id.waitingForNoteProgressBar).getVisibility() == View.GONE
                && text(profile.getWindow().getDecorView(), R.id.countFacturesText).length() > 0);
        // The spinner goes before the reply is read: let the replies' callbacks finish too.
        TestSupport.settle();
        shadowOf(Looper.getMainLooper()).idle();
        return profile;
    }

    static int favouriteIcon(MaladDetailActivity profile) {
        // Gives the drawable resource the favourite icon was created from, so tests can compare
        // ic_favorite with ic_non_favorite.
        return shadowOf(((ImageButton) profile.findViewById(R.id.favoriteIcon)).getDrawable()).getCreatedFromResId();
    }

    /** Edits a phone through its dialog and waits for the screen to show it. */
    static void editPhone(MaladDetailActivity profile, int button, int shown, String phone) {
        // Clicks the edit button, types into the dialog's first EditText and confirms. The helper
        // then polls until the given text view shows the new phone.
        profile.findViewById(button).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), EditText.class).setText(phone);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> text(profile.getWindow().getDecorView(), shown).equals(phone));
    }

    @Test
    public void beneficiariesByTotal_byCount_searched_inAMonthRange_andARowOpensTheProfile() {
        // With the default ordering by total, the first page holds 20 rows, with 17 insured people
        // and 15 dependants.
        MainActivity main = startMain("benef-list@example.com", true);
        View view = openDrawerItem(main, R.id.nav_beneficiare).getView();
        RecyclerView list = view.findViewById(R.id.beneficiare_recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 20 && text(view, R.id.countAyonDroit).equals("15"));
        assertEquals("17", text(view, R.id.countAssure));
        assertEquals("Haddad Islem|790614002345-01|6 Factures|24 320.00 DA", rows(list).get(0));

        // the next page is appended; an empty page ends the list
        view.findViewById(R.id.chargePlusButton).performClick();
        // The second page adds 12 rows, giving 20 + 12 = 32.
        waitFor(() -> list.getAdapter().getItemCount() == 32);
        assertEquals("Saidi Lyes|880215006789-00|1 Factures|320.00 DA", rows(list).get(31));
        // The third page is empty: the end-of-list text shows, the load button hides and the count
        // stays at 32.
        view.findViewById(R.id.chargePlusButton).performClick();
        waitShown(view, R.id.finDeListTextView);
        assertEquals(View.GONE, view.findViewById(R.id.chargePlusButton).getVisibility());
        assertEquals(32, list.getAdapter().getItemCount());

        // Ordering by invoice count reloads the list from its first page.
        shadowOf(main).clickMenuItem(R.id.action_config);
        Dialog config = ShadowDialog.getLatestDialog();
        ((RadioGroup) config.findViewById(R.id.orderByRadioGroup)).check(R.id.numFacturesRadioButton);
        config.findViewById(R.id.submit_btn).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        assertEquals("Kaci Mohamed|570730005678-00|6 Factures|5 740.00 DA", rows(list).get(0));

        // While the search is active, the counts are hidden. Clearing the search brings back the
        // 20-row first page and the counts.
        search(main, "BENALI");
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("Résultat pour: BENALI", text(view, R.id.filterText));
        assertEquals(View.GONE, view.findViewById(R.id.countsLinierLayout).getVisibility());
        assertTrue(rows(list).get(0).startsWith("Benali Karim|850312001234-00|2 Factures"));
        view.findViewById(R.id.clearImageButton).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        assertEquals(View.VISIBLE, view.findViewById(R.id.countsLinierLayout).getVisibility());

        // a range of last year's months holds no invoice
        int lastYear = Calendar.getInstance().get(Calendar.YEAR) - 1;
        // Sets the range to January–February of last year: the end month (1) is picked first, then
        // the start month (0).
        pickMonth(view.findViewById(R.id.end_date_text), lastYear, 1);
        pickMonth(view.findViewById(R.id.start_date_text), lastYear, 0);
        waitShown(view, R.id.finDeListTextView);
        waitFor(() -> text(view, R.id.countAssure).equals("0"));
        assertEquals("janv. " + lastYear, text(view, R.id.start_date_text));
        assertEquals("févr. " + lastYear, text(view, R.id.end_date_text));
        assertEquals(0, list.getAdapter().getItemCount());
        // Moving the end month to the current month of this year brings the rows back.
        pickMonth(view.findViewById(R.id.end_date_text), lastYear + 1, Calendar.getInstance().get(Calendar.MONTH));
        waitFor(() -> list.getAdapter().getItemCount() == 20);

        // The first row under the count ordering is KACI, so the intent carries that beneficiary's
        // keys.
        list.getChildAt(0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MaladDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("570730005678", intent.getStringExtra("N_ASSURE"));
        assertEquals("00", intent.getStringExtra("RANG_AD"));
        assertEquals("KACI", intent.getStringExtra("NOM").trim());
    }

    @Test
    public void profileShowsTheLocalCard_callsAndTexts_opensTheHistoryAndTheNextInvoice() {
        TestSupport.pointAtDesktop(RuntimeEnvironment.getApplication());
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("key_is_u_bu", true).commit();
        MaladDetailActivity profile = openProfile("570730005678", "00", "KACI", "MOHAMED");
        View screen = profile.getWindow().getDecorView();
        waitShown(screen, R.id.prochain_facture_card);
        assertEquals("KACI MOHAMED", text(screen, R.id.fullnameText));
        assertEquals(View.GONE, screen.findViewById(R.id.assureGroup).getVisibility());
        assertEquals("6", text(screen, R.id.countFacturesText));
        // The sum text has two spaces before "DA".
        assertEquals("5 740.00  DA", text(screen, R.id.sumFacturesText));
        assertEquals("0550123456", text(screen, R.id.phoneText));
        assertEquals("DIABETIQUE", text(screen, R.id.noteText));
        // The end-of-rights date is formatted as dd-MM-20yy.
        assertTrue(text(screen, R.id.finDroitText).matches("\\d\\d-\\d\\d-20\\d\\d"));
        assertEquals(R.drawable.ic_favorite, favouriteIcon(profile));
        assertEquals("100006", text(screen, R.id.n_facture_prochain_facture_text));
        assertEquals("30", text(screen, R.id.duree_de_traitmen_prochain_facture_text));
        assertEquals(LocalDate.parse(text(screen, R.id.date_soin_prochain_facture)).plusDays(30).toString(),
                text(screen, R.id.date_prevue_prochain_facture));

        screen.findViewById(R.id.appelButton).performClick();
        Intent dial = shadowOf(profile).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL + " tel:0550123456", dial.getAction() + " " + dial.getData());
        screen.findViewById(R.id.smsButton).performClick();
        Intent sms = shadowOf(profile).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " sms:0550123456", sms.getAction() + " " + sms.getData());

        screen.findViewById(R.id.histoirButton).performClick();
        // The history has 7 rows: a header followed by the 6 invoices counted on the profile.
        BeneficiareDetailActivity history = TestSupport.next(profile, BeneficiareDetailActivity.class);
        RecyclerView invoices = history.findViewById(R.id.beneficiare_factures_recycleview);
        waitFor(() -> invoices.getAdapter().getItemCount() == 7);
        assertTrue(rows(invoices).get(0).startsWith("6 Factures (CNAS: 4 | Hors Chifa: 2)"));
        assertTrue(rows(invoices).get(1).endsWith("570730005678-00|" + MyUtils.correctDateFormat(text(screen, R.id.date_soin_prochain_facture)) + "|100006|PSYCHIATRIE|CNAS"));
        // Child 6 is the sixth invoice. Because the header row comes first, the intent carries
        // index 5.
        invoices.getChildAt(6).performClick();
        Intent invoice = shadowOf(history).getNextStartedActivity();
        assertEquals(FactureDetailPagerActivity.class.getName(), invoice.getComponent().getClassName());
        assertEquals(5, invoice.getIntExtra("key_selected_facture_index", -1));

        screen.findViewById(R.id.prochain_facture_card).performClick();
        Intent next = shadowOf(profile).getNextStartedActivity();
        assertEquals(FactureDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("100006", next.getStringExtra("N_FACTURE"));
    }

    @Test
    public void profileEditsPhonesNoteAndFavourite_keptInOneRowOfTheLocalDatabase() throws Exception {
        TestSupport.pointAtDesktop(RuntimeEnvironment.getApplication());
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("key_is_u_bu", true).commit();
        MaladDetailActivity profile = openProfile("850312001234", "02", "BENALI", "YACINE");
        String phone = "0550" + (100000 + new java.util.Random().nextInt(900000));
        editPhone(profile, R.id.editButton, R.id.phoneText, phone);
        editPhone(profile, R.id.editButton2, R.id.phoneText2, "0770000002");
        profile.findViewById(R.id.editButton3).performClick();
        Dialog note = ShadowDialog.getLatestDialog();
        ((TextInputLayout) note.findViewById(R.id.text_input)).getEditText().setText("Asthme\nVoir " + phone);
        note.findViewById(R.id.ok_btn).performClick();
        waitFor(() -> text(profile.getWindow().getDecorView(), R.id.noteText).equals("Asthme\nVoir " + phone));
        int before = favouriteIcon(profile);
        profile.findViewById(R.id.favoriteIcon).performClick();
        waitFor(() -> favouriteIcon(profile) != before);

        MaladDetailActivity again = openProfile("850312001234", "02", "BENALI", "YACINE");
        View screen = again.getWindow().getDecorView();
        assertEquals(phone, text(screen, R.id.phoneText));
        assertEquals("0770000002", text(screen, R.id.phoneText2));
        assertEquals("Asthme\nVoir " + phone, text(screen, R.id.noteText));
        assertEquals(favouriteIcon(profile), favouriteIcon(again));
        // This runs SQL on the local database through the /v1/sqlLocal endpoint and reads the JSON
        // reply.
        okhttp3.Response count = HttpHelper.call(again, "/v1/sqlLocal",
                "SELECT COUNT(*) FROM ASSURE WHERE N_ASSURE = '850312001234' AND RANG_AD = '02'").execute();
        assertEquals("[[{\"COUNT\":\"1\"}]]", count.body().string());
    }

    @Test
    public void aSellerSeesNeitherTheTotalsNorTheAmounts() {
        MainActivity main = startMain("benef-seller@example.com", true);
        PreferenceManager.getDefaultSharedPreferences(main).edit().putString("key_role", "VENDEUR").commit();
        View view = openDrawerItem(main, R.id.nav_beneficiare).getView();
        RecyclerView list = view.findViewById(R.id.beneficiare_recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        assertEquals(View.GONE, view.findViewById(R.id.countsLinierLayout).getVisibility());
        assertEquals("Haddad Islem|790614002345-01|6 Factures", rows(list).get(0));

        list.getChildAt(0).performClick();
        MaladDetailActivity profile = TestSupport.next(main, MaladDetailActivity.class);
        View screen = profile.getWindow().getDecorView();
        waitFor(() -> text(screen, R.id.countFacturesText).equals("6"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", text(screen, R.id.sumFacturesText));
        assertEquals("HADDAD FARIDA", text(screen, R.id.nomAssureText));
    }

    @Test
    public void anOlderDesktopGivesOnlyThePhones_andACardMissingLocallyLeavesCallAndSmsOff() {
        TestSupport.pointAtDesktop(RuntimeEnvironment.getApplication());
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("key_is_u_bu", true).putString("desktopVersion", "7.05").commit();
        MaladDetailActivity older = openProfile("570730005678", "00", "KACI", "MOHAMED");
        View screen = older.getWindow().getDecorView();
        waitFor(() -> text(screen, R.id.phoneText).equals("0550123456"));
        assertEquals(View.GONE, screen.findViewById(R.id.favoriteIcon).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.noteText).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.finDroitText).getVisibility());

        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("desktopVersion", "7.10").commit();
        MaladDetailActivity missing = openProfile("921005004567", "01", "BOUZID", "RAYANE");
        View card = missing.getWindow().getDecorView();
        assertEquals("2", text(card, R.id.countFacturesText));
        assertEquals("1 550.00  DA", text(card, R.id.sumFacturesText));
        assertEquals("", text(card, R.id.phoneText) + text(card, R.id.phoneText2) + text(card, R.id.noteText));
        assertTrue(!card.findViewById(R.id.appelButton).isEnabled() && !card.findViewById(R.id.smsButton).isEnabled());
        assertEquals(R.drawable.ic_non_favorite, favouriteIcon(missing));
    }

}
