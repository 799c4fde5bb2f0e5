/*
 * Lists the invoices of one bordereau in a RecyclerView and reloads them when the list adapter
 * reports a filter chip choice or a press on its analysis button. onCreateView builds the adapter
 * and registers this fragment as both of its listeners. It then sends the query for every invoice
 * whose N_BOURDEREAU equals the id taken from the arguments. onValueChange sends the query for the
 * chosen Filter, and onAnalyseBtnClicked sends one query that returns four counts. Each query is
 * plain SQL text handed to HttpHelper and enqueued with Firebase Performance monitoring; each
 * callback parses a JSON array and passes its first element through MyUtils.fill to the adapter on
 * the UI thread. rootView, adapter, borId and mCall are shared by all these methods, so the
 * listener methods rely on onCreateView having run first, and onDestroy cancels whichever request
 * was stored last.
 */
package com.evrevan.app.bor;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrevan.app.HttpHelper;
import com.evrevan.app.MyUtils;
import com.evrevan.app.PsychoFragment;
import com.evrevan.app.R;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The two adapter callbacks are registered in onCreateView, the only registration here, so
 * onValueChange and onAnalyseBtnClicked can only arrive after rootView, adapter and borId have
 * been set there.
 */
public class FacturesObjectFragment extends Fragment implements
        MyBorsAdapter.OnChipItemClickValue, MyBorsAdapter.OnAnalyseBtnClickValue {

    public static final String ARG_OBJECT = "object";
    public static final String ARG_DATE = "date";
    /**
     * Key for the bordereau id; onCreateView copies it into borId, which every query places in its
     * N_BOURDEREAU condition.
     */
    public static final String ARG_BOR_ID = "bor-id";
    /**
     * Key whose value decides which MyBorsAdapter constructor onCreateView uses.
     */
    public static final String ARG_DATE_EXTRACTION = "arg_date_extraction";
    private RecyclerView mRecyclerView;
    /**
     * Receives every parsed result: add for invoice lists, addRapportBord for the four analysis
     * counts.
     */
    MyBorsAdapter adapter;
    /**
     * Holds the latest request only; onCreateView, onValueChange and onAnalyseBtnClicked each
     * overwrite it before enqueueing, and onDestroy cancels what it holds at that moment.
     */
    Call mCall;
    /**
     * Kept after onCreateView returns so the network callbacks can still reach the progress bar,
     * the empty-state view and the card by id.
     */
    View rootView;
    /**
     * Set once in onCreateView from the arguments and quoted through escapeSqlLiteral in every
     * query.
     */
    String borId;

    /**
     * Chip values passed to onValueChange. PSYCHO, MORETHAN3000DA, CHRONIQUE and CHEVAUCHEMENT
     * each get their own query there, and TOUTS falls to the final else branch, whose text matches
     * the query onCreateView sends at startup.
     */
    public enum Filter {
        TOUTS, PSYCHO, MORETHAN3000DA, CHRONIQUE, CHEVAUCHEMENT;

    };

    /**
     * Builds the SQL for the chosen filter, enqueues it, and on a parsable response adds the rows
     * to the adapter and refreshes positions from 2 onward. Positions 0 and 1 are left alone, and
     * position 1 is the one that onAnalyseBtnClicked refreshes.
     */
    @Override
    public void onValueChange(Filter tagName) {

        // Shown before the request and hidden after a successful, parsable response or a failure.
        rootView.findViewById(R.id.collectionFactureProgressBar).setVisibility(View.VISIBLE);
        // The preferences are read again on every chip choice, so a date or display choice stored
        // since the last request applies to the next one. When nothing is stored, the defaults are
        // DATE_FACTURE and TOUTES.
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // dateId orders the PSYCHO rows and picks which dates the CHEVAUCHEMENT gap subtracts. Any
        // stored value other than DATE_DE_SOIN selects the invoice date.
        String dateId = defaultSharedPreferences.getString("bor_last_date_id", BorFragment.Date.DATE_FACTURE.toString());
        // showId is read only by the CHEVAUCHEMENT branch, where MORE_THAN_TEN_DAYS adds the
        // condition tf.DUREE_TRAIT > 10, so earlier lines of 10 days or less no longer count as
        // overlaps.
        String showId = defaultSharedPreferences.getString("bor_last_show_id", BorFragment.Show.TOUTES.toString());

        // Every branch below assigns query, so it is always set before the request. For CHRONIQUE,
        // a line matches when its DCI sits in the quoted comma list and its DUREE_TRAIT is at
        // least 28; a line of 28 passes and a line of 27 does not. Both the list and the code are
        // wrapped in commas before CONTAINING, so a code X1 matches ",X1," only as a whole entry
        // and never inside an entry such as X10. vignette sums only the lines that match, because
        // the filter applies before grouping.
        String query;
        // For CHEVAUCHEMENT, df holds this bordereau's invoices with one row per detail line and
        // DCI. tf holds every invoice line in the table with no bordereau filter, so an earlier
        // invoice from another bordereau also counts. A pair is joined when it has the same
        // N_ASSURE and RANG_AD, the same DCI, an earlier tf invoice date and a different invoice
        // number. The pair is kept when gap*1.125 < tf.DUREE_TRAIT. For example, with a duration
        // of 30, a gap of 25 gives 28.125 and is kept, while a gap of 27 gives 30.375 and is
        // dropped. Grouping yields one row per current and earlier invoice pair.
        if (tagName.equals(Filter.PSYCHO)) {
            // For PSYCHO, the inner join on beneficiaire drops any invoice without a matching
            // beneficiary row, and vignette sums only the lines whose DCI is in one of the two
            // PsychoFragment lists. When canUseListAggrigatorAndReplace holds, LIST gathers each
            // line's name, dosage and packaging, quantity and duration, each joined by '##'. It
            // also builds is3Souches, one 1 or 0 per line with no separator, for example "10" for
            // two lines. The quotes are stripped from threeSouchesPsychoDci so that it can serve
            // as a plain comma list for CONTAINING. Otherwise a single space leaves the select
            // list ending before FROM.
            query = "select * from ( select e.N_FACTURE,e.MONT_FACT,e.MONT_OFF,e.MONT_ASS,e.MT_MAJ,e.DATE_FACTURE," +
                    "e.DATE_SOIN,e.N_ASSURE,e.RANG_AD,b.NOM,b.PRENOM,b.NOM_ASSURE,b.PRENOM_ASSURE,sum(cast(trim(df.QUANT) as INTEGER)) as vignette" +
                    ",S.SP, S.LIBELLE as SPECIALITE" +
                    (MyUtils.canUseListAggrigatorAndReplace(getActivity()) ?
                            ",list(trim(m.NOM_COMMERCIAL) " +
                                    "|| ' ' || trim(m.DOSAGE) || ' ' || trim(m.CONDITIONNEMENT), '##') as list_nom_commercial," +
                                    "list(df.QUANT, '##') as list_quant," +
                                    "list(df.DUREE_TRAIT, '##') as list_duree" +
                                    ",list(iif(('," + PsychoFragment.threeSouchesPsychoDci.replace("'", "") + ",' containing ',' || m.CODE_DCI || ',')" +
                                    ", 1, 0),'') as is3Souches " : " ")
                    +
                    "from entetefact e left join SPECIALITE S on E.SPECIALITE = S.SP " +
                    "inner join beneficiaire b on b.NO_ASSURE = e.N_ASSURE and b.RANG_AD = e.RANG_AD " +
                    "inner join detail_fact df on df.N_FACTURE = e.N_FACTURE " +
                    "inner join medicament m on m.N_ENREGISTREMENT = df.N_ENREGISTREMENT " +
                    "where m.CODE_DCI in (" + PsychoFragment.threeSouchesPsychoDci + ", " + PsychoFragment.normalePsychoDci + ") AND " +
                    "e.N_BOURDEREAU= '" + escapeSqlLiteral(borId) + "' " +
                    "group by e.N_FACTURE,e.MONT_FACT,e.MONT_OFF,e.MONT_ASS,e.MT_MAJ,e.DATE_FACTURE," +
                    "e.DATE_SOIN,e.N_ASSURE,e.RANG_AD,b.NOM,S.SP, S.LIBELLE,b.PRENOM,b.NOM_ASSURE,b.PRENOM_ASSURE " +
                    "order by " + (dateId.equals(BorFragment.Date.DATE_DE_SOIN.toString()) ? "e.DATE_SOIN" : "e.DATE_FACTURE") + ");";
        } else if (tagName.equals(Filter.MORETHAN3000DA)) {
            // Same columns and joins as the TOUTS query, plus E.MONT_FACT >= 3000 on the invoice
            // total. The bound is inclusive: an invoice of 3000 is listed and one of 2999 is not.
            query = "SELECT E.N_FACTURE,E.CENTRE,E.N_BOURDEREAU,E.DATE_FACTURE,E.N_ASSURE,E.RANG_AD,E.DATE_SOIN," +
                    "E.MONT_FACT,E.MONT_OFF,E.MONT_ASS,E.TYPE_CONSULT,B.NOM, B.PRENOM,B.NOM_ASSURE, B.PRENOM_ASSURE ," +
                    "S.SP, S.LIBELLE as SPECIALITE, E.MT_MAJ,sum(cast(trim(df.QUANT) as INTEGER)) as vignette " +
                    "from ENTETEFACT E left join SPECIALITE S on E.SPECIALITE = S.SP " +
                    "left join beneficiaire B on E.N_ASSURE = B.NO_ASSURE AND E.RANG_AD = B.RANG_AD " +
                    "join DETAIL_FACT df on df.N_FACTURE = E.N_FACTURE " +
                    "where E.N_BOURDEREAU = '" + escapeSqlLiteral(borId) + "' and E.MONT_FACT >= 3000 " +
                    "group by E.N_FACTURE,E.CENTRE,E.N_BOURDEREAU,E.DATE_FACTURE,E.N_ASSURE,E.RANG_AD,E.DATE_SOIN," +
                    "E.MONT_FACT,E.MONT_OFF,E.MONT_ASS,E.TYPE_CONSULT,S.SP,SPECIALITE,B.NOM, B.PRENOM, B.NOM_ASSURE, B.PRENOM_ASSURE, E.MT_MAJ " +
                    "ORDER BY E.N_ASSURE, E.N_FACTURE;";
        } else if (tagName.equals(Filter.CHRONIQUE)) {
            // invoices holding a chronic-disease DCI prescribed for at least 28 days
            query = "SELECT E.N_FACTURE,E.CENTRE,E.N_BOURDEREAU,E.DATE_FACTURE,E.N_ASSURE,E.RANG_AD,E.DATE_SOIN," +
                    "E.MONT_FACT,E.MONT_OFF,E.MONT_ASS,E.TYPE_CONSULT,B.NOM, B.PRENOM,B.NOM_ASSURE, B.PRENOM_ASSURE ," +
                    "S.SP, S.LIBELLE as SPECIALITE, E.MT_MAJ,sum(cast(trim(df.QUANT) as INTEGER)) as vignette " +
                    "from ENTETEFACT E left join SPECIALITE S on E.SPECIALITE = S.SP " +
                    "left join beneficiaire B on E.N_ASSURE = B.NO_ASSURE AND E.RANG_AD = B.RANG_AD " +
                    "join DETAIL_FACT df on df.N_FACTURE = E.N_FACTURE " +
                    "inner join medicament m on m.n_enregistrement = df.n_enregistrement " +
                    "where E.N_BOURDEREAU = '" + escapeSqlLiteral(borId) + "' " +
                    "and ( " + "',03A084,05A032,05B043,05E121,05E122,05E135,05E136,05F123,05G032,06B009,06B010,06B013,06B014,06B015,06B016,06B017,06B018,06B020,06B123,06B140,06B141,06B142,06B243,06B315,06C022,06C023,06C024,06C025,06C026,06C027,06C032,06C038,06C200,06C221,06C244,06D041,06D044,06D046,06D048,06E052,06E053,06E055,06E056,06E059,06E060,06E061,06E062,06E126,06E127,06E128,06E129,06E130,06E131,06E137,06E139,06E143,06E144,06E146,06E147,06E153,06E154,06E155,06E156,06E157,06E158,06E165,06E166,06E167,06E168,06E196,06E197,06E201,06E207,06E212,06E213,06E219,06E220,06E222,06E223,06E224,06E227,06E228,06E229,06E230,06E231,06E234,06E237,06E238,06E239,06E240,06E246,06E256,06E257,06E258,06E259,06E263,06E264,06E265,06E266,06E276,06E277,06E278,06E283,06E284,06E285,06E289,06E300,06E301,06E307,06E308,06E310,06E311,06E312,06E316,06E319,06E320,06E321,06E322,06F067,06F068,06F069,06F071,06F073,06F074,06F076,06F149,06F162,06F204,06F208,06F209,06F250,06F252,06F267,06F293,06F299,06F302,06F309,06G077,06G079,06G080,06G081,06G082,06G249,06H087,06H089,06H090,06H091,06H094,06H095,06H096,06H140,06H163,06H217,06H218,06H272,06H279,06J100,06J105,06J159,06J251,06M120,06M133,06M134,06M136,06M150,06M151,06M169,06M198,06M203,06M205,06M214,06M225,06M232,06M233,06M236,06M247,06M248,06M269,06M270,06M290,06M294,06M295,06M296,06M298,09A120,09A137,09A142,09B139,09C005,09H028,09J043,09J044,09J045,09J046,09J049,09J095,09J127,09J138,09J141,09J147,09K056,09K057,09K150,09K151,09P124,09R156,09R157,09R158,10N075,10N076,10N077,10N078,10N131,10N176,10N202,12A001,12A131,14A002,14A003,14A004,14A005,14A006,14A007,14A008,14A136,14A137,14A138,14A187,14A188,14A189,14A190,14A200,14A201,14A202,14A205,14A206,14A224,14A303,14A305,14A318,14A319,14A324,14A341,14A351,14A352,14A353,14A362,14A363,14A364,14B153,14B155,14B157,14B192,14B193,14B194,14B195,14B196,14B197,14B203,14B210,14B211,14B213,14B214,14B215,14B223,14B224,14B225,14B226,14B227,14B228,14B312,14B313,14B326,14B327,14B332,14B337,14B338,14B339,14C021,14C139,14D022,14H088,14H089,15A001,15A002,15A003,15A004,15A006,15A008,15A009,15A012,15A013,15A014,15A016,15A036,15A043,15A051,15A052,15A053,15A056,15A057,15A058,15A063,15A064,15A072,15A073,15A076,15A080,15A081,15A082,15A083,15A084,15A086,15A087,15A089,15A090,15A100,15A101,15A102,15A105,15A109,15A110,15C026,15D029,15D030,15D031,15D032,15D033,15D034,15D062,15D077,15D093,15D097,15D098,15F074,15F075,15F099,15F103,15F104,15F106,15F107,15F108,15F113,15F114,15F115,15F117,15G055,15G078,15G096,15K045,16A001,16A002,16A003,16A004,16A005,16A006,16A007,16A013,16A014,16A019,16A020,16A021,16A078,16A086,16A087,16A088,16A091,16A092,16A095,16A096,16A097,16A099,16A105,16A106,16A115,16A125,16A126,16A130,16A154,16A158,16A165,16B019,16B020,16B021,16B022,16B023,16B024,16B025,16B026,16B027,16B028,16B029,16B042,16B043,16B044,16B045,16B046,16B078,16B080,16B093,16B098,16B108,16B109,16C050,16C052,16C082,16C095,16D045,16D053,16D054,16D055,16D056,16D057,16D058,16D059,16D084,16D085,16D086,16D087,16D089,16D090,16D091,16D092,16D094,16D099,16D100,16D101,16D103,16D104,16D110,16D111,16D112,16D113,16D114,16D122,16D132,16D134,16D142,16D143,16D145,16D146,16D148,16D149,16D150,16D151,16D155,16D160,16D161,16D162,16D164,16D166,16D167,16D169,16D170,16D171,17C012,17C013,17C101,17C107,17C116,17C121,17C127,17C139,17C140,17C141,17C146,17C147,17C162,17H055,17H056,17H057,17H058,19C014,19C015,20A044,20A048,20A051,20A052,20A077,20A078,20A079,20A080,20A081,20A082,20A089,20A091,20A211,20A225,20A226,20A234,20A239,20A245,20F104,20F105,20F106,20F228,20F229,20F230,20F236,20F237,20F244,21B007,21B008,21B009,21C041,21D020,21D040,21D042,21D043,21D046,21E025,21G050,21G054,21G066,21J042,21J043,21J044,25B006,25B022,25B023,25B041,25B042,25B043,25B047,25B057,25B061,26A002,26A003,26A025,99A020,99A021,99A022,99A023,' containing ',' || m.CODE_DCI || ','" + "   ) and df.DUREE_TRAIT >=28 " +
                    "group by E.N_FACTURE,E.CENTRE,E.N_BOURDEREAU,E.DATE_FACTURE,E.N_ASSURE,E.RANG_AD,E.DATE_SOIN," +
                    "E.MONT_FACT,E.MONT_OFF,E.MONT_ASS,E.TYPE_CONSULT,S.SP,SPECIALITE,B.NOM, B.PRENOM, B.NOM_ASSURE, B.PRENOM_ASSURE, E.MT_MAJ " +
                    "ORDER BY E.N_ASSURE, E.N_FACTURE;";
        } else if (tagName.equals(Filter.CHEVAUCHEMENT)) {
            // an earlier invoice of the same beneficiary with the same DCI whose treatment is still running
            query = "select  df.NOM, df.PRENOM," +
                    "df.NOM_ASSURE, df.PRENOM_ASSURE, df.N_FACTURE, df.N_ASSURE,df.RANG_AD, df.N_BOURDEREAU, " +
                    " df.DATE_FACTURE, df.DATE_SOIN, df.MONT_OFF, df.MONT_FACT, df.MONT_ASS, df.VIGNETTE," +
                    " df.MT_MAJ, " +
                    "   df.SPECIALITE, tf.N_FACTURE as PREVIOUS_N_FACTURE, tf.encien_DATE_FACTURE, tf.PREVIOUS_DATE_SOIN " +
                    (MyUtils.canUseListAggrigatorAndReplace(getActivity()) ?
                            ",list(trim(tf.NOM_COMMERCIAL) " +
                                    "|| ' ' || iif(tf.DOSAGE is null, '', trim(tf.DOSAGE)) " +
                                    "|| ' ' || iif(tf.CONDITIONNEMENT is null, '', trim(tf.CONDITIONNEMENT)), '##') as list_nom_commercial,  " +
                                    "list(df.QUANT, '##') as list_quant, " +
                                    "list(tf.DUREE_TRAIT, '##') as list_duree " : " ") +

                    "    from (select e.N_ASSURE, " +
                    "    E.CENTRE,E.N_BOURDEREAU,E.MONT_FACT,E.MONT_OFF,E.MONT_ASS,S.SP,d.QUANT,d.DUREE_TRAIT, " +
                    " S.LIBELLE as SPECIALITE," +
                    "      e.RANG_AD,e.N_FACTURE,e.DATE_FACTURE,E.DATE_SOIN,m.CODE_DCI, E.MT_MAJ,E.TYPE_CONSULT," +
                    "B.NOM, B.PRENOM,B.NOM_ASSURE, B.PRENOM_ASSURE,       " +
                    "m.NOM_COMMERCIAL, m.DOSAGE, m.CONDITIONNEMENT, " +
                    "       sum(cast(trim(df.QUANT) as INTEGER)) as vignette " +

                    "from " +
                    "Entetefact e inner join DETAIL_FACT d on e.N_FACTURE=d.N_FACTURE " +
                    "inner join MEDICAMENT m " +
                    "       on d.N_ENREGISTREMENT=m.N_ENREGISTREMENT " +
                    "left join beneficiaire B on E.N_ASSURE = B.NO_ASSURE AND E.RANG_AD = B.RANG_AD " +
                    "left join SPECIALITE S " +
                    "        on E.SPECIALITE = S.SP " +
                    "join DETAIL_FACT df on df.N_FACTURE = E.N_FACTURE " +
                    "where e.N_BOURDEREAU='" + escapeSqlLiteral(borId) + "' " +
                    "group by e.N_ASSURE, " +
                    "       E.CENTRE,E.N_BOURDEREAU,E.MONT_FACT,E.MONT_OFF,E.MONT_ASS,S.SP, S.LIBELLE,d.QUANT,d.DUREE_TRAIT, e.RANG_AD,e.N_FACTURE," + "e.DATE_FACTURE," +
                    "        E.DATE_SOIN,m.CODE_DCI, E.MT_MAJ,E.TYPE_CONSULT," +
                    "B.NOM, B.PRENOM,B.NOM_ASSURE, B.PRENOM_ASSURE, " + "m.NOM_COMMERCIAL, " +
                    "        m.DOSAGE, m.CONDITIONNEMENT ) df " +

                    "inner join (select e.N_ASSURE ,e.RANG_AD,e.N_FACTURE,e.DATE_FACTURE encien_DATE_FACTURE, " +
                    "         e.DATE_SOIN PREVIOUS_DATE_SOIN, m.CODE_DCI,d.DUREE_TRAIT, m.NOM_COMMERCIAL, " + "m.N_ENREGISTREMENT, m.DOSAGE, " +
                    "          m.CONDITIONNEMENT from Entetefact e inner join DETAIL_FACT d on e.N_FACTURE=d.N_FACTURE " +
                    "inner join MEDICAMENT m " +
                    "           on d.N_ENREGISTREMENT=m.N_ENREGISTREMENT ) tf " +

                    "on tf.N_ASSURE = df.N_ASSURE and tf.RANG_AD=df.RANG_AD and " +
                    "              tf.CODE_DCI = df.CODE_DCI and tf.encien_DATE_FACTURE<df.DATE_FACTURE and " +
                    "   tf.N_FACTURE <> df.N_FACTURE " +
                    "             where " + "(" +

                    (dateId.equals(BorFragment.Date.DATE_DE_SOIN.toString()) ? "df.DATE_SOIN-tf.PREVIOUS_DATE_SOIN" : "df.DATE_FACTURE-tf.encien_DATE_FACTURE")
                    + ")*1.125 < tf.DUREE_TRAIT               " +

                    (showId.equals(BorFragment.Show.MORE_THAN_TEN_DAYS.toString()) ? " and tf.DUREE_TRAIT > 10" : " ")
                    + "              group by df.NOM, " +
                    "              df.PRENOM,df.NOM_ASSURE, df.PRENOM_ASSURE, df.N_FACTURE, df.N_ASSURE,df.RANG_AD, df.N_BOURDEREAU, df.DATE_FACTURE, " +
                    "               df.DATE_SOIN, df.MONT_OFF, df.MONT_FACT, df.MONT_ASS, df.SPECIALITE, df.VIGNETTE, df.MT_MAJ " + ",                 tf.N_FACTURE, tf.encien_DATE_FACTURE,tf.PREVIOUS_DATE_SOIN";
        } else {
            // TOUTS: every invoice of the bordereau. The left joins keep invoices that lack a
            // SPECIALITE or beneficiary row and leave those columns null. The plain join on
            // DETAIL_FACT drops invoices that have no detail line. vignette trims each QUANT
            // before casting, so ' 12 ' counts as 12. Rows are sorted by N_ASSURE and then
            // N_FACTURE, so each beneficiary's invoices sit together.
            query = "SELECT E.N_FACTURE,E.CENTRE,E.N_BOURDEREAU,E.DATE_FACTURE,E.N_ASSURE,E.RANG_AD,E.DATE_SOIN," +
                    "E.MONT_FACT,E.MONT_OFF,E.MONT_ASS,E.TYPE_CONSULT,B.NOM, B.PRENOM,B.NOM_ASSURE, B.PRENOM_ASSURE ," +
                    "S.SP, S.LIBELLE as SPECIALITE, E.MT_MAJ,sum(cast(trim(df.QUANT) as INTEGER)) as vignette " +
                    "from ENTETEFACT E left join SPECIALITE S on E.SPECIALITE = S.SP " +
                    "left join beneficiaire B on E.N_ASSURE = B.NO_ASSURE AND E.RANG_AD = B.RANG_AD " +
                    "join DETAIL_FACT df on df.N_FACTURE = E.N_FACTURE " +
                    "where E.N_BOURDEREAU = '" + escapeSqlLiteral(borId) + "' " +
                    "group by E.N_FACTURE,E.CENTRE,E.N_BOURDEREAU,E.DATE_FACTURE,E.N_ASSURE,E.RANG_AD,E.DATE_SOIN," +
                    "E.MONT_FACT,E.MONT_OFF,E.MONT_ASS,E.TYPE_CONSULT,S.SP,SPECIALITE,B.NOM, B.PRENOM, B.NOM_ASSURE, B.PRENOM_ASSURE, E.MT_MAJ " +
                    "ORDER BY E.N_ASSURE, E.N_FACTURE;";
        }

        // mCall is replaced before enqueueing, so onDestroy cancels this request; any earlier
        // request still running is not cancelled here.
        mCall = HttpHelper.call(getActivity(), null, query);
        // FirebasePerfOkHttpClient.enqueue behaves like Call.enqueue while also recording the
        // request for Firebase Performance Monitoring. The callbacks run on an OkHttp worker
        // thread, which is why every view change below is posted with runOnUiThread.
        FirebasePerfOkHttpClient.enqueue(mCall, new Callback() {
            // A failure, cancellation included, hides the progress bar and leaves the list as it is.
            @Override
            public void onFailure(Call call, IOException e) {
                // requireActivity throws IllegalStateException when the fragment is detached, so a
                // callback that arrives after detachment does nothing.
                if (getActivity() != null)
                    requireActivity().runOnUiThread(() -> rootView.findViewById(R.id.collectionFactureProgressBar).setVisibility(View.GONE));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A response that is not successful or has no body is ignored, and no rows are
                // added.
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        // string() reads the whole body and closes it, so it can be read only
                        // once. The reply must be an outer JSON array whose first element is
                        // itself an array of rows. An empty outer array makes get(0) throw a
                        // JSONException, which is caught below.
                        JSONArray jsonArray = new JSONArray(response.body().string());
                        JSONArray jsonArray1 = (JSONArray) jsonArray.get(0);

                        // Checked on the worker thread before posting, for the same detachment
                        // reason as in onFailure.
                        if (getActivity() != null) {

                            requireActivity().runOnUiThread(() -> {
                                rootView.findViewById(R.id.collectionFactureProgressBar).setVisibility(View.GONE);
                                adapter.add(MyUtils.fill(jsonArray1));
                                // Only positions from 2 onward are redrawn, so whatever sits at
                                // positions 0 and 1 keeps its state when a filter changes.
                                adapter.notifyItemRangeChanged(2, adapter.getItemCount());
                            });
                        }

                    } catch (JSONException e) {
                        // A body that fails to parse is only logged, and the adapter keeps its
                        // current rows.
                        e.printStackTrace();
                    }
                }

            }
        });

    }

    /**
     * Shows a modal dialog and sends one query that stacks four count(*) results, one per filter,
     * with UNION ALL. The rows go to adapter.addRapportBord and position 1 is refreshed. Every
     * callback path that reaches the UI, fails, or gets an unsuccessful response dismisses the
     * dialog.
     */
    @Override
    public void onAnalyseBtnClicked() {


        // Dismissed when the request below finishes, whatever its outcome.
        AlertDialog progressBar = MyUtils.createEasyProgressBar(getActivity(), "Chargement...");
        // Shown before the query is built, so the dialog covers the whole round trip.
        progressBar.show();

        // Reads the same preferences as onValueChange, so the fourth count uses the same date
        // choice and display filter as the CHEVAUCHEMENT list the chip would show.
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String dateId = defaultSharedPreferences.getString("bor_last_date_id", BorFragment.Date.DATE_FACTURE.toString());
        // Each count below wraps the matching list query from onValueChange without its ORDER BY.
        // A change to one filter's SQL there needs the same change here, or the count will no
        // longer match the number of rows that chip shows.
        String showId = defaultSharedPreferences.getString("bor_last_show_id", BorFragment.Show.TOUTES.toString());

        // one count per filter: psycho, more than 3000 DA, chronique, chevauchement
        String query =

                "select count(*) from ( select e.N_FACTURE,e.MONT_FACT,e.MONT_OFF,e.MONT_ASS,e.MT_MAJ,e.DATE_FACTURE, " +
                        "e.DATE_SOIN,e.N_ASSURE,e.RANG_AD,b.NOM,b.PRENOM,b.NOM_ASSURE,b.PRENOM_ASSURE, " +
                        "sum(cast(trim(df.QUANT) as INTEGER)) as vignette,S.SP, S.LIBELLE as SPECIALITE " +
                        " from entetefact e left join SPECIALITE S on E.SPECIALITE = S.SP " +
                        " inner join beneficiaire b on b.NO_ASSURE = e.N_ASSURE and b.RANG_AD = e.RANG_AD " +
                        " inner join detail_fact df on df.N_FACTURE = e.N_FACTURE " +
                        " inner join medicament m on m.N_ENREGISTREMENT = df.N_ENREGISTREMENT " +
                        " where m.CODE_DCI in (" + PsychoFragment.threeSouchesPsychoDci + ", " + PsychoFragment.normalePsychoDci + ") AND " +
                        "e.N_BOURDEREAU= '" + escapeSqlLiteral(borId) + "' " +
                        " group by e.N_FACTURE,e.MONT_FACT,e.MONT_OFF,e.MONT_ASS,e.MT_MAJ,e.DATE_FACTURE, " +
                        "e.DATE_SOIN,e.N_ASSURE,e.RANG_AD,b.NOM,S.SP, S.LIBELLE,b.PRENOM,b.NOM_ASSURE,b.PRENOM_ASSURE " +
                        " )  UNION ALL  " +

                        "select count(*) from( SELECT E.N_FACTURE,E.CENTRE,E.N_BOURDEREAU,E.DATE_FACTURE,E.N_ASSURE,E.RANG_AD," +
                        " E.DATE_SOIN,E.MONT_FACT,E.MONT_OFF,E.MONT_ASS,E.TYPE_CONSULT,B.NOM, B.PRENOM, B.NOM_ASSURE," +
                        " B.PRENOM_ASSURE ,S.SP, S.LIBELLE as SPECIALITE, E.MT_MAJ," +
                        " sum(cast(trim(df.QUANT) as INTEGER)) as vignette " +
                        " from ENTETEFACT E " +
                        " left join SPECIALITE S on E.SPECIALITE = S.SP " +
                        " left join beneficiaire B on E.N_ASSURE = B.NO_ASSURE AND E.RANG_AD = B.RANG_AD " +
                        " join DETAIL_FACT df on df.N_FACTURE = E.N_FACTURE " +
                        " where E.N_BOURDEREAU = '" + escapeSqlLiteral(borId) + "' and E.MONT_FACT >= 3000 " +
                        " group by E.N_FACTURE,E.CENTRE,E.N_BOURDEREAU,E.DATE_FACTURE,E.N_ASSURE,E.RANG_AD," +
                        " E.DATE_SOIN,E.MONT_FACT,E.MONT_OFF,E.MONT_ASS,E.TYPE_CONSULT,S.SP,SPECIALITE, " +
                        "B.NOM, B.PRENOM, B.NOM_ASSURE, B.PRENOM_ASSURE, E.MT_MAJ " +
                        " )  UNION ALL  " +

                        "SELECT count(*) from( SELECT E.N_FACTURE,E.CENTRE,E.N_BOURDEREAU,E.DATE_FACTURE,E.N_ASSURE,E.RANG_AD," +
                        " E.DATE_SOIN,E.MONT_FACT,E.MONT_OFF,E.MONT_ASS,E.TYPE_CONSULT,B.NOM, B.PRENOM, B.NOM_ASSURE," +
                        " B.PRENOM_ASSURE ,S.SP, S.LIBELLE as SPECIALITE, E.MT_MAJ," +
                        " sum(cast(trim(df.QUANT) as INTEGER)) as vignette " +
                        " from ENTETEFACT E " +
                        " left join SPECIALITE S on E.SPECIALITE = S.SP " +
                        " left join beneficiaire B on E.N_ASSURE = B.NO_ASSURE AND E.RANG_AD = B.RANG_AD " +
                        " join DETAIL_FACT df on df.N_FACTURE = E.N_FACTURE inner join medicament m on m.n_enregistrement = df.n_enregistrement " +
                        "where E.N_BOURDEREAU = '" + escapeSqlLiteral(borId) + "' " +
                        "and ( " + "',03A084,05A032,05B043,05E121,05E122,05E135,05E136,05F123,05G032,06B009,06B010,06B013,06B014,06B015,06B016,06B017,06B018,06B020,06B123,06B140,06B141,06B142,06B243,06B315,06C022,06C023,06C024,06C025,06C026,06C027,06C032,06C038,06C200,06C221,06C244,06D041,06D044,06D046,06D048,06E052,06E053,06E055,06E056,06E059,06E060,06E061,06E062,06E126,06E127,06E128,06E129,06E130,06E131,06E137,06E139,06E143,06E144,06E146,06E147,06E153,06E154,06E155,06E156,06E157,06E158,06E165,06E166,06E167,06E168,06E196,06E197,06E201,06E207,06E212,06E213,06E219,06E220,06E222,06E223,06E224,06E227,06E228,06E229,06E230,06E231,06E234,06E237,06E238,06E239,06E240,06E246,06E256,06E257,06E258,06E259,06E263,06E264,06E265,06E266,06E276,06E277,06E278,06E283,06E284,06E285,06E289,06E300,06E301,06E307,06E308,06E310,06E311,06E312,06E316,06E319,06E320,06E321,06E322,06F067,06F068,06F069,06F071,06F073,06F074,06F076,06F149,06F162,06F204,06F208,06F209,06F250,06F252,06F267,06F293,06F299,06F302,06F309,06G077,06G079,06G080,06G081,06G082,06G249,06H087,06H089,06H090,06H091,06H094,06H095,06H096,06H140,06H163,06H217,06H218,06H272,06H279,06J100,06J105,06J159,06J251,06M120,06M133,06M134,06M136,06M150,06M151,06M169,06M198,06M203,06M205,06M214,06M225,06M232,06M233,06M236,06M247,06M248,06M269,06M270,06M290,06M294,06M295,06M296,06M298,09A120,09A137,09A142,09B139,09C005,09H028,09J043,09J044,09J045,09J046,09J049,09J095,09J127,09J138,09J141,09J147,09K056,09K057,09K150,09K151,09P124,09R156,09R157,09R158,10N075,10N076,10N077,10N078,10N131,10N176,10N202,12A001,12A131,14A002,14A003,14A004,14A005,14A006,14A007,14A008,14A136,14A137,14A138,14A187,14A188,14A189,14A190,14A200,14A201,14A202,14A205,14A206,14A224,14A303,14A305,14A318,14A319,14A324,14A341,14A351,14A352,14A353,14A362,14A363,14A364,14B153,14B155,14B157,14B192,14B193,14B194,14B195,14B196,14B197,14B203,14B210,14B211,14B213,14B214,14B215,14B223,14B224,14B225,14B226,14B227,14B228,14B312,14B313,14B326,14B327,14B332,14B337,14B338,14B339,14C021,14C139,14D022,14H088,14H089,15A001,15A002,15A003,15A004,15A006,15A008,15A009,15A012,15A013,15A014,15A016,15A036,15A043,15A051,15A052,15A053,15A056,15A057,15A058,15A063,15A064,15A072,15A073,15A076,15A080,15A081,15A082,15A083,15A084,15A086,15A087,15A089,15A090,15A100,15A101,15A102,15A105,15A109,15A110,15C026,15D029,15D030,15D031,15D032,15D033,15D034,15D062,15D077,15D093,15D097,15D098,15F074,15F075,15F099,15F103,15F104,15F106,15F107,15F108,15F113,15F114,15F115,15F117,15G055,15G078,15G096,15K045,16A001,16A002,16A003,16A004,16A005,16A006,16A007,16A013,16A014,16A019,16A020,16A021,16A078,16A086,16A087,16A088,16A091,16A092,16A095,16A096,16A097,16A099,16A105,16A106,16A115,16A125,16A126,16A130,16A154,16A158,16A165,16B019,16B020,16B021,16B022,16B023,16B024,16B025,16B026,16B027,16B028,16B029,16B042,16B043,16B044,16B045,16B046,16B078,16B080,16B093,16B098,16B108,16B109,16C050,16C052,16C082,16C095,16D045,16D053,16D054,16D055,16D056,16D057,16D058,16D059,16D084,16D085,16D086,16D087,16D089,16D090,16D091,16D092,16D094,16D099,16D100,16D101,16D103,16D104,16D110,16D111,16D112,16D113,16D114,16D122,16D132,16D134,16D142,16D143,16D145,16D146,16D148,16D149,16D150,16D151,16D155,16D160,16D161,16D162,16D164,16D166,16D167,16D169,16D170,16D171,17C012,17C013,17C101,17C107,17C116,17C121,17C127,17C139,17C140,17C141,17C146,17C147,17C162,17H055,17H056,17H057,17H058,19C014,19C015,20A044,20A048,20A051,20A052,20A077,20A078,20A079,20A080,20A081,20A082,20A089,20A091,20A211,20A225,20A226,20A234,20A239,20A245,20F104,20F105,20F106,20F228,20F229,20F230,20F236,20F237,20F244,21B007,21B008,21B009,21C041,21D020,21D040,21D042,21D043,21D046,21E025,21G050,21G054,21G066,21J042,21J043,21J044,25B006,25B022,25B023,25B041,25B042,25B043,25B047,25B057,25B061,26A002,26A003,26A025,99A020,99A021,99A022,99A023,' containing ',' || m.CODE_DCI || ','" + "   ) and df.DUREE_TRAIT >=28 "
                        + " group by E.N_FACTURE,E.CENTRE,E.N_BOURDEREAU,E.DATE_FACTURE,E.N_ASSURE,E.RANG_AD," +
                        " E.DATE_SOIN,E.MONT_FACT,E.MONT_OFF,E.MONT_ASS,E.TYPE_CONSULT,S.SP,SPECIALITE, " +
                        "B.NOM, B.PRENOM, B.NOM_ASSURE, B.PRENOM_ASSURE, E.MT_MAJ " +
                        ")  UNION ALL  " +


                        "select count(*) from " +
                        "(" +

                        "select  df.NOM, df.PRENOM," +
                        "df.NOM_ASSURE, df.PRENOM_ASSURE, df.N_FACTURE, df.N_ASSURE,df.RANG_AD, df.N_BOURDEREAU, " +
                        " df.DATE_FACTURE, df.DATE_SOIN, df.MONT_OFF, df.MONT_FACT, df.MONT_ASS, df.VIGNETTE," +
                        " df.MT_MAJ, " +
                        "   df.SPECIALITE, tf.N_FACTURE as PREVIOUS_N_FACTURE, tf.encien_DATE_FACTURE, tf.PREVIOUS_DATE_SOIN " +
                        (MyUtils.canUseListAggrigatorAndReplace(getActivity()) ?
                                ",list(trim(tf.NOM_COMMERCIAL) " +
                                        "|| ' ' || iif(tf.DOSAGE is null, '', trim(tf.DOSAGE)) " +
                                        "|| ' ' || iif(tf.CONDITIONNEMENT is null, '', trim(tf.CONDITIONNEMENT)), '##') as list_nom_commercial,  " +
                                        "list(df.QUANT, '##') as list_quant, " +
                                        "list(tf.DUREE_TRAIT, '##') as list_duree " : " ") +

                        "    from (select e.N_ASSURE, " +
                        "    E.CENTRE,E.N_BOURDEREAU,E.MONT_FACT,E.MONT_OFF,E.MONT_ASS,S.SP,d.QUANT,d.DUREE_TRAIT, " +
                        " S.LIBELLE as SPECIALITE," +
                        "      e.RANG_AD,e.N_FACTURE,e.DATE_FACTURE,E.DATE_SOIN,m.CODE_DCI, E.MT_MAJ,E.TYPE_CONSULT," +
                        "B.NOM, B.PRENOM,B.NOM_ASSURE, B.PRENOM_ASSURE,       " +
                        "m.NOM_COMMERCIAL, m.DOSAGE, m.CONDITIONNEMENT, " +
                        "       sum(cast(trim(df.QUANT) as INTEGER)) as vignette " +

                        "from " +
                        "Entetefact e inner join DETAIL_FACT d on e.N_FACTURE=d.N_FACTURE " +
                        "inner join MEDICAMENT m " +
                        "       on d.N_ENREGISTREMENT=m.N_ENREGISTREMENT " +
                        "left join beneficiaire B on E.N_ASSURE = B.NO_ASSURE AND E.RANG_AD = B.RANG_AD " +
                        "left join SPECIALITE S " +
                        "        on E.SPECIALITE = S.SP " +
                        "join DETAIL_FACT df on df.N_FACTURE = E.N_FACTURE " +
                        "where e.N_BOURDEREAU='" + escapeSqlLiteral(borId) + "' " +
                        "group by e.N_ASSURE, " +
                        "       E.CENTRE,E.N_BOURDEREAU,E.MONT_FACT,E.MONT_OFF,E.MONT_ASS,S.SP, S.LIBELLE,d.QUANT,d.DUREE_TRAIT, e.RANG_AD,e.N_FACTURE," + "e.DATE_FACTURE," +
                        "        E.DATE_SOIN,m.CODE_DCI, E.MT_MAJ,E.TYPE_CONSULT," +
                        "B.NOM, B.PRENOM,B.NOM_ASSURE, B.PRENOM_ASSURE, " + "m.NOM_COMMERCIAL, " +
                        "        m.DOSAGE, m.CONDITIONNEMENT ) df " +

                        "inner join (select e.N_ASSURE ,e.RANG_AD,e.N_FACTURE,e.DATE_FACTURE encien_DATE_FACTURE, " +
                        "         e.DATE_SOIN PREVIOUS_DATE_SOIN, m.CODE_DCI,d.DUREE_TRAIT, m.NOM_COMMERCIAL, " + "m.N_ENREGISTREMENT, m.DOSAGE, " +
                        "          m.CONDITIONNEMENT from Entetefact e inner join DETAIL_FACT d on e.N_FACTURE=d.N_FACTURE " +
                        "inner join MEDICAMENT m " +
                        "           on d.N_ENREGISTREMENT=m.N_ENREGISTREMENT ) tf " +

                        "on tf.N_ASSURE = df.N_ASSURE and tf.RANG_AD=df.RANG_AD and " +
                        "              tf.CODE_DCI = df.CODE_DCI and tf.encien_DATE_FACTURE<df.DATE_FACTURE and " +
                        "   tf.N_FACTURE <> df.N_FACTURE " +
                        "             where " + "(" +

                        (dateId.equals(BorFragment.Date.DATE_DE_SOIN.toString()) ? "df.DATE_SOIN-tf.PREVIOUS_DATE_SOIN" : "df.DATE_FACTURE-tf.encien_DATE_FACTURE")
                        + ")*1.125 < tf.DUREE_TRAIT               " +

                        (showId.equals(BorFragment.Show.MORE_THAN_TEN_DAYS.toString()) ? " and tf.DUREE_TRAIT > 10" : " ")
                        + "              group by df.NOM, " +
                        "              df.PRENOM,df.NOM_ASSURE, df.PRENOM_ASSURE, df.N_FACTURE, df.N_ASSURE,df.RANG_AD, df.N_BOURDEREAU, df.DATE_FACTURE, " +
                        "               df.DATE_SOIN, df.MONT_OFF, df.MONT_FACT, df.MONT_ASS, df.SPECIALITE, df.VIGNETTE, df.MT_MAJ " + ",                 tf.N_FACTURE, tf.encien_DATE_FACTURE,tf.PREVIOUS_DATE_SOIN"
                        + ")";


        // UNION ALL keeps all four rows even when two counts are equal; a plain UNION would merge,
        // say, 5 and 5 into one row and shift the later counts. The order of the branches fixes
        // the order of the rows addRapportBord receives.
        mCall = HttpHelper.call(getActivity(), null, query);
        FirebasePerfOkHttpClient.enqueue(mCall, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Cancellation from onDestroy also arrives here, so the dialog is dismissed then
                // as well.
                progressBar.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The else branch below dismisses the dialog when the response is not successful
                // or has no body.
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        // Same outer-array layout as the list replies: the count rows are in the
                        // first element.
                        JSONArray jsonArray = new JSONArray(response.body().string());
                        JSONArray jsonArray1 = (JSONArray) jsonArray.get(0);

                        // On this path the dialog is dismissed only inside the posted block.
                        if (getActivity() != null) {

                            requireActivity().runOnUiThread(() -> {
                                // Also hides the list progress bar that onValueChange shows.
                                rootView.findViewById(R.id.collectionFactureProgressBar).setVisibility(View.GONE);
                                adapter.addRapportBord(MyUtils.fill(jsonArray1));
                                // Only position 1 is redrawn; the invoice rows keep their state.
                                adapter.notifyItemChanged(1);
                                progressBar.dismiss();
                            });
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A parse failure still dismisses the dialog, so the screen is never left
                        // blocked on this path.
                        progressBar.dismiss();
                    }
                } else {
                    // Covers a response that is not successful or has no body.
                    progressBar.dismiss();
                }

            }
        });
    }

    /**
     * Inflates the layout, builds the adapter from the arguments, registers the listeners and
     * starts the initial load of every invoice in the bordereau. It returns the view before the
     * reply arrives, and the callbacks fill the list or show the empty state later.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view itself;
        // inflating with true would add it to the container twice.
        rootView = inflater
                .inflate(R.layout.fragment_collection_facture, container, false);
        // The arguments must be set before the fragment is shown, because args is dereferenced
        // below without a null check.
        Bundle args = getArguments();

        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.facture_recycler);
        mRecyclerView.setFocusable(false);
        LinearLayoutManager mLayoutManager;
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);

        // borId is set here, before either listener can be called, since registration happens a
        // few lines later.
        borId = args.getString(ARG_BOR_ID);
        String dateExtraction = args.getString(ARG_DATE_EXTRACTION);
        // A missing date, or one whose text begins with "2100", selects the constructor without a
        // date; any other value is converted by MyUtils.correctDateFormat first.
        if (dateExtraction == null || dateExtraction.startsWith("2100")) {
            adapter = new MyBorsAdapter(getActivity());
        } else {
            adapter = new MyBorsAdapter(getActivity(), MyUtils.correctDateFormat(dateExtraction));
        }

        // From here on, chip choices reach onValueChange and analysis presses reach
        // onAnalyseBtnClicked on this instance.
        adapter.setChipFilterListener(this);
        adapter.setAnalyseBtnClickListener(this);

        mRecyclerView.setAdapter(adapter);

        // Same text as the TOUTS branch of onValueChange, so the startup list and the TOUTS chip
        // show the same rows.
        String query = "SELECT E.N_FACTURE,E.CENTRE,E.N_BOURDEREAU,E.DATE_FACTURE,E.N_ASSURE,E.RANG_AD,E.DATE_SOIN," +
                "E.MONT_FACT,E.MONT_OFF,E.MONT_ASS,E.TYPE_CONSULT,B.NOM, B.PRENOM,B.NOM_ASSURE, B.PRENOM_ASSURE ," +
                "S.SP, S.LIBELLE as SPECIALITE, E.MT_MAJ,sum(cast(trim(df.QUANT) as INTEGER)) as vignette " +
                "from ENTETEFACT E left join SPECIALITE S on E.SPECIALITE = S.SP " +
                "left join beneficiaire B on E.N_ASSURE = B.NO_ASSURE AND E.RANG_AD = B.RANG_AD " +
                "join DETAIL_FACT df on df.N_FACTURE = E.N_FACTURE " +
                "where E.N_BOURDEREAU = '" + escapeSqlLiteral(borId) + "' " +
                "group by E.N_FACTURE,E.CENTRE,E.N_BOURDEREAU,E.DATE_FACTURE,E.N_ASSURE,E.RANG_AD,E.DATE_SOIN," +
                "E.MONT_FACT,E.MONT_OFF,E.MONT_ASS,E.TYPE_CONSULT,S.SP,SPECIALITE,B.NOM, B.PRENOM, B.NOM_ASSURE, B.PRENOM_ASSURE, E.MT_MAJ " +
                "ORDER BY E.N_ASSURE, E.N_FACTURE;";


        // Stored in mCall, so a destroy during the initial load cancels it.
        mCall = HttpHelper.call(getActivity(), null, query);
        FirebasePerfOkHttpClient.enqueue(mCall, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Same detachment guard as in onValueChange.
                if (getActivity() != null)
                    requireActivity().runOnUiThread(() -> rootView.findViewById(R.id.collectionFactureProgressBar).setVisibility(View.GONE));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        // Same outer-array layout as the other replies; a parse failure reaches
                        // the catch below.
                        JSONArray jsonArray = new JSONArray(response.body().string());
                        JSONArray jsonArray1 = (JSONArray) jsonArray.get(0);

                        if (getActivity() != null) {

                            requireActivity().runOnUiThread(() -> {
                                rootView.findViewById(R.id.collectionFactureProgressBar).setVisibility(View.GONE);

                                // Only this initial load shows the empty state; filter results
                                // never touch it.
                                if (jsonArray1.length() == 0) {
                                    // Shows the empty-state view for a bordereau that has no
                                    // invoice rows; the adapter receives nothing on this path.
                                    rootView.findViewById(R.id.no_facture_empety_state).setVisibility(View.VISIBLE);

                                    // findViewById returns null when the id is not in the inflated
                                    // hierarchy, so the check covers a layout without the card.
                                    // INVISIBLE hides the card but keeps its space in the layout.
                                    if (rootView.findViewById(R.id.cardView_bor) != null)
                                        rootView.findViewById(R.id.cardView_bor).setVisibility(View.INVISIBLE);
                                } else {
                                    adapter.add(MyUtils.fill(jsonArray1));
                                    // Every position is redrawn here, unlike the filter path,
                                    // which starts at position 2.
                                    adapter.notifyDataSetChanged();
                                }
                            });
                        }

                    } catch (JSONException e) {
                        // A parse failure is only logged, and the list stays as the adapter was
                        // built.
                        e.printStackTrace();
                    }
                }

            }
        });

        return rootView;
    }

    /**
     * super.onDestroy runs first; cancelling mCall afterwards routes any request still running to
     * its onFailure callback.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels only the most recent request; its callback then goes to onFailure, which at most
        // hides the progress bar or dismisses the analyse dialog.
        if (mCall != null)
            mCall.cancel();
    }

    /**
     * Doubles each single quote so the value stays inside the quoted SQL literal, for example O'B
     * becomes O''B. A null value returns null.
     */
    private static String escapeSqlLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }
}
