/*
 * Checks the Labo and Classes lookup tables directly, with no screen. A known lab code gives a
 * "name|country" string, an unknown lab code gives a fallback naming the code, and an unknown
 * class code gives null.
 */
package com.evrevan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** The code tables that the laboratories and classes screens read a medicine's codes with. */
public class LaboClassesTest {

    @Test
    public void laboCodeGivesNameAndCountry_unknownCodeFallsBack() {
        String[] parts = Labo.getLabo("053").split("\\|");
        assertEquals("3M SANTE", parts[0]);
        assertEquals("FRANCE", parts[1]);
        assertEquals("Autre Labo (N=3)", Labo.getLabo("3"));
    }

    @Test
    public void classCodeGivesTherapeuticClass() {
        assertEquals("ANTALGIQUES", Classes.getClass("03"));
        assertNull(Classes.getClass("ZZ"));
    }
}
