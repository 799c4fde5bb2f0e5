/*
 * Robolectric tests for the medicines nomenclature screen, opened from the drawer. Each tab (DCI
 * first, commercial name second) shows a first page of 20 rows. chargerPlus appends the remaining
 * rows and checks the end-of-list state. The search bar filters a tab, and tapping a row opens
 * MedicamentsDetailsActivity, which loads its products asynchronously. Row text is read through
 * the column helper, keyed by the view id inside each row.
 */
package com.evrevan.app;

import static com.evrevan.app.ConsommationJobsTest.column;
import static com.evrevan.app.ConsommationJobsTest.drawer;
import static com.evrevan.app.TestSupport.startMain;
import static com.evrevan.app.TestSupport.bound;
import static com.evrevan.app.TestSupport.search;
import static com.evrevan.app.TestSupport.settle;
import static com.evrevan.app.ConsommationJobsTest.tab;
import static com.evrevan.app.TestSupport.next;
import static com.evrevan.app.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrevan.app.MedicamentsEtTarifDeReference.MedecamentsPagerActivity;
import com.evrevan.app.MedicamentsEtTarifDeReference.MedicamentsDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Medicines nomenclature (drawer item): by DCI and by commercial name, and a DCI's products. */
@RunWith(RobolectricTestRunner.class)
public class NomenclatureJobsTest {

    @Before
    public void setUp() {
        // Runs before every test, so each starts from the state TestSupport.installDevice sets up.
        TestSupport.installDevice();
    }

    /** Loads the next page and checks that it was appended and ends the list; returns the whole list. */
    static List<String> chargerPlus(View screen, RecyclerView list) {
        // The names are captured before the click so the check below can prove the new page was
        // appended and did not replace the rows.
        List<String> first = column(list, R.id.nomMedicText);
        screen.findViewById(R.id.chargePlusButton).performClick();
        settle();
        List<String> all = column(list, R.id.nomMedicText);
        // The old rows must be an unchanged prefix of the new list. For example, 20 DCI rows
        // become 24 with those 20 first.
        assertEquals(first, all.subList(0, first.size()));
        // The helper only fits a second page that is also the last: the end-of-list text must show
        // and the button must be gone.
        assertTrue(screen.findViewById(R.id.finDeListTextView).isShown());
        assertEquals(View.GONE, screen.findViewById(R.id.chargePlusButton).getVisibility());
        return all;
    }

    @Test
    public void nomenclatureByDciAndCommercialName_searchEndOfList_dciProductsWithTariff() {
        MedecamentsPagerActivity pager = drawer(startMain("nomenclature@example.com", true), R.id.nav_nomenclatures_medicaments, MedecamentsPagerActivity.class);
        RecyclerView dci = tab(pager, 0);
        // The buttons sit in the tab's fragment, outside the RecyclerView, so the first tab's
        // fragment is found by its tag "f0".
        View screen = pager.getSupportFragmentManager().findFragmentByTag("f0").getView();
        List<String> names = column(dci, R.id.nomMedicText);
        assertEquals(20, names.size());
        assertEquals("ALPRAZOLAM", names.get(0));
        assertEquals("Psychotrope Normale", column(dci, R.id.montTotalMedic).get(0));
        // CLONAZEPAM's row is found by name, so this check depends only on the first row's
        // position, not on the whole order.
        assertEquals("Psychotrope 3 Souches", column(dci, R.id.montTotalMedic).get(names.indexOf("CLONAZEPAM")));
        // The first page of 20 plus 4 appended rows gives 24.
        assertEquals(24, chargerPlus(screen, dci).size());

        search(pager, "para");
        assertEquals(List.of("PARACETAMOL"), column(dci, R.id.nomMedicText));
        assertEquals(List.of("2"), column(dci, R.id.contMedicTotal));
        bound(dci, 0).performClick();
        MedicamentsDetailsActivity details = next(pager, MedicamentsDetailsActivity.class);
        RecyclerView products = details.findViewById(R.id.generiqueMedicamentRecyclerView);
        // Products arrive after the screen opens, so the reads below wait until the adapter has
        // rows.
        waitFor(() -> products.getAdapter().getItemCount() > 0);
        assertEquals("ANTALGIQUES", ((TextView) details.findViewById(R.id.typeText)).getText().toString());
        assertEquals("2 Produits", ((TextView) details.findViewById(R.id.nomCommercialLable)).getText().toString());
        // There are two products, so 1 - paralgan is the other row's index (0 or 1) whichever
        // order they come in.
        int paralgan = column(products, R.id.nomMedicText).indexOf("PARALGAN");
        assertEquals("110.00 DA", column(products, R.id.tarif_textView).get(paralgan));
        assertEquals("Générique", column(products, R.id.textView82).get(paralgan));
        assertEquals("Princeps", column(products, R.id.textView82).get(1 - paralgan));

        // Clearing the search resets to the first page only: the list equals the 20 names read
        // before chargerPlus, not the 24.
        screen.findViewById(R.id.clearImageButton).performClick();
        settle();
        assertEquals(names, column(dci, R.id.nomMedicText));

        RecyclerView commercial = tab(pager, 1);
        assertEquals(20, commercial.getAdapter().getItemCount());
        // The second tab pages on its own: 20 rows, then 26 after loading more, with its buttons
        // in the fragment tagged "f1".
        assertEquals(26, chargerPlus(pager.getSupportFragmentManager().findFragmentByTag("f1").getView(), commercial).size());
        search(pager, "aml");
        assertEquals(List.of("AMLODIPINE AGD", "AMLOR"), column(commercial, R.id.nomMedicText));
        assertEquals(List.of("1", "1"), column(commercial, R.id.countTextView));
        // Row 1 is the second match. Its details screen shows its DCI and that DCI's product
        // count.
        bound(commercial, 1).performClick();
        MedicamentsDetailsActivity amlodipine = next(pager, MedicamentsDetailsActivity.class);
        waitFor(() -> ((RecyclerView) amlodipine.findViewById(R.id.generiqueMedicamentRecyclerView)).getAdapter().getItemCount() > 0);
        assertEquals("AMLODIPINE", ((TextView) amlodipine.findViewById(R.id.nomDCIText)).getText().toString());
        assertEquals("2 Produits", ((TextView) amlodipine.findViewById(R.id.nomCommercialLable)).getText().toString());
    }
}
