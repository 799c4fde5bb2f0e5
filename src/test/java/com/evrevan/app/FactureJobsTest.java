/*
 * Robolectric tests for the invoice screens, each run under its own pharmacist account opened
 * through the BorJobsTest helpers. A test reaches an invoice by the search menu, a bordereau row
 * or the dashboard card. It then blocks on waitFor until the asynchronous load has filled the
 * views, and only then asserts on their text. shownInvoice() finds whichever pager page is
 * current, so it must be called again after every move. The last test calls the MyUtils formatters
 * directly, with no screen.
 */
package com.evrevan.app;

import static com.evrevan.app.BorJobsTest.openBors;
import static com.evrevan.app.BorJobsTest.openMain;
import static com.evrevan.app.BorJobsTest.page;
import static com.evrevan.app.TestSupport.row;
import static com.evrevan.app.TestSupport.settle;
import static com.evrevan.app.TestSupport.text;
import static com.evrevan.app.TestSupport.next;
import static com.evrevan.app.TestSupport.texts;
import static com.evrevan.app.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/** Invoices: search by number and the detail, swiping through a list, invoices by day. */
@RunWith(RobolectricTestRunner.class)
public class FactureJobsTest {

    @Before
    public void setUp() {
        TestSupport.installDevice();
    }

    @After
    public void tearDown() {
        settle();
    }

    /**
     * Opens the search dialog from main's menu, types the number and confirms, and next() then
     * takes the FactureDetailActivity that main started. It returns only once the progress bar is
     * hidden, so both a found invoice and the not-found message are past loading when the caller
     * reads them.
     */
    private static FactureDetailActivity search(MainActivity main, String number) {
        shadowOf(main).clickMenuItem(R.id.action_search_for_facture);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextInputLayout) dialog.findViewById(R.id.text_input)).getEditText().setText(number);
        dialog.findViewById(R.id.ok_btn).performClick();
        FactureDetailActivity detail = next(main, FactureDetailActivity.class);
        waitFor(() -> !detail.findViewById(R.id.progressBar).isShown());
        return detail;
    }

    @Test
    public void searchByNumber_detailAndBeneficiaryProfile() {
        MainActivity main = openMain("facture-search@example.com", "Pharmacien");
        page(openBors(main), 0);
        FactureDetailActivity detail = search(main, "100001");
        // A hidden progress bar is not enough here: the beneficiary field is also waited for
        // before any field is read.
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.beneficiare_text).contains("FATIMA"));
        View screen = detail.getWindow().getDecorView();
        assertEquals(": 100001", text(screen, R.id.facture_id_facture_detail_text));
        assertEquals(": 105", text(screen, R.id.num_bor_facture_detail_text));
        assertEquals(": 570730005678-01", text(screen, R.id.card_id_facture_detail_text));
        assertEquals(": KACI FATIMA", text(screen, R.id.beneficiare_text));
        assertEquals(": KACI MOHAMED", text(screen, R.id.assure_text));
        assertEquals(": NEUROLOGIE", text(screen, R.id.speciality_facure_detail_text));
        assertEquals("820.00", text(screen, R.id.facture_detail_prix_text));
        // The price shows bare with two decimals and the tariff line with a leading "- ", while
        // every other field carries a ": " prefix.
        assertEquals("- 164.00", text(screen, R.id.facture_detail_tarif_text));
        assertEquals(": 2", text(screen, R.id.card_vignettes_detail_text));
        RecyclerView medicaments = detail.findViewById(R.id.medicament_recycler);
        assertEquals(1, medicaments.getAdapter().getItemCount());
        assertTrue(texts(row(medicaments, 0)).contains("CLONAZ"));

        // A dependant: the link opens the beneficiary's own profile.
        assertTrue(screen.findViewById(R.id.gotoBeneficiareProfileImageView).isShown());
        screen.findViewById(R.id.gotoBeneficiareProfileImageView).performClick();
        Intent profile = shadowOf(detail).getNextStartedActivity();
        assertEquals(MaladDetailActivity.class.getName(), profile.getComponent().getClassName());
        // The card number shown on screen reaches the profile split at its dash: the part before
        // it as N_ASSURE and the rank after it as RANG_AD.
        assertEquals("570730005678", profile.getStringExtra("N_ASSURE"));
        assertEquals("01", profile.getStringExtra("RANG_AD"));
        assertEquals("FATIMA", profile.getStringExtra("PRENOM"));

        // An unknown number still opens a detail screen: the number field carries the not-found
        // message and the medicine list stays empty.
        FactureDetailActivity unknown = search(main, "999999");
        waitFor(() -> text(unknown.getWindow().getDecorView(), R.id.facture_id_facture_detail_text).contains("Aucune"));
        assertEquals(": Aucune facture avec ce numéro", text(unknown.getWindow().getDecorView(), R.id.facture_id_facture_detail_text));
        assertEquals(0, ((RecyclerView) unknown.findViewById(R.id.medicament_recycler)).getAdapter().getItemCount());
    }

    /**
     * Looks up the fragment of the pager's current position by its "f"+position tag, waiting until
     * it exists and has a view. The position is read once on entry, so call it only after the
     * pager has reached the page under test.
     */
    private static View shownInvoice(FactureDetailPagerActivity pager) {
        int position = pager.mViewPager.getCurrentItem();
        waitFor(() -> pager.getSupportFragmentManager().findFragmentByTag("f" + position) != null
                && pager.getSupportFragmentManager().findFragmentByTag("f" + position).getView() != null);
        return pager.getSupportFragmentManager().findFragmentByTag("f" + position).getView();
    }

    @Test
    public void invoiceFromABordereau_swipePreviousNext() {
        MainActivity main = openMain("facture-swipe@example.com", "Pharmacien");
        RecyclerView list = page(openBors(main), 0);
        // Row 3 of the bordereau list opens a pager of six invoices at position 1, so list rows
        // and pager positions are not the same index.
        row(list, 3).performClick();
        FactureDetailPagerActivity pager = next(main, FactureDetailPagerActivity.class);
        assertEquals(6, pager.mViewPager.getAdapter().getItemCount());
        assertEquals(1, pager.mViewPager.getCurrentItem());
        assertEquals(": 100006", text(shownInvoice(pager), R.id.facture_id_facture_detail_text));
        assertEquals(": KACI MOHAMED", text(shownInvoice(pager), R.id.assure_text));
        assertTrue(shownInvoice(pager).findViewById(R.id.gotoAssureProfileImageView).isShown());

        pager.previousBtn.performClick();
        waitFor(() -> pager.mViewPager.getCurrentItem() == 0);
        assertEquals(": 100001", text(shownInvoice(pager), R.id.facture_id_facture_detail_text));
        assertFalse(pager.previousBtn.isEnabled());
        View first = shownInvoice(pager);
        // The medicine list of this page fills after the page is shown, so its count is awaited.
        waitFor(() -> ((RecyclerView) first.findViewById(R.id.medicament_recycler)).getAdapter().getItemCount() == 1);
        assertEquals(": 2", text(first, R.id.card_vignettes_detail_text));

        for (int i = 1; i <= 5; i++) {
            // The loop index is copied into a local that never changes, since the lambda can only
            // capture effectively final variables. Waiting for each position before the next click
            // keeps a click from landing while the page is still moving. Five clicks from 0 end on
            // position 5, the last of six.
            int position = i;
            pager.nextBtn.performClick();
            waitFor(() -> pager.mViewPager.getCurrentItem() == position);
        }
        assertEquals(": 100004", text(shownInvoice(pager), R.id.facture_id_facture_detail_text));
        assertFalse(pager.nextBtn.isEnabled());
        assertTrue(pager.previousBtn.isEnabled());
    }

    @Test
    public void dashboardCard_invoicesByDay() {
        MainActivity main = openMain("facture-days@example.com", "Pharmacien");
        BorJobsTest.drawer(main, R.id.nav_dash);
        waitFor(() -> main.findViewById(R.id.dashFactursCard) != null);
        main.findViewById(R.id.dashFactursCard).performClick();
        waitFor(() -> main.findViewById(R.id.tabs) != null && ((TabLayout) main.findViewById(R.id.tabs)).getTabCount() > 1);
        TabLayout tabs = main.findViewById(R.id.tabs);
        assertEquals("Aujourd'hui", tabs.getTabAt(0).getText().toString());
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, -3);
        // The expected label is built with the app's own formatters from today minus three days,
        // so the assertion holds whatever day the test runs.
        assertEquals(MyUtils.correctDateFormat(MyUtils.formateDate(day.getTime())), tabs.getTabAt(1).getText().toString());

        // Today's four invoices (sample data: all CNAS), newest number first.
        ViewPager pager = main.findViewById(R.id.pager);
        RecyclerView today = page(pager, 0);
        // Position 0 of each day page is a summary row, so four invoices give five items.
        assertEquals(4 + 1, today.getAdapter().getItemCount());
        assertEquals("4 Factures (CNAS: 4)", text(row(today, 0), R.id.facture_count_text));
        assertEquals("100004", text(row(today, 1), R.id.nFactureText));
        assertEquals("CNAS", text(row(today, 1), R.id.factureItemCentre));
        // The second day's summary has one invoice of the other centre and none of the first, and
        // its text is asserted exactly as shown.
        assertEquals("1 Factures ( | CASNOS: 1)", text(row(page(pager, 1), 0), R.id.facture_count_text));

        row(today, 2).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(FactureDetailPagerActivity.class.getName(), intent.getComponent().getClassName());
        // Row 2 is the second invoice because row 0 is the summary, so the pager is asked to open
        // at index 1.
        assertEquals(1, intent.getIntExtra("key_selected_facture_index", -1));
    }

    @Test
    public void datesSwapDayAndYear_amountsWithoutDA() {
        // correctDateFormat swaps the first and last dash-separated fields in either direction,
        // and text with another separator comes back as given.
        assertEquals("15-12-2026", MyUtils.correctDateFormat("2026-12-15"));
        assertEquals("2026-12-15", MyUtils.correctDateFormat("15-12-2026"));
        assertEquals("2100?01?01", MyUtils.correctDateFormat("2100?01?01"));
        // The currency helper takes a string or a float, always writes two decimals and groups
        // thousands with a space: 5740 becomes 5 740.00.
        assertEquals("820.00", MyUtils.currencyFormatWithoutDA("820"));
        assertEquals("5 740.00", MyUtils.currencyFormatWithoutDA(5740f));
    }
}
