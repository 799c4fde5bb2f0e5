/*
 * Shows the bordereaux of one centre as swipeable tabs, with each tab listing that bordereau's
 * factures. A spinner in the activity toolbar is filled in the background with centre codes.
 * Picking a centre runs setCenter, which fetches that centre's bordereaux and rebuilds the
 * ViewPager with a new FactureCollectionPagerAdapter. Each page is a FacturesObjectFragment that
 * queries its own factures by bordereau number when its view is created. A menu dialog built on
 * BorArrayAdapter lists the current centre's bordereaux and moves the pager to the tapped row.
 */
package com.evrevan.app;

import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evrevan.app.database.models.Bor;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BorFragment extends Fragment {
    private static final String TAG = "BorFragment";
    private ViewPager mViewPager;

    /**
     * Replaced with a new instance on every centre change, so it holds the rows of the last
     * completed setCenter response.
     */
    private FactureCollectionPagerAdapter mFactureCollectionPagerAdapter;

    private Spinner mSpinner;
    /**
     * Code of the last selected centre. It stays null until the spinner reports a selection, and
     * showListBorsDialog formats it into its query.
     */
    private String mCurrentCenter;
    TabLayout mTabLayout;

    public BorFragment() {
    }

    public static BorFragment newInstance() {
        BorFragment fragment = new BorFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is never called and the bordereau menu does not
        // appear.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MyUtils.canEnter(getActivity(), MyUtils.AccessLevel.NOT_PAID);

        View rootView = inflater.inflate(R.layout.fragment_bor_2, container, false);

        // The spinner belongs to the hosting activity's toolbar, not to this layout, so it is
        // looked up on the activity, shown here and hidden again in onPause.
        mSpinner = getActivity().findViewById(R.id.spinner_nav);
        mSpinner.setVisibility(View.VISIBLE);
        final ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(getActivity(), R.layout.toolbar_spinner_dropdown_item, android.R.id.text1);
        Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
        toolbar.setTitle("Centre: ");


        mSpinner.setAdapter(spinnerAdapter);
        // Holds centre codes in the same order as the spinner's display names. Both are appended
        // in one loop, so a spinner position indexes straight into this list.
        final List<String> centreCodesList = new ArrayList<>();

        String getAllCentersQuery = getString(R.string.http_all_centre);
        okhttp3.Call httpCall = HttpHelper.call(getActivity(), null, getAllCentersQuery);
        // OkHttp runs this callback off the main thread. The empty onFailure means a network error
        // leaves the spinner empty.
        FirebasePerfOkHttpClient.enqueue(httpCall, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        // The body is a JSON array whose first element is the array of rows. A
                        // malformed body or a missing first element raises JSONException, which is
                        // only logged.
                        JSONArray jsonArray = new JSONArray(response.body().string());
                        final JSONArray array = jsonArray.getJSONArray(0);


                        // getActivity() returns null once the fragment is detached, and in that
                        // case the rows are dropped instead of being posted to a UI that no longer
                        // exists.
                        if (getActivity() != null)
                            getActivity().runOnUiThread(() -> {

                                for (int i = 0; i < array.length(); i++) {
                                    try {
                                        // A row without CODE_CP throws before either add, so
                                        // neither list receives it and the two lists stay aligned.
                                        String codeAtIndex = ((JSONObject) array.get(i)).getString("CODE_CP");
                                        centreCodesList.add(codeAtIndex);
                                        // The spinner shows the name returned by
                                        // MyUtils.getCenter, while the raw code goes to
                                        // centreCodesList.
                                        spinnerAdapter.add(MyUtils.getCenter(codeAtIndex));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        });

        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Maps the spinner position back to its centre code and reloads the pager for that
                // centre.
                final String codeCentre = centreCodesList.get(position);
                setCenter(codeCentre);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                setCenter(spinnerAdapter.getItem(0));
            }
        });

        mViewPager = rootView.findViewById(R.id.pager);
        mTabLayout = rootView.findViewById(R.id.tabs);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the shared toolbar spinner again after onPause hid it.
        mSpinner.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_bor_list, menu);

        // Secondary accounts keep the search action but do not get the bordereau-list action.
        boolean isThisSecondarieAccount = MyUtils.isThisSecondarieAccount(getActivity());

        if (isThisSecondarieAccount) {
            MenuItem item = menu.findItem(R.id.action_show_bors_list);
            item.setVisible(false);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_show_bors_list) {
            showListBorsDialog();
        } else if (id == R.id.action_search_for_facture) {
            MyUtils.showSearchFactureAlertDialog(getActivity());
        }
        return super.onOptionsItemSelected(item);
    }

    private void setCenter(String center) {
        mCurrentCenter = center;
        // The union adds one synthetic row from centre. Its NUM is the centre's IN_BOR and its
        // dates are fixed in year 2100, so the descending DATE_GEN order puts it first. For
        // example, with two bor rows the pager gets three pages: the in-progress one, then the two
        // dated ones, newest first.
        String query = "SELECT * FROM (" +
                "SELECT NUM,CENTRE,DATE_GEN, DATE_EXTRACT FROM bor WHERE CENTRE=" + center + " union " +
                "select IN_BOR as NUM,CODE_CP as CENTRE, '2100–01–01' as DATE_GEN,'2100-01-01' as DATE_EXTRACT from centre WHERE CODE_CP=" + center + ") t ORDER BY DATE_GEN DESC";

        okhttp3.Call httpCall = HttpHelper.call(getActivity(), null, query);
        FirebasePerfOkHttpClient.enqueue(httpCall, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        JSONArray jsonArray = new JSONArray(response.body().string());
                        // The response has the same nested-array shape as the centre list.
                        // MyUtils.fill turns the rows into the ContentValues from which the pager
                        // reads NUM and DATE_EXTRACT.
                        final JSONArray array = (JSONArray) jsonArray.get(0);

                        if (getActivity() != null)
                            getActivity().runOnUiThread(() -> {
                                // Creating a fresh adapter instead of calling replace() discards
                                // every page of the previously shown centre.
                                mFactureCollectionPagerAdapter = new FactureCollectionPagerAdapter(getChildFragmentManager(), MyUtils.fill(array));

                                mViewPager.setAdapter(mFactureCollectionPagerAdapter);
                                // Sets a margin in pixels between adjacent pages.
                                mViewPager.setPageMargin(30);

                                // Tab labels come from getPageTitle, so this call has to follow
                                // setAdapter.
                                mTabLayout.setupWithViewPager(mViewPager);
                            });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
        mSpinner.setVisibility(View.GONE);
    }

    private void showListBorsDialog() {
        // The builder is created on the main thread before the request starts and is filled only
        // once the list arrives.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // The dialog lists the bordereaux of the centre last picked in the spinner, because the
        // query is built from mCurrentCenter.
        String query = getString(R.string.http_get_bor_list, mCurrentCenter);
        okhttp3.Call httpCall = HttpHelper.call(getActivity(), null, query);
        FirebasePerfOkHttpClient.enqueue(httpCall, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        JSONArray jsonArray = new JSONArray(response.body().string());
                        final JSONArray array = jsonArray.getJSONArray(0);

                        if (getActivity() != null)
                            getActivity().runOnUiThread(() -> {
                                builder.setTitle("Cliquez sur Bordereau pour plus de détails");
                                // Cancelling returns the pager to its first page, which holds the
                                // in-progress bordereau.
                                builder.setNegativeButton("Annuler", (dialogInterface, i) -> {
                                    mViewPager.setCurrentItem(0);
                                });

                                // The platform list_content layout provides a ready-made ListView
                                // container for the dialog body.
                                View view = getActivity().getLayoutInflater().inflate(android.R.layout.list_content, null);
                                ListView listView = view.findViewById(android.R.id.list);
                                listView.setAdapter(new BorArrayAdapter(getActivity(), MyUtils.fill(array)));
                                builder.setView(view);
                                AlertDialog dialog = builder.create();
                                dialog.show();
                                // The listener is set after create() because it needs the dialog
                                // to dismiss it. The tapped row index is used directly as the
                                // pager page, so this list and the pager must share the same row
                                // order.
                                listView.setOnItemClickListener((adapterView, view1, i, l) -> {
                                    mViewPager.setCurrentItem(i, true);
                                    dialog.dismiss();
                                });
                            });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    /**
     * Supplies one FacturesObjectFragment per bordereau row and passes that row's NUM and
     * DATE_EXTRACT as arguments. mTitles is the row list, indexed by page position.
     */
    private static class FactureCollectionPagerAdapter extends FragmentStatePagerAdapter {
        List<ContentValues> mTitles;

        public FactureCollectionPagerAdapter(FragmentManager fm) {
            super(fm);
            mTitles = new ArrayList<>();
        }

        public FactureCollectionPagerAdapter(FragmentManager fm, List<ContentValues> list) {
            super(fm);

            mTitles = list;
        }

        /**
         * Appends without calling notifyDataSetChanged, so the caller must notify before the pager
         * sees the new count.
         */
        public void add(ArrayList<ContentValues> list) {
            mTitles.addAll(list);
        }

        /**
         * Clears and refills the same list in place, then tells the pager its data changed.
         */
        public void replace(List<ContentValues> list) {
            mTitles.clear();
            mTitles.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int i) {
            Fragment fragment = new FacturesObjectFragment();
            Bundle args = new Bundle();
            // ARG_OBJECT is 1-based, so page 0 receives 1.
            args.putInt(FacturesObjectFragment.ARG_OBJECT, i + 1);

            args.putString(FacturesObjectFragment.ARG_BOR_ID, mTitles.get(i).getAsString(Bor.NUM));
            args.putString(FacturesObjectFragment.ARG_DATE_EXTRACTION, mTitles.get(i).getAsString("DATE_EXTRACT"));


            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getCount() {
            return mTitles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Page 0 is always labelled "En Cours", whatever its NUM. Every other page shows its
            // bordereau number.
            if (position == 0)
                return "En Cours";
            else
                return mTitles.get(position).getAsString(Bor.NUM);
        }

        @Override
        public int getItemPosition(Object object) {

            // Forces the pages to be recreated when notifyDataSetChanged is called
            return POSITION_NONE;
        }

    }

    /**
     * One pager page: a recycler of factures for the bordereau named in its arguments. They are
     * fetched when the view is created, and the request is cancelled in onDestroy.
     */
    public static class FacturesObjectFragment extends Fragment {
        public static final String ARG_OBJECT = "object";
        public static final String ARG_BOR_ID = "bor-id";
        public static final String ARG_DATE = "date";
        public static final String ARG_DATE_EXTRACTION = "arg_date_extraction";
        private RecyclerView mRecyclerView;

        /**
         * Kept so that onDestroy can cancel a request that is still running.
         */
        Call mCall;

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // Inflate the layout resource that'll be returned
            View rootView = layoutInflater.inflate(
                    R.layout.fragment_collection_facture, container, false);
            // The arguments come from FactureCollectionPagerAdapter.getItem, which always sets
            // ARG_BOR_ID and ARG_DATE_EXTRACTION.
            Bundle args = getArguments();

            mRecyclerView = (RecyclerView) rootView.findViewById(R.id.facture_recycler);
            mRecyclerView.setFocusable(false);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            mRecyclerView.setLayoutManager(linearLayoutManager);
            String borId = args.getString(ARG_BOR_ID);
            String date_exect = args.getString(ARG_DATE_EXTRACTION);

            // A "2100" extraction date marks the bordereau still in progress
            final MyFactureRecyclerViewAdapter adapter;
            // A finished bordereau's adapter also receives its extraction date, reformatted by
            // MyUtils.correctDateFormat. The in-progress one gets no date.
            if (date_exect != null && date_exect.startsWith("2100"))
                adapter = new MyFactureRecyclerViewAdapter(getActivity(), true);
            else
                adapter = new MyFactureRecyclerViewAdapter(getActivity(), true, MyUtils.correctDateFormat(date_exect));

            mRecyclerView.setAdapter(adapter);

            // Filled by the async request
            String query = "SELECT E.N_FACTURE,E.CENTRE,E.N_BOURDEREAU,E.DATE_FACTURE,E.N_ASSURE,E.RANG_AD," +
                    "E.DATE_SOIN,E.MONT_FACT,E.MONT_OFF,E.MONT_ASS,E.TYPE_CONSULT,B.NOM, B.PRENOM,B.NOM_ASSURE, B.PRENOM_ASSURE ,S.SP, S.LIBELLE as SPECIALITE, E.MT_MAJ,sum(cast(trim(df.QUANT) as INTEGER)) as vignette" +

                    " from ENTETEFACT E " +
                    "left join SPECIALITE S on E.SPECIALITE = S.SP " +
                    "join beneficiaire B on E.N_ASSURE = B.NO_ASSURE AND E.RANG_AD = B.RANG_AD " +
                    "join DETAIL_FACT df on df.N_FACTURE = E.N_FACTURE " +
                    "where E.N_BOURDEREAU = '" + borId + "' " +
                    "group by E.N_FACTURE,E.CENTRE,E.N_BOURDEREAU,E.DATE_FACTURE,E.N_ASSURE,E.RANG_AD,E.DATE_SOIN,E.MONT_FACT,E.MONT_OFF,E.MONT_ASS,E.TYPE_CONSULT,S.SP,SPECIALITE," +
                    " B.NOM, B.PRENOM, B.NOM_ASSURE, B.PRENOM_ASSURE, E.MT_MAJ" +
                    " ORDER BY E.N_ASSURE, E.N_FACTURE;";

            // The query joins each facture header with its beneficiary and its detail lines and
            // groups by facture. vignette is therefore the sum of that facture's trimmed QUANT
            // values cast to integers. The inner join to DETAIL_FACT leaves out factures with no
            // detail rows. Results are ordered by insured number, then by facture number.
            okhttp3.Call httpCall = HttpHelper.call(getActivity(), null, query);
            // The call is stored in mCall in the same expression that enqueues it.
            FirebasePerfOkHttpClient.enqueue(mCall = httpCall, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful() && response.body() != null) {
                        try {
                            JSONArray jsonArray = new JSONArray(response.body().string());
                            final JSONArray array = (JSONArray) jsonArray.get(0);
                            if (getActivity() != null)
                                requireActivity().runOnUiThread(() -> {

                                    // The progress bar is hidden whether or not rows came back.
                                    rootView.findViewById(R.id.collectionFactureProgressBar).setVisibility(View.GONE);
                                    // An empty bordereau shows the empty-state view and hides
                                    // cardView_bor. The null check covers a layout that has no
                                    // such view.
                                    if (array.length() == 0) {
                                        rootView.findViewById(R.id.no_facture_empety_state).setVisibility(View.VISIBLE);
                                        if (rootView.findViewById(R.id.cardView_bor) != null)
                                            rootView.findViewById(R.id.cardView_bor).setVisibility(View.INVISIBLE);
                                    } else {
                                        // The rows are added to the adapter created above, and a
                                        // full refresh then redraws the list.
                                        adapter.add(MyUtils.fill(array));
                                        adapter.notifyDataSetChanged();

                                    }
                                });
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }
            });

            return rootView;
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // Cancelling makes OkHttp report the call through onFailure, which does nothing here,
            // so no UI update runs after the fragment is destroyed.
            if (mCall != null) {
                mCall.cancel();
            }
        }
    }

    /**
     * Row adapter for the bordereau dialog. The resource id -1 is passed because getView inflates
     * bor_list_item itself. The class is non-static so that it can use the fragment's
     * getLayoutInflater.
     */
    private class BorArrayAdapter extends ArrayAdapter<ContentValues> {

        Context mContext;
        List<ContentValues> mValues;

        public BorArrayAdapter(@NonNull Context context, List<ContentValues> values) {
            super(context, -1, values);

            mContext = context;
            mValues = values;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row view is inflated on every call. It shows N_BOURDEREAU, COUNT and SUMBOR,
            // with SUMBOR formatted by MyUtils.currencyFormatWithoutDA.
            View view = getLayoutInflater().inflate(R.layout.bor_list_item, parent, false);
            ((TextView) view.findViewById(R.id.n_bor_bor_list_item_text)).setText(mValues.get(position).getAsString("N_BOURDEREAU"));
            ((TextView) view.findViewById(R.id.count_facture_bor_item_text)).setText(mValues.get(position).getAsString("COUNT"));
            ((TextView) view.findViewById(R.id.mont_bot_list_item_text)).setText(MyUtils.currencyFormatWithoutDA(mValues.get(position).getAsDouble("SUMBOR")));

            return view;
        }
    }

}
