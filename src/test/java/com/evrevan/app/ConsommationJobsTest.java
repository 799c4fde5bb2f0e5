/*
 * Exercises the medicine consumption pager and the details, beneficiaries and invoices screens it
 * leads to, using Robolectric against the sample data. The static helpers are package-private, so
 * other test classes in the package can call them. drawer opens a screen from the navigation menu,
 * and tab selects a pager page and returns its list. column reads one text view from every adapter
 * position. order and pickStartDate change the query through the config dialog and the date
 * picker, and button finds a view by its text. order and pickStartDate end by calling settle, so
 * the assertions that follow read the reloaded list.
 */
package com.evrevan.app;

import static com.evrevan.app.TestSupport.bound;
import static com.evrevan.app.TestSupport.search;
import static com.evrevan.app.TestSupport.settle;
import static com.evrevan.app.TestSupport.startMain;
import static com.evrevan.app.TestSupport.next;
import static com.evrevan.app.TestSupport.texts;
import static com.evrevan.app.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** Consumption of medicines (drawer item) and its details, beneficiaries and invoices screens. */
@RunWith(RobolectricTestRunner.class)
public class ConsommationJobsTest {

    @Before
    public void setUp() {
        // JUnit calls this before each test method.
        TestSupport.installDevice();
    }

    static <T extends Activity> T drawer(MainActivity main, int item, Class<T> type) {
        // getNextStartedActivity returns and removes one queued intent, so this empty loop drains
        // everything the main activity started earlier. The later next(main, type) can then see
        // only the activity opened by the chosen menu item.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what MainActivity started before
        }
        // Calls onNavigationItemSelected directly with the menu item instead of opening the drawer
        // and tapping it.
        main.onNavigationItemSelected(((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(item));
        return next(main, type);
    }

    /** Selects a pager tab and returns its list once the first page has arrived. */
    static RecyclerView tab(FragmentActivity pager, int position) {
        ((TabLayout) pager.findViewById(R.id.tabs)).getTabAt(position).select();
        // The tab's fragment, its view and the list's adapter can appear at different moments, so
        // all three are checked before the list is returned. Fragments are found under the tag "f"
        // followed by the position.
        waitFor(() -> {
            Fragment f = pager.getSupportFragmentManager().findFragmentByTag("f" + position);
            return f != null && f.getView() != null
                    && ((RecyclerView) f.getView().findViewById(R.id.consommationMedicamentRecyclerView)).getAdapter() != null;
        });
        return pager.getSupportFragmentManager().findFragmentByTag("f" + position).getView()
                .findViewById(R.id.consommationMedicamentRecyclerView);
    }



    /**
     * Reads view id from every adapter position, not only the visible children, by getting each
     * bound row view through bound. The result has one entry per item, in adapter order.
     */
    static List<String> column(RecyclerView list, int id) {
        List<String> values = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            values.add(((TextView) bound(list, i).findViewById(id)).getText().toString());
        }
        return values;
    }

    /**
     * Clicks the radio itself rather than checking its group, then submits the dialog and calls
     * settle. Each call sets exactly one radio.
     */
    static void order(Activity activity, int radio) {
        shadowOf(activity).clickMenuItem(R.id.action_config);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(radio).performClick();
        dialog.findViewById(R.id.submit_btn).performClick();
        settle();
    }

    /**
     * Sets the start date to daysAgo days before today. Calendar.add rolls across month and year
     * borders, so 1300 days lands about three and a half years back.
     */
    static void pickStartDate(View screen, int daysAgo) {
        screen.findViewById(R.id.start_date_consommation_text).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -daysAgo);
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // The positive button applies the date; idling the looper and then calling settle let the
        // list reload before the caller reads it.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        settle();
    }

    static View button(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Searches the whole window for views with the given text. found.get(0) throws
        // IndexOutOfBoundsException when nothing matches, which fails the test.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    /**
     * The DCI tab is checked first in its default order, then sorted alphabetically, searched and
     * cleared, and loaded over a short and a long date range; the commercial-name tab is checked
     * the same way for the long range.
     */
    @Test
    public void consumptionByDciAndCommercialName_orderSearchDatesEndOfList() {
        ConsommationPagerActivity pager = drawer(startMain("conso-list@example.com", true), R.id.nav_consommation, ConsommationPagerActivity.class);
        RecyclerView dci = tab(pager, 0);
        View screen = pager.getSupportFragmentManager().findFragmentByTag("f0").getView();
        List<String> byAmount = column(dci, R.id.nomMedicText);
        // The default order gives eight names with BANDELETTES GLYCEMIE first. The end-of-list
        // label shows and load-more is gone, so all eight fit on one page.
        assertEquals(8, byAmount.size());
        assertEquals("BANDELETTES GLYCEMIE", byAmount.get(0));
        assertTrue(screen.findViewById(R.id.finDeListTextView).isShown());
        assertEquals(View.GONE, screen.findViewById(R.id.chargePlusButton).getVisibility());

        order(pager, R.id.alphaRadioButton);
        List<String> alpha = column(dci, R.id.nomMedicText);
        List<String> sorted = new ArrayList<>(byAmount);
        // sort(null) uses natural String order, so alphabetical mode must equal a plain
        // lexicographic sort of the same eight names.
        sorted.sort(null);
        assertEquals(sorted, alpha);

        // A lowercase query matches PARACETAMOL, and the label shows the query in capitals.
        search(pager, "para");
        assertEquals(List.of("PARACETAMOL"), column(dci, R.id.nomMedicText));
        assertTrue(texts(screen).contains("Résultat pour: PARA"));
        // Clearing restores the alphabetical list and hides the search group.
        screen.findViewById(R.id.clearImageButton).performClick();
        settle();
        assertEquals(alpha, column(dci, R.id.nomMedicText));
        assertEquals(View.GONE, screen.findViewById(R.id.searchGroup).getVisibility());

        // A one-day range must leave at least one row and must not include ALPRAZOLAM.
        pickStartDate(screen, 1);
        List<String> sinceYesterday = column(dci, R.id.nomMedicText);
        assertTrue(sinceYesterday.size() > 0 && !sinceYesterday.contains("ALPRAZOLAM"));
        pickStartDate(screen, 1300);
        // Over 1300 days the first page stops at 20 rows, and the list that
        // NomenclatureJobsTest.chargerPlus returns for this screen must hold 24 entries.
        assertEquals(20, dci.getAdapter().getItemCount());
        assertEquals(24, NomenclatureJobsTest.chargerPlus(screen, dci).size());

        RecyclerView commercial = tab(pager, 1);
        List<String> names = column(commercial, R.id.nomMedicText);
        // The commercial tab lists ten names, and each row also has a second title such as the
        // strength and pack.
        assertEquals(10, names.size());
        assertTrue(names.contains("AMLOR") && names.contains("AMLODIPINE AGD"));
        assertTrue(column(commercial, R.id.secondTitleText).contains("5MG GEL B/30"));
        View commercialScreen = pager.getSupportFragmentManager().findFragmentByTag("f1").getView();
        pickStartDate(commercialScreen, 1300);
        assertEquals(20, commercial.getAdapter().getItemCount());
        // On the commercial tab, the 1300-day range gives 20 rows on the first page and 26 in what
        // chargerPlus returns.
        assertEquals(26, NomenclatureJobsTest.chargerPlus(commercialScreen, commercial).size());
    }

    /**
     * Opens details from a DCI row and from a commercial-name row, follows both to beneficiaries
     * and invoices, then rebuilds details under a seller role to check the majoration group.
     */
    @Test
    public void consumptionDetails_productsOfDci_beneficiariesAndInvoices_majorationForPharmacist() {
        ConsommationPagerActivity pager = drawer(startMain("conso-detail@example.com", true), R.id.nav_consommation, ConsommationPagerActivity.class);
        RecyclerView dci = tab(pager, 0);
        // indexOf gives the adapter position of the row with that name, and bound supplies its
        // view to click.
        bound(dci, column(dci, R.id.nomMedicText).indexOf("AMLODIPINE")).performClick();
        ConsommationDetailsActivity details = next(pager, ConsommationDetailsActivity.class);
        RecyclerView products = details.findViewById(R.id.generiqueMedicamentRecyclerView);
        waitFor(() -> products.getAdapter().getItemCount() > 0);
        List<String> names = column(products, R.id.nomMedicText);
        names.sort(null);
        assertEquals(List.of("AMLODIPINE AGD", "AMLOR"), names);
        // With the role the test account starts with, the majoration group is visible.
        assertEquals(View.VISIBLE, details.findViewById(R.id.majorationGroup).getVisibility());

        // Both buttons belong to the details screen, so next is called on details each time to get
        // the activity it started.
        button(details, "Bénéficiaires").performClick();
        ConsommationBeneficiareActivity beneficiaries = next(details, ConsommationBeneficiareActivity.class);
        RecyclerView people = beneficiaries.findViewById(R.id.recyclerView);
        waitFor(() -> people.getAdapter() != null);
        assertTrue(people.getAdapter().getItemCount() > 0);
        // The first insured number must be twelve digits, a dash and two digits.
        assertTrue(column(people, R.id.nAssureText).get(0).matches("\\d{12}-\\d{2}"));

        button(details, "Factures").performClick();
        ConsommationFacturesActivity invoices = next(details, ConsommationFacturesActivity.class);
        RecyclerView list = invoices.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null);
        // The header must read the adapter's item count followed by " Factures".
        assertEquals(list.getAdapter().getItemCount() + " Factures",
                ((TextView) invoices.findViewById(R.id.numberDeFactuesTextView)).getText().toString());

        RecyclerView commercial = tab(pager, 1);
        bound(commercial, column(commercial, R.id.nomMedicText).indexOf("AMLOR")).performClick();
        ConsommationDetailsActivity product = next(pager, ConsommationDetailsActivity.class);
        assertEquals("5MG GEL B/30", ((TextView) product.findViewById(R.id.nomMedicamentSecondaryText)).getText().toString());
        button(product, "Bénéficiaires").performClick();
        ConsommationBeneficiareActivity buyers = next(product, ConsommationBeneficiareActivity.class);
        RecyclerView rows = buyers.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter() != null);
        // Opened from a commercial name, each consumption text starts with that product's name.
        assertTrue(column(rows, R.id.medicamentConsumeText).get(0).startsWith("AMLOR ("));

        // commit writes the preference synchronously, so the details screen rebuilt from the same
        // intent reads the VENDEUR role and must hide its majoration group.
        PreferenceManager.getDefaultSharedPreferences(details).edit().putString(details.getString(R.string.key_role), "VENDEUR").commit();
        ConsommationDetailsActivity seller = Robolectric.buildActivity(ConsommationDetailsActivity.class, details.getIntent()).setup().get();
        assertEquals(View.INVISIBLE, seller.findViewById(R.id.majorationGroup).getVisibility());
    }

    /**
     * Builds the beneficiaries screen directly from an intent for one DCI code, with the list
     * aggregator preference on, and checks that one beneficiary's text covers both products.
     */
    @Test
    public void beneficiariesOfDci_withListAggregator_listEachProductBought() {
        Context context = RuntimeEnvironment.getApplication();
        // The desktop address and the aggregator flag are written before the activity is built, so
        // its first load uses them.
        TestSupport.pointAtDesktop(context);
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("canUseListAggrigatorPref", true).commit();
        Calendar start = Calendar.getInstance();
        start.add(Calendar.YEAR, -1);
        // Both dates use dd.MM.yyyy, with %1$ reusing the single Calendar argument for every
        // field; the range runs from one year ago to today.
        Intent intent = new Intent(context, ConsommationBeneficiareActivity.class).putExtra("code_dci_extra", "06E052")
                .putExtra("start_date_extra", String.format(Locale.FRANCE, "%1$td.%1$tm.%1$tY", start))
                .putExtra("end_date_extra", String.format(Locale.FRANCE, "%1$td.%1$tm.%1$tY", Calendar.getInstance()));
        ConsommationBeneficiareActivity screen = Robolectric.buildActivity(ConsommationBeneficiareActivity.class, intent).setup().get();
        RecyclerView people = screen.findViewById(R.id.recyclerView);
        waitFor(() -> people.getAdapter() != null);
        // Takes the consumption text of the row whose insured number matches. (?s) lets . cross
        // line breaks, and the pattern expects two product blocks separated by a line of exactly
        // 17 dashes.
        String both = column(people, R.id.medicamentConsumeText).get(column(people, R.id.nAssureText).indexOf("681120003456-00"));
        assertTrue(both, both.matches("(?s)AML.* unité\\)\n5MG B/30\n-{17}\nAML.* unité\\)\n5MG B/30"));
        assertTrue(both.contains("AMLOR (") && both.contains("AMLODIPINE AGD ("));
    }
}
