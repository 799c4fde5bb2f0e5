/*
 * Builds the two-tab treatment-tracking screen: a patients tab and a medicines tab, each a
 * CronicFragment inside a ViewPager2. setupViewPager fills the adapter and the title and icon
 * lists in the same order. TabLayoutMediator reads those lists by position, so all three must stay
 * aligned and be complete before attach is called. A tab listener tints the selected tab's icon
 * white and the others with the unselected colour.
 */
package com.evrevan.app;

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

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

public class CronicPagerActivity extends AppCompatActivity {

    TabLayout mTabLayout;
    public ViewPager2 mViewPager;
    ViewPagerAdapter adapter;
    /**
     * Titles are indexed by tab position and kept parallel to iconFragmentsList and the adapter
     * order.
     */
    ArrayList<String> titleFragmentsList;
    ArrayList<Integer> iconFragmentsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cronic_pager);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle("Suivi Traitements");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        titleFragmentsList = new ArrayList<>();
        iconFragmentsList = new ArrayList<>();
        adapter = new ViewPagerAdapter(this);

        mViewPager = findViewById(R.id.viewpager);
        // Saving is disabled, so after recreation the pager shows the newly built fragments
        // instead of restoring saved state.
        mViewPager.setSaveEnabled(false);
        mTabLayout = findViewById(R.id.tabs);
        mTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.colorAccent));
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int tabIconColor = ContextCompat.getColor(CronicPagerActivity.this, R.color.white);
                // The icon is used without a null check; the mediator gives every tab one.
                tab.getIcon().setColorFilter(tabIconColor, PorterDuff.Mode.SRC_IN);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                int tabIconColor = ContextCompat.getColor(CronicPagerActivity.this, R.color.unselectedTabTintColot);
                tab.getIcon().setColorFilter(tabIconColor, PorterDuff.Mode.SRC_IN);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Fills the adapter and lists first, because the mediator reads them as soon as it is
        // attached.
        setupViewPager(mViewPager);

        // With autoRefresh set to true, tabs are rebuilt when the adapter's data changes; each
        // tab's text and icon come from the lists at its position.
        new TabLayoutMediator(mTabLayout, mViewPager,
                true,
                (tab, position) -> tab.setText(titleFragmentsList.get(position))
                        .setIcon(iconFragmentsList.get(position))
        ).attach();
    }

    private void setupViewPager(ViewPager2 viewPager) {

        Fragment listFragment = new CronicFragment();
        Bundle argsList = new Bundle();
        // Both tabs use the same fragment class and differ only in this "type" argument.
        argsList.putString("type", "malades");
        listFragment.setArguments(argsList);
        adapter.addFragment(listFragment, "Malades");
        titleFragmentsList.add("Malades");
        iconFragmentsList.add(R.drawable.ic_contacts_black_24dp);


        Fragment medicsFragment = new CronicFragment();
        Bundle args1 = new Bundle();
        // A second instance with a different "type" value becomes tab index 1.
        args1.putString("type", "medicament");
        medicsFragment.setArguments(args1);
        adapter.addFragment(medicsFragment, "Medicaments");
        titleFragmentsList.add("Medicaments");
        iconFragmentsList.add(R.drawable.ic_menu_pill_chronic);

        viewPager.setAdapter(adapter);
    }

    /**
     * Returns fragments built ahead of time, the same instance each time for a position.
     */
    static class ViewPagerAdapter extends FragmentStateAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        /**
         * Insertion order sets each fragment's position and therefore its tab order.
         */
        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getItemCount() {
            // The page count equals the number of added fragments, which limits the positions
            // passed to createFragment.
            return mFragmentList.size();
        }
    }
}
