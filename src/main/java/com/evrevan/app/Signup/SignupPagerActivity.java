/*
 * Hosts the two-step signup in a ViewPager2 whose pages come from a list-backed adapter. It starts
 * with only the first-step fragment. When that fragment reports a valid email and password, it
 * appends a second-step fragment built from those values and moves to it. Swiping is off, so pages
 * change only in code. Both the toolbar up button and system back return to page 0 before they
 * leave the activity.
 */
package com.evrevan.app.Signup;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.evrevan.app.R;

import java.util.ArrayList;
import java.util.List;

public class SignupPagerActivity extends AppCompatActivity
        implements SignupFirstStepFragment.OnButtonClickListener {

    ViewPagerAdapter adapter;
    public ViewPager2 mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup_pager);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Créez votre compte");

        adapter = new ViewPagerAdapter(SignupPagerActivity.this);

        mViewPager = (ViewPager2) findViewById(R.id.viewpager);
        // With swiping off, no page can be reached except through onButtonClicked.
        mViewPager.setUserInputEnabled(false);
        mViewPager.setSaveEnabled(true);
        setupViewPager(mViewPager);
    }

    private void setupViewPager(ViewPager2 viewPager) {
        SignupFirstStepFragment firstStepFragment = new SignupFirstStepFragment();
        adapter.addFragment(firstStepFragment, "first step");

        viewPager.setAdapter(adapter);

    }

    @Override
    public void onButtonClicked(View view, String email, String password) {
        // The current page is the one the click came from, so the new second step lands just after
        // it.
        int position = mViewPager.getCurrentItem();

        // Only next_btn changes the step; any other view id falls through and nothing happens.
        switch (view.getId()) {
            case R.id.next_btn:
                SignupSecondStepFragment secondStepFragment = new SignupSecondStepFragment();
                // signup() in the second step reads email and password back from these arguments.
                Bundle bundle = new Bundle();
                bundle.putString("email", email);
                bundle.putString("password", password);
                secondStepFragment.setArguments(bundle);

                // Each call replaces any later pages with a new second-step fragment carrying
                // email and password as arguments. notifyDataSetChanged lets the pager see the new
                // count before moving to that page.
                adapter.mFragmentList.subList(position + 1, adapter.mFragmentList.size()).clear();
                adapter.addFragment(secondStepFragment, "second step");
                adapter.notifyDataSetChanged();

                mViewPager.setCurrentItem(position + 1);

                break;
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle toolbar back button
        int id = item.getItemId();
        // Up from page 0 acts like back and finishes the activity; from a later page it returns to
        // page 0 and keeps the activity open.
        if (id == android.R.id.home) {
            if (mViewPager.getCurrentItem() == 0) {
                onBackPressed();
            } else {
                mViewPager.setCurrentItem(0);
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // System back follows the same rule as up: the activity closes only from the first page.
        if (mViewPager.getCurrentItem() == 0) {
            super.onBackPressed();
        } else {
            mViewPager.setCurrentItem(0);
        }
    }

    /**
     * Pages are a plain fragment list, and each fragment instance's hash code serves as its item
     * id. This lets the pager tell a newly added second step apart from the one it replaced.
     */
    static class ViewPagerAdapter extends FragmentStateAdapter {

        private final List<Fragment> mFragmentList = new ArrayList<>();

        public ViewPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        /**
         * Adding Fragment.
         *
         * @param fragment Fragment
         * @param title    Title of Fragment
         */
        public void addFragment(Fragment fragment, String title) {
            // Appends to the end of the page list; the caller must then call notifyDataSetChanged
            // for the pager to show the page.
            mFragmentList.add(fragment);
        }


        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Returns the stored instance instead of building a new one, so the arguments set
            // before the fragment was added reach the page.
            return mFragmentList.get(position);
        }

        @Override
        public int getItemCount() {
            return mFragmentList.size();
        }

        @Override
        public long getItemId(int position) {
            // Each fragment's hash code is its id, so a new second-step instance gets a different
            // id and FragmentStateAdapter replaces the old page instead of reusing it.
            return mFragmentList.get(position).hashCode();
        }

        @Override
        public boolean containsItem(long itemId) {
            // Reports whether any current page has this id; the adapter uses this to decide which
            // saved fragments are still in use.
            for (Fragment fragment : mFragmentList) {
                if (fragment.hashCode() == itemId) {
                    return true;
                }
            }
            return false;
        }
    }
}
