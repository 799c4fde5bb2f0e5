/*
 * Shows one medicine's details read from a ContentValues passed as the "MEDICAMENT" intent extra.
 * Each TextView gets the string stored under the matching Medicament column key, and the reference
 * price goes through MyUtils.currencyFormat first.
 */
package com.evrevan.app;

import android.content.ContentValues;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evrevan.app.database.models.Medicament;

public class MedicDetailActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medic_detail);

        // ContentValues is Parcelable, so the sender must put a ContentValues under this key;
        // getAsString returns null for any key it lacks.
        ContentValues medicament = getIntent().getParcelableExtra("MEDICAMENT");

        ((TextView)findViewById(R.id.nom_commercial_medic_detail)).setText(medicament.getAsString(Medicament.NOM_COMMERCIAL));
        ((TextView)findViewById(R.id.nom_DCI_medic_detail)).setText(medicament.getAsString(Medicament.NOM_DCI));
        ((TextView)findViewById(R.id.dosage_medic_detail)).setText(medicament.getAsString(Medicament.DOSAGE));
        ((TextView)findViewById(R.id.conditionnement_medic_detail)).setText(medicament.getAsString(Medicament.CONDITIONNEMENT));
        ((TextView)findViewById(R.id.tarif_de_referance_medic_detail)).setText(MyUtils.currencyFormat(medicament.getAsString(Medicament.TARIF_DE_REFERENCE)));
        ((TextView)findViewById(R.id.pays_medic_detail)).setText(medicament.getAsString(Medicament.PAYS));
        ((TextView)findViewById(R.id.observation_medic_detail)).setText(medicament.getAsString(Medicament.OBSERVATION));

        // Shows the up arrow in the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
