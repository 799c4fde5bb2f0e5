/*
 * Robolectric tests of the bordereaux screens: the centre spinner, one tab per bordereau with its
 * invoice list and totals, the analysis chips, the display settings dialog, the role-based views
 * and the invoice amount sums. Helpers sign in, optionally link the account to a primary
 * pharmacist, and wait until the desktop settings have been copied into preferences. They then
 * open the screen from the drawer and poll the ViewPager until the chosen tab's fragment has
 * finished loading. In each loaded list, row 0 is the totals header and row 1 holds the filter
 * chips, which is why counts add 2. tearDown lets pending desktop replies finish so they don't
 * leak into the next test.
 */
package com.evrevan.app;

import static com.evrevan.app.TestSupport.bound;
import static com.evrevan.app.TestSupport.row;
import static com.evrevan.app.TestSupport.settle;
import static com.evrevan.app.TestSupport.text;
import static com.evrevan.app.TestSupport.texts;
import static com.evrevan.app.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evrevan.app.bor.MyBorsAdapter;
import com.evrevan.app.database.models.Facture;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** Bordereaux: centres, a tab per bordereau, its invoices and totals, the analysis chips, the display settings. */
@RunWith(RobolectricTestRunner.class)
public class BorJobsTest {

    @Before
    public void setUp() {
        TestSupport.installDevice();
    }

    /** The main screen of a paid account of that profession, once it has copied the desktop settings. */
    static MainActivity openMain(String email, String profession) {
        // A null primaryUid means a primary account with no link written.
        return openMain(email, profession, null);
    }

    /** The same for a secondary account (gérant, vendeur) of the pharmacist whose uid is given. */
    static MainActivity openMain(String email, String profession, String primaryUid) {
        FirebaseUser user = TestSupport.signIn(email, profession, true);
        if (primaryUid != null) {
            // The link is written under User/<uid>/primaryAccountUid before MainActivity starts,
            // so the screens built at startup already see the secondary account.
            FirebaseDatabase.getInstance().getReference("User").child(user.getUid()).child("primaryAccountUid").setValue(primaryUid);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The settings copy is done once the "ip" preference exists and the key_is_u_bu flag is
        // true.
        waitFor(() -> PreferenceManager.getDefaultSharedPreferences(main).getString("ip", null) != null
                && PreferenceManager.getDefaultSharedPreferences(main).getBoolean(main.getString(R.string.key_is_u_bu), false));
        return main;
    }

    static void drawer(MainActivity main, int id) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(id, 0);
    }

    /** Opens the bordereaux from the drawer and waits for the first centre's tabs. */
    static ViewPager openBors(MainActivity main) {
        drawer(main, R.id.nav_bor);
        // The tabs view can be absent until the bordereaux fragment attaches, hence the null check
        // before counting tabs.
        waitFor(() -> main.findViewById(R.id.tabs) != null && ((TabLayout) main.findViewById(R.id.tabs)).getTabCount() > 0);
        return main.findViewById(R.id.pager);
    }

    static String[] tabs(MainActivity main) {
        TabLayout tabs = main.findViewById(R.id.tabs);
        String[] titles = new String[tabs.getTabCount()];
        // String.valueOf turns a tab with no text into "null" rather than failing.
        for (int i = 0; i < titles.length; i++) titles[i] = String.valueOf(tabs.getTabAt(i).getText());
        return titles;
    }

    /** The invoice list of that tab, once loaded. */
    static RecyclerView page(ViewPager pager, int tab) {
        // A one-element array lets the lambda keep the list it found, since it cannot assign a
        // local variable.
        RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> (list[0] = shownPage(pager, tab)) != null);
        return list[0];
    }

    /** The invoice list of that tab if it is shown and loaded, else null. */
    static RecyclerView shownPage(ViewPager pager, int tab) {
        if (pager.getChildCount() == 0) return null;
        // Moving to the tab without animation makes the pager create that tab's fragment.
        if (pager.getCurrentItem() != tab) pager.setCurrentItem(tab, false);
        View view = ((Fragment) pager.getAdapter().instantiateItem(pager, tab)).getView();
        // Returns null while the fragment has no view or its progress bar is not yet GONE, so a
        // list that is still loading is never handed back.
        return view == null || view.findViewById(R.id.collectionFactureProgressBar).getVisibility() != View.GONE
                ? null : view.findViewById(R.id.facture_recycler);
    }

    /** Lets the desktop's pending replies land in this test, not the next one. */
    @After
    public void tearDown() {
        settle();
    }

    /** Checks a filter chip and waits for its list. */
    static void chip(RecyclerView list, int id) {
        // Row 1 holds the chips; the progress bar must show at once, proving the click started a
        // reload, before the wait for it to hide.
        row(list, 1).findViewById(id).performClick();
        View progress = ((View) list.getParent()).findViewById(R.id.collectionFactureProgressBar);
        assertTrue(progress.isShown());
        waitFor(() -> !progress.isShown());
    }


    @Test
    public void centreTabsInvoicesAndTotals() {
        MainActivity main = openMain("bor-totals@example.com", "Pharmacien");
        ViewPager pager = openBors(main);
        Spinner centres = main.findViewById(R.id.spinner_nav);
        // The spinner lists 3 centres with CNAS first; the tabs start with the open bordereau,
        // then the closed ones in descending number.
        assertEquals(3, centres.getCount());
        assertEquals("CNAS", centres.getItemAtPosition(0));
        assertEquals("[En Cours, 104, 103, 102, 101]", Arrays.toString(tabs(main)));

        // The open bordereau (CENTRE.IN_BOR 105): six invoices, totals over them, no extraction date.
        RecyclerView list = page(pager, 0);
        // Six invoices plus the header and chip rows.
        assertEquals(6 + 2, list.getAdapter().getItemCount());
        View header = row(list, 0);
        assertEquals("6 Factures", text(header, R.id.facture_count_text));
        assertEquals("6 056.00 DA", text(header, R.id.mont_officine_text));
        assertEquals("1 514.00 DA", text(header, R.id.mont_assure_text));
        assertEquals("122.40 DA", text(header, R.id.mont_maj_text));
        assertTrue(header.findViewById(R.id.mont_maj_text).isShown());
        assertEquals("30.00 DA", text(header, R.id.mont_feil_text));
        // The bordereau total adds pharmacy amount, majoration and fee: 6 056.00 + 122.40 + 30.00
        // = 6 208.40.
        assertEquals("6 208.40 DA", text(header, R.id.mont_bor_text));
        assertEquals("", text(header, R.id.date_extract_text));
        // Row 2 is the first invoice, just below the header and the chips.
        View first = row(list, 2);
        assertEquals("100001", text(first, R.id.nFactureText));
        assertEquals("Kaci Fatima", text(first, R.id.cart_id_text));
        assertEquals("570730005678-01", text(first, R.id.nAssureText));
        assertEquals("820.00", text(first, R.id.montFactureText));
        assertEquals("2", text(first, R.id.nombreDeVigneetteFactureText));

        // A closed bordereau shows its extraction date.
        View closed = row(page(pager, 1), 0);
        assertEquals("7 Factures", text(closed, R.id.facture_count_text));
        assertTrue(text(closed, R.id.date_extract_text).matches("\\d\\d-\\d\\d-\\d{4}"));

        // Choosing the second centre rebuilds the tabs from its own bordereaux.
        centres.setSelection(1);
        waitFor(() -> Arrays.toString(tabs(main)).equals("[En Cours, 202, 201]"));
        assertEquals("1 Factures", text(row(page(pager, 0), 0), R.id.facture_count_text));
    }

    @Test
    public void dashboardCard_analyseCountsEachFilter_chipsFilterTheList() {
        MainActivity main = openMain("bor-analyse@example.com", "Pharmacien");
        drawer(main, R.id.nav_dash);
        // The dashboard finds out whether this Firebird has LIST(); the psychotropes then show their medicines.
        waitFor(() -> PreferenceManager.getDefaultSharedPreferences(main).getBoolean(MyUtils.CAN_USE_LIST_AGGRIGATOR_PREF, false));
        main.findViewById(R.id.dashBorCard).performClick();
        waitFor(() -> main.findViewById(R.id.tabs) != null && ((TabLayout) main.findViewById(R.id.tabs)).getTabCount() > 0);
        ViewPager pager = main.findViewById(R.id.pager);
        // Tab 1 is the newest closed bordereau, the one whose analysis is checked.
        RecyclerView list = page(pager, 1);
        row(list, 1).findViewById(R.id.analyseBorBtn).performClick();
        waitFor(() -> row(list, 1).findViewById(R.id.psychoChip).isShown());
        View chips = row(list, 1);
        assertFalse(chips.findViewById(R.id.analyseBorBtn).isShown());
        // Once analysed, the button hides and each chip shows its label and count.
        assertEquals("Toutes • 7\nPsychotropes • 3\nPlus de 3000 DA • 2\nChroniques • 6\nChevauchements • 6\n", texts(chips));

        // Each chip lists as many invoices as its count; "Toutes" brings the whole bordereau back.
        int[] chipIds = {R.id.psychoChip, R.id.moreThan3000Chip, R.id.chronicChip, R.id.chevauchementChip, R.id.toutsChip};
        int[] counts = {3, 2, 6, 6, 7};
        // Each chip leaves its count of invoices plus the 2 fixed rows; the last chip, "Toutes",
        // restores all 7.
        for (int i = 0; i < chipIds.length; i++) {
            chip(list, chipIds[i]);
            assertEquals(counts[i] + 2, list.getAdapter().getItemCount());
        }
        chip(list, R.id.psychoChip);
        View psycho = row(list, 2);
        assertEquals("100018", text(psycho, R.id.nFactureText));
        // A psychotrope invoice lists each medicine with its quantity, separated by a dashed line.
        assertEquals("CLONAZ 2MG B/30\n1 Unite (30 Jours)\n----------------------\nALPRAZ 0.5MG B/30\n1 Unite (30 Jours)",
                text(psycho, R.id.medicaments_text));
        assertTrue(psycho.findViewById(R.id.threeSouchesIndicator).isShown());
        chip(list, R.id.moreThan3000Chip);
        // Both invoices over 3000 DA are 4 500.00, yet the header still counts all 7 invoices.
        assertEquals("4 500.00", text(row(list, 2), R.id.montFactureText));
        assertEquals("4 500.00", text(row(list, 3), R.id.montFactureText));
        // The header keeps the totals of the whole bordereau.
        assertEquals("7 Factures", text(row(list, 0), R.id.facture_count_text));

        // An overlap shows the earlier invoice, which opens on its own.
        chip(list, R.id.chevauchementChip);
        // The overlap row shows the earlier invoice's number, and clicking that section starts an
        // activity whose N_FACTURE extra is that same number.
        View overlap = row(list, 2);
        assertTrue(overlap.findViewById(R.id.previousNFactureText).isShown());
        overlap.findViewById(R.id.chevauchementSectionLayout).performClick();
        assertEquals(text(overlap, R.id.previousNFactureText),
                shadowOf(main).getNextStartedActivity().getStringExtra(Facture.N_FACTURE));
    }

    @Test
    public void settingsDialog_dateDeSoinAndLongTreatmentsOnly() {
        MainActivity main = openMain("bor-settings@example.com", "Pharmacien");
        ViewPager pager = openBors(main);
        // The settings are opened only after tab 1 has loaded.
        page(pager, 1);
        shadowOf(main).clickMenuItem(R.id.action_config);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Invoice date and all invoices are checked by default; the new choices are stored as
        // "DATE_DE_SOIN" and "MORE_THAN_TEN_DAYS".
        assertTrue(((RadioButton) dialog.findViewById(R.id.dateFactureRadioButton)).isChecked());
        assertTrue(((RadioButton) dialog.findViewById(R.id.allRadioButton)).isChecked());
        dialog.findViewById(R.id.dateDeSoinRadioButton).performClick();
        dialog.findViewById(R.id.moreThanTenDaysRadioButton).performClick();
        dialog.findViewById(R.id.submit_btn).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("DATE_DE_SOIN", PreferenceManager.getDefaultSharedPreferences(main).getString("bor_last_date_id", null));
        assertEquals("MORE_THAN_TEN_DAYS", PreferenceManager.getDefaultSharedPreferences(main).getString("bor_last_show_id", null));

        // The tabs are built again; the rows show the date of care.
        waitFor(() -> shownPage(pager, 0) != null
                && ((TextView) bound(shownPage(pager, 0), 2).findViewById(R.id.textView33)).getText().toString().equals("Date de Soin"));
        RecyclerView list = page(pager, 0);
        View first = row(list, 2);
        assertEquals("Date de Soin", text(first, R.id.textView33));
        // The expected date comes from the row's own data, its DATE_SOIN passed through
        // MyUtils.correctDateFormat.
        assertEquals(MyUtils.correctDateFormat(((MyBorsAdapter.ViewHolder) list.getChildViewHolder(first)).mItem.getAsString(Facture.DATE_SOIN)),
                text(first, R.id.dateSoinText));

        // The dialog opens again on the choices made.
        shadowOf(main).clickMenuItem(R.id.action_config);
        Dialog again = ShadowDialog.getLatestDialog();
        // The stored preferences preselect the dialog's radio buttons when it reopens; cancel
        // closes it.
        assertTrue(((RadioButton) again.findViewById(R.id.dateDeSoinRadioButton)).isChecked());
        assertTrue(((RadioButton) again.findViewById(R.id.moreThanTenDaysRadioButton)).isChecked());
        again.findViewById(R.id.cancel_btn).performClick();
        assertFalse(again.isShowing());
    }

    @Test
    public void gerantSeesNoMajoration_vendeurOnlyTheInvoices() {
        // The owner signs in first, only to supply the uid the secondary accounts are linked to.
        String primary = TestSupport.signIn("bor-owner@example.com", "Pharmacien", true).getUid();
        MainActivity main = openMain("bor-gerant@example.com", "Manager", primary);
        View header = row(page(openBors(main), 0), 0);
        // A manager sees the totals header without the majoration.
        assertFalse(header.findViewById(R.id.mont_maj_text).isShown());
        assertEquals("6 Factures", text(header, R.id.facture_count_text));

        MainActivity vendeur = openMain("bor-vendeur@example.com", "Vendeur", primary);
        RecyclerView list = page(openBors(vendeur), 0);
        // A seller's list holds just the 6 invoices, with no header or chip rows, so row 0 is
        // already the first invoice.
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("100001", text(row(list, 0), R.id.nFactureText));
    }

    @Test
    public void amountSums() {
        // Amounts are stored as strings; the copy gives b the same values, so each sum is twice
        // one row: 100.50 gives 201, 25 gives 50, 4.02 gives 8.04.
        ContentValues a = new ContentValues();
        a.put(Facture.MONT_OFF, "100.50");
        a.put(Facture.MONT_ASS, "25");
        a.put(Facture.MT_MAJ, "4.02");
        ContentValues b = new ContentValues(a);
        assertEquals(201, Facture.somMontOfficine(Arrays.asList(a, b)), 0.001);
        assertEquals(50, Facture.somMontAssure(Arrays.asList(a, b)), 0.001);
        assertEquals(8.04, Facture.somMontMT_MAJ(Arrays.asList(a, b)), 0.001);
    }
}
