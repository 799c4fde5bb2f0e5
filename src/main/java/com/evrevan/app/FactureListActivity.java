/*
 * Shows the screen for one bordereau: it reads the bordereau id from the intent, titles the
 * toolbar with it, installs the toolbar as action bar with up navigation and gives the invoice
 * RecyclerView a vertical linear layout.
 */
package com.evrevan.app;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class FactureListActivity extends AppCompatActivity {

    /**
     * Intent extra key for the bordereau id; a missing extra leaves mBorId null.
     */
    public static final String BOR_ID_TAG = "facture_id";

    Toolbar mToolbar;
    RecyclerView mRecyclerView;
    String mBorId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facture_list);

        // Get the intent from the caller activity
        mBorId = getIntent().getStringExtra(BOR_ID_TAG);

        // Set Toolbar
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        // E.g. an id of "42" gives the title "Bordereau No. 42".
        mToolbar.setTitle("Bordereau No. " + mBorId);
        setSupportActionBar(mToolbar);

        mRecyclerView = (RecyclerView) findViewById(R.id.facture_recycler);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        mRecyclerView.setLayoutManager(layoutManager);

        // Placed after setSupportActionBar, so the action bar configured here is the toolbar
        // installed above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onStart() {

        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
