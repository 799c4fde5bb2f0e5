/*
 * Shows a swipeable pager of invoice details, one page per ContentValues record passed in the
 * launching intent. The activity reads the list and the start index, builds one
 * FactureDetailsFragment per record that carries only its position, and keeps tab selection, the
 * previous/next buttons and the pager in step through a TabLayoutMediator. Each fragment reads its
 * record back from the activity's shared mValues list and fills its labels. It then requests the
 * medication lines over HTTP and updates the quantity total and the list on the UI thread. Either
 * profile icon opens a profile screen with the name and card fields the fragment holds.
 */
package com.evrevan.app;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.evrevan.app.database.models.Facture;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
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

public class FactureDetailPagerActivity extends AppCompatActivity {

    public static final String FACTURE = "facture";
    /**
     * Intent extra key for the invoice list; onCreate casts the extra straight to
     * List<ContentValues>, so the caller must put a Serializable list under it.
     */
    public static final String key_factures = "factures";
    /**
     * Intent extra key for the page to open first; getIntExtra falls back to 0 when it is absent.
     */
    public static final String key_selected_facture_index = "key_selected_facture_index";

    public ViewPager2 mViewPager;
    ViewPagerAdapter adapter;
    /**
     * Shared with every page: each fragment casts its host to this activity and indexes into this
     * list, so its order must match the page order.
     */
    List<ContentValues> mValues;
    TabLayout mTabLayout;

    /**
     * Position of the selected tab; the previous/next buttons derive their target tab from it and
     * onTabSelected keeps it current.
     */
    int selectedFactureIndex;
    Button previousBtn;
    Button nextBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facture_detail_pager);

        // Get the intent from the caller activity
        mValues = (List<ContentValues>) getIntent().getSerializableExtra(key_factures);
        selectedFactureIndex = getIntent().getIntExtra(key_selected_facture_index, 0);

        // Set Toolbar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Détail de la facture");

        adapter = new ViewPagerAdapter(this);
        previousBtn = findViewById(R.id.previous_btn);
        nextBtn = findViewById(R.id.next_btn);

        mViewPager = (ViewPager2) findViewById(R.id.viewpager);
        mViewPager.setSaveEnabled(true);
        mTabLayout = (TabLayout) findViewById(R.id.tab_layout);

        // Must run before the mediator is attached below, because TabLayoutMediator.attach throws
        // when the ViewPager2 has no adapter yet.
        setupViewPager(mViewPager);

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Keeps the index and button states in sync; e.g. with 3 invoices, selecting
                // position 2 enables previous and disables next (2 == 3 - 1), while position 0
                // disables previous.
                selectedFactureIndex = tab.getPosition();
                previousBtn.setEnabled(selectedFactureIndex != 0);
                nextBtn.setEnabled(selectedFactureIndex != mViewPager.getAdapter().getItemCount() - 1);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        previousBtn.setOnClickListener((View v) -> {
            // Depends on the button being disabled on the first page; selecting the tab moves the
            // pager through the mediator and re-enters onTabSelected, which updates the index.
            mTabLayout.selectTab(mTabLayout.getTabAt(selectedFactureIndex - 1));
        });

        nextBtn.setOnClickListener((View v) -> {
            mTabLayout.selectTab(mTabLayout.getTabAt(selectedFactureIndex + 1));
        });
        // autoRefresh is true so tabs follow adapter changes; the configuration callback is empty,
        // so tabs get no text.
        new TabLayoutMediator(mTabLayout, mViewPager,
                true, (tab, position) -> {}
                ).attach();
    }


    /**
     * Each fragment receives only its position under "index"; it looks up its record in mValues,
     * so no record data is put into the Bundle.
     */
    private void setupViewPager(ViewPager2 mViewPager) {
        for (int i = 0; i < mValues.size(); i++) {
            Fragment fragment = new FactureDetailsFragment();
            Bundle args = new Bundle();
            args.putInt("index", i);
            fragment.setArguments(args);
            adapter.addFragment(fragment, mValues.get(i).getAsString(Facture.N_FACTURE));
        }
        mViewPager.setAdapter(adapter);
        // Jumps without animation to the page the caller asked for.
        mViewPager.setCurrentItem(selectedFactureIndex, false);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //handle toolbar click here
        int id = item.getItemId();
        // Only the toolbar up arrow is handled; it goes back, and the call still falls through to
        // the superclass afterwards.
        switch (id){
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Holds pre-built fragment instances; createFragment hands back the instance stored at that
     * position instead of creating a new one.
     */
    static class ViewPagerAdapter extends FragmentStateAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();


        public ViewPagerAdapter(FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);

        }

        @Override
        public Fragment createFragment(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getItemCount() {
            return mFragmentList.size();
        }
    }

    public static class FactureDetailsFragment extends Fragment {
        public static final String key_factures = "factures";

        public static final String FACTURE = "facture";
        View mBeneficiareRow;
        private RecyclerView mRecyclerView;
        private MyMedicamentRecyclerViewAdapter mAdapter;
        private View gotoBeneficiareProfileImageView;
        private View gotoAssureProfileImageView;

        /**
         * Filled from the local record or later from the server reply; goToBeneficiarePrigile
         * sends these values to the profile screen.
         */
        String mFactureId;
        String mNom, mPrenom, mN_assure, mRang_ad, mNom_assure, mPrenom_assure;
        /**
         * Set in onAttach; used for the layout manager, the HTTP call and the profile intent.
         */
        Context mContext;

        public FactureDetailsFragment() {
            // Required empty public constructor
        }

        @Override
        public void onAttach(Context context) {
            super.onAttach(context);
            mContext = context;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View mView = inflater.inflate(R.layout.fragment_facture_details, container, false);

            MyUtils.canEnter(getActivity(), MyUtils.AccessLevel.TRAIL_AND_PAID);
            // The cast requires the host to be FactureDetailPagerActivity; the "index" argument
            // set in setupViewPager selects this page's record.
            List<ContentValues> factures = ((FactureDetailPagerActivity) getActivity()).mValues;
            int factureIndex = getArguments().getInt("index");
            ContentValues facture = factures.get(factureIndex);

            mBeneficiareRow = (View) mView.findViewById(R.id.beneficiareRow);
            gotoBeneficiareProfileImageView = mView.findViewById(R.id.gotoBeneficiareProfileImageView);
            // Both icons open the same profile screen; the layout decides which of the two is
            // shown.
            gotoBeneficiareProfileImageView.setOnClickListener(v -> goToBeneficiarePrigile());

            gotoAssureProfileImageView = mView.findViewById(R.id.gotoAssureProfileImageView);
            gotoAssureProfileImageView.setOnClickListener(v -> goToBeneficiarePrigile());

            // Labels and identity fields are filled from the local record only when it exists and
            // has entries.
            if (facture != null && facture.size() != 0) {
                mFactureId = facture.getAsString(Facture.N_FACTURE);
                mNom = facture.getAsString(Facture.NOM);
                mPrenom = facture.getAsString(Facture.PRENOM);
                mN_assure = facture.getAsString(Facture.N_ASSURE);
                mRang_ad = facture.getAsString(Facture.RANG_AD);
                mNom_assure = facture.getAsString(Facture.NOM_ASSURE);
                mPrenom_assure = facture.getAsString(Facture.PRENOM_ASSURE);

                // Rank "00" hides the beneficiary row and shows the insured-person icon; any other
                // rank shows the beneficiary icon and name instead.
                if (mRang_ad.equalsIgnoreCase("00")) {
                    mBeneficiareRow.setVisibility(View.GONE);
                    gotoAssureProfileImageView.setVisibility(View.VISIBLE);
                } else {
                    gotoBeneficiareProfileImageView.setVisibility(View.VISIBLE);
                    ((TextView)(mView.findViewById(R.id.beneficiare_text))).setText(": " + (mNom == null ? "(sans nom)" : mNom + " " + mPrenom));
                }
                ((TextView)(mView.findViewById(R.id.assure_text))).setText(": " + (mNom_assure == null ? "(sans nom)" : mNom_assure + " " + mPrenom_assure));
                ((TextView)(mView.findViewById(R.id.facture_id_facture_detail_text))).setText(": " + facture.getAsString(Facture.N_FACTURE));
                ((TextView)(mView.findViewById(R.id.num_bor_facture_detail_text))).setText(": " + facture.getAsString(Facture.N_BOURDEREAU));
                ((TextView)(mView.findViewById(R.id.card_id_facture_detail_text))).setText(": " + mN_assure + "-" + mRang_ad);
                ((TextView)(mView.findViewById(R.id.date_facture_detail_text))).setText(": " + MyUtils.correctDateFormat(facture.getAsString(Facture.DATE_FACTURE)));
                ((TextView)(mView.findViewById(R.id.date_soin_facture_detail_text))).setText(": " + MyUtils.correctDateFormat(facture.getAsString(Facture.DATE_SOIN)));
                ((TextView)(mView.findViewById(R.id.speciality_facure_detail_text))).setText(": " + facture.getAsString(Facture.SPECIALITE));
                ((TextView)(mView.findViewById(R.id.facture_detail_prix_text))).setText(MyUtils.currencyFormatWithoutDA(facture.getAsString(Facture.MONT_FACT)));
                ((TextView)(mView.findViewById(R.id.facture_detail_tarif_text))).setText("- " + facture.getAsString(Facture.MONT_ASS));
                ((TextView)(mView.findViewById(R.id.card_mont_maj_detail_text))).setText(": " + MyUtils.currencyFormat(facture.getAsString(Facture.MT_MAJ)));
                ((TextView)(mView.findViewById(R.id.beneficiare_text))).setText(": " + facture.getAsString(Facture.NOM) + " " + facture.getAsString(Facture.PRENOM));
            }

            TextView vignettesDetailText = mView.findViewById(R.id.card_vignettes_detail_text);

            // A vertical list of medication lines, empty until the HTTP reply arrives and
            // replace() is called.
            mRecyclerView = (RecyclerView) mView.findViewById(R.id.medicament_recycler);
            final LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            mRecyclerView.setLayoutManager(layoutManager);
            mAdapter = new MyMedicamentRecyclerViewAdapter();
            mRecyclerView.setAdapter(mAdapter);

            // Hidden on failure and on any response, whether or not it succeeded.
            ProgressBar progressBar = mView.findViewById(R.id.progressBar);

            Call call;
            // Without a usable local record, a second URL fetches the invoice by number as well;
            // the reply parsing below expects the medications at index 0 and the invoice list at
            // index 1.
            if (facture == null || facture.size() == 0) {
                call = HttpHelper.call(
                        mContext,
                        null,
                        getString(R.string.http_get_medicaments_for_facture, mFactureId),
                        getString(R.string.http_facture_by_num_facture, mFactureId)
                        );
            } else {
                call = HttpHelper.call(
                        mContext,
                        null,
                        getString(R.string.http_get_medicaments_for_facture, mFactureId)
                );
            }

            // OkHttp runs these callbacks on a background thread, so every view change is posted
            // with runOnUiThread.
            FirebasePerfOkHttpClient.enqueue(call, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // getActivity() is null once the fragment is detached; returning here avoids
                    // touching views of a page that is gone.
                    if (getActivity() == null)
                        return;
                    getActivity().runOnUiThread(() -> progressBar.setVisibility(View.GONE));
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (getActivity() == null)
                        return;
                    getActivity().runOnUiThread(() -> progressBar.setVisibility(View.GONE));

                    // A non-2xx status or a missing body leaves the list and the total unchanged.
                    if (response.isSuccessful() && response.body() != null) {
                        try {
                            JSONArray jsonResponse = new JSONArray(response.body().string());
                            // Sums the QUANT strings of all medication lines; e.g. "2", "1" and
                            // "3" give a total of 6.
                            if (!jsonResponse.isNull(0)) {
                                JSONArray medicaments = (JSONArray) jsonResponse.get(0);
                                int vignettes = 0;
                                for (int i = 0; i < medicaments.length(); i++) {
                                    JSONObject med = (JSONObject) medicaments.get(i);
                                    vignettes += Integer.parseInt(med.getString("QUANT"));
                                }

                                // The lambda needs an effectively final copy of the running total.
                                final int vignettesFinal = vignettes;
                                if (getActivity() != null)
                                    getActivity().runOnUiThread(() -> {
                                        vignettesDetailText.setText(": " + vignettesFinal);
                                        mAdapter.replace(medicaments);
                                    });
                            }

                            // JSONArray.isNull also returns true for an index past the end, so a
                            // reply holding only medications skips this step.
                            if (!jsonResponse.isNull(1) && getActivity() != null)
                                getActivity().runOnUiThread(() -> {
                                    try {
                                        // Called on the UI thread; its own runOnUiThread then runs
                                        // at once.
                                        handleFactureInformation(mView, jsonResponse.getJSONArray(1));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                });
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

            return mView;
        }

        /**
         * An empty list shows a not-found message in the invoice number label and returns;
         * otherwise only the first entry is used.
         */
        private void handleFactureInformation(View view, JSONArray facturesJson) throws JSONException {
            List<ContentValues> factures = MyUtils.jsonArrayToList(facturesJson);
            if (factures.size() == 0) {
                ((TextView)(view.findViewById(R.id.facture_id_facture_detail_text))).setText(": " + "Aucune facture avec ce numéro");
                return;
            }

            ContentValues facture = factures.get(0);

            // Overwrites the identity fields so the profile icons send the server's values rather
            // than the local ones.
            mNom = facture.getAsString(Facture.NOM);
            mPrenom = facture.getAsString(Facture.PRENOM);
            mN_assure = facture.getAsString(Facture.N_ASSURE);
            mRang_ad = facture.getAsString(Facture.RANG_AD);
            mNom_assure = facture.getAsString(Facture.NOM_ASSURE);
            mPrenom_assure = facture.getAsString(Facture.PRENOM_ASSURE);

            // The amount labels here take the raw strings, except MONT_ASS, which goes through
            // currencyFormatWithoutDA.
            if (getActivity() != null)
            getActivity().runOnUiThread(() -> {
                ((TextView)(view.findViewById(R.id.facture_id_facture_detail_text))).setText(": " + facture.getAsString(Facture.N_FACTURE));
                ((TextView)(view.findViewById(R.id.num_bor_facture_detail_text))).setText(": " + facture.getAsString(Facture.N_BOURDEREAU));
                ((TextView)(view.findViewById(R.id.card_id_facture_detail_text))).setText(": " + mN_assure + "-" + mRang_ad);
                ((TextView)(view.findViewById(R.id.date_facture_detail_text))).setText(": " + facture.getAsString(Facture.DATE_FACTURE));
                ((TextView)(view.findViewById(R.id.date_soin_facture_detail_text))).setText(": " + facture.getAsString(Facture.DATE_SOIN));
                ((TextView)(view.findViewById(R.id.speciality_facure_detail_text))).setText(": " + facture.getAsString(Facture.SPECIALITE));
                ((TextView)(view.findViewById(R.id.facture_detail_prix_text))).setText((facture.getAsString(Facture.MONT_FACT)));
                ((TextView)(view.findViewById(R.id.facture_detail_tarif_text))).setText("- " + MyUtils.currencyFormatWithoutDA(facture.getAsString(Facture.MONT_ASS)));
                ((TextView)(view.findViewById(R.id.card_mont_maj_detail_text))).setText(": " + (facture.getAsString(Facture.MT_MAJ)));
                ((TextView)(view.findViewById(R.id.beneficiare_text))).setText(": " + (mNom == null ? "(sans nom)" : mNom + " " + mPrenom));
                ((TextView)(view.findViewById(R.id.assure_text))).setText(": " + (mNom_assure == null ? "(sans nom)" : mNom_assure + " " + mPrenom_assure));
            });
        }

        /**
         * Reads the fields at tap time, so it sends whatever the local record or the latest server
         * reply last stored.
         */
        public void goToBeneficiarePrigile() {
            Intent profileItent = new Intent(mContext, MaladDetailActivity.class);

            profileItent.putExtra("NOM", mNom);
            profileItent.putExtra("PRENOM", mPrenom);
            profileItent.putExtra("N_ASSURE", mN_assure);
            profileItent.putExtra("RANG_AD", mRang_ad);
            profileItent.putExtra("NOM_ASSURE", mNom_assure);
            profileItent.putExtra("PRENOM_ASSURE", mPrenom_assure);

            startActivity(profileItent);
        }
    }
}
