/*
 * Drives the chronic-patient pager and the psychotrope list through Robolectric against fixed
 * sample data, asserting exact rows, counts, labels and the intents that rows start. Each test
 * starts the main activity for its own account and opens a screen from the drawer or from a
 * dashboard card. It then changes period, type, search text and filter-dialog choices in turn,
 * waiting after each change for the list and its count label to match before asserting. Row text
 * comes from BeneficiaryJobsTest.rows as pipe-joined strings, and the private helpers reduce those
 * strings or the bound row views to compact strings, so one assertEquals covers a whole page.
 * Later steps depend on the list state left by earlier ones, so the order of steps inside a test
 * matters.
 */
package com.evrevan.app;

import static com.evrevan.app.TestSupport.openDrawerItem;
import static com.evrevan.app.BeneficiaryJobsTest.rows;
import static com.evrevan.app.TestSupport.startMain;
import static com.evrevan.app.TestSupport.text;
import static com.evrevan.app.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;

/** Chronic patients due for renewal and psychotropic invoices, against the desktop's sample data. */
@RunWith(RobolectricTestRunner.class)
public class ChronicPsychoJobsTest {

    /**
     * JUnit runs this before every test method, so each test starts from whatever
     * TestSupport.installDevice sets up.
     */
    @Before
    public void setUp() {
        TestSupport.installDevice();
    }

    /** The names and invoice numbers of the chronic rows, and the checks that each due date is the care date + 30 days. */
    private static String patients(RecyclerView list) {
        // Builds one "name invoice mark, " entry per row. Field 0 is the name and field 4 the
        // invoice number, as the expected strings in the first test show.
        StringBuilder sb = new StringBuilder();
        DateTimeFormatter format = DateTimeFormatter.ofPattern("dd-MM-yyyy");
        for (String row : rows(list)) {
            // String.split takes a regular expression, so the pipe must be escaped; an unescaped
            // pipe matches the empty string and would split between every character.
            String[] f = row.split("\\|");
            // Fields 8 and 10 are parsed as dd-MM-yyyy dates. When field 8 plus 30 days equals
            // field 10, only " +30" is appended; otherwise both raw dates are appended joined by
            // ">", so any mismatch shows in the failed assertion's text.
            sb.append(f[0]).append(' ').append(f[4]).append(LocalDate.parse(f[8], format).plusDays(30)
                    .equals(LocalDate.parse(f[10], format)) ? " +30" : " " + f[8] + ">" + f[10]).append(", ");
        }
        // The result keeps a trailing ", " after the last row, and the expected strings end with
        // it too.
        return sb.toString();
    }

    /**
     * Waits until the adapter holds exactly count items, then idles the main looper for another
     * 500 ms of simulated time so that delayed main-thread tasks run. It asserts the count again,
     * so a load that changes the list during that time fails here rather than in a later
     * assertion.
     */
    private static void waitRows(RecyclerView list, int count) {
        waitFor(() -> list.getAdapter().getItemCount() == count);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(count, list.getAdapter().getItemCount());
    }

    /** Checks the given choices in the filter dialog and applies it. */
    private static void filter(CronicPagerActivity pager, int... choices) {
        // Opens the config menu item, which the test expects to show the filter dialog.
        shadowOf(pager).clickMenuItem(R.id.action_config);
        // getLatestDialog returns the most recently shown dialog, so this relies on the menu click
        // having shown the filter dialog before it returns.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Each choice is checked through its parent RadioGroup, which unchecks any sibling.
        // Choices from different groups can therefore be combined, as the amount-and-date call at
        // the end of the first test does, and submit applies them together.
        for (int choice : choices) {
            ((RadioGroup) dialog.findViewById(choice).getParent()).check(choice);
        }
        dialog.findViewById(R.id.submit_btn).performClick();
    }

    /**
     * Walks the chronic tab through the default period, a wider period with paging, the end of the
     * list, an empty period, search, row expansion and row actions. It then covers the medicines
     * tab with its ordering and export, and ends with the amount and date filters, each step
     * starting from the list the previous step left.
     */
    @Test
    public void chronicPatientsDueForRenewal_filteredAndSearched_theirMedicines_andRowsOpenProfileAndInvoice() {
        MainActivity main = startMain("chronic@example.com", true);
        openDrawerItem(main, R.id.nav_calendar);
        // The drawer item is expected to start CronicPagerActivity, and TestSupport.next is used
        // to get that started activity.
        CronicPagerActivity pager = TestSupport.next(main, CronicPagerActivity.class);
        // The first page's fragment is found under tag "f0" and the medicines page later under
        // "f1", so both lookups depend on the pager tagging its fragments this way.
        View view = pager.getSupportFragmentManager().findFragmentByTag("f0").getView();
        RecyclerView list = view.findViewById(R.id.cronicRecyclerView);
        // With the starting period, four patients are due and every one passes the
        // care-date-plus-30 check, so each entry ends in "+30".
        waitRows(list, 4);
        assertEquals("Kaci Mohamed 100006 +30, Haddad Islem 100005 +30, Meziane Ahmed 100002 +30, Kaci Fatima 100001 +30, ",
                patients(list));

        Spinner period = view.findViewById(R.id.spinner);
        // Spinner position 3 widens the period. The first page then shows 20 rows, and row 4 is
        // compared by its leading fields only, because the later fields hold dates.
        period.setSelection(3);
        waitRows(list, 20);
        assertTrue(rows(list).get(4).startsWith("Rezig Ilyes|N° assuré :|610515001008-01|N° facture :|200018|"));
        // Each tap on load-more appends the next page: 20 rows, then 23, so the last page holds 3
        // and index 22 is the final row.
        view.findViewById(R.id.cronicChargePlusButton).performClick();
        waitRows(list, 23);
        assertTrue(rows(list).get(22).startsWith("Cherif Malika|N° assuré :|750908007890-00|N° facture :|100003|"));
        // Once every row is loaded, a further tap adds nothing and shows the end-of-list label
        // instead.
        view.findViewById(R.id.cronicChargePlusButton).performClick();
        waitFor(() -> view.findViewById(R.id.cronicFinDeListTextView).getVisibility() == View.VISIBLE);
        // Position 0 gives no rows, yet the end-of-list label stays visible, so an empty period
        // reads as a finished list.
        period.setSelection(0);
        waitFor(() -> list.getAdapter().getItemCount() == 0 && view.findViewById(R.id.cronicFinDeListTextView).getVisibility() == View.VISIBLE);
        // Position 2 gives back the same four-patient list the test started with.
        period.setSelection(2);
        waitRows(list, 4);

        // Searching narrows the four rows to two and writes the query into the filter label.
        TestSupport.search(pager, "KACI");
        waitRows(list, 2);
        assertEquals("Résultat pour: KACI", text(view, R.id.filterTexttt));
        // Clearing the search brings all four rows back.
        view.findViewById(R.id.clearImageButtonn).performClick();
        waitRows(list, 4);

        // getChildAt counts only laid-out views, so index 0 is the first visible row, the first
        // entry in the earlier summary.
        View row = list.getChildAt(0);
        // Expanding a row fills a nested list with that patient's medicines, each shown as name
        // and quantity with the number of days it covers.
        row.findViewById(R.id.expand_btn).performClick();
        RecyclerView medicines = row.findViewById(R.id.medicamentsRecyclerView);
        waitFor(() -> medicines.getAdapter().getItemCount() == 3);
        assertEquals("[ALPRAZ 0.5MG B/30|Qté : 1 (30 jours), PARADOL 1G B/8|Qté : 1 (7 jours), CLONAZ 2MG B/30|Qté : 1 (30 jours)]",
                rows(medicines).toString());
        // Tapping the name starts the profile screen. The N_ASSURE and RANG_AD extras are joined
        // with a dash so they can be compared with the insured number as the list displays it.
        row.findViewById(R.id.beneficaite_full_name_text).performClick();
        Intent profile = shadowOf(pager).getNextStartedActivity();
        assertEquals(MaladDetailActivity.class.getName() + " 570730005678-00",
                profile.getComponent().getClassName() + " " + profile.getStringExtra("N_ASSURE") + "-" + profile.getStringExtra("RANG_AD"));
        // getNextStartedActivity removes the intent it returns, so each check here sees only the
        // activity started by the click just before it.
        row.findViewById(R.id.n_facture_text).performClick();
        assertEquals("100006", shadowOf(pager).getNextStartedActivity().getStringExtra("N_FACTURE"));
        row.findViewById(R.id.call_btn).performClick();
        // The call action is awaited with peekNextStartedActivity, which leaves the intent queued,
        // before getNextStartedActivity reads its tel: data.
        waitFor(() -> shadowOf(pager).peekNextStartedActivity() != null);
        assertEquals("tel:0550123456", shadowOf(pager).getNextStartedActivity().getData().toString());
        // The fourth row's patient has no phone number, so its SMS button shows a toast rather
        // than starting an activity.
        list.getChildAt(3).findViewById(R.id.sms_btn).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Aucun numéro de téléphone pour ce bénéficiaire", ShadowToast.getTextOfLatestToast());

        // Switching pages without animation and then idling the looper creates the second page's
        // fragment before it is looked up by tag.
        pager.mViewPager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        View medsView = pager.getSupportFragmentManager().findFragmentByTag("f1").getView();
        RecyclerView meds = medsView.findViewById(R.id.cronicRecyclerView);
        waitRows(meds, 4);
        // Each product row gives the name, the quantity, the patient count with the total amount,
        // and the label of the beneficiaries button.
        assertEquals("[AMLOR 5MG B/30|Quantité :|3|1 malade(s) - 1 248.00 DA|Bénéficiaires, CLONAZ 2MG B/30|Quantité :|3|2 malade(s) - 984.00 DA|Bénéficiaires, "
                + "GLYCOSTRIP B/50|Quantité :|3|1 malade(s) - 3 600.00 DA|Bénéficiaires, ALPRAZ 0.5MG B/30|Quantité :|1|1 malade(s) - 256.00 DA|Bénéficiaires]",
                rows(meds).toString());
        // Expanding the second product lists each patient taking it, with insured number, quantity
        // and a planned date. The dates are matched by pattern only, because they follow the
        // current day.
        meds.getChildAt(1).findViewById(R.id.expand_btn).performClick();
        waitFor(() -> text(meds.getChildAt(1), R.id.lesBeneficiareText).length() > 0);
        assertTrue(text(meds.getChildAt(1), R.id.lesBeneficiareText).matches(
                "Kaci Mohamed \\(570730005678-00\\) : 1, prévue le [-0-9]{10}\nKaci Fatima \\(570730005678-01\\) : 2, prévue le [-0-9]{10}"));
        // The price order puts the costliest product first and the cheapest last, in line with the
        // amounts shown before.
        filter(pager, R.id.prixMedsRadioButton);
        waitFor(() -> meds.getAdapter().getItemCount() == 4 && rows(meds).get(0).startsWith("GLYCOSTRIP"));
        assertTrue(rows(meds).get(3).startsWith("ALPRAZ"));
        // Export starts a chooser. Its wrapped intent, read through EXTRA_INTENT, carries a
        // plain-text list with a title line followed by one "name : quantity" line per product, in
        // the order currently shown.
        medsView.findViewById(R.id.exporterLeListDeMedicButton).performClick();
        Intent share = shadowOf(pager).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Médicaments des malades chroniques (30 prochains jours)\nGLYCOSTRIP B/50 : 3\nAMLOR 5MG B/30 : 3\nCLONAZ 2MG B/30 : 3\nALPRAZ 0.5MG B/30 : 1\n",
                share.getStringExtra(Intent.EXTRA_TEXT));

        // Back on the first page, the more-than-3000 and invoice-date choices together leave a
        // single patient.
        pager.mViewPager.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idle();
        filter(pager, R.id.moreThan3000RadioButton, R.id.dateFactureRadioButton);
        waitRows(list, 1);
        assertTrue(rows(list).get(0).startsWith("Haddad Islem|N° assuré :|790614002345-01|N° facture :|100005|Spécialité :|ENDOCRINOLOGIE|Date facture :|"));
    }

    /** Invoice number and 3-souches mark of each psychotrope row. */
    private static String invoices(RecyclerView list) {
        rows(list);
        // Lists only the child views currently attached to the list, each invoice number followed
        // by "* " when its three-souches indicator is visible and by " " otherwise. trim removes
        // the space left after the last entry.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            sb.append(text(row, R.id.n_facture_text))
                    .append(row.findViewById(R.id.threeSouchesIndicator).getVisibility() == View.VISIBLE ? "* " : " ");
        }
        return sb.toString().trim();
    }

    /** Picks a type and waits for its first page and its count. */
    private static String pickType(View view, RecyclerView list, int position, int count) {
        ((Spinner) view.findViewById(R.id.spinner_nav)).setSelection(position);
        // Both the adapter count and the "Le résultat est N factures" label must reach count.
        // Checking only one could read rows from the previous type while the other value has not
        // yet changed.
        waitFor(() -> list.getAdapter().getItemCount() == count && text(view, R.id.countFacture).equals("Le résultat est " + count + " factures"));
        return invoices(list);
    }

    /**
     * Covers the psychotrope list opened from the dashboard card: a one-year range, split by type
     * and paged, then search, order by care date and row actions, and finally a four-year range
     * whose type needs a second page.
     */
    @Test
    public void psychotropesOfEachType_inAMonthRange_byDateBasis_searched_andRowsOpenInvoiceAndProfile() {
        MainActivity main = startMain("psycho@example.com", true);
        openDrawerItem(main, R.id.nav_dash);
        // The psychotrope card is clicked only once MyUtils.canUseListAggrigatorAndReplace returns
        // true for the activity.
        waitFor(() -> MyUtils.canUseListAggrigatorAndReplace(main));
        main.findViewById(R.id.psychoCard).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View view = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView();
        RecyclerView list = view.findViewById(R.id.beneficiare_recyclerview);
        // The count label must be visible and the list non-empty before the label's number is
        // compared with the adapter count.
        waitFor(() -> view.findViewById(R.id.countFacture).getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() > 0);
        assertEquals("Le résultat est " + list.getAdapter().getItemCount() + " factures", text(view, R.id.countFacture));

        // Calendar months start at 0, so this picks January of last year as the start; all types
        // together then give 17 invoices.
        BeneficiaryJobsTest.pickMonth(view.findViewById(R.id.start_date_text), Calendar.getInstance().get(Calendar.YEAR) - 1, 0);
        waitFor(() -> list.getAdapter().getItemCount() == 17 && text(view, R.id.countFacture).equals("Le résultat est 17 factures"));
        // a page holds all the invoices of the chosen type, and only those
        assertEquals("100048* 100043* 100042* 100039* 100029* 100025* 100024* 100019* 100018* 100013* 100012* 100007* 100006* 100001*",
                pickType(view, list, 2, 14));
        // Type position 1 holds three unmarked invoices and position 2 held fourteen marked ones,
        // and 14 + 3 makes the 17 seen for the whole range.
        assertEquals("100038 100033 100028", pickType(view, list, 1, 3));
        // All three fit on one page, so load-more only shows the end-of-list label and the count
        // stays at 3.
        view.findViewById(R.id.chargePlusButton).performClick();
        waitFor(() -> view.findViewById(R.id.finDeListTextView).getVisibility() == View.VISIBLE);
        assertEquals(3, list.getAdapter().getItemCount());
        View row = list.getChildAt(2);
        // The expected string takes both dates from the row's own views, so only the fixed fields
        // are really compared.
        assertEquals("N° facture :|100028|Date facture :|" + text(row, R.id.date_facture_text) + "|Date de soin :|" + text(row, R.id.date_soin_text)
                        + "|KACI MOHAMED|N° assuré :|570730005678-00|Médicaments :|ALPRAZ 0.5MG B/30|2 Unites (30 Jours)",
                rows(list).get(2));

        // Searching narrows the three rows to one and fills the filter label; clearing brings the
        // three back.
        TestSupport.search(main, "KACI");
        waitFor(() -> list.getAdapter().getItemCount() == 1 && text(view, R.id.countFacture).equals("Le résultat est 1 factures"));
        assertEquals("Résultat pour: KACI", text(view, R.id.filterText));
        view.findViewById(R.id.clearImageButton).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 3);

        // Choosing order by care date is saved in default preferences under psycho_last_date_id as
        // "DATE_DE_SOIN", and the three invoices keep the order they had before.
        shadowOf(main).clickMenuItem(R.id.action_config);
        Dialog config = ShadowDialog.getLatestDialog();
        ((RadioGroup) config.findViewById(R.id.orderByRadioGroup)).check(R.id.dateDeSoinRadioButton);
        config.findViewById(R.id.submit_btn).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 3 && view.findViewById(R.id.countFacture).getVisibility() == View.VISIBLE);
        assertEquals("DATE_DE_SOIN", PreferenceManager.getDefaultSharedPreferences(main).getString("psycho_last_date_id", null));
        assertEquals("100038 100033 100028", invoices(list));

        list.getChildAt(0).findViewById(R.id.n_facture_text).performClick();
        assertEquals("100038", shadowOf(main).getNextStartedActivity().getStringExtra("N_FACTURE"));
        // The profile intent carries N_ASSURE, RANG_AD and NOM. NOM is trimmed before comparing,
        // so padding around the name does not matter.
        list.getChildAt(0).findViewById(R.id.nomMalade_text).performClick();
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(MaladDetailActivity.class.getName() + " 921005004567-00 BOUZID",
                profile.getComponent().getClassName() + " " + profile.getStringExtra("N_ASSURE") + "-" + profile.getStringExtra("RANG_AD")
                        + " " + profile.getStringExtra("NOM").trim());

        // From four years back: a page of a type holds 20 invoices of that type; the next page is appended.
        BeneficiaryJobsTest.pickMonth(view.findViewById(R.id.start_date_text), Calendar.getInstance().get(Calendar.YEAR) - 4, 0);
        // Starting four years back, the all-types list shows 15 rows and its label says 15.
        waitFor(() -> list.getAdapter().getItemCount() == 15 && text(view, R.id.countFacture).equals("Le résultat est 15 factures"));
        ((Spinner) view.findViewById(R.id.spinner_nav)).setSelection(2);
        // For type position 2, the label reports all 26 matching invoices while only the first 20
        // are loaded, and every one of those 20 carries the three-souches mark.
        waitFor(() -> list.getAdapter().getItemCount() == 20 && text(view, R.id.countFacture).equals("Le résultat est 26 factures"));
        assertEquals(20, invoices(list).chars().filter(c -> c == '*').count());
        // Load-more appends the remaining 6, making 26. The list now ends with the same six
        // numbers that closed the one-year list.
        view.findViewById(R.id.chargePlusButton).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 26);
        assertTrue(invoices(list).startsWith("300023* 300021* ") && invoices(list).endsWith(" 100018* 100013* 100012* 100007* 100006* 100001*"));
        // A further tap shows the end-of-list label and leaves the count at 26.
        view.findViewById(R.id.chargePlusButton).performClick();
        waitFor(() -> view.findViewById(R.id.finDeListTextView).getVisibility() == View.VISIBLE);
        assertEquals(26, list.getAdapter().getItemCount());
    }
}
