/*
 * Drives the bordereau-tracking screens end to end under Robolectric. Each test signs in through
 * openMain, reaches the list through the drawer with openSuivi, and clicks through rows, stage
 * dialogs and date pickers, using waitFor wherever loading or saving is asynchronous. Stage
 * dialogs are filled and confirmed by mark, which expects the date picker to become the latest
 * dialog. Results are checked on screen and in the stored Firestore document that document reads
 * back. A phone rotation is simulated by recreating the controller, and the test then continues
 * with the dialog and activity of the new instance.
 */
package com.evrevan.app;

import static com.evrevan.app.BorJobsTest.drawer;
import static com.evrevan.app.BorJobsTest.openMain;
import static com.evrevan.app.TestSupport.row;
import static com.evrevan.app.TestSupport.settle;
import static com.evrevan.app.TestSupport.text;
import static com.evrevan.app.TestSupport.next;
import static com.evrevan.app.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.Task;
import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/** Suivi des bordereaux: the list with its stages, filters and totals, a bordereau's stages, manual bordereaux. */
@RunWith(RobolectricTestRunner.class)
public class SuiviBorJobsTest {

    @Before
    public void setUp() {
        // Runs before every test, so each test starts from the device state that TestSupport
        // prepares.
        TestSupport.installDevice();
    }

    @After
    public void tearDown() {
        // Lets pending work settle after each test so that it cannot leak into the next one.
        settle();
    }

    /**
     * Choosing the drawer entry only records the Intent under Robolectric, so the activity is
     * built from that Intent and set up by hand. The class-name check fails if the drawer routed
     * to another screen. The wait ensures that callers can read rows at once.
     */
    private static ActivityController<SuiviBorActivity> openSuivi(MainActivity main) {
        drawer(main, R.id.nav_suivi_bor);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SuiviBorActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<SuiviBorActivity> suivi = Robolectric.buildActivity(SuiviBorActivity.class, intent).setup();
        RecyclerView list = suivi.get().findViewById(R.id.borRecyclerView);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        return suivi;
    }

    /** Clicks what opens a stage's dialog and returns that dialog. */
    private static AlertDialog openDialog(View button) {
        // The dialog that was latest before the click is remembered so that the wait can tell a
        // newly shown dialog from one that was already open. Without it, an earlier dialog would
        // satisfy the condition immediately.
        Dialog before = ShadowDialog.getLatestDialog();
        button.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Fills a stage's dialog (null keeps what it shows), picks today and confirms. */
    private static void mark(AlertDialog dialog, String mont, String count) {
        // A null keeps the prefilled value, as the Déposé dialog already shows the closing amount
        // and invoice count.
        if (mont != null) ((TextView) dialog.findViewById(R.id.montNameEditText)).setText(mont);
        if (count != null) ((TextView) dialog.findViewById(R.id.countFacturecountFactureEditText)).setText(count);
        // Clicking the date field opens a DatePickerDialog, which becomes the latest dialog. Its
        // positive button accepts the date it shows, which is today unless changed.
        dialog.findViewById(R.id.dateText).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The stage dialog is confirmed only after its date text loses the "Entrez une date"
        // placeholder, so the confirmation never runs before the picked date has arrived.
        waitFor(() -> !text(dialog.getWindow().getDecorView(), R.id.dateText).contains("Entrez une date"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog closes only once its input was accepted, so callers continue on a recorded
        // stage.
        waitFor(() -> !dialog.isShowing());
    }

    /** Turns the phone: the screen is recreated with its open dialog, which is returned. */
    private static AlertDialog turn(ActivityController<?> screen) {
        // recreate destroys and rebuilds the activity as a rotation would, and the screen shows
        // its dialog again in a new instance. Callers must then use the controller's get(),
        // because the earlier activity object is gone.
        Dialog before = ShadowDialog.getLatestDialog();
        screen.recreate();
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Opens the confirmation dialog from a delete button and accepts it.
     */
    private static void confirm(View deleteButton) {
        openDialog(deleteButton).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static void writeNote(SuiviBorDetailActivity detail, String note) {
        AlertDialog dialog = openDialog(detail.findViewById(R.id.editeNote));
        // The note dialog's field is found by walking its view tree, since no id is used for it
        // here.
        editText(dialog.getWindow().getDecorView()).setText(note);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Depth-first search that returns the first EditText in the tree, or null when there is none.
     * For a view that is neither an EditText nor a ViewGroup, the loop ends at once.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) return (EditText) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private static boolean shown(SuiviBorDetailActivity detail, int id) {
        // isShown is true only when the view and all of its ancestors are visible, so a field
        // inside a hidden group counts as not shown.
        return detail.findViewById(id).isShown();
    }

    private static Map<String, Object> document(String uid, String id) {
        // Reads Users/{uid}/suivibors/{id} straight from Firestore to check what the screens
        // stored. getData gives null for a missing document, which the tests use to prove deletion
        // or absence.
        Task<DocumentSnapshot> task = FirebaseFirestore.getInstance().collection("Users").document(uid)
                .collection("suivibors").document(id).get();
        waitFor(task::isComplete);
        return task.getResult().getData();
    }

    @Test
    public void listTotals_detailRecordsEachStage_listFiltersByStage() {
        MainActivity main = openMain("suivi-stages@example.com", "Pharmacien");
        ActivityController<SuiviBorActivity> controller = openSuivi(main);
        SuiviBorActivity suivi = controller.get();
        RecyclerView list = suivi.findViewById(R.id.borRecyclerView);
        String[] nums = {"104", "103", "102", "101"};
        // The account seeded for this email has four bordereaux, listed by descending number and
        // all closed.
        assertEquals(nums.length, list.getAdapter().getItemCount());
        for (int i = 0; i < nums.length; i++) {
            assertEquals(nums[i], text(row(list, i), R.id.borderaux_numText));
            assertEquals("Clôturé", text(row(list, i), R.id.etapText));
        }
        // Row 0 shows bordereau 104's amount, and soldeText shows the total of all four, which is
        // 36 040.40.
        assertEquals("11 285.40 DA", text(row(list, 0), R.id.montonText));
        assertEquals("36 040.40 DA", text(suivi.getWindow().getDecorView(), R.id.soldeText));
        row(list, 0).findViewById(R.id.selected_check_box).performClick();
        row(list, 1).findViewById(R.id.selected_check_box).performClick();
        // Checking rows 0 and 1 adds only them: 11 285.40 plus 8 316.80 gives 19 602.20.
        assertEquals("19 602.20 DA", text(suivi.getWindow().getDecorView(), R.id.selectedSoldeText));

        row(list, 0).findViewById(R.id.content).performClick();
        SuiviBorDetailActivity detail = next(suivi, SuiviBorDetailActivity.class);
        View screen = detail.getWindow().getDecorView();
        // The stage button appearing is the sign that the detail screen has finished loading.
        waitFor(() -> shown(detail, R.id.markBordValideCommePayeButton));
        assertEquals("CNAS", text(screen, R.id.centreText));
        assertEquals("11 285.40 DA", text(screen, R.id.clotureMontText));
        assertEquals("7 factures", text(screen, R.id.clotureCountText));
        // A closing that came with the list cannot be deleted, whereas the manual one in the next
        // test can.
        assertFalse(shown(detail, R.id.clotureDeleteButton));

        // Déposé with the closing amount, validé with one invoice rejected, then payé.
        AlertDialog depose = openDialog(detail.findViewById(R.id.markBordValideCommePayeButton));
        // The Déposé dialog is prefilled from the closing, with the amount written as a plain
        // number rather than in the formatted screen style.
        assertEquals("11285.4", text(depose.getWindow().getDecorView(), R.id.montNameEditText));
        assertEquals("7", text(depose.getWindow().getDecorView(), R.id.countFacturecountFactureEditText));
        mark(depose, null, null);
        waitFor(() -> shown(detail, R.id.bordDeposeGroup));
        // The same button moves on to the next stage, and its label changes to match.
        assertEquals("Marquer comme Validé", text(screen, R.id.markBordValideCommePayeButton));
        mark(openDialog(detail.findViewById(R.id.markBordValideCommePayeButton)), "10000", "6");
        waitFor(() -> shown(detail, R.id.bordRejetGroup));
        // Validating 10000 for 6 invoices leaves a rejected part of 11 285.40 − 10 000 = 1 285.40
        // for 7 − 6 = 1 invoice, shown in the singular.
        assertEquals("1 285.40 DA", text(screen, R.id.bordRejetMontText));
        assertEquals("1 facture", text(screen, R.id.bordRejetCountText));
        AlertDialog paye = openDialog(detail.findViewById(R.id.markBordValideCommePayeButton));
        // The paid amount cannot be edited, so 10 000 comes from the validated stage.
        assertFalse(paye.findViewById(R.id.montNameEditText).isEnabled());
        mark(paye, null, null);
        waitFor(() -> shown(detail, R.id.bordPayeGroup));
        assertEquals("10 000.00 DA", text(screen, R.id.bordPayeMontText));
        // Once the bordereau is marked as paid, its stage button is hidden.
        assertFalse(shown(detail, R.id.markBordValideCommePayeButton));

        // The complement takes the rejected part; once validated it can be marked as paid.
        AlertDialog complement = openDialog(detail.findViewById(R.id.ajouterComplimentButton));
        // The complement dialog is prefilled with the one rejected invoice.
        assertEquals("1", text(complement.getWindow().getDecorView(), R.id.countFacturecountFactureEditText));
        mark(complement, null, null);
        waitFor(() -> shown(detail, R.id.firstComplimentValideGroup));
        mark(openDialog(detail.findViewById(R.id.markComplimentValideCommePayeButton)), null, null);
        waitFor(() -> shown(detail, R.id.firstComplimentPayeGroup));
        assertEquals("1 285.40 DA", text(screen, R.id.firstComplimentPayeMontText));
        String uid = FirebaseAuth.getInstance().getUid();
        Map<String, Object> recorded = document(uid, "16001104");
        // Stage dates are stored as Timestamps, and Firestore returns whole numbers as Long, which
        // is why 104L is expected.
        assertTrue(recorded.get("first_compliment_valide_date") instanceof Timestamp);
        assertTrue(recorded.get("first_compliment_paye_date") instanceof Timestamp);
        assertEquals(104L, recorded.get("bord_id"));

        confirm(detail.findViewById(R.id.firstComplimentPayeDeleteButton));
        waitFor(() -> !shown(detail, R.id.firstComplimentPayeGroup));
        // Deleting only the paid stage brings back the button that marks the complement as paid.
        assertTrue(shown(detail, R.id.markComplimentValideCommePayeButton));
        // Without its validation, the complement can no longer be marked as paid.
        confirm(detail.findViewById(R.id.firstComplimentValideDeleteButton));
        waitFor(() -> !shown(detail, R.id.firstComplimentValideGroup));
        assertFalse(shown(detail, R.id.markComplimentValideCommePayeButton));
        // Adding the complement again restores its validated stage.
        mark(openDialog(detail.findViewById(R.id.ajouterComplimentButton)), null, null);
        waitFor(() -> shown(detail, R.id.firstComplimentValideGroup));

        writeNote(detail, "Relancer la caisse");
        waitFor(() -> text(screen, R.id.noteText).equals("Relancer la caisse"));
        // Once a note exists, the button's label switches to editing.
        assertEquals("Éditer Remarque", text(screen, R.id.editeNote));

        // Back on the list: the stage shows, and the stage filter keeps only that bordereau.
        detail.finish();
        // The list reloads on resume, which is how it picks up the stage recorded on the detail
        // screen.
        controller.pause().resume();
        waitFor(() -> text(row(list, 0), R.id.etapText).equals("Complément validé"));
        ((Spinner) suivi.findViewById(R.id.shooseStateSpinner)).setSelection(5);
        // Stage filter entry 5 keeps only bordereau 104, and the total is recomputed over that
        // single row.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("104", text(row(list, 0), R.id.borderaux_numText));
        assertEquals("11 285.40 DA", text(suivi.getWindow().getDecorView(), R.id.soldeText));

        // Hors Chifa from four years back: a full page, then the rest appended.
        ((Spinner) suivi.findViewById(R.id.shooseStateSpinner)).setSelection(0);
        ((Spinner) suivi.findViewById(R.id.shooseCentreSpinner)).setSelection(2);
        // Picks January of the year four years back as the start month, so that enough Hors Chifa
        // bordereaux match to fill more than one page.
        BeneficiaryJobsTest.pickMonth(suivi.findViewById(R.id.start_date_suivi_bords_text), Calendar.getInstance().get(Calendar.YEAR) - 4, 0);
        View more = suivi.findViewById(R.id.chargerPlusbutton);
        // The first page holds 20 rows, and the load-more button is visible while more remain.
        waitFor(() -> list.getAdapter().getItemCount() == 20 && more.getVisibility() == View.VISIBLE);
        more.performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 22);
        // The second load appends the last two rows, ending with 880. The button is then hidden
        // because nothing is left.
        assertEquals("880", text(row(list, 21), R.id.borderaux_numText));
        assertEquals(View.GONE, more.getVisibility());
    }

    @Test
    public void manualBordereau_checkedThenAddedOpenedListedDeleted() {
        MainActivity main = openMain("suivi-manual@example.com", "Pharmacien");
        ActivityController<SuiviBorActivity> controller = openSuivi(main);
        AlertDialog centres = openDialog(controller.get().findViewById(R.id.addPharmanousBorderaufloatingActionButton));
        // Choosing the first centre closes this list and opens the closing form as a new dialog.
        centres.getListView().performItemClick(null, 0, 0);
        waitFor(() -> ShadowDialog.getLatestDialog() != centres && ShadowDialog.getLatestDialog().isShowing());
        // The phone turns with the form open, and the test carries on with the recreated dialog
        // and activity.
        AlertDialog cloture = turn(controller);
        SuiviBorActivity suivi = controller.get();
        View form = cloture.getWindow().getDecorView();
        assertEquals("Ajouter un borderau", text(form, R.id.dialogSuiviborTitle));

        // Checks in order: an amount, a whole invoice count, the bordereau's number, a date.
        cloture.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // With empty fields, the amount is checked first and its error is set on that field.
        assertEquals("Veuillez saisir montant", String.valueOf(((TextView) form.findViewById(R.id.montNameEditText)).getError()));
        ((TextView) form.findViewById(R.id.montNameEditText)).setText("12500.5");
        ((TextView) form.findViewById(R.id.countFacturecountFactureEditText)).setText("9.5");
        cloture.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The count 9.5 is rejected because only a whole number of invoices is accepted.
        assertEquals("Veuillez vérifier le nombre de facture",
                String.valueOf(((TextView) form.findViewById(R.id.countFacturecountFactureEditText)).getError()));
        ((TextView) form.findViewById(R.id.countFacturecountFactureEditText)).setText("9");
        cloture.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("Veuillez vérifier le numéro du bordereau",
                String.valueOf(((TextView) form.findViewById(R.id.borNumNameEditText)).getError()));
        ((TextView) form.findViewById(R.id.borNumNameEditText)).setText("777");
        cloture.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // With every field valid but no date picked, the form stays open.
        assertTrue(cloture.isShowing());
        mark(cloture, null, null);

        // peek leaves the Intent in place for next(). The count travels as a long extra, 9.
        Intent opened = shadowOf(suivi).peekNextStartedActivity();
        assertEquals(9L, opened.getLongExtra("bord_cloture_count", 0));
        SuiviBorDetailActivity detail = next(suivi, SuiviBorDetailActivity.class);
        View screen = detail.getWindow().getDecorView();
        waitFor(() -> text(screen, R.id.clotureCountText).equals("9 factures"));
        // The first centre in the list creates a Pharmnous bordereau, and its closing can be
        // deleted.
        assertEquals("Pharmnous", text(screen, R.id.centreText));
        assertEquals("12 500.50 DA", text(screen, R.id.clotureMontText));
        assertTrue(shown(detail, R.id.clotureDeleteButton));
        detail.finish();

        controller.pause().resume();
        ((Spinner) suivi.findViewById(R.id.shooseCentreSpinner)).setSelection(3);
        RecyclerView list = suivi.findViewById(R.id.borRecyclerView);
        // Centre filter entry 3 lists only the manual bordereau.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("777", text(row(list, 0), R.id.borderaux_numText));
        assertEquals("12 500.50 DA", text(row(list, 0), R.id.montonText));
        row(list, 0).findViewById(R.id.content).performClick();
        SuiviBorDetailActivity again = next(suivi, SuiviBorDetailActivity.class);
        waitFor(() -> text(again.getWindow().getDecorView(), R.id.clotureCountText).equals("9 factures"));
        confirm(again.findViewById(R.id.clotureDeleteButton));
        // Deleting the closing finishes the detail screen and removes the stored document.
        waitFor(again::isFinishing);
        assertNull(document(FirebaseAuth.getInstance().getUid(), "55555777"));
    }

    @Test
    public void gerantRecordsStagesAndNoteUnderThePrimaryAccount() {
        // The primary account signs in first to obtain its uid, and the Manager account is then
        // opened linked to it.
        String primary = TestSupport.signIn("suivi-owner@example.com", "Pharmacien", true).getUid();
        MainActivity main = openMain("suivi-gerant@example.com", "Manager", primary);
        String gerant = FirebaseAuth.getInstance().getUid();
        SuiviBorActivity suivi = openSuivi(main).get();
        row(suivi.findViewById(R.id.borRecyclerView), 1).findViewById(R.id.content).performClick();
        ActivityController<SuiviBorDetailActivity> screen =
                Robolectric.buildActivity(SuiviBorDetailActivity.class, shadowOf(suivi).getNextStartedActivity()).setup();
        SuiviBorDetailActivity detail = screen.get();
        waitFor(() -> shown(detail, R.id.markBordValideCommePayeButton));
        mark(openDialog(detail.findViewById(R.id.markBordValideCommePayeButton)), null, null);
        waitFor(() -> shown(detail, R.id.bordDeposeGroup));
        // The note is written after the phone turned with its dialog open.
        openDialog(detail.findViewById(R.id.editeNote));
        AlertDialog note = turn(screen);
        editText(note.getWindow().getDecorView()).setText("Dossier complet");
        note.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the rotation, the live activity comes from screen.get(), not from the old detail.
        waitFor(() -> text(screen.get().getWindow().getDecorView(), R.id.noteText).equals("Dossier complet"));

        // The stages and the note land under the primary account, with the Déposé count taken from
        // the prefilled value. Nothing is written under the manager's own uid.
        Map<String, Object> recorded = document(primary, "16001103");
        assertEquals("Dossier complet", recorded.get("note"));
        assertEquals(6L, recorded.get("bord_depose_count"));
        assertNull(document(gerant, "16001103"));
    }

    @Test
    public void storedStageValuesReadBack() {
        Map<String, Object> data = new HashMap<>();
        Calendar day = Calendar.getInstance();
        day.set(2026, Calendar.MARCH, 9, 0, 0, 0);
        data.put("d", new Timestamp(day.getTime()));
        data.put("n", 7L);
        data.put("m", 1285.4);
        // The helpers read typed values from a stored map. A missing key gives an empty string, 0
        // or 0.0.
        assertEquals("2026-03-09", MyUtils.getFormatedDateOrEmpety(data, "d"));
        assertEquals("", MyUtils.getFormatedDateOrEmpety(data, "none"));
        assertEquals(7L, MyUtils.getLongOrEmpety(data, "n"));
        // A null map is handled the same way and also gives 0.
        assertEquals(0L, MyUtils.getLongOrEmpety(null, "n"));
        assertEquals(1285.4, MyUtils.getDoubleOrEmpety(data, "m"), 0);
        assertEquals(0.0, MyUtils.getDoubleOrEmpety(data, "none"), 0);
        assertEquals("2026-03-09", MyUtils.formateTimestamp(MyUtils.stringToTimestemp("2026-03-09")));
        // Text in any other date layout yields null instead of a Timestamp.
        assertNull(MyUtils.stringToTimestemp("09.03.2026"));
    }
}
