/*
 * Hosts a two-tab medicine browser: a toolbar with an up button, a ViewPager2 whose two pages are
 * MedicamentsFragment instances that differ only in their "type" argument, and a TabLayout bound
 * to that pager. onCreate builds the views and tab listener. setupViewPager then fills the adapter
 * and the parallel title and icon lists. Only after that does TabLayoutMediator read those lists
 * by position to label each tab.
 */
package com.evrevan.app.MedicamentsEtTarifDeReference;

import android.graphics.PorterDuff;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.evrevan.app.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

public class MedecamentsPagerActivity extends AppCompatActivity {
    public ViewPager2 mViewPager;
    ViewPagerAdapter adapter;
    TabLayout mTabLayout;
    /**
     * Title and icon lists share the adapter's positions, so entry 0 is always the DCI page and
     * entry 1 the Nom Commercial page.
     */
    ArrayList<String> titleFragmentsList;
    ArrayList<Integer> iconFragmentsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consommation_pager);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.Medicaments);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        titleFragmentsList = new ArrayList<>();
        iconFragmentsList = new ArrayList<>();
        adapter = new ViewPagerAdapter(this);
        mViewPager = findViewById(R.id.viewpager);
        // The pager's own view state is not saved or restored, so a recreated activity starts from
        // the freshly built adapter.
        mViewPager.setSaveEnabled(false);
        mTabLayout = findViewById(R.id.tabs);
        mTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.colorAccent));

        // Selected tab icons are tinted white and unselected ones with unselectedTabTintColot.
        // SRC_IN replaces the icon's colours with the tint while keeping its shape.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int color = ContextCompat.getColor(MedecamentsPagerActivity.this, R.color.white);
                tab.getIcon().setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                int color = ContextCompat.getColor(MedecamentsPagerActivity.this, R.color.unselectedTabTintColot);
                tab.getIcon().setColorFilter(color, PorterDuff.Mode.SRC_IN); // Set the color tint
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        // setupViewPager must run first, because the mediator's callback calls get(position) on
        // the title and icon lists, which would throw while they are empty. The true flag makes
        // the mediator rebuild the tabs when the adapter reports changes.
        setupViewPager(mViewPager);
        new TabLayoutMediator(mTabLayout, mViewPager, true,
                (tab, position) -> tab.setText(titleFragmentsList.get(position))
                        .setIcon(iconFragmentsList.get(position))).attach();
    }

    /**
     * Each page gets its own Bundle whose "type" value is the only thing telling the fragment
     * which listing to show. Adding to the adapter and to both lists in one step keeps all three
     * aligned.
     */
    private void setupViewPager(ViewPager2 viewPager2) {
        Fragment medByDCIFragment = new MedicamentsFragment();
        Bundle dciBundle = new Bundle();
        dciBundle.putString("type", "dci");
        medByDCIFragment.setArguments(dciBundle);
        adapter.addFragment(medByDCIFragment, "DCI");
        titleFragmentsList.add("DCI");
        iconFragmentsList.add(R.drawable.meds_dci);

        Fragment medByNomCommercialFragment = new MedicamentsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", "now_commercial");
        medByNomCommercialFragment.setArguments(bundle);
        adapter.addFragment(medByNomCommercialFragment, "Nom Commercial");
        titleFragmentsList.add("Nom Commercial");
        iconFragmentsList.add(R.drawable.meds_nom_commercial);

        viewPager2.setAdapter(adapter);
    }

    /**
     * Serves pre-built fragment instances in insertion order, and getItemCount follows that list.
     * addFragment does not notify the pager, and here it is only called before setAdapter.
     */
    static class ViewPagerAdapter extends FragmentStateAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }


        /**
         * Returns the stored instance instead of creating a new one, so position 0 always yields
         * the DCI fragment.
         */
        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getItemCount() {
            return mFragmentList.size();
        }

    }
}
