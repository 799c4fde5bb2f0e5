/*
 * Binds a RecyclerView listing invoices (factures), each held as a ContentValues row. For roles
 * other than VENDEUR, two fixed rows come first: a header of totals and a row of filter chips.
 * Invoice rows then start at adapter position 2. The owner loads invoices with add or replace and
 * per-filter counts with addRapportBord. Chip choices and the analyse button are passed back
 * through the two callback interfaces, and tapping an invoice opens a detail pager over the
 * current list. mCopyValues keeps the first non-empty invoice list, so header totals and the
 * "Toutes" count stay the same while mValues is swapped for filtered lists.
 */
package com.evrevan.app.bor;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrevan.app.FactureDetailActivity;
import com.evrevan.app.FactureDetailPagerActivity;
import com.evrevan.app.MyUtils;
import com.evrevan.app.R;
import com.evrevan.app.database.models.Facture;
import com.evrevan.app.database.models.Specialite;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Row layout depends on the user role read from MyUtils on each call, so getItemCount,
 * getItemViewType and the index shift in onBindViewHolder must all agree on VENDEUR versus other
 * roles.
 */
public class MyBorsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_CHIPS = 1;
    private static final int TYPE_ITEM = 2;
    /**
     * Invoices currently shown; this may be a filtered subset, and its size drives the item count.
     */
    private List<ContentValues> mValues;
    /**
     * Snapshot of the first non-empty list given to add(Object); only the header totals and the
     * "Toutes" chip read it.
     */
    private List<ContentValues> mCopyValues;
    /**
     * Per-filter count rows; the chips read entries 0 to 3 by position as psychotropes, over 3000
     * DA, chronic and chevauchement.
     */
    private List<ContentValues> mRapportBordValues;
    /**
     * Preference value that chooses whether date fields and labels use the care date or the
     * invoice date.
     */
    private String lastDate;
    private Context mContext;
    private String mDateExtraction;
    public OnChipItemClickValue onChipItemClickValue;
    public OnAnalyseBtnClickValue onAnalyseBtnClickValue;

    /**
     * The date choice is read once here from default shared preferences, falling back to
     * DATE_FACTURE, so a later change to that preference needs a new adapter.
     */
    public MyBorsAdapter(Context context) {
        this.mContext = context;
        mRapportBordValues = new ArrayList<>();
        mValues = new ArrayList<>();
        mCopyValues = new ArrayList<>();
        lastDate = PreferenceManager.getDefaultSharedPreferences(context).getString("bor_last_date_id", BorFragment.Date.DATE_FACTURE.toString());
    }

    /**
     * The extraction date is only shown as text in the header row; with the one-argument
     * constructor it stays null.
     */
    public MyBorsAdapter(Context context, String dateExtraction) {
        this(context);
        mDateExtraction = dateExtraction;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder; // This will be returned
        View view; // This will be used to inflate the correct viewHolder based on viewType

        // An unknown type throws instead of returning null, since RecyclerView needs a holder for
        // every type that getItemViewType returns.
        if (viewType == TYPE_ITEM) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.facture_item_bor, parent, false);
            viewHolder = new ViewHolder(view);
        } else if (viewType == TYPE_HEADER) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_collection_facture_overview_bor, parent, false);
            viewHolder = new HeaderViewHolder(view);
        } else if (viewType == TYPE_CHIPS) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_collection_facture_chips_bor, parent, false);
            viewHolder = new ChipsViewHolder(view);
        } else
            throw new RuntimeException("there is no type that matches the type" + viewType + " make sure your using types correctly");

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ViewHolder) {
            final ViewHolder holder = (ViewHolder) viewHolder;
            // For a non-VENDEUR user, adapter position 5 maps to mValues index 3; a VENDEUR list
            // has no fixed rows, so position and index match.
            holder.mItem = MyUtils.getUserRole(mContext) != MyUtils.Role.VENDEUR ? mValues.get(position - 2) : mValues.get(position); // -2 because there are the rapport detailed and the chips as the first items.

            //set Names
            String patientName = holder.mItem.getAsString("NOM") + " " + holder.mItem.getAsString("PRENOM");
            // If NOM or PRENOM is missing, string concatenation inserts the text "null", which is
            // what selects the "(sans nom)" placeholder.
            holder.mCardId.setText(patientName.contains("null") ? "(sans nom)" : MyUtils.buitifyName(patientName));

            //set NAssure
            String n_Assure = holder.mItem.getAsString("N_ASSURE") + "-" + holder.mItem.getAsString("RANG_AD");
            holder.mNAssure.setText(n_Assure);

            //set NFacture
            holder.mNFacture.setText(holder.mItem.getAsString("N_FACTURE"));

            //set Specialité
            GradientDrawable draw = (GradientDrawable) holder.mSpeciality.getBackground().mutate();
            // mutate() gives this card its own background drawable, so setting the speciality
            // colour does not recolour other cards that share it.
            if (mContext != null)
                draw.setColor(Specialite.getColor(mContext, holder.mItem.getAsString(Specialite.SP)));
            holder.mSpeciality.setText(holder.mItem.getAsString(Facture.SPECIALITE));

            //set Date Label
            ((TextView) holder.itemView.findViewById(R.id.textView61)).setText(lastDate.equals(BorFragment.Date.DATE_DE_SOIN.toString()) ? "Date de Soin" : "Date Facture");
            ((TextView) holder.itemView.findViewById(R.id.textView33)).setText(lastDate.equals(BorFragment.Date.DATE_DE_SOIN.toString()) ? "Date de Soin" : "Date Facture");

            //set Date Soin
            holder.mDateSoinText.setText(MyUtils.correctDateFormat(holder.mItem.getAsString(lastDate.equals(BorFragment.Date.DATE_DE_SOIN.toString()) ? Facture.DATE_SOIN : Facture.DATE_FACTURE)));

            //set Montant Facture
            holder.mMontFacture.setText(String.format("%s", MyUtils.currencyFormat(holder.mItem.getAsString(Facture.MONT_FACT))));

            //set nombre de vignette
            holder.nombreDeVigneetteFactureText.setText(holder.mItem.getAsString("VIGNETTE"));

            //show if facture contains 3 souches
            String is3Souches = holder.mItem.getAsString("IS3SOUCHES");
            // IS3SOUCHES is parsed as an integer; a missing value or 0 hides the indicator and any
            // other number shows it.
            holder.mView
                    .findViewById(R.id.threeSouchesIndicator)
                    .setVisibility(is3Souches != null && Integer.parseInt(is3Souches) != 0 ? View.VISIBLE : View.GONE);

            //set Medicaments
            String nomCommerciaux = holder.mItem.getAsString("LIST_NOM_COMMERCIAL");
            String quantites = holder.mItem.getAsString("LIST_QUANT");
            String durees = holder.mItem.getAsString("LIST_DUREE");
            // The three lists are parallel strings joined with "##" and are shown only when all
            // three are present.
            if (nomCommerciaux != null && quantites != null && durees != null) {
                String[] nomCommercials = nomCommerciaux.split("##");
                String[] qnts = quantites.split("##");
                String[] dures = durees.split("##");
                StringBuilder str = new StringBuilder();
                // With "A##B", "1##3" and "7##10", the text becomes "A", "1 Unite (7 Jours)", a
                // dashed line, "B", "3 Unites (10 Jours)"; only exactly "1" takes the singular.
                str.append(nomCommercials[0]).append("\n").append(qnts[0] + (qnts[0].equals("1") ? " Unite " : " Unites ")).append("(" + dures[0] + " Jours)");
                // Loops over the names, so the quantity and duration lists need at least as many
                // "##" parts as the name list.
                for (int i = 1; i < nomCommercials.length; i++) {
                    str.append("\n----------------------\n")
                            .append(nomCommercials[i]).append("\n").append(qnts[i] + (qnts[i].equals("1") ? " Unite " : " Unites ")).append("(" + dures[i] + " Jours)");
                }
                ((TextView) holder.mView.findViewById(R.id.medicaments_text)).setText(str.toString());
                holder.mView.findViewById(R.id.textView81).setVisibility(View.VISIBLE);
                holder.mView.findViewById(R.id.medicaments_text).setVisibility(View.VISIBLE);
            } else {
                holder.mView.findViewById(R.id.textView81).setVisibility(View.GONE);
                holder.mView.findViewById(R.id.medicaments_text).setVisibility(View.GONE);
            }

            //Need for the chevauchement section !
            String previousNFacture = holder.mItem.getAsString("PREVIOUS_N_FACTURE");
            // The key for the earlier date follows the same date choice as the main date column,
            // so the chevauchement section compares like with like.
            String previousDate = holder.mItem.getAsString(lastDate.equals(BorFragment.Date.DATE_DE_SOIN.toString()) ? "PREVIOUS_DATE_SOIN" : "ENCIEN_DATE_FACTURE");

            //set view onClick
            View.OnClickListener toDetailsView = view -> {
                // The pager gets the current, possibly filtered, mValues and the index of the
                // tapped row inside it, shifted by the two fixed rows as in the bind.
                Intent intent;
                intent = new Intent(mContext,
                        FactureDetailPagerActivity.class);
                intent.putExtra("factures", (Serializable) mValues);
                if (MyUtils.getUserRole(mContext) != MyUtils.Role.VENDEUR)
                    intent.putExtra("key_selected_facture_index", position - 2);
                else
                    intent.putExtra("key_selected_facture_index", position);

                // FLAG_ACTIVITY_NEW_TASK is needed when startActivity is called on a context that
                // is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); //Adding the FLAGE NEW TASK is very important
                mContext.startActivity(intent);
            };
            // These are set on every bind so that a recycled card gets this row's listeners back,
            // on the card when it was cleared for a chevauchement, and on the invoice section.
            holder.mView.setOnClickListener(toDetailsView);
            // The card-level listener below may be removed for a chevauchement, while this section
            // keeps opening the pager.
            holder.mView.findViewById(R.id.factureSectionLayout).setOnClickListener(toDetailsView);

            // Show da chevauchement data if there are any
            if (previousNFacture != null && previousDate != null) {

                //set Previous Date Soin
                ((TextView) holder.mView.findViewById(R.id.previousDateSoinText))
                        .setText(MyUtils.correctDateFormat(previousDate));

                //set Previous NFacture
                ((TextView) holder.mView.findViewById(R.id.previousNFactureText))
                        .setText(previousNFacture);

                //set chevauchements onclick
                holder.mView.setOnClickListener(null);
                // When an earlier overlapping invoice exists, the card itself stops responding to
                // taps, and this section opens the single-invoice screen for the earlier invoice
                // number only.
                holder.mView.findViewById(R.id.chevauchementSectionLayout).setOnClickListener(view -> {
                    Intent intent;
                    intent = new Intent(mContext,
                            FactureDetailActivity.class);

                    intent.putExtra(Facture.N_FACTURE, previousNFacture);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); //Adding the FLAGE NEW TASK is very important
                    mContext.startActivity(intent);
                });

                //set chevauchements separator visibilities
                holder.mView.findViewById(R.id.separator).setVisibility(View.VISIBLE);
                // The labels and values of the overlap section are shown or hidden as a group in
                // both branches, so a recycled card never keeps the last row's state.
                holder.mView.findViewById(R.id.infoChevauchementLabel).setVisibility(View.VISIBLE);
                holder.mView.findViewById(R.id.textView64).setVisibility(View.VISIBLE);
                holder.mView.findViewById(R.id.textView61).setVisibility(View.VISIBLE);
                holder.mView.findViewById(R.id.previousDateSoinText).setVisibility(View.VISIBLE);
                holder.mView.findViewById(R.id.previousNFactureText).setVisibility(View.VISIBLE);
            } else {
                // Without both an earlier invoice number and an earlier date, the whole overlap
                // section is hidden, including the textView61 label set earlier in this bind.
                holder.mView.findViewById(R.id.separator).setVisibility(View.GONE);
                holder.mView.findViewById(R.id.infoChevauchementLabel).setVisibility(View.GONE);
                holder.mView.findViewById(R.id.textView64).setVisibility(View.GONE);
                holder.mView.findViewById(R.id.textView61).setVisibility(View.GONE);
                holder.mView.findViewById(R.id.previousDateSoinText).setVisibility(View.GONE);
                holder.mView.findViewById(R.id.previousNFactureText).setVisibility(View.GONE);
            }


        } else if (viewHolder instanceof HeaderViewHolder) {
            // The header totals always come from mCopyValues, so applying a filter does not change
            // them.
            final HeaderViewHolder holder = (HeaderViewHolder) viewHolder;
            TextView facture_count_text = (TextView) holder.mView.findViewById(R.id.facture_count_text);
            TextView mont_officine_text = (TextView) holder.mView.findViewById(R.id.mont_officine_text);
            TextView mont_assure_text = (TextView) holder.mView.findViewById(R.id.mont_assure_text);
            TextView mont_maj_text = (TextView) holder.mView.findViewById(R.id.mont_maj_text);
            TextView mont_feil_text = (TextView) holder.mView.findViewById(R.id.mont_feil_text);
            TextView mont_bor_text = (TextView) holder.mView.findViewById(R.id.mont_bor_text);

            //set Major and feil visibilities
            mont_maj_text.setVisibility(MyUtils.getUserRole(holder.itemView.getContext()) == MyUtils.Role.PHARMACIEN ? View.VISIBLE : View.GONE);
            ((TextView) holder.mView.findViewById(R.id.textView45)).setVisibility(MyUtils.getUserRole(holder.itemView.getContext()) == MyUtils.Role.PHARMACIEN ? View.VISIBLE : View.GONE);

            //set montant officine
            double montant_officine = Facture.somMontOfficine(mCopyValues);
            // The Facture helpers sum the amount columns across the full snapshot.
            double montant_assure = Facture.somMontAssure(mCopyValues);
            double montant_maj = Facture.somMontMT_MAJ(mCopyValues);

            mont_officine_text.setText(MyUtils.currencyFormat(montant_officine));
            mont_maj_text.setText(MyUtils.currencyFormat(montant_maj));
            // A flat fee of 5 per invoice; with 4 invoices this shows 20.
            mont_feil_text.setText(MyUtils.currencyFormat((double) (mCopyValues.size() * 5)));
            // With 4 invoices, officine 1000 and maj 200, the bordereau total is 1000 + 200 + 20 =
            // 1220.
            mont_bor_text.setText(MyUtils.currencyFormat(montant_officine + montant_maj + mCopyValues.size() * 5));

            facture_count_text.setText(mCopyValues.size() + " Factures");
            ((TextView) holder.mView.findViewById(R.id.date_extract_text)).setText(mDateExtraction);
            mont_assure_text.setText(MyUtils.currencyFormat(montant_assure));
        } else if (viewHolder instanceof ChipsViewHolder) {
            final ChipsViewHolder holder = (ChipsViewHolder) viewHolder;
            MaterialButton analyzeBtn = (MaterialButton) holder.mView.findViewById(R.id.analyseBorBtn);
            ChipGroup chipGroup = (ChipGroup) holder.mView.findViewById(R.id.chipGroup);

            Chip toutsChip = (Chip) holder.mView.findViewById(R.id.toutsChip);
            Chip psychoChip = (Chip) holder.mView.findViewById(R.id.psychoChip);
            Chip morethan3000Chip = (Chip) holder.mView.findViewById(R.id.moreThan3000Chip);
            Chip chronicChip = (Chip) holder.mView.findViewById(R.id.chronicChip);
            Chip chevauchementChip = (Chip) holder.mView.findViewById(R.id.chevauchementChip);

            // This listener is set before the early return, so the button can be tapped even
            // before any count rows have arrived.
            analyzeBtn.setOnClickListener(view -> {
                onAnalyseBtnClickValue.onAnalyseBtnClicked();
            });

            // Rows are read by fixed index below, so at least four count rows must have been added
            // before this bind goes further.
            if (mRapportBordValues.isEmpty())
                return; // we don't want to proceed further if there are no data for the chips (at least now)

            //set analyse Bors Button
            analyzeBtn.setVisibility(View.GONE);

            //setup values for chips
            int psychotropesCount = mRapportBordValues.get(0).getAsInteger("COUNT");
            int morethan3000DACount = mRapportBordValues.get(1).getAsInteger("COUNT");
            int chronicCount = mRapportBordValues.get(2).getAsInteger("COUNT");
            int chevauchementCount = mRapportBordValues.get(3).getAsInteger("COUNT");

            // "Toutes" counts the full snapshot, not the filtered mValues.
            toutsChip.setText("Toutes • " + mCopyValues.size());
            psychoChip.setText("Psychotropes" + " • " + mRapportBordValues.get(0).getAsInteger("COUNT"));
            morethan3000Chip.setText("Plus de 3000 DA" + " • " + mRapportBordValues.get(1).getAsInteger("COUNT"));
            chronicChip.setText("Chroniques" + " • " + mRapportBordValues.get(2).getAsInteger("COUNT"));
            chevauchementChip.setText("Chevauchements" + " • " + mRapportBordValues.get(3).getAsInteger("COUNT"));

            //visibilities
            toutsChip.setVisibility(View.VISIBLE);
            psychoChip.setVisibility(View.VISIBLE);
            morethan3000Chip.setVisibility(View.VISIBLE);
            chronicChip.setVisibility(View.VISIBLE);
            chevauchementChip.setVisibility(View.VISIBLE);

            //enability
            psychoChip.setEnabled(psychotropesCount != 0);
            morethan3000Chip.setEnabled(morethan3000DACount != 0);
            chronicChip.setEnabled(chronicCount != 0);
            chevauchementChip.setEnabled(chevauchementCount != 0);

            //set alpha to disabled ones
            psychoChip.setAlpha(psychotropesCount == 0 ? 0.6f : 1f);
            morethan3000Chip.setAlpha(morethan3000DACount == 0 ? 0.6f : 1f);
            chronicChip.setAlpha(chronicCount == 0 ? 0.6f : 1f);
            chevauchementChip.setAlpha(chevauchementCount == 0 ? 0.6f : 1f);

            //click listener
            chipGroup.setOnCheckedChangeListener((group, checkedId) -> {
                FacturesObjectFragment.Filter filter;
                if (checkedId == R.id.psychoChip)
                    filter = FacturesObjectFragment.Filter.PSYCHO;
                else if (checkedId == R.id.moreThan3000Chip)
                    filter = FacturesObjectFragment.Filter.MORETHAN3000DA;
                else if (checkedId == R.id.chronicChip)
                    filter = FacturesObjectFragment.Filter.CHRONIQUE;
                else if (checkedId == R.id.chevauchementChip)
                    filter = FacturesObjectFragment.Filter.CHEVAUCHEMENT;
                else filter = FacturesObjectFragment.Filter.TOUTS;

                // The callback is called without a null check, so setChipFilterListener must be
                // called before the user can check a chip.
                onChipItemClickValue.onValueChange(filter);
            });
        }
    }

    /**
     * The owner usually answers by passing a filtered list to replace or add, which rebinds the
     * rows.
     */
    public void setChipFilterListener(OnChipItemClickValue chipFilterListener) {
        onChipItemClickValue = chipFilterListener;
    }

    public void setAnalyseBtnClickListener(OnAnalyseBtnClickValue analyseBtnClickListener) {
        onAnalyseBtnClickValue = analyseBtnClickListener;
    }

    /**
     * The extra two rows are the header and the chips row, counted only for users who are not
     * VENDEUR.
     */
    @Override
    public int getItemCount() {
        //There is the facture +2 (rapport, chips)
        if (MyUtils.getUserRole(mContext) != MyUtils.Role.VENDEUR)
            return mValues.size() + 2;
        else
            return mValues.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 and 1 are reserved for the fixed rows, and every other position is an
        // invoice.
        if (MyUtils.getUserRole(mContext) != MyUtils.Role.VENDEUR && position == 0) {
            return TYPE_HEADER;
        } else if (MyUtils.getUserRole(mContext) != MyUtils.Role.VENDEUR && position == 1) {
            return TYPE_CHIPS;
        }
        return TYPE_ITEM;
    }

    /**
     * Replaces the shown invoices; the argument is cast to ArrayList of ContentValues, so any
     * other type fails at runtime.
     */
    public void add(@NonNull Object objects) {
        mValues.clear();
        mValues.addAll((ArrayList<ContentValues>) objects);

        // Only the first non-empty load becomes the snapshot; if the first call passes an empty
        // list, the next call fills it instead.
        if (mCopyValues.isEmpty())
            mCopyValues = new ArrayList<>(mValues);

        notifyDataSetChanged();
    }

    /**
     * Appends to the shown invoices without clearing them or notifying RecyclerView, so the caller
     * must trigger a refresh.
     */
    public void add(ArrayList<ContentValues> objects) {
        mValues.addAll(objects);
    }

    /**
     * Appends count rows rather than replacing them, so the chips keep reading the first four rows
     * added.
     */
    public void addRapportBord(@NonNull Object objects) {
        mRapportBordValues.addAll((ArrayList<ContentValues>) objects);
        notifyDataSetChanged();
    }

    /**
     * Stores the given list as mValues without copying it and leaves the snapshot alone, so later
     * changes to that list show up after the next refresh.
     */
    public void replace(List objects) {
        mValues = objects;
        notifyDataSetChanged();
    }

    /**
     * Holds the invoice card views looked up once in the constructor; mItem is the row bound last
     * and is replaced on every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView mCardId;
        public final TextView mNFacture;
        public final TextView mNAssure;
        public final TextView mSpeciality;
        public final TextView mCentre;
        public final TextView mDateSoinText;
        public final TextView mMontFacture;
        public final TextView nombreDeVigneetteFactureText;
        public ContentValues mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            mCardId = (TextView) view.findViewById(R.id.cart_id_text);
            mNFacture = (TextView) view.findViewById(R.id.nFactureText);
            mNAssure = (TextView) view.findViewById(R.id.nAssureText);
            mSpeciality = (TextView) view.findViewById(R.id.factureItemSpeciality);
            mCentre = (TextView) view.findViewById(R.id.factureItemCentre);
            mDateSoinText = (TextView) view.findViewById(R.id.dateSoinText);
            mMontFacture = (TextView) view.findViewById(R.id.montFactureText);
            nombreDeVigneetteFactureText = (TextView) view.findViewById(R.id.nombreDeVigneetteFactureText);
        }
    }

    /**
     * The header row has no cached child views, so the bind looks them up through mView each time.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        final View mView;

        public HeaderViewHolder(View view) {
            super(view);
            mView = view;
        }
    }

    /**
     * Wraps the chips row; the bind finds the chips, the group and the analyse button through
     * mView.
     */
    public class ChipsViewHolder extends RecyclerView.ViewHolder {
        final View mView;

        public ChipsViewHolder(View view) {
            super(view);
            mView = view;
        }
    }

    /**
     * Receives the filter matching the chip the user checked.
     */
    public interface OnChipItemClickValue {
        void onValueChange(FacturesObjectFragment.Filter selectedFilter);
    }

    /**
     * Called when the analyse button in the chips row is tapped.
     */
    public interface OnAnalyseBtnClickValue {
        void onAnalyseBtnClicked();
    }
}
