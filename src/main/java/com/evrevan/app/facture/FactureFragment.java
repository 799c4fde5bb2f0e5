/*
 * Builds a tab per invoice day from one request, with today always first, then hands each tab's
 * date to FacturesDayFragment. That fragment requests that day's invoices and gives them to
 * MyFactureRecyclerViewAdapter. Both fragments keep their OkHttp call so that leaving the screen
 * can cancel it. Every callback checks that the activity and views still exist before switching to
 * the UI thread.
 */
package com.evrevan.app.facture;

import android.content.ContentValues;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrevan.app.HttpHelper;
import com.evrevan.app.MaladDetailActivity;
import com.evrevan.app.MyFactureRecyclerViewAdapter;
import com.evrevan.app.MyUtils;
import com.evrevan.app.R;
import com.evrevan.app.databinding.FragmentFactureBinding;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Invoices by day: a tab per day that has invoices, today first, each listing that day's
 * invoices under the overview header of MyFactureRecyclerViewAdapter.
 */
public class FactureFragment extends Fragment {

    private FragmentFactureBinding mBinding;
    /**
     * Kept so that onDestroyView can cancel the days request.
     */
    private Call mCall;

    public static FactureFragment newInstance() {
        return new FactureFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The access check runs before the layout is inflated.
        MyUtils.canEnter(getActivity(), MyUtils.AccessLevel.TRAIL_AND_PAID);
        mBinding = FragmentFactureBinding.inflate(inflater, container, false);

        // The toolbar belongs to the host activity; if that activity has none, the title is not
        // changed.
        Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
        if (toolbar != null) toolbar.setTitle("Factures");

        mCall = HttpHelper.call(getActivity(), null, getString(R.string.http_facture_days));
        FirebasePerfOkHttpClient.enqueue(mCall, new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                if (!response.isSuccessful() || response.body() == null) return;
                try {
                    // The days keep the order in which the server sent them, after today.
                    JSONArray rows = new JSONArray(response.body().string()).getJSONArray(0);
                    // Today always comes first, even before its first invoice.
                    List<String> days = new ArrayList<>();
                    String today = MyUtils.formateDate(Calendar.getInstance().getTime());
                    days.add(today);
                    for (int i = 0; i < rows.length(); i++) {
                        String day = rows.getJSONObject(i).getString("DATE_FACTURE");
                        // Today is skipped here, because it was already added as the first tab.
                        if (!day.equals(today)) days.add(day);
                    }
                    // Stops if the fragment was detached while the request ran.
                    if (getActivity() == null) return;
                    getActivity().runOnUiThread(() -> {
                        // Checks again on the UI thread, because onDestroyView may have set the
                        // binding to null in between.
                        if (mBinding == null) return;
                        // The pages live inside this fragment, so they are managed by the child
                        // fragment manager.
                        mBinding.pager.setAdapter(new DaysPagerAdapter(getChildFragmentManager(), days, today));
                        mBinding.tabs.setupWithViewPager(mBinding.pager);
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mCall != null) mCall.cancel();
        // Setting the binding to null is what makes a late response stop at the mBinding check.
        mBinding = null;
    }

    private static class DaysPagerAdapter extends FragmentStatePagerAdapter {
        private final List<String> mDays;
        private final String mToday;

        DaysPagerAdapter(FragmentManager fm, List<String> days, String today) {
            // With this behaviour, only the visible page is resumed; neighbouring pages stay in
            // the started state.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            mDays = days;
            mToday = today;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Each page is a new fragment that receives its day through its arguments, so a page
            // recreated by the state adapter still knows its date.
            Fragment fragment = new FacturesDayFragment();
            Bundle bundle = new Bundle();
            bundle.putString(FacturesDayFragment.ARG_DATE, mDays.get(position));
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            return mDays.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Today's tab gets a fixed title; other days are shown through
            // MyUtils.correctDateFormat.
            return mDays.get(position).equals(mToday) ? "Aujourd'hui" : MyUtils.correctDateFormat(mDays.get(position));
        }
    }

    /**
     * The invoices of one day (ARG_DATE, yyyy-MM-dd); a row opens the invoice through the adapter.
     */
    public static class FacturesDayFragment extends Fragment {
        static final String ARG_DATE = "date";
        private Call mCall;

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_collection_facture, container, false);
            RecyclerView recyclerView = rootView.findViewById(R.id.facture_recycler);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            MyFactureRecyclerViewAdapter adapter = new MyFactureRecyclerViewAdapter(getActivity());
            recyclerView.setAdapter(adapter);

            // requireArguments throws if the fragment was created without arguments, so ARG_DATE
            // must always be set, as DaysPagerAdapter.getItem does.
            String date = requireArguments().getString(ARG_DATE);
            // The date goes through MaladDetailActivity.sqlText before it is placed into the
            // request string.
            mCall = HttpHelper.call(getActivity(), null, getString(R.string.http_factures_by_date, MaladDetailActivity.sqlText(date)));
            FirebasePerfOkHttpClient.enqueue(mCall, new Callback() {
                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                    // On failure the spinner is hidden, but the empty-state view is not shown.
                    if (getActivity() != null)
                        getActivity().runOnUiThread(() -> rootView.findViewById(R.id.collectionFactureProgressBar).setVisibility(View.GONE));
                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                    if (!response.isSuccessful() || response.body() == null) return;
                    try {
                        ArrayList<ContentValues> factures = new ArrayList<>(MyUtils.fill(new JSONArray(response.body().string()).getJSONArray(0)));
                        if (getActivity() == null) return;
                        getActivity().runOnUiThread(() -> {
                            rootView.findViewById(R.id.collectionFactureProgressBar).setVisibility(View.GONE);
                            if (factures.isEmpty()) {
                                rootView.findViewById(R.id.no_facture_empety_state).setVisibility(View.VISIBLE);
                            } else {
                                // The explicit Object cast decides which add signature the
                                // compiler picks for the list.
                                adapter.add((Object) factures);
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            return rootView;
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // The request is cancelled in onDestroy rather than in onDestroyView, so it keeps
            // running while only the view is destroyed.
            if (mCall != null) mCall.cancel();
        }
    }
}
