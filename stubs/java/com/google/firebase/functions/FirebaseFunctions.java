// Stand-in for Firebase Functions: runs the app's two callable functions against the Auth, Realtime Database and Firestore stand-ins.
package com.google.firebase.functions;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.HashMap;
import java.util.Map;

public class FirebaseFunctions {
    private static final FirebaseFunctions INSTANCE = new FirebaseFunctions();

    public static FirebaseFunctions getInstance() {
        return INSTANCE;
    }

    public HttpsCallableReference getHttpsCallable(String name) {
        return new HttpsCallableReference(name);
    }

    static Task<Object> run(String name, Map<?, ?> data) {
        FirebaseUser caller = FirebaseAuth.getInstance().getCurrentUser();
        // Failures are plain Exceptions named only by their message in this stub, where Firebase
        // Functions fails with a FirebaseFunctionsException that carries a code.
        if (caller == null) return Tasks.forException(new Exception("UNAUTHENTICATED"));
        if (name.equals("addSecondaryAccountWithAccessField")) return addSecondaryAccount(caller, data);
        if (name.equals("removeSecondaryAccount")) return removeSecondaryAccount(caller, data);
        return Tasks.forException(new Exception("NOT_FOUND: no function " + name));
    }

    /** Links a registered account that is not a pharmacist's to the caller's pharmacy, with the given role and access. */
    private static Task<Object> addSecondaryAccount(FirebaseUser caller, Map<?, ?> data) {
        FirebaseUser account = FirebaseAuth.getInstance().getUserByEmail(String.valueOf(data.get("email")).trim());
        if (account == null) return Tasks.forResult("Email not registered");
        DatabaseReference user = FirebaseDatabase.getInstance().getReference("User").child(account.getUid());
        return read(user).onSuccessTask(snapshot -> {
            String profession = snapshot.child("profession").getValue(String.class);
            boolean pharmacist = profession == null || profession.isEmpty()
                    ? !snapshot.hasChild("primaryAccountUid") : profession.equalsIgnoreCase("Pharmacien");
            if (pharmacist || account == caller) return Tasks.forResult("Pharmacien email");
            account.setClaim("role", data.get("role"));
            Map<String, Object> doc = new HashMap<>();
            doc.put("email", account.getEmail());
            doc.put("uid", account.getUid());
            doc.put("role", data.get("role"));
            doc.put("access", data.get("access"));
            return Tasks.whenAll(
                    user.child("primaryAccountUid").setValue(caller.getUid()),
                    user.child("access").setValue(data.get("access")),
                    secondaryAccount(caller.getUid(), account.getUid()).set(doc)
            ).onSuccessTask(done -> Tasks.forResult("success"));
        });
    }

    /** Unlinks a secondary account from its primary account, which must be the caller. */
    private static Task<Object> removeSecondaryAccount(FirebaseUser caller, Map<?, ?> data) {
        if (!caller.getUid().equals(data.get("primaryAccountUid"))) return Tasks.forException(new Exception("PERMISSION_DENIED"));
        String uid = String.valueOf(data.get("secondaryAccountUid"));
        DocumentReference doc = secondaryAccount(caller.getUid(), uid);
        return doc.get().onSuccessTask(snapshot -> {
            if (!snapshot.exists()) return Tasks.forException(new Exception("NOT_FOUND: no secondary account " + uid));
            FirebaseUser account = FirebaseAuth.getInstance().getUserByEmail(snapshot.getString("email"));
            if (account != null) account.setClaim("role", null);
            DatabaseReference user = FirebaseDatabase.getInstance().getReference("User").child(uid);
            return Tasks.whenAll(
                    doc.delete(),
                    user.child("primaryAccountUid").setValue(null),
                    user.child("access").setValue(null)
            ).onSuccessTask(done -> {
                HashMap<String, Object> result = new HashMap<>();
                result.put("result", "success");
                return Tasks.forResult(result);
            });
        });
    }

    private static DocumentReference secondaryAccount(String primaryUid, String uid) {
        return FirebaseFirestore.getInstance().collection("Users").document(primaryUid)
                .collection("SecondaryAccounts").document(uid);
    }

    private static Task<DataSnapshot> read(DatabaseReference reference) {
        TaskCompletionSource<DataSnapshot> source = new TaskCompletionSource<>();
        reference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                source.setResult(snapshot);
            }

            @Override
            public void onCancelled(DatabaseError error) {
                source.setException(new Exception("CANCELLED"));
            }
        });
        return source.getTask();
    }
}
