/*
 * Shows the medicament screen as a tabbed ViewPager whose pages come from the private pager
 * adapter, currently holding one MedicListFragment tab. onCreateView retitles the host activity's
 * toolbar and builds the adapter on the child fragment manager. It registers the pages, and only
 * then attaches the adapter to the pager and links the TabLayout, which takes its tab labels from
 * the page titles. The search menu item opens MedicSearchDialogFragment. Tapping a row in the
 * medicament list starts MedicDetailActivity with that row's ContentValues under the MEDICAMENT
 * extra key.
 */
package com.evrevan.app;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.ListFragment;
import androidx.viewpager.widget.ViewPager;

import com.evrevan.app.database.models.Medicament;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link MedicamentFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MedicamentFragment extends Fragment {


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Intent extra key under which MedicListFragment passes the selected row's ContentValues to
     * MedicDetailActivity.
     */
    private static final String MEDICAMENT = "MEDICAMENT";

    /**
     * Created afresh on each onCreateView, so pages registered for an earlier view are not carried
     * over to a new one.
     */
    private MyAdapter mAdapter;
    private ViewPager mViewPager;


    public MedicamentFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment MedicamentFragment.
     */
    public static MedicamentFragment newInstance() {
        MedicamentFragment fragment = new MedicamentFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("MedicamentFragment", "MedicamentFragment.onCreate: ");
        // Needed so that onOptionsItemSelected receives clicks from the host's options menu.
        setHasOptionsMenu(true);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        Log.d("MedicamentFragment", "MedicamentFragment.onCreateView: ");

        // The toolbar belongs to the host activity's layout, not to this fragment's view, so the
        // activity must contain R.id.toolbar for setTitle to work.
        Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.medicaments));

        View view = inflater.inflate(R.layout.fragment_medicament, container, false);


        // The child fragment manager makes the page fragments owned by this fragment and destroyed
        // with it, not with the activity.
        mAdapter = new MyAdapter(getChildFragmentManager());

        // Set up the ViewPager with the sections adapter.
        mViewPager = view.findViewById(R.id.medicamnet_pager);

        // Pages must be added before setAdapter below. The title given here becomes the tab label
        // through getPageTitle.
        mAdapter.addFragment(new MedicListFragment(), "Medicament");

        mViewPager.setAdapter(mAdapter);

        TabLayout tabs = view.findViewById(R.id.medicament_tabs);
        // Creates one tab per adapter page and keeps tab selection and pager swipes in step.
        tabs.setupWithViewPager(mViewPager);

        return view;
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Any other menu item goes straight to the superclass call at the end.
        if (itemId == R.id.action_search) {

            FragmentTransaction ft = getFragmentManager().beginTransaction();
            // A search dialog still showing under the "dialog" tag is removed in the same
            // transaction, so at most one is on screen.
            Fragment prev = getFragmentManager().findFragmentByTag("dialog");
            if (prev != null) {
                ft.remove(prev);
            }
            // The back stack entry lets the back button undo this transaction, which dismisses the
            // dialog.
            ft.addToBackStack(null);

            // Create and show the dialog.
            MedicSearchDialogFragment newFragment = MedicSearchDialogFragment.newInstance();
            // show() adds the dialog under the same "dialog" tag that is looked up above, then
            // commits the transaction.
            newFragment.show(ft, "dialog");
        }

        // The superclass result is returned even after the search dialog is shown, so this method
        // does not itself report the click as consumed.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Lists every medicament returned by Medicament.getAll as a two-line row, with the trade name
     * above the dosage and packaging. Tapping a row opens the detail screen.
     */
    public static class MedicListFragment extends ListFragment {


        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            Log.d("MedicamentFragment", "MedicListFragment .onCreate: ");
            super.onCreate(savedInstanceState);
        }

        @Override
        public void onResume() {
            Log.d("MedicamentFragment", "MedicListFragment .onResume: ");
            super.onResume();
        }

        @Override
        public void onActivityCreated(@Nullable Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            Log.d("MedicamentFragment", "MedicListFragment .onCreateView: ");

            // The list adapter is set inside the success callback, each time getAll emits. Errors
            // are only printed, and no adapter is set in that case.
            Medicament.getAll(getActivity())
                    .subscribe(medicaments -> {
                        // Resource id 0 is passed because getView below inflates its own row
                        // layout and never uses the adapter's resource.
                        setListAdapter(new ArrayAdapter<ContentValues>(getActivity(), 0, medicaments) {


                            @Override
                            public View getView(int position, View convertView, ViewGroup parent) {


                                // A recycled row is reused when one is given, and only its two
                                // texts are rewritten.
                                View view = convertView;


                                if (view == null) {
                                    view = LayoutInflater.from(getContext())
                                            .inflate(android.R.layout.simple_list_item_2, parent, false);
                                }

                                ((TextView) view.findViewById(android.R.id.text1)).setText(getItem(position).getAsString(Medicament.NOM_COMMERCIAL));
                                ((TextView) view.findViewById(android.R.id.text2)).setText(getItem(position).getAsString(Medicament.DOSAGE) + " " + getItem(position).getAsString(Medicament.CONDITIONNEMENT));

                                return view;
                            }
                        });
                    }, Throwable::printStackTrace);

            // Returns ListFragment's default list view. The adapter set in the callback above is
            // what fills it.
            return super.onCreateView(inflater, container, savedInstanceState);
        }

        @Override
        public void onListItemClick(ListView l, View v, int position, long id) {
            super.onListItemClick(l, v, position, id);

            Intent intent = new Intent(getContext(), MedicDetailActivity.class);
            // The item is the ContentValues object the adapter holds at that position.
            // ContentValues is Parcelable, so it can be put into the intent as is.
            ContentValues values = (ContentValues) getListView().getItemAtPosition(position);
            intent.putExtra(MEDICAMENT, values);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivity().startActivity(intent);

        }
    }


    /**
     * Lists drug DCI names returned by Medicament.getDCIs, one NOM_DCI value per single-line row.
     */
    public static class NomDCIsFragment extends ListFragment {


        public NomDCIsFragment() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


            Medicament.getDCIs(getActivity()).subscribe(result -> {
                // The emitted result is cast to a list of ContentValues without a type check.
                List<ContentValues> rowNames = (List<ContentValues>) result;

                setListAdapter(new ArrayAdapter<ContentValues>(getActivity(), 0, rowNames) {

                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {


                        View view = convertView;


                        if (view == null) {
                            // Rows are inflated with the inflater passed to onCreateView, which
                            // the lambdas capture.
                            view = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
                        }

                        ((TextView) view.findViewById(android.R.id.text1)).setText(getItem(position).getAsString(Medicament.NOM_DCI));

                        return view;
                    }
                });
            });


            return super.onCreateView(inflater, container, savedInstanceState);
        }

        @Override
        public void onListItemClick(ListView l, View v, int position, long id) {
            super.onListItemClick(l, v, position, id);

        }
    }


    public static class FormeListFragment extends ListFragment {


        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }

        @Override
        public void onListItemClick(ListView l, View v, int position, long id) {
            super.onListItemClick(l, v, position, id);
        }
    }


    /**
     * Pager adapter backed by two parallel lists: page i is element i of mFragmentList and is
     * titled by element i of mFragmentTitles. addFragment keeps both lists the same length, and
     * getCount reports that length, so the ViewPager only asks for indices that exist.
     */
    private class MyAdapter extends FragmentPagerAdapter {

        private List<Fragment> mFragmentList = new ArrayList<>();
        private List<String> mFragmentTitles = new ArrayList<>();

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Appends to both lists together, so the same index names a fragment and its title.
         */
        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitles.get(position);
        }
    }
}
