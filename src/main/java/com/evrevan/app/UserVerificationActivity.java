/*
 * Lets the user pick a role before sign-up. One handler opens SignupPagerActivity with the chosen
 * role in a "profession" extra. The other unsubscribes the device from four messaging topics, then
 * shows a notice dialog that closes the app's activities however it is left.
 */
package com.evrevan.app;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.evrevan.app.Signup.SignupPagerActivity;
import com.google.firebase.messaging.FirebaseMessaging;

public class UserVerificationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Choisissez votre rôle");
        setContentView(R.layout.activity_user_verification);
    }

    /**
     * The role comes from the clicked view's id. Any id not listed still starts sign-up, but with
     * no "profession" extra.
     */
    public void goToSingUpActivity(View view) {
        Intent intent = new Intent(this, SignupPagerActivity.class);
        if (view.getId() == R.id.pharmacieButton)
            intent.putExtra("profession", "Pharmacien");
        else if (view.getId() == R.id.managerButton)
            intent.putExtra("profession", "Manager");
        else if (view.getId() == R.id.veundeurButton)
            intent.putExtra("profession", "Vendeur");
        startActivity(intent);
    }

    public void dontAllowThisUserTogoToSingUpActivity(View view) {
        // Leaving all four topics stops pushes sent to them from reaching this device.
        FirebaseMessaging.getInstance().unsubscribeFromTopic("not_logged_in_users");
        FirebaseMessaging.getInstance().unsubscribeFromTopic("not_pc_configured_users");
        FirebaseMessaging.getInstance().unsubscribeFromTopic("not_purchased_users");
        FirebaseMessaging.getInstance().unsubscribeFromTopic("purchased_users");
        // Both the negative button and any dismissal call finishAffinity, which finishes this
        // activity and those below it in the task that share its affinity.
        new AlertDialog.Builder(this)
                .setTitle("تنبيه")
                .setMessage("شفاء موبيل تطبيق مخصص  للصيادلة والعمال في الصيدلية فقط\n" +
                        "\n" +
                        "إن كنتم تريدون الحصول على معلومات بطاقة الشفاء الخاصة بكم، حملوا تطبيق الهناء وقموا بالتسجيل في الخدمة على موقع الضمان الإجتماعي لتصلكم رسالة قصيرة تحتوي على بيانات تسجيل الدخول الخاصة بكم في التطبيق\n" +
                        "\n" +
                        "نشكركم على تفهمكم")
                .setPositiveButton("رابط تطبيق الهناء", (dialog, which) -> {
                    // The market: URI opens the store app's listing.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "dz.cnas.mobile_elhanaa")));
                    } catch (ActivityNotFoundException anfe) {
                        // Used when no installed app handles market: URIs; it opens the same
                        // listing as a web page.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + "dz.cnas.mobile_elhanaa")));
                    }
                })
                .setNegativeButton("تم قراءة التنبيه", (dialog, which) -> finishAffinity())
                .setOnDismissListener(dialog -> finishAffinity())
                .create()
                .show();
    }
}
