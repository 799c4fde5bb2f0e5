/*
 * Shows a toolbar spinner of centres loaded from the server and, for the chosen centre, a tabbed
 * pager with one page per row of a second query. onCreateView enqueues the centre request, whose
 * callback appends codes to centreCodesList and display names to the spinner adapter on the UI
 * thread, so index i means the same centre in both. Selecting a spinner item passes the code at
 * that index to setCenter, which queries that centre's rows and builds a new pager adapter. Menu
 * actions stay blocked until at least one centre row has been parsed. The config dialog saves its
 * choices in default shared preferences and reloads the first centre.
 */
package com.evrevan.app.bor;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evrevan.app.HttpHelper;
import com.evrevan.app.MyUtils;
import com.evrevan.app.R;
import com.evrevan.app.database.models.Bor;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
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
    /**
     * Preference keys whose stored values are the enum names written by the config dialog.
     */
    public static final String LAST_DATE_ID = "bor_last_date_id";
    public static final String LAST_SHOW_ID = "bor_last_show_id";
    /**
     * A new instance is built on every setCenter response, never updated in place.
     */
    private FactureCollectionPagerAdapter mFactureCollectionPagerAdapter;
    private ViewPager mViewPager;
    private String mCurrentCenter;
    TabLayout mTabLayout;
    public Date mDate;
    public Show mShow;
    private Spinner mSpinner;
    /**
     * Kept parallel to the spinner adapter: the code is added before the display name in the same
     * loop iteration, so a row without CODE_CP is skipped for both.
     */
    ArrayList<String> centreCodesList;
    /**
     * Starts true and is cleared only when a centre row parses; it stays true if the request
     * fails, because onFailure does nothing.
     */
    boolean noConnexionToServer = true;

    public static BorFragment newInstance() {
        return new BorFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so onCreateOptionsMenu is called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        MyUtils.canEnter(getActivity(), MyUtils.AccessLevel.NOT_PAID);
        View rootView = inflater.inflate(
                R.layout.fragment_bor_2, container, false);

        mSpinner = rootView.findViewById(R.id.spinner_nav);
        mSpinner.setVisibility(View.VISIBLE);
        // Starts empty; items arrive only from the centre callback, and android.R.id.text1 names
        // the text view inside each item layout.
        final ArrayAdapter<String> spinnerAdapter =
                new ArrayAdapter<>(getActivity(),
                        R.layout.toolbar_spinner_dropdown_item,
                        android.R.id.text1);
        Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
        toolbar.setTitle("Bordereaux");
        mSpinner.setAdapter(spinnerAdapter);


        centreCodesList = new ArrayList<>();
        // OkHttp calls back on a background thread, so touching the adapter and list is moved to
        // the UI thread below.
        FirebasePerfOkHttpClient.enqueue(HttpHelper.call(getActivity(), null, getString(R.string.http_all_centre)), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-success status or missing body is dropped silently, leaving the spinner
                // empty and the menu blocked.
                if (!response.isSuccessful() || response.body() == null)
                    return;
                try {
                    JSONArray centresArray = new JSONArray(response.body().string());
                    // The body is an outer array whose first element holds the rows, so a body
                    // shaped [[{...},{...}]] gives two rows.
                    final JSONArray rows = centresArray.getJSONArray(0);
                    // The fragment may have been detached before the response arrived; its results
                    // are then discarded.
                    if(getActivity()!=null)
                        getActivity().runOnUiThread(() -> {
                            for(int i = 0; i< rows.length(); i++){
                                try {
                                    JSONObject row = (JSONObject) rows.get(i);
                                    String code = row.getString("CODE_CP");
                                    centreCodesList.add(code);
                                    String centre = MyUtils.getCenter(code);
                                    spinnerAdapter.add(centre);
                                    noConnexionToServer  = false;
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                        });
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

        // The selected position indexes centreCodesList, which relies on both lists staying in the
        // same order.
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                setCenter(centreCodesList.get(position));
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
        // Paired with onPause, which hides the spinner while the fragment is not in front.
        mSpinner.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_bor_list, menu);
        // The VENDEUR role gets the menu without the config entry.
        if (MyUtils.getUserRole(getActivity()) == MyUtils.Role.VENDEUR)
            menu.findItem(R.id.action_config).setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Every item, config and search alike, only shows a toast until centres have loaded; super
        // is called on every path.
        if(noConnexionToServer){
            Toast.makeText(getActivity(), "Veuillez v\u00e9rifier votre connexion au serveur", Toast.LENGTH_SHORT).show();
        }
        else if(id == R.id.action_config){
            showConfigDialog();
        } else if (id == R.id.action_search_for_facture) {
            MyUtils.showSearchFactureAlertDialog(getActivity());
        }
        return super.onOptionsItemSelected(item);
    }

    private void showConfigDialog() {
        if (getActivity() == null) return;

        View dialogLayout = LayoutInflater.from(getActivity())
                .inflate(R.layout.bor_config_alert_dialog_layout, null);

        final RadioGroup orderByRadioGroup = dialogLayout
                .findViewById(R.id.orderByRadioGroup);
        final RadioGroup showRadioGroup =
                dialogLayout.findViewById(R.id.showRadioGroup);
        final MaterialButton submitButton =
                dialogLayout.findViewById(R.id.submit_btn);
        final MaterialButton cancelButton =
                dialogLayout.findViewById(R.id.cancel_btn);

       // With nothing stored, the defaults are DATE_FACTURE and TOUTES.
       String lastDateId = PreferenceManager.getDefaultSharedPreferences(getActivity())
               .getString(LAST_DATE_ID, Date.DATE_FACTURE.toString());
       String lastShowId = PreferenceManager.getDefaultSharedPreferences(getActivity()).
               getString(LAST_SHOW_ID, Show.TOUTES.toString());

       // Any stored value other than DATE_DE_SOIN checks the facture button, and any value other
       // than TOUTES checks the ten-days button.
       orderByRadioGroup.check((lastDateId.equals(Date.DATE_DE_SOIN.toString())) ? R.id.dateDeSoinRadioButton : R.id.dateFactureRadioButton);
       showRadioGroup.check((lastShowId.equals(Show.TOUTES.toString())) ? R.id.allRadioButton : R.id.moreThanTenDaysRadioButton);

       final AlertDialog alertDialog = new MaterialAlertDialogBuilder(getActivity())
                .setView(dialogLayout)
                .create();

        // The submit and cancel buttons belong to the custom layout, so their listeners are set
        // here rather than through the builder.
        alertDialog.show();

        submitButton.setOnClickListener(view -> {
            SharedPreferences.Editor spe = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();

            spe.putString(LAST_DATE_ID,(orderByRadioGroup.getCheckedRadioButtonId() == R.id.dateDeSoinRadioButton) ? Date.DATE_DE_SOIN.toString()
                    : Date.DATE_FACTURE.toString());
            spe.putString(LAST_SHOW_ID, (showRadioGroup.getCheckedRadioButtonId() == R.id.allRadioButton) ?
                    Show.TOUTES.toString() : Show.MORE_THAN_TEN_DAYS.toString());

            // apply writes in the background; the fields below are set directly from the radio
            // groups, not read back from preferences.
            spe.apply();

            mDate = (orderByRadioGroup.getCheckedRadioButtonId() == R.id.dateDeSoinRadioButton) ? Date.DATE_DE_SOIN
                    : Date.DATE_FACTURE;
            mShow = (showRadioGroup.getCheckedRadioButtonId() == R.id.allRadioButton) ?
                    Show.TOUTES : Show.MORE_THAN_TEN_DAYS;

            // Reloads the first centre and resets the spinner; centreCodesList is non-empty here
            // because the dialog only opens once noConnexionToServer has been cleared.
            setCenter(centreCodesList.get(0));
            mSpinner.setSelection(0);
            alertDialog.dismiss();
        });

        cancelButton.setOnClickListener(view -> alertDialog.dismiss());
    }

    private void setCenter(String center) {
        mCurrentCenter = center;
        // The union returns the bor rows for the centre plus one row from centre, whose IN_BOR is
        // renamed NUM so both sides share the same four columns, all ordered by DATE_GEN
        // descending.
        String query = "SELECT * FROM (" +
                "SELECT NUM,CENTRE,DATE_GEN, DATE_EXTRACT FROM bor WHERE CENTRE=" + center + " union " +
                "select IN_BOR as NUM,CODE_CP as CENTRE, '2100\u201301\u201301' as DATE_GEN,'2100-01-01' as DATE_EXTRACT from centre WHERE CODE_CP="+center+") t " +
                "ORDER BY DATE_GEN DESC";
        // Sent through the same helper and response shape as the centre request.
        FirebasePerfOkHttpClient.enqueue(HttpHelper.call(getActivity(), null, query), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful() || response.body() == null)
                    return;
                try {
                    JSONArray  nums = new JSONArray(response.body().string());

                    // The first element of the outer array holds the rows, as in the centre
                    // response.
                    JSONArray  v = (JSONArray) nums.get(0);

                    final JSONArray finalV = v;
                    if(getActivity() == null) return;
                    getActivity().runOnUiThread(() -> {
                        // The list returned by MyUtils.fill becomes the adapter's backing list,
                        // and a fresh adapter rebuilds every page and tab.
                        mFactureCollectionPagerAdapter = new FactureCollectionPagerAdapter(getChildFragmentManager(), MyUtils.fill(finalV));
                        mViewPager.setAdapter(mFactureCollectionPagerAdapter);
                        mViewPager.setPageMargin(30);
                        // Tab labels are taken from the adapter's getPageTitle.
                        mTabLayout.setupWithViewPager(mViewPager);
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        mSpinner.setVisibility(View.GONE);
    }


    /**
     * Their toString names are what the config dialog stores in preferences.
     */
    public enum Show {
        TOUTES,
        MORE_THAN_TEN_DAYS
    }

    public enum Date {
        DATE_DE_SOIN,
        DATE_FACTURE
    }


    private class BorArrayAdapter extends ArrayAdapter<ContentValues>{
        Context mContext;
        List<ContentValues> mValues;

        public BorArrayAdapter(Context context, List<ContentValues> values) {
            // The resource id is -1 because getView inflates bor_list_item itself for every row.
            super(context, -1, values);
            mContext = context;
            mValues = values;
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            View view = getLayoutInflater().inflate(R.layout.bor_list_item, parent, false);
            TextView nBorListItemText = view.findViewById(R.id.n_bor_bor_list_item_text);
            // Each row is read through its N_BOURDEREAU, COUNT and SUMBOR keys, and SUMBOR is
            // formatted as currency.
            nBorListItemText.setText(mValues.get(position).getAsString("N_BOURDEREAU"));
            TextView countListItemText = view.findViewById(R.id.count_facture_bor_item_text);
            countListItemText.setText(mValues.get(position).getAsString("COUNT"));
            TextView montBorListItemText = view.findViewById(R.id.mont_bot_list_item_text);
            montBorListItemText.setText(MyUtils.currencyFormatWithoutDA(mValues.get(position).getAsDouble("SUMBOR")));
            return view;
        }
    }


    /**
     * This member class shadows the same-named top-level class in the package, so setCenter uses
     * it; its getItem also falls back to DATE_GEN when DATE_EXTRACT is null.
     */
    private static class FactureCollectionPagerAdapter extends FragmentStatePagerAdapter {
        List<ContentValues> mTitles;
        public FactureCollectionPagerAdapter(FragmentManager fm) {
            super(fm);
            mTitles = new ArrayList<>();
        }

        public FactureCollectionPagerAdapter(FragmentManager fm, List<ContentValues> list){
            super(fm);
            // Keeps the caller's list itself, so replace and add change that list.
            mTitles = list;
        }

        public void add(ArrayList<ContentValues> list){
            // Does not call notifyDataSetChanged, unlike replace.
            mTitles.addAll(list);
        }

        public void replace(List<ContentValues> list){
            mTitles.clear();
            mTitles.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int i) {
            Fragment fragment = new FacturesObjectFragment();
            Bundle bundle = new Bundle();
            String num =  mTitles.get(i).getAsString(Bor.NUM);
            String date_extraction = mTitles.get(i).getAsString("DATE_EXTRACT");
            String date_gen = mTitles.get(i).getAsString(Bor.DATE_GEN);
            // A 1-based page number: position 0 is stored as 1.
            bundle.putInt("object", i + 1);
            bundle.putString("bor-id", num);
            // For example, a row with no DATE_EXTRACT but a DATE_GEN passes its DATE_GEN as the
            // extraction date.
            bundle.putString("arg_date_extraction", date_extraction == null ? date_gen : date_extraction);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            return mTitles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The first page is always titled "En Cours" whatever its row holds; the others show
            // their NUM.
            return (position == 0) ? "En Cours" : mTitles.get(position).getAsString(Bor.NUM);
        }

        @Override
        public int getItemPosition(Object object) {
            // Makes every existing page be recreated whenever notifyDataSetChanged runs.
            return POSITION_NONE;
        }
    }


}
