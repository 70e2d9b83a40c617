package com.example.hqonlineretailers.ModularHome.activity.AddressSelection.view;

/**
 * A city name and the upper-case letter it sorts under ("#" when the name starts with no letter).
 */
public class CitySortModel {
    private String name;
    private String sortLetters;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
