/*
 * Walks the laboratories and classes pager opened from the drawer: tab 0 lists laboratories, tab 1
 * lists therapeutic classes, and a row opens LaboDetailActivity with its products. The steps share
 * one fragment's state and run in sequence, so the search is cleared before the ordering and date
 * checks read the full list. The pager, ordering and date helpers come from ConsommationJobsTest.
 */
package com.evrevan.app;

import static com.evrevan.app.ConsommationJobsTest.column;
import static com.evrevan.app.ConsommationJobsTest.drawer;
import static com.evrevan.app.TestSupport.startMain;
import static com.evrevan.app.ConsommationJobsTest.order;
import static com.evrevan.app.ConsommationJobsTest.pickStartDate;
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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Laboratories and therapeutic classes (drawer item) and a row's products. */
@RunWith(RobolectricTestRunner.class)
public class LaboJobsTest {

    @Before
    public void setUp() {
        TestSupport.installDevice();
    }

    /**
     * Waits for the product list to fill, then sorts the names in natural order so the assertion
     * does not depend on display order.
     */
    private static List<String> products(LaboDetailActivity detail) {
        RecyclerView list = detail.findViewById(R.id.produitRecyclerView);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        List<String> names = column(list, R.id.nomMedicText);
        names.sort(null);
        return names;
    }

    @Test
    public void laboratoriesAndClasses_searchClearOrderDates_rowProducts() {
        LaboPagerActivity pager = drawer(startMain("labo@example.com", true), R.id.nav_classification, LaboPagerActivity.class);
        RecyclerView labos = tab(pager, 0);
        // Root view of the first tab's fragment, used for its clear button and date picker.
        View screen = pager.getSupportFragmentManager().findFragmentByTag("f0").getView();

        search(pager, "abb");
        assertEquals(List.of("ABBOTT FRANCE"), column(labos, R.id.nomMedicText));
        bound(labos, 0).performClick();
        LaboDetailActivity abbott = next(pager, LaboDetailActivity.class);
        assertEquals("3 Produits", ((TextView) abbott.findViewById(R.id.quantText)).getText().toString());
        assertEquals(List.of("AMLOR", "CLONAZ", "PARADOL"), products(abbott));

        // Clearing hides the search group and brings back all five laboratories.
        screen.findViewById(R.id.clearImageButton).performClick();
        settle();
        assertEquals(View.GONE, screen.findViewById(R.id.searchGroup).getVisibility());
        List<String> all = column(labos, R.id.nomMedicText);
        assertEquals(5, all.size());
        assertTrue(all.contains("BANDELETTES REACTIVE"));

        order(pager, R.id.qteRadioButton);
        List<String> counts = column(labos, R.id.contMedicTotal);
        List<String> descending = new ArrayList<>(counts);
        // Counts are compared as integers, so 10 sorts above 9, which string order would reverse.
        descending.sort((a, b) -> Integer.parseInt(b) - Integer.parseInt(a));
        assertEquals(descending, counts);

        // Moving the start date narrows the list, and a laboratory shown over the full range drops
        // out of it.
        pickStartDate(screen, 1);
        List<String> sinceYesterday = column(labos, R.id.nomMedicText);
        assertTrue(sinceYesterday.size() > 0 && !sinceYesterday.contains("BANDELETTES REACTIVE"));

        RecyclerView classes = tab(pager, 1);
        search(pager, "cardio");
        assertEquals(List.of("CARDIOLOGIE ET ANGEIOLOGIE"), column(classes, R.id.nomMedicText));
        pager.getSupportFragmentManager().findFragmentByTag("f1").getView().findViewById(R.id.clearImageButton).performClick();
        settle();
        List<String> names = column(classes, R.id.nomMedicText);
        assertEquals(8, names.size());
        // The row is found by name, since the order of the classes on screen is not assumed.
        bound(classes, names.indexOf("BANDELETTES & DIVERS")).performClick();
        assertEquals(List.of("GLYCOSTRIP"), products(next(pager, LaboDetailActivity.class)));
    }
}
