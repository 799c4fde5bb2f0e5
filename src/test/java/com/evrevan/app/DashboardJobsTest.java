/*
 * Checks the dashboard, the statistics screen, the daily-total background work and several MyUtils
 * helpers through Robolectric against the sample data. The UI tests start the main activity for a
 * test account, open a screen from the drawer and wait on progress bars or texts before comparing
 * figures. The licence test changes claims on the current FirebaseAuth user between two dashboard
 * loads. The work test turns a setting on, runs MyApplication.onCreate again and drives the
 * scheduled work with the WorkManager test driver until a notification appears. The remaining
 * tests call MyUtils static methods directly with fixed inputs.
 */
package com.evrevan.app;

import static com.evrevan.app.TestSupport.row;
import static com.evrevan.app.TestSupport.settle;
import static com.evrevan.app.TestSupport.text;
import static com.evrevan.app.TestSupport.openDrawerItem;
import static com.evrevan.app.TestSupport.startMain;
import static com.evrevan.app.TestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.TestDriver;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.github.mikephil.charting.charts.BarChart;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The dashboard, the statistics and today's total notification, against the desktop's sample data. */
@RunWith(RobolectricTestRunner.class)
public class DashboardJobsTest {

    @Before
    public void setUp() {
        // JUnit calls this before each test method.
        TestSupport.installDevice();
    }



    /**
     * Checks the shop name, the current-bordereau and today's figures, and the values saved in
     * preferences. It then refreshes and checks that every fragment card and every activity card
     * opens its screen.
     */
    @Test
    public void dashboardShowsTheDesktopFigures_refreshes_andItsCardsOpenTheirScreens() {
        MainActivity main = startMain("dash-figures@example.com", true);
        Fragment dash = openDrawerItem(main, R.id.nav_dash);
        View view = dash.getView();
        // Loading counts as finished once the progress bar is gone and today's sum has text. The
        // next two seconds of simulated looper time let the other cards fill before they are read.
        waitFor(() -> view.findViewById(R.id.progressBarDashboard).getVisibility() == View.GONE
                && text(view, R.id.cardSumTodayFacturesCard).length() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("Pharmacie Des Roses", text(view, R.id.officineNameText));
        assertEquals("12 Rue Des Freres Bouadou, Bir Mourad Rais, Alger", text(view, R.id.officineAdressText));
        assertEquals("8", text(view, R.id.card_count_current_bor_text));
        assertEquals("10 474.40", text(view, R.id.card_sum_current_bor_text));
        assertEquals("4", text(view, R.id.cardCountTodayFacturesCard));
        assertEquals("4 420.00", text(view, R.id.cardSumTodayFacturesCard));
        // Loading the dashboard also stores three centre numbers and the aggregator flag in
        // default preferences.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(main);
        assertEquals("16001", prefs.getString("CNAS_NUM", null));
        assertEquals("26001", prefs.getString("CASNOS_NUM", null));
        assertEquals("96001", prefs.getString("HORSCHIFA_NUM", null));
        assertTrue(prefs.getBoolean("canUseListAggrigatorPref", false));
        // paid for three months: no licence note
        assertEquals(View.GONE, view.findViewById(R.id.linearLayoutNote).getVisibility());

        shadowOf(main).clickMenuItem(R.id.action_menu_dash_refresh);
        // The progress bar is visible right after the menu click, so refresh starts on that call;
        // after the reload the figures are unchanged.
        assertEquals(View.VISIBLE, view.findViewById(R.id.progressBarDashboard).getVisibility());
        waitFor(() -> view.findViewById(R.id.progressBarDashboard).getVisibility() == View.GONE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("8", text(view, R.id.card_count_current_bor_text));

        // The two arrays are parallel: the card at index i must put fragments[i] into the fragment
        // container.
        int[] fragmentCards = {R.id.dashBorCard, R.id.dashFactursCard, R.id.dashBeneficiareCard,
                R.id.statisticsCard, R.id.psychoCard, R.id.dashScanCard};
        Class<?>[] fragments = {com.evrevan.app.bor.BorFragment.class, com.evrevan.app.facture.FactureFragment.class,
                BeneficiareFragment.class, TrandsFragment.class, PsychoFragment.class, ScanFragment.class};
        for (int i = 0; i < fragmentCards.length; i++) {
            main.findViewById(fragmentCards[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(fragments[i], main.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getClass());
            settle();
            // Popping the back stack returns to the dashboard, so the next card in the array is
            // there to click.
            main.getSupportFragmentManager().popBackStackImmediate();
        }
        int[] activityCards = {R.id.cronicCard, R.id.consommationMedicamentCard, R.id.dashLaboCard,
                R.id.suiviBorCard, R.id.gestionComptesCard, R.id.nomenclaturesMedicamentsCard};
        Class<?>[] activities = {CronicPagerActivity.class, ConsommationPagerActivity.class, LaboPagerActivity.class,
                SuiviBorActivity.class, ManageSecondaryAccountsActivity.class,
                com.evrevan.app.MedicamentsEtTarifDeReference.MedecamentsPagerActivity.class};
        // These cards start activities instead. Only the class name of the started intent is
        // compared, and getNextStartedActivity consumes that intent, so each check sees its own
        // card's intent.
        for (int i = 0; i < activityCards.length; i++) {
            main.findViewById(activityCards[i]).performClick();
            assertEquals(activities[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void licenceNoteFollowsTheClaims() {
        MainActivity main = startMain("dash-note@example.com", false);
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // Sets a data limit ten days ahead, 10 × 24 × 3600 × 1000 = 864,000,000 ms after now, so
        // the note must announce a trial expiry and end with a phone line.
        user.setClaim("dataAccessLimit", System.currentTimeMillis() + 10L * 24 * 3600 * 1000);
        View view = openDrawerItem(main, R.id.nav_dash).getView();
        waitFor(() -> text(view, R.id.dash_note).startsWith("Version d'essai expiré le: "));
        assertTrue(text(view, R.id.dash_note).endsWith("\nAppelez: 0500000000"));

        // Moves the limit into the past and marks the subscription paid.
        user.setClaim("dataAccessLimit", System.currentTimeMillis() - 1000);
        user.setClaim("isPaidSubscription", true);
        // Opening the scan card and popping the back stack brings a new dashboard view, which must
        // show the ended-subscription note.
        main.findViewById(R.id.dashScanCard).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.getSupportFragmentManager().popBackStackImmediate();
        View again = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView();
        waitFor(() -> text(again, R.id.dash_note).equals("La subscription est terminée\nAppelez: 0500000000"));
    }

    /**
     * Checks totals for all centres, then for one centre by three kinds of total, then narrows the
     * range to the current month.
     */
    @Test
    public void statisticsForAllCentresThenOneCentreKindAndMonthRange() {
        MainActivity main = startMain("trands@example.com", true);
        View view = openDrawerItem(main, R.id.nav_trands).getView();
        Spinner centres = view.findViewById(R.id.trands_choose_center_spinner);
        Spinner kinds = view.findViewById(R.id.totalKindSpinner);
        RecyclerView list = view.findViewById(R.id.chart_resicleview);
        BarChart chart = view.findViewById(R.id.trands_chart);
        // The centre spinner must hold four entries, with the first single centre at index 1,
        // before the all-centres total is read.
        waitFor(() -> centres.getAdapter() != null && centres.getAdapter().getCount() == 4
                && view.findViewById(R.id.trandsProgressBar).getVisibility() == View.GONE);
        settle(); // the first loads (one per source that emitted) have all come back
        assertEquals("16001 - CNAS", centres.getAdapter().getItem(1));
        assertEquals("85 720.00 DA", text(view, R.id.info_chart_total_text));
        // Each month row has one bar: the chart's first data set must have as many entries as the
        // list has rows.
        int months = list.getAdapter().getItemCount();
        assertTrue(months >= 5);
        assertEquals(months, chart.getData().getDataSetByIndex(0).getEntryCount());

        // Selecting centre 1 lowers the total. Kinds 5 and 6 switch it to an invoice count and a
        // box count, and kind 0 brings back the amount.
        centres.setSelection(1);
        waitFor(() -> text(view, R.id.info_chart_total_text).equals("51 760.00 DA"));
        kinds.setSelection(5);
        waitFor(() -> text(view, R.id.info_chart_total_text).equals("34 Factures"));
        kinds.setSelection(6);
        waitFor(() -> text(view, R.id.info_chart_total_text).equals("113 Boites"));

        kinds.setSelection(0);
        waitFor(() -> text(view, R.id.info_chart_total_text).equals("51 760.00 DA"));
        view.findViewById(R.id.start_date_chart_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.AlertDialog picker = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        Calendar now = Calendar.getInstance();
        // The picker dialog's pickers are found by type, not by id. The parent of the first
        // NumberPicker holds the month at child 0 and the year at child 1.
        ViewGroup pickers = (ViewGroup) findPicker(picker.getWindow().getDecorView()).getParent();
        ((NumberPicker) pickers.getChildAt(0)).setValue(now.get(Calendar.MONTH));
        ((NumberPicker) pickers.getChildAt(1)).setValue(now.get(Calendar.YEAR));
        // Both pickers are set to the current month and year, so a single month row is left.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        View row = row(list, 0);
        // Calendar.MONTH starts at 0 and getMonth is passed month + 1. The single row's total must
        // equal the screen total.
        assertEquals(MyUtils.getMonth(now.get(Calendar.MONTH) + 1), text(row, R.id.info_chart_period_month_text));
        assertEquals(text(view, R.id.info_chart_total_text), text(row, R.id.info_chart_total_text));
    }


    /**
     * Searches depth-first in child order and returns the first NumberPicker found, or null when
     * the tree holds none.
     */
    static NumberPicker findPicker(View view) {
        if (view instanceof NumberPicker) return (NumberPicker) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker found = findPicker(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void todayTotalWorkPostsTheDaysCountAndAmount() throws Exception {
        // The test WorkManager is set up before startMain, ahead of anything that asks for a
        // WorkManager instance.
        WorkManagerTestInitHelper.initializeTestWorkManager(RuntimeEnvironment.getApplication());
        MainActivity main = startMain("today-total@example.com", true);
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_settings, 0);
        SettingsPrefActivity settings = TestSupport.next(main, SettingsPrefActivity.class);
        PreferenceFragmentCompat prefs = (PreferenceFragmentCompat) settings.getSupportFragmentManager()
                .findFragmentById(android.R.id.content);
        SwitchPreferenceCompat todayTotal = prefs.findPreference(settings.getString(R.string.calc_today_total_key));
        // Clicking the switch preference turns it on. The work is only checked after the
        // application's onCreate runs again below.
        todayTotal.performClick();
        assertTrue(todayTotal.isChecked());

        // the next start of the app schedules the work
        ((MyApplication) RuntimeEnvironment.getApplication()).onCreate();
        // Takes the first work tagged today_total_work_tag. Marking its constraints and its period
        // delay as met makes the test driver run it without waiting.
        WorkInfo work = WorkManager.getInstance(main).getWorkInfosByTag(main.getString(R.string.today_total_work_tag)).get().get(0);
        TestDriver driver = WorkManagerTestInitHelper.getTestDriver(main);
        driver.setAllConstraintsMet(work.getId());
        driver.setPeriodDelayMet(work.getId());
        NotificationManager notifications = main.getSystemService(NotificationManager.class);
        waitFor(() -> shadowOf(notifications).getNotification(MyUtils.NOTIFICATION_ID_EARNED_TODAY) != null);
        Notification notification = shadowOf(notifications).getNotification(MyUtils.NOTIFICATION_ID_EARNED_TODAY);
        // The notification text gives today's invoice count and the amount without decimals, and
        // the notification must carry FLAG_ONGOING_EVENT.
        assertEquals("Aujourd'hui: 4 Factures | 4 420 DA", shadowOf(notification).getContentText().toString());
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
    }

    @Test
    public void centreOfACode_andCountsByCentre() {
        // Each known code maps to a centre name, and an unknown code such as 70001 comes back
        // unchanged.
        assertEquals("CNAS", MyUtils.getCenter("16001"));
        assertEquals("CASNOS", MyUtils.getCenter("26001"));
        assertEquals("Hors Chifa", MyUtils.getCenter("96001"));
        assertEquals("Pharmnous", MyUtils.getCenter("50001"));
        assertEquals("Autre Bordereaux", MyUtils.getCenter("60001"));
        assertEquals("70001", MyUtils.getCenter("70001"));
        List<ContentValues> factures = new ArrayList<>();
        for (String centre : new String[]{"16001", "26001", "96001", "16002", "50001"}) {
            ContentValues values = new ContentValues();
            values.put("CENTRE", centre);
            factures.add(values);
        }
        // The five centre codes give three counts that add up to four, so one of the five codes
        // falls outside all three.
        assertArrayEquals(new int[]{2, 1, 1}, MyUtils.getCentresCount(factures));
    }

    @Test
    public void amountsAreFormattedWithSpacesAndTwoDecimals() {
        // A string amount gets grouping spaces and two decimals, and a null string gives "0.00".
        // The float overload adds " DA", and the int overload adds " DA" without decimals.
        assertEquals("1 234 567.50", MyUtils.currencyFormat("1234567.5"));
        assertEquals("0.00", MyUtils.currencyFormat((String) null));
        assertEquals("70 060.00 DA", MyUtils.currencyFormat(70060f));
        assertEquals("4 420 DA", MyUtils.currencyFormat(4420));
    }

    @Test
    public void classOfADciCode() {
        // Each listed DCI code maps to its class name, and a code matching no class gives null.
        assertEquals("CARDIOLOGIE ET ANGEIOLOGIE", MyUtils.getTypeOfDci("06E052"));
        assertEquals("PSYCHIATRIE (Normale)", MyUtils.getTypeOfDci("16B098"));
        assertEquals("PSYCHIATRIE (3 Souches)", MyUtils.getTypeOfDci("16C095"));
        assertEquals("DIVERS", MyUtils.getTypeOfDci("26A002"));
        assertNull(MyUtils.getTypeOfDci("77A000"));
    }

    @Test
    public void licencePasswordRejectsCodesNotDerivedFromTheCnasNumber() {
        // Only rejected pairs are checked; no accepted pair appears in this test.
        assertFalse(MyUtils.isCorrectMotDePasse("1234567890", "000000"));
        assertFalse(MyUtils.isCorrectMotDePasse("123456789", "123456"));
        assertFalse(MyUtils.isCorrectMotDePasse("", ""));
    }
}
