package com.example.hqonlineretailers.ModularHome.activity.AddressSelection.view;

import java.util.Comparator;

public class PinyinComparator implements Comparator<CitySortModel> {
    @Override
    public int compare(CitySortModel o1, CitySortModel o2) {
        // "@" always sorts first and "#" always sorts last; two equal keys compare as equal, and
        // every other key is ordered by String.compareTo on the sort letters.
        if (o1.getSortLetters().equals(o2.getSortLetters())) {
            return 0;
        } else if (o1.getSortLetters().equals("@") || o2.getSortLetters().equals("#")) {
            return -1;
        } else if (o1.getSortLetters().equals("#") || o2.getSortLetters().equals("@")) {
            return 1;
        } else {
            return o1.getSortLetters().compareTo(o2.getSortLetters());
        }
    }
}
