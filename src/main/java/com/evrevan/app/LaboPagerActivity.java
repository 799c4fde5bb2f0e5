/*
 * Hosts two LaboFragment pages in a ViewPager2 with tabs: one with type "labo" and one with type
 * "classe". setupViewPager must run before TabLayoutMediator.attach, because the mediator reads
 * titles and icons by page position from two parallel lists that setupViewPager fills in step with
 * the adapter. The tab listener tints the selected tab's icon white and every other tab's icon
 * with the unselected colour.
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

public class LaboPagerActivity extends AppCompatActivity {

    /**
     * Holds pre-built fragment instances, so createFragment returns the object that setupViewPager
     * configured rather than building a new one.
     */
    ViewPagerAdapter adapter;
    public ViewPager2 mViewPager;
    TabLayout mTabLayout;
    ArrayList<String> titleFragmentsList;
    ArrayList<Integer> iconFragmentsList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_labo_pager);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Classification");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //TabLayout
        titleFragmentsList = new ArrayList<>();
        iconFragmentsList = new ArrayList<>();
        adapter = new ViewPagerAdapter(this);
        mViewPager = (ViewPager2) findViewById(R.id.viewpager);
        // Turns off ViewPager2's own state saving, so the pager's saved page state is not restored
        // after recreation.
        mViewPager.setSaveEnabled(false);
        mTabLayout = (TabLayout) findViewById(R.id.tabs);
        mTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.colorAccent));
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int tintCOlor = ContextCompat.getColor(LaboPagerActivity.this, R.color.white);
                // getIcon must be non-null here; every tab gets an icon in the mediator callback,
                // from iconFragmentsList.
                tab.getIcon().setColorFilter(tintCOlor, PorterDuff.Mode.SRC_IN);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                int tintCOlor = ContextCompat.getColor(LaboPagerActivity.this, R.color.unselectedTabTintColot);
                tab.getIcon().setColorFilter(tintCOlor, PorterDuff.Mode.SRC_IN);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // setup tabs titles, icons and adapter
        setupViewPager(mViewPager);
        // The true argument makes tab titles and icons update when the adapter's data changes. The
        // position index must be valid in both lists, so the lists and the adapter must keep the
        // same length.
        new TabLayoutMediator(mTabLayout, mViewPager, true, (tab, position) -> {
            tab.setText(titleFragmentsList.get(position))
                    .setIcon(iconFragmentsList.get(position));
        }).attach();
    }

    private void setupViewPager(ViewPager2 viewPager) {

        Fragment laboFragment = new LaboFragment();
        Bundle typeLaboBundle = new Bundle();
        typeLaboBundle.putString("type", "labo");
        laboFragment.setArguments(typeLaboBundle);
        // The title given to the adapter is stored separately from titleFragmentsList; the
        // mediator reads only titleFragmentsList.
        adapter.addFragment(laboFragment, "Laboratoires");
        titleFragmentsList.add("Laboratoires");
        iconFragmentsList.add(R.drawable.labo);
        Fragment classFragment = new LaboFragment();
        Bundle typeClassBundle = new Bundle();
        typeClassBundle.putString("type", "classe");
        classFragment.setArguments(typeClassBundle);
        adapter.addFragment(classFragment, "Classe Thérapuetique");
        titleFragmentsList.add("Classe Thérapuetique");
        iconFragmentsList.add(R.drawable.classe);

        viewPager.setAdapter(adapter);
    }

    static class ViewPagerAdapter extends FragmentStateAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getItemCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }
    }

}
