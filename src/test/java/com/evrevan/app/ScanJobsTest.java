/*
 * Robolectric tests for the scan screen and the card-management screen reached from it. scanCard
 * drives a full capture round trip: it clicks the scan button, takes the for-result request,
 * builds OcrCaptureActivity from that intent, starts its camera, shows the card text, waits for it
 * to finish and delivers its result back to MainActivity. Depending on how many beneficiaries
 * match, the main screen shows a note, opens MaladDetailActivity directly, or offers a choice
 * dialog. The second test checks the card list's counters, date-range paging, search and opening a
 * beneficiary.
 */
package com.evrevan.app;

import static com.evrevan.app.TestSupport.openDrawerItem;
import static com.evrevan.app.TestSupport.search;
import static com.evrevan.app.TestSupport.bound;
import static com.evrevan.app.TestSupport.row;
import static com.evrevan.app.TestSupport.startMain;
import static com.evrevan.app.TestSupport.text;
import static com.evrevan.app.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evrevan.app.scan.OcrCaptureActivity;
import com.evrevan.app.scan.camera.CameraSourcePreview;
import com.google.android.gms.vision.CameraSource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/** Card scan and end of rights, against the desktop's sample data. */
@RunWith(RobolectricTestRunner.class)
public class ScanJobsTest {

    /**
     * Each test starts from the state TestSupport.installDevice sets up.
     */
    @Before
    public void setUp() {
        TestSupport.installDevice();
    }

    /** Opens the camera from the scan screen, shows it a card and hands its result back. */
    private static void scanCard(MainActivity main, View scan, String cardText) {
        scan.findViewById(R.id.scanFloatingActionButton).performClick();
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        // The queue is cleared so that nextStarted later sees only the screen opened after the
        // scan, not the capture request.
        shadowOf(main).clearNextStartedActivities();
        // The capture screen is built from the request's own intent, so it gets whatever extras
        // the scan screen put there.
        OcrCaptureActivity capture = Robolectric.buildActivity(OcrCaptureActivity.class, request.intent).setup().get();
        // The device creates the preview's surface; the camera starts on it.
        SurfaceView surface = (SurfaceView) ((CameraSourcePreview) capture.findViewById(R.id.preview)).getChildAt(0);
        // The shadow's fake holder records callbacks without firing them, so each one is called
        // with the surface's holder.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        CameraSource.show(cardText);
        // The capture screen finishes itself once it has a result, so its result code and intent
        // can be read only after this wait.
        waitFor(capture::isFinishing);
        // Passing the request intent lets MainActivity match the result to its request, with the
        // code and data the capture screen set.
        shadowOf(main).receiveResult(request.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
    }

    private static Intent nextStarted(MainActivity main) {
        // The next screen is started asynchronously after the lookup, so the helper waits for it
        // and then takes it from the queue.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void scannedCardFindsNoneOneOrSeveralBeneficiaries() {
        MainActivity main = startMain("scan@example.com", true);
        View scan = openDrawerItem(main, R.id.nav_scan).getView();

        // This card matches no beneficiary. The note is still hidden right after the result and
        // appears only once the lookup completes.
        scanCard(main, scan, "CARTE CHIFA\nN° 12 3456 7890 12");
        assertEquals(View.INVISIBLE, scan.findViewById(R.id.scanNoteText).getVisibility());
        waitFor(() -> scan.findViewById(R.id.scanNoteText).getVisibility() == View.VISIBLE);

        scanCard(main, scan, "MEZIANE AHMED\n68 1120 0034 56");
        Intent one = nextStarted(main);
        assertEquals(MaladDetailActivity.class.getName(), one.getComponent().getClassName());
        // The insured number is the scanned digits with spaces removed: "68 1120 0034 56" becomes
        // "681120003456".
        assertEquals("681120003456", one.getStringExtra("N_ASSURE"));
        assertEquals("MEZIANE", one.getStringExtra("NOM"));

        // Several beneficiaries match this card, so a list dialog of 3 entries is shown instead of
        // opening a screen.
        scanCard(main, scan, "BENALI KARIM\n8503 1200 1234");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(3, choice.getListView().getAdapter().getCount());
        assertEquals("01 - BENALI SAMIA", choice.getListView().getAdapter().getItem(1));
        // Picking entry 1 passes that beneficiary's rank "01" and first name to the detail screen.
        shadowOf(choice).clickOnItem(1);
        Intent picked = nextStarted(main);
        assertEquals(MaladDetailActivity.class.getName(), picked.getComponent().getClassName());
        assertEquals("01", picked.getStringExtra("RANG_AD"));
        assertEquals("SAMIA", picked.getStringExtra("PRENOM"));
    }

    @Test
    public void endOfRightsListsCardsCountsSearchesAndOpensTheBeneficiary() {
        MainActivity main = startMain("fin-droit@example.com", true);
        View scan = openDrawerItem(main, R.id.nav_scan).getView();
        assertEquals(View.VISIBLE, scan.findViewById(R.id.gestionCarteChifaBtn).getVisibility());
        scan.findViewById(R.id.gestionCarteChifaBtn).performClick();
        GestionCarteChifaActivity cards = TestSupport.next(main, GestionCarteChifaActivity.class);
        RecyclerView list = cards.findViewById(R.id.mRecyclerView);
        // Both the row count and a counter are awaited, since the list and the counters are filled
        // separately.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 7
                && text(cards.getWindow().getDecorView(), R.id.countAyonDroit).equals("2"));
        assertEquals("5", text(cards.getWindow().getDecorView(), R.id.countAssure));
        assertEquals(View.VISIBLE, cards.findViewById(R.id.finDeListTextView).getVisibility());
        assertEquals(View.GONE, cards.findViewById(R.id.chargePlusButton).getVisibility());
        assertEquals("SAIDI LYES", text(row(list, 0), R.id.assureNameTextView));

        // Up to a year ahead: a full page, then the rest appended and the end of the list.
        cards.findViewById(R.id.end_date_text).performClick();
        // Clicking the end date opens a date picker, taken as the latest dialog shown.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The end date is one year after today, so the range stays relative to the day the test
        // runs.
        Calendar end = Calendar.getInstance();
        end.add(Calendar.YEAR, 1);
        picker.updateDate(end.get(Calendar.YEAR), end.get(Calendar.MONTH), end.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // 20 rows is a full page, so "load more" stays visible. The click then appends 9 rows to
        // reach 29 and shows the end of the list.
        waitFor(() -> list.getAdapter().getItemCount() == 20 && text(cards.getWindow().getDecorView(), R.id.countAyonDroit).equals("12"));
        assertEquals("17", text(cards.getWindow().getDecorView(), R.id.countAssure));
        assertEquals(View.VISIBLE, cards.findViewById(R.id.chargePlusButton).getVisibility());
        cards.findViewById(R.id.chargePlusButton).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 29);
        assertEquals(View.VISIBLE, cards.findViewById(R.id.finDeListTextView).getVisibility());
        assertEquals("AMRANI SOFIANE", text(bound(list, 28), R.id.assureNameTextView));

        search(cards, "KACI");
        // The search narrows the list to 2 rows: one insured and one dependant, hence both
        // counters read "1".
        waitFor(() -> list.getAdapter().getItemCount() == 2
                && text(cards.getWindow().getDecorView(), R.id.countAyonDroit).equals("1"));
        assertEquals("1", text(cards.getWindow().getDecorView(), R.id.countAssure));
        // The dependant's number is shown as the insured number with its rank appended after a
        // dash.
        assertEquals("570730005678-01", text(row(list, 1), R.id.maladeChroniqueNumberAssureTextview));

        row(list, 1).performClick();
        // No wait is needed here: the row click starts the detail screen at once, with both the
        // dependant's and the insured's first names as extras.
        Intent open = shadowOf(cards).getNextStartedActivity();
        assertEquals(MaladDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("FATIMA", open.getStringExtra("PRENOM"));
        assertEquals("MOHAMED", open.getStringExtra("PRENOM_ASSURE"));
    }
}
