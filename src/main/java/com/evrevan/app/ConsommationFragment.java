/*
 * Shows a paged list of medicine consumption totals over a chosen date range, grouped either by
 * DCI code or by registration number, with a choice of sort order and an optional name filter.
 * Every change of dates, sort or filter resets the page to 0 and calls updateMedicammentList. That
 * method builds one SQL text from the calendars, mOrderBy, mSearchText and mPage, sends it through
 * HttpHelper.call with OkHttp's asynchronous enqueue, and hands the reply to handleDCIList or
 * handleMedicamentList. Those handlers post to the UI thread, append up to 20 rows to the adapter
 * matching mCompteEn and toggle the load-more button, while chargerPlus advances mPage to fetch
 * the next 20. Failures go through onLoadFailed, which rolls the page back, and rows open detail,
 * beneficiary and invoice screens with the same date range.
 */
package com.evrevan.app;

import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputFilter;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;

public class ConsommationFragment extends Fragment {

	/**
	 * Tags passed to showDatePickerDialog so the shared date-set listener knows which calendar the
	 * chosen date belongs to; they are compared case-insensitively there.
	 */
	private static final String START_DATE_PICKER_TAG = "startDatePicker";
	private static final String END_DATE_PICKER_TAG = "endDatePicker";
	private static final String TAG = "ConsommationFragment";

	/**
	 * Fixed in onCreate from the "type" argument; it decides which query, reply handler, adapter
	 * and search hint are used.
	 */
	CompteEn mCompteEn;

	private RecyclerView mRecyclerView;
	/**
	 * Both adapters exist for the whole view life. Only the one matching mCompteEn is attached and
	 * filled, but both are cleared whenever page 0 is loaded.
	 */
	private ConsummationMedicamentListAdapter mMedicamentListAdapter;
	private ConsummationDCIListAdapter mDCIListAdapter;
	/**
	 * Holds the loading dialog of the most recent request. Each updateMedicammentList call
	 * replaces it, and every reply path closes it through this same reference.
	 */
	private AlertDialog myLoadingView;

	/**
	 * Bounds of the queried range; start defaults to one year before end. updateMedicammentList
	 * may swap the two references and pins their times of day.
	 */
	private Calendar mStartCalendar;
	private Calendar mEndCalendar;
	TextView mStartDateConsommatinText;
	TextView mEndDateConsommationText;

	/**
	 * Zero-based page index; the query skips 20*mPage rows. 0 means a fresh list, and higher
	 * values append to it.
	 */
	private int mPage;
	private View mFinDeListTextView;
	private View mChargePlusButton;

	/**
	 * Intent extra keys under which the row values and the SQL-formatted date range are put when a
	 * row or its context menu opens another activity.
	 */
	public final static String N_ENREGISTREMENT_EXTRA = "n_enregistrement_extra";
	public final static String EXTRA_NOM_DCI = "extra_nom_dci";
	public final static String CODE_DCI_EXTRA = "code_dci_extra";
	public final static String EXTRA_NOM_COMMERCIAL = "extra_nom_commercial";
	public final static String EXTRA_DOZ = "extra_doz";
	public final static String EXTRA_QUANT = "extra_quant";
	public final static String EXTRA_MONT_TOTAL = "extra_mont_total";
	public final static String EXTRA_MAJORATION = "extra_majoration";
	public final static String START_DATE_EXTRA = "start_date_extra";
	public final static String END_DATE_EXTRA = "end_date_extra";

	public final static String BENEFICIARE_ACTIVITY_TITLE_EXTRA = "beneficiare_activity_title_extra";

	/**
	 * Preference key storing the name of the OrderBy constant chosen in the config dialog, so the
	 * sort survives restarts.
	 */
	private static final String LAST_ORDER_BY_ID = "consommation_last_order_by_id";
	OrderBy mOrderBy;

	private View mNoResultView;

	private boolean mCanUseListAggrigatorAndReplace;

	/**
	 * Current name filter; null or empty selects the unfiltered queries.
	 */
	private String mSearchText;
	private TextView mSearchTextView;
	private Group mSearchGroup;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments() returns null when the fragment was built without arguments, so a bundle
		// must be supplied. A missing "type" counts as "dci", and any value other than "dci" (case
		// ignored) selects commercial names.
		String s = getArguments().getString("type", "dci");



		if(s.equalsIgnoreCase("dci")){
			mCompteEn = CompteEn.DCI;
		}else{
			mCompteEn = CompteEn.NOM_COMMERCIAL;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		MyUtils.canEnter(getActivity(), MyUtils.AccessLevel.TRAIL_AND_PAID);

		View root = inflater.inflate(R.layout.fragment_consommation, container, false);




		// Needed for onCreateOptionsMenu to be called; that supplies the menu whose search and
		// config items onOptionsItemSelected handles.
		setHasOptionsMenu(true);




		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getActivity());
		mCanUseListAggrigatorAndReplace = sharedPref.getBoolean("canUseListAggrigatorPref", false);


		
		mStartDateConsommatinText = (TextView) root.findViewById(R.id.start_date_consommation_text);
		mEndDateConsommationText = (TextView) root.findViewById(R.id.end_date_consommation_text);

		// Default range runs from one year back up to now; times of day are adjusted before each
		// query.
		mEndCalendar = Calendar.getInstance();
		mStartCalendar = Calendar.getInstance();
		mStartCalendar.add(Calendar.YEAR, -1);

		mStartCalendar.getTime();

		assinCalendarToTextView(mStartDateConsommatinText, mStartCalendar);
		assinCalendarToTextView(mEndDateConsommationText, mEndCalendar);



		// Each date label opens a picker on its own calendar; picking a date reloads from page 0.
		mStartDateConsommatinText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDatePickerDialog(START_DATE_PICKER_TAG, mStartCalendar);
			}
		});

		mEndDateConsommationText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDatePickerDialog(END_DATE_PICKER_TAG, mEndCalendar);
			}
		});

		mRecyclerView = root.findViewById(R.id.consommationMedicamentRecyclerView);
		mRecyclerView.setHasFixedSize(true);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
		mRecyclerView.setLayoutManager(linearLayoutManager);


		SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
		// AMOUNT is the default when nothing is stored. Any stored string other than AMOUNT or
		// ALPHA, including an unknown one, falls through to QUANTITY.
		String lastUsedApproach = defaultSharedPreferences.getString(LAST_ORDER_BY_ID, OrderBy.AMOUNT.toString());


		if(lastUsedApproach.equals(OrderBy.AMOUNT.toString())){
			mOrderBy = OrderBy.AMOUNT;
		}else if(lastUsedApproach.equals(OrderBy.ALPHA.toString())){
			mOrderBy = OrderBy.ALPHA;
		}else{
			mOrderBy = OrderBy.QUANTITY;
		}



		mNoResultView = root.findViewById(R.id.onResultView);
		mMedicamentListAdapter = new ConsummationMedicamentListAdapter();
		mDCIListAdapter = new ConsummationDCIListAdapter();


		//making the chargerPlus button
		mChargePlusButton = root.findViewById(R.id.chargePlusButton);
		mChargePlusButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				chargerPlus();
			}
		});

		root.findViewById(R.id.clearImageButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clearSearch();
			}
		});



		mFinDeListTextView = root.findViewById(R.id.finDeListTextView);
		mPage = 0;
		// The first load starts here, so the recycler view, mFinDeListTextView, mChargePlusButton,
		// the adapters and the calendars must all be set before this call. The search views below
		// are only needed by later calls.
		updateMedicammentList();






		mSearchTextView = root.findViewById(R.id.filterTextt);
		mSearchGroup = root.findViewById(R.id.searchGroup);









		return root;
	}

	/**
	 * Load-more handler that appends the next 20 rows. After a failed page, onLoadFailed has
	 * stepped mPage back, so this retries that same page.
	 */
	public void chargerPlus() {
		mPage++;
		updateMedicammentList();
	}

	/**
	 * Opens a picker pre-set to the given calendar's date. The listener writes into the field
	 * chosen by tag, not into the calendar object passed here.
	 */
	private void showDatePickerDialog(final String tag, Calendar calendar) {
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		// Create a new instance of DatePickerDialog and show it
		new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
			public void onDateSet(DatePicker view, int year, int month,
					int dayOfMonth) {

				if(tag.equalsIgnoreCase(START_DATE_PICKER_TAG)){
					mStartCalendar.set(Calendar.YEAR, year);
					mStartCalendar.set(Calendar.MONTH, month);
					mStartCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
					assinCalendarToTextView(mStartDateConsommatinText, mStartCalendar);
				}else if(tag.equalsIgnoreCase(END_DATE_PICKER_TAG)){
					mEndCalendar.set(Calendar.YEAR, year);
					mEndCalendar.set(Calendar.MONTH, month);
					mEndCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
					assinCalendarToTextView(mEndDateConsommationText, mEndCalendar);
				}

				// Any date change restarts from the first page, clearing the current rows.
				mPage = 0;
				updateMedicammentList();

			}
		}, year, month, day).show();
	}

	private void updateMedicammentList() {

		// Page 0 starts a new list: it hides the end label, offers load-more again and empties
		// both adapters. Later pages keep their rows and append.
		if(mPage == 0){
			mFinDeListTextView.setVisibility(View.INVISIBLE);
			mChargePlusButton.setVisibility(View.VISIBLE);
			mMedicamentListAdapter.clear();
			mDCIListAdapter.clear();

		}

		// A new dialog is shown on every call and stored in myLoadingView, where the reply
		// handlers and onLoadFailed close it.
		myLoadingView = MyUtils.createEasyProgressBar(getActivity(), "Chargement ...");
		myLoadingView.show();


		// Swaps the references so the earlier date is always the lower BETWEEN bound. For example,
		// picking a start after the end simply queries the same range the other way round.
		if(mStartCalendar.after(mEndCalendar)){
			Calendar tempCalendar = mStartCalendar;
			mStartCalendar = mEndCalendar;
			mEndCalendar = tempCalendar;
		}


		// Start is pinned to midnight and end to 23:59:59 so the range covers whole days. The SQL
		// strings themselves carry only day, month and year, taken from getSQLformatFromCalendar.
		mStartCalendar.set(Calendar.HOUR_OF_DAY, 00);
		mStartCalendar.set(Calendar.MINUTE, 00);
		mStartCalendar.set(Calendar.SECOND, 00);
		mStartCalendar.set(Calendar.MILLISECOND, 00);
		mEndCalendar.set(Calendar.HOUR_OF_DAY, 23);
		mEndCalendar.set(Calendar.MINUTE, 59);
		mEndCalendar.set(Calendar.SECOND, 59);


		// Column expressions spliced into the queries below. Each keeps its alias so the adapters
		// can read the same keys whichever expression is chosen.
		String NOM_DCI = "TRIM(M.NOM_DCI) as NOM_DCI";


		String DOZ = "TRIM (m.DOSAGE) as DOSAGE";


		String NOM_COMMERCIAL_STR = "TRIM(M.NOM_COMMERCIAL) as NOM_COMMERCIAL";
		// When MyUtils.canUseListAggrigatorAndReplace is true, the text columns are wrapped in
		// nested REPLACE calls before TRIM; otherwise only TRIM is applied.
		if(MyUtils.canUseListAggrigatorAndReplace(getActivity())){
			NOM_COMMERCIAL_STR = "TRIM(REPLACE(REPLACE(REPLACE(M.NOM_COMMERCIAL,'¿','E'),'؟','E'),'?','E')) as NOM_COMMERCIAL";
		}


		// iif turns a null dosage into a single space, so the dosage part of the second title
		// built in onBindViewHolder is never the text null.
		String DOSAGE_STR = "iif(M.DOSAGE is null, ' ', TRIM(M.DOSAGE)) as DOSAGE";
		NOM_DCI = "TRIM(M.NOM_DCI) as NOM_DCI";
		DOZ = "TRIM (m.DOSAGE) as DOSAGE";

		// Same switch as above, repeated for the DCI and dosage columns. The DCI query reads DOZ,
		// and the commercial-name query reads DOSAGE_STR.
		if(MyUtils.canUseListAggrigatorAndReplace(getActivity())){
			NOM_DCI = "TRIM(REPLACE(REPLACE(REPLACE(M.NOM_DCI,'¿','E'),'؟','E'),'?','E')) as NOM_DCI";
			DOZ = "TRIM (REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(m.DOSAGE,'؟L؟MENT','ELEMENT'),'F؟E','FEE'),' MG','MG'),'¿G','MG'),'؟G','MG'),' ؟ ',' '),'؟',''),' MG','MG')) as DOSAGE";


			NOM_COMMERCIAL_STR = "TRIM(REPLACE(REPLACE(REPLACE(M.NOM_COMMERCIAL,'¿','E'),'؟','E'),'?','E')) as NOM_COMMERCIAL";

			DOSAGE_STR = "iif(M.DOSAGE is null, ' ', TRIM (REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(M.DOSAGE,'؟L؟MENT','ELEMENT'),'F؟E','FEE'),' MG','MG'),'¿G','MG'),'؟G','MG'),' ؟ ',' '),'؟',''),' MG','MG'))) as DOSAGE";
		}


		String CONDITIONNEMENT_STR = "TRIM(M.CONDITIONNEMENT) as CONDITIONNEMENT";

		if(MyUtils.canUseListAggrigatorAndReplace(getActivity())){
			CONDITIONNEMENT_STR = "TRIM(REPLACE(REPLACE(REPLACE(M.CONDITIONNEMENT,'¿','E'),'؟','E'),'?','E')) as CONDITIONNEMENT";
		}


		// Sort clause appended last to either query. Its names must match the select aliases
		// mont_total, quant, NOM_DCI or NOM_COMMERCIAL.
		String ORDER_BY_STR = null ;

		if(mOrderBy == OrderBy.AMOUNT){
			ORDER_BY_STR = "order by mont_total desc";
		}else if(mOrderBy == OrderBy.ALPHA){
			if(mCompteEn == CompteEn.DCI){
				ORDER_BY_STR = "order by NOM_DCI";

			}else{
				ORDER_BY_STR = "order by NOM_COMMERCIAL";
			}
		}else{
			// QUANTITY, and any other value that reaches this branch, sorts by summed quantity,
			// highest first.
			ORDER_BY_STR = "order by quant desc";
		}

		String ASK_STR;

		//making the search query

		if(mSearchText != null && !mSearchText.isEmpty()){
			// quotes are doubled so the search text stays inside the SQL string literal
			String escapedSearch = mSearchText.trim().toUpperCase().replace("'", "''");
			// DCI query in two levels. The inner SELECT sums quantity, df.mont and MAJ_LOCAL per
			// code, name, dosage and df.mont; the outer one sums those partial totals per
			// CODE_DCI, keeping the smallest name and the largest dosage. FIRST 20 SKIP (20*mPage)
			// then returns one page, so page 2 gives rows 41 to 60.
			if(mCompteEn == CompteEn.DCI){
				ASK_STR = "SELECT FIRST 20 SKIP (20*"+mPage+") " +
						"CODE_DCI," +
						"min(NOM_DCI) as NOM_DCI, " +
						"Max (DOSAGE) as DOZ," +
						"sum(quant) as quant," +
						"sum(medic_montant) as mont_total, " +
						"sum(majoration) as majoration" +
						"  from (" +
						"SELECT " +
						"  SUM(cast(trim(DF.QUANT) as INTEGER)) as quant, " +
						"sum(df.mont) as medic_montant, " +
						"SUM(DF.MAJ_LOCAL) as majoration, " +
						"   M.CODE_DCI, " +
						NOM_DCI +" ,"+
						DOZ +
						"  " +
						" FROM ENTETEFACT E JOIN DETAIL_FACT DF on E.N_FACTURE = DF.N_FACTURE  " +
						" JOIN MEDICAMENT M on M.N_ENREGISTREMENT = DF.N_ENREGISTREMENT   " +
						" WHERE E.DATE_FACTURE   " +
						" BETWEEN '"+ getSQLformatFromCalendar(mStartCalendar )+"' AND '"+ getSQLformatFromCalendar(mEndCalendar) +"'   " +
						" AND NOM_DCI like '%"+escapedSearch+"%'  " +
						" GROUP BY M.CODE_DCI,M.NOM_DCI,m.DOSAGE, df.mont)" +
						" group by CODE_DCI "+ORDER_BY_STR;
			}else{

				// Commercial-name query: one row per N_ENREGISTREMENT with form label and
				// conditionnement, summing quantity, df.mont and maj_local over invoices dated in
				// the range whose NOM_COMMERCIAL contains the trimmed, upper-cased filter.
				// Whitespace-only text trims to '', giving LIKE '%%', which matches every non-null
				// name.
				ASK_STR = "SELECT FIRST 20 SKIP (20*"+mPage+")" +
						" M.N_ENREGISTREMENT," +
						NOM_COMMERCIAL_STR + "," +
						DOSAGE_STR+","+
						"TRIM(F.LIBELLE_COURT) as Form," +
						CONDITIONNEMENT_STR +","+
						"SUM(cast(DF.QUANT as INTEGER)) as quant," +
						"SUM(df.mont) as mont_total," +
						"sum(df.maj_local) as majoration " +
						"FROM ENTETEFACT E JOIN DETAIL_FACT DF on E.N_FACTURE = DF.N_FACTURE " +
						"JOIN MEDICAMENT M on M.N_ENREGISTREMENT = DF.N_ENREGISTREMENT " +
						"JOIN FORME F ON (M.FORME = F.FORME) " +
						"WHERE E.DATE_FACTURE BETWEEN '"+getSQLformatFromCalendar(mStartCalendar)+"'  " +
						"AND '"+getSQLformatFromCalendar(mEndCalendar)+"'  " +
						"AND M.NOM_COMMERCIAL like '%"+escapedSearch+"%' " +
						"GROUP BY M.N_ENREGISTREMENT, NOM_COMMERCIAL,Form, M.DOSAGE,CONDITIONNEMENT " +
						ORDER_BY_STR;
			}
		}else{

			// Unfiltered versions of the same two queries. Only the LIKE condition is absent, so
			// column aliases, grouping and paging stay identical.
			if(mCompteEn == CompteEn.DCI){
				ASK_STR = "SELECT FIRST 20 SKIP (20*"+mPage+") " +
						"CODE_DCI,min(NOM_DCI) as NOM_DCI, " +
						"Max (DOSAGE) as DOZ,sum(quant) as quant,sum(medic_montant) as mont_total, sum(majoration) as majoration  from (" +
						"SELECT " +
						"  SUM(cast(trim(DF.QUANT) as INTEGER)) as quant, " +
						"sum(df.mont) as medic_montant, " +
						"SUM(DF.MAJ_LOCAL) as majoration, " +
						"   M.CODE_DCI," +
						NOM_DCI +","+
						DOZ +
						"  " +
						" FROM ENTETEFACT E JOIN DETAIL_FACT DF on E.N_FACTURE = DF.N_FACTURE  " +
						" JOIN MEDICAMENT M on M.N_ENREGISTREMENT = DF.N_ENREGISTREMENT   " +
						" WHERE E.DATE_FACTURE   " +
						" BETWEEN '"+ getSQLformatFromCalendar(mStartCalendar )+"' AND '"+ getSQLformatFromCalendar(mEndCalendar) +"'   " +
						" GROUP BY M.CODE_DCI,M.NOM_DCI,m.DOSAGE, df.mont)" +
						" group by CODE_DCI "+ORDER_BY_STR;

			}else{
				ASK_STR = "SELECT FIRST 20 SKIP (20*"+mPage+") " +
						"M.N_ENREGISTREMENT," +
						NOM_COMMERCIAL_STR +","+
						DOSAGE_STR+","+
						"TRIM(F.LIBELLE_COURT) as Form," +
						CONDITIONNEMENT_STR +","+
						"  SUM(cast(DF.QUANT as INTEGER)) as quant," +
						"SUM(df.mont) as mont_total," +
						"sum(df.maj_local) as majoration " +
						"FROM ENTETEFACT E JOIN DETAIL_FACT DF on E.N_FACTURE = DF.N_FACTURE " +
						"JOIN MEDICAMENT M on M.N_ENREGISTREMENT = DF.N_ENREGISTREMENT " +
						"JOIN FORME F ON (M.FORME = F.FORME) " +
						"WHERE E.DATE_FACTURE BETWEEN '"+getSQLformatFromCalendar(mStartCalendar)+"'  " +
						"AND '"+getSQLformatFromCalendar(mEndCalendar)+"' " +
						"GROUP BY M.N_ENREGISTREMENT, NOM_COMMERCIAL,Form, M.DOSAGE,CONDITIONNEMENT " +
						ORDER_BY_STR;
			}

		}
		// Snapshot of the page this request is for. onLoadFailed rolls mPage back only if it still
		// equals this value, so a failure arriving after the user has moved on leaves the newer
		// page alone.
		final int page = mPage;
		// FirebasePerfOkHttpClient.enqueue records the request for performance monitoring and
		// enqueues it with OkHttp. The callback then runs on a background thread, so nothing below
		// touches views directly; the handlers post to the UI thread.
		FirebasePerfOkHttpClient.enqueue(HttpHelper.call(getActivity(),null, ASK_STR), new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				e.printStackTrace();
				onLoadFailed(page);
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				// A non-success status, a missing body or a parse error all end in onLoadFailed
				// with the captured page.
				if(response.isSuccessful()) {

					String responseStr = null;
					try {

						if (response.body() == null) {
							onLoadFailed(page);
							return;
						}

						responseStr = response.body().string();
						// The reply is expected as a JSON array whose first element is the array
						// of rows. If it is not, getJSONArray throws and the load counts as
						// failed.
						JSONArray jSONArray = new JSONArray(responseStr);
						if(mCompteEn == CompteEn.DCI){
							handleDCIList(jSONArray.getJSONArray(0));
						}else{
							handleMedicamentList(jSONArray.getJSONArray(0));
						}



					} catch (JSONException e) {
						e.printStackTrace();
						onLoadFailed(page);
					}


				} else {
					onLoadFailed(page);
				}

			}
		});






	}

	/**
	 * Converts the rows before touching the UI. It returns without showing anything when the
	 * fragment no longer has an activity.
	 */
	private void handleDCIList(final JSONArray jSONArray) throws JSONException {
		final List<ContentValues> contentValuesList = MyUtils.jsonArrayToList(jSONArray);
		if (getActivity() == null) {
			return;
		}
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// A page shorter than 20 rows means the end was reached, so the end label shows
				// and load-more hides. A full page of exactly 20 keeps the button; if nothing
				// follows, the next request returns 0 rows and shows the end then.
				if(contentValuesList.size()<20){
					mFinDeListTextView.setVisibility(View.VISIBLE);
					mChargePlusButton.setVisibility(View.GONE);
				}else{
					mFinDeListTextView.setVisibility(View.GONE);
					mChargePlusButton.setVisibility(View.VISIBLE);
				}
				// Attaching the adapter on each reply makes sure the list shows the adapter this
				// fragment's mode fills.
				mRecyclerView.setAdapter(mDCIListAdapter);
				mDCIListAdapter.add(contentValuesList);
				if (myLoadingView != null && myLoadingView.isShowing()) {
					myLoadingView.dismiss();
				}
			}
		});
	}

	/**
	 * Same flow as handleDCIList for commercial-name rows, closing the dialog through
	 * dismissProgressDialog.
	 */
	private void handleMedicamentList(final JSONArray jSONArray) throws JSONException {
		final List<ContentValues> contentValuesList = MyUtils.jsonArrayToList(jSONArray);
		if (getActivity() == null) {
			return;
		}
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(contentValuesList.size()<20){
					mFinDeListTextView.setVisibility(View.VISIBLE);
					mChargePlusButton.setVisibility(View.GONE);
				}else{
					mFinDeListTextView.setVisibility(View.GONE);
					mChargePlusButton.setVisibility(View.VISIBLE);
				}
				mRecyclerView.setAdapter(mMedicamentListAdapter);
				mMedicamentListAdapter.add(contentValuesList);
				dismissProgressDialog();
			}
		});
	}



	/**
	 * Accumulates DCI rows across pages: add appends a page and clear empties the list, each
	 * followed by a full rebind.
	 */
	class ConsummationDCIListAdapter extends RecyclerView.Adapter<ConsummationDCIListAdapter.MyViewHolder> {

		private List<ContentValues> mDataset = new ArrayList<>();

		public ConsummationDCIListAdapter() {

		}

		public void add(List<ContentValues> contentValuesList) {
			mDataset.addAll(contentValuesList);
			notifyDataSetChanged();
		}

		public void clear(){
			mDataset.clear();
			notifyDataSetChanged();
		}


		// Provide a reference to the views for each data item
		// Complex data items may need more than one view per item, and
		// you provide access to all the views for a data item in a view holder
		public class MyViewHolder extends RecyclerView.ViewHolder {
			public TextView nomMedicText;
			public TextView secondTitleText;
			public TextView montTotalMedic;
			public TextView contMedicTotal;

			public MyViewHolder(View v) {
				super(v);
				nomMedicText = v.findViewById(R.id.nomMedicText);
				secondTitleText = v.findViewById(R.id.secondTitleText);
				montTotalMedic = v.findViewById(R.id.montTotalMedic);
				contMedicTotal = v.findViewById(R.id.contMedicTotal);
			}
		}


		// Create new views (invoked by the layout manager)
		@Override
		public MyViewHolder onCreateViewHolder(ViewGroup parent,
				int viewType) {
			// create a new view
			View v = (View) LayoutInflater.from(parent.getContext())
					.inflate(R.layout.row_consommation, parent, false);
			MyViewHolder vh = new MyViewHolder(v);
			return vh;
		}

		// Replace the contents of a view (invoked by the layout manager)
		@Override
		public void onBindViewHolder(MyViewHolder holder, int position) {
			// - get element from your dataset at this position
			// - replace the contents of the view with that element

			ContentValues contentValues = mDataset.get(position);

			// Keys are the upper-case forms of the DCI query aliases CODE_DCI, NOM_DCI, DOZ,
			// QUANT, MONT_TOTAL and MAJORATION.
			final String codeDCI = contentValues.getAsString("CODE_DCI");
			final String nomDCi = contentValues.getAsString("NOM_DCI");
			final String doz = contentValues.getAsString("DOZ");
			final int qte = contentValues.getAsInteger("QUANT");
			final double montTotal = contentValues.getAsDouble("MONT_TOTAL");
			final double majoration = contentValues.getAsDouble("MAJORATION");



			holder.nomMedicText.setText(nomDCi);
			if(doz != null){
				holder.secondTitleText.setText(doz);
			}
			// Shows the summed amount, formatted by MyUtils.currencyFormatWithoutDA, and the
			// summed quantity.
			holder.montTotalMedic.setText(MyUtils.currencyFormatWithoutDA(montTotal));
			holder.contMedicTotal.setText(Integer.toString(qte));



			// Row values are captured as finals at bind time, while the date range is read from
			// the calendars when clicked. The details screen therefore gets the range in effect at
			// that moment.
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(holder.itemView.getContext(), ConsommationDetailsActivity.class);

					intent.putExtra(EXTRA_NOM_DCI, nomDCi);
					intent.putExtra(CODE_DCI_EXTRA, codeDCI);
					intent.putExtra(EXTRA_DOZ, doz);
					intent.putExtra(EXTRA_QUANT, qte);
					intent.putExtra(EXTRA_MONT_TOTAL, montTotal);
					intent.putExtra(EXTRA_MAJORATION, majoration);
					intent.putExtra(START_DATE_EXTRA, getSQLformatFromCalendar(mStartCalendar));
					intent.putExtra(END_DATE_EXTRA, getSQLformatFromCalendar(mEndCalendar));



					startActivity(intent);
				}
			});



			// Long-press menu. The beneficiary and invoice entries pass the DCI code, the name as
			// screen title and the current SQL-formatted date range.
			holder.itemView.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
				@Override
				public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {

					menu.add("Détails").setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
						@Override
						public boolean onMenuItemClick(MenuItem item) {
							Toast.makeText(holder.itemView.getContext(), "Hello!!", Toast.LENGTH_SHORT).show();
							return true;
						}
					});


					menu.add("Bénéficiaires").setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
						@Override
						public boolean onMenuItemClick(MenuItem item) {

							Intent intent1 = new Intent(holder.itemView.getContext(), ConsommationBeneficiareActivity.class);
							intent1.putExtra(CODE_DCI_EXTRA, codeDCI);

							intent1.putExtra(BENEFICIARE_ACTIVITY_TITLE_EXTRA, nomDCi);
							intent1.putExtra(START_DATE_EXTRA, getSQLformatFromCalendar(mStartCalendar));
							intent1.putExtra(END_DATE_EXTRA, getSQLformatFromCalendar(mEndCalendar));

							startActivity(intent1);
							return true;
						}
					});


					menu.add("Factures").setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
						@Override
						public boolean onMenuItemClick(MenuItem item) {


							Intent intent1 = new Intent(holder.itemView.getContext(), ConsommationFacturesActivity.class);
							intent1.putExtra(CODE_DCI_EXTRA, codeDCI);

							intent1.putExtra(BENEFICIARE_ACTIVITY_TITLE_EXTRA, nomDCi);
							intent1.putExtra(START_DATE_EXTRA, getSQLformatFromCalendar(mStartCalendar));
							intent1.putExtra(END_DATE_EXTRA, getSQLformatFromCalendar(mEndCalendar));

							startActivity(intent1);
							return true;
						}
					});



				}
			});

		}

		// Return the size of your dataset (invoked by the layout manager)
		@Override
		public int getItemCount() {
			return mDataset.size();
		}
	}

	/**
	 * Same paging store as the DCI adapter, holding commercial-name rows.
	 */
	class ConsummationMedicamentListAdapter extends RecyclerView.Adapter<ConsummationMedicamentListAdapter.MyViewHolder> {

		private List<ContentValues> mDataset = new ArrayList<>();

		public ConsummationMedicamentListAdapter() {

		}

		public void add(List<ContentValues> contentValuesList) {
			mDataset.addAll(contentValuesList);
			notifyDataSetChanged();
		}

		public void clear(){
			mDataset.clear();
			notifyDataSetChanged();
		}


		// Provide a reference to the views for each data item
		// Complex data items may need more than one view per item, and
		// you provide access to all the views for a data item in a view holder
		public class MyViewHolder extends RecyclerView.ViewHolder {
			public TextView nomMedicText;
			public TextView secondTitleText;
			public TextView montTotalMedic;
			public TextView contMedicTotal;

			public MyViewHolder(View v) {
				super(v);
				nomMedicText = v.findViewById(R.id.nomMedicText);
				secondTitleText = v.findViewById(R.id.secondTitleText);
				montTotalMedic = v.findViewById(R.id.montTotalMedic);
				contMedicTotal = v.findViewById(R.id.contMedicTotal);
			}
		}


		// Create new views (invoked by the layout manager)
		@Override
		public MyViewHolder onCreateViewHolder(ViewGroup parent,
				int viewType) {
			// create a new view
			View v = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.row_consommation, parent, false);
			MyViewHolder vh = new MyViewHolder(v);
			return vh;
		}

		// Replace the contents of a view (invoked by the layout manager)
		@Override
		public void onBindViewHolder(MyViewHolder holder, int position) {
			// - get element from your dataset at this position
			// - replace the contents of the view with that element

			ContentValues contentValues = mDataset.get(position);



			// Keys match the commercial query aliases; FORM comes from the Form alias.
			final String enregistrement = contentValues.getAsString("N_ENREGISTREMENT");
			final String nomCommercial = contentValues.getAsString("NOM_COMMERCIAL");
			final String conditionnement = contentValues.getAsString("CONDITIONNEMENT");
			final String form = contentValues.getAsString("FORM");
			final String dosage = contentValues.getAsString("DOSAGE");
			final double majoration = contentValues.getAsDouble("MAJORATION");
			final int qte = contentValues.getAsInteger("QUANT");
			final double montTotal = contentValues.getAsDouble("MONT_TOTAL");

			holder.nomMedicText.setText(nomCommercial);
			// Joins dosage, form and conditionnement with spaces, so dosage D, form F and
			// conditionnement C give "D F C". This combined text is also what is sent as
			// EXTRA_DOZ.
			final String secondTitle = 	dosage + " "+ form +" " + conditionnement;
			holder.secondTitleText.setText(secondTitle);
			holder.montTotalMedic.setText(MyUtils.currencyFormatWithoutDA(montTotal));
			holder.contMedicTotal.setText(Integer.toString(qte));



			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(holder.itemView.getContext(), ConsommationDetailsActivity.class);

					intent.putExtra(N_ENREGISTREMENT_EXTRA, enregistrement);
					intent.putExtra(EXTRA_NOM_COMMERCIAL, nomCommercial);
					intent.putExtra(EXTRA_DOZ, secondTitle);
					intent.putExtra(EXTRA_QUANT, qte);
					intent.putExtra(EXTRA_MONT_TOTAL, montTotal);
					intent.putExtra(EXTRA_MAJORATION, majoration);
					intent.putExtra(START_DATE_EXTRA, getSQLformatFromCalendar(mStartCalendar));
					intent.putExtra(END_DATE_EXTRA, getSQLformatFromCalendar(mEndCalendar));



					startActivity(intent);
				}
			});



			// Context menu keyed by N_ENREGISTREMENT instead of CODE_DCI, with the commercial name
			// as title.
			holder.itemView.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
				@Override
				public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {


					menu.add("Béneficiaire").setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
						@Override
						public boolean onMenuItemClick(MenuItem item) {

							Intent intent1 = new Intent(holder.itemView.getContext(), ConsommationBeneficiareActivity.class);
							intent1.putExtra(N_ENREGISTREMENT_EXTRA, enregistrement);
							intent1.putExtra(BENEFICIARE_ACTIVITY_TITLE_EXTRA, nomCommercial);
							intent1.putExtra(START_DATE_EXTRA, getSQLformatFromCalendar(mStartCalendar));
							intent1.putExtra(END_DATE_EXTRA, getSQLformatFromCalendar(mEndCalendar));

							startActivity(intent1);
							return true;
						}
					});


					menu.add("Factures").setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
						@Override
						public boolean onMenuItemClick(MenuItem item) {

							Intent intent1 = new Intent(holder.itemView.getContext(), ConsommationFacturesActivity.class);
							intent1.putExtra(N_ENREGISTREMENT_EXTRA, enregistrement);
							intent1.putExtra(BENEFICIARE_ACTIVITY_TITLE_EXTRA, nomCommercial);
							intent1.putExtra(START_DATE_EXTRA, getSQLformatFromCalendar(mStartCalendar));
							intent1.putExtra(END_DATE_EXTRA, getSQLformatFromCalendar(mEndCalendar));

							startActivity(intent1);
							return true;
						}
					});



				}
			});

		}

		// Return the size of your dataset (invoked by the layout manager)
		@Override
		public int getItemCount() {
			return mDataset.size();
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.menu_medicament_fragment, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Search consumes the event. Config opens its dialog and still falls through to the super
		// call.
		if (item.getItemId() == R.id.action_search) {
			showSearchDialog();
			return true;
		} else 	if (item.getItemId() == R.id.action_config) {
			showConfigDialog();
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Sort dialog. The radio group starts on the stored choice (ALPHA to alpha, QUANTITY to
	 * quantity, anything else to amount), and submit saves the new choice and reloads.
	 */
	private void showConfigDialog() {
		if(getActivity() != null){
			LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
			View view = layoutInflater.inflate(R.layout.order_config_alert_dialog_layout, null);

			final RadioGroup orderByRadioGroup = view.findViewById(R.id.orderByRadioGroup);

			MaterialButton submitBtn = view.findViewById(R.id.submit_btn);
			MaterialButton cancelBtn = view.findViewById(R.id.cancel_btn);

			SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
			String lastUsedApproach = sharedPreferences.getString(LAST_ORDER_BY_ID, OrderBy.AMOUNT.toString());
			orderByRadioGroup.check(lastUsedApproach.equals(OrderBy.ALPHA.toString()) ? R.id.alphaRadioButton: lastUsedApproach.equals(OrderBy.QUANTITY.toString()) ? R.id.qteRadioButton :R.id.montRadioButton);


			MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(getActivity())
					.setView(view);
			final AlertDialog alertDialog = materialAlertDialogBuilder.create();
			alertDialog.show();

			submitBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// When no button is checked the id is -1, which matches neither test and maps
					// to QUANTITY.
					mOrderBy = (orderByRadioGroup.getCheckedRadioButtonId() == R.id.alphaRadioButton) ?
							OrderBy.ALPHA :
							(orderByRadioGroup.getCheckedRadioButtonId() == R.id.montRadioButton) ?
									OrderBy.AMOUNT: OrderBy.QUANTITY;



					SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());

					SharedPreferences.Editor editor = sharedPreferences.edit();
					// Stores the enum name, which onCreateView and this dialog compare against
					// OrderBy names. Renaming a constant makes older stored values fall back to
					// the defaults there.
					editor.putString(LAST_ORDER_BY_ID, mOrderBy.toString());
					editor.apply();


					// A new sort restarts from the first page so rows in the old order are not
					// mixed with the new one.
					mPage = 0;
					updateMedicammentList();
					alertDialog.dismiss();
				}
			});

			cancelBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					alertDialog.dismiss();
				}
			});



		}
	}

	/**
	 * Sort choices; their names are persisted under LAST_ORDER_BY_ID.
	 */
	enum OrderBy{
		ALPHA, AMOUNT, QUANTITY;
	}




	/**
	 * Grouping mode: DCI rows are aggregated per CODE_DCI, and NOM_COMMERCIAL rows per
	 * N_ENREGISTREMENT.
	 */
	enum CompteEn{
		DCI, NOM_COMMERCIAL;
	}



	/* UTILS  */
	private void assinCalendarToTextView(TextView textView, Calendar calendar){
		// Label format is day-month-year, with two-digit day and month and four-digit year,
		// separated by dashes.
		textView.setText(String.format(Locale.FRANCE,"%1$td-%1$tm-%1tY", calendar));
	}


	private String getSQLformatFromCalendar(Calendar calendar){
		// Date text used inside the SQL BETWEEN literals and passed to other screens:
		// day.month.year, with two-digit day and month and four-digit year.
		return String.format(Locale.FRANCE, "%1$td.%1$tm.%1$tY", calendar);
	}




	/* SEARCH DIALOG */

	private void showSearchDialog() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
		View view = getLayoutInflater().inflate(R.layout.simple_input_alert_dialog, null);
		alertDialogBuilder.setView(view);
		// create alert dialog
		final AlertDialog alertDialog = alertDialogBuilder.create();

		TextView title = view.findViewById(R.id.title);
		title.setText("Rechercher");

		final TextInputLayout editText = view.findViewById(R.id.text_input);
		editText.setHint((mCompteEn  == CompteEn.DCI) ? "DCI":"Nom Commercial" );
		// AllCaps upper-cases typed input, and the query upper-cases the filter again before use.
		editText.getEditText().setFilters(new InputFilter[] {new InputFilter.AllCaps()});
		editText.getEditText().requestFocus();

		MaterialButton okBtn = view.findViewById(R.id.ok_btn);
		okBtn.setText("Rechercher");

		MaterialButton cancelBtn = view.findViewById(R.id.cancel_btn);


		okBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				String search = editText.getEditText().getEditableText().toString();
				// An empty entry closes the dialog and keeps the current filter. Whitespace-only
				// text is not empty, so it proceeds.
				if(search.isEmpty()){
					alertDialog.dismiss();
					return;
				}

				searching(search);

				alertDialog.dismiss();
			}
		});

		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});

		// show it
		alertDialog.show();


	}

	/**
	 * Rows are cleared at once so old results disappear before the reply. The banner shows the
	 * typed text as entered, while the query trims it.
	 */
	private void searching(String search) {
		mMedicamentListAdapter.clear();
		mDCIListAdapter.clear();
		mSearchGroup.setVisibility(View.VISIBLE);
		mSearchTextView.setText("Résultat pour: "+search);
		mPage = 0;
		mSearchText = search;
		updateMedicammentList();
	}


	/**
	 * An empty string, like null, selects the unfiltered queries. updateMedicammentList then
	 * clears both adapters because mPage is 0.
	 */
	public void clearSearch(){
		mMedicamentListAdapter.clear();
		mPage = 0;
		mSearchText = "";
		mSearchGroup.setVisibility(View.GONE);
		updateMedicammentList();
	}


	/**
	 * Closes the current loading dialog if it is still showing; it does nothing when no load has
	 * started.
	 */
	private void dismissProgressDialog() {
		if (myLoadingView != null && myLoadingView.isShowing()) {
			myLoadingView.dismiss();
		}
	}

	/** Hides the dialog and steps back, so that "charger plus" asks for the failed page again. */
	private void onLoadFailed(final int page) {
		// Read once so the toast uses the same activity that was checked; without an activity the
		// failure is dropped.
		final android.app.Activity activity = getActivity();
		if (activity == null) {
			return;
		}
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Example: page 3 fails while mPage is 3, so mPage becomes 2 and the next
				// chargerPlus asks for 3 again. A failed page 0 leaves mPage at -1, so the next
				// chargerPlus requests page 0, which clears and reloads the list.
				if (mPage == page) mPage = page - 1;
				dismissProgressDialog();
				Toast.makeText(activity, "Erreur de chargement", Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public void onDestroyView() {
		// Closes any loading dialog before the view goes, since a pending reply may never arrive
		// to close it.
		dismissProgressDialog();
		super.onDestroyView();
	}
}
