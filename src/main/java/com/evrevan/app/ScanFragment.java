/*
 * Lets the user scan a card with an OCR capture screen, look up the returned insured number over
 * HTTP, and open a detail screen for the matching beneficiary. onCreateView sets the toolbar,
 * shows or hides a feature group based on a stored desktop version, and wires the buttons; the
 * scan button starts the capture activity for a result. onActivityResult sends the captured number
 * to the server and passes the first element of the JSON response back to the UI thread.
 * handleGetAssureNom then shows a note for no match, opens details directly for one, or shows a
 * chooser for several. Network callbacks run off the UI thread, so their view changes go through
 * runOnUiThread after checking the fragment is still attached.
 */
package com.evrevan.app;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evrevan.app.database.models.Beneficiaire;
import com.evrevan.app.database.models.ListNoire;
import com.evrevan.app.scan.OcrCaptureActivity;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScanFragment extends Fragment {
    private static final String TAG = "ScanFragment";

    /**
     * Links the startActivityForResult call to the matching branch in onActivityResult; results
     * with other request codes are passed to super.
     */
    private static final int RC_OCR_CAPTURE = 9003;
    private RecyclerView mRecyclerView;
    private MyFactureRecyclerViewAdapter mAdapter;
    private View mProgressBar;
    private TextView mScanNoteText;
    private FloatingActionButton mScanFloatingActionButton;

    public static ScanFragment newInstance() {
        return new ScanFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs the access check for the trial-and-paid level before any view is built.
        MyUtils.canEnter(getActivity(), MyUtils.AccessLevel.TRAIL_AND_PAID);

        // The toolbar belongs to the host activity, not this layout, so the activity's layout must
        // contain R.id.toolbar.
        Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.lecture));


        View root = inflater.inflate(R.layout.fragment_scan, container, false);

        // The version is stored as a string. When it is absent, it stays -1 and the feature group
        // is hidden; "7.1" shows it and "7.05" hides it. "7.06" parses to the same float as 7.06F,
        // so it passes.
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String version_string = sharedPref.getString("desktopVersion", null);
        float version = -1;
        if(version_string != null)
            version = Float.parseFloat(version_string);
        if(version >= 7.06F) {
            root.findViewById(R.id.finDroitFeatureGroupp).setVisibility(View.VISIBLE);
        } else {
            root.findViewById(R.id.finDroitFeatureGroupp).setVisibility(View.GONE);
        }

        // Shortcut to gain access to progress bar from other methods
        mProgressBar = root.findViewById(R.id.scanProgressBar);
        // Kept so the no-match note can be hidden while a lookup runs and shown again when the
        // server returns no beneficiary.
        mScanNoteText = root.findViewById(R.id.scanNoteText);

        root.findViewById(R.id.scanFloatingActionButton).setOnClickListener(v -> startOcrCaptureActivity());

        root.findViewById(R.id.gestionCarteChifaBtn).setOnClickListener(v->{
            getActivity().startActivity(new Intent(getActivity(), GestionCarteChifaActivity.class));
        });

        return root;
    }

    private void startOcrCaptureActivity() {
        Intent intent = new Intent(getActivity(), OcrCaptureActivity.class);
        intent.putExtra("AutoFocus", true);
        intent.putExtra("UseFlash", true);

        startActivityForResult(intent, RC_OCR_CAPTURE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RC_OCR_CAPTURE) {

            // Logged for every capture result with this request code, whether or not it succeeded.
            if(getActivity() != null)
                FirebaseAnalytics.getInstance(getActivity()).logEvent("Scan", null);


            if (resultCode == CommonStatusCodes.SUCCESS) {
                if (data != null) {
                    // The capture activity returns the insured number under the ListNoire.N_ASSURE
                    // key, and it is placed into the lookup URL string.
                    final String nAssure = data.getStringExtra(ListNoire.N_ASSURE);
                    mProgressBar.setVisibility(View.VISIBLE);
                    mScanNoteText.setVisibility(View.INVISIBLE);

                    if (getActivity()!= null) {
                        // enqueue is asynchronous and wrapped for Firebase Performance tracing, so
                        // both callbacks below run on an OkHttp background thread, not the UI
                        // thread.
                        FirebasePerfOkHttpClient.enqueue(HttpHelper.call(getActivity(),
                                null,
                                getString(R.string.http_get_beneficiare, nAssure)), new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                // A network failure only hides the progress bar; no message is
                                // shown to the user.
                                if(getActivity() != null)
                                    getActivity().runOnUiThread(() -> mProgressBar.setVisibility(View.INVISIBLE));
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                if(getActivity() != null)
                                    getActivity().runOnUiThread(() ->mProgressBar.setVisibility(View.INVISIBLE));

                                // For a non-2xx status or a missing body, the progress bar has
                                // already been hidden and the lookup ends silently.
                                if (!response.isSuccessful() || response.body() == null) {
                                    return;
                                }
                                try {
                                    // The response is expected to be nested, such as
                                    // [[{...},{...}]], and the inner array at index 0 is the list
                                    // of matches. An empty outer array makes get(0) throw a
                                    // JSONException, which is caught here.
                                    JSONArray json = (JSONArray) new JSONArray(response.body().string()).get(0);
                                    if(getActivity() != null)
                                        getActivity().runOnUiThread(() -> handleGetAssureNom(json));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                } else {
                    Log.d(TAG, "No Text captured, intent data is null");
                    mProgressBar.setVisibility(View.VISIBLE);
                }
            } else {
                // A non-success capture result is shown as a toast containing the status code's
                // text name.
                Toast.makeText(getActivity(), String.format(getString(R.string.ocr_error),
                        CommonStatusCodes.getStatusCodeString(resultCode)), Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Picks a beneficiary from the server matches and opens its details, asking the user only when
     * there is more than one match.
     */
    private void handleGetAssureNom(final JSONArray assures) {
        try {
            AlertDialog.Builder builderSingle = new AlertDialog.Builder(getActivity());
            builderSingle.setTitle("Choose Bénéficiare");

            ArrayList<String> list = new ArrayList<>();
            // With no matches, only the note is shown; the dialog builder is created but never
            // displayed.
            if(assures.length() == 0) {
                mScanNoteText.setVisibility(View.VISIBLE);
            } else if(assures.length() == 1) {
                // A single match skips the dialog entirely.
                goToMaladDetailActivity(assures.getJSONObject(0));
            } else {
                for (int i = 0; i < assures.length(); i++) {
                    // Labels follow array order, so dialog position i is assures[i]; for example,
                    // RANG_AD 2, NOM A, PRENOM B gives "2 - A B".
                    list.add(assures.getJSONObject(i).getString("RANG_AD") + " - " + assures.getJSONObject(i).getString("NOM")
                            + " " + assures.getJSONObject(i).getString("PRENOM"));
                }

                // which is the tapped row's index, and because the labels were added in array
                // order it maps directly back to assures.
                builderSingle.setItems(list.toArray(new String[0]), (dialog, which) -> {
                    JSONObject assure = null;
                    try {
                        assure = assures.getJSONObject(which);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    ScanFragment.this.goToMaladDetailActivity(assure);

                });
                builderSingle.create().show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Copies the beneficiary's JSON fields into string extras for the detail activity.
     */
    private void goToMaladDetailActivity(JSONObject selectedAssure) {
        try {
            // A missing required field throws a JSONException, so navigation is skipped and the
            // exception is only printed.
            final String nom = selectedAssure.getString("NOM");
            final String prenom = selectedAssure.getString("PRENOM");
            final String nAssure = selectedAssure.getString("N_ASSURE");
            final String rangAd = selectedAssure.getString("RANG_AD");
            // When the field named by Beneficiaire.NOM_ASSURE is missing or JSON null, both
            // holder-name extras are sent as empty strings.
            final String nomAssure = !selectedAssure.isNull(Beneficiaire.NOM_ASSURE) ? selectedAssure.getString("NOM_ASSURE"):"";
            final String prenomAssure = !selectedAssure.isNull(Beneficiaire.NOM_ASSURE) ? selectedAssure.getString("PRENOM_ASSURE"):"";

            Intent intent = new Intent(getActivity(), MaladDetailActivity.class);
            intent.putExtra("NOM", nom);
            intent.putExtra("PRENOM", prenom);
            intent.putExtra("N_ASSURE", nAssure);
            intent.putExtra("RANG_AD", rangAd);
            intent.putExtra("NOM_ASSURE", nomAssure);
            intent.putExtra("PRENOM_ASSURE", prenomAssure);
            // If the fragment has been detached, the intent is built but not started.
            if(getActivity() != null) {
                getActivity().startActivity(intent);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
