/*
 * Sorts A–Z list entries by their letter string, putting "#" last. When exactly one of the two
 * entries is "#", that entry is ordered after the other.
 */
package com.eltator.moblie.ui.azlist;

import java.util.Comparator;

/**
 * Orders entries by sort letter, with "#" after every letter.
 */
public class LettersComparator implements Comparator<AZItemEntity<String>> {

    @Override
    public int compare(AZItemEntity<String> o1, AZItemEntity<String> o2) {
        if (o1.getSortLetters().equals("#") && !o2.getSortLetters().equals("#")) {
            return 1;
        } else if (!o1.getSortLetters().equals("#") && o2.getSortLetters().equals("#")) {
            return -1;
        }
        // The remaining cases, including both "#", compare as strings, so "A" comes before "B" and
        // equal letters give 0.
        return o1.getSortLetters().compareTo(o2.getSortLetters());
    }
}
