/*
 * Maps zero-based month numbers, 0 for January through 11 for December, to Spanish full names and
 * three-letter abbreviations, and maps abbreviations back to numbers. Each static lookup scans
 * values() in declaration order and throws IllegalArgumentException when no constant matches.
 */
package com.bravilio.mibitacora.utilities.utilities;

/**
 * Enumerador que define los códigos posibles para mandar el mes (Ene-Dic)
 */
public enum EMonths {
    JANUARY (0, "Enero", "Ene"),
    FEBRUARY (1, "Febrero", "Feb"),
    MARCH (2, "Marzo", "Mar"),
    APRIL(3, "Abril", "Abr"),
    MAY(4, "Mayo", "May"),
    JUNE(5, "Junio", "Jun"),
    JULY(6, "Julio", "Jul"),
    AUGUST(7, "Agosto", "Ago"),
    SEPTEMBER(8, "Septiembre", "Sep"),
    OCTOBER(9, "Octubre", "Oct"),
    NOVEMBER(10, "Noviembre", "Nov"),
    DECEMBER(11, "Diciembre", "Dic");

    /**
     * Zero-based, so it always equals the constant's ordinal.
     */
    private int month;
    private String monthString;
    private String monthStringShort;

    EMonths(int month, String monthString, String monthStringShort){
        this.month = month;
        this.monthString = monthString;
        this.monthStringShort = monthStringShort;
    }

    public int getValue(){
        return this.month;
    }

    /**
     * Linear match on the month number: 2 returns "Marzo", while 12 or -1 matches nothing and
     * throws.
     */
    public static String getMonthString(int number){
        for(EMonths months : EMonths.values()){
            if(months.getValue() == number){
                return months.monthString;
            }
        }
        throw new IllegalArgumentException("the given number doesn't match any Status.");
    }

    public static String getMonthStringShort(int number){
        for(EMonths months : EMonths.values()){
            if(months.getValue() == number){
                return months.monthStringShort;
            }
        }
        throw new IllegalArgumentException("the given number doesn't match any Status.");
    }

    /**
     * Matching is exact and case-sensitive: "Ago" returns 7, but "ago", "Agosto" or null match
     * nothing and throw IllegalArgumentException.
     */
    public static int getMonthInt(String monthShort){
        for(EMonths months : EMonths.values()){
            if(months.monthStringShort.equals(monthShort)){
                return months.getValue();
            }
        }
        throw new IllegalArgumentException("the given number doesn't match any Status.");
    }
}
