/*
 * Maps two-digit class codes to therapeutic class labels in a static table filled once when the
 * class loads, and getClass looks a code up. Codes "26" and "99" share the same label, so a label
 * does not identify a single code.
 */
package com.evrevan.app;

import java.util.HashMap;

public class Classes {

    /**
     * Public and mutable, so any caller can change the table. Keys are zero-padded strings, so "1"
     * does not match "01".
     */
    public static HashMap<String, String> classes = new HashMap<>();

    static {


        classes.put("01", "ALLERGOLOGIE");

        classes.put("02", "ANESTHESIOLOGIE");

        classes.put("03", "ANTALGIQUES");


        classes.put("04", "ANTI-INFLAMMATOIRES");


        classes.put("05", "CANCEROLOGIE");


        classes.put("06", "CARDIOLOGIE ET ANGEIOLOGIE");


        classes.put("07", "DERMATOLOGIE");


        classes.put("08", "DIAGNOSTIC");


        classes.put("09", "ENDOCRINOLOGIE ET HORMONES");


        classes.put("10", "GASTRO-ENTÉROLOGIE");


        classes.put("11", "GYNÉCOLOGIE");


        classes.put("12", "HEMATOLOGIE ET HEMOSTASE");


        classes.put("13", "INFECTIOLOGIE");


        classes.put("14", "METABOLISME-NUTRITION-DIABETE");


        classes.put("15", "NEUROLOGIE");


        classes.put("16", "PSYCHIATRIE");


        classes.put("17", "OPHTALMOLOGIE");


        classes.put("18", "OTOLOGIE");


        classes.put("19", "PARASITOLOGIE");


        classes.put("20", "PNEUMOLOGIE");


        classes.put("21", "RHUMATOLOGIE");


        classes.put("22", "RHINOLOGIE");


        classes.put("23", "STOMATOLOGIE");


        classes.put("24", "TOXICOLOGIE");


        classes.put("25", "UROLOGIE ET NEPHROLOGIE");

        classes.put("26", "BANDELETTES & DIVERS");
        classes.put("88", "PRÉPARATIONS ");

        classes.put("99", "BANDELETTES & DIVERS");

    }



    /**
     * Both branches return classes.get(code), so a code that is not in the table yields null. For
     * example, "05" gives "CANCEROLOGIE" and "5" gives null.
     */
    public static String getClass(String code){
        if (classes.containsKey(code)){
            return classes.get(code);
        }else {
            return classes.get(code);
        }
    }

}
