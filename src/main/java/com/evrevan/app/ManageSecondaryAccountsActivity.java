/*
 * Lists the signed-in user's secondary accounts from Firestore and lets the user add, edit or
 * delete them through dialogs backed by callable Cloud Functions. getSecondaryAccountData reads
 * Users/{uid}/SecondaryAccounts, fills a fresh list and installs a new SecondaryAccountsAdapter
 * over it, so the activity and the adapter share one list object until the next reload. Deleting a
 * row calls the removal function and, on success, removes the item from that shared list in place.
 * Adding or editing calls the creation function and, on a "success" reply, reloads everything from
 * Firestore. The shared progress bar is hidden in every completion path of a load or delete.
 */
package com.evrevan.app;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrevan.app.Models.SecondaryAccount;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.functions.FirebaseFunctions;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ManageSecondaryAccountsActivity extends AppCompatActivity {

    RecyclerView secondaryAccountsRecyclerView;
    /**
     * Replaced by a new list on every load; the adapter holds this same reference, so removals
     * made by the adapter show up here too.
     */
    ArrayList<SecondaryAccount> secondaryAccountsList;
    SecondaryAccountsAdapter secondaryAccountsAdapter;

    /**
     * Shown only when a successful query returns no documents.
     */
    LinearLayout noSecondaryAccountLayout;
    /**
     * Shown only when the query itself fails.
     */
    TextView errorTextView;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_secondary_accounts);

        // Assumes the activity's theme provides an action bar; taps on the up arrow are handled in
        // onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Gestion des comptes");

        secondaryAccountsRecyclerView = findViewById(R.id.secondary_accounts_recycler_view);
        // Row changes never alter the RecyclerView's own size, so inserting or removing items
        // doesn't force a layout of its parent.
        secondaryAccountsRecyclerView.setHasFixedSize(true);
        secondaryAccountsRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        noSecondaryAccountLayout = findViewById(R.id.no_secondary_account_layout);
        errorTextView = findViewById(R.id.error_text_view);
        progressBar = findViewById(R.id.progress_bar);

        // Loads once at creation; later reloads happen only after a successful add or edit.
        getSecondaryAccountData();
    }

    /**
     * Assumes a signed-in user, since getUid is called on the current user directly. The query is
     * asynchronous: the method returns at once and the listener updates the views on the main
     * thread when Firestore answers.
     */
    private void getSecondaryAccountData() {
        FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        // A new list on each call, so a reload never appends to rows from an earlier load.
        secondaryAccountsList = new ArrayList<>();

        firestore.collection("Users").document(currentUser.getUid()).collection("SecondaryAccounts")
                .get()
                .addOnCompleteListener(task -> {
                    // On success the progress bar is hidden whether or not documents were found;
                    // an empty result installs no new adapter and shows the empty-state layout
                    // instead.
                    if (task.isSuccessful()) {
                        progressBar.setVisibility(View.GONE);
                        if (!task.getResult().isEmpty()){
                            noSecondaryAccountLayout.setVisibility(View.GONE);
                            errorTextView.setVisibility(View.GONE);

                            for (DocumentSnapshot compteSecondaireSnapshot : task.getResult().getDocuments()){
                                // Maps each document onto SecondaryAccount by field name; the list
                                // keeps the order the query returned.
                                SecondaryAccount secondaryAccount = compteSecondaireSnapshot.toObject(SecondaryAccount.class);
                                secondaryAccountsList.add(secondaryAccount);
                            }

                            // A new adapter per load, given this same list, so its later removals
                            // change the activity's field as well. The progress bar is passed in
                            // so row deletions can reuse it.
                            secondaryAccountsAdapter = new SecondaryAccountsAdapter(this, secondaryAccountsList, progressBar);
                            secondaryAccountsRecyclerView.setAdapter(secondaryAccountsAdapter);
                        } else { // No secondary account found for this user
                            noSecondaryAccountLayout.setVisibility(View.VISIBLE);
                        }

                    } else {
                        // The empty-state layout is left as it was; only the error text is shown.
                        errorTextView.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                    }
                });
    }


    /**
     * Inner (non-static) class, so it reaches the activity's getLayoutInflater,
     * getSecondaryAccountData and callCreateSecondaryAccountFunction. Its own
     * secondaryAccountsList field shadows the activity's field of the same name, which is why the
     * edit flow writes ManageSecondaryAccountsActivity.this.secondaryAccountsList explicitly.
     */
    class SecondaryAccountsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        Context mContext;
        List<SecondaryAccount> secondaryAccountsList;
        ProgressBar progressBar;

        public SecondaryAccountsAdapter(Context context, List<SecondaryAccount> secondaryAccountsList, ProgressBar progressBar) {
            this.mContext = context;
            this.secondaryAccountsList = secondaryAccountsList;
            this.progressBar = progressBar;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflating with the parent but attachToRoot false gives the row the RecyclerView's
            // layout params while leaving the attaching to RecyclerView.
            LayoutInflater inflater = LayoutInflater.from(mContext);
            return new MyViewHolder(
                    inflater.inflate(R.layout.secondary_account_display_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only ever creates MyViewHolder.
            final MyViewHolder myViewHolder = (MyViewHolder) holder;

            // Uses the account's access string as a drawable resource name, with "global" used
            // when the field is absent; e.g. access "local" looks up a drawable named local.
            // getIdentifier returns 0 when no drawable has that name.
            myViewHolder.accessImageView.setImageResource(mContext.getResources().getIdentifier(
                    secondaryAccountsList.get(position).getAccess() != null ? secondaryAccountsList.get(position).getAccess() : "global",
                    "drawable", mContext.getPackageName()));

            myViewHolder.email.setText(secondaryAccountsList.get(position).getEmail());

            // An account with no stored role is labelled with the VENDEUR role name.
            myViewHolder.role.setText("Rôle: " + (secondaryAccountsList.get(position).getRole() != null ?
                    secondaryAccountsList.get(position).getRole() :
                    MyUtils.Role.VENDEUR.toString()));

            // Asks for confirmation before deleting. The click lambdas capture position at bind
            // time, so they depend on rows being rebound after a removal (see the range
            // notification below).
            myViewHolder.deleteBtn.setOnClickListener(v -> {
                        AlertDialog alertDialog = new AlertDialog.Builder(mContext)
                                .setTitle("Suprrimer le compte secondaire")
                                .setMessage("êtes-vous sûr de supprimer le compte secondaire de l'email : " + secondaryAccountsList.get(position).getEmail())
                                .setPositiveButton("Supprimer", (dialog, which) -> {
                                    // The activity's progress bar signals the pending request
                                    // while the dialog is closed right after the call starts.
                                    progressBar.setVisibility(View.VISIBLE);
                                    // Sends the current user's uid as the primary account and this
                                    // row's uid as the secondary one.
                                    callDeleteSecondaryAccountFunction(
                                            FirebaseAuth.getInstance().getCurrentUser().getUid(), secondaryAccountsList.get(position).getUid())
                                            .addOnSuccessListener(deletePharmacySecondaryAccountDataResult -> {
                                                Log.d(TrandsFragment.TAG, "Function Call Success");
                                                progressBar.setVisibility(View.GONE);
                                                // Removing from the shared list before notifying
                                                // means getItemCount already gives the new size when
                                                // RecyclerView asks.
                                                secondaryAccountsList.remove(position);
                                                notifyItemRemoved(position);
                                                // Rebinds the rows from position onward so their
                                                // click lambdas capture their new indices; e.g. with
                                                // 3 rows, deleting position 0 leaves 2 and rebinds
                                                // the rows now at 0 and 1.
                                                notifyItemRangeChanged(position, secondaryAccountsList.size());
                                            }).addOnFailureListener(e -> {
                                                Log.w(TrandsFragment.TAG, "Function Call failure", e);
                                                progressBar.setVisibility(View.GONE);
                                                // On failure the list and the row stay unchanged.
                                                Toast.makeText(mContext, "Échec de la connexion", Toast.LENGTH_SHORT).show();
                                            });
                                    dialog.dismiss();
                                })
                                .setNegativeButton("Anuller", (dialog, which) -> {

                                })
                                .create();
                        alertDialog.show();
                    }
            );

            // Opens the edit dialog prefilled with this row's email, its role (VENDEUR if absent)
            // and its raw access value; the context comes from the row view.
            myViewHolder.itemView.setOnClickListener(v -> editCompteSecondaireInputAlertDialog(
                    myViewHolder.itemView.getContext(),
                    secondaryAccountsList.get(position).getEmail(),
                    secondaryAccountsList.get(position).getRole() != null ?
                            secondaryAccountsList.get(position).getRole() : MyUtils.Role.VENDEUR.toString(),
                    secondaryAccountsList.get(position).getAccess()
            ).show());
        }

        @Override
        public int getItemCount() {
            return secondaryAccountsList.size();
        }


        /**
         * Caches the four row views so binding doesn't search the layout again.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {

            ImageView accessImageView;
            TextView email;
            TextView role;
            ImageView deleteBtn;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                accessImageView = itemView.findViewById(R.id.access_image_view);
                email = itemView.findViewById(R.id.email);
                role = itemView.findViewById(R.id.role);
                deleteBtn = itemView.findViewById(R.id.delete_btn);
            }
        }

        /**
         * Returns a task whose result is the function's reply cast to HashMap; the delete flow
         * only acts on success or failure and never reads the map.
         */
        private Task<HashMap> callDeleteSecondaryAccountFunction(String primaryUid, String secondaryUid) {
            // Create the arguments to the callable function.
            Map<String, Object> data = new HashMap<>();
            // Both uids travel in a single map argument under these two keys.
            data.put("primaryAccountUid", primaryUid);
            data.put("secondaryAccountUid", secondaryUid);

            // Call the function and extract the data from the result.
            FirebaseFunctions mFunctions = FirebaseFunctions.getInstance();
            return mFunctions.getHttpsCallable("removeSecondaryAccount")
                    .call(data)
                    .continueWith(task -> {

                        // This continuation runs on either success or failure, but if the task
                        // has failed then getResult() will throw an Exception which will be
                        // propagated down.
                        return (HashMap) task.getResult().getData();
                    });
        }

        /**
         * Builds, but doesn't show, an edit dialog on the same layout as the add dialog; the
         * caller calls show. The email is fixed, role and access are prefilled, and the submit
         * button stays disabled until a field differs from its starting value. Submitting sends
         * email, role and access to the same callable used for adding, then reloads the list on a
         * "success" reply.
         */
        private Dialog editCompteSecondaireInputAlertDialog(Context context, String email, String role, String accessString) {
            // Maps the stored value to its dropdown label: null or "global" become "Internet à
            // distance", any other value becomes "Wifi local du pharmacie". The watcher below
            // compares against this label.
            String access = (accessString == null || accessString.equals("global")) ?
                    "Internet à distance" : "Wifi local du pharmacie";

            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
            // With a null root, the layout's own root params aren't applied; the AlertDialog sizes
            // the view.
            View popupView = getLayoutInflater().inflate(R.layout.add_secondary_account_input_alert_dialog, null);
            dialogBuilder.setView(popupView);

            AlertDialog alertDialog = dialogBuilder.create();

            ProgressBar loadingBar = popupView.findViewById(R.id.progress_bar);

            TextView title = popupView.findViewById(R.id.title);
            title.setText("Modifier un compte secondaire");

            TextInputLayout emailEditText = popupView.findViewById(R.id.email);
            // The prefilled email is still read and validated on submit, so it must match the
            // email pattern to get past the first check.
            emailEditText.getEditText().setText(email);
            emailEditText.setEnabled(false); // the user can't change the email of the account,
            // he can only remove this account and create a compte secondaire with another mail

            TextInputLayout roleEditText = popupView.findViewById(R.id.role_text);
            roleEditText.getEditText().setText(role);

            TextInputLayout access_text = popupView.findViewById(R.id.access_text);
            access_text.getEditText().setText(access);

            Button createBtn = popupView.findViewById(R.id.create_btn);
            createBtn.setText("Modifier");
            // Disable the button at the beginning
            createBtn.setEnabled(false);
                                // Half opacity marks the button as disabled; the watchers restore
                                // 1.0 when they enable it.
                                createBtn.setAlpha((float) 0.5);
            Button cancelBtn = popupView.findViewById(R.id.cancel_btn);

            cancelBtn.setOnClickListener(v-> alertDialog.dismiss());

            ArrayAdapter<CharSequence> roleAdapter = ArrayAdapter.createFromResource(
                    context, R.array.roles, R.layout.list_item);
            // The cast requires the role field's edit text to be an AutoCompleteTextView in this
            // layout; picking a dropdown entry changes its text and fires the watcher below.
            AutoCompleteTextView autocompleteTextView = (AutoCompleteTextView) roleEditText.getEditText();
            autocompleteTextView.setAdapter(roleAdapter);

            ArrayAdapter<CharSequence> accessAdapter = ArrayAdapter.createFromResource(
                    context, R.array.access, R.layout.list_item);
            AutoCompleteTextView autocompleteTextView1 = (AutoCompleteTextView) access_text.getEditText();
            autocompleteTextView1.setAdapter(accessAdapter);

            // Added after the prefill, so the setText calls above don't fire it. Each watcher
            // looks only at its own field: the button is enabled while the role text differs from
            // the prefilled role, and the access watcher does the same for access, so whichever
            // field changed last decides the state.
            roleEditText.getEditText().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // No Implementation needed
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    createBtn.setEnabled(!s.toString().equals(role));
                    createBtn.setAlpha((float) (!s.toString().equals(role) ? 1.0 : 0.5));
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // No Implementation needed
                }
            });

            access_text.getEditText().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // No Implementation needed
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    createBtn.setEnabled(!s.toString().equals(access));
                    createBtn.setAlpha((float) (!s.toString().equals(access) ? 1.0 : 0.5));
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // No Implementation needed
                }
            });

            createBtn.setOnClickListener(v -> {
                        // Lowercased and trimmed before checking, so surrounding spaces or
                        // capitals don't fail the pattern.
                        String emailInput = emailEditText.getEditText().getText().toString().toLowerCase().trim();
                        String roleInput = roleEditText.getEditText().getText().toString();

                        // The first field that fails sets its error, takes focus and stops the
                        // submit.
                        if (emailInput.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(emailInput).matches()) {
                            emailEditText.setError("Veuilliez saisir une addresse e-mail valide.");
                            emailEditText.getEditText().requestFocus();
                            return;
                        } else {
                            emailEditText.setErrorEnabled(false);
                        }


                        // Access isn't checked for emptiness here; an empty access just counts as
                        // local below.
                        if (roleInput.isEmpty()) {
                            roleEditText.setError("Veuilliez choisir un rôle.");
                            roleEditText.getEditText().requestFocus();
                            return;
                        } else {
                            roleEditText.setErrorEnabled(false);
                        }

                        // Compared case-insensitively against the remote label; e.g. "internet à
                        // distance" gives true, while "Wifi local du pharmacie" or an empty field
                        // gives false, which is sent as "local".
                        boolean isAccessGlobal = access_text.getEditText().getText().toString().equalsIgnoreCase("Internet à distance");

                        // The dialog's own loading bar, separate from the activity's progress bar.
                        loadingBar.setVisibility(View.VISIBLE);

                        callCreateSecondaryAccountFunction(
                                emailEditText.getEditText().getText().toString(),
                                roleInput,
                                isAccessGlobal // make the access global only if the "Internet à distance" option is selected.
                        ).addOnSuccessListener(createSecondaryAccountResult -> {
                            // The reply is matched case-insensitively: "success" reloads,
                            // "Pharmacien email" flags the email with the chosen role, and any
                            // other string is shown as an unregistered email.
                            if (createSecondaryAccountResult.equalsIgnoreCase("success")) {
                                Log.d(TrandsFragment.TAG, "Function Call Success");

                                loadingBar.setVisibility(View.GONE);
                                // The explicit outer reference is needed because the adapter's
                                // same-named field shadows this one; getSecondaryAccountData then
                                // builds a new list and a new adapter that replaces this adapter.
                                ManageSecondaryAccountsActivity.this.secondaryAccountsList = new ArrayList<>();
                                progressBar.setVisibility(View.VISIBLE);
                                getSecondaryAccountData();
                                // Dismissed only on success, so error messages stay visible in the
                                // open dialog.
                                alertDialog.dismiss();
                            } else if (createSecondaryAccountResult.equalsIgnoreCase("Pharmacien email")) {
                                loadingBar.setVisibility(View.GONE);
                                emailEditText.setError(
                                        String.format("C'est un email de pharmacien, veuillez entrer un email de %s.", roleInput)
                                );
                            } else {
                                Log.w(TrandsFragment.TAG, "Function Call failure");
                                loadingBar.setVisibility(View.GONE);
                                emailEditText.setError("l'e-mail ajouté ici doit d'abord être enregistré dans l'application.");
                            }
                        }).addOnFailureListener(e -> {
                            Log.w(TrandsFragment.TAG, "Function Call failure", e);
                            loadingBar.setVisibility(View.GONE);
                            // A failed call leaves the dialog open with its inputs kept, so the
                            // user can submit again.
                            Toast.makeText(context, "Échec de la connexion", Toast.LENGTH_SHORT).show();
                        });
                    }
            );

            return alertDialog;
        }
    }

    /**
     * Builds the add dialog that the menu's add item shows. Fields are checked in the order email,
     * role, access, and the first failure marks that field, focuses it and stops. Replies are
     * handled as in the edit dialog: "success" reloads the list and closes, while "Pharmacien
     * email" or any other reply sets an error on the email field and keeps the dialog open.
     */
    private Dialog addCompteSecondaireInputAlertDialog(Context context) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        View popupView = getLayoutInflater().inflate(R.layout.add_secondary_account_input_alert_dialog, null);
        dialogBuilder.setView(popupView);

        AlertDialog alertDialog = dialogBuilder.create();

        ProgressBar loadingBar = popupView.findViewById(R.id.progress_bar);

        TextInputLayout emailEditText = popupView.findViewById(R.id.email);
        TextInputLayout roleEditText = popupView.findViewById(R.id.role_text);
        TextInputLayout access_text = popupView.findViewById(R.id.access_text);
        Button createBtn = popupView.findViewById(R.id.create_btn);
        Button cancelBtn = popupView.findViewById(R.id.cancel_btn);

        cancelBtn.setOnClickListener(v->{
            alertDialog.dismiss();
        });

        ArrayAdapter<CharSequence> roleAdapter = ArrayAdapter.createFromResource(
                context, R.array.roles, R.layout.list_item);
        AutoCompleteTextView autocompleteTextView = (AutoCompleteTextView) roleEditText.getEditText();
        autocompleteTextView.setAdapter(roleAdapter);

        ArrayAdapter<CharSequence> accessAdapter = ArrayAdapter.createFromResource(
                context, R.array.access, R.layout.list_item);
        AutoCompleteTextView autocompleteTextView1 = (AutoCompleteTextView) access_text.getEditText();
        autocompleteTextView1.setAdapter(accessAdapter);


        createBtn.setOnClickListener(v -> {
                    // Lowercased and trimmed before the pattern check.
                    String email = emailEditText.getEditText().getText().toString().toLowerCase().trim();
                    String role = roleEditText.getEditText().getText().toString();

                    if (email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                        emailEditText.setError("Veuilliez saisir une addresse e-mail valide.");
                        emailEditText.getEditText().requestFocus();
                        return;
                    } else {
                        emailEditText.setErrorEnabled(false);
                    }

                    if (role.isEmpty()) {
                        roleEditText.setError("Veuilliez choisir un rôle.");
                        roleEditText.getEditText().requestFocus();
                        return;
                    } else {
                        roleEditText.setErrorEnabled(false);
                    }

                    String access = access_text.getEditText().getText().toString();
                    // Unlike the edit dialog, an access method is required here.
                    if (access.isEmpty()) {
                        access_text.setError("Veuilliez choisir la méthode d'accès.");
                        access_text.getEditText().requestFocus();
                        return;
                    } else {
                        access_text.setErrorEnabled(false);
                    }

                    // e.g. "Internet à distance" gives true and is sent as "global"; the local
                    // option gives false and is sent as "local".
                    boolean isAccessGlobla = access.equalsIgnoreCase("Internet à distance");

                    loadingBar.setVisibility(View.VISIBLE);

                    callCreateSecondaryAccountFunction(
                            emailEditText.getEditText().getText().toString(),
                            role,
                            isAccessGlobla
                    ).addOnSuccessListener(createSecondaryAccountResult -> {
                        if (createSecondaryAccountResult.equalsIgnoreCase("success")) {
                            Log.d(TrandsFragment.TAG, "Function Call Success");

                            loadingBar.setVisibility(View.GONE);
                            // refresh the list
                            secondaryAccountsList = new ArrayList<>();
                            progressBar.setVisibility(View.VISIBLE);
                            getSecondaryAccountData();
                            alertDialog.dismiss();
                        } else if (createSecondaryAccountResult.equalsIgnoreCase("Pharmacien email")) {
                            loadingBar.setVisibility(View.GONE);
                            emailEditText.setError(
                                    String.format("C'est un email de pharmacien, veuillez entrer un email de %s.", role)
                            );
                        } else {
                            Log.w(TrandsFragment.TAG, "Function Call failure");
                            loadingBar.setVisibility(View.GONE);
                            emailEditText.setError("l'e-mail ajouté ici doit d'abord être enregistré dans l'application.");
                        }
                    }).addOnFailureListener(e -> {
                        Log.w(TrandsFragment.TAG, "Function Call failure", e);
                        loadingBar.setVisibility(View.GONE);
                        Toast.makeText(context, "Échec de la connexion", Toast.LENGTH_SHORT).show();
                    });
                }
        );

        return alertDialog;
    }

    /**
     * Returns false for null or empty input because TextUtils.isEmpty covers both; otherwise the
     * platform email pattern decides.
     */
    public static boolean isFormatEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * Sends email, role and an access string to the callable; isGlobal true becomes "global",
     * false becomes "local". The task's result is the reply cast to String, which both dialogs
     * compare against "success" and "Pharmacien email".
     */
    private Task<String> callCreateSecondaryAccountFunction(String email, String role, boolean isGlobal) {
        // Create the arguments to the callable function.
        Map<String, Object> data = new HashMap<>();
        data.put("email", email);
        data.put("role", role);
        data.put("access", isGlobal ? "global" : "local");

        // Call the function and extract the data from the result.
        FirebaseFunctions mFunctions = FirebaseFunctions.getInstance();
        return mFunctions.getHttpsCallable("addSecondaryAccountWithAccessField")
                .call(data)
                .continueWith(task -> {
                    // This continuation runs on either success or failure, but if the task
                    // has failed then getResult() will throw an Exception which will be
                    // propagated down.
                    return (String) task.getResult().getData();
                });
    }


    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The up arrow acts like back; the call still falls through to super, whose return value
        // is passed on.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.manage_secondary_accounts_menu, menu);

        MenuItem item = menu.findItem(R.id.action_add_secondaire_compte);

        // Each click builds a new add dialog, so no field values carry over between openings;
        // returning true consumes the click.
        item.setOnMenuItemClickListener(item1 -> {
            // Show compte secondaire dialog
            addCompteSecondaireInputAlertDialog(this).show();
            return true;
        });

        // Returning true makes the inflated menu show.
        return true;
    }

    /**
     * Public with a single View parameter, the signature a layout onClick handler needs. Opens the
     * configuration page under the website base URL read from Remote Config in the in-app browser.
     */
    public void goToConfigurationSite(View view) {
        MyUtils.openInternalBrowser(this, FirebaseRemoteConfig.getInstance().getString("chifamobile_website") + "/configuration/");
    }
}
