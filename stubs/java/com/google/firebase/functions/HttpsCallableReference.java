// Stand-in for Firebase Functions' HttpsCallableReference: calls one of the functions the Functions stand-in runs.
package com.google.firebase.functions;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

public class HttpsCallableReference {
    private final String name;

    HttpsCallableReference(String name) {
        this.name = name;
    }

    public Task<HttpsCallableResult> call(Object data) {
        // Only a Map is accepted as data here, where Firebase Functions sends any value it can
        // encode.
        return Tasks.forResult(data)
                .onSuccessTask(d -> FirebaseFunctions.run(name, (Map<?, ?>) d))
                .onSuccessTask(result -> Tasks.forResult(new HttpsCallableResult(result)));
    }
}
