/*
 * Names the SPECIALITE columns with its CREATE TABLE statement and maps a specialty code to one of
 * ten color resources.
 */
package com.evrevan.app.database.models;

import android.content.Context;

import androidx.core.content.res.ResourcesCompat;

import com.evrevan.app.R;

public class Specialite {

    public static String TAG = Specialite.class.getSimpleName();
    public static String TABLE_NAME = "SPECIALITE";

    public static String SP = "SP";
    public static String LIBELLE = "LIBELLE";

    public static String CREATE_TABLE =
            "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" +
                    SP + " TEXT PRIMARY KEY," +
                    LIBELLE + " TEXT" +
                    ");";

    public static int getColor(Context context, String sp) {
        int color;

        if (sp == null) {
            color = R.color.sp_1;
        } else {
            // The code must parse as an integer, else Integer.parseInt throws
            // NumberFormatException. For non-negative codes the remainder is 0 to 9, so specialite
            // is 1 to 10 and picks sp_1 to sp_10: "23" gives 23 % 10 + 1 = 4, sp_4, and "10" gives
            // 1, sp_1.
            int specialite = (Integer.parseInt(sp) % 10) + 1;
            switch (specialite) {
                case 1:
                    color = R.color.sp_1;
                    break;
                case 2:
                    color = R.color.sp_2;
                    break;
                case 3:
                    color = R.color.sp_3;
                    break;
                case 4:
                    color = R.color.sp_4;
                    break;
                case 5:
                    color = R.color.sp_5;
                    break;
                case 6:
                    color = R.color.sp_6;
                    break;
                case 7:
                    color = R.color.sp_7;
                    break;
                case 8:
                    color = R.color.sp_8;
                    break;
                case 9:
                    color = R.color.sp_9;
                    break;
                case 10:
                    color = R.color.sp_10;
                    break;
                default:
                    color = specialite;
                    break;
            }
        }

        // The chosen resource id is resolved to a color int with no theme, since the null argument
        // passes none.
        return ResourcesCompat.getColor(context.getResources(), color, null);
    }

}
