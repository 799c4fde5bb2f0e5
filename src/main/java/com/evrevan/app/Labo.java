/*
 * Translates a laboratory code into a stored "NAME|COUNTRY" text through a static lookup table. A
 * static initializer fills one shared HashMap when the class is first initialized, so any call to
 * getLabo sees the full table without a setup call. getLabo checks the map for the exact code
 * string. It returns the stored value unchanged, or builds a fallback text that embeds the
 * unmatched code. The map is a public static field, so entries added, replaced or removed
 * elsewhere change what getLabo returns for all callers.
 */
package com.evrevan.app;

import java.util.HashMap;

/**
 * Holds no instance state, since every member is static. Callers use the class name directly, and
 * creating an instance gains nothing.
 */
public class Labo {
    // Mapping: Code -> Name
    public static HashMap<String, String> labos = new HashMap<>();

    static {
        // Each value packs the laboratory name and its country into one string, split by a pipe
        // character. getLabo returns that string whole, so a caller that wants the country must
        // split on the pipe itself. Keys are text with leading zeros, and HashMap compares them
        // with equals, so "053" finds this entry while "53" does not.
        labos.put("223", "3M ESPE|ALLEMAGNE");
        labos.put("053", "3M SANTE|FRANCE");
        labos.put("366", "4A SANTE INDUSTRIE SARL|ALGERIE");
        // The puts follow the alphabetical order of the names, but only for reading. HashMap keeps
        // no insertion order, so iterating labos yields entries in an order unrelated to this
        // listing.
        labos.put("147", "ABBOTT FRANCE|FRANCE");
        labos.put("498", "ABBVIE|ROYAUME UNI");
        labos.put("177", "ABDI IBRAHIM ILAC SANAYI VE TICARET A.S.|TURQUIE");
        labos.put("414", "ABDI IBRAHIM OTSUKA ILAC SAN.VE TIC. A.S.|TURQUIE");
        // This code and the one just above store identical text. The map is keyed by code, so
        // several codes can resolve to the same value, and a reverse lookup from name to code
        // would not give one answer.
        labos.put("511", "ABDI IBRAHIM OTSUKA ILAC SAN.VE TIC. A.S.|TURQUIE");
        labos.put("426", "ABDI IBRAHIM REMEDE PHARMA|ALGERIE");
        labos.put("534", "ACCORD HEALTHCARE LIMITED|UK");
        labos.put("555", "ACCURE LABS PVT LTD|INDE");
        labos.put("482", "ACTELION PHARMACEUTICALS LIMITED|SUISSE");
        labos.put("150", "ADVANCED PHARMACEUTICALS INDUSTRIES|JORDANIE");
        labos.put("503", "AFRO PHARM|ALGERIE");
        labos.put("320", "AGD PHARM|ALGERIE");
        labos.put("075", "AGUETTANT|FRANCE");
        labos.put("028", "ALCON UK LTD|ROYAUME UNI");
        labos.put("368", "ALDAPH|ALGERIE");
        labos.put("155", "ALDO-UNION|ESPAGNE");
        labos.put("510", "ALEMBIC MAMI SPA|ALGERIE");
        labos.put("119", "ALEPPO PHARMACEUTICAL INDUSTRIES (ALPHA)|SYRIE");
        labos.put("509", "ALEXION EUROPE SAS|FRANCE");
        labos.put("015", "ALFA WASSERMANN PHARMA|FRANCE");
        labos.put("348", "ALGERIAN PHARMACEUTICAL INSTITUT (API)|ALGERIE");
        labos.put("287", "ALGERIAN PHARMACEUTICS UNION SARL (APU)|ALGERIE");
        labos.put("377", "ALGERIE PHARM|ALGERIE");
        labos.put("545", "ALLIANCE France SAS|FRANCE");
        labos.put("501", "AMDIPHARM|IRELAND");
        labos.put("481", "AMGEN INC|USA");
        labos.put("165", "AMMAN PHARMACEUTICAL INDUSTRIE|JORDANIE");
        labos.put("172", "AMRYA INDUSTRIES|EGYPTE");
        labos.put("160", "ANFARM HELLAS SA|GRECE");
        labos.put("319", "ARAB PHARM|ALGERIE");
        labos.put("118", "ARAB PHARMACEUTICAL MANUFACTURING COMPANY LTD (APM)|JORDANIE");
        labos.put("364", "ARROW GENERIQUES|FRANCE");
        labos.put("121", "ASIA PHARMACEUTICALS|SYRIE");
        labos.put("467", "ASPEN PHARMA TRADING LIMITED|IRLANDE");
        labos.put("347", "ASTELLAS PHARMA EUROPE B.V.|PAYS BAS");
        labos.put("374", "ASTELLAS PHARMA GMBH|ALLEMAGNE");
        labos.put("036", "ASTRA ZENECA|FRANCE");
        // This is another pair of codes with the same stored text. Counting distinct values
        // therefore gives fewer laboratories than counting keys.
        labos.put("256", "ASTRA ZENECA|FRANCE");
        labos.put("200", "ATABAY|TURQUIE");
        labos.put("217", "ATRAL S.A|PORTUGAL");
        labos.put("214", "AUGOT SODIPHARDE|FRANCE");
        labos.put("230", "AVENTIS|FRANCE");
        // The name part ends in a space before the pipe. Values are stored verbatim, so a caller
        // that compares names after splitting should trim them first.
        labos.put("253", "AVENTIS PHARMA SPA ALGERIE |ALGERIE");
        labos.put("479", "BAC PHARMA SPA|ALGERIE");
        // This value ends with the pipe and has nothing after it. With String.split on an escaped
        // pipe, trailing empty strings are dropped, so this value splits into one part rather than
        // two, and code that reads the second part would find no element.
        labos.put("999", "BANDELETTES REACTIVE|");
        labos.put("298", "BAXTER A.G.|AUTRICHE");
        labos.put("236", "BAYER CLASSICS|FRANCE");
        labos.put("523", "BAYER SANTE FAMILLALE|FRANCE");
        labos.put("395", "BAYER SANTE FAMILLIALE|FRANCE");
        labos.put("424", "BAYER SCHERING PHARMA AG|ALLEMAGNE");
        labos.put("488", "BDR PHARMACEUTICALS INTERNATIONAL P.V.T L.T.D|INDE");
        labos.put("406", "BEIT JALA PHARMACEUTICALS Co|PALESTINE");
        labos.put("447", "BEKER|ALGERIE");
        labos.put("016", "BELLON |FRANCE");
        labos.put("159", "BELMAC S.A|ESPAGNE");
        labos.put("525", "BERG LIFE SCIENCES|TUNISIE");
        labos.put("431", "BERLIN CHEMIE AG|ALLEMAGNE");
        labos.put("169", "BESINS-ISCOVESCO|FRANCE");
        // Country texts are free-form. This one names the country in two languages, while other
        // entries use a single word, so grouping by country needs its own mapping.
        labos.put("550", "BGP PRODUCTS GMBH|SWITZERLAND SUISSE");
        labos.put("129", "BIEFFE MEDITAL|ITALIE");
        labos.put("357", "BIO SIDUS S.A.|ARGENTINE");
        labos.put("293", "BIOCARE|ALGERIE");
        labos.put("378", "BIOCARE SARL|ALGERIE");
        labos.put("101", "BIOCODEX|FRANCE");
        labos.put("494", "BIOCON LIMITED|INDE");
        labos.put("235", "BIOGALENIC|ALGERIE");
        // This name and the one two lines above differ only by a hyphen. They are distinct values,
        // because nothing in this class normalizes spelling, case or punctuation.
        labos.put("325", "BIO-GALENIC|ALGERIE");
        labos.put("094", "BIOGALENIQUE|FRANCE");
        labos.put("295", "BIOGARAN|FRANCE");
        labos.put("375", "BIOGEN IDEC LIMITED|ROYAUME UNI");
        labos.put("505", "BIOINDUSTRIA LABORATORIO ITALIANO MEDICINALI SPA|ITALIE");
        labos.put("349", "BIOLAB|ALGERIE");
        labos.put("084", "BIOLOGICI ITALIA|ITALIE");
        labos.put("439", "BIOMARIN INTERNATIONAL LIMITED|Irlande");
        labos.put("382", "BIOMEDIC|ALGERIE");
        labos.put("082", "BIOPHAR|ALGERIE");
        labos.put("263", "BIOPHARM|ALGERIE");
        labos.put("370", "BIOTEST PHARMA GmBH|ALLEMAGNE");
        labos.put("543", "BIOTHERA|ALGERIE");
        labos.put("213", "BIOTHERAPIE|FRANCE");
        labos.put("337", "BIOTON CO.LTD|POLOGNE");
        labos.put("321", "BIOVITAL|ALGERIE");
        labos.put("354", "BK LAB|ALGERIE");
        // The name contains a slash, and other names contain commas, ampersands, apostrophes or
        // parentheses. None of these matter to getLabo, which never parses the value it returns.
        labos.put("529", "BMS / PFIZER EEIG|ROYAUME UNI");
        labos.put("152", "BOEHRINGER INGELHEIM INTERNATIONAL GMBH|ALLEMAGNE");
        labos.put("158", "BOHM S.A.|ESPAGNE");
        labos.put("491", "BOTTU S.A.|MAROC");
        labos.put("269", "BOUCHARA-RECORDATI|FRANCE");
        labos.put("017", "BRISTOL-MYERS SQUIBB|FRANCE");
        labos.put("297", "BRUSCETTINI S.R.L|ITALIE");
        labos.put("358", "CADILA HEALTHCARE LIMITED|INDE");
        labos.put("552", "CARDIXO|FRANCE");
        labos.put("506", "CELGENE EUROPE LIMITED|ROYAUME UNI");
        labos.put("306", "CEPHALON|FRANCE");
        labos.put("096", "CHAUVIN S.A.|FRANCE");
        labos.put("437", "CHEMICAL FARMA|FRANCE");
        labos.put("092", "CHIESI S.A.|FRANCE");
        labos.put("286", "CHIMIE PHARMACIE COMMERCE MULTIPLE SARL (CPCM)|ALGERIE");
        labos.put("162", "CHINA MEHECO|CHINE");
        labos.put("157", "CINFA S.A|ESPAGNE");
        labos.put("218", "CIPAN|PORTUGAL");
        labos.put("128", "CIPLA LIMITED |INDE");
        labos.put("182", "CIPLA LIMITED |INDE");
        labos.put("427", "CLINTEC PARENTERAL S.A.|FRANCE");
        labos.put("323", "CONTINENTAL PHARM|ALGERIE");
        labos.put("419", "COOPER France|FRANCE");
        labos.put("356", "COOPER MAROC|MAROC");
        labos.put("485", "CSL BEHRING AG|SUISSE");
        labos.put("196", "CUKUROVA DIS TICARET AS|TURQUIE");
        labos.put("032", "CUSI|ESPAGNE");
        labos.put("307", "DAIICHI SANKYO FRANCE PHARMA S.A.S|FRANCE");
        labos.put("474", "DANONE NUTRICIA A &O|FRANCE");
        labos.put("055", "DAR AL DAWA DEVELOPMENT & INVESTMENT CO LTD|ALGERIE");
        // This is the same name as the entry just above, but with a different country. Keeping the
        // country inside each value lets the two codes be told apart even though their names
        // match.
        labos.put("361", "DAR AL DAWA DEVELOPMENT & INVESTMENT CO LTD|JORDANIE");
        labos.put("322", "DEFIANTE FARMACEUTICA|PORTUGAL");
        labos.put("131", "DEMO S.A|GRECE");
        labos.put("313", "DENTSPLAY|FRANCE");
        labos.put("351", "DESMA PHARMA|FRANCE");
        labos.put("396", "DEXO BIOPHARM LIMITED|ROYAUME UNI");
        labos.put("423", "DIAMOND PHARMA|SYRIE");
        labos.put("403", "DIETACARON|FRANCE");
        labos.put("281", "DIETETICA EURL |ALGERIE");
        labos.put("072", "DOMS ADRIAN|FRANCE");
        labos.put("536", "DR REDY'S LABORAOIRES LIMITED |INDE");
        labos.put("445", "DR GERHARD MANN CHEM-PHARM FABRIK GMBH|ALLEMAGNE");
        labos.put("324", "DUTCH QUALITY ASSURANCE PHARMA (DQA) PAYS BAS |PAYS BAS");
        labos.put("310", "DUTCHMEDICIN BV(DMC) |PAYS BAS");
        labos.put("355", "E.C. DE WITT ET COMPAGNY LIMITED |ROYAUME UNI");
        labos.put("141", "EBEWE PHARMA GES.M.B.H.NFG KG|AUTRICHE");
        labos.put("066", "ECOBI|ITALIE");
        labos.put("228", "ECZACIBATSI|TURQUIE");
        labos.put("515", "EFFIK|FRANCE");
        labos.put("194", "EGIS. S.A|HONGRIE");
        labos.put("109", "EIPICO |EGYPTE");
        labos.put("446", "EISAI EUROPE LIMITED |ROYAUME UNI");
        labos.put("352", "EL KENDI|ALGERIE");
        labos.put("372", "EL SAAD PHARMACEUTICAL INDUSTRIE |SYRIE");
        // The country part here ends with a trailing space. An exact comparison such as
        // equals("FRANCE") on the split country fails unless the caller trims it.
        labos.put("153", "ELAIA PHARM |FRANCE ");
        labos.put("408", "ELERTE|FRANCE");
        labos.put("471", "EMCURE PHARMACEUTICALS LTD|INDE");
        labos.put("103", "ESTEDI S.L|ESPAGNE");
        labos.put("517", "ETHYPHARM|FRANCE");
        labos.put("215", "EUROPEEN GENERICS|ITALIE");
        labos.put("316", "EUROPHTA|MONACO");
        labos.put("549", "EVOLAB|ALGERIE");
        // Country case is not uniform: this entry uses mixed case where most use capitals. A
        // case-sensitive country comparison splits one country into two groups.
        labos.put("532", "EXELTIS GERMANY GMBH |Allemagne");
        labos.put("210", "EXPANSCIENCE|FRANCE");
        labos.put("211", "FAES|ESPAGNE");
        labos.put("111", "FARAN SA|GRECE");
        labos.put("012", "FARMACEUTICI CROVIS PH. IL. COM SRL|ITALIE");
        labos.put("398", "FERLUX MEDIOLANUM|FRANCE");
        labos.put("207", "FERRER INTERNATIONAL|ESPAGNE");
        labos.put("275", "FERRING PHARMACEUTICALS A/S|DANEMARK");
        labos.put("074", "FERROSAN|DANEMARK");
        labos.put("202", "FISONS|ANGLETERRE");
        labos.put("144", "FLAVELAB|FRANCE");
        labos.put("019", "FOURNIER SAS|FRANCE");
        labos.put("433", "FRATER RAZES|ALGERIE");
        // This name is close to the one on the line above but not equal. Lookups by code are
        // unaffected, but a caller that matches on names sees two different laboratories.
        labos.put("289", "FRATERS RAZES |ALGERIE");
        labos.put("332", "FRESENIUS MEDICAL CARE DEUTSCHLAND GMBH|ALLEMAGNE");
        labos.put("336", "FRESINIUS MEDICAL CARE|ALLEMAGNE");
        labos.put("204", "FRILAB PHARMA|SUISSE");
        labos.put("221", "FUMOUZE|FRANCE");
        labos.put("123", "GALDERMA INTERNATIONAL|FRANCE");
        labos.put("193", "GALENICA|MAROC");
        labos.put("472", "GEBER HEALTH EURL|ALGERIE");
        labos.put("138", "GEDEON RICHTER|HONGRIE");
        labos.put("455", "GENCOPHARM|ALGERIE");
        labos.put("480", "GENIS|ALGERIE");
        labos.put("519", "GENNOVA BIOPHARMACEUTICALS LTD|INDE ");
        labos.put("339", "GENZYME EUROPE B.V.|PAYS BAS");
        labos.put("304", "GEOPHARM|ALGERIE");
        labos.put("502", "GERDA|FRANCE");
        labos.put("091", "GEROT|AUTRICHE");
        labos.put("220", "GEYMONAT S.P.A|ITALIE");
        labos.put("004", "GIFRER BARBEZAT|FRANCE");
        labos.put("133", "GILBERT|FRANCE");
        labos.put("463", "GLAND PHARMA LIMITED |INDE");
        labos.put("305", "GLAXO SMITHKLINE |ALGERIE");
        labos.put("112", "GLAXO WELLCOME|ROYAUME UNI");
        labos.put("262", "GLAXOSMITHKLINE|FRANCE");
        labos.put("487", "GLOBAL PHARMATECH PRIVATE LIMITED|INDE");
        labos.put("507", "GREEN CROSS CORPORATION |COREE");
        labos.put("434", "GRIMBERG SA|FRANCE");
        labos.put("003", "GROUPE SAIDAL|ALGERIE");
        labos.put("242", "GROUPE SANTE|ALGERIE");
        labos.put("185", "GROUPEMENT PHARMACEUTIQUE ALGERIEN (GPA) |ALGERIE");
        labos.put("311", "GROUPEMENT PHARMACEUTIQUE ALGERIEN LGPA|ALGERIE");
        labos.put("042", "GSK CONSUMER HEALTHCARE SCHWEIZ AG|SUISSE");
        labos.put("168", "GUERBET|FRANCE");
        labos.put("367", "GUIDOTTI|ITALIE");
        labos.put("329", "GULF PHARMACEUTICAL INDUSTRIES |EMIRATS ARABES UNIS");
        labos.put("098", "HAYAT PHARMACEUTICAL INDUSTRIES Co LTD|JORDANIE");
        labos.put("547", "HELSINN BIREX PHARMACEUTICALS LTD|IRLANDE");
        labos.put("161", "HEMOFARM A.D|SERBIE");
        labos.put("524", "HETERO LABS LIMITED|INDE");
        labos.put("001", "HIKMA PHARMA ALGERIA|ALGERIE");
        labos.put("373", "HISPAL PHARMA SPA|ALGERIE");
        labos.put("380", "HUP.P.PHARMA SARL|ALGERIE");
        labos.put("388", "HYSA|ALGERIE");
        labos.put("429", "IBERAL SPA|ALGERIE");
        labos.put("252", "ICN PHARMACEUTICALS|ETATS UNIS D'AMERIQUE");
        labos.put("430", "ILADJ PHARMACEUTIQUE|ALGERIE");
        labos.put("280", "IMC|ALGERIE");
        labos.put("013", "INDUSTRIA FARMACEUTICA NOVA ARGENTIA|ITALIE");
        labos.put("037", "INKEY SA|ESPAGNE");
        labos.put("087", "INNOTECH INTERNATIONAL|FRANCE");
        labos.put("317", "INPHA-MEDIS|ALGERIE");
        labos.put("049", "INSTITUT MEDICAL ALGERIEN|ALGERIE");
        labos.put("145", "INSTITUTO DE FARMACOLOGIA ESPAGNOLA |Espagne");
        labos.put("478", "INTAS PHARMACEUTICALS LTD|INDE");
        labos.put("240", "IPRAD|FRANCE");
        labos.put("020", "IPSEN PHARMA|ALGERIE");
        labos.put("086", "IREX|FRANCE");
        labos.put("473", "IROKO CARDIO (UK) LIMITED|ROYAUME UNI");
        labos.put("073", "ISOPHARM|ALGERIE");
        labos.put("458", "ISTITUTO FARMACOBIOLOGICO MALESCI|ITALIE");
        // The source text holds a Java Unicode escape. Escapes are translated when the file is
        // compiled, so the stored string contains one character in that position, not the six
        // characters written here.
        labos.put("531", "ISU ABXIS CO, LTD|COR\u0629E");
        labos.put("140", "ITALFARMACO S.A|ESPAGNE");
        labos.put("011", "ITALIANO BIOCHIMICO FARMACEUTICO LISAPHARMA |ITALIE");
        labos.put("397", "IVAX PHARMACEUTICALS|TCHEQUIE");
        labos.put("089", "JACQUES LOGEAIS|FRANCE");
        labos.put("386", "JAMJOOM PHARMACEUTICAL INDUSTRY|ARABIE SAOUDITE");
        labos.put("389", "JAMJOOM PHARMACEUTICAL INDUSTRY|ARABIE SAOUDITE");
        labos.put("528", "JANIS MED|ALGERIE");
        labos.put("095", "JANSSEN-CILAG INTERNATIONA N.V|BELGIQUE");
        labos.put("225", "JAZEERA PHARMACEUTICAL INDUSTRIES|ARABIE SAOUDITE");
        labos.put("369", "JERUSALEM PHARMACEUTICALS CO LTD|PALESTINE");
        labos.put("272", "JORAS PHARMACEUTICAL|ALGERIE");
        labos.put("043", "JORDANIAN PHARMACEUTICAL MANIFACTURING|JORDANIE");
        labos.put("041", "JOUVEINAL|FRANCE");
        labos.put("416", "KELA SA|BELGIQUE ");
        labos.put("100", "KHROUB PHAARMAVEUTICAL MANUFACTURING ALGERIA (KPMA) SARL |ALGERIE");
        labos.put("233", "KOPRAN|INDE");
        // This country spelling differs from the one used for a similar entry further down. A
        // country filter must list each variant spelling to catch every entry.
        labos.put("516", "KOREA UNITED PHARM INC|COREE");
        labos.put("400", "KPMA|ALGERIE");
        labos.put("064", "KRG PHARMA|ALGERIE");
        labos.put("170", "KRKA |SLOVENIE");
        labos.put("085", "L.LAFON|FRANCE");
        labos.put("292", "LAAP|ALGERIE ");
        labos.put("464", "LABIOCO|ALGERIE");
        labos.put("077", "LABOIRATOIRE ALGERIEN DU MEDICAMENT (LAM )|ALGERIE");
        labos.put("134", "LABOMED|FRANCE");
        // This key is not made only of digits. Because containsKey matches whole strings with
        // equals, this entry is found only when the caller passes exactly these three characters.
        // A lookup with "50" falls through to the fallback text.
        labos.put("50/", "LABORATOIRE DE DEVELOPPEMENT PHARMACEUTIQUE ALGERIEN (LDPA)|ALGERIE");
        labos.put("079", "LABORATOIRE ALGERIEN DE DEVELOPPEMENT PHARMACEUTIQUE (LAD PHARMA) SARL|ALGERIE");
        labos.put("026", "LABORATOIRE PHARMACEUTIQUE ALGERIEN (LPA)|ALGERIE");
        labos.put("274", "LABORATOIRE PHARMACEUTIQUE CHALABI (LPCK)|ALGERIE");
        labos.put("248", "LABORATOIRE PHARMACIEN MEHALLA (LPM)|ALGERIE");
        labos.put("231", "LABORATOIRE SALEM|ALGERIE");
        // The name contains a comma. A caller that writes these values into a comma-separated
        // format has to quote them.
        labos.put("526", "LABORATOIRE ULAGAY,ILAC SANAYI TURK|TURQUIE");
        labos.put("541", "LABORATOIRE XO|FRANCE");
        labos.put("018", "LABORATOIRES DE DEVELOPPEMENT PHARMACEUTIQUE (LDP)|FRANCE");
        labos.put("309", "LABORATOIRES DE DIAGNOSTIC MAGHREBINS (LDM)|ALGERIE");
        labos.put("535", "LABORATORIO DE PRODUCTOS ETICOS C.E.I.S.A|PARAGUAY");
        labos.put("081", "LAFON RATIOPHARM|FRANCE");
        labos.put("047", "LAPHAL|FRANCE");
        labos.put("188", "LEK|SLOVENIE");
        labos.put("328", "LEMERY SA DE CV|MEXIQUE");
        labos.put("083", "LEO|FRANCE");
        labos.put("051", "LEURQUIN MEDIOLANUM|FRANCE");
        labos.put("513", "LFB BIOMEDICAMENTS |FRANCE ");
        labos.put("010", "LIFEPHARMA- ITALFARMACO GROUPE|ITALIE");
        labos.put("034", "LILLY S.A|ESPAGNE");
        labos.put("593", "LINDE GAS ALGERIE |ALGERIE");
        labos.put("139", "LLORENS|ESPAGNE");
        labos.put("381", "LUNDBECK A.S.|DANEMARK");
        labos.put("508", "MACLEODS PHARMACEUTICALS LIMITED |INDE");
        labos.put("476", "MAGPHARM LABORATOIRES SARL|ALGERIE");
        labos.put("067", "MAYOLY SPINDLER|FRANCE");
        labos.put("179", "MC NEIL |FRANCE");
        labos.put("260", "MECHERI DJAMEL PHARM (L.M.D.)|ALGERIE");
        labos.put("459", "MEDA PHARMA |FRANCE");
        labos.put("465", "MEDA PHARMACEUTICALS SWITZERLAND GMBH |SUISSE");
        labos.put("243", "MEDI PHARMA INTERNATIONAL|SUYRIE");
        labos.put("249", "MEDI PHARMA INTERNATIONAL (AVENZOR SYRIE) |SYRIE ");
        labos.put("135", "MEDICUBA|CUBA");
        labos.put("278", "MEDIFA|FRANCE");
        labos.put("237", "MEDIFARMAL |ALGERIE");
        labos.put("331", "MEDIS (LABORATOIRES DES MEDICAMENTS STERILES)|TUNISIE");
        labos.put("540", "MEDIUS AG|SUISSE");
        labos.put("178", "MEDOCHEMIE LTD|CHYPRE");
        labos.put("203", "MENARINI|ESPAGNE");
        labos.put("283", "MEPHA PHARMA L.T.D.|SUISSE");
        labos.put("239", "MERCK GENERIQUE FRANCE|FRANCE");
        labos.put("062", "MERCK SERONO EUROPE LIMITED|ROYAUME UNI");
        labos.put("268", "MERINAL|ALGERIE");
        labos.put("226", "MIDDLE EAST PHARMACEUTICAL AND CHEMICAL INDUSTRIES,MEDICAL APPLIANCES Co|JORDANIE");
        labos.put("350", "MJ BIOPHARM PVT LTD|INDE");
        labos.put("470", "MM (SARL LABORATOIRES MM)|ALGERIE");
        labos.put("122", "MODERN PHARMACEUTICAL INDUSTRIE (MPI)|SYRIE");
        labos.put("061", "MONSANTO division SEARLE|FRANCE");
        labos.put("551", "MS PHARMA JORDAN|JORDANIE");
        labos.put("027", "MSD FRANCE|FRANCE");
        // The country is written in a third form here, besides the other spellings used for the
        // same country elsewhere. This again shows that the country part is a label, not a
        // normalized code.
        labos.put("024", "MSD LTD|UNITED KINGDOM");
        labos.put("530", "MUNDI PHARMA PTY LTD|AUSTRALIE");
        labos.put("176", "MUSTAFA NEVZAT ILAC SANAYII A.S.|TURQUIE");
        labos.put("450", "MYLAN S.A.S|FRANCE");
        labos.put("468", "NADPHARMADIC PRODUCTION|ALGERIE");
        labos.put("537", "NAPP PHARMACEUTICALS LIMITED|ROYAUME UNI");
        labos.put("232", "NEGMA|FRANCE");
        labos.put("120", "NORGINE PHARMA|FRANCE");
        labos.put("154", "NORMON S.A|ESPAGNE");
        labos.put("149", "NOVAPHARM TRADING SARL|ALGERIE");
        labos.put("271", "NOVARTIS OPHTALMICS|FRANCE");
        labos.put("068", "NOVARTIS PHARMA SCHWEIZ AG|SUISSE");
        labos.put("267", "NOVARTIS SANTE FAMILIALE|FRANCE");
        labos.put("504", "NOVO MEDIS|ALGERIE");
        labos.put("069", "NOVO NORDISK|DANEMARK");
        labos.put("206", "NOVO PHARMA|FRANCE");
        labos.put("288", "NUTRICIA NUTRITION CLINIQUE|FRANCE");
        labos.put("212", "NYCOMED IMAGING AS|NORVEGE");
        labos.put("009", "OBERLIN|FRANCE");
        labos.put("469", "OCTAPHARMA PHARMAZEUTIKA PRODUKTIONSGES.M.B.H.|Autriche");
        labos.put("308", "OFFICINAL|ALGERIE");
        labos.put("546", "ONXY PHARMACEUTICALS INC |USA");
        labos.put("005", "ORGANON N.V.|PAYS BAS");
        labos.put("402", "ORION CORPORATION, ORION PHARMA|FINLANDE");
        labos.put("071", "OUBARI PHARMA & CO|SYRIE");
        labos.put("108", "PANPHARMA|FRANCE");
        labos.put("021", "PARKE DAVIS|FRANCE");
        labos.put("384", "PENTAFARMA|PORTUGAL");
        labos.put("258", "PETRA PHARM|ALGERIE");
        labos.put("045", "PFIZER PHARM ALGERIE |ALGERIE");
        labos.put("137", "PHARCO EGYPTE|EGYPTE");
        labos.put("229", "PHARMA 5 |MAROC");
        labos.put("195", "PHARMA IVAL|ALGERIE");
        labos.put("146", "PHARMACARE LIMITED|AFRIQUE DU SUD");
        labos.put("371", "PHARMACEUTICAL LABORATORY INTERNATIONAL (PLI)|ALGERIE");
        labos.put("076", "PHARMACIA S.A.|BELGIQUE");
        labos.put("438", "PHARMACOSMOS A/S|DANEMARK");
        labos.put("261", "PHARMAGEN|ALGERIE");
        labos.put("088", "PHARMAGHREB|ALGERIE");
        labos.put("035", "PHARMALLIANCE |ALGERIE");
        labos.put("327", "PHARMAROCH|ALGERIE");
        labos.put("495", "PHARMASCIENCE INC|CANADA");
        labos.put("360", "PHARMETIC|ALGERIE");
        labos.put("318", "PHARMIDAL NS|ALGERIE");
        labos.put("300", "PHARMYGIENE-SCAT|FRANCE");
        labos.put("224", "PHILALDEPHIA|JORDANIE");
        labos.put("462", "PHYSIOPHARM SARL|ALGERIE");
        labos.put("099", "PIERRE FABRE|FRANCE");
        labos.put("186", "PIERRE FABRE DERMATOLOGIE|FRANCE");
        labos.put("187", "PIERRE FABRE SANTE|FRANCE");
        labos.put("312", "PIMEDIC HARVEST GROUPE|ALGERIE");
        labos.put("499", "PIRAMAL CRITICAL CARE LTD|ROYAUME UNI");
        labos.put("449", "PIRAMAL ENTERPRISES LIMITED|INDE");
        labos.put("399", "POLFARMEX S.A.|POLOGNE");
        labos.put("175", "POLPHARMA|POLOGNE");
        labos.put("279", "PRIME UNIVERSAL|ALGERIE");
        labos.put("151", "PROCTER & GAMBLE|FRANCE");
        labos.put("126", "PROMEDICA|FRANCE");
        labos.put("117", "PROMOPHARM S.A.|MAROC");
        labos.put("201", "PROPHARMAL|ALGERIE");
        labos.put("124", "QUIMICA FARMACEUTICA BAYER|ESPAGNE");
        labos.put("522", "RAFARM S.A|GRECE");
        labos.put("166", "RAM PHARMACEUTICAL INDUSTRIES.CO.LTD.|JORDANIE");
        labos.put("216", "RANBAXY (MALAYSIA) SDN.BHD |MALAISIE");
        labos.put("156", "RATIOPHARM S.A.|ESPAGNE");
        labos.put("164", "REIG JOFRE|ESPAGNE");
        labos.put("002", "RENAUDIN|FRANCE");
        labos.put("234", "RHUMEL PHARM|ALGERIE");
        labos.put("314", "RIADH PHARMA EURL |ALGERIE");
        labos.put("227", "RIVOPHARM|SUISSE");
        labos.put("058", "ROCHE NICHOLAS|FRANCE");
        labos.put("265", "ROSA-PHYTOPHARMA|FRANCE");
        labos.put("033", "ROUSSEL|FRANCE");
        labos.put("014", "S I F I |ITALIE");
        labos.put("422", "S.C ANTIBIOTICE S.A.|ROUMANIE");
        labos.put("315", "S.E.R.P.(UK) LIMITED|ANGLETERRE");
        labos.put("208", "SALVAT|ESPAGNE");
        labos.put("097", "SANAMED|ALGERIE");
        labos.put("007", "SANDOZ|FRANCE");
        // This is one of several codes whose name is the same but whose country differs. The code
        // on the line above and this one return different texts, so the code alone identifies the
        // entry, not the name.
        labos.put("050", "SANDOZ|ALGERIE");
        labos.put("080", "SANDOZ GMBH|AUTRICHE");
        labos.put("392", "SANOFI AVENTIS ALGERIE|ALGERIE");
        labos.put("512", "SANOFI CLIR SNC|FRANCE");
        labos.put("250", "SANOFI DOGU|TURQUIE");
        labos.put("052", "SANOFI WINTHROP|FRANCE");
        labos.put("376", "SANOFI-AVENTIS|FRANCE");
        labos.put("241", "SANOFI-BRISTOL MYERS SQUIBB|FRANCE");
        labos.put("063", "SARGET|FRANCE");
        labos.put("065", "SARL GENERIC LAB|ALGERIE");
        labos.put("418", "SARL NEOMEDIC|ALGERIE");
        labos.put("490", "SARL PHARMASPHERE |ALGERIE");
        labos.put("521", "SARL WORLD MEDECINE LIMITED|ALGERIE");
        labos.put("259", "SCHARPER SPA |ITALIE");
        labos.put("070", "SCHERING SA|FRANCE");
        labos.put("273", "SCHWARZ PHARMA |FRANCE");
        labos.put("044", "SEPTODENT|FRANCE");
        labos.put("219", "SERONO EUROPE LTD.|ROYAUME UNI");
        labos.put("040", "SERVIER|FRANCE");
        labos.put("184", "SHANGAI SINE PHARMACEUTICAL|CHINE");
        labos.put("493", "SHIRE HUMAN GENETIC THERAPIES AB|SUEDE");
        labos.put("483", "SIDAL SPA|ALGERIE");
        labos.put("441", "SIGMA PHARMACEUTICAL INDUSTRIES|EGYPTE");
        // The country here uses a spelling that differs from the one used for other entries of
        // what reads as the same country. The table keeps whatever text was entered.
        labos.put("527", "SINIL PHARMACEUTICAL CO LTD|KOREA");
        labos.put("460", "SIPHARMAL|ALGERIE");
        labos.put("383", "SMB LABORATOIRES|BELGIQUE");
        labos.put("102", "SOCIETE ARABE DES INDUSTRIES PHARMACEUTIQUES (SAIPH)|TUNISIE");
        labos.put("039", "SOCIETE PHARMACEUTIQUE ALGERIENNE (SOPHAL)|ALGERIE");
        labos.put("190", "SOCIETE SAOUDIENNE SPIMACO ALGERIE|ALGERIE");
        labos.put("405", "SOFARM SARL|ALGERIE");
        labos.put("284", "SOLUPHARM |ALGERIE");
        labos.put("031", "SOLVAY PHARMA|FRANCE");
        labos.put("457", "SOMEDIAL|ALGERIE");
        labos.put("492", "SOPRODIM|ALGERIE");
        labos.put("353", "SOTHEMA MAROC|MAROC");
        labos.put("496", "SPC|FRANCE");
        labos.put("247", "STADA|ALLEMAGNE");
        labos.put("130", "STALLERGENES S.A.|FRANCE");
        labos.put("125", "STIEFEL CANADA INC|CANADA");
        labos.put("330", "SUN PHARMACEUTICALS INDUSTRIES LTD|INDE");
        labos.put("533", "SWEDISH ORPHAN BIOVITRUM INTERNATIONAL AB |SUEDE");
        labos.put("538", "SWISS PARENTERALS PVT.LTD.|INDE");
        labos.put("057", "SYNTHELABO|FRANCE");
        labos.put("173", "TABUK ALGERIE|ALGERIE");
        labos.put("411", "TAKEDA PHARMA A/S|DANEMARK ");
        labos.put("518", "TAPHCO SPA|ALGERIE");
        labos.put("191", "TECHNILAB|CANADA");
        labos.put("038", "TEDEC MEIJI|ESPAGNE");
        labos.put("022", "THEA|FRANCE");
        labos.put("136", "THERABEL PHARMA S.A.|BELGIQUE");
        labos.put("060", "THERAMEX|FRANCE");
        labos.put("410", "TIOFARMA BV|PAYS BAS");
        labos.put("520", "TONIPHARM|FRANCE");
        labos.put("104", "TOP PHARM|FRANCE");
        labos.put("440", "TOPGEN E.S.V.|BELGIQUE ");
        labos.put("413", "TORRENT PHARMACEUTICALS LTD|INDE");
        labos.put("425", "TRADIPHAR|FRANCE");
        labos.put("078", "TRENKA CHM PHARMA FABRIK GES M.B.H.|AUTRICHE");
        labos.put("046", "UCB PHARMA|FRANCE");
        labos.put("282", "UNILAB PHARMACEUTICALS|ALGERIE");
        labos.put("023", "UNIMED|TUNISIE");
        labos.put("285", "UNION PHARMACEUTIQUE CONSTANTINOISE|ALGERIE");
        labos.put("276", "UNIQUE PHARMACEUTICAL|INDE");
        labos.put("174", "UNITED PHARMACEUTICALS MANUFACTURING COMPANY LIMITED|JORDANIE");
        // Every entry goes through put in this single initializer. A later put with a key already
        // present replaces the earlier value, because HashMap keeps one value per key.
        labos.put("008", "UPSA CONSEIL|FRANCE");
        labos.put("296", "URGO HEALTHCARE |FRANCE");
        labos.put("301", "VECOPHARM|ALGERIE");
        labos.put("393", "VIFOR INTERNATIONAL INC|SUISSE");
        labos.put("205", "VIR SA|ESPAGNE");
        labos.put("542", "VUAB PHARMA|REPUBLIQUE TCHEQUE");
        labos.put("090", "WEIMER PHARMA |ALLEMAGNE");
        labos.put("394", "WINTHROP ARZNEIMITTEL GMBH|ALLEMAGNE");
        labos.put("255", "WINTHROP PHARMA SAIDAL SPA|ALGERIE");
        labos.put("428", "WINTHROP PHARMA-SAIDAL |ALGERIE");
        labos.put("338", "WOCKHARDT LIMITED|INDE");
        labos.put("544", "WORLD MEDECINE LIMITED|ALGERIE");
        labos.put("030", "WYETH LEDERLE|FRANCE");
        labos.put("342", "WYETH SANTE FAMILIALE FRANCE|FRANCE");
        labos.put("266", "YAMANOUCHI PHARMA|FRANCE");
        labos.put("093", "ZAMBON|FRANCE");
        labos.put("171", "ZENECA PHARMA|FRANCE");
        // When the initializer finishes, the map holds one entry per distinct key put above. Since
        // it runs during class initialization, getLabo cannot observe a partly filled table
        // through the normal class loading path. HashMap itself does no synchronization, so writes
        // made later from another thread need outside coordination with readers.
        labos.put("379", "ZH SANTE LABO SARL|ALGERIE");
    }

    /**
     * Returns the stored combined text when the code matches a key exactly, else a fallback text.
     * For example, "147" is present, so the result is its stored value with the pipe inside. "777"
     * is never put, so the result is "Autre Labo (N=777)". The value is not split or trimmed, so
     * trailing spaces and empty country parts reach the caller as stored.
     */
    public static String getLabo(String code) {
        // The branch is chosen by containsKey rather than by testing get for null. A key mapped to
        // a null value, which only a caller writing into the public map could create, would
        // therefore return null instead of the fallback.
        if (labos.containsKey(code)) {
            // This is the second hash lookup for the same key. Between containsKey and get,
            // nothing in this method changes the map, so the key found by the check is the one
            // read here.
            return labos.get(code);
        }
        // A null code is not rejected: containsKey(null) is false unless a null key was put, and
        // string concatenation turns null into "null", giving "Autre Labo (N=null)". Unlike the
        // stored values, this fallback text has no pipe, so a caller that splits the result on the
        // pipe gets a single part.
        return "Autre Labo (N=" + code + ")";
    }
}
